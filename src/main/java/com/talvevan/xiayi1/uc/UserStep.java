/*
 * Holds the state of one character as drawn and moved: grid and pixel position, facing, path,
 * animation indices, mount, team and camp flags, hp and status. It also holds vectors of pending
 * skills, buffs, hits and damage values. UserInfo.doResponse copies image, camp, hp and status
 * into instances it finds through UserManage.
 */
package com.talvevan.xiayi1.uc;

import java.util.Vector;

public class UserStep {
	 boolean isFollow;
	 String name= "";
	 byte nameIndex=0;
	 public byte wait;
	 boolean inTeam;   //是否在队伍中
	 boolean inBattlefield;
	 public int id;
	 byte shineTime;
	 public int mapid;
	 int hp;
	 int maxhp;
	 byte isnpcred;

	 boolean isnpcshow;
	 boolean isTeamLeader;
	 byte horseDir;
	 boolean isOnHorse;
	 /**
	  * Starts at twice MyCanvas.action_mul, read when the object is created.
	  */
	 byte step = (byte) (MyCanvas.action_mul*2);
	 byte saddle = 10;
	 byte horseface = 0;
	 byte profession ;
	 boolean redName;
	 Vector paths = new Vector();
	 public byte frame = 1;
	  public byte aimD = 2;//当前朝向
	  public byte    aimI;
	  public byte I;
	  public byte J;
	  byte type;
	  byte ActionIndex;
	  byte RoleIndex;
	  byte frameIndex;
	  byte elseIndex ;
	  boolean ismove;
	  public byte aimJ;
	  public int aimN;
	  int or_i,or_j,or_n;
	  public int x,y;
	  int nt;
	  int monstState;
	  boolean isOurTeam;
	  Vector severDate = new Vector();
	  UserStep targetUs;	//目标战士
	  public boolean isTag;
	  boolean isFire;
	  boolean lateSkill;
	  byte countIndex;
	 /**
	  * Six rows, each null until assigned.
	  */
	 byte[][] buff = new byte[6][];
	  Vector skillVector= new Vector();
	  Vector buffVector= new Vector();
	 Vector attackedVector=new Vector();
	 Vector roleVector = new Vector();
	 Vector removeHp= new Vector();
	 Vector tempRemoveHp= new Vector();
	byte		  picID;
	byte[]    weapPZ;
	  byte    weap,quality;
	  int skillID = 0;
	  byte state = -1;
	  
	  int status;
	 boolean isRed;

	 boolean isSelected;
	 /** 属于哪个阵营 */
	 byte camp;
	 boolean isinit;

	@Override
	public boolean equals(Object obj){
		if( this== obj){
			return true;
		}
		if(obj instanceof UserStep){
			 UserStep u =( UserStep)obj;
			 return u.id ==  id;
		}
		return  false;
	}
}
