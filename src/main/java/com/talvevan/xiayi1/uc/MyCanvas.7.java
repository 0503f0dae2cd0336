package com.talvevan.xiayi1.uc;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MyCanvas extends Canvas implements Runnable {
    static int Game_Key;

    public static int SQ;

    static Vector teamMember = new Vector(4);

    static long menuTime = 0l;

    static boolean initGameErrorMessage;

    static boolean isTeam;

    static int keyType;

    static int keydh = 0;

    static int hotkeyIndex;

    static int pileRedCoolTime[] = { 6000, 6000 };

    static int pileBlueCoolTime[] = { 6000, 6000 };

    static boolean isshow = true;

    // Draws the in-game HUD (team panel, command buttons, hotkey bar, experience bar and
    // right-side quick keys) and handles touches on it.
    void drawUIHigh(Graphics g, Ui ui) {
        int showX = 0;
        // Split the height above the joystick circle, minus the txk image and a 10 px gap, into
        // four; the team panel starts one quarter down.
        int showY = ((GameFunction.RockerCircleY - GameFunction.RockerCircleR) - (GameUI.txkImage.getHeight() + 10)) / 4;
        if (isTeam) {
            int k = 0;
            for (int m = 0; m < teamMember.size(); m++) {
                UserInfo temp = (UserInfo)teamMember.elementAt(m);
                // row of this member in the team panel; the player's own entry gets row 0
                int row;
                // The player's own entry is never drawn or tappable here; other members are
                // numbered from 1 in list order.
                if (temp.userid == UserInfo.myself.userid) {
                    row = 0;
                } else {
                    k++;
                    row = k;
                    // The first slot starts 70 px down on screens 480 px or taller and 38 px below
                    // that; each slot is fontHeight + 40 tall. With fontHeight 20, the second
                    // teammate is at showY + 70 + 60.
                    int assistLeft = 64;
                    if (GameFunction.SH < 480) assistLeft = 32;
                    assistLeft += 6;
                    // A teammate reacts only on pointState 2. Clearing pointState consumes the
                    // touch, so no later hit test in this frame sees it.
                    if (!initGameErrorMessage && ui.type == 0 && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, showX, showY + (assistLeft + (k - 1) * (GameFunction.fontHeight + 40)), 118, GameFunction.fontHeight + 40) && ui.pointState == 2) {
                        ui.pointState = 0;
                        UserStep step = new UserStep();
                        step.id = temp.userid;
                        step.type = 0;
                        // If the teammate is not in UserManage.nearUser, the touch is still
                        // consumed and the current target is kept.
                        int nearIndex = UserManage.nearUser.indexOf(step);
                        if (nearIndex > -1) {
                            // Clear the old target's flag first, so at most one entry stays
                            // isSelected.
                            GameFunction.tempus = UserInfo.mysefus.targetUs;
                            if (GameFunction.tempus != null) GameFunction.tempus.isSelected = false;
                            UserInfo.mysefus.targetUs = (UserStep) UserManage.nearUser.elementAt(nearIndex);
                            UserInfo.mysefus.targetUs.isSelected = true;
                        }
                    }
                    g.drawImage(GameUI.txImage[temp.image % 4], showX, showY + (assistLeft + (k - 1) * (GameFunction.fontHeight + 40)), 0);
                    g.drawImage(GameUI.lvImage, showX + 54, showY + (assistLeft + (k - 1) * (GameFunction.fontHeight + 40)) + 16, 0);
                    GameFunction.drawNumImage(g, GameUI.lvNumImage, temp.level, showX + 54 + GameUI.lvImage.getWidth(), showY + (assistLeft + (k - 1) * (GameFunction.fontHeight + 40)) + 16, 10, 14, 1);
                    // Bars are 64 px wide and scale with hp/maxHp; hp 30 of 120 gives 16 px. A
                    // zero max skips the bar instead of dividing by zero.
                    if (temp.maxHp > 0) GameFunction.drawRectD(g, showX + 54, showY + (assistLeft + (k - 1) * (GameFunction.fontHeight + 40)), temp.hp * 64 / temp.maxHp, 64, 2, 0);
                    if (temp.maxNL > 0) GameFunction.drawRectD(g, showX + 54, showY + (assistLeft + (k - 1) * (GameFunction.fontHeight + 40)) + 6, temp.NL * 64 / temp.maxNL, 64, 2, 1);
                    Font fm = g.getFont();
                    if (temp.userid != UserInfo.myself.userid) g.setFont(GameFunction.small_Font);
                    GameFunction.drawString(g, temp.username, showX, showY + (assistLeft + (k - 1) * (GameFunction.fontHeight + 40)) + 32, 0, 16724991);
                    g.setFont(fm);
                }
                // The first entry in teamMember gets the leader badge, placed by its row.
                if (m == 0) g.drawImage(GameUI.leaderImage, showX + 1, showY + (84 + (row - 1) * (GameFunction.fontHeight + 40)), 0);
            }
        }
        // With keyType above 0, the bottom HUD moves up 160 px (100 px on short screens) to leave
        // room below it.
        if (keyType > 0) {
            keydh = 160;
            if (GameFunction.SH < 480) keydh = 100;
        } else keydh = 0;
        // Centres skillkW slots of 51 px each; SW 480 with 6 slots gives sx = 87.
        int sx = (GameFunction.SW - GameFunction.skillkW * 51) / 2;
        int sy = GameFunction.SH - 64 - keydh;
        drawChatCut(g, GameFunction.ChatCutMessage, keydh);
        drawSingleChat(g, GameFunction.ChatSingleMessage1, true);
        int comandHeight = GameFunction.SH - GameUI.leftcmd.getHeight() - keydh;
        g.drawImage(GameUI.leftcmd, 0, comandHeight, 0);
        g.drawImage(GameUI.liaotian, (GameUI.leftcmd.getWidth() - GameUI.liaotian.getWidth()) / 2, comandHeight + (GameUI.leftcmd.getHeight() - GameUI.liaotian.getHeight()) / 2, 0);
        // The hit box is twice the button height. pointState 1 only swaps in the pressed image;
        // pointState 2 restores it and opens menu state 163.
        if (ui.type == 0 && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, 0, comandHeight, GameUI.leftcmd.getWidth(), GameUI.leftcmd.getHeight() * 2)) if (ui.pointState == 1) {
            ui.pointState = 0;
            GameUI.leftcmd = GameUI.skillk[3];
        } else if (ui.pointState == 2) {
            ui.pointState = 0;
            GameUI.leftcmd = GameUI.skillk[4];
            UiManage.game_To_menuState(163, null);
        }
        // menuTime % 6 > 3 is true on 2 of every 6 ticks. While Imageyzd is set, the right button
        // and its task icon show only on those ticks, so they blink.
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
        // The gap between the hotkey bar and the right command button acts as KEY_NUM0.
        if (ui.type == 0 && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, sx + GameFunction.skillkW * 51, sy, GameFunction.SW - GameUI.rightcmd.getWidth() - sx - GameFunction.skillkW * 51, 64) && ui.pointState == 2) {
            ui.pointState = 0;
            Game_Key = Canvas.KEY_NUM0;
        }
        if (UserInfo.effect > 0) {
            // Centred for five 10 px squares; more effects run further right.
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
        // Only the visible range is drawn, but i stays the absolute slot index into the hotkey
        // tables.
        for (int i = skillRange[0]; i < skillRange[1]; i++) {
            addressBarX = sx + (i - skillRange[0]) * 51;
            addressBarY = sy;
            g.drawImage(GameUI.skillk[1], addressBarX, addressBarY, 0);
            if (GameUI.hotkeyPicID[GameUI.hotkeyType][i] >= 0) {
                int sj = GameUI.hotkeyPicID[GameUI.hotkeyType][i];
                MyForm.drawIcon(g, sj, addressBarX + (51 - 45) / 2, addressBarY + 3, null);
                switch (SQ) {
                    case 2:
                    case 3:
                        String jb = GameUI.hotkeyMessage[GameUI.hotkeyType][i];
                        if (jb != "") {
                            // Keeps the text after the first '>' (or the whole text if there is
                            // none), cut to 2 characters: "<x>Fire" shows "Fi".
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
                    // Press or hold (1 or 3) records the slot and shows its tooltip. Skills
                    // 179–182 set UserInfo.key to -1..-4 while held.
                    if (ui.pointState == 1 || ui.pointState == 3) {
                        hotkeyIndex = i;
                        String message = GameUI.hotkeyMessage[GameUI.hotkeyType][i];
                        if (message != "") {
                            message = message.substring(message.indexOf(">") + 1, message.length());
                            int mw = GameFunction.m_Font.stringWidth(message) + 20;
                            int mh = GameFunction.word_H;
                            int mx = addressBarX;
                            // Moves the tooltip left so it ends 4 px inside the right edge.
                            if (mx + mw > GameFunction.SW) mx = GameFunction.SW - mw - 4;
                            int my = addressBarY - mh;
                            UiPaint.drawSelectK(g, GameUI.skImage[(GameUI.colorType << 1) + 1], mx, my, mw, mh, 1, 1);
                            mx += 10;
                            GameFunction.drawString(g, message, mx, my + (mh - GameFunction.fontHeight) / 2, 0, 0xffffff);
                            switch(SkillID){case 179: UserInfo.key = -1; break; case 180: UserInfo.key = -2; break; case 181: UserInfo.key = -3; break; case 182: UserInfo.key = -4; break;}
                        }
                    } else if (ui.pointState == 2) {
                        // Release clears UserInfo.key. Skills 179–182 send no key; any other slot
                        // sends KEY_NUM1 + hotkeyIndex. KEY_NUM1..KEY_NUM9 are consecutive, so
                        // slots 0–8 map to keys 1–9.
                        UserInfo.key = 0;
                        ui.pointState = 0;
                        switch(SkillID){case 179: case 180: case 181: case 182: break; default: Game_Key = Canvas.KEY_NUM1 + hotkeyIndex; break;}
                    }
                }
                // Items 214 and 215 share the static pile arrays, so every slot holding one shows
                // the same cooldown.
                if (GameUI.hotkeyState[GameUI.hotkeyType][i] == 214) fillCoolh(g, sx, sy, i - skillRange[0], 51, 0x0a57ff, pileRedCoolTime, true); else if (GameUI.hotkeyState[GameUI.hotkeyType][i] == 215) fillCoolh(g, sx, sy, i - skillRange[0], 51, 0x0a57ff, pileBlueCoolTime, true); else
                //技能类型的冷却
                if (GameUI.hotkeyState[GameUI.hotkeyType][i] >= 1000 && GameUI.hotkeyState[GameUI.hotkeyType][i] < 1500) {
                    int tempskill = GameUI.hotkeyState[GameUI.hotkeyType][i] % 1000;
                    if ((GameSkill.skillTJ[tempskill] == 2 && !UserInfo.skContinue) || (GameSkill.skillTJ[tempskill] == 3 && !UserInfo.skSelf) || (GameSkill.skillTJ[tempskill] == 4 && !UserInfo.skTar) || (GameSkill.skillTJ[tempskill] == 5 && !UserInfo.skPoint) || (GameSkill.skillTJ[tempskill] == 6 && !UserInfo.skZou) || (GameSkill.skillTJ[tempskill] == 10 && !UserInfo.skContinue1) || (GameSkill.skillTJ[tempskill] == 7 && !UserInfo.skbang) || (GameSkill.skillTJ[tempskill] == 8 && !UserInfo.sk14) || (GameSkill.skillTJ[tempskill] == 9 && !UserInfo.sk34)) GameFunction.Game_Render_SemiTransparent(g, addressBarX + (51 - 45) / 2, sy, 45, 45);
                    Object obj[] = (Object[]) GameSkill.skillObejct[tempskill];
                    // This continue also skips the slot number drawn below for SQ 1.
                    if (obj[1] == null) continue;
                    int[] coolTime = (int[]) obj[1];
                    fillCoolh(g, sx, sy, i - skillRange[0], 51, 0x0a57ff, coolTime, true);
                    // Skills with skillTJ 0 also show the public cooldown in a second colour.
                    if (GameSkill.skillTJ[tempskill] == 0) fillCoolh(g, sx, sy, i - skillRange[0], 51, 0xac00fd, GameSkill.publicCool, false);
                }
            }
            // SQ 1 shows slot numbers; SQ 2 and 3 show the two-character labels.
            if (SQ == 1) GameFunction.drawMyNumber(g, i + 1, addressBarX + 15, sy + 40, 0xffffff);
        }
        g.drawImage(GameUI.skillk[11], sx - 12, sy + 64 - 7, 0);
        g.drawImage(GameUI.skillk[12], sx + GameFunction.skillkW * 51, sy + 64 - 12, 0);
        if (UserInfo.myself.maxexp > 0) {
            int ebs = GameFunction.skillkW * 51 - 1;
            // Above 200000 exp, both values are divided by 2000 first so exp * ebs stays within
            // int. exp 10,000,000, maxexp 20,000,000, ebs 305 gives 5000 * 305 / 10000 = 152. This
            // needs maxexp of at least 2000 whenever exp reaches 200000.
            int ebl = UserInfo.myself.exp < 200000 ? UserInfo.myself.exp * ebs / UserInfo.myself.maxexp : UserInfo.myself.exp / 2000 * ebs / (UserInfo.myself.maxexp / 2000);
            // The clip trims the last 14 px tile to the bar length. It is reset to the full screen
            // afterwards.
            g.setClip(sx, sy + 64 - 14, ebl, 14);
            for (int i = 0; i < ebl; i += 14) g.drawImage(GameUI.skillk[10], sx + i, sy + 64 - 5, 0);
            g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
        }
        // x is the vertical start and y the horizontal one. Four cells are centred vertically,
        // then moved up one cell.
        int x = (GameFunction.SH - GameUI.kuaijie.getHeight() * 4) / 2 - GameUI.kuaijie.getHeight();
        int y = GameFunction.SW - GameUI.kuaijie.getWidth();
        if (isshow) {
            int tempx, tempy;
            // One step past the table length adds the target button. Entries 0–7 form two columns
            // of four, filled right to left, with the second column lowered 25 px. Entry 8 sits
            // under the first column, and any higher entries draw nothing.
            for (int j = 0; j < GameUI.hotkeyrightstate.length + 1; j++) {
                tempx = y - (j / 4) * GameUI.kuaijie.getWidth();
                tempy = x + (j % 4) * GameUI.kuaijie.getHeight();
                if (j < 8) {
                    if (j >= 4) tempy += 25;
                } else {
                    tempy = x + GameUI.kuaijie.getHeight() * 4;
                    tempx = y;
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
                            // Release passes the slot's state and full message to
                            // UiManage.game_To_hotKeyState.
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
                            // This continue also skips the black frame for this cell.
                            if (obj[1] == null) continue;
                            fillCoolh1(g, tempx, tempy, 0x0a57ff, (int[]) obj[1], true);
                            if (GameSkill.skillTJ[tempskill] == 0) fillCoolh1(g, tempx, tempy, 0xac00fd, GameSkill.publicCool, false);
                        }
                        // Four 5 px bars frame the 45 px icon.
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
                    // The label follows the target's type (2, 0 or 1); with no target or another
                    // type, the default label stays.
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
                        // The target button sends key -5 through the same Game_Key path as the
                        // other buttons.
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
        // A fixed 64 × 64 box toggles the right-hand panel. Only the quick-key cells are hidden;
        // this toggle stays drawn.
        if (ui.type == 0 && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, GameFunction.SW - GameUI.kuaijie.getWidth() * 2 + 18, 21, 64, 64) && ui.pointState == 2) {
            ui.pointState = 0;
            isshow = !isshow;
        }
        // Drawn last so it sits above the rest of the HUD.
        drawHead1(g, ui);
    }
}
