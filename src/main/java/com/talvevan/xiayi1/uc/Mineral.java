/*
 * Represents a map object shown through a UserStep. initMonst builds the UserStep, then init
 * clears its lists and state and places it at (x, y), so init can also reset an existing one;
 * ismove and weap are set after init. It sends its id as a short and ignores the reply.
 */
package com.talvevan.xiayi1.uc;

import java.io.DataInputStream;
import java.io.DataOutputStream;

class Mineral implements CommProcess{
	static byte[] xy;
	static String[] names;
	short id;
	boolean  noshow,ismove;
	byte nameIndex;
	byte x,y,icon,weap;
	int maxhp;
	byte[] mineralShine;
	
	UserStep us;
	
	/**
	 * Gives an empty string when names is unset or index is not below its length.
	 */
	static String getName(byte index)
	{
		if(names!=null && names.length>index)
			return names[index];
		return "";
	}
	
	
	void initMonst(GameMap gm)
	{
		us=new UserStep();
		UserManage.initUserStep(us,1,id,icon);
		us.nameIndex=nameIndex;
		us.maxhp=maxhp;
		
		init(gm);

		us.ismove=ismove;
		us.weap=weap;
	}

	public void init(GameMap gm) {

		us.severDate.removeAllElements();
		us.skillVector.removeAllElements();
		us.buffVector.removeAllElements();
		us.attackedVector.removeAllElements();
		us.roleVector.removeAllElements();
		us.removeHp.removeAllElements();
		us.tempRemoveHp.removeAllElements();

		us.isSelected = false;
		us.targetUs=null;
		us.paths.removeAllElements();
		us.status=0;
		us.shineTime=0;
		us.status=0;
		UserManage.setbuff(us);
		// setPath takes the row first, so y comes before x.
		UserManage.setPath(us,y, x, us.aimD,gm);
		us.ActionIndex=UserManage.STAND;us.or_n=us.aimN;
		us.or_i=y;us.or_j=x;us.hp=maxhp;
	}
	

	
	public void doRequest(int cmd, DataOutputStream dos) throws Exception {
		dos.writeShort(id);	
	}

	public void doResponse(int cmd, DataInputStream dis) throws Exception {
		
	}
	public boolean equals(Object o){
		
		if(this==o)return true;
		if(o instanceof Mineral)
			return ((Mineral)o).id==id;
		return false;
	}
}
