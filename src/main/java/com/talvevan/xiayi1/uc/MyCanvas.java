package com.talvevan.xiayi1.uc;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MyCanvas extends Canvas implements Runnable {
	final static int PRO_START = 1, PRO_LOOP = 2, PRO_END = 3;
	
	final static int GAME_LOGO = 0, // 厂商标志
			GAME_TITLE = 1, GAME_SECEN = 4, 
			GAME_EXIT = 14;
	static int Game_Key; // 游戏按键
	static Graphics g1, g2, gg;
	static Image FullScreenImage;
	public static int menulen = 1;
	static boolean directLogin = false;
	static Image wtImage;
	static String[] Urls = { "", "", "", "", "", "" };
	public static String[] flashUrl = {
			"http://xy.game.example:8000/center/GameComm",
			"http://xy.mirror.example:8000/center/GameComm",
			"http://203.0.113.10:8000/center/GameComm" };
	static final String[] flashUrlQQ = {
			"http://tx.game.example:8000/center/GameComm",
			"http://tx.mirror.example:8000/center/GameComm",
			"http://203.0.113.11:8000/center/GameComm" };
	public static UserStep frameUs;
	static boolean isenter = false;
	public static int m_Key;

	Thread t;
	byte paintTime = 0;
	static int error_Key;
	static Ui optionUi;
	static boolean showSelected = false;

	static boolean initGameErrorMessage = false;

	public static int FONT_HEIGHT;
	static ShowMessage attionSystemMessage;
	static byte autoqh;
	static int autoqhtime;
	static boolean battleHortation_Message;
	static int exittype;
	static final int guildCount = 20;
	static boolean haspointer;
	static int hotkeyIndex;
	static Image[] hwImage;
	static boolean isDrag;
	static boolean isTeam;
	static boolean isautoqh;
	static boolean isautoreturn;
	static boolean isend;
	static boolean isupdate;
	static int keyType;
	static Image letterImage;
	static boolean liaotian;
	static Image logoImage;
	static Image[] memoryImage;
	static boolean notFlash;
	static boolean npcdialog;
	static int phoneType;
	static Image[] qqImage;
	static final String rmsName = "XYOL2012_13";
	public static GameMap secenMap;
	static ShowMessage showChatMessage;
	static ShowMessage showErrorMessage;
	static boolean sjwarend;
	static int walkX;
	static int walkY;
	static boolean xyInput;
	static boolean yzInput;
	public static String resPath = "";
	public static int pic_mul = 1;
	public static int map_mul = 1;
	public static int action_mul = 1;
	public static int public_mul = 1;
	public static int iconwh = 15;
	static boolean getPhone = true;
	static boolean ishasFlyItem = false;
	static String[] temUrls = new String[6];
	public static boolean popUp = true;
	public static Vector vieMenuList = new Vector();
	public static byte goldMenuType = 0;
	public static boolean isgetRMS = false;
	public static String operation = "";
	public static String phone = "";
	static boolean isDownjoyes = false;
	static boolean is9game = false;
	static boolean isUcweb = false;
	static String wapcode = "http://wap.game.example";
	static int wapType = 0;
	static String help_cz = "请登陆后再察看充值帮助";
	static ItemMail delitemmail = null;
	static Vector serverList = new Vector();
	static Vector lineList = new Vector();
	static Vector roleList = new Vector();
	static long mapStructId = 0L;
	static long mapStructIdh = 0L;
	static UserStep leaderUs = null;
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
	static int sjwarMapID = 12119;
	static Vector sjwarlist = new Vector();
	static Vector autoMenuList = new Vector();
	static Vector messageVector = new Vector();
	static Vector battleHortation = new Vector();
	static Vector teamMember = new Vector(4);
	static boolean isClosed = false;
	static Vector taskAwoke = new Vector(16);
	static Cache flashId = new Cache(63);
	static Cache flashIdhorse = new Cache(63);
	static int m_GameStates = 0;
	static int m_GameFlag = 1;
	public static String closeurl = "";
	public static boolean colseUpdate = false;
	static MyForm fm = null;
	static Mytext mytext = null;
	public static boolean gameRun = true;
	static long menuTime = 0L;
	static long caijimenuTime = 0L;
	static long weatherTime = 0L;
	static String inputNum = "";
	public static Ui winUi = new Ui();
	static String ts = "";
	public static int currentID = -1;
	static boolean pause = false;
	static boolean flashMap = true;
	static int keydh = 0;
	static int[] shunfaCoolTime = { 2000, 2000 };
	static int[] pileRedCoolTime = { 6000, 6000 };
	static int[] pileBlueCoolTime = { 6000, 6000 };
	static boolean isshow = true;
	static int[] followX = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
	static int[] followY = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
	public static Ui guildUi = new Ui();
	static int selectIndex = -1;
	static boolean initScreen = true;
	static Snow snow = null;
	static boolean hasfull = true;

	MyCanvas(Tribe tribe) {
		super(tribe);

		setFullScreenMode(true);

	}

	/**
	 * Maps device key codes in two passes before anything reads them. The first pass folds ±20,
	 * ±21 and ±22 into the -5, -6 and -7 codes used everywhere else.
	 */
	public void keyPressed(int i) {
		// 将部分机型的按键码映射为软键/确认键
		switch (i) {
		case 22:
		case -22:
			i = -7;

			break;
		case 21:
		case -21:
			i = -6;
			break;
		case 20:
		case -20:
			i = -5;
			break;
		}
		// 将全键盘字母键映射为数字键
		switch (i) {
		case 114:
			i = 49;
			break;
		case 116:
			i = 50;
			break;
		case 121:
			i = 51;
			break;
		case 102:
			i = Canvas.KEY_NUM4;
			break;
		case 103:
			i = Canvas.KEY_NUM5;
			break;
		case 104:
			i = Canvas.KEY_NUM6;
			break;
		case 118:
			i = 55;
			break;
		case 98:
			i = Canvas.KEY_NUM8;
			break;
		case 110:
			i = 57;
			break;
		case 109:
			i = Canvas.KEY_NUM0;
			break;
		case 106:
			i = Canvas.KEY_POUND;
			break;
		case 117:
			i = Canvas.KEY_STAR;
			break;
		}
		// Stores the mapped code, so both branches below see the same value.
		m_Key = i;
		// While the error window is up, keys go to error_Key and never to Game_Key. '*' acts as -6
		// and '#' as -7.
		if (initGameErrorMessage) {
			if (i == Canvas.KEY_STAR)
				error_Key = -6;
			else if (i == Canvas.KEY_POUND)
				error_Key = -7;
			else if (i == -5) {
				if (!battleHortation_Message) {
					// Assumes messageVector holds at least one message here, because firstElement
					// throws on an empty Vector.
					byte type = ((Message) messageVector.firstElement()).type;
					// Types 0 and above 100 use the error box. Types 1 to 100 use the system
					// notice window, the same split paint() uses.
					if (type == 0 || type > 100) {
						UiManage.eventMessage(showErrorMessage);
					} else {
						UiManage.eventMessage(attionSystemMessage);
					}
				} else
					UiManage.eventMessage(showErrorMessage);
			} else {
				error_Key = i;
			}
		} else {
			Game_Key = i;
			// UserInfo.key is only set while gameUi is type 0 and no message is pending.
			// keyReleased clears it.
			if (GameUI.gameUi != null && GameUI.gameUi.type == 0
					&& messageVector.isEmpty()) {
				UserInfo.key = m_Key;
			}
		}
	}

	/**
	 * A held key is handled exactly like a new press.
	 */
	public void keyRepeated(int i) {
		keyPressed(i);
	}

	public void keyReleased(int i) {
		UserInfo.key = 0;
	}

	// 与上次按下位置相差不超过10像素时不算拖动
	boolean isnotDragged(Ui ui, int x, int y) {
		int x2 = ui.lastX;
		int y2 = ui.lastY;
		int syjloc = Math.abs(x - x2);
		int upyploc = Math.abs(y - y2);

		// A move of exactly 10 still counts as not dragged. With the last point at (100,100),
		// (110,95) is ignored and (111,100) is a drag.
		if (syjloc > 10 || upyploc > 10) {
			return false;
		} else {
			return true;
		}
	}

	static float SmallRockerCircleX, SmallRockerCircleY;
	static boolean drag = false;

	/**
	 * Routes to the same target as pointerPressed and marks it with state 3. drag is only set once
	 * a target moved past the threshold.
	 */
	public void pointerDragged(int x, int y) {// 拖动

		if (initGameErrorMessage) {
			if (isnotDragged(error_ui, x, y))
				return;
			error_ui.pointX = x;
			error_ui.pointY = y;
			error_ui.pointState = 3;
		} else {
			// guildUi takes touches when SQ is not 1 and gameUi is type 0.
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
	 * Stores the press point as lastX/lastY, which isnotDragged measures drags from. State 1 marks
	 * a press.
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
				// Returning here also skips queuing the click action below.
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
		frameUs.roleVector.addElement(new byte[] { 111, 0, 0, 0 });

		// Trims the queue so only the newest click action stays.
		if (frameUs.roleVector.size() >= 2) {
			while (frameUs.roleVector.size() >= 2) {
				frameUs.roleVector.removeElementAt(0);
			}
		}

	}

	/**
	 * Release sets state 2, which paint() reads to fire soft-key actions.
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
	 * Each call gets its own Manage. The request is dropped without notice while httpConnector is
	 * null.
	 */
	public static void request(Object data, int url) {
		Manage operation = new Manage();

		operation.object = data;

		if (httpConnector != null)
			httpConnector.asyncRequest(operation, url);
	}

	public static void queueRequest(Object data, int url) {
		Manage operation = new Manage();
		operation.object = data;

		if (httpConnector != null)
			httpConnector.queueRequest(operation, url);
	}

	static Connector httpCon, httpConnector;
	public static boolean guildkeypressed, guildkeypressed1;

	public static Ui error_ui = new Ui();

	public void paint(Graphics g) {
		// initScreen() runs once, on the first paint.
		if (initScreen){
			initScreen=false;
			initScreen();
		}

		try {


			if (GameFunction.caiji)
				caijimenuTime++;
			// menuTime counts painted frames. caijimenuTime only counts while GameFunction.caiji
			// is set.
			menuTime++;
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
			case GAME_EXIT:
				gameRun = false;
				break;
			default:
				// Unknown states are drawn on screen and also logged through messageVectorADD.
				g.setColor(0xffffff);
				g.drawString("gamestates:" + m_GameStates, 20, 20, 0);
				messageVectorADD(-11, 1, "m_GameStates default:"
						+ m_GameStates, -1);
				break;
			}

			if ((!messageVector.isEmpty() || !battleHortation.isEmpty())
					&& initGameErrorMessage) {
				int type = 0;

				if (!battleHortation_Message) {
					type = ((Message) messageVector.firstElement()).type;
				}
				// Types 1 to 100 get a full-screen window whose title depends on the type. Type 5
				// shows fixed accept/reject labels.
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

					int yloc = GameFunction.SH - 9 - GameFunction.word_H
							+ (GameFunction.word_H - GameFunction.fontHeight)
							/ 2;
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
					// The left and right thirds of the bottom bar act as the soft keys -6 and -7.
					// pointState is reset so one release fires only once.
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
					// Centres a box of 3/4 the screen size, shifted 5 right. With SW 240: w = 180,
					// x = (240 - 180) / 2 + 5 = 35.
					showErrorMessage.resize((GameFunction.SW - GameFunction.SW
							* 3 / 4) / 2 + 5, (GameFunction.SH - GameFunction.SH
							* 3 / 4) / 2, GameFunction.SW * 3 / 4,
							GameFunction.SH * 3 / 4);

					int x = showErrorMessage.x;
					int y = showErrorMessage.y;
					int w = showErrorMessage.w;
					int h = showErrorMessage.h;

					// Counts whole text lines that fit, e.g. h 180 with FONT_HEIGHT 18 gives 10.
					int pageSize = showErrorMessage.h
							/ showErrorMessage.FONT_HEIGHT;
					// 内容不足一页时按内容高度垂直居中
					int yloc;
					if (showErrorMessage.messageVector.size() < pageSize) {
						h = showErrorMessage.FONT_HEIGHT
								* showErrorMessage.messageVector.size();
						// Places the box 20 above centre, clamped to 0 so it never starts off
						// screen.
						showErrorMessage.y = yloc = (GameFunction.SH - h) / 2 - 20;
						if (showErrorMessage.y < 0) {
							yloc = 0;
							showErrorMessage.y = 0;
						}
					} else {
						yloc = y;
					}
					// Row count rounds up. With h 50 and FONT_HEIGHT 18: 50 / 18 = 2, plus 1 for
					// the remainder, gives 3.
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
					showErrorMessage.ui = error_ui;
					showErrorMessage.paint(g, false);
					// Releasing outside the text area closes the box as -7, except for battle
					// hortation messages.
					if (!GameFunction.Contain(error_ui.pointX, error_ui.pointY,
							1, 1, x, yloc, w, pageSize)) {
						if (!battleHortation_Message) {
							if (error_ui.pointState == 2) {
								error_ui.pointState = 0;
								error_Key = -7;
							}

						}
					}

				}

			}
			showChatMessage.faceAutoPaint(g);
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		if (waitStart) {
			drawWait(g, GameFunction.SW - 25, action_mul * 20);
		}
		// Draws the queued click action at the last press point on every frame.
		UserManage.drawAction(g, frameUs, frameUs.x, frameUs.y, 0, 0,
				frameUs.roleVector, (byte) 2, false);

		// Phone types 3 and 12 force a garbage collection after every frame.
		if (phoneType == 3 || phoneType == 12) {
			Runtime.getRuntime().gc();
		}

	}

	static boolean waitStart = false;

	private void drawWait(Graphics g, int x, int y) {
		ActionPaint.paintElse(g, 4, 8, -1, -1, -1, GameSkill.loading, null, x,
				y, 0, 0, true, (byte) 1);
	}

	public static int SQ=0;

}
