package com.talvevan.xiayi1.uc;

import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Shared state of the screens (UiManage extends this class) and the screen builder init_Menu.
 *
 * The current screen is gameUi; each Ui has a type (the screen number) and an object that
 * init_Menu lays out for the key handler (UiManage.keyEvents) and the painter (UiPaint).
 * ui.state 0 means "not built": UiPaint calls init_Menu for a screen whose state is 0, and
 * init_Menu sets state 1. Server replies set state 0 to have a screen rebuilt; a rebuild starts
 * again from the object the screen was opened with (kept in opened).
 *
 * ui.object layouts, by screen family ("data" is the object the screen was opened with):
 * - menus (1 3 12 31 38 44 48 49 61 64 66 87 134 164 174 186 206 219 222 223 227 232 234 235 242
 *   249 250 283 284 287 288 293 297 304 316 325, item menus 20 40 74 92 99 127 142 150 155 159
 *   323): { { String[] labels, boolean[] disabled, int[] keys, int[] next [, int[] values] },
 *   data }. keys pick an entry directly ('1'..'9', else -1); next is the screen (or action code)
 *   of each entry, which gets data.
 * - lists (2 4 5 6 7 9 22 25..30 75 88 89 111 117 118 126 128 138 141 144 147..149 156 187 188
 *   195 205 210 221 226 241 310 311): { { String[] labels, boolean[] disabled, int[] next },
 *   source }, source being the Vector of the rows (for 5 the int[][] { col, row } targets, for
 *   187/188 the String[][] servers plus a last null row that refreshes, for 149 { Vector, board
 *   id }, for 210 the Npc). 7 has int[] ids in place of next; 205 has int[] icons in place of
 *   disabled and data the key slot String; 178 is { { labels, int[] icons, int[] states }, key
 *   slot String }.
 * - tabbed windows on SQ 2/3 (1 3 9 274 276 277): { String[] tab labels, int[] tab screen
 *   types, boolean[] skipped }; the open tab is MyCanvas.optionUi.
 * - text pages (10 11 13 18 35 47 70 103 123 124 135 151 152 157 183 189 191 192 196 197 208 225
 *   233 236 237 243 245 246 301 312 313 on FullMessage, 21 41 43 93 96 97 98 131 132 201 216 244
 *   302 on CutMessage, 139 on InputMessage): ui.object stays data.
 * - 24: { npc name, Npc }; 193: MyCanvas.roleList; 278/279: { thing, Integer menu type } with
 *   the menu on ui.itemOperationUi; the rest keep data (Friend, Task, GamePack, Item...).
 *
 * Page text tags (parsed by ShowMessage): <输入文字v> / <输入数字v> input fields (kind 2),
 * <确定label> buttons (kind 3), <定位x> move to x, <选择v> options of choice group 1 (kind 17,
 * chioceNum), <选项v> of group 2 (kind 20, chioceNum2), <添加物品> the bag picker link (kind 5),
 * <物品id数量n> an item (kind 0), <图标n> an icon.
 */
public class GameUI {
	public GameUI() {
	}

	/** Horse soul stage shown by the horse screens (from reply 152). */
	public static byte advance;
	/** Title and text of a board message being written (152). */
	public static String BBSString = "";
	public static String BBSTitle = "";
	/** Items put into the forge box (158/159), 5 slots. */
	public static Item[] box_item = new Item[5];
	public static Image bufficonImage;
	public static String CardPassword = "";
	/** The player a whisper goes to. */
	public static Friend chatFriend;
	/** Lines of the chat strip on the map, 0..4. */
	public static byte chatLine = 3;
	/** Chat channel shown on the chat screen (163). */
	public static int chatType;
	/** Positions of the choice options of the current page (see UiManage.setInputKID). */
	public static Vector chioceK = new Vector();
	public static Vector chioceK1 = new Vector();
	/** Values behind the options of choice group 1 (amounts, durations...). */
	public static int[] chioceMoney;
	public static boolean chioceNpc;
	/** Option flags of choice group 1 and 2: 1 for the chosen one. */
	public static int[] chioceNum;
	public static int[] chioceNum2;
	/** Account list of reply 113: Object[] { name, Byte job, user, password, account }. */
	public static Vector chlist = new Vector();
	/** Colour scheme, an index into uiColor (and pair index into skImage). */
	public static byte colorType;
	/** Skill ids (Byte) of the combo being cast. */
	public static Vector continueSK = new Vector();
	/** Two combos of five skill entries (1000 + skill id, 0 empty). */
	public static int[][] continueSkill = new int[2][5];
	public static String[][] continueSkillString = { { "空", "空", "空", "空", "空" },
			{ "空", "空", "空", "空", "空" } };
	public static String[] continueString = { "连续技0", "连续技1" };
	/** Chat channels: ChatMessage / chatUpgrade index of each. */
	public static int publicChat = 0;
	public static int privateChat = 1;
	public static int teamChat = 2;
	public static int historyChat = 3;
	public static int maoyiChat = 4;
	public static int earthChat = 5;
	public static byte secretChat = 6;
	public static int systemChat = 7;
	/** Exchange screen (243): money and the item tags of both sides. */
	public static String[] exMoney = { "" };
	public static String[] exMythings = { "<交换数量0>", "<交换数量0>", "<交换数量0>", "<交换数量0>" };
	public static String[] exYourthings = { "<交换数量0>", "<交换数量0>", "<交换数量0>", "<交换数量0>" };
	public static String freewargold = "";
	public static String freewarpassword = "";
	public static String freewarshare = "";
	public static String freewartime = "";
	public static String freewartitle = "";
	/** Scratch object handed from one screen to the next. */
	public static Object gameObject;
	public static Integer gainPackIndex;
	/** The current screen. */
	public static Ui gameUi;
	public static String getPostMoney = "";
	/** Gold shop categories of reply 118: Object[] { String name, Byte type }. */
	public static Vector goldMenuList = new Vector();
	public static byte horseLv = -1;
	public static String horseName = "";
	public static String horseSkill = "";

	/** Number of skill rows in the hotkey choice list. */
	public static int skLen = 10;
	/**
	 * Hotkey choice list (178): 22 fixed entries, skLen skill rows from index 22 (filled by
	 * UiManage.initSkillKey), then the two combos (state 1500 + n). hotData is the hotkey state,
	 * hotPic the icon. The "1" copies are for SQ 2/3.
	 */
	public static int[] hotData = new int[22 + skLen + 2];
	public static int[] hotPic = new int[22 + skLen + 2];
	public static String[] hotString = new String[22 + skLen + 2];
	public static int[] hotData1 = new int[22 + skLen + 2];
	public static int[] hotPic1 = new int[22 + skLen + 2];
	public static String[] hotString1 = new String[22 + skLen + 2];

	/** Default hotkeys, 3 bars of 9 keys: SQ 1 ... */
	public static int[][] hotkeyinitState = {
			{ 1000, 212, 214, 215, 211, 14, 2, 163, 31 },
			{ 1000, -1, -1, -1, -1, -1, -1, -1, -1 },
			{ -1, -1, -1, -1, -1, -1, -1, -1, -1 } };
	public static int[][] hotkeyinitPicID = {
			{ 13, 14, 16, 17, 18, 21, 23, 27, 32 },
			{ 13, -1, -1, -1, -1, -1, -1, -1, -1 },
			{ -1, -1, -1, -1, -1, -1, -1, -1, -1 } };
	public static String[][] hotkeyinitMessage = {
			{ "<图标13>普通攻击", "<图标14>选择目标", "<图标16>红药", "<图标17>蓝药", "<图标18>采集",
					"<图标21>包裹", "<图标23>任务", "<图标27>聊天", "<图标32>系统" },
			{ "<图标13>普通攻击", "", "", "", "", "", "", "", "" },
			{ "", "", "", "", "", "", "", "", "" } };
	/** ... and SQ 2/3, whose right-hand column is hotkeyright*. */
	public static int[][] hotkeyinitState1 = {
			{ 1000, 212, 214, 215, 211, 203, 213, 14, 2 },
			{ 1000, -1, -1, -1, -1, -1, -1, -1, -1 },
			{ -1, -1, -1, -1, -1, -1, -1, -1, -1 } };
	public static int[][] hotkeyinitPicID1 = {
			{ 13, 14, 16, 17, 18, 55, 15, 21, 23 },
			{ 13, -1, -1, -1, -1, -1, -1, -1, -1 },
			{ -1, -1, -1, -1, -1, -1, -1, -1, -1 } };
	public static String[][] hotkeyinitMessage1 = {
			{ "<图标13>普通攻击", "<图标14>选择目标", "<图标16>红药", "<图标17>蓝药", "<图标18>采集",
					"<图标55>战马", "<图标15>切换队友", "<图标21>包裹", "<图标23>任务" },
			{ "<图标13>普通攻击", "", "", "", "", "", "", "", "" },
			{ "", "", "", "", "", "", "", "", "" } };
	public static int[] hotkeyrightinitstate = { -1, -1, -1, -1, -1, -1, -1, -1 };
	public static int[] hotkeyrightinitPicID = { -1, -1, -1, -1, -1, -1, -1, -1 };
	public static String[] hotkeyrightinitMessage = { "", "", "", "", "", "", "", "" };

	/** Current hotkeys: state (what the key does), icon and "<图标n>name" text. */
	public static int[][] hotkeyState = new int[3][9];
	public static int[][] hotkeyPicID = new int[3][9];
	public static String[][] hotkeyMessage = new String[3][9];
	public static int[] hotkeyrightstate = new int[8];
	public static int[] hotkeyrightPicID = new int[8];
	public static String[] hotkeyrightMessage = new String[8];
	/** Bar shown on the map, 0..2. */
	public static byte hotkeyType;

	public static Image Imageyz;
	public static byte[] Imageyzd;
	/** Positions of the input fields of the current page (see UiManage.setInputKID). */
	public static Vector inputK = new Vector();
	/** Message of reply 97 with a negative type, shown over the map. */
	public static String jiamimess = "";
	public static byte jiamitype;
	public static String tjmmes = "";
	public static byte tjmtype;
	public static String loginName = "";
	public static String password = "";
	public static int loginTime;
	/** World map grid of screen 8: map ids (> 0 where a map is) and names. */
	public static int[][] mapRoad = { { 0 } };
	public static Object[][] mapName = { { "" } };
	/** Stall prices set in 98 (Item), sent with request 94. */
	public static Vector minShopRequest = new Vector();
	/** Gold exchange orders of reply 111: int[] { host, number, task, count }. */
	public static Vector shareList = new Vector();
	public static Vector myshareList = new Vector();
	/** Bag changes not yet sent: Object[] { Integer id, Byte amount, Byte op } (request 47). */
	public static Vector netRequest = new Vector();
	public static String newSecret1 = "";
	public static String newSecret2 = "";
	public static String orSecret = "";
	public static String nickname = "";
	public static byte Percentage;
	public static String PhoneNumber = "";
	public static byte pkType;
	public static String postThing = "";
	public static String postTitle = "";
	public static String postWords = "";
	public static String sendPostMoney = "";
	public static String publicInputString = "";
	/** Picture quality labels of the settings screen, indexed by qulity. */
	public static String[] qString = { "画质:低", "画质:中", "画质:高", "画质:最高" };
	public static byte qulity = 2;
	public static String SerialNumber = "";
	public static String VerificationCode = "";
	public static boolean setHorse;
	/** A request waiting to be sent after the next key (its id is the command). */
	public static Message pendingRequest;
	/** Game speed 0..4 of the settings screen. */
	public static byte sysSpeed = 2;
	public static byte teamIndex;
	public static int tempSkill;

	/**
	 * Colour schemes, indexed by colorType: { title bar, frame and accent, window background,
	 * selected row, text }.
	 */
	public static int[][] uiColor = {
			{ 0x6b3a10, 0xf0c060, 0x1c140c, 0x8a5a1c, 0xffffff },
			{ 0x1c3a6e, 0x8fc4ff, 0x0c1424, 0x2f5fa8, 0xffffff },
			{ 0x1f5a2a, 0x9be07a, 0x0c180e, 0x3d8a3a, 0xffffff },
			{ 0x4a2368, 0xd3a0ff, 0x140c1e, 0x6d3a98, 0xffffff },
			{ 0x3a3a3a, 0xd0d0d0, 0x121212, 0x606060, 0xffffff } };

	// UI images; any of them may be null when the file is missing.
	public static Image kuaijie;
	public static Image leftcmd;
	public static Image rightcmd;
	public static Image liaotian;
	public static Image xitong;
	public static Image leaderImage;
	public static Image lvImage;
	public static Image lvNumImage;
	public static Image titleImage;
	public static Image txkImage;
	public static Image txklan;
	public static Image txkxue;
	public static Image[] mapCell;
	public static Image[] skillk = new Image[13];
	public static Image[] skImage = new Image[10];
	public static Image[] txImage = new Image[4];
	public static Image[] yuan = new Image[2];

	/** Hotkey choice entries 0..21: name, hotkey state, icon. */
	static final String[] HOT_NAMES = { "普通攻击", "选择目标", "切换队友", "红药", "蓝药", "采集",
			"战马", "人物", "包裹", "技能", "任务", "社交", "帮会", "队伍", "聊天", "邮件", "地图", "寻路",
			"商城", "系统", "设置", "帮助" };
	static final int[] HOT_STATES = { 1000, 212, 213, 214, 215, 211, 203, 1, 14, 16, 2, 3, 27, 28,
			163, 9, 8, 5, 4, 31, 7, 11 };
	static final int[] HOT_PICS = { 13, 14, 15, 16, 17, 18, 55, 20, 21, 22, 23, 24, 25, 26, 27, 28,
			29, 30, 31, 32, 33, 34 };

	static {
		for (int i = 0; i < hotString.length; i++) {
			if (i < HOT_NAMES.length) {
				hotData[i] = HOT_STATES[i];
				hotPic[i] = HOT_PICS[i];
				hotString[i] = HOT_NAMES[i];
			} else if (i >= hotString.length - 2) {
				int c = i - (hotString.length - 2);
				hotData[i] = 1500 + c;
				hotPic[i] = 19;
				hotString[i] = continueString[c];
			} else {
				hotData[i] = -1;
				hotPic[i] = -1;
				hotString[i] = "";
			}
			hotData1[i] = hotData[i];
			hotPic1[i] = hotPic[i];
			hotString1[i] = hotString[i];
		}
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 9; j++) {
				hotkeyState[i][j] = hotkeyinitState[i][j];
				hotkeyPicID[i][j] = hotkeyinitPicID[i][j];
				hotkeyMessage[i][j] = hotkeyinitMessage[i][j];
			}
		}
		for (int i = 0; i < 8; i++) {
			hotkeyrightstate[i] = hotkeyrightinitstate[i];
			hotkeyrightPicID[i] = hotkeyrightinitPicID[i];
			hotkeyrightMessage[i] = hotkeyrightinitMessage[i];
		}
	}

	/**
	 * Loads the UI images ("/<name>.h" through GameFunction.getPngData). Images already loaded
	 * (kuaijie, liaotian, xitong by MyCanvas.initScreen) are kept.
	 */
	public static void initImage() {
		if (kuaijie == null) {
			kuaijie = load("kuaijie");
		}
		if (liaotian == null) {
			liaotian = load("liaotian");
		}
		if (xitong == null) {
			xitong = load("xitong");
		}
		leftcmd = load("leftcmd");
		rightcmd = load("rightcmd");
		leaderImage = load("leader");
		lvImage = load("lv");
		lvNumImage = load("lvnum");
		titleImage = load("title");
		txkImage = load("txk");
		txklan = load("txklan");
		txkxue = load("txkxue");
		bufficonImage = load("bufficon");
		for (int i = 0; i < skillk.length; i++) {
			skillk[i] = load("skillk" + i);
		}
		for (int i = 0; i < txImage.length; i++) {
			txImage[i] = load("tx" + i);
		}
		for (int i = 0; i < yuan.length; i++) {
			yuan[i] = load("yuan" + i);
		}
	}

	static Image load(String name) {
		try {
			return GameFunction.getPngData("/" + name + ".h");
		} catch (Exception e) {
			return null;
		}
	}

	// ------------------------------------------------------------------ screen building

	static final String NL = "\r\n";
	/** Text of the pages last built, by Ui, so UiPaint only rebuilds them on a change. */
	static Hashtable pageText = new Hashtable();
	/** What each screen was opened with, by Ui (NONE for null), kept across rebuilds. */
	static Hashtable opened = new Hashtable();
	static final Object NONE = new Object();

	/**
	 * Builds screen type on ui: the ui.object layout the key handler reads, and the page text of
	 * text screens. Rebuilding a screen keeps what it was opened with. A call for another type
	 * than ui's is applied to MyCanvas.optionUi when that tab shows the type, else ignored.
	 */
	public static void init_Menu(Ui ui, int type) {
		if (ui == null) {
			return;
		}
		if (ui.type != type) {
			if (MyCanvas.optionUi != null && MyCanvas.optionUi.type == type) {
				ui = MyCanvas.optionUi;
			} else {
				return;
			}
		}
		try {
			build(ui, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ui.state = 1;
	}

	/** The object the screen was opened with (its ui.object before the first build). */
	static Object dataOf(Ui ui) {
		Object d = opened.get(ui);
		if (d == null) {
			d = ui.object;
			opened.put(ui, d == null ? NONE : d);
			return d;
		}
		return d == NONE ? null : d;
	}

	/** A menu: { labels, disabled, keys ('1'..'9'), next [, values] }. */
	static Object[] mkMenu(String[] labels, int[] next, int[] values) {
		int n = labels.length;
		boolean[] disabled = new boolean[n];
		int[] keys = new int[n];
		for (int i = 0; i < n; i++) {
			keys[i] = i < 9 ? '1' + i : -1;
		}
		if (values != null) {
			return new Object[] { labels, disabled, keys, next, values };
		}
		return new Object[] { labels, disabled, keys, next };
	}

	/** A list: { labels, disabled, next [, values] }. */
	static Object[] mkList(String[] labels, int[] next, int[] values) {
		boolean[] disabled = new boolean[labels.length];
		if (values != null) {
			return new Object[] { labels, disabled, next, values };
		}
		return new Object[] { labels, disabled, next };
	}

	static void setMenu(Ui ui, Object[] menu, Object data) {
		ui.object = new Object[] { menu, data };
		int n = ((String[]) menu[0]).length;
		if (ui.index >= n || ui.index < 0) {
			ui.index = 0;
		}
	}

	/** A list with one entry per element of v; an empty v gives one disabled "无" row. */
	static void setVectorList(Ui ui, Vector v, String[] labels, int next, Object data) {
		if (labels.length == 0) {
			Object[] m = mkList(new String[] { "无" }, new int[] { next }, null);
			((boolean[]) m[1])[0] = true;
			setMenu(ui, m, data);
		} else {
			int[] nx = new int[labels.length];
			for (int i = 0; i < nx.length; i++) {
				nx[i] = next;
			}
			setMenu(ui, mkList(labels, nx, null), data);
		}
		ui.listSize = v == null ? 0 : v.size();
	}

	static String[] names(Vector v, int kind) {
		if (v == null) {
			return new String[0];
		}
		String[] s = new String[v.size()];
		for (int i = 0; i < s.length; i++) {
			s[i] = nameOf(v.elementAt(i), kind);
		}
		return s;
	}

	/** Row label of a list element. */
	static String nameOf(Object o, int kind) {
		if (o == null) {
			return "";
		}
		if (o instanceof Friend) {
			Friend f = (Friend) o;
			String s = f.username == null ? "" + f.id : f.username;
			if (kind == 1) {
				s += f.status == 0 ? "(离线)" : "";
			}
			return s;
		}
		if (o instanceof UserInfo) {
			UserInfo u = (UserInfo) o;
			return u.username + " " + u.level + "级";
		}
		if (o instanceof UserStep) {
			UserStep us = (UserStep) o;
			UserInfo u = UserInfo.getUserInfo(us.id);
			return u != null ? u.username : "" + us.id;
		}
		if (o instanceof GamePack) {
			GamePack p = (GamePack) o;
			return p.item == null ? "" : p.item.name + (p.amount > 1 ? " x" + p.amount : "");
		}
		if (o instanceof Item) {
			return ((Item) o).name;
		}
		if (o instanceof Task) {
			Task t = (Task) o;
			return t.taskName + taskState(t);
		}
		if (o instanceof Message) {
			Message m = (Message) o;
			return m.title != null ? m.title : m.message;
		}
		if (o instanceof ItemMail) {
			ItemMail m = (ItemMail) o;
			return m.mailname == null ? "" : m.mailname;
		}
		if (o instanceof ComposeItem) {
			return ((ComposeItem) o).compname;
		}
		if (o instanceof Object[]) {
			Object[] a = (Object[]) o;
			for (int i = 0; i < a.length; i++) {
				if (a[i] instanceof String) {
					return (String) a[i];
				}
			}
			return a.length > 1 ? nameOf(a[1], kind) : "";
		}
		if (o instanceof String[]) {
			String[] a = (String[]) o;
			return a.length > 1 && a[1] != null ? a[1] : a[0];
		}
		return o.toString();
	}

	static String taskState(Task t) {
		switch (t.status) {
		case 8:
		case 9:
			return "(可交)";
		case 1:
		case 4:
			return "(进行中)";
		case 2:
			return "(完成)";
		case 10:
		case 0:
			return "(可接)";
		default:
			return "";
		}
	}

	// ----- page text helpers

	/** Text of an input value: tag brackets cannot appear inside a tag. */
	static String clean(String s) {
		if (s == null) {
			return "";
		}
		return s.replace('<', '[').replace('>', ']');
	}

	static String inText(String v) {
		return "<输入文字" + clean(v) + ">";
	}

	static String inNum(String v) {
		return "<输入数字" + clean(v) + ">";
	}

	static String btn(String label) {
		return "<确定" + label + ">";
	}

	static String mask(String s) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; s != null && i < s.length(); i++) {
			b.append('*');
		}
		return b.toString();
	}

	/** Two buttons on one line, the second from the middle of the page. */
	static String btn2(ShowMessage m, String a, String b) {
		return btn(a) + "<定位" + (m.w / 2) + ">" + btn(b);
	}

	/** Option group 1: a line per label, the chosen one from chioceNum. */
	static String choices(String[] labels) {
		if (chioceNum == null || chioceNum.length != labels.length) {
			chioceNum = new int[labels.length];
		}
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < labels.length; i++) {
			b.append(chioceNum[i] == 1 ? "<选择1>" : "<选择0>").append(labels[i]).append(NL);
		}
		return b.toString();
	}

	static String choices2(String[] labels) {
		if (chioceNum2 == null || chioceNum2.length != labels.length) {
			chioceNum2 = new int[labels.length];
		}
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < labels.length; i++) {
			b.append(chioceNum2[i] == 1 ? "<选项1>" : "<选项0>").append(labels[i]).append(NL);
		}
		return b.toString();
	}

	/**
	 * Puts text on the page m, keeping the cursor when the page keeps its fields, and records
	 * the input and choice positions (UiManage.setInputKID).
	 */
	static void setPage(Ui ui, ShowMessage m, String text) {
		if (m == null) {
			return;
		}
		int s = m.s_index, t = m.t_index, x = m.x_index, y = m.y_index, i = m.i_index;
		int pics = m.picVector == null ? -1 : m.picVector.size();
		String old = (String) pageText.get(ui);
		m.initMessage(text);
		if (old != null && m.picVector != null && m.picVector.size() == pics && s < pics) {
			m.s_index = s;
			m.t_index = t;
			m.x_index = x;
			m.y_index = y;
			m.i_index = i;
		}
		inputK.removeAllElements();
		chioceK.removeAllElements();
		chioceK1.removeAllElements();
		UiManage.setInputKID(m);
		m.showRec = true;
		pageText.put(ui, text);
	}

	/** Sizes FullMessage to the content area of ui's window. */
	static void fullPage(Ui ui) {
		int[] r = UiPaint.contentRect(ui);
		GameFunction.FullMessage.resize(r[0], r[1], r[2], r[3]);
	}

	/** Sizes CutMessage to the centred box covering three quarters of the screen. */
	static void cutPage() {
		int w = GameFunction.SW * 3 / 4, h = GameFunction.SH * 3 / 4;
		GameFunction.CutMessage.resize((GameFunction.SW - w) / 2, (GameFunction.SH - h) / 2, w, h);
	}

	/** A hotkey as page text: its icon and its name (the text after the icon tag). */
	static String hotkeyName(String msg, int pic) {
		if (msg == null || msg.length() == 0) {
			return "空";
		}
		String name = clean(msg.substring(msg.indexOf('>') + 1));
		return pic >= 0 ? "<图标" + pic + ">" + name : name;
	}

	/** Shrinks a box page to its lines (at least 3), centred on the screen. */
	static void fitBox(ShowMessage m) {
		int lh = m.FONT_HEIGHT > 0 ? m.FONT_HEIGHT : 16;
		int h = Math.min(GameFunction.SH * 3 / 4, Math.max(lh * 3, m.messageVector.size() * lh + 4));
		m.resize(m.x, (GameFunction.SH - h) / 2, m.w, h);
	}

	static String itemText(Item it) {
		if (it == null) {
			return "无";
		}
		StringBuffer b = new StringBuffer();
		b.append("<图标").append(it.icon).append(">").append(it.name).append(NL);
		int kind = it.kind & 0xff;
		b.append("类别：").append(kindName(kind)).append(NL);
		if (it.price > 0) {
			b.append("价格：").append(it.price).append(NL);
		}
		if (it.tprice > 0) {
			b.append("摆摊价：").append(it.tprice).append(NL);
		}
		if (kind == 24) {
			b.append("经验：").append(it.exp).append("/").append(it.nextExp).append(NL);
			b.append("力量 ").append(it.strength).append("  根骨 ").append(it.gengu).append(NL);
			b.append("体魄 ").append(it.tipo).append("  慧心 ").append(it.huixin).append(NL);
			b.append("身法 ").append(it.shenfa).append(NL);
		} else if (kind >= 41 && kind <= 128) {
			if (it.property != null && it.property.length >= 3) {
				int bind = it.property[it.property.length - 3] & 0xff;
				int star = it.property[it.property.length - 3] >> 8;
				if (star > 0) {
					b.append("星级：").append(star).append(NL);
				}
				if (bind < ItemMemo.enbind.length) {
					b.append(ItemMemo.enbind[bind]).append(NL);
				}
			}
		} else if (it.property != null && it.property.length > 0) {
			String s = new String(it.property);
			boolean text = true;
			for (int i = 0; i < s.length(); i++) {
				if (s.charAt(i) < 0x20 && s.charAt(i) != '\n' && s.charAt(i) != '\r') {
					text = false;
					break;
				}
			}
			if (text) {
				b.append(s).append(NL);
			}
		}
		return b.toString();
	}

	static String kindName(int kind) {
		if (kind >= 41 && kind <= 128) {
			return "装备";
		}
		switch (kind) {
		case 1:
			return "任务物品";
		case 2:
		case 3:
		case 4:
		case 5:
			return "药品";
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
			return "道具";
		case 18:
			return "绑定物品";
		case 22:
			return "礼包";
		case 24:
			return "兽魂";
		default:
			return "物品";
		}
	}

	/** Text of an info page that follows game data; UiPaint rebuilds it when it changes. */
	static String infoText(Ui ui) {
		Object data = dataOf(ui);
		switch (ui.type) {
		case 13: {
			UserInfo me = UserInfo.myself;
			StringBuffer b = new StringBuffer();
			b.append("名字：").append(me.username).append(NL);
			b.append("等级：").append(me.level).append(NL);
			b.append("称号：").append(me.title).append(NL);
			b.append("帮会：").append(me.guildname).append(NL);
			b.append("金钱：").append(UserInfo.money).append("  元宝：").append(UserInfo.gold).append(NL);
			b.append("经验：").append(UserInfo.exp).append("/").append(UserInfo.maxexp).append(NL);
			b.append("修为：").append(UserInfo.practice).append("  善恶：").append(UserInfo.deed).append(NL);
			b.append("魅力：").append(UserInfo.charm).append("  荣誉：").append(UserInfo.honor).append(NL);
			b.append("PK值：").append(UserInfo.pkvalue).append("  战功：").append(UserInfo.battlehonor).append(NL);
			b.append("配偶：").append(UserInfo.consort).append(NL);
			b.append("好友：").append(UserInfo.chummy).append(NL);
			b.append("师父：").append(UserInfo.master).append(" ").append(UserInfo.masterlvl).append(NL);
			b.append("战术称号：").append(me.ploy_title).append(NL);
			b.append("普通称号：").append(me.putong_title).append(NL);
			b.append("武职称号：").append(me.wuzhi_title).append(NL);
			b.append("服务器：").append(UserInfo.serverinfo);
			return b.toString();
		}
		case 15: {
			UserInfo me = UserInfo.myself;
			Prop p = me.getProperty();
			StringBuffer b = new StringBuffer();
			b.append(me.username).append("  ").append(me.level).append("级").append(NL);
			b.append("生命：").append(me.hp).append("/").append(me.maxHp).append("  内力：").append(me.NL)
					.append("/").append(me.maxNL).append(NL);
			if (p.property != null && p.property.length >= 11) {
				b.append("攻击：").append(p.property[6]).append("  防御：").append(p.property[7]).append(NL);
				b.append("命中：").append(p.property[8]).append("  闪避：").append(p.property[9]).append(NL);
				b.append("暴击：").append(p.property[10]).append(NL);
			}
			if (p.suitattr != null && p.suitattr.length() > 0) {
				b.append(clean(p.suitattr));
			}
			return b.toString();
		}
		case 19: {
			// The player's reply 6 arrives after the screen opens; <属性> asks for 176 (302).
			if (!(data instanceof Friend)) {
				return null;
			}
			UserInfo info = UserInfo.userInfomation(((Friend) data).id);
			return clean(info.username) + "  " + info.level + "级" + NL + "称号：" + clean(info.title) + NL
					+ "帮会：" + clean(info.guildname) + NL + "生命：" + info.maxHp + "  内力：" + info.maxNL + NL
					+ "<属性查看属性," + info.userid + "><定位" + (GameFunction.addPointMessage.w / 2)
					+ "><确定返回>";
		}
		case 47: {
			StringBuffer b = new StringBuffer();
			b.append("帮会：").append(UserInfo.myself.guildname).append(NL);
			b.append("职位：").append(UserInfo.guildTitle).append(NL);
			b.append("帮会等级：").append(UserInfo.guildlevel).append(NL);
			b.append("帮会功勋：").append(UserInfo.guildcredit).append(NL);
			b.append("帮会行动力：").append(UserInfo.guildaction).append(NL);
			b.append("帮战胜利：").append(UserInfo.guildvictory).append(NL);
			b.append("帮会令牌：").append(UserInfo.guildtoken).append(NL);
			b.append("善恶：").append(UserInfo.deed);
			return b.toString();
		}
		case 21:
			return itemText(itemOf(data));
		case 216: {
			Item[] items = data instanceof Item[] ? (Item[]) data : new Item[2];
			return "已装备：" + NL + itemText(items[0]) + NL + "包裹中：" + NL + itemText(items[1]);
		}
		case 302: {
			Object[] o = data instanceof Object[] ? (Object[]) data : new Object[2];
			int[] v = o[1] instanceof int[] ? (int[]) o[1] : new int[5];
			String[] n = { "力量", "根骨", "体魄", "慧心", "身法" };
			StringBuffer b = new StringBuffer();
			b.append(o[0] == null ? "" : o[0].toString()).append(NL);
			for (int i = 0; i < n.length && i < v.length; i++) {
				b.append(n[i]).append("：").append(v[i]).append(NL);
			}
			return b.toString();
		}
		case 313: {
			String s = "红方积分：" + MyCanvas.RedScore + NL + "蓝方积分：" + MyCanvas.BlueScore + NL;
			if (MyCanvas.sjwarend) {
				s += "战场已结束";
			} else {
				s += "剩余时间：" + MyCanvas.sjwartime + "分";
			}
			return s;
		}
		case 233: {
			ComposeItem cm = data instanceof ComposeItem ? (ComposeItem) data : null;
			StringBuffer b = new StringBuffer();
			if (cm != null) {
				b.append("物品：").append(cm.compname).append(NL);
				if (cm.mate1 != null && cm.mate1.length > 1) {
					b.append("当前价：").append(cm.mate1[0]).append(NL);
					b.append("一口价：").append(cm.mate1[1]).append(NL);
				}
			}
			ShowMessage m = GameFunction.FullMessage;
			b.append("竞拍价：").append(inNum(publicInputString)).append(NL);
			b.append(btn2(m, "竞拍", "一口价")).append(NL);
			if (ui.cl != null && ui.cl.type == 242) {
				b.append(btn2(m, "刷新", "取消"));
			} else {
				b.append(btn("刷新"));
			}
			if (cm != null && cm.text.length() > 0) {
				b.append(NL).append(clean(cm.text));
			}
			return b.toString();
		}
		default:
			return null;
		}
	}

	/** The item in o: an Item, a GamePack's item, or that of the first element of an array. */
	static Item itemOf(Object o) {
		if (o instanceof Item) {
			return (Item) o;
		}
		if (o instanceof GamePack) {
			return ((GamePack) o).item;
		}
		if (o instanceof Object[] && ((Object[]) o).length > 0) {
			return itemOf(((Object[]) o)[0]);
		}
		return null;
	}

	/** Page of a text screen (the ShowMessage its keys drive). */
	static ShowMessage pageOf(Ui ui) {
		switch (ui.type) {
		case 21:
		case 216:
		case 201:
		case 302:
		case 41:
		case 43:
		case 93:
		case 96:
		case 97:
		case 98:
		case 244:
		case 131:
		case 132:
		case 194:
			return GameFunction.CutMessage;
		case 139:
			return GameFunction.InputMessage;
		case 15:
		case 19:
			return GameFunction.addPointMessage;
		case 23:
			return ui.object instanceof Task ? ((Task) ui.object).sm : null;
		default:
			return GameFunction.FullMessage;
		}
	}

	/** Help topics of screen 138: Object[] { title, Message (help text id) }. */
	static Vector helpList;

	static void build(Ui ui, int type) {
		// first: the screen was not built before (requests for its data go out then).
		boolean first = !opened.containsKey(ui);
		Object data = dataOf(ui);
		boolean sq1 = MyCanvas.SQ != 2 && MyCanvas.SQ != 3;
		ShowMessage full = GameFunction.FullMessage;
		switch (type) {
		// ---------------------------------------------------------------- start-up and login
		case 0:
			ui.object = null;
			break;
		case 186:
			setMenu(ui, mkMenu(new String[] { "快速登录", "账号登录", "注册账号", "接入方式", "退出游戏" },
					new int[] { 190, 192, 191, 183, 209 }, null), data);
			break;
		case 190:
		case 192: {
			fullPage(ui);
			String s = "账号：" + inText(loginName) + NL + "密码：" + inText(mask(password)) + NL
					+ "账号和密码至少4位" + NL + btn2(full, "游戏登陆", "账号注册");
			setPage(ui, full, s);
			break;
		}
		case 191: {
			fullPage(ui);
			String s = "账号：" + inText(loginName) + NL + "密码：" + inText(mask(password)) + NL
					+ "手机：" + inNum(PhoneNumber) + NL
					+ "账号和密码至少4位，手机号码11位。按左键注册。";
			setPage(ui, full, s);
			break;
		}
		case 183: {
			fullPage(ui);
			String[] modes = { "CMNET", "CMWAP", "WIFI" };
			if (chioceNum == null || chioceNum.length != modes.length) {
				chioceNum = new int[modes.length];
				int mode = MyCanvas.wapType == 10 ? 1 : MyCanvas.wapType == 12 ? 2 : 0;
				chioceNum[mode] = 1;
			}
			setPage(ui, full, "请选择网络接入方式：" + NL + choices(modes) + "选好后按左键确定。");
			break;
		}
		case 187:
		case 188: {
			Vector v = MyCanvas.serverList;
			if (first && v.isEmpty()) {
				// First opening with no list: ask for it, as the refresh entry does.
				if (MyCanvas.httpCon == null) {
					MyCanvas.httpCon = new HttpConnector(MyCanvas.manage, MyCanvas.flashUrl);
				}
				MyCanvas.httpCon.asyncRequest(MyCanvas.manage, 2056);
			}
			int n = v.size();
			String[][] urls = new String[n + 1][];
			String[] labels = new String[n + 1];
			int[] next = new int[n + 1];
			for (int i = 0; i < n; i++) {
				urls[i] = (String[]) v.elementAt(i);
				labels[i] = serverName(urls[i]);
				next[i] = type;
			}
			labels[n] = "刷新服务器列表";
			next[n] = type;
			setMenu(ui, mkList(labels, next, null), urls);
			ui.listSize = n;
			break;
		}
		case 193:
			ui.object = MyCanvas.roleList;
			break;
		case 194: {
			ui.s_Index = (ui.s_Index % 2 + 2) % 2;
			int[] r = UiPaint.contentRect(ui);
			int rh = UiPaint.rowH();
			GameFunction.CutMessage.resize(r[0], r[1] + rh * 2 + 4, r[2], rh * 3);
			GameFunction.CutMessage.initMessage("当前：" + (ui.x_Index % 2 == 0 ? "男" : "女")
					+ (ui.s_Index == 0 ? "，造型一" : "，造型二") + NL + "选择性别和造型，输入昵称后按左键创建角色。");
			break;
		}
		case 195:
			setVectorList(ui, MyCanvas.lineList, names(MyCanvas.lineList, 0), 195, MyCanvas.lineList);
			break;
		case 209:
		case 317:
			break;
		case 325:
			setMenu(ui, mkMenu(new String[] { "UC账号登录", "游戏账号登录" }, new int[] { 326, 327 }, null),
					data);
			break;

		// ---------------------------------------------------------------- system menu
		case 31: {
			String[] l;
			int[] n;
			if (sq1) {
				l = new String[] { "人物", "任务", "社交", "包裹", "商城", "地图", "寻路", "邮件", "聊天", "充值",
						"设置", "按键", "安全", "帮助", "退出" };
				n = new int[] { 1, 2, 3, 14, 4, 8, 5, 9, 163, 6, 7, 10, 304, 138, 12 };
			} else {
				l = new String[] { "人物", "包裹", "任务", "社交", "商城", "地图", "寻路", "邮件", "聊天", "充值",
						"设置", "按键", "安全", "帮助", "退出" };
				n = new int[] { 1, 277, 2, 3, 4, 274, 5, 9, 163, 6, 7, 10, 276, 138, 12 };
			}
			setMenu(ui, mkMenu(l, n, null), data);
			break;
		}
		case 12: {
			boolean uc = Tribe.isUC && Tribe.UCConect();
			String[] l = uc ? new String[] { "返回登录", "退出游戏", "用户中心" } : new String[] { "返回登录",
					"退出游戏" };
			setMenu(ui, mkMenu(l, new int[] { 0, 1, 0 }, null), data);
			break;
		}
		case 304:
			setMenu(ui, mkMenu(new String[] { "修改密码", "设置锁码", "解除锁码" }, new int[] { 208, 245, 246 },
					null), data);
			break;
		case 1:
			if (sq1) {
				setMenu(ui, mkMenu(new String[] { "属性", "技能", "包裹", "增益包", "宠物", "坐骑", "资料" },
						new int[] { 15, 16, 14, 272, 247, 314, 13 }, null), data);
			} else {
				setTabs(ui, new String[] { "属性", "技能", "资料", "宠物", "坐骑" }, new int[] { 15, 16, 13, 247,
						314 }, null);
			}
			break;
		case 3:
			if (sq1) {
				setMenu(ui, mkMenu(new String[] { "附近玩家", "好友", "帮会", "队伍", "黑名单", "仇人", "PK模式" },
						new int[] { 25, 26, 249, 28, 29, 30, 223 }, null), data);
			} else {
				boolean[] skip = new boolean[7];
				skip[3] = MyCanvas.teamMember.isEmpty();
				setTabs(ui, new String[] { "附近", "好友", "帮会", "队伍", "黑名单", "仇人", "PK模式" }, new int[] {
						25, 26, 249, 28, 29, 30, 223 }, skip);
			}
			break;
		case 9:
			if (sq1) {
				setMenu(ui, mkList(new String[] { "收件箱", "发件箱" }, new int[] { 117, 118 }, null), data);
			} else {
				setTabs(ui, new String[] { "收件箱", "发件箱" }, new int[] { 117, 118 }, null);
			}
			break;
		case 274:
			setTabs(ui, new String[] { "地图", "寻路" }, new int[] { 8, 5 }, null);
			break;
		case 276:
			setTabs(ui, new String[] { "修改密码", "设置锁码", "解除锁码" }, new int[] { 208, 245, 246 }, null);
			break;
		case 277:
			setTabs(ui, new String[] { "包裹", "增益包" }, new int[] { 14, 272 }, null);
			break;

		// ---------------------------------------------------------------- tasks, map, shop
		case 2: {
			Vector v = Task.myTask;
			String[] l = new String[v.size() + 1];
			int[] n = new int[l.length];
			l[0] = "任务提示";
			n[0] = 22;
			for (int i = 1; i < l.length; i++) {
				l[i] = nameOf(v.elementAt(i - 1), 0);
				n[i] = 23;
			}
			setMenu(ui, mkList(l, n, null), v);
			ui.listSize = v.size();
			break;
		}
		case 147: {
			Vector v = data instanceof Vector ? (Vector) data : Task.myTask;
			setVectorList(ui, v, names(v, 0), 23, v);
			break;
		}
		case 22: {
			Vector v = MyCanvas.taskAwoke;
			if (first && v.isEmpty()) {
				MyCanvas.request(null, 91);
			}
			setVectorList(ui, v, names(v, 0), 22, v);
			break;
		}
		case 4:
			setVectorList(ui, goldMenuList, names(goldMenuList, 0), 73, goldMenuList);
			break;
		case 5: {
			GameMap map = MyCanvas.secenMap;
			Vector l = new Vector();
			Vector t = new Vector();
			if (map != null) {
				int w = map.Ios_width == 0 ? 1 : map.Ios_width;
				for (int i = 0; i < map.chuansongPosition.length; i++) {
					int cell = map.chuansongPosition[i];
					String name = i < map.NextMapName.length && map.NextMapName[i] != null ? map.NextMapName[i] : "";
					l.addElement((map.NextMapID[i] > 0 ? "传送点：" : "") + name);
					t.addElement(new int[] { cell % w, cell / w });
				}
				for (int i = 0; i < map.npcs.size(); i++) {
					Npc npc = (Npc) map.npcs.elementAt(i);
					if (npc.us == null) {
						continue;
					}
					l.addElement(npc.name == null ? "" : npc.name);
					t.addElement(new int[] { npc.us.aimJ, npc.us.aimI });
				}
			}
			if (l.isEmpty()) {
				int[] here = { UserInfo.mysefus.aimJ, UserInfo.mysefus.aimI };
				l.addElement("当前位置");
				t.addElement(here);
			}
			String[] labels = new String[l.size()];
			int[][] targets = new int[l.size()][];
			for (int i = 0; i < labels.length; i++) {
				labels[i] = (String) l.elementAt(i);
				targets[i] = (int[]) t.elementAt(i);
			}
			int[] n = new int[labels.length];
			setMenu(ui, mkList(labels, n, null), targets);
			break;
		}
		case 8: {
			// The area map: the current map in the middle, the maps its exits lead to around it.
			GameMap map = MyCanvas.secenMap;
			mapRoad = new int[3][3];
			mapName = new Object[3][3];
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					mapName[i][j] = "";
				}
			}
			if (map != null) {
				mapRoad[1][1] = map.mapId > 0 ? map.mapId : 1;
				mapName[1][1] = map.mapName;
				int[][] ring = { { 0, 1 }, { 1, 2 }, { 2, 1 }, { 1, 0 }, { 0, 0 }, { 0, 2 }, { 2, 2 },
						{ 2, 0 } };
				int k = 0;
				for (int i = 0; i < map.NextMapID.length && k < ring.length; i++) {
					if (map.NextMapID[i] <= 0) {
						continue;
					}
					mapRoad[ring[k][0]][ring[k][1]] = map.NextMapID[i];
					mapName[ring[k][0]][ring[k][1]] = i < map.NextMapName.length ? map.NextMapName[i] : "";
					k++;
				}
			}
			ui.y_Index = 1;
			ui.x_Index = 1;
			ui.object = data;
			break;
		}
		case 73: {
			// Gold shop goods of one category (data: Object[] { name, Byte type }).
			ui.object = data;
			break;
		}
		case 6: {
			Vector v = chlist;
			if (Tribe.isUC) {
				boolean has = false;
				for (int i = 0; i < v.size(); i++) {
					Object[] o = (Object[]) v.elementAt(i);
					if (o[1] instanceof Byte && ((Byte) o[1]).byteValue() == 9) {
						has = true;
					}
				}
				if (!has) {
					v.addElement(new Object[] { "UC充值", new Byte((byte) 9), "", "", "" });
				}
			}
			setVectorList(ui, v, names(v, 0), 100, v);
			break;
		}
		case 7: {
			String[] l = { "组队邀请:", "交易请求:", "好友申请:", "小地图:", "天气效果:", "传闻消息:", "区域频道:",
					"世界频道:", "帮会频道:", "阵营频道:", "切磋邀请:", "界面颜色:" + colorType,
					qString[qulity % qString.length], "游戏速度:" + sysSpeed, "聊天行数:" + chatLine };
			int[] ids = new int[l.length];
			for (int i = 0; i < ids.length; i++) {
				ids[i] = i;
			}
			ids[11] = 114;
			ids[12] = 115;
			ids[13] = 116;
			ids[14] = 109;
			setMenu(ui, new Object[] { l, new boolean[l.length], ids }, data);
			break;
		}

		// ---------------------------------------------------------------- social
		case 25:
			setVectorList(ui, UserManage.nearUser, names(UserManage.nearUser, 0), 38, UserManage.nearUser);
			break;
		case 26:
			setVectorList(ui, Friend.friendList, names(Friend.friendList, 1), 44, Friend.friendList);
			break;
		case 29:
			setVectorList(ui, Friend.blackName, names(Friend.blackName, 0), 64, Friend.blackName);
			break;
		case 30:
			if (first) {
				MyCanvas.queueRequest(new Byte((byte) 0), 105);
			}
			setVectorList(ui, Friend.pkList, names(Friend.pkList, 0), 234, Friend.pkList);
			break;
		case 27: {
			Vector v = Friend.guildList;
			if (first) {
				MyCanvas.guildIndex = 0;
				v.removeAllElements();
				MyCanvas.request(null, 32);
			}
			String[] l = new String[v.size() + 2];
			int[] n = new int[l.length];
			l[0] = "帮会信息";
			n[0] = 47;
			l[1] = "帮会公告";
			n[1] = 225;
			for (int i = 2; i < l.length; i++) {
				l[i] = nameOf(v.elementAt(i - 2), 1);
				n[i] = 49;
			}
			setMenu(ui, mkList(l, n, null), v);
			ui.listSize = v.size();
			break;
		}
		case 28: {
			Vector v = MyCanvas.teamMember;
			String[] l = new String[v.size() + 2];
			int[] n = new int[l.length];
			l[0] = UserInfo.mysefus.isFollow ? "跟随队长(跟随中)" : "跟随队长";
			n[0] = 60;
			l[1] = "离开队伍";
			n[1] = 62;
			for (int i = 2; i < l.length; i++) {
				l[i] = nameOf(v.elementAt(i - 2), 0);
				n[i] = 61;
			}
			setMenu(ui, mkList(l, n, null), v);
			ui.listSize = v.size();
			break;
		}
		case 249:
			// 帮会: without one, creating one (input 139 sends 29); in one, its members and the
			// guild list (input 139 sends the name looked for with 38, whose reply opens 156).
			if (UserInfo.grade > 0) {
				setMenu(ui, mkMenu(new String[] { "帮会成员", "帮会列表" }, new int[] { 27, 139 }, null),
						new Object[] { new int[] { 0, 38 }, "查找帮会：" });
			} else {
				setMenu(ui, mkMenu(new String[] { "创建帮会" }, new int[] { 139 }, null), new Object[] {
						new int[] { 0, 29 }, "帮会名称：" });
			}
			break;
		case 156:
			setVectorList(ui, Friend.guildList, names(Friend.guildList, 0), 232, Friend.guildList);
			break;
		case 226: {
			Vector v = data instanceof Vector ? (Vector) data : Friend.friendList;
			setVectorList(ui, v, names(v, 0), 227, v);
			break;
		}
		case 88:
		case 89:
			// Friends to give the gold-shop item to (88 gift, 89 bound gift).
			setVectorList(ui, Friend.friendList, names(Friend.friendList, 0), type, Friend.friendList);
			break;
		case 38:
			setMenu(ui, mkMenu(new String[] { "查看资料", "私聊", "加为好友", "邀请组队", "交易", "切磋", "赠送礼物",
					"查看坐骑", "加入黑名单", "帮会攻击", "帮会宣战", "查看摊位", "交换" }, new int[] { 19, 173, 33, 34, 224,
					165, 227, 315, 37, 39, 119, 32, 243 }, null), data);
			break;
		case 44:
			setMenu(ui, mkMenu(new String[] { "私聊", "查看资料", "邀请组队", "发送邮件", "赠送礼物", "解除好友",
					"加入黑名单" }, new int[] { 173, 19, 45, 235, 227, 46, 37 }, null), data);
			break;
		case 64:
			setMenu(ui, mkMenu(new String[] { "移出黑名单", "加为好友", "查看资料" }, new int[] { 65, 36, 19 }, null),
					data);
			break;
		case 234:
			setMenu(ui, mkMenu(new String[] { "查看资料", "移出仇人", "私聊" }, new int[] { 19, 239, 173 }, null),
					data);
			break;
		case 49: {
			String[] l = { "任命职位", "私聊", "查看资料", "上一页", "下一页" };
			Object[] m = mkMenu(l, new int[] { 48, 173, 19, 199, 200 }, null);
			boolean[] d = (boolean[]) m[1];
			d[0] = UserInfo.grade != 1 && UserInfo.grade != 2;
			d[3] = MyCanvas.startIndex < 0 || MyCanvas.guildIndex == 0;
			d[4] = MyCanvas.nextIndex <= 0;
			setMenu(ui, m, data);
			break;
		}
		case 48:
			setMenu(ui, mkMenu(new String[] { "副帮主", "长老", "护法", "堂主", "精英", "帮众", "逐出帮会" },
					new int[] { 50, 51, 52, 53, 54, 55, 56 }, new int[] { 1, 2, 3, 4, 5, 6, 7 }), data);
			break;
		case 232: {
			String[] l = { "帮会宣战", "上一页", "下一页" };
			Object[] m = mkMenu(l, new int[] { 119, 199, 200 }, null);
			boolean[] d = (boolean[]) m[1];
			d[0] = UserInfo.grade != 1;
			d[1] = MyCanvas.guildIndex - MyCanvas.guildCount < 0;
			d[2] = MyCanvas.guildIndex + MyCanvas.guildCount >= MyCanvas.nextIndex;
			setMenu(ui, m, data);
			break;
		}
		case 61:
			setMenu(ui, mkMenu(new String[] { "委任队长", "踢出队伍", "私聊", "查看资料", "交易" }, new int[] { 58,
					59, 173, 19, 224 }, null), data);
			break;
		case 223:
			setMenu(ui, mkMenu(new String[] { "和平模式", "组队模式", "帮会模式", "全体模式" }, new int[] { 0, 1,
					2, 3 }, null), data);
			ui.index = pkType >= 0 && pkType < 4 ? pkType : 0;
			break;
		case 227:
			setMenu(ui, mkMenu(new String[] { "鲜花", "美酒", "香囊", "玉佩" }, new int[] { 228, 229, 230, 231 },
					null), data);
			break;
		case 164:
			setMenu(ui, mkMenu(new String[] { "私聊", "查看资料", "加为好友", "邀请组队", "更多操作" }, new int[] {
					173, 19, 33, 34, 38 }, null), data);
			break;
		case 174: {
			String[] l = { "私聊", "下一页" };
			Object[] m = mkMenu(l, new int[] { 173, 200 }, null);
			((boolean[]) m[1])[0] = chatFriend == null && !(data instanceof Friend);
			setMenu(ui, m, data != null ? data : chatFriend);
			break;
		}
		case 155:
			setMenu(ui, mkMenu(new String[] { "私聊", "加为好友", "查看资料" }, new int[] { 173, 33, 19 }, null),
					data);
			break;
		case 235:
			setMenu(ui, mkMenu(new String[] { "书写信件", "赠送金钱", "交易物品" }, new int[] { 237, 236, 35 },
					null), data);
			break;

		// ---------------------------------------------------------------- mail
		case 117:
		case 118: {
			Vector v = type == 117 ? ItemMail.myMail : ItemMail.sendMail;
			if (first) {
				ItemMail.mailList((byte) (type == 117 ? 1 : 2));
			}
			setVectorList(ui, v, names(v, 0), type == 117 ? 124 : 123, v);
			break;
		}
		case 123:
		case 124: {
			fullPage(ui);
			ItemMail im = data instanceof ItemMail ? (ItemMail) data : null;
			StringBuffer b = new StringBuffer();
			if (im != null) {
				b.append(type == 123 ? "收件人：" : "发件人：").append(clean(im.mailname)).append(NL);
				if (im.pack != null && im.pack.item != null && im.pack.item.id != 0) {
					b.append("物品：<物品").append(im.pack.item.id).append("数量").append(im.pack.amount)
							.append(">").append(NL);
				}
				if (im.money != 0) {
					b.append(im.tag == 2 ? "需付款：" : "金钱：").append(im.money).append(NL);
				}
				if (im.content != null && im.content.length() > 0) {
					b.append(clean(im.content)).append(NL);
				}
				if (type == 123) {
					b.append(btn("删除邮件"));
				} else {
					boolean hasThing = im.money != 0
							|| (im.pack != null && im.pack.item != null && im.pack.item.id != 0);
					b.append(btn2(full, hasThing ? "接受" : "删除", "回复"));
					if (im.tag == 2) {
						b.append(NL).append(btn("拒绝"));
					}
				}
			}
			setPage(ui, full, b.toString());
			break;
		}
		case 35:
		case 236:
		case 237: {
			fullPage(ui);
			Friend fd = data instanceof Friend ? (Friend) data : null;
			StringBuffer b = new StringBuffer();
			b.append("收件人：").append(fd == null ? "" : clean(fd.username)).append(NL);
			if (type == 35) {
				b.append("物品：").append(postThing.length() > 0 ? postThing : "<添加物品>").append(NL);
				b.append("付款金额：").append(inNum(getPostMoney)).append(NL);
			} else if (type == 236) {
				b.append("赠送金额：").append(inNum(sendPostMoney)).append(NL);
			} else {
				b.append("内容：").append(inText(postWords)).append(NL);
			}
			b.append(btn("发送"));
			setPage(ui, full, b.toString());
			break;
		}

		// ---------------------------------------------------------------- help, boards, texts
		case 10: {
			fullPage(ui);
			StringBuffer b = new StringBuffer();
			b.append(btn2(full, "重置清空", "恢复默认")).append(NL);
			for (int r = 0; r < hotkeyState.length; r++) {
				for (int k = 0; k < 9; k++) {
					b.append(r + 1).append("-").append(k + 1).append(" ");
					b.append(hotkeyName(hotkeyMessage[r][k], hotkeyPicID[r][k]));
					b.append("<定位").append(full.w * 2 / 3).append(">").append(btn("设置" + r + (k + 1)))
							.append(NL);
				}
			}
			if (!sq1) {
				for (int k = 0; k < hotkeyrightstate.length; k++) {
					b.append("右").append(k + 1).append(" ");
					b.append(hotkeyName(hotkeyrightMessage[k], hotkeyrightPicID[k]));
					b.append("<定位").append(full.w * 2 / 3).append(">").append(btn("设置" + (101 + k)))
							.append(NL);
				}
			}
			setPage(ui, full, b.toString());
			break;
		}
		case 11:
			fullPage(ui);
			setPage(ui, full, "方向键：移动或选择" + NL + "确定键/5键：确定、对话、攻击" + NL + "左软键：确定" + NL
					+ "右软键/#键：系统菜单、返回" + NL + "*键：聊天" + NL + "0键：切换快捷栏" + NL
					+ "1-9键：使用快捷键" + NL + "触屏：点击地面行走，点击人物选为目标");
			break;
		case 13:
		case 47: {
			fullPage(ui);
			if (type == 47 && first) {
				MyCanvas.request(null, 37);
			}
			setPage(ui, full, infoText(ui));
			break;
		}
		case 225:
			fullPage(ui);
			setPage(ui, full, "帮会：" + UserInfo.myself.guildname + NL + "职位：" + UserInfo.guildTitle + NL
					+ "帮会等级：" + UserInfo.guildlevel);
			break;
		case 135:
		case 151:
		case 157:
		case 189:
			// The caller has put the text on FullMessage already.
			break;
		case 70:
			fullPage(ui);
			setPage(ui, full, "私聊：" + (chatFriend == null ? "" : clean(chatFriend.username)));
			break;
		case 138: {
			if (helpList == null) {
				helpList = new Vector();
				String[] t = { "新手入门", "基本操作", "任务说明", "组队与帮会", "交易与拍卖", "充值说明" };
				for (int i = 0; i < t.length; i++) {
					helpList.addElement(new Object[] { t[i], new Message(i + 1, t[i]) });
				}
			}
			setVectorList(ui, helpList, names(helpList, 0), 135, helpList);
			break;
		}
		case 141: {
			Vector v = data instanceof Vector ? (Vector) data : new Vector();
			setVectorList(ui, v, names(v, 0), 142, v);
			break;
		}
		case 142:
			setMenu(ui, mkMenu(new String[] { "查看内容", "领取" }, new int[] { 135, 143 }, null), data);
			break;
		case 144:
			setVectorList(ui, MyCanvas.vieMenuList, names(MyCanvas.vieMenuList, 0), 157, MyCanvas.vieMenuList);
			break;
		case 148: {
			Vector v = data instanceof Npc ? ((Npc) data).menuList : data instanceof Vector ? (Vector) data : null;
			if (v == null) {
				v = new Vector();
			}
			setVectorList(ui, v, names(v, 0), 149, v);
			break;
		}
		case 149: {
			Object[] board;
			if (data instanceof Object[]) {
				board = (Object[]) data;
			} else {
				board = new Object[] { Npc.afficheMessage, data };
			}
			board[0] = Npc.afficheMessage;
			setVectorList(ui, Npc.afficheMessage, names(Npc.afficheMessage, 0), 150, board);
			break;
		}
		case 150: {
			Object[] board = data instanceof Object[] ? (Object[]) data : new Object[2];
			if (board[1] instanceof Object[]) {
				// Manage's empty-board placeholder holds 149's whole object in place of the id.
				Object[] inner = (Object[]) board[1];
				if (inner.length == 2 && inner[1] instanceof Object[] && ((Object[]) inner[1]).length > 1) {
					board = new Object[] { board[0], ((Object[]) inner[1])[1] };
				}
			}
			Object[] m = mkMenu(new String[] { "查看留言", "发表留言", "上一页", "下一页" }, new int[] { 151, 152,
					153, 154 }, null);
			((boolean[]) m[1])[0] = board[0] == null;
			setMenu(ui, m, board);
			break;
		}
		case 152:
			fullPage(ui);
			setPage(ui, full, "标题：" + inText(BBSTitle) + NL + "内容：" + inText(BBSString) + NL
					+ "填好后按左键发表。");
			break;
		case 139: {
			if (first) {
				publicInputString = "";
			}
			Object[] o = data instanceof Object[] ? (Object[]) data : new Object[2];
			String prompt = o.length > 1 && o[1] instanceof String ? (String) o[1] : "请输入：";
			int w = GameFunction.SW * 3 / 4;
			int h = UiPaint.rowH() * 4;
			GameFunction.InputMessage.resize((GameFunction.SW - w) / 2, (GameFunction.SH - h) / 2, w, h);
			boolean key = ui.cl != null && ui.cl.type == (sq1 ? 134 : 279);
			setPage(ui, GameFunction.InputMessage, prompt + NL
					+ (key ? inNum(publicInputString) : inText(publicInputString)));
			fitBox(GameFunction.InputMessage);
			break;
		}

		// ---------------------------------------------------------------- payment, account
		case 196:
			fullPage(ui);
			setPage(ui, full, btn("充值帮助") + NL + "验证码：" + inText(VerificationCode) + NL
					+ btn2(full, "账号充值", "购买验证码"));
			break;
		case 197: {
			fullPage(ui);
			int[] money = { 10, 20, 30, 50, 100, 300, 500 };
			String[] l = new String[money.length];
			for (int i = 0; i < l.length; i++) {
				l[i] = money[i] + "元";
			}
			if (chioceMoney == null || chioceMoney.length != money.length) {
				chioceMoney = money;
			}
			setPage(ui, full, "充值卡面额：" + NL + choices(l) + "卡号：" + inText(SerialNumber) + NL + "密码："
					+ inText(CardPassword) + NL + "填好后按左键充值。");
			break;
		}
		case 301:
			fullPage(ui);
			setPage(ui, full, "激活码：" + inText(SerialNumber) + NL + "填好后按左键提交。");
			break;
		case 208:
			fullPage(ui);
			setPage(ui, full, "旧密码：" + inText(mask(orSecret)) + NL + "新密码：" + inText(mask(newSecret1))
					+ NL + "确认新密码：" + inText(mask(newSecret2)) + NL + "新密码至少4位，按左键提交。");
			break;
		case 245:
			fullPage(ui);
			if (ui != gameUi) {
				setPage(ui, full, "新锁码：" + inText(mask(newSecret1)) + NL + "确认锁码："
						+ inText(mask(newSecret2)) + NL + "锁码至少4位，按左键提交。");
			} else {
				setPage(ui, full, "旧锁码：" + inText(mask(orSecret)) + NL + "新锁码：" + inText(mask(newSecret1))
						+ NL + "确认锁码：" + inText(mask(newSecret2)) + NL + "锁码至少4位，按左键提交。");
			}
			break;
		case 246:
			fullPage(ui);
			setPage(ui, full, "锁码：" + inText(mask(orSecret)) + NL + "按左键解除锁码。");
			break;
		case 100:
			break;

		// ---------------------------------------------------------------- auction, market
		case 66:
			setMenu(ui, mkMenu(new String[] { "金币交易", "留言板", "拍卖搜索", "拍卖物品" }, new int[] { 126, 148,
					18, 103 }, null), data);
			break;
		case 18: {
			fullPage(ui);
			String[] kinds = { "武器", "防具", "饰品", "宝石", "药品", "材料", "其他" };
			setPage(ui, full, "类型：" + NL + choices(kinds) + "等级：" + inNum(SerialNumber) + NL + "名称："
					+ inText(VerificationCode) + NL + btn2(full, "搜索", "已拍卖"));
			break;
		}
		case 103: {
			fullPage(ui);
			int[] hours = { 12, 24, 48 };
			String[] l = { "12小时", "24小时", "48小时" };
			if (chioceMoney == null || chioceMoney.length != hours.length) {
				chioceMoney = hours;
			}
			setPage(ui, full, "物品：" + (postThing.length() > 0 ? postThing : "<添加物品>") + NL + "起拍价："
					+ inNum(getPostMoney) + NL + "一口价：" + inNum(sendPostMoney) + NL + "时间：" + NL
					+ choices(l) + btn("开始拍卖"));
			break;
		}
		case 111:
			setVectorList(ui, ComposeItem.vendueList, names(ComposeItem.vendueList, 0), 222,
					ComposeItem.vendueList);
			break;
		case 241:
			setVectorList(ui, ComposeItem.vendueOwnList, names(ComposeItem.vendueOwnList, 0), 242,
					ComposeItem.vendueOwnList);
			break;
		case 222: {
			Object[] m = mkMenu(new String[] { "查看竞拍", "上一页", "下一页" }, new int[] { 233, 199, 200 }, null);
			((boolean[]) m[1])[2] = MyCanvas.nextIndex <= 0;
			setMenu(ui, m, data);
			break;
		}
		case 242:
			setMenu(ui, mkMenu(new String[] { "查看拍卖" }, new int[] { 233 }, null), data);
			break;
		case 233:
			fullPage(ui);
			setPage(ui, full, infoText(ui));
			break;
		case 126:
		case 128: {
			Vector v = type == 126 ? shareList : myshareList;
			String[] l = new String[v.size()];
			for (int i = 0; i < l.length; i++) {
				int[] o = (int[]) v.elementAt(i);
				l[i] = "数量" + Math.abs(o[1]) + " 单价" + o[3];
			}
			setVectorList(ui, v, l, 127, v);
			break;
		}
		case 127: {
			Object[] m = mkMenu(new String[] { "购买金币", "出售金币", "我的订单", "刷新", "撤销订单" }, new int[] {
					131, 132, 128, 129, 130 }, null);
			((boolean[]) m[1])[4] = !(data instanceof int[]);
			setMenu(ui, m, data);
			break;
		}
		case 131:
		case 132: {
			cutPage();
			if (GameFunction.tempack == null) {
				GameFunction.tempack = new GamePack();
				GameFunction.tempack.item = new Item();
				GameFunction.tempack.count = 1;
			}
			String s = (type == 131 ? "购买金币" : "出售金币") + NL + "单价(每千)：" + NL
					+ inNum("" + GameFunction.tempack.item.price * 1000) + NL + "数量：" + NL
					+ inNum("" + GameFunction.tempack.count);
			setPage(ui, GameFunction.CutMessage, s);
			fitBox(GameFunction.CutMessage);
			break;
		}

		// ---------------------------------------------------------------- items
		case 14:
		case 42:
		case 198:
		case 296:
		case 272:
		case 32:
			if (type == 32 && first && data instanceof Friend) {
				// Another player's stall: its goods come in reply 95.
				Item.minShopList.removeAllElements();
				MyCanvas.request(new Integer(((Friend) data).id), 95);
			}
		case 91:
		case 95:
		case 125:
			if (ui.index < 0) {
				ui.index = 0;
			}
			break;
		case 158:
			ui.index = 0;
			break;
		case 20: {
			// Which part of the bag the item is from: 2 other, 3 usable, 4 equipment, 5 worn. The
			// SQ 1 bag sets it on the new screen only after building it, so it is read from the bag.
			int s = ui.s_Index >= 2 || ui.cl == null ? ui.s_Index : ui.cl.s_Index;
			String[] l;
			int[] n;
			if (s == 5) {
				l = new String[] { "卸下", "查看" };
				n = new int[] { 79, 21 };
			} else if (s == 4) {
				l = new String[] { "装备", "查看", "比较", "丢弃" };
				n = new int[] { 78, 21, 216, 76 };
			} else if (s == 3) {
				l = new String[] { "使用", "查看", "丢弃" };
				n = new int[] { 77, 21, 76 };
			} else {
				l = new String[] { "查看", "丢弃" };
				n = new int[] { 21, 76 };
			}
			setMenu(ui, mkMenu(l, n, null), data);
			break;
		}
		case 40:
			// Another player's stall: the goods (area 1) can be bought, bag items only viewed.
			if (area(ui) == 1) {
				setMenu(ui, mkMenu(new String[] { "购买", "查看" }, new int[] { 41, 21 }, null), data);
			} else {
				setMenu(ui, mkMenu(new String[] { "查看" }, new int[] { 21 }, null), data);
			}
			break;
		case 92:
			// Shops (91 the portable one, 125 an NPC's): buy the goods (area 1), sell from the bag.
			if (area(ui) == 1) {
				setMenu(ui, mkMenu(new String[] { "购买", "查看" }, new int[] { 41, 21 }, null), data);
			} else if (isEquip(data)) {
				setMenu(ui, mkMenu(new String[] { "出售", "查看", "比较" }, new int[] { 93, 21, 216 }, null), data);
			} else {
				setMenu(ui, mkMenu(new String[] { "出售", "查看" }, new int[] { 93, 21 }, null), data);
			}
			break;
		case 99:
			// Bank: deposit from the bag (area 0); take out, price for the stall (98), refresh (67).
			if (area(ui) == 1) {
				setMenu(ui, mkMenu(new String[] { "取出", "查看", "定价", "刷新" }, new int[] { 97, 21, 98, 67 },
						null), data);
			} else {
				setMenu(ui, mkMenu(new String[] { "存入", "查看" }, new int[] { 96, 21 }, null), data);
			}
			break;
		case 74: {
			// Gold shop goods (area 1) or own gain packs (area 0, also in bag tab 277).
			int a = ui.cl != null && ui.cl.type == 277 ? 0 : area(ui);
			if (a == 1) {
				setMenu(ui, mkMenu(new String[] { "购买", "赠送好友", "绑定赠送", "查看", "充值" }, new int[] { 41,
						89, 88, 86, 6 }, null), data);
			} else {
				setMenu(ui, mkMenu(new String[] { "使用", "续费", "查看", "随身商店", "随身仓库",
						UserManage.autoAttack ? "自动战斗:开" : "自动战斗:关", "飞行" }, new int[] { 77, 90, 86, 81, 82,
						85, 83 }, null), data);
			}
			break;
		}
		case 159: {
			setMenu(ui, mkMenu(new String[] { "放入", "清空", "提交", "查看" }, new int[] { 160, 161, 162, 21 },
					null), data);
			break;
		}
		case 219: {
			String[] l = new String[ItemMemo.stoneTypeMessage.length];
			int[] n = new int[l.length];
			for (int i = 0; i < l.length; i++) {
				l[i] = ItemMemo.stoneTypeMessage[i] + "宝石";
				n[i] = 220;
			}
			setMenu(ui, mkMenu(l, n, null), data);
			break;
		}
		case 21:
		case 216:
		case 302:
		case 201:
			cutPage();
			if (type == 201) {
				setPage(ui, GameFunction.CutMessage, data == null ? "" : clean(nameOf(data, 0)));
			} else {
				setPage(ui, GameFunction.CutMessage, infoText(ui));
			}
			fitBox(GameFunction.CutMessage);
			break;
		case 41:
		case 43:
		case 93:
		case 96:
		case 97:
		case 98:
		case 244: {
			cutPage();
			GamePack pack = null;
			if (ui.object instanceof Object[] && ((Object[]) ui.object).length > 1
					&& ((Object[]) ui.object)[1] instanceof GamePack) {
				pack = (GamePack) ((Object[]) ui.object)[1];
			}
			if (GameFunction.tempack == null) {
				GameFunction.tempack = new GamePack();
				GameFunction.tempack.item = pack != null ? pack.item : new Item();
			}
			String title;
			String value;
			if (type == 98) {
				title = "摆摊价格：";
				value = "" + GameFunction.tempack.item.tprice;
			} else {
				title = type == 41 ? "购买数量：" : type == 93 ? "出售数量：" : type == 96 ? "存入数量："
						: type == 97 ? "取出数量：" : "数量：";
				value = "" + GameFunction.tempack.amount;
			}
			String name = pack == null || pack.item == null ? "" : clean(pack.item.name);
			String extra = "";
			if (pack != null && type != 98) {
				extra = "(最多" + pack.amount + ")";
			}
			if (type == 41 && pack != null && pack.item != null) {
				extra += NL + "单价：" + (pack.item.tprice > 0 ? pack.item.tprice : pack.item.price);
			}
			setPage(ui, GameFunction.CutMessage, name + extra + NL + title + NL + inNum(value));
			fitBox(GameFunction.CutMessage);
			break;
		}
		case 243: {
			fullPage(ui);
			StringBuffer b = new StringBuffer();
			b.append("我的物品：").append(NL);
			for (int i = 0; i < exMythings.length; i++) {
				b.append(exMythings[i]).append(NL);
			}
			b.append("<添加物品>").append(NL);
			b.append("金钱：").append(inNum(exMoney[0])).append(NL);
			b.append("对方物品：").append(NL);
			for (int i = 0; i < exYourthings.length; i++) {
				b.append(exYourthings[i]).append(NL);
			}
			setPage(ui, full, b.toString());
			break;
		}
		case 278:
		case 279: {
			// SQ 2/3: the item (or skill) beside its operation menu, the menu in itemOperationUi.
			Object[] o = data instanceof Object[] ? (Object[]) data : new Object[2];
			int opType = o[1] instanceof Integer ? ((Integer) o[1]).intValue() : 20;
			Ui op = ui.itemOperationUi;
			if (op == null || op.type != opType) {
				op = UiManage.creatUi(ui.cl, o[0], opType);
				ui.itemOperationUi = op;
			}
			op.s_Index = ui.s_Index;
			build(op, opType);
			op.state = 1;
			cutPage();
			GameFunction.CutMessage.resize(UiPaint.contentRect(ui)[0], UiPaint.contentRect(ui)[1],
					GameFunction.SW * 3 / 5, UiPaint.contentRect(ui)[3]);
			setPage(ui, GameFunction.CutMessage, objectText(o[0]));
			ui.object = data;
			break;
		}
		case 80: {
			ui.object = data;
			break;
		}
		case 75:
		case 221: {
			Vector v = data instanceof Vector ? (Vector) data : new Vector();
			setVectorList(ui, v, names(v, 0), 80, v);
			break;
		}
		case 87:
			setMenu(ui, mkMenu(new String[] { "查看成品", "确认合成" }, new int[] { 217, 218 }, null), data);
			break;
		case 210: {
			Npc npc = data instanceof Npc ? (Npc) data : null;
			Vector v = npc != null && npc.serverList != null ? npc.serverList : new Vector();
			String[] l = new String[v.size()];
			for (int i = 0; i < l.length; i++) {
				Object[] d = (Object[]) v.elementAt(i);
				l[i] = d[0] + " " + d[2] + "金";
			}
			setVectorList(ui, v, l, 210, npc);
			break;
		}

		// ---------------------------------------------------------------- character, skills
		case 15: {
			ShowMessage m = GameFunction.addPointMessage;
			int[] r = UiPaint.contentRect(ui);
			m.resize(r[0], r[1], r[2], UiPaint.rowH() * 4);
			String s = infoText(ui);
			m.initMessage(s);
			pageText.put(ui, s);
			ui.object = data;
			break;
		}
		case 16:
			if (ui.s_Index < 0) {
				ui.s_Index = 0;
			}
			break;
		case 19: {
			Friend f = data instanceof Friend ? (Friend) data : null;
			ui.object = f;
			if (f != null) {
				ShowMessage m = GameFunction.addPointMessage;
				int[] r = UiPaint.contentRect(ui);
				m.resize(r[0], r[1], r[2], UiPaint.rowH() * 5);
				String s = infoText(ui);
				m.initMessage(s);
				pageText.put(ui, s);
			}
			break;
		}
		case 134:
			setMenu(ui, mkMenu(new String[] { "学习技能", "设置快捷键" }, new int[] { 202, 63 }, null), data);
			break;
		case 178: {
			boolean right = !sq1;
			int[] pic = right ? hotPic1 : hotPic;
			int[] st = right ? hotData1 : hotData;
			String[] nm = right ? hotString1 : hotString;
			String[] l = new String[nm.length];
			int[] p = new int[nm.length];
			int[] s = new int[nm.length];
			for (int i = 0; i < l.length; i++) {
				l[i] = nm[i] == null ? "" : nm[i];
				p[i] = pic[i];
				s[i] = st[i];
			}
			ui.object = new Object[] { new Object[] { l, p, s }, data };
			if (ui.index >= l.length) {
				ui.index = 0;
			}
			break;
		}
		case 205: {
			int combo = gameObject instanceof Integer ? ((Integer) gameObject).intValue() : 0;
			if (combo < 0 || combo >= continueSkill.length) {
				combo = 0;
			}
			int n = continueSkill[combo].length;
			String[] l = new String[n + 1];
			int[] pics = new int[n + 1];
			int[] next = new int[n + 1];
			l[0] = "名称：" + continueString[combo];
			next[0] = 206;
			pics[0] = 19;
			for (int i = 0; i < n; i++) {
				l[i + 1] = "第" + (i + 1) + "招：" + continueSkillString[combo][i];
				next[i + 1] = 178;
				pics[i + 1] = 19;
			}
			Object slot = data;
			if (data instanceof Object[] && ((Object[]) data).length > 1) {
				slot = ((Object[]) data)[1];
			}
			ui.object = new Object[] { new Object[] { l, pics, next }, slot instanceof String ? slot
					: "0" };
			if (ui.index > n) {
				ui.index = 0;
			}
			break;
		}
		case 206:
			setMenu(ui, mkMenu(new String[] { "设为快捷键", "编辑连续技" }, new int[] { 207, 205 }, null), data);
			break;
		case 273:
			// The face grid is MyForm's (laid out by GameFunction); the cursor starts on face 0.
			MyForm.gbX = MyForm.x;
			MyForm.gbY = MyForm.y;
			break;

		// ---------------------------------------------------------------- NPC, quests, chat
		case 24: {
			Npc npc = gameObject instanceof Npc ? (Npc) gameObject : null;
			if (data instanceof Object[] && ((Object[]) data).length > 1 && ((Object[]) data)[1] instanceof Npc) {
				npc = (Npc) ((Object[]) data)[1];
			}
			ui.object = new Object[] { npc == null ? null : npc.name, npc };
			if (first && npc != null) {
				npc.getData();
			}
			if (ui.index < 0) {
				ui.index = 0;
			}
			break;
		}
		case 310: {
			Vector v = data instanceof Vector ? (Vector) data : MyCanvas.autoMenuList;
			setVectorList(ui, v, names(v, 0), 323, v);
			break;
		}
		case 323:
			setMenu(ui, mkMenu(new String[] { "查看说明", "参加" }, new int[] { 135, 322 }, null), data);
			break;
		case 311: {
			Vector v = MyCanvas.sjwarlist;
			if (first) {
				MyCanvas.request(null, 163);
			}
			String[] l = new String[v.size() + 2];
			int[] n = new int[l.length];
			for (int i = 0; i < v.size(); i++) {
				Object[] o = (Object[]) v.elementAt(i);
				l[i] = o[0] + " 积分" + o[1];
				n[i] = 312;
			}
			l[v.size()] = "我的积分";
			l[v.size() + 1] = "刷新";
			setMenu(ui, mkList(l, n, null), v);
			ui.listSize = v.size();
			break;
		}
		case 312: {
			fullPage(ui);
			Object[] pt = data instanceof Object[] ? (Object[]) data : new Object[4];
			setPage(ui, full, "战场：" + (pt[0] == null ? "" : pt[0]) + NL + choices(new String[] {
					"红旗势力 " + MyCanvas.sjwarRed + "人", "蓝旗势力 " + MyCanvas.sjwarBlue + "人" })
					+ btn2(full, "加入", "随机加入"));
			break;
		}
		case 313:
			fullPage(ui);
			setPage(ui, full, infoText(ui));
			break;
		case 23:
			if (data instanceof Task) {
				Task t = (Task) data;
				int[] r = UiPaint.contentRect(ui);
				t.sm.resize(r[0], r[1], r[2], r[3]);
			}
			break;
		case 163: {
			// The broadcast lines under the channel bar, the channel's messages below them (as
			// GameFunction lays them out); leaving 163 moves the broadcast box back to the map.
			int wh = GameFunction.word_H;
			int y = wh + 16 + wh + 2;
			GameFunction.ChatSingleMessage.resize(10, y, GameFunction.SW - 23, GameFunction.fontHeight * 2 + 4,
					GameFunction.m_Font);
			GameFunction.ChatSingleMessage.showRec = true;
			ui.x_Index = chatType;
			UiManage.chioceChanel(chatType, true);
			break;
		}

		// ---------------------------------------------------------------- pets and horses
		case 247:
		case 248:
		case 280:
		case 299:
		case 286: {
			int[] r = UiPaint.contentRect(ui);
			int half = r[3] / 2;
			full.resize(r[0], r[1] + half, r[2], r[3] - half - UiPaint.rowH());
			int horseOwner = UserInfo.myself.userid;
			int hid = Horse.horse.horseID;
			if (data instanceof Friend) {
				horseOwner = ((Friend) data).id;
			} else if (data instanceof Integer) {
				horseOwner = ((Integer) data).intValue();
			} else if (data instanceof Object[] && ((Object[]) data).length > 0
					&& ((Object[]) data)[0] instanceof int[]) {
				// { int[] { owner id, horse id }, Horse } from the horse menus 316 / 283.
				int[] hi = (int[]) ((Object[]) data)[0];
				horseOwner = hi[0];
				hid = hi[1];
			}
			if (first) {
				if (type == 247 || type == 248) {
					MyCanvas.request(new Integer(horseOwner), 152);
				} else {
					MyCanvas.request(new int[] { horseOwner, hid }, 174);
				}
			}
			GamePack p = type == 248 ? GameFunction.petPack : GameFunction.instPack;
			String s = horseText(type, p);
			full.initMessage(s);
			pageText.put(ui, s);
			if (type == 286) {
				ui.m_index = (byte) (MyCanvas.isautoqh ? 1 : 0);
			}
			ui.object = data;
			break;
		}
		case 250:
			setMenu(ui, mkMenu(new String[] { "召唤", "休息", "丢弃", "查看" }, new int[] { 251, 252, 253, 21 },
					null), data);
			break;
		case 314:
		case 315: {
			int owner = UserInfo.myself.userid;
			if (type == 315 && data instanceof Friend) {
				owner = ((Friend) data).id;
			}
			// Also on the rebuild after a change to the horse (MyCanvas.isupdate).
			Horse.horse.clear();
			MyCanvas.request(new Integer(owner), 173);
			ui.object = data;
			break;
		}
		case 316:
			setMenu(ui, mkMenu(new String[] { "兽魂槽", "自动强化", "打档", "战马外观" }, new int[] { 280, 286,
					282, 300 }, null), data);
			break;
		case 283:
			setMenu(ui, mkMenu(new String[] { "查看兽魂" }, new int[] { 299 }, null), data);
			break;
		case 284:
			setMenu(ui, mkMenu(new String[] { "查看资料", "私聊" }, new int[] { 19, 173 }, null), riderFriend(data));
			break;
		case 287:
			setMenu(ui, mkMenu(new String[] { "放入", "替换", "丢弃", "查看" }, new int[] { 290, 291, 292, 21 },
					null), data);
			break;
		case 288:
			setMenu(ui, mkMenu(new String[] { "培养", "丢弃", "查看" }, new int[] { 293, 292, 21 }, null), data);
			break;
		case 293:
		{
			// data: the horse id, or { soul GamePack, Integer horse id } from 288.
			int hid = data instanceof Integer ? ((Integer) data).intValue() : Horse.horse.horseID;
			if (data instanceof Object[] && ((Object[]) data).length > 1 && ((Object[]) data)[1] instanceof Integer) {
				hid = ((Integer) ((Object[]) data)[1]).intValue();
			}
			setMenu(ui, mkMenu(new String[] { "开始培养" }, new int[] { 281 }, null), new Object[] {
					new int[] { 1, hid } });
		}
			break;
		case 297:
			setMenu(ui, mkMenu(new String[] { "打档", "查看" }, new int[] { 298, 21 }, null), data);
			break;
		case 282:
			if (ui.index < 0) {
				ui.index = 0;
			}
			break;
		default:
			// A screen whose entries are not known: its list is what it was opened with.
			if (data instanceof Vector) {
				Vector v = (Vector) data;
				setVectorList(ui, v, names(v, 0), 0, v);
			} else {
				setMenu(ui, mkMenu(new String[] { "返回" }, new int[] { 255 }, null), data);
			}
			break;
		}
	}

	/** Which part of the shop screen under an item menu the item came from (its s_Index). */
	static int area(Ui ui) {
		return ui.cl == null ? 0 : ui.cl.s_Index;
	}

	static boolean isEquip(Object o) {
		Item it = itemOf(o);
		return it != null && (it.kind & 0xff) >= 41 && (it.kind & 0xff) <= 128;
	}

	static String serverName(String[] e) {
		String s = e.length > 1 && e[1] != null && e[1].length() > 0 ? e[1] : e[0];
		if (e.length > 2 && e[2] != null && e[2].length() > 0) {
			s += " " + e[2];
		}
		if (MyCanvas.Urls[0] != null && MyCanvas.Urls[0].length() > 0 && MyCanvas.Urls[0].equals(e[0])) {
			s += "(上次)";
		}
		return s;
	}

	/** A tabbed window: { tab labels, tab screen types, skipped }, first open tab in optionUi. */
	static void setTabs(Ui ui, String[] labels, int[] types, boolean[] skipped) {
		if (skipped == null) {
			skipped = new boolean[types.length];
		}
		ui.object = new Object[] { labels, types, skipped };
		if (ui.optionindex < 0 || ui.optionindex >= types.length || skipped[ui.optionindex]) {
			ui.optionindex = 0;
		}
		if (MyCanvas.optionUi == null || MyCanvas.optionUi.type != types[ui.optionindex]
				|| ui.state == 0) {
			Ui o = new Ui();
			o.type = (short) types[ui.optionindex];
			MyCanvas.optionUi = o;
			init_Menu(o, o.type);
		}
	}

	static Friend riderFriend(Object data) {
		if (data instanceof Object[]) {
			Object[] o = (Object[]) data;
			if (o.length > 1 && o[1] instanceof HorseProp) {
				HorseProp hp = (HorseProp) o[1];
				Friend f = new Friend(hp.riderId);
				f.username = hp.name;
				return f;
			}
		}
		return null;
	}

	static String objectText(Object o) {
		if (o instanceof GamePack) {
			GamePack p = (GamePack) o;
			return itemText(p.item) + (p.amount > 1 ? "数量：" + p.amount : "");
		}
		if (o instanceof Item) {
			return itemText((Item) o);
		}
		if (o instanceof Skillmemo) {
			Skillmemo s = (Skillmemo) o;
			return s.name + NL + "等级：" + s.level + NL + "消耗内力：" + s.nl;
		}
		if (o instanceof ComposeItem) {
			ComposeItem c = (ComposeItem) o;
			StringBuffer b = new StringBuffer();
			b.append(c.compname).append(NL);
			if (c.pack != null) {
				for (int i = 1; i < c.pack.length; i++) {
					if (c.pack[i] != null && c.pack[i].item != null) {
						b.append(c.pack[i].item.name).append(" x").append(c.pack[i].amount).append(NL);
					}
				}
			}
			return b.toString();
		}
		if (o instanceof Object[]) {
			Object[] a = (Object[]) o;
			return a.length > 0 ? objectText(a[0]) : "";
		}
		return o == null ? "" : o.toString();
	}

	/** Text of the pet / horse-soul screens (247 248 280 299 286). */
	static String horseText(int type, GamePack p) {
		StringBuffer b = new StringBuffer();
		if (type == 280 || type == 299 || type == 286) {
			b.append("战马：").append(Horse.horse.tempname).append("  ").append(Horse.horse.level)
					.append("级").append(NL);
			b.append("强化：").append(Horse.horse.enhanceLevel).append("  加成：")
					.append(Horse.horse.Percentage).append("%").append(NL);
			for (int i = 0; i < Horse.horse.skillname.size(); i++) {
				b.append(Horse.horse.skillname.elementAt(i)).append(NL);
			}
		} else {
			b.append(horseName).append("  ");
			if (horseLv >= 0) {
				b.append(horseLv).append("级");
			}
			b.append(NL).append(horseSkill).append(NL).append("加成：").append(Percentage).append("%")
					.append(NL);
		}
		if (p != null && p.item != null) {
			Item it = p.item;
			b.append("兽魂：").append(it.name).append(NL);
			b.append("经验：").append(it.exp).append("/").append(it.nextExp).append(NL);
			b.append("力量+").append(UserInfo.liliang).append(" 根骨+").append(UserInfo.gengu).append(NL);
			b.append("体魄+").append(UserInfo.tipo).append(" 慧心+").append(UserInfo.huixin).append(NL);
			b.append("身法+").append(UserInfo.shenfa);
		}
		return b.toString();
	}
}
