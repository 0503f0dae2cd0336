/*
 * Encodes the game client's outgoing requests and decodes the server's replies, keyed by one
 * shared integer code. doRequest writes the body for a code to a DataOutputStream, using the
 * per-request object field or static state in UserInfo, MyCanvas and GameUI. doResponse reads the
 * reply for a code and updates that same static state, the caches, the menus and the UI. Negative
 * reply codes are errors or notices; they are handled first and end the call early. returnWait and
 * returnCmd react to connector callbacks, and request 0 uses Connector.section as a monitor.
 * object links a request to its reply and is cleared after every reply, whether it succeeds or
 * fails.
 */
package com.talvevan.xiayi1.uc;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

/**
 * Instances serve as the WaitProcess callback for connectors: MyCanvas.manage is handed to each
 * new SocketConnector, and response 2053/2054 builds a separate Manage whose object carries a URL
 * for request 2055.
 */
public class Manage implements WaitProcess {
	/**
	 * Payload for the request being written. Its type depends on the code (String[] for 1, int[]
	 * for 3, Integer for 4, Short for 41, Byte for 57), and a wrong type fails with
	 * ClassCastException. doResponse sets it to null in its finally block, so replies 29 and 86
	 * can read it only while the matching request's payload is still stored.
	 */
	Object object;

	/**
	 * Target tile read by replies 5 and 136, ty before tx. Both are checked with FindPath.test
	 * before a path is set.
	 */
	static byte tx, ty;
	/**
	 * Request 150 sends these together as keytime@enctime, which is "0@0" with the initial values.
	 */
	static long keytime = 0, enctime = 0;
	static String enckey = "ENC_KEY_PLACEHOLDER", arith = "1021";
	/**
	 * Credentials read from replies 2053/2054. They are sent again as request 1 once a game
	 * connector exists, both in returnCmd 2055 and in reply 2055.
	 */
	static String gameUserName = "", gameUserPassWord = "";
	/**
	 * autoExit is set by reply -9, just before logout request 8 is sent.
	 */
	static boolean autoExit = false, flashNearPlay = false;

	/*
	 * 聊天频道前缀及其显示颜色
	 */
	String typeM[] = { "【密】", "〖密〗", "〖留〗", "【留】", "〖黑〗", "【区】", "【世】", "【帮】", "【队】",
			"【阵】", "【贸】", "【管】", "【全】" };
	/**
	 * Colour for each chat prefix, matched by index to typeM. Both arrays must keep the same 13
	 * entries in the same order, because reply 138 uses color[chatType] with chatType taken as an
	 * index into typeM.
	 */
	int color[] = { 0xe70dd0, 0xf9a623, 0xf9a623, 0xf9a623, 0xffffff, 0xe70dd0,
			0xf9a623, 0x00ff00, 0xf4e113, 0x00ff00, 0xe4007f, 0xfcff00,
			0xff6666 };

	/**
	 * Writes only the body for code req; the caller writes the rest of the frame. Each case must
	 * write exactly the fields, widths and order the server expects for that code, and unlisted
	 * codes write nothing. Some cases also drain shared queues or clear state while writing.
	 */
	@Override
	public void doRequest(int req, DataOutputStream out) throws Exception {
		switch (req) {
		case 0:
			// Sends the current map and the destination tile. aimD goes out one lower than it is
			// stored, so a stored direction 1 is sent as 0.
			out.writeShort(UserInfo.mysefus.mapid);
			out.writeByte(UserInfo.mysefus.aimJ);
			out.writeByte(UserInfo.mysefus.aimI);
			out.writeByte(UserInfo.mysefus.aimD - 1);
			// The payload is dropped right away because this request reads only UserInfo state.
			object = null;
			break;
		case 1: {
			// Login: temp[0] and temp[1] hold the name and password. The trailing version text is
			// "1." plus Tribe.Vn, the same string getVn returns.
			String temp[] = (String[]) object;
			MyCanvas.writeString(out, temp[0]);
			MyCanvas.writeString(out, temp[1]);
			out.writeInt(UserInfo.myself.userid);
			MyCanvas.writeString(out, "1." + Tribe.Vn);
		}
			break;
		case 2: {
			// Sends the saved password with the version string. Reply 2 then returns 8 bytes for
			// Connector.section and a new password.
			MyCanvas.writeString(out, UserInfo.passWord);
			MyCanvas.writeString(out, "1." + Tribe.Vn);
		}
			break;
		case 3: {
			int args[] = (int[]) object;
			out.writeInt(args[0]);
			out.writeByte(args[1]);
		}
			break;
		case 30:
		case 22:
		case 21:
		case 17:
		case 53:
		case 78:
		case 93:
		case 95:
		case 112:
		case 152:
		case 173:
		case 176:
		// Every code in this group sends a single int unboxed from an Integer payload.
		case 4: {
			out.writeInt(((Integer) object).intValue());

		}
			break;

		case 6:
		case 109: {

			// Codes 6 and 109 always send -1 and ignore object.
			out.writeInt(-1);

		}
			break;
		case 7: {
			// Sends the ids that reply 0 queued in MyCanvas.flashId for users whose name was still
			// "?". The count goes out as one byte, then each id as an int. The queue is then
			// cleared, so the next reply 0 starts a fresh batch.
			Object f[][] = MyCanvas.flashId.elements();
			byte length = 0;
			if (f != null) {
				length = (byte) f.length;
			}
			out.writeByte(length);
			for (int i = 0; i < length; i++) {
				out.writeInt(((Integer) f[i][0]).intValue());
			}
			MyCanvas.flashId.clear();
		}
			break;
		case 5: {
			// o[0] is an int[] of at least three values sent as bytes. The string o[1] is written
			// before them.
			Object o[] = (Object[]) object;
			int p[] = (int[]) o[0];
			MyCanvas.writeString(out, (String) o[1]);
			out.writeByte(p[0]);
			out.writeByte(p[1]);
			out.writeByte(p[2]);
		}
			break;
		case 11: {
			// The destination tile is sent before the int id and the two bytes taken from the
			// payload.
			out.writeByte(UserInfo.mysefus.aimJ); // 记录当前要走到的地图格
			out.writeByte(UserInfo.mysefus.aimI); // 记录当前要走到的地图格
			int p[] = (int[]) object;
			out.writeInt(p[0]);
			out.writeByte(p[1]);
			out.writeByte(p[2]);
		}
			break;
		case 16: {
			int p[] = (int[]) object;
			// Only p[1] is sent; p[0] is not written.
			out.writeByte(p[1]);
		}

			break;

		case 19:
		case 25:
		case 28:
		case 31:
		case 36:
		case 40:
		case 54:// 发送命令
		{
			// Sends a target int p[0] and one byte p[1]. doResponse decodes the replies for the
			// same codes together, except 36.
			int p[] = (int[]) object;
			out.writeInt(p[0]);
			out.writeByte(p[1]);
		}

			break;
		case 23: {
			out.writeBoolean(UserInfo.mysefus.isFollow);
		}
			break;
		case 27: {
			int p[] = (int[]) object;
			// A p[0] of 100 means p[1] is sent instead. For example {100, 7} sends 7, while {3, 7}
			// sends 3.
			if (p[0] == 100)
				out.writeByte(p[1]);
			else
				out.writeByte(p[0]);
		}
			break;
		case 29:
			// Only o[1] is sent. Reply 29 reads o[1] again from object and stores it as the new
			// guild name, so object must still hold this array when that reply arrives.
			Object[] o = (Object[]) object;
			MyCanvas.writeString(out, (String) o[1]);
			break;
		case 41:
		case 140:
		case 142:
		case 144:
		case 71: {
			// Every code here sends one short unboxed from a Short payload.
			out.writeShort(((Short) object).shortValue());
		}
			break;

		case 33:
			out.writeByte(((int[]) object)[0]);
			break;
		case 39:
			out.writeInt(((int[]) object)[0]);
			break;
		case 38: {
			// There is no break here, so code 38 falls through into 32. After the input text it
			// also sends guildIndex and guildCount.
			MyCanvas.writeString(out, GameUI.publicInputString);
		}
		case 32: {
			out.writeInt(MyCanvas.guildIndex);
			out.writeInt(MyCanvas.guildCount);
		}
			break;

		case 47: {
			// Sends at most 25 queued entries per request and removes each one as it is written.
			// Reply 47 requests again while entries remain, so 60 queued entries go out as 25, 25
			// and 10 over three round trips.
			int len = GameUI.netRequest.size();
			if (len > 25) {
				len = 25;
			}
			out.writeByte(len);
			for (int i = 0; i < len; i++) {
				Object temp[] = (Object[]) GameUI.netRequest.firstElement();
				out.writeInt(((Integer) temp[0]).intValue());
				out.writeByte(((Byte) temp[1]).byteValue());
				out.writeByte(((Byte) temp[2]).byteValue());
				GameUI.netRequest.removeElementAt(0);
			}
			// Clears notFlash once this batch has been taken from the queue.
			MyCanvas.notFlash = false;
		}

			break;

		case 52:
			out.writeShort(-1);
			break;
		case 58: {
			// Sends the absolute value of the player's property type as one byte.
			out.writeByte(GameFunction.abs(UserInfo.myself.getProperty().type));
		}
			break;

		case 64: {
			Object obj[] = (Object[]) object;
			// obj[0] is a byte array whose first two bytes are sent. They are followed by the
			// string obj[1] and the current paging position.
			byte npc[] = (byte[]) obj[0];
			out.writeByte(npc[0]);
			out.writeByte(npc[1]);
			MyCanvas.writeString(out, (String) obj[1]);
			out.writeInt(MyCanvas.guildIndex);
			out.writeInt(MyCanvas.guildCount);
			break;
		}

		case 66: {
			int args[] = (int[]) object;
			out.writeInt(args[0]);
			out.writeByte(args[1]);
			out.writeInt(args[2]);
			out.writeInt(args[3]);
			out.writeByte(args[4]);
			break;
		}

		case 80: {
			Object[] obj = (Object[]) object;
			MyCanvas.writeString(out, (String) obj[0]);
			MyCanvas.writeString(out, (String) obj[1]);
			out.writeByte(((Byte) obj[2]).byteValue());
			break;
		}
		case 82: {
			int args[] = (int[]) object;
			out.writeShort(args[0]);
			out.writeByte(args[1]);
			// Every request that names a map structure sends both longs, mapStructId first and
			// then mapStructIdh.
			out.writeLong(MyCanvas.mapStructId);
			out.writeLong(MyCanvas.mapStructIdh);
			break;

		}
		case 84: {
			Object[] obj = (Object[]) object;
			short[] xy = (short[]) obj[0];
			out.writeShort(xy[0]);
			out.writeShort(xy[1]);
			MyCanvas.writeString(out, (String) obj[1]);
			out.writeLong(MyCanvas.mapStructId);
			out.writeLong(MyCanvas.mapStructIdh);
			break;
		}
		case 87: {
			// There is no break, so 87 falls into 88 and sends its int followed by the two map
			// structure ids.
			out.writeInt(((Integer) object).intValue());
		}
		case 88: {
			out.writeLong(MyCanvas.mapStructId);
			out.writeLong(MyCanvas.mapStructIdh);
		}
			break;
		case 85: {
			// Copies the step's horse flag into myself before sending it, so the local view and
			// the request agree.
			UserInfo.myself.isOnHorse = UserInfo.mysefus.isOnHorse;
			out.writeBoolean(UserInfo.mysefus.isOnHorse);
		}
			break;
		case 86: {
			short[] args = (short[]) object;
			// args[0] is a count and the map ids follow in args[1..args[0]]. At most two ids go
			// out per request, taken from the end of the list. Example {5,a,b,c,d,e}: this request
			// sends 2,d,e. Reply 86 lowers the count to 3 and queues again, which sends 2,b,c. The
			// count then drops to 1, which sends 1,a, and the chain stops.
			if (args[0] <= 2) {
				out.writeByte(args[0]);
				for (int i = 0; i < args[0]; i++) {
					out.writeShort(args[i + 1]);
				}
			} else {
				out.writeByte(2);
				for (int i = 0; i < 2; i++) {
					out.writeShort(args[args[0] - 1 + i]);
				}

			}
		}
			break;
		case 90: {
			// Sends an empty string; reply 90 reads reccnt*3 strings and discards them.
			MyCanvas.writeString(out, "");
		}
			break;
		case 92: {
			MyCanvas.writeString(out, (String) object);
		}
			break;
		case 94: {
			// Drains GameUI.minShopRequest like request 47 does, at most 25 items per request,
			// each as its id and tprice. Reply 94 queues another request while items remain.
			int len = GameUI.minShopRequest.size();
			if (len > 25) {
				len = 25;
			}
			out.writeByte(len);
			for (int i = 0; i < len; i++) {
				Item item = (Item) GameUI.minShopRequest.firstElement();
				out.writeInt(item.id);
				out.writeInt(item.tprice);
				GameUI.minShopRequest.removeElementAt(0);
			}
		}
			break;

		case 96: {
			int args[] = (int[]) object;
			out.writeInt(args[0]);
			out.writeInt(args[1]);
			out.writeInt(args[2]);
			out.writeByte(args[3]);
		}
			break;
		case 110: {
			int args[] = (int[]) object;
			out.writeByte(args[0]);
			out.writeInt(args[1]);
			out.writeInt(args[2]);
		}
			break;
		case 120: {
			int args[] = (int[]) object;
			out.writeInt(args[0]);
			out.writeInt(args[1]);
			out.writeByte(args[2]);
		}
			break;
		case 119:
		case 117: {
			int args[] = (int[]) object;
			out.writeByte(args[0]);
			out.writeInt(args[1]);
			// Both codes start with a byte and an int; only 119 adds the third value.
			if (req == 119) {
				out.writeInt(args[2]);
			}

		}
			break;
		case 124:
			out.writeByte(0);
			break;
		case 2055 : {
			MyCanvas.writeString(out, (String)object);
		}
			break;
		case 2056:
			MyCanvas.writeString(out, "");
			break;
		case 114: {
			Object args[] = (Object[]) object;
			out.writeInt(((Integer) args[0]).intValue());
			MyCanvas.writeString(out, (String) args[1]);
			MyCanvas.writeString(out, (String) args[2]);
			MyCanvas.writeString(out, (String) args[3]);
			out.writeInt(((Integer) args[4]).intValue());
		}

			break;
		case 115:
			MyCanvas.writeString(out, "");
			MyCanvas.writeString(out, (String) object);
			break;
		case 2053: 
		case 2054:{
			String temp[] = (String[]) object;
			MyCanvas.writeString(out, temp[0]);
			MyCanvas.writeString(out, temp[1]);
			// The two layouts differ only in their padding. 2053 inserts int 0 and false after the
			// second string, while 2054 inserts int 0 after the third string.
			if(req == 2053) {
				out.writeInt(0);
				out.writeBoolean(false);
			}
			MyCanvas.writeString(out, temp[2]);
			if(req == 2054) {
				out.writeInt(0);
			}
			MyCanvas.writeString(out, temp[3]);
		}
			break;
		case 129: {
			int args[] = (int[]) object;
			out.writeByte(args[0]);
			out.writeInt(args[1]);
			out.writeInt(args[2]);
			out.writeInt(args[3]);
			out.writeInt(args[4]);
			out.writeInt(args[5]);
		}
			break;
		case 137: {
			out.writeInt(MyCanvas.guildIndex);
			// Requests one page starting at guildIndex, with the page size fixed at 10.
			out.writeInt(10);
		}
			break;
		case 139: {
			// The Integer payload is narrowed to one byte and followed by the map structure ids.
			out.writeByte(((Integer) object).intValue());
			out.writeLong(MyCanvas.mapStructId);
			out.writeLong(MyCanvas.mapStructIdh);
		}
			break;
		case 138: {
			Object temp[] = (Object[]) object;
			out.writeInt(((Integer) temp[0]).intValue());
			MyCanvas.writeString(out, (String) temp[1]);
		}
			break;
		case 132: {
			Object temp[] = (Object[]) object;
			out.writeByte(((Integer) temp[0]).intValue());
			MyCanvas.writeString(out, (String) temp[1]);
			MyCanvas.writeString(out, (String) temp[2]);
		}
			break;
		case 147: {
			int args[] = (int[]) object;
			out.writeByte(args[0]);
			out.writeInt(args[1]);
			out.writeByte(args[2]);
			break;
		}
		case 135: {
			int args[] = (int[]) object;
			out.writeShort(args[0]);
			out.writeInt(args[1]);
			out.writeByte(args[2]);
			break;
		}
		case 153: {
			Object[] objs = (Object[]) object;
			// The boxed payload values are auto-unboxed; a null element throws
			// NullPointerException.
			out.writeInt((Integer) objs[0]);
			out.writeByte((Byte) objs[1]);
		}
			break;
		case 150: {
			MyCanvas.writeString(out, keytime + "@" + enctime);
		}
			break;
		case 171:
			int enhanceArgs[]=(int[]) object;
			out.writeByte(enhanceArgs[0]);
			out.writeInt(enhanceArgs[1]);
			out.writeInt(enhanceArgs[2]);
			out.writeInt(enhanceArgs[3]);
			break;
		case 172:
			int soulArgs[]=(int[]) object;
			out.writeByte(soulArgs[0]);
			out.writeInt(soulArgs[1]);
			out.writeInt(soulArgs[2]);
			break;
		case 162:
			int menuArgs[]=(int[]) object;
			out.writeByte(menuArgs[0]);
            out.writeShort(menuArgs[1]);
            out.writeByte(menuArgs[2]);
			break;
		case 164:
			// A Byte payload is sent first, followed by two zero ints.
			out.writeByte((Byte)object);
			out.writeInt(0);
			out.writeInt(0);
			break;
		case 165:
		case 167:
		case 166:
			byte bytes[]=(byte[])object;
			// Writes the raw bytes with no length prefix, so the byte count is implied by the code
			// and the array.
			for(int i=0;i<bytes.length;i++){
				out.writeByte(bytes[i]);
			}			
			break;
		case 174:
			int horseArgs[]=(int[]) object;
			out.writeInt(horseArgs[0]);
			out.writeInt(horseArgs[1]);
			break;
		case 123: {
			// Sends a count byte followed by (index, map id) pairs, each as a byte. For example
			// {12, 30} sends 2, 0, 12, 1, 30.
			int mapids[] = (int[]) object;
			int length = mapids.length;
			out.writeByte(length);
			for (int i = 0; i < length; i++) {
				out.writeByte(i);
				out.writeByte(mapids[i]);
			}
		}
			break;
		case 99: {
			out.writeByte(((Integer) object).intValue());
		}
			break;
		case 57:
		case 100:
		case 105:
		case 106:
		case 116:
		case 121:
		case 122:
		case 133:
		case 168:
			// Every code here sends a single byte from a Byte payload.
			out.writeByte(((Byte) object).byteValue());
			break;
		default:
			break;
		}
	}

	/**
	 * Only code 2055 does anything. It marks the UI as waiting and, if no game connector exists
	 * yet, opens a SocketConnector on temUrls[4] for wapType 10, temUrls[5] for 14, or temUrls[3]
	 * otherwise. It then sends login request 1 with the credentials stored by reply 2053/2054.
	 * Reply 2055 repeats these steps when the server confirms the login.
	 */
	public void returnCmd(int req, boolean waitStart) {
		switch (req) {
		case 2055:
			MyCanvas.waitStart = true;
			if (MyCanvas.httpConnector == null) {
				if (MyCanvas.wapType == 10) {
					MyCanvas.httpConnector = new SocketConnector(MyCanvas.manage, MyCanvas.temUrls[4], false);
				} else if (MyCanvas.wapType == 14) {
					MyCanvas.httpConnector = new SocketConnector(MyCanvas.manage, MyCanvas.temUrls[5], false);
				} else {
					MyCanvas.httpConnector = new SocketConnector(MyCanvas.manage, MyCanvas.temUrls[3], false);
				}
				String temp[] = { Manage.gameUserName, Manage.gameUserPassWord };
				MyCanvas.request(temp, 1);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Called by the connector when waiting for a reply starts or ends. The codes in the first
	 * group leave MyCanvas.waitStart and menuTime unchanged.
	 */
	@Override
	public void returnWait(int req, boolean waitStart) {
		switch (req) {
		case 7:
		case 2048:
		case 8:
		case 82:
		case 90:
		case 138:
		case 85: {
		}
			break;
		case 0: {
			// Request 0 uses Connector.section as a monitor; reply 2 also fills it with 8 bytes.
			// When waiting ends, one blocked thread is notified. When waiting starts, the calling
			// thread blocks for up to 10 seconds or until notified, and any interruption is
			// ignored.
			synchronized (Connector.section) {
				if (!waitStart) {
					Connector.section.notify();
				} else {
					try {
						Connector.section.wait(10000);
					} catch (InterruptedException ex) {
					}
				}
			}
		}
			break;
		default: {
			// Every other code resets the menu timer and mirrors the wait flag into MyCanvas.
			MyCanvas.menuTime = 0;
			MyCanvas.waitStart = waitStart;
		}
		}
	}

	/**
	 * Reads the reply for code cmd, which must consume exactly the bytes the server wrote for that
	 * code, or later replies on the stream go out of step. Any exception is shown to the player,
	 * clears the wait flag and is rethrown. object is cleared in every case.
	 */
	@Override
	public void doResponse(int cmd, DataInputStream is) throws Exception {
		// Declared outside the try so the error message can report how many records the failing
		// reply announced.
		int reccnt = 0;
		try {
			// Negative codes are server errors or notices. Each one clears the wait flag, consumes
			// its text and returns without reaching the positive switch.
			if (cmd < 0) {
				MyCanvas.waitStart = false;
				switch (cmd) {
				case -1: {
					String messageStr = MyCanvas.readString(is);
					if (messageStr != null) {
						MyCanvas.messageVectorADD(-1, 1, messageStr, -1);
					}
					// While UI state 286 is open with isautoqh set, the message also sends key -7
					// to that UI.
					if (GameUI.gameUi.type == 286 && MyCanvas.isautoqh) {
						UiManage.keyEvents(GameUI.gameUi, -7);
					}
				}
					break;
				case -10:
					break;
				case -11:
				case -17: {
					String messageStr = MyCanvas.readString(is);
					// Closes both connectors if they are present, then shows the text tagged with
					// cmd so the message handler can tell -11 and -17 apart.
					if (MyCanvas.httpConnector != null) {
						MyCanvas.httpConnector.close();
					}
					if (MyCanvas.httpCon != null) {
						MyCanvas.httpCon.close();
					}
					MyCanvas.messageVectorADD(cmd, 1, messageStr, -1);
				}
					break;
				case -12: {
					String messageStr = MyCanvas.readString(is);
					// Non-empty text is shown, and the UI is then moved to state 194 unless it is
					// already there.
					if (messageStr.length() > 0) {
						MyCanvas.messageVectorADD(-1, 1, messageStr, -1);
					}
					MyCanvas.waitStart = false;
					if (GameUI.gameUi.type != 194) {
						UiManage.game_To_menuState(194, null);
					}
				}
					break;
				case -3:
					// The outer catch reports this exception and rethrows it.
					throw new Exception("网络异常！");
				case -9:
					MyCanvas.messageVectorADD(-9, 1, MyCanvas.readString(is), -1);
					// Marks autoExit and sends logout request 8. Reply 8 then closes the game
					// connector if the server answers true.
					autoExit = true;
					MyCanvas.request(null, 8);
					break;
				case -13: {
					String messageStr = MyCanvas.readString(is);
					if (messageStr != null && messageStr.length() > 0) {
						// Shows the text with a continue question appended, as a prompt tagged -13
						// with style byte 1.
						MyCanvas.attionVectorADD(-13, 1, messageStr + " 是否继续游戏?", 1, (byte) 1);
					}
				}
					break;
				case -14: {
					String messageStr = MyCanvas.readString(is);
					if (messageStr != null && messageStr.length() > 0) {
						MyCanvas.attionVectorADD(-14, 1, messageStr, 1, (byte) 2);
					}
				}
					break;
				case -15:
				case -16:
					// The text is read only to keep the stream in step and is not shown.
					MyCanvas.readString(is);
					break;
				case -18: {
					String messageStr = MyCanvas.readString(is);
					MyCanvas.httpConnector.close();
					// The text is shown under tag -100 instead of -18.
					MyCanvas.messageVectorADD(-100, 1, messageStr, -1);
				}
					break;
				default: {
					if (cmd >= 0) {
						throw new Exception("本地异常！");
					}
					MyCanvas.readString(is);
				}
				}
				// Returning here keeps negative codes out of the positive switch below.
				return;

			}
			switch (cmd) {

			case 0:// 附近玩家列表
			{
				// Near-user list: one count byte, then one int per user id. Steps come from
				// NearUserCache, and a new step is created and cached when one is missing. Ids
				// whose UserInfo name is still "?" are queued in flashId, and request 7 then
				// fetches them.
				reccnt = is.read();
				UserManage.tempnearUser = new Vector();
				boolean hasLeader = false;
				for (int i = 0; i < reccnt; i++) {
					int userId = is.readInt();
					UserInfo info = UserInfo.getUserInfomation(userId);
					if (info.username.equals("?")) {
						MyCanvas.flashId.add(new Integer(userId), null);
					}
					UserStep us = (UserStep) UserManage.NearUserCache.get(new Integer(userId));
					if (us == null) {
						us = new UserStep();
						if (info != null) {
							UserManage.initUserStep(us, 0, userId, info.image);
						} else {
							UserManage.initUserStep(us, 0, userId, 0);
						}
						UserManage.NearUserCache.add(new Integer(us.id), us);
					}
					UserManage.tempnearUser.addElement(us);
					if (MyCanvas.leaderUs != null && MyCanvas.leaderUs.id == userId) {
						hasLeader = true;
					}
				}
				// The remembered team leader is dropped unless it appears in this list or the
				// player is the leader.
				if (!hasLeader && !UserInfo.mysefus.isTeamLeader) {
					MyCanvas.leaderUs = null;
				}
				// Asks the server for details of the unnamed users queued above.
				if (MyCanvas.flashId.size > 0) {
					MyCanvas.httpConnector.queueRequest(this, 7);
				}
				UserManage.flashNearPlay = true;
			}
				break;
			case 1:
				// Role list: each entry is stored as {name, int[]{userid, job}} after the old list
				// is cleared.
				reccnt = is.read();
				MyCanvas.roleList.removeAllElements();
				for (int i = 0; i < reccnt; i++) {
					int userid = is.readInt();
					String username = MyCanvas.readString(is);
					byte jop = is.readByte();

					Object info[] = { username, new int[] { userid, jop } };
					MyCanvas.roleList.addElement(info);
				}

				// Opens role selection (state 193) when no role is chosen yet or at least one role
				// came back.
				if (UserInfo.myself.userid == 0) {
					UiManage.game_To_menuState(193, null);
				} else if (reccnt > 0) {
					UiManage.game_To_menuState(193, null);
				}
				ManageRun.cmd = 90;
				break;
			case 2:
				// The first 8 bytes go into Connector.section, the same array request 0 waits on.
				is.readFully(Connector.section, 0, 8);
				UserInfo.passWord = MyCanvas.readString(is);
				// If no server URL is chosen, the first entry of serverList is used, and the
				// settings are saved with fileSave(1).
				if (MyCanvas.Urls[0].length() == 0) {
					MyCanvas.Urls = (String[]) MyCanvas.serverList.elementAt(0);
				}
				MyCanvas.fileSave(1);

				break;
			case 4:
				// Line list: each entry is stored as {name, Integer id}. A non-empty list clears
				// the wait flag and opens state 195.
				MyCanvas.lineList.removeAllElements();
				reccnt = is.read();
				for (int i = 0; i < reccnt; i++) {
					int id = is.readInt();
					String name = MyCanvas.readString(is);

					MyCanvas.lineList.addElement(new Object[] { name,
							new Integer(id) });
				}
				if (reccnt > 0) {
					MyCanvas.waitStart = false;
					UiManage.game_To_menuState(195, null);
				}
				break;
			case 5: {

				int userid = is.readInt();
				if (UserInfo.myself.userid != userid) {
					// A different user id replaces UserInfo.myself with a new UserInfo for that
					// id.
					UserInfo.myself = new UserInfo(userid, 2);
				}

				// This short is read and discarded.
				is.readShort();
				ty = is.readByte(); // 记录当前要走到的地图格
				tx = is.readByte(); // 记录当前要走到的地图格
				// If the received tile fails FindPath.test, the map's default position
				// getPosition(-1) is used instead. In both cases nextX and nextY start at the
				// player's current pixel position.
				if (FindPath.test(tx, ty)) {
					UserManage.setPath(UserInfo.mysefus, tx, ty,
							UserInfo.mysefus.aimD, MyCanvas.secenMap);
					UserManage.nextX = UserInfo.mysefus.x;
					UserManage.nextY = UserInfo.mysefus.y;
				} else {
					UserManage.setPath(UserInfo.mysefus, MyCanvas.secenMap
							.getPosition(-1), UserInfo.mysefus.aimD,
							MyCanvas.secenMap);
					UserManage.nextX = UserInfo.mysefus.x;
					UserManage.nextY = UserInfo.mysefus.y;
				}
				GameFunction.setScreen(UserInfo.mysefus.x, UserInfo.mysefus.y,
						MyCanvas.secenMap);
				// The stats that follow are read in a fixed order, which must match the server's
				// layout for code 5.
				UserInfo.money = is.readInt();
				UserInfo.exp = is.readInt();
				UserInfo.maxexp = is.readInt();
				UserInfo.newMailCount = is.readByte();
				UserInfo.charm = is.readInt();
				UserInfo.honor = is.readInt();
				UserInfo.pkvalue = is.readInt();
				UserInfo.practice = is.readInt();
				UserInfo.myself.guildname = MyCanvas.readString(is);
				UserInfo.grade = is.readByte();

				UserInfo.consort = MyCanvas.readString(is);
				UserInfo.chummy = MyCanvas.readString(is);
				UserInfo.masterlvl = MyCanvas.readString(is);
				UserInfo.master = MyCanvas.readString(is);
				UserInfo.xiuwei = is.readShort();
				UserInfo.serverinfo = MyCanvas.readString(is);
				// Entering the game resets team state, equipment, NPC cache, status and skill
				// flags, and sets game flag 1 and state 4, before the buffs are rebuilt.
				UserInfo.mysefus.isTeamLeader = false;
				UserInfo.mysefus.inTeam = false;
				UserInfo.eq = new Item[8];
				MyCanvas.teamMember.removeAllElements();
				Npc.serverCache.clear();
				MyCanvas.m_GameFlag = 1;
				MyCanvas.m_GameStates = 4;
				UserInfo.mysefus.status = 0;
				UserInfo.effect = 0;
				UserInfo.skPoint = false;
				UserInfo.skTar = false;
				UserInfo.skSelf = false;
				UserInfo.skbang = false;
				UserInfo.sk14 = false;
				UserInfo.sk34 = false;
				UserInfo.skContinue1 = false;
				UserManage.setbuff(UserInfo.mysefus);
				// Adopts temUrls as the active URLs and saves them.
				MyCanvas.Urls = MyCanvas.temUrls;
				MyCanvas.fileSave(1);
			}
				break;
			case 6:
			case 7:
			case 12:
			case 14: {
				// These codes are decoded by UserInfo itself.
				UserInfo.myself.doResponse(cmd, is);
			}
				break;

			case 8:
				// A true answer ends the session: the game connector is closed and cleared,
				// autoqhtime is set to 99 and ManageRun.cmd to -1. A false answer only goes back
				// one menu.
				if (is.readBoolean()) {
					MyCanvas.autoqhtime = 99;
					MyCanvas.httpConnector.close();
					MyCanvas.httpConnector = null;
					ManageRun.cmd = -1;
				} else {
					UiManage.game_Back_MenuState();
				}

				break;
			case 13: {
				// Combat round: maxUser is the skill index, followed by rows of (id, type, epoch,
				// selfChange, fallhp). Type 0 is a player, 1 a monster and 2 an NPC. Row 0 is the
				// attacker and the last row is the target.
				byte maxUser = is.readByte();
				reccnt = is.read();
				int vers[][] = new int[reccnt][5];
				boolean isHave = false;
				for (int i = 0; i < vers.length; i++) {
					vers[i][0] = is.readInt();
					vers[i][1] = is.readByte();
					vers[i][2] = is.readInt();
					vers[i][3] = is.readShort();
					vers[i][4] = is.readInt();
					// isHave is true when any player row names the player, or names the followed
					// leader while following is on.
					if (vers[i][1] == 0
							&& (vers[i][0] == UserInfo.myself.userid || (MyCanvas.leaderUs != null
									&& UserInfo.mysefus.isFollow && vers[i][0] == MyCanvas.leaderUs.id))) {
						isHave = true;
					}
				}// end for
				try {
					for (int i = 0; i < vers.length; i++) {
						int id = vers[i][0];
						byte type = (byte) vers[i][1];
						int epoch = vers[i][2];
						short selfChange = (short) vers[i][3];
						int fallhp = vers[i][4];
						if (type == 0) {
							UserInfo ur = null;
							if (id == UserInfo.myself.userid) {
								ur = UserInfo.myself;
								// A new value below the player's current hp marks the player as
								// under fire and records the time.
								if (epoch - ur.hp < 0) {
									UserInfo.mysefus.isFire = true;
									UserInfo.attacktime = System
											.currentTimeMillis();
								}
							} else {
								ur = UserInfo.getUserInfo(id);
							}
							if (ur != null) {
								// With more than one row, the attacker's step is aimed at the last
								// row's step. That step is found by the last row's type through
								// the near users, the monster list or the NPC list.
								if (i == 0 && vers.length > 1
										&& id != UserInfo.myself.userid) {
									UserStep us = UserManage
											.getNearUserStep(vers[0][0]);
									if (us != null) {
										UserStep target;
										if (vers[vers.length - 1][1] == 0) {
											target = UserManage
													.getNearUserStep(vers[vers.length - 1][0]);
										} else if (vers[vers.length - 1][1] == 1) {
											Mineral m = GameMap
													.getMonster(vers[vers.length - 1][0]);
											target = m == null ? null : m.us;
										} else if (vers[vers.length - 1][1] == 2) {
											Npc npc = GameMap.getNpc(
													vers[vers.length - 1][0]);
											target = npc == null ? null : npc.us;
										} else {
											target = null;
										}
										if (target != null) {
											us.targetUs = target;
										}
									}

								}

								UserManage.setSkill(ur, maxUser, epoch,
										selfChange, fallhp, i, vers[0][0],
										vers[0][1], isHave);

							}
						} else if (type == 1) {
							Mineral m = GameMap.getMonster(id);
							if (m != null) {
								if (i == 0 && vers.length > 1) {
									UserStep us = null;
									if (vers[vers.length - 1][1] == 0) {
										us = UserManage
												.getNearUserStep(vers[vers.length - 1][0]);
									}
									if (us != null) {
										m.us.targetUs = us;
									}
								}
								UserManage.setSkill(m, maxUser, epoch,
										fallhp, i, vers[0][0], vers[0][1],
										isHave);
							}
						} else if (type == 2) {
							Npc npc = GameMap.getNpc(id);
							if (npc != null) {
								UserManage.setSkill(npc, maxUser, epoch,
										fallhp, i, vers[0][0], vers[0][1],
										isHave);
							}
						}
					}// end for roles
				} catch (Exception e) {
				}

				// With auto attack on, a skill with skillTJ 0 used by the player or the followed
				// leader starts auto attack.
				if (maxUser >= 0) {
					if (UserManage.autoAttack == true) {
						if (GameSkill.skillTJ[maxUser] == 0 && vers[0][1] == 0) {
							if (vers[0][0] == UserInfo.myself.userid
									|| (UserInfo.mysefus.isFollow
											&& MyCanvas.leaderUs != null && vers[0][0] == MyCanvas.leaderUs.id)) {
								UserManage.beginAttack = true;
							}
						}
					}
				}

			}
				break;
			case 15:
				// Death: clears the current path and hp and sets status bit 0x4. The server time
				// and text are shown through message tag 16.
				UserInfo.mysefus.paths.removeAllElements();
				GameMap.aimPath[0] = 0;
				UserInfo.key = 0;
				UserInfo.time = is.readShort();
				String content = MyCanvas.readString(is);
				UserInfo.mysefus.hp = 0;
				UserInfo.myself.hp = 0;
				UserInfo.mysefus.status = UserInfo.mysefus.status | 0x4;
				MyCanvas.messageVectorADD(16, 100,
						content, 2);
				break;
			case 16: {
				// A true flag clears myself.status; following is switched off either way.
				if (is.readBoolean()) {
					UserInfo.myself.status = 0;
				}
				UserInfo.mysefus.isFollow = false;
			}
				break;
			case 18:
				// Team list: the first id is the leader. The follow slots are reset to -1 and the
				// leader is cleared before the members are rebuilt.
				reccnt = is.read();
				MyCanvas.teamMember.removeAllElements();
				UserInfo.mysefus.isTeamLeader = false;
				UserInfo.mysefus.inTeam = false;
				if (reccnt == 0) {
					UserInfo.mysefus.isFollow = false;
				}
				for (int i = 0; i < MyCanvas.followX.length; i++) {
					MyCanvas.followX[i] = -1;
					MyCanvas.followY[i] = -1;
				}
				MyCanvas.leaderUs = null;
				for (int i = 0; i < reccnt; i++) {
					int userId = is.readInt();
					UserInfo r = UserInfo.getUserInfomation(userId);
					if (MyCanvas.teamMember.indexOf(r) == -1) {
						MyCanvas.teamMember.addElement(r);
					}
					UserStep us = UserManage.getNearUserStep(userId);
					if (us != null) {
						if (i == 0) {
							us.isTeamLeader = true;
							MyCanvas.leaderUs = us;
						} else {
							us.isTeamLeader = false;
						}
						us.isOurTeam = true;
						us.inTeam = true;

					}
				}

				break;
			case 19:
			case 25:
			case 28:
			case 31:
			case 40:
			case 54: // 接受命令
			{
				// Every code in this group carries an int and a text, which are shown through
				// messageVectorADD with cmd as the tag.
				int guildindex = is.readInt();
				String guildname = MyCanvas.readString(is);
				MyCanvas.messageVectorADD(cmd, guildindex,
						guildname, 2);
			}

				break;
			case 20:
				// Leaves the team locally and clears the member list.
				UserInfo.mysefus.isTeamLeader = false;
				UserInfo.mysefus.inTeam = false;
				MyCanvas.teamMember.removeAllElements();
				break;
			case 23:
				UserInfo.mysefus.isFollow = is.readBoolean();
				break;
			case 26:
			case 105:
			case 102:
				// These codes are decoded by a Friend instance.
				Friend u = new Friend(0);
				u.doResponse(cmd, is);
				break;
			case 27: {
				String guildname = MyCanvas.readString(is);
				MyCanvas.messageVectorADD(cmd, 100, guildname,
						2);
			}
				break;
			case 29: {
				// Takes the new guild name from the request payload, not from the stream, and sets
				// grade 1.
				Object[] obj = (Object[]) object;
				UserInfo.myself.guildname = (String) obj[1];
				UserInfo.grade = 1;
				UiManage.game_Back_MenuState();
			}
				break;

			case 32:
			case 38:
				// 32 and 38 read paging positions and then fall into 145, which reads the list
				// itself. Only 32 has a status byte per entry. 38 then reopens the list screen as
				// state 156.
				MyCanvas.startIndex = is.readInt();
				MyCanvas.nextIndex = is.readInt();
			case 145:
				reccnt = is.read();
				Friend.guildList.removeAllElements();
				for (int i = 0; i < reccnt; i++) {
					int id = is.readInt();
					Friend friend = new Friend(id);
					friend.username = MyCanvas.readString(is);
					if (cmd == 32) {
						friend.status = is.readByte();
					}
					Friend.guildList.addElement(friend);

				}

				if (cmd == 38) {
					UiManage.game_Back_MenuState();
					UiManage.game_To_menuState(156, null);
				}

				break;

			case 37: {
				UserInfo.myself.guildname = MyCanvas.readString(is);
				UserInfo.guildTitle = MyCanvas.readString(is);
				UserInfo.deed = is.readInt();
				UserInfo.grade = is.readByte();
				UserInfo.guildlevel = is.readByte();
				UserInfo.guildcredit = is.readInt();
				UserInfo.guildaction = is.readInt();
				UserInfo.guildvictory = is.readInt();
				UserInfo.guildtoken = is.readInt();
				// Grade 0 zeroes the action, credit and deed values that were just read.
				if (UserInfo.grade == 0) {
					UserInfo.guildaction = 0;
					UserInfo.guildcredit = 0;
					UserInfo.deed = 0;
				}
			}
				break;
			case 41:
				reccnt = is.read();
				// The task list is rebuilt; each entry carries its own command code, read with
				// readCmd.
				Task.myTask.removeAllElements();

				for (int i = 0; i < reccnt; i++) {
					Task task = new Task();
					task.doResponse(MyCanvas.readCmd(is), is);
					Task.myTask.addElement(task);
					task.setMessage();
				}

				break;
			case 43: {
				Task task = new Task();
				task.doResponse(cmd, is);

				// Status 3 is shown right away in state 23 and marked as status 10 and waiting.
				// Other tasks are added only if indexOf finds no equal task.
				if (task.status == 3) {
					task.status = 10;
					task.wait = true;
					UiManage.game_To_menuState(23, task);
				} else {

					if (Task.myTask.indexOf(task) == -1) {
						Task.myTask.addElement(task);
						task.setMessage();
					}

				}
			}
				break;
			case 44: {
				// Full pack: kind 21 entries go to packG, kind 24 entries only with status 0 go to
				// packP, and all others go to packV. In the low byte of price, 4 sets havaHorse
				// and 6 sets unStop. Auto attack stays on only if some entry has 5.
				reccnt = is.read();
				boolean havaHorse = false;
				for (int i = 0; i < reccnt; i++) {
					GamePack pack = GamePack.parse(is);
					if (pack.item.kind == 21) { // 增益包
						Item.packG.addElement(pack);
						int yl = pack.item.price & 0xFF;
						if (yl == 4) {
							UserManage.havaHorse = true;
						}
						if (yl == 5) {
							havaHorse = true;
						}
						if (yl == 6) {
							UserManage.unStop = true;
						}
					} else if (pack.item.kind == 24) { // 宝宝包
						if (pack.item.status == 0) {
							Item.packP.addElement(pack);
						}
					} else {
						Item.packV.addElement(pack);
					}
				}
				if (!havaHorse) {
					UserManage.autoAttack = false;
				}
			}
				break;

			case 46: {
				// Single pack change. An amount of 0 removes the entry, an unknown entry is added,
				// and a known one gets its amount updated.
				GamePack pack = GamePack.parse(is);
				if (pack.item.kind == 21) { // 增益包
					int idx = Item.packG.indexOf(pack);
					int bao = pack.item.price & 0xFF;
					// For price low byte 4, hotkey slot 0,0 switches between the horse and the
					// normal attack, and losing the last one also dismounts the player.
					if (bao == 4) {
						if (pack.amount == 0) {
							UserManage.havaHorse = false;
							UserInfo.myself.isOnHorse = UserInfo.mysefus.isOnHorse = false;
						} else {
							UserManage.havaHorse = true;
						}
						GameUI.setHorse = true;
						if (UserManage.havaHorse) {
							GameUI.hotkeyMessage[0][0] = "<图标55>战马";
							GameUI.hotkeyPicID[0][0] = 55;
							GameUI.hotkeyState[0][0] = 203;
						} else {
							GameUI.hotkeyMessage[0][0] = "<图标13>普通攻击";
							GameUI.hotkeyPicID[0][0] = 13;
							GameUI.hotkeyState[0][0] = 1000;
						}
					} else if (bao == 5) {
						if (pack.amount == 0) {
							UserManage.autoAttack = false;
						}
					} else if (bao == 6) {
						if (pack.amount == 0) {
							UserManage.unStop = false;
						} else {
							UserManage.unStop = true;
						}
					}
					if (idx == -1) {
						Item.packG.addElement(pack);
					} else if (pack.amount == 0) {
						Item.packG.removeElementAt(idx);
					} else {
						GamePack old = (GamePack) Item.packG.elementAt(idx);
						old.amount = pack.amount;
					}
				} else if (pack.item.kind == 23) { // 任务物品
					// For kind 23, price is used as the task id. The matching item count is
					// updated and shown as memo count/max in red.
					Task task = Task.getTask((short) pack.item.price);
					if (task != null) {
						for (int i = 0; i < task.itemId.length; i++) {
							if (task.itemId[i] == pack.item.id) {
								task.count[i] = pack.amount & 0xff;
								MyCanvas.showChatMessage.autoSetMessage(
										task.memo[i] + task.count[i] + "/"
												+ task.countMax[i],
										0xff0000);
								break;
							}
						}
						task.setMessage();
					}
				} else {
					int idx = Item.packV.indexOf(pack);
					if (idx != -1) {

						GamePack oldPack = (GamePack) Item.packV.elementAt(idx);
						if (pack.amount == 0) {
							Item.packV.removeElementAt(idx);
						} else {
							oldPack.amount = pack.amount;
						}
						int kd = pack.item.kind & 0xFF;
						// For kinds 41..128, taken from the low byte, a nonzero amount replaces
						// the stored pack object, and the item cache is refreshed.
						if (kd >= 41 && kd <= 128) {
							if (pack.amount != 0) {
								Item.packV.setElementAt(pack, idx);
							}
							Item.itemCache.add(new Integer(pack.item.id), pack.item);
						}
					} else {
						int kd = pack.item.kind & 0xFF;
						if (pack.amount > 0) {
							Item.putIntoPacket(pack.item, pack.amount,
									Item.packV, 100);
						} else if (kd >= 41 && kd <= 128) {
							// An unknown item with zero amount in kinds 41..128 updates the
							// equipment slot that has the same item id.
							for (int i = 0; i < 8; i++) {
								if (UserInfo.eq[i] != null
										&& UserInfo.eq[i].id == pack.item.id) {
									UserInfo.eq[i] = pack.item;
									break;
								}
							}
							Item.itemCache.add(new Integer(pack.item.id),
									pack.item);
						}
					}
				}
			}
				break;
			case 47:
				// Keeps sending request 47 until GameUI.netRequest is empty.
				if (GameUI.netRequest.size() > 0) {

					MyCanvas.request(null, 47);
				}
				break;
			case 52:
				new Npc().doResponse(cmd, is);
				break;
			case 55: {
				// Task state update for an NPC. Status 5 removes the task from myTask and from the
				// NPC's menu. Any other status updates the matching menu task, or adds it when
				// missing. Menu entries are {Byte kind, object}, and kind 0 holds a Task.
				short npcId = is.readShort();
				Task task = new Task();
				task.doResponse(MyCanvas.readCmd(is), is);
				Npc npc = GameMap.getNpc(npcId);
				int idx = Task.myTask.indexOf(task);
				if (task.status == 5 && idx != -1) {
					Task old = (Task) Task.myTask.elementAt(idx);
					old.status = 0;
					Task.myTask.removeElement(old);
					if (GameUI.gameUi.type == 2) {
						UiManage.init_Menu(GameUI.gameUi, 2);
					}
				}
				if (npc != null && npc.menuList != null) {
					if (task.status == 5) {
						for (int i = 0; i < npc.menuList.size(); i++) {
							Object entry[] = (Object[]) npc.menuList.elementAt(i);
							if (((Byte) entry[0]).byteValue() == 0) {
								Task t = (Task) entry[1];
								if (t.taskId == task.taskId) {
									npc.menuList.removeElementAt(i);
									t.status = 5;
									npc.testNpcState();
									break;
								}
							}
						}
					} else {
						boolean found = false;
						for (int i = 0; i < npc.menuList.size(); i++) {
							Object entry[] = (Object[]) npc.menuList.elementAt(i);
							if (((Byte) entry[0]).byteValue() == 0) {
								Task t = (Task) entry[1];
								if (t.taskId == task.taskId) {
									t.status = task.status;
									npc.testNpcState();
									found = true;
									break;
								}
							}
						}
						if (!found) {
							npc.menuList.addElement(new Object[] {
									new Byte((byte) 0), task });
							npc.testNpcState();
						}
					}
				}
			}
				break;
			case 56: {
				// Marks the NPC as state 2 and sets status 2 and the description on the owned task
				// and on the NPC's menu entry. If the task is not owned, a blank Task is added to
				// the menu instead.
				short npcId = is.readShort();
				short taskId = is.readShort();
				String desc = MyCanvas.readString(is);
				Npc npc = GameMap.getNpc(npcId);
				if (npc != null) {
					npc.setState((byte) 2);
				}
				Task task = new Task();
				task.taskId = taskId;
				int idx = Task.myTask.indexOf(task);
				Task ownTask = new Task();
				if (idx != -1) {
					ownTask = (Task) Task.myTask.elementAt(idx);
					ownTask.desc = desc;
					ownTask.status = 2;
				}
				Npc taskNpc = GameMap.getNpc(npcId);
				if (taskNpc != null && taskNpc.menuList != null) {
					boolean found = false;
					for (int i = 0; i < taskNpc.menuList.size(); i++) {
						Object entry[] = (Object[]) taskNpc.menuList.elementAt(i);
						if (((Byte) entry[0]).byteValue() == 0) {
							Task t = (Task) entry[1];
							if (t.taskId == task.taskId) {
								t.desc = desc;
								t.status = 2;
								taskNpc.testNpcState();
								found = true;
								break;
							}
						}
					}
					if (!found) {
						taskNpc.menuList.addElement(new Object[] {
								new Byte((byte) 0), ownTask });
						taskNpc.testNpcState();
					}
				}
			}
				break;
			case 58:
				if (is.readByte() == 1) {
					UserInfo.myself.getProperty().type = 0;
				}
				break;
			case 59:
				// Appends auction items without clearing the list first.
				reccnt = is.read();
				for (int i = 0; i < reccnt; i++) {
					ComposeItem item = new ComposeItem();
					item.doResponse(MyCanvas.readCmd(is), is);
					ComposeItem.vendueOwnList.addElement(item);
				}
				break;
			case 60: {
				// Monster groups: a name and a signed short. A negative short means the group does
				// not move, and its absolute value is split into icon (value % 100) and weapon
				// (value / 100). For example, -1203 gives a non-moving group with icon 3 and
				// weapon 12.
				MyCanvas.secenMap.monsters.removeAllElements();
				reccnt = is.read();
				Mineral.names = new String[reccnt];
				Mineral.xy = new byte[reccnt * 2];
				for (byte k = 0; k < reccnt; k++) {
					Mineral.names[k] = MyCanvas.readString(is);
					short q_id = is.readShort();
					boolean ismove = true;
					if (q_id >= 0) {
						ismove = true;
					} else {
						ismove = false;
					}
					if(!ismove) {
						q_id=(short) (-q_id);
					}
					byte icon = (byte) (q_id % 100);
					byte weap = (byte) (q_id / 100);
					int maxhp = is.readInt();
					short sp = is.readShort();
					for (int i = 0; i < sp; i++) {
						Mineral temp = new Mineral();
						temp.nameIndex = k;
						temp.ismove = ismove;
						temp.icon = icon;
						temp.weap = weap;
						temp.maxhp = maxhp;
						temp.id = is.readShort();
						temp.x=is.readByte();
						temp.y=is.readByte();
						// The monster at index sp/2 supplies the group's marker position; for sp 5
						// that is index 2.
						if (i == sp / 2) {
							Mineral.xy[k * 2] =temp.x;
							Mineral.xy[k * 2 + 1] =temp.y;
						}
						MyCanvas.secenMap.monsters.addElement(temp);
						temp.initMonst(MyCanvas.secenMap);
					}
				}
			}

				break;
			case 61: {
				// Listed monster ids are hidden. Monsters that were hidden but are not listed are
				// shown again and re-initialised.
				reccnt = is.read();
				short idarray[] = new short[reccnt];
				for (int i = 0; i < reccnt; i++) {
					idarray[i] = is.readShort();
				}
				for (int i = 0; i < MyCanvas.secenMap.monsters.size(); i++) {
					Mineral mon = (Mineral) MyCanvas.secenMap.monsters
							.elementAt(i);
					boolean flag = false;
					for (int j = 0; j < reccnt; j++) {
						if (idarray[j] == mon.id) {
							mon.noshow = true;
							flag = true;
							break;
						}
					}
					if (!flag && mon.noshow) {
						mon.noshow = false;
						mon.init(MyCanvas.secenMap);
					}
				}

			}
				break;
			case 62:
				// Resets each listed NPC, and its step, to state 0.
				reccnt = is.read();
				for (int i = 0; i < reccnt; i++) {
					short id = is.readShort();
					Npc npc = GameMap.getNpc(id);
					if (npc != null) {
						UserStep us = npc.us;
						npc.state = 0;
						us.state = 0;
					}
				}

				break;
			case 63:
				// Shows every hidden monster again and re-initialises it.
				for (int i = 0; i < MyCanvas.secenMap.monsters.size(); i++) {
					Mineral mon = (Mineral) MyCanvas.secenMap.monsters
							.elementAt(i);
					if (mon.noshow) {
						mon.noshow = false;
						mon.init(MyCanvas.secenMap);
					}
				}
				break;
			case 64: {
				// Auction list page: the paging positions come first, then (id, name) entries.
				// Finishing sets the UI state to 0.
				ComposeItem.vendueList.removeAllElements();
				MyCanvas.startIndex = is.readInt();
				MyCanvas.nextIndex = is.readInt();
				reccnt = is.read();
				for (int i = 0; i < reccnt; i++) {
					ComposeItem item = new ComposeItem();
					item.compid = is.readInt();
					item.compname = MyCanvas.readString(is);
					ComposeItem.vendueList.addElement(item);
				}
				GameUI.gameUi.state = 0;

			}
				break;
			case 68: {
				// Hides each listed mineral id that exists on the map.
				reccnt = is.read();
				for (int i = 0; i < reccnt; i++) {
					short id = is.readShort();
					Mineral mon = GameMap.getMineral(id);
					if (mon != null) {
						mon.noshow = true;
					}
				}

			}

				break;
			case 69: {
				// The new Mineral is replaced at once by the map lookup, which may return null.
				Mineral t = new Mineral();
				short id = is.readShort();
				t = GameMap.getMineral(id);
				if (t != null) {
					t.noshow = true;
				}
			}
				break;
			case 70:
				// Makes every mineral on the map visible again.
				for (int i = 0; i < MyCanvas.secenMap.minerals.size(); i++) {
					Mineral temp = (Mineral) MyCanvas.secenMap.minerals
							.elementAt(i);
					temp.noshow = false;
				}
				break;
			case 76: {
				BattleHortation bh = new BattleHortation();
				bh.doResponse(cmd, is);
			}
				break;
			case 81: {
				// Type 1 packs the look into one int: bits 24-31 are armpic, bits 21-23 qlevel,
				// bits 19-20 hlevel minus 10, bit 0 the horse flag, and the mask 0x1ffffc the
				// status. For example 0x03280001 gives armpic 3, qlevel 1, hlevel 11 and mounted.
				// Type 2 sets skill flags, and type 3 sets the effect id.
				int skillId = is.readInt();
				byte type = is.readByte();
				if (type == 1) {
					UserInfo.myself.armpic = (byte) (skillId >> 24);
					UserInfo.myself.qlevel = (byte) ((skillId & 0xe00000) >> 21);
					UserInfo.myself.hlevel = (byte) (((skillId & 0x180000) >> 19) + 10);
					UserInfo.myself.isOnHorse = (skillId & 0x1) == 1;
					UserManage.initArmpic(UserInfo.mysefus,
							UserInfo.myself.armpic, UserInfo.myself.qlevel,
							UserInfo.myself.hlevel, UserInfo.myself.isOnHorse);
					UserInfo.myself.status = (skillId & 0x1ffffc);
					UserInfo.mysefus.status = UserInfo.myself.status;
					UserManage.setbuff(UserInfo.mysefus);
				} else if (type == 2) // 自己技能
				{
					if (skillId == 46 || skillId == 114) {
						UserInfo.skTar = true;
					} else if (skillId == 49 || skillId == 117) {
						UserInfo.skSelf = true;
					} else if (skillId == 87) {
						UserInfo.skbang = true;
					}
				} else if (type == 3) {
					UserInfo.effect = skillId;
					if (skillId > 0) {
						UserInfo.skPoint = true;
					} else {
						UserInfo.skPoint = false;
					}
				}
			}
				break;

			case 82: {
				// Map change: a positive len means a map id short followed by len-2 data bytes, so
				// len includes those 2 bytes. The user cache is cleared before goToMap.
				short oldmapid = is.readShort();
				byte isfile = is.readByte();
				int len = is.readInt();

				if (len > 0) {
					byte temp[] = null;
					short mapid = is.readShort();
					temp = new byte[len - 2];
					is.readFully(temp, 0, temp.length);
					GameMap.getMap((short) (oldmapid / 1000));
					GameMap.addMap(mapid, temp);
				}
				UserInfo.userCache.clear();
				GameMap.goToMap(oldmapid, isfile);
			}
				break;
			case 85:
				// Server-confirmed horse state, mirrored into myself.
				UserInfo.mysefus.isOnHorse = is.readBoolean();
				UserInfo.myself.isOnHorse = UserInfo.mysefus.isOnHorse;
				break;
			case 86: // 获取新地图结构资料
			{
				// Map structure batch, with each map sized like reply 82. object is the short[]
				// sent by request 86. Its count drops by 2 and the request is queued again while
				// more than 2 ids remain, so the whole list is fetched two ids at a time.
				reccnt = is.read();
				GameMap.getMap((short) (MyCanvas.secenId / 1000));
				for (int i = 0; i < reccnt; i++) {
					int length = is.readInt();
					if (length > 0) {
						byte temp[] = null;
						short mapid = is.readShort();
						temp = new byte[length - 2];
						is.readFully(temp, 0, temp.length);
						GameMap.addMap(mapid, temp);
					}
				}
				short maps[] = (short[]) object;
				if (maps[0] > 2) {
					maps[0] = (short) (maps[0] - 2);
					MyCanvas.queueRequest(maps, 86);
				}
			}
				break;
			case 88: {
				// Clears team state. If the reported map differs from the current scene, request
				// 88 is sent. Tasks with negative ids are removed, and i-- keeps the loop from
				// skipping the element that shifts into place.
				short oldmapid = is.readShort();
				UserInfo.mysefus.isTeamLeader = false;
				UserInfo.mysefus.inTeam = false;
				MyCanvas.teamMember.removeAllElements();
				if (MyCanvas.secenId != oldmapid) {
					MyCanvas.httpConnector.asyncRequest(this, 88);
				}
				for (int i = 0; i < Task.myTask.size(); i++) {
					Task task = (Task) Task.myTask.elementAt(i);
					if (task.taskId < 0) {
						Task.myTask.removeElementAt(i);
						i--;
					}
				}
			}
				break;
			case 90:
				// The three strings per record are read only to keep the stream aligned.
				reccnt = is.read();
				for (int i = 0; i < reccnt * 3; i++) {
					MyCanvas.readString(is); // 忽略服务端传来的通信信息
				}
				break;
			case 92: {
				// A positive length carries image bytes for GameUI.Imageyzd, and the player is
				// told how to open the input screen.
				int len = is.readInt();
				if (len > 0) {
					GameUI.Imageyzd = new byte[len];
					is.readFully(GameUI.Imageyzd, 0, GameUI.Imageyzd.length);
					MyCanvas.showChatMessage.autoSetMessage("请按#键进入防外挂界面输入验证码！！",
							0xff0000);
				}
			}
				break;
			case 94: {
				// Keeps sending request 94 until GameUI.minShopRequest is empty.
				if (GameUI.minShopRequest.size() > 0) {
					MyCanvas.queueRequest(null, 94);
				}
			}
				break;
			case 95: {
				// Shop list: each entry has an id, name, icon, a one-byte amount and tprice.
				Item.minShopList.removeAllElements();
				reccnt = is.read();
				for (int i = 0; i < reccnt; i++) {
					GamePack t = new GamePack();
					t.item = new Item();
					t.item.id = is.readInt();
					t.item.name = MyCanvas.readString(is);
					t.item.icon = is.readByte();
					t.amount = is.readByte();
					t.item.tprice = is.readInt();
					Item.minShopList.addElement(t);
				}
			}
				break;

			case 97: {
				// Sets one text field chosen by msgtype. Type 8 also saves the password, and
				// negative types are kept together with their type in GameUI.
				byte msgtype = is.readByte();
				String message = MyCanvas.readString(is);
				if (msgtype == 1) {
					UserInfo.consort = message;
				} else if (msgtype == 2) {
					UserInfo.chummy = message;
				} else if (msgtype == 3) {
					UserInfo.master = message;
				} else if (msgtype == 4) {
					UserInfo.myself.title = message;
				} else if (msgtype == 5) {
					UserInfo.myself.guildname = message;
				} else if (msgtype == 6) {
					UserInfo.masterlvl = message;
				} else if (msgtype == 7) {
					UserInfo.loginName = message;
				} else if (msgtype == 8) {
					UserInfo.passWord = message;
					GameUI.password = message;
					MyCanvas.fileSave(1);
				} else if (msgtype == 9) {
					UserInfo.serverinfo = message;
				} else if (msgtype < 0) {
					GameUI.jiamimess = message;
					GameUI.jiamitype = msgtype;
				}

			}
				break;
			case 98: {
				// Sets one numeric field chosen by msgType. Types not listed, such as 3, are read
				// and ignored.
				byte msgType = is.readByte();
				int msgvalue = is.readInt();
				if (msgType == 1) {
					UserInfo.charm = msgvalue;
				} else if (msgType == 2) {
					UserInfo.honor = msgvalue;
				} else if (msgType == 4) {
					UserInfo.practice = msgvalue;
				} else if (msgType == 5) {
					UserInfo.grade = (byte) msgvalue;
				} else if (msgType == 7) {
					UserInfo.gold = msgvalue;
				} else if (msgType == 8) {
					UserInfo.myGold = msgvalue;
				} else if (msgType == 11) {
					UserInfo.pkvalue = msgvalue;
				} else if (msgType == 12) {
					// Type 12 refills cooldowns on every hotkey. States 1000..1499 are skills
					// whose id is state % 1000, so 1042 means skill 42. States 214 and 215 are the
					// red and blue cooldowns.
					for (int i = 0; i < GameUI.hotkeyState.length; i++) {
						for (int j = 0; j < GameUI.hotkeyState[i].length; j++) {
							if (GameUI.hotkeyState[i][j] >= 1000
									&& GameUI.hotkeyState[i][j] < 1500) {
								int id = GameUI.hotkeyState[i][j] % 1000;
								Object o[] = (Object[]) GameSkill.skillObejct[id];
								int temp[] = (int[]) o[1];
								temp[0] = temp[1];
							} else if (GameUI.hotkeyState[i][j] == 214) {
								MyCanvas.pileRedCoolTime[0] = MyCanvas.pileRedCoolTime[1];
							} else if (GameUI.hotkeyState[i][j] == 215) {
								MyCanvas.pileBlueCoolTime[0] = MyCanvas.pileBlueCoolTime[1];
							}
						}
					}
				} else if (msgType == 13) {
					UserInfo.myself.getProperty().property[5] = (short) msgvalue;
				} else if (msgType == 14) {
					UserInfo.xiuwei = (short) msgvalue;
				} else if (msgType == 15) {
					UserInfo.money = msgvalue;
				} else if (msgType == 16) {
					UserInfo.exp = msgvalue;
				} else if (msgType == 17) {
					UserInfo.maxexp = msgvalue;
				} else if (msgType == 18) {
					UserInfo.newMailCount = msgvalue;
					MyCanvas.showChatMessage.autoSetMessage("您有新快递请查收！",
							0xff0000);
				} else if (msgType == 19) {
					GameFunction.PACKMAX = msgvalue;
				} else if (msgType == 20) {
					GameFunction.BANKMAX = msgvalue;
				} else if (msgType == 21) {
					if (GameFunction.instPack != null) {
						GameFunction.instPack.item.exp = msgvalue;
					}
				} else if (msgType == 22) {
					UserInfo.battlehonor = msgvalue;
				}

			}
				break;
			case 91:
			case 99:
				// Appends the reminder texts without clearing the list first.
				reccnt = is.read();
				for (int i = 0; i < reccnt; i++) {
					MyCanvas.taskAwoke.addElement(MyCanvas.readString(is));
				}
				break;

			case 101: {
				// 0 leaves the battlefield. 1 joins it on the red side and 2 joins it off the red
				// side; other values join without changing isRed.
				byte type = is.readByte();
				if (type == 0) {
					UserInfo.mysefus.inBattlefield = false;
				} else {
					UserInfo.mysefus.inBattlefield = true;
					if (type == 1) {
						UserInfo.mysefus.isRed = true;
					} else if (type == 2) {
						UserInfo.mysefus.isRed = false;
					}
				}
			}
				break;
			case 106:
				// The server's value is stored one lower, so 1 becomes 0.
				GameUI.pkType = (byte) (is.readByte() - 1);
				break;
			case 107: {

				Skillmemo skillmemo = new Skillmemo();
				skillmemo.doResponse(cmd, is);

				// Uses type 1 when there is no property yet. Unless the RMS data is already
				// loaded, record type+6 is loaded before the skill keys are rebuilt; errors here
				// are ignored.
				int type = (UserInfo.myself.prop == null) ? 1
						: UserInfo.myself.getProperty().type;
				if (type > 0) {
					try {

						UserInfo.mysefus.skillID = 0;
						if (!MyCanvas.isgetRMS) {
							type = type + 6;
							MyCanvas.fileLoad(type);
						}
						UiManage.initSkillKey();
						Skillmemo.setinitkey();
					} catch (Exception e) {
					}
				}
			}
				break;
			case 111: {
				// Shared tasks with a positive number go to shareList and the rest to myshareList.
				// If UI 126 is open and the list is empty, it switches to state 2 with an empty
				// placeholder.
				GameUI.shareList.removeAllElements();
				GameUI.myshareList.removeAllElements();
				reccnt = is.read();
				if (GameUI.gameUi.type == 126) {
					if (reccnt == 0) {
						GameUI.gameUi.state = 2;
						GameUI.gameUi.object = new Object[] {
								new Object[] { null, null }, new Vector() };
					} else {
						GameUI.gameUi.state = 0;
					}

				}
				for (int i = 0; i < reccnt; i++) {
					int hostId = is.readInt();
					byte number = is.readByte();
					int taskId = is.readInt();
					int countId = is.readInt();
					if (number > 0) {
						GameUI.shareList.addElement(new int[] { hostId,
								number, taskId, countId });
					} else {
						GameUI.myshareList.addElement(new int[] { hostId,
								number, taskId, countId });

					}
				}
			}
				break;
			case 109: {
				// Stores the help text as it is received.
				MyCanvas.help_cz = MyCanvas.readString(is);
			}
				break;
			case 113: {
				// Each role entry is stored as {name, Byte job, username, password, account}.
				GameUI.chlist.removeAllElements();
				int num = is.readByte();
				for (int k = 0; k < num; k++) {
					String name = MyCanvas.readString(is);
					byte jop = is.readByte();
					String username = MyCanvas.readString(is);
					String password = MyCanvas.readString(is);
					String account = MyCanvas.readString(is);
					Object info[] = { name, new Byte(jop), username, password,
							account };
					GameUI.chlist.addElement(info);
				}
			}
				break;
			case 116:
				// Each gold shop item is decoded with its own command code and appended with
				// amount 1.
				reccnt = is.read();
				for (int i = 0; i < reccnt; i++) {
					GamePack t = new GamePack();
					t.amount = 1;
					t.item = new Item();
					t.item.doResponse(MyCanvas.readCmd(is), is);
					Item.goldShopList.addElement(t);
				}

				break;
			case 118: {
				// Each menu entry is stored as {text, Byte}.
				GameUI.goldMenuList.removeAllElements();
				reccnt = is.read();
				for (int i = 0; i < reccnt; i++) {
					byte hurt = is.readByte();
					String message = MyCanvas.readString(is);
					GameUI.goldMenuList.addElement(new Object[] { message,
							new Byte(hurt) });
				}
			}
				break;
			case 120: {
				// Like the command group, but the extra int is passed on to messageVectorADD.
				int guildindex = is.readInt();
				int isfile = is.readInt();
				String guildname = MyCanvas.readString(is);
				MyCanvas.messageVectorADD(cmd, guildindex,
						guildname, 2, isfile);
			}

				break;
			case 124: {
				// The first byte is discarded; messages are appended with their text and smax.
				is.readByte();
				reccnt = is.read();

				for (int i = 0; i < reccnt; i++) {
					int id = is.readInt();
					String name = MyCanvas.readString(is);
					Message mess = new Message(id, name);
					mess.message = MyCanvas.readString(is);
					mess.smax = is.readByte();
					MyCanvas.vieMenuList.addElement(mess);
				}

			}
				break;
			case 126:
			case 127:
				// These codes are decoded by ComposeItem.
				ComposeItem ci = new ComposeItem();
				ci.doResponse((cmd), is);
				break;
			case 133: {
				// Notice board: the list is rebuilt. If UI 149 is open and the list is empty, it
				// goes to state 2 and keeps the previous object inside the new one.
				Npc.afficheMessage.removeAllElements();
				reccnt = is.read();
				for (int i = 0; i < reccnt; i++) {
					int id = is.readInt();
					String name = MyCanvas.readString(is);
					Message mess = new Message(id, name);
					mess.message = MyCanvas.readString(is);
					Npc.afficheMessage.addElement(mess);
				}
				if (GameUI.gameUi.type == 149) {
					if (reccnt == 0) {
						GameUI.gameUi.state = 2;
						GameUI.gameUi.object = new Object[] {
								new Object[] { null, null },
								new Object[] { new Vector(), GameUI.gameUi.object } };
					} else {
						GameUI.gameUi.state = 0;
					}
				}
			}
				break;
			case 134: { // 智力问答题目
				short itemId = is.readShort();
				int id = is.readInt();
				Message mess = new Message(id, "智力问答");
				mess.message = MyCanvas.readString(is);
				mess.smax = is.readByte();
				mess.itemid = itemId;
				String text = mess.message;
				int pos = 0;
				boolean notFound = false;
				// 把题目中的 "n " 选项替换为可点击的确定标记
				for (int n = 1; n <= mess.smax; n++) {
					// Each option "n " in the text becomes "<确定n >", the two key characters being
					// cut out. For example "1 甲 2 乙" with smax 2 becomes "<确定1 >甲 <确定2 >乙". Each
					// search starts at the previous hit.
					String key = n + " ";
					pos = text.indexOf(key, pos);
					if (pos <= -1) {
						notFound = true;
						break;
					}
					text = text.substring(0, pos) + "<确定" + key + ">"
							+ text.substring(pos + 2, text.length());
				}
				// If any option is missing, the original text is kept and a row of smax answer
				// buttons is appended instead.
				if (notFound) {
					mess.message = mess.message + "\r\n选择答案：";
					for (int n = 1; n <= mess.smax; n++) {
						mess.message = mess.message + "<确定" + n + " >  ";
					}
				} else {
					mess.message = text;
				}
				ItemMemo.bagClosed();
				// Closes menus until the question screen (157) or the base state 0 is on top, then
				// opens the question or updates it in place.
				while (GameUI.gameUi.type != 157 && GameUI.gameUi.type != 0) {
					UiManage.game_Back_MenuState();
				}
				if (GameUI.gameUi.type != 157) {
					UiManage.game_To_menuState(157, mess);
					GameFunction.FullMessage.initMessage(mess.message);
				} else {
					GameUI.gameObject = mess;
					GameFunction.FullMessage.initMessage(mess.message);
				}
			}
				break;
			case 136: {
				// Forced move: clears the path, the key and the selected target, then walks to the
				// tile. If the tile fails FindPath.test, it walks to the default position and sets
				// flyData from that position's next-map id.
				ty = is.readByte();
				tx = is.readByte();
				try {
					UserInfo.mysefus.paths.removeAllElements();
					UserInfo.key = 0;
					if (UserInfo.mysefus.targetUs != null) {
						UserInfo.mysefus.targetUs.isSelected = false;
						UserInfo.mysefus.targetUs = null;
					}
					if (FindPath.test(tx, ty)) {
						UserManage.setPath(UserInfo.mysefus, tx, ty,
								UserInfo.mysefus.aimD, MyCanvas.secenMap);
						UserManage.nextX = UserInfo.mysefus.x;
						UserManage.nextY = UserInfo.mysefus.y;
					} else {
						UserManage.setPath(UserInfo.mysefus, MyCanvas.secenMap
								.getPosition(-1), UserInfo.mysefus.aimD,
								MyCanvas.secenMap);
						UserManage.nextX = UserInfo.mysefus.x;
						UserManage.nextY = UserInfo.mysefus.y;
						GameMap.flyData = MyCanvas.secenMap.NextMapID[MyCanvas.secenMap
								.getPosition(-1)];
					}
					GameFunction.setScreen(UserInfo.mysefus.x,
							UserInfo.mysefus.y, MyCanvas.secenMap);
					// Resetting the last tile and aim path keeps stale movement input from
					// carrying over.
					GameMap.m_lastTileX = -1;
					GameMap.m_lastTileY = -1;
					GameMap.aimPath[0] = 0;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			case 137: {
				// Chat history page. Each name ends with 12 extra characters: characters length-12
				// to length-2 are shown after the role tag, and the part before them is the role
				// name.
				MyCanvas.startIndex = is.readInt();
				MyCanvas.nextIndex = is.readInt();
				reccnt = is.read();
				for (int i = 0; i < reccnt; i++) {
					int id = is.readInt();
					String name = MyCanvas.readString(is);
					String user = name.substring(name.length() - 12,
							name.length() - 1);
					name = name.substring(0, name.length() - 12);
					GameFunction.setMessage("<角色" + name + "," + id + ">" + user
							+ ":" + MyCanvas.readString(is), 0xe70dd0,
							GameUI.secretChat);
				}
			}

				break;
			case 138: // 接收聊天消息
			{
				try {
					// Chat message: tag is the sender's id or a negative channel code. A sender on
					// the black list is dropped, and so is any text containing a colour tag; break
					// leaves the whole switch.
					int tag = is.readInt();
					String message = MyCanvas.readString(is);
					if (!Friend.blackName.isEmpty()) {
						Friend friend = new Friend(tag);
						if (Friend.blackName.contains(friend)) {
							break;
						}
					}
					if (message.indexOf("<颜色") > -1) {
						break;
					}
					int headtpe = -1;
					int chatType = 0;
					// A message whose first three characters match a typeM prefix gets that index
					// as chatType.
					if (message.length() >= 3) {
						String messtring = message.substring(0, 3);
						chatType = 0;
						for (int i = 0; i < typeM.length; i++) {
							if (messtring.equals(typeM[i])) {
								headtpe = 3; // 表示属于哪个聊天的标记
								chatType = i;
							}
							if (headtpe != -1) {
								break;
							}
						}
					}
					// With a prefix and a colon, the name between them becomes a role link. For
					// example "【世】abc:hi" with tag 42 becomes "【世】<角色abc,42>:hi" in colour
					// color[6] on the public channel.
					int colon = message.indexOf(":");
					if (colon != -1 && headtpe != -1) {
						String name = message.substring(3, colon);
						String type = message.substring(0, 3);
						String messageGui = message.substring(colon,
								message.length());
						message = type + "<角色" + name + "," + tag + ">" + messageGui;
						byte ch = 0;
						// chatType 5, 6 and 9 go to public, 0..4 to private, 8 to team, 7 to
						// history, 10 to trade and 12 to earth. 11 keeps channel 0.
						if ((chatType > 4 && chatType < 7)
								|| (chatType > 8 && chatType < 10)) {
							ch = (byte) GameUI.publicChat;
						} else if (chatType >= 0 && chatType < 5) {
							ch = (byte) GameUI.privateChat;
						} else if (chatType == 8) {
							ch = (byte) GameUI.teamChat;
						} else if (chatType == 7) {
							ch = (byte) GameUI.historyChat;
						} else if (chatType == 10) {
							ch = (byte) GameUI.maoyiChat;
						} else if (chatType == 12) {
							ch = (byte) GameUI.earthChat;
						}
						GameFunction.setMessage(message, color[chatType], ch);
						break;

					} else {
						// Rumour messages are dropped while setSystem[5] is off.
						if (message.length() >= 3) {
							String type = message.substring(0, 3);
							if (type.equals("【传】") && !MyCanvas.setSystem[5]) {// 判断是传闻聊天
								break;
							}
						}
					}
					byte ch = 0;
					// Messages without a prefix: tag -2 goes to the secret channel and -6 to the
					// system channel, both in colour 0xffaeb9. These two also pop up, filtered
					// when they contain a line break.
					if (tag == -2) { // 玩家密语
						ch = GameUI.secretChat;
					} else if (tag == -6) { // 系统帮助公告
						ch = (byte) GameUI.systemChat;
					}
					GameFunction.setMessage(message, 0xffaeb9, ch);

					if (tag == -2 || tag == -6) {
						if (message.indexOf("\n") == -1) {
							MyCanvas.showChatMessage.autoSetMessage(message,
									0xff0000);
						} else {
							MyCanvas.showChatMessage.autoSetMessage(
									ShowMessage.filtrateMessage(message), 0xff0000);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			case 142: {
				// Replaces the reminder list with a head text followed by reccnt more texts.
				MyCanvas.taskAwoke.removeAllElements();
				MyCanvas.taskAwoke.addElement(MyCanvas.readString(is));

				reccnt = is.read();
				for (int i = 0; i < reccnt; i++) {
					MyCanvas.taskAwoke.addElement(MyCanvas.readString(is));
				}
			}
				break;
			case 147: {
				// Like the command group, with an extra type byte passed to messageVectorADD.
				byte msgtp = is.readByte();
				int guildindex = is.readInt();
				String guildname = MyCanvas.readString(is);
				MyCanvas.messageVectorADD(cmd, guildindex,
						guildname, 2, msgtp);
			}
				break;
			case 151: {
				// Pet update by id: the entry is found in packP, or is the active pet instPack, or
				// else a new pack is used. The pack is filled as kind 24 with amount 1.
				GamePack t = new GamePack();
				t.item = new Item();
				t.item.id = is.readInt();
				int idx = Item.packP.indexOf(t);
				if (idx > -1) {
					t = (GamePack) Item.packP.elementAt(idx);
				} else {
					if (GameFunction.instPack != null
							&& GameFunction.instPack.item.id == t.item.id) {
						t = GameFunction.instPack;
					}
				}

				t.amount = 1;
				t.item.kind = 24;
				if (t.item.property == null) {
					t.item.property = new char[2];
				}
				t.item.name = MyCanvas.readString(is);
				t.item.status = is.readByte();
				t.item.icon = is.readByte();
				t.item.exp = is.readInt();
				t.item.nextExp = is.readInt();
				t.item.strength = is.readShort();
				t.item.gengu = is.readShort();
				t.item.tipo = is.readShort();
				t.item.huixin = is.readShort();
				t.item.shenfa = is.readShort();
				// Status 0 means the pet is in the bag (packP), and 1 or 5 means it is the active
				// pet. A bag pet that becomes active moves into instPack and leaves packP. An
				// active pet sent back with status 0 returns to packP, and instPack is cleared.
				if (idx < 0) {
					if (GameFunction.instPack == null) {
						if (t.item.status == 0) {
							Item.packP.addElement(t);
						} else if (t.item.status == 1 || t.item.status == 5) {
							GameFunction.instPack = t;
						}
					} else {
						if (GameFunction.instPack.item.id != t.item.id) {
							if (t.item.status == 0) {
								Item.packP.addElement(t);
							}
						} else if (GameFunction.instPack.item.id == t.item.id
								&& t.item.status == 0) {
							Item.packP.addElement(t);
							GameFunction.instPack = null;
						}
					}
				} else if (idx > -1) {
					if (t.item.status == 1 || t.item.status == 5) {
						GameFunction.instPack = (GamePack) Item.packP
								.elementAt(idx);
					}

					if (t.item.status > 0) {
						Item.packP.removeElementAt(idx);
					}
				}
				// Setting state 0 on UI 280, 286 or 299 makes the open pet screen refresh.
				if (GameUI.gameUi.type == 280
						|| GameUI.gameUi.type == 286
						|| GameUI.gameUi.type == 299) {
					GameUI.gameUi.state = 0;
				}
			}
				break;
			case 152: {
				// Horse info. Type 1 sets the saddle level to advance+10 and derives the bonuses
				// from the active pet scaled by Percentage. For example strength 250 at 40 gives
				// 250*40/100 = 100, and integer division truncates. Without an active pet the
				// bonuses are 0.
				GameUI.horseName = MyCanvas.readString(is);
				GameUI.horseLv = is.readByte();
				GameUI.horseSkill = MyCanvas.readString(is);
				GameUI.Percentage = is.readByte();
				short type = is.readShort();
				if (type == 1) {
					GameUI.advance = is.readByte();
					UserInfo.myself.hlevel = UserInfo.mysefus.saddle = (byte) (GameUI.advance + 10);
					if (GameFunction.instPack == null) {
						UserInfo.liliang = 0;
						UserInfo.gengu = 0;
						UserInfo.tipo = 0;
						UserInfo.huixin = 0;
						UserInfo.shenfa = 0;
						UserInfo.qianneng = 0;
					} else {
						UserInfo.liliang = GameFunction.instPack.item.strength
								* GameUI.Percentage / 100;
						UserInfo.gengu = GameFunction.instPack.item.gengu
								* GameUI.Percentage / 100;
						UserInfo.tipo = GameFunction.instPack.item.tipo
								* GameUI.Percentage / 100;
						UserInfo.huixin = GameFunction.instPack.item.huixin
								* GameUI.Percentage / 100;
						UserInfo.shenfa = GameFunction.instPack.item.shenfa
								* GameUI.Percentage / 100;
					}
				} else {
					// Any other type carries a full pet record. It is stored in petPack, and the
					// bonuses come from that pet.
					GameFunction.petPack=new GamePack();
					GameFunction.petPack.item=new Item();
					GameFunction.petPack.item.kind=24;
					GameFunction.petPack.item.property=new char[2];
					GameUI.advance=is.readByte();
					is.readByte();
					GameFunction.petPack.item.id=is.readInt();
					GameFunction.petPack.item.name=MyCanvas.readString(is);
					GameFunction.petPack.item.status=is.readByte();
					GameFunction.petPack.item.icon=is.readByte();
					GameFunction.petPack.item.exp=is.readInt();
					GameFunction.petPack.item.nextExp=is.readInt();
					GameFunction.petPack.item.strength=is.readShort();
					GameFunction.petPack.item.gengu=is.readShort();
					GameFunction.petPack.item.tipo=is.readShort();
					GameFunction.petPack.item.huixin=is.readShort();
					GameFunction.petPack.item.shenfa=is.readShort();
					UserInfo.liliang = GameFunction.petPack.item.strength * GameUI.Percentage / 100;
					UserInfo.gengu = GameFunction.petPack.item.gengu * GameUI.Percentage / 100;
					UserInfo.tipo = GameFunction.petPack.item.tipo * GameUI.Percentage / 100;
					UserInfo.huixin = GameFunction.petPack.item.huixin * GameUI.Percentage / 100;
					UserInfo.shenfa = GameFunction.petPack.item.shenfa * GameUI.Percentage / 100;
				}
			}
				break;
			case 162:
                // With UI 24 open and isenter off, the entries fill MyCanvas.autoMenuList and the
                // menu is rebuilt. Otherwise they fill a new vector, which opens state 310 while
                // isenter is set and isend is not.
                Vector menu = new Vector();
                if (GameUI.gameUi.type == 24 && !MyCanvas.isenter) {
                    menu = MyCanvas.autoMenuList;
                }

                menu.removeAllElements();
                reccnt = is.read();
                for (int i = 0; i < reccnt; i++) {
                    int npcid = is.readShort();
                    String npcName = MyCanvas.readString(is);
                    byte level = is.readByte();
                    String session = MyCanvas.readString(is);
                    Object obj[] = { new Integer(npcid), npcName,
                            new Byte(level), session };
                    menu.addElement(obj);
                }
                if (GameUI.gameUi.type == 24 && !MyCanvas.isenter) {
                    UiManage.init_Menu(GameUI.gameUi, 24);
                } else if (MyCanvas.isenter && !MyCanvas.isend) {

                    UiManage.game_To_menuState(310, menu);

                }
				break; 
			case 163:
				// Each camp entry is stored as {name, Integer points, Byte id, Byte level}. UI 311
				// is refreshed if it is open.
				MyCanvas.sjwarlist.removeAllElements();
				MyCanvas.sjwarJoinID =is.readByte();
				reccnt = is.read();
				for (int i = 0; i < reccnt; i++) {

					byte zybhID=is.readByte();
					String zybhName = MyCanvas.readString(is);
					int zybhpoint = is.readInt();
					byte zybhlv = is.readByte();
					Object obj[] ={ zybhName,new Integer(zybhpoint),new Byte(zybhID),new Byte(zybhlv)};
					MyCanvas.sjwarlist.addElement(obj);
				}
				if (GameUI.gameUi.type == 311) GameUI.gameUi.state = 0; 
				break;
			case 164 :
				// The first byte is discarded; the red and blue totals refresh UI 312 if it is
				// open.
				is.readByte();                                           
			    MyCanvas.sjwarRed=is.readInt();
			    MyCanvas.sjwarBlue=is.readInt();
			    if (GameUI.gameUi.type == 312) UiManage.init_Menu(GameUI.gameUi, GameUI.gameUi.type); 
			break;
			case 167:
				// Shows the player's own score as a normal message.
				int getpoint = is.readInt();
			    String showMess = "您目前恶虎峡演兵场个人积分为" + getpoint;
				MyCanvas.messageVectorADD(-1, 1, showMess, -1);
				break;
			case 168: 
				// Scores, time and the end flag refresh UI 313 if it is open.
				MyCanvas.RedScore=is.readInt();
			    MyCanvas.BlueScore=is.readInt();
				MyCanvas.sjwartime=is.readInt();
				MyCanvas.sjwarend= is.readBoolean(); 
				if (GameUI.gameUi.type == 313) UiManage.init_Menu(GameUI.gameUi, GameUI.gameUi.type); 
				break;
			case 169:
				 // The war type is stored, and the text is shown with its message and display type
				 // bytes.
				 byte readMsgType=is.readByte();
				 int warType=is.readByte();
				 int readNewType=is.readByte();
				 MyCanvas.sjwarType=(byte) warType;
				 MyCanvas.messageVectorADD(cmd, readMsgType, MyCanvas.readString(is), 2, (byte)readNewType);
				break;
			case 170:
				// Sets the war side of the NPC with this id, if it is on the map.
				int tempnpcid = is.readInt();
				byte sjwarType= is.readByte();
				Npc npc = GameMap.getNpc(tempnpcid);
				if (npc != null) { 
				    npc.us.isnpcred=sjwarType;
				}
				break;
			case 171:
				// Uses up one of the held pack and clears it at zero.
				if (GameFunction.tempack!=null) {
					GameFunction.tempack.amount--;
					if (GameFunction.tempack.amount==0) GameFunction.tempack=null;
				}
				break;
			case 173:
				// Decoded by the shared Horse instance.
				Horse.horse.doResponse(cmd, is);
				break;
			case 174: {
				int horseArgs[] = (int[]) object;
				Horse.horse.tempname = MyCanvas.readString(is);
				Horse.horse.level = is.readByte();
				Horse.horse.enhanceLevel = is.readShort();
				Horse.horse.icon = is.readByte();
				Horse.horse.Percentage = is.readByte();
				// A positive icon is shifted up by 16, so 2 becomes 18, and 0 or less becomes 0. A
				// following byte of 1 also applies the icon to the player.
				if (Horse.horse.icon > 0) {
					Horse.horse.icon = (byte) (Horse.horse.icon + 16);
				} else {
					Horse.horse.icon = 0;
				}
				if (is.readByte() == 1) {
					UserInfo.mysefus.horseface = Horse.horse.icon;
					UserInfo.myself.horseface = Horse.horse.icon;
				}
				// The skill names replace the horse's old list. On UI 280, 286 or 299 the horse
				// view refreshes, and 286 also sets isautoreturn.
				int skillCount = is.read();
				Horse.horse.skillname.removeAllElements();
				for (int i = 0; i < skillCount; i++) {
					String skillName = MyCanvas.readString(is);
					Horse.horse.skillname.addElement(skillName);
				}
				if (GameUI.gameUi.type == 280 || GameUI.gameUi.type == 286
						|| GameUI.gameUi.type == 299) {
					Horse.horse.isreflash = true;
					GameUI.gameUi.state = 0;
					if (GameUI.gameUi.type == 286) {
						MyCanvas.isautoreturn = true;
					}
				}
			}
				break;
			case 176: {
				// Opens state 302 with the player name and five int values.
				String playerName = MyCanvas.readString(is);
					int[] numberAttr=new int[5];										
					for(int i=0;i<numberAttr.length;i++) {
						numberAttr[i]=is.readInt();
					}
				UiManage.game_To_menuState(302, new Object []{playerName,numberAttr});
			  }
				break;
			case 177: { // 附近玩家状态同步
				// One nearby player's state. Flags bits 0-1 give the direction 1..4, and bits 2-7
				// give in team, our team, leader, following, battlefield, and a clear bit 7 for
				// red. In face, bits 0-2 are the horse icon and bits 3-5 the image for users not
				// yet named.
				byte tileJ = is.readByte();
				byte tileI = is.readByte();
				byte flags = is.readByte();
				int userId = is.readInt();
				int look = is.readInt();
				short face = is.readShort();
				byte horseIcon = (byte) (face & 7);
				// A tile that fails FindPath.test is replaced by the player's own destination
				// tile.
				if (!FindPath.test(tileI, tileJ)) {
					tileI = UserInfo.mysefus.aimI;
					tileJ = UserInfo.mysefus.aimJ;
				}
				byte dir = (byte) ((flags & 3) + 1);
				UserInfo info = UserInfo.getUserInfomation(userId);
				if (info.username.equals("?")) {
					info.image = (byte) ((face & 0x38) >> 3);
				}
				Object cached = UserManage.NearUserCache.get(new Integer(userId));
				UserStep us;
				// A new or returning user is stopped, faced and pathed to the tile. A user already
				// in view only has its path cleared and, when idle, is re-faced and stopped,
				// unless it is flagged as our team and is a non-leader follower.
				if (cached == null) {
					us = new UserStep();
					UserManage.initUserStep(us, 0, userId, info.image);
					us.aimD = dir;
					UserManage.stop(us);
					UserManage.setPath(us, tileI, tileJ, dir, MyCanvas.secenMap);
					us.I = tileI;
					us.J = tileJ;
					UserManage.NearUserCache.add(new Integer(us.id), us);
				} else {
					us = (UserStep) cached;
					us.paths.removeAllElements();
					if (!UserManage.nearUser.contains(us)) {
						UserManage.nearUser.addElement(us);
						us.aimD = dir;
						UserManage.stop(us);
						UserManage.setPath(us, tileI, tileJ, dir, MyCanvas.secenMap);
						us.I = tileI;
						us.J = tileJ;
					} else {
						if (us.roleVector.isEmpty() && ((flags & 8) != 8
								|| (flags & 8) == 8 && ((flags & 0x10) == 16 || (flags & 0x20) != 32))) {
							us.aimD = dir;
							UserManage.stop(us);
						}
						us.I = tileI;
						us.J = tileJ;
					}
				}
				// The look int uses the same bit layout as reply 81 type 1.
				info.armpic = (byte) (look >> 24);
				info.qlevel = (byte) ((look & 0xe00000) >> 21);
				info.hlevel = (byte) (((look & 0x180000) >> 19) + 10);
				info.isOnHorse = (look & 0x1) == 1;
				UserManage.initArmpic(us, info.armpic, info.qlevel, info.hlevel,
						info.isOnHorse);
				info.status = look & 0x1ffffc;
				us.status = info.status;
				UserManage.setbuff(us);
				us.step = (byte) (GameMap.Ios_cell_h / 2);
				us.inTeam = (flags & 4) == 4;
				us.isOurTeam = (flags & 8) == 8;
				us.isTeamLeader = (flags & 0x10) == 16;
				us.isFollow = (flags & 0x20) == 32;
				us.inBattlefield = (flags & 0x40) == 64;
				us.isRed = (flags & 0x80) != 128;
				if (horseIcon > 0) {
					us.horseface = (byte) (horseIcon + 16);
				} else {
					us.horseface = 0;
				}
				// A visible player flagged as our team's leader becomes the remembered leader.
				if (us.isOurTeam && us.isTeamLeader) {
					MyCanvas.leaderUs = us;
				}
			}
				break;
			case 2053 : 
			case 2054 : {
			    // Center login reply: it carries the game credentials, and 2053 has an extra
			    // string to skip. The server host is stored in flashUrl[2], and the login is
			    // saved. When 2053's update flag is set, request 2055 is sent on httpCon with
			    // Urls[0] as its text; otherwise server selection (188) opens.
			    ManageRun.cmd = 2048;
				Manage.gameUserName = MyCanvas.readString(is);
				Manage.gameUserPassWord = MyCanvas.readString(is);
				if(cmd == 2053) {
					 MyCanvas.readString(is);
				}
				String url = MyCanvas.readString(is);
				boolean updateVersion = cmd==2053?is.readBoolean():false;
				MyCanvas.flashUrl[2] = "http://" + url + "/center/GameComm";
				UserInfo.loginName = GameUI.loginName;
				UserInfo.passWord = GameUI.password;
				MyCanvas.fileSave(1);
				if (updateVersion) {
					MyCanvas.temUrls = MyCanvas.Urls;
					Manage m = new Manage();
					m.object = MyCanvas.Urls[0];
					MyCanvas.httpCon.asyncRequest(m, 2055);
				} else {

					UiManage.game_To_menuState(188, null);
				}
			}
		      break;
			case 2055 : {
				// On a confirmed login, opens the game connector the same way returnCmd does and
				// sends login request 1 with the stored credentials.
				ManageRun.cmd = -1;
				MyCanvas.waitStart = true;
				boolean isLogin=is.readBoolean();
				int userCount=is.readInt();
				if(isLogin) {
					if (MyCanvas.httpConnector == null) {
						if (MyCanvas.wapType == 10) {
							MyCanvas.httpConnector = new SocketConnector(MyCanvas.manage,
									MyCanvas.temUrls[4],false);
						} else if (MyCanvas.wapType == 14) {
							MyCanvas.httpConnector = new SocketConnector(MyCanvas.manage,
									MyCanvas.temUrls[5],false);
						} else {
							MyCanvas.httpConnector = new SocketConnector(MyCanvas.manage,
									MyCanvas.temUrls[3],false);
						}
					}
					String temp[] = { Manage.gameUserName, Manage.gameUserPassWord };
					MyCanvas.request(temp, 1);
				}
			   }
			    break;
			case 2056: {
				// Server list: each entry has six strings, followed by two bytes and a string that
				// are skipped. Each array is sized like Urls but only its first six slots are
				// filled.
				reccnt = is.read();
				MyCanvas.serverList.removeAllElements();
				boolean isDefine = false;
				for (int i = 0; i < reccnt; i++) {
					String st[] = new String[MyCanvas.Urls.length];
					for (int j = 0; j < 6; j++) {
						st[j] = MyCanvas.readString(is);
					}
					is.readByte();
					is.readByte();
					MyCanvas.readString(is);
					if (Tribe.isqq) {
						// For Tribe.isqq, the proxy server text after its first nine characters is
						// prefixed to slots 4 and 5.
						String serverurl=Tribe.getProxyServer();
						String url=serverurl.substring(9,serverurl.length());
						st[4] = url+"/"+st[4];
						st[5] = url+"/"+st[5];
				   }
					// The entry whose first slot equals the current Urls[0] becomes the active URL
					// set. If no entry matches, Urls[0] is emptied, and reply 2 later falls back
					// to the first server.
					if (MyCanvas.Urls[0] != null && MyCanvas.Urls[0].equals(st[0])) {
						MyCanvas.Urls = st;
						isDefine = true;
					}
					MyCanvas.serverList.addElement(st);
				}
				if (!isDefine) {
					MyCanvas.Urls[0] ="";
				}
				if(GameUI.gameUi != null && 
						(GameUI.gameUi.type==188 || GameUI.gameUi.type==187 )) {
					GameUI.gameUi.state = 0;
				}
				break;
			}
			default:
				break;
			}
		} catch (Exception e) {
			// The error is shown with cmd and reccnt, the wait flag is cleared, and the exception
			// is rethrown to the connector.
			e.printStackTrace();
			MyCanvas.messageVectorADD(-1, 1, e.toString()
					+ "cmd: " + cmd + "reccnt:" + reccnt, -1);
			MyCanvas.waitStart = false;
			throw e;
		} finally {
			// Clearing object after every reply, even a failed one, keeps a payload from leaking
			// into a later reply.
			object = null;
		}
	}

	@Override
	public void setWaitStart(boolean waitFlag) {
		// Mirrors the connector's wait flag into MyCanvas.
		MyCanvas.waitStart = waitFlag;
	}

	@Override
	public void messageVectorADD(int messageTag, int showType, String messageStr,
			int messageType) {
		// Passes messages straight through to MyCanvas.messageVectorADD with the same arguments.
		MyCanvas.messageVectorADD(messageTag, showType, messageStr, messageType);
	}

	@Override
	public String getAgent() {
		// The agent text comes from Tribe.intJVMCode.
		return Tribe.intJVMCode();
	}

	@Override
	public String getVn() {
		// The same version string that requests 1 and 2 send.
		return "1." + Tribe.Vn;
	}
}
