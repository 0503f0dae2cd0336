package com.talvevan.xiayi1.uc;

import android.view.SurfaceHolder;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class MyCanvas extends Canvas implements Runnable {
    public static String resPath = "";
    public static int pic_mul = 1;
    public static int map_mul = 1;
    public static int action_mul = 1;
    public static int public_mul = 1;
    public static int SQ;
    public static int iconwh = 15;
    public static int m_Key;
    static int Game_Key;
    static int error_Key;
    static boolean directLogin = false;
    static boolean getPhone = true;
    static boolean isDownjoyes = false;
    static boolean is9game = false;
    static boolean isClosed = false;
    static int m_GameStates = 0;
    static int m_GameFlag = 1;
    public static String closeurl = "";
    static boolean waitStart = false;
    public static boolean gameRun = true;
    static long weatherTime = 0L;
    public static Ui error_ui = new Ui();
    static boolean pause = false;
    static boolean flashMap = true;
    public static GameMap secenMap;
    static int keydh = 0;
    static ShowMessage showErrorMessage;
    static ShowMessage showChatMessage;
    static ShowMessage attionSystemMessage;
    public static int FONT_HEIGHT;
    static int[] shunfaCoolTime = {2000, 2000};
    static int[] pileRedCoolTime = {6000, 6000};
    static int[] pileBlueCoolTime = {6000, 6000};
    static Image logoImage;
    static boolean initScreen = true;
    static Image wtImage;
    static Snow snow = null;
    static boolean hasfull = true;
    public static boolean guildkeypressed = false;
    static int walkX = 0;
    static int walkY = 0;
    static float SmallRockerCircleX;
    static float SmallRockerCircleY;
    static Image[] qqImage;
    static Image[] hwImage;
    static int phoneType;
    Thread t;

    /**
     * Picks the resource tier. Anything up to 240x320, plus 240x400 and 240x432, is 1. A height of
     * 600 or more is always 3, so 720x1280 gives 3. Sizes not listed fall back to 2.
     */
    void setSQ(int w, int h) { // width height
        if ((w <= 240 && h <= 320) || (w == 240 && h == 400) || (w == 240 && h == 432)) {
            SQ = 1;
        } else if ((w == 480 && h == 320) || (w == 320 && h == 480) || (w == 520 && h == 576) || (w == 440 && h == 486)) {
            SQ = 2;
        } else if ((w == 480 && h == 640) || (w == 480 && h == 800) || (w == 480 && h == 768) || (w == 480 && h == 854) || (w == 640 && h == 960) || (w == 600 && h == 800) || (w == 576 && h == 1024) || (w == 768 && h == 1024) || h >= 600) {
            SQ = 3;
        } else {
            SQ = 2;
        }
    }

    void initScreen() {
        try {
            int w = Tribe.myCanvas.getWidth();
            int h = Tribe.myCanvas.getHeight();
            if (Tribe.ORIENTATION != 0) {
                int temp = h;
                h = w;
                w = temp;
            }
            // setSQ takes the height first here. With ORIENTATION 0, a canvas 320 wide and 480
            // high is passed as (480, 320), and either order gives tier 2.
            setSQ(h, w);
            // The scale factors are set before the version file is read, so iconwh is right even
            // if that read fails.
            if (SQ == 1) {
                resPath = "resl/";
            } else if (SQ == 2) {
                resPath = "resm/";
                pic_mul = 2;
                public_mul = 2;
            } else if (SQ == 3) {
                resPath = "resh/";
                pic_mul = 3;
                map_mul = 2;
                action_mul = 2;
                public_mul = 2;
            }
            iconwh = pic_mul * Configure.ICON;
            DataInputStream myDataInput = new DataInputStream(Tribe.getInstance().getResources().openRawResource(R.raw.vn));
            byte[] buffer = new byte[128];
            ByteArrayOutputStream bOut = new ByteArrayOutputStream();
            int len;
            while ((len = myDataInput.read(buffer, 0, 128)) != -1) {
                bOut.write(buffer, 0, len);
            }
            myDataInput.close();
            // The file must hold only decimal digits. A trailing newline makes parseInt throw
            // NumberFormatException, which the IOException handler below does not catch.
            String vnstr = new String(bOut.toByteArray());
            int vn = Integer.parseInt(vnstr, 10);
            // These two flags come from the raw value, before getUCVnn remaps it. The login flags
            // and Tribe.Vn use the remapped value. For example, 4481 gives 448, so isDownjoyes is
            // set and login mode is 1.
            isDownjoyes = vn / 10 == 448 || vn / 10 == 304;
            is9game = vn / 10 == 300;
            vn = Tribe.getUCVnn(vn);
            Tribe.Vn = (vn / 10) + "";
            // The last digit is the login mode. Modes 1 and 3 log in directly. Mode 2 also logs in
            // directly but skips getPhone.
            directLogin = vn % 10 == 1 || vn % 10 == 3;
            if (vn % 10 == 2) {
                directLogin = true;
                getPhone = false;
            }
            bOut.close();

            if (SQ == 3 || SQ == 2) {
                GameUI.kuaijie = GameFunction.getPngData("/kuaijie.h");
                if (SQ == 3) {
                    GameUI.liaotian = GameFunction.getPngData("/liaotian.h");
                    GameUI.xitong = GameFunction.getPngData("/xitong.h");
                }
            }
        } catch (IOException e) {
        }
        // The lines below read GameFunction.SW and SH, so this call stays ahead of them.
        GameFunction.initFunction();

        GameMap.CDB_W = GameFunction.SW;
        GameMap.CDB_H = GameFunction.SH;
        try {
            wtImage = Image.createImage("/wt.png");
        } catch (Exception e) {
        }
        if (SQ == 1) {
            logoImage = GameFunction.getPngData("/logos.h");
        } else if (SQ == 2 || SQ == 3) {
            logoImage = GameFunction.getPngData("/logob.h");
        }
        if (Tribe.isqq) {
            qqImage = new Image[2];
            for (int i = 0; i < qqImage.length; i++) {
                qqImage[i] = GameFunction.getPngData("/qq" + i + ".h");
            }
        }
        if (Tribe.isHW) {
            hwImage = new Image[2];
            for (int i = 0; i < hwImage.length; i++) {
                hwImage[i] = Image.createImage("/hwlogo" + (i + 1) + ".png");
            }
        }
        snow = new Snow(GameFunction.SW, GameFunction.SH);

        initDate();
        // The box is 3/4 of the screen, centred and shifted 5 px right. At 240x320 that gives
        // x=35, y=40, w=180, h=240.
        showErrorMessage = new ShowMessage((GameFunction.SW - GameFunction.SW * 3 / 4) / 2 + 5, (GameFunction.SH - GameFunction.SH * 3 / 4) / 2, GameFunction.SW * 3 / 4, GameFunction.SH * 3 / 4);
        // 左上的对白聊天信息
        showChatMessage = new ShowMessage(0, 35, GameFunction.SW, 20);
        attionSystemMessage = new ShowMessage(10, GameFunction.word_H + 9 + 7, GameFunction.SW - 10 - 13, GameFunction.SH - 18 - GameFunction.word_H * 2 + 2 - 14);
        // drawSingleChat starts scrolling old lines out once the message count goes above this.
        attionSystemMessage.max = 128;
        // Widths other than 176 and 240 keep phoneType at 0.
        if (GameFunction.SW == 176) {
            phoneType = 5;
        } else if (GameFunction.SW == 240) {
            phoneType = 14;
        }
        closeurl = "http://update.example:7000/qudao/0/xyelse.jar";
        // With phoneType 14 and version 448, this gives "26.14.448".
        Tribe.Vn = "26." + phoneType + "." + Tribe.Vn;
        if (phoneType == 4 || phoneType == 15) {
            hasfull = false;
        }
    }

    /**
     * Returns the angle from point 1 to point 2, in the range -pi to pi. Screen y grows downward,
     * so a positive angle points down. If the points coincide, 0/0 gives NaN, and getkey then
     * returns 0.
     */
    public double getRad(float px1, float py1, float px2, float py2) {
        float y = py2 - py1;
        float x = px2 - px1;
        float rad = (float) Math.acos(x / (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2)));
        if (py2 < py1) rad = -rad;
        return rad;
    }

    /**
     * 得到摇动点点x,y坐标 px,py 摇杆坐标 R摇杆半径 AngleRadians角度
     */
    public void getXY(float px, float py, float R, double AngleRadians) {
        // Puts the knob on the rim at radius R. Because sin is positive below the centre, this
        // matches the sign used by getRad.
        SmallRockerCircleX = px + (float) (R * Math.cos(AngleRadians));
        SmallRockerCircleY = py + (float) (R * Math.sin(AngleRadians));
    }

    /**
     * Maps an angle to a direction key: -1 up, -4 right, -2 down, -3 left. The cut-offs are 0.8
     * and 2.2 rad, so the sectors are not equal. Exactly 0.8 is right and exactly 2.2 is down.
     * Anything else, such as NaN, gives 0.
     */
    int getkey(double rad) {
        int key = 0;
        if (rad >= -2.2 && rad <= -0.8) {// 上
            key = -1;
        } else if ((rad > -0.8 && rad <= 0) || (rad >= 0 && rad <= 0.8)) {// 右
            key = -4;
        } else if (rad > 0.8 && rad <= 2.2) {// 下
            key = -2;
        } else if ((rad > 2.2 && rad <= 3.2) || (rad >= -3.2 && rad < -2.2)) {// 左
            key = -3;
        }
        return key;
    }

    void drawGuidanceKey(Graphics g, Ui ui) {
        g.drawImage(GameUI.yuan[1], GameFunction.RockerCircleX, GameFunction.RockerCircleY, 3);
        g.drawImage(GameUI.yuan[0], (int) (SmallRockerCircleX), (int) (SmallRockerCircleY), 3);
        int x = ui.pointX;
        int y = ui.pointY;
        int subx = Math.abs(x - GameFunction.RockerCircleX);
        int suby = Math.abs(y - GameFunction.RockerCircleY);
        double dx = Math.pow(subx, 2);
        float DaoDian0 = (float) Math.sqrt((dx + Math.pow(suby, 2)));
        int xx2 = 0;
        int w2 = GameFunction.SW;
        int h2 = pic_mul * 22;
        int xx3 = GameFunction.SW;
        int yy3 = GameFunction.SH;
        int w3 = 0;
        // The second loop runs after the first. So any set slot from 4 to 7 widens the right
        // hotkey column from 62 to 124 px.
        for (int i = 0; i < 4; i++) {
            if (GameUI.hotkeyrightstate[i] != -1) {
                w3 = 62;
                xx3 = GameFunction.SW - w3;
                break;
            }
        }
        for (int i = 4; i < 8; i++) {
            if (GameUI.hotkeyrightstate[i] != -1) {
                w3 = 124;
                xx3 = GameFunction.SW - w3;
                break;
            }
        }
        // touches on the corner, the bottom bar or the right hotkeys go to the game UI unless the rocker is held
        if ((GameFunction.Contain(x, y, 1, 1, xx2, 0, 50, 50) ||
                GameFunction.Contain(x, y, 1, 1, xx2, GameFunction.SH - h2, w2, h2) ||
                GameFunction.Contain(x, y, 1, 1, xx3, 0, w3, yy3)
        ) && !guildkeypressed) {
            // The touch is handed over to the game UI and cleared from ui, so it is handled only
            // once and the rocker is released.
            if (ui.pointState == 1 || ui.pointState == 3 || ui.pointState == 2) {
                GameUI.gameUi.pointState = ui.pointState;
                GameUI.gameUi.pointX = ui.pointX;
                GameUI.gameUi.pointY = ui.pointY;
                GameUI.gameUi.lastX = ui.lastX;
                GameUI.gameUi.lastY = ui.lastY;
                ui.pointState = 0;
                guildkeypressed = false;
                walkX = 0;
                walkY = 0;
            }
        } else if (ui.pointState == 1) {
            // Only a touch inside the rocker circle starts steering. Touches outside it go to the
            // game UI, and the knob recentres.
            if (DaoDian0 <= GameFunction.RockerCircleR) {
                double rad = getRad(GameFunction.RockerCircleX, GameFunction.RockerCircleY, x, y);
                SmallRockerCircleX = x;
                SmallRockerCircleY = y;
                int key = getkey(rad);
                // Type 0 steers the player; any other type writes Game_Key.
                if (GameUI.gameUi.type == 0) {
                    UserInfo.myself.key = key;
                } else {
                    Game_Key = key;
                }
                guildkeypressed = true;
                walkX = x;
                walkY = y;
            } else {
                SmallRockerCircleX = GameFunction.RockerCircleX;
                SmallRockerCircleY = GameFunction.RockerCircleY;
                UserInfo.myself.key = 0;
                GameUI.gameUi.pointState = ui.pointState;
                GameUI.gameUi.pointX = ui.pointX;
                GameUI.gameUi.pointY = ui.pointY;
                GameUI.gameUi.lastX = ui.lastX;
                GameUI.gameUi.lastY = ui.lastY;
            }
            ui.pointState = 0;
        } else if (ui.pointState == 3) {
            if (guildkeypressed) {
                // The drag limit is SW - R - 20. With SW=480 and R=60 that is 400 px. Past it,
                // nothing is updated, so the last key stays in force.
                if (DaoDian0 <= GameFunction.RockerCircleR + GameFunction.SW - GameFunction.RockerCircleR * 2 - 20) {
                    double rad = getRad(GameFunction.RockerCircleX, GameFunction.RockerCircleY, x, y);
                    // Within R+30 the knob follows the finger. Beyond that it is pinned to the
                    // rim.
                    if (DaoDian0 <= GameFunction.RockerCircleR + 30) {
                        SmallRockerCircleX = x;
                        SmallRockerCircleY = y;
                    } else // 半圆
                    {
                        getXY(GameFunction.RockerCircleX, GameFunction.RockerCircleY, GameFunction.RockerCircleR, rad);
                    }
                    int key = getkey(rad);
                    if (GameUI.gameUi.type == 0) {
                        UserInfo.myself.key = key;
                    } else {
                        Game_Key = key;
                    }
                    guildkeypressed = true;
                    walkX = x;
                    walkY = y;
                }
            } else {
                SmallRockerCircleX = GameFunction.RockerCircleX;
                SmallRockerCircleY = GameFunction.RockerCircleY;
                UserInfo.myself.key = 0;
                GameUI.gameUi.pointState = ui.pointState;
                GameUI.gameUi.pointX = ui.pointX;
                GameUI.gameUi.pointY = ui.pointY;
                GameUI.gameUi.lastX = ui.lastX;
                GameUI.gameUi.lastY = ui.lastY;
            }
            ui.pointState = 0;
        } else if (ui.pointState == 2) {
            // Only a rocker drag is ended here. Any other touch of this state is passed on to the
            // game UI.
            if (guildkeypressed) {
                SmallRockerCircleX = GameFunction.RockerCircleX;
                SmallRockerCircleY = GameFunction.RockerCircleY;
                UserInfo.myself.key = 0;
                guildkeypressed = false;
            } else {
                GameUI.gameUi.pointState = ui.pointState;
                GameUI.gameUi.pointX = ui.pointX;
                GameUI.gameUi.pointY = ui.pointY;
                GameUI.gameUi.lastX = ui.lastX;
                GameUI.gameUi.lastY = ui.lastY;
            }
            ui.pointState = 0;
        }
    }

    static void drawSingleChat(Graphics g, ShowMessage message, boolean showBg) {
        if (message.messageVector.isEmpty()) return;
        // showTime counts calls. With a background the line is hidden after 150, and the counter
        // stops at 152.
        if (showBg && message.showTime > 150) return;
        if (message.showTime < 152) {
            message.showTime++;
        }
        if (showBg) {
            message.showRec = false;
            // The line sits above ChatCutMessage, or above the bottom bar when that is empty. It
            // is raised one or two font heights depending on line count.
            int showY = GameFunction.ChatCutMessage.y;
            if (GameFunction.ChatCutMessage.messageVector.isEmpty()) {
                showY = GameFunction.SH - pic_mul * 22;
            }
            if (message.messageVector.size() == 1) {
                showY -= FONT_HEIGHT;
                message.h = FONT_HEIGHT;
            } else {
                showY -= FONT_HEIGHT * 2;
                message.h = FONT_HEIGHT * 2;
            }
            message.y = showY - keydh;
        }

        if (showBg) {
            fillPixel(g, message.x, message.y, message.w, message.h, false);
        } else { // ShowMessage.x ShowMessage.y 是小画面的位置
            g.setClip(message.x, message.y, message.w, message.h);
        }
        message.paint(g, false);
        g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
        if (message.messageVector.size() > message.max) {
            // Scrolls 2 px per call. With FONT_HEIGHT 16, addH reaches 16 after 8 calls, and the
            // 9th call drops the oldest message.
            if (message.addH + 2 <= FONT_HEIGHT) {
                message.addH += 2;
            } else {
                message.addH = 0;
                message.showTime = 0;
                message.delMessage(true);
            }
        }
    }

    @Override
    public void run() {
        while (gameRun) {
            try {
                long useTime0 = System.currentTimeMillis();
                Thread.yield();
                weatherTime++;
                // While waiting, every key is swallowed until -7 arrives.
                if (waitStart) {
                    if (m_Key == -7) {
                        waitStart = false;
                    }
                    m_Key = 0;
                    UserInfo.myself.key = 0;
                }
                Tribe.myCanvas.keyEvents();
                Tribe.myCanvas.initGameError(error_Key);
                error_Key = 0;
                error_ui.m_Key = 0;
                Tribe.myCanvas.repaint();
                // Game logic runs only in state 4 with flag 2, and only after repaint has been
                // requested.
                if (m_GameStates == 4 && m_GameFlag == 2 && GameUI.gameUi != null) {
                    if (pause) {
                        if (!UserInfo.mysefus.paths.isEmpty()) {
                            UserManage.setPath1(UserInfo.mysefus, secenMap);
                            flashMap = true;
                        }
                        UserManage.drawUser.removeAllElements();
                        for (int i = 0; i < secenMap.monsters.size(); i++) {
                            Mineral mn = (Mineral) secenMap.monsters.elementAt(i);
                            if (!mn.noshow && (mn.us.status & 4) == 4) {
                                mn.noshow = true;
                            }
                            UserManage.addDrawUser(mn.us);
                            if (!mn.noshow) UserManage.setPath1(mn.us, secenMap);
                        }
                        GameMap.m_lastTileX = -1;
                        GameMap.m_lastTileY = -1;
                    }
                    if (UserInfo.mysefus.targetUs == null) {
                        if (!UserManage.nextTargetUs.isEmpty()) {
                            UserStep us;
                            // pick the next queued target that is still alive
                            while (!UserManage.nextTargetUs.isEmpty()) {
                                us = (UserStep) UserManage.nextTargetUs.firstElement();
                                UserManage.nextTargetUs.removeElement(us);
                                if (us.hp > 0) {
                                    UserInfo.mysefus.targetUs = us;
                                    UserInfo.mysefus.targetUs.isSelected = true;
                                    break;
                                }
                            }

                        } else if (!UserManage.autoAttack) {
                            UserManage.beginAttack = false;
                            GameUI.continueSK.removeAllElements();
                        }
                    }
                    if (UserManage.beginAttack) {
                        // IDs at or past the table length run through addSkill only from 500 up.
                        // IDs in between do nothing.
                        if (UserInfo.mysefus.skillID < GameSkill.skillObejct.length) {
                            int oldCoolTime = ((int[]) ((Object[]) GameSkill.skillObejct[UserInfo.mysefus.skillID])[1])[1];
                            if (oldCoolTime > 2000) {
                                // A skill with a cooldown over 2000 whose two counters differ is
                                // replaced with GameUI.tempSkill, but only when the target is not
                                // on our team.
                                if (((int[]) ((Object[]) GameSkill.skillObejct[UserInfo.mysefus.skillID])[1])[0] != ((int[]) ((Object[]) GameSkill.skillObejct[UserInfo.mysefus.skillID])[1])[1]) {
                                    if (UserInfo.mysefus.targetUs != null
                                            && !UserInfo.mysefus.targetUs.isOurTeam) {
                                        UserInfo.mysefus.skillID = GameUI.tempSkill;
                                    }
                                }
                            }
                            UiManage.testSkillCool(UserInfo.mysefus.skillID);
                        } else if (UserInfo.mysefus.skillID >= 500) {
                            UiManage.addSkill(UserInfo.mysefus.skillID);
                        }
                    }
                }
                long useTime1 = System.currentTimeMillis() - useTime0;
                // Frames take at least 90 ms. After sleeping, useTime1 is set to 90, so cooldowns
                // advance by 90 on short frames and by the real time on long ones.
                if (useTime1 < 90) {
                    Thread.sleep(90 - useTime1);
                    useTime1 = 90;
                }
                if (m_GameStates == 4 && m_GameFlag == 2) {
                    GameSkill.publicCoolSkill((int) useTime1, shunfaCoolTime);
                    GameSkill.publicCoolSkill((int) useTime1, pileRedCoolTime);
                    GameSkill.publicCoolSkill((int) useTime1, pileBlueCoolTime);
                    GameSkill.publicCoolSkill((int) useTime1, GameSkill.publicCool);
                    GameSkill.coolSkill((int) useTime1);
                }
            } catch (Exception e) {
                // All key state is cleared so that a key that caused the error is not replayed on
                // every frame. The loop then continues.
                m_Key = 0;
                error_Key = 0;
                error_ui.m_Key = 0;
                Game_Key = 0;
                e.printStackTrace();
            }
        }
        // Save first, then mark closed, then end the MIDlet.
        fileSave(4);
        isClosed = true;
        MIDlet.notifyDestroyed();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (g == null) {
            g = new Graphics();
        }
        // The loop thread is started only once. If the surface is created again, the existing
        // thread and Graphics are reused.
        if (t == null) {
            t = new Thread(this);
            t.start();
        }
    }

}
