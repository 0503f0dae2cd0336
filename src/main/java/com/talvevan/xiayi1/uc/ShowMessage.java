package com.talvevan.xiayi1.uc;

import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A box of tagged text: broken into lines that fit w, scrolled by line, with a cursor on the
 * clickable parts (links).
 *
 * messageVector holds the lines as Strings, tags kept; a line may be replaced with setElementAt
 * (it is parsed again when painted). picVector holds one Object[] { int[] { kind, line, col },
 * payload } per link in reading order; col counts the links of its line from 0. The cursor is
 * y_index (line), x_index (col) and s_index (= t_index, the picVector index); i_index is the top
 * line shown and addH a pixel offset that scrolls the lines up. Line height FONT_HEIGHT is the
 * font height + 2.
 *
 * Tags, "<name value>" (an unknown tag is shown as text):
 *   颜色rrggbb  colour (hex) of the text after it; autoSetMessage starts each line with one
 *   定位x       move to x pixels from the left edge
 *   图标n       icon n (MyForm.drawIcon)           表情n   face n of MyForm.face
 *   数量n       the number n, in yellow
 *   选择v / 选项v  a check box (v 1 = checked); kinds 17 / 20, payload Integer v
 *   输入文字t / 输入数字t  an input field showing t; kind 2, payload t
 *   确定label   a button; kind 3, payload label
 *   角色name,id a player; kind 7, payload Object[] { Integer id, name }
 *   属性label,id a player's attributes (request 176); kind 21, payload Integer id
 *   物品id数量n an item "[name]xn" (数量n optional); kind 0, payload Integer id (-24: the Item
 *               in GameUI.gameObject)
 *   交换id数量n an exchange slot, like 物品; an empty id shows nothing and is no link
 *   图片id      an item "[name]" in chat; kind 18, payload Integer id
 *   寻路name,map,x,y  a place to walk to; kind 4, payload int[] { map, x, y }
 *   添加物品    a link to the bag picker; kind 5
 *
 * A tap (ui.pointState 2) on a link painted with paint() selects it and runs
 * UiManage.eventMessage(this).
 */
public class ShowMessage {
	static final int TEXT_COLOR = 0xffffff;

	public int x;
	public int y;
	public int w;
	public int h;
	public int FONT_HEIGHT;
	Font font;
	public Vector messageVector = new Vector();
	public Vector picVector = new Vector();
	public int i_index;
	public int y_index;
	public int x_index;
	public int s_index;
	public int t_index;
	public int addH;
	/** Line count past which owners drop or scroll out old lines. */
	public int max = 100;
	/** Draw the cursor box. */
	public boolean showRec = true;
	/** Frame counter for timed boxes. */
	public int showTime;
	/** Touch source for paint(), or null. */
	public Ui ui;

	// link hit by a tap during paint
	private int hitLine;
	private int hitCol;

	public ShowMessage(int x, int y, int w, int h) {
		resize(x, y, w, h, GameFunction.m_Font);
	}

	public void resize(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	public void resize(int x, int y, int w, int h, Font font) {
		resize(x, y, w, h);
		this.font = font;
		FONT_HEIGHT = font.getHeight() + 2;
	}

	/** Replaces the text. */
	public void initMessage(String text) {
		clearVector();
		setMessage(text);
		pageInit();
		showTime = 0;
	}

	/** Appends text. */
	public void setMessage(String text) {
		addText(text, -1);
	}

	/** Appends text in color and restarts showTime. */
	public void autoSetMessage(String text, int color) {
		addText(text, color);
		showTime = 0;
	}

	public void clearVector() {
		messageVector.removeAllElements();
		picVector.removeAllElements();
		i_index = 0;
		y_index = 0;
		x_index = 0;
		s_index = 0;
		t_index = 0;
	}

	public void initIndex() {
		i_index = 0;
		y_index = 0;
		x_index = 0;
		s_index = 0;
		t_index = 0;
		addH = 0;
	}

	/** Back to the top; the cursor goes to the first link if it is on the first page. */
	public void pageInit() {
		initIndex();
		if (!picVector.isEmpty()) {
			int[] info = info(0);
			if (info[1] < pageLines()) {
				y_index = info[1];
				x_index = info[2];
			}
		}
	}

	/** Cursor one line down. */
	public void pageDown() {
		if (y_index < messageVector.size() - 1) {
			y_index++;
			firstLinkOfLine();
		}
		show();
	}

	/** Cursor one line up. */
	public void pageUp() {
		if (y_index > 0) {
			y_index--;
			firstLinkOfLine();
		}
		show();
	}

	/** Cursor to the next link after it. */
	public void pageRight() {
		for (int k = 0; k < picVector.size(); k++) {
			int[] info = info(k);
			if (info[1] > y_index || (info[1] == y_index && info[2] > x_index)) {
				select(k);
				return;
			}
		}
	}

	/** Cursor to the link before it. */
	public void pageLeft() {
		for (int k = picVector.size() - 1; k >= 0; k--) {
			int[] info = info(k);
			if (info[1] < y_index || (info[1] == y_index && info[2] < x_index)) {
				select(k);
				return;
			}
		}
	}

	/** Removes the first line (first) or the last one, with its links. */
	public void delMessage(boolean first) {
		int size = messageVector.size();
		if (size == 0) {
			return;
		}
		int line = first ? 0 : size - 1;
		messageVector.removeElementAt(line);
		int removed = 0;
		for (int k = picVector.size() - 1; k >= 0; k--) {
			int[] info = info(k);
			if (info[1] == line) {
				picVector.removeElementAt(k);
				removed++;
			} else if (first) {
				info[1]--;
			}
		}
		if (first) {
			s_index -= removed;
			y_index--;
			i_index--;
		}
		size--;
		if (y_index > size - 1) {
			y_index = size - 1;
		}
		if (y_index < 0) {
			y_index = 0;
		}
		if (i_index < 0) {
			i_index = 0;
		}
		if (s_index > picVector.size() - 1) {
			s_index = picVector.size() - 1;
		}
		if (s_index < 0) {
			s_index = 0;
		}
		t_index = s_index;
	}

	/** Sets GameUI.chatFriend to the first player on the cursor line, if any. */
	public void getFriend() {
		for (int k = 0; k < picVector.size(); k++) {
			Object[] pic = (Object[]) picVector.elementAt(k);
			int[] info = (int[]) pic[0];
			if (info[0] == 7 && info[1] == y_index) {
				Object[] user = (Object[]) pic[1];
				Friend friend = new Friend(((Integer) user[0]).intValue());
				friend.username = (String) user[1];
				GameUI.chatFriend = friend;
				return;
			}
		}
	}

	/** Line breaks go, for a one-line display. */
	public static String filtrateMessage(String s) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\n') {
				sb.append(' ');
			} else if (c != '\r') {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Draws the lines from i_index (shifted up by addH) that fit h; clip limits the drawing to
	 * the box.
	 */
	public void paint(Graphics g, boolean clip) {
		if (clip) {
			g.setClip(x, y, w, h);
		}
		Font old = g.getFont();
		g.setFont(font);
		int size = messageVector.size();
		// a short text fills the box from the top, unless old lines are scrolling out
		if (addH == 0 && size <= max && i_index > size - pageLines()) {
			i_index = size - pageLines() < 0 ? 0 : size - pageLines();
		}
		hitLine = -1;
		int ly = y - addH;
		for (int k = i_index; k < size; k++) {
			if (ly >= y + h || (addH == 0 && k > i_index && ly + FONT_HEIGHT > y + h)) {
				break;
			}
			drawLine(g, k, x, ly);
			ly += FONT_HEIGHT;
		}
		g.setFont(old);
		if (clip) {
			g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
		}
		if (hitLine >= 0) {
			for (int k = 0; k < picVector.size(); k++) {
				int[] info = info(k);
				if (info[1] == hitLine && info[2] == hitCol) {
					select(k);
					ui.pointState = 0;
					UiManage.eventMessage(this);
					break;
				}
			}
		}
	}

	/**
	 * Shows the first line centred on a shaded strip; after 30 frames it is dropped and the next
	 * one shows.
	 */
	public void faceAutoPaint(Graphics g) {
		if (messageVector.isEmpty()) {
			return;
		}
		Font old = g.getFont();
		g.setFont(font);
		int lw = drawLine(null, 0, 0, 0);
		int lx = x + (w - lw) / 2;
		GameFunction.Game_Render_SemiTransparent(g, lx - 2, y, lw + 4, FONT_HEIGHT);
		drawLine(g, 0, lx, y);
		g.setFont(old);
		if (++showTime > 30) {
			showTime = 0;
			delMessage(true);
		}
	}

	int pageLines() {
		int n = h / FONT_HEIGHT;
		return n < 1 ? 1 : n;
	}

	int[] info(int k) {
		return (int[]) ((Object[]) picVector.elementAt(k))[0];
	}

	void select(int k) {
		int[] info = info(k);
		s_index = k;
		t_index = k;
		y_index = info[1];
		x_index = info[2];
		show();
	}

	// scrolls so the cursor line is shown
	void show() {
		if (y_index < i_index) {
			i_index = y_index;
		} else if (y_index >= i_index + pageLines()) {
			i_index = y_index - pageLines() + 1;
		}
	}

	void firstLinkOfLine() {
		x_index = 0;
		for (int k = 0; k < picVector.size(); k++) {
			if (info(k)[1] == y_index) {
				s_index = k;
				t_index = k;
				return;
			}
		}
	}

	/** Breaks text into lines of at most w pixels and records its links. */
	void addText(String text, int color) {
		String head = color < 0 ? "" : "<颜色" + Integer.toHexString(color) + ">";
		StringBuffer line = new StringBuffer(head);
		int cx = 0;
		int col = 0;
		boolean empty = true;
		int n = text.length();
		for (int i = 0; i < n; i++) {
			char c = text.charAt(i);
			if (c == '\r') {
				continue;
			}
			if (c == '\n') {
				messageVector.addElement(line.toString());
				line = new StringBuffer(head);
				cx = 0;
				col = 0;
				empty = true;
				continue;
			}
			int e = c == '<' ? text.indexOf('>', i) : -1;
			String body = e > i ? text.substring(i + 1, e) : null;
			int tw = body == null ? -1 : tagWidth(body);
			if (tw >= 0) {
				int nx = body.startsWith("定位") ? toInt(body.substring(2)) : cx + tw;
				if (nx > w && !empty) {
					messageVector.addElement(line.toString());
					line = new StringBuffer(head);
					col = 0;
					nx = body.startsWith("定位") ? nx : tw;
				}
				if (body.startsWith("颜色")) {
					head = "<" + body + ">";
				}
				line.append('<').append(body).append('>');
				int kind = kind(body);
				if (kind >= 0) {
					picVector.addElement(new Object[] { new int[] { kind, messageVector.size(), col++ }, payload(body) });
				}
				cx = nx;
				empty = false;
				i = e;
				continue;
			}
			int nx = cx + font.charWidth(c);
			if (nx > w && !empty) {
				messageVector.addElement(line.toString());
				line = new StringBuffer(head);
				col = 0;
				nx = font.charWidth(c);
			}
			line.append(c);
			cx = nx;
			empty = false;
		}
		if (!empty) {
			messageVector.addElement(line.toString());
		}
	}

	/** Link kind of a tag, or -1. */
	static int kind(String b) {
		if (b.startsWith("输入文字") || b.startsWith("输入数字")) {
			return 2;
		}
		if (b.startsWith("确定")) {
			return 3;
		}
		if (b.startsWith("角色")) {
			return 7;
		}
		if (b.startsWith("属性") && b.indexOf(',') > 0) {
			return 21;
		}
		if (b.startsWith("物品")) {
			return 0;
		}
		if (b.startsWith("交换")) {
			return b.indexOf("数量") > 2 ? 0 : -1;
		}
		if (b.startsWith("图片")) {
			return 18;
		}
		if (b.startsWith("寻路")) {
			return 4;
		}
		if (b.equals("添加物品")) {
			return 5;
		}
		if (b.startsWith("选择")) {
			return 17;
		}
		if (b.startsWith("选项")) {
			return 20;
		}
		return -1;
	}

	static Object payload(String b) {
		switch (kind(b)) {
		case 2:
			return b.substring(4);
		case 3:
			return b.substring(2);
		case 7: {
			int c = b.lastIndexOf(',');
			return new Object[] { new Integer(toInt(b.substring(c + 1))), b.substring(2, c) };
		}
		case 21:
			return new Integer(toInt(b.substring(b.lastIndexOf(',') + 1)));
		case 0:
		case 18:
			return new Integer(itemId(b));
		case 4: {
			String[] p = split(b.substring(2));
			return new int[] { toInt(p[1]), toInt(p[2]), toInt(p[3]) };
		}
		case 17:
		case 20:
			return new Integer(toInt(b.substring(2)));
		}
		return null;
	}

	/** Text a tag shows, or null for tags drawn otherwise. */
	static String label(String b) {
		if (b.startsWith("数量")) {
			return b.substring(2);
		}
		switch (kind(b)) {
		case 2:
			return b.substring(4);
		case 3:
			return b.substring(2);
		case 7:
		case 21:
			return b.substring(2, b.lastIndexOf(','));
		case 0:
		case 18: {
			String s = "[" + itemName(itemId(b)) + "]";
			int q = b.indexOf("数量");
			return q > 0 ? s + "x" + b.substring(q + 2) : s;
		}
		case 4:
			return split(b.substring(2))[0];
		case 5:
			return b;
		}
		return b.startsWith("交换") ? "" : null;
	}

	/** Advance of a tag in this box's font, or -1 for something that is not a tag. */
	int tagWidth(String b) {
		if (b.startsWith("颜色") || b.startsWith("定位")) {
			return 0;
		}
		if (b.startsWith("图标") || b.startsWith("表情")) {
			return MyForm.iconW;
		}
		int k = kind(b);
		if (k == 17 || k == 20) {
			return font.getHeight() - 2;
		}
		if (b.startsWith("寻路") && split(b.substring(2)).length < 4 || b.startsWith("角色") && b.indexOf(',') < 0) {
			return -1;
		}
		String s = label(b);
		if (s == null) {
			return -1;
		}
		if (k == 2) {
			int min = font.charWidth('\u56fd') * 4;
			return (font.stringWidth(s) > min ? font.stringWidth(s) : min) + 4;
		}
		return font.stringWidth(s) + (k == 3 ? 4 : 0);
	}

	/**
	 * Draws line k with its left edge at lx and top at ly, or only measures it when g is null.
	 * Returns its width.
	 */
	int drawLine(Graphics g, int k, int lx, int ly) {
		String s = (String) messageVector.elementAt(k);
		int color = TEXT_COLOR;
		int ty = ly + (FONT_HEIGHT - font.getHeight()) / 2;
		int cx = 0;
		int col = 0;
		int runX = 0;
		StringBuffer run = new StringBuffer();
		int n = s.length();
		for (int i = 0; i <= n; i++) {
			char c = i < n ? s.charAt(i) : 0;
			int e = c == '<' ? s.indexOf('>', i) : -1;
			String b = e > i ? s.substring(i + 1, e) : null;
			int tw = b == null ? -1 : tagWidth(b);
			if (i == n || tw >= 0) {
				if (g != null && run.length() > 0) {
					g.setColor(color);
					g.drawString(run.toString(), lx + runX, ty, Graphics.TOP | Graphics.LEFT);
				}
				run.setLength(0);
			}
			if (i == n) {
				break;
			}
			if (tw < 0) {
				if (run.length() == 0) {
					runX = cx;
				}
				run.append(c);
				cx += font.charWidth(c);
				continue;
			}
			i = e;
			if (b.startsWith("颜色")) {
				try {
					color = Integer.parseInt(b.substring(2), 16);
				} catch (Exception ex) {
				}
				continue;
			}
			if (b.startsWith("定位")) {
				cx = toInt(b.substring(2));
				continue;
			}
			int kind = kind(b);
			if (g != null) {
				drawTag(g, b, kind, lx + cx, ly, ty, tw, color);
				if (kind >= 0) {
					boolean cursor = k == y_index && col == x_index;
					if (cursor && showRec) {
						g.setColor(0xffff00);
						g.drawRect(lx + cx - 1, ly, tw + 1, FONT_HEIGHT - 1);
					}
					if (ui != null && ui.pointState == 2
							&& GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, lx + cx, ly, tw, FONT_HEIGHT)) {
						hitLine = k;
						hitCol = col;
					}
				}
			}
			if (kind >= 0) {
				col++;
			}
			cx += tw;
		}
		return cx;
	}

	void drawTag(Graphics g, String b, int kind, int tx, int ly, int ty, int tw, int color) {
		if (b.startsWith("图标")) {
			MyForm.drawIcon(g, toInt(b.substring(2)), tx, ly + (FONT_HEIGHT - MyForm.iconH) / 2, null);
			return;
		}
		if (b.startsWith("表情")) {
			MyForm.drawIcon(g, toInt(b.substring(2)), tx, ly + (FONT_HEIGHT - MyForm.iconH) / 2, MyForm.face);
			return;
		}
		if (kind == 17 || kind == 20) {
			int bs = tw - 2;
			int by = ly + (FONT_HEIGHT - bs) / 2;
			g.setColor(color);
			g.drawRect(tx, by, bs - 1, bs - 1);
			if (toInt(b.substring(2)) == 1) {
				g.fillRect(tx + 3, by + 3, bs - 6, bs - 6);
			}
			return;
		}
		String s = label(b);
		int c = color;
		if (kind == 2) {
			g.setColor(0x808080);
			g.drawRect(tx, ly + 1, tw - 1, FONT_HEIGHT - 3);
			tx += 2;
		} else if (kind == 3) {
			g.setColor(0x808080);
			g.drawRect(tx, ly + 1, tw - 1, FONT_HEIGHT - 3);
			tx += 2;
			c = 0xffff00;
		} else if (kind == 7) {
			c = 0x00ffff;
		} else if (kind == 0 || kind == 18 || kind == 4 || kind == 5 || kind == 21) {
			c = 0x00ff00;
			g.setColor(c);
			g.drawLine(tx, ty + font.getHeight() - 1, tx + tw - 1, ty + font.getHeight() - 1);
		} else {
			c = 0xffff00;
		}
		g.setColor(c);
		g.drawString(s, tx, ty, Graphics.TOP | Graphics.LEFT);
	}

	static int itemId(String b) {
		int q = b.indexOf("数量");
		return toInt(q > 0 ? b.substring(2, q) : b.substring(2));
	}

	static String itemName(int id) {
		Item item;
		if (id == -24) {
			item = GameUI.gameObject instanceof Item ? (Item) GameUI.gameObject : null;
		} else {
			item = Item.getItem(id);
		}
		return item == null ? "?" : item.name;
	}

	static String[] split(String s) {
		Vector v = new Vector();
		int p = 0;
		int c;
		while ((c = s.indexOf(',', p)) >= 0) {
			v.addElement(s.substring(p, c));
			p = c + 1;
		}
		v.addElement(s.substring(p));
		String[] a = new String[v.size()];
		v.copyInto(a);
		return a;
	}

	static int toInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
