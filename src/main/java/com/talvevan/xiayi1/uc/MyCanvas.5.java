package com.talvevan.xiayi1.uc;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MyCanvas extends Canvas implements Runnable {
   static boolean isTeam = false;
   static Image letterImage = null;
   static boolean liaotian = false;
   public static int public_mul = 1;
   static long menuTime = 0L;

   void drawHead2(Graphics g, Ui ui) {
      if (UserInfo.myself.mysefus.type == 3) {
         g.drawImage(GameUI.txImage[UserInfo.myself.image % 4], 20, 5, 0);
         this.drawTX2(g, UserInfo.myself, 0, 0);
         int x = 46 * public_mul + GameFunction.SW / 5;
         GameFunction.DrawImage(g, letterImage, x, 4, 0, 0, 11 * public_mul, 7 * public_mul, 0);
         // The left half of the letter sheet is always drawn. The right half is drawn every frame
         // when there is no mail, but only blinks while newMailCount > 0. menuTime % 6 > 3 holds
         // for residues 4 and 5, so it shows for 2 of every 6 ticks.
         if (UserInfo.myself.newMailCount > 0 && menuTime % 6L > 3L || UserInfo.myself.newMailCount == 0) {
            GameFunction.DrawImage(g, letterImage, x, 4, 11 * public_mul, 0, 11 * public_mul, 7 * public_mul, 0);
         }

         GameFunction.drawMyNumber(g, UserInfo.myself.newMailCount, x + 11 * public_mul, 4, 16777215);
         // Private chat takes priority over team chat, and team chat over history chat. The tap
         // handler below checks them in the same order, so a tap opens the chat whose icon is
         // blinking.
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
         // Level digits are 10 px wide for levels 0–9 and 20 px for 10 and up. (26 - w) / 2 + 5
         // centres them in the portrait: level 7 gives x 13, level 25 gives x 8. Levels of 100 or
         // more still use the 20 px width.
         w = UserInfo.myself.level / 10 > 0 ? 2 * w : w;
         GameFunction.drawNumImage(g, GameUI.lvNumImage, UserInfo.myself.level, (26 - w) / 2 + 5, y - 20, 5 * public_mul, 7 * public_mul, 1);
         this.drawBuff(g, 33 * public_mul, 18 * public_mul, UserInfo.myself.status);
         if (ui.type == 0) {
            // Mail is tested first, then the chat area, then the portrait, so overlapping regions
            // resolve in that order. Setting pointState to 0 consumes the tap so later hit tests
            // in the same frame ignore it.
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

                  // Cleared on any tap in the chat area, even when no chat flag is set.
                  liaotian = false;
               }
            } else if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, 0, 4, 46 * public_mul, 19 * public_mul) && ui.pointState == 2) {
               ui.pointState = 0;
               UiManage.game_To_menuState(1, null);
            }
         }
      }

      // Shows the selected target to the right of the player's own block. Types 3 and 0 get a
      // portrait; other types get a name box.
      if (UserInfo.myself.mysefus.targetUs != null && UserInfo.myself.mysefus.targetUs.isSelected) {
         String tmp = UserInfo.myself.mysefus.targetUs.name;
         int x = 46 * public_mul + GameFunction.SW / 5 + 15 * public_mul + 2;
         int y = GameUI.txkImage.getHeight() + 4;
         if (UserInfo.myself.mysefus.targetUs.type != 3 && UserInfo.myself.mysefus.targetUs.type != 0) {
            int color;
            if (UserInfo.myself.mysefus.targetUs.type == 1) {
               // Type 1 names drop everything from the first "(" on. A name without "(" is kept
               // whole.
               int temp = tmp.indexOf("(");
               tmp = temp > -1 ? tmp.substring(0, temp) : tmp;
               color = 16711680;
            } else {
               color = '\uff00';
            }

            int i = GameFunction.m_Font.stringWidth(tmp);
            x = 46 * public_mul + GameFunction.SW / 5 + 15 * public_mul + 2;
            // colorType << 1 picks the even entry, index colorType * 2.
            UiPaint.drawSelectK(g, GameUI.skImage[GameUI.colorType << 1], x, 4, i + 20, GameFunction.word_H, 0, 1);
            // Vertically centres the font inside the word_H-high box that starts at y 4.
            GameFunction.drawString(g, tmp, x + 10, (GameFunction.word_H - GameFunction.fontHeight) / 2 + 4, 0, color);
            if (ui.type == 0 && UserInfo.myself.mysefus.targetUs.type == 2 && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, x, 4, 46 * public_mul, 19 * public_mul) && ui.pointState == 2) {
               ui.pointState = 0;
               UiManage.game_To_menuState(24, null);
            }
         } else {
            // Type 3 means the target is the player, so no lookup by id is needed.
            UserInfo member = UserInfo.myself.mysefus.targetUs.type == 3 ? UserInfo.myself : UserInfo.getUserInfomation(UserInfo.myself.mysefus.targetUs.id);
            g.drawImage(GameUI.txImage[member.image % 4], x + 20, 5, 0);
            this.drawTX2(g, member, x, 0);
            int w = 10;
            w = member.level / 10 > 0 ? 2 * w : w;
            GameFunction.drawNumImage(g, GameUI.lvNumImage, member.level, x + 5 + (26 - w) / 2, y - 20, 5 * public_mul, 7 * public_mul, 1);
            // The small font is only for the username. The caller's font is restored so later
            // drawing is unaffected.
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

   void drawHead(Graphics g, Ui ui) {
      // Same layout as drawHead2, but the portrait sits at x 2 instead of 20, and the level is
      // drawn with the lvImage label instead of centred.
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
         String tmp = UserInfo.myself.mysefus.targetUs.name;
         int x = 46 * public_mul + GameFunction.SW / 5 + 15 * public_mul;
         int y = GameUI.txkImage.getHeight() + 4;
         if (UserInfo.myself.mysefus.targetUs.type != 3 && UserInfo.myself.mysefus.targetUs.type != 0) {
            int color;
            if (UserInfo.myself.mysefus.targetUs.type == 1) {
               int temp = tmp.indexOf("(");
               tmp = temp > -1 ? tmp.substring(0, temp) : tmp;
               color = 16711680;
            } else {
               color = '\uff00';
            }

            int i = GameFunction.m_Font.stringWidth(tmp);
            int Y = 4;
            x = 46 * public_mul + GameFunction.SW / 5 + 15 * public_mul;
            UiPaint.drawSelectK(g, GameUI.skImage[GameUI.colorType << 1], x, Y, i + 20, GameFunction.word_H, 0, 1);
            GameFunction.drawString(g, tmp, x + 10, (GameFunction.word_H - GameFunction.fontHeight) / 2 + Y, 0, color);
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

   void drawTaskGuild(Graphics g, Ui ui) {
      // Nothing is drawn while isTeam is set.
      if (!isTeam) {
         Font tf = g.getFont();
         g.setFont(GameFunction.small_Font);
         Vector info = new Vector();

         int h;
         // Completed tasks fill the list first, up to three lines, each with the "(完成)" suffix.
         for(h = 0; h < Task.myTask.size(); ++h) {
            Task t = (Task)Task.myTask.elementAt(h);
            byte s = t.status;
            String tname = t.taskName;
            if (s == 2) {
               tname = tname + "(完成)";
               if (info.size() >= 3) {
                  break;
               }

               info.addElement(new Object[]{tname, t});
            }
         }

         // Remaining slots go to in-progress tasks. Each objective whose count has not reached
         // countMax takes its own line, so one task can fill several lines. The labelled break
         // stops both loops once three lines exist.
         if (info.size() < 3) {
            label77:
            for(h = 0; h < Task.myTask.size(); ++h) {
               Task t = (Task)Task.myTask.elementAt(h);
               byte s = t.status;
               String tname = t.taskName;
               if (s == 1 && t.memo != null) {
                  tname = "";

                  for(int i = 0; i < t.memo.length; ++i) {
                     if (t.count[i] != t.countMax[i]) {
                        tname = tname + t.memo[i] + t.count[i] + "/" + t.countMax[i];
                        if (info.size() >= 3) {
                           break label77;
                        }

                        info.addElement(new Object[]{tname, t});
                     }
                  }
               }
            }
         }

         // Row height is a quarter of the gap between the header bottom (header height + 10) and
         // the top of the rocker circle. Example: header 40, RockerCircleY 250, radius 50 gives
         // (200 - 50) / 4 = 37. The first row starts one row below the header.
         h = (GameFunction.RockerCircleY - GameFunction.RockerCircleR - (GameUI.txkImage.getHeight() + 10)) / 4;
         int lineY = GameUI.txkImage.getHeight() + 10 + h;

         for(int li = 0; li < info.size(); ++li) {
            int y = lineY + li * h;
            Object[] d = (Object[])((Object[])info.elementAt(li));
            String tname = (String)d[0];
            Task t = (Task)d[1];
            int w = GameFunction.small_Font.stringWidth(tname);
            g.setColor(0);
            // The text is drawn in black one pixel down-right first, then in colour on top, which
            // gives a drop shadow.
            g.drawString(tname, 5 + 1, y + 1 + (h - GameFunction.small_Font.getHeight()) / 2, 0);
            g.setColor(8900351);
            g.drawString(tname, 5, y + (h - GameFunction.small_Font.getHeight()) / 2, 0);
            // The hit box is exactly the text width by one row high, so short lines have small
            // targets.
            if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, 5, y, w, h) && ui.pointState == 2) {
               ui.pointState = 0;
               UiManage.game_To_menuState(23, t);
            }
         }

         // Restores the caller's font after drawing with the small font.
         g.setFont(tf);
      }
   }

}
