package com.talvevan.xiayi1.uc;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MyCanvas extends Canvas implements Runnable {
	static Image letterImage;//信的图片
	static boolean liaotian = false;//聊天
	static public int public_mul = 1;//图片放大倍数
	public static UserStep frameUs;
	static ShowMessage showErrorMessage;
	static Vector messageVector = new Vector();
	public static GameMap secenMap;//地图类
	static int m_GameStates = 0;//游戏阶段
	static int m_GameFlag = 1;
	static long menuTime = 0;
	/**
	 * Type -1 gets only a back button and type 1 gets confirm plus back. Both are placed at the
	 * box width less 10 and two character widths. The message is added only if the vector holds no
	 * equal element, but it is returned either way so callers can still set fields on it.
	 */
	static synchronized Message messageVectorADD(int x, int y, String text, int type) {
		if (type == -1) {
			text += ("\r\n<定位" + (showErrorMessage.w - 10 - GameFunction.fontWidth * 2) + "><确定返回>");
		} else if (type == 1) {
			text += ("\r\n<确定确定><定位" + (showErrorMessage.w - 10 - GameFunction.fontWidth * 2) + "><确定返回>");
		}
		Message message = new Message(x, y, text, type);
		if (messageVector.indexOf(message) == -1)messageVector.addElement(message);
		return message;
	}
	static void messageVectorADD(int x, int y, String text, int type, int itemid) {
		// The itemid is set on the returned message even when an equal one was already queued and
		// this one was not added.
		messageVectorADD(x, y, text, type).itemid = itemid;
	}
	static synchronized void messageVectorADD(int x, int y, String text, int type, int itemid, String title) {
		Message message = messageVectorADD(x, y, text, type);
		message.itemid = itemid;
		message.title = title;
	}
	/**
	 * The type is overwritten with kind after construction, so no button text is appended here.
	 */
	static synchronized void attionVectorADD(int x, int y, String text, int type, byte kind) {
		Message message = new Message(x, y, text, type);
		message.type = kind;
		if (messageVector.indexOf(message) == -1)messageVector.addElement(message);
	}
	static boolean pause = false;
	/**
	 * The game pauses only when m_GameStates is 4 and m_GameFlag is 2. Otherwise hiding the canvas
	 * changes nothing.
	 */
	public void hideNotify() {
		if (m_GameStates == 4) {
			if (m_GameFlag == 2) {
				pause = true;
			}
		}
	}
	void initDate() {


		secenMap = new GameMap();
		secenMap.readCollide();
		UserInfo.myself = new UserInfo(-1,2);
		frameUs = new UserStep();
		UserManage.initUserStep(frameUs,-1,-2,0x6f);//111
		UserInfo.mysefus.step = 6;
		UiManage.initExChange();
	}
	void drawTX1(Graphics g, UserInfo i, int x, int y) {
		GameFunction.DrawImage(g, GameUI.txkImage, x, y, 0, 0, 163, 50, 0);
		// Integer division truncates. For example, hp 50 and maxHp 200 give 50 * 79 / 200 = 19
		// pixels of the 79-pixel bar.
		int kuanx = i.hp * 79 / i.maxHp;
		GameFunction.DrawImage(g, GameUI.txkxue, x + 72, y + 9, 0, 0, kuanx, 9, 0);
		kuanx = i.NL * 79 / i.maxNL;
		GameFunction.DrawImage(g, GameUI.txklan, x + 72, y + 22, 0, 0, kuanx, 9, 0);
		GameFunction.drawMyNumber(g, i.hp, x + 74, y + 7, 0x00ffffff);
		GameFunction.drawMyNumber(g, i.NL, x + 74, y + 20, 0x00ffffff);
	}
	void drawTX2(Graphics g, UserInfo i, int x, int y) {
		GameFunction.DrawImage(g, GameUI.txkImage, x, y, 0, 0, 163, 50, 0);
		int kuanx = i.hp * 79 / i.maxHp;
		GameFunction.DrawImage(g, GameUI.txkxue, x + 72, y + 9, 0, 0, kuanx, 9, 0);
		kuanx = i.NL * 79 / i.maxNL;
		GameFunction.DrawImage(g, GameUI.txklan, x + 72, y + 22, 0, 0, kuanx, 9, 0);

		GameFunction.drawMyNumber(g, i.hp, x + 74, y + 7, 0x00ffffff);
		GameFunction.drawMyNumber(g, i.NL, x + 74, y + 20, 0x00ffffff);

	}
	void drawTX(Graphics g, UserInfo i, int x, int y) {
		int width = GameFunction.SW / 5;
		int x1 = x + public_mul * 34;
		int x2 = x1 + width;
		GameFunction.DrawImage(g, GameUI.txkImage, x, y, 0, 0, public_mul * 34, public_mul * 19, 0);
		GameFunction.DrawImage(g, GameUI.txkImage, x2, y, public_mul * 34, 0, public_mul * 12, public_mul * 15, 0);
		g.setColor(0);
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
		if (i.hp > 0) {

			GameFunction.DrawImage(g, GameUI.txkImage, x + 29 * public_mul, y + 1 * public_mul, 36 * public_mul, 15 * public_mul, 5 * public_mul, 4 * public_mul, 0);
		}
		if (i.hp == i.maxHp) {
			GameFunction.DrawImage(g, GameUI.txkImage, x2, y + 1 * public_mul, 36 * public_mul, 15 * public_mul, 5 * public_mul, 4 * public_mul, 2);
		}
		if (i.NL > 0) {

			GameFunction.DrawImage(g, GameUI.txkImage, x + 29 * public_mul, y + 7 * public_mul, 41 * public_mul, 15 * public_mul, 5 * public_mul, 4 * public_mul, 0);
		}
		if (i.NL == i.maxNL) {
			GameFunction.DrawImage(g, GameUI.txkImage, x2, y + 7 * public_mul, 41 * public_mul, 15 * public_mul, 5 * public_mul, 4 * public_mul, 2);
		}

		int kuanx = i.hp * width / i.maxHp;
		GameFunction.drawRectD(g, x1, y + 2 * public_mul, kuanx, x2 - x1, public_mul * 2, 0);
		kuanx = i.NL * width / i.maxNL;
		GameFunction.drawRectD(g, x1, y + 8 * public_mul, kuanx, x2 - x1, public_mul * 2, 1);
		GameFunction.drawMyNumber(g, i.hp, x1, y + 1 * public_mul, 0x00ffffff);
		GameFunction.drawMyNumber(g, i.NL, x1, y + 8 * public_mul, 0x00ffffff);

	}

	void drawTX1(Graphics g, UserStep i, int x, int y) {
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
		if (i.hp > 0) {
			GameFunction.DrawImage(g, GameUI.txkImage, x + 29, y + 1, 36, 15, 5, 4, 0);
		}
		if (i.hp == i.maxhp) {
			GameFunction.DrawImage(g, GameUI.txkImage, x2, y + 1, 36, 15, 5, 4, 2);
		}
		// For a UserStep the NL cap and the full-width blue bar are always drawn, since no NL
		// value is read.
		GameFunction.DrawImage(g, GameUI.txkImage, x2, y + 7, 41, 15, 5, 4, 2);
		int kuanx;
		// A maxhp of 0 is drawn as a full bar instead of dividing by zero.
		if (i.maxhp == 0) {
			kuanx = width;
		} else {
			kuanx = i.hp * width / i.maxhp;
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
	void drawBuff(Graphics g, int x, int y, int buff) {
		// Icons per row: wz = SW / 5 / (8 * public_mul). With SW 240 and public_mul 1, that gives
		// 6 per row. Buff bits start at bit 3. For example, buff 0x28 gives t = 5, which draws
		// strip icons 0 and 2.
		int wz = GameFunction.SW / 5 / (public_mul * 8);
		int i = 0;
		int j = 0;
		int t = buff >> 3;
		while (t != 0) {
			if (t % 2 != 0) {
				GameFunction.DrawImage(g, GameUI.bufficonImage, x + i % wz * 8 * public_mul, y + i / wz * 8 * public_mul, public_mul * (j  * 8), 0, public_mul * 8, public_mul *8);
				i++;
			}
			t = t >> 1;
			j++;
			// A negative buff keeps its sign bits under >>, so t never reaches 0. This cap of 21
			// icons is then what ends the loop.
			if (i > 20)break;
		}
	}
	void drawHead1(Graphics g, Ui ui) {
		if (UserInfo.mysefus.type == 3) {

			g.drawImage(GameUI.txImage[UserInfo.myself.image % 4], 20, 5, 0);
			drawTX1(g, UserInfo.myself, 0, 0);
			GameFunction.DrawImage(g, letterImage, 163, 4, 0, 0, public_mul * 11, public_mul * 7, 0);
			// menuTime % 6 > 3 holds on 2 of every 6 ticks, so the envelope blinks while there is
			// new mail. With no mail, the second frame is drawn steadily.
			if (UserInfo.newMailCount > 0 && menuTime % 6 > 3) {
				GameFunction.DrawImage(g, letterImage, 163, 4, public_mul * 11, 0, public_mul * 11, public_mul * 7, 0);
			} else if (UserInfo.newMailCount == 0) {

				GameFunction.DrawImage(g, letterImage, 163, 4, public_mul * 11, 0, public_mul * 11, public_mul * 7, 0);
			}
			GameFunction.drawMyNumber(g, UserInfo.newMailCount, 163 + public_mul * 11, 4, 0x00ffffff);
			// Chat priority is private, then team, then history. The tap handling below must keep
			// the same order so the icon shown is the chat that opens.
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
			// Any level of 10 or more counts as two digits. The x offset is 13 for one digit and 8
			// for two.
			int wei = (UserInfo.myself.level / 10 > 0     ) ? 2 : 1;
			GameFunction.drawNumImage(g, GameUI.lvNumImage, UserInfo.myself.level, 5 +(26-10*wei)/2, height - 20, public_mul * 5, public_mul * 7, 1);
			drawBuff(g, 84, height - 9, UserInfo.myself.status);
			if (ui.type == 0) {

				// pointState 2 is reset to 0 when handled, so one tap fires once. In this else-if
				// chain, only the first region that matches is checked for a tap.
				if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, 163, 4, public_mul * 11, public_mul * 7)) {
					if (ui.pointState == 2) {
						ui.pointState = 0;
						UiManage.game_To_menuState(9, null);
					}
				} else if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, 163, 12, 45, 45)) {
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
			// The target panel starts right of the letter icon. With public_mul 1 this is x = 186.
			int x = public_mul * 11 + 163;
			x += 12;
			int y = GameUI.txkImage.getHeight() + 4;
			if (UserInfo.mysefus.targetUs.type == 3 || UserInfo.mysefus.targetUs.type == 0) {
				// A type 3 target shows the player's own info. Type 0 targets are looked up by id.
				UserInfo i = UserInfo.mysefus.targetUs.type == 3 ? UserInfo.myself : UserInfo.getUserInfomation(UserInfo.mysefus.targetUs.id);
				g.drawImage(GameUI.txImage[i.image % 4], x + 20, 5, 0);
				drawTX1(g, i, x, 0);
				int wei = (i.level / 10 > 0     ) ? 2 : 1;
				GameFunction.drawNumImage(g, GameUI.lvNumImage, i.level, x + 5 +(26-10*wei)/2, y - 20, public_mul * 5, public_mul * 7, 1);
				// The current font is saved and restored so the small font does not leak into
				// later drawing.
				Font font = g.getFont();
				g.setFont(GameFunction.small_Font);
				GameFunction.drawString(g, i.username, x, y, 0, 0xffff00);
				g.setFont(font);
				drawBuff(g, x + 84, y - 9, i.status);
				if (ui.type == 0 && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, x, 4, public_mul * 46, public_mul * 19)) {
					if (ui.pointState == 2) {
						ui.pointState = 0;

						Friend friend = new Friend(UserInfo.mysefus.targetUs.id);
						friend.username = i.username;
						UiManage.game_To_menuState(38, friend);
					}
				}
			} else {
				int color;
				if (UserInfo.mysefus.targetUs.type == 1) {
					// For type 1 targets, the name is cut before the first "(".
					name = name.indexOf("(") > -1 ? name.substring(0, name.indexOf("(")) : name;
					color = 0xff0000;
				} else {
					color = 0x00ff00;
				}
				int kuan = GameFunction.m_Font.stringWidth(name) ;
				UiPaint.drawSelectK(g, GameUI.skImage[GameUI.colorType << 1], x, 4, kuan + 20, GameFunction.word_H, 0, 1);
				GameFunction.drawString(g, name, x + 10, 4 + (GameFunction.word_H - GameFunction.fontHeight) / 2, 0, color);
				// Only type 2 targets open menu 24 on tap.
				if (ui.type == 0&&UserInfo.mysefus.targetUs.type == 2 && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, x, 4, public_mul * 46, public_mul * 19)) {
					if (ui.pointState == 2) {
						ui.pointState = 0;
						UiManage.game_To_menuState(24, null);
					}
				}
			}

		}

	}

}
