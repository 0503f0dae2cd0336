package com.talvevan.xiayi1.uc;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * A non-player character and its dialog menu (screen 24).
 *
 * menuList rows are Object[] { Byte kind, Object }: kind 0 holds a Task (added and updated by
 * pushes 55/56), any other kind a Message whose id and title are the service's id and label.
 * Service kinds, and what enterNpcMenu opens for them:
 *   1 shop: screen 125 with the goods (REQ 52, cached in serverCache by NPC id)
 *   2 bank: REQ 50, screen 95 (Item.banklist)
 *   3 teleport: screen 210 with this Npc; serverList holds the destinations
 *   4 forge box: screen 158 with Integer(service id) as the box type
 *   5 compose list: REQ 126 (ComposeItem opens 75); 6 exchange list: REQ 127 (opens 221)
 *   7 camp war: REQ 163, screen 311
 *   8 message board: REQ 133 with the board id, screen 149
 *   9 question list: REQ 124, screen 144; 10 camp-war scores: REQ 168, screen 313
 *   11 market: menu 66 (gold exchange, the message boards, auctions)
 * serverList rows are Object[] { String name, Short mapId, Short price }.
 *
 * init true means the menu must be (re)loaded: getData then requests it once. A new Npc starts
 * with init true. state is the task mark over the NPC (0 none, 1 task to accept, 2 task under
 * way, 3 task to hand in), kept equal to us.state.
 *
 * Every request body is h npcId (a bare new Npc() has id 0).
 * REQ 41 (getData; the body Manage and Task.npcTaskList write for 41): the NPC's menu. RESP 41
 *   starts as Manage reads it, ub t, t×{ RC, TASK43 } (the NPC's tasks, as task rows), then
 *   ub n, n×{ b kind, i id, S label }, ub m, m×{ S name, h mapId, h price }. Pushes 55/56 update
 *   the task rows later.
 * REQ 50: the bank. RESP 50: ub n, n×{ PACK } -> Item.banklist.
 * REQ 52: the NPC's shop. RESP 52: ub n, n×{ PACK }. Handed over by Manage (its own 52 with
 *   h -1) it fills Item.myshoplist instead.
 * RESP 126/127 are passed on to ComposeItem.
 */
public class Npc implements CommProcess {
	public static Vector afficheMessage = new Vector();
	public static Cache helpCache = new Cache();
	public static Hashtable serverCache = new Hashtable();
	public static Image[] taskComplete;
	public static Image[] taskState;
	public short id;
	public String name = "";
	public int type;
	public int x;
	public UserStep us;
	public boolean init = true;
	public int state;
	public Vector menuList = new Vector();
	public Vector serverList = new Vector();

	public Npc() {
	}

	/**
	 * Loads the menu if init is set; screen 24 calls it on opening and before each selection.
	 * Both start outside the activity list, so MyCanvas.isenter is cleared here.
	 */
	public void getData() {
		MyCanvas.isenter = false;
		if (init) {
			init = false;
			MyCanvas.httpConnector.queueRequest(this, 41);
		}
	}

	/**
	 * Opens menuList row index.
	 */
	public void enterNpcMenu(int index) {
		Object[] row = (Object[]) menuList.elementAt(index);
		byte kind = ((Byte) row[0]).byteValue();
		if (kind == 0) {
			UiManage.game_To_menuState(23, (Task) row[1]);
			return;
		}
		Message service = (Message) row[1];
		switch (kind) {
		case 1: {
			Vector goods = (Vector) serverCache.get(new Integer(id));
			if (goods != null) {
				UiManage.game_To_menuState(125, goods);
			} else {
				MyCanvas.httpConnector.asyncRequest(this, 52);
			}
		}
			break;
		case 2:
			ItemMemo.bagClosed();
			MyCanvas.httpConnector.asyncRequest(this, 50);
			UiManage.game_To_menuState(95, null);
			break;
		case 3:
			UiManage.game_To_menuState(210, this);
			break;
		case 4:
			GameUI.box_item = new Item[5];
			UiManage.game_To_menuState(158, new Integer(service.id));
			break;
		case 5:
			MyCanvas.httpConnector.asyncRequest(this, 126);
			break;
		case 6:
			MyCanvas.httpConnector.asyncRequest(this, 127);
			break;
		case 7:
			MyCanvas.request(null, 163);
			UiManage.game_To_menuState(311, null);
			break;
		case 8:
			afficheMessage.removeAllElements();
			MyCanvas.request(new Byte((byte) service.id), 133);
			UiManage.game_To_menuState(149, new Integer(service.id));
			break;
		case 9:
			MyCanvas.vieMenuList.removeAllElements();
			MyCanvas.request(null, 124);
			UiManage.game_To_menuState(144, null);
			break;
		case 10:
			MyCanvas.request(new Byte((byte) service.id), 168);
			UiManage.game_To_menuState(313, null);
			break;
		case 11:
			UiManage.game_To_menuState(66, null);
			break;
		default:
			break;
		}
	}

	/**
	 * Opens row index of MyCanvas.autoMenuList (the rows reply 162 gives, {Integer id, String
	 * name, Byte level, String text}) the way screen 310 does: a row with level > 0 shows its
	 * text (323), any other asks 162 for its sub-list, which then opens 310.
	 */
	public void enterAutoNpcMenu(int index) {
		Object[] row = (Object[]) MyCanvas.autoMenuList.elementAt(index);
		int rowId = ((Integer) row[0]).intValue();
		if (((Byte) row[2]).byteValue() > 0) {
			UiManage.game_To_menuState(323, new Object[] { new Integer(rowId), (String) row[3] });
		} else {
			MyCanvas.isenter = true;
			MyCanvas.request(new int[] { 0, rowId, 2 }, 162);
		}
	}

	public void setState(byte s) {
		state = s;
		if (us != null) {
			us.state = s;
		}
	}

	/**
	 * Sets state from the tasks in menuList: one to hand in (status 7 or 8) gives 3, else one to
	 * accept (status 0, 10, 18) gives 1, else one under way (1, 2, 4) gives 2, else 0.
	 */
	public void testNpcState() {
		boolean handIn = false;
		boolean accept = false;
		boolean underWay = false;
		for (int i = 0; i < menuList.size(); i++) {
			Object[] row = (Object[]) menuList.elementAt(i);
			if (((Byte) row[0]).byteValue() != 0) {
				continue;
			}
			int status = ((Task) row[1]).status;
			if (status == 7 || status == 8) {
				handIn = true;
			} else if (status % 10 == 0 || status == 18) {
				accept = true;
			} else if (status == 1 || status == 2 || status == 4) {
				underWay = true;
			}
		}
		if (handIn) {
			setState((byte) 3);
		} else if (accept) {
			setState((byte) 1);
		} else if (underWay) {
			setState((byte) 2);
		} else {
			setState((byte) 0);
		}
	}

	public void doRequest(int cmd, DataOutputStream dos) throws Exception {
		dos.writeShort(id);
	}

	public void doResponse(int cmd, DataInputStream is) throws Exception {
		switch (cmd) {
		case 41: {
			menuList.removeAllElements();
			int n = is.read();
			for (int i = 0; i < n; i++) {
				Task task = new Task();
				task.doResponse(MyCanvas.readCmd(is), is);
				menuList.addElement(new Object[] { new Byte((byte) 0), task });
			}
			testNpcState();
			n = is.read();
			for (int i = 0; i < n; i++) {
				byte kind = is.readByte();
				int serviceId = is.readInt();
				String label = MyCanvas.readString(is);
				menuList.addElement(new Object[] { new Byte(kind), new Message(serviceId, label) });
			}
			Vector list = new Vector();
			n = is.read();
			for (int i = 0; i < n; i++) {
				String destName = MyCanvas.readString(is);
				short mapId = is.readShort();
				short price = is.readShort();
				list.addElement(new Object[] { destName, new Short(mapId), new Short(price) });
			}
			serverList = list;
			if (GameUI.gameUi.type == 24 && GameUI.gameObject == this
					|| GameUI.gameUi.type == 148) {
				UiManage.init_Menu(GameUI.gameUi, GameUI.gameUi.type);
			}
		}
			break;
		case 50:
			copy(readPacks(is), Item.banklist);
			break;
		case 52: {
			Vector goods = readPacks(is);
			if (id == 0) {
				copy(goods, Item.myshoplist);
			} else {
				serverCache.put(new Integer(id), goods);
				UiManage.game_To_menuState(125, goods);
			}
		}
			break;
		case 126:
		case 127:
			new ComposeItem().doResponse(cmd, is);
			break;
		default:
			break;
		}
	}

	private static void copy(Vector from, Vector to) {
		to.removeAllElements();
		for (int i = 0; i < from.size(); i++) {
			to.addElement(from.elementAt(i));
		}
	}

	private static Vector readPacks(DataInputStream is) throws Exception {
		Vector v = new Vector();
		int n = is.read();
		for (int i = 0; i < n; i++) {
			v.addElement(GamePack.parse(is));
		}
		return v;
	}
}
