package com.talvevan.xiayi1.uc;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Game screen canvas. Its state is static and shared, and a touch is consumed by setting
 * ui.pointState to 0, so only the first hit test to see it in a frame acts on it.
 */
public class MyCanvas extends Canvas implements Runnable {
    //键盘输入
    static int Game_Key;
    public static int SQ;
    static int hotkeyIndex;    //快捷菜单
    static boolean initGameErrorMessage;  //初始化错误信息
    //队伍
    static boolean isTeam;
    static int keyType;
    static Vector teamMember = new Vector(4);
    static long menuTime = 0L;
    static int keydh = 0;
    /**
     * Two-element cooldown arrays handed to fillCoolh/fillCool1 for hotkey states 214 and 215.
     */
    static int[] pileRedCoolTime = {6000, 6000};
    static int[] pileBlueCoolTime = {6000, 6000};
    static boolean isshow = true;

    ///////////////////////////////////////游戏界面绘制//////////////////////////////////////////
    void drawUIMedium(Graphics graphics, Ui ui)
    {
        // Vertical shift for the team list, a quarter of the space above the rocker circle left
        // after the head frame plus 10 px. With RockerCircleY 400, radius 80 and a 50 px frame
        // this is (400 - 80 - 60) / 4 = 65.
        int headOffset = (GameFunction.RockerCircleY - GameFunction.RockerCircleR - (GameUI.txkImage.getHeight() + 10)) / 4;
        if (isTeam)
        {
            int chaY = 0;
            // chaY counts only the other members, so the player's own entry takes up no row.
            for (int j = 0; j < teamMember.size(); j++)
            {
                UserInfo userInfo = (UserInfo) teamMember.elementAt(j);

                // row of this member in the team list; the player itself gets no row
                int row;
                if (userInfo.userid == UserInfo.myself.userid)
                {
                    row = 0;
                } else
                {
                    chaY += 1;
                    row = chaY;
                    // Top of this member's row. With fontHeight 20, the second other member sits
                    // at 1 * 60 + 70 = 130. Screens under 480 px tall use a base of 38 instead of
                    // 70.
                    int heady = (chaY - 1) * (GameFunction.fontHeight + 40) + 64 + 6;
                    if(GameFunction.SH<480)
                        heady = (chaY - 1) * (GameFunction.fontHeight + 40) + 32 + 6;
                    heady += headOffset;
                    // Releasing a tap (state 2) on a member row targets that member in nearUser.
                    // Vector.indexOf matches through UserStep.equals, using the id and type 0 set
                    // here.
                    if (!initGameErrorMessage
                            && ui.type == 0 && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1,
                            0, heady, 73 + 45, GameFunction.fontHeight + 40))
                    {
                        if (ui.pointState == 2)
                        {
                            ui.pointState = 0;
                            UserStep temp = new UserStep();
                            temp.id = userInfo.userid;
                            temp.type = (byte) 0;
                            int listmax = UserManage.nearUser.indexOf(temp);
                            if (listmax > -1)
                            {
                                int listx = listmax;
                                // Clears the old target's highlight before marking the new one, so
                                // only one entry shows as selected.
                                GameFunction.tempus = UserInfo.mysefus.targetUs;
                                if (GameFunction.tempus != null)
                                    GameFunction.tempus.isSelected = false;
                                UserInfo.mysefus.targetUs = (UserStep) UserManage.nearUser.elementAt(listx);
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
                    // The maxHp check avoids dividing by zero. The bar is scaled to 64 px, so hp
                    // 30 of 120 fills 16 px.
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

                // The first entry in teamMember gets the leader mark, placed by that entry's row.
                if (j == 0) graphics.drawImage(GameUI.leaderImage, 1, (row - 1) * (GameFunction.fontHeight + 40) + 84 + headOffset, 0);
            }
        }

        // When keyType is positive, keydh reserves space at the bottom: 160 px, or 100 on screens
        // under 480 tall. The buttons, chat and skill bar all move up by it.
        if (keyType > 0)
        {
            keydh = 160;
            if(GameFunction.SH<480)
                keydh = 100;
        } else
            keydh = 0;

        int skillKW = GameFunction.skillkW;
        int WH = 45;

        // Centres a bar of skillKW slots, each 30 px wide. With SW 480 and 8 slots: (480 - 240) /
        // 2 = 120.
        int skillKWidth = (GameFunction.SW - skillKW * 30) / 2;
        int skillKHeight = GameFunction.SH - WH - keydh;

        //聊天。
        drawChatCut(graphics, GameFunction.ChatCutMessage, keydh);
        drawSingleChat(graphics, GameFunction.ChatSingleMessage1, true);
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
                // A press swaps in the pressed image. A release swaps it back and opens menu state
                // 163.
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

        // With Imageyzd set, the right button is drawn only on counts 4 and 5 of every 6 of
        // menuTime, with the task icon over it. Otherwise it is drawn every frame.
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
        // The strip between the skill bar and the right button, 45 px high, posts '0' on release.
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

        // Effect boxes are 10 px each and centred as a row of five. With SW 480 they start at 215,
        // and more than five run further right.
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
        for (int i = startendx[0]; i < startendx[1]; i++)
        {
            int tx = skillKWidth + (i - startendx[0]) * 30;
            int ty = skillKHeight;
            graphics.drawImage(GameUI.skillk[1], tx, ty, 0);
            int picid = GameUI.hotkeyPicID[GameUI.hotkeyType][i];
            if (picid >= 0)
            {
                MyForm.drawIcon(graphics, picid, tx + 3, ty + 3, null);
                if (MyCanvas.SQ == 2 || MyCanvas.SQ == 3)
                {
                    String next = GameUI.hotkeyMessage[GameUI.hotkeyType][i];
                    // Shows at most two characters of the text after the first '>'. With no '>',
                    // indexOf gives -1 and the whole string is used.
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
                        // Black first, 1 px down-right, then white on top, which gives a drop
                        // shadow.
                        graphics.drawString(name2, x2 + 1, y2 + 1, 0);
                        graphics.setColor(0xffffff);
                        graphics.drawString(name2, x2, y2, 0);
                        graphics.setFont(font);
                    }
                }

                if (GameUI.gameUi.type == 0
                        && GameFunction.Contain(ui.pointX, ui.pointY, 1, 1,
                        tx, ty, 30 + 0, 45 + 10))
                {
                    int type = GameUI.hotkeyState[GameUI.hotkeyType][i];
                    // Press or state 3 selects the slot and shows its tooltip. Types 179 to 182
                    // also set UserInfo.key to -1 to -4 while held.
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
                            // A tooltip that would run off the right edge is moved left to end 4
                            // px short of it. It is drawn above the slot.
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
                        // A release clears UserInfo.key. For all but types 179 to 182 it posts '1'
                        // + hotkeyIndex, so index 2 posts '3'.
                        UserInfo.key = 0;
                        ui.pointState = 0;
                        if (type != 179 && type != 180 && type != 181 && type != 182)
                            Game_Key = '1' + hotkeyIndex;
                    }
                }
                if (GameUI.hotkeyState[GameUI.hotkeyType][i] == 214)
                {
                    fillCoolh(graphics, skillKWidth, skillKHeight, i - startendx[0], 30, 0x0A57FF, pileRedCoolTime, true);
                } else if (GameUI.hotkeyState[GameUI.hotkeyType][i] == 215)
                {
                    fillCoolh(graphics, skillKWidth, skillKHeight, i - startendx[0], 30, 0x0A57FF, pileBlueCoolTime, true);
                } else if (GameUI.hotkeyState[GameUI.hotkeyType][i] >= 1000 && GameUI.hotkeyState[GameUI.hotkeyType][i] < 1500)
                {
                    int jishuID = GameUI.hotkeyState[GameUI.hotkeyType][i] % 1000;
                    // The slot is greyed when the condition flag for the skill's skillTJ value is
                    // not set.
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
                    Object[] objs = (Object[]) GameSkill.skillObejct[jishuID];
                    if (objs[1] != null)
                    {
                        int[] cool = (int[]) objs[1];
                        fillCoolh(graphics, skillKWidth, skillKHeight, i - startendx[0], 30, 0x0A57FF, cool, true);
                        // Skills with skillTJ 0 also show the public cooldown in a second colour,
                        // drawn after their own cooldown.
                        if (GameSkill.skillTJ[jishuID] == 0)
                            fillCoolh(graphics, skillKWidth, skillKHeight, i - startendx[0], 30, 0xAC00FD, GameSkill.publicCool, false);
                    }
                }


            }
        }
        graphics.drawImage(GameUI.skillk[11], skillKWidth - 12, skillKHeight + 45 - 6, 0);
        graphics.drawImage(GameUI.skillk[12], skillKW * 30 + skillKWidth, skillKHeight + 45 - 10, 0);
        if (UserInfo.myself.maxexp > 0)
        {
            ////////////////////////////////////////////////进度条////////////////////////////////
            int exp;
            // Above the threshold, both values are divided by 2000 before multiplying so the
            // product stays in int range. 239 * 10,000,000 would not fit.
            if (UserInfo.exp < 200000)
                exp = (skillKW * 30 - 1) * UserInfo.myself.exp / UserInfo.myself.maxexp;
            else
                exp = (skillKW * 30 - 1) * (UserInfo.myself.exp / 2000) / (UserInfo.myself.maxexp / 2000);
            // The clip trims the 14 px tiles to the exp width and is reset to the full screen
            // afterwards.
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

        // Indices 0 to 7 are hotkey cells and index 8 is the target button. The column is skipped
        // entirely while isshow is false.
        if(isshow)
        for (int i = 0; i < GameUI.hotkeyrightstate.length + 1; i++)
        {
            int gx, gy;
            // i / 4 picks the column, moving left, and i % 4 picks the row. The second column is
            // shifted down 56 px.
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
                // The target button sits in the first column, below its four cells.
                gx = startX;
                gy = startY + 4 * GameUI.kuaijie.getHeight();
            }

            // Offsets that centre a 30 px icon in a cell.
            int ffx = (GameUI.kuaijie.getWidth() - 30) / 2;
            int ffy = (GameUI.kuaijie.getHeight() - 30) / 2;

            if (i >= 0 && i <= 7)
            {
                int picid = GameUI.hotkeyrightPicID[i];
                // Cells with a negative picid are neither drawn nor hit-tested.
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
                            // On release, the raw message is passed on. The part after '>' is cut
                            // only in the press branch.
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

                    // The label follows targetUs.type 2, 0 or 1. Any other type, or no target,
                    // keeps the first label.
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
                            // A release on the target button posts -5 to Game_Key.
                            Game_Key = -5;
                        }
                    }
                }
            }
        }

        // The toggle is drawn and hit-tested even while the column is hidden, so the column can
        // always be shown again.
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

        // Drawn last so it sits above everything drawn in this method.
        drawHead2(graphics, ui);

    }

}
