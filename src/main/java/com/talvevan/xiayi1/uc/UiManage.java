package com.talvevan.xiayi1.uc;

public class UiManage extends GameUI {
	static byte needFlshMap;

	public static void directEnter(String loginName, String passWord,    //直接登录
			boolean start) {		
		if (start) {
			UserInfo.myself.userid = 0;
		}		
		// A UC login leaves the stored credentials unchanged.
		if (!Tribe.isUC) {
			UserInfo.loginName = loginName;
			UserInfo.passWord = passWord;
			GameUI.loginName = UserInfo.loginName;
			GameUI.password = UserInfo.passWord;
		}
		// 请求登录
		LoginManage lm = new LoginManage();
		if(Tribe.isUC) {
			if (Tribe.UCConect()) {
				// A connected UC session sends its sid and origin in place of the password.
				lm.object = new Object[] { loginName, Tribe.getUCSid(),
					new Integer(Tribe.getUCOrigin()), new Boolean(false), "", "" };
			} else {						
				lm.object = new Object[] { loginName, passWord,
					new Integer(0), new Boolean(false), "", "" };
			}
		} else if (Tribe.isqq) {
			lm.object = new Object[] { loginName, passWord,
				new Integer(0), new Boolean(false), "", "" };
		} else if(Tribe.isHW) {
			lm.object = new Object[] { Tribe.midlet.getHWuserid(),
					Tribe.midlet.getHWmd5(), new Integer(202), new Boolean(false), "", "" };
		}else {
			lm.object = new Object[] { loginName, passWord,
				new Integer(0),  new Boolean(false), "", "" };
		}
		// The previous connection is closed before it is replaced.
		if(MyCanvas.httpCon!=null){
			MyCanvas.httpCon.close();
		}
		MyCanvas.httpCon = new HttpConnector(lm, MyCanvas.flashUrl);
		if (Tribe.UCConect()||Tribe.isqq||Tribe.isHW) {
			MyCanvas.httpCon.asyncRequest(lm, 2053);
		}else {
			MyCanvas.httpCon.asyncRequest(lm, 2053);			
		}
	}
	
	static void initSkillKey() {
		if (Skillmemo.skillList.isEmpty()) {                                //技能列表为空的情况下
			for(int i=0;i<skLen;i++){
				hotData[i+22]=-1;
				hotPic[i+22]=-1;
				hotString[i+22]="";
				hotData1[i+22]=-1;
				hotPic1[i+22]=-1;
				hotString1[i+22]="";
			}
			for (int i = 0; i < hotkeyState.length; i++) {
				for (int j = 0; j < hotkeyState[i].length; j++) {
					// Values above 1000 are skill hotkeys (skill id + 1000). Exactly 1000 is
					// normal attack and is left alone.
					if (hotkeyState[i][j] > 1000) {
						hotkeyState[i][j] = -1;
						hotkeyPicID[i][j] = -1;
						hotkeyMessage[i][j] = "";
					}
				}
			}
			for (int i = 0; i < 8; i++) {
				if (hotkeyrightstate[i] > 1000) {
					hotkeyrightstate[i] = -1;
					hotkeyrightPicID[i] = -1;
					hotkeyrightMessage[i] = "";
				}
			}
			// With no skills, a horse slot (203) reverts to normal attack.
			if (hotkeyState[0][0] == 203) {
				hotkeyMessage[0][0] = "<图标13>普通攻击";
				hotkeyPicID[0][0] = 13;
				hotkeyState[0][0] = 1000;
			}
		}
		else {              // 技能列表不为空
			for(int i=0;i<skLen;i++){
				hotData[i+22]=-1;
				hotPic[i+22]=-1;
				hotString[i+22]="";
				hotData1[i+22]=-1;
				hotPic1[i+22]=-1;
				hotString1[i+22]="";
			}
			int useindex = 0; 
			for (int i = 0; i < Skillmemo.skillList.size(); i++) {
				Skillmemo skl = (Skillmemo) Skillmemo.skillList.elementAt(i);
				// Passive skills (skillType 0) are skipped. Slots from index 22 are filled in list
				// order, and anything past skLen is dropped.
				if (GameSkill.skillType[skl.id]!=0 && useindex < skLen) {      // 是主动技能,才显示在列表上
					// Skill id 5 gives state 1005 and picture 305, the same encoding the hotkey
					// checks decode with "- 1000".
					hotData[useindex + 22] = skl.id + 1000;
					hotPic[useindex + 22] = skl.id + 300;
					hotString[useindex + 22] = skl.name;
					hotData1[useindex + 22] = skl.id + 1000;
					hotPic1[useindex + 22] = skl.id + 300;
					hotString1[useindex + 22] = skl.name;
					useindex ++;
				}
			}
			
			for (int i = 0; i <hotkeyState.length;i ++) {                       //遍历所有快捷键
				for (int j = 0; j < hotkeyState[i].length; j++) {

					if (hotkeyState[i][j] > 1000) {                            //技能快捷键
						int skid = hotkeyState[i][j] - 1000;
						int k = 0;
						// A skill hotkey is cleared only when the scan reaches the last list entry
						// with no match, so any learned active skill anywhere in the list keeps
						// it. Ids 500 and 501 are always kept.
						for (k = 0; k < Skillmemo.skillList.size(); k++) {                //遍历已有技能，快捷根里的技能又不在技能列表中即为非法技能
							Skillmemo smo = (Skillmemo) Skillmemo.skillList.elementAt(k);
							 if ((skid == smo.id && smo.level > 0 && GameSkill.skillType[smo.id]!=0)
									|| (skid >= 500 && skid <= 501)) {  //是已学会的主动技能, 或 500~501
							    break;
							}
							 if (k == Skillmemo.skillList.size() - 1) {
								hotkeyState[i][j] = -1;
								hotkeyPicID[i][j] = -1;
								hotkeyMessage[i][j] = "";
							 }
						}
	
					}
				}
			}
			// Row 1 slots 1–4 are only auto-filled when exactly four skills are known. setHorse is
			// consumed once here.
			if (Skillmemo.skillList.size() == 4) {			// 四个技能时
				for (int i = 0; i < Skillmemo.skillList.size(); i++) {
					Skillmemo skl = (Skillmemo) Skillmemo.skillList.elementAt(i);
					if(GameSkill.skillType[skl.id]!=0 && skl.level>0 ){
						hotkeyState[1][i + 1] = skl.id + 1000;
						hotkeyPicID[1][i + 1] = skl.id + 300;
						hotkeyMessage[1][i + 1] = "<图标"+(skl.id + 300)+">"+skl.name;						
					}
				}
				if (setHorse) {
					if (UserManage.havaHorse) {  //有坐骑开关 
						hotkeyMessage[0][0] ="<图标55>"+ "战马";
						hotkeyPicID[0][0] = 55;
						hotkeyState[0][0] = 203;
					} else {
						hotkeyMessage[0][0] = "<图标13>普通攻击";
						hotkeyPicID[0][0] = 13;
						hotkeyState[0][0] = 1000;
					}
					setHorse = false;
				}
			}
		}
	}

	static void initPost() {       // 邮件输入项清空
		postTitle = "";
		postWords = "";
		postThing = "";
		getPostMoney = "";
		sendPostMoney = "";
		GameFunction.tempack = null;
	}

	static void initCharge() {
		VerificationCode = "";
		SerialNumber = "";
		CardPassword = "";
		freewartitle = "";
		freewartime = "";
		freewargold = "";
		freewarshare = "";
		freewarpassword = "";
		chioceNum = null;
		chioceNum2 = null;
		chioceMoney = null;
	}

	static void initSecret() {                      //密码修改
		orSecret = "";
		newSecret1 = "";
		newSecret2 = "";
	}
	static void initExChange(){
		for(int i=0;i<exMythings.length;i++){
			exMythings[i] = "<交换数量0>";
			exYourthings[i] = "<交换数量0>";
		}
		for(int i=0;i<exMoney.length;i++){
			exMoney[i] = "";
		}
	}
	
}
