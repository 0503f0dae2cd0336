package com.talvevan.xiayi1.uc;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shared statics: screen metrics, fonts, the shared text boxes and item packs, image loading and
 * small drawing and geometry helpers. initFunction() fills everything once the canvas has a size.
 *
 * Images: getPngData("/x.h") loads the classpath resource MyCanvas.resPath + "x.h" as PNG bytes;
 * getImage(id, holder, "/gb/") loads resPath + "gb/" + id + ".h" into a Hashtable keyed by
 * Integer(id). A missing or undecodable file gives null (getImage then puts nothing).
 *
 * Drawing conventions used by the callers:
 * - DrawImage(g, img, x, y, sx, sy, w, h, trans) draws the w x h region at (sx, sy) of img with
 *   its top-left at (x, y); trans is a MIDP Sprite transform (0 none, 2 mirror, 5 rot90, ...).
 * - drawNumImage(g, img, n, x, y, w, h, gap) draws n with digit d taken from (d * w, 0, w, h) of
 *   a one-row digit strip, digits gap pixels apart.
 * - drawMyNumber(g, n, x, y, color) draws n in a built-in 3x5 pixel font scaled by public_mul.
 * - drawRectD(g, x, y, fill, full, h, type) draws a bar: black track of width full, fill pixels
 *   of colour type 0 red (hp), 1 blue (NL), 2 green (gathering).
 * - Contain(x1, y1, w1, h1, x2, y2, w2, h2) is true when the two rectangles overlap; callers pass
 *   a point as a 1 x 1 rectangle first.
 *
 * Layout for the painters: ChatMessage[] and ChatSingleMessage sit in the chat screen (163) under
 * a word_H channel bar at word_H + 16; the face picker (MyForm) is centred; the bag grid has
 * packageW columns; system menu 31 has LineMax entries per column.
 */
public class GameFunction {
	public static int SW;
	public static int SH;
	public static int windowsX;
	public static int windowsY;
	public static int screenX;
	public static int screenY;
	public static int screenTX;
	public static int screenTY;
	public static int RockerCircleX;
	public static int RockerCircleY;
	public static int RockerCircleR;
	/** Hotkey slots shown in the HUD skill bar. */
	public static int skillkW;
	/** Columns of the bag grid. */
	public static int packageW;
	/** Entries per column of system menu 31. */
	public static int LineMax = 4;
	/** Height of a title or button row. */
	public static int word_H;
	public static int fontHeight;
	/** Width of one Chinese character in m_Font. */
	public static int fontWidth;
	public static int PACKMAX = 48;
	public static int BANKMAX = 48;
	public static int PETMAX = 10;

	public static Font m_Font;
	public static Font small_Font;
	public static Font small_Font1;

	public static ShowMessage CutMessage;
	public static ShowMessage FullMessage;
	public static ShowMessage InputMessage;
	public static ShowMessage addPointMessage;
	/** HUD chat lines, GameUI.chatLine of them. */
	public static ShowMessage ChatCutMessage;
	/** One box per chat channel, indexed by GameUI.xxxChat. */
	public static ShowMessage[] ChatMessage;
	/** System and global broadcasts, in the chat screen. */
	public static ShowMessage ChatSingleMessage;
	/** The same broadcasts on the HUD. */
	public static ShowMessage ChatSingleMessage1;
	/** Unread flag per chat channel. */
	public static boolean[] chatUpgrade = new boolean[8];
	public static boolean chatCutUpgrade;

	public static GamePack tempack;
	public static GamePack instPack;
	public static GamePack petPack;
	public static GamePack caoPack;
	public static UserStep tempus;
	/** Targets already picked by chioceTarget in the current round. */
	public static Vector chooseTar = new Vector();
	public static boolean caiji;

	static Random random = new Random();
	static int[] shade = new int[0];

	/** 3x5 digit glyphs, one row per entry, bit 2 = left column; index 10 is '-'. */
	static final byte[][] DIGITS = {
			{ 7, 5, 5, 5, 7 }, { 2, 6, 2, 2, 7 }, { 7, 1, 7, 4, 7 }, { 7, 1, 7, 1, 7 },
			{ 5, 5, 7, 1, 1 }, { 7, 4, 7, 1, 7 }, { 7, 4, 7, 5, 7 }, { 7, 1, 1, 1, 1 },
			{ 7, 5, 7, 5, 7 }, { 7, 5, 7, 1, 7 }, { 0, 0, 7, 0, 0 } };

	/**
	 * Sets the screen size (the canvas size, swapped when Tribe.ORIENTATION is not 0, as in
	 * MyCanvas.initScreen), fonts, layout metrics and the shared boxes. pic_mul and public_mul
	 * must already be set.
	 */
	public static void initFunction() {
		int w = Tribe.myCanvas.getWidth();
		int h = Tribe.myCanvas.getHeight();
		// before layout the view has no size; Canvas then paints an 800x480 frame
		if (w <= 0 || h <= 0) {
			w = 800;
			h = 480;
		}
		if (Tribe.ORIENTATION != 0) {
			int t = w;
			w = h;
			h = t;
		}
		SW = w;
		SH = h;
		// a tier-1 screen has no joystick: without keys it gets the on-screen keypad
		// (MyCanvas.drawKeyBoard), with arrow keys when there is no D-pad either
		android.content.res.Configuration c = Tribe.myCanvas.getResources().getConfiguration();
		if (MyCanvas.SQ == 1 && c.keyboard == android.content.res.Configuration.KEYBOARD_NOKEYS) {
			MyCanvas.keyType = c.navigation == android.content.res.Configuration.NAVIGATION_DPAD ? 1 : 2;
		}

		m_Font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		small_Font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		small_Font1 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		fontHeight = m_Font.getHeight();
		fontWidth = m_Font.charWidth('\u56fd');
		word_H = fontHeight + 4;
		// the line height of small-font boxes, used for the HUD chat
		MyCanvas.FONT_HEIGHT = small_Font.getHeight() + 2;

		RockerCircleR = 30 * MyCanvas.public_mul;
		RockerCircleX = RockerCircleR + 10;
		RockerCircleY = SH - RockerCircleR - 22 * MyCanvas.pic_mul - 10;
		MyCanvas.SmallRockerCircleX = RockerCircleX;
		MyCanvas.SmallRockerCircleY = RockerCircleY;

		// slot widths 22 * pic_mul (SQ 1), 30 (SQ 2) and 51 (SQ 3), as the three HUDs draw them
		if (MyCanvas.SQ == 3) {
			skillkW = (SW - 174) / 51;
		} else if (MyCanvas.SQ == 2) {
			skillkW = (SW - 240) / 30;
		} else {
			skillkW = (SW - 42 * MyCanvas.pic_mul) / (22 * MyCanvas.pic_mul);
		}
		if (skillkW > 9) {
			skillkW = 9;
		}
		if (skillkW < 1) {
			skillkW = 1;
		}
		packageW = (SW - 8 - 6) / (MyCanvas.pic_mul * 20);

		int fy = word_H + 9 + 7;
		int fh = SH - 18 - word_H * 2 + 2 - 14;
		FullMessage = new ShowMessage(10, fy, SW - 23, fh);
		CutMessage = new ShowMessage((SW - SW * 3 / 4) / 2, (SH - SH * 3 / 4) / 2, SW * 3 / 4, SH * 3 / 4);
		InputMessage = new ShowMessage(SW / 8, SH / 3, SW * 3 / 4, SH / 3);
		addPointMessage = new ShowMessage(10, SH / 2, SW - 23, SH / 2 - word_H - 18);

		int lh = MyCanvas.FONT_HEIGHT;
		ChatCutMessage = new ShowMessage(2, SH - MyCanvas.pic_mul * 22 - GameUI.chatLine * lh,
				SW - 2 - MyCanvas.pic_mul * 22 * 2 - 20, GameUI.chatLine * lh);
		ChatCutMessage.resize(ChatCutMessage.x, ChatCutMessage.y, ChatCutMessage.w, ChatCutMessage.h, small_Font);
		ChatCutMessage.showRec = false;
		int sy = fy + word_H + 2;
		ChatSingleMessage = new ShowMessage(10, sy, SW - 23, m_Font.getHeight() * 2 + 4);
		int cy = sy + ChatSingleMessage.h + 2;
		ChatMessage = new ShowMessage[chatUpgrade.length];
		for (int i = 0; i < ChatMessage.length; i++) {
			ChatMessage[i] = new ShowMessage(10, cy, SW - 23, fy + fh - cy);
		}
		ChatSingleMessage1 = new ShowMessage(0, 0, SW - 23, lh * 2);
		ChatSingleMessage1.resize(0, 0, SW - 23, lh * 2, small_Font);
		ChatSingleMessage1.max = 2;
		ChatSingleMessage1.showRec = false;

		// the face picker: a centred grid of 30 faces
		MyForm.iconW = MyCanvas.iconwh;
		MyForm.iconH = MyCanvas.iconwh;
		MyForm.iconLength = 30;
		int cols = SW * 3 / 4 / MyForm.iconW;
		MyForm.w = cols * MyForm.iconW;
		MyForm.row = (MyForm.iconLength + cols - 1) / cols;
		MyForm.x = (SW - MyForm.w) / 2;
		MyForm.y = (SH - MyForm.row * MyForm.iconH) / 2;
		MyForm.gbX = MyForm.x;
		MyForm.gbY = MyForm.y;
	}

	/** Loads MyCanvas.resPath + path (without its leading '/') from the classpath as an Image. */
	public static Image getPngData(String path) {
		try {
			InputStream in = GameFunction.class.getResourceAsStream("/" + MyCanvas.resPath + path.substring(1));
			if (in == null) {
				// the placeholder art is drawn for the 800x480 tier only: the other tiers use it too
				in = GameFunction.class.getResourceAsStream("/resh/" + path.substring(1));
			}
			if (in == null) {
				return null;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			byte[] data = out.toByteArray();
			return Image.createImage(data, 0, data.length);
		} catch (Exception e) {
			return null;
		}
	}

	/** Loads folder + id + ".h" into holder (a Hashtable) under new Integer(id). */
	public static void getImage(int id, Object holder, String folder) {
		Image img = getPngData(folder + id + ".h");
		if (img != null) {
			((Hashtable) holder).put(new Integer(id), img);
		}
	}

	/** Draws a region of img; nothing for a null image or an empty region. */
	public static void DrawImage(Graphics g, Image img, int x, int y, int sx, int sy, int w, int h, int trans) {
		if (img == null || w <= 0 || h <= 0) {
			return;
		}
		g.drawRegion(img, sx, sy, w, h, trans, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public static void DrawImage(Graphics g, Object img, int x, int y, int sx, int sy, int w, int h) {
		if (img instanceof Image) {
			DrawImage(g, (Image) img, x, y, sx, sy, w, h, 0);
		}
	}

	/** Draws s in color with a one-pixel black outline. */
	public static void drawString(Graphics g, String s, int x, int y, int anchor, int color) {
		g.setColor(0);
		g.drawString(s, x - 1, y, anchor);
		g.drawString(s, x + 1, y, anchor);
		g.drawString(s, x, y - 1, anchor);
		g.drawString(s, x, y + 1, anchor);
		g.setColor(color);
		g.drawString(s, x, y, anchor);
	}

	/** Draws n with the built-in pixel digits, top-left at (x, y), with a black shadow. */
	public static void drawMyNumber(Graphics g, int n, int x, int y, int color) {
		String s = String.valueOf(n);
		int p = MyCanvas.public_mul;
		for (int pass = 0; pass < 2; pass++) {
			g.setColor(pass == 0 ? 0 : color);
			int off = pass == 0 ? p : 0;
			for (int k = 0; k < s.length(); k++) {
				char c = s.charAt(k);
				byte[] rows = DIGITS[c == '-' ? 10 : c - '0'];
				int dx = x + k * 4 * p + off;
				for (int r = 0; r < 5; r++) {
					for (int b = 0; b < 3; b++) {
						if ((rows[r] & (4 >> b)) != 0) {
							g.fillRect(dx + b * p, y + r * p + off, p, p);
						}
					}
				}
			}
		}
	}

	/** Draws n (unsigned) from a one-row strip of digits 0..9, each w x h, gap pixels apart. */
	public static void drawNumImage(Graphics g, Object img, byte n, int x, int y, int w, int h, int gap) {
		if (!(img instanceof Image)) {
			return;
		}
		String s = String.valueOf(n & 0xff);
		for (int k = 0; k < s.length(); k++) {
			DrawImage(g, (Image) img, x + k * (w + gap), y, (s.charAt(k) - '0') * w, 0, w, h, 0);
		}
	}

	/** A bar: a black track of width full and fill pixels of the type's colour. */
	public static void drawRectD(Graphics g, int x, int y, int fill, int full, int h, int type) {
		g.setColor(0);
		g.fillRect(x, y, full, h);
		if (fill > full) {
			fill = full;
		}
		if (fill > 0) {
			g.setColor(type == 0 ? 0xff0000 : type == 1 ? 0x0080ff : 0x00ff00);
			g.fillRect(x, y, fill, h);
		}
	}

	/** Darkens the rectangle with half-transparent black. */
	public static void Game_Render_SemiTransparent(Graphics g, int x, int y, int w, int h) {
		if (w <= 0 || h <= 0) {
			return;
		}
		if (shade.length < w * h) {
			shade = new int[w * h];
			for (int i = 0; i < shade.length; i++) {
				shade[i] = 0x80000000;
			}
		}
		g.drawRGB(shade, 0, w, x, y, w, h, true);
	}

	/** True when rectangle 1 and rectangle 2 overlap. */
	public static boolean Contain(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	public static int abs(int a) {
		return a < 0 ? -a : a;
	}

	/** A random number from 0 to n - 1. */
	public static int nextIntAbs(int n) {
		return (random.nextInt() & 0x7fffffff) % n;
	}

	/** Wraps an index into 0..len-1: -1 gives len - 1 and len gives 0. */
	public static byte testIndex(int i, int len) {
		if (i < 0) {
			return (byte) (len - 1);
		}
		if (i >= len) {
			return 0;
		}
		return (byte) i;
	}

	/** True for a non-empty string of decimal digits. */
	public static boolean testNum(String s) {
		if (s.length() == 0) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c < '0' || c > '9') {
				return false;
			}
		}
		return true;
	}

	/** Sets (on) or clears bit of flags. */
	public static byte setSystemDate(boolean on, int bit, byte flags) {
		return (byte) (on ? flags | (1 << bit) : flags & ~(1 << bit));
	}

	/**
	 * The visible window { start, end (exclusive) } of count entries out of total that holds
	 * index, scrolled no further than needed.
	 */
	public static int[] menuStartEndIndex(int index, int total, int count) {
		if (count > total) {
			count = total;
		}
		int start = index - count + 1;
		if (start > total - count) {
			start = total - count;
		}
		if (start < 0) {
			start = 0;
		}
		return new int[] { start, start + count };
	}

	/**
	 * The walkable cell { j, i } nearest to (j0, i0) that is at most range cells from (j1, i1) on
	 * each axis, other than (j1, i1) itself unless it is (j0, i0); the nearest such cell at all
	 * when none is walkable.
	 */
	public static int[] getAim(int j0, int i0, int j1, int i1, int range) {
		int[] aim = { clamp(j0, j1 - range, j1 + range), clamp(i0, i1 - range, i1 + range) };
		int best = -1;
		for (int i = i1 - range; i <= i1 + range; i++) {
			for (int j = j1 - range; j <= j1 + range; j++) {
				int d = abs(j - j0) + abs(i - i0);
				if ((j != j1 || i != i1 || d == 0) && FindPath.test(i, j) && (best < 0 || d < best)) {
					best = d;
					aim = new int[] { j, i };
				}
			}
		}
		return aim;
	}

	static int clamp(int v, int lo, int hi) {
		return v < lo ? lo : v > hi ? hi : v;
	}

	/**
	 * The role of users nearest to the player, skipping the player, those in skip and, when
	 * monsters is set, everything but living monsters (type 1). Null when none is left.
	 */
	public static UserStep getNearRole(Vector skip, Vector users, boolean monsters) {
		UserStep me = UserInfo.mysefus;
		UserStep best = null;
		long bestD = Long.MAX_VALUE;
		for (int i = 0; i < users.size(); i++) {
			UserStep us = (UserStep) users.elementAt(i);
			if (us == me || us.type == 3 || skip.contains(us)) {
				continue;
			}
			if (monsters && (us.type != 1 || us.hp <= 0)) {
				continue;
			}
			long dx = us.x - me.x;
			long dy = us.y - me.y;
			long d = dx * dx + dy * dy;
			if (d < bestD) {
				bestD = d;
				best = us;
			}
		}
		return best;
	}

	/**
	 * Targets the nearest role of users not yet picked in this round (chooseTar), so repeated
	 * calls cycle through them nearest first; the round restarts when all were picked.
	 */
	public static void chioceTarget(Vector users) {
		UserStep us = getNearRole(chooseTar, users, false);
		if (us == null) {
			chooseTar.removeAllElements();
			us = getNearRole(chooseTar, users, false);
			if (us == null) {
				return;
			}
		}
		chooseTar.addElement(us);
		UserStep me = UserInfo.mysefus;
		if (me.targetUs != null) {
			me.targetUs.isSelected = false;
		}
		me.targetUs = us;
		us.isSelected = true;
	}

	/**
	 * Centres the camera on world point (x, y), kept inside the map. A point is drawn at
	 * (x - screenX, y + 50 - screenY), so the map's top row shows at screenY 50.
	 */
	public static void setScreen(int x, int y, GameMap map) {
		int mw = map.Ios_width * GameMap.Ios_cell_w;
		int mh = map.Ios_height * GameMap.Ios_cell_h;
		if (mw <= SW) {
			screenX = (mw - SW) / 2;
		} else {
			screenX = clamp(x - SW / 2, 0, mw - SW);
		}
		if (mh <= SH) {
			screenY = 50 + (mh - SH) / 2;
		} else {
			screenY = clamp(y + 50 - SH / 2, 50, mh + 50 - SH);
		}
	}

	/**
	 * Adds a chat line to channel ch and to the HUD lines. System and global broadcasts also go
	 * to ChatSingleMessage and the HUD's ChatSingleMessage1.
	 */
	public static void setMessage(String text, int color, byte ch) {
		ShowMessage m = ChatMessage[ch];
		m.autoSetMessage(text, color);
		while (m.messageVector.size() > m.max) {
			m.delMessage(true);
		}
		if (GameUI.gameUi == null || GameUI.gameUi.type != 163 || GameUI.chatType != ch) {
			chatUpgrade[ch] = true;
		}
		ChatCutMessage.autoSetMessage(text, color);
		int lines = GameUI.chatLine > 0 ? GameUI.chatLine : 1;
		while (ChatCutMessage.messageVector.size() > lines) {
			ChatCutMessage.delMessage(true);
		}
		ChatCutMessage.i_index = 0;
		chatCutUpgrade = true;
		if (ch == GameUI.systemChat || ch == GameUI.earthChat) {
			ChatSingleMessage.autoSetMessage(text, color);
			while (ChatSingleMessage.messageVector.size() > ChatSingleMessage.max) {
				ChatSingleMessage.delMessage(true);
			}
			ChatSingleMessage1.autoSetMessage(text, color);
			while (ChatSingleMessage1.messageVector.size() > 10) {
				ChatSingleMessage1.delMessage(true);
			}
		}
	}
}
