/*
 * Keeps the static friendList, blackName and pkList vectors in step with server messages.
 * doRequest sends a Friend's id and operation type. doResponse edits the lists by that type,
 * replaces whole lists on list messages, or updates one friend's status on a notification. It then
 * rebuilds an open menu of type 26, 29 or, for 0x18, 30. It checks the option UI instead of the
 * main UI when MyCanvas.SQ is 2 or 3.
 */
package com.talvevan.xiayi1.uc;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public class Friend implements CommProcess {
	int id;
	String username;
	byte status;
	static Vector friendList = new Vector();

	static Vector blackName = new Vector();
	static Vector pkList = new Vector();
	static Vector guildList = new Vector();
	byte type;

	Friend(int userId) {
		id = userId;
	}

	public void doRequest(int cmd, DataOutputStream out) throws Exception {
		out.writeInt(id);
		out.writeByte(type);
	}

	public void doResponse(int cmd, DataInputStream in) throws Exception {
		// Command 0x18 confirms one operation: types 1 and 4 add to friendList with status 89 and
		// drop from blackName, 2 removes from friendList, 5 and 6 add to and remove from
		// blackName, and 7 removes from pkList.
		if (cmd == 0x18) {
			if (type == 0x01 || type == 0x04) {
				UserInfo info = UserInfo.getUserInfomation(id);
				if (!info.username.equals("?")) {
					username = info.username;
				}
				status = 89;
				add(friendList, this);
				remove(blackName, this);
			} else if (type == 0x02) {
				remove(friendList, this);
			} else if (type == 0x05) {
				add(blackName, this);
			} else if (type == 0x06) {
				remove(blackName, this);
			} else if (type == 0x07) {
				remove(pkList, this);
			}
			if (MyCanvas.SQ != 3 && MyCanvas.SQ != 2) {
				if (GameUI.gameUi.type == 29
						|| GameUI.gameUi.type == 26
						|| GameUI.gameUi.type == 30) {
					UiManage.init_Menu(GameUI.gameUi, GameUI.gameUi.type);
				}
			} else {
				if (GameUI.gameUi.type == 3
						&& (MyCanvas.optionUi.type == 29
								|| MyCanvas.optionUi.type == 26 || MyCanvas.optionUi.type == 30)) {
					UiManage.init_Menu(MyCanvas.optionUi, MyCanvas.optionUi.type);
				}
			}
		} else if (cmd == 0x1A || cmd == 0x69) {
			int count = in.read();
			if (cmd == 0x69) {
				pkList.removeAllElements();
			} else {
				friendList.removeAllElements();
				blackName.removeAllElements();
			}
			for (int i = 0; i < count; i++) {
				Friend f = new Friend(0);
				f.id = in.readInt();
				f.username = MyCanvas.readString(in);
				f.status = in.readByte();
				if (cmd == 0x69) {
					pkList.addElement(f);
				} else {
					if (f.status == -1) {
						blackName.addElement(f);
					} else {
						friendList.addElement(f);
					}
				}

			}
			if (MyCanvas.SQ != 3 && MyCanvas.SQ != 2) {
				if (GameUI.gameUi.type == 29
						|| GameUI.gameUi.type == 26) {
					UiManage.init_Menu(GameUI.gameUi, GameUI.gameUi.type);
				}
			} else {
				if (GameUI.gameUi.type == 3
						&& (MyCanvas.optionUi.type == 29 || MyCanvas.optionUi.type == 26)) {
					UiManage.init_Menu(MyCanvas.optionUi, MyCanvas.optionUi.type);
				}
			}
		} else if (cmd == 0x66) {
			// The incoming id is written into this object so indexOf, which compares by id, finds
			// the stored entry; ids absent from friendList produce no message.
			id = in.readInt();
			status = in.readByte();

			int index = friendList.indexOf(this);
			if (index != -1) {
				Friend f = (Friend) friendList.elementAt(index);
				f.status = status;

				StringBuffer sb = new StringBuffer();
				sb.append("\u597d\u53cb ").append(f.username);
				if (f.status == 89) {
					sb.append("\u4e0a\u7ebf\u4e86");
				} else {
					sb.append("\u79bb\u7ebf\u4e86");
				}
				MyCanvas.showChatMessage.autoSetMessage(sb.toString(), 0xffffff);
			}
		}
	}

	static void add(Vector list, Friend f) {
		if (list.indexOf(f) == -1) {
			list.addElement(f);
		}
	}

	static void remove(Vector list, Friend f) {
		list.removeElement(f);
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj instanceof Friend) {
			return ((Friend) obj).id == id;
		}
		return false;
	}

}
