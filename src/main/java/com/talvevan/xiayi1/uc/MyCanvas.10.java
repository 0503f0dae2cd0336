package com.talvevan.xiayi1.uc;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MyCanvas extends Canvas implements Runnable {
    static Image FullScreenImage;
    static int Game_Key;
    public static int SQ;
    static Graphics gg;
    static boolean initGameErrorMessage;
    static boolean isTeam;
    static boolean npcdialog;
    public static GameMap secenMap;
    static boolean sjwarend;
    public static int action_mul = 1;
    static UserStep leaderUs = null;
    static boolean[] setSystem = {true, true, true, true, false, true, true, true, true, true, true};
    static int RedScore = 0;
    static int BlueScore = 0;
    static int sjwartime = 0;
    static int sjwarMapID = 12119;
    static Vector teamMember = new Vector(4);
    static long menuTime = 0L;
    static long caijimenuTime = 0L;
    static long weatherTime = 0L;
    static boolean pause = false;
    static boolean flashMap = true;
    static int keydh = 0;
    static int[] followX = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    static int[] followY = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    public static Ui guildUi = new Ui();
    static int selectIndex = -1;
    static Snow snow = null;
    static boolean hasfull = true;

    void paintMap(Graphics g, Ui ui1, GameMap scene,boolean isAll)
    {
    	 pause = false;
    	// 剪辑区设置，防止重复画
         g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
         // screenTX/screenTY keep the last drawn scroll position. Any change forces layer 1 to be
         // re-dealt this frame.
         if (GameFunction.screenTX != GameFunction.screenX
                 || GameFunction.screenTY != GameFunction.screenY) {
             MyCanvas.flashMap = true;
             GameFunction.screenTX = GameFunction.screenX;
             GameFunction.screenTY = GameFunction.screenY;
         }
       String s="";int tx=0;int ty=0;
     
         if(isAll){
        	 // 画层0，先画底层
         if(hasfull) {
         	 GameMap.BackBuffer_Update(gg, scene,
      			   GameFunction.screenX, GameFunction.screenY);
      	   GameMap.BackBuffer_Draw(g, FullScreenImage, 0, 0, GameFunction.screenX, GameFunction.screenY);
         } else
         	scene.drawLayer0(g, GameFunction.screenX, GameFunction.screenY, GameFunction.SW,
                     GameFunction.SH);
          
            
           for (int i = 0; i < scene.chuansongPosition.length; ++i) {
               if (scene.NextMapID[i] <= 0)
                   continue;
               int tempPosition[] = scene.computeIntXY(scene.chuansongPosition[i]);
               int x = tempPosition[0]+0
               -GameFunction.screenX;
               // Map y is shifted down by 50 like every character (see paintMan), plus 8. For
               // example, a tile y of 100 with screenY 40 gives 118.
               int y =50+tempPosition[1]+8
               		-GameFunction.screenY;
               // 屏幕显示之内：
                if (GameFunction.Contain(x-18,
                        y-12, 36,
                        24, 0, 0, GameFunction.SW, GameFunction.SH)) {
                    ActionPaint.paintElse(g, 4,
                            GameSkill.CHUANSONG[0], -1, -1, -1,
                            GameSkill.CHUANSONG, null, x, y, 0, 0,
                            true, (byte) 1);
                    // Only the name of the last visible portal is kept. It is drawn after layer 1
                    // so it sits on top, and an empty string means no label.
                    s=scene.NextMapName[i];tx=x;ty=y;
                }
           
           }
           
          }  else {
        	  // Setting both to -1 clears the remembered tile position, so the next full paint
        	  // cannot match it and redraws the back buffer.
        	  GameMap.m_lastTileX = -1;
        	  GameMap.m_lastTileY = -1;
          }
           
          
     // 画层1
		if (MyCanvas.flashMap)
         	scene.dealLayer1(GameFunction.screenX, GameFunction.screenY, GameFunction.SW,
                     GameFunction.SH);
         
         if(isAll){
        	 drawMineral(g, GameFunction.screenX, GameFunction.screenY, scene);
        	   drawArea(g, ui1, scene);
if (!s.equals(""))
    GameFunction.drawString(g, s,tx, ty-0-30, Graphics.HCENTER | Graphics.BOTTOM, 0xffff00);

		if ((SQ == 2 || SQ == 3)
				&& (GameUI.gameUi.type == 0)) {
			drawGuidanceKey(g, guildUi);
			// The label band is a quarter of the space between the portrait and the rocker.
			// Tapping the label area toggles isTeam.
			int y = (GameFunction.RockerCircleY - GameFunction.RockerCircleR - GameUI.txkImage.getHeight() - 10) / 4;
			int x = 5;
			int tempH = GameUI.txkImage.getHeight() + 10;
			int w = GameFunction.small_Font.stringWidth("组队/任务");
			Font font = g.getFont();
			g.setFont(GameFunction.small_Font);
			g.setColor(0);
			// Drawn twice, one pixel apart, black first, to give a shadow.
			g.drawString("组队/任务" + "：", 1, tempH + (y - GameFunction.small_Font.getHeight()) / 2 + 1, 0);
			g.setColor(0xffff00);
			g.drawString("组队/任务" + "：", 0, tempH + (y - GameFunction.small_Font.getHeight()) / 2, 0);
			if (GameFunction.Contain(ui1.pointX, ui1.pointY, 1, 1, x, tempH, w, y)&& ui1.pointState == 2) {
				isTeam = !isTeam;
				ui1.pointState = 0;
			}
			g.setFont(font);
		
		}
	
         // 绘制战场信息
            if (secenMap.mapId == sjwarMapID) {
             int h = GameFunction.word_H * 3;
             int y = (GameFunction.SH - h) / 2;
             String[] s1 = new String[]{"红方积分：" + RedScore, "蓝方积分：" + BlueScore,
                     "剩余时间：" + sjwartime + "分"};
             if (sjwarend) {
                 s1[2] = "战场已结束";
             }
             // The +2 leaves a 2 px margin when right-aligning against the screen edge.
             int w1 = GameFunction.m_Font.stringWidth(s1[0]) + 2;
             int w2 = GameFunction.m_Font.stringWidth(s1[1]) + 2;
             int w3 = GameFunction.m_Font.stringWidth(s1[2]) + 2;
             GameFunction.drawString(g, s1[0],
                     GameFunction.SW - w1, y,
                     0, 0xff0000);
             GameFunction.drawString(g, s1[1], GameFunction.SW
                     - w2, y
                     + GameFunction.word_H, 0,
                     0x00a0e9);
             GameFunction.drawString(g, s1[2], GameFunction.SW
                     - w3, y
                     + GameFunction.word_H * 2, 0,
                     0xffffff);
         }

         if (SQ == 3) {
             drawUIHigh(g, ui1);
         } else if (SQ == 2) {
             drawUIMedium(g, ui1);
         } else
             drawUI(g, ui1);
         if (SQ == 3
                 || SQ == 2) {
             drawTaskGuild(g, ui1);
         }
         // A new message is moved into tjmmes once and then redrawn from there on later frames.
         if (GameUI.jiamimess.length() > 0) {
             GameUI.tjmmes = GameUI.jiamimess;
             GameUI.tjmtype = GameUI.jiamitype;
             GameUI.jiamimess = "";
         } else if (GameUI.tjmmes.length() > 0) {
             Ui dez = new Ui();
             dez.type = -1;
             UiPaint.draw_Ui(g, dez);
         }
      } else {
         for (int i = 0; i < scene.monsters.size(); i++) {
             Mineral mineral = (Mineral) scene.monsters.elementAt(i);
             // Status bit 4 hides a mineral for good. Hidden ones are still queued for drawing but
             // no longer get paths.
             if (!mineral.noshow && (mineral.us.status & 4) == 4) {
                 mineral.noshow = true;
             }
             UserManage.addDrawUser(mineral.us);
             if (!mineral.noshow) {
                 UserManage.setPath1(mineral.us, scene);
             }
         }
      }
        if(GameFunction.caiji){
        	GameFunction.drawRectD(g, (UserInfo.myself.mysefus.x + 0
                         - GameFunction.screenX)
                         - 30,
                        (UserInfo.myself.mysefus.y + 50
                         - GameFunction.screenY),((int)menuTime*60 /40) ,60, 2, 2);
        	if(caijimenuTime>=40){
        		caijimenuTime=0; GameFunction.caiji=false;
            }
        }
         if (ui1.pointState == 2 && GameFunction.Contain(ui1.pointX, ui1.pointY, 1, 1, 0,
                GameUI.txkImage.getHeight() + 2, 50, 32))
           ui1.pointState = 0;
         // The flag is cleared after layer 1 is handled. It is set again below while auto-pathing,
         // so a moving view keeps refreshing.
         flashMap = false;
        // npcdialog survives only while the current target is of type 2.
        if(UserInfo.myself.mysefus.targetUs!=null&&UserInfo.myself.mysefus.targetUs!=null&&UserInfo.myself.mysefus.targetUs.type!=2)
        	npcdialog=false;
        if(UserInfo.myself.mysefus.targetUs==null){
        	npcdialog=false;
        }
        if(isAll)
         getPath1(ui1, UserInfo.myself.mysefus,scene);
         // 如果有目标点，启用自动移动
         if (!UserInfo.myself.mysefus.paths.isEmpty()) {
         UserManage.setPath1(UserInfo.myself.mysefus, scene);
             flashMap = true;
         }
         // 如果是普通状态
        if (GameUI.gameUi.type == 0
            && UserInfo.myself.mysefus.roleVector.isEmpty()) {

          if (UserInfo.myself.mysefus.isTeamLeader
                  || !UserInfo.myself.mysefus.isFollow)
             UserManage.setUserMove(UserInfo.key, UserInfo.myself.mysefus,scene);
        }
        GameFunction.setScreen(UserInfo.myself.mysefus.x, UserInfo.myself.mysefus.y,
                scene);
         // 按键移动时取消自动寻路和跟随
         if (UserInfo.key == -1 || UserInfo.key == -2
                || UserInfo.key == -3
                || UserInfo.key == -4) {
            // The target is dropped only if it is type 2 with zero hp.
            if (UserInfo.myself.mysefus.targetUs != null
                    && UserInfo.myself.mysefus.targetUs.type == 2 && UserInfo.myself.mysefus.targetUs.hp == 0) {
                UserInfo.myself.mysefus.targetUs.isSelected = false;
                UserInfo.myself.mysefus.targetUs = null;
            }
            GameUI.chioceNpc = false;
            GameUI.continueSK.removeAllElements();
            UserInfo.myself.mysefus.paths.removeAllElements();
            GameMap.aimPath[0] = 0;
            if (UserInfo.myself.mysefus.isFollow) {
                UserInfo.myself.mysefus.isFollow = false;
                queueRequest(null, 23);
            }
            UserManage.beginAttack = false;
        }
        // Each time the leader moves, the trail of past leader positions shifts back one slot, so
        // followX[0] always holds the newest position. With 13 slots, older positions drop off the
        // end.
        if (leaderUs != null) {
            if (followX[0] != leaderUs.x || followY[0] != leaderUs.y) {
            	for(int i=followX.length-1; i>=1; i--){
            			followX[i] = followX[i - 1];
            			followY[i] = followY[i - 1];
            		}
            		followX[0] = leaderUs.x;
            		followY[0] = leaderUs.y;
            	
            	}
            
            // Followers take every second trail slot, or every fourth when this player leads on
            // foot, so each later team member walks further back along the trail.
            int index = 2;
            if (UserInfo.myself.mysefus.isTeamLeader
                    && !UserInfo.myself.mysefus.isOnHorse)
                index = 4;
            final int x = leaderUs.x;
            final int y = leaderUs.y;
            for (int i = 0; i < teamMember.size(); i++) {
                final UserInfo memberInfo = (UserInfo) teamMember
                        .elementAt(i);
                final int id = memberInfo.userid;
                UserStep us = null;
                Object nsr = UserManage.NearUserCache
                        .get(new Integer(id));
                final UserStep probe = new UserStep();
                probe.id = memberInfo.userid;
                if ((id == UserInfo.myself.userid) || (id == -1))
                    us = UserInfo.myself.mysefus;
                else if ((nsr != null)
                        && (UserManage.nearUser.contains(probe)))
                    us = (UserStep) nsr;
                else
                    continue;
                if (us.isTeamLeader || (!us.isFollow))
                    continue;
                // Only our own firing character that has drifted more than 4 cells from the leader
                // gets a real path. Everyone else just walks the trail.
                if (((id == UserInfo.myself.userid) || (id == -1))
                        && us.isFire
                        && ((GameFunction.abs(x - us.x) > GameMap.Ios_cell_w * 4) || (GameFunction
                                .abs(y - us.y) > GameMap.Ios_cell_h * 4))) {
                    // The path is computed only when none is pending, so an existing route is not
                    // rebuilt on every frame.
                    if (us.paths.isEmpty()) {
                        short bigIndex = scene.computeIntN(us.x, us.y);
                            if(FindPath.test(leaderUs.I,leaderUs.J)) {
                               // Tile number is row times map width plus column. For example, I=3,
                               // J=5 and Ios_width=20 give 65.
                               int finalIndex = leaderUs.I
                        				* scene.Ios_width + leaderUs.J;
                               FindPath.finalID = (short) finalIndex;
                                FindPath.computePath(bigIndex, finalIndex, us.paths);
                        }
                    }
                } else {
                    us.paths.removeAllElements();
    				// A value of -1 means that trail slot has not been filled yet, so the member
    				// walks straight to the leader's current position instead.
    				if ((followX[index] != -1)
    						&&(followY[index] != -1)
    						)UserManage.walk(us, followX[index], followY[index], scene);
    				else
    					UserManage.walk(us, x, y,scene);
                    
                }
                if (UserInfo.myself.mysefus.isTeamLeader
                        && !UserInfo.myself.mysefus.isOnHorse) {
                    index += 4;
                } else
                    index += 2;
                if ((id == UserInfo.myself.userid) || (id == -1)) {
                    UserManage.nextX = UserInfo.myself.mysefus.x;
                    UserManage.nextY = UserInfo.myself.mysefus.y;
                }
            }
        }
         scene.testFly();
         if(isAll){
             // weatherTime cycles in three phases of 3000 each: 0 is snow, 1 is clear, 2 is rain.
             // For example, 7000 gives phase 2, which is rain.
             if (weatherTime / 3000 % 3 == 2 && setSystem[4]) {
             snow.rainEffect(g);
         }
         if (weatherTime / 3000 % 3 == 0 && setSystem[4]) {
             snow.snowEffect(g);
         }
         }
        
    }

    void paintMan(Graphics g, Ui ui, int i) {
        final UserStep us = (UserStep) UserManage.drawUser.elementAt(i);

        // Exceptions are printed rather than thrown, so one bad entry does not stop hit-testing
        // for this character.
        try {
            UserManage.paint(g, us, us.x + 0
                            - GameFunction.screenX,
                    us.y + 50
                            - GameFunction.screenY,
                    0, 0, true, us.aimD);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Hidden monsters and type 3 entries are drawn but cannot be tapped.
        if (((us.type == 1) && (GameMap.getMonster(us.id).noshow)) || (us.type == 3))
            return;
        int sx = GameFunction.SW;
        int sy = GameFunction.SH;
        int sw = 0;
        // The second loop overrides the first, so any hotkey in slots 4–7 widens the blocked right
        // column from 62 to 124 px.
        for (int k = 0; k < 4; k++) {
            if (GameUI.hotkeyrightstate[k] != -1) {
                sx = GameFunction.SW - 62;
                sw = 62;
                break;
            }
        }
        for (int k = 4; k < 8; k++) {
            if (GameUI.hotkeyrightstate[k] != -1) {
                sx = GameFunction.SW - 124;
                sw = 124;
                break;
            }
        }
        if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, sx, 0, sw,
                sy))
            return;

        if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, 0,
                24, GameFunction.SW,
                GameFunction.SH - 48 - keydh)
                && !MyCanvas.initGameErrorMessage
                && ui.type == 0) {
            // Hit box is centred on x and runs 45 above to 45 below the drawn foot line, scaled by
            // action_mul. At 1 it is 30×90.
            if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, us.x + 0
                            - action_mul * 15
                            - GameFunction.screenX, us.y + 50
                            - action_mul * 45
                            - GameFunction.screenY, action_mul * 30,
                    action_mul * 90))// 点击位置接触角色线段矩形
            {
                if (ui.pointState == 1) {
                    ui.pointState = 0;
                    GameFunction.tempus = UserInfo.myself.mysefus.targetUs;
                    UserInfo.myself.mysefus.targetUs = us;
                    UserInfo.myself.mysefus.targetUs.isSelected = true;
                    selectIndex = UserManage.drawUser.indexOf(us);
                    if (GameFunction.tempus != null
                            && GameFunction.tempus != UserInfo.myself.mysefus.targetUs)
                        GameFunction.tempus.isSelected = false;
                    UserManage.setAimD(UserInfo.myself.mysefus);
                    // Tapping the already selected target a second time triggers action key -5.
                    // For type 2 it also opens the NPC dialog.
                    if (GameFunction.tempus != null
                            && GameFunction.tempus == UserInfo.myself.mysefus.targetUs) {
                        Game_Key = -5;
                        if (UserInfo.myself.mysefus.targetUs != null
                                && UserInfo.myself.mysefus.targetUs.type == 2) {
                            npcdialog = true;

                        }
                    }
                } else if (ui.pointState == 2)
                    ui.pointState = 0;
            }
        }
    }

    /**
     * roles are indexes into UserManage.drawUser. Each output is the last cell whose cover flag
     * b[0] was set, scanning until the first cell with b[1] false. It is -1 if none, and it is
     * cast to a byte.
     */
    static byte[] getRoleP(int[] roles, GameMap scene) {
        byte[] outPut = new byte[roles.length];
        for (int i = 0; i < roles.length; i++) {
            int index = -1;
            for (int k = 0; k < scene.drawCellV.size(); k++) {
                int[] xy = (int[]) scene.drawCellV.elementAt(k);
                boolean[] b = scene.getCover((UserStep) UserManage.drawUser
                        .elementAt(roles[i]), xy);
                if (b[0])
                    index = k;
                if (!b[1])
                    break;
            }
            outPut[i] = (byte) index;
        }
        return outPut;
    }
}
