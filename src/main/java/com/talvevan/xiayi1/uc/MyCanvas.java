/*
 * Runs the game screen. A loop thread, started from surfaceCreated, executes run: about every 90
 * ms it hands queued keys to the active Ui, advances the modal dialog, requests a repaint and
 * ticks skill cooldowns, while paint draws the screen that m_GameStates selects. Key and touch
 * callbacks only record input in static fields (m_Key, error_Key, Game_Key, and
 * pointX/pointY/pointState on error_ui, guildUi or GameUI.gameUi), which the loop and the paint
 * methods consume later. Login data, settings and hotkey layouts persist in one RecordStore
 * through fileSave and fileLoad, and initRms seeds that store with sixteen records on first use.
 * The size class SQ, set by initScreen on the first paint, decides resources, scale factors and
 * which in-scene HUD is drawn.
 */
package com.talvevan.xiayi1.uc;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.lcdui.Font;
import android.view.SurfaceHolder;
import javax.microedition.midlet.MIDlet;

/**
 * Game canvas whose paint steps run as state machines keyed on m_GameStates and m_GameFlag, one
 * step per call. Its state is static and shared, and a touch is consumed by setting
 * ui.pointState to 0, so only the first hit test to see it in a frame acts on it.
 */
//游戏主类
public class MyCanvas extends Canvas implements Runnable {
	final static int PRO_START = 1, PRO_LOOP = 2, PRO_END = 3;
	
	/**
	 * Values of m_GameStates that paint switches on: GAME_LOGO runs the loading steps in
	 * game_Logo, GAME_TITLE draws the menu Ui, GAME_SECEN runs game_Secen, and GAME_EXIT clears
	 * gameRun so that the loop in run ends. Any other value makes paint print the state number and
	 * queue an error dialog naming it.
	 */
	final static int GAME_LOGO = 0, // 厂商标志
			GAME_TITLE = 1, GAME_SECEN = 4, 
			GAME_EXIT = 14; // 游戏按键
	/**
	 * gg draws into FullScreenImage, the screen-sized back buffer that paintMap refreshes with
	 * BackBuffer_Update and then copies to the screen. g1 and g2 draw into the two strip images of
	 * memoryImage. Step 3 of game_Logo creates all of them once, and only while hasfull is set.
	 */
	static Graphics g1, g2, gg;
	static Image FullScreenImage;
	public static int menulen = 1;
	static boolean directLogin = false;
	static Image wtImage;
	/**
	 * Six strings stored in record 1 after the login fields. Its length also fixes how many
	 * strings make up each serverList entry in record 5, so changing it changes both record
	 * layouts and makes older stores unreadable.
	 */
	static String[] Urls = { "", "", "", "", "", "" };
	/**
	 * Address list handed to the HttpConnector that game_Logo step 1001 creates. Only entry 2 is
	 * persisted: fileSave(1) writes it and fileLoad(1) overwrites it with the stored value. When
	 * Tribe.isqq is set, the whole array is swapped for flashUrlQQ before the connector is built.
	 */
	public static String[] flashUrl = {
			"http://xy.game.example:8000/center/GameComm",
			"http://xy.mirror.example:8000/center/GameComm",
			"http://203.0.113.10:8000/center/GameComm" };
	static final String[] flashUrlQQ = {
			"http://tx.game.example:8000/center/GameComm",
			"http://tx.mirror.example:8000/center/GameComm",
			"http://203.0.113.11:8000/center/GameComm" };
	static {
		// The setting xiayi.center points the login channel at another server (a stand-in).
		String center = System.getProperty("xiayi.center");
		// When xiayi.center is set, all three entries become that one value. This runs once when
		// the class loads, before any record is read, so a later fileLoad(1) still replaces entry
		// 2 with whatever record 1 holds.
		if (center != null) {
			flashUrl = new String[] { center, center, center };
		}
	}
	/** The setting xiayi.update points the update download (closeurl) at another file. */
	static final String updateUrl = System.getProperty("xiayi.update");
	/**
	 * Sprite that marks the last touch. pointerPressed moves it to the touch point and queues
	 * action 111 in its roleVector, and paint draws it after everything else so it sits on top.
	 * initDate creates it during the first paint, so it is null before then.
	 */
	public static UserStep frameUs;
	static boolean isenter = false;
	/**
	 * Last key code after keyPressed has remapped it. While waitStart is set, run reads it only to
	 * see whether -7 was pressed, which cancels the wait, and then discards it.
	 */
	public static int m_Key;

	/**
	 * Thread running run(); surfaceCreated starts it only while this is still null.
	 */
	Thread loopThread;
	/**
	 * Frame counter for the splash in game_Logo step 1. A byte is enough because the longest
	 * splash ends after 51 frames.
	 */
	byte paintTime = 0;
	/**
	 * Key meant for the open dialog, set by keyPressed or by the dialog's on-screen labels in
	 * paint. run passes it to initGameError and then resets it to 0, so each key acts once.
	 */
	static int error_Key;
	static Ui optionUi;
	static boolean showSelected = false;

	/**
	 * True while a dialog from messageVector or battleHortation is on screen. The key and touch
	 * handlers check it to send input to error_Key and error_ui instead of the game Ui, and paint
	 * draws the dialog only while it is set.
	 */
	static boolean initGameErrorMessage = false;

	/**
	 * Line height used by drawSingleChat to size and place the one- or two-line chat strip, and by
	 * game_Secen for the height of the chat cut box.
	 */
	public static int FONT_HEIGHT;
	static ShowMessage attionSystemMessage;
	// 自动强化相关状态
	static byte autoqh;
	/**
	 * autoqh, autoqhtime, isautoqh and isautoreturn are set together when a cmd 305 dialog is
	 * confirmed in initGameError, where autoqh takes the message id. They are cleared together
	 * when such a dialog is closed.
	 */
	static int autoqhtime;
	static int exittype;
	static final int guildCount = 20;
	/**
	 * Set on every pointerPressed call.
	 */
	static boolean haspointer;
	/**
	 * Index of the bottom-bar hotkey last pressed or dragged over. menuStartEndIndex receives it
	 * to choose the visible range of slots, and a release sends KEY_NUM1 plus this index, so slot
	 * 2 sends KEY_NUM3.
	 */
	static int hotkeyIndex;
	static Image[] hwImage;
	static boolean isDrag;
	static boolean isautoqh;
	static boolean isautoreturn;
	static boolean isend;
	static boolean isupdate;
	/**
	 * On-screen keypad mode. 0 draws none and reserves no height; 1 draws an L key, a 3x4 number
	 * pad and an R key; 2 draws a 5x4 pad with arrow keys. Any nonzero value makes the HUD reserve
	 * keydh pixels at the bottom.
	 */
	static int keyType;
	static Image logoImage;
	static Image[] memoryImage;
	static boolean notFlash;
	/**
	 * Device class number. initScreen sets 5 for a 176-pixel-wide screen and 14 for a 240-pixel
	 * one. Values 3 and 12 make game_Logo preload every skill image and make paint force a garbage
	 * collection each frame. Values 4 and 15 clear hasfull, and the number also appears in
	 * Tribe.Vn.
	 */
	static int phoneType;
	static Image[] qqImage;
	static final String rmsName = "XYOL2012_13";
	/**
	 * Map of the current scene. initDate creates it and reads its collision data; run and paintMap
	 * read its monsters and id.
	 */
	public static GameMap secenMap;
	/**
	 * One-line notice box across the top, used for short red warnings such as a wrong verification
	 * code or a status that blocks walking.
	 */
	static ShowMessage showChatMessage;
	/**
	 * Centred box used for type 0 messages, types above 100 and pickup prompts. paint resizes it
	 * every frame.
	 */
	static ShowMessage showErrorMessage;
	static boolean sjwarend;
	/**
	 * Resource folder chosen by initScreen from SQ: resl/, resm/ or resh/.
	 */
	public static String resPath = "";
	/**
	 * Scale factors, all 1 until initScreen raises them. SQ 2 sets pic_mul and public_mul to 2; SQ
	 * 3 sets pic_mul to 3 and the other three to 2. HUD sizes are multiplied by them, so a 22 *
	 * pic_mul bar is 66 pixels on SQ 3.
	 */
	public static int pic_mul = 1;
	public static int map_mul = 1;
	public static int action_mul = 1;
	public static int public_mul = 1;
	/**
	 * Icon size in pixels, set by initScreen to pic_mul times Configure.ICON.
	 */
	public static int iconwh = 15;
	static boolean getPhone = true;
	static boolean ishasFlyItem = false;
	static String[] temUrls = new String[6];
	public static boolean popUp = true;
	public static Vector vieMenuList = new Vector();
	public static byte goldMenuType = 0;
	/**
	 * Set once fileLoad has read any hotkey record from 7 to 15.
	 */
	public static boolean isgetRMS = false;
	public static String operation = "";
	public static String phone = "";
	static boolean isDownjoyes = false;
	static boolean is9game = false;
	static boolean isUcweb = false;
	static String wapcode = "http://wap.game.example";
	/**
	 * Saved as one byte in record 1. A cmd -200 dialog sets it to 2 when it is dismissed, and to
	 * the chosen option plus one when an option is picked, so option 1 also gives 2.
	 */
	static int wapType = 0;
	static String help_cz = "请登陆后再察看充值帮助";
	/**
	 * Mail to act on when a cmd 51 confirmation is accepted; initGameError calls dealMail on it
	 * and then clears the field.
	 */
	static ItemMail delitemmail = null;
	/**
	 * Saved server entries, each a String array of length Urls.length. fileLoad(5) empties the
	 * vector and refills it from record 5, and initRms writes its current contents as the default
	 * record 5.
	 */
	static Vector serverList = new Vector();
	static Vector lineList = new Vector();
	static Vector roleList = new Vector();
	static long mapStructId = 0L;
	static long mapStructIdh = 0L;
	static UserStep leaderUs = null;
	/**
	 * Eleven option toggles saved in record 2 behind a length byte. Index 3 shows the small map in
	 * drawUI and index 4 enables weather in paintMap. game_Secen packs eight of them into the byte
	 * sent with request 100. initRms seeds the same pattern: all true except index 4.
	 */
	static boolean[] setSystem = { true, true, true, true, false, true, true,
			true, true, true, true };
	static Manage manage = new Manage();
	static int startIndex = 0;
	static int nextIndex = 0;
	static int guildIndex = 0;
	static short secenId = 0;
	static int sjwarJoinID = -1;
	static int sjwarType = -1;
	static int sjwarRed = 0;
	static int sjwarBlue = 0;
	static int RedScore = 0;
	static int BlueScore = 0;
	static int sjwartime = 0;
	/**
	 * paintMap shows the red/blue score panel only on the map whose id equals this value.
	 */
	static int sjwarMapID = 12119;
	static Vector sjwarlist = new Vector();
	static Vector autoMenuList = new Vector();
	/**
	 * Queue of dialogs. Only the first element is shown and handled by initGameError, and the
	 * others wait their turn. messageVectorADD and attionVectorADD skip a message that
	 * Message.equals reports as already queued.
	 */
	static Vector messageVector = new Vector();
	/**
	 * Queue of item pickup prompts, shown only while messageVector is empty. initGameError asks
	 * about each item in turn and drops a prompt older than 25 seconds.
	 */
	static Vector battleHortation = new Vector();
	/**
	 * Team members as UserInfo entries. The HUD lists every member except the player and draws the
	 * leader badge for element 0; paintMap walks the members so that followers trail the leader.
	 */
	static Vector teamMember = new Vector(4);
	static boolean isClosed = false;
	static Vector taskAwoke = new Vector(16);
	/**
	 * flashId receives the player's own id when the scene starts, in game_Secen step 1.
	 */
	static Cache flashId = new Cache(63);
	static Cache flashIdhorse = new Cache(63);
	/**
	 * 游戏运行状态值
	 */
	static int m_GameStates = 0;
	/**
	 * 游戏状态标识位，控制游戏运行中的标识符
	 */
	static int m_GameFlag = 1;
	/**
	 * Location of the update download. initScreen sets it to its default, or to updateUrl when
	 * that property is present.
	 */
	public static String closeurl = "";
	/**
	 * Set together with a false gameRun by a -17 or -13 dialog. After run's loop ends, this flag
	 * makes it start the update instead of destroying the MIDlet.
	 */
	public static boolean colseUpdate = false;
	static MyForm fm = null;
	static Mytext mytext = null;
	/**
	 * Condition of run's loop. It is cleared by GAME_EXIT and by dialogs with command -100, -17 or
	 * -13.
	 */
	public static boolean gameRun = true;
	/**
	 * Incremented on every paint. Blinking HUD elements test menuTime % 6 > 3, which holds only
	 * for 4 and 5, so a blinking icon shows on two of every six frames.
	 */
	static long menuTime = 0L;
	/**
	 * Counts paints while GameFunction.caiji is set. paintMap draws a bar caijimenuTime * 60 / 40
	 * pixels wide and ends gathering at 40, so at 20 the bar is 30 pixels.
	 */
	static long caijimenuTime = 0L;
	/**
	 * Incremented once per loop pass. paintMap takes weatherTime / 3000 % 3: phase 2 rains, phase
	 * 0 snows and phase 1 is clear. Passes take at least 90 ms, so each phase lasts at least 270
	 * seconds, and the run starts in the snow phase.
	 */
	static long weatherTime = 0L;
	/**
	 * Digits typed into a verification or code dialog. initGameError caps the entry at 8
	 * characters and clears it after a successful submit.
	 */
	static String inputNum = "";
	/**
	 * Ui for the window frame that paint draws behind full-screen notices.
	 */
	public static Ui winUi = new Ui();
	static String ts = "";
	public static int currentID = -1;
	/**
	 * Set by hideNotify while the scene is running, and cleared by paintMap. While it is set, run
	 * advances the player's path and the monsters on its own, the same work paintMap does when
	 * isAll is false.
	 */
	static boolean pause = false;
	/**
	 * Tells paintMap to rebuild layer 1 with dealLayer1. It is set on scene entry, when the screen
	 * scrolls and while the player follows a path, and paintMap clears it after each rebuild.
	 */
	static boolean flashMap = true;
	/**
	 * Height reserved at the bottom for the on-screen keypad: 160 pixels, or 100 when the screen
	 * is under 480 high, and 0 when keyType is 0. The HUD methods recompute it every frame and
	 * lift the bar, buttons and chat boxes by it.
	 */
	static int keydh = 0;
	/**
	 * Cooldown pairs {current, total}. run passes the elapsed milliseconds to publicCoolSkill for
	 * each pair, and the fill methods draw a sector only while current is below total, printing
	 * current / 1000. Because these start with equal values, nothing is drawn for them at first.
	 */
	static int[] shunfaCoolTime = { 2000, 2000 };
	static int[] pileRedCoolTime = { 6000, 6000 };
	static int[] pileBlueCoolTime = { 6000, 6000 };
	/**
	 * Whether the right-hand quick-key column is drawn; the skillk[7] button near the top right
	 * toggles it.
	 */
	static boolean isshow = true;
	/**
	 * Trail of the leader's last 13 positions, newest in slot 0 and -1 where nothing has been
	 * recorded yet. paintMap shifts the trail when leaderUs moves and sends each follower to a
	 * later slot, so a follower walks to where the leader stood a few moves earlier.
	 */
	static int[] followX = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
	static int[] followY = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
	/**
	 * Touch state used while the rocker layout is active, that is outside SQ 1 on the main game Ui
	 * (type 0). drawGuidanceKey reads it and forwards touches outside the rocker to GameUI.gameUi.
	 */
	public static Ui guildUi = new Ui();
	/**
	 * drawUser index of the character last selected by a press in paintMan.
	 */
	static int selectIndex = -1;
	/**
	 * True until the first paint, which calls initScreen() and clears the flag, so screen setup
	 * runs once, on the painting thread.
	 */
	static boolean initScreen = true;
	/**
	 * Weather effect object, sized to the screen in initScreen and run by paintMap.
	 */
	static Snow snow = null;
	/**
	 * When false, paintMap draws map layer 0 directly instead of through FullScreenImage, and
	 * game_Logo never creates the back buffer. initScreen clears it for phoneType 4 and 15.
	 */
	static boolean hasfull = true;

	/**
	 * Builds the canvas for the given Tribe and switches it to full-screen mode. Everything that
	 * depends on the screen size waits for the first paint.
	 */
	MyCanvas(Tribe tribe) {
		super(tribe);

		setFullScreenMode(true);

	}

	/**
	 * Remaps device-specific key codes onto the codes the game uses, then routes the key. While a
	 * dialog is open it goes to error_Key; otherwise it goes to Game_Key, and also to UserInfo.key
	 * (the held movement key) when the main game Ui is active and no dialog is queued. The loop in
	 * run consumes these fields later; only the -5 dialog branch acts right away.
	 */
	public void keyPressed(int keyCode) {
		// 将部分机型的按键码映射为软键/确认键
		switch (keyCode) {
		case 22:
		case -22:
			keyCode = -7;

			break;
		case 21:
		case -21:
			keyCode = -6;
			break;
		case 20:
		case -20:
			keyCode = -5;
			break;
		}
		// 将全键盘字母键映射为数字键
		switch (keyCode) {
		case 114:
			keyCode = Canvas.KEY_NUM1;
			break;
		case 116:
			keyCode = Canvas.KEY_NUM2;
			break;
		case 121:
			keyCode = Canvas.KEY_NUM3;
			break;
		case 102:
			keyCode = Canvas.KEY_NUM4;
			break;
		case 103:
			keyCode = Canvas.KEY_NUM5;
			break;
		case 104:
			keyCode = Canvas.KEY_NUM6;
			break;
		case 118:
			keyCode = Canvas.KEY_NUM7;
			break;
		case 98:
			keyCode = Canvas.KEY_NUM8;
			break;
		case 110:
			keyCode = Canvas.KEY_NUM9;
			break;
		case 109:
			keyCode = Canvas.KEY_NUM0;
			break;
		case 106:
			keyCode = Canvas.KEY_POUND;
			break;
		case 117:
			keyCode = Canvas.KEY_STAR;
			break;
		}
		// m_Key always receives the remapped code, even while a dialog is open.
		m_Key = keyCode;
		// While a dialog is up, * and # become the left and right soft keys, -6 and -7.
		if (initGameErrorMessage) {
			if (keyCode == Canvas.KEY_STAR)
				error_Key = -6;
			else if (keyCode == Canvas.KEY_POUND)
				error_Key = -7;
			else if (keyCode == -5) {
				// On -5 the dialog's own box handles the key through UiManage.eventMessage instead
				// of error_Key. Pickup prompts, type 0 messages and types above 100 go to
				// showErrorMessage; all other types go to attionSystemMessage. This matches the
				// box that paint draws for each type.
				if (!battleHortation_Message) {
					byte type = ((Message) messageVector.firstElement()).type;
					if (type == 0 || type > 100) {
						UiManage.eventMessage(showErrorMessage);
					} else {
						UiManage.eventMessage(attionSystemMessage);
					}
				} else
					UiManage.eventMessage(showErrorMessage);
			} else {
				error_Key = keyCode;
			}
		} else {
			// Game_Key is handed to the active Ui by keyEvents on the next loop pass.
			Game_Key = keyCode;
			// Only the main game screen (Ui type 0) with an empty dialog queue turns a key into
			// the held movement key; keyReleased clears it again.
			if (GameUI.gameUi != null && GameUI.gameUi.type == 0
					&& messageVector.isEmpty()) {
				UserInfo.key = m_Key;
			}
		}
	}

	/**
	 * A held key repeats as a new press, so Game_Key fires again on each repeat.
	 */
	public void keyRepeated(int keyCode) {
		keyPressed(keyCode);
	}

	/**
	 * Only the movement key is cleared here. Game_Key and error_Key are single-shot values that
	 * the loop clears after use.
	 */
	public void keyReleased(int keyCode) {
		UserInfo.key = 0;
	}

	// 与上次按下位置相差不超过10像素时不算拖动
	boolean isnotDragged(Ui ui, int x, int y) {
		int dx = Math.abs(x - ui.lastX);
		int dy = Math.abs(y - ui.lastY);

		// For example, a press at (100,100) followed by a move to (108,95) gives dx 8 and dy 5,
		// which is not a drag; a move to (112,100) gives dx 12 and counts as one.
		if (dx > 10 || dy > 10) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Position of the rocker knob drawn by drawGuidanceKey. It snaps back to the rocker centre on
	 * release, when a press lands outside the circle, and when initGameError opens a dialog.
	 */
	static float SmallRockerCircleX, SmallRockerCircleY;
	static boolean drag = false;

	/**
	 * Turns a move into pointState 3 on the same Ui that pointerPressed picked, using the same
	 * routing test. Moves within 10 pixels of the press point are dropped. lastX and lastY are not
	 * updated here, so the threshold is always measured from the press, not from the previous
	 * move.
	 */
	public void pointerDragged(int x, int y) {// 拖动

		if (initGameErrorMessage) {
			if (isnotDragged(error_ui, x, y))
				return;
			error_ui.pointX = x;
			error_ui.pointY = y;
			error_ui.pointState = 3;
		} else {
			// Same three-way routing as pointerPressed and pointerReleased: the dialog first, then
			// the rocker's guildUi on the main game Ui outside SQ 1, else the current Ui.
			if (SQ != 1 && GameUI.gameUi != null
					&& GameUI.gameUi.type == 0) {
				if (isnotDragged(guildUi, x, y))
					return;
				guildUi.pointX = x;
				guildUi.pointY = y;
				guildUi.pointState = 3;
			} else {
				if (GameUI.gameUi == null)
					return;
				if (isnotDragged(GameUI.gameUi, x, y))
					return;
				GameUI.gameUi.pointX = x;
				GameUI.gameUi.pointY = y;
				GameUI.gameUi.pointState = 3;
			}
		}

		drag = true;
	}



	/**
	 * Records a press as pointState 1 on error_ui, guildUi or the current Ui, and sets lastX and
	 * lastY, the anchor that pointerDragged measures from. It then places the tap marker; when
	 * there is no dialog, no rocker and no current Ui, the method returns before that. Hit tests
	 * in the paint methods act on the state and set it back to 0 to claim the touch.
	 */
	public void pointerPressed(int x, int y) {

		haspointer = true;

		if (initGameErrorMessage) {

			error_ui.pointX = x;
			error_ui.pointY = y;
			error_ui.lastX = x;
			error_ui.lastY = y;
			error_ui.pointState = 1;

		} else {
			if (SQ != 1 && GameUI.gameUi != null
					&& GameUI.gameUi.type == 0) {

				guildUi.pointX = x;
				guildUi.pointY = y;
				guildUi.lastX = x;
				guildUi.lastY = y;
				guildUi.pointState = 1;
			} else {
				if (GameUI.gameUi == null)
					return;

				GameUI.gameUi.pointX = x;
				GameUI.gameUi.pointY = y;
				GameUI.gameUi.lastX = x;
				GameUI.gameUi.lastY = y;
				GameUI.gameUi.pointState = 1;
			}

		}

		// 在触点处放入点击动作，队列只保留最新一项
		frameUs.x = x;
		frameUs.y = y;
		// Queues action 111 on the marker, the same action id that initDate gives frameUs.
		frameUs.roleVector.addElement(new byte[] { 111, 0, 0, 0 });

		// Keeps only the newest queued action by dropping from the front until one is left, so
		// quick taps do not pile up marker animations.
		if (frameUs.roleVector.size() >= 2) {
			while (frameUs.roleVector.size() >= 2) {
				frameUs.roleVector.removeElementAt(0);
			}
		}

	}

	/**
	 * Records a release as pointState 2 on the same target as the press; most on-screen buttons
	 * act on state 2 and then reset it to 0. With no dialog and no current Ui, the release is
	 * dropped.
	 */
	public void pointerReleased(int x, int y) {


		if (initGameErrorMessage) {
			error_ui.pointX = x;
			error_ui.pointY = y;
			error_ui.lastX = x;
			error_ui.lastY = y;
			error_ui.pointState = 2;
		} else {
			if (SQ != 1 && GameUI.gameUi != null
					&& GameUI.gameUi.type == 0) {

				guildUi.pointX = x;
				guildUi.pointY = y;
				guildUi.lastX = x;
				guildUi.lastY = y;
				guildUi.pointState = 2;
			} else if (GameUI.gameUi != null) {

				GameUI.gameUi.pointX = x;
				GameUI.gameUi.pointY = y;
				GameUI.gameUi.lastX = x;
				GameUI.gameUi.lastY = y;
				GameUI.gameUi.pointState = 2;
			}
		}
	}

	/**
	 * Wraps data in a fresh Manage and sends it through httpConnector.asyncRequest under the
	 * command number url. While httpConnector is null the call does nothing and the request is
	 * lost.
	 */
	public static void request(Object data, int url) {
		Manage operation = new Manage();

		operation.object = data;

		if (httpConnector != null)
			httpConnector.asyncRequest(operation, url);
	}

	/**
	 * Same wrapping as request, but the operation goes to the connector's queueRequest. game_Secen
	 * sends its burst of start-up requests this way.
	 */
	public static void queueRequest(Object data, int url) {
		Manage operation = new Manage();
		operation.object = data;

		if (httpConnector != null)
			httpConnector.queueRequest(operation, url);
	}

	/**
	 * Connection objects. request and queueRequest go through httpConnector, and initGameError
	 * also calls it directly for cmd 24 and for pickup results.
	 */
	static Connector httpCon, httpConnector;
	public static boolean guildkeypressed1;

	/**
	 * Touch state for dialogs. The pointer callbacks write here while initGameErrorMessage is set,
	 * and paint hit-tests the dialog's labels against it.
	 */
	public static Ui error_ui = new Ui();

	/**
	 * Draws one frame: first-frame setup, a black clear, the screen for m_GameStates, then on top
	 * the open dialog, chat faces, the wait animation and the tap marker. Exceptions in the main
	 * part are printed and the rest of the frame is still drawn.
	 */
	public void paint(Graphics g) {
		// Screen setup reads the canvas size, so it runs on the first paint instead of in the
		// constructor.
		if (initScreen){
			initScreen=false;
			initScreen();
		}

		try {


			// Both counters advance once per frame; caijimenuTime advances only while gathering,
			// and paintMap turns it into the gathering bar.
			if (GameFunction.caiji)
				caijimenuTime++;
			menuTime++;
			// The whole screen is cleared to black before any state draws.
			g.setColor(0);
			g.fillRect(0, 0, GameFunction.SW, GameFunction.SH);
			g.setFont(GameFunction.m_Font);
			switch (m_GameStates) {
			case GAME_LOGO:

				game_Logo(g);

				break;
			case GAME_TITLE:
				UiPaint.drawmenu(g);
				break;
			case GAME_SECEN:
				game_Secen(g);
				break;
			// Only clears gameRun. run sees this on its next pass, saves record 4 and shuts down.
			case GAME_EXIT:
				gameRun = false;
				break;
			// An unknown state prints its number and queues a type -1 dialog naming it. An equal
			// message already in the queue is not added twice.
			default:
				g.setColor(0xffffff);
				g.drawString("gamestates:" + m_GameStates, 20, 20, 0);
				messageVectorADD(-11, 1, "m_GameStates default:"
						+ m_GameStates, -1);
				break;
			}

			// Dialog overlay. It is drawn only when initGameErrorMessage is set, which
			// initGameError does one loop pass after a message is queued.
			if ((!messageVector.isEmpty() || !battleHortation.isEmpty())
					&& initGameErrorMessage) {
				// Pickup prompts keep type 0, so they always use the centred box below.
				int type = 0;

				if (!battleHortation_Message) {
					type = ((Message) messageVector.firstElement()).type;
				}
				// Any nonzero type up to 100 gets the full-screen notice, with a title picked by
				// type (1, 3, 4 and 5 have their own, the rest share one) and two bottom labels.
				// Type 0 and types above 100 use the centred box.
				if (type != 0 && type <= 100) {
					UiPaint.draw_window_title(g, winUi, 0, 0, GameFunction.SW,
							GameFunction.SH, true);
					attionSystemMessage.paint(g, false);
					String s = type == 1 ? "版本提示"
							: type == 3 ? "充值帮助"
									: type == 4 ? "温馨提醒"
											: type == 5 ? "注册协议" : "官方公告";
					GameFunction.drawString(g, s, GameFunction.SW / 2,
							(GameFunction.word_H - GameFunction.fontHeight) / 2
									+ 9, Graphics.HCENTER | Graphics.TOP,
							0xffff00);

					// Label baseline: 9 pixels above the bottom, with the text centred in a bar
					// word_H pixels tall.
					int yloc = GameFunction.SH - 9 - GameFunction.word_H
							+ (GameFunction.word_H - GameFunction.fontHeight)
							/ 2;
					// Type 5 shows fixed accept and reject labels; other types take their left and
					// right labels from error_ui.windowString[1] and [2].
					if (type == 5) {
						GameFunction.drawString(g, "接受", 15, yloc,
								0, 0xffff00);
					} else {
						GameFunction.drawString(g, error_ui.windowString[1],
								15, yloc, 0, 0xffff00);
					}
					int xloc = GameFunction.SW - 15;
					if (type == 5) {
						GameFunction.drawString(g, "拒绝", xloc, yloc,
								Graphics.RIGHT | Graphics.TOP, 0xffff00);
					} else {
						GameFunction.drawString(g, error_ui.windowString[2],
								xloc, yloc, Graphics.RIGHT | Graphics.TOP,
								0xffff00);
					}

					// 左右两个按钮的点击区域
					yloc = GameFunction.SH - 9 - GameFunction.word_H;
					// Tap zones for the two labels. On release, the left third of the bottom bar
					// sends -6 and the right third -7; on a 480-pixel-wide screen that is x 0 to
					// 160 and x 320 to 480, and the middle third does nothing.
					if (GameFunction.Contain(error_ui.pointX, error_ui.pointY,
							1, 1, 0, yloc, GameFunction.SW / 3,
							GameFunction.word_H)) {
						if (error_ui.pointState == 2) {
							error_ui.pointState = 0;
							error_Key = -6;
						}
					} else if (GameFunction.Contain(error_ui.pointX,
							error_ui.pointY, 1, 1, GameFunction.SW * 2 / 3,
							yloc, GameFunction.SW / 3, GameFunction.word_H)) {
						if (error_ui.pointState == 2) {
							error_ui.pointState = 0;
							error_Key = -7;
						}
					}

				} else {
					// The centred box is recomputed every frame at three quarters of the screen,
					// nudged 5 pixels right: on 480x800 it starts at (65,100) and measures 360 by
					// 600. Resizing every frame also undoes the y change made below for short
					// text.
					showErrorMessage.resize((GameFunction.SW - GameFunction.SW
							* 3 / 4) / 2 + 5, (GameFunction.SH - GameFunction.SH
							* 3 / 4) / 2, GameFunction.SW * 3 / 4,
							GameFunction.SH * 3 / 4);

					int x = showErrorMessage.x;
					int y = showErrorMessage.y;
					int w = showErrorMessage.w;
					int h = showErrorMessage.h;

					// pageSize is the number of lines that fit the full box.
					int pageSize = showErrorMessage.h
							/ showErrorMessage.FONT_HEIGHT;
					// 内容不足一页时按内容高度垂直居中
					int yloc;
					// Text shorter than a page shrinks the box to its lines and centres it 20
					// pixels above the middle, clamped to the top. For example, 5 lines of 24
					// pixels on an 800-pixel-high screen give h 120 and y (800 - 120) / 2 - 20 =
					// 320.
					if (showErrorMessage.messageVector.size() < pageSize) {
						h = showErrorMessage.FONT_HEIGHT
								* showErrorMessage.messageVector.size();
						showErrorMessage.y = yloc = (GameFunction.SH - h) / 2 - 20;
						if (showErrorMessage.y < 0) {
							yloc = 0;
							showErrorMessage.y = 0;
						}
					} else {
						yloc = y;
					}
					// The frame is sized in whole rows, h / FONT_HEIGHT rounded up, so 130 pixels
					// of 24-pixel rows take 6 rows.
					UiPaint.drawMenuBack(
							g,
							GameUI.skImage[GameUI.colorType << 1],
							showErrorMessage.x - 4,
							yloc - 7,
							showErrorMessage.w + 12,
							h
									/ showErrorMessage.FONT_HEIGHT
									+ (h
											% showErrorMessage.FONT_HEIGHT == 0 ? 0
											: 1), showErrorMessage.FONT_HEIGHT,
							0);
					// The box reads its touch state from error_ui, the Ui the pointer callbacks
					// fill while a dialog is open.
					showErrorMessage.ui = error_ui;
					showErrorMessage.paint(g, false);
					// A release outside the box works like pressing -7 for queued messages; pickup
					// prompts ignore such taps.
					if (!GameFunction.Contain(error_ui.pointX, error_ui.pointY,
							1, 1, x, yloc, w, h)) {
						if (!battleHortation_Message) {
							if (error_ui.pointState == 2) {
								error_ui.pointState = 0;
								error_Key = -7;
							}

						}
					}

				}

			}
			// Chat faces are drawn after the dialog, inside the same try block.
			showChatMessage.faceAutoPaint(g);
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		// While waitStart is set, a loading animation plays near the top right; run clears the
		// flag when -7 is pressed.
		if (waitStart) {
			drawWait(g, GameFunction.SW - 25, action_mul * 20);
		}
		// The tap marker is drawn last, over any dialog, at the point pointerPressed stored.
		UserManage.drawAction(g, frameUs, frameUs.x, frameUs.y, 0, 0,
				frameUs.roleVector, (byte) 2, false);

		// phoneType 3 and 12 request a garbage collection after every frame.
		if (phoneType == 3 || phoneType == 12) {
			Runtime.getRuntime().gc();
		}

	}

	/**
	 * Shows the wait animation and makes run and keyEvents discard input until -7 is pressed.
	 */
	static boolean waitStart = false;

	/**
	 * Plays the GameSkill.loading animation through ActionPaint.paintElse at the given point.
	 */
	private void drawWait(Graphics g, int x, int y) {
		ActionPaint.paintElse(g, 4, 8, -1, -1, -1, GameSkill.loading, null, x,
				y, 0, 0, true, (byte) 1);
	}

	/**
	 * Screen size class from setSQ: 1 small, 2 medium, 3 large. It picks the resource folder and
	 * scale factors, which HUD variant paintMap draws, whether the rocker and task guide appear,
	 * and whether hotkey records carry the right-hand column. A record saved under one class
	 * therefore has the expected layout only under that same class.
	 */
	public static int SQ=0;















	/**
	 * Loading screen: the logo, two text lines and a 124-pixel bar at the bottom. per is a
	 * percentage, and each 5 percent adds one 6-pixel block, so 50 gives 10 blocks (60 pixels) and
	 * 100 gives 20 blocks that end just inside the right border.
	 */
	private void drawLoad(Graphics g, int per) {
		final short x = (short) ((GameFunction.SW - 122) / 2);
		final short y = (short) (GameFunction.SH - 15);
		g.setColor(0x000000);
		g.fillRect(0, 0, GameFunction.SW, GameFunction.SH);
		if (logoImage != null)
			g.drawImage(logoImage, GameFunction.SW / 2, GameFunction.SH / 2 - 70, Graphics.TOP
					| Graphics.HCENTER);
		g.setColor(0xf39700);
		g.drawString("刀光剑影行江湖", GameFunction.SW / 2, y - 5 - GameFunction.fontHeight,
				Graphics.BOTTOM | Graphics.HCENTER);
		g.drawString("侠骨柔情真豪杰", GameFunction.SW / 2, y - 5, Graphics.BOTTOM
				| Graphics.HCENTER);
		g.setColor(0x5a3502);
		g.fillRect(x, y, 124, 1);
		g.fillRect(x, y + 6, 124, 1);
		g.fillRect(x, y, 1, 7);
		g.fillRect(x + 124 - 1, y, 1, 7);
		g.setColor(0xf39700);
		// count uses integer division, so per 45 gives 900 / 100 = 9 blocks.
		final byte count = (byte) (per * 20 / 100);
		for (byte i = 0; i < count; i++) {
			g.fillRect(x + 2 + i * 6, y + 2, 6, 3);
			g.setColor(0xf39700);
		}
	}

	/**
	 * Advances start-up by one step per paint, so the progress bar is redrawn between loads. Step
	 * 1 shows an optional splash, 100 loads the skin images, 1000 to 1010 load records, graphics
	 * and map cells and start the connection, and 3 builds the back buffer and opens the title
	 * menu (state GAME_TITLE, Ui 186). Each case sets the next m_GameFlag before it returns.
	 */
	private void game_Logo(Graphics g) throws Exception {
		switch (m_GameFlag) {
		case 1:
			// The Tribe.isqq splash stays for 26 paints (paintTime reaches 26) and the Tribe.isHW
			// splash for 51, the latter alternating two images; with neither flag set the splash
			// is skipped.
			if (Tribe.isqq) {
				if (GameFunction.SH > 208) {
					g.setColor(0xff9000);
					g.fillRect(0, 0, GameFunction.SW, GameFunction.SH);
				}
				g.drawImage(qqImage[0], GameFunction.SW / 2, GameFunction.SH / 2,
						Graphics.HCENTER | Graphics.VCENTER);
				this.paintTime++;
				if (paintTime > 25) {
					m_GameFlag = 100;
				}
			} else if (Tribe.isHW) {
				g.setColor(0xffa214);
				g.fillRect(0, 0, GameFunction.SW, GameFunction.SH);
				Image huaweiImage = hwImage[0];
				// paintTime % 12 > 5 selects the second image for 6 of every 12 frames.
				if (paintTime % 12 > 5)
					huaweiImage = hwImage[1];
				g.drawImage(huaweiImage, GameFunction.SW / 2, GameFunction.SH / 2, Graphics.HCENTER
						| Graphics.VCENTER);
				this.paintTime++;
				if (paintTime > 50) {
					m_GameFlag = 100;
				}
			} else {
				m_GameFlag = 100;
			}
			break;
		case 100:
			// paint's dialog frame indexes GameUI.skImage[colorType << 1]; this step fills all ten
			// entries before the later steps.
			GameUI.skImage = new Image[10];
			for (int i = 0; i < GameUI.skImage.length; i++) {
				GameUI.skImage[i] = GameFunction.getPngData("/sk" + i + ".h");
			}
			g.setColor(0x000000);
			g.fillRect(0, 0, GameFunction.SW, GameFunction.SH);
			g.drawImage(logoImage, GameFunction.SW / 2, GameFunction.SH / 2 - 50, Graphics.TOP
					| Graphics.HCENTER);
			m_GameFlag = 1000;
			break;
		case 1000:
			// Restores login (1), settings (2), the user id (6), hotkey record 14 and auto attack
			// (4). The first fileLoad also seeds an empty store through initRms.
			fileLoad(1);
			fileLoad(2);
			fileLoad(6);
			fileLoad(14);
			fileLoad(4);
			NeedActionData.getNAD("/gb/", 0, NeedActionData.needADman);
			GameFunction.getImage(0, ActionPaint.manImages, "/gb/");
			MyForm.face = GameFunction.getPngData("/face.h");
			m_GameFlag = 1001;
			break;
		case 1001:
			// With Tribe.isqq the address list is replaced, and the login name and password come
			// from Tribe, overriding what record 1 held.
			if (Tribe.isqq) {
				MyCanvas.flashUrl = flashUrlQQ;
				UserInfo.loginName = Tribe.getUid();
				UserInfo.passWord = Tribe.getSid();
				GameUI.loginName = UserInfo.loginName;
				GameUI.password = UserInfo.passWord;
			}
			// Starts the first request, command 2048, on a new HttpConnector built over the
			// current flashUrl.
			new HttpConnector(manage, flashUrl).asyncRequest(manage, 2048);
			// This step runs on the painting thread, so the 200 ms sleep holds up this frame.
			Thread.yield();
			Thread.sleep(200);
			m_GameFlag = 1002;
			break;
		case 1002:
			NeedActionData.getNAD("/gb/", 2, NeedActionData.needADman);
			GameFunction.getImage(2, ActionPaint.manImages, "/gb/");
			m_GameFlag = 1003;
			break;
		case 1003:
			NeedActionData.getNAD("/gb/", 3, NeedActionData.needADman);
			GameFunction.getImage(3, ActionPaint.manImages, "/gb/");
			m_GameFlag = 1004;
			break;
		case 1004:
			GameFunction.getImage(20, ActionPaint.manImages, "/gb/");
			GameFunction.getImage(21, ActionPaint.manImages, "/gb/");
			// phoneType 3 and 12 preload all 26 skill images, man images 5 to 13 and the blocks
			// 30-34, 40-44, 50-54 and 60-64 (i * 10 + 30 + j). Other devices call getNd twice and
			// load just two skill images here.
			if (MyCanvas.phoneType != 3 && MyCanvas.phoneType != 12) {
				UserManage.getNd((byte) 4, (byte) 1);
				UserManage.getNd((byte) 4, (byte) 8);
				GameFunction.getImage(1, ActionPaint.skillImages, "/sk/");
				GameFunction.getImage(23, ActionPaint.skillImages, "/sk/");
			} else {
				for (int i = 0; i < 26; i++) {
					GameFunction.getImage(i + 1, ActionPaint.skillImages,
							"/sk/");
				}
				for (int i = 5; i < 14; i++) {
					GameFunction.getImage(i, ActionPaint.manImages, "/gb/");
				}
				for (int i = 0; i < 4; i++) {
					for (int j = 0; j < 5; j++) {
						GameFunction.getImage(i * 10 + 30 + j,
								ActionPaint.manImages, "/gb/");
					}
				}
			}
			m_GameFlag = 1005;
			break;
		case 1005:
			NeedActionData.getNAD("/gb/", 1, NeedActionData.needADman);
			GameFunction.getImage(1, ActionPaint.manImages, "/gb/");
			m_GameFlag = 1006;
			break;
		case 1006:
			Npc.taskComplete = new Image[3];
			for (int i = 0; i < Npc.taskComplete.length; i++) {
				Npc.taskComplete[i] = GameFunction.getPngData(("/taskc" + i + ".h"));
			}
			Npc.taskState = new Image[4];
			for (int i = 0; i < Npc.taskState.length; i++) {
				Npc.taskState[i] = GameFunction.getPngData(("/npcTB" + i + ".h"));
			}
			MyCanvas.letterImage = GameFunction.getPngData("/letter.h");
			GameUI.mapCell = new Image[9];
			for (int i = 0; i < GameUI.mapCell.length; i++) {
				GameUI.mapCell[i] = GameFunction.getPngData("/sm/" + i + ".h");
			}
			m_GameFlag = 1007;
			break;
		case 1007:
			GameUI.initImage();
			// Map cell images are cached in batches spread over steps 1007 to 1010.
			for (int i = 75; i < 99; i++) {
				GameMap.getCellImage(i);
			}
			m_GameFlag = 1008;
			break;
		case 1008:
			for (int i = 4; i < 25; i++) {
				GameMap.getCellImage(i);
			}
			m_GameFlag = 1009;
			break;
		case 1009:
			for (int i = 25; i < 45; i++) {
				GameMap.getCellImage(i);
			}
			for (int i = 125; i < 137; i++) {
				GameMap.getCellImage(i);
			}
			m_GameFlag = 1010;
			break;
		case 1010:
			for (int i = 100; i < 125; i++) {
				GameMap.getCellImage(i);
			}
			// Starts ManageRun and moves to step 3. The bar was last drawn at 100 percent, at the
			// end of step 1009.
			new ManageRun(-1).start();
			m_GameFlag = 3;
			break;
		case 3:
			// Drops the splash images. The back buffer and the two strips, 16 * action_mul wide
			// and 8 * action_mul high, are created only when hasfull is set and none exists yet.
			logoImage = null;
			if (Tribe.isqq) {
				qqImage[0] = null;
			}
			if (hasfull && FullScreenImage == null) {
				FullScreenImage = Image.createImage(GameMap.CDB_W,
						GameMap.CDB_H);
				gg = FullScreenImage.getGraphics();
				memoryImage = new Image[2];
				memoryImage[0] = Image
						.createImage(16 * action_mul, GameMap.CDB_H);
				memoryImage[1] = Image
						.createImage(GameMap.CDB_W, 8 * action_mul);
				g1 = memoryImage[0].getGraphics();
				g2 = memoryImage[1].getGraphics();
			}
			// Hands over to the title menu with a new Ui of type 186, the same reset that
			// initGameError performs for several error commands.
			m_GameStates = GAME_TITLE;
			GameUI.gameUi = UiManage.creatUi(null, null, 186);
			UiManage.init_Menu(GameUI.gameUi, 186);
			break;
		default:
			break;
		}
		// The percentage belongs to the step just scheduled, (m_GameFlag - 1000) * 10: after case
		// 100 sets 1000 the bar is empty, and after case 1009 sets 1010 it is full.
		if (m_GameFlag >= 1000) {
			drawLoad(g, (m_GameFlag - 1000) * 10);
		}
	}

	/**
	 * Step 1 runs once on entering the scene. It saves the user id, loads continue-skill record 3,
	 * builds Ui type 0, sends the start-up requests and sizes the chat boxes, then switches to
	 * step 2, which only draws. Any other flag draws nothing, and exceptions are printed.
	 */
	public void game_Secen(Graphics g) {

		try {
			switch (m_GameFlag) {
			case 1:
				// Record 6 is written here so that the id of the player now entering is the one
				// stored.
				fileSave(6);
				fileLoad(3);
				UserInfo.mysefus.skillID = 0;
				GameUI.gameUi = UiManage.creatUi(null, null, 0);
				GameFunction.FullMessage.initIndex();
				flashMap = true;
				GameUI.titleImage = null;
				// The sprite picture uses image % 4, the same index the HUD uses into the four
				// GameUI.txImage portraits.
				UserInfo.mysefus.picID = (byte) (UserInfo.myself.image % 4);
				// Threads tmpdate through eight setSystemDate calls, feeding setSystem entries 0,
				// 1, 6, 7, 8, 10, 9 and 2 as positions 0 to 7. The final byte goes out with
				// request 100.
				byte tmpdate = GameFunction.setSystemDate(setSystem[0], 0,
						(byte) 0);
				tmpdate = GameFunction.setSystemDate(setSystem[1], 1, tmpdate);
				tmpdate = GameFunction.setSystemDate(setSystem[6], 2, tmpdate);
				tmpdate = GameFunction.setSystemDate(setSystem[7], 3, tmpdate);
				tmpdate = GameFunction.setSystemDate(setSystem[8], 4, tmpdate);
				tmpdate = GameFunction.setSystemDate(setSystem[10], 5, tmpdate);
				tmpdate = GameFunction.setSystemDate(setSystem[9], 6, tmpdate);
				tmpdate = GameFunction.setSystemDate(setSystem[2], 7, tmpdate);
				// Start-up requests in order: 26, 41 with -1, 109, 118, 100 with the packed
				// settings byte, and then 7 after the player's id has been added to flashId.
				queueRequest(null, 26);
				queueRequest(new Short((short) -1), 41);
				queueRequest(null, 109);
				queueRequest(null, 118);
				queueRequest(new Byte(tmpdate), 100);
				flashId.add(new Integer(UserInfo.myself.userid), null);
				queueRequest(null, 7);
				ManageRun.cmd = 0;
				UserInfo.mysefus.inBattlefield = false;
				waitStart = false;
				// The cut box covers three quarters of the screen, centred.
				GameFunction.CutMessage.resize((GameFunction.SW - GameFunction.SW * 3 / 4) / 2,
						(GameFunction.SH - GameFunction.SH * 3 / 4) / 2, GameFunction.SW * 3 / 4,
						GameFunction.SH * 3 / 4);
				// The chat strip sits above the bottom bar and is GameUI.chatLine lines tall. Its
				// width stops short of two 22 * pic_mul buttons on the right plus 20 pixels.
				GameFunction.ChatCutMessage.resize(
						GameFunction.ChatCutMessage.x, GameFunction.SH - pic_mul * 22 - GameUI.chatLine*FONT_HEIGHT, GameFunction.SW
								- GameFunction.ChatCutMessage.x - pic_mul * 22
								* 2 - 20, GameUI.chatLine * FONT_HEIGHT, GameFunction.small_Font);
				m_GameFlag = 2;
				break;
			// Step 2 falls through to the drawing below on every frame.
			case 2:
				break;
			default:
				return;
			}
			// Until GameMap.mapinit is true only a loading text is drawn; after that the menu
			// routine draws the scene.
			if (!GameMap.mapinit) {
				g.setColor(0);
				g.fillRect(0, 0, GameFunction.SW, GameFunction.SH);
				g.setColor(0xffffff);
				g.drawString("载入地图数据……", GameFunction.SW / 2, GameFunction.SH / 2, Graphics.TOP
						| Graphics.HCENTER);
			} else {
				UiPaint.drawmenu(g);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Draws every mineral of the map and keeps currentID pointing at the visible mineral the
	 * player stands on. Icons 0 to 6 map to fixed cell images; any other icon skips the mineral
	 * entirely, including the position test.
	 */
	public void drawMineral(Graphics g, int mapx, int mapy, GameMap cmap) {
		for (int i = 0; i < cmap.minerals.size(); i++) {
			Mineral M = (Mineral) cmap.minerals.elementAt(i);
			final int[] Pxy = cmap.computeIntXY(M.y, M.x);
			Image illustration = null;
			if (M.icon == 0) {
				illustration = GameMap.getCellImage(98);
			} else if (M.icon == 1) {
				illustration = GameMap.getCellImage(74);
			} else if (M.icon == 2) {
				illustration = GameMap.getCellImage(82);
			} else if (M.icon == 3) {
				illustration = GameMap.getCellImage(95);
			} else if (M.icon == 4) {
				illustration = GameMap.getCellImage(163);
			} else if (M.icon == 5) {
				illustration = GameMap.getCellImage(166);
			} else if (M.icon == 6) {
				illustration = GameMap.getCellImage(173);
			}
			if (illustration == null) {
				continue;
			}
			// Screen position: the tile point minus the scroll, centred on the cell width, with
			// the image's bottom on the cell's bottom edge. The 50-pixel y offset is the same one
			// paintMap and paintMan add to every world y.
			int Mx = 0 + Pxy[0] - mapx - GameMap.Ios_cell_w / 2
					+ (GameMap.Ios_cell_w - illustration.getWidth()) / 2;
			int My = 50 + Pxy[1] - mapy + GameMap.Ios_cell_h
					- illustration.getHeight();
			// Hidden minerals are not drawn, and neither is their shine animation.
			if (M.noshow == false) {
				g.drawImage(illustration, Mx, My, 0);
				int Sx = 0 + Pxy[0] - mapx;
				int Sy = 50 + Pxy[1] - mapy;
				Sy = Sy + GameMap.Ios_cell_h;
				ActionPaint.paintElse(g, 4,
						9, -1, -1, -1, M.mineralShine,
						null, Sx, Sy, 0, 0, true, (byte) 0);
			}
			// The player's position is tested against the image's footprint. Standing on a visible
			// mineral selects it, and standing on a hidden one clears currentID. Stepping off
			// clears currentID only if it held this mineral, so minerals do not undo each other's
			// selection.
			if (GameFunction.Contain(UserInfo.mysefus.x, UserInfo.mysefus.y, 1,
					1, Pxy[0] - illustration.getWidth() / 2, Pxy[1] + 16
							- illustration.getHeight(), illustration.getWidth(),
					illustration.getHeight())) {
				if (M.noshow == false) {
					currentID = M.id;
				} else {
					currentID = -1;
				}
			} else {
				if (currentID == M.id) {
					currentID = -1;
				}
			}
		}
	}


    /**
     * Same name as rmsName. All record access and the delete during recovery use it.
     */
    private static final String RECORDNAME = "XYOL2012_13";

    /**
     * Serialises one group of static fields into record recordId, replacing it with setRecord, so
     * the record must already exist (initRms adds all sixteen). Each layout must match fileLoad
     * and initRms field for field. On any failure the whole store is deleted and records 1 and 2
     * are rebuilt, which also resets login and settings in memory to the defaults.
     */
    public static void fileSave(int recordId) {
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(RECORDNAME, true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            // record 7 stands for the hotkey record of the current character type
            if (recordId == 7) {
                // For example, a character of type 2 saves its hotkeys to record 8.
                recordId = 6 + UserInfo.myself.getProperty().type;
            }

            // Record 1: login name, password, wapType, the six Urls and flashUrl[2], with strings
            // in writeString1 form.
            if (recordId == 1) {
                writeString1(dos, UserInfo.loginName);
                writeString1(dos, UserInfo.passWord);
                dos.writeByte(wapType);

                int i;
                for(i = 0; i < Urls.length; ++i) {
                    writeString1(dos, Urls[i]);
                }

                // Only the third address is stored, matching the single slot that fileLoad
                // refills.
                writeString1(dos, flashUrl[2]);
            } else {
                int i;
                if (recordId == 2) {
                    // Record 2: a length byte, one boolean per toggle, then chatLine, colorType,
                    // qulity and sysSpeed as bytes.
                    dos.writeByte(setSystem.length);
                    for(i = 0; i < setSystem.length; ++i) {
                        dos.writeBoolean(setSystem[i]);
                    }

                    dos.writeByte(GameUI.chatLine);
                    dos.writeByte(GameUI.colorType);
                    dos.writeByte(GameUI.qulity);
                    dos.writeByte(GameUI.sysSpeed);
                } else if (recordId == 3) {
                    int j;
                    // Record 3: for each continue-skill group its name, then an int skill id and a
                    // label per entry. The array sizes are not stored, so writer and reader must
                    // agree on them.
                    for(i = 0; i < GameUI.continueSkill.length; ++i) {
                        writeString1(dos, GameUI.continueString[i]);
                        for(j = 0; j < GameUI.continueSkill[i].length; ++j) {
                            dos.writeInt(GameUI.continueSkill[i][j]);
                            writeString1(dos, GameUI.continueSkillString[i][j]);
                        }
                    }
                } else if (recordId == 4) {
                    // Record 4 holds only the auto attack flag; run saves it on exit.
                    dos.writeBoolean(UserManage.autoAttack);
                } else if (recordId == 5) {
                    // Record 5: a count byte, then Urls.length strings per entry.
                    int size = serverList.size();
                    dos.writeByte(size);
                    for(i = 0; i < size; ++i) {
                        String[] urls = (String[])serverList.elementAt(i);
                        int j;
                        for(j = 0; j < Urls.length; ++j) {
                            writeString1(dos, urls[j]);
                        }
                    }
                } else {
                    if (recordId == 6) {
                        dos.writeInt(UserInfo.myself.userid);
                    } else if (recordId != 7 && recordId != 8 && recordId != 9 && recordId != 10 && recordId != 11 && recordId != 12 && recordId != 13 && recordId != 14 && recordId != 15) {
                        if (recordId == 16) {
                            dos.writeLong(Manage.keytime);
                            dos.writeLong(Manage.enctime);
                            writeString1(dos, Manage.enckey);
                            writeString1(dos, Manage.arith);
                        }
                    } else {
                        // records 7..15: hotkey layouts
                        dos.writeByte(GameUI.hotkeyType);
                        int j;
                        // Hotkey layout: the current hotkeyType byte, then state, picture id and
                        // message for every slot of every hotkey page, with no sizes stored.
                        for(i = 0; i < GameUI.hotkeyState.length; ++i) {
                            for(j = 0; j < GameUI.hotkeyState[i].length; ++j) {
                                dos.writeInt(GameUI.hotkeyState[i][j]);
                                dos.writeInt(GameUI.hotkeyPicID[i][j]);
                                writeString1(dos, GameUI.hotkeyMessage[i][j]);
                            }
                        }
                        // The right-hand column is included only outside SQ 1, matching fileLoad
                        // and initRms under the same SQ.
                        if (SQ != 1) {
                            for(i = 0; i < GameUI.hotkeyrightstate.length; ++i) {
                                dos.writeInt(GameUI.hotkeyrightstate[i]);
                                dos.writeInt(GameUI.hotkeyrightPicID[i]);
                                writeString1(dos, GameUI.hotkeyrightMessage[i]);
                            }
                        }
                    }
                }
            }

            byte[] data1 = baos.toByteArray();
            // setRecord replaces the record in full, so nothing of an older, longer layout
            // survives.
            rs.setRecord(recordId, data1, 0, data1.length);
            dos.close();
            baos.close();
        } catch (Exception e) {
            // Any exception lands here, including a missing record or a null string field.
            e.printStackTrace();

            // a broken store is dropped and rebuilt with default records
            if (rs != null) {
                // The failed store is closed and nulled before the delete, so finally does not
                // close it again. Loading records 1 and 2 then recreates the store through
                // fileLoad's empty-store path.
                try {
                    rs.closeRecordStore();
                    RecordStore.deleteRecordStore("XYOL2012_13");
                    rs = null;
                    fileLoad(1);
                    fileLoad(2);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } finally {
            // Closes the store on the normal path; after recovery rs is null and this is skipped.
            if (rs != null) {
                try {
                    rs.closeRecordStore();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

        }

    }

    /**
     * Reads record recordId back into the static fields it belongs to; an empty store is first
     * seeded by initRms. Any exception, such as a missing record or data shorter than the current
     * layout, deletes the whole store. Fields read before the failure keep their new values, and
     * the next open starts a fresh store.
     */
    public static void fileLoad(int recordId) {
        RecordStore rs = null;

        try {
            rs = RecordStore.openRecordStore(RECORDNAME, true);
            // A freshly created store has no records, and seeding it here makes ids 1 to 16 exist
            // before getRecord.
            if (rs.getNumRecords() == 0) {
                System.out.println(" rms int null!");
                initRms(rs);
            }

            // getRecord copies the record, so the stream reads a private byte array.
            byte[] data = rs.getRecord(recordId);
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            if (recordId == 1) {
                UserInfo.loginName = readString1(dis);
                UserInfo.passWord = readString1(dis);
                // With Tribe.isqq the stored login is ignored and the name and password come from
                // Tribe, as game_Logo step 1001 also does.
                if (Tribe.isqq) {
                    UserInfo.loginName = Tribe.getUid();
                    UserInfo.passWord = Tribe.getSid();
                }

                GameUI.loginName = UserInfo.loginName;
                GameUI.password = UserInfo.passWord;
                // The GameUI copies are set first, so the login form shows the values just chosen.
                wapType = dis.readByte();

                for(int i = 0; i < Urls.length; ++i) {
                    Urls[i] = readString1(dis);
                }

                // Replaces flashUrl[2] with the stored value, which may differ from what the
                // static block set.
                flashUrl[2] = readString1(dis);
            } else {
                int i;
                if (recordId == 2) {
                    // The stored length byte, not setSystem.length, decides how many flags are
                    // read.
                    byte len = dis.readByte();
                    for(i = 0; i < len; ++i) {
                        setSystem[i] = dis.readBoolean();
                    }

                    GameUI.chatLine = dis.readByte();
                    GameUI.colorType = dis.readByte();
                    GameUI.qulity = dis.readByte();
                    GameUI.sysSpeed = dis.readByte();
                } else if (recordId == 3) {
                    int j;
                    for(i = 0; i < GameUI.continueSkill.length; ++i) {
                        GameUI.continueString[i] = readString1(dis);
                        for(j = 0; j < GameUI.continueSkill[i].length; ++j) {
                            GameUI.continueSkill[i][j] = dis.readInt();
                            GameUI.continueSkillString[i][j] = readString1(dis);
                        }
                    }
                } else if (recordId == 4) {
                    UserManage.autoAttack = dis.readBoolean();
                } else if (recordId == 5) {
                    // The list is cleared first, so loading twice does not duplicate entries.
                    serverList.removeAllElements();
                    // The count is read as a signed byte, the same one-byte form fileSave writes.
                    int size = dis.readByte();
                    for(i = 0; i < size; ++i) {
                        String[] urls = new String[Urls.length];
                        int j;
                        for(j = 0; j < Urls.length; ++j) {
                            urls[j] = readString1(dis);
                        }

                        serverList.addElement(urls);
                    }
                } else if (recordId == 6) {
                    UserInfo.myself.userid = dis.readInt();
                } else if (recordId != 7 && recordId != 8 && recordId != 9 && recordId != 10 && recordId != 11 && recordId != 12 && recordId != 13 && recordId != 14 && recordId != 15) {
                    if (recordId == 16) {
                        Manage.keytime = dis.readLong();
                        Manage.enctime = dis.readLong();
                        Manage.enckey = readString1(dis);
                        Manage.arith = readString1(dis);
                    }
                } else {
                    // records 7..15: hotkey layouts
                    isgetRMS = true;
                    // Fills the live hotkey arrays in place, in the same order fileSave writes
                    // them.
                    GameUI.hotkeyType = dis.readByte();
                    int j;
                    for(i = 0; i < GameUI.hotkeyState.length; ++i) {
                        for(j = 0; j < GameUI.hotkeyState[i].length; ++j) {
                            GameUI.hotkeyState[i][j] = dis.readInt();
                            GameUI.hotkeyPicID[i][j] = dis.readInt();
                            GameUI.hotkeyMessage[i][j] = readString1(dis);
                        }
                    }
                    // Outside SQ 1 the right-hand column follows, as written by fileSave and
                    // initRms under the same SQ.
                    if (SQ != 1) {
                        for(i = 0; i < GameUI.hotkeyrightstate.length; ++i) {
                            GameUI.hotkeyrightstate[i] = dis.readInt();
                            GameUI.hotkeyrightPicID[i] = dis.readInt();
                            GameUI.hotkeyrightMessage[i] = readString1(dis);
                        }
                    }
                }
            }

            dis.close();
            bais.close();
        } catch (Exception e) {
            // Deleting the store discards every record, not only the bad one; the next fileLoad or
            // fileSave re-seeds the defaults.
            e.printStackTrace();

            try {
                if (rs != null) rs.closeRecordStore();
                RecordStore.deleteRecordStore("XYOL2012_13");
                rs = null;
            } catch (RecordStoreException e1) {
                e1.printStackTrace();
            }
        } finally {
            if (rs != null) {
                try {
                    rs.closeRecordStore();
                } catch (RecordStoreException e2) {
                    e2.printStackTrace();
                }
            }

        }

    }

    /**
     * Seeds an empty store with sixteen records in the order fileLoad expects. addRecord on a
     * fresh store hands out ids 1, 2, 3 and so on, so the add order is the record id. Login fields
     * and Urls start empty, while wapType, flashUrl[2], the UI bytes, autoAttack, serverList, the
     * user id and the Manage key fields take their current in-memory values. If an exception stops
     * seeding midway, a later getRecord of a missing id fails and fileLoad deletes the store.
     */
    public static void initRms(RecordStore rs) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            // Record 1 default: empty login name and password.
            writeString1(dos, "");
            writeString1(dos, "");
            dos.writeByte(wapType);

            int i;
            for(i = 0; i < Urls.length; ++i) {
                writeString1(dos, "");
            }

            // The current third address is seeded, so the default record keeps whatever the static
            // block chose.
            writeString1(dos, flashUrl[2]);
            byte[] data = baos.toByteArray();
            rs.addRecord(data, 0, data.length);
            dos.close();
            baos.close();
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);
            dos.writeByte(setSystem.length);

            for(i = 0; i < setSystem.length; ++i) {
                // Every toggle defaults to true except index 4, the weather flag that paintMap
                // checks.
                if (i == 4) {
                    dos.writeBoolean(false);
                } else {
                    dos.writeBoolean(true);
                }
            }

            dos.writeByte(GameUI.chatLine);
            dos.writeByte(GameUI.colorType);
            dos.writeByte(GameUI.qulity);
            dos.writeByte(GameUI.sysSpeed);
            data = baos.toByteArray();
            rs.addRecord(data, 0, data.length);
            dos.close();
            baos.close();
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);

            int j;
            // Record 3 default: each group is named with its index, and every entry holds skill id
            // 0 and a placeholder label.
            for(i = 0; i < GameUI.continueSkill.length; ++i) {
                writeString1(dos, "连续技" + i);
                for(j = 0; j < GameUI.continueSkill[i].length; ++j) {
                    dos.writeInt(0);
                    writeString1(dos, "空");
                }
            }

            data = baos.toByteArray();
            rs.addRecord(data, 0, data.length);
            dos.close();
            baos.close();
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);
            // Record 4 default: the current auto attack flag.
            dos.writeBoolean(UserManage.autoAttack);
            data = baos.toByteArray();
            rs.addRecord(data, 0, data.length);
            dos.close();
            baos.close();
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);
            // Record 5 default: whatever serverList holds now, in the layout fileLoad(5) reads.
            int size = serverList.size();
            dos.writeByte(size);

            for(j = 0; j < size; ++j) {
                String[] urls = (String[])serverList.elementAt(j);
                for(i = 0; i < Urls.length; ++i) {
                    writeString1(dos, urls[i]);
                }
            }

            data = baos.toByteArray();
            rs.addRecord(data, 0, data.length);
            dos.close();
            baos.close();
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);
            // Record 6 stores UserInfo.myself.userid, so UserInfo.myself must exist; initDate
            // creates it before game_Logo's first fileLoad.
            dos.writeInt(UserInfo.myself.userid);
            data = baos.toByteArray();
            rs.addRecord(data, 0, data.length);
            dos.close();
            baos.close();

            // nine hotkey records (7..15) with the default layout
            for(int ii = 0; ii < 9; ++ii) {
                // Records 7 to 15 are nine identical default layouts. SQ 1 writes hotkeyinitState
                // with no right-hand column; the other classes write hotkeyinitState1 plus the
                // right column, the same split that fileLoad reads.
                baos = new ByteArrayOutputStream();
                dos = new DataOutputStream(baos);
                dos.writeByte(GameUI.hotkeyType);
                if (SQ == 1) {
                    for(i = 0; i < GameUI.hotkeyinitState.length; ++i) {
                        for(j = 0; j < GameUI.hotkeyinitState[i].length; ++j) {
                            dos.writeInt(GameUI.hotkeyinitState[i][j]);
                            dos.writeInt(GameUI.hotkeyinitPicID[i][j]);
                            writeString1(dos, GameUI.hotkeyinitMessage[i][j]);
                        }
                    }
                } else {
                    for(i = 0; i < GameUI.hotkeyinitState1.length; ++i) {
                        for(j = 0; j < GameUI.hotkeyinitState1[i].length; ++j) {
                            dos.writeInt(GameUI.hotkeyinitState1[i][j]);
                            dos.writeInt(GameUI.hotkeyinitPicID1[i][j]);
                            writeString1(dos, GameUI.hotkeyinitMessage1[i][j]);
                        }
                    }

                    for(i = 0; i < GameUI.hotkeyrightinitstate.length; ++i) {
                        dos.writeInt(GameUI.hotkeyrightinitstate[i]);
                        dos.writeInt(GameUI.hotkeyrightinitPicID[i]);
                        writeString1(dos, GameUI.hotkeyrightinitMessage[i]);
                    }
                }

                data = baos.toByteArray();
                rs.addRecord(data, 0, data.length);
                dos.close();
                baos.close();
            }

            // Record 16: the Manage key times and strings, in the order fileLoad(16) reads them.
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);
            dos.writeLong(Manage.keytime);
            dos.writeLong(Manage.enctime);
            writeString1(dos, Manage.enckey);
            writeString1(dos, Manage.arith);
            data = baos.toByteArray();
            rs.addRecord(data, 0, data.length);
            dos.close();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a length-prefixed string whose 16-bit header chooses the encoding: 0x8005 means 5
     * UTF-8 bytes follow, 0x0003 means 3 two-byte chars. It reads what writeString produces.
     */
    public static String readString(DataInputStream dis) throws IOException {
        String s = null;
        short len = dis.readShort();
        byte[] datas;
        // high bit set: UTF-8 bytes follow, else plain chars
        if ((len & 32768) == 32768) {
            // The header is negative as a short when the flag is set; masking with 32767 leaves
            // the byte count.
            datas = new byte[len & 32767];
            dis.readFully(datas);
            s = new String(datas, 0, datas.length, "UTF-8");
        } else {
            StringBuffer sb = new StringBuffer();

            for(int i = 0; i < len; ++i) {
                sb.append(dis.readChar());
            }

            s = sb.toString();
        }

        return s;
    }

    /**
     * Writes one length byte followed by UTF-16 chars. The byte keeps only the low eight bits of
     * the length, so strings must stay under 256 chars to be read back by readString1. A null
     * string throws NullPointerException.
     */
    public static void writeString1(DataOutputStream dos, String s) throws IOException {
        dos.writeByte(s.length());
        dos.writeChars(s);
    }

    public static String readString1(DataInputStream dis) throws IOException {
        // read() returns the length as 0 to 255, or -1 at the end of the stream; in that case the
        // loop is skipped and an empty string comes back.
        int len = dis.read();
        StringBuffer sb = new StringBuffer();

        for(int i = 0; i < len; ++i) {
            sb.append(dis.readChar());
        }

        return sb.toString();
    }

    /**
     * Writes whichever form is shorter: UTF-8 with the high bit set in the length, unless that
     * takes more than two bytes per char, in which case plain chars with the char count. "abc"
     * becomes 0x8003 and 3 bytes, while three Chinese characters take 9 UTF-8 bytes against 6, so
     * they go out as 3 chars.
     */
    public static void writeString(DataOutputStream dos, String s) throws IOException {
        byte[] datas = s.getBytes("UTF-8");
        if (datas.length > s.length() * 2) {
            dos.writeShort(s.length());
            dos.writeChars(s);
        } else {
            // Byte counts must stay below 32768, or they would run into the flag bit.
            short len = (short)(32768 | datas.length);
            dos.writeShort(len);
            dos.write(datas, 0, datas.length);
        }

    }

    /**
     * Reads a 16-bit command number and skips the one byte that follows it.
     */
    public static short readCmd(DataInputStream dis) throws IOException {
        short cmd = dis.readShort();
        dis.readByte();
        return cmd;
    }
	/**
	 * Set while a chat channel shows its unread icon, and cleared when that icon is tapped.
	 * getPath1 does not start a walk on a release over the icon area while it is set.
	 */
	static boolean liaotian = false;//聊天
	/**
	 * Builds a dialog message and queues it unless an equal one is already queued; the new object
	 * is returned either way. Type -1 appends one button line and type 1 two, each with a position
	 * tag computed from the box width: with w 360 and fontWidth 12 the tag value is 360 - 10 - 24
	 * = 326. showErrorMessage must already exist, which initScreen ensures.
	 */
	static synchronized Message messageVectorADD(int x, int y, String text, int type) {
		if (type == -1) {
			text += ("\r\n<定位" + (showErrorMessage.w - 10 - GameFunction.fontWidth * 2) + "><确定返回>");
		} else if (type == 1) {
			text += ("\r\n<确定确定><定位" + (showErrorMessage.w - 10 - GameFunction.fontWidth * 2) + "><确定返回>");
		}
		Message message = new Message(x, y, text, type);
		// Vector.indexOf compares with Message.equals, which decides what counts as a duplicate.
		if (messageVector.indexOf(message) == -1)messageVector.addElement(message);
		return message;
	}
	/**
	 * Same as the four-argument form, but also stores itemid, which initGameError reads as
	 * msg.itemid.
	 */
	static void messageVectorADD(int x, int y, String text, int type, int itemid) {
		messageVectorADD(x, y, text, type).itemid = itemid;
	}
	/**
	 * Also sets the title. For cmd 24, initGameError uses the title as the friend's username and
	 * itemid as its type.
	 */
	static synchronized void messageVectorADD(int x, int y, String text, int type, int itemid, String title) {
		Message message = messageVectorADD(x, y, text, type);
		message.itemid = itemid;
		message.title = title;
	}
	/**
	 * Queues a message whose type is replaced by kind after construction and whose text gets no
	 * buttons. A nonzero kind up to 100 makes paint show it as a full-screen notice.
	 */
	static synchronized void attionVectorADD(int x, int y, String text, int type, byte kind) {
		Message message = new Message(x, y, text, type);
		message.type = kind;
		if (messageVector.indexOf(message) == -1)messageVector.addElement(message);
	}
	/**
	 * Called when the canvas is hidden. It sets pause only in the running scene (GAME_SECEN, flag
	 * 2), so that run keeps paths and monsters moving.
	 */
	public void hideNotify() {
		if (m_GameStates == GAME_SECEN) {
			if (m_GameFlag == 2) {
				pause = true;
			}
		}
	}
	/**
	 * Creates the scene map and its collision data, the player's UserInfo and the tap marker
	 * frameUs with action 0x6f, the same id that pointerPressed queues. Called from initScreen.
	 */
	void initDate() {


		secenMap = new GameMap();
		secenMap.readCollide();
		UserInfo.myself = new UserInfo(-1,2);
		frameUs = new UserStep();
		UserManage.initUserStep(frameUs,-1,-2,0x6f);//111
		UserInfo.mysefus.step = 6;
		UiManage.initExChange();
	}
	/**
	 * Portrait frame with two 79-pixel bars. Each width is value * 79 / max, so 300 of 1200 health
	 * gives 23700 / 1200 = 19 pixels after integer division.
	 */
	void drawTX1(Graphics g, UserInfo user, int x, int y) {
		GameFunction.DrawImage(g, GameUI.txkImage, x, y, 0, 0, 163, 50, 0);
		int kuanx = user.hp * 79 / user.maxHp;
		GameFunction.DrawImage(g, GameUI.txkxue, x + 72, y + 9, 0, 0, kuanx, 9, 0);
		kuanx = user.NL * 79 / user.maxNL;
		GameFunction.DrawImage(g, GameUI.txklan, x + 72, y + 22, 0, 0, kuanx, 9, 0);
		GameFunction.drawMyNumber(g, user.hp, x + 74, y + 7, 0x00ffffff);
		GameFunction.drawMyNumber(g, user.NL, x + 74, y + 20, 0x00ffffff);
	}
	/**
	 * Same drawing as the UserInfo form of drawTX1; drawHead2 uses this one.
	 */
	void drawTX2(Graphics g, UserInfo user, int x, int y) {
		GameFunction.DrawImage(g, GameUI.txkImage, x, y, 0, 0, 163, 50, 0);
		int kuanx = user.hp * 79 / user.maxHp;
		GameFunction.DrawImage(g, GameUI.txkxue, x + 72, y + 9, 0, 0, kuanx, 9, 0);
		kuanx = user.NL * 79 / user.maxNL;
		GameFunction.DrawImage(g, GameUI.txklan, x + 72, y + 22, 0, 0, kuanx, 9, 0);

		GameFunction.drawMyNumber(g, user.hp, x + 74, y + 7, 0x00ffffff);
		GameFunction.drawMyNumber(g, user.NL, x + 74, y + 20, 0x00ffffff);

	}
	/**
	 * Scalable portrait frame used by drawHead. The bars are SW / 5 wide, 48 pixels on a
	 * 240-pixel-wide screen, and run between the left frame piece at x and the end cap at x2.
	 */
	void drawTX(Graphics g, UserInfo user, int x, int y) {
		int width = GameFunction.SW / 5;
		int x1 = x + public_mul * 34;
		int x2 = x1 + width;
		GameFunction.DrawImage(g, GameUI.txkImage, x, y, 0, 0, public_mul * 34, public_mul * 19, 0);
		GameFunction.DrawImage(g, GameUI.txkImage, x2, y, public_mul * 34, 0, public_mul * 12, public_mul * 15, 0);
		g.setColor(0);
		// A black band with grey stripes forms the empty bar background before the fills are
		// drawn.
		g.fillRect(x1, y, x2 - x1, public_mul * 14);
		g.setColor(0x545454);
		g.fillRect(x1, y + 1 * public_mul, x2 - x1, 1);
		g.fillRect(x1, y + 4 * public_mul, x2 - x1, 1);
		g.fillRect(x1, y + 7 * public_mul, x2 - x1, 1);
		g.fillRect(x1, y + 10 * public_mul, x2 - x1, 1);
		g.setColor(0x838383);
		g.fillRect(x1, y + 2 * public_mul, x2 - x1, 1);
		g.fillRect(x1, y + 8 * public_mul, x2 - x1, 1);
		g.setColor(0x7f7f7f);
		g.fillRect(x1, y + 3 * public_mul, x2 - x1, 1);
		g.fillRect(x1, y + 9 * public_mul, x2 - x1, 1);
		g.setColor(0x829776);
		g.fillRect(x1, y + 13 * public_mul, x2 - x1, 1);
		// Round end marks: the left one appears while the value is above zero, the right one only
		// when the value is full.
		if (user.hp > 0) {

			GameFunction.DrawImage(g, GameUI.txkImage, x + 29 * public_mul, y + 1 * public_mul, 36 * public_mul, 15 * public_mul, 5 * public_mul, 4 * public_mul, 0);
		}
		if (user.hp == user.maxHp) {
			GameFunction.DrawImage(g, GameUI.txkImage, x2, y + 1 * public_mul, 36 * public_mul, 15 * public_mul, 5 * public_mul, 4 * public_mul, 2);
		}
		if (user.NL > 0) {

			GameFunction.DrawImage(g, GameUI.txkImage, x + 29 * public_mul, y + 7 * public_mul, 41 * public_mul, 15 * public_mul, 5 * public_mul, 4 * public_mul, 0);
		}
		if (user.NL == user.maxNL) {
			GameFunction.DrawImage(g, GameUI.txkImage, x2, y + 7 * public_mul, 41 * public_mul, 15 * public_mul, 5 * public_mul, 4 * public_mul, 2);
		}

		// drawRectD fills value * width / max of the bar; health uses style 0 and energy style 1.
		int kuanx = user.hp * width / user.maxHp;
		GameFunction.drawRectD(g, x1, y + 2 * public_mul, kuanx, x2 - x1, public_mul * 2, 0);
		kuanx = user.NL * width / user.maxNL;
		GameFunction.drawRectD(g, x1, y + 8 * public_mul, kuanx, x2 - x1, public_mul * 2, 1);
		GameFunction.drawMyNumber(g, user.hp, x1, y + 1 * public_mul, 0x00ffffff);
		GameFunction.drawMyNumber(g, user.NL, x1, y + 8 * public_mul, 0x00ffffff);

	}

	/**
	 * Frame for a UserStep target, drawn with lines at fixed pixel sizes. Health is scaled as hp *
	 * width / maxhp, or drawn full when maxhp is 0, and the lower bar is always drawn at full
	 * width.
	 */
	void drawTX1(Graphics g, UserStep user, int x, int y) {
		int width = GameFunction.SW / 5;
		int x1 = x + 34;
		int x2 = x1 + width;
		GameFunction.DrawImage(g, GameUI.txkImage, x, y, 0, 0, 34, 19, 0);
		GameFunction.DrawImage(g, GameUI.txkImage, x2, y, 34, 0, 12, 15, 0);
		g.setColor(0);
		g.drawLine(x1, y, x2, y);
		g.drawLine(x1, y + 5, x2, y + 5);
		g.drawLine(x1, y + 6, x2, y + 6);
		g.drawLine(x1, y + 11, x2, y + 11);
		g.drawLine(x1, y + 12, x2, y + 12);
		g.drawLine(x1, y + 14, x2, y + 14);
		g.setColor(0x545454);
		g.drawLine(x1, y + 1, x2, y + 1);
		g.drawLine(x1, y + 4, x2, y + 4);
		g.drawLine(x1, y + 7, x2, y + 7);
		g.drawLine(x1, y + 10, x2, y + 10);
		g.setColor(0x838383);
		g.drawLine(x1, y + 2, x2, y + 2);
		g.drawLine(x1, y + 8, x2, y + 8);
		g.setColor(0x7f7f7f);
		g.drawLine(x1, y + 3, x2, y + 3);
		g.drawLine(x1, y + 9, x2, y + 9);
		g.setColor(0x829776);
		g.drawLine(x1, y + 13, x2, y + 13);
		if (user.hp > 0) {
			GameFunction.DrawImage(g, GameUI.txkImage, x + 29, y + 1, 36, 15, 5, 4, 0);
		}
		if (user.hp == user.maxhp) {
			GameFunction.DrawImage(g, GameUI.txkImage, x2, y + 1, 36, 15, 5, 4, 2);
		}
		GameFunction.DrawImage(g, GameUI.txkImage, x2, y + 7, 41, 15, 5, 4, 2);
		int kuanx;
		if (user.maxhp == 0) {
			kuanx = width;
		} else {
			kuanx = user.hp * width / user.maxhp;
		}
		g.setColor(0x7b0800);
		g.drawLine(x1, y + 1, x1 + kuanx, y + 1);
		g.drawLine(x1, y + 4, x1 + kuanx, y + 4);
		g.setColor(0xf78938);
		g.drawLine(x1, y + 2, x1 + kuanx, y + 2);
		g.setColor(0xff000b);
		g.drawLine(x1, y + 3, kuanx + x1, y + 3);

		g.setColor(0x3fa8);
		g.drawLine(x1, y + 7, x1 + width, y + 7);
		g.drawLine(x1, y + 10, x1 + width, y + 10);
		g.setColor(0x1dcbea);
		g.drawLine(x1, y + 8, x1 + width, y + 8);
		g.setColor(0x6cff);
		g.drawLine(x1, y + 9, x1 + width, y + 9);

	}
	/**
	 * Draws one icon for each set bit of buff from bit 3 upward, taking icon column j from
	 * bufficonImage and placing wz icons per row. With SW 480 and public_mul 2, wz is 96 / 16 = 6.
	 * buff 40 (binary 101000) gives t = 5 and draws columns 0 and 2. Drawing stops after 21 icons.
	 */
	void drawBuff(Graphics g, int x, int y, int buff) {
		int wz = GameFunction.SW / 5 / (public_mul * 8);
		int i = 0;
		int j = 0;
		int t = buff >> 3;
		while (t != 0) {
			// Only set bits draw, but j advances for every bit, so the column always matches the
			// bit's position.
			if (t % 2 != 0) {
				GameFunction.DrawImage(g, GameUI.bufficonImage, x + i % wz * 8 * public_mul, y + i / wz * 8 * public_mul, public_mul * (j  * 8), 0, public_mul * 8, public_mul *8);
				i++;
			}
			t = t >> 1;
			j++;
			if (i > 20)break;
		}
	}
	/**
	 * Head panel for SQ 3. When the player's own step has type 3 it draws the portrait, bars,
	 * level, buffs, the mail icon and the unread-chat icon (private before team before history),
	 * and handles taps: mail opens menu 9, the chat icon opens menu 163 on that channel, and the
	 * portrait opens menu 1. A selected target is drawn to the right: types 3 and 0 get a portrait
	 * panel, other types a name box.
	 */
	void drawHead1(Graphics g, Ui ui) {
		if (UserInfo.mysefus.type == 3) {

			g.drawImage(GameUI.txImage[UserInfo.myself.image % 4], 20, 5, 0);
			drawTX1(g, UserInfo.myself, 0, 0);
			GameFunction.DrawImage(g, letterImage, 163, 4, 0, 0, public_mul * 11, public_mul * 7, 0);
			// With unread mail, the second letter frame shows on two of every six frames; with
			// none it is always shown.
			if (UserInfo.newMailCount > 0 && menuTime % 6 > 3) {
				GameFunction.DrawImage(g, letterImage, 163, 4, public_mul * 11, 0, public_mul * 11, public_mul * 7, 0);
			} else if (UserInfo.newMailCount == 0) {

				GameFunction.DrawImage(g, letterImage, 163, 4, public_mul * 11, 0, public_mul * 11, public_mul * 7, 0);
			}
			GameFunction.drawMyNumber(g, UserInfo.newMailCount, 163 + public_mul * 11, 4, 0x00ffffff);
			// Only the highest-priority channel with unread chat blinks, and liaotian stays set
			// until the icon is tapped.
			if (GameFunction.chatUpgrade[GameUI.privateChat]) {
				if (menuTime % 6 > 3) {
					MyForm.drawIcon(g,69, 163 - 3, 9, null);
				}
				liaotian = true;

			} else if (GameFunction.chatUpgrade[GameUI.teamChat]) {
				if (menuTime % 6 > 3) {

					MyForm.drawIcon(g,211, 163, 12, null);
				}
				liaotian = true;
			} else if (GameFunction.chatUpgrade[GameUI.historyChat]) {
				if (menuTime % 6 > 3) {
					MyForm.drawIcon(g,61, 163 - 3, 9, null);
				}
				liaotian = true;
			}
			int height = GameUI.txkImage.getHeight() + 4;
			// Level digits are centred in a 26-pixel slot: one digit starts at 5 + 8, two digits
			// at 5 + 3.
			int wei = (UserInfo.myself.level / 10 > 0     ) ? 2 : 1;
			GameFunction.drawNumImage(g, GameUI.lvNumImage, UserInfo.myself.level, 5 +(26-10*wei)/2, height - 20, public_mul * 5, public_mul * 7, 1);
			drawBuff(g, 84, height - 9, UserInfo.myself.status);
			// Taps are handled only on the main game Ui. Each claimed tap resets pointState, so
			// later hit tests in the same frame ignore it.
			if (ui.type == 0) {

				if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, 163, 4, public_mul * 11, public_mul * 7)) {
					if (ui.pointState == 2) {
						ui.pointState = 0;
						UiManage.game_To_menuState(9, null);
					}
				} else if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, 163, 12, 45, 45)) {
					// The chat tap area is 45 by 45 pixels around the icon.
					if (ui.pointState == 2) {
						ui.pointState = 0;
						if (GameFunction.chatUpgrade[GameUI.privateChat]) {
							GameUI.chatType = GameUI.privateChat;
							UiManage.game_To_menuState(163, null);
						} else if (GameFunction.chatUpgrade[GameUI.teamChat]) {
							GameUI.chatType = GameUI.teamChat;
							UiManage.game_To_menuState(163, null);
						} else if (GameFunction.chatUpgrade[GameUI.historyChat]) {
							GameUI.chatType = GameUI.historyChat;
							UiManage.game_To_menuState(163, null);
						}
						liaotian = false;
					}
				} else if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, 0, 4, public_mul * 46, public_mul * 19)) {
					// The portrait area, 46 by 19 scaled, opens the player's own menu 1.
					if (ui.pointState == 2) {
						ui.pointState = 0;
						UiManage.game_To_menuState(1, null);
					}
				}
			}
		}
		if (UserInfo.mysefus.targetUs != null && UserInfo.mysefus.targetUs.isSelected) {
			// Targets of type 3 or 0 get a portrait panel; all others only show their name
			String name = UserInfo.mysefus.targetUs.name;
			// The target panel starts 12 pixels past the mail icon.
			int x = public_mul * 11 + 163;
			x += 12;
			int y = GameUI.txkImage.getHeight() + 4;
			if (UserInfo.mysefus.targetUs.type == 3 || UserInfo.mysefus.targetUs.type == 0) {
				// Type 3 is the player itself; for type 0 that user's UserInfo is looked up by id.
				UserInfo member = UserInfo.mysefus.targetUs.type == 3 ? UserInfo.myself : UserInfo.getUserInfomation(UserInfo.mysefus.targetUs.id);
				g.drawImage(GameUI.txImage[member.image % 4], x + 20, 5, 0);
				drawTX1(g, member, x, 0);
				int wei = (member.level / 10 > 0     ) ? 2 : 1;
				GameFunction.drawNumImage(g, GameUI.lvNumImage, member.level, x + 5 +(26-10*wei)/2, y - 20, public_mul * 5, public_mul * 7, 1);
				Font font = g.getFont();
				g.setFont(GameFunction.small_Font);
				GameFunction.drawString(g, member.username, x, y, 0, 0xffff00);
				g.setFont(font);
				drawBuff(g, x + 84, y - 9, member.status);
				// Tapping the target portrait opens menu 38 with a Friend built from the target's
				// id and name.
				if (ui.type == 0 && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, x, 4, public_mul * 46, public_mul * 19)) {
					if (ui.pointState == 2) {
						ui.pointState = 0;

						Friend friend = new Friend(UserInfo.mysefus.targetUs.id);
						friend.username = member.username;
						UiManage.game_To_menuState(38, friend);
					}
				}
			} else {
				int color;
				if (UserInfo.mysefus.targetUs.type == 1) {
					// Type 1 names are cut at the first "(" and drawn red; other types are green,
					// and only type 2 opens menu 24 when tapped.
					name = name.indexOf("(") > -1 ? name.substring(0, name.indexOf("(")) : name;
					color = 0xff0000;
				} else {
					color = 0x00ff00;
				}
				int kuan = GameFunction.m_Font.stringWidth(name) ;
				UiPaint.drawSelectK(g, GameUI.skImage[GameUI.colorType << 1], x, 4, kuan + 20, GameFunction.word_H, 0, 1);
				GameFunction.drawString(g, name, x + 10, 4 + (GameFunction.word_H - GameFunction.fontHeight) / 2, 0, color);
				if (ui.type == 0&&UserInfo.mysefus.targetUs.type == 2 && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, x, 4, public_mul * 46, public_mul * 19)) {
					if (ui.pointState == 2) {
						ui.pointState = 0;
						UiManage.game_To_menuState(24, null);
					}
				}
			}

		}

	}


   /**
    * Switches the SQ 2/3 left panel between the team list and the task guide; paintMap draws the
    * label that toggles it.
    */
   static boolean isTeam = false;
   //信的图片
   static Image letterImage = null;

   /**
    * Head panel for SQ 2, laid out like drawHead1 but with drawTX2 frames and the mail icon at 46
    * * public_mul + SW / 5.
    */
   void drawHead2(Graphics g, Ui ui) {
      if (UserInfo.myself.mysefus.type == 3) {
         g.drawImage(GameUI.txImage[UserInfo.myself.image % 4], 20, 5, 0);
         this.drawTX2(g, UserInfo.myself, 0, 0);
         int x = 46 * public_mul + GameFunction.SW / 5;
         GameFunction.DrawImage(g, letterImage, x, 4, 0, 0, 11 * public_mul, 7 * public_mul, 0);
         // The mail icon blinks on two of six frames while mail is unread and stays steady when
         // there is none.
         if (UserInfo.myself.newMailCount > 0 && menuTime % 6L > 3L || UserInfo.myself.newMailCount == 0) {
            GameFunction.DrawImage(g, letterImage, x, 4, 11 * public_mul, 0, 11 * public_mul, 7 * public_mul, 0);
         }

         GameFunction.drawMyNumber(g, UserInfo.myself.newMailCount, x + 11 * public_mul, 4, 16777215);
         if (GameFunction.chatUpgrade[GameUI.privateChat]) {
            if (menuTime % 6L > 3L) {
               MyForm.drawIcon(g, 69, x - 3, 9, null);
            }

            liaotian = true;
         } else if (GameFunction.chatUpgrade[GameUI.teamChat]) {
            if (menuTime % 6L > 3L) {
               MyForm.drawIcon(g, 211, x, 12, null);
            }

            liaotian = true;
         } else if (GameFunction.chatUpgrade[GameUI.historyChat]) {
            if (menuTime % 6L > 3L) {
               MyForm.drawIcon(g, 61, x - 3, 9, null);
            }

            liaotian = true;
         }

         int y = GameUI.txkImage.getHeight() + 4;
         int w = 10;
         w = UserInfo.myself.level / 10 > 0 ? 2 * w : w;
         GameFunction.drawNumImage(g, GameUI.lvNumImage, UserInfo.myself.level, (26 - w) / 2 + 5, y - 20, 5 * public_mul, 7 * public_mul, 1);
         this.drawBuff(g, 33 * public_mul, 18 * public_mul, UserInfo.myself.status);
         if (ui.type == 0) {
            if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, x, 4, 11 * public_mul, 7 * public_mul)) {
               if (ui.pointState == 2) {
                  ui.pointState = 0;
                  UiManage.game_To_menuState(9, null);
               }
            } else if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, x, 12, 45, 45)) {
               if (ui.pointState == 2) {
                  ui.pointState = 0;
                  if (GameFunction.chatUpgrade[GameUI.privateChat]) {
                     GameUI.chatType = GameUI.privateChat;
                     UiManage.game_To_menuState(163, null);
                  } else if (GameFunction.chatUpgrade[GameUI.teamChat]) {
                     GameUI.chatType = GameUI.teamChat;
                     UiManage.game_To_menuState(163, null);
                  } else if (GameFunction.chatUpgrade[GameUI.historyChat]) {
                     GameUI.chatType = GameUI.historyChat;
                     UiManage.game_To_menuState(163, null);
                  }

                  liaotian = false;
               }
            } else if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, 0, 4, 46 * public_mul, 19 * public_mul) && ui.pointState == 2) {
               ui.pointState = 0;
               UiManage.game_To_menuState(1, null);
            }
         }
      }

      if (UserInfo.myself.mysefus.targetUs != null && UserInfo.myself.mysefus.targetUs.isSelected) {
         String name = UserInfo.myself.mysefus.targetUs.name;
         // The target panel sits past the mail icon at 46 * public_mul + SW / 5 + 15 * public_mul
         // + 2.
         int x = 46 * public_mul + GameFunction.SW / 5 + 15 * public_mul + 2;
         int y = GameUI.txkImage.getHeight() + 4;
         // Types other than 3 and 0 get a name box; only type 2 reacts to a tap, opening menu 24.
         if (UserInfo.myself.mysefus.targetUs.type != 3 && UserInfo.myself.mysefus.targetUs.type != 0) {
            int color;
            if (UserInfo.myself.mysefus.targetUs.type == 1) {
               int cut = name.indexOf("(");
               name = cut > -1 ? name.substring(0, cut) : name;
               color = 16711680;
            } else {
               color = '\uff00';
            }

            int kuan = GameFunction.m_Font.stringWidth(name);
            x = 46 * public_mul + GameFunction.SW / 5 + 15 * public_mul + 2;
            UiPaint.drawSelectK(g, GameUI.skImage[GameUI.colorType << 1], x, 4, kuan + 20, GameFunction.word_H, 0, 1);
            GameFunction.drawString(g, name, x + 10, (GameFunction.word_H - GameFunction.fontHeight) / 2 + 4, 0, color);
            if (ui.type == 0 && UserInfo.myself.mysefus.targetUs.type == 2 && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, x, 4, 46 * public_mul, 19 * public_mul) && ui.pointState == 2) {
               ui.pointState = 0;
               UiManage.game_To_menuState(24, null);
            }
         } else {
            UserInfo member = UserInfo.myself.mysefus.targetUs.type == 3 ? UserInfo.myself : UserInfo.getUserInfomation(UserInfo.myself.mysefus.targetUs.id);
            g.drawImage(GameUI.txImage[member.image % 4], x + 20, 5, 0);
            this.drawTX2(g, member, x, 0);
            int w = 10;
            w = member.level / 10 > 0 ? 2 * w : w;
            GameFunction.drawNumImage(g, GameUI.lvNumImage, member.level, x + 5 + (26 - w) / 2, y - 20, 5 * public_mul, 7 * public_mul, 1);
            Font tf = g.getFont();
            g.setFont(GameFunction.small_Font);
            GameFunction.drawString(g, member.username, x, y, 0, 16776960);
            g.setFont(tf);
            this.drawBuff(g, x + 33 * public_mul, 18 * public_mul, member.status);
            if (ui.type == 0 && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, x, 4, 46 * public_mul, 19 * public_mul) && ui.pointState == 2) {
               ui.pointState = 0;
               Friend newFriend = new Friend(UserInfo.myself.mysefus.targetUs.id);
               newFriend.username = member.username;
               UiManage.game_To_menuState(38, newFriend);
            }
         }
      }

   }

   /**
    * Head panel for SQ 1, called from drawUI. It has the same hit areas and target rules as
    * drawHead1, but uses drawTX frames, a separate level label image and a target panel at 46 *
    * public_mul + SW / 5 + 15 * public_mul.
    */
   void drawHead(Graphics g, Ui ui) {
      if (UserInfo.myself.mysefus.type == 3) {
         g.drawImage(GameUI.txImage[UserInfo.myself.image % 4], 2, 5, 0);
         this.drawTX(g, UserInfo.myself, 0, 4);
         int x = 46 * public_mul + GameFunction.SW / 5;
         GameFunction.DrawImage(g, letterImage, x, 4, 0, 0, 11 * public_mul, 7 * public_mul, 0);
         if (UserInfo.myself.newMailCount > 0 && menuTime % 6L > 3L || UserInfo.myself.newMailCount == 0) {
            GameFunction.DrawImage(g, letterImage, x, 4, 11 * public_mul, 0, 11 * public_mul, 7 * public_mul, 0);
         }

         GameFunction.drawMyNumber(g, UserInfo.myself.newMailCount, x + 11 * public_mul, 6, 16777215);
         if (GameFunction.chatUpgrade[GameUI.privateChat]) {
            if (menuTime % 6L > 3L) {
               MyForm.drawIcon(g, 69, x - 3, 9, null);
            }

            liaotian = true;
         } else if (GameFunction.chatUpgrade[GameUI.teamChat]) {
            if (menuTime % 6L > 3L) {
               MyForm.drawIcon(g, 211, x, 12, null);
            }

            liaotian = true;
         } else if (GameFunction.chatUpgrade[GameUI.historyChat]) {
            if (menuTime % 6L > 3L) {
               MyForm.drawIcon(g, 61, x - 3, 9, null);
            }

            liaotian = true;
         }

         int y = GameUI.txkImage.getHeight() + 4;
         // The level is a label image followed by digits, instead of the centred digits the other
         // panels use.
         g.drawImage(GameUI.lvImage, 2, y - 9, 0);
         GameFunction.drawNumImage(g, GameUI.lvNumImage, UserInfo.myself.level, 2 + GameUI.lvImage.getWidth(), y - 9, 5 * public_mul, 7 * public_mul, 1);
         this.drawBuff(g, 33 * public_mul, 18 * public_mul, UserInfo.myself.status);
         if (ui.type == 0) {
            if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, x, 4, 11 * public_mul, 7 * public_mul)) {
               if (ui.pointState == 2) {
                  ui.pointState = 0;
                  UiManage.game_To_menuState(9, null);
               }
            } else if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, x, 12, 45, 45)) {
               if (ui.pointState == 2) {
                  ui.pointState = 0;
                  if (GameFunction.chatUpgrade[GameUI.privateChat]) {
                     GameUI.chatType = GameUI.privateChat;
                     UiManage.game_To_menuState(163, null);
                  } else if (GameFunction.chatUpgrade[GameUI.teamChat]) {
                     GameUI.chatType = GameUI.teamChat;
                     UiManage.game_To_menuState(163, null);
                  } else if (GameFunction.chatUpgrade[GameUI.historyChat]) {
                     GameUI.chatType = GameUI.historyChat;
                     UiManage.game_To_menuState(163, null);
                  }

                  liaotian = false;
               }
            } else if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, 0, 4, 46 * public_mul, 19 * public_mul) && ui.pointState == 2) {
               ui.pointState = 0;
               UiManage.game_To_menuState(1, null);
            }
         }
      }

      if (UserInfo.myself.mysefus.targetUs != null && UserInfo.myself.mysefus.targetUs.isSelected) {
         String name = UserInfo.myself.mysefus.targetUs.name;
         int x = 46 * public_mul + GameFunction.SW / 5 + 15 * public_mul;
         int y = GameUI.txkImage.getHeight() + 4;
         // The name box for non-player targets sits at the top edge, y 4.
         if (UserInfo.myself.mysefus.targetUs.type != 3 && UserInfo.myself.mysefus.targetUs.type != 0) {
            int color;
            if (UserInfo.myself.mysefus.targetUs.type == 1) {
               int cut = name.indexOf("(");
               name = cut > -1 ? name.substring(0, cut) : name;
               color = 16711680;
            } else {
               color = '\uff00';
            }

            int kuan = GameFunction.m_Font.stringWidth(name);
            int Y = 4;
            x = 46 * public_mul + GameFunction.SW / 5 + 15 * public_mul;
            UiPaint.drawSelectK(g, GameUI.skImage[GameUI.colorType << 1], x, Y, kuan + 20, GameFunction.word_H, 0, 1);
            GameFunction.drawString(g, name, x + 10, (GameFunction.word_H - GameFunction.fontHeight) / 2 + Y, 0, color);
            if (ui.type == 0 && UserInfo.myself.mysefus.targetUs.type == 2 && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, x, Y, 46 * public_mul, 19 * public_mul) && ui.pointState == 2) {
               ui.pointState = 0;
               UiManage.game_To_menuState(24, null);
            }
         } else {
            UserInfo member = UserInfo.myself.mysefus.targetUs.type == 3 ? UserInfo.myself : UserInfo.getUserInfomation(UserInfo.myself.mysefus.targetUs.id);
            g.drawImage(GameUI.txImage[member.image % 4], x + 2, 5, 0);
            this.drawTX(g, member, x, 4);
            g.drawImage(GameUI.lvImage, x + 2, y - 9, 0);
            GameFunction.drawNumImage(g, GameUI.lvNumImage, member.level, x + 2 + GameUI.lvImage.getWidth(), y - 9, 5 * public_mul, 7 * public_mul, 1);
            Font tf = g.getFont();
            g.setFont(GameFunction.small_Font);
            GameFunction.drawString(g, member.username, x, y, 0, 16776960);
            g.setFont(tf);
            this.drawBuff(g, x + 33 * public_mul, 18 * public_mul, member.status);
            if (ui.type == 0 && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, x, 4, 46 * public_mul, 19 * public_mul) && ui.pointState == 2) {
               ui.pointState = 0;
               Friend newFriend = new Friend(UserInfo.myself.mysefus.targetUs.id);
               newFriend.username = member.username;
               UiManage.game_To_menuState(38, newFriend);
            }
         }
      }

   }

   /**
    * Task guide for SQ 2 and 3 while the team list is hidden. It shows up to three lines:
    * completed tasks first, then each unfinished objective of active tasks as its memo plus
    * count/max. Tapping a line opens menu 23 for its task.
    */
   void drawTaskGuild(Graphics g, Ui ui) {
      if (!isTeam) {
         Font tf = g.getFont();
         g.setFont(GameFunction.small_Font);
         Vector info = new Vector();

         int h;
         for(h = 0; h < Task.myTask.size(); ++h) {
            Task t = (Task)Task.myTask.elementAt(h);
            byte s = t.status;
            String tname = t.taskName;
            // Status 2 tasks are listed first with a completion suffix, and the break stops the
            // list at three lines.
            if (s == 2) {
               tname = tname + "(完成)";
               if (info.size() >= 3) {
                  break;
               }

               info.addElement(new Object[]{tname, t});
            }
         }

         // Status 1 objectives fill the remaining lines; the labelled break leaves both loops at
         // three.
         if (info.size() < 3) {
            tasks:
            for(h = 0; h < Task.myTask.size(); ++h) {
               Task t = (Task)Task.myTask.elementAt(h);
               byte s = t.status;
               String tname = t.taskName;
               if (s == 1 && t.memo != null) {
                  for(int i = 0; i < t.memo.length; ++i) {
                     // Objectives whose count has reached countMax are not shown.
                     if (t.count[i] != t.countMax[i]) {
                        tname = t.memo[i] + t.count[i] + "/" + t.countMax[i];
                        if (info.size() >= 3) {
                           break tasks;
                        }

                        info.addElement(new Object[]{tname, t});
                     }
                  }
               }
            }
         }

         // Row height is a quarter of the gap between the portrait bottom plus 10 and the top of
         // the rocker: a rocker centre at 600, radius 100 and a 50-pixel frame give (600 - 100 -
         // 60) / 4 = 110.
         h = (GameFunction.RockerCircleY - GameFunction.RockerCircleR - (GameUI.txkImage.getHeight() + 10)) / 4;
         int lineY = GameUI.txkImage.getHeight() + 10 + h;

         for(int li = 0; li < info.size(); ++li) {
            int y = lineY + li * h;
            Object[] d = (Object[])info.elementAt(li);
            String tname = (String)d[0];
            Task t = (Task)d[1];
            int w = GameFunction.small_Font.stringWidth(tname);
            g.setColor(0);
            // A black copy one pixel down and to the right gives a shadow under the coloured text.
            g.drawString(tname, 5 + 1, y + 1 + (h - GameFunction.small_Font.getHeight()) / 2, 0);
            g.setColor(8900351);
            g.drawString(tname, 5, y + (h - GameFunction.small_Font.getHeight()) / 2, 0);
            // The hit box is the text width by the row height, checked against the Ui passed in.
            if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, 5, y, w, h) && ui.pointState == 2) {
               ui.pointState = 0;
               UiManage.game_To_menuState(23, t);
            }
         }

         g.setFont(tf);
      }
   }


    ///////////////////////////////////////游戏界面绘制//////////////////////////////////////////
    void drawUIMedium(Graphics graphics, Ui ui)
    {
        // HUD for SQ 2: team list, chat boxes, chat and system buttons, the 30-pixel hotkey bar
        // with cooldowns and experience, the right quick-key column, and the head panel drawn
        // last. headOffset is the quarter gap that drawTaskGuild also uses, added to every team
        // row.
        int headOffset = (GameFunction.RockerCircleY - GameFunction.RockerCircleR - (GameUI.txkImage.getHeight() + 10)) / 4;
        if (isTeam)
        {
            int chaY = 0;
            for (int j = 0; j < teamMember.size(); j++)
            {
                UserInfo userInfo = (UserInfo) teamMember.elementAt(j);

                // row of this member in the team list; the player itself gets no row
                int row;
                // The player's own entry has no row; other members take rows 1, 2, 3 in list
                // order.
                if (userInfo.userid == UserInfo.myself.userid)
                {
                    row = 0;
                } else
                {
                    chaY += 1;
                    row = chaY;
                    // Row top: 64 + 6 pixels (32 + 6 under 480 high), plus (row - 1) rows of
                    // fontHeight + 40, plus headOffset. With fontHeight 24 and headOffset 110, the
                    // second row starts at 64 + 70 + 110 = 244.
                    int heady = (chaY - 1) * (GameFunction.fontHeight + 40) + 64 + 6;
                    if(GameFunction.SH<480)
                        heady = (chaY - 1) * (GameFunction.fontHeight + 40) + 32 + 6;
                    heady += headOffset;
                    // Tapping a member's row selects that member as target when they are in
                    // UserManage.nearUser, after unselecting the old target.
                    if (!initGameErrorMessage
                            && ui.type == 0 && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1,
                            0, heady, 73 + 45, GameFunction.fontHeight + 40))
                    {
                        if (ui.pointState == 2)
                        {
                            ui.pointState = 0;
                            UserStep step = new UserStep();
                            step.id = userInfo.userid;
                            step.type = 0;
                            // A probe UserStep carrying the member's id and type 0 is looked up
                            // with Vector.indexOf, which compares with UserStep's equals.
                            int nearIndex = UserManage.nearUser.indexOf(step);
                            if (nearIndex > -1)
                            {
                                GameFunction.tempus = UserInfo.mysefus.targetUs;
                                if (GameFunction.tempus != null)
                                    GameFunction.tempus.isSelected = false;
                                UserInfo.mysefus.targetUs = (UserStep) UserManage.nearUser.elementAt(nearIndex);
                                UserInfo.mysefus.targetUs.isSelected = true;
                            }
                        }
                    }

                    int x = 0;
                    int y = heady;
                    //头像
                    graphics.drawImage(GameUI.txImage[userInfo.image % 4], 0, y, 0);
                    //等级
                    int levelX = x + 54;
                    int levelY = y + 16;
                    graphics.drawImage(GameUI.lvImage, levelX, levelY, 0);
                    GameFunction.drawNumImage(graphics, GameUI.lvNumImage, userInfo.level,
                            GameUI.lvImage.getWidth() + levelX, levelY, 10, 14, 1);
                    //血蓝
                    x += 54;
                    // Bars are skipped when the maximum is 0; otherwise the 64 pixels scale as
                    // value * 64 / max.
                    if (userInfo.maxHp > 0)
                    {
                        GameFunction.drawRectD(graphics, x, y, userInfo.hp * 64 / userInfo.maxHp,
                                64, 2, 0);
                    }
                    y += 6;
                    if (userInfo.maxNL > 0) {
                        GameFunction.drawRectD(graphics, x, y, userInfo.NL * 64 / userInfo.maxNL,
                                64, 2, 0x01);
                    }

                    //名字
                    Font font = graphics.getFont();
                    if (userInfo.userid != UserInfo.myself.userid) graphics.setFont(GameFunction.small_Font);
                    GameFunction.drawString(graphics, userInfo.username, 0, heady + 32, 0, 0xff33ff);
                    graphics.setFont(font);
                }

                // Element 0 is the leader. When that is the player, row stays 0 and the badge
                // lands one row above the first listed member.
                if (j == 0) graphics.drawImage(GameUI.leaderImage, 1, (row - 1) * (GameFunction.fontHeight + 40) + (GameFunction.SH < 480 ? 52 : 84) + headOffset, 0);
            }
        }

        // Keypad space is 160 pixels, or 100 on screens under 480 high.
        if (keyType > 0)
        {
            keydh = 160;
            if(GameFunction.SH<480)
                keydh = 100;
        } else
            keydh = 0;

        int skillKW = GameFunction.skillkW;
        int WH = 45;

        // Centres skillKW cells of 30 pixels: SW 480 and 9 cells give (480 - 270) / 2 = 105.
        int skillKWidth = (GameFunction.SW - skillKW * 30) / 2;
        int skillKHeight = GameFunction.SH - WH - keydh;

        //聊天。
        drawChatCut(graphics, GameFunction.ChatCutMessage, keydh);
        drawSingleChat(graphics, GameFunction.ChatSingleMessage1, true);
        // Both command buttons sit at the bottom, above any keypad space.
        int cmdY = GameFunction.SH - GameUI.leftcmd.getHeight()-keydh;

        {
            graphics.drawImage(GameUI.leftcmd, 0, cmdY, 0);
            int cmdX = 0;
            //字体居中
            String string = "\u804a\u5929";
            int width = GameFunction.m_Font.stringWidth(string);

            int height =  GameFunction.fontHeight;
            graphics.setColor(0xffff00);
            graphics.drawString(string, cmdX + (GameUI.leftcmd.getWidth() - width) / 2,
                    cmdY + (GameUI.leftcmd.getHeight() - height) / 2 , 0);

            if (ui.type == 0 && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1,
                    cmdX, cmdY, GameUI.leftcmd.getWidth(), GameUI.leftcmd.getHeight()))
            {
                // A press swaps in one button image and the release swaps in the other, then opens
                // chat menu 163.
                if (ui.pointState == 1)
                {
                    ui.pointState = 0;
                    GameUI.leftcmd = GameUI.skillk[3];
                } else if (ui.pointState == 2)
                {
                    ui.pointState = 0;
                    GameUI.leftcmd = GameUI.skillk[4];
                    UiManage.game_To_menuState(163,null);
                }
            }
        }

        // Once GameUI.Imageyzd is set, the system button and a task icon over it are drawn only on
        // blink frames.
        if (GameUI.Imageyzd == null || menuTime % 6 > 3)
        {
            graphics.drawImage(GameUI.rightcmd, GameFunction.SW - GameUI.rightcmd.getWidth(), cmdY, 0);
            int cmdX = GameFunction.SW - GameUI.rightcmd.getWidth();
            //字体居中
            String string = "\u7cfb\u7edf";
            int width = GameFunction.m_Font.stringWidth(string);

            int height = GameFunction.fontHeight;
            graphics.drawString(string, cmdX + (GameUI.rightcmd.getWidth() - width) / 2,
                    cmdY + (GameUI.rightcmd.getHeight() - height) / 2 , 0);
        }
        if (GameUI.Imageyzd != null && menuTime % 6 > 3)
            graphics.drawImage(Npc.taskState[0], GameFunction.SW-GameUI.rightcmd.getWidth() + (GameUI.rightcmd.getWidth()-Npc.taskState[0].getWidth()) / 2,
                    cmdY + (GameUI.rightcmd.getHeight()-Npc.taskState[0].getHeight()) / 2 , 0);
        // Press and release on the system button work like the chat button, but the release sends
        // -7 through Game_Key.
        if (ui.type == 0 && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1,
                GameFunction.SW - GameUI.rightcmd.getWidth(), cmdY, GameUI.rightcmd.getWidth(), GameUI.rightcmd.getHeight()))
        {
            if (ui.pointState == 1)
            {
                ui.pointState = 0;
                GameUI.rightcmd = GameUI.skillk[5];
            }
            else if (ui.pointState == 2)
            {
                ui.pointState = 0;
                GameUI.rightcmd = GameUI.skillk[6];
                Game_Key = -7;
            }

        }

        ////////////////////////////////////////////技能快捷栏///////////////////////////////////////
        graphics.drawImage(GameUI.skillk[8], skillKWidth - 15, (WH - 28) / 2 + skillKHeight - 3, 0);
        graphics.drawImage(GameUI.skillk[8], skillKW * 30 + skillKWidth, (WH - 28) / 2 + skillKHeight - 3, 0);
        graphics.drawImage(GameUI.skillk[0], skillKWidth - 15 - 5, (WH - 42) / 2 + skillKHeight - 3, 0);
        graphics.drawImage(GameUI.skillk[2], skillKW * 30 + skillKWidth + 15, (WH - 32) / 2 + skillKHeight - 3, 0);
        GameFunction.DrawImage(graphics, GameUI.skillk[9], skillKW * 30 + skillKWidth + 15, (WH - 32) / 2 + skillKHeight - 2, 0, 0, 13, 10, 0);
        GameFunction.DrawImage(graphics, GameUI.skillk[9], skillKW * 30 + skillKWidth + 15, (WH - 32) / 2 + skillKHeight + 22 - 2, 0, 0, 13, 10, 5);
        // A release in the gap right of the bar, up to the system button, sends '0', the same code
        // as KEY_NUM0.
        if (ui.type == 0 && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1,
                skillKW * 30 + skillKWidth,
                skillKHeight,
                GameFunction.SW - GameUI.rightcmd.getWidth() - skillKWidth - skillKW * 30, 45))
        {
            if (ui.pointState == 2)
            {
                ui.pointState = 0;
                Game_Key = '0';
            }

        }

        // One square per UserInfo.effect point, 10 pixels apart, starting where five squares would
        // be centred.
        if (UserInfo.effect > 0)
        {
            int x = (GameFunction.SW - 10 * 5) / 2;
            int y = skillKHeight - 10;
            for (int i = 0; i < UserInfo.effect; i++) {
                graphics.setColor(GameUI.uiColor[GameUI.colorType][1]);
                graphics.drawRect(x + i * 10, y, 10, 10);
                graphics.setColor(0x000000);
                graphics.drawRect(x + i * 10 + 1, y + 1, 8, 8);
                graphics.setColor(0xe9ff00);
                graphics.fillRect(x + i * 10 + 2, y + 2, 7, 7);
                graphics.setColor(0x000000);
                graphics.drawRect(x + i * 10 + 3, y + 3, 4, 4);
            }
        }

        //技能显示
        int startendx[] = GameFunction.menuStartEndIndex(hotkeyIndex, 9, skillKW);
        // menuStartEndIndex gives the [start, end) range of slots shown for the current
        // hotkeyIndex; cells are placed from start, so slot start is drawn at skillKWidth.
        for (int i = startendx[0]; i < startendx[1]; i++)
        {
            int tx = skillKWidth + (i - startendx[0]) * 30;
            int ty = skillKHeight;
            graphics.drawImage(GameUI.skillk[1], tx, ty, 0);
            // Slots with a negative picture id are empty: the cell frame is drawn, but no icon,
            // label, tap or cooldown.
            int picid = GameUI.hotkeyPicID[GameUI.hotkeyType][i];
            if (picid >= 0)
            {
                MyForm.drawIcon(graphics, picid, tx + 3, ty + 3, null);
                // SQ 2 and 3 print the first two characters after the ">" in the slot message
                // under the icon.
                if (MyCanvas.SQ == 2 || MyCanvas.SQ == 3)
                {
                    String next = GameUI.hotkeyMessage[GameUI.hotkeyType][i];
                    if (next != "")
                    {
                        next = next.substring(next.indexOf(">") + 1, next.length());
                        int length = next.length();
                        if (length > 2)length = 2;
                        String name2 = next.substring(0, length);
                        int width2 = GameFunction.small_Font1.stringWidth(name2);
                        int x2 = tx + (GameUI.skillk[1].getWidth() - width2) / 2;
                        int y2 = ty + GameUI.skillk[1].getHeight() - GameFunction.small_Font1.getHeight() - 5;
                        Font font = graphics.getFont();
                        graphics.setFont(GameFunction.small_Font1);
                        graphics.setColor(0);
                        graphics.drawString(name2, x2 + 1, y2 + 1, 0);
                        graphics.setColor(0xffffff);
                        graphics.drawString(name2, x2, y2, 0);
                        graphics.setFont(font);
                    }
                }

                // Hotkey taps are tested only while the current Ui is the main game screen.
                if (GameUI.gameUi.type == 0
                        && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1,
                        tx, ty, 30 + 0, 45 + 10))
                {
                    int type = GameUI.hotkeyState[GameUI.hotkeyType][i];
                    // A press or drag shows the slot's text above the cell, pulled left so it
                    // stays on screen, and hotkey types 179 to 182 set the held movement key -1 to
                    // -4.
                    if (ui.pointState == 1 || ui.pointState == 3)
                    {
                        hotkeyIndex = i;
                        String next = GameUI.hotkeyMessage[GameUI.hotkeyType][i];
                        if (next != "")
                        {
                            next = next.substring(next.indexOf(">") + 1, next.length());
                            int width2 = GameFunction.m_Font.stringWidth(next) + 10 * 2;
                            int height2 = GameFunction.word_H;
                            int x3 = tx;
                            if (x3 + width2 > GameFunction.SW)
                            {
                                x3 = GameFunction.SW - width2 - 4;
                            }
                            int y3 = ty - height2;
                            UiPaint.drawSelectK(graphics, GameUI.skImage[(GameUI.colorType << 1) + 1], x3, y3,
                                    width2, height2, 0x01, 1);
                            x3 += 10;
                            GameFunction.drawString(graphics, next, x3, y3 + (height2 - GameFunction.fontHeight) / 2,
                                    0, 0x00ffffff);
                            switch (type)
                            {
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
                            }
                        }
                    } else if (ui.pointState == 2)
                    {
                        // A release clears the movement key and, for types other than directions,
                        // sends KEY_NUM1 plus the slot index, so slot 2 sends KEY_NUM3.
                        UserInfo.key = 0;
                        ui.pointState = 0;
                        if (type != 179 && type != 180 && type != 181 && type != 182)
                            Game_Key = '1' + hotkeyIndex;
                    }
                }
                // Cooldown overlay by hotkey type: 214 and 215 use the pile timers, and 1000 to
                // 1499 are skills whose id is the value minus 1000.
                if (GameUI.hotkeyState[GameUI.hotkeyType][i] == 214)
                {
                    fillCoolh(graphics, skillKWidth, skillKHeight, i - startendx[0], 30, 0x0A57FF, pileRedCoolTime, true);
                } else if (GameUI.hotkeyState[GameUI.hotkeyType][i] == 215)
                {
                    fillCoolh(graphics, skillKWidth, skillKHeight, i - startendx[0], 30, 0x0A57FF, pileBlueCoolTime, true);
                } else if (GameUI.hotkeyState[GameUI.hotkeyType][i] >= 1000 && GameUI.hotkeyState[GameUI.hotkeyType][i] < 1500)
                {
                    int jishuID = GameUI.hotkeyState[GameUI.hotkeyType][i] % 1000;
                    // The skill is dimmed when its skillTJ condition code names a UserInfo flag
                    // that is false; for example, code 3 is dimmed without skSelf.
                    if ((GameSkill.skillTJ[jishuID] == 2 && !UserInfo.skContinue) ||
                            (GameSkill.skillTJ[jishuID] == 3 && !UserInfo.skSelf) ||
                            (GameSkill.skillTJ[jishuID] == 4 && !UserInfo.skTar) ||
                            (GameSkill.skillTJ[jishuID] == 5 && !UserInfo.skPoint) ||
                            (GameSkill.skillTJ[jishuID] == 6 && !UserInfo.skZou) ||
                            (GameSkill.skillTJ[jishuID] == 10 && !UserInfo.skContinue1) ||
                            (GameSkill.skillTJ[jishuID] == 7 && !UserInfo.skbang) ||
                            (GameSkill.skillTJ[jishuID] == 8 && !UserInfo.sk14) ||
                            (GameSkill.skillTJ[jishuID] == 9 && !UserInfo.sk34))
                    {
                        GameFunction.Game_Render_SemiTransparent(graphics, 0
                                        + tx + (30 - 30) / 2, ty,
                                30, 30);
                    }
                    // objs[1] is the skill's cooldown pair. Skills with skillTJ 0 also show the
                    // shared public cooldown in a second colour.
                    Object[] objs = (Object[]) GameSkill.skillObejct[jishuID];
                    if (objs[1] != null)
                    {
                        int[] cool = (int[]) objs[1];
                        fillCoolh(graphics, skillKWidth, skillKHeight, i - startendx[0], 30, 0x0A57FF, cool, true);
                        if (GameSkill.skillTJ[jishuID] == 0)
                            fillCoolh(graphics, skillKWidth, skillKHeight, i - startendx[0], 30, 0xAC00FD, GameSkill.publicCool, false);
                    }
                }


            }
        }
        // End caps of the experience bar.
        graphics.drawImage(GameUI.skillk[11], skillKWidth - 12, skillKHeight + 45 - 6, 0);
        graphics.drawImage(GameUI.skillk[12], skillKW * 30 + skillKWidth, skillKHeight + 45 - 10, 0);
        // Experience bar across the hotkey cells. From 200000 on, both values are divided by 2000
        // first to keep the product within int: 10,000,000 * 269 would exceed 2^31 - 1, while 5000
        // * 269 does not.
        if (UserInfo.myself.maxexp > 0)
        {
            ////////////////////////////////////////////////进度条////////////////////////////////
            int exp;
            if (UserInfo.exp < 200000)
                exp = (skillKW * 30 - 1) * UserInfo.myself.exp / UserInfo.myself.maxexp;
            else
                exp = (skillKW * 30 - 1) * (UserInfo.myself.exp / 2000) / (UserInfo.myself.maxexp / 2000);
            graphics.setClip(skillKWidth, skillKHeight + 45 - 14, exp, 14);
            for (int i = 0; i < exp; i = i + 14)
            {
                graphics.drawImage(GameUI.skillk[10], skillKWidth + i, skillKHeight + 45 - 4, 0);
            }
            graphics.setClip(0, 0, GameFunction.SW, GameFunction.SH);
        }

        //快捷栏
        int startY = (GameFunction.SH - GameUI.kuaijie.getHeight() * 4) / 2 - GameUI.kuaijie.getHeight();
        int startX = GameFunction.SW - GameUI.kuaijie.getWidth();

        if(isshow)
        for (int i = 0; i < GameUI.hotkeyrightstate.length + 1; i++)
        {
            int gx, gy;
            gx = startX - (i / 4) * GameUI.kuaijie.getWidth();
            gy = startY + i % 4 * GameUI.kuaijie.getHeight();

            if (i < 8)
            {
                if (i < 4)
                {

                }
                else
                {
                    gy += 56;
                }
            }
            else
            {
                gx = startX;
                gy = startY + 4 * GameUI.kuaijie.getHeight();
            }

            int ffx = (GameUI.kuaijie.getWidth() - 30) / 2;
            int ffy = (GameUI.kuaijie.getHeight() - 30) / 2;

            if (i >= 0 && i <= 7)
            {
                int picid = GameUI.hotkeyrightPicID[i];
                if (picid >= 0)
                {
                    graphics.drawImage(GameUI.kuaijie, gx, gy, 0);
                    MyForm.drawIcon(graphics, picid, gx + ffx, gy + ffy, null);

                    if (ui.type == 0
                            && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1,
                                gx, gy, GameUI.kuaijie.getWidth(),GameUI.kuaijie.getHeight()))
                    {
                        int type = GameUI.hotkeyrightstate[i];
                        String next = GameUI.hotkeyrightMessage[i];
                        if (ui.pointState == 1 || ui.pointState == 3)
                        {
                            if (next != "")
                            {
                                next = next.substring(next.indexOf(">") + 1, next.length());
                                int width2 = GameFunction.m_Font.stringWidth(next) + 10 * 2;
                                int height2 = GameFunction.word_H;
                                int x3 = gx;
                                if (x3 + width2 > GameFunction.SW)
                                    x3 = GameFunction.SW - width2 - 4;
                                int y3 = gy - height2;
                                UiPaint.drawSelectK(graphics, GameUI.skImage[(GameUI.colorType << 1) + 1], x3, y3,
                                        width2, height2, 0x01, 1);
                                x3 += 10;
                                GameFunction.drawString(graphics, next, x3, y3 + (height2 - GameFunction.fontHeight) / 2,
                                       0, 0x00ffffff);
                            }
                        }
                        else if (ui.pointState == 2)
                        {
                            ui.pointState = 0;
                            UiManage.game_To_hotKeyState(type, next);
                        }
                    }

                    if (GameUI.hotkeyrightstate[i] == 214)
                    {
                        fillCool1(graphics, gx, gy, 0x0A57FF, pileRedCoolTime, true);
                    } else if (GameUI.hotkeyrightstate[i] == 215)
                    {
                        fillCool1(graphics, gx, gy, 0x0A57FF, pileBlueCoolTime, true);
                    } else if (GameUI.hotkeyrightstate[i] >= 1000 && GameUI.hotkeyrightstate[i] < 1500)
                    {
                        int jishuID = GameUI.hotkeyrightstate[i] % 1000;
                        if (GameSkill.skillTJ[jishuID] == 2 && !UserInfo.skContinue || GameSkill.skillTJ[jishuID] == 3 && !UserInfo.skSelf || GameSkill.skillTJ[jishuID] == 4 && !UserInfo.skTar
                                || GameSkill.skillTJ[jishuID] == 5 && !UserInfo.skPoint || GameSkill.skillTJ[jishuID] == 6 && !UserInfo.skZou
                                || GameSkill.skillTJ[jishuID] == 10 && !UserInfo.skContinue1 ||
                                (GameSkill.skillTJ[jishuID] == 7 && !UserInfo.skbang) ||
                                (GameSkill.skillTJ[jishuID] == 8 && !UserInfo.sk14) ||
                                (GameSkill.skillTJ[jishuID] == 9 && !UserInfo.sk34))
                        {
                            GameFunction.Game_Render_SemiTransparent(graphics, 0
                                            + gx + ffx, gy + ffy,
                                    30, 30);
                        }
                        Object[] objs = (Object[]) GameSkill.skillObejct[jishuID];
                        if (objs[1] != null)
                        {
                            int[] cool = (int[]) objs[1];
                            fillCool1(graphics, gx, gy, 0x0A57FF, cool, true);
                            if (GameSkill.skillTJ[jishuID] == 0)
                                fillCool1(graphics, gx, gy, 0xAC00FD, GameSkill.publicCool, false);
                        }
                    }
                }
            }
            else
            {
                if(i==8)
                {

                    int x = gx, y = gy;
                    graphics.drawImage(GameUI.kuaijie, x, y, 0);
                    Font font = graphics.getFont();

                    String name = "\u76ee\u6807";
                    if (UserInfo.mysefus.targetUs != null)
                    {
                        if (UserInfo.mysefus.targetUs.type == 2)
                            name = "\u5bf9\u8bdd";
                        else if (UserInfo.mysefus.targetUs.type == 0)
                            name = "\u67e5\u770b";
                        else if (UserInfo.mysefus.targetUs.type == 1)
                            name = "\u653b\u51fb";
                    }
                    int width25 = GameFunction.small_Font.stringWidth(name);
                    int x25 = (GameUI.kuaijie.getWidth() - width25) / 2;
                    int ty = (GameUI.kuaijie.getHeight() - GameFunction.small_Font.getHeight()) / 2;
                    graphics.setFont(GameFunction.small_Font);
                    graphics.setColor(0);
                    graphics.drawString(name, x + x25 + 1, y + ty + 1, 0);
                    graphics.setColor(0xffffff);
                    graphics.drawString(name, x25 + x, ty + y, 0);
                    graphics.setFont(font);
                    if (ui.type == 0
                            && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1,
                                gx, gy, GameUI.kuaijie.getWidth(), GameUI.kuaijie.getHeight()))
                    {
                        if(ui.pointState==2)
                        {
                            ui.pointState = 0;
                            Game_Key = -5;
                        }
                    }
                }
            }
        }

        graphics.drawImage(GameUI.skillk[7], GameFunction.SW - GameUI.kuaijie.getWidth()*2+10, 15, 0);
        if (ui.type == 0
                && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1,
                        GameFunction.SW - GameUI.kuaijie.getWidth()*2+10, 15, 30, 30))
        {
            if(ui.pointState==2)
            {
                ui.pointState = 0;
                isshow =!isshow;
            }
        }

        drawHead2(graphics, ui);

    }














    // Draws the in-game HUD (team panel, command buttons, hotkey bar, experience bar and
    // right-side quick keys) and handles touches on it.
    void drawUIHigh(Graphics g, Ui ui) {
        int showX = 0;
        int showY = ((GameFunction.RockerCircleY - GameFunction.RockerCircleR) - (GameUI.txkImage.getHeight() + 10)) / 4;
        if (isTeam) {
            int k = 0;
            for (int m = 0; m < teamMember.size(); m++) {
                UserInfo member = (UserInfo)teamMember.elementAt(m);
                // row of this member in the team panel; the player's own entry gets row 0
                int row;
                if (member.userid == UserInfo.myself.userid) {
                    row = 0;
                } else {
                    k++;
                    row = k;
                    int firstRowTop = 64;
                    if (GameFunction.SH < 480) firstRowTop = 32;
                    firstRowTop += 6;
                    if (!initGameErrorMessage && ui.type == 0 && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, showX, showY + (firstRowTop + (k - 1) * (GameFunction.fontHeight + 40)), 118, GameFunction.fontHeight + 40) && ui.pointState == 2) {
                        ui.pointState = 0;
                        UserStep step = new UserStep();
                        step.id = member.userid;
                        step.type = 0;
                        int nearIndex = UserManage.nearUser.indexOf(step);
                        if (nearIndex > -1) {
                            GameFunction.tempus = UserInfo.mysefus.targetUs;
                            if (GameFunction.tempus != null) GameFunction.tempus.isSelected = false;
                            UserInfo.mysefus.targetUs = (UserStep) UserManage.nearUser.elementAt(nearIndex);
                            UserInfo.mysefus.targetUs.isSelected = true;
                        }
                    }
                    g.drawImage(GameUI.txImage[member.image % 4], showX, showY + (firstRowTop + (k - 1) * (GameFunction.fontHeight + 40)), 0);
                    g.drawImage(GameUI.lvImage, showX + 54, showY + (firstRowTop + (k - 1) * (GameFunction.fontHeight + 40)) + 16, 0);
                    GameFunction.drawNumImage(g, GameUI.lvNumImage, member.level, showX + 54 + GameUI.lvImage.getWidth(), showY + (firstRowTop + (k - 1) * (GameFunction.fontHeight + 40)) + 16, 10, 14, 1);
                    if (member.maxHp > 0) GameFunction.drawRectD(g, showX + 54, showY + (firstRowTop + (k - 1) * (GameFunction.fontHeight + 40)), member.hp * 64 / member.maxHp, 64, 2, 0);
                    if (member.maxNL > 0) GameFunction.drawRectD(g, showX + 54, showY + (firstRowTop + (k - 1) * (GameFunction.fontHeight + 40)) + 6, member.NL * 64 / member.maxNL, 64, 2, 1);
                    Font fm = g.getFont();
                    if (member.userid != UserInfo.myself.userid) g.setFont(GameFunction.small_Font);
                    GameFunction.drawString(g, member.username, showX, showY + (firstRowTop + (k - 1) * (GameFunction.fontHeight + 40)) + 32, 0, 16724991);
                    g.setFont(fm);
                }
                if (m == 0) g.drawImage(GameUI.leaderImage, showX + 1, showY + ((GameFunction.SH < 480 ? 52 : 84) + (row - 1) * (GameFunction.fontHeight + 40)), 0);
            }
        }
        if (keyType > 0) {
            keydh = 160;
            if (GameFunction.SH < 480) keydh = 100;
        } else keydh = 0;
        int sx = (GameFunction.SW - GameFunction.skillkW * 51) / 2;
        int sy = GameFunction.SH - 64 - keydh;
        drawChatCut(g, GameFunction.ChatCutMessage, keydh);
        drawSingleChat(g, GameFunction.ChatSingleMessage1, true);
        int comandHeight = GameFunction.SH - GameUI.leftcmd.getHeight() - keydh;
        g.drawImage(GameUI.leftcmd, 0, comandHeight, 0);
        g.drawImage(GameUI.liaotian, (GameUI.leftcmd.getWidth() - GameUI.liaotian.getWidth()) / 2, comandHeight + (GameUI.leftcmd.getHeight() - GameUI.liaotian.getHeight()) / 2, 0);
        if (ui.type == 0 && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, 0, comandHeight, GameUI.leftcmd.getWidth(), GameUI.leftcmd.getHeight() * 2)) if (ui.pointState == 1) {
            ui.pointState = 0;
            GameUI.leftcmd = GameUI.skillk[3];
        } else if (ui.pointState == 2) {
            ui.pointState = 0;
            GameUI.leftcmd = GameUI.skillk[4];
            UiManage.game_To_menuState(163, null);
        }
        if (GameUI.Imageyzd == null || menuTime % 6 > 3) {
            g.drawImage(GameUI.rightcmd, GameFunction.SW - GameUI.rightcmd.getWidth(), comandHeight, 0);
            g.drawImage(GameUI.xitong, GameFunction.SW - GameUI.rightcmd.getWidth() + (GameUI.rightcmd.getWidth() - (GameUI.xitong.getWidth())) / 2, comandHeight + (GameUI.rightcmd.getHeight() - (GameUI.xitong.getHeight())) / 2, 0);
        }
        if (GameUI.Imageyzd != null) {
            if (menuTime % 6 > 3) {
                g.drawImage(Npc.taskState[0], GameFunction.SW - GameUI.rightcmd.getWidth() + (GameUI.rightcmd.getWidth() - (Npc.taskState[0].getWidth())) / 2, comandHeight + (GameUI.rightcmd.getHeight() - (Npc.taskState[0].getHeight())) / 2, 0);
            }
        }
        if (ui.type == 0 && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, GameFunction.SW - GameUI.rightcmd.getWidth(), comandHeight, GameUI.rightcmd.getWidth(), GameUI.rightcmd.getHeight() * 2)) if (ui.pointState == 1) {
            ui.pointState = 0;
            GameUI.rightcmd = GameUI.skillk[5];
        } else if (ui.pointState == 2) {
            ui.pointState = 0;
            GameUI.rightcmd = GameUI.skillk[6];
            Game_Key = -7;
        }
        g.drawImage(GameUI.skillk[8], sx - 22, sy + (64 - 40) / 2 - 5, 0);
        g.drawImage(GameUI.skillk[8], sx + GameFunction.skillkW * 51, sy + (64 - 40) / 2 - 5, 0);
        g.drawImage(GameUI.skillk[0], sx - 10 - 21, sy + (64 - 60) / 2 - 5, 0);
        g.drawImage(GameUI.skillk[2], sx + GameFunction.skillkW * 51 + 22, sy + (64 - 46) / 2 - 5, 0);
        GameFunction.DrawImage(g, GameUI.skillk[9], sx + GameFunction.skillkW * 51 + 22 + 3, sy + (64 - 46) / 2 + 6 - 5, 0, 0, 13, 10, 0);
        GameFunction.DrawImage(g, GameUI.skillk[9], sx + GameFunction.skillkW * 51 + 22 + 3, sy + (64 - 46) / 2 + 6 + 26 - 5, 0, 0, 13, 10, 5);
        if (ui.type == 0 && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, sx + GameFunction.skillkW * 51, sy, GameFunction.SW - GameUI.rightcmd.getWidth() - sx - GameFunction.skillkW * 51, 64) && ui.pointState == 2) {
            ui.pointState = 0;
            Game_Key = Canvas.KEY_NUM0;
        }
        if (UserInfo.effect > 0) {
            int effectBarX = (GameFunction.SW - 10 * 5) / 2;
            int effectBarY = sy - 10;
            for (int i = 0; i < UserInfo.effect; i++) {
                g.setColor(GameUI.uiColor[GameUI.colorType][1]);
                g.drawRect(i * 10 + effectBarX, effectBarY, 10, 10);
                g.setColor(0x0);
                g.drawRect(i * 10 + effectBarX + 1, effectBarY + 1, 8, 8);
                g.setColor(0xe9ff00);
                g.fillRect(i * 10 + effectBarX + 2, effectBarY + 2, 7, 7);
                g.setColor(0x0);
                g.drawRect(i * 10 + effectBarX + 3, effectBarY + 3, 4, 4);
            }
        }
        int[] skillRange = GameFunction.menuStartEndIndex(hotkeyIndex, 9, GameFunction.skillkW);
        int addressBarX;
        int addressBarY;
        for (int i = skillRange[0]; i < skillRange[1]; i++) {
            addressBarX = sx + (i - skillRange[0]) * 51;
            addressBarY = sy;
            g.drawImage(GameUI.skillk[1], addressBarX, addressBarY, 0);
            if (GameUI.hotkeyPicID[GameUI.hotkeyType][i] >= 0) {
                MyForm.drawIcon(g, GameUI.hotkeyPicID[GameUI.hotkeyType][i], addressBarX + (51 - 45) / 2, addressBarY + 3, null);
                switch (SQ) {
                    case 2:
                    case 3:
                        String jb = GameUI.hotkeyMessage[GameUI.hotkeyType][i];
                        if (jb != "") {
                            jb = jb.substring(jb.indexOf(">") + 1, jb.length());
                            int curNum = jb.length();
                            if (curNum > 2) curNum = 2;
                            jb = jb.substring(0, curNum);
                            int showCurInfoX = GameFunction.small_Font1.stringWidth(jb);
                            int showCurInfoY = GameUI.skillk[1].getHeight();
                            int showCurInfoX1 = (GameUI.skillk[1].getWidth() - showCurInfoX) / 2 + addressBarX;
                            int showCurInfoY1 = addressBarY + showCurInfoY - GameFunction.small_Font1.getHeight() - 5;
                            Font fm = g.getFont();
                            g.setFont(GameFunction.small_Font1);
                            g.setColor(0x0);
                            g.drawString(jb, showCurInfoX1 + 1, showCurInfoY1 + 1, 0);
                            g.setColor(0xffffff);
                            g.drawString(jb, showCurInfoX1, showCurInfoY1, 0);
                            g.setFont(fm);
                        }
                        break;
                }
                if ((GameUI.gameUi.type == 0) && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, addressBarX, addressBarY, 51, 64 + 10)) {
                    int SkillID = GameUI.hotkeyState[GameUI.hotkeyType][i];
                    if (ui.pointState == 1 || ui.pointState == 3) {
                        hotkeyIndex = i;
                        String message = GameUI.hotkeyMessage[GameUI.hotkeyType][i];
                        if (message != "") {
                            message = message.substring(message.indexOf(">") + 1, message.length());
                            int mw = GameFunction.m_Font.stringWidth(message) + 20;
                            int mh = GameFunction.word_H;
                            int mx = addressBarX;
                            if (mx + mw > GameFunction.SW) mx = GameFunction.SW - mw - 4;
                            int my = addressBarY - mh;
                            UiPaint.drawSelectK(g, GameUI.skImage[(GameUI.colorType << 1) + 1], mx, my, mw, mh, 1, 1);
                            mx += 10;
                            GameFunction.drawString(g, message, mx, my + (mh - GameFunction.fontHeight) / 2, 0, 0xffffff);
                            switch(SkillID){case 179: UserInfo.key = -1; break; case 180: UserInfo.key = -2; break; case 181: UserInfo.key = -3; break; case 182: UserInfo.key = -4; break;}
                        }
                    } else if (ui.pointState == 2) {
                        UserInfo.key = 0;
                        ui.pointState = 0;
                        switch(SkillID){case 179: case 180: case 181: case 182: break; default: Game_Key = Canvas.KEY_NUM1 + hotkeyIndex; break;}
                    }
                }
                if (GameUI.hotkeyState[GameUI.hotkeyType][i] == 214) fillCoolh(g, sx, sy, i - skillRange[0], 51, 0x0a57ff, pileRedCoolTime, true); else if (GameUI.hotkeyState[GameUI.hotkeyType][i] == 215) fillCoolh(g, sx, sy, i - skillRange[0], 51, 0x0a57ff, pileBlueCoolTime, true); else
                //技能类型的冷却
                if (GameUI.hotkeyState[GameUI.hotkeyType][i] >= 1000 && GameUI.hotkeyState[GameUI.hotkeyType][i] < 1500) {
                    int tempskill = GameUI.hotkeyState[GameUI.hotkeyType][i] % 1000;
                    if ((GameSkill.skillTJ[tempskill] == 2 && !UserInfo.skContinue) || (GameSkill.skillTJ[tempskill] == 3 && !UserInfo.skSelf) || (GameSkill.skillTJ[tempskill] == 4 && !UserInfo.skTar) || (GameSkill.skillTJ[tempskill] == 5 && !UserInfo.skPoint) || (GameSkill.skillTJ[tempskill] == 6 && !UserInfo.skZou) || (GameSkill.skillTJ[tempskill] == 10 && !UserInfo.skContinue1) || (GameSkill.skillTJ[tempskill] == 7 && !UserInfo.skbang) || (GameSkill.skillTJ[tempskill] == 8 && !UserInfo.sk14) || (GameSkill.skillTJ[tempskill] == 9 && !UserInfo.sk34)) GameFunction.Game_Render_SemiTransparent(g, addressBarX + (51 - 45) / 2, sy, 45, 45);
                    Object obj[] = (Object[]) GameSkill.skillObejct[tempskill];
                    if (obj[1] == null) continue;
                    int[] coolTime = (int[]) obj[1];
                    fillCoolh(g, sx, sy, i - skillRange[0], 51, 0x0a57ff, coolTime, true);
                    if (GameSkill.skillTJ[tempskill] == 0) fillCoolh(g, sx, sy, i - skillRange[0], 51, 0xac00fd, GameSkill.publicCool, false);
                }
            }
            if (SQ == 1) GameFunction.drawMyNumber(g, i + 1, addressBarX + 15, sy + 40, 0xffffff);
        }
        g.drawImage(GameUI.skillk[11], sx - 12, sy + 64 - 7, 0);
        g.drawImage(GameUI.skillk[12], sx + GameFunction.skillkW * 51, sy + 64 - 12, 0);
        if (UserInfo.myself.maxexp > 0) {
            int ebs = GameFunction.skillkW * 51 - 1;
            int ebl = UserInfo.myself.exp < 200000 ? UserInfo.myself.exp * ebs / UserInfo.myself.maxexp : UserInfo.myself.exp / 2000 * ebs / (UserInfo.myself.maxexp / 2000);
            g.setClip(sx, sy + 64 - 14, ebl, 14);
            for (int i = 0; i < ebl; i += 14) g.drawImage(GameUI.skillk[10], sx + i, sy + 64 - 5, 0);
            g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
        }
        // Four cells are centred vertically, then moved up one cell.
        int startY = (GameFunction.SH - GameUI.kuaijie.getHeight() * 4) / 2 - GameUI.kuaijie.getHeight();
        int startX = GameFunction.SW - GameUI.kuaijie.getWidth();
        if (isshow) {
            int tempx, tempy;
            for (int j = 0; j < GameUI.hotkeyrightstate.length + 1; j++) {
                tempx = startX - (j / 4) * GameUI.kuaijie.getWidth();
                tempy = startY + (j % 4) * GameUI.kuaijie.getHeight();
                if (j < 8) {
                    if (j >= 4) tempy += 25;
                } else {
                    tempy = startY + GameUI.kuaijie.getHeight() * 4;
                    tempx = startX;
                }
                int mx = (GameUI.kuaijie.getWidth() - 45) / 2;
                int my = (GameUI.kuaijie.getHeight() - 45) / 2;
                if (j <= 7 && j >= 0) {
                    int rightIndex = GameUI.hotkeyrightPicID[j];
                    if (rightIndex >= 0) {
                        g.drawImage(GameUI.kuaijie, tempx, tempy, 0);
                        MyForm.drawIcon(g, rightIndex, tempx + mx, tempy + my, null);
                        if (ui.type == 0 && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, tempx, tempy, GameUI.kuaijie.getWidth(), GameUI.kuaijie.getHeight())) {
                            int tKey = GameUI.hotkeyrightstate[j];
                            String message = GameUI.hotkeyrightMessage[j];
                            if (ui.pointState == 1 || ui.pointState == 3) {
                                if (message != "") {
                                    message = message.substring(message.indexOf(">") + 1, message.length());
                                    int mw = GameFunction.m_Font.stringWidth(message) + 20;
                                    int mh = GameFunction.word_H;
                                    int mx1 = tempx;
                                    if (mx1 + mw > GameFunction.SW) mx1 = GameFunction.SW - mw - 4;
                                    int my1 = tempy - mh;
                                    UiPaint.drawSelectK(g, GameUI.skImage[(GameUI.colorType << 1) + 1], mx1, my1, mw, mh, 1, 1);
                                    mx1 += 10;
                                    GameFunction.drawString(g, message, mx1, my1 + (mh - GameFunction.fontHeight) / 2, 0, 0xffffff);
                                }
                            } else if (ui.pointState == 2) {
                                ui.pointState = 0;
                                UiManage.game_To_hotKeyState(tKey, message);
                            }
                        }
                        if (GameUI.hotkeyrightstate[j] == 214) fillCoolh1(g, tempx, tempy, 0x0a57ff, pileRedCoolTime, true); else if (GameUI.hotkeyrightstate[j] == 215) fillCoolh1(g, tempx, tempy, 0x0a57ff, pileBlueCoolTime, true); else if (GameUI.hotkeyrightstate[j] >= 1000 && GameUI.hotkeyrightstate[j] < 1500) {
                            int tempskill = GameUI.hotkeyrightstate[j] % 1000;
                            if ((GameSkill.skillTJ[tempskill] == 2 && !UserInfo.skContinue) || (GameSkill.skillTJ[tempskill] == 3 && !UserInfo.skSelf) || (GameSkill.skillTJ[tempskill] == 4 && !UserInfo.skTar) || (GameSkill.skillTJ[tempskill] == 5 && !UserInfo.skPoint) || (GameSkill.skillTJ[tempskill] == 6 && !UserInfo.skZou) || (GameSkill.skillTJ[tempskill] == 10 && !UserInfo.skContinue1) || (GameSkill.skillTJ[tempskill] == 7 && !UserInfo.skbang) || (GameSkill.skillTJ[tempskill] == 8 && !UserInfo.sk14) || (GameSkill.skillTJ[tempskill] == 9 && !UserInfo.sk34)) GameFunction.Game_Render_SemiTransparent(g, tempx + mx, tempy + my, 45, 45);
                            Object obj[] = (Object[]) GameSkill.skillObejct[tempskill];
                            if (obj[1] == null) continue;
                            fillCoolh1(g, tempx, tempy, 0x0a57ff, (int[]) obj[1], true);
                            if (GameSkill.skillTJ[tempskill] == 0) fillCoolh1(g, tempx, tempy, 0xac00fd, GameSkill.publicCool, false);
                        }
                        g.setColor(0x000000);
                        g.fillRect(tempx + mx, tempy + my, 45, 5);
                        g.fillRect(tempx + mx + 40, tempy + my, 5, 45);
                        g.fillRect(tempx + mx, tempy + my + 40, 45, 5);
                        g.fillRect(tempx + mx, tempy + my, 5, 45);
                    }
                } else if (j == 8) {
                    g.drawImage(GameUI.kuaijie, tempx, tempy, 0);
                    Font fm = g.getFont();
                    String sr = "目标";
                    if (UserInfo.mysefus.targetUs != null) {
                        if (UserInfo.mysefus.targetUs.type == 2) sr = "对话"; else if (UserInfo.mysefus.targetUs.type == 0) sr = "查看"; else if (UserInfo.mysefus.targetUs.type == 1) sr = "攻击";
                    }
                    int ox = (GameUI.kuaijie.getWidth() - GameFunction.small_Font.stringWidth(sr)) / 2;
                    int oy = (GameUI.kuaijie.getHeight() - GameFunction.small_Font.getHeight()) / 2;
                    g.setFont(GameFunction.small_Font);
                    g.setColor(0x0);
                    g.drawString(sr, tempx + ox + 1, tempy + oy + 1, 0);
                    g.setColor(0xffffff);
                    g.drawString(sr, ox + tempx, oy + tempy, 0);
                    g.setFont(fm);
                    if (ui.type == 0 && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, tempx, tempy, GameUI.kuaijie.getWidth(), GameUI.kuaijie.getHeight()) && ui.pointState == 2) {
                        ui.pointState = 0;
                        Game_Key = -5;
                    }
                    g.setColor(0x000000);
                    g.fillRect(tempx + mx, tempy + my, 45, 5);
                    g.fillRect(tempx + mx + 40, tempy + my, 5, 45);
                    g.fillRect(tempx + mx, tempy + my + 40, 45, 5);
                    g.fillRect(tempx + mx, tempy + my, 5, 45);
                }
            }
        }
        g.drawImage(GameUI.skillk[7], GameFunction.SW - GameUI.kuaijie.getWidth() * 2 + 18, 21, 0);
        if (ui.type == 0 && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, GameFunction.SW - GameUI.kuaijie.getWidth() * 2 + 18, 21, 64, 64) && ui.pointState == 2) {
            ui.pointState = 0;
            isshow = !isshow;
        }
        drawHead1(g, ui);
    }



    void drawUI(Graphics g, Ui ui) {
        int offset = 0;

        //绘制顶部经验进度条
        g.setColor(0);
        g.drawRect(0, 0, GameFunction.SW, 3);
        g.setColor(8618883);
        g.fillRect(1, 1, GameFunction.SW - 2, 2);
        if (UserInfo.maxexp>0) {
            int uiMaxexp = (GameFunction.SW - 1) * UserInfo.exp / UserInfo.maxexp;
            if (UserInfo.exp >= 200000) {
                uiMaxexp = (GameFunction.SW - 1) * (UserInfo.exp / 2000) / (UserInfo.maxexp / 2000);
            }
            g.setColor(15465984);
            g.drawLine(1, 1, uiMaxexp, 1);
            g.setColor(4298496);
            g.drawLine(1, 2, uiMaxexp, 2);
        }

        g.setColor(0);
        for (int i = 1; i < 10; i++) {
            int x = GameFunction.SW * i / 10;
            g.drawLine(x, 1, x, 3);
        }
        boolean isTeam;
        if (SQ == 2) {
            offset = (GameFunction.RockerCircleY - GameFunction.RockerCircleR - (GameUI.txkImage.getHeight() + 10)) / 4;
            isTeam = MyCanvas.isTeam;
        } else {
            isTeam = true;
        }
        if (isTeam) {
            int k = 0;
            for (int i = 0; i < teamMember.size(); i++) {
                UserInfo us = (UserInfo) teamMember.elementAt(i);
                // 自己不占行，行号为 0；其他队员依次排列
                int row;
                if (us.userid == UserInfo.myself.userid) {
                    row = 0;
                } else {
                    row = k + 1;
                    int py = 32 * public_mul;
                    if (GameFunction.SH < 480) {
                        py = 16 * public_mul;
                    }
                    py += 6;
                    py += (row - 1) * (GameFunction.fontHeight + 20 * public_mul) + offset;
                    if (!initGameErrorMessage && ui.type == 0 && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, 0, py, 59 * public_mul, GameFunction.fontHeight + 20 * public_mul)) {
                        if (ui.pointState == 2) {
                            ui.pointState = 0;
                            UserStep step = new UserStep();
                            step.id = us.userid;
                            step.type = 0;
                            int nearIndex = UserManage.nearUser.indexOf(step);
                            if (nearIndex > -1) {
                                GameFunction.tempus = UserInfo.myself.mysefus.targetUs;
                                if (GameFunction.tempus != null) GameFunction.tempus.isSelected = false;
                                UserInfo.myself.mysefus.targetUs = (UserStep) UserManage.nearUser.elementAt(nearIndex);
                                UserInfo.myself.mysefus.targetUs.isSelected = true;
                            }
                        }
                    }
                    int dx2 = 0 + 27 * public_mul;
                    g.drawImage(GameUI.txImage[us.image % 4], 0, py, 0);
                    g.drawImage(GameUI.lvImage, dx2, py + 8 * public_mul, 0);
                    //绘制等级
                    GameFunction.drawNumImage(g, GameUI.lvNumImage, us.level, dx2 + GameUI.lvImage.getWidth(), py + 8 * public_mul, 5 * public_mul, 7 * public_mul, 1);
                    if (us.maxHp > 0) {
                        GameFunction.drawRectD(g, dx2, py, us.hp * 32 * public_mul / us.maxHp, 32 * public_mul, 2, 0);
                    }
                    if (us.maxNL > 0) {
                        GameFunction.drawRectD(g, dx2, py + 3 * public_mul, us.NL * 32 * public_mul / us.maxNL, 32 * public_mul, 2, 1);
                    }
                    Font oldf = g.getFont();
                    if (us.userid != UserInfo.myself.userid) {
                        g.setFont(GameFunction.small_Font);
                    }
                    GameFunction.drawString(g, us.username, 0, py + 16 * public_mul, 0, 0xff33ff);
                    g.setFont(oldf);
                    k = row;
                }
                //绘制队长
                if (i == 0) {
                    g.drawImage(GameUI.leaderImage, 1, 42 * public_mul + (row - 1) * (GameFunction.fontHeight + 20 * public_mul), 0);
                }
            }
        }
        int tw = (pic_mul * 22);
        int th = (pic_mul * 22);
        int count = GameFunction.skillkW;
        if (keyType > 0) {
            keydh = 160;
            if (GameFunction.SH < 480) {
                keydh = 100;
            }
        } else {
            keydh = 0;
        }
        int menux = (GameFunction.SW - count * tw - 15 * pic_mul) / 2;
        int menuy = GameFunction.SH - th - keydh;
        drawChatCut(g, GameFunction.ChatCutMessage, keydh);
        drawSingleChat(g, GameFunction.ChatSingleMessage1, true);
        if (secenMap != null && UserInfo.myself.mysefus.targetUs == null && SQ == 1) {
            if (setSystem[3]) {
                secenMap.drawSmallMap(g);
            }
            GameFunction.drawString(g, (new StringBuilder()).append(secenMap.mapName).append("(").append(UserInfo.myself.mysefus.aimJ).append(",").append(UserInfo.myself.mysefus.aimI).append(")").toString(), GameFunction.SW, 12, Graphics.RIGHT | Graphics.TOP, 0xffffff);
        }
        g.drawImage(GameUI.skillk[0], menux - GameUI.skillk[0].getWidth(), menuy, 0);
        g.drawImage(GameUI.skillk[2], menux + count * tw, menuy, 0);
        if (GameUI.Imageyzd == null || menuTime % 6 > 3) {
            g.drawImage(GameUI.skillk[3], GameFunction.SW - GameUI.skillk[3].getWidth(), menuy - 2, 0);
        }
        if (GameUI.Imageyzd != null && menuTime % 6 > 3) {
            g.drawImage(Npc.taskState[0], GameFunction.SW - Npc.taskState[0].getWidth(), menuy - 2 - 20, 0);
        }
        if (ui.type == 0) {
            if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, menux + count * tw, menuy, GameFunction.SW - GameUI.skillk[3].getWidth() - menux - count * tw, th)) {
                if (ui.pointState == 2) {
                    ui.pointState = 0;
                    Game_Key = Canvas.KEY_NUM0;
                }
            } else if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, GameFunction.SW - GameUI.skillk[3].getWidth(), menuy - 10, GameUI.skillk[3].getWidth(), th + 10)) {
                if (ui.pointState == 2) {
                    ui.pointState = 0;
                    Game_Key = -7;
                }
            }
        }

        if (UserInfo.effect > 0) {
            int ex = (GameFunction.SW - 50) / 2;
            int ey = menuy - 10;
            for (int i = 0; i < UserInfo.effect; i++) {
                g.setColor(GameUI.uiColor[GameUI.colorType][1]);
                g.drawRect(ex + i * 10, ey, 10, 10);
                g.setColor(0);
                g.drawRect(ex + i * 10 + 1, ey + 1, 8, 8);
                g.setColor(0xe9ff00);
                g.fillRect(ex + i * 10 + 2, ey + 2, 7, 7);
                g.setColor(0);
                g.drawRect(ex + i * 10 + 3, ey + 3, 4, 4);
            }
        }
        int[] qh = GameFunction.menuStartEndIndex(hotkeyIndex, 9, count);
        //绘制快捷栏的图标
        for (int i = qh[0]; i < qh[1]; i++) {
            //绘制快捷键
            g.drawImage(GameUI.skillk[1], menux + (i - qh[0]) * tw, menuy, 0);
            int picId = GameUI.hotkeyPicID[GameUI.hotkeyType][i];
            if (picId >= 0) {
                MyForm.drawIcon(g, picId, menux + (i - qh[0]) * tw + ((tw - 15 * pic_mul) / 2), menuy + (th - 15 * pic_mul) / 2, null);
                if (SQ == 2 || SQ == 3) {
                    String m1 = GameUI.hotkeyMessage[GameUI.hotkeyType][i];
                    if (m1 != "") {
                        m1 = m1.substring(m1.indexOf(">") + 1, m1.length());
                        if (m1.length() > 2) {
                            m1 = m1.substring(0, 2);
                        }
                        int m1W = GameFunction.small_Font.stringWidth(m1);
                        int m1X = menux + (i - qh[0]) * tw + (GameUI.skillk[1].getWidth() - m1W) / 2;
                        int m1Y = menuy + GameUI.skillk[1].getHeight() - GameFunction.small_Font.getHeight();
                        Font f = g.getFont();
                        g.setFont(GameFunction.small_Font);
                        g.setColor(0);
                        g.drawString(m1, m1X + 1, m1Y + 1, 0);
                        g.setColor(0xffffff);
                        g.drawString(m1, m1X, m1Y, 0);
                        g.setFont(f);
                    }
                }
                //处理快捷键的触摸
                if (GameUI.gameUi.type == 0) {
                    if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, menux + (i - qh[0]) * tw, menuy - 10, tw, th + 10)) {
                        int lx = 0;
                        if (ui.pointState == 1 || ui.pointState == 3) {
                            hotkeyIndex = i;
                            String m = GameUI.hotkeyMessage[GameUI.hotkeyType][i];
                            if (m != "") {
                                int id = (GameUI.colorType << 1) + 1;
                                String mswin = m.substring(m.indexOf(">") + 1, m.length());
                                int winW = GameFunction.m_Font.stringWidth(mswin) + 20;
                                lx = menux + (i - qh[0]) * tw;
                                int winH = GameFunction.word_H;
                                if (lx + winW > GameFunction.SW) {
                                    lx = GameFunction.SW - winW - 4;
                                }
                                UiPaint.drawSelectK(g, GameUI.skImage[id], lx, menuy - winH, winW, winH, 1, 1);
                                GameFunction.drawString(g, mswin, lx + 10, menuy - winH + ((winH - GameFunction.fontHeight) / 2), 0, 0xffffff);
                                switch (GameUI.hotkeyState[GameUI.hotkeyType][i]) {
                                    case 179:
                                        {UserInfo.key = -1;break;}
                                    case 180:
                                        {UserInfo.key = -2;break;}
                                    case 181:
                                        {UserInfo.key = -3;break;}
                                    case 182:
                                        {UserInfo.key = -4;break;}
                                    default:
                                        break;

                                }
                            }
                        } else if (ui.pointState == 2) {
                            UserInfo.key = 0;
                            ui.pointState = 0;
                            switch (GameUI.hotkeyState[GameUI.hotkeyType][i]) {
                                case 179: break;
                                case 180: break;
                                case 181: break;
                                case 182: break;
                                default:
                                    Game_Key = hotkeyIndex + Canvas.KEY_NUM1;

                            }
                        }

                    }
                }
                //当大于等于1000且小于1500时，为技能快捷键
                if (GameUI.hotkeyState[GameUI.hotkeyType][i] >= 1000 && GameUI.hotkeyState[GameUI.hotkeyType][i] < 1500) {
                    int n = GameUI.hotkeyState[GameUI.hotkeyType][i] % 1000;
                    int[] skillCool = null;
                    if (GameSkill.skillTJ[n] == 2 && !UserInfo.skContinue || GameSkill.skillTJ[n] == 3 && !UserInfo.skSelf ||
                            GameSkill.skillTJ[n] == 4 && !UserInfo.skTar || GameSkill.skillTJ[n] == 5 && !UserInfo.skPoint ||
                            GameSkill.skillTJ[n] == 6 && !UserInfo.skZou || GameSkill.skillTJ[n] == 10 && !UserInfo.skContinue1 ||
                            (GameSkill.skillTJ[n] == 7 && !UserInfo.skbang) || (GameSkill.skillTJ[n] == 8 && !UserInfo.sk14) || (GameSkill.skillTJ[n] == 9 && !UserInfo.sk34)) {
                        GameFunction.Game_Render_SemiTransparent(g, (menux + (i - qh[0]) * tw) + ((tw - 15 * pic_mul) / 2), menuy + ((th - 15 * pic_mul) / 2), 15 * pic_mul, 15 * pic_mul);
                    }
                    Object[] skill = (Object[]) (GameSkill.skillObejct[n]);
                    if (skill[1] == null) {
                        continue;
                    }
                    skillCool = (int[]) skill[1];

                    fillCool(g, menux, menuy, i - qh[0], tw, 0x0a57ff, skillCool, true);
                    if (GameSkill.skillTJ[n] == 0) {
                        fillCool(g, menux, menuy, i - qh[0], tw, 0xac00fd, GameSkill.publicCool, false);
                    }
                } else if (GameUI.hotkeyState[GameUI.hotkeyType][i] == 214) {
                    fillCool(g, menux, menuy, i - qh[0], tw, 0x0a57ff, pileRedCoolTime, true);
                } else if (GameUI.hotkeyState[GameUI.hotkeyType][i] == 215) {
                    fillCool(g, menux, menuy, i - qh[0], tw, 0x0a57ff, pileBlueCoolTime, true);
                }
            }
            GameFunction.drawMyNumber(g, i + 1, menux + (i - qh[0]) * tw + (tw - 7 * public_mul), menuy + th - 7 * public_mul, 0xffffff);
        }


        drawHead(g, ui);
    }

    //填充快捷键冷却中区域
    void fillCoolh(Graphics gc, int mx, int my, int i, int tw, int color, int[] skillCool, boolean isShowTime) {
        if (skillCool[1] > skillCool[0] && skillCool[1] > 0) {
            int ching = skillCool[0] * 360 / skillCool[1];
            if (ching > 0 && ching < 360) {
                gc.setColor(color);
                gc.setClip(mx + i * tw + 2, my + 2, 17 * pic_mul - 2 * 3, 17 * pic_mul - 2 * 3);
                gc.fillArc(mx + i * tw + 2 + 8 - 17, my + 4 + 8 - 19, 24 * pic_mul - 2 * 3, 24 * pic_mul - 2 * 3, 90, ching);
                gc.setClip(0, 0, GameFunction.SW, GameFunction.SH);
                if (isShowTime)
                    GameFunction.drawMyNumber(gc, skillCool[0] / 1000, mx + i * tw + 4, my + 6 + 6, 0xff0000);
            }
        }
    }

    void fillCool(Graphics gc, int mx, int my, int i, int tw, int color, int[] skillCool, boolean isShowTime) {
        if (skillCool[1] > skillCool[0] && skillCool[1] > 0) {

            int ching = skillCool[0] * 360 / skillCool[1];
            if (ching > 0 && ching < 360) {
                gc.setColor(color);
                gc.setClip(mx + i * tw + 2, my + 4, 17 * pic_mul + (SQ == 2?2:0), 17 * pic_mul + (SQ == 2?2:0));
                gc.fillArc(mx + i * tw + 2 + (8 - 12) -(SQ == 2?5:0), my + 4 + (8 - 12) - (SQ == 2?5:0), 24 * pic_mul, 24 * pic_mul, 90, ching);
                gc.setClip(0, 0, GameFunction.SW, GameFunction.SH);
                if (isShowTime)
                    GameFunction.drawMyNumber(gc, skillCool[0] / 1000, mx + i * tw + 4, my + 6 + 6, 0xff0000);
            }
        }
    }

    void fillCoolh1(Graphics gc, int mx, int my, int color, int[] skillCool, boolean isShowTime) {
        if (skillCool[1] > skillCool[0] && skillCool[1] > 0) {
            int ching = skillCool[0] * 360 / skillCool[1];
            if (ching > 0 && ching < 360) {
                gc.setColor(color);
                gc.setClip(mx + 10, my + 10, 42, 42);
                gc.fillArc(mx, my + 3, 24 * pic_mul, 24 * pic_mul, 90, ching);
                gc.setClip(0, 0, GameFunction.SW, GameFunction.SH);
                if (isShowTime)
                    GameFunction.drawMyNumber(gc, skillCool[0] / 1000, mx + 4 * pic_mul, my + 12 * pic_mul, 0xff0000);
            }
        }
    }


	
	void fillCool1(Graphics g,int sx,int sy,int color,int[] value,boolean drawNumber){
		if(value[1]<=value[0]){
			return;
		}
		if(value[1]<=0){
			return;
		}
		int angle=value[0]*360/value[1];
		if(angle>0 && angle<360){
			g.setColor(color);
			int OFFS=4;
			int OFFH=10;
			int W2=30;
			int H2=30;
			g.setClip(sx+OFFS+3, sy+OFFH+3, W2, H2);
			g.fillArc(sx+OFFS, sy+OFFH, 40, 40, 90, angle);
			g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
			
			if(drawNumber){
				GameFunction.drawMyNumber(g, value[0]/1000,sx+4*pic_mul,sy+12*pic_mul, 0xff0000);
			}
		}
	}
	/** 绘制键盘。 */
	void drawKeyBoard(Graphics g,Ui ui,int keyboard_h){
		if(keyType==0){
			return;
		}
		final int KEY_W=GameFunction.SW/5;
		final int KEY_H=keyboard_h;
		final int COLS=3;
		final int ROWS=4;
		final int START_Y=GameFunction.SH-keyboard_h;
		final int ROW_H=KEY_H/ROWS;
		
		fillPixel(g,0, START_Y,GameFunction.SW,KEY_H,true);
		g.setColor(0xffffff);
		String s="";
		
		if(keyType==1){
			
			int START_X=0;//键盘起始坐标。

			//绘制 L
			if(GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, START_X, START_Y, KEY_W, KEY_H)){
				if(ui.pointState==2){
					ui.pointState=0;
					Game_Key=-6;
				}else if(ui.pointState==1){
					g.setColor(0xff0000);
					g.fillRoundRect(START_X+1, START_Y, KEY_W, KEY_H-2, 6, 6);
				}
			}
			g.setColor(0xffffff);
			g.drawRoundRect(START_X+1, START_Y, KEY_W, KEY_H-2, 6, 6);
			g.drawString("L", START_X+KEY_W/2, START_Y+KEY_H/2-GameFunction.fontHeight/2, Graphics.TOP|Graphics.HCENTER);

			//数字键宽度
			int space=(GameFunction.SW - 2*(KEY_W+2))/3;
			int end_x;

			//绘制数字 1-9 * 0 #
			START_X=0+(KEY_W+2)+(GameFunction.SW - (KEY_W+2)*2 -space*COLS)/2;
			for(int i=0;i<ROWS;i++){
				for(int j=0;j<COLS;j++){
					if(i<ROWS-1){
						s=""+(i*COLS+1+j);
					}else if(i==ROWS-1){
						if(j==0){
							s="*";
						}else if(j==1){
							s="0";
						}else if(j==2){
							s="#";
						}
					}
					//判断热键是否有变化。
					if(GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, START_X+j*space, START_Y+i*ROW_H, space, ROW_H)){
						if(i<ROWS-1){
							int hotkeyType=GameUI.hotkeyState[GameUI.hotkeyType][i*3+j];
							int GotoX=START_X+j*space+1;
							int GotoY=START_Y+i*ROW_H;
							if(ui.pointState==1){
								switch (hotkeyType) {
								case 179://开启瞬间。
									UserInfo.key=-1;
									break;
								case 180://开启瞬间。
									UserInfo.key=-2;
									break;
								case 181://开启瞬间。
									UserInfo.key=-3;
									break;
								case 182://开启瞬间。
									UserInfo.key=-4;
									break;
								default:
									break;
								}
								g.setColor(0xff0000);
								g.fillRoundRect(GotoX, GotoY, space-2, ROW_H-2, 6, 6);
							}else if(ui.pointState==2){
								UserInfo.key=0;
								ui.pointState=0;
								if(hotkeyType==179 || hotkeyType==180
									|| hotkeyType==181 || hotkeyType==182){
								}else{
									int keyInt=KEY_NUM1;
									keyInt+=(i*COLS+j);
									Game_Key=keyInt;
								}
							}
						}else if(i==ROWS-1){
							if(ui.pointState==2){
								ui.pointState=0;
								if(j==0){
									Game_Key=KEY_STAR;
								}else if(j==1){
									Game_Key=KEY_NUM0;
								}else if(j==2){
									Game_Key=KEY_POUND;
								}
							}else if(ui.pointState==1){
								g.setColor(0xff0000);
								g.fillRoundRect(START_X+j*space+1, START_Y+i*ROW_H, space-2, ROW_H-2, 6, 6);
							}
						}
					}
					g.setColor(0xffffff);
					g.drawRoundRect(START_X+j*space+1, START_Y+i*ROW_H, space-2, ROW_H-2, 6, 6);
					g.drawString(s, START_X+j*space+space/2, START_Y+i*ROW_H+ROW_H/2-GameFunction.fontHeight/2, Graphics.TOP|Graphics.HCENTER);
				}
			}
			
			//绘制 R
			START_X++;
			end_x=START_X+space*COLS;
			if(GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, end_x, START_Y, GameFunction.SW-end_x, KEY_H)){
				if(ui.pointState==2){
					ui.pointState=0;
					Game_Key=-7;
				}else if(ui.pointState==1){
					g.setColor(0xff0000);
					g.fillRoundRect(end_x, START_Y, GameFunction.SW-end_x-2, KEY_H-2, 6, 6);
				}
			}
			g.setColor(0xffffff);
			g.drawRoundRect(end_x, START_Y, GameFunction.SW-end_x-2, KEY_H-2, 6, 6);
			g.drawString("R", end_x+ (GameFunction.SW-end_x)/2, START_Y+KEY_H/2-GameFunction.fontHeight/2, Graphics.TOP|Graphics.HCENTER);
		}else if(keyType==2){
			
			final int COL=5;
			final int ROW=4;
			int startX=0;
			int startY=START_Y;
			
			final int SPACE_X=KEY_W/5;
			final int SPACE_Y=ROW_H/4;
			int TRI_W=SPACE_X;
			int TRI_H=SPACE_Y;
			if(2*TRI_W>=(ROW_H-2)){
				TRI_W=(ROW_H-2)/2;
			}
			if(2*TRI_H>=(KEY_W-2)){
				TRI_H=(KEY_W-2)/2;
			}
			
			for(int row=0;row<ROW;row++){
				for(int col=0;col<COL;col++){
					int cx=startX+col*KEY_W+KEY_W/2;
					int cy=startY+row*ROW_H+ROW_H/2;
					if(row==0){
						if(col==0){
							s="L";
						}else if(col==1){
							s="*";
						}else if(col==3){
							s="#";
						}else if(col==4){
							s="R";
						}else{
							s="";
						}
					}else if(row==1){
						if(col==0){
							s="1";
						}else if(col==1){
							s="2";
						}else if(col==3){
							s="3";
						}else if(col==4){
							s="4";
						}else{
							s="";
						}
					}else if(row==2){
						if(col==0){
							s="5";
						}else if(col==2){
							s="OK";
						}else if(col==4){
							s="6";
						}else{
							s="";
						}
					}else if(row==3){
						if(col==0){
							s="7";
						}else if(col==1){
							s="8";
						}else if(col==3){
							s="9";
						}else if(col==4){
							s="0";
						}else{
							s="";
						}
					}
					
					//判断热键是否有变化。
					if(GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, startX+col*KEY_W, startY+row*ROW_H, KEY_W, ROW_H)){
						if(s!="" && GameFunction.testNum(s)){
							int k=Integer.parseInt(s);
							if(k>0){
								int hotkeyType=GameUI.hotkeyState[GameUI.hotkeyType][k-1];
								if(ui.pointState==1){
									//重绘底色。
									switch (hotkeyType) {
									case 179://开启瞬间。
										UserInfo.key=-1;
										break;
									case 180://开启瞬间。
										UserInfo.key=-2;
										break;
									case 181://开启瞬间。
										UserInfo.key=-3;
										break;
									case 182://开启瞬间。
										UserInfo.key=-4;
										break;
									default:
										break;
									}
									
									g.setColor(0xff0000);
									g.fillRoundRect(startX+col*KEY_W+1, startY+row*ROW_H, KEY_W-2, ROW_H-2, 6, 6);
								}else if(ui.pointState==2){
									UserInfo.key=0;
									ui.pointState=0;
									if(hotkeyType==179 || hotkeyType==180
										|| hotkeyType==181 || hotkeyType==182){
									}else{
										int keyInt=KEY_NUM1;
										keyInt+=(k-1);
										Game_Key=keyInt;
									}
								}
							}else if(k==0){
								if(ui.pointState==2){
									ui.pointState=0;
									Game_Key=KEY_NUM0;
								}else if(ui.pointState==1){
									g.setColor(0xff0000);
									g.fillRoundRect(startX+col*KEY_W+1, startY+row*ROW_H, KEY_W-2, ROW_H-2, 6, 6);
								}
							}
						}else{
							int ik=row*COL+col;
							if(ui.pointState==1){
								if(ik==7){
									Game_Key=-1;//上
								}else if(ik==11){
									Game_Key=-3;//左
								}else if(ik==13){
									Game_Key=-4;//右
								}else if(ik==17){
									Game_Key=-2;//下
								}
								
								if(Game_Key!=0){
									keyPressed(Game_Key);
								}
								g.setColor(0xff0000);
								g.fillRoundRect(startX+col*KEY_W+1, startY+row*ROW_H, KEY_W-2, ROW_H-2, 6, 6);
							}else if(ui.pointState==2){
								ui.pointState=0;
								if(s.equals("OK")){
									Game_Key=-5;
								}else if(s.equals("L")){
                                	Game_Key=-6;
                                }else if(s.equals("R")){
                                	Game_Key=-7;
                                }else if(s.equals("*")){
                                	Game_Key=KEY_STAR;
                                }else if(s.equals("#")){
                                	Game_Key=KEY_POUND;
                                }
								if(ik==7 || ik==11 ||ik==13 ||ik==17){
									keyReleased(Game_Key);
								}
							}
						}
					}
					
					g.setColor(0xffffff);
					g.drawRoundRect(startX+col*KEY_W+1, startY+row*ROW_H, KEY_W-2, ROW_H-2, 6, 6);
					//方向键三角形
					if(row==1){
						if(col==2){
							g.fillTriangle(cx-TRI_W, cy+TRI_H, cx, cy-TRI_H, cx+TRI_W, cy+TRI_H);
						}
					}else if(row==2){
						if(col==1){
							g.fillTriangle(cx-TRI_H, cy, cx+TRI_H, cy-TRI_W, cx+TRI_H, cy+TRI_W);
						}else if(col==3){
							g.fillTriangle(cx-TRI_H, cy-TRI_W, cx+TRI_H, cy, cx-TRI_H, cy+TRI_W);
						}
					}else if(row==3){
						if(col==2){
							g.fillTriangle(cx-TRI_W, cy-TRI_H, cx, cy+TRI_H, cx+TRI_W, cy-TRI_H);
						}
					}
					if(!s.equals("")){
						g.drawString(s,cx, cy-GameFunction.fontHeight/2, Graphics.TOP|Graphics.HCENTER);
					}
				}
			}
		}
	}

	/** 填充背景。*/
	static void fillPixel(Graphics g,int x,int y,int w,int h,boolean clearClip){
		g.setClip(x, y, w, h);
		if(wtImage==null){
			g.setColor(GameUI.uiColor[GameUI.colorType][2]);
			g.fillRect(x, y, w, h);
		}else{
			int tileW=wtImage.getWidth();
			int tileH=wtImage.getHeight();
			int rows=h/(tileH);
			rows=rows+(h%tileH==0?0:1);
			int cols=w/(tileW);
			cols=cols+(w%tileW==0?0:1);
			for(int i=0;i<rows;i++)
				for(int j=0;j<cols;j++){
					g.drawImage(wtImage,x+j*tileW,y+i*tileH, 0);
				}
		}
		if(clearClip){
			g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
		}
	}
	
	
	void drawChatCut(Graphics g,ShowMessage chat,int offsy){
		if(GameUI.chatLine>0 && !chat.messageVector.isEmpty()){
			if(!GameFunction.chatCutUpgrade){
				return;
			}
			int h=chat.h;
			if(chat.messageVector.size()<GameUI.chatLine){
				h=(chat.messageVector.size())*chat.FONT_HEIGHT;
			}
			
			if(chat.messageVector.size()<=GameUI.chatLine){
				if(chat.showTime<50){
					chat.showTime++;
				}
			}
			
			chat.y=GameFunction.SH-22*pic_mul-h-offsy;
			fillPixel(g,chat.x,chat.y,chat.w,h,false);
			chat.paint(g,false);
			g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
			if(chat.showTime>=50){
				chat.i_index=0;
				chat.clearVector();
				GameFunction.chatCutUpgrade=false;
				chat.showTime=0;
				chat.addH=0;
			}
		}
	}


    void paintMap(Graphics g, Ui ui1, GameMap scene,boolean isAll)
    {
    	 pause = false;
    	// 剪辑区设置，防止重复画
         g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
         if (GameFunction.screenTX != GameFunction.screenX
                 || GameFunction.screenTY != GameFunction.screenY) {
             MyCanvas.flashMap = true;
             GameFunction.screenTX = GameFunction.screenX;
             GameFunction.screenTY = GameFunction.screenY;
         }
       String s="";int tx=0;int ty=0;
     
         if(isAll){
        	 // 画层0，先画底层
         if(hasfull) {
         	 GameMap.BackBuffer_Update(gg, scene,
      			   GameFunction.screenX, GameFunction.screenY);
      	   GameMap.BackBuffer_Draw(g, FullScreenImage, 0, 0, GameFunction.screenX, GameFunction.screenY);
         } else
         	scene.drawLayer0(g, GameFunction.screenX, GameFunction.screenY, GameFunction.SW,
                     GameFunction.SH);
          
            
           for (int i = 0; i < scene.chuansongPosition.length; ++i) {
               if (scene.NextMapID[i] <= 0)
                   continue;
               int tempPosition[] = scene.computeIntXY(scene.chuansongPosition[i]);
               int x = tempPosition[0]+0
               -GameFunction.screenX;
               int y =50+tempPosition[1]+8
               		-GameFunction.screenY;
               // 屏幕显示之内：
                if (GameFunction.Contain(x-18,
                        y-12, 36,
                        24, 0, 0, GameFunction.SW, GameFunction.SH)) {
                    ActionPaint.paintElse(g, 4,
                            GameSkill.CHUANSONG[0], -1, -1, -1,
                            GameSkill.CHUANSONG, null, x, y, 0, 0,
                            true, (byte) 1);
                    s=scene.NextMapName[i];tx=x;ty=y;
                }
           
           }
           
          }  else {
        	  GameMap.m_lastTileX = -1;
        	  GameMap.m_lastTileY = -1;
          }
           
          
     // 画层1
		if (MyCanvas.flashMap)
         	scene.dealLayer1(GameFunction.screenX, GameFunction.screenY, GameFunction.SW,
                     GameFunction.SH);
         
         if(isAll){
        	 drawMineral(g, GameFunction.screenX, GameFunction.screenY, scene);
        	   drawArea(g, ui1, scene);
if (!s.equals(""))
    GameFunction.drawString(g, s,tx, ty-0-30, Graphics.HCENTER | Graphics.BOTTOM, 0xffff00);

		if ((SQ == 2 || SQ == 3)
				&& (GameUI.gameUi.type == 0)) {
			drawGuidanceKey(g, guildUi);
			int y = (GameFunction.RockerCircleY - GameFunction.RockerCircleR - GameUI.txkImage.getHeight() - 10) / 4;
			int x = 5;
			int tempH = GameUI.txkImage.getHeight() + 10;
			int w = GameFunction.small_Font.stringWidth("组队/任务");
			Font font = g.getFont();
			g.setFont(GameFunction.small_Font);
			g.setColor(0);
			g.drawString("组队/任务" + "：", 1, tempH + (y - GameFunction.small_Font.getHeight()) / 2 + 1, 0);
			g.setColor(0xffff00);
			g.drawString("组队/任务" + "：", 0, tempH + (y - GameFunction.small_Font.getHeight()) / 2, 0);
			if (GameFunction.Contain(ui1.pointX, ui1.pointY, 1, 1, x, tempH, w, y)&& ui1.pointState == 2) {
				isTeam = !isTeam;
				ui1.pointState = 0;
			}
			g.setFont(font);
		
		}
	
         // 绘制战场信息
            if (secenMap.mapId == sjwarMapID) {
             int h = GameFunction.word_H * 3;
             int y = (GameFunction.SH - h) / 2;
             String[] s1 = new String[]{"红方积分：" + RedScore, "蓝方积分：" + BlueScore,
                     "剩余时间：" + sjwartime + "分"};
             if (sjwarend) {
                 s1[2] = "战场已结束";
             }
             int w1 = GameFunction.m_Font.stringWidth(s1[0]) + 2;
             int w2 = GameFunction.m_Font.stringWidth(s1[1]) + 2;
             int w3 = GameFunction.m_Font.stringWidth(s1[2]) + 2;
             GameFunction.drawString(g, s1[0],
                     GameFunction.SW - w1, y,
                     0, 0xff0000);
             GameFunction.drawString(g, s1[1], GameFunction.SW
                     - w2, y
                     + GameFunction.word_H, 0,
                     0x00a0e9);
             GameFunction.drawString(g, s1[2], GameFunction.SW
                     - w3, y
                     + GameFunction.word_H * 2, 0,
                     0xffffff);
         }

         if (SQ == 3) {
             drawUIHigh(g, ui1);
         } else if (SQ == 2) {
             drawUIMedium(g, ui1);
         } else
             drawUI(g, ui1);
         if (SQ == 3
                 || SQ == 2) {
             drawTaskGuild(g, ui1);
         }
         if (GameUI.jiamimess.length() > 0) {
             GameUI.tjmmes = GameUI.jiamimess;
             GameUI.tjmtype = GameUI.jiamitype;
             GameUI.jiamimess = "";
         } else if (GameUI.tjmmes.length() > 0) {
             Ui dez = new Ui();
             dez.type = -1;
             UiPaint.draw_Ui(g, dez);
         }
      } else {
         for (int i = 0; i < scene.monsters.size(); i++) {
             Mineral mineral = (Mineral) scene.monsters.elementAt(i);
             if (!mineral.noshow && (mineral.us.status & 4) == 4) {
                 mineral.noshow = true;
             }
             UserManage.addDrawUser(mineral.us);
             if (!mineral.noshow) {
                 UserManage.setPath1(mineral.us, scene);
             }
         }
      }
        if(GameFunction.caiji){
        	GameFunction.drawRectD(g, (UserInfo.myself.mysefus.x + 0
                         - GameFunction.screenX)
                         - 30,
                        (UserInfo.myself.mysefus.y + 50
                         - GameFunction.screenY),((int)caijimenuTime*60 /40) ,60, 2, 2);
        	if(caijimenuTime>=40){
        		caijimenuTime=0; GameFunction.caiji=false;
            }
        }
         if (ui1.pointState == 2 && GameFunction.Contain(ui1.pointX, ui1.pointY, 1, 1, 0,
                GameUI.txkImage.getHeight() + 2, 50, 32))
           ui1.pointState = 0;
         flashMap = false;
        if(UserInfo.myself.mysefus.targetUs!=null&&UserInfo.myself.mysefus.targetUs!=null&&UserInfo.myself.mysefus.targetUs.type!=2)
        	npcdialog=false;
        if(UserInfo.myself.mysefus.targetUs==null){
        	npcdialog=false;
        }
        if(isAll)
         getPath1(ui1, UserInfo.myself.mysefus,scene);
         // 如果有目标点，启用自动移动
         if (!UserInfo.myself.mysefus.paths.isEmpty()) {
         UserManage.setPath1(UserInfo.myself.mysefus, scene);
             flashMap = true;
         }
         // 如果是普通状态
        if (GameUI.gameUi.type == 0
            && UserInfo.myself.mysefus.roleVector.isEmpty()) {

          if (UserInfo.myself.mysefus.isTeamLeader
                  || !UserInfo.myself.mysefus.isFollow)
             UserManage.setUserMove(UserInfo.key, UserInfo.myself.mysefus,scene);
        }
        GameFunction.setScreen(UserInfo.myself.mysefus.x, UserInfo.myself.mysefus.y,
                scene);
         // 按键移动时取消自动寻路和跟随
         if (UserInfo.key == -1 || UserInfo.key == -2
                || UserInfo.key == -3
                || UserInfo.key == -4) {
            if (UserInfo.myself.mysefus.targetUs != null
                    && UserInfo.myself.mysefus.targetUs.type == 2 && UserInfo.myself.mysefus.targetUs.hp == 0) {
                UserInfo.myself.mysefus.targetUs.isSelected = false;
                UserInfo.myself.mysefus.targetUs = null;
            }
            GameUI.chioceNpc = false;
            GameUI.continueSK.removeAllElements();
            UserInfo.myself.mysefus.paths.removeAllElements();
            GameMap.aimPath[0] = 0;
            if (UserInfo.myself.mysefus.isFollow) {
                UserInfo.myself.mysefus.isFollow = false;
                queueRequest(null, 23);
            }
            UserManage.beginAttack = false;
        }
        if (leaderUs != null) {
            if (followX[0] != leaderUs.x || followY[0] != leaderUs.y) {
            	for(int i=followX.length-1; i>=1; i--){
            			followX[i] = followX[i - 1];
            			followY[i] = followY[i - 1];
            		}
            		followX[0] = leaderUs.x;
            		followY[0] = leaderUs.y;
            	
            	}
            
            int index = 2;
            if (UserInfo.myself.mysefus.isTeamLeader
                    && !UserInfo.myself.mysefus.isOnHorse)
                index = 4;
            final int x = leaderUs.x;
            final int y = leaderUs.y;
            for (int i = 0; i < teamMember.size(); i++) {
                final UserInfo memberInfo = (UserInfo) teamMember
                        .elementAt(i);
                final int id = memberInfo.userid;
                UserStep us = null;
                Object nsr = UserManage.NearUserCache
                        .get(new Integer(id));
                final UserStep probe = new UserStep();
                probe.id = memberInfo.userid;
                if ((id == UserInfo.myself.userid) || (id == -1))
                    us = UserInfo.myself.mysefus;
                else if ((nsr != null)
                        && (UserManage.nearUser.contains(probe)))
                    us = (UserStep) nsr;
                else
                    continue;
                if (us.isTeamLeader || (!us.isFollow))
                    continue;
                if (((id == UserInfo.myself.userid) || (id == -1))
                        && us.isFire
                        && ((GameFunction.abs(x - us.x) > GameMap.Ios_cell_w * 4) || (GameFunction
                                .abs(y - us.y) > GameMap.Ios_cell_h * 4))) {
                    if (us.paths.isEmpty()) {
                        short bigIndex = scene.computeIntN(us.x, us.y);
                            if(FindPath.test(leaderUs.I,leaderUs.J)) {
                               int finalIndex = leaderUs.I
                        				* scene.Ios_width + leaderUs.J;
                               FindPath.finalID = (short) finalIndex;
                                FindPath.computePath(bigIndex, finalIndex, us.paths);
                        }
                    }
                } else {
                    us.paths.removeAllElements();
    				if ((followX[index] != -1)
    						&&(followY[index] != -1)
    						)UserManage.walk(us, followX[index], followY[index], scene);
    				else
    					UserManage.walk(us, x, y,scene);
                    
                }
                if (UserInfo.myself.mysefus.isTeamLeader
                        && !UserInfo.myself.mysefus.isOnHorse) {
                    index += 4;
                } else
                    index += 2;
                if ((id == UserInfo.myself.userid) || (id == -1)) {
                    UserManage.nextX = UserInfo.myself.mysefus.x;
                    UserManage.nextY = UserInfo.myself.mysefus.y;
                }
            }
        }
         scene.testFly();
         if(isAll){
             if (weatherTime / 3000 % 3 == 2 && setSystem[4]) {
             snow.rainEffect(g);
         }
         if (weatherTime / 3000 % 3 == 0 && setSystem[4]) {
             snow.snowEffect(g);
         }
         }
        
    }

    void paintMan(Graphics g, Ui ui, int i) {
        final UserStep us = (UserStep) UserManage.drawUser.elementAt(i);

        try {
            UserManage.paint(g, us, us.x + 0
                            - GameFunction.screenX,
                    us.y + 50
                            - GameFunction.screenY,
                    0, 0, true, us.aimD);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        if (((us.type == 1) && (GameMap.getMonster(us.id).noshow)) || (us.type == 3))
            return;
        int sx = GameFunction.SW;
        int sy = GameFunction.SH;
        int sw = 0;
        for (int k = 0; k < 4; k++) {
            if (GameUI.hotkeyrightstate[k] != -1) {
                sx = GameFunction.SW - 62;
                sw = 62;
                break;
            }
        }
        for (int k = 4; k < 8; k++) {
            if (GameUI.hotkeyrightstate[k] != -1) {
                sx = GameFunction.SW - 124;
                sw = 124;
                break;
            }
        }
        if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, sx, 0, sw,
                sy))
            return;

        if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, 0,
                24, GameFunction.SW,
                GameFunction.SH - 48 - keydh)
                && !MyCanvas.initGameErrorMessage
                && ui.type == 0) {
            if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, us.x + 0
                            - action_mul * 15
                            - GameFunction.screenX, us.y + 50
                            - action_mul * 45
                            - GameFunction.screenY, action_mul * 30,
                    action_mul * 90))// 点击位置接触角色线段矩形
            {
                if (ui.pointState == 1) {
                    ui.pointState = 0;
                    GameFunction.tempus = UserInfo.myself.mysefus.targetUs;
                    UserInfo.myself.mysefus.targetUs = us;
                    UserInfo.myself.mysefus.targetUs.isSelected = true;
                    selectIndex = UserManage.drawUser.indexOf(us);
                    if (GameFunction.tempus != null
                            && GameFunction.tempus != UserInfo.myself.mysefus.targetUs)
                        GameFunction.tempus.isSelected = false;
                    UserManage.setAimD(UserInfo.myself.mysefus);
                    if (GameFunction.tempus != null
                            && GameFunction.tempus == UserInfo.myself.mysefus.targetUs) {
                        Game_Key = -5;
                        if (UserInfo.myself.mysefus.targetUs != null
                                && UserInfo.myself.mysefus.targetUs.type == 2) {
                            npcdialog = true;

                        }
                    }
                } else if (ui.pointState == 2)
                    ui.pointState = 0;
            }
        }
    }

    static byte[] getRoleP(int[] roles, GameMap scene) {
        byte[] outPut = new byte[roles.length];
        for (int i = 0; i < roles.length; i++) {
            int index = -1;
            for (int k = 0; k < scene.drawCellV.size(); k++) {
                int[] xy = (int[]) scene.drawCellV.elementAt(k);
                boolean[] b = scene.getCover((UserStep) UserManage.drawUser
                        .elementAt(roles[i]), xy);
                if (b[0])
                    index = k;
                if (!b[1])
                    break;
            }
            outPut[i] = (byte) index;
        }
        return outPut;
    }
    static int Game_Key = 0;
    static boolean npcdialog = false;//判断是否在聊天
    static boolean battleHortation_Message = false;

    void drawArea(Graphics g, Ui ui, GameMap map) {
        int[] index = UserManage.getNearRole(UserInfo.mysefus, map, map.npcs, map.monsters);
        byte[] indexP = getRoleP(index, map);

        int[] cId = null;
        for (int j = 0; j < index.length; j++) {
            if (indexP[j] == -1) {
                paintMan(g, ui, index[j]);
            }
        }
        for (int i = 0; i < map.drawCellV.size(); i++) {
            cId = (int[]) map.drawCellV.elementAt(i);
            map.drawLayer2(g, cId);
            for (int j = 0; j < index.length; j++) {
                if ((indexP[j] & 0xff) == i) {
                    paintMan(g, ui, index[j]);
                }
            }
        }
    }

    static String getStatue() {
        String s = "";

        if ((UserInfo.mysefus.status & 0x400) == 1024) {
            s = "你正处于定身状态！";
        } else if ((UserInfo.mysefus.status & 0x200) == 512) {
            s = "你正处于眩晕状态！";
        } else if ((UserInfo.mysefus.status & 4) == 4) {
            s = "你正处于死亡状态！";
        }
        return s;
    }

    void getPath1(Ui ui, UserStep step, GameMap map) {
        if (initGameErrorMessage || GameUI.gameUi.type != 0 || UserInfo.key != 0) {
            ui.pointState = 0;
            return;
        }

        if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, 0, 24,
                60, (GameFunction.fontHeight + 20) * teamMember.size())) {
            ui.pointState = 0;
            return;
        }
        int liaoTianMouse = GameFunction.SW / 5 + public_mul * 46;

        if (ui.pointState == 2) {
            if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, liaoTianMouse, 12, 45, 45) && liaotian)
            //判断聊天的范围
            {
                return;
            } else {
                if (npcdialog) {
                    npcdialog = false;
                    return;
                }
            }
        }
        if (ui.pointState == 2) //点击屏幕
        {
            if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, 0, 24, GameFunction.SW,
                    GameFunction.SH - 58 - keydh)/*菜单上方*/) {
                GameUI.chioceNpc = false;
                if (UserInfo.mysefus.targetUs != null
                        && UserInfo.mysefus.targetUs.type == 2
                        && UserInfo.mysefus.targetUs.hp == 0)
                { }
                String warning = getStatue();
                if (!warning.equals("")) {
                    showChatMessage.autoSetMessage(warning, 0xff0000);
                    ui.pointState = 0;
                    return;
                }
                if (UserInfo.mysefus.isFollow) {
                    UserInfo.mysefus.isFollow = false;
                    queueRequest(null, 23);
                }
                UserManage.beginAttack = false;
                GameMap.aimPath[0] = 0;
                // 由点击位置计算寻路终点
                int i = map.getI(ui.pointX + GameFunction.screenX - 0, ui.pointY + GameFunction.screenY - 50);
                int j = map.getJ(ui.pointX + GameFunction.screenX - 0, ui.pointY + GameFunction.screenY - 50);
                short stsrtid = map.computeIntN(step.x, step.y);
                if (FindPath.test(i, j)) {
                    int endPath = i * map.Ios_width + j;
                    FindPath.finalID = (short) endPath;
                    FindPath.computePath(stsrtid, endPath, step.paths);
                }
            }
            ui.pointState = 0;
        }
    }

    /**
     * 按键处理函数。
     */
    void keyEvents() {
        if (waitStart) {
            return;
        }
        error_ui.m_Key = error_Key;
        if (GameUI.gameUi == null || Game_Key == 0) {
            return;
        }
        UiManage.keyEvents(GameUI.gameUi, Game_Key);
        Game_Key = 0;
    }

    static boolean xyInput = false;
    static boolean yzInput = false;

    synchronized void initGameError(int keycode) {
        if (!messageVector.isEmpty() && !battleHortation_Message) {
            Message msg = (Message) messageVector.firstElement();
            int cmd = msg.cmd;
            int messageId = msg.id;
            int smax = msg.smax;
            byte messType = msg.type;
            if (!initGameErrorMessage) {
                final String message = msg.message;
                if (message.equals("")) {
                    messageVector.removeElementAt(0);
                    initGameErrorMessage = false;
                } else {
                    initGameErrorMessage = true;
                    SmallRockerCircleX = GameFunction.RockerCircleX;
                    SmallRockerCircleY = GameFunction.RockerCircleY;
                    UserInfo.key = 0;
                    if (messType == 0) {
                        showErrorMessage.initMessage(message);
                    } else {
                        attionSystemMessage.initMessage(message);
                    }
                }
                return;
            }
            if (cmd == 16) {
                if ((UserInfo.mysefus.status & 4) != 4) {
                    messageVector.removeElement(msg);
                    initGameErrorMessage = false;
                }
            }
            switch (keycode) {
                case -8:
                case -3:
                    if (messType > 100) { // 删除一位输入
                        if (!(inputNum.equals(""))) {
                            inputNum = inputNum.substring(0, (inputNum.length() - 1));
                            showErrorMessage.messageVector.setElementAt("<输入文字" + inputNum + ">", showErrorMessage.messageVector.size() - 2);
                        }
                        return;
                    }
                    if (messType == 0) {
                        showErrorMessage.pageLeft();
                    }
                    return;
                case -7:
                    break;
                case -6:
                case -5:
                    if (messType > 100) { // 核对验证码
                        xyInput = false;
                        if (inputNum.equals(String.valueOf(UserInfo.myself.userid % 10000))) {
                            messageVector.removeElement(msg);
                            initGameErrorMessage = false;
                            request(new int[]{messageId, msg.itemid, 1}, cmd);
                            inputNum = "";
                            return;
                        }
                        showChatMessage.autoSetMessage("验证码错误！", 0xff0000);
                        return;
                    }
                    if (cmd == 92) {
                        if (inputNum.length() > 0) {
                            yzInput = false;
                            messageVector.removeElement(msg);
                            initGameErrorMessage = false;
                            request(inputNum, cmd);
                            inputNum = "";
                        }
                        return;
                    }
                    if (smax == 1) {
                        if (0 > smax || 0 > 0) {
                            return;
                        }
                        messageVector.removeElement(msg);
                        initGameErrorMessage = false;
                        int mapid = msg.itemid;
                        String str = msg.title;
                        if (cmd == 105 || cmd == -101 || cmd == 110) {
                            return;
                        }
                        if (cmd == 111) {
                            UiManage.game_To_menuState(197, new Object[]{new Integer(messageId), wapcode});
                            return;
                        }
                        if (cmd == 101) {
                            UiManage.game_To_menuState(301, new Object[]{new Integer(messageId), wapcode});
                            return;
                        }
                        if (cmd == 111) {
                            request(new Object[]{new Integer(messageId), UserInfo.loginName, "", "", new Integer(60)}, 111);
                            return;
                        }
                        if (cmd == 113) {
                            UiManage.game_To_menuState(196, null);
                            return;
                        }
                        if (cmd == 24) {
                            Friend fri = new Friend(messageId);
                            fri.type = (byte) mapid;
                            fri.username = str;
                            if (fri.type == 5) { //加入黑名单
                                Friend.add(Friend.blackName, fri);
                            }
                            httpConnector.asyncRequest(fri, 24);
                            return;
                        }
                        if (cmd == 82) {
                            request(new int[]{messageId, mapid}, 82);
                            GameMap.goToMap((short) messageId, (short) (byte) mapid);
                            return;
                        }
                        if (cmd == 51) {
                            delitemmail.dealMail();
                            delitemmail = null;
                            return;
                        }
                        if (cmd == -13 || cmd == -14 || cmd == -15) {
                            return;
                        }
                        if (cmd == -8) {
                            m_GameStates = GAME_TITLE;
                            GameUI.gameUi = UiManage.creatUi(null, null, 186);
                            UiManage.init_Menu(GameUI.gameUi, 186);
                            return;
                        }
                        if (cmd == 1001) {
                            Task.dealTask(Task.getTask((short) messageId), 2, (short) 0);
                            GameUI.gameUi.windowString[1] = "已删除任务";
                            UiManage.game_Back_MenuState();
                            return;
                        }
                        if (cmd == 1002) {
                            Skillmemo.getSkill((byte) messageId).learnSkill();
                            return;
                        }
                        if (cmd == 1114) {
                            GameFunction.tempack = new GamePack();
                            GameFunction.tempack.item = new Item();
                            GameFunction.tempack.item.kind = (byte) (messageId - 131);
                            GameFunction.tempack.item.price = 0;
                            GameFunction.tempack.count = 1;
                            UiManage.game_To_menuState(messageId, null);
                            return;
                        }
                        if (cmd == 1147) {
                            UiManage.useEq();
                            UiManage.game_Back_MenuState();
                            return;
                        }
                        if (cmd == 1247) { // 放弃任务
                            UiManage.giveUp(messageId);
                            return;
                        }
                        if (cmd == 1248) {
                            int[] data = new int[6];
                            data[0] = 11;
                            request(data, 129);
                            return;
                        }
                        if (cmd == 129) {
                            int[] data = new int[6];
                            data[0] = 3;
                            data[1] = mapid;
                            data[2] = messageId;
                            request(data, 129);
                            return;
                        }
                        if (cmd == 153) {
                            request(new Object[]{new Integer(messageId), new Byte((byte) 2)}, 153);
                            return;
                        }
                        if (cmd == 3) {
                            request(new int[]{messageId, mapid}, 3);
                            return;
                        }
                        if (cmd == 166) {
                            Object[] object = (Object[]) GameUI.gameUi.object;
                            request(new byte[]{
                                    1, ((Byte) object[2]),
                                    (byte) (messageId + 1)
                            }, 166);
                            return;
                        }
                        if (cmd == 305) {//自动强化
                            isautoqh = true;
                            isautoreturn = false;
                            autoqhtime = 0;
                            autoqh = (byte) messageId;
                            int[] sendInt = (int[]) GameUI.gameObject;
                            request(sendInt, 171);
                            if (sendInt[0] == 2) {
                                isupdate = true;
                            }
                            return;
                        }
                        if (cmd == 171) {//强化
                            int[] sendInt = (int[]) GameUI.gameObject;
                            request(sendInt, 171);
                            if (sendInt[0] == 2) {
                                isupdate = true;
                            }
                            GameUI.gameObject = null;
                            return;
                        }
                        if (cmd == 172) {
                            request(new int[]{2, mapid, messageId}, 172);
                            return;
                        }
                        request(new int[]{messageId, 0}, cmd);
                        msg = null;
                    }
                    if (cmd == -200) {
                        wapType = 2;
                    }
                    if (smax == -1) {
                        break;
                    }
                    return;
                case -4:
                    if (messType == 0) {
                        showErrorMessage.pageRight();
                    }
                    return;
                case -2:
                    if (messType != 0 && messType <= 100) {
                        attionSystemMessage.pageDown();
                        return;
                    }
                    showErrorMessage.pageDown();
                    return;
                case -1:
                    if (messType != 0 && messType <= 100) {
                        attionSystemMessage.pageUp();
                        return;
                    }
                    showErrorMessage.pageUp();
                    return;
                case Canvas.KEY_NUM0:
                case Canvas.KEY_NUM1:
                case Canvas.KEY_NUM2:
                case Canvas.KEY_NUM3:
                case Canvas.KEY_NUM4:
                case Canvas.KEY_NUM5:
                case Canvas.KEY_NUM6:
                case Canvas.KEY_NUM7:
                case Canvas.KEY_NUM8:
                case Canvas.KEY_NUM9:
                    if (messType > 100) { // 数字键输入验证码
                        if (inputNum.length() < 8) {
                            inputNum += (keycode - Canvas.KEY_NUM0);
                        }
                        showErrorMessage.messageVector.setElementAt("<输入文字" + inputNum + ">", showErrorMessage.messageVector.size() - 2);
                        return;
                    }
                    if (messageId > 0 && smax > 1) { // 数字键选择选项
                        int keyB = Integer.parseInt(Character.toString((char) keycode));
                        if (keyB <= smax && keyB != 0) {
                            if (cmd == 120) {
                                if (keyB == 1) {
                                    msg.type = 120;
                                    inputNum = "";
                                    xyInput = true;
                                    showErrorMessage.initMessage("二次确定！");
                                    showErrorMessage.setMessage("验证码  " + UserInfo.myself.userid % 10000);
                                    showErrorMessage.setMessage("<输入文字" + inputNum + ">");
                                    showErrorMessage.setMessage("<确定确定><定位"
                                            + (showErrorMessage.w - 10 - GameFunction.fontWidth * 2) + "><确定返回>");
                                    return;
                                } else {
                                    messageVector.removeElement(msg);
                                    initGameErrorMessage = false;
                                    request(new int[]{messageId, msg.itemid, 2}, cmd);
                                    return;
                                }
                            } else if (cmd == 147) {
                                messageVector.removeElement(msg);
                                initGameErrorMessage = false;
                                request(new int[]{msg.itemid, messageId, keyB}, cmd);
                                return;
                            } else if (cmd == -102) {
                                messageVector.removeElement(msg);
                                initGameErrorMessage = false;
                                if (keyB == 2) {
                                    UiManage.game_Back_MenuState();
                                }
                                return;
                            } else if (cmd == 169) {
                                messageVector.removeElement(msg);
                                initGameErrorMessage = false;
                                byte[] data = new byte[4];
                                data[0] = (byte) keyB;
                                data[1] = (byte) sjwarType;
                                data[2] = (byte) messageId;
                                data[3] = (byte) msg.itemid;
                                request(data, 165);
                                return;
                            } else {
                                messageVector.removeElement(msg);
                                initGameErrorMessage = false;
                                if (cmd == -200) {
                                    wapType = keyB + 1;
                                    return;
                                }
                                request(new int[]{messageId, keyB}, cmd);
                                return;
                            }
                        }
                    }
                    return;
                default:
                    return;
            }
            // 关闭当前消息框
            if (messType > 100) {
                xyInput = false;
            }
            if (cmd == -200) {
                wapType = 2;
                messageVector.removeElement(msg);
                initGameErrorMessage = false;
            } else if (smax <= 1 || messType > 100) {
                messageVector.removeElement(msg);
                initGameErrorMessage = false;
                if (cmd == -10) {
                    m_GameStates = GAME_SECEN;
                    m_GameFlag = 2;
                    ManageRun.cmd = 0;
                } else if (cmd == -101) {
                    if (GameUI.gameUi.type == 191) {
                        UiManage.game_Back_MenuState();
                        UiManage.init_Menu(GameUI.gameUi, GameUI.gameUi.type);
                    } else {
                        m_GameStates = GAME_TITLE;
                        GameUI.gameUi = UiManage.creatUi(null, null, 186);
                        UiManage.init_Menu(GameUI.gameUi, 186);
                    }
                } else if (cmd == -11 || cmd == -9) {
                    m_GameStates = GAME_TITLE;
                    GameUI.gameUi = UiManage.creatUi(null, null, 186);
                    UiManage.init_Menu(GameUI.gameUi, 186);
                } else if (cmd == -100) {
                    gameRun = false;
                } else if (cmd == -17 || cmd == -13) {
                    gameRun = false;
                    colseUpdate = true;
                } else if (cmd == 305) {
                    autoqhtime = 0;
                    isautoqh = false;
                    isautoreturn = false;
                    autoqh = 0;
                    GameUI.gameObject = null;
                }
            }
        } else if (!battleHortation.isEmpty()) {
            BattleHortation hortation = (BattleHortation) battleHortation.firstElement();
            if (System.currentTimeMillis() - hortation.time > 25000L) { // 超时则丢弃
                battleHortation.removeElement(hortation);
                initGameErrorMessage = false;
            } else if (!initGameErrorMessage) {
                showErrorMessage.initMessage(hortation.itemname[hortation.index]
                        + " 您是否要拾取?\r\n<确定是><定位"
                        + (showErrorMessage.w - 10 - GameFunction.fontWidth) + "><确定否>");
                initGameErrorMessage = true;
                battleHortation_Message = true;
            } else {
                switch (keycode) {
                    case -7:
                        break;
                    case -6:
                    case -5:
                        // Yes stores the item id in its picked slot; -7 leaves the slot as it was.
                        hortation.picked[hortation.index] = hortation.item_id[hortation.index];
                        break;
                    default:
                        return;
                }
                hortation.index++;
                if (hortation.index >= hortation.item_id.length) {
                    hortation.index--;
                    httpConnector.queueRequest(hortation, 77);
                    battleHortation.removeElement(hortation);
                }
                initGameErrorMessage = false;
            }
        } else {
            battleHortation_Message = false;
        }
    }


    public static boolean guildkeypressed = false;
    static int walkX = 0;
    static int walkY = 0;

    void setSQ(int w, int h) { // width height
        if ((w <= 240 && h <= 320) || (w == 240 && h == 400) || (w == 240 && h == 432)) {
            SQ = 1;
        } else if ((w == 480 && h == 320) || (w == 320 && h == 480) || (w == 520 && h == 576) || (w == 440 && h == 486)) {
            SQ = 2;
        } else if ((w == 480 && h == 640) || (w == 480 && h == 800) || (w == 480 && h == 768) || (w == 480 && h == 854) || (w == 640 && h == 960) || (w == 600 && h == 800) || (w == 576 && h == 1024) || (w == 768 && h == 1024) || h >= 600) {
            SQ = 3;
        } else {
            SQ = 2;
        }
    }

    void initScreen() {
        try {
            int w = Tribe.myCanvas.getWidth();
            int h = Tribe.myCanvas.getHeight();
            if (Tribe.ORIENTATION != 0) {
                int temp = h;
                h = w;
                w = temp;
            }
            setSQ(h, w);
            if (SQ == 1) {
                resPath = "resl/";
            } else if (SQ == 2) {
                resPath = "resm/";
                pic_mul = 2;
                public_mul = 2;
            } else if (SQ == 3) {
                resPath = "resh/";
                pic_mul = 3;
                map_mul = 2;
                action_mul = 2;
                public_mul = 2;
            }
            iconwh = pic_mul * Configure.ICON;
            DataInputStream myDataInput = new DataInputStream(Tribe.getInstance().getResources().openRawResource(R.raw.vn));
            byte[] buffer = new byte[128];
            ByteArrayOutputStream bOut = new ByteArrayOutputStream();
            int len;
            while ((len = myDataInput.read(buffer, 0, 128)) != -1) {
                bOut.write(buffer, 0, len);
            }
            myDataInput.close();
            String vnstr = new String(bOut.toByteArray());
            int vn = Integer.parseInt(vnstr, 10);
            isDownjoyes = vn / 10 == 448 || vn / 10 == 304;
            is9game = vn / 10 == 300;
            vn = Tribe.getUCVnn(vn);
            Tribe.Vn = (vn / 10) + "";
            directLogin = vn % 10 == 1 || vn % 10 == 3;
            if (vn % 10 == 2) {
                directLogin = true;
                getPhone = false;
            }
            bOut.close();

            if (SQ == 3 || SQ == 2) {
                GameUI.kuaijie = GameFunction.getPngData("/kuaijie.h");
                if (SQ == 3) {
                    GameUI.liaotian = GameFunction.getPngData("/liaotian.h");
                    GameUI.xitong = GameFunction.getPngData("/xitong.h");
                }
            }
        } catch (IOException e) {
        }
        GameFunction.initFunction();

        GameMap.CDB_W = GameFunction.SW;
        GameMap.CDB_H = GameFunction.SH;
        try {
            wtImage = Image.createImage("/wt.png");
        } catch (Exception e) {
        }
        if (SQ == 1) {
            logoImage = GameFunction.getPngData("/logos.h");
        } else if (SQ == 2 || SQ == 3) {
            logoImage = GameFunction.getPngData("/logob.h");
        }
        if (Tribe.isqq) {
            qqImage = new Image[2];
            for (int i = 0; i < qqImage.length; i++) {
                qqImage[i] = GameFunction.getPngData("/qq" + i + ".h");
            }
        }
        if (Tribe.isHW) {
            hwImage = new Image[2];
            for (int i = 0; i < hwImage.length; i++) {
                hwImage[i] = Image.createImage("/hwlogo" + (i + 1) + ".png");
            }
        }
        snow = new Snow(GameFunction.SW, GameFunction.SH);

        initDate();
        showErrorMessage = new ShowMessage((GameFunction.SW - GameFunction.SW * 3 / 4) / 2 + 5, (GameFunction.SH - GameFunction.SH * 3 / 4) / 2, GameFunction.SW * 3 / 4, GameFunction.SH * 3 / 4);
        // 左上的对白聊天信息
        showChatMessage = new ShowMessage(0, 35, GameFunction.SW, 20);
        attionSystemMessage = new ShowMessage(10, GameFunction.word_H + 9 + 7, GameFunction.SW - 10 - 13, GameFunction.SH - 18 - GameFunction.word_H * 2 + 2 - 14);
        attionSystemMessage.max = 128;
        if (GameFunction.SW == 176) {
            phoneType = 5;
        } else if (GameFunction.SW == 240) {
            phoneType = 14;
        }
        closeurl = "http://update.example:7000/qudao/0/xyelse.jar";
        if (updateUrl != null) closeurl = updateUrl;
        Tribe.Vn = "26." + phoneType + "." + Tribe.Vn;
        if (phoneType == 4 || phoneType == 15) {
            hasfull = false;
        }
    }

    public double getRad(float px1, float py1, float px2, float py2) {
        float y = py2 - py1;
        float x = px2 - px1;
        float rad = (float) Math.acos(x / (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2)));
        if (py2 < py1) rad = -rad;
        return rad;
    }

    /**
     * 得到摇动点点x,y坐标 px,py 摇杆坐标 R摇杆半径 AngleRadians角度
     */
    public void getXY(float px, float py, float R, double AngleRadians) {
        SmallRockerCircleX = px + (float) (R * Math.cos(AngleRadians));
        SmallRockerCircleY = py + (float) (R * Math.sin(AngleRadians));
    }

    int getkey(double rad) {
        int key = 0;
        if (rad >= -2.2 && rad <= -0.8) {// 上
            key = -1;
        } else if ((rad > -0.8 && rad <= 0) || (rad >= 0 && rad <= 0.8)) {// 右
            key = -4;
        } else if (rad > 0.8 && rad <= 2.2) {// 下
            key = -2;
        } else if ((rad > 2.2 && rad <= 3.2) || (rad >= -3.2 && rad < -2.2)) {// 左
            key = -3;
        }
        return key;
    }

    void drawGuidanceKey(Graphics g, Ui ui) {
        g.drawImage(GameUI.yuan[1], GameFunction.RockerCircleX, GameFunction.RockerCircleY, 3);
        g.drawImage(GameUI.yuan[0], (int) (SmallRockerCircleX), (int) (SmallRockerCircleY), 3);
        int x = ui.pointX;
        int y = ui.pointY;
        int subx = Math.abs(x - GameFunction.RockerCircleX);
        int suby = Math.abs(y - GameFunction.RockerCircleY);
        float DaoDian0 = (float) Math.sqrt((Math.pow(subx, 2) + Math.pow(suby, 2)));
        int barX = 0;
        int barW = GameFunction.SW;
        int barH = pic_mul * 22;
        int sx = GameFunction.SW;
        int sy = GameFunction.SH;
        int sw = 0;
        for (int i = 0; i < 4; i++) {
            if (GameUI.hotkeyrightstate[i] != -1) {
                sw = 62;
                sx = GameFunction.SW - sw;
                break;
            }
        }
        for (int i = 4; i < 8; i++) {
            if (GameUI.hotkeyrightstate[i] != -1) {
                sw = 124;
                sx = GameFunction.SW - sw;
                break;
            }
        }
        // touches on the corner, the bottom bar or the right hotkeys go to the game UI unless the rocker is held
        if ((GameFunction.Contain(x, y, 1, 1, barX, 0, 50, 50) ||
                GameFunction.Contain(x, y, 1, 1, barX, GameFunction.SH - barH, barW, barH) ||
                GameFunction.Contain(x, y, 1, 1, sx, 0, sw, sy)
        ) && !guildkeypressed) {
            if (ui.pointState == 1 || ui.pointState == 3 || ui.pointState == 2) {
                GameUI.gameUi.pointState = ui.pointState;
                GameUI.gameUi.pointX = ui.pointX;
                GameUI.gameUi.pointY = ui.pointY;
                GameUI.gameUi.lastX = ui.lastX;
                GameUI.gameUi.lastY = ui.lastY;
                ui.pointState = 0;
                guildkeypressed = false;
                walkX = 0;
                walkY = 0;
            }
        } else if (ui.pointState == 1) {
            if (DaoDian0 <= GameFunction.RockerCircleR) {
                double rad = getRad(GameFunction.RockerCircleX, GameFunction.RockerCircleY, x, y);
                SmallRockerCircleX = x;
                SmallRockerCircleY = y;
                int key = getkey(rad);
                if (GameUI.gameUi.type == 0) {
                    UserInfo.myself.key = key;
                } else {
                    Game_Key = key;
                }
                guildkeypressed = true;
                walkX = x;
                walkY = y;
            } else {
                SmallRockerCircleX = GameFunction.RockerCircleX;
                SmallRockerCircleY = GameFunction.RockerCircleY;
                UserInfo.myself.key = 0;
                GameUI.gameUi.pointState = ui.pointState;
                GameUI.gameUi.pointX = ui.pointX;
                GameUI.gameUi.pointY = ui.pointY;
                GameUI.gameUi.lastX = ui.lastX;
                GameUI.gameUi.lastY = ui.lastY;
            }
            ui.pointState = 0;
        } else if (ui.pointState == 3) {
            if (guildkeypressed) {
                if (DaoDian0 <= GameFunction.RockerCircleR + GameFunction.SW - GameFunction.RockerCircleR * 2 - 20) {
                    double rad = getRad(GameFunction.RockerCircleX, GameFunction.RockerCircleY, x, y);
                    if (DaoDian0 <= GameFunction.RockerCircleR + 30) {
                        SmallRockerCircleX = x;
                        SmallRockerCircleY = y;
                    } else // 半圆
                    {
                        getXY(GameFunction.RockerCircleX, GameFunction.RockerCircleY, GameFunction.RockerCircleR, rad);
                    }
                    int key = getkey(rad);
                    if (GameUI.gameUi.type == 0) {
                        UserInfo.myself.key = key;
                    } else {
                        Game_Key = key;
                    }
                    guildkeypressed = true;
                    walkX = x;
                    walkY = y;
                }
            } else {
                SmallRockerCircleX = GameFunction.RockerCircleX;
                SmallRockerCircleY = GameFunction.RockerCircleY;
                UserInfo.myself.key = 0;
                GameUI.gameUi.pointState = ui.pointState;
                GameUI.gameUi.pointX = ui.pointX;
                GameUI.gameUi.pointY = ui.pointY;
                GameUI.gameUi.lastX = ui.lastX;
                GameUI.gameUi.lastY = ui.lastY;
            }
            ui.pointState = 0;
        } else if (ui.pointState == 2) {
            if (guildkeypressed) {
                SmallRockerCircleX = GameFunction.RockerCircleX;
                SmallRockerCircleY = GameFunction.RockerCircleY;
                UserInfo.myself.key = 0;
                guildkeypressed = false;
            } else {
                GameUI.gameUi.pointState = ui.pointState;
                GameUI.gameUi.pointX = ui.pointX;
                GameUI.gameUi.pointY = ui.pointY;
                GameUI.gameUi.lastX = ui.lastX;
                GameUI.gameUi.lastY = ui.lastY;
            }
            ui.pointState = 0;
        }
    }

    static void drawSingleChat(Graphics g, ShowMessage message, boolean showBg) {
        if (message.messageVector.isEmpty()) return;
        if (showBg && message.showTime > 150) return;
        if (message.showTime < 152) {
            message.showTime++;
        }
        if (showBg) {
            message.showRec = false;
            int showY = GameFunction.ChatCutMessage.y;
            if (GameFunction.ChatCutMessage.messageVector.isEmpty()) {
                showY = GameFunction.SH - pic_mul * 22;
            }
            if (message.messageVector.size() == 1) {
                showY -= FONT_HEIGHT;
                message.h = FONT_HEIGHT;
            } else {
                showY -= FONT_HEIGHT * 2;
                message.h = FONT_HEIGHT * 2;
            }
            message.y = showY - keydh;
        }

        if (showBg) {
            fillPixel(g, message.x, message.y, message.w, message.h, false);
        } else { // ShowMessage.x ShowMessage.y 是小画面的位置
            g.setClip(message.x, message.y, message.w, message.h);
        }
        message.paint(g, false);
        g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
        if (message.messageVector.size() > message.max) {
            if (message.addH + 2 <= FONT_HEIGHT) {
                message.addH += 2;
            } else {
                message.addH = 0;
                message.showTime = 0;
                message.delMessage(true);
            }
        }
    }

    @Override
    public void run() {
        while (gameRun) {
            try {
                long useTime0 = System.currentTimeMillis();
                Thread.yield();
                weatherTime++;
                if (waitStart) {
                    if (m_Key == -7) {
                        waitStart = false;
                    }
                    m_Key = 0;
                    UserInfo.myself.key = 0;
                }
                Tribe.myCanvas.keyEvents();
                Tribe.myCanvas.initGameError(error_Key);
                error_Key = 0;
                error_ui.m_Key = 0;
                Tribe.myCanvas.repaint();
                if (m_GameStates == GAME_SECEN && m_GameFlag == 2 && GameUI.gameUi != null) {
                    if (pause) {
                        if (!UserInfo.mysefus.paths.isEmpty()) {
                            UserManage.setPath1(UserInfo.mysefus, secenMap);
                            flashMap = true;
                        }
                        UserManage.drawUser.removeAllElements();
                        for (int i = 0; i < secenMap.monsters.size(); i++) {
                            Mineral mn = (Mineral) secenMap.monsters.elementAt(i);
                            if (!mn.noshow && (mn.us.status & 4) == 4) {
                                mn.noshow = true;
                            }
                            UserManage.addDrawUser(mn.us);
                            if (!mn.noshow) UserManage.setPath1(mn.us, secenMap);
                        }
                        GameMap.m_lastTileX = -1;
                        GameMap.m_lastTileY = -1;
                    }
                    if (UserInfo.mysefus.targetUs == null) {
                        if (!UserManage.nextTargetUs.isEmpty()) {
                            UserStep us;
                            // pick the next queued target that is still alive
                            while (!UserManage.nextTargetUs.isEmpty()) {
                                us = (UserStep) UserManage.nextTargetUs.firstElement();
                                UserManage.nextTargetUs.removeElement(us);
                                if (us.hp > 0) {
                                    UserInfo.mysefus.targetUs = us;
                                    UserInfo.mysefus.targetUs.isSelected = true;
                                    break;
                                }
                            }

                        } else if (!UserManage.autoAttack) {
                            UserManage.beginAttack = false;
                            GameUI.continueSK.removeAllElements();
                        }
                    }
                    if (UserManage.beginAttack) {
                        if (UserInfo.mysefus.skillID < GameSkill.skillObejct.length) {
                            int oldCoolTime = ((int[]) ((Object[]) GameSkill.skillObejct[UserInfo.mysefus.skillID])[1])[1];
                            if (oldCoolTime > 2000) {
                                if (((int[]) ((Object[]) GameSkill.skillObejct[UserInfo.mysefus.skillID])[1])[0] != ((int[]) ((Object[]) GameSkill.skillObejct[UserInfo.mysefus.skillID])[1])[1]) {
                                    if (UserInfo.mysefus.targetUs != null
                                            && !UserInfo.mysefus.targetUs.isOurTeam) {
                                        UserInfo.mysefus.skillID = GameUI.tempSkill;
                                    }
                                }
                            }
                            UiManage.testSkillCool(UserInfo.mysefus.skillID);
                        } else if (UserInfo.mysefus.skillID >= 500) {
                            UiManage.addSkill(UserInfo.mysefus.skillID);
                        }
                    }
                }
                long useTime1 = System.currentTimeMillis() - useTime0;
                if (useTime1 < 90) {
                    Thread.sleep(90 - useTime1);
                    useTime1 = 90;
                }
                if (m_GameStates == GAME_SECEN && m_GameFlag == 2) {
                    GameSkill.publicCoolSkill((int) useTime1, shunfaCoolTime);
                    GameSkill.publicCoolSkill((int) useTime1, pileRedCoolTime);
                    GameSkill.publicCoolSkill((int) useTime1, pileBlueCoolTime);
                    GameSkill.publicCoolSkill((int) useTime1, GameSkill.publicCool);
                    GameSkill.coolSkill((int) useTime1);
                }
            } catch (Exception e) {
                m_Key = 0;
                error_Key = 0;
                error_ui.m_Key = 0;
                Game_Key = 0;
                e.printStackTrace();
            }
        }
        fileSave(4);
        isClosed = true;
        // The update (-13/-17) keeps the activity for UpdateManager's notice and download.
        if (colseUpdate) Tribe.midlet.startUpdate(); else
        MIDlet.notifyDestroyed();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (g == null) {
            g = new Graphics();
        }
        if (loopThread == null) {
            loopThread = new Thread(this);
            loopThread.start();
        }
    }
}
