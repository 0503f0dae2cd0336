package com.talvevan.xiayi1.uc;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MyCanvas extends Canvas implements Runnable {
    public static GameMap secenMap;
    public static int pic_mul = 1;
    public static int public_mul = 1;
    static boolean isTeam;
    public static int SQ;
    static long menuTime = 0L;
    static int keyType;
    static int Game_Key;
    static int hotkeyIndex;
    static boolean initGameErrorMessage;
    static int[] pileRedCoolTime = {6000, 6000};
    static int[] pileBlueCoolTime = {6000, 6000};
    static boolean[] setSystem = {true, true, true, true, false, true, true, true, true, true, true};
    static Vector teamMember = new Vector(4);
    static int keydh = 0;


    void drawUI(Graphics g, Ui ui) {
        int offset = 0;

        //绘制顶部经验进度条
        g.setColor(0);
        g.drawRect(0, 0, GameFunction.SW, 3);
        g.setColor(8618883);
        g.fillRect(1, 1, GameFunction.SW - 2, 2);
        if (UserInfo.maxexp>0) {
            // Multiplying first keeps the bar exact, but (SW-1)*exp overflows int once exp is
            // large. For example, 239*10,000,000 exceeds 2,147,483,647, so from 200000 up both
            // values are divided by 2000 first.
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
        // Nine divider ticks split the bar into tenths. For example, SW=240 puts them at x=24, 48,
        // ... 216.
        for (int i = 1; i < 10; i++) {
            int x = GameFunction.SW * i / 10;
            g.drawLine(x, 1, x, 3);
        }
        boolean isTeam;
        // Only SQ 2 honours the isTeam flag and shifts rows by a quarter of the space above the
        // rocker. Every other SQ always draws the team.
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
                    // With public_mul 1 and SH at least 480, row 1 sits at py=38. Each further row
                    // adds fontHeight+20.
                    py += (row - 1) * (GameFunction.fontHeight + 20 * public_mul) + offset;
                    if (!initGameErrorMessage && ui.type == 0 && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, 0, py, 59 * public_mul, GameFunction.fontHeight + 20 * public_mul)) {
                        // Acting only on state 2 and then zeroing it keeps one touch from being
                        // handled twice.
                        if (ui.pointState == 2) {
                            ui.pointState = 0;
                            UserStep ut = new UserStep();
                            ut.id = us.userid;
                            ut.type = 0;
                            int ko = UserManage.nearUser.indexOf(ut);
                            if (ko > -1) {
                                // The old target is deselected first, so only the new one keeps
                                // isSelected.
                                GameFunction.tempus = UserInfo.myself.mysefus.targetUs;
                                if (GameFunction.tempus != null) GameFunction.tempus.isSelected = false;
                                UserInfo.myself.mysefus.targetUs = (UserStep) UserManage.nearUser.elementAt(ko);
                                UserInfo.myself.mysefus.targetUs.isSelected = true;
                            }
                        }
                    }
                    int dx2 = 0 + 27 * public_mul;
                    // The modulo keeps the portrait index within the first four images for
                    // non-negative values.
                    g.drawImage(GameUI.txImage[us.image % 4], 0, py, 0);
                    g.drawImage(GameUI.lvImage, dx2, py + 8 * public_mul, 0);
                    //绘制等级
                    GameFunction.drawNumImage(g, GameUI.lvNumImage, us.level, dx2 + GameUI.lvImage.getWidth(), py + 8 * public_mul, 5 * public_mul, 7 * public_mul, 1);
                    // The max guards avoid dividing by zero. Bars scale to a full width of
                    // 32*public_mul.
                    if (us.maxHp > 0) {
                        GameFunction.drawRectD(g, dx2, py, us.hp * 32 * public_mul / us.maxHp, 32 * public_mul, 2, 0);
                    }
                    if (us.maxNL > 0) {
                        GameFunction.drawRectD(g, dx2, py + 3 * public_mul, us.NL * 32 * public_mul / us.maxNL, 32 * public_mul, 2, 1);
                    }
                    // The font is saved and restored so the small name font does not leak into
                    // later drawing.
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
        // This lifts the bar above the on-screen keys: 160 px, or 100 on screens shorter than 480.
        if (keyType > 0) {
            keydh = 160;
            if (GameFunction.SH < 480) {
                keydh = 100;
            }
        } else {
            keydh = 0;
        }
        // This centres count slots plus 15*pic_mul. For example, SW=240, count 9 and pic_mul 1
        // give (240-198-15)/2=13.
        int menux = (GameFunction.SW - count * tw - 15 * pic_mul) / 2;
        int menuy = GameFunction.SH - th - keydh;
        drawChatCut(g, GameFunction.ChatCutMessage, keydh);
        drawSingleChat(g, GameFunction.ChatSingleMessage1, true);
        // The small map and map name with coordinates are shown only for SQ 1 with no target
        // selected. setSystem[3] switches the map off.
        if (secenMap != null && UserInfo.myself.mysefus.targetUs == null && SQ == 1) {
            if (setSystem[3]) {
                secenMap.drawSmallMap(g);
            }
            GameFunction.drawString(g, (new StringBuilder()).append(secenMap.mapName).append("(").append(UserInfo.myself.mysefus.aimJ).append(",").append(UserInfo.myself.mysefus.aimI).append(")").toString(), GameFunction.SW, 12, Graphics.RIGHT | Graphics.TOP, 0xffffff);
        }
        g.drawImage(GameUI.skillk[0], menux - GameUI.skillk[0].getWidth(), menuy, 0);
        g.drawImage(GameUI.skillk[2], menux + count * tw, menuy, 0);
        // When Imageyzd is set, the button and task icon appear only when menuTime%6 is 4 or 5,
        // which makes them blink.
        if (GameUI.Imageyzd == null || menuTime % 6 > 3) {
            g.drawImage(GameUI.skillk[3], GameFunction.SW - GameUI.skillk[3].getWidth(), menuy - 2, 0);
        }
        if (GameUI.Imageyzd != null && menuTime % 6 > 3) {
            g.drawImage(Npc.taskState[0], GameFunction.SW - Npc.taskState[0].getWidth(), menuy - 2 - 20, 0);
        }
        if (ui.type == 0) {
            // Tapping between the slots and the right button gives Game_Key 48. The right button
            // itself gives -7, with a hit area reaching 10 px higher.
            if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, menux + count * tw, menuy, GameFunction.SW - GameUI.skillk[3].getWidth() - menux - count * tw, th)) {
                if (ui.pointState == 2) {
                    ui.pointState = 0;
                    Game_Key = 48;
                }
            } else if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, GameFunction.SW - GameUI.skillk[3].getWidth(), menuy - 10, GameUI.skillk[3].getWidth(), th + 10)) {
                if (ui.pointState == 2) {
                    ui.pointState = 0;
                    Game_Key = -7;
                }
            }
        }

        if (UserInfo.effect > 0) {
            // Boxes are 10 px apart and start from a point that centres five of them.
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
        int ind = 0;
        // Only indices qh[0] up to qh[1] are drawn, and slot positions are taken relative to
        // qh[0].
        int[] qh = GameFunction.menuStartEndIndex(hotkeyIndex, 9, count);
        ind = qh[1];
        //绘制快捷栏的图标
        for (int i = qh[0]; i < ind; i++) {
            //绘制快捷键
            g.drawImage(GameUI.skillk[1], menux + (i - qh[0]) * tw, menuy, 0);
            int picId = GameUI.hotkeyPicID[GameUI.hotkeyType][i];
            if (picId >= 0) {
                MyForm.drawIcon(g, picId, menux + (i - qh[0]) * tw + ((tw - 15 * pic_mul) / 2), menuy + (th - 15 * pic_mul) / 2, null);
                if (SQ == 2 || SQ == 3) {
                    String m1 = GameUI.hotkeyMessage[GameUI.hotkeyType][i];
                    if (m1 != "") {
                        // The label is the text after '>', cut to two characters. Without a '>',
                        // indexOf gives -1 and the whole string is kept.
                        int ii3 = m1.indexOf(">");
                        int ii4 = m1.length();
                        m1 = m1.substring(ii3 + 1, ii4);
                        if (m1.length() > 2) {
                            m1 = m1.substring(0, 2);
                        }
                        int m1W = GameFunction.small_Font.stringWidth(m1);
                        int m1X = menux + (i - qh[0]) * tw + (GameUI.skillk[1].getWidth() - m1W) / 2;
                        int m1Y = menuy + GameUI.skillk[1].getHeight() - GameFunction.small_Font.getHeight();
                        Font f = g.getFont();
                        g.setFont(GameFunction.small_Font);
                        g.setColor(0);
                        // A black copy offset by 1 px gives the white label a shadow.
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
                        // While held, this selects the slot, shows its text and sets the direction
                        // key for states 179-182.
                        if (ui.pointState == 1 || ui.pointState == 3) {
                            hotkeyIndex = i;
                            String m = GameUI.hotkeyMessage[GameUI.hotkeyType][i];
                            if (m != "") {
                                int id = (GameUI.colorType << 1) + 1;
                                String mswin = m.substring(m.indexOf(">") + 1, m.length());
                                int winW = GameFunction.m_Font.stringWidth(mswin) + 20;
                                lx = menux + (i - qh[0]) * tw;
                                int winH = GameFunction.word_H;
                                // A tooltip that would pass the right edge is shifted left,
                                // leaving 4 px.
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
                            // On release the direction key is cleared. Only other states fire a
                            // key: 49 plus the index, so index 0 gives the numeric '1' key code.
                            UserInfo.key = 0;
                            ui.pointState = 0;
                            switch (GameUI.hotkeyState[GameUI.hotkeyType][i]) {
                                case 179: break;
                                case 180: break;
                                case 181: break;
                                case 182: break;
                                default:
                                    Game_Key = hotkeyIndex + 49;

                            }
                        }

                    }
                }
                //当大于等于1000且小于1500时，为技能快捷键
                if (GameUI.hotkeyState[GameUI.hotkeyType][i] >= 1000 && GameUI.hotkeyState[GameUI.hotkeyType][i] < 1500) {
                    // States 1000-1499 are skills, with the skill id as the remainder. For
                    // example, 1023 gives skill 23.
                    int n = GameUI.hotkeyState[GameUI.hotkeyType][i] % 1000;
                    int[] skillCool = null;
                    // The icon is dimmed while the flag this skill's condition type needs is off.
                    if (GameSkill.skillTJ[n] == 2 && !UserInfo.skContinue || GameSkill.skillTJ[n] == 3 && !UserInfo.skSelf ||
                            GameSkill.skillTJ[n] == 4 && !UserInfo.skTar || GameSkill.skillTJ[n] == 5 && !UserInfo.skPoint ||
                            GameSkill.skillTJ[n] == 6 && !UserInfo.skZou || GameSkill.skillTJ[n] == 10 && !UserInfo.skContinue1 ||
                            (GameSkill.skillTJ[n] == 7 && !UserInfo.skbang) || (GameSkill.skillTJ[n] == 8 && !UserInfo.sk14) || (GameSkill.skillTJ[n] == 9 && !UserInfo.sk34)) {
                        GameFunction.Game_Render_SemiTransparent(g, (menux + (i - qh[0]) * tw) + ((tw - 15 * pic_mul) / 2), menuy + ((th - 15 * pic_mul) / 2), 15 * pic_mul, 15 * pic_mul);
                    }
                    Object[] skill = (Object[]) (GameSkill.skillObejct[n]);
                    if (skill[1] == null) {
                        // This also skips the slot number drawn at the end of the loop body for
                        // this slot.
                        continue;
                    }
                    skillCool = (int[]) skill[1];

                    fillCool(g, menux, menuy, i - qh[0], tw, 0x0a57ff, skillCool, true);
                    // Type 0 skills also show the shared public cooldown over their own, without a
                    // time.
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
        // This is the same cooldown sector as fillCool, but with a smaller clip and a larger fixed
        // offset.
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

            // [0] is the remaining time and [1] the total, both in ms. For example, 3000/6000
            // gives 180 degrees, swept from 12 o'clock (90). [0]*360 must stay within int, so [0]
            // must be under about 5,965,232.
            int ching = skillCool[0] * 360 / skillCool[1];
            // Nothing is drawn at 0 or a full 360. Timers holding equal values, such as the
            // 6000/6000 piles, draw nothing.
            if (ching > 0 && ching < 360) {
                gc.setColor(color);
                // With SQ 2 the clip grows by 2 and the arc shifts 5 up and left.
                gc.setClip(mx + i * tw + 2, my + 4, 17 * pic_mul + (SQ == 2?2:0), 17 * pic_mul + (SQ == 2?2:0));
                gc.fillArc(mx + i * tw + 2 + (8 - 12) -(SQ == 2?5:0), my + 4 + (8 - 12) - (SQ == 2?5:0), 24 * pic_mul, 24 * pic_mul, 90, ching);
                // The clip is reset to the full screen, not to the caller's previous clip.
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
                // The fixed 42x42 clip at +10 limits the sector to a single icon at mx, my.
                gc.setClip(mx + 10, my + 10, 42, 42);
                gc.fillArc(mx, my + 3, 24 * pic_mul, 24 * pic_mul, 90, ching);
                gc.setClip(0, 0, GameFunction.SW, GameFunction.SH);
                if (isShowTime)
                    GameFunction.drawMyNumber(gc, skillCool[0] / 1000, mx + 4 * pic_mul, my + 12 * pic_mul, 0xff0000);
            }
        }
    }

}
