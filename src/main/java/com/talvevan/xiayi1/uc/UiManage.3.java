package com.talvevan.xiayi1.uc;
import java.util.Vector;

public class UiManage extends GameUI {
	/**
	 * Handles a press on a picture element of a message page. It acts only when the cursor's
	 * y_index/x_index matches the row/column stored in the element (dd[1], dd[2]). dd[0] picks the
	 * action. With no elements at all, the raw key is copied to error_Key instead.
	 */
	static void eventMessage(ShowMessage s) {
		int id;
		if (!s.picVector.isEmpty()) {
			Object vs[] = (Object[]) s.picVector.elementAt(s.s_index);
			int dd[] = (int[]) vs[0];
			if (s.y_index == dd[1] && s.x_index == dd[2]) {
				if (dd[0] == 0 || dd[0] == 18) {
					// 查看物品，-24 表示当前选中的物品
					int itemId = (Integer) vs[1];
					game_To_menuState(21, itemId == -24 ? (Item) gameObject
							: Item.getItem(itemId));
				} else if (dd[0] == 21) {
					MyCanvas.request((Integer) vs[1], 176);
				} else if (dd[0] == 1) {
					// 无操作
				} else if (dd[0] == 5) {
					game_To_menuState(42, gameUi.object);
				} else if (dd[0] == 2) {
					if (gameUi.type == 191) {
						if (inputK.size() == 3) {
							// On screen 191 with exactly three input entries, selecting the third
							// entry's element does nothing unless a pointer device is present.
							if (s.s_index == (Integer) ((Object[]) inputK
									.elementAt(2))[0] && !MyCanvas.haspointer) {
								return;
							}
						}
					}
					Mytext.mytext(s.s_index, MyCanvas.mytext);
				} else if (dd[0] == 7) {
					Object chat[] = (Object[]) vs[1];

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
						if (s.s_index == t) {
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
						if (s.s_index == t) {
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

					int[] pathsm = (int[]) vs[1];
					int g = pathsm[0];
					// Following is stopped, and request 23 is queued, before the new path is set.
					if (UserInfo.mysefus.isFollow) {
						UserInfo.mysefus.isFollow = false;
						MyCanvas.queueRequest(null, 23);
					}
					if (MyCanvas.secenMap.mapId == g) {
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
							if (MyCanvas.secenMap.NextMapID[i] == g) {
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
					String str = (String) vs[1];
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
						int yy = 0;
						if (str.substring(0, 1).equals("1")) {
							yy = '1';
						} else if (str.substring(0, 1).equals("2")) {
							yy = '2';
						} else if (str.substring(0, 1).equals("3")) {
							yy = '3';
						} else if (str.substring(0, 1).equals("4")) {
							yy = '4';
						} else if (str.substring(0, 1).equals("5")) {
							yy = '5';
						} else if (str.substring(0, 1).equals("6")) {
							yy = '6';
						}
						// 48..54 are the character codes '0'..'6'. yy is only ever set for
						// '1'..'6', so any other label sends no key event.
						if (yy >= 48 && yy <= 54) {
							keyEvents(gameUi, yy);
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
									if (listNum >= 0) {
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
									int t = Integer
											.parseInt(publicInputString);
									// A bid below the current price mate1[0] is refused, and the
									// input is reset to that price + 1. The text must be numeric
									// for parseInt.
									if (t < cm.mate1[0]) {
										MyCanvas.messageVectorADD(-1, 1,
												"你竞标的价格低于当前价！", -1);
										publicInputString = String
												.valueOf(cm.mate1[0] + 1);
										return;
									}

									// mate1[2] carries the bid sent with request 67. The buyout
									// option copies mate1[1] into it, and cancel sends -1.
									cm.mate1[2] = t;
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
											.removeElement((ComposeItem) cm);
									gameUi.state = 0;
								}
							}
								break;
							case 192:
								if (str.equals("游戏登陆")) {
									loginTime = 0;
									keyEvents(gameUi, -6);
								} else if (str.equals("账号注册")) {
									s.pageInit();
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
									int x = p[0], num = p[1];

									ItemMail im = new ItemMail();
									Item m;
									// -24 means the item held in gameObject. It is sent as tag 4
									// with the amount forced to 1. Any other id is tag 2 with the
									// amount from getPostNum. The amount is narrowed to a byte.
									if (x == -24) {
										m = (Item) gameObject;
										im.tag = 4;
										num = 1;
									} else {
										m = Item.getItem(x);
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
									int x = p[0], num = p[1];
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
									byte ii = -1;
									// The last option flagged 1 picks the auction duration from
									// chioceMoney.
									for (int i = 0; i < chioceNum.length; i++) {
										if (chioceNum[i] == 1) {
											ii = (byte) i;
										}
									}
									if (ii == -1) {
										MyCanvas.messageVectorADD(-1, 1,
												"你还没有选择拍卖时间！", -1);
										return;
									}
									int time = chioceMoney[ii];
									// Order of the request: item id, amount, starting price,
									// buyout price, duration.
									int[] info = new int[] { x, num,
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
									int kind = Force;
									MyCanvas
											.messageVectorADD(166, kind,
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
}
