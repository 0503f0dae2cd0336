/*
 * Keeps player data for the client: the static fields and myself describe the local player, while
 * instances describe other users held in userCache and propCache under Integer ids. Lookups go
 * through getUserInfo (known users only), getUserInfomation (creates and caches a user when none
 * is found) and userInfomation (prefers the detailed propCache entry and otherwise requests
 * details). As a CommProcess, each instance writes its userid into a request, and doResponse
 * parses replies by flag: 6 is a full profile, 7 a batch of names and maxima, 12 a level and
 * maximum update, 14 an hp, NL and status update. Parsed values are also pushed into the matching
 * UserStep found through UserManage.
 */
package com.talvevan.xiayi1.uc;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class UserInfo implements CommProcess{
	public static long attacktime;
	public byte camp;      // 阵营
	/**
	 * -1 marks an id not yet assigned; getUserInfo and doResponse also accept -1 as meaning the
	 * local player.
	 */
	public int userid = -1;
    public String guildname = "";
    public String username = "?";
	public String title = "";
	public String ploy_title= "";   //战术称号
	public String putong_title= ""; //普通称号
	public String wuzhi_title= "";  //武职称号
	public byte hlevel;
	public byte qlevel;
	
	public static int gold;
	public static int key;
	public static int battlehonor;
	public byte image;
	public byte armpic;
	public static short time ;
	public static byte guildlevel;
	public static int guildcredit;   //帮会功勋
	public static int guildaction;
	public static String guildTitle = "";
	public static String consort= "";
	public static String chummy = "";
	public static String masterlvl= "";
	public static String master = "";
	public static int guildvictory;
	public static int guildtoken;
	public static int maxexp =1;
	
	public static String serverinfo = "?";
	public static int pkvalue;
	/**
	 * Users whose full profile (reply 6) has been stored, keyed by Integer id.
	 */
	public static Cache propCache = new Cache(16);
	public static Cache flashId= new Cache();
	/**
	 * Users known by id, not necessarily with a full profile; filled by getUserInfomation.
	 */
	public static Cache userCache = new Cache();
	/**
	 * Step of the local player; replaced by the two-argument constructor and updated by replies 6
	 * and 14.
	 */
	public static UserStep mysefus = new UserStep();
	/**
	 * Record of the local player; its userid starts at -1 like any new UserInfo, and getUserInfo
	 * returns it for -1 as well as for its real id.
	 */
	static UserInfo myself = new UserInfo();
	public static int exp;    //经验
	
	public static int practice;//修为
	public static int deed;  //善恶
	public static int charm;
	public static int honor;
	
	static int liliang,gengu,tipo,huixin,shenfa,qianneng;   //力量、根骨、体魄、慧心、身法、潜能
	static int xiuwei;

	public static int money;
	public static int myGold;
	//特技
	static boolean skSelf,skTar,skbang,skZou,skContinue,skContinue1,skPoint;
	static boolean sk14,sk34;	
	static int effect;
	public static byte grade;
	public static int newMailCount = 0 ;
	public static String passWord="";
	public static String loginName="";
	public Prop prop;
	/**
	 * Items in the local player's 8 equipment slots, refreshed only by a reply 6 about the local
	 * player.
	 */
	public static Item[] eq= new Item[8];
	byte horseface;
	boolean isOnHorse;
	int status;
	byte level = 0;
	int maxHp = 1;
	/**
	 * -1 means not yet known; reply 7 replaces it with the maximum, so a user first seen in a
	 * batch starts with full hp.
	 */
	int hp = -1;
	int maxNL = 1;
	int NL = -1;

	UserInfo(){}

	/**
	 * Calling this resets the local player's step, because it replaces the shared mysefus with a
	 * fresh UserStep that UserManage.initUserStep sets up for this id and image.
	 */
	UserInfo(int userid,int image){
		this.userid= userid;
		mysefus= new UserStep();
		UserManage.initUserStep(mysefus, 3, userid, image);
	}

	/**
	 * Returns myself for -1 or the local id; for any other id it returns the userCache entry or
	 * null, and it never creates entries.
	 */
	public static UserInfo getUserInfo(int userid){
		 if(userid==myself.userid||userid==-1){
			return myself;
		 }else{
			 Object cache= userCache.get(new Integer(userid));
			 return (cache==null)?null:(UserInfo)cache;
		 }
	}
	
	public static UserInfo getUserInfomation (int userid){
		 UserInfo userInfo = getUserInfo(userid);
		 if(userInfo==null){
			 // A team member missing from userCache is reused and cached, so later lookups skip
			 // this scan.
			 for(int i=0;i<MyCanvas.teamMember.size();i++){
				UserInfo user= (UserInfo) MyCanvas.teamMember.elementAt(i);
				if(user.userid == userid){
					userCache.add(new Integer(userid), user); 
					return user;
				}
			 }
			 if(userInfo==null){
				// Reuses the propCache object when one exists, so profile data already received is
				// kept. The id is then registered in userCache and in MyCanvas.flashId with a null
				// value.
				UserInfo userinfo= (UserInfo) propCache.get(new Integer(userid));
				if(userinfo==null){userinfo=new UserInfo();}
				userinfo.userid= userid;
				userCache.add(new Integer(userid), userinfo);
				MyCanvas.flashId.add(new Integer(userid), null);
				return userinfo;
			 }
		 }
		 return userInfo;
	}
	
	/**
	 * Returns the propCache entry when reply 6 has already filled it. Otherwise it takes the known
	 * user or a new one, sets its id and calls getProperty to request the profile, returning data
	 * that stays empty until the reply arrives.
	 */
	public static UserInfo userInfomation(int userid){
		UserInfo u = (UserInfo) propCache.get(new Integer(userid));
		if(u==null ){
			u= getUserInfo(userid);
			if(u==null){
				u= new UserInfo();
			}
			u.userid= userid;
			u.getProperty();
		}
		return u;
	}
	
	/**
	 * Creates prop and sends request 6 only on the first call, so repeated calls on one object
	 * send one request; the returned Prop is blank until a reply fills it.
	 */
	public Prop getProperty(){
		 if(prop==null){
			 prop= new Prop();	
			 MyCanvas.httpConnector.asyncRequest(this, 6);
		 }
		return prop;
	}

	@Override
	public void doRequest(int flag, DataOutputStream dos) {		
		try {
			dos.writeInt(userid);
		} catch (Exception e) {
		}
	}
	
	@Override
	public void doResponse(int flag, DataInputStream dis) {
	    try {
	    	if(flag==6){
	    		int id = dis.readInt();
	    		// A reply about the local player goes into myself. A reply about anyone else goes
	    		// into the propCache entry, which is created here if missing, not into the object
	    		// that sent the request.
	    		UserInfo user = (UserInfo)propCache.get(new Integer(id));
	    		if(user==null){
	    			if(id==-1 || id==myself.userid){
	    				user= myself;
	    			}else{
	    				user = new UserInfo();
	    				user.userid= id;
	    				propCache.add(new Integer(id), user);
		    		}
	    		}
	    		user.username= MyCanvas.readString(dis);
	    		user.title= MyCanvas.readString(dis);
	    		user.image= dis.readByte();
	    		user.camp=  dis.readByte();
	    		if(user.prop==null){user.prop= new Prop();}
	    	    user.prop.type=dis.readByte();
	    		user.level= dis.readByte();
	    		//装备
	    		for(int i=0;i<8;i++){
	    			// All 8 slots are read for every user, but the items are kept, in eq, only for
	    			// the local player.
	    			user.prop.equipment[i] = dis.readInt();
	    			Item item = Item.getItem ( user.prop.equipment[i]);
	    			if(id==-1 || id==myself.userid){
	    				eq[i] = item; 
	    			}
	    		}
	    		user.maxHp=dis.readInt();
	    		user.hp=dis.readInt();
	    		user.maxNL=dis.readShort();
	    		user.NL=dis.readShort();
	    		for(int i = 0; i <11;i++){
	    			user.prop.property[i]= dis.readShort();
	    		}
	    		user.prop.suitattr=MyCanvas.readString(dis);
	    		user.horseface= dis.readByte();
	    		// Positive values are shifted by 16, so 3 becomes 19; zero and negatives become 0.
	    		// Values above 111 wrap negative after the byte cast.
	    		if(user.horseface>0){
	    			user.horseface= (byte) (16+user.horseface);
	    		}else{
	    			user.horseface=0;
	    		}
	    		user.ploy_title= MyCanvas.readString(dis);
	    		user.putong_title=MyCanvas.readString(dis);
	    		user.wuzhi_title=MyCanvas.readString(dis);
	    		// For the local player, camp, mount face, image and id are copied into mysefus and
	    		// the six attribute counters are reset to 0.
	    		if(id==-1 || id==myself.userid){
	        		mysefus.camp= user.camp;
	        		mysefus.horseface= user.horseface;
	        		
	        		liliang=gengu=tipo=huixin=shenfa=qianneng = 0;
	        		mysefus.picID= user.image;
	        		mysefus.id= myself.userid;
	    		}
	    	}else if(flag==7){
	    		//更新其它人血量信息
    			int count= dis.read();   
	    	   for(int i=0;i<count;i++){
	   	    		int userid = dis.readInt();
	   	    		// Users not seen before are created here, because getUserInfomation builds one
	   	    		// when no match is found.
	   	    		UserInfo user= getUserInfomation(userid);
	   	    		user.username= MyCanvas.readString(dis);
	   	    		user.guildname= MyCanvas.readString(dis);
	   				user.title= MyCanvas.readString(dis);
	   				user.image= dis.readByte();
	   				user.level= dis.readByte();
	   				user.maxHp= dis.readInt();
	   	    		user.maxNL= dis.readShort();    	    		
	   	    		// Users whose hp or NL is still unknown start full.
	   	    		if(user.hp==-1){user.hp= user.maxHp;}
	   	    		if(user.NL==-1){user.NL= user.maxNL;}
	   	    		// Only the image is pushed to the nearby step; the other fields stay in
	   	    		// UserInfo.
	   	    		UserStep temStep = UserManage.getNearUserStep(userid);
	   	    	    if(temStep!=null){   	    	    	
	   	    	    	temStep.picID= user.image;
	   	    	    }
	   	    	    
	   	      }
	    	}else if(flag==12){
	    		// All four values are read before the lookup, so the stream stays aligned even
	    		// when the user is unknown and the update is dropped.
	    		int id= dis.readInt();
	    		byte level= dis.readByte();
	    		int maxHp= dis.readInt();
	    		short maxNl= dis.readShort();
	    		UserInfo user = getUserInfo(id);
	    		if( user!= null){
	    			user.userid= id;
	    			// A rise of exactly one level plays the GameSkill.update effect on the nearby
	    			// step; a rise of two or more does not.
	    			if (level-user.level== 1){
	    				UserStep us = UserManage.getNearUserStep(id);
	    				if(us!=null){	
	    					GameSkill.addSkill(us.attackedVector, GameSkill.update, (byte) 0, (byte) 0, (byte) -1);
	    				}
	    			 }		    			
	    			user.level= level;
	    			// A full bar stays full at the new maximum: hp 100/100 with a new max of 120
	    			// becomes 120/120, while 80/100 becomes 80/120.
	    			if(user.maxHp==user.hp){
	    				user.hp= maxHp;
	    				user.maxHp= maxHp;
	    			}else{
	    				user.maxHp= maxHp;
	    			}
	    			if(user.maxNL==user.NL){
	    				user.NL= maxNl;
	    				user.maxNL= maxNl;
	    			}else{
	    				user.maxNL= maxNl;
	    			}
	    		}
	    	}else if(flag == 14){
	    		// Read before the lookup for the same alignment reason as reply 12.
	    		int id= dis.readInt();
	    		int hp= dis.readInt();
	    		short NL= dis.readShort();
	    		int status= dis.readInt();
	    		UserInfo user = getUserInfo(id);
	    		if(user!= null){ 
	    			// Any hp update about the local player clears its isFire flag.
	    			if(id== myself.userid){
	    				mysefus.isFire= false;
	    			}
	    			user.userid= id;
	    			user.hp= hp;
	    			user.NL= NL;
	    			user.status= status;
	    			// The nearby step gets the new hp and status, and setbuff runs on it.
	    			UserStep us= UserManage.getNearUserStep(id);
	    			if(us != null ){
	    				us.hp= user.hp;
	    				us.status= user.status;
	    				UserManage.setbuff(us);
	    			}
	    			// After this the stored maximum is at least the reported hp.
	    			if(user.maxHp<user.hp){
	    				user.maxHp=user.hp;
	    			}
	    		}
	    	}	
	 	} catch (Exception e) {
		}
	}
}
