/*
 * Paints the current game screen each frame, starting from GameUI.gameUi, and handles touch while
 * it paints. drawmenu builds a screen that is not built yet, rebuilds lists whose data changed
 * (refresh), drops the cached texts of closed screens every 200 frames (prune), then calls
 * screen(). screen() draws a box over whatever lies under it, reached through below() and the cl
 * chain, or draws a full window over the map, and content() picks the painter for each screen
 * type. Each painter tests the released touch point against its rectangles and then either moves
 * the selection or posts a key code to MyCanvas.Game_Key, clearing pointState so that one tap acts
 * only once. The painters share the frame counter, mapFrame and the still Ui, and all sizes come
 * from contentRect, wordH and rowH.
 */
package com.talvevan.xiayi1.uc;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Painting of the screens (GameUI.gameUi and what lies under it), with plain Graphics
 * primitives in the colours of GameUI.uiColor[colorType].
 *
 * A full window has a title bar at the top, the content between, and a bottom bar with the
 * soft-key labels ui.windowString[1] (left, key -6) and [2] (right, key -7). Small menus and
 * text boxes are drawn as a box over the screen they were opened from. The map screen (type 0)
 * is MyCanvas.paintMap.
 *
 * Touch: UiPaint reads ui.pointState 2 (a release) of the screen it draws and clears it. The
 * bottom bar's left and right thirds post -6 and -7 (MyCanvas.Game_Key); a tap on a row selects
 * it, a tap on the selected row posts -5; the scroll arrows move a page.
 *
 * Index ranges: the key handler moves ui.index (and x_Index, y_Index, s_Index) without limits;
 * the painters bring them back into range before drawing.
 */
public class UiPaint {
	/**
	 * Text colours used by every painter: HILITE for the selected entry, titles and soft keys,
	 * GREY for disabled, empty or unlearned entries, TEXT for everything else.
	 */
	static final int HILITE = 0xffff00;
	static final int GREY = 0x808080;
	static final int TEXT = 0xffffff;

	/** Ui handed to MyCanvas.paintMap when the map is only a background: takes no touch. */
	static Ui still = new Ui();
	/**
	 * Incremented once per drawmenu call; refresh checks info pages when it is a multiple of 10,
	 * drawmenu prunes on multiples of 200, and map() compares it with mapFrame so the map runs at
	 * most once per frame.
	 */
	static int frame;

	static {
		// Type -2 is none of the types that screen, isBox or content switch on, and map() tests
		// for this instance by identity to withhold the on-screen keypad.
		still.type = -2;
	}

	/**
	 * Parallel to TITLES: the title of type TITLE_TYPES[i] is TITLES[i], so an entry added to one
	 * table must go in at the same position in the other; e.g. type 8 sits at index 7 and gets
	 * "地图", and 186, the last type, gets the last title "主菜单".
	 */
	static final int[] TITLE_TYPES = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 18, 19,
			20, 21, 22, 23, 25, 26, 27, 28, 29, 30, 31, 32, 35, 38, 40, 41, 42, 43, 44, 47, 48, 49, 61,
			64, 66, 73, 74, 75, 80, 87, 88, 89, 91, 92, 93, 95, 96, 97, 98, 99, 103, 111, 117, 118,
			123, 124, 125, 126, 127, 128, 131, 132, 134, 135, 138, 139, 141, 142, 144, 147, 148, 149,
			150, 151, 152, 155, 156, 157, 158, 159, 163, 164, 174, 178, 183, 187, 188, 189, 190, 191,
			192, 193, 194, 195, 196, 197, 198, 201, 205, 206, 208, 209, 210, 216, 219, 221, 222, 223,
			225, 226, 227, 232, 233, 234, 235, 236, 237, 241, 242, 243, 244, 245, 246, 247, 248, 249, 250,
			272, 273, 274, 276, 277, 278, 279, 280, 282, 283, 284, 286, 287, 288, 293, 296, 297, 299,
			301, 302, 304, 310, 311, 312, 313, 314, 315, 316, 317, 323, 325, 186 };
	static final String[] TITLES = { "人物", "任务", "社交", "商城", "寻路", "充值", "设置", "地图", "邮件",
			"按键设置", "帮助", "退出", "人物资料", "包裹", "属性", "技能", "拍卖搜索", "查看资料", "物品", "物品信息",
			"任务提示", "任务", "附近玩家", "好友", "帮会", "队伍", "黑名单", "仇人", "系统", "摊位", "交易物品", "玩家",
			"摊位物品", "购买", "选择物品", "选择数量", "好友", "帮会信息", "任命职位", "帮会成员", "队员", "黑名单",
			"交易市场", "商城", "增益包", "合成", "合成", "合成", "绑定赠送", "赠送好友", "商店", "物品", "出售", "仓库",
			"存入", "取出", "摆摊定价", "仓库物品", "拍卖物品", "拍卖列表", "收件箱", "发件箱", "已发邮件", "邮件", "商店",
			"金币交易", "金币交易", "我的订单", "购买金币", "出售金币", "技能", "说明", "帮助", "输入", "消息", "消息",
			"活动", "任务", "留言板", "留言", "留言", "留言", "发表留言", "留言者", "帮会列表", "问答", "锻造", "锻造",
			"聊天", "玩家", "私聊记录", "选择快捷键", "接入方式", "选择服务器", "选择服务器", "公告", "账号登录",
			"注册账号", "账号登录", "选择角色", "创建角色", "选择线路", "充值", "充值卡充值", "选择物品", "信息", "连续技",
			"连续技", "修改密码", "退出游戏", "传送", "装备比较", "分离宝石", "合成", "拍卖物品", "PK模式", "帮会公告",
			"好友", "赠送礼物", "帮会", "竞拍", "仇人", "发送邮件", "赠送金钱", "书写信件", "已拍卖", "我的拍卖", "交换",
			"交换数量", "设置锁码", "解除锁码", "宠物", "宠物", "帮会", "宠物", "增益包", "表情", "地图", "安全", "包裹", "物品",
			"技能", "兽魂槽", "打档", "坐骑", "骑手", "自动强化", "兽魂", "兽魂", "培养", "选择物品", "打档", "兽魂槽",
			"激活码", "属性", "账号安全", "活动", "阵营战", "加入阵营", "战场积分", "坐骑", "坐骑", "坐骑", "请稍候",
			"活动", "登录方式", "主菜单" };

	/**
	 * The lookup is a linear scan where the first match wins, so if a type were listed twice only
	 * its first title would ever be shown.
	 */
	static String titleOf(Ui ui) {
		if (ui.type == 24) {
			// Type 24 is an NPC dialogue: its title is the name of the Npc stored at index 1 of
			// ui.object, or "对话" when the object has another shape, the Npc is missing or its name
			// is null.
			Object o = ui.object instanceof Object[] ? ((Object[]) ui.object)[1] : null;
			return o instanceof Npc && ((Npc) o).name != null ? ((Npc) o).name : "对话";
		}
		for (int i = 0; i < TITLE_TYPES.length; i++) {
			if (TITLE_TYPES[i] == ui.type) {
				return TITLES[i];
			}
		}
		// An unlisted type gets an empty title, and text() then draws nothing for it.
		return "";
	}

	// ---------------------------------------------------------------- metrics and helpers

	static Font font() {
		return GameFunction.m_Font;
	}

	/**
	 * Uses GameFunction.fontHeight when it is positive, otherwise the font's own height, and 16
	 * when no font is set, so the layout code below always gets a positive height.
	 */
	static int fontH() {
		int h = GameFunction.fontHeight;
		if (h <= 0) {
			Font f = font();
			h = f == null ? 16 : f.getHeight();
		}
		return h;
	}

	/**
	 * Falls back to the font height plus 4 when GameFunction.word_H has not been set to a positive
	 * value.
	 */
	static int wordH() {
		int h = GameFunction.word_H;
		return h > 0 ? h : fontH() + 4;
	}

	/** Height of a list row. */
	static int rowH() {
		// SQ 2 and 3 get 8 more pixels per row; e.g. a word height of 20 gives 32-pixel rows there
		// and 24-pixel rows otherwise.
		return wordH() + (MyCanvas.SQ == 2 || MyCanvas.SQ == 3 ? 12 : 4);
	}

	/**
	 * A colorType outside uiColor falls back to scheme 0 instead of failing. As used in this
	 * class, entry [0] fills the bars, [1] draws borders and arrows, [2] fills window backgrounds
	 * and [3] fills the selection.
	 */
	static int[] scheme() {
		int[][] c = GameUI.uiColor;
		int t = GameUI.colorType;
		if (t < 0 || t >= c.length) {
			t = 0;
		}
		return c[t];
	}

	static int width(String s) {
		Font f = font();
		// With no font set, each character is counted as fontH pixels wide, a square estimate that
		// keeps fit and wrapText working.
		return f == null ? s.length() * fontH() : f.stringWidth(s);
	}

	/** s cut to fit w pixels. */
	static String fit(String s, int w) {
		if (s == null) {
			return "";
		}
		// A string that already fits is returned as it is, with no ".." appended.
		if (width(s) <= w) {
			return s;
		}
		int n = s.length();
		// Drops one character at a time from the end until the cut text plus ".." fits; if even
		// ".." alone is too wide, n reaches 0 and only ".." is returned.
		while (n > 0 && width(s.substring(0, n) + "..") > w) {
			n--;
		}
		return s.substring(0, n) + "..";
	}

	static void text(Graphics g, String s, int x, int y, int anchor, int color) {
		// Null or empty strings are skipped, so callers can pass a missing label or the empty
		// title of an unlisted type without checking it first.
		if (s != null && s.length() > 0) {
			GameFunction.drawString(g, s, x, y, anchor, color);
		}
	}

	/** Text without tags: "<图标13>普通攻击" gives "普通攻击". */
	static String plain(String s) {
		if (s == null) {
			return "";
		}
		StringBuffer b = new StringBuffer();
		// depth counts open '<' so nested tags are removed whole: "<a<b>>x" gives "x". A stray '>'
		// outside any tag is dropped rather than pushing depth below zero, and an unclosed '<'
		// hides the rest of the string.
		int depth = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '<') {
				depth++;
			} else if (c == '>') {
				if (depth > 0) {
					depth--;
				}
			} else if (depth == 0) {
				b.append(c);
			}
		}
		return b.toString();
	}

	/** i brought into 0..n-1, wrapping. */
	static int wrap(int i, int n) {
		// Not a modulo: any negative value becomes n-1 and any value of n or more becomes 0, which
		// suits a key press that steps one past either end; e.g. wrap(-1, 5) is 4 and wrap(5, 5)
		// is 0, but wrap(7, 5) is also 0. With n of 0 or less it returns 0.
		if (n <= 0) {
			return 0;
		}
		if (i < 0) {
			return n - 1;
		}
		if (i >= n) {
			return 0;
		}
		return i;
	}

	/**
	 * Stops at the ends instead of wrapping: clamp(-3, 5) is 0 and clamp(9, 5) is 4; an empty
	 * range (n of 0 or less) gives 0.
	 */
	static int clamp(int i, int n) {
		if (n <= 0 || i < 0) {
			return 0;
		}
		return i >= n ? n - 1 : i;
	}

	/**
	 * True only for a release (pointState 2) whose point, passed to GameFunction.Contain as a 1x1
	 * box, lies in the given rectangle. It leaves pointState set, so a caller that acts on the tap
	 * must clear it (directly or through key) or painters later in the same frame would act on the
	 * same tap.
	 */
	static boolean tapped(Ui ui, int x, int y, int w, int h) {
		return ui != null && ui.pointState == 2
				&& GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, x, y, w, h);
	}

	/**
	 * Clears the touch before posting the key, so the tap that produced the key cannot be read
	 * again in this frame; the key handler then acts on Game_Key as if the key had been pressed.
	 */
	static void key(Ui ui, int k) {
		ui.pointState = 0;
		MyCanvas.Game_Key = k;
	}

	/** The content area of ui's window { x, y, w, h } (below the tabs for a tab's screen). */
	public static int[] contentRect(Ui ui) {
		// Insets 10 pixels at the sides and leaves room for the title bar (wordH + 16) and the
		// bottom bar; e.g. on a 240x320 screen with wordH 20 this gives {10, 36, 220, 248}.
		int wh = wordH();
		int x = 10;
		int y = wh + 16;
		int w = GameFunction.SW - 20;
		int h = GameFunction.SH - 2 * wh - 32;
		Ui win = GameUI.gameUi;
		// Boxes are drawn over their parent and have no tab bar of their own, so the walk goes
		// down cl past them to the full window that may own tabs.
		while (win != null && isBox(win)) {
			win = win.cl; // the window under the boxes
		}
		// Only the tab's own screen (MyCanvas.optionUi) is moved down, by one tab row plus 4
		// pixels, so its content starts below the tab bar drawn by tabs(); the owning window
		// itself keeps the plain rectangle.
		if (ui != null && ui == MyCanvas.optionUi && win != null && isTabs(win.type)) {
			int t = rowH() + 4;
			y += t;
			h -= t;
		}
		return new int[] { x, y, w, h };
	}

	static boolean isTabs(int type) {
		// The tabbed layout applies only on SQ 2 and 3 and only to these six types; on other SQ
		// values the same types are drawn without tabs.
		return (MyCanvas.SQ == 2 || MyCanvas.SQ == 3)
				&& (type == 1 || type == 3 || type == 9 || type == 274 || type == 276 || type == 277);
	}

	/** Screens drawn as a box over the one they were opened from. */
	static boolean isBox(Ui ui) {
		// Decides in screen() whether a Ui is drawn by box() over its parent or by full() as a
		// whole window, and contentRect uses it to step past boxes to the window under them.
		switch (ui.type) {
		case 12:
		case 20:
		case 21:
		case 38:
		case 40:
		case 41:
		case 43:
		case 44:
		case 48:
		case 49:
		case 61:
		case 64:
		case 66:
		case 74:
		case 87:
		case 92:
		case 93:
		case 96:
		case 97:
		case 98:
		case 99:
		case 127:
		case 131:
		case 132:
		case 134:
		case 139:
		case 142:
		case 150:
		case 155:
		case 159:
		case 164:
		case 174:
		case 201:
		case 206:
		case 209:
		case 216:
		case 219:
		case 222:
		case 223:
		case 227:
		case 232:
		case 234:
		case 235:
		case 242:
		case 244:
		case 249:
		case 250:
		case 283:
		case 284:
		case 287:
		case 288:
		case 293:
		case 297:
		case 302:
		case 304:
		case 316:
		case 317:
		case 323:
		case 325:
		case 186:
			return true;
		// Types 1 and 3 become boxes only where isTabs is false for them, since on SQ 2/3 they are
		// tabbed windows; 31 is not one of isTabs's types, so it is a box on every SQ.
		case 1:
		case 3:
		case 31:
			return !isTabs(ui.type);
		default:
			return false;
		}
	}

	// ---------------------------------------------------------------- frames

	/**
	 * Window frame: background, border, title bar, and the bottom bar when bottom is set. The
	 * caller draws the texts.
	 */
	public static void draw_window_title(Graphics g, Ui ui, int x, int y, int w, int h, boolean bottom) {
		// The frame fills the whole rectangle in scheme colour [2], outlines it, then draws a
		// title bar wordH + 8 tall starting 5 pixels down with a separator line just under it; the
		// bottom bar mirrors the title bar from the lower edge.
		int[] c = scheme();
		int wh = wordH();
		g.setColor(c[2]);
		g.fillRect(x, y, w, h);
		g.setColor(c[1]);
		g.drawRect(x + 1, y + 1, w - 3, h - 3);
		g.setColor(c[0]);
		g.fillRect(x + 4, y + 5, w - 8, wh + 8);
		g.setColor(c[1]);
		g.drawLine(x + 4, y + wh + 13, x + w - 5, y + wh + 13);
		if (bottom) {
			g.setColor(c[0]);
			// These coordinates match the bar softKeys draws when its bar flag is set, so soft-key
			// labels line up the same way in full windows and in boxes.
			g.fillRect(x + 4, y + h - wh - 13, w - 8, wh + 8);
			g.setColor(c[1]);
			g.drawLine(x + 4, y + h - wh - 14, x + w - 5, y + h - wh - 14);
		}
	}

	/** Background of a box of rows rows of rowH pixels (plus 7 pixels above and below). */
	public static void drawMenuBack(Graphics g, Image img, int x, int y, int w, int rows, int rowH, int style) {
		int[] c = scheme();
		// The height is rows times rowH plus 14 for the 7-pixel margins; notice() passes one row
		// of h - 14 pixels so the box comes out exactly h tall.
		int h = rows * rowH + 14;
		g.setColor(c[2]);
		g.fillRect(x, y, w, h);
		g.setColor(c[1]);
		g.drawRect(x, y, w - 1, h - 1);
		g.setColor(c[0]);
		g.drawRect(x + 2, y + 2, w - 5, h - 5);
	}

	/**
	 * A small filled box: a name tag (filled 0) or a tooltip / selection (filled 1).
	 */
	public static void drawSelectK(Graphics g, Image img, int x, int y, int w, int h, int filled, int border) {
		int[] c = scheme();
		// A filled value of 0 uses the bar colour and any other value the selection colour; a
		// nonzero border adds an outline in the border colour.
		g.setColor(filled == 0 ? c[0] : c[3]);
		g.fillRoundRect(x, y, w, h, 8, 8);
		if (border != 0) {
			g.setColor(c[1]);
			g.drawRoundRect(x, y, w - 1, h - 1, 8, 8);
		}
	}

	/** Soft-key bar labels at the bottom of the screen, and their touch areas. */
	static void softKeys(Graphics g, Ui ui, boolean active, boolean bar) {
		// Shared by full windows (bar false, because draw_window_title already drew the bar) and
		// boxes (bar true, drawn at the bottom of the screen rather than of the box).
		int wh = wordH();
		int sw = GameFunction.SW, sh = GameFunction.SH;
		if (bar) {
			int[] c = scheme();
			g.setColor(c[0]);
			g.fillRect(4, sh - wh - 13, sw - 8, wh + 8);
			g.setColor(c[1]);
			g.drawLine(4, sh - wh - 14, sw - 5, sh - wh - 14);
		}
		// Centres the label text vertically in the bottom bar; e.g. with wordH 20 and fontH 16 the
		// labels start at SH - 27, inside the bar that starts at SH - 33.
		int y = sh - 9 - wh + (wh - fontH()) / 2;
		String l = ui.windowString[1];
		String r = ui.windowString[2];
		text(g, l, 15, y, 0, HILITE);
		text(g, r, sw - 15, y, Graphics.RIGHT | Graphics.TOP, HILITE);
		if (active) {
			// The touch zones are the outer thirds of the screen width, from the bar top to the
			// bottom edge; on a 240-pixel screen the left zone (0 to 80) posts -6 and the right
			// zone (160 to 240) posts -7, while the middle third takes no key.
			int by = sh - 13 - wh;
			if (tapped(ui, 0, by, sw / 3, wh + 13)) {
				key(ui, -6);
			} else if (tapped(ui, sw * 2 / 3, by, sw / 3, wh + 13)) {
				key(ui, -7);
			}
		}
	}

	static void window(Graphics g, Ui ui, boolean active) {
		// Full windows always cover the whole screen, with the bottom bar on.
		draw_window_title(g, ui, 0, 0, GameFunction.SW, GameFunction.SH, true);
		int wh = wordH();
		text(g, titleOf(ui), GameFunction.SW / 2, (wh - fontH()) / 2 + 9, Graphics.HCENTER | Graphics.TOP,
				HILITE);
		softKeys(g, ui, active, false);
	}

	// ---------------------------------------------------------------- entry points

	/**
	 * Paints the current screen; in the scene state the map under it. A screen not built yet
	 * (state 0) is built first.
	 */
	public static void drawmenu(Graphics g) {
		// Counted before anything is drawn so map()'s once-per-frame check sees a new frame on
		// every call.
		frame++;
		Ui ui = GameUI.gameUi;
		if (ui == null) {
			return;
		}
		// Painters below set narrower clips for icons and pages, so each frame starts with the
		// whole screen.
		g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
		if (font() != null) {
			g.setFont(font());
		}
		// A Ui of state 0 has not been built yet; the map screen (type 0) is skipped because it is
		// drawn by MyCanvas.paintMap rather than from built menu data.
		if (ui.state == 0 && ui.type != 0) {
			GameUI.init_Menu(ui, ui.type);
		}
		// May rebuild the current screen and the open tab through init_Menu, so the lists drawn
		// below already match the current data.
		refresh(ui);
		if (frame % 200 == 0) {
			prune();
		}
		try {
			// An exception while painting is printed and the frame still finishes, with the clip
			// reset afterwards, so one broken screen does not stop the game loop.
			screen(g, ui, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
	}

	/** Paints one screen. A Ui of type -1 shows the server's notice (GameUI.tjmmes). */
	public static void draw_Ui(Graphics g, Ui ui) {
		if (ui == null) {
			return;
		}
		// Type -1 does not go through screen(): only the notice is painted, with no window around
		// it.
		if (ui.type == -1) {
			notice(g);
			return;
		}
		// Only the current GameUI.gameUi gets touch; any other Ui passed here is painted passive.
		screen(g, ui, ui == GameUI.gameUi);
	}

	static void screen(Graphics g, Ui ui, boolean active) {
		// The map screen takes touch only when it is active; passive drawing hands paintMap the
		// still Ui so taps meant for another screen do not reach the map.
		if (ui.type == 0) {
			// MyCanvas.drawGuidanceKey hands the touches that are not the rocker's on to ui
			map(g, active ? ui : still, true);
			return;
		}
		// A box first paints what lies under it and then itself; a full window in the scene state
		// runs the map with draw false, since the window covers the whole screen.
		if (isBox(ui)) {
			below(g, ui.cl);
			box(g, ui, active);
		} else {
			if (MyCanvas.m_GameStates == MyCanvas.GAME_SECEN) {
				map(g, still, false);
			}
			full(g, ui, active);
		}
	}

	/** Draws what lies under a box: the parent screen, the map, or the title backdrop. */
	static void below(Graphics g, Ui cl) {
		// With no parent, a box is drawn over the map in the scene state and over the title
		// backdrop otherwise.
		if (cl == null) {
			if (MyCanvas.m_GameStates == MyCanvas.GAME_SECEN) {
				map(g, still, true);
			} else {
				backdrop(g);
			}
		} else if (cl.type == 0) {
			map(g, still, true);
		} else {
			// A parent not built yet is built first, then painted passive through screen(), which
			// recurses through below() again when the parent is itself a box, so a stack of boxes
			// paints from the bottom up.
			if (cl.state == 0) {
				GameUI.init_Menu(cl, cl.type);
			}
			screen(g, cl, false);
		}
		g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
	}

	/** Frame the map was last run in: its logic (movement) runs once per frame. */
	static int mapFrame = -1;

	/**
	 * The once-per-frame check matters because both below() and screen() can reach map() for the
	 * same frame; a second call in that frame returns at once and draws nothing.
	 */
	static void map(Graphics g, Ui touch, boolean draw) {
		if (mapFrame == frame) {
			return;
		}
		mapFrame = frame;
		GameMap m = MyCanvas.secenMap;
		// Until the map data is loaded, a drawing call shows a black screen with a loading line; a
		// call with draw false does nothing.
		if (m == null || !GameMap.mapinit) {
			if (draw) {
				g.setColor(0);
				g.fillRect(0, 0, GameFunction.SW, GameFunction.SH);
				text(g, "载入地图数据……", GameFunction.SW / 2, GameFunction.SH / 2, Graphics.TOP | Graphics.HCENTER,
						TEXT);
			}
			return;
		}
		try {
			// the on-screen keypad under the HUD, which paintMap lifted by keydh; a finger on it is
			// the keypad's (paintMap's getPath1 would clear it before drawKeyBoard reads it)
			boolean pad = draw && touch != still && MyCanvas.keyType > 0;
			Tribe.myCanvas.paintMap(g, pad && touch.pointY >= GameFunction.SH - MyCanvas.keydh ? still : touch, m, draw);
			// The keypad is drawn after the map and is handed the real touch, including the
			// touches paintMap was kept from.
			if (pad) {
				Tribe.myCanvas.drawKeyBoard(g, touch, MyCanvas.keydh);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Resets clip and font to the full screen and the game font, so later painters do not
		// inherit whatever paintMap left set.
		g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
		if (font() != null) {
			g.setFont(font());
		}
	}

	/** Title backdrop behind the start-up screens. */
	static void backdrop(Graphics g) {
		int sw = GameFunction.SW, sh = GameFunction.SH;
		// Sixteen horizontal bands whose red, green and blue rise as 3i, 2i and i; e.g. band 15 is
		// 0x2d1e0f. Each band is one pixel taller than sh / 16 so that rounding leaves no gap
		// between bands.
		for (int i = 0; i < 16; i++) {
			g.setColor((i * 3) << 16 | (i * 2) << 8 | i);
			g.fillRect(0, sh * i / 16, sw, sh / 16 + 1);
		}
		// Without a title image, two text lines are drawn instead; box() places screen 186 below
		// these lines when the image is missing.
		if (GameUI.titleImage != null) {
			g.drawImage(GameUI.titleImage, sw / 2, sh / 6, Graphics.HCENTER | Graphics.TOP);
		} else {
			text(g, "刀光剑影行江湖", sw / 2, sh / 8, Graphics.HCENTER | Graphics.TOP, 0xf39700);
			text(g, "侠骨柔情真豪杰", sw / 2, sh / 8 + fontH() + 6, Graphics.HCENTER | Graphics.TOP, 0xf39700);
		}
	}

	/** The server's notice over the map (reply 97 with a negative type), closed by a tap. */
	static void notice(Graphics g) {
		String s = GameUI.tjmmes;
		// An empty notice draws nothing, which is also how a tap closes it: the tap sets tjmmes to
		// "".
		if (s == null || s.length() == 0) {
			return;
		}
		int w = GameFunction.SW * 4 / 5;
		int x = (GameFunction.SW - w) / 2;
		Vector lines = wrapText(plain(s), w - 16);
		// The box height follows the wrapped text: e.g. 3 lines with a 16-pixel font give 3 * 18 +
		// 16 = 70 pixels.
		int h = lines.size() * (fontH() + 2) + 16;
		int y = GameFunction.SH / 4;
		drawMenuBack(g, null, x, y, w, 1, h - 14, 0);
		for (int i = 0; i < lines.size(); i++) {
			text(g, (String) lines.elementAt(i), x + 8, y + 8 + i * (fontH() + 2), 0, HILITE);
		}
		Ui ui = GameUI.gameUi;
		// The tap is taken from GameUI.gameUi, the screen that receives the touches, and is
		// cleared there so the screen under the notice does not also act on it.
		if (tapped(ui, x, y, w, h)) {
			ui.pointState = 0;
			GameUI.tjmmes = "";
		}
	}

	/** s broken into lines of at most w pixels (and at its line breaks). */
	static Vector wrapText(String s, int w) {
		// Greedy line breaking one character at a time: a character that would make the line wider
		// than w starts a new line, and a single character that is too wide still gets a line of
		// its own. '\r' is dropped, '\n' ends the line even when it is empty so blank lines are
		// kept, and an empty last line is not added.
		Vector v = new Vector();
		StringBuffer line = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\r') {
				continue;
			}
			if (c == '\n') {
				v.addElement(line.toString());
				line.setLength(0);
				continue;
			}
			if (line.length() > 0 && width(line.toString() + c) > w) {
				v.addElement(line.toString());
				line.setLength(0);
			}
			line.append(c);
		}
		if (line.length() > 0) {
			v.addElement(line.toString());
		}
		return v;
	}

	/** Rebuilds screens whose data changed under them (lists that grew, info pages). */
	static void refresh(Ui ui) {
		// Both the current screen and the open tab are checked; screens not built yet (state 0)
		// and the map (type 0) are skipped.
		Ui[] us = { ui, MyCanvas.optionUi };
		for (int k = 0; k < us.length; k++) {
			Ui u = us[k];
			if (u == null || u.state == 0 || u.type == 0) {
				continue;
			}
			if (u.type == 3 && isTabs(3)) {
				// the 队伍 tab opens once the team list has come (reply 18)
				((boolean[]) ((Object[]) u.object)[2])[3] = MyCanvas.teamMember.isEmpty();
			}
			Vector src = source(u);
			// A list whose source vector has changed size since the Ui recorded listSize is
			// rebuilt at once; the info-page checks below are skipped for it this frame.
			if (src != null && src.size() != u.listSize) {
				GameUI.init_Menu(u, u.type);
				continue;
			}
			// Every 10 frames the info screens compare freshly built text with the text cached in
			// GameUI.pageText and rebuild the screen only when it differs, so an unchanged page
			// keeps its scroll position.
			if (frame % 10 == 0) {
				switch (u.type) {
				case 13:
				case 15:
				case 19:
				case 47:
				case 21:
				case 216:
				case 302:
				case 313:
				case 233: {
					String t = GameUI.infoText(u);
					if (t != null && !t.equals(GameUI.pageText.get(u))) {
						GameUI.init_Menu(u, u.type);
					}
					break;
				}
				case 247:
				case 248:
				case 280:
				case 299:
				case 286: {
					// The pet and horse-soul pages are not rebuilt: only FullMessage is given the
					// new text and the cache is updated, so the screen's selection and indexes are
					// kept. Type 248 reads GameFunction.petPack, the other four instPack.
					GamePack p = u.type == 248 ? GameFunction.petPack : GameFunction.instPack;
					String t = GameUI.horseText(u.type, p);
					if (!t.equals(GameUI.pageText.get(u))) {
						GameFunction.FullMessage.initMessage(t);
						GameUI.pageText.put(u, t);
					}
					break;
				}
				default:
					break;
				}
			}
		}
	}

	/** The Vector a list screen shows, to notice new data. */
	static Vector source(Ui u) {
		// Returns the vector whose size refresh watches for each list type; types with nothing to
		// watch return null and are never rebuilt on a size change.
		switch (u.type) {
		case 2:
			return Task.myTask;
		case 4:
			return GameUI.goldMenuList;
		case 22:
			return MyCanvas.taskAwoke;
		case 25:
			return UserManage.nearUser;
		case 26:
			return Friend.friendList;
		case 27:
		case 156:
			return Friend.guildList;
		case 28:
			return MyCanvas.teamMember;
		case 29:
			return Friend.blackName;
		case 30:
			return Friend.pkList;
		case 6:
			return GameUI.chlist;
		case 111:
			return ComposeItem.vendueList;
		case 241:
			return ComposeItem.vendueOwnList;
		case 117:
			return ItemMail.myMail;
		case 118:
			return ItemMail.sendMail;
		case 144:
			return MyCanvas.vieMenuList;
		case 149:
			return Npc.afficheMessage;
		case 187:
		case 188:
			return MyCanvas.serverList;
		case 195:
			return MyCanvas.lineList;
		case 311:
			return MyCanvas.sjwarlist;
		case 126:
			return GameUI.shareList;
		case 128:
			return GameUI.myshareList;
		case 148: {
			// Screen 148's data may be an Npc, whose menuList is watched, or a plain Vector; any
			// other kind of data gives null.
			Object d = GameUI.dataOf(u);
			return d instanceof Npc ? ((Npc) d).menuList : d instanceof Vector ? (Vector) d : null;
		}
		default:
			return null;
		}
	}

	/** Forgets the page texts and opening objects of screens that are closed. */
	static void prune() {
		// Live screens are the chain from GameUI.gameUi down through cl, the itemOperationUi of
		// each of them, and the open tab; only the keys of this table matter here.
		Hashtable live = new Hashtable();
		for (Ui u = GameUI.gameUi; u != null; u = u.cl) {
			live.put(u, u);
			if (u.itemOperationUi != null) {
				live.put(u.itemOperationUi, u);
			}
		}
		if (MyCanvas.optionUi != null) {
			live.put(MyCanvas.optionUi, MyCanvas.optionUi);
		}
		Vector dead = new Vector();
		for (Enumeration e = GameUI.pageText.keys(); e.hasMoreElements();) {
			Object k = e.nextElement();
			if (!live.containsKey(k)) {
				dead.addElement(k);
			}
		}
		for (Enumeration e = GameUI.opened.keys(); e.hasMoreElements();) {
			Object k = e.nextElement();
			if (!live.containsKey(k)) {
				dead.addElement(k);
			}
		}
		// Keys are removed after both tables have been enumerated, so neither enumeration is
		// walked while its table is changing.
		for (int i = 0; i < dead.size(); i++) {
			GameUI.pageText.remove(dead.elementAt(i));
			GameUI.opened.remove(dead.elementAt(i));
		}
	}

	// ---------------------------------------------------------------- full windows

	static void full(Graphics g, Ui ui, boolean active) {
		// Tabbed windows draw their own frame and then the open tab's content, so they skip the
		// plain window() and content() path below.
		if (isTabs(ui.type)) {
			tabs(g, ui, active);
			return;
		}
		window(g, ui, active);
		int[] r = contentRect(ui);
		content(g, ui, r, active);
	}

	/** The content of a full window (or of a tab) in r. */
	static void content(Graphics g, Ui ui, int[] r, boolean active) {
		// Dispatches on the screen type; any type not listed here is treated as a text page from
		// GameUI.pageOf, and page() returns at once when there is none.
		switch (ui.type) {
		case 5:
		case 6:
		case 7:
		case 9:
		case 2:
		case 4:
		case 17:
		case 22:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 68:
		case 69:
		case 71:
		case 72:
		case 75:
		case 88:
		case 89:
		case 111:
		case 117:
		case 118:
		case 126:
		case 128:
		case 136:
		case 137:
		case 138:
		case 140:
		case 141:
		case 144:
		case 145:
		case 146:
		case 147:
		case 148:
		case 149:
		case 156:
		case 187:
		case 188:
		case 195:
		case 205:
		case 210:
		case 221:
		case 226:
		case 238:
		case 241:
		case 270:
		case 271:
		case 310:
		case 311:
		case 186:
		case 249:
		case 223:
		case 1:
		case 3:
		case 31:
			// list() sends type 31 on to systemGrid, so 31 is drawn as a grid even though it is
			// listed with the plain lists.
			list(g, ui, r, active);
			break;
		case 14:
		case 42:
		case 198:
		case 296:
		case 32:
		case 73:
		case 91:
		case 95:
		case 125:
		case 272:
		case 158:
			grid(g, ui, r, active);
			break;
		case 8:
			areaMap(g, ui, r, active);
			break;
		case 15:
			attributes(g, ui, r, active);
			break;
		case 16:
			skills(g, ui, r, active);
			break;
		case 19:
			viewPlayer(g, ui, r, active);
			break;
		case 24:
			npcMenu(g, ui, r, active);
			break;
		case 80:
			compose(g, ui, r, active);
			break;
		case 163:
			chat(g, ui, r, active);
			break;
		case 178:
			hotkeys(g, ui, r, active);
			break;
		case 193:
			roles(g, ui, r, active);
			break;
		case 194:
			createRole(g, ui, r, active);
			break;
		case 247:
		case 248:
		case 280:
		case 299:
		case 286:
			pets(g, ui, r, active);
			break;
		case 273:
			faces(g, ui, r, active);
			break;
		case 282:
			packG(g, ui, r, active);
			break;
		case 314:
		case 315:
			horse(g, ui, r, active);
			break;
		case 278:
		case 279:
			itemOps(g, ui, r, active);
			break;
		default:
			page(g, ui, GameUI.pageOf(ui), r, active);
			break;
		}
	}

	/** Tabbed window (SQ 2/3): tab bar, then the open tab's screen. */
	static void tabs(Graphics g, Ui ui, boolean active) {
		window(g, ui, active);
		// ui.object holds { tab labels, screen type of each tab, skipped flags }; optionindex is
		// the open tab, and o_index 0 means the focus is on the tab bar (shown with an outline), 1
		// on the tab's content.
		Object[] o = ui.object instanceof Object[] ? (Object[]) ui.object : null;
		if (o == null || !(o[0] instanceof String[])) {
			return;
		}
		String[] labels = (String[]) o[0];
		int[] types = (int[]) o[1];
		boolean[] skipped = (boolean[]) o[2];
		int wh = wordH();
		int y = wh + 16;
		int th = rowH();
		int n = labels.length;
		// The tabs share the content width equally; e.g. 220 pixels and 4 tabs give 55-pixel tabs,
		// with any remainder left at the right.
		int tw = (GameFunction.SW - 20) / n;
		int[] c = scheme();
		for (int i = 0; i < n; i++) {
			int x = 10 + i * tw;
			boolean sel = i == ui.optionindex;
			g.setColor(sel ? c[3] : c[0]);
			g.fillRect(x + 1, y, tw - 2, th);
			if (sel && ui.o_index == 0) {
				g.setColor(HILITE);
				g.drawRect(x + 1, y, tw - 3, th - 1);
			}
			text(g, fit(labels[i], tw - 4), x + tw / 2, y + (th - fontH()) / 2, Graphics.HCENTER | Graphics.TOP,
					skipped[i] ? GREY : sel ? HILITE : TEXT);
			// A tap on an enabled tab replaces MyCanvas.optionUi with a fresh Ui of that tab's
			// type and builds it, so the previous tab's selection and scroll are not kept; focus
			// moves to the content.
			if (active && !skipped[i] && tapped(ui, x, y, tw, th)) {
				ui.pointState = 0;
				ui.optionindex = i;
				ui.o_index = 1;
				Ui t = new Ui();
				t.type = (short) types[i];
				MyCanvas.optionUi = t;
				GameUI.init_Menu(t, t.type);
			}
		}
		Ui t = MyCanvas.optionUi;
		if (t == null) {
			return;
		}
		// A tab Ui opened elsewhere (for example by the key handler) may not be built yet, so it
		// is built before drawing.
		if (t.state == 0) {
			GameUI.init_Menu(t, t.type);
		}
		if (active && ui.pointState != 0) {
			// Touches below the tabs go to the tab's screen.
			if (ui.pointY > y + th) {
				t.pointX = ui.pointX;
				t.pointY = ui.pointY;
				t.pointState = ui.pointState;
				if (ui.pointState == 2) {
					ui.o_index = 1;
				}
				ui.pointState = ui.pointState == 2 ? 0 : ui.pointState;
			}
		}
		// contentRect gives the tab's screen the area below the tab row because t is
		// MyCanvas.optionUi.
		content(g, t, contentRect(t), active);
	}

	// ---------------------------------------------------------------- lists and menus

	static String[] labelsOf(Ui ui) {
		// Expects ui.object to be an Object[] whose [0] is an Object[] holding the String[] labels
		// at [0]; any other shape gives null, which list() shows as "无".
		if (!(ui.object instanceof Object[])) {
			return null;
		}
		Object[] o = (Object[]) ui.object;
		if (o.length < 1 || !(o[0] instanceof Object[])) {
			return null;
		}
		Object[] m = (Object[]) o[0];
		return m.length > 0 && m[0] instanceof String[] ? (String[]) m[0] : null;
	}

	static boolean[] disabledOf(Ui ui) {
		// Element [1] of the menu data, when it is a boolean[], flags disabled rows; list() checks
		// i against its length, so rows past its end stay enabled.
		Object[] m = (Object[]) ((Object[]) ui.object)[0];
		return m.length > 1 && m[1] instanceof boolean[] ? (boolean[]) m[1] : null;
	}

	/** Label as shown: settings show their on/off state. */
	static String shown(Ui ui, String[] labels, int i) {
		String s = labels[i];
		if (s == null) {
			return "";
		}
		// Settings (type 7) show the part of the label before ':' followed by the on or off state
		// from MyCanvas.setSystem[i]; e.g. a label "音乐:x" with setSystem[i] true shows "音乐：开".
		// Labels past the end of setSystem are shown as plain text.
		if (ui.type == 7 && i < MyCanvas.setSystem.length) {
			int c = s.indexOf(':');
			String name = c >= 0 ? s.substring(0, c) : s;
			return name + "：" + (MyCanvas.setSystem[i] ? "开" : "关");
		}
		return plain(s);
	}

	/** A list in r: one row per label, the selected one highlighted, scroll arrows at the side. */
	static void list(Graphics g, Ui ui, int[] r, boolean active) {
		if (ui.type == 31) {
			systemGrid(g, ui, r, active);
			return;
		}
		String[] labels = labelsOf(ui);
		if (labels == null || labels.length == 0) {
			text(g, "无", r[0] + 6, r[1] + 4, 0, GREY);
			return;
		}
		boolean[] dis = disabledOf(ui);
		int n = labels.length;
		// The key handler moves index without bounds, so it is wrapped here before the scroll
		// position is derived from it.
		ui.index = wrap(ui.index, n);
		int rh = rowH();
		int rows = r[3] / rh;
		if (rows < 1) {
			rows = 1;
		}
		// The first visible row follows the selection: it moves up to the selection when it is
		// above, down so the selection is the last row when it is below, and then back so the last
		// page is full; e.g. 10 rows, 4 visible, index 9 and scrollY 0 give top 6.
		int top = ui.scrollY;
		if (ui.index < top) {
			top = ui.index;
		}
		if (ui.index >= top + rows) {
			top = ui.index - rows + 1;
		}
		if (top > n - rows) {
			top = Math.max(0, n - rows);
		}
		ui.scrollY = top;
		int[] c = scheme();
		boolean scroll = n > rows;
		// When the list is longer than the visible rows, a column rh pixels wide on the right is
		// kept for the scroll arrows and the rows are narrowed by that much.
		int w = scroll ? r[2] - rh : r[2];
		for (int k = 0; k < rows && top + k < n; k++) {
			int i = top + k;
			int y = r[1] + k * rh;
			boolean sel = i == ui.index;
			if (sel) {
				g.setColor(c[3]);
				g.fillRoundRect(r[0], y + 1, w, rh - 2, 6, 6);
				g.setColor(c[1]);
				g.drawRoundRect(r[0], y + 1, w - 1, rh - 3, 6, 6);
			}
			boolean off = dis != null && i < dis.length && dis[i];
			// A "1." to "9." prefix is shown only for menus with digit keys, only on their first
			// nine rows, and never on screen 186.
			String s = (ui.type == 186 || i >= 9 || !hasKeys(ui) ? "" : (i + 1) + ".") + shown(ui, labels, i);
			text(g, fit(s, w - 12), r[0] + 6, y + (rh - fontH()) / 2, 0, off ? GREY : sel ? HILITE : TEXT);
			if (active && tapped(ui, r[0], y, w, rh)) {
				rowTap(ui, i);
			}
		}
		if (scroll) {
			arrows(g, ui, r[0] + r[2] - rh, r[1], rh, rows * rh, rows, n, active);
		}
	}

	/** True for menus whose entries have digit keys (keys start with '1'). */
	static boolean hasKeys(Ui ui) {
		// Only menu data with at least four elements of the types boolean[], int[], int[] at [1]
		// to [3] counts, and then only when the first key code is the character '1'.
		Object[] m = (Object[]) ((Object[]) ui.object)[0];
		if (m.length < 4 || !(m[1] instanceof boolean[]) || !(m[2] instanceof int[]) || !(m[3] instanceof int[])) {
			return false;
		}
		int[] k = (int[]) m[2];
		return k.length > 0 && k[0] == '1';
	}

	/** A tap on row i: select it, or act on it when it is already selected. */
	static void rowTap(Ui ui, int i) {
		// A tap on the selected row posts -5, as the confirm key would; a tap on any other row
		// only selects it and also sets tindex to the same row.
		if (ui.index == i) {
			key(ui, -5);
		} else {
			ui.pointState = 0;
			ui.index = i;
			ui.tindex = i;
		}
	}

	/** Up and down arrows beside a list; a tap moves the selection a page. */
	static void arrows(Graphics g, Ui ui, int x, int y, int w, int h, int page, int n, boolean active) {
		int[] c = scheme();
		g.setColor(c[1]);
		int cx = x + w / 2;
		// The arrows sit in w-by-w squares at the top and bottom of the strip; the thumb runs in
		// the space between them.
		g.fillTriangle(cx, y + 4, x + 4, y + w - 4, x + w - 4, y + w - 4);
		g.fillTriangle(cx, y + h - 4, x + 4, y + h - w + 4, x + w - 4, y + h - w + 4);
		int barH = h - 2 * w;
		if (barH > 4 && n > 0) {
			// The thumb position and length are proportional to scrollY / n and page / n, with a
			// minimum length of 4; e.g. a 100-pixel track, 20 rows, a page of 5 and scrollY 10
			// give an offset of 50 and a length of 25.
			int top = y + w + barH * ui.scrollY / n;
			int len = Math.max(4, barH * page / n);
			g.setColor(c[3]);
			g.fillRect(cx - 2, top, 4, len);
		}
		if (active) {
			// The upper half of the strip moves the selection a page up and the lower half a page
			// down, clamped to the list; list() then scrolls to follow the selection on the next
			// frame.
			if (tapped(ui, x, y, w, h / 2)) {
				ui.pointState = 0;
				ui.index = Math.max(0, ui.index - page);
			} else if (tapped(ui, x, y + h / 2, w, h / 2)) {
				ui.pointState = 0;
				ui.index = Math.min(n - 1, ui.index + page);
			}
		}
	}

	/** System menu 31: columns of LineMax entries (5 on SQ 2/3), as the keys move. */
	static void systemGrid(Graphics g, Ui ui, int[] r, boolean active) {
		String[] labels = labelsOf(ui);
		if (labels == null) {
			return;
		}
		int n = labels.length;
		ui.index = wrap(ui.index, n);
		// SQ 2 and 3 use 5 entries per column; otherwise GameFunction.LineMax when positive, else
		// 4. box() computes the same value to size the box.
		int per = MyCanvas.SQ == 2 || MyCanvas.SQ == 3 ? 5 : GameFunction.LineMax > 0 ? GameFunction.LineMax : 4;
		// Entries run down the columns first: with 5 per column and 12 entries there are 3
		// columns, and entry 7 is in column 1, row 2.
		int cols = (n + per - 1) / per;
		int cw = r[2] / cols;
		int ch = Math.min(rowH() + 6, r[3] / per);
		int[] c = scheme();
		for (int i = 0; i < n; i++) {
			int x = r[0] + i / per * cw;
			int y = r[1] + i % per * ch;
			boolean sel = i == ui.index;
			g.setColor(sel ? c[3] : c[0]);
			g.fillRoundRect(x + 2, y + 2, cw - 4, ch - 4, 8, 8);
			g.setColor(c[1]);
			g.drawRoundRect(x + 2, y + 2, cw - 5, ch - 5, 8, 8);
			text(g, fit(labels[i], cw - 8), x + cw / 2, y + (ch - fontH()) / 2, Graphics.HCENTER | Graphics.TOP,
					sel ? HILITE : TEXT);
			if (active && tapped(ui, x, y, cw, ch)) {
				rowTap(ui, i);
			}
		}
	}

	/** A box over the screen below: menus, item boxes, confirmations. */
	static void box(Graphics g, Ui ui, boolean active) {
		int sw = GameFunction.SW, sh = GameFunction.SH;
		int wh = wordH();
		int rh = rowH();
		String title = titleOf(ui);
		String[] labels = labelsOf(ui);
		ShowMessage page = null;
		int w, h;
		// tb is the height of the box's title bar.
		int tb = wh + 10;
		// The box size depends on its kind: the system grid spans the width minus 20; the exit
		// screens 209 and 317 are three quarters wide with two rows; label menus fit their widest
		// entry; text pages take the page's own size plus margins; anything else gets three
		// quarters by half the screen.
		if (ui.type == 31) {
			int n = labels == null ? 0 : labels.length;
			int per = MyCanvas.SQ == 2 || MyCanvas.SQ == 3 ? 5 : GameFunction.LineMax > 0 ? GameFunction.LineMax : 4;
			w = sw - 20;
			h = tb + Math.min(rh + 6, (sh - 2 * wh - 60) / per) * Math.min(per, Math.max(1, n)) + 10;
		} else if (ui.type == 209 || ui.type == 317) {
			w = sw * 3 / 4;
			h = tb + rh * 2 + 10;
		} else if (labels != null) {
			int mw = width(title) + 20;
			for (int i = 0; i < labels.length; i++) {
				// The width is measured with a digit prefix and with tags removed, whether or not
				// the prefix is shown, plus 24 pixels of margin.
				mw = Math.max(mw, width((i + 1) + "." + plain(labels[i])) + 24);
			}
			// Rows are limited to what fits between the bars; e.g. SH 320, wordH 20, tb 30 and
			// rowH 24 allow (320 - 40 - 60 - 30) / 24 = 7 rows, and when that cuts the list an
			// arrow column rh wide is added to the width.
			int rows = Math.min(labels.length, (sh - 2 * wh - 60 - tb) / rh);
			if (rows < labels.length) {
				mw += rh;
			}
			// The final width is at least half the screen and at most the screen width less 20.
			w = Math.max(sw / 2, Math.min(sw - 20, mw));
			h = tb + Math.max(1, rows) * rh + 10;
		} else {
			page = GameUI.pageOf(ui);
			if (page != null) {
				w = page.w + 16;
				h = page.h + tb + 12;
			} else {
				w = sw * 3 / 4;
				h = sh / 2;
			}
		}
		int x = (sw - w) / 2;
		int y = (sh - h) / 2;
		if (ui.type == 186 && GameUI.titleImage == null) {
			// below the two title lines of the backdrop
			y = Math.min(sh - wh - 20 - h, Math.max(y, sh / 8 + 2 * (fontH() + 6) + 6));
		}
		// A text page is not centred: the box is placed around the page's own rectangle, 8 pixels
		// to its left and with the title bar just above it.
		if (page != null) {
			y = page.y - tb - 4;
			x = page.x - 8;
		}
		int[] c = scheme();
		g.setColor(c[2]);
		g.fillRect(x, y, w, h);
		g.setColor(c[1]);
		g.drawRect(x, y, w - 1, h - 1);
		g.setColor(c[0]);
		g.fillRect(x + 3, y + 3, w - 6, tb - 3);
		text(g, title, x + w / 2, y + (tb - fontH()) / 2 + 1, Graphics.HCENTER | Graphics.TOP, HILITE);
		// The content area is inset 6 pixels at the sides and sits 4 pixels below the title bar.
		int[] r = { x + 6, y + tb + 4, w - 12, h - tb - 10 };
		if (ui.type == 31) {
			systemGrid(g, ui, r, active);
		} else if (ui.type == 209) {
			text(g, "确定要退出游戏吗？", x + w / 2, r[1] + rh / 2, Graphics.HCENTER | Graphics.TOP, TEXT);
		} else if (ui.type == 317) {
			exitWait(g, ui, r);
		} else if (labels != null) {
			list(g, ui, r, active);
		} else if (page != null) {
			page(g, ui, page, new int[] { page.x, page.y, page.w, page.h }, active);
		}
		// A box draws its own soft-key bar along the bottom of the screen, not of the box.
		softKeys(g, ui, active, true);
	}

	/**
	 * Screen 317 after the exit menu: once the server has closed the connection (reply 8), goes
	 * back to the title (exit type 0) or ends the game (1).
	 */
	static void exitWait(Graphics g, Ui ui, int[] r) {
		text(g, "正在退出……", r[0] + r[2] / 2, r[1] + 4, Graphics.HCENTER | Graphics.TOP, TEXT);
		// ui.scrollY1 counts the frames shown; with no reply after about 15 s the exit goes on.
		ui.scrollY1++;
		// The exit goes on when there is no connection, when autoqhtime equals 99, or after 160
		// frames; closing also resets ManageRun.cmd to -1 so no command stays pending.
		if (MyCanvas.httpConnector == null || MyCanvas.autoqhtime == 99 || ui.scrollY1 > 160) {
			if (MyCanvas.httpConnector != null) {
				MyCanvas.httpConnector.close();
				MyCanvas.httpConnector = null;
				ManageRun.cmd = -1;
			}
			MyCanvas.autoqhtime = 0;
			// exittype 1 clears MyCanvas.gameRun; any other value returns to the title state with
			// a freshly built screen 186 as the only screen.
			if (MyCanvas.exittype == 1) {
				MyCanvas.gameRun = false;
			} else {
				MyCanvas.m_GameStates = MyCanvas.GAME_TITLE;
				GameUI.gameUi = UiManage.creatUi(null, null, 186);
				GameUI.init_Menu(GameUI.gameUi, 186);
			}
		}
	}

	// ---------------------------------------------------------------- text pages

	/**
	 * A ShowMessage page in r. A tap the page did not take selects the picture element on the
	 * tapped line (left or right half for two on a line) and acts on it.
	 */
	static void page(Graphics g, Ui ui, ShowMessage m, int[] r, boolean active) {
		if (m == null) {
			return;
		}
		// The page takes the taps on its links (and runs UiManage.eventMessage) only when active.
		m.ui = active ? ui : null;
		try {
			m.paint(g, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
		// Only taps inside the page and only pages with picture elements get here; a tap the page
		// itself used has already been cleared in m.paint.
		if (active && tapped(ui, m.x, m.y, m.w, m.h) && m.picVector != null && !m.picVector.isEmpty()) {
			int lh = m.FONT_HEIGHT > 0 ? m.FONT_HEIGHT : fontH();
			int line = (ui.pointY - m.y) / lh + m.i_index;
			int pick = -1;
			for (int i = 0; i < m.picVector.size(); i++) {
				int[] dd = (int[]) ((Object[]) m.picVector.elementAt(i))[0];
				// Each element's int[] holds its kind at [0], its line at [1] and its column at
				// [2]; a tap in the left half picks the first element on the line and a tap in the
				// right half the last one.
				if (dd[1] == line) {
					if (pick == -1 || ui.pointX > m.x + m.w / 2) {
						pick = i;
					}
					if (ui.pointX <= m.x + m.w / 2) {
						break;
					}
				}
			}
			ui.pointState = 0;
			if (pick >= 0) {
				int[] dd = (int[]) ((Object[]) m.picVector.elementAt(pick))[0];
				boolean same = m.s_index == pick;
				m.s_index = pick;
				m.t_index = pick;
				m.y_index = dd[1];
				m.x_index = dd[2];
				// A second tap on the same element, or a tap on an element of kind 2 or 3, posts
				// -5 at once; otherwise the tap only moves the page's cursor to it.
				if (same || dd[0] == 2 || dd[0] == 3) {
					MyCanvas.Game_Key = -5;
				}
			} else if (ui.pointY < m.y + m.h / 2) {
				m.pageUp();
			} else {
				m.pageDown();
			}
		}
	}

	// ---------------------------------------------------------------- item grids

	/** The pack a grid screen shows in its lower part (s_Index 0). */
	static Vector gridPack(Ui ui) {
		if (ui.type == 272 || ui.type == 73) {
			return Item.packG;
		}
		// Forge screen 158 shows the pet pack only when its object is the Integer 12; otherwise,
		// like every other grid except 272 and 73, it shows the main pack Item.packV.
		if (ui.type == 158 && ui.object instanceof Integer && ((Integer) ui.object).intValue() == 12) {
			return Item.packP;
		}
		return Item.packV;
	}

	/** The list of the upper part (s_Index 1) of shop screens. */
	static Vector gridList(Ui ui) {
		switch (ui.type) {
		case 32:
			return Item.minShopList;
		case 73:
			return Item.goldShopList;
		case 91:
			return Item.myshoplist;
		case 95:
			return Item.banklist;
		case 125:
			return ui.object instanceof Vector ? (Vector) ui.object : null;
		default:
			return null;
		}
	}

	static String gridLabel(int type) {
		switch (type) {
		case 32:
			return "摊位物品";
		case 73:
			return "商城物品";
		case 91:
			return "商店物品";
		case 95:
			return "仓库";
		case 125:
			return "商店物品";
		default:
			return "";
		}
	}

	static int cols() {
		int c = GameFunction.packageW;
		// GameFunction.packageW sets the grid columns; 6 when it is not positive.
		return c > 0 ? c : 6;
	}

	/**
	 * Bag-like screens: an upper part (equipment for 14, the shop / bank / stall list, the forge
	 * box) and the pack grid, with the selected item's name below.
	 */
	static void grid(Graphics g, Ui ui, int[] r, boolean active) {
		int cols = cols();
		// Cells are capped at pic_mul * 20 + 8 pixels; e.g. 220 pixels, 6 columns and pic_mul 1
		// give min(36, 28) = 28.
		int cell = Math.min(r[2] / cols, MyCanvas.pic_mul * 20 + 8);
		int y = r[1];
		Vector upper = gridList(ui);
		Item info = null;
		int[] c = scheme();
		if (ui.type == 14) {
			// Equipment row: the 8 slots of UserInfo.eq (s_Index 1, y_Index).
			ui.y_Index = clamp(ui.y_Index, 8);
			int ew = Math.min(r[2] / 8, cell);
			text(g, "装备", r[0], y, 0, HILITE);
			y += fontH() + 2;
			for (int i = 0; i < 8; i++) {
				int x = r[0] + i * ew;
				Item it = UserInfo.eq[i];
				boolean sel = ui.s_Index == 1 && ui.y_Index == i;
				// icon & 0xff reads the icon byte as 0 to 255; a missing item is passed as -1 so
				// slot() draws no icon.
				slot(g, x, y, ew - 2, it == null ? -1 : it.icon & 0xff, 0, sel);
				if (sel) {
					info = it;
				}
				if (active && tapped(ui, x, y, ew, ew)) {
					if (sel) {
						key(ui, -5);
					} else {
						ui.pointState = 0;
						ui.s_Index = 1;
						ui.y_Index = i;
					}
				}
			}
			y += ew + 6;
		} else if (ui.type == 158) {
			// The forge box: 5 slots filled in order (y_Index of them).
			text(g, "锻造栏", r[0], y, 0, HILITE);
			y += fontH() + 2;
			for (int i = 0; i < 5; i++) {
				Item it = GameUI.box_item[i];
				slot(g, r[0] + i * cell, y, cell - 2, it == null ? -1 : it.icon & 0xff, 0, false);
			}
			y += cell + 6;
		} else if (upper != null) {
			int n = upper.size();
			// The upper list shows at most 3 rows and scrolls so the selection stays in the last
			// shown row; e.g. 6 columns, 3 rows and y_Index 20 give a first index of (3 - 3 + 1) *
			// 6 = 6.
			int rows = Math.max(1, Math.min(3, (n + cols - 1) / cols));
			ui.y_Index = clamp(ui.y_Index, n);
			text(g, gridLabel(ui.type), r[0], y, 0, HILITE);
			y += fontH() + 2;
			int first = Math.max(0, (ui.y_Index / cols - rows + 1)) * cols;
			for (int k = 0; k < rows * cols; k++) {
				int i = first + k;
				int x = r[0] + k % cols * cell;
				int yy = y + k / cols * cell;
				GamePack p = i < n ? (GamePack) upper.elementAt(i) : null;
				boolean sel = ui.s_Index == 1 && ui.y_Index == i;
				slot(g, x, yy, cell - 2, p == null || p.item == null ? -1 : p.item.icon & 0xff, p == null ? 0 : p.amount, sel);
				if (sel && p != null) {
					info = p.item;
				}
				// Only real entries take taps; the empty cells after the end of the list ignore
				// them.
				if (active && i < n && tapped(ui, x, yy, cell, cell)) {
					if (sel) {
						key(ui, -5);
					} else {
						ui.pointState = 0;
						ui.s_Index = 1;
						ui.y_Index = i;
					}
				}
			}
			y += rows * cell + 6;
		}
		Vector pack = gridPack(ui);
		// The grid shows at least PACKMAX cells for the main pack, PETMAX for the pet pack and one
		// row for the gain packs, so empty slots are drawn as empty cells.
		int max = pack == Item.packV ? Math.max(GameFunction.PACKMAX, pack.size())
				: pack == Item.packP ? Math.max(GameFunction.PETMAX, pack.size()) : Math.max(cols, pack.size());
		if (max <= 0) {
			max = cols;
		}
		// The pack index is wrapped over the cell count, not the item count, so the selection can
		// rest on an empty slot.
		ui.index = wrap(ui.index, max);
		text(g, ui.type == 272 || ui.type == 73 ? "增益包" : "包裹", r[0], y, 0, HILITE);
		y += fontH() + 2;
		int infoH = fontH() * 2 + 8;
		// The visible rows are those that fit between the heading and the two-line info strip;
		// scrollY1 keeps the pack's scroll apart from scrollY.
		int visRows = Math.max(1, (r[1] + r[3] - y - infoH) / cell);
		int totalRows = (max + cols - 1) / cols;
		int sel = ui.index / cols;
		int top = ui.scrollY1;
		if (sel < top) {
			top = sel;
		}
		if (sel >= top + visRows) {
			top = sel - visRows + 1;
		}
		if (top > totalRows - visRows) {
			top = Math.max(0, totalRows - visRows);
		}
		ui.scrollY1 = top;
		for (int k = 0; k < visRows * cols; k++) {
			int i = top * cols + k;
			if (i >= max) {
				break;
			}
			int x = r[0] + k % cols * cell;
			int yy = y + k / cols * cell;
			GamePack p = i < pack.size() ? (GamePack) pack.elementAt(i) : null;
			boolean on = ui.s_Index == 0 && ui.index == i;
			slot(g, x, yy, cell - 2, p == null || p.item == null ? -1 : p.item.icon & 0xff, p == null ? 0 : p.amount, on);
			if (on && p != null) {
				info = p.item;
			}
			if (active && tapped(ui, x, yy, cell, cell)) {
				if (on) {
					key(ui, -5);
				} else {
					ui.pointState = 0;
					ui.s_Index = 0;
					ui.index = i;
				}
			}
		}
		if (totalRows > visRows) {
			// The arrows use whatever width is left to the right of the cells; arrowsGrid draws
			// nothing when that is under 8 pixels.
			arrowsGrid(g, ui, r[0] + cols * cell + 2, y, r[0] + r[2] - (r[0] + cols * cell + 2), visRows * cell,
					cols, visRows, max, active);
		}
		int iy = r[1] + r[3] - infoH + 4;
		g.setColor(c[1]);
		g.drawLine(r[0], iy - 3, r[0] + r[2], iy - 3);
		if (info != null) {
			text(g, fit(info.name, r[2]), r[0], iy, 0, HILITE);
			String s = GameUI.kindName(info.kind & 0xff);
			// A stall screen (32) shows the stall price tprice when it is set; otherwise the
			// item's own price is shown when positive.
			if (info.tprice > 0 && ui.type == 32) {
				s += "  价格 " + info.tprice;
			} else if (info.price > 0) {
				s += "  价格 " + info.price;
			}
			text(g, fit(s, r[2]), r[0], iy + fontH() + 2, 0, TEXT);
		}
		if (ui.type == 14 || ui.type == 91 || ui.type == 95 || ui.type == 32 || ui.type == 125) {
			text(g, "金钱 " + UserInfo.money, r[0] + r[2], iy, Graphics.RIGHT | Graphics.TOP, TEXT);
		}
	}

	static void arrowsGrid(Graphics g, Ui ui, int x, int y, int w, int h, int cols, int page, int max, boolean active) {
		if (w < 8) {
			return;
		}
		int[] c = scheme();
		g.setColor(c[1]);
		int cx = x + w / 2;
		int a = Math.min(w, 16);
		g.fillTriangle(cx, y + 2, cx - a / 2, y + a, cx + a / 2, y + a);
		g.fillTriangle(cx, y + h - 2, cx - a / 2, y + h - a, cx + a / 2, y + h - a);
		if (active) {
			if (tapped(ui, x, y, w, h / 2)) {
				ui.pointState = 0;
				// A tap moves the selection a whole page of cells, cols times the visible rows,
				// clamped to the first and last cell.
				ui.index = Math.max(0, ui.index - cols * page);
			} else if (tapped(ui, x, y + h / 2, w, h / 2)) {
				ui.pointState = 0;
				ui.index = Math.min(max - 1, ui.index + cols * page);
			}
		}
	}

	/** One item slot: frame, icon, amount; highlighted when selected. */
	static void slot(Graphics g, int x, int y, int s, int icon, int amount, boolean sel) {
		// Unselected slots are black with a border in the scheme colour; selected ones use the
		// selection fill and a yellow border.
		int[] c = scheme();
		g.setColor(sel ? c[3] : 0x000000);
		g.fillRect(x, y, s, s);
		g.setColor(sel ? HILITE : c[1]);
		g.drawRect(x, y, s - 1, s - 1);
		if (icon >= 0) {
			try {
				// An icon that fails to draw is skipped silently; the clip is reset afterwards
				// because MyForm.drawIcon may narrow it.
				MyForm.drawIcon(g, icon, x + 2, y + 2, null);
			} catch (Exception e) {
			}
			g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
		}
		// Counts of 0 and 1 are not shown, so single items carry no number.
		if (amount > 1) {
			GameFunction.drawMyNumber(g, amount, x + 2, y + s - 6 * MyCanvas.public_mul, TEXT);
		}
	}

	// ---------------------------------------------------------------- other screens

	/** Screen 8: the area map grid (mapRoad / mapName), the chosen map flown to with a fly item. */
	static void areaMap(Graphics g, Ui ui, int[] r, boolean active) {
		// Cells with a positive mapRoad value are drawn with their names; the selection outline is
		// drawn even on an empty cell, and the cell height leaves one row of r for the two lines
		// of text below the grid.
		int rows = GameUI.mapRoad.length;
		int cols = rows > 0 ? GameUI.mapRoad[0].length : 0;
		if (rows == 0 || cols == 0) {
			return;
		}
		ui.y_Index = clamp(ui.y_Index, rows);
		ui.x_Index = clamp(ui.x_Index, cols);
		int cw = r[2] / cols;
		int ch = Math.min(r[3] / (rows + 1), rowH() * 2);
		int[] c = scheme();
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				int x = r[0] + j * cw;
				int y = r[1] + i * ch;
				boolean has = GameUI.mapRoad[i][j] > 0;
				boolean sel = i == ui.y_Index && j == ui.x_Index;
				if (has) {
					// Cell [1][1] is filled with bar colour [0] and every other map cell with dark
					// grey.
					g.setColor(i == 1 && j == 1 ? c[0] : 0x202020);
					g.fillRoundRect(x + 3, y + 3, cw - 6, ch - 6, 8, 8);
					g.setColor(c[1]);
					g.drawRoundRect(x + 3, y + 3, cw - 7, ch - 7, 8, 8);
					text(g, fit(String.valueOf(GameUI.mapName[i][j]), cw - 10), x + cw / 2, y + (ch - fontH()) / 2,
							Graphics.HCENTER | Graphics.TOP, sel ? HILITE : TEXT);
				}
				if (sel) {
					g.setColor(HILITE);
					g.drawRect(x + 1, y + 1, cw - 3, ch - 3);
				}
				if (active && tapped(ui, x, y, cw, ch)) {
					if (sel) {
						key(ui, -5);
					} else {
						ui.pointState = 0;
						ui.x_Index = j;
						ui.y_Index = i;
					}
				}
			}
		}
		int y = r[1] + rows * ch + 6;
		text(g, "当前：" + (MyCanvas.secenMap == null ? "" : MyCanvas.secenMap.mapName), r[0], y, 0, TEXT);
		text(g, MyCanvas.ishasFlyItem ? "选择地图后按确定飞行" : "使用飞行道具后可直接飞往", r[0], y + fontH() + 4, 0, GREY);
	}

	/** Screen 15: the page of stats, the five points (two per row) and the confirm button. */
	static void attributes(Graphics g, Ui ui, int[] r, boolean active) {
		ShowMessage m = GameFunction.addPointMessage;
		if (m != null) {
			// The stats page takes taps only while the focus is on it (s_Index 0); s_Index 1 is
			// the five points and 2 the confirm button.
			m.ui = active && ui.s_Index == 0 ? ui : null;
			try {
				m.paint(g, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
		}
		ui.s_Index = clamp(ui.s_Index, 3);
		ui.y_Index = clamp(ui.y_Index, 5);
		int rh = rowH();
		int y = (m == null ? r[1] : m.y + m.h) + 6;
		int[] c = scheme();
		Prop p = UserInfo.myself.getProperty();
		String[] names = { "力量", "根骨", "体魄", "慧心", "身法" };
		int[] add = { UserInfo.liliang, UserInfo.gengu, UserInfo.tipo, UserInfo.huixin, UserInfo.shenfa };
		int half = r[2] / 2;
		for (int i = 0; i < 5; i++) {
			// Two points per row: point i goes to column i % 2 and row i / 2, so the five points
			// fill three rows with the last alone, and y then moves down three rows.
			int x = r[0] + i % 2 * half;
			int yy = y + i / 2 * rh;
			boolean sel = ui.s_Index == 1 && ui.y_Index == i;
			if (sel) {
				g.setColor(c[3]);
				g.fillRoundRect(x, yy + 1, half - 4, rh - 2, 6, 6);
			}
			// The base value comes from property[i], or 0 when the array is missing or short; any
			// points added but not yet sent are shown as "+n".
			int base = p.property != null && p.property.length > i ? p.property[i] : 0;
			String s = names[i] + " " + base + (add[i] > 0 ? " +" + add[i] : "");
			text(g, s, x + 4, yy + (rh - fontH()) / 2, 0, sel ? HILITE : TEXT);
			if (active && tapped(ui, x, yy, half, rh)) {
				if (sel) {
					key(ui, -5);
				} else {
					ui.pointState = 0;
					ui.s_Index = 1;
					ui.y_Index = i;
				}
			}
		}
		y += rh * 3;
		// qianneng counts the points spent (negative) until they are sent.
		int free = p.property != null && p.property.length > 5 ? p.property[5] + UserInfo.qianneng : 0;
		text(g, "潜能：" + Math.max(0, free), r[0] + 4, y + (rh - fontH()) / 2, 0, TEXT);
		int bx = r[0] + half, bw = half - 4;
		boolean sel = ui.s_Index == 2;
		g.setColor(sel ? c[3] : c[0]);
		g.fillRoundRect(bx, y + 1, bw, rh - 2, 8, 8);
		text(g, "确认加点", bx + bw / 2, y + (rh - fontH()) / 2, Graphics.HCENTER | Graphics.TOP, sel ? HILITE : TEXT);
		if (active && tapped(ui, bx, y, bw, rh)) {
			if (sel) {
				key(ui, -5);
			} else {
				ui.pointState = 0;
				ui.s_Index = 2;
			}
		}
	}

	/** Screen 16: the skill list (s_Index), level and cost of each. */
	static void skills(Graphics g, Ui ui, int[] r, boolean active) {
		Vector v = Skillmemo.skillList;
		if (v == null || v.isEmpty()) {
			text(g, "没有技能", r[0] + 6, r[1] + 4, 0, GREY);
			return;
		}
		int n = v.size();
		ui.s_Index = clamp(ui.s_Index, n);
		int rh = rowH();
		int rows = Math.max(1, r[3] / rh);
		// Scrolls the same way as list() so the selected skill stays visible, but without pulling
		// the last page back to full.
		int top = ui.scrollY;
		if (ui.s_Index < top) {
			top = ui.s_Index;
		}
		if (ui.s_Index >= top + rows) {
			top = ui.s_Index - rows + 1;
		}
		ui.scrollY = top;
		int[] c = scheme();
		for (int k = 0; k < rows && top + k < n; k++) {
			int i = top + k;
			Skillmemo s = (Skillmemo) v.elementAt(i);
			int y = r[1] + k * rh;
			boolean sel = i == ui.s_Index;
			if (sel) {
				g.setColor(c[3]);
				g.fillRoundRect(r[0], y + 1, r[2], rh - 2, 6, 6);
			}
			// Skills with a positive lastId are indented 16 pixels; the icon number is the skill
			// id plus 300.
			int indent = s.lastId > 0 ? 16 : 0;
			int icon = s.id + 300;
			try {
				MyForm.drawIcon(g, icon, r[0] + 4 + indent, y + 2, null);
			} catch (Exception e) {
			}
			g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
			String t = s.name + "  " + (s.level > 0 ? s.level + "级" : "未学");
			text(g, fit(t, r[2] - 40 - indent), r[0] + 8 + indent + MyCanvas.pic_mul * 16, y + (rh - fontH()) / 2, 0,
					s.level > 0 ? (sel ? HILITE : TEXT) : GREY);
			if (active && tapped(ui, r[0], y, r[2], rh)) {
				if (sel) {
					key(ui, -5);
				} else {
					ui.pointState = 0;
					ui.s_Index = i;
				}
			}
		}
	}

	/** Screen 19: another player's info page and his 8 equipped items (x_Index). */
	static void viewPlayer(Graphics g, Ui ui, int[] r, boolean active) {
		ShowMessage m = GameFunction.addPointMessage;
		if (m != null) {
			// The same addPointMessage page as screen 15, here holding the other player's info; it
			// takes taps only while s_Index is 0.
			m.ui = active && ui.s_Index == 0 ? ui : null;
			try {
				m.paint(g, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
		}
		ui.s_Index = clamp(ui.s_Index, 2);
		ui.x_Index = clamp(ui.x_Index, 8);
		if (!(ui.object instanceof Friend)) {
			return;
		}
		// The player is looked up by the id of the Friend stored in ui.object; with no Friend
		// there nothing below the page is drawn.
		UserInfo info = UserInfo.userInfomation(((Friend) ui.object).id);
		Prop p = info.getProperty();
		int ew = Math.min(r[2] / 8, MyCanvas.pic_mul * 20 + 8);
		int y = (m == null ? r[1] : m.y + m.h) + 8;
		text(g, "装备", r[0], y, 0, HILITE);
		y += fontH() + 2;
		for (int i = 0; i < 8; i++) {
			// An equipment id of 0 is an empty slot.
			Item it = p.equipment != null && p.equipment[i] != 0 ? Item.getItem(p.equipment[i]) : null;
			boolean sel = ui.s_Index == 1 && ui.x_Index == i;
			slot(g, r[0] + i * ew, y, ew - 2, it == null ? -1 : it.icon & 0xff, 0, sel);
			if (sel && it != null) {
				text(g, fit(it.name, r[2]), r[0], y + ew + 4, 0, HILITE);
			}
			if (active && tapped(ui, r[0] + i * ew, y, ew, ew)) {
				if (sel) {
					key(ui, -5);
				} else {
					ui.pointState = 0;
					ui.s_Index = 1;
					ui.x_Index = i;
				}
			}
		}
	}

	/** Screen 24: the NPC's entries (npc.menuList) and the activities (MyCanvas.autoMenuList). */
	static void npcMenu(Graphics g, Ui ui, int[] r, boolean active) {
		Npc npc = ui.object instanceof Object[] && ((Object[]) ui.object)[1] instanceof Npc ? (Npc) ((Object[]) ui.object)[1]
				: null;
		// The NPC's own entries come first and the activities after them, so ui.index counts
		// across both lists.
		Vector rows = new Vector();
		if (npc != null && npc.menuList != null) {
			for (int i = 0; i < npc.menuList.size(); i++) {
				rows.addElement(GameUI.nameOf(npc.menuList.elementAt(i), 0));
			}
		}
		Vector auto = MyCanvas.autoMenuList;
		for (int i = 0; auto != null && i < auto.size(); i++) {
			rows.addElement(GameUI.nameOf(auto.elementAt(i), 0));
		}
		if (rows.isEmpty()) {
			text(g, "……", r[0] + 6, r[1] + 4, 0, GREY);
			return;
		}
		String[] labels = new String[rows.size()];
		rows.copyInto(labels);
		simpleList(g, ui, r, labels, active);
	}

	/** A plain list of labels on ui.index. */
	static void simpleList(Graphics g, Ui ui, int[] r, String[] labels, boolean active) {
		// Scrolls like list(), but with no digit prefixes, disabled rows or outline on the
		// selection.
		int n = labels.length;
		ui.index = wrap(ui.index, n);
		int rh = rowH();
		int rows = Math.max(1, r[3] / rh);
		int top = ui.scrollY;
		if (ui.index < top) {
			top = ui.index;
		}
		if (ui.index >= top + rows) {
			top = ui.index - rows + 1;
		}
		if (top > n - rows) {
			top = Math.max(0, n - rows);
		}
		ui.scrollY = top;
		int[] c = scheme();
		int w = n > rows ? r[2] - rh : r[2];
		for (int k = 0; k < rows && top + k < n; k++) {
			int i = top + k;
			int y = r[1] + k * rh;
			boolean sel = i == ui.index;
			if (sel) {
				g.setColor(c[3]);
				g.fillRoundRect(r[0], y + 1, w, rh - 2, 6, 6);
			}
			text(g, fit(plain(labels[i]), w - 12), r[0] + 6, y + (rh - fontH()) / 2, 0, sel ? HILITE : TEXT);
			if (active && tapped(ui, r[0], y, w, rh)) {
				rowTap(ui, i);
			}
		}
		if (n > rows) {
			arrows(g, ui, r[0] + r[2] - rh, r[1], rh, rows * rh, rows, n, active);
		}
	}

	/** Screen 80: a recipe (ComposeItem): the product and the ingredients. */
	static void compose(Graphics g, Ui ui, int[] r, boolean active) {
		if (!(ui.object instanceof ComposeItem)) {
			return;
		}
		ComposeItem cm = (ComposeItem) ui.object;
		Vector rows = new Vector();
		rows.addElement("成品：" + cm.compname);
		if (cm.pack != null) {
			// pack[0] is skipped; each ingredient shows the amount held in the main pack against
			// the amount needed, found with Vector.indexOf on the item and 0 when it is not found.
			for (int i = 1; i < cm.pack.length; i++) {
				GamePack p = cm.pack[i];
				if (p != null && p.item != null) {
					int have = 0;
					int k = Item.packV.indexOf(p.item);
					if (k >= 0) {
						have = ((GamePack) Item.packV.elementAt(k)).amount;
					}
					rows.addElement(p.item.name + " " + have + "/" + p.amount);
				}
			}
		}
		String[] labels = new String[rows.size()];
		rows.copyInto(labels);
		simpleList(g, ui, r, labels, active);
	}

	/** Screen 163: the channel bar, the channel's messages and the broadcast lines. */
	static void chat(Graphics g, Ui ui, int[] r, boolean active) {
		String[] ch = { "公共", "私聊", "队伍", "帮会", "交易", "全球", "密语", "系统" };
		// The channel count is the smaller of the 8 names and GameFunction.chatUpgrade's length;
		// when two characters do not fit a tab, one-character names are used instead.
		int n = Math.min(ch.length, GameFunction.chatUpgrade.length);
		int bar = wordH();
		int tw = r[2] / n;
		if (width("公共") > tw - 2) {
			ch = new String[] { "公", "私", "队", "帮", "贸", "全", "密", "系" };
		}
		int[] c = scheme();
		for (int i = 0; i < n; i++) {
			int x = r[0] + i * tw;
			boolean sel = i == GameUI.chatType;
			g.setColor(sel ? c[3] : c[0]);
			g.fillRect(x + 1, r[1], tw - 2, bar - 2);
			if (sel && ui.s_Index == 1) {
				g.setColor(HILITE);
				g.drawRect(x + 1, r[1], tw - 3, bar - 3);
			}
			// Channels flagged in chatUpgrade are drawn in red, whatever the selection.
			int color = GameFunction.chatUpgrade[i] ? 0xff6666 : sel ? HILITE : TEXT;
			text(g, fit(ch[i], tw - 2), x + tw / 2, r[1] + (bar - fontH()) / 2, Graphics.HCENTER | Graphics.TOP, color);
			// A tap on a channel tab sets x_Index, moves the focus to the messages and switches
			// the channel through UiManage.chioceChanel.
			if (active && tapped(ui, x, r[1], tw, bar)) {
				ui.pointState = 0;
				ui.x_Index = i;
				ui.s_Index = 0;
				UiManage.chioceChanel(i, false);
			}
		}
		ShowMessage m = GameFunction.ChatMessage == null || GameUI.chatType >= GameFunction.ChatMessage.length ? null
				: GameFunction.ChatMessage[GameUI.chatType];
		if (m != null) {
			m.ui = active && ui.s_Index == 0 ? ui : null;
			// The channel's messages get the outline and taps only while s_Index is 0, and the
			// broadcast lines only while it is 2.
			m.showRec = ui.s_Index == 0;
			try {
				m.paint(g, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
		}
		ShowMessage s = GameFunction.ChatSingleMessage;
		if (s != null) {
			g.setColor(c[1]);
			g.drawLine(r[0], s.y - 2, r[0] + r[2], s.y - 2);
			s.showRec = ui.s_Index == 2;
			s.ui = active && ui.s_Index == 2 ? ui : null;
			try {
				s.paint(g, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
		}
		if (active && ui.pointState == 2) {
			// A tap on the messages opens the input, as the left soft key does.
			if (m != null && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, m.x, m.y, m.w, m.h)) {
				ui.s_Index = 0;
				key(ui, -6);
			} else if (s != null && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, s.x, s.y, s.w, s.h)) {
				ui.s_Index = 2;
				key(ui, -5);
			}
		}
		// The left soft key reads "发言" on the chat screen and is reset on every frame it is drawn.
		ui.windowString[1] = "发言";
	}

	/** Screen 178: the hotkey choices as a grid of icons (x_Index, y_Index give ui.index). */
	static void hotkeys(Graphics g, Ui ui, int[] r, boolean active) {
		String[] labels = labelsOf(ui);
		if (labels == null) {
			return;
		}
		Object[] m = (Object[]) ((Object[]) ui.object)[0];
		// ui.object[0] holds the labels at [0] and an int[] of icon numbers at [1]; a negative
		// number draws no icon.
		int[] pics = (int[]) m[1];
		int n = labels.length;
		// SQ 1 uses 4 columns, every other SQ 6.
		int cols = MyCanvas.SQ == 1 ? 4 : 6;
		int rowsAll = (n + cols - 1) / cols;
		ui.y_Index = wrap(ui.y_Index, rowsAll);
		ui.x_Index = wrap(ui.x_Index, cols);
		// The index is derived from the cursor and capped at the last choice, so the empty places
		// of the last row select the last choice; e.g. 6 columns, 10 choices, y_Index 1 and
		// x_Index 5 give min(9, 11) = 9.
		ui.index = Math.min(n - 1, ui.y_Index * cols + ui.x_Index);
		int cw = r[2] / cols;
		int ch = MyCanvas.pic_mul * 20 + fontH() + 8;
		int infoH = fontH() + 8;
		int rows = Math.max(1, (r[3] - infoH) / ch);
		int top = ui.scrollY;
		if (ui.y_Index < top) {
			top = ui.y_Index;
		}
		if (ui.y_Index >= top + rows) {
			top = ui.y_Index - rows + 1;
		}
		ui.scrollY = top;
		int[] c = scheme();
		for (int k = 0; k < rows * cols; k++) {
			int i = top * cols + k;
			if (i >= n) {
				break;
			}
			int x = r[0] + k % cols * cw;
			int y = r[1] + k / cols * ch;
			boolean sel = i == ui.index;
			g.setColor(sel ? c[3] : 0x000000);
			g.fillRect(x + 2, y + 2, cw - 4, ch - 4);
			g.setColor(sel ? HILITE : c[1]);
			g.drawRect(x + 2, y + 2, cw - 5, ch - 5);
			if (pics[i] >= 0) {
				try {
					MyForm.drawIcon(g, pics[i], x + (cw - MyCanvas.pic_mul * 16) / 2, y + 4, null);
				} catch (Exception e) {
				}
				g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
			}
			text(g, fit(labels[i], cw - 6), x + cw / 2, y + ch - fontH() - 4, Graphics.HCENTER | Graphics.TOP,
					labels[i].length() == 0 ? GREY : sel ? HILITE : TEXT);
			if (active && tapped(ui, x, y, cw, ch)) {
				if (sel) {
					key(ui, -5);
				} else {
					ui.pointState = 0;
					ui.x_Index = k % cols;
					ui.y_Index = top + k / cols;
				}
			}
		}
		// Opened from screen 10, the hotkey grid shows at the bottom the key being set, taken from
		// ui.object[1].
		if (ui.cl != null && ui.cl.type == 10 && ui.object instanceof Object[]) {
			Object slot = ((Object[]) ui.object)[1];
			text(g, "设置按键：" + (slot == null ? "" : slot.toString()), r[0], r[1] + r[3] - infoH + 4, 0, TEXT);
		}
	}

	/** Screen 193: the roles side by side (x_Index, a free slot to create one) and enter / delete. */
	static void roles(Graphics g, Ui ui, int[] r, boolean active) {
		Vector v = MyCanvas.roleList;
		// Fewer than 3 roles get one extra card for creating a role, up to 3 cards in all; e.g. 1
		// role gives 2 cards, and 3 or more roles show a card each with none for creating.
		int n = Math.min(v.size() + 1, 3);
		if (v.size() >= 3) {
			n = v.size();
		}
		ui.x_Index = wrap(ui.x_Index, n);
		ui.y_Index = clamp(ui.y_Index, 2);
		int cw = r[2] / Math.max(n, 1);
		int ch = r[3] / 2;
		int[] c = scheme();
		for (int i = 0; i < n; i++) {
			int x = r[0] + i * cw;
			boolean sel = i == ui.x_Index;
			g.setColor(sel ? c[3] : 0x101010);
			g.fillRoundRect(x + 3, r[1] + 3, cw - 6, ch - 6, 10, 10);
			g.setColor(sel ? HILITE : c[1]);
			g.drawRoundRect(x + 3, r[1] + 3, cw - 7, ch - 7, 10, 10);
			if (i < v.size()) {
				Object[] o = (Object[]) v.elementAt(i);
				text(g, fit((String) o[0], cw - 10), x + cw / 2, r[1] + ch / 2 - fontH() / 2,
						Graphics.HCENTER | Graphics.TOP, sel ? HILITE : TEXT);
			} else {
				text(g, "创建角色", x + cw / 2, r[1] + ch / 2 - fontH() / 2, Graphics.HCENTER | Graphics.TOP,
						sel ? HILITE : GREY);
			}
			if (active && tapped(ui, x, r[1], cw, ch)) {
				// A tap on the selected create card posts -5; a tap on a role card only selects
				// it, and the role is acted on through the buttons below.
				if (sel && i >= v.size()) {
					key(ui, -5);
				} else {
					ui.pointState = 0;
					ui.x_Index = i;
				}
			}
		}
		// The enter and delete buttons appear only while a role card is selected; a tap on either
		// sets y_Index and posts -5 at once.
		if (ui.x_Index < v.size()) {
			String[] b = { "进入游戏", "删除角色" };
			int rh = rowH();
			int bw = r[2] / 2;
			for (int i = 0; i < 2; i++) {
				int x = r[0] + r[2] / 4;
				int y = r[1] + ch + 10 + i * (rh + 8);
				boolean sel = ui.y_Index == i;
				g.setColor(sel ? c[3] : c[0]);
				g.fillRoundRect(x, y, bw, rh, 8, 8);
				g.setColor(c[1]);
				g.drawRoundRect(x, y, bw - 1, rh - 1, 8, 8);
				text(g, b[i], x + bw / 2, y + (rh - fontH()) / 2, Graphics.HCENTER | Graphics.TOP, sel ? HILITE : TEXT);
				if (active && tapped(ui, x, y, bw, rh)) {
					ui.y_Index = i;
					key(ui, -5);
				}
			}
		}
	}

	/** Screen 194: sex (x_Index), look (s_Index), the text, and the name (y_Index 3). */
	static void createRole(Graphics g, Ui ui, int[] r, boolean active) {
		// x_Index is the sex (0 or 1), s_Index the look, and y_Index the row: 0 sex, 1 look, 3
		// name.
		ui.x_Index = wrap(ui.x_Index, 2);
		ui.y_Index = clamp(ui.y_Index, 4);
		int rh = rowH();
		int[] c = scheme();
		String[] rows = { "性别：" + (ui.x_Index == 0 ? "< 男 >" : "< 女 >"),
				"造型：" + (ui.s_Index == 0 ? "< 造型一 >" : "< 造型二 >") };
		for (int i = 0; i < 2; i++) {
			int y = r[1] + i * rh;
			boolean sel = ui.y_Index == i;
			if (sel) {
				g.setColor(c[3]);
				g.fillRoundRect(r[0], y + 1, r[2], rh - 2, 6, 6);
			}
			text(g, rows[i], r[0] + 6, y + (rh - fontH()) / 2, 0, sel ? HILITE : TEXT);
			if (active && tapped(ui, r[0], y, r[2], rh)) {
				ui.pointState = 0;
				ui.y_Index = i;
				// Left half steps back, right half forward.
				boolean fwd = ui.pointX > r[0] + r[2] / 2;
				if (i == 0) {
					ui.x_Index += fwd ? 1 : -1;
				} else {
					ui.s_Index += fwd ? 1 : -1;
					GameUI.init_Menu(ui, ui.type);
				}
			}
		}
		// Wrapped again after the taps, so stepping back from 0 gives 1 before the face is picked.
		ui.x_Index = wrap(ui.x_Index, 2);
		ui.s_Index = wrap(ui.s_Index, 2);
		// The face image index is look * 2 + sex; e.g. look 1 and sex 1 give 3.
		Image face = GameUI.txImage[ui.s_Index * 2 + ui.x_Index];
		ShowMessage m = GameFunction.CutMessage;
		m.ui = null;
		try {
			m.paint(g, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
		int y = m.y + m.h + 6;
		if (face != null) {
			g.drawImage(face, r[0] + r[2] - 4, r[1], Graphics.RIGHT | Graphics.TOP);
		}
		boolean sel = ui.y_Index == 3;
		g.setColor(sel ? c[3] : 0x000000);
		g.fillRect(r[0], y, r[2], rh);
		g.setColor(sel ? HILITE : c[1]);
		g.drawRect(r[0], y, r[2] - 1, rh - 1);
		String name = GameUI.nickname.length() == 0 ? "点击输入昵称" : GameUI.nickname;
		text(g, "昵称：" + name, r[0] + 6, y + (rh - fontH()) / 2, 0, GameUI.nickname.length() == 0 ? GREY : TEXT);
		// A tap on the name field selects row 3 and opens the text input through Mytext.mytext.
		if (active && tapped(ui, r[0], y, r[2], rh)) {
			ui.pointState = 0;
			ui.y_Index = 3;
			Mytext.mytext(0, MyCanvas.mytext);
		}
		ui.windowString[1] = "创建";
	}

	/**
	 * Pets (247 248) and horse souls (280 299 286): the pack grid (s_Index 0), the text (1),
	 * the slot in use (2), and for 286 the auto-strengthen buttons (3, 4).
	 */
	static void pets(Graphics g, Ui ui, int[] r, boolean active) {
		int[] c = scheme();
		int cell = MyCanvas.pic_mul * 20;
		// The pack grid takes the right half of the screen; e.g. SW 240 and pic_mul 1 give cells
		// of 20 pixels and (116 - 6) / 20 = 5 columns.
		int cols = Math.max(1, ((GameFunction.SW - 8) / 2 - 6) / cell);
		int half = r[3] / 2;
		// s_Index runs 0 to 2, or 0 to 4 on screen 286 where 3 and 4 are the buttons; the pack
		// index is clamped to PETMAX slots.
		ui.s_Index = clamp(ui.s_Index, ui.type == 286 ? 5 : 3);
		ui.index = clamp(ui.index, GameFunction.PETMAX);
		GamePack cur = ui.type == 248 ? GameFunction.petPack : GameFunction.instPack;
		// Slot in use, top left.
		boolean sel2 = ui.s_Index == 2;
		slot(g, r[0], r[1], cell, cur == null || cur.item == null ? -1 : cur.item.icon & 0xff, 0, sel2);
		text(g, cur == null || cur.item == null ? "未使用" : fit(cur.item.name, r[2] / 2 - cell - 8), r[0] + cell + 6,
				r[1] + (cell - fontH()) / 2, 0, sel2 ? HILITE : TEXT);
		if (active && tapped(ui, r[0], r[1], r[2] / 2, cell)) {
			if (sel2) {
				key(ui, -5);
			} else {
				ui.pointState = 0;
				ui.s_Index = 2;
			}
		}
		// Pack grid, right half (not for another player's pet, 248, or souls view 299).
		if (ui.type != 248 && ui.type != 299) {
			int gx = r[0] + r[2] / 2;
			Vector v = Item.packP;
			for (int i = 0; i < GameFunction.PETMAX; i++) {
				int x = gx + i % cols * cell;
				int y = r[1] + i / cols * cell;
				// The grid stops at the first row that would cross the upper half of r, leaving
				// the lower half for the text.
				if (y + cell > r[1] + half) {
					break;
				}
				GamePack p = i < v.size() ? (GamePack) v.elementAt(i) : null;
				boolean on = ui.s_Index == 0 && ui.index == i;
				slot(g, x, y, cell - 2, p == null || p.item == null ? -1 : p.item.icon & 0xff, 0, on);
				if (active && tapped(ui, x, y, cell, cell)) {
					if (on) {
						key(ui, -5);
					} else {
						ui.pointState = 0;
						ui.s_Index = 0;
						ui.index = i;
					}
				}
			}
		}
		if (ui.type == 286) {
			// 培养 (s_Index 3), 强化 once (4, asks with dialog 171), and the auto-strengthen switch:
			// dialog 305 starts it, -7 stops it.
			String[] b = { "培养", "强化", MyCanvas.isautoqh ? "停止强化" : "自动强化" };
			// Three buttons share the left half less 18 pixels of gaps, 6 pixels apart.
			int bw = (r[2] / 2 - 18) / 3;
			for (int i = 0; i < 3; i++) {
				int x = r[0] + i * (bw + 6);
				int y = r[1] + cell + 8;
				boolean sel = ui.s_Index == 3 + i;
				g.setColor(sel ? c[3] : c[0]);
				g.fillRoundRect(x, y, bw, rowH(), 8, 8);
				text(g, b[i], x + bw / 2, y + (rowH() - fontH()) / 2, Graphics.HCENTER | Graphics.TOP, sel ? HILITE : TEXT);
				if (active && tapped(ui, x, y, bw, rowH())) {
					// The first two buttons post -5 with their s_Index set; the third posts -7
					// while auto-strengthening is running, and otherwise fills GameUI.gameObject
					// for request 171 and asks with dialog 305.
					if (i < 2) {
						ui.s_Index = 3 + i;
						key(ui, -5);
					} else if (MyCanvas.isautoqh) {
						key(ui, -7);
					} else if (ui.object instanceof Object[]) {
						ui.pointState = 0;
						int[] hi = (int[]) ((Object[]) ui.object)[0];
						GamePack t = GameFunction.tempack;
						// When GameFunction.tempack is null, the item id and amount sent are 0.
						GameUI.gameObject = new int[] { 2, hi[1], t == null ? 0 : t.item.id, t == null ? 0 : t.amount };
						MyCanvas.messageVectorADD(305, 2, "开始自动强化？", 1);
					}
				}
			}
			// Auto-strengthen: the next 171 goes some frames after the horse's reply (174).
			if (MyCanvas.isautoqh && MyCanvas.isautoreturn && ++MyCanvas.autoqhtime >= 10) {
				// The counter runs only while both flags are set, so each reply that sets
				// isautoreturn leads to exactly one new 171 request 10 frames later; clearing
				// isautoreturn then makes it wait for the next reply.
				MyCanvas.autoqhtime = 0;
				MyCanvas.isautoreturn = false;
				MyCanvas.request(GameUI.gameObject, 171);
			}
		}
		// The text page below shows the outline while s_Index is 1 and takes no taps; the line
		// above it separates it from the grid.
		ShowMessage m = GameFunction.FullMessage;
		m.showRec = ui.s_Index == 1;
		m.ui = null;
		try {
			m.paint(g, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
		g.setColor(c[1]);
		g.drawLine(r[0], m.y - 3, r[0] + r[2], m.y - 3);
	}

	/** Screen 273: the faces (MyForm grid; the cursor is gbX, gbY). */
	static void faces(Graphics g, Ui ui, int[] r, boolean active) {
		int cw = MyForm.iconW > 0 ? MyForm.iconW : 20;
		int ch = MyForm.iconH > 0 ? MyForm.iconH : 20;
		int cols = MyForm.w / cw;
		if (cols <= 0) {
			return;
		}
		int[] c = scheme();
		for (int i = 0; i < MyForm.iconLength; i++) {
			int x = MyForm.x + i % cols * cw;
			int y = MyForm.y + i / cols * ch;
			// The selection is stored in MyForm as the pixel position of the selected cell, so a
			// face is selected when its cell's top-left corner equals gbX, gbY.
			boolean sel = x == MyForm.gbX && y == MyForm.gbY;
			g.setColor(sel ? c[3] : 0x000000);
			g.fillRect(x + 1, y + 1, cw - 2, ch - 2);
			Image f = MyForm.face;
			if (f != null && f.getHeight() > 0) {
				int fs = f.getHeight();
				// The faces lie side by side in one strip image with squares as wide as the image
				// is tall; clipping to one cell and shifting the image left by i squares shows
				// face i, e.g. with 16-pixel faces face 3 is drawn 48 pixels to the left.
				g.setClip(x + 1, y + 1, Math.min(fs, cw - 2), Math.min(fs, ch - 2));
				g.drawImage(f, x + 1 - i * fs, y + 1, 0);
				g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
			} else {
				text(g, "" + i, x + cw / 2, y + (ch - fontH()) / 2, Graphics.HCENTER | Graphics.TOP, TEXT);
			}
			if (sel) {
				g.setColor(HILITE);
				g.drawRect(x, y, cw - 1, ch - 1);
			}
			if (active && tapped(ui, x, y, cw, ch)) {
				if (sel) {
					key(ui, -5);
				} else {
					ui.pointState = 0;
					MyForm.gbX = x;
					MyForm.gbY = y;
				}
			}
		}
	}

	/** Screen 282: the gain packs (Item.packG) to put on the horse. */
	static void packG(Graphics g, Ui ui, int[] r, boolean active) {
		int cell = MyCanvas.pic_mul * 20;
		// Columns fill the screen width less the margins, one cell of pic_mul * 20 pixels each;
		// the name of the selected pack is shown at the bottom of r.
		int cols = Math.max(1, (GameFunction.SW - 8 - 6) / cell);
		Vector v = Item.packG;
		if (v.isEmpty()) {
			text(g, "没有增益包", r[0] + 6, r[1] + 4, 0, GREY);
			return;
		}
		ui.index = clamp(ui.index, v.size());
		for (int i = 0; i < v.size(); i++) {
			int x = r[0] + i % cols * cell;
			int y = r[1] + i / cols * cell;
			GamePack p = (GamePack) v.elementAt(i);
			boolean on = ui.index == i;
			slot(g, x, y, cell - 2, p.item == null ? -1 : p.item.icon & 0xff, p.amount, on);
			if (on && p.item != null) {
				text(g, fit(p.item.name, r[2]), r[0], r[1] + r[3] - fontH() - 4, 0, HILITE);
			}
			if (active && tapped(ui, x, y, cell, cell)) {
				if (on) {
					key(ui, -5);
				} else {
					ui.pointState = 0;
					ui.index = i;
				}
			}
		}
	}

	/** Screens 314 (own) and 315 (another's): the horse (s_Index 0) and its seats (1, index). */
	static void horse(Graphics g, Ui ui, int[] r, boolean active) {
		Horse h = Horse.horse;
		int rh = rowH();
		int[] c = scheme();
		// s_Index 0 is the horse itself and 1 its seats; with no seats the focus is forced back to
		// the horse.
		ui.s_Index = clamp(ui.s_Index, 2);
		int seats = h.seats == null ? 0 : h.seats.length;
		ui.index = clamp(ui.index, seats);
		if (seats == 0 && ui.s_Index == 1) {
			ui.s_Index = 0;
		}
		boolean sel = ui.s_Index == 0;
		if (sel) {
			g.setColor(c[3]);
			g.fillRoundRect(r[0], r[1], r[2], rh * 2, 8, 8);
		}
		text(g, "战马：" + h.horseName, r[0] + 6, r[1] + 4, 0, sel ? HILITE : TEXT);
		text(g, "等级：" + h.level + "  阶：" + h.advance, r[0] + 6, r[1] + rh, 0, TEXT);
		if (active && tapped(ui, r[0], r[1], r[2], rh * 2)) {
			if (sel) {
				key(ui, -5);
			} else {
				ui.pointState = 0;
				ui.s_Index = 0;
			}
		}
		int y = r[1] + rh * 2 + 8;
		text(g, "座位", r[0], y, 0, HILITE);
		y += fontH() + 4;
		for (int i = 0; i < seats; i++) {
			HorseProp p = h.seats[i];
			boolean on = ui.s_Index == 1 && ui.index == i;
			if (on) {
				g.setColor(c[3]);
				g.fillRoundRect(r[0], y, r[2], rh - 2, 6, 6);
			}
			// A riderId of -1 shows "未开启", 0 "空位", and any other value the rider's name, culture
			// level and percentage.
			String s = p.riderId == -1 ? "未开启" : p.riderId == 0 ? "空位" : p.name + " 培养" + p.cultureLevel + " "
					+ p.Percentage + "%";
			text(g, fit((i + 1) + ". " + s, r[2] - 12), r[0] + 6, y + (rh - fontH()) / 2, 0, on ? HILITE : TEXT);
			if (active && tapped(ui, r[0], y, r[2], rh)) {
				if (on) {
					key(ui, -5);
				} else {
					ui.pointState = 0;
					ui.s_Index = 1;
					ui.index = i;
				}
			}
			y += rh;
		}
	}

	/**
	 * Screens 278 (item) and 279 (skill) on SQ 2/3: the thing's text on the left and its
	 * operation menu (itemOperationUi, which takes the keys) on the right.
	 */
	static void itemOps(Graphics g, Ui ui, int[] r, boolean active) {
		// The thing's text fills the left part and its operation menu is drawn as a list to the
		// right of it, in the space left by CutMessage.
		ShowMessage m = GameFunction.CutMessage;
		m.ui = null;
		try {
			m.paint(g, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
		Ui op = ui.itemOperationUi;
		if (op == null) {
			return;
		}
		String[] labels = labelsOf(op);
		if (labels == null) {
			return;
		}
		int x = m.x + m.w + 8;
		int[] rr = { x, r[1], r[0] + r[2] - x, r[3] };
		int[] c = scheme();
		g.setColor(c[1]);
		g.drawLine(x - 4, r[1], x - 4, r[1] + r[3]);
		// Touches on this screen are moved to the operation menu and cleared here, so a tap on a
		// row is handled by list() through rowTap on the menu's own index.
		if (active && ui.pointState != 0) {
			op.pointX = ui.pointX;
			op.pointY = ui.pointY;
			op.pointState = ui.pointState;
			ui.pointState = 0;
		}
		list(g, op, rr, active);
	}
}
