/*
 * Shows a one-field input form for whichever game screen is asking for text, then writes the typed
 * value back into shared game state. The static mytext method rebuilds s_index and y_index from
 * GameUI.inputK and picks the title, field kind, length limit and starting text from the current
 * UI type and the selected row. It then adds commands and makes this form current. When a command
 * fires, commandAction reads the same static row index and s_index to decide where the typed
 * string goes, and then hands the display back to the canvas. setString, clipString and setChat
 * turn typed chat text into picture and face tags and send it.
 */
package com.talvevan.xiayi1.uc;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Form reused for every text prompt; its title starts empty because mytext sets it on each
 * showing.
 */
public class Mytext extends Form implements CommandListener{ 
	/**
	 * Row being edited, compared with s_index entries; it is static, so mytext's assignment
	 * through an instance is what commandAction later reads.
	 */
	static int index = 0;
	/**
	 * First Integer of each GameUI.inputK entry, the row indices that identify which input is
	 * open.
	 */
	static int[] s_index;
	/**
	 * Second Integer of each inputK entry, used as message-vector positions by the price and count
	 * cases.
	 */
	static int[] y_index;
	public Mytext(MIDlet m) {
		super("");
	}
	/**
	 * text1 and text2 must hold TextFields before mytext runs, since one of them is appended to
	 * the form; text2 is chosen when textField is 2.
	 */
	static TextField text1 = null;
	static TextField text2 = null;
	/**
	 * Field currently on the form, set by mytext and read by commandAction.
	 */
	TextField text;
	/**
	 * Commands are recreated on every mytext call; the chat channel commands are told apart by
	 * label in commandAction.
	 */
	static Command backcmd, okcmd, facecmd, rolecmd, bagcmd, 
	areacmd, teamcmd, campcmd, worldcmd, earthcmd, bhcmd;
	/**
	 * Configures and displays the form; commandAction relies on s_index, index and text as left
	 * here, so this must run before any command on the form is handled.
	 */
	static void mytext(int index, Mytext mytext) {
		String content = "";
		String Title = "";
		// Arrays are sized to inputK, and each inputK element must be an Object[] whose first two
		// slots are Integers; row cases that read s_index[1] or s_index[2] need that many entries.
		s_index = new int[GameUI.inputK.size()];
		y_index = new int[GameUI.inputK.size()];
		for (int i = 0; i < s_index.length; i++) {
			Object [] entry = (Object[])GameUI.inputK.elementAt(i);
			s_index[i] = ((Integer)entry[0]).intValue();
			y_index[i] = ((Integer)entry[1]).intValue();
		}
		// textField 2 selects the numeric field, anything else the text field
		int textField = 0, maxSize = 16;
		// Verification-code entry during an error message overrides every UI type: plain text, at
		// most 8 characters, empty start.
		if(MyCanvas.initGameErrorMessage && (MyCanvas.xyInput || MyCanvas.yzInput)){
			textField = 0;
			maxSize = 8;
			Title = "输入验证码";
			content = "";
		}
		else{
			// Rows that match none of a case's s_index entries generally fall back to the generic
			// edit title with a 50-character limit.
			switch (GameUI.gameUi.type) {
			case 35:
				if (index == s_index[0]) {
					Title="付款收货"; 
					textField = 2;
					maxSize = 8;
					// A previously entered amount is shown again, so reopening the row keeps what
					// was typed.
					if(GameUI.getPostMoney != "")
						content = GameUI.getPostMoney;
					else{
						content = "";
					}
				} else {
					maxSize = 50;
					Title = "信息编辑";
				}
				break;
			case 237:
				if (index == s_index[0]) {
					textField = 0;
					maxSize = 50;
					Title = "邮件内容";
					if(GameUI.postWords != "")
						content = GameUI.postWords;
					else{
						content = "";
					}
				} else {
					maxSize = 50;
					Title = "信息编辑";
				}
				break;
			case 236:
				if (index == s_index[0]) {
					Title="赠送金钱"; 
					textField = 2;
					maxSize = 8;
					if(GameUI.sendPostMoney != "")
						content = GameUI.sendPostMoney;
					else{
						content = "";
					}
				} else {
					maxSize = 50;
					Title = "信息编辑";
				}
				break;
			case 70:
				textField = 0;
				maxSize = 40;
				content = "";
				Title = "信息编辑";
				break;
			case 152:
				if (index == s_index[0]) {
					textField = 0;
					maxSize = 16;
					content = GameUI.BBSTitle;
					Title = "标题";
				} else if (index == s_index[1]) {
					textField = 0;
					maxSize = 50;
					content = GameUI.BBSString;
					Title = "发布信息";
				} else {
					maxSize = 50;
					Title = "信息编辑";
				}
				break;
			case 233:
				textField = 2;
				maxSize = 8;
				content = "";
				Title = "输入竞标价(总价)";
				break;
			case 103:
				if (index == s_index[0]) {
					textField = 2;
					maxSize = 8;
					Title = "输入起拍价(总价)";
					content = "";
				} else if (index == s_index[1]) {
					textField = 2;
					maxSize = 8;
					Title = "输入一口价(总价)";
					content = "";
				} else {
					textField = 2;
					maxSize = 8;
					Title = "信息编辑";
					content = "";
				}
				break;
			case 208:
				if (index == s_index[0]) {
					textField = 0;
					maxSize = 16;
					content = GameUI.orSecret;
					Title = "输入旧密码";
				} else if (index == s_index[1]) {
					textField = 0;
					maxSize = 16;
					content = GameUI.newSecret1;
					Title = "输入新密码";
				} else if (index == s_index[2]) {
					textField = 0;
					maxSize = 16;
					content = GameUI.newSecret2;
					Title = "输入新密码";
				} else {
					Title = "信息编辑";
				}
				break;
			case 245:
				if (index == s_index[0]) {
					textField = 0;
					maxSize = 16;
					content = GameUI.orSecret;
					Title = "输入旧锁码";
				} else if (index == s_index[1]) {
					textField = 0;
					maxSize = 16;
					content = GameUI.newSecret1;
					Title = "输入新锁码";
				} else if (index == s_index[2]) {
					textField = 0;
					maxSize = 16;
					content = GameUI.newSecret2;
					Title = "输入新锁码";
				} else {
					Title = "信息编辑";
				}
				break;
			case 246:
				if (index == s_index[0]) {
					textField = 0;
					maxSize = 16;
					content = GameUI.orSecret;
					Title = "输入旧密码";
				} else {
					Title = "信息编辑";
				}
				break;
			case 243:
				textField = 2;
				maxSize = 8;
				if(!GameUI.exMoney[0].equals(""))
					content = GameUI.exMoney[0];
				else{
					content = "";
				}
				Title = "支付金钱";
				break;
			case 98:
				textField = 2;
				maxSize = 8;
				Title = "输入价格";
				content = "";
				break;
			case 205:
				// GameUI.gameObject must hold an Integer that selects the combo slot whose current
				// name is shown and edited.
				int comboIndex = ((Integer) GameUI.gameObject).intValue();
				textField = 0;
				maxSize = 4;
				Title = "设置连续技名称";
				content = GameUI.continueString[comboIndex];
				break;
			case 18:
				if (index == s_index[0]) {
					maxSize = 2;
					Title = "输入等级";
					textField = 2;
					content = "";
				} else if (index == s_index[1]) {
					maxSize = 50;
					Title = "输入物品名称";
					textField = 0;
					content = "";
				} else {
					maxSize = 50;
					Title = "信息编辑";
				}
				break;
			case 301:
				textField = 0;
				maxSize = 50;
				Title = "激活码";
				content = GameUI.SerialNumber;
				break;
			case 163:
				textField = 0;
				maxSize = 40;
				content = "";
				Title = "信息编辑";
				break;
			case 96 :
			case 97 :
			case 43 :
			case 41 :
			case 93 : 
				maxSize = 2;
				textField = 2;
				content = "";
				Title = "输入数字";
				break;
			case 191:
			case 192:
				if (index == s_index[0]) {
					textField = 0;
					maxSize = 16;
					content = GameUI.loginName;
					Title = "游戏账号";
				} else if (index == s_index[1]) {
					textField = 0;
					maxSize = 16;
					content = GameUI.password;
					Title = "游戏密码";
				} else{
					maxSize = 50;
					Title = "信息编辑";
				}
				// Only type 191 has extra rows, and their meaning depends on how many rows exist:
				// with 3 rows, row 2 is an 11-digit phone number; with 4 rows, row 2 is a
				// 5-character nickname and row 3 the phone number. This overrides the fallback
				// chosen just above.
				if (GameUI.gameUi.type == 191) {
					if(GameUI.inputK.size() == 3){
						if (index == s_index[2]) {
							textField = 2;
							maxSize = 11;
							content = GameUI.PhoneNumber;
							Title = "手机号码";
						}
					}else if(GameUI.inputK.size() == 4){
						if (index == s_index[2]){
							textField = 0;
							maxSize = 5;
							content = GameUI.nickname;
							Title = "昵称";
						}
						else if(index ==s_index[3]){
							textField = 2;
							maxSize = 11;
							content = GameUI.PhoneNumber;
							Title = "手机号码";
						}
					}
				}
				break;
			case 197:
				if (index == s_index[0]) {
					textField = 0;
					maxSize = 50;
					content = GameUI.SerialNumber;
					Title = "序列号/卡号";
				} else if (index == s_index[1]) {
					textField = 0;
					maxSize = 50;
					content = GameUI.CardPassword;
					Title = "充值卡密码";
				} else {
					maxSize = 50;
					Title = "信息编辑";
				}
				break;
			case 131:
			case 132:
				if (index == s_index[0]) {
					textField = 2;
					maxSize = 6;
					content = "";
					Title = "输入数字";
				} else if (index == s_index[1]) {
					textField = 2;
					maxSize = 2;
					content = "";
					Title = "输入数字";
				} else {
					maxSize = 50;
					Title = "信息编辑";
				}
				break;
			case 48:
				textField = 0;
				maxSize = 50;
				content = "";
				Title = "帮会信息";
				break;
			case 196:
				textField = 0;
				maxSize = 50;
				content = GameUI.VerificationCode;
				Title = "验证码";
				break;
			case 194:
				textField = 0;
				maxSize = 5;
				content = GameUI.nickname;
				Title = "昵称";
				break;
			case 139:
				// The prompt title comes from slot 1 of the UI object array.
				Title = (String)((Object [])GameUI.gameUi.object)[1];
				content = GameUI.publicInputString;
				// The key-binding menu type is 134 when MyCanvas.SQ is 1 and 279 otherwise;
				// commandAction makes the same test.
				int keyMenuType = MyCanvas.SQ == 1 ? 134 : 279;
				if (GameUI.gameUi.cl.type ==keyMenuType) {
					// single numeric key input
					if (content.length() > 0) {
						// The stored value has "键" appended by commandAction, so "5键" is cut to
						// "5" to fit a one-character numeric field.
						content = content.substring(0, 1);
					}
					textField = 2;
					maxSize =1;
				} else if (Title.equals("帮会名称：")) {
					textField = 0;
					maxSize = 5;
				} else {
					textField = 0;
					maxSize = 50;
				}
				break;
			default:
				maxSize = 50;
				Title = "信息编辑";
				break;
			}
		}
		// deleteAll drops the field and any image from the previous showing before the new field
		// is appended.
		mytext.setTitle(Title);
		mytext.deleteAll();
		if (textField == 2) {
			mytext.text = text2;
		} else{
			mytext.text=text1;
		}
		mytext.append(mytext.text);
		// The limit is set before the content because TextField.setString throws
		// IllegalArgumentException when the text is longer than the maximum size or breaks a
		// numeric constraint.
		mytext.text.setMaxSize(maxSize);
		mytext.text.setString(content);
		mytext.index = index;
		// Error-message mode offers only confirm and back, plus the verification image when
		// yzInput is set and the image exists.
		if(MyCanvas.initGameErrorMessage){
			okcmd=new Command("确定",Command.OK,1);
			mytext.addCommand(okcmd);
			if(MyCanvas.yzInput && GameUI.Imageyz!=null){
				mytext.append(GameUI.Imageyz);
			}
			backcmd = new Command("返回",Command.CANCEL,1);
			mytext.addCommand(backcmd);
		}else{
			// The chat screen, type 163, sends through channel commands instead of OK; each
			// channel appears only when its setting flag, guild grade or team membership allows
			// it.
			if (GameUI.gameUi.type == 163) {
			facecmd=new Command("表情",Command.SCREEN,1);
			bagcmd = new Command("包裹",Command.SCREEN,1);
			earthcmd = new Command("全球频道",Command.SCREEN,1);
			mytext.addCommand(facecmd);
			mytext.addCommand(bagcmd);
			mytext.addCommand(earthcmd);
			if(GameUI.chatFriend != null){
				// The private-chat command is labelled with the friend's username, which
				// commandAction compares against to route the message.
				rolecmd = new Command(GameUI.chatFriend.username ,Command.SCREEN,1);
				mytext.addCommand(rolecmd);
			}
			if(MyCanvas.setSystem[6]){
				areacmd = new Command("区域频道" ,Command.SCREEN,1);
				mytext.addCommand(areacmd);
			}
			if(MyCanvas.setSystem[7]){
				worldcmd = new Command("世界频道" ,Command.SCREEN,1);
				mytext.addCommand(worldcmd);
			}
			if(UserInfo.grade != 0 && MyCanvas.setSystem[8]){
				bhcmd = new Command("帮会频道" ,Command.SCREEN,1);
				mytext.addCommand(bhcmd);
			}
			if(UserInfo.mysefus.inTeam){
				teamcmd = new Command("小队频道" ,Command.SCREEN,1);
				mytext.addCommand(teamcmd);
			}
			if(MyCanvas.setSystem[9]){
				campcmd = new Command("阵营频道" ,Command.SCREEN,1);
				mytext.addCommand(campcmd);
			}
		}else if(GameUI.gameUi.type == 70){
			facecmd=new Command("表情",Command.SCREEN,1);
			bagcmd = new Command("包裹",Command.SCREEN,1);
			mytext.addCommand(facecmd);
			mytext.addCommand(bagcmd);
			}else if(GameUI.gameUi.type == 152 && index == s_index[1]){
				facecmd = new Command("表情",Command.SCREEN,1);
				mytext.addCommand(facecmd);
			}
		if(GameUI.gameUi.type != 163){
			okcmd=new Command("确定",Command.OK,1);
			mytext.addCommand(okcmd);
		}
		backcmd = new Command("返回",Command.CANCEL,1);
		mytext.addCommand(backcmd);
		} 
		// The form handles its own commands.
		mytext.setCommandListener(mytext);
		((Tribe) Tribe.getInstance()).setCurrent(mytext);
	}
	@Override
	public void commandAction(Command c, Displayable d) {
		// OK stores the typed text, CANCEL just returns, and SCREEN commands are the face, bag and
		// chat-channel actions.
		int type = c.getCommandType(); 
		if(type == Command.OK){
				if(MyCanvas.initGameErrorMessage && (MyCanvas.xyInput || MyCanvas.yzInput)){
					// The typed code is kept in MyCanvas.inputNum and shown as a tag in the
					// second-to-last message line.
					MyCanvas.inputNum = text.getString();
					MyCanvas.showErrorMessage.messageVector.setElementAt("<输入文字"+ MyCanvas.inputNum +">",MyCanvas.showErrorMessage.messageVector.size()-2);
					((Tribe) Tribe.getInstance()).setCurrent(Tribe.myCanvas);
				}
				else{
					switch (GameUI.gameUi.type) {
					case 35:
						if (index == s_index[0]) { //付款收货
							GameUI.getPostMoney = text.getString();
						}
						// Resetting state and rebuilding the menu makes the menu show the new
						// value.
						GameUI.gameUi.state = 0;
						UiManage.init_Menu(GameUI.gameUi, GameUI.gameUi.type);
						break;
					case 236:
						if (index == s_index[0]) { //赠送金钱
							GameUI.sendPostMoney = text.getString();
						}
						GameUI.gameUi.state = 0;
						UiManage.init_Menu(GameUI.gameUi, GameUI.gameUi.type);
						break;
					case 237:
						if (index == s_index[0]) { //邮件内容
							GameUI.postWords = text.getString();
						}
						GameUI.gameUi.state = 0;
						UiManage.init_Menu(GameUI.gameUi, GameUI.gameUi.type);
						break;
					case 233://竞标价(总价)
						GameUI.publicInputString = text.getString(); 
						UiManage.init_Menu(GameUI.gameUi, GameUI.gameUi.type);
						break;
					// Private chat steps back two menu levels and sends to the current friend;
					// with no friend set, nothing is stored or sent.
					case 70:
						if(GameUI.chatFriend != null){
							UiManage.game_Back_MenuState();
							UiManage.game_Back_MenuState();
							setChat(GameUI.privateChat, GameUI.chatFriend.id, text.getString());
							}
						break;
					case 152:
						if (index == s_index[0]) {
							GameUI.BBSTitle = text.getString();
						} else if (index == s_index[1]) {
							GameUI.BBSString = text.getString();
						}
						UiManage.init_Menu(GameUI.gameUi, GameUI.gameUi.type);
						break;
					case 103:
						if (index == s_index[0])
							GameUI.getPostMoney = text.getString();
						else if (index == s_index[1]) {
							GameUI.sendPostMoney = text.getString();
						}
						UiManage.init_Menu(GameUI.gameUi, GameUI.gameUi.type);
						break;
					case 301://输入激活码
						GameUI.SerialNumber = text.getString();
						UiManage.init_Menu(GameUI.gameUi, GameUI.gameUi.type);
						break;
					case 197:
						if (index == s_index[0]) {
							GameUI.SerialNumber = text.getString();
						} else if (index == s_index[1]) {
							GameUI.CardPassword = text.getString();
						}
						UiManage.init_Menu(GameUI.gameUi, GameUI.gameUi.type);
						break;
					case 192:
					case 191:
						if (index == s_index[0]) {
							GameUI.loginName = text.getString();
						} else if (index == s_index[1]) {
							GameUI.password = text.getString();
						}
						if(GameUI.gameUi.type == 191){
							if(GameUI.inputK.size() == 3){
								if (index == s_index[2]) {
									GameUI.PhoneNumber = text.getString();
								}
							}else if(GameUI.inputK.size() == 4){
								if (index == s_index[2]){
									GameUI.nickname = text.getString();
								}
								else if(index ==s_index[3]){
									GameUI.PhoneNumber = text.getString();
								}
							}
						}
						UiManage.init_Menu(GameUI.gameUi, GameUI.gameUi.type);
						break;
					case 208:
						if (index == s_index[0]) {
							GameUI.orSecret = text.getString();
						} else if (index == s_index[1]) {
							GameUI.newSecret1 = text.getString();
						} else if (index == s_index[2]) {
							GameUI.newSecret2 = text.getString();
						}
						UiManage.init_Menu(GameUI.gameUi, GameUI.gameUi.type);
						break;
					// Type 276 routes by the option UI's type and rebuilds that UI instead; here
					// type 245 maps row 0 to newSecret1 and row 1 to newSecret2.
					case 276:
						switch (MyCanvas.optionUi.type) {
						case 208:
							if (index == s_index[0]) {
								GameUI.orSecret = text.getString();
							} else if (index == s_index[1]) {
								GameUI.newSecret1 = text.getString();
							} else if (index == s_index[2]) {
								GameUI.newSecret2 = text.getString();
							}
							UiManage.init_Menu(MyCanvas.optionUi, MyCanvas.optionUi.type);
							break;
						case 246:
							if (index == s_index[0]) {
								GameUI.orSecret = text.getString();
							}
							UiManage.init_Menu(MyCanvas.optionUi, MyCanvas.optionUi.type);
							break;
						case 245:
							if (index == s_index[0]) {
								GameUI.newSecret1 = text.getString();
							} else if (index == s_index[1]) {
								GameUI.newSecret2 = text.getString();
							}
							UiManage.init_Menu(MyCanvas.optionUi, MyCanvas.optionUi.type);
							break;
						default:
							break;
						}
						break;
					case 243:
						GameUI.exMoney[0] = text.getString();
						UiManage.init_Menu(GameUI.gameUi, GameUI.gameUi.type);
						break;
					case 245:
						if (index == s_index[0]) {
							GameUI.orSecret = text.getString();
						} else if (index == s_index[1]) {
							GameUI.newSecret1 = text.getString();
						} else if (index == s_index[2]) {
							GameUI.newSecret2 = text.getString();
						}
						UiManage.init_Menu(GameUI.gameUi, GameUI.gameUi.type);
						break;
					case 196:
						GameUI.VerificationCode = text.getString();
						UiManage.init_Menu(GameUI.gameUi, GameUI.gameUi.type);
						break;
					case 246:
						if (index == s_index[0]) {
							GameUI.orSecret = text.getString();
						}
						UiManage.init_Menu(GameUI.gameUi, GameUI.gameUi.type);
						break;
					case 43:
					case 93: 
					case 96:
					case 97:
					case 41:{
						// Returning on empty input skips the setCurrent below, so the form stays
						// on screen for another try.
						if(text.getString().length() == 0){
							return;
						}
						GamePack pack = (GamePack)((Object[])GameUI.gameUi.object)[1];
						// The number is cast to byte and then capped at the pack's own amount;
						// with a two-digit field, 99 is the largest value entered.
						GameFunction.tempack.amount = (byte)Integer.parseInt(text.getString());
						if(GameFunction.tempack.amount > pack.amount){
							GameFunction.tempack.amount = pack.amount;
						}
						// The last message line is replaced with the chosen amount so the prompt
						// shows it.
						int CutIndex = GameFunction.CutMessage.messageVector.size() - 1 ;
						String str = "<输入数字" + String.valueOf(GameFunction.tempack.amount) + ">";
						GameFunction.CutMessage.messageVector.setElementAt(str, CutIndex);
						break;
						}
					case 131:
					case 132:
						if(text.getString().length() == 0){
							return;
						}
						if (index == s_index[0]) {
							// The price is typed in full units and stored divided by 1000, clamped
							// to 1..150. For example, 25500 is stored as 25 and shown as 25000,
							// while 500 becomes 0 and then 1, shown as 1000.
							GameFunction.tempack.item.price = Integer
									.parseInt(text.getString()) / 1000;
							if (GameFunction.tempack.item.price < 1) {
								GameFunction.tempack.item.price = 1;
							} else if (GameFunction.tempack.item.price > 150) {
								GameFunction.tempack.item.price = 150;
							}
							String str = "<输入数字"
								+ GameFunction.tempack.item.price*1000 + ">";
							// y_index[0] gives the message line that shows this row's value.
							GameFunction.CutMessage.messageVector.setElementAt(
								str, y_index[0]);
						} else if (index == s_index[1]) {
							// The count is clamped to 1..99 and shown on the line given by
							// y_index[1].
							GameFunction.tempack.count = Integer
									.parseInt(text.getString());

							if (GameFunction.tempack.count < 1) {
								GameFunction.tempack.count = 1;
							} else if (GameFunction.tempack.count > 99) {
								GameFunction.tempack.count = 99;
							}

							String str = "<输入数字"
									+ String.valueOf(GameFunction.tempack.count) + ">";
							GameFunction.CutMessage.messageVector.setElementAt(
									str, y_index[1]);
						}
						break;
					case 98:
						if(text.getString().length() == 0){
							return;
						}
						// The price is stored as typed, with no clamping, and shown on the last
						// message line.
						GameFunction.tempack.item.tprice = Integer.parseInt(text.getString());
						int CutIndex = GameFunction.CutMessage.messageVector.size() - 1;
						String str = "<输入数字"+ String.valueOf(GameFunction.tempack.item.tprice) + ">";
						GameFunction.CutMessage.messageVector.setElementAt(str, CutIndex);
						break;
					// The nickname is saved without rebuilding the menu.
					case 194:
						GameUI.nickname = text.getString();
						break;
					// For type 18 the level row is stored in SerialNumber and the item-name row in
					// VerificationCode.
					case 18:
						if (index == s_index[0]) {
							GameUI.SerialNumber = text.getString();
						} else if (index == s_index[1]) {
							GameUI.VerificationCode = text.getString();
						}
						UiManage.init_Menu(GameUI.gameUi, GameUI.gameUi.type);
						break;
					case 205:
						int comboIndex = ((Integer) GameUI.gameObject).intValue();
						GameUI.continueString[comboIndex] = text.getString();
						UiManage.init_Menu(GameUI.gameUi, GameUI.gameUi.type);
						break;
					case 139:
						// On the key-binding menu an entered digit is stored with "键" appended,
						// for example "5键"; empty input leaves the old value.
						int keyMenuType = MyCanvas.SQ == 1 ? 134 : 279;
						if (GameUI.gameUi.cl.type ==keyMenuType) {
							String digit = text.getString();
							if (digit.length() > 0) {
								GameUI.publicInputString = digit+"键";
							}
						} else {
							GameUI.publicInputString = text.getString();
						}
						UiManage.init_Menu(GameUI.gameUi, GameUI.gameUi.type);
						break;
					case 48:
					// Sends the text prefixed with "gmm" as request 138 with code -4, the same
					// request and code setChat uses for the world channel.
					MyCanvas.request(new Object[]{new Integer(-4), "gmm" + text.getString()}, 138);
					break;
					default:
						break;
				}
				((Tribe) Tribe.getInstance()).setCurrent(Tribe.myCanvas);
			}
		}
		else if(type == Command.CANCEL){
			// Backing out of private chat also steps back one menu level.
			if(GameUI.gameUi.type == 70)
				UiManage.game_Back_MenuState();
			((Tribe) Tribe.getInstance()).setCurrent(Tribe.myCanvas);
		}
		else if(type == Command.SCREEN){
			// SCREEN commands are told apart by their label. Face and bag open menu states 273 and
			// 198, and the bag also stores this form in GameUI.gameObject.
			String str = c.getLabel();
			if(str.equals("表情")){
				UiManage.game_To_menuState(273, null);
				((Tribe) Tribe.getInstance()).setCurrent(Tribe.myCanvas);
			}
			else if(str.equals("包裹")){
				UiManage.game_To_menuState(198, null);
				GameUI.gameObject = this;
				((Tribe) Tribe.getInstance()).setCurrent(Tribe.myCanvas);
			}
			else{
				// The friend test comes first, so a username equal to a channel label is sent as
				// private chat. The channel codes are -3 area, -4 world, -5 guild, -1 team, -7
				// camp and -10 global, and each sets the chat tab shown.
				if(GameUI.chatFriend != null && str.equals(GameUI.chatFriend.username)){
					GameUI.gameUi.x_Index = GameUI.privateChat;
					setChat(GameUI.privateChat, GameUI.chatFriend.id, text.getString());
				}
				else if(str.equals("区域频道")){
					GameUI.gameUi.x_Index = GameUI.publicChat;
					setChat(GameUI.publicChat, -3, text.getString());
				}
				else if(str.equals("世界频道")){
					GameUI.gameUi.x_Index = GameUI.publicChat;
					setChat(GameUI.publicChat, -4, text.getString());
				}else if(str.equals("帮会频道")){
					GameUI.gameUi.x_Index = GameUI.historyChat;
					setChat(GameUI.historyChat, -5, text.getString());
				}else if(str.equals("小队频道")){
					GameUI.gameUi.x_Index = GameUI.teamChat;
					setChat(GameUI.teamChat, -1, text.getString());
				}else if(str.equals("阵营频道")){
					GameUI.gameUi.x_Index = GameUI.publicChat;
					setChat(GameUI.publicChat, -7, text.getString());
				}else if(str.equals("全球频道")){
					GameUI.gameUi.x_Index = GameUI.publicChat;
					setChat(GameUI.publicChat, -10, text.getString());
				}
			}
		}
	}
	// Turns typed <..> into [..], then rebuilds [item index] and [表情n] as picture and face tags
	static String setString(String s, int maxLen) {
		// Each swap replaces one character with one, so positions of '>' found in s still hold in
		// message after the first loop.
		int indexOfLeft = s.indexOf("<");
		int indexOfRight = s.indexOf(">");
		String message = s;
		int i = 0;
		while (indexOfLeft != -1) {
			i++;
			// Each loop stops after 100 passes and logs a message, leaving any remaining brackets
			// as they are.
			if (i > 100) {
				MyCanvas.messageVectorADD(-1, 1, "chatshow0 error while break;", -1);
				break;
			}
			String beforeCha = message.substring(0, indexOfLeft);
			message = beforeCha + '[' + message.substring(++indexOfLeft, message.length());
			indexOfLeft = message.indexOf("<");
		}
		i = 0;
		while (indexOfRight != -1) {
			i++;
			if (i > 100) {
				MyCanvas.messageVectorADD(-1, 1, "chatshow1 error while break;", -1);
				break;
			}
			String beforeCha = message.substring(0, indexOfRight);
			message = beforeCha + ']' + message.substring(++indexOfRight, message.length());
			indexOfRight = message.indexOf(">");
		}
		indexOfLeft = message.indexOf("[");
		indexOfRight = message.indexOf("]");
		i = 0;
		// A numeric [n] becomes a picture tag for the item at packV[n]. [表情n] with n below 30
		// becomes a face tag. Anything else, or an out-of-range number, stops the scan.
		while (indexOfLeft != -1 && indexOfRight != -1) {
			i++;
			if (i > 100) {
				MyCanvas.messageVectorADD(-1, 1, "chatshow2 error while break;", -1);
				break;
			}
			String numStr = message.substring(indexOfLeft + 1, indexOfRight);
			String beforeCha = null;
			if (GameFunction.testNum(numStr)) {// 图标
				int num = Integer.parseInt(numStr);
				if (num >= Item.packV.size())
					break;
				GamePack pack = (GamePack)Item.packV.elementAt(num);
				beforeCha = message.substring(0, indexOfLeft);
				String iconStr = String.valueOf(pack.item.id);
				// The 4 counts the fixed tag characters "<图片" and ">". With "ab[3]" and item id
				// 120, the length is 2+4+3=9, which is within 40, so the result is "ab<图片120>". If
				// the tag would not fit, message becomes only the text before the bracket.
				if (beforeCha.length() + 4 + iconStr.length() <= maxLen) {
					beforeCha += ("<图片" + iconStr + ">" + message.substring(indexOfRight + 1, message.length()));
				}
			} else {
				if (numStr.length() > 2 && numStr.substring(0, 2).equals("表情")) {
					numStr = numStr.substring(2, numStr.length());
				} else
					break;
				if (!GameFunction.testNum(numStr))
					break;
				int face = Integer.parseInt(numStr);
				beforeCha = message.substring(0, indexOfLeft);
				if (face >= 30)
					break;
				if (beforeCha.length() + 4 + numStr.length() <= maxLen) {
					beforeCha += ("<表情" + face + ">" + message.substring(indexOfRight + 1, message.length()));
				}
			}
			message = beforeCha;
			// The search for the next bracket resumes past the previous ']' position.
			indexOfLeft = message.indexOf("[", indexOfRight + 1);
			indexOfRight = indexOfLeft == 0 ? indexOfRight : message.indexOf(
					"]", indexOfLeft + 1);
		}
		return message;
	}
	
	static String clipString(String s) {
		// Full-width brackets become spaces, so the length is unchanged.
		return s.replace('【', ' ').replace('】', ' ');
	}
	
	/**
	 * Chat requests are sent only when the converted text is at most 40 characters. Longer text
	 * sends nothing and leaves the form shown, while the chat type, update flag and selection
	 * index are still reset.
	 */
	static void setChat(int chatType, int CLType, String chatString) {
		GameUI.chatType = chatType;
		GameFunction.chatUpgrade[chatType] = false;
		GameUI.gameUi.s_Index = 0;
		chatString = setString(chatString, 40);
		chatString = clipString(chatString);
		if (chatString.length() <= 40) {
			MyCanvas.request(new Object[]{new Integer(CLType), chatString}, 138);
			((Tribe) Tribe.getInstance()).setCurrent(Tribe.myCanvas);
		}
	}
	
	

}
