package com.talvevan.xiayi1.uc;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Game canvas whose paint steps run as state machines keyed on m_GameStates and m_GameFlag, one
 * step per call.
 */
public class MyCanvas extends Canvas implements Runnable {

	public static int pic_mul = 1;
	public static int action_mul = 1;
	public static String[] flashUrl = new String[] {
			"http://main.gamecenter.example:8000/center/GameComm",
			"http://backup.gamecenter.example:8000/center/GameComm",
			"http://203.0.113.10:8000/center/GameComm" };
	static final String[] flashUrlQQ = new String[] {
			"http://qq.gamecenter.example:8000/center/GameComm",
			"http://qqbackup.gamecenter.example:8000/center/GameComm",
			"http://203.0.113.20:8000/center/GameComm" };

	public static int FONT_HEIGHT;

	static Image letterImage; // 信封

	static Image[] memoryImage;
	static Graphics g1, g2;
	static Graphics gg;
	static boolean[] setSystem = { true, true, true, true, false, true, true,
			true, true, true, true };

	static Manage manage = new Manage();
	static Cache flashId = new Cache(63);

	static int m_GameStates = 0;
	static int m_GameFlag = 1;
	static boolean waitStart = false;
	public static int currentID = -1;
	static boolean flashMap = true;

	byte paintTime;

	static Image FullScreenImage;

	static boolean hasfull = true;

	static Image logoImage;

	static Image[] qqImage;

	static Image[] hwImage;

	static int phoneType;

	/**
	 * Draws the loading screen. per is 0 to 100; a 124-pixel frame holds up to 20 segments of 6
	 * pixels, starting 2 pixels in, so 100 fills 120 pixels.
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
		// For example, per 50 gives 10 segments. At most 20 for per up to 100, so it fits in a
		// byte.
		final byte count = (byte) (per * 20 / 100);
		for (byte i = 0; i < count; i++) {
			g.fillRect(x + 2 + i * 6, y + 2, 6, 3);
			g.setColor(0xf39700);
		}
	}

	/**
	 * Does one loading step per call and advances m_GameFlag, so the screen repaints between
	 * steps.
	 */
	private void game_Logo(Graphics g) throws Exception {
		switch (m_GameFlag) {
		case 1:
			if (Tribe.isqq) {
				if (GameFunction.SH > 208) {
					g.setColor(0xff9000);
					g.fillRect(0, 0, GameFunction.SW, GameFunction.SH);
				}
				g.drawImage(qqImage[0], GameFunction.SW / 2, GameFunction.SH / 2,
						Graphics.HCENTER | Graphics.VCENTER);
				// paintTime is a byte counter. The splash ends once it passes 25 frames here, or
				// 50 frames in the hwImage branch.
				this.paintTime++;
				if (paintTime > 25) {
					m_GameFlag = 100;
				}
			} else if (Tribe.isHW) {
				g.setColor(0xffa214);
				g.fillRect(0, 0, GameFunction.SW, GameFunction.SH);
				Image huaweiImage = hwImage[0];
				// In each cycle of 12 frames, frames 6 to 11 show hwImage[1].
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
			if (Tribe.isqq) {
				// Swaps the URL list before the HttpConnector below is built, so the request uses
				// flashUrlQQ.
				MyCanvas.flashUrl = flashUrlQQ;
				UserInfo.loginName = Tribe.getUid();
				UserInfo.passWord = Tribe.getSid();
				GameUI.loginName = UserInfo.loginName;
				GameUI.password = UserInfo.passWord;
			}
			new HttpConnector(manage, flashUrl).asyncRequest(manage, 2048);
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
			if (MyCanvas.phoneType != 3 && MyCanvas.phoneType != 12) {
				UserManage.getNd((byte) 4, (byte) 1);
				UserManage.getNd((byte) 4, (byte) 8);
				GameFunction.getImage(1, ActionPaint.skillImages, "/sk/");
				GameFunction.getImage(23, ActionPaint.skillImages, "/sk/");
			} else {
				// phoneType 3 and 12 preload all 26 skill images and more man images up front.
				for (int i = 0; i < 26; i++) {
					GameFunction.getImage(i + 1, ActionPaint.skillImages,
							"/sk/");
				}
				for (int i = 5; i < 14; i++) {
					GameFunction.getImage(i, ActionPaint.manImages, "/gb/");
				}
				for (int i = 0; i < 4; i++) {
					for (int j = 0; j < 5; j++) {
						// Loads indices 30–34, 40–44, 50–54 and 60–64.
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
			new ManageRun(-1).start();
			m_GameFlag = 3;
			break;
		case 3:
			logoImage = null;
			if (Tribe.isqq) {
				qqImage[0] = null;
			}
			// The null check keeps the buffers from being reallocated if this step runs again. The
			// strips are 16*action_mul wide and 8*action_mul tall.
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
			// Leaves the logo state machine.
			m_GameStates = 1;
			GameUI.gameUi = UiManage.creatUi(null, null, 186);
			UiManage.init_Menu(GameUI.gameUi, 186);
			break;
		default:
			break;
		}
		// m_GameFlag has already moved on, so the bar shows the next stage. For example, 1005
		// draws 50%. Case 1010 switches to 3, so no bar is drawn on that frame.
		if (m_GameFlag >= 1000) {
			drawLoad(g, (m_GameFlag - 1000) * 10);
		}
	}

	/**
	 * Case 1 runs once on entering the scene and then moves to 2. Any other flag returns without
	 * drawing. Exceptions are printed so painting continues.
	 */
	public void game_Secen(Graphics g) {

		try {
			switch (m_GameFlag) {
			case 1:
				fileSave(6);
				fileLoad(3);
				UserInfo.mysefus.skillID = 0;
				GameUI.gameUi = UiManage.creatUi(null, null, 0);
				GameFunction.FullMessage.initIndex();
				flashMap = true;
				GameUI.titleImage = null;
				// Gives 0 to 3 for a non-negative image.
				UserInfo.mysefus.picID = (byte) (UserInfo.myself.image % 4);
				// Each call takes the previous result, so this order fixes which setSystem entry
				// lands in slots 0 to 7. Entries 3 and 4 are not passed.
				byte tmpdate = GameFunction.setSystemDate(setSystem[0], 0,
						(byte) 0);
				tmpdate = GameFunction.setSystemDate(setSystem[1], 1, tmpdate);
				tmpdate = GameFunction.setSystemDate(setSystem[6], 2, tmpdate);
				tmpdate = GameFunction.setSystemDate(setSystem[7], 3, tmpdate);
				tmpdate = GameFunction.setSystemDate(setSystem[8], 4, tmpdate);
				tmpdate = GameFunction.setSystemDate(setSystem[10], 5, tmpdate);
				tmpdate = GameFunction.setSystemDate(setSystem[9], 6, tmpdate);
				tmpdate = GameFunction.setSystemDate(setSystem[2], 7, tmpdate);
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
				// Centers a box of 3/4 of the screen. For example, SW 240 gives width 180 at x 30.
				GameFunction.CutMessage.resize((GameFunction.SW - GameFunction.SW * 3 / 4) / 2,
						(GameFunction.SH - GameFunction.SH * 3 / 4) / 2, GameFunction.SW * 3 / 4,
						GameFunction.SH * 3 / 4);
				// Places the chat area chatLine lines tall, just above a bottom margin of
				// pic_mul*22.
				GameFunction.ChatCutMessage.resize(
						GameFunction.ChatCutMessage.x, GameFunction.SH - pic_mul * 22 - GameUI.chatLine*FONT_HEIGHT, GameFunction.SW
								- GameFunction.ChatCutMessage.x - pic_mul * 22
								* 2 - 20, GameUI.chatLine * FONT_HEIGHT, GameFunction.small_Font);
				m_GameFlag = 2;
				break;
			case 2:
				break;
			default:
				return;
			}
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
	 * Draws each mineral and keeps currentID set to the visible mineral under the player.
	 */
	public void drawMineral(Graphics g, int mapx, int mapy, GameMap cmap) {
		for (int i = 0; i < cmap.minerals.size(); i++) {
			Mineral M = (Mineral) cmap.minerals.elementAt(i);
			int addx = M.x;
			int addy = M.y;
			final int[] Pxy = cmap.computeIntXY(addy, addx);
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
			// Icons outside 0 to 6 are skipped, both for drawing and for the hit test.
			if (illustration == null) {
				continue;
			}
			// Centers the image horizontally on the cell and aligns its bottom with the cell
			// bottom, 50 pixels down.
			int Mx = 0 + Pxy[0] - mapx - GameMap.Ios_cell_w / 2
					+ (GameMap.Ios_cell_w - illustration.getWidth()) / 2;
			int My = 50 + Pxy[1] - mapy + GameMap.Ios_cell_h
					- illustration.getHeight();
			if (M.noshow == false) {
				g.drawImage(illustration, Mx, My, 0);
				int Sx = 0 + Pxy[0] - mapx;
				int Sy = 50 + Pxy[1] - mapy;
				Sy = Sy + GameMap.Ios_cell_h;
				ActionPaint.paintElse(g, 4,
						9, -1, -1, -1, M.mineralShine,
						null, Sx, Sy, 0, 0, true, (byte) 0);
			}
			// Tests the player's position as a 1×1 box against the image bounds.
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
				// Clears only this mineral's own selection, so leaving one mineral does not clear
				// another's.
				if (currentID == M.id) {
					currentID = -1;
				}
			}
		}
	}

}
