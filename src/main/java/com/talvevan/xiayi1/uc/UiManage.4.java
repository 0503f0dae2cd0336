package com.talvevan.xiayi1.uc;
import java.util.Vector;

public class UiManage extends GameUI {

	// 获取物品id和数目，不可发布时返回null
	static int[] getPostNum() {
		int[] is = null;
		// The text must hold "物品<id>数量<num>" followed by exactly one more character, e.g.
		// "物品12数量3X" gives {12, 3}. Digits that do not parse throw NumberFormatException.
		int numIndex1 = postThing.indexOf("物品");
		int numIndex2 = postThing.indexOf("数量");
		if (numIndex1 < 0 || numIndex2 < 0) {
		} else {
			int id = Integer.parseInt(postThing.substring(numIndex1 + 2,
					numIndex2));
			int num = Integer.parseInt(postThing.substring(numIndex2 + 2,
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
			is = new int[] { id, num };
		}
		return is;
	}

	// 将物品种类换算为装备栏位置
	static int changeKind(int shape) {
		int kind = shape;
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
			kind = 3;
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
			kind = 2;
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
			kind = 1;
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
			kind = 6;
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
			kind = 5;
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
			kind = 4;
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
			kind = 7;
			break;
		}
		if ((shape >= 51 && shape <= 54) || shape == 56 || shape == 68
				|| shape == 76 || shape == 84 || shape == 92 || shape == 100
				|| shape == 108 || shape == 120 || shape == 128
				|| (shape >= 59 && shape <= 60) || (shape >= 111 && shape <= 112)) {
			kind = 0;
		}
		return kind;
	}

	// 穿戴装备
	static void useEq() {
		GamePack packItem1;
		int num = gameUi.cl.index;
		if (MyCanvas.SQ == 2 || MyCanvas.SQ == 3) {
			num = MyCanvas.optionUi.index;
		}
		// In SQ 2 or 3 the pack position comes from optionUi, because the list there drives the
		// selection.
		packItem1 = (GamePack) Item.packV.elementAt(num);
		int index = changeKind(packItem1.item.kind);
		// The old item must go back into the pack before the slot is overwritten, or it would be
		// lost.
		if (UserInfo.eq[index] != null) {
			Item.putIntoPacket(UserInfo.eq[index], 1, Item.packV, 100);
		}
		UserInfo.eq[index] = packItem1.item;
		Item.takeOutPacket(packItem1, 1, Item.packV);
		netRequest.addElement(new Object[] { new Integer(packItem1.item.id),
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
					int[] skill = (int[]) ((Object[]) chatMessage.picVector
							.elementAt(i))[0];
					if (skill[2] == 0) {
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
				Message msgx = (Message)obj[1];
				GameFunction.FullMessage.initMessage(msgx.message);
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
									UserInfo.mysefus.targetUs.type==0 && UserInfo.getUserInfo(UserInfo.mysefus.targetUs.id).hp==0 ||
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
}
