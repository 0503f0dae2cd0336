package com.talvevan.xiayi1.uc;

import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import java.io.DataInputStream;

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
	


    // 按当前界面类型分发按键
    static void keyEvents(Ui ui, int m_Key) {
        if (m_Key != 0) {
            if (ui != null) {
                ui.m_Key = m_Key;
            }
            if (ui.type != 0 && ui.m_Key == 42) {
                ui.m_Key = -6;
            } else if (ui.m_Key == 35) {
                ui.m_Key = -7;
            }
            if (MyCanvas.waitStart && ui.m_Key == -7) {
                MyCanvas.waitStart = false;
            }
            if (ui.type != 0 && ui.state == 0) {
                if (ui.m_Key == -7) {
                    game_Back_MenuState();
                }
            } else {
                // 大屏布局下带选项栏的界面
                if (MyCanvas.SQ == 2 || MyCanvas.SQ == 3) {
                    switch (ui.type) {
                    case 1:
                    case 3:
                    case 9:
                    case 274:
                    case 276:
                    case 277: {
                        Object[] object = (Object[]) ui.object;
                        int[] options = (int[]) object[1];
                        boolean[] skipped = (boolean[]) object[2];
                        switch (ui.m_Key) {
                        case -7:
                            if (ui.type == 1) {
                                MyCanvas.fileSave(UserInfo.myself.getProperty().type + 6);
                                GameFunction.windowsX = 0;
                                GameFunction.windowsY = 0;
                                advance = 0;
                                GameFunction.FullMessage.resize(10, GameFunction.word_H + 9 + 7,
                                        GameFunction.SW - 23,
                                        GameFunction.SH - 18 - GameFunction.word_H * 2 + 2 - 14);
                                GameFunction.FullMessage.initIndex();
                            } else if (ui.type == 274) {
                                GameFunction.windowsX = 0;
                                GameFunction.windowsY = 0;
                            } else if (ui.type == 276) {
                                initSecret();
                                advance = 0;
                                GameFunction.FullMessage.resize(10, GameFunction.word_H + 9 + 7,
                                        GameFunction.SW - 23,
                                        GameFunction.SH - 18 - GameFunction.word_H * 2 + 2 - 14);
                                GameFunction.FullMessage.initIndex();
                            } else if (ui.type == 3) {
                                MyCanvas.startIndex = 0;
                                MyCanvas.nextIndex = 0;
                                MyCanvas.guildIndex = 0;
                            } else if (ui.type == 277) {
                                if (netRequest.size() > 0) {
                                    MyCanvas.request(null, 47);
                                    if (UserInfo.eq[0] == null) {
                                        UserInfo.myself.armpic = 0;
                                        UserInfo.myself.qlevel = 0;
                                        UserManage.initArmpic(UserInfo.mysefus, UserInfo.myself.armpic,
                                                UserInfo.myself.qlevel, UserInfo.myself.hlevel,
                                                UserInfo.myself.isOnHorse);
                                    } else {
                                        if (UserInfo.eq[0].name.indexOf("") != -1) {
                                            UserInfo.myself.qlevel = 4;
                                        } else if (UserInfo.eq[0].name.indexOf("") != -1) {
                                            UserInfo.myself.qlevel = 5;
                                        } else if (UserInfo.eq[0].name.indexOf("") != -1) {
                                            UserInfo.myself.qlevel = 6;
                                        } else {
                                            UserInfo.myself.qlevel = 0;
                                        }
                                        UserInfo.myself.armpic = UserInfo.eq[0].icon;
                                        UserManage.initArmpic(UserInfo.mysefus, UserInfo.myself.armpic,
                                                UserInfo.myself.qlevel, UserInfo.myself.hlevel,
                                                UserInfo.myself.isOnHorse);
                                    }
                                } else {
                                    MyCanvas.notFlash = false;
                                }
                            }
                            game_Back_MenuState();
                            return;
                        case -6:
                        case -5:
                        case 42:
                            if (MyCanvas.optionUi != null) {
                                keyEvents(MyCanvas.optionUi, ui.m_Key);
                            }
                            return;
                        case -4:
                            if (ui.o_index == 0) {
                                do {
                                    ui.optionindex++;
                                    ui.optionindex = GameFunction.testIndex(ui.optionindex, options.length);
                                } while (skipped[ui.optionindex]);
                                if (!skipped[ui.optionindex]) {
                                    MyCanvas.optionUi = new Ui();
                                    MyCanvas.optionUi.type = (short) options[ui.optionindex];
                                    init_Menu(MyCanvas.optionUi, MyCanvas.optionUi.type);
                                }
                                return;
                            }
                            if (ui.o_index == 1 && MyCanvas.optionUi != null) {
                                keyEvents(MyCanvas.optionUi, ui.m_Key);
                            }
                            return;
                        case -3:
                            if (ui.o_index == 0) {
                                do {
                                    ui.optionindex--;
                                    ui.optionindex = GameFunction.testIndex(ui.optionindex, options.length);
                                } while (skipped[ui.optionindex]);
                                if (!skipped[ui.optionindex]) {
                                    MyCanvas.optionUi = new Ui();
                                    MyCanvas.optionUi.type = (short) options[ui.optionindex];
                                    init_Menu(MyCanvas.optionUi, MyCanvas.optionUi.type);
                                }
                                return;
                            }
                            if (ui.o_index == 1 && MyCanvas.optionUi != null) {
                                keyEvents(MyCanvas.optionUi, ui.m_Key);
                            }
                            return;
                        case -2:
                            if (ui.o_index == 0) {
                                ui.o_index = 1;
                                return;
                            }
                            if (ui.o_index == 1 && MyCanvas.optionUi != null) {
                                keyEvents(MyCanvas.optionUi, ui.m_Key);
                            }
                            return;
                        case -1:
                            if (ui.o_index == 1 && MyCanvas.optionUi != null) {
                                keyEvents(MyCanvas.optionUi, ui.m_Key);
                            }
                            return;
                        default:
                            return;
                        }
                    }
                    case 31:
                        switch (ui.m_Key) {
                        case -7:
                            game_Back_MenuState();
                            return;
                        case -6:
                        case -5:
                        case 42: {
                            Object[] object = (Object[]) ui.object;
                            Object[] menu = (Object[]) object[0];
                            boolean[] disabled = (boolean[]) menu[1];
                            int[] next = (int[]) menu[3];
                            if (!disabled[ui.index] && ui.type == 31) {
                                if (next[ui.index] == 191) {
                                    MyCanvas.attionVectorADD(-101, 1, getString(), 1, (byte) 5);
                                }
                                game_To_menuState(next[ui.index], object[1]);
                            }
                            return;
                        }
                        case -4:
                            ui.index += 5;
                            return;
                        case -3:
                            ui.index -= 5;
                            return;
                        case -2:
                            ui.index++;
                            return;
                        case -1:
                            ui.index--;
                            return;
                        default:
                            return;
                        }
                    case 278:
                    case 279:
                        switch (ui.m_Key) {
                        case -7:
                            MyCanvas.menulen = 1;
                            game_Back_MenuState();
                            return;
                        default:
                            if (ui.itemOperationUi != null) {
                                keyEvents(ui.itemOperationUi, ui.m_Key);
                            }
                            return;
                        }
                    default:
                        break;
                    }
                }
                dispatch: switch (ui.type) {
                case 0:
                    if (GameMap.mapinit) {
                        switch (ui.m_Key) {
                        case -7:
                            // 输入验证码
                            if (Imageyzd != null) {
                                MyCanvas.yzInput = true;
                                Imageyz = Image.createImage(Imageyzd, 0, Imageyzd.length);
                                if (MyCanvas.SQ == 3) {
                                }
                                Imageyzd = null;
                                MyCanvas.messageVectorADD(92, 0,
                                        ""
                                        + MyCanvas.inputNum + "", 2);
                                break dispatch;
                            }
                            if (!UserManage.nextTargetUs.isEmpty()) {
                                game_To_menuState(31, null);
                                break dispatch;
                            }
                            if (UserInfo.mysefus.targetUs == null) {
                                game_To_menuState(31, null);
                            } else {
                                UserInfo.mysefus.targetUs.isSelected = false;
                                UserInfo.mysefus.targetUs = null;
                            }
                            UserManage.beginAttack = false;
                            GameFunction.chooseTar.removeAllElements();
                            break dispatch;
                        case -5:
                            if (!UserManage.drawUser.isEmpty()) {
                                if (UserInfo.mysefus.targetUs != null) {
                                    if (UserInfo.mysefus.targetUs.type == 0) {
                                        Friend friend = new Friend(UserInfo.mysefus.targetUs.id);
                                        friend.username = UserInfo.getUserInfomation(UserInfo.mysefus.targetUs.id).username;
                                        game_To_menuState(38, friend);
                                        if (GameUI.gameUi.object == null) {
                                            game_Back_MenuState();
                                        }
                                    } else {
                                        if (UserInfo.mysefus.targetUs.type == 2) {
                                            if (GameFunction.Contain(UserInfo.mysefus.targetUs.x,
                                                    UserInfo.mysefus.targetUs.y, 1, 1,
                                                    UserInfo.mysefus.x - MyCanvas.pic_mul * 100,
                                                    UserInfo.mysefus.y - MyCanvas.pic_mul * 100,
                                                    MyCanvas.pic_mul * 200, MyCanvas.pic_mul * 200)) {
                                                game_To_menuState(24, null);
                                            } else {
                                                byte aimI = UserInfo.mysefus.targetUs.aimI;
                                                byte aimJ = UserInfo.mysefus.targetUs.aimJ;
                                                int cell = (aimI + 1) * MyCanvas.secenMap.Ios_width + aimJ + 1;
                                                if (FindPath.test(cell)) {
                                                    chioceNpc = true;
                                                    FindPath.finalID = (short) cell;
                                                    FindPath.computePath(UserInfo.mysefus.aimN, cell,
                                                            UserInfo.mysefus.paths);
                                                }
                                            }
                                        } else if (UserInfo.mysefus.targetUs.type == 3) {
                                            game_To_menuState(1, null);
                                        } else if (UserInfo.mysefus.targetUs.type == 1) {
                                            UserManage.beginAttack = true;
                                            if (UserInfo.mysefus.skillID >= 500) {
                                                addSkill(UserInfo.mysefus.skillID);
                                            } else {
                                                testSkillCool(UserInfo.mysefus.skillID);
                                            }
                                        }
                                    }
                                } else {
                                    GameFunction.chioceTarget(UserManage.drawUser);
                                }
                            }
                            break dispatch;
                        case 42:
                            game_To_menuState(163, null);
                            break dispatch;
                        case 48: {
                            // 切换快捷栏
                            hotkeyType++;
                            boolean hasHotKey = false;
                            if (MyCanvas.SQ == 1) {
                                for (int i = 0; i < hotkeyPicID[2].length; i++) {
                                    if (hotkeyPicID[2][i] >= 0) {
                                        hasHotKey = true;
                                        break;
                                    }
                                }
                            }
                            hotkeyType = GameFunction.testIndex(hotkeyType, hasHotKey ? 3 : 2);
                            break dispatch;
                        }
                        case 49:
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                        case 56:
                        case 57:
                            UiManage.gameObject = hotkeyMessage[hotkeyType][ui.m_Key - 49];
                            game_To_hotKeyState(hotkeyState[hotkeyType][ui.m_Key - 49],
                                    hotkeyMessage[hotkeyType][ui.m_Key - 49]);
                            break dispatch;
                        default:
                            break dispatch;
                        }
                    }
                    return;
                case 1:
                case 3:
                case 12:
                case 31:
                case 38:
                case 44:
                case 48:
                case 49:
                case 61:
                case 64:
                case 66:
                case 87:
                case 134:
                case 164:
                case 174:
                case 206:
                case 219:
                case 222:
                case 223:
                case 227:
                case 232:
                case 234:
                case 235:
                case 242:
                case 249:
                case 250:
                case 283:
                case 284:
                case 287:
                case 288:
                case 293:
                case 297:
                case 304:
                case 316:
                case 325: {
                    Object[] object = (Object[]) ui.object;
                    Object[] menu = (Object[]) object[0];
                    boolean[] disabled = (boolean[]) menu[1];
                    int[] keys = (int[]) menu[2];
                    int[] next = (int[]) menu[3];
                    for (int i = 0; i < keys.length; i++) {
                        if (ui.m_Key == keys[i]) {
                            if (keys[i] != -1) {
                                ui.index = i;
                                if (!disabled[ui.index]) {
                                    if (ui.type == 48) {
                                        int[] values = (int[]) menu[4];
                                        UiManage.gameObject = new Integer(values[ui.index]);
                                    }
                                    if (ui.type == 219) {
                                        game_To_menuState(next[ui.index], new Integer(ui.index));
                                    } else if (ui.type == 223) {
                                        MyCanvas.queueRequest(new Byte((byte) (next[ui.index] + 1)), 106);
                                        game_Back_MenuState();
                                    } else if (ui.type == 66) {
                                        if (next[ui.index] == 126) {
                                            MyCanvas.request(null, 111);
                                            game_To_menuState(126, null);
                                        } else if (next[ui.index] == 148) {
                                            Npc npc = new Npc();
                                            npc.id = -2;
                                            npc.name = "";
                                            npc.type = 104;
                                            npc.x = -100;
                                            npc.init = true;
                                            npc.getData();
                                            game_To_menuState(148, npc);
                                        } else if (next[ui.index] == 18 || next[ui.index] == 103) {
                                            initCharge();
                                            initPost();
                                            game_To_menuState(next[ui.index], null);
                                        }
                                    } else if (ui.type == 12) {
                                        if (ui.index != 0 && ui.index != 1) {
                                            if (Tribe.isUC && Tribe.UCConect()) {
                                                Tribe.enterUserCenter();
                                            }
                                        } else {
                                            exitMenu(next[ui.index], null);
                                        }
                                    } else {
                                        game_To_menuState(next[ui.index], object[1]);
                                    }
                                }
                            }
                            break;
                        }
                    }
                    switch (ui.m_Key) {
                    case -7:
                    case 35:
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5:
                    case 42:
                        if (!disabled[ui.index]) {
                            if (ui.type == 48) {
                                int[] values = (int[]) menu[4];
                                UiManage.gameObject = new Integer(values[ui.index]);
                            }
                            if (ui.type == 219) {
                                game_To_menuState(next[ui.index], new Integer(ui.index));
                            } else if (ui.type == 31) {
                                if (next[ui.index] == 191) {
                                    MyCanvas.attionVectorADD(-101, 1, getString(), 1, (byte) 5);
                                }
                                game_To_menuState(next[ui.index], object[1]);
                            } else if (ui.type == 223) {
                                MyCanvas.queueRequest(new Byte((byte) (next[ui.index] + 1)), 106);
                                game_Back_MenuState();
                            } else if (ui.type == 66) {
                                if (next[ui.index] == 126) {
                                    MyCanvas.request(null, 111);
                                    game_To_menuState(126, null);
                                } else if (next[ui.index] == 148) {
                                    Npc npc = new Npc();
                                    npc.id = -2;
                                    npc.name = "";
                                    npc.type = 104;
                                    npc.x = -100;
                                    npc.init = true;
                                    npc.getData();
                                    game_To_menuState(148, npc);
                                } else if (next[ui.index] == 18 || next[ui.index] == 103) {
                                    initCharge();
                                    initPost();
                                    game_To_menuState(next[ui.index], null);
                                }
                            } else if (ui.type == 12) {
                                if (ui.index != 0 && ui.index != 1) {
                                    if (Tribe.isUC && Tribe.UCConect()) {
                                        Tribe.enterUserCenter();
                                    }
                                } else {
                                    exitMenu(next[ui.index], null);
                                }
                            } else {
                                game_To_menuState(next[ui.index], object[1]);
                            }
                        }
                        break dispatch;
                    case -4:
                        if (ui.type == 31) {
                            ui.index += GameFunction.LineMax;
                        }
                        break dispatch;
                    case -3:
                        if (ui.type == 31) {
                            ui.index -= GameFunction.LineMax;
                        }
                        break dispatch;
                    case -2:
                        ui.index++;
                        break dispatch;
                    case -1:
                        ui.index--;
                        break dispatch;
                    default:
                        break dispatch;
                    }
                }
                case 2:
                case 4:
                case 6:
                case 7:
                case 9:
                case 17:
                case 22:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 68:
                case 69:
                case 71:
                case 72:
                case 75:
                case 88:
                case 89:
                case 111:
                case 117:
                case 118:
                case 126:
                case 128:
                case 136:
                case 137:
                case 138:
                case 140:
                case 141:
                case 144:
                case 145:
                case 146:
                case 147:
                case 148:
                case 149:
                case 156:
                case 187:
                case 188:
                case 195:
                case 205:
                case 210:
                case 221:
                case 226:
                case 238:
                case 241:
                case 270:
                case 271:
                case 310:
                case 311:
                    switch (ui.m_Key) {
                    case -7:
                        if (ui.type != 195) {
                            if (ui.type != 22 && ui.type != 68 && ui.type != 270 && ui.type != 271
                                    && ui.type != 69 && ui.type != 71 && ui.type != 72 && ui.type != 17
                                    && ui.type != 238) {
                                if (ui.type == 7) {
                                    GameFunction.ChatCutMessage.resize(GameFunction.ChatCutMessage.x,
                                            GameFunction.SH - MyCanvas.pic_mul * 22
                                            - chatLine * GameFunction.CutMessage.FONT_HEIGHT,
                                            GameFunction.SW - GameFunction.ChatCutMessage.x
                                            - MyCanvas.pic_mul * 22 * 2 - 20,
                                            chatLine * GameFunction.CutMessage.FONT_HEIGHT,
                                            GameFunction.small_Font);
                                    GameFunction.ChatCutMessage.i_index = 0;
                                    GameFunction.ChatCutMessage.clearVector();
                                    GameFunction.ChatCutMessage.showTime = 0;
                                    GameFunction.chatCutUpgrade = false;
                                    MyCanvas.fileSave(2);
                                    // 把系统设置打包成标志位发给服务器
                                    byte flags = GameFunction.setSystemDate(MyCanvas.setSystem[6], 2, (byte) 0);
                                    flags = GameFunction.setSystemDate(MyCanvas.setSystem[7], 3, flags);
                                    flags = GameFunction.setSystemDate(MyCanvas.setSystem[8], 4, flags);
                                    flags = GameFunction.setSystemDate(MyCanvas.setSystem[10], 5, flags);
                                    flags = GameFunction.setSystemDate(MyCanvas.setSystem[9], 6, flags);
                                    flags = GameFunction.setSystemDate(MyCanvas.setSystem[0], 0, flags);
                                    flags = GameFunction.setSystemDate(MyCanvas.setSystem[1], 1, flags);
                                    flags = GameFunction.setSystemDate(MyCanvas.setSystem[2], 7, flags);
                                    MyCanvas.queueRequest(new Byte(flags), 100);
                                } else if (ui.type != 187 && ui.type != 188) {
                                    if (ui.type != 27 && ui.type != 156 && ui.type != 111) {
                                        if (ui.type == 205) {
                                            MyCanvas.fileSave(3);
                                            game_Back_MenuState();
                                            game_Back_MenuState();
                                            ui = gameUi;
                                            Object[] object = (Object[]) ui.object;
                                            Object[] menu = (Object[]) object[0];
                                            Object o = object[1];
                                            String[] labels = (String[]) menu[0];
                                            int[] pics = (int[]) menu[1];
                                            int[] states = (int[]) menu[2];
                                            int slot = Integer.parseInt((String) o);
                                            hotkeyPicID[slot / 10][slot % 10 - 1] = pics[ui.index];
                                            hotkeyState[slot / 10][slot % 10 - 1] = states[ui.index];
                                            hotkeyMessage[slot / 10][slot % 10 - 1] = ""
                                                    + pics[ui.index] + ">" + labels[ui.index];
                                        }
                                    } else {
                                        MyCanvas.startIndex = 0;
                                        MyCanvas.nextIndex = 0;
                                        MyCanvas.guildIndex = 0;
                                    }
                                } else if (ui.type == 188) {
                                    MyCanvas.messageVectorADD(-8, 1,
                                            "\u662f\u5426\u8fd4\u56de\u767b\u9646\u754c\u9762\u5417\uff1f", 1);
                                    break dispatch;
                                }
                            } else {
                                MyCanvas.taskAwoke.removeAllElements();
                            }
                            game_Back_MenuState();
                            break dispatch;
                        }
                        return;
                    case -6:
                    case -5:
                    case 53: {
                        Object[] object;
                        Object[] menu;
                        try {
                            if (ui.object == null) {
                                break dispatch;
                            }
                            object = (Object[]) ui.object;
                            if (object[0] == null) {
                                break dispatch;
                            }
                            menu = (Object[]) object[0];
                        } catch (Exception e) {
                            e.printStackTrace();
                            break dispatch;
                        }
                        if (ui.type == 7) {
                            Object[] settings = (Object[]) ((Object[]) ui.object)[0];
                            String[] labels = (String[]) settings[0];
                            int[] ids = (int[]) settings[2];
                            if (!((boolean[]) settings[1])[ui.index]) {
                                if (ids[ui.index] == 114) {
                                    colorType = (byte) ((colorType + 1) % uiColor.length);
                                    labels[ui.index] = labels[ui.index].substring(0, labels[ui.index].indexOf(":"))
                                            + ":" + colorType;
                                    break dispatch;
                                }
                                if (ids[ui.index] == 115) {
                                    qulity = (byte) ((qulity + 1) % qString.length);
                                    labels[ui.index] = qString[qulity];
                                    break dispatch;
                                }
                                if (ids[ui.index] == 116) {
                                    sysSpeed = (byte) ((sysSpeed + 1) % 5);
                                    labels[ui.index] = labels[ui.index].substring(0, labels[ui.index].indexOf(":"))
                                            + ":" + sysSpeed;
                                    break dispatch;
                                }
                                if (ids[ui.index] == 109) {
                                    chatLine = (byte) ((chatLine + 1 + 5) % 5);
                                    labels[ui.index] = labels[ui.index].substring(0, labels[ui.index].indexOf(":"))
                                            + ":" + chatLine;
                                    break dispatch;
                                }
                                if (ui.index < MyCanvas.setSystem.length) {
                                    MyCanvas.setSystem[ui.index] = !MyCanvas.setSystem[ui.index];
                                    String s = MyCanvas.setSystem[ui.index] ? ""
                                            : "";
                                    labels[ui.index] = labels[ui.index].substring(0, labels[ui.index].indexOf(":")) + s;
                                }
                                break dispatch;
                            }
                            return;
                        }
                        if (ui.type != 25 && ui.type != 26 && ui.type != 27 && ui.type != 28
                                && ui.type != 29 && ui.type != 30 && ui.type != 4) {
                            if (ui.type == 147) {
                                int[] next = (int[]) menu[2];
                                int index = ui.index;
                                Vector vector = (Vector) object[1];
                                if (vector != null && !vector.isEmpty() && index < vector.size()) {
                                    Task task = (Task) vector.elementAt(index);
                                    game_To_menuState(next[ui.index], task);
                                    break dispatch;
                                }
                                return;
                            }
                            if (ui.type == 2) {
                                int[] next = (int[]) menu[2];
                                if (next[ui.index] == 22) {
                                    game_To_menuState(next[ui.index], null);
                                    break dispatch;
                                }
                                int taskIndex = ui.index - 1;
                                Vector vector = (Vector) object[1];
                                if (vector != null && !vector.isEmpty() && taskIndex < vector.size()) {
                                    Task task = (Task) vector.elementAt(taskIndex);
                                    game_To_menuState(next[ui.index], task);
                                    break dispatch;
                                }
                                return;
                            }
                            if (ui.type == 22) {
                                MyCanvas.request(null, 91);
                                break dispatch;
                            }
                            if (ui.type == 136) {
                                int[] next = (int[]) menu[2];
                                int[] values = (int[]) menu[3];
                                game_To_menuState(next[ui.index], new Integer(values[ui.index]));
                                break dispatch;
                            }
                            if (ui.type == 6) {
                                initCharge();
                                game_To_menuState(100, object[1]);
                                break dispatch;
                            }
                            if (ui.type == 9) {
                                game_To_menuState(((int[]) menu[2])[ui.index], null);
                                break dispatch;
                            }
                            if (ui.type == 118) {
                                if (!ItemMail.sendMail.isEmpty()) {
                                    game_To_menuState(123, ItemMail.sendMail.elementAt(ui.index));
                                }
                                break dispatch;
                            }
                            if (ui.type == 117) {
                                if (!ItemMail.myMail.isEmpty()) {
                                    game_To_menuState(124, ItemMail.myMail.elementAt(ui.index));
                                }
                                break dispatch;
                            }
                            if (ui.type != 126 && ui.type != 128) {
                                if (ui.type == 138) {
                                    Vector vector = (Vector) object[1];
                                    if (!vector.isEmpty()) {
                                        Message message = (Message) ((Object[]) vector.elementAt(ui.index))[1];
                                        if (message.id >= 0) {
                                            Message cached = (Message) Npc.helpCache.get(new Integer(message.id));
                                            if (cached != null && cached.message != null) {
                                                GameFunction.FullMessage.initMessage(cached.message);
                                            } else {
                                                Message pending = new Message(message.id, "");
                                                Npc.helpCache.add(new Integer(pending.id), pending);
                                                GameFunction.FullMessage.initIndex();
                                                MyCanvas.httpConnector.asyncRequest(pending, 109);
                                            }
                                            game_To_menuState(135, null);
                                        }
                                    }
                                    break dispatch;
                                }
                                if (ui.type == 141) {
                                    Vector vector = (Vector) object[1];
                                    if (!vector.isEmpty()) {
                                        game_To_menuState(142, vector.elementAt(ui.index));
                                    }
                                    break dispatch;
                                }
                                if (ui.type == 310) {
                                    Vector vector = (Vector) object[1];
                                    if (!vector.isEmpty()) {
                                        if (ui.index >= 0 && ui.index < vector.size()) {
                                            Object[] row = (Object[]) vector.elementAt(ui.index);
                                            int rowId = (Integer) row[0];
                                            byte state = (Byte) row[2];
                                            String text = (String) row[3];
                                            if (state > 0) {
                                                game_To_menuState(323,
                                                        new Object[]{new Integer(rowId), text});
                                            } else {
                                                MyCanvas.request(new int[]{0, rowId, 2}, 162);
                                            }
                                        }
                                        break dispatch;
                                    }
                                    return;
                                }
                                if (ui.type == 311) {
                                    int size = ((Vector) object[1]).size();
                                    if (size != 0) {
                                        if (ui.index == size + 1) {
                                            MyCanvas.request(new byte[]{}, 166);
                                        } else if (ui.index == size) {
                                            MyCanvas.request(new byte[]{}, 166);
                                        } else if (ui.index >= 0 && ui.index < size) {
                                            game_To_menuState(312,
                                                    MyCanvas.sjwarlist.elementAt(ui.index));
                                        }
                                    }
                                    break dispatch;
                                }
                                if (ui.type == 148) {
                                    Vector vector = (Vector) object[1];
                                    if (!vector.isEmpty()) {
                                        Message message = (Message) ((Object[]) vector.elementAt(ui.index))[1];
                                        Npc.afficheMessage.removeAllElements();
                                        MyCanvas.request(new Byte((byte) message.id), 133);
                                        game_To_menuState(149, new Integer(message.id));
                                    }
                                    break dispatch;
                                }
                                if (ui.type == 149) {
                                    Object[] board = (Object[]) object[1];
                                    Vector vector = (Vector) board[0];
                                    if (vector.isEmpty()) {
                                        game_To_menuState(150, new Object[]{null, board[1]});
                                        break dispatch;
                                    }
                                    game_To_menuState(150,
                                            new Object[]{vector.elementAt(ui.index),
                                            board[1]});
                                    break dispatch;
                                }
                                if (ui.type == 156) {
                                    Vector vector = (Vector) object[1];
                                    if (!vector.isEmpty()) {
                                        game_To_menuState(232, vector.elementAt(ui.index));
                                    }
                                    break dispatch;
                                }
                                if (ui.type == 226) {
                                    Vector vector = (Vector) object[1];
                                    if (!vector.isEmpty()) {
                                        game_To_menuState(227, vector.elementAt(ui.index));
                                    }
                                    break dispatch;
                                }
                                if (ui.type == 144) {
                                    if (!MyCanvas.vieMenuList.isEmpty()) {
                                        Message entry = (Message) MyCanvas.vieMenuList.elementAt(ui.index);
                                        game_To_menuState(157, entry);
                                        GameFunction.FullMessage.initMessage(entry.message);
                                    }
                                    break dispatch;
                                }
                                if (ui.type != 88 && ui.type != 89) {
                                    if (ui.type != 187 && ui.type != 188) {
                                        if (ui.type == 195) {
                                            Object o = object[1];
                                            if (o != null) {
                                                Vector vector = (Vector) o;
                                                if (!vector.isEmpty() && ui.index <= vector.size() - 1) {
                                                    MyCanvas.request(((Object[]) vector.elementAt(ui.index))[1],
                                                            4);
                                                    break dispatch;
                                                }
                                            }
                                            return;
                                        }
                                        if (ui.type == 205) {
                                            int[] next = (int[]) menu[2];
                                            if (next[ui.index] == 206) {
                                                Mytext.mytext(0, MyCanvas.mytext);
                                                break dispatch;
                                            }
                                            if (next[ui.index] == 178) {
                                                game_To_menuState(next[ui.index], null);
                                            }
                                            break dispatch;
                                        }
                                        if (ui.type == 210) {
                                            Npc npc = (Npc) object[1];
                                            Object[] dest = (Object[]) npc.serverList.elementAt(ui.index);
                                            short price = (Short) dest[2];
                                            short mapId = (Short) dest[1];
                                            if (price > UserInfo.money) {
                                                MyCanvas.messageVectorADD(-1, 1,
                                                        "\u94b1\u4e0d\u591f,\u65e0\u6cd5\u4f20\u9001", -1);
                                                break dispatch;
                                            }
                                            MyCanvas.request(new Object[]{new short[]{npc.id, mapId,
                                                    price}, ""}, 84);
                                            game_Back_MenuState();
                                            game_Back_MenuState();
                                            break dispatch;
                                        }
                                        if (ui.type == 75) {
                                            game_To_menuState(80, ((Vector) object[1]).elementAt(ui.index));
                                            break dispatch;
                                        }
                                        if (ui.type == 221) {
                                            game_To_menuState(80, ((Vector) object[1]).elementAt(ui.index));
                                            break dispatch;
                                        }
                                        if (ui.type == 111) {
                                            Vector vector = (Vector) object[1];
                                            if (vector != null && !vector.isEmpty()
                                                    && ui.index <= vector.size() - 1) {
                                                game_To_menuState(222, vector.elementAt(ui.index));
                                                break dispatch;
                                            }
                                            return;
                                        }
                                        if (ui.type == 241) {
                                            Vector vector = (Vector) object[1];
                                            if (vector == null || vector.isEmpty()
                                                    || ui.index > vector.size() - 1) {
                                                return;
                                            }
                                            game_To_menuState(242, vector.elementAt(ui.index));
                                        }
                                        break dispatch;
                                    }
                                    Object o = object[1];
                                    if (o != null) {
                                        String[][] urls = (String[][]) o;
                                        if (ui.index < urls.length - 1) {
                                            MyCanvas.temUrls = urls[ui.index];
                                            if (ui.type == 187) {
                                                game_To_menuState(191, null);
                                            } else if (ui.type == 188) {
                                                Manage manage = new Manage();
                                                manage.object = MyCanvas.temUrls[0];
                                                MyCanvas.httpCon.asyncRequest(manage, 2055);
                                            }
                                            if (ui.type == 187) {
                                                MyCanvas.messageVector.removeAllElements();
                                            }
                                            break dispatch;
                                        }
                                        if (MyCanvas.httpCon == null) {
                                            MyCanvas.httpCon = new HttpConnector(MyCanvas.manage,
                                                    MyCanvas.flashUrl);
                                        }
                                        MyCanvas.httpCon.asyncRequest(MyCanvas.manage, 2056);
                                        break dispatch;
                                    }
                                    return;
                                }
                                Object o = object[1];
                                if (o != null) {
                                    Vector vector = (Vector) o;
                                    int kind = ui.type == 89 ? 2 : 3;
                                    Object[] owner = (Object[]) ui.cl.object;
                                    GamePack pack = MyCanvas.SQ != 2 && MyCanvas.SQ != 3
                                            ? (GamePack) owner[1] : (GamePack) owner[0];
                                    MyCanvas.request(new int[]{kind - 1,
                                            ((Friend) vector.elementAt(ui.index)).id, pack.item.id}, 119);
                                    break dispatch;
                                }
                                return;
                            }
                            Vector vector = (Vector) object[1];
                            if (vector.isEmpty()) {
                                game_To_menuState(127, null);
                                break dispatch;
                            }
                            game_To_menuState(127, vector.elementAt(ui.index));
                            break dispatch;
                        }
                        Object nearUser;
                        if (ui.type == 25) {
                            nearUser = UserManage.nearUser;
                        } else {
                            nearUser = object[1];
                        }
                        if (nearUser != null) {
                            Vector vector = (Vector) nearUser;
                            if (!vector.isEmpty()) {
                                if (vector.size() > 0) {
                                    if (ui.type == 25) {
                                        int id = ((UserStep) vector.elementAt(ui.index)).id;
                                        Friend friend = new Friend(id);
                                        friend.username = UserInfo.getUserInfomation(id).username;
                                        game_To_menuState(38, friend);
                                    } else if (ui.type == 26) {
                                        game_To_menuState(44, vector.elementAt(ui.index));
                                    } else if (ui.type == 27) {
                                        int[] next = (int[]) menu[2];
                                        if (next[ui.index] != 47 && next[ui.index] != 225) {
                                            Friend friend = (Friend) vector.elementAt(ui.index - 2);
                                            if (friend.id == UserInfo.myself.userid) {
                                                MyCanvas.showChatMessage.autoSetMessage("\u4f60\u4e0d\u80fd\u5bf9\u81ea\u5df1\u64cd\u4f5c\uff01",
                                                        16711680);
                                                return;
                                            }
                                            game_To_menuState(49, friend);
                                        } else {
                                            game_To_menuState(next[ui.index], null);
                                        }
                                    } else if (ui.type == 28) {
                                        int[] next = (int[]) menu[2];
                                        if (next[ui.index] != 60 && next[ui.index] != 62) {
                                            UserInfo info = (UserInfo) vector.elementAt(ui.index - 2);
                                            Friend friend = new Friend(info.userid);
                                            friend.username = info.username;
                                            game_To_menuState(61, friend);
                                        } else {
                                            game_To_menuState(next[ui.index], null);
                                        }
                                    } else if (ui.type == 29) {
                                        game_To_menuState(64, vector.elementAt(ui.index));
                                    } else if (ui.type == 30) {
                                        game_To_menuState(234, vector.elementAt(ui.index));
                                    } else if (ui.type == 4) {
                                        Object[] goldMenu = (Object[]) vector.elementAt(ui.index);
                                        byte goldType = (Byte) goldMenu[1];
                                        if (MyCanvas.goldMenuType != goldType) {
                                            Item.goldShopList.removeAllElements();
                                        }
                                        if (MyCanvas.goldMenuType != goldType
                                                || Item.goldShopList.isEmpty()) {
                                            MyCanvas.request(goldMenu[1], 116);
                                            MyCanvas.goldMenuType = goldType;
                                        }
                                        game_To_menuState(73, goldMenu);
                                    }
                                }
                                break dispatch;
                            }
                        }
                        return;
                    }
                    case -4:
                    case 54:
                        ui.m_Key = -4;
                        if (ui.type == 7) {
                            Object[] settings = (Object[]) ((Object[]) ui.object)[0];
                            String[] labels = (String[]) settings[0];
                            int[] ids = (int[]) settings[2];
                            if (!((boolean[]) settings[1])[ui.index]) {
                                if (ids[ui.index] == 114) {
                                    colorType = (byte) ((colorType + 1) % uiColor.length);
                                    labels[ui.index] = labels[ui.index].substring(0, labels[ui.index].indexOf(":")) + ":"
                                            + colorType;
                                    break dispatch;
                                }
                                if (ids[ui.index] == 115) {
                                    qulity = (byte) ((qulity + 1) % qString.length);
                                    labels[ui.index] = qString[qulity];
                                    break dispatch;
                                }
                                if (ids[ui.index] == 116) {
                                    sysSpeed = (byte) ((sysSpeed + 1) % 5);
                                    labels[ui.index] = labels[ui.index].substring(0, labels[ui.index].indexOf(":")) + ":"
                                            + sysSpeed;
                                    break dispatch;
                                }
                                if (ids[ui.index] == 109) {
                                    chatLine = (byte) ((chatLine + 1 + 5) % 5);
                                    labels[ui.index] = labels[ui.index].substring(0, labels[ui.index].indexOf(":")) + ":"
                                            + chatLine;
                                    break dispatch;
                                }
                                if (ui.index < MyCanvas.setSystem.length) {
                                    MyCanvas.setSystem[ui.index] = !MyCanvas.setSystem[ui.index];
                                    String s = MyCanvas.setSystem[ui.index] ? "" : "";
                                    labels[ui.index] = labels[ui.index].substring(0, labels[ui.index].indexOf(":")) + s;
                                }
                                break dispatch;
                            }
                            return;
                        }
                        if (ui.type == 27) {
                            if (MyCanvas.nextIndex > 0) {
                                MyCanvas.guildIndex = MyCanvas.nextIndex;
                                Friend.guildList.removeAllElements();
                                MyCanvas.request(null, 32);
                                ui.index = 0;
                                ui.state = 0;
                            }
                            break dispatch;
                        }
                        if (ui.type == 156) {
                            if (MyCanvas.guildIndex + MyCanvas.guildCount < MyCanvas.nextIndex) {
                                MyCanvas.guildIndex += MyCanvas.guildCount;
                                Friend.guildList.removeAllElements();
                                MyCanvas.request(null, 38);
                                ui.index = 0;
                                ui.state = 0;
                            }
                            break dispatch;
                        }
                        ui.index++;
                        break dispatch;
                    case -3:
                    case 52:
                        ui.m_Key = -3;
                        if (ui.type == 7) {
                            Object[] settings = (Object[]) ((Object[]) ui.object)[0];
                            String[] labels = (String[]) settings[0];
                            int[] ids = (int[]) settings[2];
                            if (!((boolean[]) settings[1])[ui.index]) {
                                if (ids[ui.index] == 114) {
                                    colorType = (byte) ((colorType - 1 + uiColor.length) % uiColor.length);
                                    labels[ui.index] = labels[ui.index].substring(0, labels[ui.index].indexOf(":")) + ":"
                                            + colorType;
                                    break dispatch;
                                }
                                if (ids[ui.index] == 115) {
                                    qulity = (byte) ((qulity - 1 + qString.length) % qString.length);
                                    labels[ui.index] = qString[qulity];
                                    break dispatch;
                                }
                                if (ids[ui.index] == 116) {
                                    sysSpeed = (byte) ((sysSpeed - 1 + 5) % 5);
                                    labels[ui.index] = labels[ui.index].substring(0, labels[ui.index].indexOf(":")) + ":"
                                            + sysSpeed;
                                    break dispatch;
                                }
                                if (ids[ui.index] == 109) {
                                    chatLine = (byte) ((chatLine - 1 + 5) % 5);
                                    labels[ui.index] = labels[ui.index].substring(0, labels[ui.index].indexOf(":")) + ":"
                                            + chatLine;
                                    break dispatch;
                                }
                                if (ui.index < MyCanvas.setSystem.length) {
                                    MyCanvas.setSystem[ui.index] = !MyCanvas.setSystem[ui.index];
                                    String s = MyCanvas.setSystem[ui.index] ? "" : "";
                                    labels[ui.index] = labels[ui.index].substring(0, labels[ui.index].indexOf(":")) + s;
                                }
                                break dispatch;
                            }
                            return;
                        }
                        if (ui.type == 27) {
                            if (MyCanvas.startIndex >= 0) {
                                MyCanvas.guildIndex = MyCanvas.startIndex;
                                Friend.guildList.removeAllElements();
                                MyCanvas.request(null, 32);
                                ui.index = 0;
                                ui.state = 0;
                            }
                            break dispatch;
                        }
                        if (ui.type == 156) {
                            if (MyCanvas.guildIndex - MyCanvas.guildCount >= 0) {
                                MyCanvas.guildIndex -= MyCanvas.guildCount;
                                Friend.guildList.removeAllElements();
                                MyCanvas.request(null, 38);
                                ui.index = 0;
                                ui.state = 0;
                            }
                            break dispatch;
                        }
                        ui.index--;
                        break dispatch;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        ui.index++;
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3
                                || GameUI.gameUi.type != 1 && GameUI.gameUi.type != 3 && GameUI.gameUi.type != 9
                                || ui.index != 0) {
                            ui.index--;
                            break dispatch;
                        }
                        GameUI.gameUi.o_index = 0;
                        return;
                    default:
                        break dispatch;
                    }
                case 5:
                    switch (ui.m_Key) {
                    case -7:
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5:
                    case 53: {
                        String statue = MyCanvas.getStatue();
                        if (!statue.equals("")) {
                            MyCanvas.showChatMessage.autoSetMessage(statue, 16711680);
                            return;
                        }
                        int[][] targets = (int[][]) ((Object[]) ui.object)[1];
                        int target = targets[ui.index][1] * MyCanvas.secenMap.Ios_width + targets[ui.index][0];
                        int dest;
                        if (ui.index >= MyCanvas.secenMap.chuansongPosition.length
                                && FindPath.test(targets[ui.index][1] + 1, targets[ui.index][0] + 1)) {
                            int rowStart = (targets[ui.index][1] + 1) * MyCanvas.secenMap.Ios_width;
                            dest = targets[ui.index][0] + rowStart + 1;
                        } else if (ui.index < MyCanvas.secenMap.chuansongPosition.length
                                && !FindPath.test(targets[ui.index][1], targets[ui.index][0])) {
                            dest = FindPath.getCurrenB(target);
                        } else {
                            dest = target;
                        }
                        if (FindPath.test(dest)) {
                            chioceNpc = true;
                            FindPath.finalID = (short) dest;
                            FindPath.computePath(UserInfo.mysefus.aimN, dest, UserInfo.mysefus.paths);
                        }
                        UserManage.beginAttack = false;
                        game_Back_MenuState();
                        game_Back_MenuState();
                        break dispatch;
                    }
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        ui.index++;
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3 || GameUI.gameUi.type != 274 || ui.index != 0) {
                            ui.index--;
                            break dispatch;
                        }
                        GameUI.gameUi.o_index = 0;
                        return;
                    default:
                        break dispatch;
                    }
                case 8:
                    switch (ui.m_Key) {
                    case -7:
                        game_Back_MenuState();
                        GameFunction.windowsX = 0;
                        GameFunction.windowsY = 0;
                        break dispatch;
                    case -6:
                    case -5:
                    case 53:
                        if (mapRoad[ui.y_Index][ui.x_Index] > 0 && MyCanvas.ishasFlyItem) {
                            MyCanvas.request(new Object[]{new short[]{0, 0, 0}, mapName[ui.y_Index][ui.x_Index]},
                                    84);
                            MyCanvas.ishasFlyItem = false;
                            while (GameUI.gameUi.type != 0) {
                                game_Back_MenuState();
                            }
                        }
                        break dispatch;
                    case -4:
                    case 54:
                        ui.m_Key = -4;
                        ui.x_Index++;
                        break dispatch;
                    case -3:
                    case 52:
                        ui.m_Key = -3;
                        ui.x_Index--;
                        break dispatch;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        ui.y_Index++;
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3 || GameUI.gameUi.type != 274 || ui.y_Index != 0) {
                            ui.y_Index--;
                            break dispatch;
                        }
                        GameUI.gameUi.o_index = 0;
                        return;
                    default:
                        break dispatch;
                    }
                case 10:
                case 11:
                case 13:
                case 18:
                case 21:
                case 35:
                case 47:
                case 103:
                case 123:
                case 124:
                case 135:
                case 139:
                case 151:
                case 152:
                case 157:
                case 163:
                case 183:
                case 189:
                case 191:
                case 192:
                case 196:
                case 197:
                case 201:
                case 208:
                case 216:
                case 225:
                case 233:
                case 236:
                case 237:
                case 243:
                case 245:
                case 246:
                case 301:
                case 302:
                case 312:
                case 313: {
                    ShowMessage message;
                    if (ui.type == 163) {
                        if (ui.s_Index == 0) {
                            message = GameFunction.ChatMessage[chatType];
                        } else if (ui.s_Index != 2) {
                            message = null;
                        } else {
                            message = GameFunction.ChatSingleMessage;
                        }
                    } else if (ui.type != 21 && ui.type != 216 && ui.type != 201 && ui.type != 302) {
                        if (ui.type == 139) {
                            message = GameFunction.InputMessage;
                        } else {
                            message = GameFunction.FullMessage;
                        }
                    } else {
                        message = GameFunction.CutMessage;
                    }
                    switch (ui.m_Key) {
                    case -8:
                        // 删除手机号最后一位
                        if (ui.type == 191 && inputK.size() == 3) {
                            int phoneInput = (Integer) ((Object[]) inputK.elementAt(2))[0];
                            if (message.s_index == phoneInput && GameUI.PhoneNumber.length() > 0) {
                                GameUI.PhoneNumber = GameUI.PhoneNumber.substring(0,
                                        GameUI.PhoneNumber.length() - 1);
                                init_Menu(ui, ui.type);
                            }
                        }
                        break dispatch;
                    case -7:
                        if (ui.type == 163) {
                            Font font = MyCanvas.SQ != 2 ? GameFunction.m_Font : GameFunction.small_Font;
                            GameFunction.ChatSingleMessage.resize(0,
                                    GameFunction.SH - (chatLine + 2) * MyCanvas.FONT_HEIGHT
                                    - MyCanvas.pic_mul * 22, GameFunction.SW - 23, MyCanvas.FONT_HEIGHT * 2,
                                    font);
                            GameFunction.ChatSingleMessage.showRec = false;
                            MyCanvas.startIndex = 0;
                            MyCanvas.nextIndex = 0;
                            MyCanvas.guildIndex = 0;
                            game_Back_MenuState();
                            GameFunction.ChatCutMessage.i_index = 0;
                            GameFunction.ChatCutMessage.clearVector();
                            GameFunction.ChatCutMessage.showTime = 0;
                            GameFunction.chatCutUpgrade = false;
                            return;
                        }
                        if (ui.type == 10) {
                            MyCanvas.fileSave(UserInfo.myself.getProperty().type + 6);
                            game_Back_MenuState();
                        } else if (ui.type != 208 && ui.type != 245 && ui.type != 246) {
                            if (ui.type == 183) {
                                game_Back_MenuState();
                                for (int i = 0; i < chioceNum.length; i++) {
                                    if (chioceNum[i] == 1) {
                                        int wap;
                                        if (i == 0) {
                                            wap = 1;
                                        } else if (i != 1) {
                                            wap = i;
                                        } else {
                                            wap = 0;
                                        }
                                        wap += 10;
                                        MyCanvas.wapType = wap;
                                    }
                                }
                                if (MyCanvas.httpConnector != null) {
                                    MyCanvas.httpConnector.close();
                                    MyCanvas.httpConnector = null;
                                }
                                if (MyCanvas.httpCon != null) {
                                    MyCanvas.httpCon.close();
                                    MyCanvas.httpCon = null;
                                }
                            } else if (ui.type == 243) {
                                initExChange();
                                game_Back_MenuState();
                            } else if (ui.type == 21) {
                                game_Back_MenuState();
                                if (ui.type == 43) {
                                    init_Menu(ui, ui.type);
                                }
                            } else if (ui.type == 191) {
                                game_Back_MenuState();
                                init_Menu(ui, ui.type);
                            } else {
                                game_Back_MenuState();
                            }
                        } else {
                            initSecret();
                            game_Back_MenuState();
                        }
                        message.showRec = true;
                        break dispatch;
                    case -6: {
                        if (ui.type == 163) {
                            ShowMessage chat;
                            if (ui.s_Index == 0) {
                                chat = GameFunction.ChatMessage[chatType];
                            } else if (ui.s_Index == 2) {
                                chat = GameFunction.ChatSingleMessage;
                            } else {
                                if (ui.s_Index == 1) {
                                    return;
                                }
                                chat = null;
                            }
                            GameUI.chatFriend = null;
                            for (int i = 0; i < chat.picVector.size(); i++) {
                                Object[] pic = (Object[]) chat.picVector.elementAt(i);
                                int[] info = (int[]) pic[0];
                                if (chat.y_index == info[1]) {
                                    // 光标停在名字上时取出该玩家
                                    if (chat.x_index == info[2] && info[0] == 7) {
                                        Object[] user = (Object[]) pic[1];
                                        int userId = (Integer) user[0];
                                        Friend friend = new Friend(userId);
                                        friend.username = (String) user[1];
                                        GameUI.chatFriend = friend;
                                    }
                                    chat.t_index = i;
                                    chat.s_index = i;
                                    break;
                                }
                            }
                            if (GameUI.chatFriend == null) {
                                message.getFriend();
                            }
                            Mytext.mytext(0, MyCanvas.mytext);
                            break dispatch;
                        }
                        if (ui.type != 192 && ui.type != 191) {
                            if (ui.type == 139) {
                                int skillUiType = MyCanvas.SQ == 1 ? 134 : 279;
                                if (ui.cl.type == skillUiType) {
                                    if (!publicInputString.equals("")) {
                                        String digit = publicInputString.substring(0, 1);
                                        if (GameFunction.testNum(digit) && !digit.equals("0")) {
                                            int slot = Integer.parseInt(digit);
                                            Skillmemo skillmemo = (Skillmemo) ((Object[]) ui.object)[0];
                                            hotkeyMessage[1][slot - 1] = ""
                                                    + (skillmemo.id + 300) + ">" + skillmemo.name;
                                            hotkeyPicID[1][slot - 1] = skillmemo.id + 300;
                                            hotkeyState[1][slot - 1] = skillmemo.id + 1000;
                                            game_Back_MenuState();
                                            game_Back_MenuState();
                                        }
                                        break dispatch;
                                    }
                                    return;
                                }
                                int[] request = (int[]) ((Object[]) ui.object)[0];
                                MyCanvas.request(new Object[]{new Integer(request[0]), publicInputString},
                                        request[1]);
                                break dispatch;
                            }
                            if (ui.type == 197) {
                                if (SerialNumber.length() != 0 && CardPassword.length() != 0) {
                                    Object[] object = (Object[]) ui.object;
                                    int chosen = -1;
                                    for (int i = 0; i < chioceNum.length; i++) {
                                        if (chioceNum[i] == 1) {
                                            chosen = i;
                                            break;
                                        }
                                    }
                                    if (chosen >= 0 && chosen <= chioceMoney.length - 1) {
                                        int money = chioceMoney[chosen];
                                        if (money != 0) {
                                            Object[] params = new Object[5];
                                            params[0] = object[0];
                                            params[1] = UserInfo.loginName;
                                            params[2] = SerialNumber;
                                            params[3] = CardPassword;
                                            params[4] = new Integer(money);
                                            MyCanvas.request(params, 114);
                                            break dispatch;
                                        }
                                    }
                                    return;
                                }
                                return;
                            }
                            if (ui.type == 301) {
                                if (SerialNumber.length() != 0) {
                                    Object[] object = (Object[]) ui.object;
                                    Object[] params = new Object[5];
                                    params[0] = object[0];
                                    params[1] = UserInfo.loginName;
                                    params[2] = SerialNumber;
                                    params[3] = SerialNumber;
                                    params[4] = new Integer(0);
                                    MyCanvas.request(params, 114);
                                    break dispatch;
                                }
                                return;
                            }
                            if (ui.type == 10) {
                                MyCanvas.fileSave(UserInfo.myself.getProperty().type + 6);
                                game_Back_MenuState();
                                break dispatch;
                            }
                            if (ui.type == 152) {
                                if (BBSTitle.length() != 0 && BBSString.length() != 0) {
                                    String s = Mytext.setString(BBSString, 50);
                                    MyCanvas.request(new Object[]{ui.object, BBSTitle, s}, 132);
                                    game_Back_MenuState();
                                    game_Back_MenuState();
                                    break dispatch;
                                }
                                return;
                            }
                            if (ui.type == 208) {
                                if (!orSecret.equals(UserInfo.passWord)) {
                                    MyCanvas.messageVectorADD(-1, 1,
                                            "\u65e7\u5bc6\u7801\u4e0d\u6b63\u786e\uff01", -1);
                                    return;
                                }
                                if (newSecret1.length() >= 4 && newSecret2.length() >= 4) {
                                    if (!newSecret1.equals(newSecret2)) {
                                        MyCanvas.messageVectorADD(-1, 1,
                                                "\u4e24\u6b21\u8f93\u5165\u5bc6\u7801\u4e0d\u76f8\u540c\uff01",
                                                -1);
                                        return;
                                    }
                                    MyCanvas.request(new Object[]{orSecret, newSecret1,
                                            new Byte((byte) 3)}, 80);
                                    game_Back_MenuState();
                                    initSecret();
                                    break dispatch;
                                }
                                MyCanvas.messageVectorADD(-1, 1,
                                        "\u65b0\u5bc6\u7801\u957f\u5ea6\u81f3\u5c11\u8981\u56db\u4f4d\uff01",
                                        -1);
                                return;
                            }
                            if (ui.type == 245) {
                                if (newSecret1.length() >= 4 && newSecret2.length() >= 4) {
                                    if (!newSecret1.equals(newSecret2)) {
                                        MyCanvas.messageVectorADD(-1, 1,
                                                "\u4e24\u6b21\u8f93\u5165\u5bc6\u7801\u4e0d\u76f8\u540c\uff01",
                                                -1);
                                        return;
                                    }
                                    MyCanvas.request(new Object[]{orSecret, newSecret1,
                                            new Byte((byte) 1)}, 80);
                                    game_Back_MenuState();
                                    initSecret();
                                    break dispatch;
                                }
                                MyCanvas.messageVectorADD(-1, 1,
                                        "\u65b0\u5bc6\u7801\u957f\u5ea6\u81f3\u5c11\u8981\u56db\u4f4d\uff01",
                                        -1);
                                return;
                            }
                            if (ui.type == 246) {
                                MyCanvas.request(new Object[]{"", orSecret, new Byte((byte) 2)}, 80);
                                game_Back_MenuState();
                                initSecret();
                                break dispatch;
                            }
                            if (ui.type == 183) {
                                game_Back_MenuState();
                                for (int i = 0; i < chioceNum.length; i++) {
                                    if (chioceNum[i] == 1) {
                                        int wap;
                                        if (i == 0) {
                                            wap = 1;
                                        } else if (i == 1) {
                                            wap = 0;
                                        } else {
                                            wap = i;
                                        }
                                        wap += 10;
                                        MyCanvas.wapType = wap;
                                    }
                                }
                                if (MyCanvas.httpConnector != null) {
                                    MyCanvas.httpConnector.close();
                                    MyCanvas.httpConnector = null;
                                }
                                if (MyCanvas.httpCon != null) {
                                    MyCanvas.httpCon.close();
                                    MyCanvas.httpCon = null;
                                }
                            }
                            break dispatch;
                        }
                        if (loginName.length() >= 4 && password.length() >= 4) {
                            if (ui.type == 192) {
                                UserInfo.myself.userid = 0;
                                Manage manage = new Manage();
                                manage.object = new String[]{loginName, password, "", ""};
                                if (MyCanvas.httpCon == null) {
                                    MyCanvas.httpCon = new HttpConnector(new Manage(),
                                            MyCanvas.flashUrl);
                                }
                                MyCanvas.httpCon.asyncRequest(manage, 2053);
                                break dispatch;
                            }
                            if (ui.type == 191) {
                                UserInfo.myself.userid = 0;
                                String phone;
                                if (MyCanvas.getPhone) {
                                    phone = PhoneNumber;
                                } else {
                                    phone = "";
                                }
                                if (phone.length() == 11 && Integer.parseInt(phone.substring(0, 1), 10) == 1
                                        && Integer.parseInt(phone.substring(0, 2), 10) >= 12) {
                                    Manage manage = new Manage();
                                    manage.object = new String[]{loginName, password, phone, ""};
                                    if (MyCanvas.httpCon != null) {
                                        MyCanvas.httpCon.close();
                                    }
                                    MyCanvas.httpCon = new HttpConnector(manage, MyCanvas.flashUrl);
                                    MyCanvas.httpCon.asyncRequest(manage, 2054);
                                } else {
                                    MyCanvas.messageVectorADD(-1, 1,
                                            "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801\uff01",
                                            -1);
                                }
                            }
                            break dispatch;
                        }
                        MyCanvas.messageVectorADD(-1, 1,
                                "\u7528\u6237\u540d\u548c\u5bc6\u7801\u957f\u5ea6\u81f3\u5c11\u8981\u56db\u4f4d\uff01",
                                -1);
                        break dispatch;
                    }
                    case -5:
                        if (ui.type == 151) {
                            game_To_menuState(155, ui.object);
                            break dispatch;
                        }
                        if (ui.type == 163) {
                            if (ui.s_Index == 0) {
                                if (chatType == secretChat && message.picVector.isEmpty()) {
                                    game_To_menuState(174, null);
                                    break dispatch;
                                }
                                eventMessage(message);
                                break dispatch;
                            }
                            if (ui.s_Index == 2) {
                                eventMessage(message);
                                break dispatch;
                            }
                            if (ui.s_Index == 1) {
                                chioceChanel(ui.x_Index, false);
                            }
                            break dispatch;
                        }
                        if (ui.type != 21) {
                            eventMessage(message);
                        }
                        break dispatch;
                    case -4:
                        if (ui.type == 163) {
                            if (ui.s_Index == 1) {
                                ui.x_Index++;
                                chioceChanel(ui.x_Index, false);
                                break dispatch;
                            }
                            if (ui.s_Index != 0 && ui.s_Index != 2) {
                                break dispatch;
                            }
                            message.pageRight();
                            break dispatch;
                        }
                        message.pageRight();
                        break dispatch;
                    case -3:
                        if (ui.type == 163) {
                            if (ui.s_Index == 1) {
                                ui.x_Index--;
                                chioceChanel(ui.x_Index, false);
                                break dispatch;
                            }
                            if (ui.s_Index != 0 && ui.s_Index != 2) {
                                break dispatch;
                            }
                            message.pageLeft();
                            break dispatch;
                        }
                        if (ui.type == 191) {
                            if (inputK.size() == 3) {
                                int phoneInput = (Integer) ((Object[]) inputK.elementAt(2))[0];
                                if (message.s_index == phoneInput && GameUI.PhoneNumber.length() > 0) {
                                    GameUI.PhoneNumber = GameUI.PhoneNumber.substring(0,
                                            GameUI.PhoneNumber.length() - 1);
                                    init_Menu(ui, ui.type);
                                }
                            }
                            break dispatch;
                        }
                        message.pageLeft();
                        break dispatch;
                    case -2:
                        if (ui.type == 163) {
                            if (ui.s_Index == 1) {
                                ui.s_Index = 2;
                                break dispatch;
                            }
                            if (ui.s_Index == 2) {
                                ShowMessage chat = GameFunction.ChatSingleMessage;
                                if (!chat.messageVector.isEmpty()
                                        && chat.y_index != chat.messageVector.size() - 1) {
                                    chat.pageDown();
                                    break dispatch;
                                }
                                ui.s_Index = 0;
                                GameFunction.ChatMessage[chatType].pageDown();
                                break dispatch;
                            }
                            if (ui.s_Index == 0) {
                                GameFunction.ChatMessage[chatType].pageDown();
                            }
                            break dispatch;
                        }
                        message.pageDown();
                        break dispatch;
                    case -1:
                        if (ui.type == 163) {
                            if (ui.s_Index == 0) {
                                ShowMessage chat = GameFunction.ChatMessage[chatType];
                                if (!chat.messageVector.isEmpty() && chat.y_index != 0) {
                                    chat.pageUp();
                                    break dispatch;
                                }
                                ui.s_Index = 2;
                                GameFunction.ChatSingleMessage.pageUp();
                                break dispatch;
                            }
                            if (ui.s_Index == 2) {
                                ShowMessage chat = GameFunction.ChatSingleMessage;
                                if (!chat.messageVector.isEmpty() && chat.y_index != 0) {
                                    chat.pageUp();
                                    break dispatch;
                                }
                                ui.s_Index = 1;
                                break dispatch;
                            }
                            if (ui.s_Index == 1) {
                                ShowMessage chat = GameFunction.ChatMessage[chatType];
                                ui.s_Index = 0;
                                chat.pageUp();
                            }
                            break dispatch;
                        }
                        message.pageUp();
                        break dispatch;
                    case 42:
                        if (ui.type == 163) {
                            ShowMessage chat;
                            if (ui.s_Index == 0) {
                                chat = GameFunction.ChatMessage[chatType];
                            } else if (ui.s_Index == 2) {
                                chat = GameFunction.ChatSingleMessage;
                            } else {
                                if (ui.s_Index == 1) {
                                    return;
                                }
                                chat = null;
                            }
                            GameUI.chatFriend = null;
                            for (int i = 0; i < chat.picVector.size(); i++) {
                                Object[] pic = (Object[]) chat.picVector.elementAt(i);
                                int[] info = (int[]) pic[0];
                                if (chat.y_index == info[1]) {
                                    if (chat.x_index == info[2] && info[0] == 7) {
                                        Object[] user = (Object[]) pic[1];
                                        int userId = (Integer) user[0];
                                        Friend friend = new Friend(userId);
                                        friend.username = (String) user[1];
                                        GameUI.chatFriend = friend;
                                    }
                                    chat.t_index = i;
                                    chat.s_index = i;
                                    break;
                                }
                            }
                            if (GameUI.chatFriend == null) {
                                chat.getFriend();
                            }
                            Mytext.mytext(0, MyCanvas.mytext);
                        }
                        break dispatch;
                    case 48:
                    case 49:
                    case 50:
                    case 51:
                    case 52:
                    case 53:
                    case 54:
                    case 55:
                    case 56:
                    case 57:
                        if (ui.type == 163) {
                            if (ui.m_Key - 49 <= GameFunction.chatUpgrade.length - 1) {
                                ui.x_Index = ui.m_Key - 49;
                                chioceChanel(ui.x_Index, false);
                            }
                            break dispatch;
                        }
                        if (ui.type == 157) {
                            Message question = (Message) ui.object;
                            ui.index = (byte) (ui.m_Key - 48);
                            if (ui.index <= question.smax && ui.index > 0) {
                                MyCanvas.request(new int[]{question.itemid, question.id, ui.index}, 135);
                                game_Back_MenuState();
                                message.initMessage("");
                            }
                            break dispatch;
                        }
                        if (ui.type == 139) {
                            if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                if (ui.cl.type == 134) {
                                    publicInputString = ui.m_Key - 48 + "";
                                } else {
                                    publicInputString = publicInputString + (ui.m_Key - 48);
                                }
                            } else if (ui.cl.type == 279) {
                                publicInputString = ui.m_Key - 48 + "";
                            } else {
                                publicInputString = publicInputString + (ui.m_Key - 48);
                            }
                            init_Menu(ui, ui.type);
                            break dispatch;
                        }
                        if (ui.type == 191) {
                            if (inputK.size() == 3) {
                                int phoneInput = (Integer) ((Object[]) inputK.elementAt(2))[0];
                                if (message.s_index == phoneInput && GameUI.PhoneNumber.length() < 11) {
                                    GameUI.PhoneNumber = GameUI.PhoneNumber + (ui.m_Key - 48);
                                    init_Menu(ui, ui.type);
                                }
                            }
                            break dispatch;
                        }
                        switch (ui.m_Key) {
                        case 50:
                            ui.m_Key = -1;
                            message.pageUp();
                            break dispatch;
                        case 52:
                            ui.m_Key = -3;
                            message.pageLeft();
                            break dispatch;
                        case 53:
                            eventMessage(message);
                            break dispatch;
                        case 54:
                            ui.m_Key = -4;
                            message.pageRight();
                            break dispatch;
                        case 56:
                            ui.m_Key = -2;
                            message.pageDown();
                            break dispatch;
                        default:
                            break dispatch;
                        }
                    default:
                        break dispatch;
                    }
                }
                case 14:
                case 42:
                case 198:
                case 296:
                    switch (ui.m_Key) {
                    case -7:
                        if (ui.type == 198) {
                            Mytext gameObject = (Mytext) UiManage.gameObject;
                            ((Tribe) Tribe.getInstance()).setCurrent(gameObject);
                        }
                        game_Back_MenuState();
                        if (netRequest.size() > 0) {
                            MyCanvas.request(null, 47);
                            if (UserInfo.eq[0] == null) {
                                UserInfo.myself.armpic = 0;
                                UserInfo.myself.qlevel = 0;
                                UserManage.initArmpic(UserInfo.mysefus, UserInfo.myself.armpic,
                                        UserInfo.myself.qlevel, UserInfo.myself.hlevel,
                                        UserInfo.myself.isOnHorse);
                                break dispatch;
                            }
                            if (UserInfo.eq[0].name.indexOf("") != -1) {
                                UserInfo.myself.qlevel = 4;
                            } else if (UserInfo.eq[0].name.indexOf("") != -1) {
                                UserInfo.myself.qlevel = 5;
                            } else if (UserInfo.eq[0].name.indexOf("") != -1) {
                                UserInfo.myself.qlevel = 6;
                            } else {
                                UserInfo.myself.qlevel = 0;
                            }
                            UserInfo.myself.armpic = UserInfo.eq[0].icon;
                            UserManage.initArmpic(UserInfo.mysefus, UserInfo.myself.armpic,
                                    UserInfo.myself.qlevel, UserInfo.myself.hlevel, UserInfo.myself.isOnHorse);
                            break dispatch;
                        }
                        MyCanvas.notFlash = false;
                        break dispatch;
                    case -6:
                    case -5:
                        if (ui.type == 198) {
                            if (ui.index < Item.packV.size()) {
                                Mytext gameObject = (Mytext) UiManage.gameObject;
                                String s = gameObject.text.getString() + "[" + ui.index + "]";
                                if (s.length() <= gameObject.text.getMaxSize()) {
                                    gameObject.text.setString(s);
                                }
                                ((Tribe) Tribe.getInstance()).setCurrent(gameObject);
                                game_Back_MenuState();
                            }
                            break dispatch;
                        }
                        if (ui.type != 42 && ui.type != 296) {
                            if (ui.type == 14) {
                                if (ui.s_Index == 0) {
                                    if (ui.index < Item.packV.size()) {
                                        GamePack pack = (GamePack) Item.packV.elementAt(ui.index);
                                        if (pack != null) {
                                            int kind = pack.item.kind & 0xff;
                                            if (kind == 1) {
                                                ui.s_Index = 2;
                                            } else if (kind >= 2 && kind <= 5 || kind >= 13 && kind <= 17) {
                                                ui.s_Index = 3;
                                            } else if (kind >= 41 && kind <= 128) {
                                                ui.s_Index = 4;
                                            } else {
                                                ui.s_Index = 2;
                                            }
                                        }
                                        if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                            GameUI.gameUi = creatUi(GameUI.gameUi, GameUI.gameUi.object, 20);
                                            init_Menu(GameUI.gameUi, 20);
                                            GameUI.gameUi.s_Index = GameUI.gameUi.cl.s_Index;
                                            GameUI.gameUi.cl.s_Index = 0;
                                        } else {
                                            GameUI.gameUi = creatUi(GameUI.gameUi,
                                                    new Object[]{pack, new Integer(20)}, 278);
                                            GameUI.gameUi.s_Index = ui.s_Index;
                                            init_Menu(GameUI.gameUi, GameUI.gameUi.type);
                                            ui.s_Index = 0;
                                        }
                                    }
                                } else if (ui.s_Index == 1 && UserInfo.eq[ui.y_Index] != null) {
                                    ui.s_Index = 5;
                                    if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                        GameUI.gameUi = creatUi(GameUI.gameUi, GameUI.gameUi.object, 20);
                                        init_Menu(GameUI.gameUi, 20);
                                        GameUI.gameUi.s_Index = GameUI.gameUi.cl.s_Index;
                                        GameUI.gameUi.cl.s_Index = 1;
                                    } else {
                                        GamePack pack = new GamePack();
                                        pack.item = UserInfo.eq[ui.y_Index];
                                        GameUI.gameUi = creatUi(GameUI.gameUi,
                                                new Object[]{pack, new Integer(20)}, 278);
                                        GameUI.gameUi.s_Index = ui.s_Index;
                                        init_Menu(GameUI.gameUi, GameUI.gameUi.type);
                                        ui.s_Index = 1;
                                    }
                                }
                            }
                            break dispatch;
                        }
                        if (ui.index < Item.packV.size()) {
                            GamePack pack = null;
                            if (ui.index < Item.packV.size()) {
                                pack = (GamePack) Item.packV.elementAt(ui.index);
                            }
                            GameFunction.tempack = new GamePack();
                            GameFunction.tempack.item = pack.item;
                            if (ui.cl.type == 243) {
                                game_To_menuState(244, pack);
                            } else {
                                game_To_menuState(43, pack);
                            }
                        }
                        break dispatch;
                    case -4:
                    case 54:
                        ui.m_Key = -4;
                        if (ui.s_Index == 0) {
                            ui.index++;
                            break dispatch;
                        }
                        if (ui.s_Index == 1) {
                            ui.y_Index++;
                        }
                        break dispatch;
                    case -3:
                    case 52:
                        ui.m_Key = -3;
                        if (ui.s_Index == 0) {
                            ui.index--;
                            break dispatch;
                        }
                        if (ui.s_Index == 1) {
                            ui.y_Index--;
                            if (ui.y_Index < 0) {
                                ui.s_Index = 0;
                            }
                        }
                        break dispatch;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        if (ui.s_Index == 0) {
                            ui.index += GameFunction.packageW;
                            break dispatch;
                        }
                        if (ui.s_Index == 1) {
                            ui.index = 0;
                            ui.s_Index = 0;
                        }
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        if (ui.s_Index == 0) {
                            ui.index -= GameFunction.packageW;
                            if (ui.type == 14 && ui.index < 0) {
                                ui.s_Index = 1;
                            }
                            break dispatch;
                        }
                        if (ui.s_Index == 1 && ui.type == 14 && (MyCanvas.SQ == 2 || MyCanvas.SQ == 3)
                                && GameUI.gameUi.type == 277) {
                            GameUI.gameUi.o_index = 0;
                            return;
                        }
                        break dispatch;
                    default:
                        break dispatch;
                    }
                case 15:
                    switch (ui.m_Key) {
                    case -7:
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5:
                    case 53: {
                        UserInfo myself = UserInfo.myself;
                        if (ui.s_Index == 1) {
                            if (myself.getProperty().type < 2) {
                                MyCanvas.messageVectorADD(-1, 1,
                                        "\u9009\u62e9\u95e8\u6d3e\u540e\u624d\u80fd\u8fdb\u884c\u6b64\u64cd\u4f5c\uff01",
                                        -1);
                                return;
                            }
                            GameFunction.addPointMessage.i_index = 0;
                            GameFunction.addPointMessage.y_index = 0;
                            if (myself.getProperty().property[5] <= 0
                                    || myself.getProperty().property[5] == -UserInfo.qianneng) {
                                return;
                            }
                            if (ui.y_Index == 0) {
                                if (UserInfo.liliang >= 127) {
                                    return;
                                }
                                UserInfo.liliang++;
                                UserInfo.qianneng--;
                                break dispatch;
                            }
                            if (ui.y_Index == 1) {
                                if (UserInfo.gengu >= 127) {
                                    return;
                                }
                                UserInfo.gengu++;
                                UserInfo.qianneng--;
                                break dispatch;
                            }
                            if (ui.y_Index == 2) {
                                if (UserInfo.tipo >= 127) {
                                    return;
                                }
                                UserInfo.tipo++;
                                UserInfo.qianneng--;
                                break dispatch;
                            }
                            if (ui.y_Index == 3) {
                                if (UserInfo.huixin >= 127) {
                                    return;
                                }
                                UserInfo.huixin++;
                                UserInfo.qianneng--;
                                break dispatch;
                            }
                            if (ui.y_Index != 4) {
                                break dispatch;
                            }
                            if (UserInfo.shenfa >= 127) {
                                return;
                            }
                            UserInfo.shenfa++;
                            UserInfo.qianneng--;
                            break dispatch;
                        }
                        if (ui.s_Index != 2) {
                            break dispatch;
                        }
                        if (UserInfo.qianneng == 0) {
                            return;
                        }
                        MyCanvas.request(new int[]{UserInfo.liliang, UserInfo.gengu, UserInfo.tipo,
                                UserInfo.huixin, UserInfo.shenfa}, 123);
                        break dispatch;
                    }
                    case -4:
                    case 54:
                        ui.m_Key = -4;
                        if (ui.s_Index != 1) {
                            break dispatch;
                        }
                        ui.y_Index++;
                        break dispatch;
                    case -3:
                    case 52:
                        ui.m_Key = -3;
                        if (ui.s_Index != 1) {
                            break dispatch;
                        }
                        ui.y_Index--;
                        break dispatch;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        if (ui.s_Index == 0) {
                            if (GameFunction.addPointMessage.y_index
                                    == GameFunction.addPointMessage.messageVector.size() - 1) {
                                GameFunction.addPointMessage.i_index = 0;
                                GameFunction.addPointMessage.y_index = 0;
                                ui.s_Index = 1;
                                break dispatch;
                            }
                            GameFunction.addPointMessage.pageDown();
                            break dispatch;
                        }
                        if (ui.s_Index != 1) {
                            break dispatch;
                        }
                        ui.y_Index += 2;
                        if (ui.y_Index <= 4) {
                            break dispatch;
                        }
                        ui.y_Index -= 2;
                        ui.s_Index = 2;
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        if (ui.s_Index == 0) {
                            GameFunction.addPointMessage.pageUp();
                            break dispatch;
                        }
                        if (ui.s_Index == 2) {
                            ui.s_Index--;
                            break dispatch;
                        }
                        if (ui.s_Index != 1) {
                            break dispatch;
                        }
                        if (ui.y_Index == 0) {
                            ui.s_Index = 0;
                            break dispatch;
                        }
                        ui.y_Index -= 2;
                        break dispatch;
                    default:
                        break dispatch;
                    }
                case 16:
                    if (ui.m_Key == -7) {
                        MyCanvas.fileSave(UserInfo.myself.getProperty().type + 6);
                        game_Back_MenuState();
                        GameFunction.windowsX = 0;
                        GameFunction.windowsY = 0;
                    }
                    if (!Skillmemo.skillList.isEmpty() && ui.s_Index >= 0
                            && ui.s_Index <= Skillmemo.skillList.size() - 1) {
                        Skillmemo skillmemo = (Skillmemo) Skillmemo.skillList.elementAt(ui.s_Index);
                        switch (ui.m_Key) {
                        case -6:
                        case -5:
                        case 53: {
                            ui.windowString[1] = "";
                            Skillmemo skillmemo1 = (Skillmemo) Skillmemo.skillList.elementAt(ui.s_Index);
                            if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                game_To_menuState(134, skillmemo1);
                                break dispatch;
                            }
                            game_To_menuState(279, new Object[]{skillmemo1, new Integer(134)});
                            break dispatch;
                        }
                        case -4:
                        case 54:
                            ui.m_Key = -4;
                            ui.s_Index++;
                            break dispatch;
                        case -3:
                        case 52:
                            ui.m_Key = -3;
                            ui.s_Index--;
                            break dispatch;
                        case -2:
                        case 56:
                            ui.m_Key = -2;
                            // 跳到下一层的技能
                            for (int i = ui.s_Index + 1; i < Skillmemo.skillList.size(); i++) {
                                if (((Skillmemo) Skillmemo.skillList.elementAt(i)).lastId == skillmemo.id) {
                                    ui.s_Index = i;
                                    break;
                                }
                            }
                            break dispatch;
                        case -1:
                        case 50:
                            ui.m_Key = -1;
                            if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3 || ui.s_Index != 0) {
                                for (int i = ui.s_Index - 1; i >= 0; i--) {
                                    if (((Skillmemo) Skillmemo.skillList.elementAt(i)).id == skillmemo.lastId) {
                                        ui.s_Index = i;
                                        break;
                                    }
                                }
                                break dispatch;
                            }
                            GameUI.gameUi.o_index = 0;
                            return;
                        default:
                            break dispatch;
                        }
                    }
                    return;
                case 19:
                    switch (ui.m_Key) {
                    case -7:
                        game_Back_MenuState();
                        break dispatch;
                    case -6: {
                        UserInfo info = UserInfo.userInfomation(((Friend) ui.object).id);
                        MyCanvas.httpConnector.asyncRequest(info, 6);
                        break dispatch;
                    }
                    case -5:
                    case 53:
                        if (ui.s_Index == 1) {
                            UserInfo info = UserInfo.userInfomation(((Friend) ui.object).id);
                            Item[] items = new Item[8];
                            Prop property = info.getProperty();
                            for (int i = 0; i < items.length; i++) {
                                items[i] = Item.getItem(property.equipment[i]);
                            }
                            if (items[ui.x_Index] != null) {
                                game_To_menuState(21, items[ui.x_Index]);
                            }
                            break dispatch;
                        }
                        if (ui.s_Index == 0) {
                            eventMessage(GameFunction.addPointMessage);
                        }
                        break dispatch;
                    case -4:
                    case 54:
                        ui.m_Key = -4;
                        if (ui.s_Index == 1) {
                            ui.x_Index++;
                        }
                        break dispatch;
                    case -3:
                    case 52:
                        ui.m_Key = -3;
                        if (ui.s_Index == 1) {
                            ui.x_Index--;
                        }
                        break dispatch;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        if (ui.s_Index == 0) {
                            if (GameFunction.addPointMessage.y_index
                                    == GameFunction.addPointMessage.messageVector.size() - 1) {
                                ui.s_Index = 1;
                            } else {
                                GameFunction.addPointMessage.pageDown();
                            }
                        }
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        if (ui.s_Index == 0) {
                            GameFunction.addPointMessage.pageUp();
                            break dispatch;
                        }
                        if (ui.s_Index == 1) {
                            ui.s_Index--;
                        }
                        break dispatch;
                    default:
                        break dispatch;
                    }
                case 20:
                case 40:
                case 74:
                case 92:
                case 99:
                case 127:
                case 142:
                case 150:
                case 155:
                case 159:
                case 323: {
                    Object[] object = (Object[]) ui.object;
                    Object[] menu = (Object[]) object[0];
                    boolean[] disabled = (boolean[]) menu[1];
                    int[] keys = (int[]) menu[2];
                    int[] next = (int[]) menu[3];
                    // 数字键直接选中对应菜单项
                    for (int i = 0; i < keys.length; i++) {
                        if (ui.m_Key == keys[i]) {
                            ui.m_Key = -5;
                            ui.index = i;
                            break;
                        }
                    }
                    switch (ui.m_Key) {
                    case -7:
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5:
                        if (!disabled[ui.index]) {
                            if (ui.type == 40) {
                                GamePack pack = (GamePack) object[1];
                                if (GameUI.gameUi.cl.s_Index == 1) {
                                    if (next[ui.index] == 41) {
                                        GameFunction.tempack = new GamePack();
                                        GameFunction.tempack.item = pack.item;
                                        game_To_menuState(41, pack);
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 21) {
                                        game_To_menuState(21, pack.item);
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 175) {
                                        game_Back_MenuState();
                                        init_Menu(ui, ui.type);
                                    }
                                    break dispatch;
                                }
                                if (GameUI.gameUi.cl.s_Index == 0 && next[ui.index] == 21) {
                                    game_To_menuState(21, pack.item);
                                }
                                break dispatch;
                            }
                            if (ui.type == 74) {
                                GamePack pack = (GamePack) object[1];
                                int area;
                                if (GameUI.gameUi.cl.type == 277) {
                                    area = 0;
                                } else {
                                    area = GameUI.gameUi.cl.s_Index;
                                }
                                if (area == 1) {
                                    if (next[ui.index] == 41) {
                                        MyCanvas.request(new int[]{3, 0, pack.item.id}, 119);
                                        game_Back_MenuState();
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 89) {
                                        game_To_menuState(89, null);
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 88) {
                                        game_To_menuState(88, null);
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 6) {
                                        game_To_menuState(6, null);
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 86) {
                                        game_To_menuState(21, pack.item);
                                    }
                                    break dispatch;
                                }
                                if (area == 0) {
                                    if (next[ui.index] == 77) {
                                        MyCanvas.request(new int[]{1, pack.item.id}, 117);
                                    } else if (next[ui.index] == 90) {
                                        MyCanvas.request(new int[]{2, pack.item.id}, 117);
                                    } else if (next[ui.index] == 86) {
                                        game_To_menuState(21, pack.item);
                                    } else if (next[ui.index] == 6) {
                                        game_To_menuState(6, null);
                                    } else if (next[ui.index] == 81) {
                                        if (Item.myshoplist.isEmpty()) {
                                            MyCanvas.request(new int[]{}, 52);
                                        }
                                        game_To_menuState(91, null);
                                    } else if (next[ui.index] == 82) {
                                        MyCanvas.httpConnector.queueRequest(new Npc(), 50);
                                        game_To_menuState(95, null);
                                    } else if (next[ui.index] == 85) {
                                        UserManage.autoAttack = !UserManage.autoAttack;
                                        MyCanvas.fileSave(4);
                                        game_Back_MenuState();
                                    } else if (next[ui.index] == 83) {
                                        MyCanvas.ishasFlyItem = true;
                                        game_To_menuState(8, null);
                                    }
                                }
                                break dispatch;
                            }
                            if (ui.type != 92 && ui.type != 99) {
                                if (ui.type == 127) {
                                    if (next[ui.index] == 131) {
                                        MyCanvas.messageVectorADD(1114, next[ui.index],
                                                "\u4ea4\u6613\u5e02\u573a\u8d2d\u4e70\u7684\u91d1\u5e01\u4e3a\u7ed1\u5b9a\u91d1\u5e01\uff0c\u662f\u5426\u8981\u8d2d\u4e70\uff1f",
                                                1);
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 132) {
                                        GameFunction.tempack = new GamePack();
                                        GameFunction.tempack.item = new Item();
                                        GameFunction.tempack.item.kind = (byte) (next[ui.index] - 131);
                                        GameFunction.tempack.item.price = 0;
                                        GameFunction.tempack.count = 1;
                                        game_To_menuState(next[ui.index], object[1]);
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 128) {
                                        game_To_menuState(next[ui.index], null);
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 129) {
                                        MyCanvas.request(null, 111);
                                        game_Back_MenuState();
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 130) {
                                        if (object[1] == null) {
                                            return;
                                        }
                                        int[] order = (int[]) object[1];
                                        MyCanvas.request(new Integer(order[0]), 112);
                                        game_Back_MenuState();
                                    }
                                    break dispatch;
                                }
                                if (ui.type == 323) {
                                    Object[] row = (Object[]) object[1];
                                    if (next[ui.index] == 135) {
                                        GameFunction.FullMessage.initMessage((String) row[1]);
                                        game_To_menuState(next[ui.index], null);
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 322) {
                                        MyCanvas.isend = true;
                                        MyCanvas.request(new int[]{0, (Integer) row[0], 2}, 162);
                                    }
                                    break dispatch;
                                }
                                if (ui.type == 142) {
                                    Message message = (Message) object[1];
                                    if (next[ui.index] == 135) {
                                        GameFunction.FullMessage.initMessage(message.message);
                                        game_To_menuState(next[ui.index], null);
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 143) {
                                        MyCanvas.request(new int[]{3, message.id}, 117);
                                    }
                                    break dispatch;
                                }
                                if (ui.type == 150) {
                                    Object[] board = (Object[]) object[1];
                                    Message message = null;
                                    if (board[0] != null) {
                                        message = (Message) board[0];
                                    }
                                    if (next[ui.index] == 151) {
                                        GameFunction.FullMessage.initMessage(message.message);
                                        game_To_menuState(151, message);
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 152) {
                                        game_To_menuState(152, board[1]);
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 153) {
                                        MyCanvas.request(new Object[]{new Integer(-1), "", ""}, 132);
                                        game_Back_MenuState();
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 154) {
                                        MyCanvas.request(new Object[]{new Integer(-2), "", ""}, 132);
                                        game_Back_MenuState();
                                    }
                                    break dispatch;
                                }
                                if (ui.type == 155) {
                                    Message message = (Message) object[1];
                                    Friend friend = new Friend(message.id);
                                    int space = message.message.indexOf(" ");
                                    if (space > -1) {
                                        friend.username = message.message.substring(0, space);
                                    } else {
                                        friend.username = "";
                                    }
                                    chatFriend = friend;
                                    game_To_menuState(next[ui.index], friend);
                                    break dispatch;
                                }
                                if (ui.type == 159) {
                                    int boxType = (Integer) GameUI.gameUi.cl.object;
                                    int limit = 5;
                                    if (boxType >= 8 && boxType < 12 || boxType == 3) {
                                        limit = 1;
                                    }
                                    GamePack pack = (GamePack) object[1];
                                    if (next[ui.index] == 160) {
                                        if (GameUI.gameUi.cl.y_Index >= limit) {
                                            GameUI.gameUi.cl.y_Index = limit - 1;
                                        }
                                        box_item[GameUI.gameUi.cl.y_Index] = pack.item;
                                        GameUI.gameUi.cl.y_Index++;
                                        game_Back_MenuState();
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 161) {
                                        box_item = new Item[5];
                                        GameUI.gameUi.cl.y_Index = 0;
                                        game_Back_MenuState();
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 162) {
                                        if (GameUI.gameUi.cl.y_Index >= 1) {
                                            if (boxType == 3) {
                                                game_To_menuState(219, null);
                                            } else {
                                                int[] requests = new int[6];
                                                requests[0] = boxType;
                                                for (int i = 0; i < 5; i++) {
                                                    if (box_item[i] == null) {
                                                        requests[i + 1] = 0;
                                                    } else {
                                                        requests[i + 1] = box_item[i].id;
                                                    }
                                                }
                                                MyCanvas.request(requests, 129);
                                                if (boxType != 0) {
                                                    GameUI.gameUi.cl.y_Index = 0;
                                                    box_item = new Item[5];
                                                }
                                                game_Back_MenuState();
                                            }
                                        }
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 21) {
                                        game_To_menuState(next[ui.index], pack.item);
                                    }
                                    break dispatch;
                                }
                                if (ui.type == 20) {
                                    if (ui.s_Index != 5) {
                                        int index;
                                        if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                            index = ui.cl.index;
                                        } else {
                                            index = MyCanvas.optionUi.index;
                                        }
                                        if (index < Item.packV.size()) {
                                            GamePack pack = (GamePack) Item.packV.elementAt(index);
                                            switch (ui.s_Index) {
                                            case 2:
                                                if (next[ui.index] == 21) {
                                                    game_To_menuState(21, pack.item);
                                                    break;
                                                }
                                                if (next[ui.index] == 76) {
                                                    MyCanvas.messageVectorADD(1247, pack.item.id,
                                                            ""
                                                            + pack.item.name + "", 1);
                                                    game_Back_MenuState();
                                                }
                                                break;
                                            case 3:
                                                if (next[ui.index] == 77) {
                                                    ItemMemo.use(pack.item);
                                                    game_Back_MenuState();
                                                    break;
                                                }
                                                if (next[ui.index] == 21) {
                                                    game_To_menuState(21, pack.item);
                                                    break;
                                                }
                                                if (next[ui.index] == 76) {
                                                    MyCanvas.messageVectorADD(1247, pack.item.id,
                                                            ""
                                                            + pack.item.name + "", 1);
                                                    game_Back_MenuState();
                                                }
                                                break;
                                            case 4:
                                                if (next[ui.index] == 78) {
                                                    if (!ItemMemo.use(pack.item)) {
                                                        return;
                                                    }
                                                    if (ItemMemo.getEnbind(pack.item)) {
                                                        MyCanvas.messageVectorADD(1147, pack.item.id,
                                                                "\u88c5\u5907\u540e\u4f1a\u7ed1\u5b9a\uff0c\u4f60\u8981\u88c5\u5907\u5417?",
                                                                1);
                                                        break;
                                                    }
                                                    useEq();
                                                    game_Back_MenuState();
                                                    break;
                                                }
                                                if (next[ui.index] == 21) {
                                                    game_To_menuState(21, pack.item);
                                                    break;
                                                }
                                                if (next[ui.index] == 216) {
                                                    Item[] eq = UserInfo.eq;
                                                    int changeKind = changeKind(pack.item.kind);
                                                    if (UserInfo.eq[changeKind] != null) {
                                                        Item[] items = new Item[2];
                                                        items[1] = pack.item;
                                                        items[0] = eq[changeKind];
                                                        game_To_menuState(216, items);
                                                        break;
                                                    }
                                                    game_To_menuState(21, pack.item);
                                                    break;
                                                }
                                                if (next[ui.index] == 76) {
                                                    MyCanvas.messageVectorADD(1247, pack.item.id,
                                                            ""
                                                            + pack.item.name + "", 1);
                                                    game_Back_MenuState();
                                                }
                                                break;
                                            default:
                                                break;
                                            }
                                        }
                                    } else {
                                        int y_Index;
                                        if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                            y_Index = ui.cl.y_Index;
                                        } else {
                                            y_Index = MyCanvas.optionUi.y_Index;
                                        }
                                        int id = UserInfo.eq[y_Index].id;
                                        if (next[ui.index] == 79) {
                                            if (UserInfo.eq[y_Index] != null) {
                                                Item.putIntoPacket(UserInfo.eq[y_Index], 1, Item.packV, 100);
                                                UserInfo.eq[y_Index] = null;
                                            }
                                            netRequest.addElement(new Object[]{new Integer(id),
                                                    new Byte((byte) 1), new Byte((byte) 1)});
                                            game_Back_MenuState();
                                        } else if (next[ui.index] == 21) {
                                            game_To_menuState(21, Item.getItem(UserInfo.eq[y_Index].id));
                                        }
                                    }
                                }
                                break dispatch;
                            }
                            GamePack pack = (GamePack) object[1];
                            if (GameUI.gameUi.cl.s_Index == 1) {
                                if (next[ui.index] == 21) {
                                    game_To_menuState(21, pack.item);
                                    break dispatch;
                                }
                                if (next[ui.index] != 41 && next[ui.index] != 97) {
                                    if (next[ui.index] == 98) {
                                        GameFunction.tempack = new GamePack();
                                        GameFunction.tempack.item = pack.item;
                                        game_To_menuState(next[ui.index], pack);
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 67) {
                                        ItemMemo.bagClosed();
                                        MyCanvas.httpConnector.asyncRequest(new Npc(), 50);
                                        game_Back_MenuState();
                                    }
                                    break dispatch;
                                }
                                GameFunction.tempack = new GamePack();
                                GameFunction.tempack.item = pack.item;
                                if (next[ui.index] == 41) {
                                    GameFunction.tempack.amount = 1;
                                } else if (next[ui.index] == 97) {
                                    GameFunction.tempack.amount = pack.amount;
                                }
                                game_To_menuState(next[ui.index], pack);
                                break dispatch;
                            }
                            if (GameUI.gameUi.cl.s_Index == 0) {
                                if (next[ui.index] == 21) {
                                    game_To_menuState(21, pack.item);
                                } else if (next[ui.index] != 93 && next[ui.index] != 96) {
                                    if (next[ui.index] == 216) {
                                        Item[] eq = UserInfo.eq;
                                        int changeKind = changeKind(pack.item.kind);
                                        if (UserInfo.eq[changeKind] != null) {
                                            Item[] items = new Item[2];
                                            items[1] = pack.item;
                                            items[0] = eq[changeKind];
                                            game_To_menuState(216, items);
                                        } else {
                                            game_To_menuState(21, pack.item);
                                        }
                                    }
                                } else if (pack.item.kind == 18) {
                                    MyCanvas.messageVectorADD(-1, 1,
                                            "\u4e0d\u53ef\u4ee5\u64cd\u4f5c\u8be5\u7269\u54c1", -1);
                                } else {
                                    GameFunction.tempack = new GamePack();
                                    GameFunction.tempack.item = pack.item;
                                    GameFunction.tempack.amount = pack.amount;
                                    game_To_menuState(next[ui.index], pack);
                                }
                            }
                            break dispatch;
                        }
                        return;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        ui.index++;
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        ui.index--;
                        break dispatch;
                    default:
                        break dispatch;
                    }
                }
                case 23: {
                    Task task = (Task) ui.object;
                    switch (ui.m_Key) {
                    case -7:
                        game_Back_MenuState();
                        ui.index = 0;
                        break dispatch;
                    case -6:
                        if (ui.cl.type == 2 && task.status % 10 != 0 && task.status != 18) {
                            if (task.status != 0 && task.status != 18) {
                                MyCanvas.messageVectorADD(1001, task.taskId,
                                        "\u4f60\u771f\u7684\u8981\u5220\u9664 " + task.taskName
                                        + "", 1);
                                break dispatch;
                            }
                            game_Back_MenuState();
                            ui.index = 0;
                            break dispatch;
                        }
                        if (task.status != 9 && task.status != 1 && task.status != 2
                                && task.status != 4) {
                            if (task.status == 18) {
                                Task.dealGuildTask(task);
                                break dispatch;
                            }
                            if (task.status == 10) {
                                Task.dealTask(task, 0, (short) -1);
                                if (task.status == 1) {
                                    ui.windowString[1] = "";
                                }
                                break dispatch;
                            }
                            Npc npc = (Npc) ((Object[]) ui.cl.object)[1];
                            short id;
                            if (task.status != 10 && task.status != 18) {
                                id = npc.id;
                            } else {
                                id = -1;
                            }
                            if (task.status % 10 != 0 && task.status != 7) {
                                if (task.status == 8) {
                                    Task.dealTask(task, 1, id);
                                } else {
                                    game_Back_MenuState();
                                    ui.index = 0;
                                }
                            } else {
                                Task.dealTask(task, 0, id);
                            }
                            if (task.status % 10 == 0) {
                                ui.windowString[1] = "";
                                break dispatch;
                            }
                            if (task.status == 18) {
                                ui.windowString[1] = "";
                                break dispatch;
                            }
                            if (task.status != 8 && task.status != 7) {
                                if (task.status == 9) {
                                    ui.windowString[1] = "";
                                    break dispatch;
                                }
                                if (task.status == 1) {
                                    ui.windowString[1] = "";
                                    break dispatch;
                                }
                                if (task.status != 2 && task.status != 4) {
                                    ui.windowString[1] = "";
                                    break dispatch;
                                }
                                ui.windowString[1] = "";
                                break dispatch;
                            }
                            ui.windowString[1] = "";
                            break dispatch;
                        }
                        game_Back_MenuState();
                        ui.index = 0;
                        break dispatch;
                    case -5:
                    case 53:
                        eventMessage(task.sm);
                        break dispatch;
                    case -4:
                    case 54:
                        ui.m_Key = -4;
                        task.sm.pageRight();
                        break dispatch;
                    case -3:
                    case 52:
                        ui.m_Key = -3;
                        task.sm.pageLeft();
                        break dispatch;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        task.sm.pageDown();
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        task.sm.pageUp();
                        break dispatch;
                    default:
                        break dispatch;
                    }
                }
                case 24: {
                    Npc npc = (Npc) ((Object[]) ui.object)[1];
                    switch (ui.m_Key) {
                    case -7:
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5:
                        if (npc != null && npc.menuList != null && MyCanvas.autoMenuList != null) {
                            int size = npc.menuList.size();
                            int autoSize = MyCanvas.autoMenuList.size();
                            if (size == 0 && autoSize == 0) {
                                return;
                            }
                            if (ui.index >= 0 && ui.index < size) {
                                npc.getData();
                                npc.enterNpcMenu(ui.index);
                            } else {
                                if (ui.index < size || ui.index >= autoSize + size) {
                                    return;
                                }
                                npc.getData();
                                npc.enterAutoNpcMenu(ui.index - size);
                            }
                        }
                        break dispatch;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        ui.index++;
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        ui.index--;
                        break dispatch;
                    default:
                        break dispatch;
                    }
                }
                case 32:
                case 73:
                case 91:
                case 95:
                case 125:
                case 272:
                    switch (ui.m_Key) {
                    case -7:
                        if (ui.type == 95 || ui.type == 91 || ui.type == 125) {
                            ItemMemo.bagClosed();
                            GameFunction.tempack = null;
                        }
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5:
                        if (ui.s_Index == 0) {
                            if (ui.type == 32) {
                                if (ui.index < Item.packV.size()) {
                                    GamePack pack = (GamePack) Item.packV.elementAt(ui.index);
                                    UiManage.gameObject = new Integer(ui.index);
                                    if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                        game_To_menuState(40, pack);
                                    } else {
                                        game_To_menuState(278, new Object[]{pack, new Integer(40)});
                                    }
                                }
                                break dispatch;
                            }
                            if (ui.type != 73 && ui.type != 272) {
                                if (ui.type != 91 && ui.type != 125) {
                                    if (ui.type == 95 && ui.index < Item.packV.size()) {
                                        GamePack pack = (GamePack) Item.packV.elementAt(ui.index);
                                        UiManage.gameObject = new Integer(ui.index);
                                        if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                            game_To_menuState(99, pack);
                                        } else {
                                            game_To_menuState(278, new Object[]{pack, new Integer(99)});
                                        }
                                    }
                                    break dispatch;
                                }
                                if (ui.index < Item.packV.size()) {
                                    GamePack pack = (GamePack) Item.packV.elementAt(ui.index);
                                    UiManage.gameObject = new Integer(ui.index);
                                    if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                        game_To_menuState(92, pack);
                                    } else {
                                        game_To_menuState(278, new Object[]{pack, new Integer(92)});
                                    }
                                }
                                break dispatch;
                            }
                            if (ui.index < Item.packG.size()) {
                                GamePack pack = (GamePack) Item.packG.elementAt(ui.index);
                                gainPackIndex = new Integer(ui.index);
                                if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                    game_To_menuState(74, pack);
                                } else {
                                    game_To_menuState(278, new Object[]{pack, new Integer(74)});
                                }
                            }
                            break dispatch;
                        }
                        if (ui.s_Index == 1) {
                            if (ui.type == 32) {
                                if (ui.y_Index < Item.minShopList.size()) {
                                    GamePack pack = (GamePack) Item.minShopList.elementAt(ui.y_Index);
                                    UiManage.gameObject = new Integer(ui.y_Index);
                                    if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                        game_To_menuState(40, pack);
                                    } else {
                                        game_To_menuState(278, new Object[]{pack, new Integer(40)});
                                    }
                                }
                            } else if (ui.type == 73) {
                                if (ui.y_Index < Item.goldShopList.size()) {
                                    GamePack pack = (GamePack) Item.goldShopList.elementAt(ui.y_Index);
                                    UiManage.gameObject = new Integer(ui.y_Index);
                                    if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                        game_To_menuState(74, pack);
                                    } else {
                                        game_To_menuState(278, new Object[]{pack, new Integer(74)});
                                    }
                                }
                            } else if (ui.type == 91) {
                                if (ui.y_Index < Item.myshoplist.size()) {
                                    GamePack pack = (GamePack) Item.myshoplist.elementAt(ui.y_Index);
                                    UiManage.gameObject = new Integer(ui.y_Index);
                                    if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                        game_To_menuState(92, pack);
                                    } else {
                                        game_To_menuState(278, new Object[]{pack, new Integer(92)});
                                    }
                                }
                            } else if (ui.type == 95) {
                                if (ui.y_Index < Item.banklist.size()) {
                                    GamePack pack = (GamePack) Item.banklist.elementAt(ui.y_Index);
                                    UiManage.gameObject = new Integer(ui.y_Index);
                                    if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                        game_To_menuState(99, pack);
                                    } else {
                                        game_To_menuState(278, new Object[]{pack, new Integer(99)});
                                    }
                                }
                            } else if (ui.type == 125) {
                                Vector list = (Vector) ui.object;
                                if (ui.y_Index < list.size()) {
                                    GamePack pack = (GamePack) list.elementAt(ui.y_Index);
                                    UiManage.gameObject = new Integer(ui.y_Index);
                                    if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                        game_To_menuState(92, pack);
                                    } else {
                                        game_To_menuState(278, new Object[]{pack, new Integer(92)});
                                    }
                                }
                            }
                        }
                        break dispatch;
                    case -4:
                    case 54:
                        ui.m_Key = -4;
                        if (ui.s_Index == 0) {
                            ui.index++;
                            break dispatch;
                        }
                        ui.y_Index++;
                        break dispatch;
                    case -3:
                    case 52:
                        ui.m_Key = -3;
                        if (ui.s_Index == 0) {
                            ui.index--;
                            break dispatch;
                        }
                        ui.y_Index--;
                        break dispatch;
                    case -2:
                    case 56: {
                        ui.m_Key = -2;
                        if (ui.s_Index == 0) {
                            ui.index += GameFunction.packageW;
                            int rows = GameFunction.PACKMAX / GameFunction.packageW;
                            if (ui.index / GameFunction.packageW
                                    >= (GameFunction.PACKMAX % GameFunction.packageW > 0 ? rows + 1 : rows)) {
                                ui.s_Index = 0;
                                ui.index = 0;
                            }
                            break dispatch;
                        }
                        ui.y_Index += GameFunction.packageW;
                        int size;
                        if (ui.type == 32) {
                            size = Item.minShopList.size();
                        } else if (ui.type == 73) {
                            size = Item.goldShopList.size();
                        } else if (ui.type == 91) {
                            size = Item.myshoplist.size();
                        } else if (ui.type == 95) {
                            size = Item.banklist.size();
                        } else if (ui.type == 125) {
                            size = ((Vector) ui.object).size();
                        } else {
                            size = 0;
                        }
                        int rows = size / GameFunction.packageW;
                        if (ui.y_Index / GameFunction.packageW
                                >= (size % GameFunction.packageW > 0 ? rows + 1 : rows)) {
                            ui.s_Index = 0;
                            ui.y_Index = 0;
                        }
                        break dispatch;
                    }
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        if (ui.s_Index == 0) {
                            ui.index -= GameFunction.packageW;
                            if (ui.index < 0) {
                                if (ui.type != 272) {
                                    ui.s_Index = 1;
                                } else if ((MyCanvas.SQ == 2 || MyCanvas.SQ == 3) && GameUI.gameUi.type == 277) {
                                    GameUI.gameUi.o_index = 0;
                                    return;
                                }
                                ui.index = 0;
                            }
                            break dispatch;
                        }
                        ui.y_Index -= GameFunction.packageW;
                        if (ui.y_Index < 0) {
                            ui.s_Index = 1;
                            ui.y_Index = 0;
                        }
                        break dispatch;
                    default:
                        break dispatch;
                    }
                case 41:
                case 43:
                case 93:
                case 96:
                case 97:
                case 98:
                case 244: {
                    Object[] object = (Object[]) ui.object;
                    Object[] menu = (Object[]) object[0];
                    GamePack pack = (GamePack) object[1];
                    switch (ui.m_Key) {
                    case -8:
                    case -3: {
                        // 删除输入的最后一位
                        if (ui.type == 98) {
                            GameFunction.tempack.item.tprice = GameFunction.tempack.item.tprice / 10;
                            int last = GameFunction.CutMessage.messageVector.size() - 1;
                            String line = ""
                                    + String.valueOf(GameFunction.tempack.item.tprice) + ">";
                            GameFunction.CutMessage.messageVector.setElementAt(line, last);
                            break dispatch;
                        }
                        GameFunction.tempack.amount = (byte) (GameFunction.tempack.amount / 10);
                        int last = GameFunction.CutMessage.messageVector.size() - 1;
                        String line = ""
                                + String.valueOf(GameFunction.tempack.amount) + ">";
                        GameFunction.CutMessage.messageVector.setElementAt(line, last);
                        break dispatch;
                    }
                    case -7:
                        GameFunction.tempack = null;
                        game_Back_MenuState();
                        break dispatch;
                    case -6: {
                        if (ui.type == 43) {
                            if (GameFunction.tempack.amount == 0) {
                                break dispatch;
                            }
                            if (ui.cl.type == 296) {
                                game_Back_MenuState();
                                game_Back_MenuState();
                                break dispatch;
                            }
                            int id = GameFunction.tempack.item.id;
                            if (GameFunction.tempack.item.kind == 24) {
                                GameFunction.tempack.amount = -24;
                                id = -24;
                            }
                            postThing = "" + id + ""
                                    + GameFunction.tempack.amount + ">";
                            game_Back_MenuState();
                            game_Back_MenuState();
                            GameFunction.tempack = null;
                            break dispatch;
                        }
                        if (ui.type == 244) {
                            if (GameFunction.tempack.amount == 0) {
                                break dispatch;
                            }
                            for (int i = 0; i < exMythings.length; i++) {
                                String itemId = exMythings[i]
                                        .substring(3, exMythings[i].indexOf(""));
                                if (itemId.equals("")) {
                                    exMythings[i] = "" + GameFunction.tempack.item.id
                                            + "" + GameFunction.tempack.amount + ">";
                                    break;
                                }
                                if (GameFunction.tempack.item.id == Integer.parseInt(itemId)) {
                                    break;
                                }
                            }
                            game_Back_MenuState();
                            game_Back_MenuState();
                            GameFunction.tempack = null;
                            break dispatch;
                        }
                        if (ui.type == 98) {
                            pack.item.tprice = GameFunction.tempack.item.tprice;
                            minShopRequest.addElement(pack.item);
                            game_Back_MenuState();
                            game_Back_MenuState();
                            GameFunction.tempack = null;
                            break dispatch;
                        }
                        if (ui.type == 41) {
                            short type = ui.cl.type;
                            if (type == 278) {
                                type = ui.cl.itemOperationUi.type;
                            }
                            if (type == 40) {
                                if (GameFunction.tempack.amount == 0) {
                                    break dispatch;
                                }
                                if (UserInfo.money
                                        - GameFunction.tempack.item.tprice * GameFunction.tempack.amount
                                        < 0) {
                                    MyCanvas.messageVectorADD(-1, 1, "",
                                            -1);
                                    byte affordable = (byte) (UserInfo.money / GameFunction.tempack.item.tprice);
                                    GameFunction.tempack.amount = affordable;
                                    game_Back_MenuState();
                                    game_Back_MenuState();
                                    break dispatch;
                                }
                                MyCanvas.request(new int[]{((Friend) menu[0]).id, pack.item.id,
                                        GameFunction.tempack.item.tprice, GameFunction.tempack.amount},
                                        96);
                                GameFunction.tempack = null;
                                game_Back_MenuState();
                                game_Back_MenuState();
                                break dispatch;
                            }
                            if (type != 92 || GameFunction.tempack.amount == 0) {
                                break dispatch;
                            }
                            if (UserInfo.money
                                    - GameFunction.tempack.item.price * GameFunction.tempack.amount < 0) {
                                MyCanvas.messageVectorADD(-1, 1, "", -1);
                                byte affordable = (byte) (UserInfo.money / GameFunction.tempack.item.price);
                                GameFunction.tempack.amount = affordable;
                                game_Back_MenuState();
                                game_Back_MenuState();
                                break dispatch;
                            }
                            if (!Item.putIntoPacket(Item.getItem(GameFunction.tempack.item.id),
                                    GameFunction.tempack.amount, Item.packV, GameFunction.PACKMAX)) {
                                MyCanvas.messageVectorADD(-1, 1, "", -1);
                                break dispatch;
                            }
                            UserInfo.money -= GameFunction.tempack.item.price
                                    * GameFunction.tempack.amount;
                            netRequest.addElement(new Object[]{new Integer(pack.item.id),
                                    new Byte(GameFunction.tempack.amount), new Byte((byte) 6)});
                            GameFunction.tempack = null;
                            game_Back_MenuState();
                            game_Back_MenuState();
                            break dispatch;
                        }
                        if (ui.type == 97) {
                            if (GameFunction.tempack.amount == 0) {
                                break dispatch;
                            }
                            if (!Item.putIntoPacket(Item.getItem(GameFunction.tempack.item.id),
                                    GameFunction.tempack.amount, Item.packV, GameFunction.PACKMAX)) {
                                MyCanvas.messageVectorADD(-1, 1, "", -1);
                                break dispatch;
                            }
                            Item.takeOutPacket(pack, GameFunction.tempack.amount, Item.banklist);
                            netRequest.addElement(new Object[]{new Integer(pack.item.id),
                                    new Byte(GameFunction.tempack.amount), new Byte((byte) 4)});
                            GameFunction.tempack = null;
                            game_Back_MenuState();
                            game_Back_MenuState();
                            break dispatch;
                        }
                        if (ui.type == 93) {
                            if (GameFunction.tempack.amount == 0) {
                                break dispatch;
                            }
                            UserInfo.money += GameFunction.tempack.item.price
                                    * GameFunction.tempack.amount;
                            Item.takeOutPacket(pack, GameFunction.tempack.amount, Item.packV);
                            netRequest.addElement(new Object[]{new Integer(pack.item.id),
                                    new Byte(GameFunction.tempack.amount), new Byte((byte) 5)});
                            GameFunction.tempack = null;
                            game_Back_MenuState();
                            game_Back_MenuState();
                            break dispatch;
                        }
                        if (ui.type != 96 || GameFunction.tempack.amount == 0) {
                            break dispatch;
                        }
                        if (!Item.putIntoPacket(GameFunction.tempack.item, GameFunction.tempack.amount,
                                Item.banklist, GameFunction.BANKMAX)) {
                            MyCanvas.messageVectorADD(-1, 1, "", -1);
                            break dispatch;
                        }
                        Item.takeOutPacket(pack, GameFunction.tempack.amount, Item.packV);
                        netRequest.addElement(new Object[]{new Integer(pack.item.id),
                                new Byte(GameFunction.tempack.amount), new Byte((byte) 3)});
                        GameFunction.tempack = null;
                        game_Back_MenuState();
                        game_Back_MenuState();
                        break dispatch;
                    }
                    case -5:
                        eventMessage(GameFunction.CutMessage);
                        break dispatch;
                    case -2:
                        GameFunction.CutMessage.pageDown();
                        break dispatch;
                    case -1:
                        GameFunction.CutMessage.pageUp();
                        break dispatch;
                    case 48:
                    case 49:
                    case 50:
                    case 51:
                    case 52:
                    case 53:
                    case 54:
                    case 55:
                    case 56:
                    case 57: {
                        if (ui.type == 98) {
                            if (GameFunction.tempack.item.tprice < 0
                                    || GameFunction.tempack.item.tprice >= 99999999) {
                                break dispatch;
                            }
                            GameFunction.tempack.item.tprice = GameFunction.tempack.item.tprice * 10
                                    + ui.m_Key - 48;
                            if (GameFunction.tempack.item.tprice > 99999999) {
                                GameFunction.tempack.item.tprice = 99999999;
                            } else if (GameFunction.tempack.item.tprice < 0) {
                                GameFunction.tempack.item.tprice = 0;
                            }
                            int last = GameFunction.CutMessage.messageVector.size() - 1;
                            String line = ""
                                    + String.valueOf(GameFunction.tempack.item.tprice) + ">";
                            GameFunction.CutMessage.messageVector.setElementAt(line, last);
                            break dispatch;
                        }
                        if (GameFunction.tempack.amount < 0
                                || GameFunction.tempack.amount >= pack.amount) {
                            break dispatch;
                        }
                        GameFunction.tempack.amount = (byte) Math.min(GameFunction.tempack.amount * 10
                                + ui.m_Key - 48, pack.amount);
                        int last = GameFunction.CutMessage.messageVector.size() - 1;
                        String line = ""
                                + String.valueOf(GameFunction.tempack.amount) + ">";
                        GameFunction.CutMessage.messageVector.setElementAt(line, last);
                        break dispatch;
                    }
                    default:
                        break dispatch;
                    }
                }
                case 80:
                    switch (ui.m_Key) {
                    case -7:
                    case 35:
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5:
                    case 42:
                    case 53: {
                        ComposeItem compose = (ComposeItem) ui.object;
                        if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                            if (ui.cl.type == 221) {
                                MyCanvas.httpConnector.asyncRequest(compose, 131);
                                break dispatch;
                            }
                            if (ui.cl.type == 75) {
                                game_To_menuState(87, compose);
                            }
                            break dispatch;
                        }
                        if (ui.cl.type == 221) {
                            MyCanvas.httpConnector.asyncRequest(compose, 131);
                            break dispatch;
                        }
                        if (ui.cl.type == 75) {
                            game_To_menuState(278, new Object[]{compose, new Integer(87)});
                        }
                        break dispatch;
                    }
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        ui.index++;
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        ui.index--;
                        break dispatch;
                    default:
                        break dispatch;
                    }
                case 131:
                case 132: {
                    Object[] priceInput = (Object[]) GameUI.inputK.elementAt(0);
                    Object[] countInput = (Object[]) GameUI.inputK.elementAt(1);
                    switch (ui.m_Key) {
                    case -8:
                    case -3: {
                        int value;
                        int line;
                        if (GameFunction.CutMessage.y_index == ((Integer) countInput[1]).intValue()) {
                            GameFunction.tempack.count = GameFunction.tempack.count / 10;
                            value = GameFunction.tempack.count;
                            line = GameFunction.CutMessage.y_index;
                        } else if (GameFunction.CutMessage.y_index == ((Integer) priceInput[1]).intValue()) {
                            GameFunction.tempack.item.price = GameFunction.tempack.item.price / 10;
                            value = GameFunction.tempack.item.price * 1000;
                            line = GameFunction.CutMessage.y_index;
                        } else {
                            line = 0;
                            value = 0;
                        }
                        String s = "" + String.valueOf(value) + ">";
                        GameFunction.CutMessage.messageVector.setElementAt(s, line);
                        break dispatch;
                    }
                    case -7:
                        if (ui.type == 131 || ui.type == 132) {
                            GameFunction.tempack = null;
                        }
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                        game_Back_MenuState();
                        game_Back_MenuState();
                        MyCanvas.request(new int[]{GameFunction.tempack.item.kind + 1,
                                GameFunction.tempack.count, GameFunction.tempack.item.price * 1000}, 110);
                        GameFunction.tempack = null;
                        break dispatch;
                    case -2:
                        GameFunction.CutMessage.pageDown();
                        break dispatch;
                    case -1:
                        GameFunction.CutMessage.pageUp();
                        break dispatch;
                    case 48:
                    case 49:
                    case 50:
                    case 51:
                    case 52:
                    case 53:
                    case 54:
                    case 55:
                    case 56:
                    case 57:
                        if (GameFunction.CutMessage.y_index == ((Integer) countInput[1]).intValue()) {
                            if (GameFunction.tempack.count >= 0) {
                                GameFunction.tempack.count = GameFunction.tempack.count * 10 + ui.m_Key - 48;
                                if (GameFunction.tempack.count > 99) {
                                    GameFunction.tempack.count = 99;
                                } else if (GameFunction.tempack.count < 0) {
                                    GameFunction.tempack.count = 0;
                                }
                                int value = GameFunction.tempack.count;
                                int line = GameFunction.CutMessage.y_index;
                                String s = "" + String.valueOf(value) + ">";
                                GameFunction.CutMessage.messageVector.setElementAt(s, line);
                            }
                            break dispatch;
                        }
                        if (GameFunction.CutMessage.y_index == ((Integer) priceInput[1]).intValue()) {
                            GameFunction.tempack.item.price = GameFunction.tempack.item.price * 10
                                    + ui.m_Key - 48;
                            if (GameFunction.tempack.item.price < 1) {
                                GameFunction.tempack.item.price = 1;
                            } else if (GameFunction.tempack.item.price > 150) {
                                GameFunction.tempack.item.price = 150;
                            }
                            int value = GameFunction.tempack.item.price * 1000;
                            int line = GameFunction.CutMessage.y_index;
                            String s = "" + String.valueOf(value) + ">";
                            GameFunction.CutMessage.messageVector.setElementAt(s, line);
                        }
                        break dispatch;
                    default:
                        break dispatch;
                    }
                }
                case 158:
                    switch (ui.m_Key) {
                    case -7:
                        box_item = new Item[5];
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5:
                    case 53: {
                        int boxType = (Integer) ui.object;
                        if (boxType == 12) {
                            if (ui.index < Item.packP.size()) {
                                GamePack pack = (GamePack) Item.packP.elementAt(ui.index);
                                if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                    game_To_menuState(159, pack);
                                } else {
                                    game_To_menuState(278, new Object[]{pack, new Integer(159)});
                                }
                            }
                            break dispatch;
                        }
                        if (ui.index < Item.packV.size()) {
                            GamePack pack = (GamePack) Item.packV.elementAt(ui.index);
                            int kind = pack.item.kind & 0xff;
                            if (kind == 18) {
                                MyCanvas.messageVectorADD(-1, 1,
                                        "\u4e0d\u53ef\u4ee5\u64cd\u4f5c\u8be5\u7269\u54c1", -1);
                            } else {
                                if ((boxType == 8 || boxType == 7 || boxType == 6) && kind >= 41 && kind <= 128) {
                                    int jewel;
                                    if (pack.item.property[pack.item.property.length - 10] != 0) {
                                        jewel = pack.item.property[pack.item.property.length - 10] & 0xff;
                                    } else {
                                        jewel = 0;
                                    }
                                    int star;
                                    if (pack.item.property[pack.item.property.length - 3] != 0) {
                                        star = pack.item.property[pack.item.property.length - 3] >> 8;
                                    } else {
                                        star = 0;
                                    }
                                    String mode = "";
                                    if (boxType == 6) {
                                        mode = "";
                                    } else if (boxType == 7) {
                                        mode = "";
                                    } else if (boxType == 8) {
                                        mode = "";
                                    }
                                    String hint = "";
                                    if (boxType == 8) {
                                        if (jewel > 0) {
                                            hint = "";
                                        }
                                    } else if (jewel > 0 || star > 0) {
                                        hint = "" + "";
                                        if (jewel > 0) {
                                            hint = hint + "";
                                        }
                                        if (jewel > 0 && star > 0) {
                                            hint = hint + "";
                                        }
                                        if (star > 0) {
                                            hint = hint + "";
                                        }
                                    }
                                    String text = hint + "" + mode
                                            + "";
                                    if (jewel > 0 || boxType != 8 && star > 0) {
                                        MyCanvas.messageVectorADD(-102, 1, text, 2);
                                    }
                                }
                                if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                    game_To_menuState(159, pack);
                                } else {
                                    game_To_menuState(278, new Object[]{pack, new Integer(159)});
                                }
                            }
                        }
                        break dispatch;
                    }
                    case -4:
                    case 54:
                        ui.m_Key = -4;
                        ui.index++;
                        break dispatch;
                    case -3:
                    case 52:
                        ui.m_Key = -3;
                        ui.index--;
                        break dispatch;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        ui.index += GameFunction.packageW;
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        ui.index -= GameFunction.packageW;
                        break dispatch;
                    default:
                        break dispatch;
                    }
                case 178:
                    switch (ui.m_Key) {
                    case -7:
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5: {
                        int length = hotString.length;
                        if (Skillmemo.skillList.isEmpty()) {
                            length = 22;
                        } else if (Skillmemo.skillList.size() == 4) {
                            length = 26;
                        }
                        if (ui.index <= length - 1) {
                            int skillIndex = ui.index - hotPic.length + 2;
                            if (ui.index >= hotPic.length - 2) {
                                if (ui.cl.type == 10) {
                                    UiManage.gameObject = new Integer(skillIndex);
                                    game_To_menuState(206, ui.object);
                                    break dispatch;
                                }
                                if (ui.cl.type == 205) {
                                    MyCanvas.messageVectorADD(-1, 1,
                                            "\u53ea\u80fd\u9009\u62e9\u5355\u4e2a\u6280\u80fd\uff01", -1);
                                }
                                break dispatch;
                            }
                            Object[] object = (Object[]) ui.object;
                            Object[] menu = (Object[]) object[0];
                            Object o = object[1];
                            String[] labels = (String[]) menu[0];
                            int[] pics = (int[]) menu[1];
                            int[] states = (int[]) menu[2];
                            if (states[ui.index] > 1000) {
                                // 检查技能是否已学会
                                int skillId = states[ui.index] - 1000;
                                for (int j = 0; j < Skillmemo.skillList.size(); j++) {
                                    Skillmemo skillmemo = (Skillmemo) Skillmemo.skillList.elementAt(j);
                                    if (skillId == skillmemo.id) {
                                        if (skillmemo.level == 0) {
                                            MyCanvas.messageVectorADD(-1, 1,
                                                    "\u4f60\u8fd8\u6ca1\u6709\u5b66\u4e60\u8fd9\u4e2a\u6280\u80fd\uff01",
                                                    -1);
                                            return;
                                        }
                                        break;
                                    }
                                    if (j == Skillmemo.skillList.size() - 1) {
                                        MyCanvas.messageVectorADD(-1, 1,
                                                "\u6280\u80fd\u6811\u4e2d\u4e0d\u542b\u6709\u8be5\u6280\u80fd\uff01",
                                                -1);
                                        return;
                                    }
                                }
                            }
                            if (ui.cl.type == 10 && pics[ui.index] > -1) {
                                int slot = Integer.parseInt((String) o);
                                if (slot > 100) {
                                    hotkeyrightPicID[slot % 100 - 1] = pics[ui.index];
                                    hotkeyrightstate[slot % 100 - 1] = states[ui.index];
                                    hotkeyrightMessage[slot % 100 - 1] = "" + pics[ui.index]
                                            + ">" + labels[ui.index];
                                } else {
                                    hotkeyPicID[slot / 10][slot % 10 - 1] = pics[ui.index];
                                    hotkeyState[slot / 10][slot % 10 - 1] = states[ui.index];
                                    hotkeyMessage[slot / 10][slot % 10 - 1] = ""
                                            + pics[ui.index] + ">" + labels[ui.index];
                                }
                                game_Back_MenuState();
                                break dispatch;
                            }
                            if (ui.cl.type == 205) {
                                if (states[ui.index] >= 1000 && states[ui.index] < 1500) {
                                    byte skill = (byte) (states[ui.index] - 1000);
                                    if (GameSkill.skillTJ[skill] == 0) {
                                        int group = (Integer) UiManage.gameObject;
                                        continueSkillString[group][ui.cl.index - 1] = labels[ui.index];
                                        continueSkill[group][ui.cl.index - 1] = states[ui.index];
                                        game_Back_MenuState();
                                        init_Menu(GameUI.gameUi, GameUI.gameUi.type);
                                    } else {
                                        MyCanvas.messageVectorADD(-1, 1,
                                                "\u987a\u53d1\u6280\u80fd\u4e0d\u80fd\u6dfb\u52a0\u8fdb\u8fde\u7eed\u6280\uff01",
                                                -1);
                                    }
                                } else {
                                    MyCanvas.messageVectorADD(-1, 1,
                                            "\u53ea\u80fd\u9009\u62e9\u6280\u80fd\uff01", -1);
                                }
                            }
                            break dispatch;
                        }
                        return;
                    }
                    case -4:
                    case 54:
                        ui.m_Key = -4;
                        ui.x_Index++;
                        break dispatch;
                    case -3:
                    case 52:
                        ui.m_Key = -3;
                        ui.x_Index--;
                        break dispatch;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        ui.y_Index++;
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        ui.y_Index--;
                        break dispatch;
                    default:
                        break dispatch;
                    }
                case 186:
                    if (ui.object != null) {
                        Object[] object = (Object[]) ui.object;
                        Object[] menu = (Object[]) object[0];
                        boolean[] disabled = (boolean[]) menu[1];
                        int[] next = (int[]) menu[3];
                        switch (ui.m_Key) {
                        case -7:
                            game_Back_MenuState();
                            break dispatch;
                        case -6:
                        case -5:
                        case 53:
                            if (Tribe.isUC) {
                                if (next[ui.index] == 190 || next[ui.index] == 192) {
                                    game_To_menuState(325, object[1]);
                                    return;
                                }
                            } else if (Tribe.isHW && (next[ui.index] == 190 || next[ui.index] == 192)) {
                                directEnter(loginName, password, true);
                                return;
                            }
                            if (!disabled[ui.index]) {
                                if (next[ui.index] == 191) {
                                    MyCanvas.attionVectorADD(-101, 1, getString(), 1, (byte) 5);
                                }
                                if (Tribe.isqq && ui.index == 1) {
                                    UserInfo.myself.userid = 0;
                                    game_To_menuState(190, object[1]);
                                } else {
                                    game_To_menuState(next[ui.index], object[1]);
                                }
                            }
                            break dispatch;
                        case -4:
                        case -2:
                        case 54:
                        case 56:
                            ui.m_Key = -2;
                            ui.index++;
                            break dispatch;
                        case -3:
                        case -1:
                        case 50:
                        case 52:
                            ui.m_Key = -1;
                            ui.index--;
                            break dispatch;
                        default:
                            break dispatch;
                        }
                    }
                    return;
                case 193:
                case 194:
                    switch (ui.m_Key) {
                    case -7:
                        if (ui.type == 194 && ui.cl.type == 191) {
                            return;
                        }
                        if (ui.type == 193) {
                            MyCanvas.messageVectorADD(-8, -1,
                                    "\u8981\u56de\u5230\u767b\u9646\u754c\u9762\u5417?", 1);
                            return;
                        }
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                        if (ui.type == 193) {
                            if (ui.x_Index < MyCanvas.roleList.size()) {
                                int[] role = (int[]) ((Object[]) MyCanvas.roleList.elementAt(ui.x_Index))[1];
                                if (ui.y_Index == 0) {
                                    MyCanvas.request(new int[]{role[0], 1}, 3);
                                }
                                break dispatch;
                            }
                            game_To_menuState(194, null);
                            break dispatch;
                        }
                        if (ui.type == 194) {
                            byte look = (byte) (ui.s_Index * 2 + ui.x_Index);
                            if (MyCanvas.directLogin) {
                                if (nickname.length() > 0) {
                                    MyCanvas.request(new Object[]{new int[]{ui.x_Index, look, ui.s_Index},
                                            nickname}, 5);
                                } else {
                                    Mytext.mytext(0, MyCanvas.mytext);
                                }
                            } else {
                                MyCanvas.request(new Object[]{new int[]{ui.x_Index, look, ui.s_Index}, nickname},
                                        5);
                            }
                        }
                        break dispatch;
                    case -5:
                    case 53:
                        if (ui.type == 193) {
                            if (ui.x_Index < MyCanvas.roleList.size()) {
                                int[] role = (int[]) ((Object[]) MyCanvas.roleList.elementAt(ui.x_Index))[1];
                                if (ui.y_Index == 0) {
                                    MyCanvas.request(new int[]{role[0], 1}, 3);
                                    break dispatch;
                                }
                                if (ui.y_Index == 1) {
                                    MyCanvas.messageVectorADD(3, role[0],
                                            "\u4f60\u771f\u7684\u8981\u5220\u9664\u8be5\u89d2\u8272\u5417?", 1,
                                            2);
                                }
                                break dispatch;
                            }
                            game_To_menuState(194, null);
                            break dispatch;
                        }
                        if (ui.type == 194 && ui.y_Index == 3 && MyCanvas.directLogin) {
                            Mytext.mytext(0, MyCanvas.mytext);
                        }
                        break dispatch;
                    case -4:
                    case 54:
                        if (ui.type == 193) {
                            ui.x_Index++;
                            break dispatch;
                        }
                        if (ui.type == 194) {
                            if (ui.y_Index == 0) {
                                ui.x_Index++;
                            } else if (ui.y_Index == 1) {
                                ui.s_Index++;
                                init_Menu(ui, ui.type);
                            }
                        }
                        break dispatch;
                    case -3:
                    case 52:
                        if (ui.type == 193) {
                            ui.x_Index--;
                            break dispatch;
                        }
                        if (ui.type == 194) {
                            if (ui.y_Index == 0) {
                                ui.x_Index--;
                            } else if (ui.y_Index == 1) {
                                ui.s_Index--;
                                init_Menu(ui, ui.type);
                            }
                        }
                        break dispatch;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        if (ui.type == 193) {
                            ui.y_Index++;
                            break dispatch;
                        }
                        if (ui.type == 194) {
                            if (ui.y_Index != 2) {
                                ui.y_Index++;
                            } else if (GameFunction.CutMessage.y_index
                                    == GameFunction.CutMessage.messageVector.size() - 1) {
                                ui.y_Index++;
                            } else {
                                GameFunction.CutMessage.pageDown();
                            }
                        }
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        if (ui.type == 193) {
                            ui.y_Index--;
                            break dispatch;
                        }
                        if (ui.type == 194) {
                            if (ui.y_Index != 2) {
                                ui.y_Index--;
                            } else if (GameFunction.CutMessage.y_index == 0) {
                                ui.y_Index--;
                            } else {
                                GameFunction.CutMessage.pageUp();
                            }
                        }
                        break dispatch;
                    default:
                        break dispatch;
                    }
                case 209:
                    switch (ui.m_Key) {
                    case -7:
                        MyCanvas.gameRun = false;
                        MyCanvas.popUp = false;
                        break dispatch;
                    case -6:
                    case -5:
                        MyCanvas.gameRun = false;
                        break dispatch;
                    default:
                        break dispatch;
                    }
                case 247:
                case 248: {
                    int cols = ((GameFunction.SW - 8) / 2 - 6) / (MyCanvas.pic_mul * 20);
                    switch (ui.m_Key) {
                    case -7:
                        GameFunction.petPack = null;
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5:
                    case 53:
                        if (ui.s_Index == 2) {
                            if (ui.type == 247) {
                                if (GameFunction.instPack == null) {
                                    break dispatch;
                                }
                                if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                    game_To_menuState(250, GameFunction.instPack);
                                    break dispatch;
                                }
                                game_To_menuState(278,
                                        new Object[]{GameFunction.instPack, new Integer(250)});
                                break dispatch;
                            }
                            if (GameFunction.petPack == null) {
                                break dispatch;
                            }
                            if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                game_To_menuState(250, GameFunction.petPack);
                                break dispatch;
                            }
                            game_To_menuState(278, new Object[]{GameFunction.petPack, new Integer(250)});
                            break dispatch;
                        }
                        if (ui.s_Index != 0 || ui.type != 247 || ui.index >= Item.packP.size()) {
                            break dispatch;
                        }
                        if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                            game_To_menuState(250, Item.packP.elementAt(ui.index));
                            break dispatch;
                        }
                        game_To_menuState(278,
                                new Object[]{Item.packP.elementAt(ui.index), new Integer(250)});
                        break dispatch;
                    case -4:
                    case 54:
                        ui.m_Key = -4;
                        if (ui.s_Index == 2 && ui.type == 247) {
                            ui.s_Index = 0;
                            break dispatch;
                        }
                        if (ui.s_Index != 0) {
                            break dispatch;
                        }
                        ui.index++;
                        ui.index = GameFunction.testIndex(ui.index, GameFunction.PETMAX);
                        break dispatch;
                    case -3:
                    case 52:
                        ui.m_Key = -3;
                        if (ui.s_Index != 0) {
                            break dispatch;
                        }
                        ui.index--;
                        if (ui.index >= 0) {
                            break dispatch;
                        }
                        ui.index = 0;
                        ui.s_Index = 2;
                        break dispatch;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        if (ui.s_Index == 1) {
                            if (GameFunction.FullMessage.y_index
                                    == GameFunction.FullMessage.messageVector.size() - 1) {
                                GameFunction.FullMessage.i_index = 0;
                                GameFunction.FullMessage.y_index = 0;
                                ui.s_Index = 2;
                                break dispatch;
                            }
                            GameFunction.FullMessage.pageDown();
                            break dispatch;
                        }
                        if (ui.s_Index != 0) {
                            break dispatch;
                        }
                        ui.index = cols + ui.index;
                        if (ui.index <= GameFunction.PETMAX - 1) {
                            break dispatch;
                        }
                        ui.index = GameFunction.PETMAX - 1;
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        if (ui.s_Index == 1) {
                            GameFunction.FullMessage.pageUp();
                            break dispatch;
                        }
                        if (ui.s_Index == 2) {
                            ui.s_Index = 1;
                            break dispatch;
                        }
                        if (ui.s_Index != 0) {
                            break dispatch;
                        }
                        ui.index -= cols;
                        if (ui.index >= 0) {
                            break dispatch;
                        }
                        ui.index = 0;
                        ui.s_Index = 1;
                        break dispatch;
                    default:
                        break dispatch;
                    }
                }
                case 273:
                    switch (ui.m_Key) {
                    case -7:
                        ((Tribe) Tribe.getInstance()).setCurrent(MyCanvas.mytext);
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5: {
                        // 把选中的表情序号写进输入框
                        String s = MyCanvas.mytext.text.getString() + "" + ((MyForm.gbY
                                - MyForm.y) / MyForm.iconH * (MyForm.w / MyForm.iconW)
                                + (MyForm.gbX - MyForm.x) / MyForm.iconW) + "]";
                        if (s.length() <= MyCanvas.mytext.text.getMaxSize()) {
                            MyCanvas.mytext.text.setString(s);
                        }
                        ((Tribe) Tribe.getInstance()).setCurrent(MyCanvas.mytext);
                        game_Back_MenuState();
                        break dispatch;
                    }
                    case -4:
                        if (MyForm.iconLength < MyForm.w / MyForm.iconW) {
                            if (MyForm.gbX < MyForm.x + (MyForm.iconLength - 1) * MyForm.iconW) {
                                MyForm.gbX += MyForm.iconW;
                            }
                            break dispatch;
                        }
                        if (MyForm.iconLength % (MyForm.w / MyForm.iconW) > 0) {
                            if (MyForm.gbY < MyForm.y + (MyForm.row - 1) * MyForm.iconH) {
                                if (MyForm.gbX < MyForm.x + (MyForm.w / MyForm.iconW - 1) * MyForm.iconW) {
                                    MyForm.gbX += MyForm.iconW;
                                }
                                break dispatch;
                            }
                            if (MyForm.gbX < MyForm.x
                                    + (MyForm.iconLength % (MyForm.w / MyForm.iconW) - 1) * MyForm.iconW) {
                                MyForm.gbX += MyForm.iconW;
                            }
                            break dispatch;
                        }
                        if (MyForm.gbX < MyForm.x + (MyForm.w / MyForm.iconW - 1) * MyForm.iconW) {
                            MyForm.gbX += MyForm.iconW;
                        }
                        break dispatch;
                    case -3:
                        if (MyForm.gbX > MyForm.x) {
                            MyForm.gbX -= MyForm.iconW;
                        }
                        break dispatch;
                    case -2:
                        if (MyForm.gbY < MyForm.y + (MyForm.row - 1) * MyForm.iconH && MyForm.w / MyForm.iconW
                                * ((MyForm.gbY - MyForm.y) / MyForm.iconH + 1)
                                + (MyForm.gbX - MyForm.x) / MyForm.iconW < MyForm.iconLength) {
                            MyForm.gbY += MyForm.iconH;
                        }
                        break dispatch;
                    case -1:
                        if (MyForm.gbY > MyForm.y) {
                            MyForm.gbY -= MyForm.iconH;
                        }
                        break dispatch;
                    default:
                        break dispatch;
                    }
                case 280:
                case 299: {
                    int cols = ((GameFunction.SW - 8) / 2 - 6) / (MyCanvas.pic_mul * 20);
                    switch (ui.m_Key) {
                    case -7:
                        GameFunction.instPack = null;
                        GameFunction.petPack = null;
                        GameFunction.caoPack = null;
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5:
                    case 53: {
                        if (ui.s_Index == 2) {
                            if (GameFunction.instPack == null) {
                                break dispatch;
                            }
                            GamePack instPack = GameFunction.instPack;
                            if (ui.type == 299) {
                                game_To_menuState(21, instPack.item);
                                break dispatch;
                            }
                            if (MyCanvas.SQ == 1) {
                                game_To_menuState(288,
                                        new Object[]{instPack, new Integer(Horse.horse.horseID)});
                                break dispatch;
                            }
                            game_To_menuState(278,
                                    new Object[]{new Object[]{instPack,
                                    new Integer(Horse.horse.horseID)}, new Integer(288)});
                            break dispatch;
                        }
                        if (ui.s_Index != 0 || ui.type != 280 || ui.index < 0
                                || ui.index >= Item.packP.size()) {
                            break dispatch;
                        }
                        GamePack pack = (GamePack) Item.packP.elementAt(ui.index);
                        if (MyCanvas.SQ == 1) {
                            game_To_menuState(287, new Object[]{pack, new Integer(Horse.horse.horseID)});
                            break dispatch;
                        }
                        game_To_menuState(278,
                                new Object[]{new Object[]{pack, new Integer(Horse.horse.horseID)},
                                new Integer(287)});
                        break dispatch;
                    }
                    case -4:
                    case 54:
                        ui.m_Key = -4;
                        if (ui.s_Index == 2) {
                            ui.s_Index = 0;
                            break dispatch;
                        }
                        if (ui.s_Index != 0) {
                            break dispatch;
                        }
                        ui.index++;
                        ui.index = GameFunction.testIndex(ui.index, GameFunction.PETMAX);
                        break dispatch;
                    case -3:
                    case 52:
                        ui.m_Key = -3;
                        if (ui.s_Index != 0) {
                            break dispatch;
                        }
                        ui.index--;
                        if (ui.index >= 0) {
                            break dispatch;
                        }
                        ui.index = 0;
                        ui.s_Index = 2;
                        break dispatch;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        if (ui.s_Index == 1) {
                            if (GameFunction.FullMessage.y_index
                                    == GameFunction.FullMessage.messageVector.size() - 1) {
                                GameFunction.FullMessage.i_index = 0;
                                GameFunction.FullMessage.y_index = 0;
                                ui.s_Index = 2;
                                break dispatch;
                            }
                            GameFunction.FullMessage.pageDown();
                            break dispatch;
                        }
                        if (ui.s_Index != 0) {
                            break dispatch;
                        }
                        ui.index = cols + ui.index;
                        if (ui.index <= GameFunction.PETMAX - 1) {
                            break dispatch;
                        }
                        ui.index = GameFunction.PETMAX - 1;
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        if (ui.s_Index == 1) {
                            GameFunction.FullMessage.pageUp();
                            break dispatch;
                        }
                        if (ui.s_Index == 2) {
                            ui.s_Index = 1;
                            break dispatch;
                        }
                        if (ui.s_Index != 0) {
                            break dispatch;
                        }
                        ui.index -= cols;
                        if (ui.index >= 0) {
                            break dispatch;
                        }
                        ui.index = 0;
                        ui.s_Index = 1;
                        break dispatch;
                    default:
                        break dispatch;
                    }
                }
                case 282: {
                    int cols = (GameFunction.SW - 8 - 6) / (MyCanvas.pic_mul * 20);
                    int size = Item.packG.size();
                    switch (ui.m_Key) {
                    case -7:
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5:
                    case 53:
                        if (ui.s_Index != 0 || ui.index < 0 || ui.index >= Item.packG.size()) {
                            break dispatch;
                        }
                        game_To_menuState(297, Item.packG.elementAt(ui.index));
                        break dispatch;
                    case -4:
                    case 54:
                        ui.m_Key = -4;
                        if (ui.s_Index != 0) {
                            break dispatch;
                        }
                        ui.index++;
                        if (ui.index <= size - 1) {
                            break dispatch;
                        }
                        ui.index = size - 1;
                        break dispatch;
                    case -3:
                    case 52:
                        ui.m_Key = -3;
                        if (ui.s_Index != 0) {
                            break dispatch;
                        }
                        ui.index--;
                        if (ui.index >= 0) {
                            break dispatch;
                        }
                        ui.index = 0;
                        break dispatch;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        if (ui.s_Index != 0) {
                            break dispatch;
                        }
                        ui.index = cols + ui.index;
                        if (ui.index <= size - 1) {
                            break dispatch;
                        }
                        ui.index = size - 1;
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        if (ui.s_Index != 0) {
                            break dispatch;
                        }
                        ui.index -= cols;
                        if (ui.index >= 0) {
                            break dispatch;
                        }
                        ui.index = 0;
                        break dispatch;
                    default:
                        break dispatch;
                    }
                }
                case 286: {
                    int cols = ((GameFunction.SW - 8) / 2 - 6) / (MyCanvas.pic_mul * 20);
                    switch (ui.m_Key) {
                    case -7:
                        if (MyCanvas.isautoqh) {
                            MyCanvas.isautoqh = false;
                            MyCanvas.isautoreturn = false;
                            MyCanvas.autoqhtime = 0;
                            GameUI.gameObject = null;
                            MyCanvas.messageVectorADD(-1, 1, "\u81ea\u52a8\u5f3a\u5316\u505c\u6b62", -1);
                            return;
                        }
                        GameFunction.instPack = null;
                        GameFunction.petPack = null;
                        GameFunction.caoPack = null;
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5:
                    case 53: {
                        if (MyCanvas.isautoqh) {
                            return;
                        }
                        Object[] object = (Object[]) ui.object;
                        if (ui.s_Index == 2) {
                            if (GameFunction.instPack == null) {
                                break dispatch;
                            }
                            GamePack instPack = GameFunction.instPack;
                            int[] horseInfo = (int[]) object[0];
                            if (MyCanvas.SQ == 1) {
                                game_To_menuState(288, new Object[]{instPack, new Integer(horseInfo[1])});
                                break dispatch;
                            }
                            game_To_menuState(278,
                                    new Object[]{new Object[]{instPack, new Integer(horseInfo[1])},
                                    new Integer(288)});
                            break dispatch;
                        }
                        if (ui.s_Index == 0) {
                            if (ui.index < 0 || ui.index >= Item.packP.size()) {
                                break dispatch;
                            }
                            GamePack pack = (GamePack) Item.packP.elementAt(ui.index);
                            int[] horseInfo = (int[]) object[0];
                            if (MyCanvas.SQ == 1) {
                                game_To_menuState(287, new Object[]{pack, new Integer(horseInfo[1])});
                                break dispatch;
                            }
                            game_To_menuState(278,
                                    new Object[]{new Object[]{pack, new Integer(horseInfo[1])},
                                    new Integer(287)});
                            break dispatch;
                        }
                        if (ui.s_Index == 3) {
                            int[] horseInfo = (int[]) object[0];
                            game_To_menuState(293, new Integer(horseInfo[1]));
                            break dispatch;
                        }
                        if (ui.s_Index != 4) {
                            break dispatch;
                        }
                        MyCanvas.messageVectorADD(171, 2, "", 1);
                        int[] horseInfo = (int[]) object[0];
                        int itemId;
                        byte amount;
                        if (GameFunction.tempack != null) {
                            itemId = GameFunction.tempack.item.id;
                            amount = GameFunction.tempack.amount;
                        } else {
                            amount = 0;
                            itemId = 0;
                        }
                        GameUI.gameObject = new int[]{2, horseInfo[1], itemId, amount};
                        break dispatch;
                    }
                    case -4:
                    case 54:
                        ui.m_Key = -4;
                        if (ui.s_Index == 2) {
                            ui.s_Index = 0;
                            break dispatch;
                        }
                        if (ui.s_Index == 0) {
                            ui.index++;
                            ui.index = GameFunction.testIndex(ui.index, GameFunction.PETMAX);
                            break dispatch;
                        }
                        if (ui.s_Index != 3 || ui.m_index != 1) {
                            break dispatch;
                        }
                        ui.s_Index = 4;
                        break dispatch;
                    case -3:
                    case 52:
                        ui.m_Key = -3;
                        if (ui.s_Index == 0) {
                            ui.index--;
                            if (ui.index >= 0) {
                                break dispatch;
                            }
                            ui.index = 0;
                            ui.s_Index = 2;
                            break dispatch;
                        }
                        if (ui.s_Index != 4 || ui.m_index != 1) {
                            break dispatch;
                        }
                        ui.s_Index = 3;
                        break dispatch;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        if (ui.s_Index == 1) {
                            if (GameFunction.FullMessage.y_index
                                    == GameFunction.FullMessage.messageVector.size() - 1) {
                                GameFunction.FullMessage.i_index = 0;
                                GameFunction.FullMessage.y_index = 0;
                                ui.s_Index = 2;
                                break dispatch;
                            }
                            GameFunction.FullMessage.pageDown();
                            break dispatch;
                        }
                        if (ui.s_Index == 0) {
                            ui.index = cols + ui.index;
                            if (ui.index <= GameFunction.PETMAX - 1) {
                                break dispatch;
                            }
                            ui.index = GameFunction.PETMAX - 1;
                            break dispatch;
                        }
                        if (ui.s_Index == 3) {
                            if (ui.m_index == 0) {
                                ui.s_Index = 4;
                                break dispatch;
                            }
                            if (ui.m_index != 1) {
                                break dispatch;
                            }
                            ui.s_Index = 1;
                            break dispatch;
                        }
                        if (ui.s_Index != 4) {
                            break dispatch;
                        }
                        ui.s_Index = 1;
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        if (ui.s_Index == 1) {
                            if (GameFunction.FullMessage.y_index == 0) {
                                GameFunction.FullMessage.i_index = 0;
                                GameFunction.FullMessage.y_index = 0;
                                ui.s_Index = 4;
                                break dispatch;
                            }
                            GameFunction.FullMessage.pageUp();
                            break dispatch;
                        }
                        if (ui.s_Index == 2) {
                            ui.s_Index = 1;
                            break dispatch;
                        }
                        if (ui.s_Index == 0) {
                            ui.index -= cols;
                            if (ui.index >= 0) {
                                break dispatch;
                            }
                            ui.index = 0;
                            ui.s_Index = 1;
                            break dispatch;
                        }
                        if (ui.s_Index != 4) {
                            break dispatch;
                        }
                        ui.s_Index = 3;
                        break dispatch;
                    default:
                        break dispatch;
                    }
                }
                case 314:
                case 315: {
                    Horse horse = Horse.horse;
                    switch (ui.m_Key) {
                    case -7:
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5:
                    case 53: {
                        if (horse.horseName.equals("?")) {
                            break dispatch;
                        }
                        if (ui.s_Index == 0) {
                            if (ui.type == 314) {
                                game_To_menuState(316,
                                        new Object[]{new int[]{UserInfo.myself.userid, horse.horseID},
                                        horse});
                                break dispatch;
                            }
                            if (ui.type != 315) {
                                break dispatch;
                            }
                            game_To_menuState(283,
                                    new Object[]{new int[]{((Friend) ui.object).id, horse.horseID},
                                    horse});
                            break dispatch;
                        }
                        if (ui.s_Index != 1) {
                            break dispatch;
                        }
                        HorseProp prop = horse.seats[ui.index];
                        if (ui.type != 314) {
                            break dispatch;
                        }
                        if (prop.riderId == -1) {
                            MyCanvas.messageVectorADD(171, 4,
                                    "",
                                    1);
                            GameUI.gameObject = new int[]{4, Horse.horse.horseID, 0, 0};
                            break dispatch;
                        }
                        if (prop.riderId <= 0) {
                            break dispatch;
                        }
                        game_To_menuState(284,
                                new Object[]{new int[]{UserInfo.myself.userid, prop.riderId}, prop});
                        break dispatch;
                    }
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        if (ui.s_Index == 1) {
                            if (ui.index >= 2) {
                                break dispatch;
                            }
                            ui.index++;
                            break dispatch;
                        }
                        if (ui.s_Index != 0) {
                            break dispatch;
                        }
                        ui.s_Index = 1;
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        if (ui.s_Index != 1) {
                            break dispatch;
                        }
                        if (ui.index == 0) {
                            ui.s_Index = 0;
                            break dispatch;
                        }
                        if (ui.index <= 0) {
                            break dispatch;
                        }
                        ui.index--;
                        break dispatch;
                    default:
                        break dispatch;
                    }
                }
                case 317:
                    break;
                default:
                    game_Back_MenuState();
                    break;
                }
                // 发送挂起的网络请求
                if (GameUI.pendingRequest != null && MyCanvas.httpConnector != null && GameUI.pendingRequest.id != 0) {
                    MyCanvas.httpConnector.asyncRequest(GameUI.pendingRequest, GameUI.pendingRequest.id);
                    GameUI.pendingRequest = null;
                }
                // 方向键移动后更新翻页位置
                if (ui.m_Key == -1 || ui.m_Key == -2 || ui.m_Key == -3 || ui.m_Key == -4) {
                    if (ui.type != 32 && ui.type != 73 && ui.type != 272 && ui.type != 91 && ui.type != 95
                            && ui.type != 125 && ui.type != 158 && ui.type != 14 && ui.type != 42 && ui.type != 198
                            && ui.type != 296) {
                        ui.tindex = ui.index;
                    } else if (ui.s_Index != 0) {
                        ui.pindex = ui.y_Index / GameFunction.packageW;
                    } else {
                        ui.tindex = ui.index / GameFunction.packageW;
                    }
                }
                ui.m_Key = 0;
            }
        }
    }

    // 记录消息中输入框与选择框的位置
    static void setInputKID(ShowMessage sm) {
        if (sm != null && !sm.picVector.isEmpty()) {
            inputK.removeAllElements();
            chioceK.removeAllElements();
            chioceK1.removeAllElements();
            for (int i = 0; i < sm.picVector.size(); i++) {
                int[] vv = (int[]) ((Object[]) sm.picVector.elementAt(i))[0];
                if (vv[0] == 2) {
                    inputK.addElement(new Object[] { new Integer(i),
                            new Integer(vv[1]) });
                } else if (vv[0] == 17) {
                    chioceK.addElement(new Object[] { new Integer(i),
                            new Integer(vv[1]) });
                } else if (vv[0] == 20) {
                    chioceK1.addElement(new Object[] { new Integer(i),
                            new Integer(vv[1]) });
                }
            }
        }
    }

	/**
	 * Handles a press on a picture element of a message page. It acts only when the cursor's
	 * y_index/x_index matches the row/column stored in the element (dd[1], dd[2]). dd[0] picks the
	 * action. With no elements at all, the raw key is copied to error_Key instead.
	 */
	static void eventMessage(ShowMessage message) {
		int id;
		if (!message.picVector.isEmpty()) {
			Object pic[] = (Object[]) message.picVector.elementAt(message.s_index);
			int dd[] = (int[]) pic[0];
			if (message.y_index == dd[1] && message.x_index == dd[2]) {
				if (dd[0] == 0 || dd[0] == 18) {
					// 查看物品，-24 表示当前选中的物品
					int itemId = (Integer) pic[1];
					game_To_menuState(21, itemId == -24 ? gameObject
							: Item.getItem(itemId));
				} else if (dd[0] == 21) {
					MyCanvas.request(pic[1], 176);
				} else if (dd[0] == 1) {
					// 无操作
				} else if (dd[0] == 5) {
					game_To_menuState(42, gameUi.object);
				} else if (dd[0] == 2) {
					if (gameUi.type == 191) {
						if (inputK.size() == 3) {
							// On screen 191 with exactly three input entries, selecting the third
							// entry's element does nothing unless a pointer device is present.
							if (message.s_index == (Integer) ((Object[]) inputK
									.elementAt(2))[0] && !MyCanvas.haspointer) {
								return;
							}
						}
					}
					Mytext.mytext(message.s_index, MyCanvas.mytext);
				} else if (dd[0] == 7) {
					Object chat[] = (Object[]) pic[1];

					id = (Integer) chat[0];
					chatFriend = new Friend(id);
					chatFriend.username = (String) chat[1];
					if (gameUi.type == 163) {
						if (chatType == secretChat) {
							// For private chat the friend is also stored in gameUi.object before
							// the switch.
							gameUi.object = chatFriend;
							game_To_menuState(174, chatFriend);
						} else {
							game_To_menuState(164, chatFriend);
						}
					}
				} else if (dd[0] == 17) {
					int i, t;

					// Looks up the chosen element's position in chioceK. If it is not found, or
					// the position is past the end of chioceNum, the choice is rejected.
					for (i = 0; i < chioceK.size(); i++) {
						t = (Integer) ((Object[]) chioceK.elementAt(i))[0];
						if (message.s_index == t) {
							break;
						}
					}
					if (i >= chioceK.size()) {
						i = -1;
					}
					if (i == -1 || i > chioceNum.length - 1) {
						MyCanvas.messageVectorADD(-1, 1, "选项出错！", -1);
						return;
					}
					// Only one option stays selected: every flag is cleared, then the chosen one
					// is set to 1. init_Menu redraws the marks.
					for (int j = 0; j < chioceNum.length; j++) {
						chioceNum[j] = 0;
					}
					chioceNum[i] = 1;
					init_Menu(gameUi, gameUi.type);

				} else if (dd[0] == 20) {
					int i, t;
					for (i = 0; i < chioceK1.size(); i++) {
						t = (Integer) ((Object[]) chioceK1.elementAt(i))[0];
						if (message.s_index == t) {
							break;
						}
					}
					if (i >= chioceK1.size()) {
						i = -1;
					}
					if (i == -1 || i > chioceNum2.length - 1) {
						MyCanvas.messageVectorADD(-1, 1, "选项出错！", -1);
						return;
					}
					for (int j = 0; j < chioceNum2.length; j++) {
						chioceNum2[j] = 0;
					}
					chioceNum2[i] = 1;
					init_Menu(gameUi, gameUi.type);

				} else if (dd[0] == 4) {
					UserManage.beginAttack = false;
					chioceNpc = true;

					int[] pathsm = (int[]) pic[1];
					int mapId = pathsm[0];
					// Following is stopped, and request 23 is queued, before the new path is set.
					if (UserInfo.mysefus.isFollow) {
						UserInfo.mysefus.isFollow = false;
						MyCanvas.queueRequest(null, 23);
					}
					if (MyCanvas.secenMap.mapId == mapId) {
						int cellID = 0;
						GameMap.aimPath[0] = 0;
						int x = pathsm[1];
						int y = pathsm[2];
						// The target cell is row-major: cellID = y * Ios_width + x, and test takes
						// row first. With width 40, x=5, y=3 gives 123. If the diagonal cell (row
						// 4, col 6) is also passable, it becomes 123 + 41 = 164.
						if (FindPath.test(y, x)) {
							cellID = y * (MyCanvas.secenMap.Ios_width) + x;
							y++;
							x++;
							if (FindPath.test(y, x)) {
								cellID = cellID + MyCanvas.secenMap.Ios_width
										+ 1;
							}
							FindPath.finalID = (short) cellID;
							FindPath.computePath(UserInfo.mysefus.aimN,
									cellID, UserInfo.mysefus.paths);
						}
					} else {
						// On another map, the path goes to the first transfer point whose
						// NextMapID equals the target map. pathsm is kept in aimPath so the final
						// target survives the map change. The "too far" message appears only after
						// the last entry fails to match, and never when there are no transfer
						// points.
						int l = MyCanvas.secenMap.chuansongPosition.length;
						for (int i = 0; i < l; i++) {
							if (MyCanvas.secenMap.NextMapID[i] == mapId) {
								int cellID = MyCanvas.secenMap.chuansongPosition[i];
								// A transfer cell that is not passable is swapped for the cell
								// getCurrenB returns before the path is computed.
								if (!FindPath.test(cellID)) {
									cellID = FindPath.getCurrenB(cellID);
								}
								FindPath.finalID = (short) cellID;
								FindPath.computePath(UserInfo.mysefus.aimN,
										cellID, UserInfo.mysefus.paths);

								for (int j = 0; j < 3; j++) {
									GameMap.aimPath[j] = pathsm[j];
								}
								break;
							}
							if (i == l - 1) {
								MyCanvas.messageVectorADD(-1, 1, "目标太远，请自己行走！", -1);
							}
						}
					}
					// The menu closes whether or not a path was found.
					game_To_menuState(0, null);
					gameUi.cl = null;

				} else if (dd[0] == 3) {
					String str = (String) pic[1];
					if (str.equals("人物")) {
						game_To_menuState(1, null);// 人物
					} else if (str.equals("任务")) {
						game_To_menuState(2, null);// 任务
					} else if (str.equals("社交")) {
						game_To_menuState(3, null);// 社交
					} else if (str.equals("商城")) {
						game_To_menuState(4, null);// 商城
					} else if (str.equals("寻路")) {
						game_To_menuState(5, null);// 寻路
					} else if (str.equals("充值")) {
						game_To_menuState(6, null);
					} else if (str.equals("设置")) {
						game_To_menuState(7, null);
					} else if (str.equals("地图")) {
						game_To_menuState(8, null);
					} else if (str.equals("邮件")) {
						game_To_menuState(9, null);
					} else if (str.equals("按键")) {
						game_To_menuState(10, null);
					} else if (str.equals("聊天")) {
						game_To_menuState(163, null);
					} else if (str.equals("帮助")) {
						game_To_menuState(11, null);
					} else if (str.equals("退出")) {
						game_To_menuState(12, null);
					}
					// In error-message mode the label maps straight to error_Key. A leading
					// '1'..'6' gives that character, 是/确定 gives -6, 否/返回 gives -7, and anything
					// else gives 0. The label must be non-empty, since substring(0, 1) throws on
					// an empty string.
					if (MyCanvas.initGameErrorMessage) {
						if (str.substring(0, 1).equals("1")) {
							MyCanvas.error_Key = '1';
						} else if (str.substring(0, 1).equals("2")) {
							MyCanvas.error_Key = '2';
						} else if (str.substring(0, 1).equals("3")) {
							MyCanvas.error_Key = '3';
						} else if (str.substring(0, 1).equals("4")) {
							MyCanvas.error_Key = '4';
						} else if (str.substring(0, 1).equals("5")) {
							MyCanvas.error_Key = '5';
						} else if (str.substring(0, 1).equals("6")) {
							MyCanvas.error_Key = '6';
						} else if (str.equals("是") || str.equals("确定")) {
							MyCanvas.error_Key = -6; // 确定
						} else if (str.equals("否") || str.equals("返回")) {
							MyCanvas.error_Key = -7; // 返回
						} else {
							MyCanvas.error_Key = 0;
						}
					} else {
						int key = 0;
						if (str.substring(0, 1).equals("1")) {
							key = '1';
						} else if (str.substring(0, 1).equals("2")) {
							key = '2';
						} else if (str.substring(0, 1).equals("3")) {
							key = '3';
						} else if (str.substring(0, 1).equals("4")) {
							key = '4';
						} else if (str.substring(0, 1).equals("5")) {
							key = '5';
						} else if (str.substring(0, 1).equals("6")) {
							key = '6';
						}
						// 48..54 are the character codes '0'..'6'. key is only ever set for
						// '1'..'6', so any other label sends no key event.
						if (key >= 48 && key <= 54) {
							keyEvents(gameUi, key);
						}
						if (str.equals("返回")) {
							game_Back_MenuState();
						}
						switch (gameUi.type) {
							case 10: // 按键设置
							{
								// Splits trailing digits off the label. "设置12" leaves listNum at
								// 2, so s1 = "设置" and ListName = "12".
								int listNum = str.length();
								char End = str.charAt(listNum - 1);

								while (End >= '0' && End <= '9') {
									listNum--;
									if (listNum > 0) {
										End = str.charAt(listNum - 1);
									} else {
										End = 0;
									}
								}
								String s1 = str.substring(0, listNum);
								String ListName = str.substring(listNum, str
										.length());
								if (s1.equals("重置清空")) { // 清空快捷栏
									for (int j = 0; j < hotkeyState.length; j++) {
										for (int j2 = 0; j2 < hotkeyState[j].length; j2++) {
											hotkeyState[j][j2] = 0;
											hotkeyPicID[j][j2] = -1;
											hotkeyMessage[j][j2] = "";
										}
									}
									for (int j = 0; j < hotkeyrightstate.length; j++) {
										hotkeyrightstate[j] = 0;
										hotkeyrightPicID[j] = -1;
										hotkeyrightMessage[j] = "";
									}
									init_Menu(gameUi, gameUi.type);
								} else if (s1.equals("恢复默认")) { // 恢复快捷栏
									// When SQ is 1, only the main hotkey grid is restored.
									// Otherwise the right bar is restored too. Then its first 8
									// slots whose state is -1 are filled with learned skills
									// (level != 0) in skillList order. Skill id 5 gets icon 305
									// and state 1005.
									if (MyCanvas.SQ == 1) {
										for (int j = 0; j < hotkeyState.length; j++) {
											for (int j2 = 0; j2 < hotkeyState[j].length; j2++) {
												hotkeyState[j][j2] = hotkeyinitState[j][j2];
												hotkeyPicID[j][j2] = hotkeyinitPicID[j][j2];
												hotkeyMessage[j][j2] = hotkeyinitMessage[j][j2];
											}
										}
									} else {
										for (int j = 0; j < hotkeyState.length; j++) {
											for (int j2 = 0; j2 < hotkeyState[j].length; j2++) {
												hotkeyState[j][j2] = hotkeyinitState1[j][j2];
												hotkeyPicID[j][j2] = hotkeyinitPicID1[j][j2];
												hotkeyMessage[j][j2] = hotkeyinitMessage1[j][j2];
											}
										}
										for (int j = 0; j < hotkeyrightinitstate.length; j++) {
											hotkeyrightstate[j] = hotkeyrightinitstate[j];
											hotkeyrightPicID[j] = hotkeyrightinitPicID[j];
											hotkeyrightMessage[j] = hotkeyrightinitMessage[j];
										}

										Vector vetemp = new Vector();
										for (int j = 0; j < Skillmemo.skillList
												.size(); j++) {
											Skillmemo sk = (Skillmemo) Skillmemo.skillList
													.elementAt(j);
											if (sk.level != 0) {// 学会了才取出来
												vetemp.addElement(sk);
											}
										}
										for (int j = 0; j < 8; j++) {
											if (hotkeyrightstate[j] == -1
													&& !vetemp.isEmpty()) {
												Skillmemo sk = (Skillmemo) vetemp
														.firstElement();
												hotkeyrightMessage[j] = "<图标"
														+ (sk.id + 300) + ">"
														+ sk.name;
												hotkeyrightPicID[j] = sk.id + 300;
												hotkeyrightstate[j] = 1000 + sk.id;
												vetemp.removeElementAt(0);
											}

										}
									}
									init_Menu(gameUi, gameUi.type);
								} else if (s1.equals("设置")) {
									if (!ListName.equals("")) {
										game_To_menuState(178, ListName);
										gameUi.windowString[0] = "设置";
									}
								}
							}
								break;
							case 18:
								if (str.equals("搜索")) {
									// The last option flagged 1 gives the search type. If none is
									// flagged, a name must be given, and the type then defaults to
									// 0.
									byte i = -1;
									for (int j = 0; j < chioceNum.length; j++) {
										if (chioceNum[j] == 1) {
											i = (byte) j;
										}
									}
									if (i == -1
											&& (VerificationCode == null || VerificationCode
													.equals(""))) {
										MyCanvas.messageVectorADD(-1, 1,
												"类型和物品名字必须有一项不为空！", -1);
										return;
									}
									if (i == -1) {
										i = 0;
									}
									byte temp = 0;
									if (SerialNumber != null && !SerialNumber.equals("")) {
										// SerialNumber must parse as a byte (-128..127). Other
										// text throws NumberFormatException.
										temp = Byte.parseByte(SerialNumber);
									}
									gameObject = new Object[] {
											new byte[] { i, temp },
											VerificationCode };
									// Old results are cleared before request 64 so the list shows
									// only the new response.
									ComposeItem.vendueList.removeAllElements();
									MyCanvas.request(gameObject, 64);
									game_To_menuState(111, null);
								} else if (str.equals("已拍卖")) {
									ComposeItem.vendueOwnList
											.removeAllElements();
									MyCanvas.request(null, 59);
									game_To_menuState(241, null);
								}
								break;
							case 233: // 拍卖管理
							{
								ComposeItem cm = (ComposeItem) gameUi.object;
								if (str.equals("刷新")) {
									MyCanvas.httpConnector.asyncRequest(cm, 65);
								} else if (str.equals("竞拍")) {
									if (publicInputString.equals("")) {
										MyCanvas.messageVectorADD(-1, 1,
												"你还没有输入竞拍价！", -1);
										return;
									}
									int bid = Integer
											.parseInt(publicInputString);
									// A bid below the current price mate1[0] is refused, and the
									// input is reset to that price + 1. The text must be numeric
									// for parseInt.
									if (bid < cm.mate1[0]) {
										MyCanvas.messageVectorADD(-1, 1,
												"你竞标的价格低于当前价！", -1);
										publicInputString = String
												.valueOf(cm.mate1[0] + 1);
										return;
									}

									// mate1[2] carries the bid sent with request 67. The buyout
									// option copies mate1[1] into it, and cancel sends -1.
									cm.mate1[2] = bid;
									MyCanvas.httpConnector.asyncRequest(cm, 67);
								} else if (str.equals("一口价")) {
									cm.mate1[2] = cm.mate1[1];
									MyCanvas.httpConnector.asyncRequest(cm, 67);
								} else if (str.equals("取消")) {
									cm.mate1[2] = -1;
									MyCanvas.httpConnector.asyncRequest(cm, 67);
									// Two back steps close this screen and the one under it. The
									// item is then dropped from the caller's own auction list.
									game_Back_MenuState();
									game_Back_MenuState();
									ComposeItem.vendueOwnList
											.removeElement(cm);
									gameUi.state = 0;
								}
							}
								break;
							case 192:
								if (str.equals("游戏登陆")) {
									loginTime = 0;
									keyEvents(gameUi, -6);
								} else if (str.equals("账号注册")) {
									message.pageInit();
									MyCanvas
											.attionVectorADD(-101, 1,
													getString(), 1, (byte) 5);
									game_To_menuState(191, null);
								}
								break;
							case 35: // 交易物品
								if (!postThing.equals("")) {
									int[] p = getPostNum();
									if (p == null) {
										MyCanvas.messageVectorADD(-1, 1,
												"不可以操作该物品", -1);
										return;
									}
									int itemId = p[0], num = p[1];

									ItemMail im = new ItemMail();
									Item m;
									// -24 means the item held in gameObject. It is sent as tag 4
									// with the amount forced to 1. Any other id is tag 2 with the
									// amount from getPostNum. The amount is narrowed to a byte.
									if (itemId == -24) {
										m = (Item) gameObject;
										im.tag = 4;
										num = 1;
									} else {
										m = Item.getItem(itemId);
										im.tag = 2;
									}
									Friend fd = (Friend) gameUi.object;
									im.mailname = postTitle;
									im.touser = fd.id;
									im.pack = new GamePack();
									im.pack.item = m;
									im.pack.amount = (byte) num;
									if (getPostMoney != null
											&& getPostMoney != "") {
										im.money = Integer
												.parseInt(getPostMoney);
									}
									// A mail whose money is still 0 after the optional payment
									// field is read is refused.
									if (im.money == 0) {
										MyCanvas.messageVectorADD(-1, 1,
												"付款金额不能为0！", -1);
										return;
									}
									im.sendMail();
									game_Back_MenuState();
									game_Back_MenuState();
								} else {
									MyCanvas.messageVectorADD(-1, 1, "请先选择交易物品！",
											-1);
								}

								break;
							case 237:// 书写信件
								if (!postWords.equals("")) {
									ItemMail im = new ItemMail();
									Friend fd = (Friend) gameUi.object;
									im.touser = fd.id;
									im.tag = 3;
									im.pack = new GamePack();
									im.pack.item = new Item();
									im.content = postWords;
									im.sendMail();
									game_Back_MenuState();
									game_Back_MenuState();
								} else {
									MyCanvas
											.messageVectorADD(-1, 1, "请书写信件！",
													-1);
								}

								break;
							case 236:// 赠送钱币
								if (!sendPostMoney.equals("")) {
									ItemMail im = new ItemMail();
									Friend fd = (Friend) gameUi.object;
									im.touser = fd.id;
									im.tag = 1;
									im.pack = new GamePack();
									im.pack.item = new Item();
									im.money = Integer.parseInt(sendPostMoney);
									if (im.money == 0) {
										MyCanvas.messageVectorADD(-1, 1,
												"赠送金额不能为0！", -1);
										return;
									}
									im.sendMail();
									game_Back_MenuState();
									game_Back_MenuState();
								} else {
									MyCanvas
											.messageVectorADD(-1, 1, "请填写赠送金额！",
													-1);
								}
								break;
							case 103:// 拍卖物品
								if (str.equals("开始拍卖")) {
									if (postThing.equals("")) {
										MyCanvas.messageVectorADD(-1, 1,
												"你还没有提交拍卖物品！", -1);
										return;
									}
									int[] p = getPostNum();
									if (p == null) {
										MyCanvas.messageVectorADD(-1, 1,
												"不可以拍卖该物品", -1);
										return;
									}
									int itemId = p[0], num = p[1];
									if (getPostMoney == null
											|| getPostMoney.equals("")) {
										MyCanvas.messageVectorADD(-1, 1,
												"你还没有填写起拍价！", -1);
										return;
									}
									if (sendPostMoney == null
											|| sendPostMoney.equals("")) {
										MyCanvas.messageVectorADD(-1, 1,
												"你还没有填写一口价！", -1);
										return;
									}
									byte chosen = -1;
									// The last option flagged 1 picks the auction duration from
									// chioceMoney.
									for (int i = 0; i < chioceNum.length; i++) {
										if (chioceNum[i] == 1) {
											chosen = (byte) i;
										}
									}
									if (chosen == -1) {
										MyCanvas.messageVectorADD(-1, 1,
												"你还没有选择拍卖时间！", -1);
										return;
									}
									int time = chioceMoney[chosen];
									// Order of the request: item id, amount, starting price,
									// buyout price, duration.
									int[] info = new int[] { itemId, num,
											Integer.parseInt(getPostMoney),
											Integer.parseInt(sendPostMoney),
											time };
									MyCanvas.request(info, 66);

									initCharge();
									initPost();
									init_Menu(gameUi, 103);
								}
								break;
							case 123:// 邮件操作
							{
								ItemMail im = (ItemMail) gameUi.object;
								im.operate = 3;
								im.dealMail();
								game_Back_MenuState();
							}
								break;
							case 124:// 查看邮件
							{
								ItemMail im = (ItemMail) gameUi.object;
								if (str.equals("接受") || str.equals("删除")) {
									im.operate = 1;
									// Kind 22 items and paid item mails (tag 2, money > 0) ask for
									// confirmation first. The mail is kept in delitemmail for that
									// dialog, and all other mails are handled at once.
									if (im.pack.item.kind == 22) {
										MyCanvas.messageVectorADD(51, -1,
												new String(im.pack.item.property)
														+ "您确认要接受吗？", 1);
										MyCanvas.delitemmail = im;
									} else if (im.tag == 2 && im.money > 0) {
										MyCanvas.messageVectorADD(51, -1,
												"此邮件需要向对方支付:" + im.money
														+ "金钱,您确认要接受吗？", 1);
										MyCanvas.delitemmail = im;
									} else {
										im.dealMail();
									}
								} else if (str.equals("拒绝")) {
									im.operate = 2;
									im.dealMail();
								}
								// Back is taken for every label. 回复 then opens screen 235 with the
								// sender as the recipient.
								game_Back_MenuState();
								if (str.equals("回复")) {
									Friend fd = new Friend(im.user_id);
									fd.username = im.mailname;
									game_To_menuState(235, fd);
								}
							}
								break;
							case 312: // 加入阵营
								if (str.equals("加入")) {
									int[] Rule = new int[] {
											MyCanvas.sjwarRed,
											MyCanvas.sjwarBlue };
									String[] Rulename = new String[] {
											"红旗势力", "蓝旗势力" };
									byte Force = -1;
									// The last flagged option gives the side, 0 or 1, which
									// indexes Rulename and is passed as the dialog's kind.
									for (int i = 0; i < chioceNum.length; i++) {
										if (chioceNum[i] == 1) {
											Force = (byte) i;
										}
									}
									if (Force == -1) {
										MyCanvas.messageVectorADD(-1, 1,
												"请选择要加入的阵营", -1);
										return;
									}
									MyCanvas
											.messageVectorADD(166, Force,
													"确定加入【"
															+ Rulename[Force]
															+ "】?", 1);
								} else if (str.equals("随机加入")) {
									Object[] pt = (Object[]) gameUi.object;
									MyCanvas.request(new byte[] { 1,
											(Byte) pt[2], 3 }, 166);
								}
								break;
							case 196:
								if (str.equals("充值帮助")) {
									MyCanvas.attionVectorADD(-15, -1,
											MyCanvas.help_cz, 1, (byte) 3);
								} else if (str.equals("账号充值")) {
									MyCanvas.request(VerificationCode, 115);
								} else if (str.equals("购买验证码")) {
								}
								break;
							default:
								break;
						}
					}
				}
			}
		} else {
			// With no picture elements, the raw key press is passed on unchanged.
			MyCanvas.error_Key = MyCanvas.m_Key;
		}
	}


	// 获取物品id和数目，不可发布时返回null
	static int[] getPostNum() {
		int[] result = null;
		// The text must hold "物品<id>数量<num>" followed by exactly one more character, e.g.
		// "物品12数量3X" gives {12, 3}. Digits that do not parse throw NumberFormatException.
		int idIndex = postThing.indexOf("物品");
		int numIndex = postThing.indexOf("数量");
		if (idIndex < 0 || numIndex < 0) {
		} else {
			int id = Integer.parseInt(postThing.substring(idIndex + 2,
					numIndex));
			int num = Integer.parseInt(postThing.substring(numIndex + 2,
					postThing.length() - 1));
			// An id of 0 or below skips the kind and binding checks.
			if (id > 0) {
				Item item = Item.getItem(id);
				int kind = item.kind & 0xff;
				if (kind == 20 || kind == 18 || kind == 5)
					return null;
				if (kind >= 41 && kind <= 128) {
					// The bind state index is the third value from the end of property, taken as
					// its low 16 bits.
					if (ItemMemo.enbind[item.property[item.property.length - 3]
							& 0xffff].equals("已绑定"))
						return null;
				}
			}
			result = new int[] { id, num };
		}
		return result;
	}

	// 将物品种类换算为装备栏位置
	static int changeKind(int shape) {
		int slot = shape;
		switch (shape) {
		case 41:
		case 61:
		case 69:
		case 77:
		case 85:
		case 93:
		case 101:
		case 113:
		case 121:
			slot = 3;
			break;
		case 42:
		case 62:
		case 70:
		case 78:
		case 86:
		case 94:
		case 102:
		case 114:
		case 122:
			slot = 2;
			break;
		case 43:
		case 44:
		case 45:
		case 46:
		case 55:
		case 63:
		case 71:
		case 79:
		case 87:
		case 57:
		case 58:
		case 109:
		case 110:
		case 95:
		case 103:
		case 115:
		case 123:
			slot = 1;
			break;
		case 47:
		case 64:
		case 72:
		case 80:
		case 88:
		case 96:
		case 104:
		case 116:
		case 124:
			slot = 6;
			break;
		case 48:
		case 65:
		case 73:
		case 81:
		case 89:
		case 97:
		case 105:
		case 117:
		case 125:
			slot = 5;
			break;
		case 49:
		case 66:
		case 74:
		case 82:
		case 90:
		case 98:
		case 106:
		case 118:
		case 126:
			slot = 4;
			break;
		case 50:
		case 67:
		case 75:
		case 83:
		case 91:
		case 99:
		case 107:
		case 119:
		case 127:
			slot = 7;
			break;
		}
		if ((shape >= 51 && shape <= 54) || shape == 56 || shape == 68
				|| shape == 76 || shape == 84 || shape == 92 || shape == 100
				|| shape == 108 || shape == 120 || shape == 128
				|| (shape >= 59 && shape <= 60) || (shape >= 111 && shape <= 112)) {
			slot = 0;
		}
		return slot;
	}

	// 穿戴装备
	static void useEq() {
		GamePack packItem;
		int num = gameUi.cl.index;
		if (MyCanvas.SQ == 2 || MyCanvas.SQ == 3) {
			num = MyCanvas.optionUi.index;
		}
		// In SQ 2 or 3 the pack position comes from optionUi, because the list there drives the
		// selection.
		packItem = (GamePack) Item.packV.elementAt(num);
		int index = changeKind(packItem.item.kind);
		// The old item must go back into the pack before the slot is overwritten, or it would be
		// lost.
		if (UserInfo.eq[index] != null) {
			Item.putIntoPacket(UserInfo.eq[index], 1, Item.packV, 100);
		}
		UserInfo.eq[index] = packItem.item;
		Item.takeOutPacket(packItem, 1, Item.packV);
		netRequest.addElement(new Object[] { new Integer(packItem.item.id),
				new Byte((byte) 1),
				new Byte((byte) 0) });
		gameUi.s_Index = 0;
	}

	// 扔出物品
	static void giveUp(int id) {
		GamePack packItem;
		int num = gameUi.index;
		if (MyCanvas.SQ == 2 || MyCanvas.SQ == 3) {
			num = MyCanvas.optionUi.index;
		}
		packItem = (GamePack) Item.packV.elementAt(num);
		// The whole stack is thrown away. amount is read for the request before takeOutPacket
		// removes the stack.
		netRequest.addElement(new Object[] { new Integer(id),
				new Byte(packItem.amount),
				new Byte((byte) 2) });
		Item.takeOutPacket(packItem, packItem.amount, Item.packV);
	}

	static void chioceChanel(int type, boolean isRepaint) {
		if (chatType != type || isRepaint) {
			chatType = GameFunction.testIndex(type,
					GameFunction.chatUpgrade.length);
			ShowMessage chatMessage = GameFunction.ChatMessage[chatType];
			// 针对后台发来的新消息未读的处理
			GameFunction.chatUpgrade[chatType] = false;
			if (!chatMessage.messageVector.isEmpty()) {
				chatMessage.y_index = chatMessage.messageVector.size() - 1;
				chatMessage.i_index = chatMessage.y_index;
				// The scan runs from the newest picture down and stops at the first whose third
				// value is 0.
				for (int i = chatMessage.picVector.size() - 1; i >= 0; i--) {
					int[] info = (int[]) ((Object[]) chatMessage.picVector
							.elementAt(i))[0];
					if (info[2] == 0) {
						chatMessage.x_index = 0;
						chatMessage.s_index = i;
						chatMessage.t_index = chatMessage.s_index;
						break;
					}
				}
			} else {
				chatMessage.pageInit();
			}
		}
	}

	static void game_Back_MenuState() {
		if (gameUi.cl != null) {
			// This switch uses the type of the window being closed to reset the shared message
			// box. It must run before gameUi is replaced by its parent.
			switch (gameUi.type) {
			case 35:
			case 208:
			case 299:
			case 245:
			case 189:
			case 10:
			case 11:
			case 15:
			case 18:
			case 47:
			case 152:
			case 183:
			case 192:
			case 123:
			case 124:
			case 301:
			case 280:
			case 103:
			case 246:
			case 191:
			case 225:
			case 197:
			case 233:
			case 247:
			case 196:
			case 248:
			case 19:
			case 13:
			case 24:
			case 286:
			case 312:
			case 313:
				advance = 0;
				// With word_H 12 and SH 320 the height is 320 - 18 - 24 + 2 - 14 = 266.
				GameFunction.FullMessage.resize(10, GameFunction.word_H + 9 + 7,
						GameFunction.SW - 23, GameFunction.SH - 18
								- GameFunction.word_H * 2 + 2
								- 14);
				GameFunction.FullMessage.initIndex();
				break;
			case 131:
			case 132:
			case 302:
			case 21:
			case 41:
			case 43:
			case 93:
			case 96:
			case 97:
			case 98:
			case 216:
			case 244:
			case 282:
			case 201:
			case 194:
				// The box covers the centred three quarters of the screen. With 240x320 it is
				// 180x240 at (30, 40).
				GameFunction.CutMessage
						.resize((GameFunction.SW - GameFunction.SW * 3 / 4) / 2,
								(GameFunction.SH - GameFunction.SH * 3 / 4) / 2,
								GameFunction.SW * 3 / 4, GameFunction.SH
										* 3 / 4);
				GameFunction.CutMessage.initIndex();
				break;
			case 139:
				// 提示输入框
				GameFunction.InputMessage.initIndex();
				break;
			}

			gameUi.x_Index = 0;
			gameUi.y_Index = 0;
			gameUi.s_Index = 0;
			gameUi.state = 0;
			gameUi.m_Key = 0;
			gameUi 	= gameUi.cl;
			switch (gameUi.type) {
			case 310:
				MyCanvas.isend = false;
				break;
			case 278:
			case 286:
				gameUi.state = 0;
				break;
			case 1:
				if (MyCanvas.SQ == 3 || MyCanvas.SQ == 2) {
					if (MyCanvas.optionUi.type == 314 && MyCanvas.isupdate) {
						MyCanvas.isupdate = false;
						init_Menu(MyCanvas.optionUi, MyCanvas.optionUi.type);
					}
				}
				break;
			case 16:
				gameUi.windowString[1] = "菜单";
				break;
			case 314:
				if (MyCanvas.isupdate) {
					MyCanvas.isupdate = false;
					init_Menu(gameUi, gameUi.type);
				}
				break;
			case 155:
				Object[] obj = (Object[])gameUi.object;
				GameFunction.FullMessage.initMessage(((Message) obj[1]).message);
				break;
			case 311:
				MyCanvas.request(null, 163);
				break;
			case 0:
				UserInfo.mysefus.severDate.removeAllElements();
				UserInfo.mysefus.skillVector.removeAllElements();
				UserInfo.mysefus.buffVector.removeAllElements();
				UserInfo.mysefus.attackedVector.removeAllElements();
				UserInfo.mysefus.roleVector.removeAllElements();
				UserInfo.mysefus.removeHp.removeAllElements();
				UserInfo.mysefus.tempRemoveHp.removeAllElements();
				break;
			default:
				switch (gameUi.type) {
				// Type 35 falls through after resetting state, so it is also rebuilt.
				case 35:
					gameUi.state = 0;
				case 2:
				case 243:
				case 24:
				case 103:
				case 10:
				case 18:
					gameUi.tindex = 0;
					init_Menu(gameUi, gameUi.type);
					break;
				}
			}
		}
	}

	/**
	 * Returns true only when the skill can be cast right now. Otherwise it may queue a path, clear
	 * the target or stop auto attack.
	 */
	static boolean skillReturn(int skillId){
		if (UserInfo.mysefus.paths.isEmpty()
				&& (MyCanvas.secenMap == null || UserManage
						.walkFinish(UserInfo.mysefus))) {
			String result = MyCanvas.getStatue();
			// A nonempty status text blocks the skill unless status bit 0x0400 is set.
			if (!result.equals("")
					&& (UserInfo.mysefus.status & 0x0400) != 1024) {
				MyCanvas.showChatMessage.autoSetMessage(result, 0xff0000);
				UserManage.beginAttack = false;
				if ((UserInfo.mysefus.status & 0x0004) == 4) {
					if (UserInfo.mysefus.targetUs != null) {
						UserInfo.mysefus.targetUs.isSelected = false;
						UserInfo.mysefus.targetUs = null;
					}
				}
				return false;
			}
		} else {
			return false;
		}

		int[] time = null;
		// Each nonzero skillTJ value needs its own UserInfo flag before the skill may fire.
		if(GameSkill.skillTJ[skillId] == 2){
			if(!UserInfo.skContinue){
				return false;
			}
		}else if(GameSkill.skillTJ[skillId] == 3){
			if(!UserInfo.skSelf){
				return false;
			}
		}
		else if(GameSkill.skillTJ[skillId] == 4){
			if(!UserInfo.skTar){
				return false;
			}
		}
		else if(GameSkill.skillTJ[skillId] == 5){
			if(!UserInfo.skPoint){
				return false;
			}
		}
		else if(GameSkill.skillTJ[skillId] == 6){
			if(!UserInfo.skZou){
				return false;
			}
		}
		else if(GameSkill.skillTJ[skillId] == 8){
			if(!UserInfo.sk14){
				return false;
			}
		}
		else if(GameSkill.skillTJ[skillId] == 9){
			if(!UserInfo.sk34){
				return false;
			}
		}else if(GameSkill.skillTJ[skillId] == 7){
			if(!UserInfo.skbang){
				return false;
			}
		}else if(GameSkill.skillTJ[skillId] == 10){
			if(!UserInfo.skContinue1){
				return false;
			}
		}
		// The shared cooldown only blocks skills whose skillTJ is 0. Other skills wait only on
		// their own timer in obj[1].
		if (GameSkill.publicCool[0] !=GameSkill.publicCool[1] && GameSkill.skillTJ[skillId] == 0) {
			return false;
		}
		else{
			Object[] obj = (Object[])GameSkill.skillObejct[skillId];
			if(obj[1]==null){
				return false;
			}
			else{
				time = (int[])obj[1];
				// The skill is ready only when both values of its timer are equal.
				if(time[0]!=time[1]){
					return false;
				}
				else if(time[0]==time[1]){
					if(skillId>0){
						for(int i=0;i<Skillmemo.skillList.size();i++){
							Skillmemo s=(Skillmemo)Skillmemo.skillList.elementAt(i);
							if(skillId == s.id){
								if(UserInfo.myself.NL<s.nl){
									MyCanvas.showChatMessage.autoSetMessage(
											"内力不足！", 0xff0000);
									return false;
								}
								break;
							}
							// 已学技能中没有该技能
							if(i==Skillmemo.skillList.size()-1){
								UserManage.beginAttack = false;
								return false;
							}
						}
					}
					if(GameSkill.skillTJ[skillId] == 0){
						UserInfo.mysefus.skillVector.removeAllElements();
						UserInfo.mysefus.roleVector.removeAllElements();
					}
					if(GameSkill.skillType[skillId]==2){
						if(UserInfo.mysefus.targetUs!=null){
							if(UserInfo.mysefus.targetUs.type!=0 && UserInfo.mysefus.targetUs.hp==0 ||
									UserInfo.mysefus.targetUs.type==0 && UserInfo.getUserInfo(UserInfo.mysefus.targetUs.id) != null && UserInfo.getUserInfo(UserInfo.mysefus.targetUs.id).hp==0 ||
									UserInfo.mysefus.targetUs.isOurTeam){
								UserInfo.mysefus.targetUs.isSelected = false;
								UserInfo.mysefus.targetUs = null;
								return false;
							}
						}
						
					}
					if(UserInfo.mysefus.isFollow || UserManage.autoAttack && UserInfo.mysefus.isFire){
						if(UserInfo.mysefus.targetUs!=null){
							UserStep step=UserInfo.mysefus;
							if(MyCanvas.leaderUs!=null && UserInfo.mysefus.isFollow
									&& !UserInfo.mysefus.isTeamLeader){
								step=MyCanvas.leaderUs;
							}
							
							// Only non-player targets more than 7 cells away on either axis are
							// dropped. When following, the distance is measured from the leader
							// instead of from ourselves.
							if(UserInfo.mysefus.targetUs.type!=0 && 
									(GameFunction.abs(step.aimJ - UserInfo.mysefus.targetUs.or_j)>7
									||GameFunction.abs(step.aimI - UserInfo.mysefus.targetUs.or_i)>7)){
								UserInfo.mysefus.targetUs.isSelected = false;
								UserInfo.mysefus.targetUs = null;
								return false;
							}
							return true;
						}
						else if(UserInfo.mysefus.isFollow){
							return GameSkill.skillType[skillId]==1 ? true : false;
						}
						
					}
					if(GameSkill.skillType[skillId]==2){//目标
						if (UserInfo.mysefus.targetUs == null) {
							Vector vectors=new Vector();
							for (int i = 0; i < UserManage.drawUser.size(); i++) {
								UserStep us = (UserStep) UserManage.drawUser.elementAt(i);
								if(UserInfo.mysefus.inBattlefield){
									if(us.type == 0 && 
											(!us.inBattlefield || us.isRed == UserInfo.mysefus.isRed)){
										continue;
									}
								}else{
									if(us.type == 0){
										if(us.isOurTeam || pkType==0 || pkType==1){
											continue;
										}
										else if(pkType==2){
											UserInfo uf=UserInfo.getUserInfo(us.id);
											if(uf!=null && UserInfo.myself.guildname.length()>0){
												if(UserInfo.myself.guildname.length()>2){
													// When the own guild name is longer than two
													// characters its last two are dropped before the
													// prefix test, so "ABCD" matches any guild starting
													// with "AB"; shorter names must match in full.
													if(uf.guildname.startsWith(UserInfo.myself.guildname.substring(0, UserInfo.myself.guildname.length()-2))){
														continue;
													}
												}
												else{
													if(uf.guildname.startsWith(UserInfo.myself.guildname)){
														continue;
													}
												}
											}
										}
										else if(pkType==3){
											// Targets whose picID falls in the same pair as ours
											// are skipped, e.g. 4 and 5 both give 2.
											if(us.picID/2==UserInfo.mysefus.picID/2){
												continue;
											}
										}
									}
									else if(us.type == 1){
										// Type 1 units count only if alive and inside a
										// 160*public_mul square centred on us.
										if(us.hp==0 || 
												!GameFunction.Contain(us.x, us.y, 1, 1, UserInfo.mysefus.x - MyCanvas.public_mul*80, UserInfo.mysefus.y - MyCanvas.public_mul*80, 160*MyCanvas.public_mul, 160*MyCanvas.public_mul)){
											continue;
										}
									}
								}
								if(us.type==3){//自己
									continue;
								}
								if(us.type==2 && us.hp==0){
									continue;
								}
								
								vectors.addElement(us);
							}
							GameFunction.chioceTarget(vectors);
							
							if (UserInfo.mysefus.targetUs == null) {
								if(!UserManage.autoAttack || !UserManage.unStop){
									UserManage.beginAttack = false;
								}
								return false;
							}
						}
						String resule="";
						if(UserInfo.mysefus.targetUs.type==3){
							resule="不能攻击自己！";
						}
						else if(UserInfo.mysefus.targetUs.type==2 && UserInfo.mysefus.targetUs.hp==0){
							resule="不能攻击该NPC！";
						}
						else if(UserInfo.mysefus.targetUs.type==0 && UserInfo.mysefus.targetUs.isOurTeam){
							resule="不能攻击队友";
						}
						if ((UserInfo.mysefus.targetUs.status & 0x0004) == 4) {
							return false;
						}
						if(resule.length()>0){
							MyCanvas.showChatMessage.autoSetMessage(resule, 0xff0000);
							UserManage.beginAttack = false;
							UserInfo.mysefus.targetUs.isSelected = false;
							UserInfo.mysefus.targetUs = null;
							return false;
						}
						if(UserManage.autoAttack && UserInfo.mysefus.isFire) return true;
						int hitArea=(Byte)obj[2];
						if(UserInfo.mysefus.targetUs.type==0){
							UserInfo.mysefus.targetUs.or_j = UserInfo.mysefus.targetUs.aimJ;
							UserInfo.mysefus.targetUs.or_i = UserInfo.mysefus.targetUs.aimI;
						}
						int[] loca = GameFunction.getAim(UserInfo.mysefus.aimJ, UserInfo.mysefus.aimI, UserInfo.mysefus.targetUs.or_j, UserInfo.mysefus.targetUs.or_i, 7);	
						
						int jx = UserInfo.mysefus.targetUs.aimJ;
						int iy = UserInfo.mysefus.targetUs.aimI;

						// The approach point comes in two steps: first within 7 cells of the
						// target's recorded cell, then within hitArea of its current cell.
						int[] loca1 = GameFunction.getAim(loca[0], loca[1], jx, iy, hitArea);
						// If we are not on that point, a path is queued and false is returned, so
						// the skill is only cast once we have walked there.
						if (loca1[0] != UserInfo.mysefus.aimJ	|| loca1[1] != UserInfo.mysefus.aimI) {
							FindPath.finalID = -1;
							// getPath takes row before column, the reverse of getAim.
							FindPath.getPath(UserInfo.mysefus.aimI, UserInfo.mysefus.aimJ, loca1[1], loca1[0], UserInfo.mysefus.paths);
							return false;
						}
					}
				}
			}
		}
		return true;
	}



    static void testSkillCool(int skillID) {
        if (skillReturn(skillID)) {
            int[] shunfa = GameSkill.publicCool;


            Object[] skill = (Object[]) GameSkill.skillObejct[skillID];
            if (skill[1] != null) {
                int[] coolTime = (int[]) skill[1];
                // Cooldown pairs hold current and full values. The skill is usable only while they
                // are equal. Decrementing index 0 marks it as cooling.
                if (coolTime[0] == coolTime[1]) {

                    if (GameSkill.skillTJ[skillID] == 0) {
                        // Only skills with skillTJ 0 use the shared publicCool timer. The other
                        // types clear their pending target flag instead.
                        shunfa[0]--;
                    }
                    coolTime[0]--;

                    if (GameSkill.skillTJ[skillID] == 3) {

                        if (UserInfo.skSelf) {
                            UserInfo.skSelf = false;
                        }
                    } else if (GameSkill.skillTJ[skillID] == 4) {
                        if (UserInfo.skTar) {
                            UserInfo.skTar = false;
                        }
                    } else if (GameSkill.skillTJ[skillID] == 5) {
                        UserInfo.effect = 0;
                        UserInfo.skPoint = false;
                    } else if (GameSkill.skillTJ[skillID] == 7) {
                        if (UserInfo.skbang) {
                            UserInfo.skbang = false;
                        }
                    } else if (GameSkill.skillTJ[skillID] == 8) {
                        if (UserInfo.sk14) {
                            UserInfo.sk14 = false;
                        }
                    } else if (GameSkill.skillTJ[skillID] == 9) {
                        if (UserInfo.sk34) {
                            UserInfo.sk34 = false;
                        }
                    }

                    UserManage.testSkill(UserInfo.mysefus, skillID);
                    UserManage.setAction(UserInfo.mysefus, skillID);
                    // The head of continueSK is the skill just fired, so it is removed only after
                    // a successful cast. A cooling skill stays at the head and is retried on the
                    // next call.
                    if (!continueSK.isEmpty()) {
                        continueSK.removeElementAt(0);
                    }
                }
            }

        }
    }


    static void addSkill(int id) {
        int command = id - 500;
        // Combo ids start at 500, so id 503 selects continueSkill[3]. Out-of-range ids do nothing.
        if (command >= 0 && command <= continueSkill.length - 1) {
            // The queue is rebuilt only when empty. Otherwise a press just retries the current
            // head.
            if (continueSK.isEmpty()) {
                for (int i = 0; i < continueSkill[command].length; i++) {
                    // Combo entries of 1000 or more encode a skill id as 1000 plus the id, so 1012
                    // queues skill 12. Smaller entries are ignored.
                    if (continueSkill[command][i] >= 1000) {

                        int skillID = continueSkill[command][i] % 1000;

                        // 检测是否学习该技能
                        for (int j = 0; j < Skillmemo.skillList.size(); j++) {

                            Skillmemo neigong = (Skillmemo) Skillmemo.skillList.elementAt(j);
                            if (skillID == neigong.id) {
                                if (neigong.level == 0) {
                                    MyCanvas.messageVectorADD( -1, 1, "连续技中有还没有学习的技能！", -1);
                                    continueSK.removeAllElements();
                                    return;
                                }
                                break;
                            }
                            else if (j == Skillmemo.skillList.size() - 1&&skillID>0) {
                                MyCanvas.messageVectorADD( -1, 1, "技能树中不含有该技能！", -1);
                                continueSK.removeAllElements();
                                return;
                            }

                        }

                        int[] cool = (int[]) ((Object[]) GameSkill.skillObejct[skillID])[1];

                        // A skill whose full cooldown is shorter than the shared cooldown is
                        // queued only when the shared cooldown is ready. Any other skill is queued
                        // only when its own cooldown is ready. Skills that fail their check are
                        // dropped from the combo, not delayed.
                        if (cool[1] < MyCanvas.shunfaCoolTime[1]) {
                            if (MyCanvas.shunfaCoolTime[0] == MyCanvas.shunfaCoolTime[1]) {
                                continueSK.addElement(new Byte( (byte) skillID));
                            }
                        } else if (cool[0] == cool[1]) {
                            continueSK.addElement(new Byte( (byte) skillID));
                        }
                    }
                }
                // The shared cooldown is started once per combo, after the whole queue is built,
                // so every queued short skill sees it as ready.
                if (MyCanvas.shunfaCoolTime[0] == MyCanvas.shunfaCoolTime[1]) {
                    MyCanvas.shunfaCoolTime[0]--;
                }
            }
            if (!continueSK.isEmpty()) {
                testSkillCool( ( (Byte) GameUI.continueSK.elementAt(0)).byteValue());
            }
        }
    }

    static void game_To_hotKeyState(int id, String name) {
        if (id < 0) {
            return;
        }

        if (id >= 1000) {
            // A skill hotkey is ignored while the player's action animation is still running.
            if (UserInfo.mysefus.frameIndex > 0) {
                return;
            }
            // Ids 1000 and up are single skills stored as 1000 plus the skill id. Ids 500 to 999
            // are combos, handled by addSkill. Lower ids are plain hotkeys.
            id %= 1000;
            if (id < GameSkill.skillObejct.length) {
                if (GameSkill.skillTJ[id] == 0) {
                    UserManage.beginAttack = true;
                }
                if (UserInfo.mysefus.isOnHorse) {
                    UserInfo.mysefus.isOnHorse = false;
                    MyCanvas.request(null, 85);
                }
                UserInfo.mysefus.paths.removeAllElements();
                GameMap.aimPath[0] = 0;

                for (int j = 0; j < Skillmemo.skillList.size(); j++) {
                    Skillmemo skill;
                    skill = (Skillmemo) Skillmemo.skillList.elementAt(j);
                    // Any prefix up to ">" is stripped from the name before it is compared with
                    // skill names.
                    name = name.substring(name.indexOf(">") + 1,name.length());
                    if (name.equals(skill.name) && skill.level == 0) {
                        MyCanvas.showChatMessage.autoSetMessage("你还没有学习这个技能！", 0xff0000);
                        UserManage.beginAttack = false;
                        return;
                    }
                }

                if (GameSkill.skillTJ[id] == 0) {
                    UserInfo.mysefus.skillID = id;
                    int[] cool = (int[]) ((Object[]) GameSkill.skillObejct[id])[1];
                    if (cool[1] == 2000) {
                        tempSkill = id;
                    }
                }

                testSkillCool(id);
            } else if (id >= 500) {
                UserManage.beginAttack = true;
                UserInfo.mysefus.skillID = id;
                addSkill(id);
            }


        } else {

            hotKey:
            switch (id) {
                // 选中最近的目标
                case 212:
                    UserStep nearUS = GameFunction.getNearRole(new Vector(), UserManage.drawUser,true);
                    if(nearUS!=null) {
                        UserManage.beginAttack=false;
                        if(UserInfo.mysefus.targetUs!=null){
                            UserInfo.mysefus.targetUs.isSelected=false;
                        }
                        UserInfo.mysefus.targetUs = nearUS;
                        UserInfo.mysefus.targetUs.isSelected = true;
                    }
                    break;
                case 213:
                    // 切换队友

                    if (MyCanvas.teamMember == null || MyCanvas.teamMember.isEmpty() ) {
                        return;
                    }
                    // Tries each team member at most once, starting after the current teamIndex.
                    // The current target is cleared before each try. So if no member is drawn
                    // nearby and none is the player, the player ends with no target.
                    for (int j = 0; j < MyCanvas.teamMember.size(); j++) {
                        teamIndex++;
                        teamIndex = GameFunction.testIndex(teamIndex, MyCanvas.teamMember.size());
                        UserInfo mem = (UserInfo) MyCanvas.teamMember.elementAt(teamIndex);
                        UserStep tempMember = new UserStep();
                        tempMember.id = mem.userid;
                        // The probe UserStep carries only the member's id, and indexOf looks for
                        // it among the drawn users.
                        int index = UserManage.drawUser.indexOf(tempMember);
                        // The previous target is kept in tempus before it is cleared.
                        GameFunction.tempus = UserInfo.mysefus.targetUs;
                        if (UserInfo.mysefus.targetUs != null) {
                            UserInfo.mysefus.targetUs.isSelected = false;
                            UserInfo.mysefus.targetUs = null;
                        }
                        if (index > -1) {
                            UserStep us = (UserStep) UserManage.drawUser.elementAt(index);
                            UserInfo.mysefus.targetUs = us;
                            UserInfo.mysefus.targetUs.isSelected = true;
                            break;
                        } else {
                            if (tempMember.id == UserInfo.mysefus.id) {
                                UserInfo.mysefus.targetUs = UserInfo.mysefus;
                                UserInfo.mysefus.targetUs.isSelected = true;
                                break;
                            }
                        }
                    }
                    break;
                // 使用红药
                case 214:
                    for (int i = 0; i < Item.packV.size(); i++) {
                        GamePack pack = (GamePack) Item.packV.elementAt(i);
                        // Only the first kind 2 item in the pack is used. The switch is left
                        // whether or not the cooldown allowed the request.
                        if (pack != null && pack.item.kind == 2) {
                            if (MyCanvas.pileRedCoolTime[0] == MyCanvas.pileRedCoolTime[1]) {
                                MyCanvas.pileRedCoolTime[0]--;
                                MyCanvas.httpConnector.queueRequest(pack.item, 78);
                            }
                            break hotKey;
                        }
                    }
                    // With no kind 2 item in the pack, a request for fixed number 1369 is sent
                    // instead, under the same cooldown.
                    if (MyCanvas.pileRedCoolTime[0] == MyCanvas.pileRedCoolTime[1]) {
                        MyCanvas.pileRedCoolTime[0]--;
                        MyCanvas.request(new Integer(1369), 78);
                    }
                    break;
                // 使用蓝药
                case 215:
                    for (int i = 0; i < Item.packV.size(); i++) {
                        GamePack pack = (GamePack) Item.packV.elementAt(i);
                        if (pack != null && pack.item.kind == 3) {
                            if (MyCanvas.pileBlueCoolTime[0] == MyCanvas.pileBlueCoolTime[1]) {
                                MyCanvas.pileBlueCoolTime[0]--;
                                MyCanvas.httpConnector.queueRequest(pack.item, 78);
                            }
                            break hotKey;
                        }
                    }
                    // With no kind 3 item in the pack, a request for fixed number 1370 is sent
                    // instead, under the same cooldown.
                    if (MyCanvas.pileBlueCoolTime[0] == MyCanvas.pileBlueCoolTime[1]) {
                        MyCanvas.pileBlueCoolTime[0]--;
                        MyCanvas.request(new Integer(1370), 78);
                    }
                    break;
                // 开启采集
                case 211:

                    if (!GameFunction.caiji &&MyCanvas.currentID>-1) {
                        UserInfo.mysefus.isOnHorse = false;
                        if(UserInfo.myself.isOnHorse){MyCanvas.request(null, 85);}
                        MyCanvas.caijimenuTime = 0;
                        Mineral mineral=GameMap.getMineral(MyCanvas.currentID);
                        if(mineral!=null&&!mineral.noshow){
                        GameFunction.caiji = true;
                        MyCanvas.request(new Short((short)MyCanvas.currentID), 71);
                        }
                        // The pending gather target is cleared even when no visible mineral was
                        // found for it.
                        MyCanvas.currentID=-1;
                    }
                    break;
                case 179:
                    UserInfo.key = -1;
                    break;
                case 180:
                    UserInfo.key = -2;
                    break;
                case 181:
                    UserInfo.key = -3;
                    break;
                case 182:
                    UserInfo.key = -4;
                    break;
                // 切换菜单
                case 27:

                    // Only players with grade above 0 can open this menu.
                    if (UserInfo.grade > 0) {
                        // When SQ is 2 or 3, menu 3 opens instead of the requested one.
                        if (MyCanvas.SQ != 3 && MyCanvas.SQ != 2) {
                            game_To_menuState(id, null);
                            init_Menu(gameUi, id);
                        } else {
                            game_To_menuState(3, null);
                            init_Menu(gameUi, 3);
                        }
                    } else {
                        MyCanvas.messageVectorADD( -1, 1, "你没有加入任何帮会！", -1);

                    }
                    break;
                case 28:
                    if (!MyCanvas.teamMember.isEmpty()) {
                        if (MyCanvas.SQ != 3 && MyCanvas.SQ != 2) {
                            game_To_menuState(id, null);
                            init_Menu(gameUi, id);
                        } else {
                            game_To_menuState(3, null);
                            init_Menu(gameUi, 3);
                        }
                    } else {
                        MyCanvas.messageVectorADD( -1, 1, "你没有加入任何队伍！", -1);

                    }
                    break;
                case 203:
                    if (!UserManage.havaHorse) {
                        MyCanvas.showChatMessage.autoSetMessage("您还没有战马！", 0xff0000);
                    } else {

                        // The player cannot mount while in combat. The mount state is left
                        // unchanged.
                        if(UserInfo.mysefus.isFire){MyCanvas.showChatMessage.autoSetMessage("战斗中不能上马！", 0xff0000);
                        break;}

                        UserInfo.mysefus.isOnHorse = !UserInfo.mysefus.isOnHorse;

                        if(UserInfo.mysefus.isOnHorse){
                            // Mounting cancels any queued combo skills.
                            GameUI.continueSK.removeAllElements();
                        }

                         MyCanvas.request(null, 85);
                         if (UserInfo.mysefus.isOnHorse) {
                             UserManage.setPath(UserInfo.mysefus, UserInfo.mysefus.aimI, UserInfo.mysefus.aimJ, UserInfo.mysefus.aimD, MyCanvas.secenMap);
                             UserManage.nextX = UserInfo.mysefus.x;
                             UserManage.nextY = UserInfo.mysefus.y;
                             // Only directions 3 and 4 carry over to the horse. Any other facing
                             // becomes 4.
                             if(UserInfo.mysefus.aimD==3||UserInfo.mysefus.aimD ==4){
                                 UserInfo.mysefus.horseDir = UserInfo.mysefus.aimD;
                             }else{
                                 UserInfo.mysefus.horseDir  = 4;
                             }
                             UserInfo.mysefus.ActionIndex = UserManage.STAND;

                         }
                         else {
                                 UserManage.stop(UserInfo.mysefus);
                             }

                    }
                    break;
                default:
                    game_To_menuState(id, null);
                    init_Menu(gameUi, id);
                    break;

            }

        }
    }

    static void exitMenu(int option, Object info) {
         MyCanvas.queueRequest(null, 8);
         MyCanvas.exittype = option;
         gameUi = creatUi(gameUi, info, 317);
     }



    static void game_To_menuState(int templateState, Object object) {//进入某个功能的菜单
        // The key value is cleared on the current screen before any transition, so every branch
        // below starts with no pending key.
        gameUi.m_Key = 0;
        switch (templateState) {

            case 24:// 打开选择人物装备菜单
                Npc npc;
                if (UserInfo.mysefus.targetUs == null) {
                    // With no target selected, gameObject must already hold an Npc or this cast
                    // fails. The chosen Npc is stored back so later steps see the same one.
                    npc = (Npc) gameObject;
                } else {
                    npc = GameMap.getNpc(UserInfo.mysefus.targetUs.id);
                }
                gameObject = npc;
                gameUi = creatUi(gameUi, object, templateState);
                MyCanvas.queueRequest(new int[]{npc.type, 0, 1}, 162);
                init_Menu(gameUi, templateState);
                break;
            case 33:// 添加好友
                Friend f;
                f = (Friend) object;
                // An action aimed at your own id is dropped without a message, and the menu stays
                // open. The same check repeats in the other Friend cases.
                if (UserInfo.myself.userid == f.id) {
                    break;
                }
                MyCanvas.request(new Integer(f.id), 53);
                MyCanvas.showChatMessage.autoSetMessage("已经发送邀请,等待对方回应！", 0xff0000);
                game_Back_MenuState();
                break;
            case 34:// 加入战队
                f = (Friend) object;
                if (UserInfo.myself.userid == f.id) {
                    break;
                }
                MyCanvas.request(new Integer(f.id), 17);
                MyCanvas.showChatMessage.autoSetMessage("已经发送邀请,等待对方回应！", 0xff0000);
                game_Back_MenuState();

                // After a team invite, the current target is deselected so it no longer stays
                // highlighted.
                if (UserInfo.mysefus.targetUs != null) {// 取消目标选中状态
                    UserInfo.mysefus.targetUs.isSelected = false;
                    UserInfo.mysefus.targetUs = null;
                }
                break;
            case 35:// 好友界面
            case 236:
            case 237:// 黑名单界面
            case 124:// 在线
            case 123:// 在线
                initPost();
                gameUi = creatUi(gameUi, object, templateState);
                init_Menu(gameUi, templateState);
                break;
            case 37:// 加入黑名单（先确认）
                f = (Friend) object;
                if (UserInfo.myself.userid == f.id) {
                    break;
                }
                // f.type selects the command sent with request 24: 1 for blacklist, 4 for team
                // invite, 6 for restore and 7 for case 239. The Friend instance itself is changed.
                f.type = 1;
                MyCanvas.messageVectorADD(24, f.id,
                        "你要将 " + f.username + " 加入黑名单吗?", 1, 5, f.username);
                game_Back_MenuState();
                break;
            case 36:// 加入黑名单
                f = (Friend) object;
                if (UserInfo.myself.userid == f.id) {
                    break;
                }
                f.type = 1;
                MyCanvas.httpConnector.asyncRequest(f, 24);// 用http请求
                game_Back_MenuState();
                break;
            case 39:// 攻击目标
                f = (Friend) object;
                if (UserInfo.myself.userid == f.id) {
                    break;
                }
                // Only grades 1, 2 and 3 may attack. Any other grade gets a refusal, and the menu
                // still closes.
                if (UserInfo.grade == 1 || UserInfo.grade == 2 || UserInfo.grade == 3) {
                    MyCanvas.request(new Integer(f.id), 30);
                } else {
                    MyCanvas.messageVectorADD(-1, 1, "您无权进行此操作", -1);
                }
                game_Back_MenuState();
                break;
            case 41:
            case 43:
            case 93:
            case 96:
            case 97:
            case 98:
            case 131:
            case 132:
            case 244:
                gameUi = creatUi(gameUi, object, templateState);
                // 上一级界面的对象与当前对象一起传入
                Object parentObject = gameUi.cl.type != 296 ? gameUi.cl.cl.object : null;
                gameUi.object = new Object[]{new Object[]{parentObject}, object};
                init_Menu(gameUi, templateState);
                break;
            case 45:// 邀请战队
                f = (Friend) object;
                if (UserInfo.myself.userid == f.id) {
                    break;
                }
                f.type = 4;
                MyCanvas.httpConnector.asyncRequest(f, 24);// 用http请求
                MyCanvas.showChatMessage.autoSetMessage("已经发送邀请,等待对方回应！", 0xff0000);
                game_Back_MenuState();
                break;
            case 46:// 解除好友
                f = (Friend) object;
                if (UserInfo.myself.userid == f.id) {
                    break;
                }
                // The confirmation uses the list's own element. If f is not in friendList, nothing
                // is sent and the menu does not close.
                int index = Friend.friendList.indexOf(f);
                if (index != -1) {
                    Friend ff = (Friend) Friend.friendList.elementAt(index);
                    MyCanvas.messageVectorADD(24, ff.id,
                            "你要和" + ff.username + "断绝关系吗?", 1, 2, ff.username);
                    game_Back_MenuState();
                }
                break;
            case 50://提升职位
            case 51:
            case 53:
            case 52:
            case 54:
            case 55:
            case 56:
                f = (Friend) object;
                // gameObject must hold an Integer set before one of these states is entered, or
                // the cast fails.
                int type = ((Integer) gameObject).intValue();
                MyCanvas.queueRequest(new int[]{f.id, type}, 36);
                game_Back_MenuState();
                break;
            case 58: // 委任队长
                f = (Friend) object;
                if (!UserInfo.mysefus.isTeamLeader) {
                    MyCanvas.messageVectorADD(-1, 1, "您不是队长！", -1);
                    break;
                }
                if (f.id != UserInfo.myself.userid) {
                    MyCanvas.request(new Integer(f.id), 22);
                    // Two backs close this menu and the one beneath it.
                    game_Back_MenuState();
                    game_Back_MenuState();
                }
                break;
            case 59: // 踢出战队
                f = (Friend) object;
                if (!UserInfo.mysefus.isTeamLeader) {
                    MyCanvas.messageVectorADD(-1, 1, "您不是队长！", -1);
                    break;
                }
                if (f.id != UserInfo.myself.userid) {
                    MyCanvas.request(new Integer(f.id), 21);
                    game_Back_MenuState();
                }
                break;
            case 60: // 跟随模式
                if (UserInfo.mysefus.isTeamLeader) {
                    MyCanvas.showChatMessage.autoSetMessage("自己是队长！", 0xff0000);
                    break;
                }
                // The leader check runs first, so a leader never reaches the message about the
                // leader's presence.
                if (!(UserInfo.mysefus.inTeam && MyCanvas.leaderUs != null)) {
                    MyCanvas.showChatMessage.autoSetMessage("队长不在当前场景！", 0xff0000);
                    break;
                }
                if (UserInfo.mysefus.inTeam && !UserInfo.mysefus.isTeamLeader
                        && !UserInfo.mysefus.isFollow) {
                    // 进入跟随状态
                    UserInfo.mysefus.isFollow = true;
                    // Queued paths are cleared so that following starts with no leftover movement.
                    UserInfo.mysefus.paths.removeAllElements();
                    // 通知服务器指令
                    MyCanvas.queueRequest(null, 23);
                    MyCanvas.showChatMessage.autoSetMessage("已经进入跟随状态,方向键取消跟随！", 0x00ff00);
                    game_Back_MenuState();
                    game_Back_MenuState();
                    game_Back_MenuState();
                }
                break;
            case 63: // 设置快捷键
                // The input text is emptied before input screen 139 opens. date[0] carries the
                // original object and date[1] the prompt label.
                publicInputString = "";
                Object date[] = new Object[2];
                date[0] = object;
                date[1] = "设置数字键：";
                game_To_menuState(139, date);
                break;
            case 62:
                MyCanvas.request(null, 20); // 退出交易
                game_Back_MenuState();
                break;
            case 239:
            case 65: // 恢复在线黑名单
                // Cases 239 and 65 send the same request. Only 65 uses type 6 and removes the
                // entry from the local blacklist; 239 uses type 7.
                if (templateState == 65) {
                    f = (Friend) object;
                    f.type = 6;// 恢复命令
                    Friend.remove(Friend.blackName, f);
                } else {
                    f = (Friend) object;
                    f.type = 7;
                }
                MyCanvas.httpConnector.asyncRequest(f, 24);// 用http请求
                // Three levels are popped after the request is queued.
                game_Back_MenuState();
                game_Back_MenuState();
                game_Back_MenuState();
                break;
            case 165: // 切磋
                f = (Friend) object;
                if (UserInfo.myself.userid == f.id) {
                    break;
                }
                MyCanvas.request(new Integer(f.id), 93);
                Imageyz = null;
                game_Back_MenuState();
                break;
            case 173: // 进入私聊界面
                // From screen 163 this only goes back, leaving chatFriend as it was. Mytext is
                // reset on both paths.
                if (gameUi.cl.type == 163) {
                    game_Back_MenuState();
                } else {
                    chatFriend = (Friend) object;
                    game_To_menuState(70, chatFriend);
                }
                Mytext.mytext(0, MyCanvas.mytext);
                break;
            case 100: // 选择充值方式
                Vector qq_vector = (Vector) object;
                // Each row is an Object[]: [1] a Byte pay type, [2] amount text, [3] phone or code
                // text, [4] the prompt. gameUi.index picks the row.
                Object[] qq_o = (Object[]) qq_vector.elementAt(gameUi.index);
                byte type_Charg = ((Byte) qq_o[1]).byteValue();
                String buff1 = (String) qq_o[2]; // 得到金额等信息
                String buff2 = (String) qq_o[3]; // 得到电话号码或则大额充值代码
                String prompt = (String) qq_o[4];
                // The "101" code is checked before the pay type, so it wins whatever the type is.
                if (buff2.equals("101")) { // 大额充值
                    MyCanvas.wapcode = buff1;
                    MyCanvas.attionVectorADD(101, 101, prompt, 1,
                            (byte) 3);
                } else if (type_Charg == 1) {
                    MyCanvas.operation = buff1;
                    MyCanvas.phone = buff2;
                    MyCanvas.attionVectorADD(105, -1, prompt, 1,
                            (byte) 3); // (byte) 3 弹出提示窗口
                } else if (type_Charg == 2) {
                    MyCanvas.operation = buff1;
                    MyCanvas.phone = buff2;
                    MyCanvas.attionVectorADD(113, -1, prompt, 1,
                            (byte) 3);
                } else if (type_Charg == 3) {
                    MyCanvas.wapcode = buff1;
                    // For type 3, buff2 must be a decimal integer, or parseInt throws.
                    MyCanvas.attionVectorADD(111, Integer.parseInt(buff2, 10),
                            prompt, 1, (byte) 3);
                } else if (type_Charg >= 4 && type_Charg <= 6) {
                    // buff1 is "goodsId|count", e.g. "1203|5" gives goodsId 1203 and count 5.
                    // Without "|" only goodsId is set and Tribe.count keeps its previous value.
                    // The id must fit in a short (-32768..32767).
                    int index2 = buff1.indexOf("|", 0);
                    if (index2 > -1) {
                        String s_Id = buff1.substring(0, index2);
                        String s_Count = buff1.substring(index2 + 1, buff1
                                .length());
                        Tribe.goodsId = Short.parseShort(s_Id);
                        Tribe.count = Integer.parseInt(s_Count);
                    } else {
                        Tribe.goodsId = Short.parseShort(buff1);
                    }
                    StringBuffer buff = new StringBuffer();
                    buff.append(Integer
                            .toString(UserInfo.serverinfo.charAt(0)));
                    buff.append("a");
                    buff.append(UserInfo.myself.userid);
                    buff.append("b");
                    buff.append(System.currentTimeMillis() / 1000);
                    String temp = buff.toString();
                } else if (type_Charg == 7) {
                    MyCanvas.wapcode = buff1;
                    MyCanvas.attionVectorADD(110, -1, prompt, 1,
                            (byte) 3);
                } else if (type_Charg == 9) {
                    Tribe.UCPayParam();
                } else if (type_Charg == 10) {//华为充值
                    Tribe.midlet.hwCharge();
                }
                break;

            case 115: // 循环切换 qulity（0~3）
                // qulity cycles 0→1→2→3→0.
                qulity++;
                qulity %= 4;
                break;
            case 119: // 发动战争
                MyCanvas.messageVectorADD(39, ((Friend) object).id, "您真的要发动战争吗？", 1);
                break;
            case 183:
                // 计费确认
                initCharge();
                gameUi = creatUi(gameUi, object, templateState);
                init_Menu(gameUi, templateState);
                break;
            case 312:
                initCharge();
                gameUi = creatUi(gameUi, object, templateState);
                // 给服务器发指令
                MyCanvas.request(((Object[]) object)[2], 164);
                init_Menu(gameUi, templateState);
                break;
            case 194: // 付费服务
                gameUi = creatUi(gameUi, object, templateState);
                gameUi.s_Index = GameFunction.nextIntAbs(2);
                init_Menu(gameUi, templateState);
                break;
            case 186:
                // A null parent means this screen starts with no chain to go back through.
                gameUi = creatUi(null, object, templateState);
                init_Menu(gameUi, templateState);
                MyCanvas.m_GameStates = 1;
                break;
            case 187: // 中国电信页面
            case 188: // 非中国电信页面
            case 190:
                if (templateState == 187 || templateState == 188) {
                    gameUi = creatUi(gameUi, object, templateState);
                    init_Menu(gameUi, templateState);
                } else {
                    // Screen 190 falls back to screen 192 when Urls[0] is empty and isqq is false.
                    if (MyCanvas.Urls[0].length() == 0 && !Tribe.isqq) {
                        gameUi = creatUi(gameUi, object, 192);
                        init_Menu(gameUi, 192);
                    } else {
                        System.currentTimeMillis();
                        String[] s = new String[4];
                        Manage webInfo = new Manage();

                        // s[3] is empty when userid is 0; otherwise it carries Urls[0].
                        if (UserInfo.myself.userid == 0) {
                            s[0] = loginName;
                            s[1] = password;
                            s[2] = "";
                            s[3] = "";
                            webInfo.object = s;
                        } else {
                            s[0] = loginName;
                            s[1] = password;
                            s[2] = "";
                            s[3] = MyCanvas.Urls[0];
                            webInfo.object = s;
                        }

                        // The previous connection is closed before the field is replaced, so the
                        // old one is not left open.
                        if (MyCanvas.httpCon != null) {
                            MyCanvas.httpCon.close();
                        }
                        MyCanvas.httpCon = new HttpConnector(webInfo,
                                MyCanvas.flashUrl);
                        MyCanvas.httpCon.asyncRequest(webInfo,
                                2053);
                    }
                }
                break;

            case 255:
                game_Back_MenuState();
                break;
            case 199: // 上移
                if (gameUi.type == 49) {
                    if (MyCanvas.startIndex >= 0) {
                        MyCanvas.guildIndex = MyCanvas.startIndex;
                        Friend.guildList.removeAllElements();
                        MyCanvas.request(null, 32);
                    }
                    game_Back_MenuState();
                } else if (gameUi.type == 222) { // 卖出物品出售
                    if (MyCanvas.startIndex >= 0) {
                        MyCanvas.guildIndex = MyCanvas.startIndex;
                        ComposeItem.vendueList.removeAllElements();
                        MyCanvas.request(gameObject, 64);
                    }
                    game_Back_MenuState();
                } else if (gameUi.type == 232) {
                    // Type 232 pages in steps of 20, e.g. 40 → 20. The guard keeps guildIndex from
                    // going below 0.
                    if (MyCanvas.guildIndex - MyCanvas.guildCount >= 0) {
                        MyCanvas.guildIndex -= MyCanvas.guildCount;
                        Friend.guildList.removeAllElements();
                        MyCanvas.request(null, 38);
                    }
                    game_Back_MenuState();
                }
                // The reset applies to whatever screen is current after the back above, whether or
                // not a request was sent.
                gameUi.index = 0;
                gameUi.state = 0;
                break;
            case 200: // 下一页
                if (gameUi.type == 49) {
                    if (MyCanvas.nextIndex > 0) {
                        MyCanvas.guildIndex = MyCanvas.nextIndex;
                        Friend.guildList.removeAllElements();
                        MyCanvas.request(null, 32);
                    }
                    game_Back_MenuState();
                } else if (gameUi.type == 174) { // 聊天
                    // The chat page accepts nextIndex 0, while the other lists need it above 0.
                    if (MyCanvas.nextIndex >= 0) {
                        MyCanvas.guildIndex = MyCanvas.nextIndex;
                        GameFunction.ChatMessage[secretChat].pageInit();
                        MyCanvas.request(null, 137);
                    }
                    game_Back_MenuState();
                } else if (gameUi.type == 222) { // 卖出物品出售//购买物品
                    if (MyCanvas.nextIndex > 0) {
                        MyCanvas.guildIndex = MyCanvas.nextIndex;
                        ComposeItem.vendueList.removeAllElements();
                        MyCanvas.request(gameObject, 64);
                    }
                    game_Back_MenuState();
                } else if (gameUi.type == 232) {
                    // The next page is fetched only while guildIndex + 20 < nextIndex, e.g. with
                    // guildIndex 20 and nextIndex 45 it moves to 40.
                    if (MyCanvas.guildIndex + MyCanvas.guildCount < MyCanvas.nextIndex) {
                        MyCanvas.guildIndex += MyCanvas.guildCount;
                        Friend.guildList.removeAllElements();
                        MyCanvas.request(null, 38);
                    }
                    game_Back_MenuState();
                }
                gameUi.index = 0;
                gameUi.state = 0;
                break;
            case 202: // 学习技能ID
                ((Skillmemo) object).learnSkill();
                game_Back_MenuState();
                break;
            case 204: // 技能信息内容页面
                game_Back_MenuState();
                game_Back_MenuState();
                break;
            case 207:// 快捷键选择技能图标部分
                // gameUi.index is read after this back, so it comes from the screen returned to,
                // not the one just left.
                game_Back_MenuState();
                // hotkeyArgs[0] is {String[] names, int[] picIDs, int[] types}; hotkeyArgs[1] is
                // the key as a decimal string.
                Object[] hotkeyArgs = (Object[]) object;
                Object[] iconArgs = (Object[]) hotkeyArgs[0];
                Object keyArg = hotkeyArgs[1];
                String[] name = (String[]) iconArgs[0];
                int[] picID = (int[]) iconArgs[1];
                int[] types = (int[]) iconArgs[2];
                int keyIndex = Integer.parseInt((String) keyArg);
                // Above 100, the value selects a right-side key, e.g. 103 gives slot 2. Otherwise
                // the tens digit is the row and the units digit minus 1 is the slot, e.g. 25 gives
                // row 2, slot 4.
                if (keyIndex > 100) {
                    hotkeyrightPicID[keyIndex % 100 - 1] = picID[gameUi.index];
                    hotkeyrightstate[keyIndex % 100 - 1] = types[gameUi.index];
                    hotkeyrightMessage[keyIndex % 100 - 1] = "<图标"
                            + picID[gameUi.index] + ">" + name[gameUi.index];
                } else {
                    hotkeyPicID[keyIndex / 10][keyIndex % 10 - 1] = picID[gameUi.index];
                    hotkeyState[keyIndex / 10][keyIndex % 10 - 1] = types[gameUi.index];
                    hotkeyMessage[keyIndex / 10][keyIndex % 10 - 1] = "<图标"
                            + picID[gameUi.index] + ">" + name[gameUi.index];
                }
                game_Back_MenuState();
                break;
            case 209:// 恢复后重新返回游戏后选择主页面
                if (Tribe.isqq) {
                    MyCanvas.gameRun = false;
                    MyCanvas.popUp = false;
                } else {
                    // The menu is rebuilt only from screen 186, or from screen 12 when autoExit is
                    // off. Otherwise nothing changes.
                    if (gameUi.type == 186) {// 为断网提供补救机制
                        gameUi = creatUi(gameUi, object, templateState);
                        init_Menu(gameUi, templateState);
                    } else if (gameUi.type == 12 && !Manage.autoExit) {
                        gameUi = creatUi(gameUi, null, 209);
                        init_Menu(gameUi, 209);
                    }
                }

                break;
            case 251: // 召唤出
                MyCanvas.request(new Object[]{new Integer(((GamePack) object).item.id),
                        new Byte((byte) 0)}, 153);
                game_Back_MenuState();
                // The state is reset on the screen that is current after going back, and horseLv
                // is set to -1.
                GameUI.gameUi.state = 0;
                horseLv = -1;
                break;
            case 252: // 休息
                MyCanvas.request(new Object[]{new Integer(((GamePack) object).item.id),
                        new Byte((byte) 1)}, 153);
                game_Back_MenuState();
                GameUI.gameUi.state = 0;
                horseLv = -1;
                break;
            case 253: // 丢弃
                GamePack pack = (GamePack) object;
                MyCanvas.messageVectorADD(153, pack.item.id, "您真的要丢弃该兽魂吗？", 1);
                game_Back_MenuState();
                break;
            case 217: // 选择合成物品
                ComposeItem cmp = (ComposeItem) object;
                if (cmp.pack != null) {
                    gameUi = creatUi(gameUi, Item.getItem(cmp.pack[0].item.id), 21);
                    init_Menu(gameUi, 21);
                }
                break;
            case 218: // 是否确认提交合成
                ComposeItem compose = (ComposeItem) object;
                // pack[0] is the result and pack[1..] are the ingredients, so the copy holds
                // length-1 entries. The menu closes before the checks, and a missing or short
                // ingredient returns without sending anything.
                GamePack[] owned = new GamePack[compose.pack.length - 1];
                game_Back_MenuState();
                for (int i = 1; i < compose.pack.length; i++) {
                    int res = Item.packV.indexOf(compose.pack[i].item);
                    if (res == -1) {
                        MyCanvas.showChatMessage.autoSetMessage("缺少"
                                + compose.pack[i].item.name + "！", 0xff0000);
                        return;
                    }
                    owned[i - 1] = (GamePack) Item.packV.elementAt(res);
                    if (owned[i - 1].amount < compose.pack[i].amount) {
                        MyCanvas.showChatMessage.autoSetMessage(
                                owned[i - 1].item.name + "数量不够！", 0xff0000);
                        return;
                    }
                }
                MyCanvas.httpConnector.asyncRequest(compose, 128);
                break;
            case 220: // 将要分离的装备信息传递到box_item
                int stoneType = ((Integer) object).intValue();
                MyCanvas.messageVectorADD(129, stoneType,
                        "你确定要分离 " + ItemMemo.stoneTypeMessage[stoneType]
                        + "宝石 吗?", 1, box_item[0].id);
                // box_item[0].id is read for the message before box_item is replaced by an empty
                // array of 5.
                gameUi.cl.cl.y_Index = 0;
                box_item = new Item[5];
                game_Back_MenuState();
                game_Back_MenuState();
                break;
            case 233: // 将CMP输入给用户中心http请求
                GameFunction.FullMessage.initIndex();
                ComposeItem cmp2 = ((ComposeItem) object);
                MyCanvas.httpConnector.asyncRequest(cmp2, 65);
                gameUi = creatUi(gameUi, cmp2, templateState);
                break;
            case 224: // 交易给一个目标
                f = (Friend) object;
                if (f.id != UserInfo.myself.userid) {
                    // On screen 61, trading with the first team member while in a team sends -1
                    // instead of that member's id.
                    if (gameUi.type == 61 && UserInfo.mysefus.inTeam
                            && f.id == ((UserInfo) MyCanvas.teamMember
                            .elementAt(0)).userid) {
                        MyCanvas.request(new Integer(-1), 87);
                    } else {
                        MyCanvas.request(new Integer(f.id), 87);
                    }
                }
                // Every screen is popped until type 0 is reached; the loop ends only then.
                while (gameUi.type != 0) {
                    game_Back_MenuState();
                }
                break;
            case 228: // 赠予 礼物
            case 229:
            case 230:
            case 231:
                f = (Friend) object;
                // Cases 228..231 map to gift types 0..3.
                f.type = (byte) (templateState - 228);
                MyCanvas.httpConnector.asyncRequest(f, 146);
                break;
            case 298://打档
                MyCanvas.request(new int[]{3, Horse.horse.horseID,
                            (((GamePack) object).item.id), 1},171);
                MyCanvas.isupdate = true;
                game_Back_MenuState();
                break;
            case 300:// 切换至战马外观
                MyCanvas.request(new int[]{3, Horse.horse.horseID, 0, 1},
                          171);
                UserInfo.mysefus.horseface = 0;
                MyCanvas.showChatMessage.autoSetMessage("您目前已经切换回战马外观",
                        0xff0000);
                game_Back_MenuState();
                game_Back_MenuState();
                game_Back_MenuState();
                game_Back_MenuState();
                break;
            case 281:// 开始培养
                int[] mFormIndex = (int[]) ((Object[]) object)[0];
                MyCanvas.messageVectorADD(171,
                         1, "培养消耗掉一颗“兽魂槽精炼石”", 1);

                // gameObject is set after the confirmation is queued, holding {1, mFormIndex[1],
                // 0, 0} for use when that confirmation is answered.
                gameObject = new int[]{1, mFormIndex[1], 0,
                            0};
                game_Back_MenuState();
                break;
            case 286:// 设置挂机装备
                game_Back_MenuState();
                gameUi = creatUi(gameUi, object, templateState);
                init_Menu(gameUi, templateState);
                break;
            case 291:// 直接替换
                Object[] object1 = (Object[]) object;
                GamePack newpack = (GamePack) object1[0];
                // A first value of 1 means replace; case 290 sends 0 to place into the right slot.
                MyCanvas.request(new int[]{1, ((Integer) object1[1])
                            .intValue(), newpack.item.id}, 172);
                game_Back_MenuState();
                GameUI.gameUi.state = 0;
                break;
            case 290:// 放入右猎魂位置
                Object[] object2 = (Object[]) object;
                GamePack oldpack = (GamePack) object2[0];
                MyCanvas.request(new int[]{0, ((Integer) object2[1])
                            .intValue(), oldpack.item.id}, 172);
                game_Back_MenuState();
                GameUI.gameUi.state = 0;
                break;
            case 292:// 丢弃兽魂
                Object[] object3 = (Object[]) object;
                GamePack pack4 = (GamePack) object3[0];
                int mFormIndex1 = ((Integer) object3[1]).intValue();
                MyCanvas.messageVectorADD(172, pack4.item.id, "您真的要丢弃该兽魂吗？", 1,
                        mFormIndex1);
                game_Back_MenuState();
                break;
            case 326:
                Tribe.UCLogin();
                game_Back_MenuState();
                break;
            case 327:
                Tribe.setUCLand(false);
                game_Back_MenuState();
                // The current menu is closed before screen 192 opens.
                game_To_menuState(192, null);
                break;
            default:
                gameUi = creatUi(gameUi, object, templateState);
                init_Menu(gameUi, templateState);
                break;
        }


    }



    /*
     * Reads a length-prefixed char string from the bundled /zcxy.bin resource;
     * returns an empty string if it cannot be read.
     */
    static String getString() {
        String result = "";
        try {
            DataInputStream stream = new DataInputStream(Tribe.myCanvas.getClass().getResourceAsStream("/zcxy.bin"));
            // A zero or negative count skips the loop and yields an empty string.
            short count = stream.readShort();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < count; i++) {
                buffer.append(stream.readChar());
            }
            stream.close();
            result = buffer.toString();
        } catch (Exception e) {}
        return result;
    }

    static synchronized Ui creatUi(Ui cl, Object object, int type) {
        Ui ui = new Ui();
        ui.cl = cl;
        ui.object = object;
        // The cast keeps only the low 16 bits, so 65537 is stored as 1.
        ui.type = (short) type;
        return ui;
    }
}
