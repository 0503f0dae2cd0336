package com.talvevan.xiayi1.uc;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class MyCanvas extends Canvas implements Runnable { //游戏的画布
    public static int public_mul = 1;
    static String wapcode = "http://wap.example";
    static int wapType = 0;
    static int Game_Key = 0;
    static int error_Key;
    public static Ui error_ui = new Ui();
    static ShowMessage showErrorMessage;//用于显示错误信息
    static Connector httpConnector;
    static boolean initGameErrorMessage;
    static ItemMail delitemmail = null;
    static float SmallRockerCircleX;//摇杆的ｘ的位置
    static float SmallRockerCircleY;//摇杆的Ｙ的位置
    static ShowMessage showChatMessage;
    static ShowMessage attionSystemMessage;
    static boolean npcdialog = false;
    static boolean liaotian = false;//判断是否在聊天
    static int sjwarType = -1;
    static Vector messageVector = new Vector(); //错误信息的vector
    static Vector battleHortation = new Vector(); //战斗奖励vector
    static boolean battleHortation_Message = false;
    static Vector teamMember = new Vector(4);
    /**
     * 游戏运行状态值
     */
    static int m_GameStates = 0;

    /**
     * 游戏状态标识位，控制游戏运行中的标识符
     */
    static int m_GameFlag = 1;

    public static boolean colseUpdate = false;
    static boolean waitStart = false;
    public static boolean gameRun = true;
    static int keydh = 0;

    // 自动强化相关状态
    static boolean isautoqh;
    static boolean isautoreturn;
    static int autoqhtime;
    static byte autoqh;
    static boolean isupdate;

    /**
     * Draws nearby roles interleaved with layer-2 map cells, so each role is painted right after
     * the cell it stands behind.
     */
    void drawArea(Graphics g, Ui ui, GameMap map) {
        int[] index = UserManage.getNearRole(UserInfo.mysefus, map, map.npcs, map.monsters);
        byte[] indexP = getRoleP(index, map);

        int[] cId = null;
        for (int j = 0; j < index.length; j++) {
            if (indexP[j] == -1) {
                paintMan(g, ui, index[j]);
            }
        }
        for (int i = 0; i < map.drawCellV.size(); i++) {
            cId = (int[]) map.drawCellV.elementAt(i);
            map.drawLayer2(g, cId);
            for (int j = 0; j < index.length; j++) {
                // A byte value of -1 means the role was already drawn behind every cell. Other
                // values are compared unsigned, so a role stored as byte -56 is drawn after cell
                // 200.
                if ((indexP[j] & 0xff) == i) {
                    paintMan(g, ui, index[j]);
                }
            }
        }
    }

    /**
     * Priority is bit 0x400, then 0x200, then 4. An empty result means nothing blocks movement.
     */
    static String getStatue() {
        String s = "";

        if ((UserInfo.mysefus.status & 0x400) == 1024) {
            s = "你正处于定身状态！";
        } else if ((UserInfo.mysefus.status & 0x200) == 512) {
            s = "你正处于眩晕状态！";
        } else if ((UserInfo.mysefus.status & 4) == 4) {
            s = "你正处于死亡状态！";
        }
        return s;
    }

    void getPath1(Ui ui, UserStep step, GameMap map) {
        // No walking while a message dialog or a menu is open, or while a key is held. The tap is
        // consumed.
        if (initGameErrorMessage || GameUI.gameUi.type != 0 || UserInfo.key != 0) {
            ui.pointState = 0;
            return;
        }

        // Taps on the team list are swallowed: a column 60 px wide from y 24, (fontHeight + 20)
        // per member. With fontHeight 12 and 3 members it is 96 px tall.
        if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, 0, 24,
                60, (GameFunction.fontHeight + 20) * teamMember.size())) {
            ui.pointState = 0;
            return;
        }
        // With SW 240 and public_mul 1, the chat button is at x 94.
        int liaoTianMouse = GameFunction.SW / 5 + public_mul * 46;

        // A tap on the chat button while chatting is left to chat. Otherwise an open NPC dialog is
        // closed and the tap goes no further. Both returns leave pointState at 2.
        if (ui.pointState == 2) {
            if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, liaoTianMouse, 12, 45, 45) && liaotian)
            //判断聊天的范围
            {
                return;
            } else {
                if (npcdialog) {
                    npcdialog = false;
                    return;
                }
            }
        }
        if (ui.pointState == 2) //点击屏幕
        {
            // Only taps between the 24 px top bar and the bottom band of 58 + keydh px start a
            // move.
            if (GameFunction.Contain(ui.pointX, ui.pointY, 1, 1, 0, 24, GameFunction.SW,
                    GameFunction.SH - 58 - keydh)/*菜单上方*/) {
                GameUI.chioceNpc = false;
                if (UserInfo.mysefus.targetUs != null
                        && UserInfo.mysefus.targetUs.type == 2
                        && UserInfo.mysefus.targetUs.hp == 0)
                { }
                String warning = getStatue();
                if (!warning.equals("")) {
                    showChatMessage.autoSetMessage(warning, 0xff0000);
                    ui.pointState = 0;
                    return;
                }
                if (UserInfo.mysefus.isFollow) {
                    UserInfo.mysefus.isFollow = false;
                    queueRequest(null, 23);
                }
                UserManage.beginAttack = false;
                GameMap.aimPath[0] = 0;
                // 由点击位置计算寻路终点
                int i = map.getI(ui.pointX + GameFunction.screenX - 0, ui.pointY + GameFunction.screenY - 50);
                int j = map.getJ(ui.pointX + GameFunction.screenX - 0, ui.pointY + GameFunction.screenY - 50);
                short stsrtid = map.computeIntN(step.x, step.y);
                if (FindPath.test(i, j)) {
                    // Linear cell id: i 3, j 5, width 40 gives 125. The short cast limits ids to
                    // 32767.
                    int endPath = i * map.Ios_width + j;
                    FindPath.finalID = (short) endPath;
                    FindPath.computePath(stsrtid, endPath, step.paths);
                }
            }
            ui.pointState = 0;
        }
    }

    /**
     * 按键处理函数。
     */
    void keyEvents() {
        if (waitStart) {
            return;
        }
        error_ui.m_Key = error_Key;
        // error_Key is copied on every call, even when there is no game key to process.
        if (GameUI.gameUi == null || Game_Key == 0) {
            return;
        }
        UiManage.keyEvents(GameUI.gameUi, Game_Key);
        // Reset so each press is handled once.
        Game_Key = 0;
    }

    static String inputNum = "";
    static boolean xyInput = false;
    static boolean yzInput = false;

    /**
     * Handles only the head of messageVector; battle reward prompts are handled only when no
     * message is queued. The first call for a message just shows it and returns, so the key that
     * triggered it is never taken as an answer.
     */
    synchronized void initGameError(int keycode) {
        if (!messageVector.isEmpty() && !battleHortation_Message) {
            Message msg = (Message) messageVector.firstElement();
            int cmd = msg.cmd;
            int messageId = msg.id;
            int smax = msg.smax;
            byte messType = msg.type;
            if (!initGameErrorMessage) {
                final String message = msg.message;
                if (message.equals("")) {
                    messageVector.removeElementAt(0);
                    initGameErrorMessage = false;
                } else {
                    initGameErrorMessage = true;
                    SmallRockerCircleX = GameFunction.RockerCircleX;
                    SmallRockerCircleY = GameFunction.RockerCircleY;
                    // Clearing the held key stops movement; getPath1 also ignores taps while the
                    // dialog flag is set.
                    UserInfo.key = 0;
                    // Type 0 goes to the error box and everything else to the system box. Paging
                    // below sends types 1 to 100 to the system box.
                    if (messType == 0) {
                        showErrorMessage.initMessage(message);
                    } else {
                        attionSystemMessage.initMessage(message);
                    }
                }
                return;
            }
            // A cmd 16 message is dropped as soon as status bit 4 is clear. The key below is still
            // processed against it.
            if (cmd == 16) {
                if ((UserInfo.mysefus.status & 4) != 4) {
                    messageVector.removeElement(msg);
                    initGameErrorMessage = false;
                }
            }
            switch (keycode) {
                case -8:
                case -3:
                    // Backspace on a code-entry prompt; it does nothing when the input is already
                    // empty.
                    if (messType > 100) { // 删除一位输入
                        if (!(inputNum.equals(""))) {
                            inputNum = inputNum.substring(0, (inputNum.length() - 1));
                            // The input row is second to last because the button row is appended
                            // after it when the prompt is built.
                            showErrorMessage.messageVector.setElementAt("<输入文字" + inputNum + ">", showErrorMessage.messageVector.size() - 2);
                        }
                        return;
                    }
                    if (messType == 0) {
                        showErrorMessage.pageLeft();
                    }
                    return;
                case -7:
                    break;
                case -6:
                case -5:
                    if (messType > 100) { // 核对验证码
                        xyInput = false;
                        // The expected code is userid % 10000 with no zero padding: userid 1234567
                        // gives "4567", and 10042 gives "42".
                        if (inputNum.equals(String.valueOf(UserInfo.myself.userid % 10000))) {
                            messageVector.removeElement(msg);
                            initGameErrorMessage = false;
                            request(new int[]{messageId, msg.itemid, 1}, cmd);
                            inputNum = "";
                            return;
                        }
                        showChatMessage.autoSetMessage("验证码错误！", 0xff0000);
                        return;
                    }
                    // Empty input keeps the dialog open and sends nothing.
                    if (cmd == 92) {
                        if (inputNum.length() > 0) {
                            yzInput = false;
                            messageVector.removeElement(msg);
                            initGameErrorMessage = false;
                            request(inputNum, cmd);
                            inputNum = "";
                        }
                        return;
                    }
                    // Single-choice confirm removes the message first, then dispatches on cmd.
                    // Unlisted cmds send {messageId, 0}.
                    if (smax == 1) {
                        if (0 > smax || 0 > 0) {
                            return;
                        }
                        messageVector.removeElement(msg);
                        initGameErrorMessage = false;
                        int mapid = msg.itemid;
                        String str = msg.title;
                        if (cmd == 105 || cmd == -101 || cmd == 110) {
                            return;
                        }
                        if (cmd == 111) {
                            UiManage.game_To_menuState(197, new Object[]{new Integer(messageId), wapcode});
                            return;
                        }
                        if (cmd == 101) {
                            UiManage.game_To_menuState(301, new Object[]{new Integer(messageId), wapcode});
                            return;
                        }
                        if (cmd == 111) {
                            request(new Object[]{new Integer(messageId), UserInfo.loginName, "", "", new Integer(60)}, 111);
                            return;
                        }
                        if (cmd == 113) {
                            UiManage.game_To_menuState(196, null);
                            return;
                        }
                        if (cmd == 24) {
                            Friend fri = new Friend(messageId);
                            fri.type = (byte) mapid;
                            fri.username = str;
                            if (fri.type == 5) { //加入黑名单
                                Friend.add(Friend.blackName, fri);
                            }
                            httpConnector.asyncRequest(fri, 24);
                            return;
                        }
                        if (cmd == 82) {
                            request(new int[]{messageId, mapid}, 82);
                            // Only the low 8 bits of mapid survive, sign-extended: 200 becomes
                            // -56.
                            GameMap.goToMap((short) messageId, (short) (byte) mapid);
                            return;
                        }
                        if (cmd == 51) {
                            // delitemmail must be set before a cmd 51 message is confirmed.
                            delitemmail.dealMail();
                            delitemmail = null;
                            return;
                        }
                        if (cmd == -13 || cmd == -14 || cmd == -15) {
                            return;
                        }
                        if (cmd == -8) {
                            m_GameStates = 1;
                            GameUI.gameUi = UiManage.creatUi(null, null, 186);
                            UiManage.init_Menu(GameUI.gameUi, 186);
                            return;
                        }
                        if (cmd == 1001) {
                            Task.dealTask(Task.getTask((short) messageId), 2, (short) 0);
                            GameUI.gameUi.windowString[1] = "已删除任务";
                            UiManage.game_Back_MenuState();
                            return;
                        }
                        if (cmd == 1002) {
                            Skillmemo.getSkill((byte) messageId).learnSkill();
                            return;
                        }
                        if (cmd == 1114) {
                            GameFunction.tempack = new GamePack();
                            GameFunction.tempack.item = new Item();
                            // The kind comes from messageId: 135 gives kind 4. messageId also
                            // selects the menu state.
                            GameFunction.tempack.item.kind = (byte) (messageId - 131);
                            GameFunction.tempack.item.price = 0;
                            GameFunction.tempack.i = 1;
                            UiManage.game_To_menuState(messageId, null);
                            return;
                        }
                        if (cmd == 1147) {
                            UiManage.useEq();
                            UiManage.game_Back_MenuState();
                            return;
                        }
                        if (cmd == 1247) { // 放弃任务
                            UiManage.giveUp(messageId);
                            return;
                        }
                        if (cmd == 1248) {
                            int[] data = new int[6];
                            data[0] = 11;
                            request(data, 129);
                            return;
                        }
                        if (cmd == 129) {
                            int[] data = new int[6];
                            data[0] = 3;
                            data[1] = mapid;
                            data[2] = messageId;
                            request(data, 129);
                            return;
                        }
                        if (cmd == 153) {
                            request(new Object[]{new Integer(messageId), new Byte((byte) 2)}, 153);
                            return;
                        }
                        if (cmd == 3) {
                            request(new int[]{messageId, mapid}, 3);
                            return;
                        }
                        if (cmd == 166) {
                            // object[2] must hold a Byte; the reply sends messageId + 1.
                            Object[] object = (Object[]) GameUI.gameUi.object;
                            request(new byte[]{
                                    1, ((Byte) object[2]),
                                    (byte) (messageId + 1)
                            }, 166);
                            return;
                        }
                        // Starts auto strengthening and sends request 171 like cmd 171, but keeps
                        // gameObject. gameObject must be an int[].
                        if (cmd == 305) {//自动强化
                            isautoqh = true;
                            isautoreturn = false;
                            autoqhtime = 0;
                            autoqh = (byte) messageId;
                            int[] sendInt = (int[]) GameUI.gameObject;
                            request(sendInt, 171);
                            if (sendInt[0] == 2) {
                                isupdate = true;
                            }
                            return;
                        }
                        if (cmd == 171) {//强化
                            int[] sendInt = (int[]) GameUI.gameObject;
                            request(sendInt, 171);
                            if (sendInt[0] == 2) {
                                isupdate = true;
                            }
                            GameUI.gameObject = null;
                            return;
                        }
                        if (cmd == 172) {
                            request(new int[]{2, mapid, messageId}, 172);
                            return;
                        }
                        request(new int[]{messageId, 0}, cmd);
                        msg = null;
                    }
                    // Reached only when smax is not 1. smax -1 falls through to the close step
                    // below; any other value keeps the dialog open.
                    if (cmd == -200) {
                        wapType = 2;
                    }
                    if (smax == -1) {
                        break;
                    }
                    return;
                case -4:
                    if (messType == 0) {
                        showErrorMessage.pageRight();
                    }
                    return;
                case -2:
                    if (messType != 0 && messType <= 100) {
                        attionSystemMessage.pageDown();
                        return;
                    }
                    showErrorMessage.pageDown();
                    return;
                case -1:
                    if (messType != 0 && messType <= 100) {
                        attionSystemMessage.pageUp();
                        return;
                    }
                    showErrorMessage.pageUp();
                    return;
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                case 56:
                case 57:
                    // At most 8 digits; keycode 48 ('0') appends 0.
                    if (messType > 100) { // 数字键输入验证码
                        if (inputNum.length() < 8) {
                            inputNum += (keycode - 48);
                        }
                        showErrorMessage.messageVector.setElementAt("<输入文字" + inputNum + ">", showErrorMessage.messageVector.size() - 2);
                        return;
                    }
                    // Only keys 1 to smax count; 0 is ignored.
                    if (messageId > 0 && smax > 1) { // 数字键选择选项
                        int keyB = Integer.parseInt(Character.toString((char) keycode));
                        if (keyB <= smax && keyB != 0) {
                            if (cmd == 120) {
                                if (keyB == 1) {
                                    msg.type = 120;
                                    inputNum = "";
                                    xyInput = true;
                                    showErrorMessage.initMessage("二次确定！");
                                    showErrorMessage.setMessage("验证码  " + UserInfo.myself.userid % 10000);
                                    showErrorMessage.setMessage("<输入文字" + inputNum + ">");
                                    showErrorMessage.setMessage("<确定确定><定位"
                                            + (showErrorMessage.w - 10 - GameFunction.fontWidth * 2) + "><确定返回>");
                                    return;
                                } else {
                                    messageVector.removeElement(msg);
                                    initGameErrorMessage = false;
                                    request(new int[]{messageId, msg.itemid, 2}, cmd);
                                    return;
                                }
                            } else if (cmd == 147) {
                                messageVector.removeElement(msg);
                                initGameErrorMessage = false;
                                request(new int[]{msg.itemid, messageId, keyB}, cmd);
                                return;
                            } else if (cmd == -102) {
                                messageVector.removeElement(msg);
                                initGameErrorMessage = false;
                                if (keyB == 2) {
                                    UiManage.game_Back_MenuState();
                                }
                                return;
                            } else if (cmd == 169) {
                                messageVector.removeElement(msg);
                                initGameErrorMessage = false;
                                byte[] data = new byte[4];
                                data[0] = (byte) keyB;
                                data[1] = (byte) sjwarType;
                                data[2] = (byte) messageId;
                                data[3] = (byte) msg.itemid;
                                // Sent as cmd 165; each field is cut to a byte.
                                request(data, 165);
                                return;
                            } else {
                                messageVector.removeElement(msg);
                                initGameErrorMessage = false;
                                if (cmd == -200) {
                                    // Sets wapType to choice + 1 and sends nothing.
                                    wapType = keyB + 1;
                                    return;
                                }
                                request(new int[]{messageId, keyB}, cmd);
                                return;
                            }
                        }
                    }
                    return;
                default:
                    return;
            }
            // 关闭当前消息框
            if (messType > 100) {
                xyInput = false;
            }
            if (cmd == -200) {
                wapType = 2;
                messageVector.removeElement(msg);
                initGameErrorMessage = false;
            } else if (smax <= 1 || messType > 100) {
                messageVector.removeElement(msg);
                initGameErrorMessage = false;
                if (cmd == -10) {
                    m_GameStates = 4;
                    m_GameFlag = 2;
                    ManageRun.cmd = 0;
                } else if (cmd == -101) {
                    if (GameUI.gameUi.type == 191) {
                        UiManage.game_Back_MenuState();
                        UiManage.init_Menu(GameUI.gameUi, GameUI.gameUi.type);
                    } else {
                        m_GameStates = 1;
                        GameUI.gameUi = UiManage.creatUi(null, null, 186);
                        UiManage.init_Menu(GameUI.gameUi, 186);
                    }
                } else if (cmd == -11 || cmd == -9) {
                    m_GameStates = 1;
                    GameUI.gameUi = UiManage.creatUi(null, null, 186);
                    UiManage.init_Menu(GameUI.gameUi, 186);
                } else if (cmd == -100) {
                    gameRun = false;
                } else if (cmd == -17 || cmd == -13) {
                    gameRun = false;
                    colseUpdate = true;
                } else if (cmd == 305) {
                    autoqhtime = 0;
                    isautoqh = false;
                    isautoreturn = false;
                    autoqh = 0;
                    GameUI.gameObject = null;
                }
            }
        } else if (!battleHortation.isEmpty()) {
            BattleHortation hortation = (BattleHortation) battleHortation.firstElement();
            // Reward prompts older than 25000 ms are dropped when this runs, whether or not a key
            // was pressed.
            if (System.currentTimeMillis() - hortation.time > 25000L) { // 超时则丢弃
                battleHortation.removeElement(hortation);
                initGameErrorMessage = false;
            } else if (!initGameErrorMessage) {
                showErrorMessage.initMessage(hortation.itemname[hortation.index]
                        + " 您是否要拾取?\r\n<确定是><定位"
                        + (showErrorMessage.w - 10 - GameFunction.fontWidth) + "><确定否>");
                initGameErrorMessage = true;
                battleHortation_Message = true;
            } else {
                switch (keycode) {
                    case -7:
                        break;
                    case -6:
                    case -5:
                        // Yes stores the item id in its count slot; -7 leaves the slot as it was.
                        hortation.count[hortation.index] = hortation.item_id[hortation.index];
                        break;
                    default:
                        return;
                }
                // After the last item, index steps back to stay in bounds, and the whole hortation
                // is queued as request 77.
                hortation.index++;
                if (hortation.index >= hortation.item_id.length) {
                    hortation.index--;
                    httpConnector.queueRequest(hortation, 77);
                    battleHortation.removeElement(hortation);
                }
                initGameErrorMessage = false;
            }
        } else {
            // Pending messages are blocked while battleHortation_Message is true, and it is
            // cleared only here, once both queues are empty.
            battleHortation_Message = false;
        }
    }

}
