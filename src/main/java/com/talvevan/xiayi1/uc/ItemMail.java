/*
 * Holds a mail and the inbox (myMail) and sent (sendMail) lists. Commands 48 (list), 49 (send) and
 * 51 (act on a mail) go through asyncRequest, so one of each can be pending. Equality is by
 * mailid, which getMail and removeElement rely on.
 */
package com.talvevan.xiayi1.uc;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public class ItemMail  implements CommProcess{
	byte operate,type=2;
	static Vector myMail=new Vector(32);
	static Vector sendMail=new Vector(32);
	int mailid,user_id,money=0;
	String mailname,content="";
	GamePack pack;
	int touser;
	byte tag;
	public static ItemMail getMail(int mailid){
		ItemMail mail=new ItemMail();
		mail.mailid=mailid;
		// A probe with only mailid set is enough, since equals compares mailid.
		int index=myMail.indexOf(mail);
		if(index!=-1)
			return (ItemMail)myMail.elementAt(index);
		return null;
	}
	public boolean equals(Object o){
		if(this==o)return true;
		if(o instanceof ItemMail)
			return ((ItemMail)o).mailid==mailid;
		return false;
	}
	public void dealMail(){
		MyCanvas.httpConnector.asyncRequest(this, 51);
	}
	public void sendMail(){
		MyCanvas.httpConnector.asyncRequest(this, 49);
	}
	public static void mailList(byte type){
		ItemMail mailList = new ItemMail();
		mailList.type=type;
		// Only type 1 (inbox) and 2 (sent) ask the server; other types do nothing.
		if(type==1||type==2)
		MyCanvas.httpConnector.asyncRequest(mailList, 48);
	}
	public void doRequest(int cmd, DataOutputStream dos) throws Exception {
		switch(cmd){
		case 49:
			dos.writeInt(touser);
			dos.writeInt(pack.item.id);
			dos.writeByte(pack.amount);
			dos.writeInt(money);
			MyCanvas.writeString(dos, content);
			dos.writeByte(tag);
			break;
		case 51:
			dos.writeInt(mailid);
			dos.writeByte(operate);
			break;
		case 48:
			dos.writeByte(type);
			break;
		}
	}

	public void doResponse(int cmd, DataInputStream dis) throws Exception {
		if(cmd==48){
			Vector vector=null;
			if(type==1){
				vector=myMail;
				UserInfo.myself.newMailCount=0;
			}
			else if(type==2){
				vector=sendMail;
			}
			vector.removeAllElements();
			// Count is one unsigned byte, 0 to 255; at end of stream read gives -1 and no entries
			// are added.
			int size=dis.read();
			for(int i=0;i<size;i++){
				ItemMail mail=new ItemMail();
				mail.mailid=dis.readInt();
				mail.user_id=dis.readInt();
				mail.mailname=MyCanvas.readString(dis);
				mail.pack=new GamePack();
				mail.pack=GamePack.parse(dis);
				mail.money=dis.readInt();
				mail.content=MyCanvas.readString(dis);
				mail.tag=dis.readByte();
				vector.addElement(mail);
			}
			
		}else if(cmd==49){
			// A sent mail is kept in sendMail and its money reset to 0.
			sendMail.addElement(this);
			money=0;
		}else if(cmd==51){
			// Operate 3 removes from the sent list and reopens menu 118; any other value removes
			// from the inbox and reopens menu 117.
			if(operate==3){
				sendMail.removeElement(this);
				UiManage.init_Menu(GameUI.gameUi,118);
			}
			else
			{
				myMail.removeElement(this);
				UiManage.init_Menu(GameUI.gameUi,117);
			}
		}
	}
}
