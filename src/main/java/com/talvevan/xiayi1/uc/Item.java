/*
 * Describes an item and keeps the shared bags, shop lists and an id-keyed cache. getItem looks an
 * id up in the cache, the equipped slots, then the bag, and otherwise caches a placeholder named
 * "???" and queues command 45; doResponse later fills that same object in place. equals matches
 * both Items and GamePacks by id, which lets Vector.indexOf find a bag entry from an Item.
 */
package com.talvevan.xiayi1.uc;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class Item  implements CommProcess{
	public static Vector packV=new Vector(128);
	public static Vector packG=new Vector(24);
	public static Vector packP=new Vector(10);
	public static Vector packN=new Vector(10);
	public static Vector goldShopList=new Vector();
	static Vector minShopList=new Vector();
	static Vector myshoplist=new Vector();
	static Vector banklist=new Vector();
	static Cache itemCache =new Cache(128);
	public int tprice=0;
	public int id;
	public String name="???";
	public byte icon;
	public byte kind;
	public int price;
	public char[] property;
	public byte status;
	public int exp,nextExp;
	public short strength,gengu,tipo,huixin,shenfa;
	/**
	 * Id 0 gives null. An equipped item is returned without being cached; any other result is
	 * cached at once, so a second call for an unknown id does not queue command 45 again.
	 */
	public static synchronized Item getItem(int id){
		Item item;
		if(id==0)
		{
			item=null;
		}
		else
		{
		Integer key=new Integer(id);
		item=(Item)itemCache.get(key);
		if(item==null)
		{
			for(int i=0;i<8;i++)
			{
				if(UserInfo.eq[i]!=null&&UserInfo.eq[i].id==id)
				{
					return UserInfo.eq[i];
				}
			}
			item=new Item();
			item.id=id;
			int index;
			index=packV.indexOf(item);
			if(index!=-1)
			{
				item=((GamePack)packV.elementAt(index)).item;
			}
			else
			{
				MyCanvas.httpConnector.queueRequest(item,45);
			}
			itemCache.add(key,item);
		}
		}
		return item;
	}
	public boolean equals(Object o){
		
		if(this==o)return true;
		if(o instanceof Item)
			return ((Item)o).id==id;
		else if(o instanceof GamePack)
			return ((GamePack)o).item.id==id;
		return false;
	}
	/**
	 * A new entry is added only while the vector holds fewer than max; an existing stack grows
	 * only if the total stays under 100: 95 plus 4 is accepted, 95 plus 5 is refused.
	 */
	public static boolean putIntoPacket(Item item,int amount,Vector vector,int max){
		int index;
		index=vector.indexOf(item);
		if(index==-1)
		{
			if(vector.size()<max){
				GamePack gp=new GamePack();
				gp.item=item;
				gp.amount+=amount;
				vector.addElement(gp);
				return true;
			}
			else
				return false;
		}
		else{
			if(((GamePack)vector.elementAt(index)).amount+amount<100){
				((GamePack)vector.elementAt(index)).amount+=amount;
				return true;
			}
			else
				return false;
		}
	}
	public static void takeOutPacket(GamePack p,int amount,Vector vector){
		if(p.amount==amount){
			// When a whole stack leaves the bag, its item goes into the cache so getItem still
			// finds it without a server request.
			if(vector.equals(packV)){
				itemCache.add(new Integer(p.item.id),p.item);

			}
			vector.removeElement(p);
		}
		else{
			p.amount-=amount;
		}
	}
	
	public void doRequest(int cmd, DataOutputStream dos) throws Exception {
		dos.writeInt(id);
		
	}
	public void doResponse(int cmd, DataInputStream dis) throws Exception {
		if(cmd==45)
		{	
			kind=dis.readByte();
			id=dis.readInt(); 
			// Price is sent as 16 bits and read unsigned: a short of -1 becomes 65535.
			price=0xffff&dis.readShort();
			name=MyCanvas.readString(dis);
			icon=dis.readByte();
			int len=dis.readInt();
			// The length must fit in the bytes left in the block.
			if(len<0||len>dis.available()) throw new IOException("bad length "+len);
			property=new char[len/2];
			if(len!=0)
			{ 
				// Kind 24 carries a different record in place of the character list, so property
				// stays zero-filled at len/2 chars.
				if(kind==24)
				{
					dis.readByte();
					id=dis.readInt();
					name=MyCanvas.readString(dis);
					status=dis.readByte();
					icon=dis.readByte();
					exp=dis.readInt();
					nextExp=dis.readInt();
					strength=dis.readShort();
					gengu=dis.readShort();
					tipo=dis.readShort();
					huixin=dis.readShort();
					shenfa=dis.readShort();
		
				}
				else
				{
					for(int i=0;i<len/2;i++)
						{property[i]=dis.readChar();}
				}
				if(GameUI.gameUi.type==278)
				{
					UiManage.init_Menu(GameUI.gameUi,GameUI.gameUi.type);
				}
			}
		}
	}
}
