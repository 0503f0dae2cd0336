package com.talvevan.xiayi1.uc;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class UiManage extends GameUI {

    // 按当前界面类型分发按键
    static void keyEvents(Ui ui, int m_Key) {
        if (m_Key != 0) {
            if (ui != null) {
                ui.m_Key = m_Key;
            }
            if (ui.type != 0 && ui.m_Key == 42) {
                ui.m_Key = -6;
            } else if (ui.m_Key == 35) {
                ui.m_Key = -7;
            }
            if (MyCanvas.waitStart && ui.m_Key == -7) {
                MyCanvas.waitStart = false;
            }
            if (ui.type != 0 && ui.state == 0) {
                if (ui.m_Key == -7) {
                    game_Back_MenuState();
                }
            } else {
                // 大屏布局下带选项栏的界面
                if (MyCanvas.SQ == 2 || MyCanvas.SQ == 3) {
                    switch (ui.type) {
                    case 1:
                    case 3:
                    case 9:
                    case 274:
                    case 276:
                    case 277: {
                        Object[] object = (Object[]) ui.object;
                        int[] options = (int[]) object[1];
                        boolean[] skipped = (boolean[]) object[2];
                        switch (ui.m_Key) {
                        case -7:
                            if (ui.type == 1) {
                                MyCanvas.fileSave(UserInfo.myself.getProperty().type + 6);
                                GameFunction.windowsX = 0;
                                GameFunction.windowsY = 0;
                                advance = 0;
                                GameFunction.FullMessage.resize(10, GameFunction.word_H + 9 + 7,
                                        GameFunction.SW - 23,
                                        GameFunction.SH - 18 - GameFunction.word_H * 2 + 2 - 14);
                                GameFunction.FullMessage.initIndex();
                            } else if (ui.type == 274) {
                                GameFunction.windowsX = 0;
                                GameFunction.windowsY = 0;
                            } else if (ui.type == 276) {
                                initSecret();
                                advance = 0;
                                GameFunction.FullMessage.resize(10, GameFunction.word_H + 9 + 7,
                                        GameFunction.SW - 23,
                                        GameFunction.SH - 18 - GameFunction.word_H * 2 + 2 - 14);
                                GameFunction.FullMessage.initIndex();
                            } else if (ui.type == 3) {
                                MyCanvas.startIndex = 0;
                                MyCanvas.nextIndex = 0;
                                MyCanvas.guildIndex = 0;
                            } else if (ui.type == 277) {
                                if (netRequest.size() > 0) {
                                    MyCanvas.request(null, 47);
                                    if (UserInfo.eq[0] == null) {
                                        UserInfo.myself.armpic = 0;
                                        UserInfo.myself.qlevel = 0;
                                        UserManage.initArmpic(UserInfo.mysefus, UserInfo.myself.armpic,
                                                UserInfo.myself.qlevel, UserInfo.myself.hlevel,
                                                UserInfo.myself.isOnHorse);
                                    } else {
                                        if (UserInfo.eq[0].name.indexOf("") != -1) {
                                            UserInfo.myself.qlevel = 4;
                                        } else if (UserInfo.eq[0].name.indexOf("") != -1) {
                                            UserInfo.myself.qlevel = 5;
                                        } else if (UserInfo.eq[0].name.indexOf("") != -1) {
                                            UserInfo.myself.qlevel = 6;
                                        } else {
                                            UserInfo.myself.qlevel = 0;
                                        }
                                        UserInfo.myself.armpic = UserInfo.eq[0].icon;
                                        UserManage.initArmpic(UserInfo.mysefus, UserInfo.myself.armpic,
                                                UserInfo.myself.qlevel, UserInfo.myself.hlevel,
                                                UserInfo.myself.isOnHorse);
                                    }
                                } else {
                                    MyCanvas.notFlash = false;
                                }
                            }
                            game_Back_MenuState();
                            return;
                        case -6:
                        case -5:
                        case 42:
                            if (MyCanvas.optionUi != null) {
                                keyEvents(MyCanvas.optionUi, ui.m_Key);
                            }
                            return;
                        case -4:
                            if (ui.o_index == 0) {
                                do {
                                    ui.optionindex++;
                                    ui.optionindex = GameFunction.testIndex(ui.optionindex, options.length);
                                } while (skipped[ui.optionindex]);
                                if (!skipped[ui.optionindex]) {
                                    MyCanvas.optionUi = new Ui();
                                    MyCanvas.optionUi.type = (short) options[ui.optionindex];
                                    init_Menu(MyCanvas.optionUi, MyCanvas.optionUi.type);
                                }
                                return;
                            }
                            if (ui.o_index == 1 && MyCanvas.optionUi != null) {
                                keyEvents(MyCanvas.optionUi, ui.m_Key);
                            }
                            return;
                        case -3:
                            if (ui.o_index == 0) {
                                do {
                                    ui.optionindex--;
                                    ui.optionindex = GameFunction.testIndex(ui.optionindex, options.length);
                                } while (skipped[ui.optionindex]);
                                if (!skipped[ui.optionindex]) {
                                    MyCanvas.optionUi = new Ui();
                                    MyCanvas.optionUi.type = (short) options[ui.optionindex];
                                    init_Menu(MyCanvas.optionUi, MyCanvas.optionUi.type);
                                }
                                return;
                            }
                            if (ui.o_index == 1 && MyCanvas.optionUi != null) {
                                keyEvents(MyCanvas.optionUi, ui.m_Key);
                            }
                            return;
                        case -2:
                            if (ui.o_index == 0) {
                                ui.o_index = 1;
                                return;
                            }
                            if (ui.o_index == 1 && MyCanvas.optionUi != null) {
                                keyEvents(MyCanvas.optionUi, ui.m_Key);
                            }
                            return;
                        case -1:
                            if (ui.o_index == 1 && MyCanvas.optionUi != null) {
                                keyEvents(MyCanvas.optionUi, ui.m_Key);
                            }
                            return;
                        default:
                            return;
                        }
                    }
                    case 31:
                        switch (ui.m_Key) {
                        case -7:
                            game_Back_MenuState();
                            return;
                        case -6:
                        case -5:
                        case 42: {
                            Object[] object = (Object[]) ui.object;
                            Object[] menu = (Object[]) object[0];
                            boolean[] disabled = (boolean[]) menu[1];
                            int[] next = (int[]) menu[3];
                            if (!disabled[ui.index] && ui.type == 31) {
                                if (next[ui.index] == 191) {
                                    MyCanvas.attionVectorADD(-101, 1, getString(), 1, (byte) 5);
                                }
                                game_To_menuState(next[ui.index], object[1]);
                            }
                            return;
                        }
                        case -4:
                            ui.index += 5;
                            return;
                        case -3:
                            ui.index -= 5;
                            return;
                        case -2:
                            ui.index++;
                            return;
                        case -1:
                            ui.index--;
                            return;
                        default:
                            return;
                        }
                    case 278:
                    case 279:
                        switch (ui.m_Key) {
                        case -7:
                            MyCanvas.menulen = 1;
                            game_Back_MenuState();
                            return;
                        default:
                            if (ui.itemOperationUi != null) {
                                keyEvents(ui.itemOperationUi, ui.m_Key);
                            }
                            return;
                        }
                    default:
                        break;
                    }
                }
                dispatch: switch (ui.type) {
                case 0:
                    if (GameMap.mapinit) {
                        switch (ui.m_Key) {
                        case -7:
                            // 输入验证码
                            if (Imageyzd != null) {
                                MyCanvas.yzInput = true;
                                Imageyz = Image.createImage(Imageyzd, 0, Imageyzd.length);
                                if (MyCanvas.SQ == 3) {
                                }
                                Imageyzd = null;
                                MyCanvas.messageVectorADD(92, 0,
                                        ""
                                        + MyCanvas.inputNum + "", 2);
                                break dispatch;
                            }
                            if (!UserManage.nextTargetUs.isEmpty()) {
                                game_To_menuState(31, null);
                                break dispatch;
                            }
                            if (UserInfo.mysefus.targetUs == null) {
                                game_To_menuState(31, null);
                            } else {
                                UserInfo.mysefus.targetUs.isSelected = false;
                                UserInfo.mysefus.targetUs = null;
                            }
                            UserManage.beginAttack = false;
                            GameFunction.chooseTar.removeAllElements();
                            break dispatch;
                        case -5:
                            if (!UserManage.drawUser.isEmpty()) {
                                if (UserInfo.mysefus.targetUs != null) {
                                    if (UserInfo.mysefus.targetUs.type == 0) {
                                        Friend friend = new Friend(UserInfo.mysefus.targetUs.id);
                                        friend.username = UserInfo.getUserInfomation(UserInfo.mysefus.targetUs.id).username;
                                        game_To_menuState(38, friend);
                                        if (GameUI.gameUi.object == null) {
                                            game_Back_MenuState();
                                        }
                                    } else {
                                        if (UserInfo.mysefus.targetUs.type == 2) {
                                            if (GameFunction.Contain(UserInfo.mysefus.targetUs.x,
                                                    UserInfo.mysefus.targetUs.y, 1, 1,
                                                    UserInfo.mysefus.x - MyCanvas.pic_mul * 100,
                                                    UserInfo.mysefus.y - MyCanvas.pic_mul * 100,
                                                    MyCanvas.pic_mul * 200, MyCanvas.pic_mul * 200)) {
                                                game_To_menuState(24, null);
                                            } else {
                                                byte aimI = UserInfo.mysefus.targetUs.aimI;
                                                byte aimJ = UserInfo.mysefus.targetUs.aimJ;
                                                int cell = (aimI + 1) * MyCanvas.secenMap.Ios_width + aimJ + 1;
                                                if (FindPath.test(cell)) {
                                                    chioceNpc = true;
                                                    FindPath.finalID = (short) cell;
                                                    FindPath.computePath(UserInfo.mysefus.aimN, cell,
                                                            UserInfo.mysefus.paths);
                                                }
                                            }
                                        } else if (UserInfo.mysefus.targetUs.type == 3) {
                                            game_To_menuState(1, null);
                                        } else if (UserInfo.mysefus.targetUs.type == 1) {
                                            UserManage.beginAttack = true;
                                            if (UserInfo.mysefus.skillID >= 500) {
                                                addSkill(UserInfo.mysefus.skillID);
                                            } else {
                                                testSkillCool(UserInfo.mysefus.skillID);
                                            }
                                        }
                                    }
                                } else {
                                    GameFunction.chioceTarget(UserManage.drawUser);
                                }
                            }
                            break dispatch;
                        case 42:
                            game_To_menuState(163, null);
                            break dispatch;
                        case 48: {
                            // 切换快捷栏
                            hotkeyType++;
                            boolean hasHotKey = false;
                            if (MyCanvas.SQ == 1) {
                                for (int i = 0; i < hotkeyPicID[2].length; i++) {
                                    if (hotkeyPicID[2][i] >= 0) {
                                        hasHotKey = true;
                                        break;
                                    }
                                }
                            }
                            hotkeyType = GameFunction.testIndex(hotkeyType, hasHotKey ? 3 : 2);
                            break dispatch;
                        }
                        case 49:
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                        case 56:
                        case 57:
                            UiManage.gameObject = hotkeyMessage[hotkeyType][ui.m_Key - 49];
                            game_To_hotKeyState(hotkeyState[hotkeyType][ui.m_Key - 49],
                                    hotkeyMessage[hotkeyType][ui.m_Key - 49]);
                            break dispatch;
                        default:
                            break dispatch;
                        }
                    }
                    return;
                case 1:
                case 3:
                case 12:
                case 31:
                case 38:
                case 44:
                case 48:
                case 49:
                case 61:
                case 64:
                case 66:
                case 87:
                case 134:
                case 164:
                case 174:
                case 206:
                case 219:
                case 222:
                case 223:
                case 227:
                case 232:
                case 234:
                case 235:
                case 242:
                case 249:
                case 250:
                case 283:
                case 284:
                case 287:
                case 288:
                case 293:
                case 297:
                case 304:
                case 316:
                case 325: {
                    Object[] object = (Object[]) ui.object;
                    Object[] menu = (Object[]) object[0];
                    boolean[] disabled = (boolean[]) menu[1];
                    int[] keys = (int[]) menu[2];
                    int[] next = (int[]) menu[3];
                    for (int i = 0; i < keys.length; i++) {
                        if (ui.m_Key == keys[i]) {
                            if (keys[i] != -1) {
                                ui.index = i;
                                if (!disabled[ui.index]) {
                                    if (ui.type == 48) {
                                        int[] values = (int[]) menu[4];
                                        UiManage.gameObject = new Integer(values[ui.index]);
                                    }
                                    if (ui.type == 219) {
                                        game_To_menuState(next[ui.index], new Integer(ui.index));
                                    } else if (ui.type == 223) {
                                        MyCanvas.queueRequest(new Byte((byte) (next[ui.index] + 1)), 106);
                                        game_Back_MenuState();
                                    } else if (ui.type == 66) {
                                        if (next[ui.index] == 126) {
                                            MyCanvas.request(null, 111);
                                            game_To_menuState(126, null);
                                        } else if (next[ui.index] == 148) {
                                            Npc npc = new Npc();
                                            npc.id = -2;
                                            npc.name = "";
                                            npc.type = 104;
                                            npc.x = -100;
                                            npc.init = true;
                                            npc.getData();
                                            game_To_menuState(148, npc);
                                        } else if (next[ui.index] == 18 || next[ui.index] == 103) {
                                            initCharge();
                                            initPost();
                                            game_To_menuState(next[ui.index], null);
                                        }
                                    } else if (ui.type == 12) {
                                        if (ui.index != 0 && ui.index != 1) {
                                            if (Tribe.isUC && Tribe.UCConect()) {
                                                Tribe.enterUserCenter();
                                            }
                                        } else {
                                            exitMenu(next[ui.index], null);
                                        }
                                    } else {
                                        game_To_menuState(next[ui.index], object[1]);
                                    }
                                }
                            }
                            break;
                        }
                    }
                    switch (ui.m_Key) {
                    case -7:
                    case 35:
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5:
                    case 42:
                        if (!disabled[ui.index]) {
                            if (ui.type == 48) {
                                int[] values = (int[]) menu[4];
                                UiManage.gameObject = new Integer(values[ui.index]);
                            }
                            if (ui.type == 219) {
                                game_To_menuState(next[ui.index], new Integer(ui.index));
                            } else if (ui.type == 31) {
                                if (next[ui.index] == 191) {
                                    MyCanvas.attionVectorADD(-101, 1, getString(), 1, (byte) 5);
                                }
                                game_To_menuState(next[ui.index], object[1]);
                            } else if (ui.type == 223) {
                                MyCanvas.queueRequest(new Byte((byte) (next[ui.index] + 1)), 106);
                                game_Back_MenuState();
                            } else if (ui.type == 66) {
                                if (next[ui.index] == 126) {
                                    MyCanvas.request(null, 111);
                                    game_To_menuState(126, null);
                                } else if (next[ui.index] == 148) {
                                    Npc npc = new Npc();
                                    npc.id = -2;
                                    npc.name = "";
                                    npc.type = 104;
                                    npc.x = -100;
                                    npc.init = true;
                                    npc.getData();
                                    game_To_menuState(148, npc);
                                } else if (next[ui.index] == 18 || next[ui.index] == 103) {
                                    initCharge();
                                    initPost();
                                    game_To_menuState(next[ui.index], null);
                                }
                            } else if (ui.type == 12) {
                                if (ui.index != 0 && ui.index != 1) {
                                    if (Tribe.isUC && Tribe.UCConect()) {
                                        Tribe.enterUserCenter();
                                    }
                                } else {
                                    exitMenu(next[ui.index], null);
                                }
                            } else {
                                game_To_menuState(next[ui.index], object[1]);
                            }
                        }
                        break dispatch;
                    case -4:
                        if (ui.type == 31) {
                            ui.index += GameFunction.LineMax;
                        }
                        break dispatch;
                    case -3:
                        if (ui.type == 31) {
                            ui.index -= GameFunction.LineMax;
                        }
                        break dispatch;
                    case -2:
                        ui.index++;
                        break dispatch;
                    case -1:
                        ui.index--;
                        break dispatch;
                    default:
                        break dispatch;
                    }
                }
                case 2:
                case 4:
                case 6:
                case 7:
                case 9:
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
                    switch (ui.m_Key) {
                    case -7:
                        if (ui.type != 195) {
                            if (ui.type != 22 && ui.type != 68 && ui.type != 270 && ui.type != 271
                                    && ui.type != 69 && ui.type != 71 && ui.type != 72 && ui.type != 17
                                    && ui.type != 238) {
                                if (ui.type == 7) {
                                    GameFunction.ChatCutMessage.resize(GameFunction.ChatCutMessage.x,
                                            GameFunction.SH - MyCanvas.pic_mul * 22
                                            - chatLine * GameFunction.CutMessage.FONT_HEIGHT,
                                            GameFunction.SW - GameFunction.ChatCutMessage.x
                                            - MyCanvas.pic_mul * 22 * 2 - 20,
                                            chatLine * GameFunction.CutMessage.FONT_HEIGHT,
                                            GameFunction.small_Font);
                                    GameFunction.ChatCutMessage.i_index = 0;
                                    GameFunction.ChatCutMessage.clearVector();
                                    GameFunction.ChatCutMessage.showTime = 0;
                                    GameFunction.chatCutUpgrade = false;
                                    MyCanvas.fileSave(2);
                                    // 把系统设置打包成标志位发给服务器
                                    byte flags = GameFunction.setSystemDate(MyCanvas.setSystem[6], 2, (byte) 0);
                                    flags = GameFunction.setSystemDate(MyCanvas.setSystem[7], 3, flags);
                                    flags = GameFunction.setSystemDate(MyCanvas.setSystem[8], 4, flags);
                                    flags = GameFunction.setSystemDate(MyCanvas.setSystem[10], 5, flags);
                                    flags = GameFunction.setSystemDate(MyCanvas.setSystem[9], 6, flags);
                                    flags = GameFunction.setSystemDate(MyCanvas.setSystem[0], 0, flags);
                                    flags = GameFunction.setSystemDate(MyCanvas.setSystem[1], 1, flags);
                                    flags = GameFunction.setSystemDate(MyCanvas.setSystem[2], 7, flags);
                                    MyCanvas.queueRequest(new Byte(flags), 100);
                                } else if (ui.type != 187 && ui.type != 188) {
                                    if (ui.type != 27 && ui.type != 156 && ui.type != 111) {
                                        if (ui.type == 205) {
                                            MyCanvas.fileSave(3);
                                            game_Back_MenuState();
                                            game_Back_MenuState();
                                            Object[] object = (Object[]) ui.object;
                                            Object[] menu = (Object[]) object[0];
                                            Object o = object[1];
                                            String[] labels = (String[]) menu[0];
                                            int[] pics = (int[]) menu[1];
                                            int[] states = (int[]) menu[2];
                                            int slot = Integer.parseInt((String) o);
                                            hotkeyPicID[slot / 10][slot % 10 - 1] = pics[ui.index];
                                            hotkeyState[slot / 10][slot % 10 - 1] = states[ui.index];
                                            hotkeyMessage[slot / 10][slot % 10 - 1] = ""
                                                    + pics[ui.index] + ">" + labels[ui.index];
                                        }
                                    } else {
                                        MyCanvas.startIndex = 0;
                                        MyCanvas.nextIndex = 0;
                                        MyCanvas.guildIndex = 0;
                                    }
                                } else if (ui.type == 188) {
                                    MyCanvas.messageVectorADD(-8, 1,
                                            "\u662f\u5426\u8fd4\u56de\u767b\u9646\u754c\u9762\u5417\uff1f", 1);
                                    break dispatch;
                                }
                            } else {
                                MyCanvas.taskAwoke.removeAllElements();
                            }
                            game_Back_MenuState();
                            break dispatch;
                        }
                        return;
                    case -6:
                    case -5:
                    case 53: {
                        Object[] object;
                        Object[] menu;
                        try {
                            if (ui.object == null) {
                                break dispatch;
                            }
                            object = (Object[]) ui.object;
                            if (object[0] == null) {
                                break dispatch;
                            }
                            menu = (Object[]) object[0];
                        } catch (Exception e) {
                            e.printStackTrace();
                            break dispatch;
                        }
                        if (ui.type == 7) {
                            Object[] settings = (Object[]) ((Object[]) ui.object)[0];
                            String[] labels = (String[]) settings[0];
                            int[] ids = (int[]) settings[2];
                            if (!((boolean[]) settings[1])[ui.index]) {
                                if (ids[ui.index] == 114) {
                                    colorType = (byte) ((colorType + 1) % uiColor.length);
                                    labels[ui.index] = labels[ui.index].substring(0, labels[ui.index].indexOf(":"))
                                            + ":" + (int) colorType;
                                    break dispatch;
                                }
                                if (ids[ui.index] == 115) {
                                    qulity = (byte) ((qulity + 1) % qString.length);
                                    labels[ui.index] = qString[qulity];
                                    break dispatch;
                                }
                                if (ids[ui.index] == 116) {
                                    sysSpeed = (byte) ((sysSpeed + 1) % 5);
                                    labels[ui.index] = labels[ui.index].substring(0, labels[ui.index].indexOf(":"))
                                            + ":" + (int) sysSpeed;
                                    break dispatch;
                                }
                                if (ids[ui.index] == 109) {
                                    chatLine = (byte) ((chatLine + 1 + 5) % 5);
                                    labels[ui.index] = labels[ui.index].substring(0, labels[ui.index].indexOf(":"))
                                            + ":" + chatLine;
                                    break dispatch;
                                }
                                if (ui.index < MyCanvas.setSystem.length) {
                                    MyCanvas.setSystem[ui.index] = !MyCanvas.setSystem[ui.index];
                                    String s = MyCanvas.setSystem[ui.index] ? ""
                                            : "";
                                    labels[ui.index] = labels[ui.index].substring(0, labels[ui.index].indexOf(":")) + s;
                                }
                                break dispatch;
                            }
                            return;
                        }
                        if (ui.type != 25 && ui.type != 26 && ui.type != 27 && ui.type != 28
                                && ui.type != 29 && ui.type != 30 && ui.type != 4) {
                            if (ui.type == 147) {
                                int[] next = (int[]) menu[2];
                                int index = ui.index;
                                Vector vector = (Vector) object[1];
                                if (vector != null && !vector.isEmpty() && index < vector.size()) {
                                    Task task = (Task) vector.elementAt(index);
                                    game_To_menuState(next[ui.index], task);
                                    break dispatch;
                                }
                                return;
                            }
                            if (ui.type == 2) {
                                int[] next = (int[]) menu[2];
                                if (next[ui.index] == 22) {
                                    game_To_menuState(next[ui.index], null);
                                    break dispatch;
                                }
                                int taskIndex = ui.index - 1;
                                Vector vector = (Vector) object[1];
                                if (vector != null && !vector.isEmpty() && taskIndex < vector.size()) {
                                    Task task = (Task) vector.elementAt(taskIndex);
                                    game_To_menuState(next[ui.index], task);
                                    break dispatch;
                                }
                                return;
                            }
                            if (ui.type == 22) {
                                MyCanvas.request(null, 91);
                                break dispatch;
                            }
                            if (ui.type == 136) {
                                int[] next = (int[]) menu[2];
                                int[] values = (int[]) menu[3];
                                game_To_menuState(next[ui.index], new Integer(values[ui.index]));
                                break dispatch;
                            }
                            if (ui.type == 6) {
                                initCharge();
                                game_To_menuState(100, object[1]);
                                break dispatch;
                            }
                            if (ui.type == 9) {
                                game_To_menuState(((int[]) menu[2])[ui.index], null);
                                break dispatch;
                            }
                            if (ui.type == 118) {
                                if (!ItemMail.sendMail.isEmpty()) {
                                    game_To_menuState(123, (ItemMail) ItemMail.sendMail.elementAt(ui.index));
                                }
                                break dispatch;
                            }
                            if (ui.type == 117) {
                                if (!ItemMail.myMail.isEmpty()) {
                                    game_To_menuState(124, (ItemMail) ItemMail.myMail.elementAt(ui.index));
                                }
                                break dispatch;
                            }
                            if (ui.type != 126 && ui.type != 128) {
                                if (ui.type == 138) {
                                    Vector vector = (Vector) object[1];
                                    if (!vector.isEmpty()) {
                                        Message message = (Message) ((Object[]) vector.elementAt(ui.index))[1];
                                        if (message.id >= 0) {
                                            Message cached = (Message) Npc.helpCache.get(new Integer(message.id));
                                            if (cached != null && cached.message != null) {
                                                GameFunction.FullMessage.initMessage(cached.message);
                                            } else {
                                                Message pending = new Message(message.id, "");
                                                Npc.helpCache.add(new Integer(pending.id), pending);
                                                GameFunction.FullMessage.initIndex();
                                                MyCanvas.httpConnector.asyncRequest(pending, 109);
                                            }
                                            game_To_menuState(135, null);
                                        }
                                    }
                                    break dispatch;
                                }
                                if (ui.type == 141) {
                                    Vector vector = (Vector) object[1];
                                    if (!vector.isEmpty()) {
                                        game_To_menuState(142, vector.elementAt(ui.index));
                                    }
                                    break dispatch;
                                }
                                if (ui.type == 310) {
                                    Vector vector = (Vector) object[1];
                                    if (!vector.isEmpty()) {
                                        if (ui.index >= 0 && ui.index < vector.size()) {
                                            Object[] row = (Object[]) vector.elementAt(ui.index);
                                            int rowId = (Integer) row[0];
                                            byte state = (Byte) row[2];
                                            String text = (String) row[3];
                                            if (state > 0) {
                                                game_To_menuState(323,
                                                        new Object[]{new Integer(rowId), text});
                                            } else {
                                                MyCanvas.request(new int[]{0, rowId, 2}, 162);
                                            }
                                        }
                                        break dispatch;
                                    }
                                    return;
                                }
                                if (ui.type == 311) {
                                    int size = ((Vector) object[1]).size();
                                    if (size != 0) {
                                        if (ui.index == size + 1) {
                                            MyCanvas.request(new byte[]{}, 166);
                                        } else if (ui.index == size) {
                                            MyCanvas.request(new byte[]{}, 166);
                                        } else if (ui.index >= 0 && ui.index < size) {
                                            game_To_menuState(312,
                                                    (Object[]) MyCanvas.sjwarlist.elementAt(ui.index));
                                        }
                                    }
                                    break dispatch;
                                }
                                if (ui.type == 148) {
                                    Vector vector = (Vector) object[1];
                                    if (!vector.isEmpty()) {
                                        Message message = (Message) ((Object[]) vector.elementAt(ui.index))[1];
                                        Npc.afficheMessage.removeAllElements();
                                        MyCanvas.request(new Byte((byte) message.id), 133);
                                        game_To_menuState(149, new Integer(message.id));
                                    }
                                    break dispatch;
                                }
                                if (ui.type == 149) {
                                    Object[] board = (Object[]) object[1];
                                    Vector vector = (Vector) board[0];
                                    if (vector.isEmpty()) {
                                        game_To_menuState(150, new Object[]{null, board[1]});
                                        break dispatch;
                                    }
                                    game_To_menuState(150,
                                            new Object[]{(Message) vector.elementAt(ui.index),
                                            board[1]});
                                    break dispatch;
                                }
                                if (ui.type == 156) {
                                    Vector vector = (Vector) object[1];
                                    if (!vector.isEmpty()) {
                                        game_To_menuState(232, (Friend) vector.elementAt(ui.index));
                                    }
                                    break dispatch;
                                }
                                if (ui.type == 226) {
                                    Vector vector = (Vector) object[1];
                                    if (!vector.isEmpty()) {
                                        game_To_menuState(227, (Friend) vector.elementAt(ui.index));
                                    }
                                    break dispatch;
                                }
                                if (ui.type == 144) {
                                    if (!MyCanvas.vieMenuList.isEmpty()) {
                                        Object[] entry = (Object[]) MyCanvas.vieMenuList.elementAt(ui.index);
                                        game_To_menuState(157, entry);
                                        GameFunction.FullMessage.initMessage((String) entry[1]);
                                    }
                                    break dispatch;
                                }
                                if (ui.type != 88 && ui.type != 89) {
                                    if (ui.type != 187 && ui.type != 188) {
                                        if (ui.type == 195) {
                                            Object o = object[1];
                                            if (o != null) {
                                                Vector vector = (Vector) o;
                                                if (!vector.isEmpty() && ui.index <= vector.size() - 1) {
                                                    MyCanvas.request(((Object[]) vector.elementAt(ui.index))[1],
                                                            4);
                                                    break dispatch;
                                                }
                                            }
                                            return;
                                        }
                                        if (ui.type == 205) {
                                            int[] next = (int[]) menu[2];
                                            if (next[ui.index] == 206) {
                                                Mytext.mytext(0, MyCanvas.mytext);
                                                break dispatch;
                                            }
                                            if (next[ui.index] == 178) {
                                                game_To_menuState(next[ui.index], null);
                                            }
                                            break dispatch;
                                        }
                                        if (ui.type == 210) {
                                            Npc npc = (Npc) object[1];
                                            Object[] dest = (Object[]) npc.serverList.elementAt(ui.index);
                                            short price = (Short) dest[2];
                                            short mapId = (Short) dest[1];
                                            if (price > UserInfo.money) {
                                                MyCanvas.messageVectorADD(-1, 1,
                                                        "\u94b1\u4e0d\u591f,\u65e0\u6cd5\u4f20\u9001", -1);
                                                break dispatch;
                                            }
                                            MyCanvas.request(new Object[]{new short[]{npc.id, mapId,
                                                    price}, ""}, 84);
                                            game_Back_MenuState();
                                            game_Back_MenuState();
                                            break dispatch;
                                        }
                                        if (ui.type == 75) {
                                            game_To_menuState(80, ((Vector) object[1]).elementAt(ui.index));
                                            break dispatch;
                                        }
                                        if (ui.type == 221) {
                                            game_To_menuState(80, ((Vector) object[1]).elementAt(ui.index));
                                            break dispatch;
                                        }
                                        if (ui.type == 111) {
                                            Vector vector = (Vector) object[1];
                                            if (vector != null && !vector.isEmpty()
                                                    && ui.index <= vector.size() - 1) {
                                                game_To_menuState(222, vector.elementAt(ui.index));
                                                break dispatch;
                                            }
                                            return;
                                        }
                                        if (ui.type == 241) {
                                            Vector vector = (Vector) object[1];
                                            if (vector == null || vector.isEmpty()
                                                    || ui.index > vector.size() - 1) {
                                                return;
                                            }
                                            game_To_menuState(242, vector.elementAt(ui.index));
                                        }
                                        break dispatch;
                                    }
                                    Object o = object[1];
                                    if (o != null) {
                                        String[][] urls = (String[][]) o;
                                        if (ui.index < urls.length - 1) {
                                            MyCanvas.temUrls = urls[ui.index];
                                            if (ui.type == 187) {
                                                game_To_menuState(191, null);
                                            } else if (ui.type == 188) {
                                                Manage manage = new Manage();
                                                manage.object = MyCanvas.temUrls[0];
                                                MyCanvas.httpCon.asyncRequest(manage, 2055);
                                            }
                                            if (ui.type == 187) {
                                                MyCanvas.messageVector.removeAllElements();
                                            }
                                            break dispatch;
                                        }
                                        if (MyCanvas.httpCon == null) {
                                            MyCanvas.httpCon = new HttpConnector(MyCanvas.manage,
                                                    MyCanvas.flashUrl);
                                        }
                                        MyCanvas.httpCon.asyncRequest(MyCanvas.manage, 2056);
                                        break dispatch;
                                    }
                                    return;
                                }
                                Object o = object[1];
                                if (o != null) {
                                    Vector vector = (Vector) o;
                                    int kind = ui.type == 89 ? 2 : 3;
                                    Object[] owner = (Object[]) ui.cl.object;
                                    GamePack pack = MyCanvas.SQ != 2 && MyCanvas.SQ != 3
                                            ? (GamePack) owner[1] : (GamePack) owner[0];
                                    MyCanvas.request(new int[]{kind - 1,
                                            ((Friend) vector.elementAt(ui.index)).id, pack.item.id}, 119);
                                    break dispatch;
                                }
                                return;
                            }
                            Vector vector = (Vector) object[1];
                            if (vector.isEmpty()) {
                                game_To_menuState(127, null);
                                break dispatch;
                            }
                            game_To_menuState(127, vector.elementAt(ui.index));
                            break dispatch;
                        }
                        Object nearUser;
                        if (ui.type == 25) {
                            nearUser = UserManage.nearUser;
                        } else {
                            nearUser = object[1];
                        }
                        if (nearUser != null) {
                            Vector vector = (Vector) nearUser;
                            if (!vector.isEmpty()) {
                                if (vector.size() > 0) {
                                    if (ui.type == 25) {
                                        int id = ((UserStep) vector.elementAt(ui.index)).id;
                                        Friend friend = new Friend(id);
                                        friend.username = UserInfo.getUserInfomation(id).username;
                                        game_To_menuState(38, friend);
                                    } else if (ui.type == 26) {
                                        game_To_menuState(44, vector.elementAt(ui.index));
                                    } else if (ui.type == 27) {
                                        int[] next = (int[]) menu[2];
                                        if (next[ui.index] != 47 && next[ui.index] != 225) {
                                            Friend friend = (Friend) vector.elementAt(ui.index - 2);
                                            if (friend.id == UserInfo.myself.userid) {
                                                MyCanvas.showChatMessage.autoSetMessage("\u4f60\u4e0d\u80fd\u5bf9\u81ea\u5df1\u64cd\u4f5c\uff01",
                                                        16711680);
                                                return;
                                            }
                                            game_To_menuState(49, friend);
                                        } else {
                                            game_To_menuState(next[ui.index], null);
                                        }
                                    } else if (ui.type == 28) {
                                        int[] next = (int[]) menu[2];
                                        if (next[ui.index] != 60 && next[ui.index] != 62) {
                                            UserInfo info = (UserInfo) vector.elementAt(ui.index - 2);
                                            Friend friend = new Friend(info.userid);
                                            friend.username = info.username;
                                            game_To_menuState(61, friend);
                                        } else {
                                            game_To_menuState(next[ui.index], null);
                                        }
                                    } else if (ui.type == 29) {
                                        game_To_menuState(64, vector.elementAt(ui.index));
                                    } else if (ui.type == 30) {
                                        game_To_menuState(234, vector.elementAt(ui.index));
                                    } else if (ui.type == 4) {
                                        Object[] goldMenu = (Object[]) vector.elementAt(ui.index);
                                        byte goldType = (Byte) goldMenu[1];
                                        if (MyCanvas.goldMenuType != goldType) {
                                            Item.goldShopList.removeAllElements();
                                        }
                                        if (MyCanvas.goldMenuType != goldType
                                                || Item.goldShopList.isEmpty()) {
                                            MyCanvas.request(goldMenu[1], 116);
                                            MyCanvas.goldMenuType = goldType;
                                        }
                                        game_To_menuState(73, goldMenu);
                                    }
                                }
                                break dispatch;
                            }
                        }
                        return;
                    }
                    case -4:
                    case 54:
                        ui.m_Key = -4;
                        if (ui.type == 7) {
                            Object[] settings = (Object[]) ((Object[]) ui.object)[0];
                            String[] labels = (String[]) settings[0];
                            int[] ids = (int[]) settings[2];
                            if (!((boolean[]) settings[1])[ui.index]) {
                                if (ids[ui.index] == 114) {
                                    colorType = (byte) ((colorType + 1) % uiColor.length);
                                    labels[ui.index] = labels[ui.index].substring(0, labels[ui.index].indexOf(":")) + ":"
                                            + (int) colorType;
                                    break dispatch;
                                }
                                if (ids[ui.index] == 115) {
                                    qulity = (byte) ((qulity + 1) % qString.length);
                                    labels[ui.index] = qString[qulity];
                                    break dispatch;
                                }
                                if (ids[ui.index] == 116) {
                                    sysSpeed = (byte) ((sysSpeed + 1) % 5);
                                    labels[ui.index] = labels[ui.index].substring(0, labels[ui.index].indexOf(":")) + ":"
                                            + (int) sysSpeed;
                                    break dispatch;
                                }
                                if (ids[ui.index] == 109) {
                                    chatLine = (byte) ((chatLine + 1 + 5) % 5);
                                    labels[ui.index] = labels[ui.index].substring(0, labels[ui.index].indexOf(":")) + ":"
                                            + chatLine;
                                    break dispatch;
                                }
                                if (ui.index < MyCanvas.setSystem.length) {
                                    MyCanvas.setSystem[ui.index] = !MyCanvas.setSystem[ui.index];
                                    String s = MyCanvas.setSystem[ui.index] ? "" : "";
                                    labels[ui.index] = labels[ui.index].substring(0, labels[ui.index].indexOf(":")) + s;
                                }
                                break dispatch;
                            }
                            return;
                        }
                        if (ui.type == 27) {
                            if (MyCanvas.nextIndex > 0) {
                                MyCanvas.guildIndex = MyCanvas.nextIndex;
                                Friend.guildList.removeAllElements();
                                MyCanvas.request(null, 32);
                                ui.index = 0;
                                ui.state = 0;
                            }
                            break dispatch;
                        }
                        if (ui.type == 156) {
                            if (MyCanvas.guildIndex + 20 < MyCanvas.nextIndex) {
                                MyCanvas.guildIndex += 20;
                                Friend.guildList.removeAllElements();
                                MyCanvas.request(null, 38);
                                ui.index = 0;
                                ui.state = 0;
                            }
                            break dispatch;
                        }
                        ui.index++;
                        break dispatch;
                    case -3:
                    case 52:
                        ui.m_Key = -3;
                        if (ui.type == 7) {
                            Object[] settings = (Object[]) ((Object[]) ui.object)[0];
                            String[] labels = (String[]) settings[0];
                            int[] ids = (int[]) settings[2];
                            if (!((boolean[]) settings[1])[ui.index]) {
                                if (ids[ui.index] == 114) {
                                    colorType = (byte) ((colorType - 1 + uiColor.length) % uiColor.length);
                                    labels[ui.index] = labels[ui.index].substring(0, labels[ui.index].indexOf(":")) + ":"
                                            + (int) colorType;
                                    break dispatch;
                                }
                                if (ids[ui.index] == 115) {
                                    qulity = (byte) ((qulity - 1 + qString.length) % qString.length);
                                    labels[ui.index] = qString[qulity];
                                    break dispatch;
                                }
                                if (ids[ui.index] == 116) {
                                    sysSpeed = (byte) ((sysSpeed - 1 + 5) % 5);
                                    labels[ui.index] = labels[ui.index].substring(0, labels[ui.index].indexOf(":")) + ":"
                                            + (int) sysSpeed;
                                    break dispatch;
                                }
                                if (ids[ui.index] == 109) {
                                    chatLine = (byte) ((chatLine - 1 + 5) % 5);
                                    labels[ui.index] = labels[ui.index].substring(0, labels[ui.index].indexOf(":")) + ":"
                                            + chatLine;
                                    break dispatch;
                                }
                                if (ui.index < MyCanvas.setSystem.length) {
                                    MyCanvas.setSystem[ui.index] = !MyCanvas.setSystem[ui.index];
                                    String s = MyCanvas.setSystem[ui.index] ? "" : "";
                                    labels[ui.index] = labels[ui.index].substring(0, labels[ui.index].indexOf(":")) + s;
                                }
                                break dispatch;
                            }
                            return;
                        }
                        if (ui.type == 27) {
                            if (MyCanvas.startIndex >= 0) {
                                MyCanvas.guildIndex = MyCanvas.startIndex;
                                Friend.guildList.removeAllElements();
                                MyCanvas.request(null, 32);
                                ui.index = 0;
                                ui.state = 0;
                            }
                            break dispatch;
                        }
                        if (ui.type == 156) {
                            if (MyCanvas.guildIndex - 20 >= 0) {
                                MyCanvas.guildIndex -= 20;
                                Friend.guildList.removeAllElements();
                                MyCanvas.request(null, 38);
                                ui.index = 0;
                                ui.state = 0;
                            }
                            break dispatch;
                        }
                        ui.index--;
                        break dispatch;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        ui.index++;
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3
                                || GameUI.gameUi.type != 1 && GameUI.gameUi.type != 3 && GameUI.gameUi.type != 9
                                || ui.index != 0) {
                            ui.index--;
                            break dispatch;
                        }
                        GameUI.gameUi.o_index = 0;
                        return;
                    default:
                        break dispatch;
                    }
                case 5:
                    switch (ui.m_Key) {
                    case -7:
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5:
                    case 53: {
                        String statue = MyCanvas.getStatue();
                        if (!statue.equals("")) {
                            MyCanvas.showChatMessage.autoSetMessage(statue, 16711680);
                            return;
                        }
                        int[][] targets = (int[][]) ((Object[]) ui.object)[1];
                        int target = targets[ui.index][1] * MyCanvas.secenMap.Ios_width + targets[ui.index][0];
                        int dest;
                        if (ui.index >= MyCanvas.secenMap.chuansongPosition.length
                                && FindPath.test(targets[ui.index][1] + 1, targets[ui.index][0] + 1)) {
                            int rowStart = (targets[ui.index][1] + 1) * MyCanvas.secenMap.Ios_width;
                            dest = targets[ui.index][0] + rowStart + 1;
                        } else if (ui.index < MyCanvas.secenMap.chuansongPosition.length
                                && !FindPath.test(targets[ui.index][1], targets[ui.index][0])) {
                            dest = FindPath.getCurrenB(target);
                        } else {
                            dest = target;
                        }
                        if (FindPath.test(dest)) {
                            chioceNpc = true;
                            FindPath.finalID = (short) dest;
                            FindPath.computePath(UserInfo.mysefus.aimN, dest, UserInfo.mysefus.paths);
                        }
                        UserManage.beginAttack = false;
                        game_Back_MenuState();
                        game_Back_MenuState();
                        break dispatch;
                    }
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        ui.index++;
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3 || GameUI.gameUi.type != 274 || ui.index != 0) {
                            ui.index--;
                            break dispatch;
                        }
                        GameUI.gameUi.o_index = 0;
                        return;
                    default:
                        break dispatch;
                    }
                case 8:
                    switch (ui.m_Key) {
                    case -7:
                        game_Back_MenuState();
                        GameFunction.windowsX = 0;
                        GameFunction.windowsY = 0;
                        break dispatch;
                    case -6:
                    case -5:
                    case 53:
                        if (mapRoad[ui.y_Index][ui.x_Index] > 0 && MyCanvas.ishasFlyItem) {
                            MyCanvas.request(new Object[]{new short[]{0, 0, 0}, mapName[ui.y_Index][ui.x_Index]},
                                    84);
                            MyCanvas.ishasFlyItem = false;
                            while (GameUI.gameUi.type != 0) {
                                game_Back_MenuState();
                            }
                        }
                        break dispatch;
                    case -4:
                    case 54:
                        ui.m_Key = -4;
                        ui.x_Index++;
                        break dispatch;
                    case -3:
                    case 52:
                        ui.m_Key = -3;
                        ui.x_Index--;
                        break dispatch;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        ui.y_Index++;
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3 || GameUI.gameUi.type != 274 || ui.y_Index != 0) {
                            ui.y_Index--;
                            break dispatch;
                        }
                        GameUI.gameUi.o_index = 0;
                        return;
                    default:
                        break dispatch;
                    }
                case 10:
                case 11:
                case 13:
                case 18:
                case 21:
                case 35:
                case 47:
                case 103:
                case 123:
                case 124:
                case 135:
                case 139:
                case 151:
                case 152:
                case 157:
                case 163:
                case 183:
                case 189:
                case 191:
                case 192:
                case 196:
                case 197:
                case 201:
                case 208:
                case 216:
                case 225:
                case 233:
                case 236:
                case 237:
                case 243:
                case 245:
                case 246:
                case 301:
                case 302:
                case 312:
                case 313: {
                    ShowMessage message;
                    if (ui.type == 163) {
                        if (ui.s_Index == 0) {
                            message = GameFunction.ChatMessage[chatType];
                        } else if (ui.s_Index != 2) {
                            message = null;
                        } else {
                            message = GameFunction.ChatSingleMessage;
                        }
                    } else if (ui.type != 21 && ui.type != 216 && ui.type != 201 && ui.type != 302) {
                        if (ui.type == 139) {
                            message = GameFunction.InputMessage;
                        } else {
                            message = GameFunction.FullMessage;
                        }
                    } else {
                        message = GameFunction.CutMessage;
                    }
                    switch (ui.m_Key) {
                    case -8:
                        // 删除手机号最后一位
                        if (ui.type == 191 && inputK.size() == 3) {
                            int phoneInput = (Integer) ((Object[]) inputK.elementAt(2))[0];
                            if (message.s_index == phoneInput && GameUI.PhoneNumber.length() > 0) {
                                GameUI.PhoneNumber = GameUI.PhoneNumber.substring(0,
                                        GameUI.PhoneNumber.length() - 1);
                                init_Menu(ui, ui.type);
                            }
                        }
                        break dispatch;
                    case -7:
                        if (ui.type == 163) {
                            Font font = MyCanvas.SQ != 2 ? GameFunction.m_Font : GameFunction.small_Font;
                            GameFunction.ChatSingleMessage.resize(0,
                                    GameFunction.SH - (chatLine + 2) * MyCanvas.FONT_HEIGHT
                                    - MyCanvas.pic_mul * 22, GameFunction.SW - 23, MyCanvas.FONT_HEIGHT * 2,
                                    font);
                            GameFunction.ChatSingleMessage.showRec = false;
                            MyCanvas.startIndex = 0;
                            MyCanvas.nextIndex = 0;
                            MyCanvas.guildIndex = 0;
                            game_Back_MenuState();
                            GameFunction.ChatCutMessage.i_index = 0;
                            GameFunction.ChatCutMessage.clearVector();
                            GameFunction.ChatCutMessage.showTime = 0;
                            GameFunction.chatCutUpgrade = false;
                            return;
                        }
                        if (ui.type == 10) {
                            MyCanvas.fileSave(UserInfo.myself.getProperty().type + 6);
                            game_Back_MenuState();
                        } else if (ui.type != 208 && ui.type != 245 && ui.type != 246) {
                            if (ui.type == 183) {
                                game_Back_MenuState();
                                for (int i = 0; i < chioceNum.length; i++) {
                                    if (chioceNum[i] == 1) {
                                        int wap;
                                        if (i == 0) {
                                            wap = 1;
                                        } else if (i != 1) {
                                            wap = i;
                                        } else {
                                            wap = 0;
                                        }
                                        wap += 10;
                                        MyCanvas.wapType = wap;
                                    }
                                }
                                if (MyCanvas.httpConnector != null) {
                                    MyCanvas.httpConnector.close();
                                    MyCanvas.httpConnector = null;
                                }
                                if (MyCanvas.httpCon != null) {
                                    MyCanvas.httpCon.close();
                                    MyCanvas.httpCon = null;
                                }
                            } else if (ui.type == 243) {
                                initExChange();
                                game_Back_MenuState();
                            } else if (ui.type == 21) {
                                game_Back_MenuState();
                                if (ui.type == 43) {
                                    init_Menu(ui, ui.type);
                                }
                            } else if (ui.type == 191) {
                                game_Back_MenuState();
                                init_Menu(ui, ui.type);
                            } else {
                                game_Back_MenuState();
                            }
                        } else {
                            initSecret();
                            game_Back_MenuState();
                        }
                        message.showRec = true;
                        break dispatch;
                    case -6: {
                        if (ui.type == 163) {
                            ShowMessage message1;
                            if (ui.s_Index == 0) {
                                message1 = GameFunction.ChatMessage[chatType];
                            } else if (ui.s_Index == 2) {
                                message1 = GameFunction.ChatSingleMessage;
                            } else {
                                if (ui.s_Index == 1) {
                                    return;
                                }
                                message1 = null;
                            }
                            GameUI.chatFriend = null;
                            for (int i = 0; i < message1.picVector.size(); i++) {
                                Object[] pic = (Object[]) message1.picVector.elementAt(i);
                                int[] info = (int[]) pic[0];
                                if (message1.y_index == info[1]) {
                                    // 光标停在名字上时取出该玩家
                                    if (message1.x_index == info[2] && info[0] == 7) {
                                        Object[] user = (Object[]) pic[1];
                                        int userId = (Integer) user[0];
                                        Friend friend = new Friend(userId);
                                        friend.username = (String) user[1];
                                        GameUI.chatFriend = friend;
                                    }
                                    message1.t_index = i;
                                    message1.s_index = i;
                                    break;
                                }
                            }
                            if (GameUI.chatFriend == null) {
                                message.getFriend();
                            }
                            Mytext.mytext(0, MyCanvas.mytext);
                            break dispatch;
                        }
                        if (ui.type != 192 && ui.type != 191) {
                            if (ui.type == 139) {
                                int skillUiType = MyCanvas.SQ == 1 ? 134 : 279;
                                if (ui.cl.type == skillUiType) {
                                    if (!publicInputString.equals("")) {
                                        String digit = publicInputString.substring(0, 1);
                                        if (GameFunction.testNum(digit)) {
                                            int slot = Integer.parseInt(digit);
                                            Skillmemo skillmemo = (Skillmemo) ((Object[]) ui.object)[0];
                                            hotkeyMessage[1][slot - 1] = ""
                                                    + (skillmemo.id + 300) + ">" + skillmemo.name;
                                            hotkeyPicID[1][slot - 1] = skillmemo.id + 300;
                                            hotkeyState[1][slot - 1] = skillmemo.id + 1000;
                                            game_Back_MenuState();
                                            game_Back_MenuState();
                                        }
                                        break dispatch;
                                    }
                                    return;
                                }
                                int[] request = (int[]) ((Object[]) ui.object)[0];
                                MyCanvas.request(new Object[]{new Integer(request[0]), publicInputString},
                                        request[1]);
                                break dispatch;
                            }
                            if (ui.type == 197) {
                                if (SerialNumber.length() != 0 && CardPassword.length() != 0) {
                                    Object[] object = (Object[]) ui.object;
                                    int chosen = -1;
                                    for (int i = 0; i < chioceNum.length; i++) {
                                        if (chioceNum[i] == 1) {
                                            chosen = i;
                                            break;
                                        }
                                    }
                                    if (chosen >= 0 && chosen <= chioceMoney.length - 1) {
                                        int money = chioceMoney[chosen];
                                        if (money != 0) {
                                            Object[] params = new Object[5];
                                            params[0] = object[0];
                                            params[1] = UserInfo.loginName;
                                            params[2] = SerialNumber;
                                            params[3] = CardPassword;
                                            params[4] = new Integer(money);
                                            MyCanvas.request(params, 114);
                                            break dispatch;
                                        }
                                    }
                                    return;
                                }
                                return;
                            }
                            if (ui.type == 301) {
                                if (SerialNumber.length() != 0) {
                                    Object[] object = (Object[]) ui.object;
                                    Object[] params = new Object[5];
                                    params[0] = object[0];
                                    params[1] = UserInfo.loginName;
                                    params[2] = SerialNumber;
                                    params[3] = SerialNumber;
                                    params[4] = new Integer(0);
                                    MyCanvas.request(params, 114);
                                    break dispatch;
                                }
                                return;
                            }
                            if (ui.type == 10) {
                                MyCanvas.fileSave(UserInfo.myself.getProperty().type + 6);
                                game_Back_MenuState();
                                break dispatch;
                            }
                            if (ui.type == 152) {
                                if (BBSTitle.length() != 0 && BBSString.length() != 0) {
                                    String s = Mytext.setString(BBSString, 50);
                                    MyCanvas.request(new Object[]{ui.object, BBSTitle, s}, 132);
                                    game_Back_MenuState();
                                    game_Back_MenuState();
                                    break dispatch;
                                }
                                return;
                            }
                            if (ui.type == 208) {
                                if (!orSecret.equals(UserInfo.passWord)) {
                                    MyCanvas.messageVectorADD(-1, 1,
                                            "\u65e7\u5bc6\u7801\u4e0d\u6b63\u786e\uff01", -1);
                                    return;
                                }
                                if (newSecret1.length() >= 4 && newSecret2.length() >= 4) {
                                    if (!newSecret1.equals(newSecret2)) {
                                        MyCanvas.messageVectorADD(-1, 1,
                                                "\u4e24\u6b21\u8f93\u5165\u5bc6\u7801\u4e0d\u76f8\u540c\uff01",
                                                -1);
                                        return;
                                    }
                                    MyCanvas.request(new Object[]{orSecret, newSecret1,
                                            new Byte((byte) 3)}, 80);
                                    game_Back_MenuState();
                                    initSecret();
                                    break dispatch;
                                }
                                MyCanvas.messageVectorADD(-1, 1,
                                        "\u65b0\u5bc6\u7801\u957f\u5ea6\u81f3\u5c11\u8981\u56db\u4f4d\uff01",
                                        -1);
                                return;
                            }
                            if (ui.type == 245) {
                                if (newSecret1.length() >= 4 && newSecret2.length() >= 4) {
                                    if (!newSecret1.equals(newSecret2)) {
                                        MyCanvas.messageVectorADD(-1, 1,
                                                "\u4e24\u6b21\u8f93\u5165\u5bc6\u7801\u4e0d\u76f8\u540c\uff01",
                                                -1);
                                        return;
                                    }
                                    MyCanvas.request(new Object[]{orSecret, newSecret1,
                                            new Byte((byte) 1)}, 80);
                                    game_Back_MenuState();
                                    initSecret();
                                    break dispatch;
                                }
                                MyCanvas.messageVectorADD(-1, 1,
                                        "\u65b0\u5bc6\u7801\u957f\u5ea6\u81f3\u5c11\u8981\u56db\u4f4d\uff01",
                                        -1);
                                return;
                            }
                            if (ui.type == 246) {
                                MyCanvas.request(new Object[]{"", orSecret, new Byte((byte) 2)}, 80);
                                game_Back_MenuState();
                                initSecret();
                                break dispatch;
                            }
                            if (ui.type == 183) {
                                game_Back_MenuState();
                                for (int i = 0; i < chioceNum.length; i++) {
                                    if (chioceNum[i] == 1) {
                                        int wap;
                                        if (i == 0) {
                                            wap = 1;
                                        } else if (i == 1) {
                                            wap = 0;
                                        } else {
                                            wap = i;
                                        }
                                        wap += 10;
                                        MyCanvas.wapType = wap;
                                    }
                                }
                                if (MyCanvas.httpConnector != null) {
                                    MyCanvas.httpConnector.close();
                                    MyCanvas.httpConnector = null;
                                }
                                if (MyCanvas.httpCon != null) {
                                    MyCanvas.httpCon.close();
                                    MyCanvas.httpCon = null;
                                }
                            }
                            break dispatch;
                        }
                        if (loginName.length() >= 4 && password.length() >= 4) {
                            if (ui.type == 192) {
                                UserInfo.myself.userid = 0;
                                Manage manage = new Manage();
                                manage.object = new String[]{loginName, password, "", ""};
                                if (MyCanvas.httpCon == null) {
                                    MyCanvas.httpCon = new HttpConnector(new Manage(),
                                            MyCanvas.flashUrl);
                                }
                                MyCanvas.httpCon.asyncRequest(manage, 2053);
                                break dispatch;
                            }
                            if (ui.type == 191) {
                                UserInfo.myself.userid = 0;
                                String phone;
                                if (MyCanvas.getPhone) {
                                    phone = PhoneNumber;
                                } else {
                                    phone = "";
                                }
                                if (phone.length() == 11 && Integer.parseInt(phone.substring(0, 1), 10) == 1
                                        && Integer.parseInt(phone.substring(0, 2), 10) >= 12) {
                                    Manage manage = new Manage();
                                    manage.object = new String[]{loginName, password, phone, ""};
                                    if (MyCanvas.httpCon != null) {
                                        MyCanvas.httpCon.close();
                                    }
                                    MyCanvas.httpCon = new HttpConnector(manage, MyCanvas.flashUrl);
                                    MyCanvas.httpCon.asyncRequest(manage, 2054);
                                } else {
                                    MyCanvas.messageVectorADD(-1, 1,
                                            "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801\uff01",
                                            -1);
                                }
                            }
                            break dispatch;
                        }
                        MyCanvas.messageVectorADD(-1, 1,
                                "\u7528\u6237\u540d\u548c\u5bc6\u7801\u957f\u5ea6\u81f3\u5c11\u8981\u56db\u4f4d\uff01",
                                -1);
                        break dispatch;
                    }
                    case -5:
                        if (ui.type == 151) {
                            game_To_menuState(155, ui.object);
                            break dispatch;
                        }
                        if (ui.type == 163) {
                            if (ui.s_Index == 0) {
                                if (chatType == secretChat && message.picVector.isEmpty()) {
                                    game_To_menuState(174, null);
                                    break dispatch;
                                }
                                eventMessage(message);
                                break dispatch;
                            }
                            if (ui.s_Index == 2) {
                                eventMessage(message);
                                break dispatch;
                            }
                            if (ui.s_Index == 1) {
                                chioceChanel(ui.x_Index, false);
                            }
                            break dispatch;
                        }
                        if (ui.type != 21) {
                            eventMessage(message);
                        }
                        break dispatch;
                    case -4:
                        if (ui.type == 163) {
                            if (ui.s_Index == 1) {
                                ui.x_Index++;
                                chioceChanel(ui.x_Index, false);
                                break dispatch;
                            }
                            if (ui.s_Index != 0 && ui.s_Index != 2) {
                                break dispatch;
                            }
                            message.pageRight();
                            break dispatch;
                        }
                        message.pageRight();
                        break dispatch;
                    case -3:
                        if (ui.type == 163) {
                            if (ui.s_Index == 1) {
                                ui.x_Index--;
                                chioceChanel(ui.x_Index, false);
                                break dispatch;
                            }
                            if (ui.s_Index != 0 && ui.s_Index != 2) {
                                break dispatch;
                            }
                            message.pageLeft();
                            break dispatch;
                        }
                        if (ui.type == 191) {
                            if (inputK.size() == 3) {
                                int phoneInput = (Integer) ((Object[]) inputK.elementAt(2))[0];
                                if (message.s_index == phoneInput && GameUI.PhoneNumber.length() > 0) {
                                    GameUI.PhoneNumber = GameUI.PhoneNumber.substring(0,
                                            GameUI.PhoneNumber.length() - 1);
                                    init_Menu(ui, ui.type);
                                }
                            }
                            break dispatch;
                        }
                        message.pageLeft();
                        break dispatch;
                    case -2:
                        if (ui.type == 163) {
                            if (ui.s_Index == 1) {
                                ui.s_Index = 2;
                                break dispatch;
                            }
                            if (ui.s_Index == 2) {
                                ShowMessage message1 = GameFunction.ChatSingleMessage;
                                if (!message1.messageVector.isEmpty()
                                        && message1.y_index != message1.messageVector.size() - 1) {
                                    message1.pageDown();
                                    break dispatch;
                                }
                                ui.s_Index = 0;
                                GameFunction.ChatMessage[chatType].pageDown();
                                break dispatch;
                            }
                            if (ui.s_Index == 0) {
                                GameFunction.ChatMessage[chatType].pageDown();
                            }
                            break dispatch;
                        }
                        message.pageDown();
                        break dispatch;
                    case -1:
                        if (ui.type == 163) {
                            if (ui.s_Index == 0) {
                                ShowMessage message1 = GameFunction.ChatMessage[chatType];
                                if (!message1.messageVector.isEmpty() && message1.y_index != 0) {
                                    message1.pageUp();
                                    break dispatch;
                                }
                                ui.s_Index = 2;
                                GameFunction.ChatSingleMessage.pageUp();
                                break dispatch;
                            }
                            if (ui.s_Index == 2) {
                                ShowMessage message1 = GameFunction.ChatSingleMessage;
                                if (!message1.messageVector.isEmpty() && message1.y_index != 0) {
                                    message1.pageUp();
                                    break dispatch;
                                }
                                ui.s_Index = 1;
                                break dispatch;
                            }
                            if (ui.s_Index == 1) {
                                ShowMessage message1 = GameFunction.ChatMessage[chatType];
                                ui.s_Index = 0;
                                message1.pageUp();
                            }
                            break dispatch;
                        }
                        message.pageUp();
                        break dispatch;
                    case 42:
                        if (ui.type == 163) {
                            ShowMessage message1;
                            if (ui.s_Index == 0) {
                                message1 = GameFunction.ChatMessage[chatType];
                            } else if (ui.s_Index == 2) {
                                message1 = GameFunction.ChatSingleMessage;
                            } else {
                                if (ui.s_Index == 1) {
                                    return;
                                }
                                message1 = null;
                            }
                            GameUI.chatFriend = null;
                            for (int i = 0; i < message1.picVector.size(); i++) {
                                Object[] pic = (Object[]) message1.picVector.elementAt(i);
                                int[] info = (int[]) pic[0];
                                if (message1.y_index == info[1]) {
                                    if (message1.x_index == info[2] && info[0] == 7) {
                                        Object[] user = (Object[]) pic[1];
                                        int userId = (Integer) user[0];
                                        Friend friend = new Friend(userId);
                                        friend.username = (String) user[1];
                                        GameUI.chatFriend = friend;
                                    }
                                    message1.t_index = i;
                                    message1.s_index = i;
                                    break;
                                }
                            }
                            if (GameUI.chatFriend == null) {
                                message1.getFriend();
                            }
                            Mytext.mytext(0, MyCanvas.mytext);
                        }
                        break dispatch;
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
                        if (ui.type == 163) {
                            if (ui.m_Key - 49 <= GameFunction.chatUpgrade.length - 1) {
                                ui.x_Index = ui.m_Key - 49;
                                chioceChanel(ui.x_Index, false);
                            }
                            break dispatch;
                        }
                        if (ui.type == 157) {
                            Message question = (Message) ui.object;
                            ui.index = (byte) (ui.m_Key - 48);
                            if (ui.index <= question.smax && ui.index > 0) {
                                MyCanvas.request(new int[]{question.itemid, question.id, ui.index}, 135);
                                game_Back_MenuState();
                                message.initMessage("");
                            }
                            break dispatch;
                        }
                        if (ui.type == 139) {
                            if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                if (ui.cl.type == 134) {
                                    publicInputString = ui.m_Key - 48 + "";
                                } else {
                                    publicInputString = publicInputString + (ui.m_Key - 48);
                                }
                            } else if (ui.cl.type == 279) {
                                publicInputString = ui.m_Key - 48 + "";
                            } else {
                                publicInputString = publicInputString + (ui.m_Key - 48);
                            }
                            init_Menu(ui, ui.type);
                            break dispatch;
                        }
                        if (ui.type == 191) {
                            if (inputK.size() == 3) {
                                int phoneInput = (Integer) ((Object[]) inputK.elementAt(2))[0];
                                if (message.s_index == phoneInput && GameUI.PhoneNumber.length() < 11) {
                                    GameUI.PhoneNumber = GameUI.PhoneNumber + (ui.m_Key - 48);
                                    init_Menu(ui, ui.type);
                                }
                            }
                            break dispatch;
                        }
                        switch (ui.m_Key) {
                        case 50:
                            ui.m_Key = -1;
                            message.pageUp();
                            break dispatch;
                        case 52:
                            ui.m_Key = -3;
                            message.pageLeft();
                            break dispatch;
                        case 53:
                            eventMessage(message);
                            break dispatch;
                        case 54:
                            ui.m_Key = -4;
                            message.pageRight();
                            break dispatch;
                        case 56:
                            ui.m_Key = -2;
                            message.pageDown();
                            break dispatch;
                        default:
                            break dispatch;
                        }
                    default:
                        break dispatch;
                    }
                }
                case 14:
                case 42:
                case 198:
                case 296:
                    switch (ui.m_Key) {
                    case -7:
                        if (ui.type == 198) {
                            Mytext gameObject = (Mytext) UiManage.gameObject;
                            ((Tribe) Tribe.getInstance()).setCurrent(gameObject);
                        }
                        game_Back_MenuState();
                        if (netRequest.size() > 0) {
                            MyCanvas.request(null, 47);
                            if (UserInfo.eq[0] == null) {
                                UserInfo.myself.armpic = 0;
                                UserInfo.myself.qlevel = 0;
                                UserManage.initArmpic(UserInfo.mysefus, UserInfo.myself.armpic,
                                        UserInfo.myself.qlevel, UserInfo.myself.hlevel,
                                        UserInfo.myself.isOnHorse);
                                break dispatch;
                            }
                            if (UserInfo.eq[0].name.indexOf("") != -1) {
                                UserInfo.myself.qlevel = 4;
                            } else if (UserInfo.eq[0].name.indexOf("") != -1) {
                                UserInfo.myself.qlevel = 5;
                            } else if (UserInfo.eq[0].name.indexOf("") != -1) {
                                UserInfo.myself.qlevel = 6;
                            } else {
                                UserInfo.myself.qlevel = 0;
                            }
                            UserInfo.myself.armpic = UserInfo.eq[0].icon;
                            UserManage.initArmpic(UserInfo.mysefus, UserInfo.myself.armpic,
                                    UserInfo.myself.qlevel, UserInfo.myself.hlevel, UserInfo.myself.isOnHorse);
                            break dispatch;
                        }
                        MyCanvas.notFlash = false;
                        break dispatch;
                    case -6:
                    case -5:
                        if (ui.type == 198) {
                            if (ui.index < Item.packV.size()) {
                                Mytext gameObject = (Mytext) UiManage.gameObject;
                                String s = gameObject.text.getString() + "[" + ui.index + "]";
                                if (s.length() <= gameObject.text.getMaxSize()) {
                                    gameObject.text.setString(s);
                                }
                                ((Tribe) Tribe.getInstance()).setCurrent(gameObject);
                                game_Back_MenuState();
                            }
                            break dispatch;
                        }
                        if (ui.type != 42 && ui.type != 296) {
                            if (ui.type == 14) {
                                if (ui.s_Index == 0) {
                                    if (ui.index < Item.packV.size()) {
                                        GamePack pack = (GamePack) Item.packV.elementAt(ui.index);
                                        if (pack != null) {
                                            int kind = pack.item.kind & 0xff;
                                            if (kind == 1) {
                                                ui.s_Index = 2;
                                            } else if (kind >= 2 && kind <= 5 || kind >= 13 && kind <= 17) {
                                                ui.s_Index = 3;
                                            } else if (kind >= 41 && kind <= 128) {
                                                ui.s_Index = 4;
                                            } else {
                                                ui.s_Index = 2;
                                            }
                                        }
                                        if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                            GameUI.gameUi = creatUi(GameUI.gameUi, GameUI.gameUi.object, 20);
                                            init_Menu(GameUI.gameUi, 20);
                                            GameUI.gameUi.s_Index = GameUI.gameUi.cl.s_Index;
                                            GameUI.gameUi.cl.s_Index = 0;
                                        } else {
                                            GameUI.gameUi = creatUi(GameUI.gameUi,
                                                    new Object[]{pack, new Integer(20)}, 278);
                                            GameUI.gameUi.s_Index = ui.s_Index;
                                            init_Menu(GameUI.gameUi, GameUI.gameUi.type);
                                            ui.s_Index = 0;
                                        }
                                    }
                                } else if (ui.s_Index == 1 && UserInfo.eq[ui.y_Index] != null) {
                                    ui.s_Index = 5;
                                    if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                        GameUI.gameUi = creatUi(GameUI.gameUi, GameUI.gameUi.object, 20);
                                        init_Menu(GameUI.gameUi, 20);
                                        GameUI.gameUi.s_Index = GameUI.gameUi.cl.s_Index;
                                        GameUI.gameUi.cl.s_Index = 1;
                                    } else {
                                        GamePack pack = new GamePack();
                                        pack.item = UserInfo.eq[ui.y_Index];
                                        GameUI.gameUi = creatUi(GameUI.gameUi,
                                                new Object[]{pack, new Integer(20)}, 278);
                                        GameUI.gameUi.s_Index = ui.s_Index;
                                        init_Menu(GameUI.gameUi, GameUI.gameUi.type);
                                        ui.s_Index = 1;
                                    }
                                }
                            }
                            break dispatch;
                        }
                        if (ui.index < Item.packV.size()) {
                            GamePack pack = null;
                            if (ui.index < Item.packV.size()) {
                                pack = (GamePack) Item.packV.elementAt(ui.index);
                            }
                            GameFunction.tempack = new GamePack();
                            GameFunction.tempack.item = pack.item;
                            if (ui.cl.type == 243) {
                                game_To_menuState(244, pack);
                            } else {
                                game_To_menuState(43, pack);
                            }
                        }
                        break dispatch;
                    case -4:
                    case 54:
                        ui.m_Key = -4;
                        if (ui.s_Index == 0) {
                            ui.index++;
                            break dispatch;
                        }
                        if (ui.s_Index == 1) {
                            ui.y_Index++;
                        }
                        break dispatch;
                    case -3:
                    case 52:
                        ui.m_Key = -3;
                        if (ui.s_Index == 0) {
                            ui.index--;
                            break dispatch;
                        }
                        if (ui.s_Index == 1) {
                            ui.y_Index--;
                            if (ui.y_Index < 0) {
                                ui.s_Index = 0;
                            }
                        }
                        break dispatch;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        if (ui.s_Index == 0) {
                            ui.index += GameFunction.packageW;
                            break dispatch;
                        }
                        if (ui.s_Index == 1) {
                            ui.index = 0;
                            ui.s_Index = 0;
                        }
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        if (ui.s_Index == 0) {
                            ui.index -= GameFunction.packageW;
                            if (ui.type == 14 && ui.index < 0) {
                                ui.s_Index = 1;
                            }
                            break dispatch;
                        }
                        if (ui.s_Index == 1 && ui.type == 14 && (MyCanvas.SQ == 2 || MyCanvas.SQ == 3)
                                && GameUI.gameUi.type == 277) {
                            GameUI.gameUi.o_index = 0;
                            return;
                        }
                        break dispatch;
                    default:
                        break dispatch;
                    }
                case 15:
                    switch (ui.m_Key) {
                    case -7:
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5:
                    case 53: {
                        UserInfo myself = UserInfo.myself;
                        if (ui.s_Index == 1) {
                            if (myself.getProperty().type < 2) {
                                MyCanvas.messageVectorADD(-1, 1,
                                        "\u9009\u62e9\u95e8\u6d3e\u540e\u624d\u80fd\u8fdb\u884c\u6b64\u64cd\u4f5c\uff01",
                                        -1);
                                return;
                            }
                            GameFunction.addPointMessage.i_index = 0;
                            GameFunction.addPointMessage.y_index = 0;
                            if (myself.getProperty().property[5] <= 0
                                    || myself.getProperty().property[5] == -UserInfo.qianneng) {
                                return;
                            }
                            if (ui.y_Index == 0) {
                                if (UserInfo.liliang >= 127) {
                                    return;
                                }
                                UserInfo.liliang++;
                                UserInfo.qianneng--;
                                break dispatch;
                            }
                            if (ui.y_Index == 1) {
                                if (UserInfo.gengu >= 127) {
                                    return;
                                }
                                UserInfo.gengu++;
                                UserInfo.qianneng--;
                                break dispatch;
                            }
                            if (ui.y_Index == 2) {
                                if (UserInfo.tipo >= 127) {
                                    return;
                                }
                                UserInfo.tipo++;
                                UserInfo.qianneng--;
                                break dispatch;
                            }
                            if (ui.y_Index == 3) {
                                if (UserInfo.huixin >= 127) {
                                    return;
                                }
                                UserInfo.huixin++;
                                UserInfo.qianneng--;
                                break dispatch;
                            }
                            if (ui.y_Index != 4) {
                                break dispatch;
                            }
                            if (UserInfo.shenfa >= 127) {
                                return;
                            }
                            UserInfo.shenfa++;
                            UserInfo.qianneng--;
                            break dispatch;
                        }
                        if (ui.s_Index != 2) {
                            break dispatch;
                        }
                        if (UserInfo.qianneng == 0) {
                            return;
                        }
                        MyCanvas.request(new int[]{UserInfo.liliang, UserInfo.gengu, UserInfo.tipo,
                                UserInfo.huixin, UserInfo.shenfa}, 123);
                        break dispatch;
                    }
                    case -4:
                    case 54:
                        ui.m_Key = -4;
                        if (ui.s_Index != 1) {
                            break dispatch;
                        }
                        ui.y_Index++;
                        break dispatch;
                    case -3:
                    case 52:
                        ui.m_Key = -3;
                        if (ui.s_Index != 1) {
                            break dispatch;
                        }
                        ui.y_Index--;
                        break dispatch;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        if (ui.s_Index == 0) {
                            if (GameFunction.addPointMessage.y_index
                                    == GameFunction.addPointMessage.messageVector.size() - 1) {
                                GameFunction.addPointMessage.i_index = 0;
                                GameFunction.addPointMessage.y_index = 0;
                                ui.s_Index = 1;
                                break dispatch;
                            }
                            GameFunction.addPointMessage.pageDown();
                            break dispatch;
                        }
                        if (ui.s_Index != 1) {
                            break dispatch;
                        }
                        ui.y_Index += 2;
                        if (ui.y_Index <= 4) {
                            break dispatch;
                        }
                        ui.y_Index -= 2;
                        ui.s_Index = 2;
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        if (ui.s_Index == 0) {
                            GameFunction.addPointMessage.pageUp();
                            break dispatch;
                        }
                        if (ui.s_Index == 2) {
                            ui.s_Index--;
                            break dispatch;
                        }
                        if (ui.s_Index != 1) {
                            break dispatch;
                        }
                        if (ui.y_Index == 0) {
                            ui.s_Index = 0;
                            break dispatch;
                        }
                        ui.y_Index -= 2;
                        break dispatch;
                    default:
                        break dispatch;
                    }
                case 16:
                    if (ui.m_Key == -7) {
                        MyCanvas.fileSave(UserInfo.myself.getProperty().type + 6);
                        game_Back_MenuState();
                        GameFunction.windowsX = 0;
                        GameFunction.windowsY = 0;
                    }
                    if (!Skillmemo.skillList.isEmpty() && ui.s_Index >= 0
                            && ui.s_Index <= Skillmemo.skillList.size() - 1) {
                        Skillmemo skillmemo = (Skillmemo) Skillmemo.skillList.elementAt(ui.s_Index);
                        switch (ui.m_Key) {
                        case -6:
                        case -5:
                        case 53: {
                            ui.windowString[1] = "";
                            Skillmemo skillmemo1 = (Skillmemo) Skillmemo.skillList.elementAt(ui.s_Index);
                            if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                game_To_menuState(134, skillmemo1);
                                break dispatch;
                            }
                            game_To_menuState(279, new Object[]{skillmemo1, new Integer(134)});
                            break dispatch;
                        }
                        case -4:
                        case 54:
                            ui.m_Key = -4;
                            ui.s_Index++;
                            break dispatch;
                        case -3:
                        case 52:
                            ui.m_Key = -3;
                            ui.s_Index--;
                            break dispatch;
                        case -2:
                        case 56:
                            ui.m_Key = -2;
                            // 跳到下一层的技能
                            for (int i = ui.s_Index + 1; i < Skillmemo.skillList.size(); i++) {
                                if (((Skillmemo) Skillmemo.skillList.elementAt(i)).lastId == skillmemo.id) {
                                    ui.s_Index = i;
                                    break;
                                }
                            }
                            break dispatch;
                        case -1:
                        case 50:
                            ui.m_Key = -1;
                            if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3 || ui.s_Index != 0) {
                                for (int i = ui.s_Index - 1; i >= 0; i--) {
                                    if (((Skillmemo) Skillmemo.skillList.elementAt(i)).id == skillmemo.lastId) {
                                        ui.s_Index = i;
                                        break;
                                    }
                                }
                                break dispatch;
                            }
                            GameUI.gameUi.o_index = 0;
                            return;
                        default:
                            break dispatch;
                        }
                    }
                    return;
                case 19:
                    switch (ui.m_Key) {
                    case -7:
                        game_Back_MenuState();
                        break dispatch;
                    case -6: {
                        UserInfo info = UserInfo.userInfomation(((Friend) ui.object).id);
                        MyCanvas.httpConnector.asyncRequest(info, 6);
                        break dispatch;
                    }
                    case -5:
                    case 53:
                        if (ui.s_Index == 1) {
                            UserInfo info = UserInfo.userInfomation(((Friend) ui.object).id);
                            Item[] items = new Item[8];
                            Prop property = info.getProperty();
                            for (int i = 0; i < items.length; i++) {
                                items[i] = Item.getItem(property.equipment[i]);
                            }
                            if (items[ui.x_Index] != null) {
                                game_To_menuState(21, items[ui.x_Index]);
                            }
                            break dispatch;
                        }
                        if (ui.s_Index == 0) {
                            eventMessage(GameFunction.addPointMessage);
                        }
                        break dispatch;
                    case -4:
                    case 54:
                        ui.m_Key = -4;
                        if (ui.s_Index == 1) {
                            ui.x_Index++;
                        }
                        break dispatch;
                    case -3:
                    case 52:
                        ui.m_Key = -3;
                        if (ui.s_Index == 1) {
                            ui.x_Index--;
                        }
                        break dispatch;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        if (ui.s_Index == 0) {
                            if (GameFunction.addPointMessage.y_index
                                    == GameFunction.addPointMessage.messageVector.size() - 1) {
                                ui.s_Index = 1;
                            } else {
                                GameFunction.addPointMessage.pageDown();
                            }
                        }
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        if (ui.s_Index == 0) {
                            GameFunction.addPointMessage.pageUp();
                            break dispatch;
                        }
                        if (ui.s_Index == 1) {
                            ui.s_Index--;
                        }
                        break dispatch;
                    default:
                        break dispatch;
                    }
                case 20:
                case 40:
                case 74:
                case 92:
                case 99:
                case 127:
                case 142:
                case 150:
                case 155:
                case 159:
                case 323: {
                    Object[] object = (Object[]) ui.object;
                    Object[] menu = (Object[]) object[0];
                    boolean[] disabled = (boolean[]) menu[1];
                    int[] keys = (int[]) menu[2];
                    int[] next = (int[]) menu[3];
                    // 数字键直接选中对应菜单项
                    for (int i = 0; i < keys.length; i++) {
                        if (ui.m_Key == keys[i]) {
                            ui.m_Key = -5;
                            ui.index = i;
                            break;
                        }
                    }
                    switch (ui.m_Key) {
                    case -7:
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5:
                        if (!disabled[ui.index]) {
                            if (ui.type == 40) {
                                GamePack pack = (GamePack) object[1];
                                if (GameUI.gameUi.cl.s_Index == 1) {
                                    if (next[ui.index] == 41) {
                                        GameFunction.tempack = new GamePack();
                                        GameFunction.tempack.item = pack.item;
                                        game_To_menuState(41, pack);
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 21) {
                                        game_To_menuState(21, pack.item);
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 175) {
                                        game_Back_MenuState();
                                        init_Menu(ui, ui.type);
                                    }
                                    break dispatch;
                                }
                                if (GameUI.gameUi.cl.s_Index == 0 && next[ui.index] == 21) {
                                    game_To_menuState(21, pack.item);
                                }
                                break dispatch;
                            }
                            if (ui.type == 74) {
                                GamePack pack = (GamePack) object[1];
                                int area;
                                if (GameUI.gameUi.cl.type == 277) {
                                    area = 0;
                                } else {
                                    area = GameUI.gameUi.cl.s_Index;
                                }
                                if (area == 1) {
                                    if (next[ui.index] == 41) {
                                        MyCanvas.request(new int[]{3, 0, pack.item.id}, 119);
                                        game_Back_MenuState();
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 89) {
                                        game_To_menuState(89, null);
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 88) {
                                        game_To_menuState(88, null);
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 6) {
                                        game_To_menuState(6, null);
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 86) {
                                        game_To_menuState(21, pack.item);
                                    }
                                    break dispatch;
                                }
                                if (area == 0) {
                                    if (next[ui.index] == 77) {
                                        MyCanvas.request(new int[]{1, pack.item.id}, 117);
                                    } else if (next[ui.index] == 90) {
                                        MyCanvas.request(new int[]{2, pack.item.id}, 117);
                                    } else if (next[ui.index] == 86) {
                                        game_To_menuState(21, pack.item);
                                    } else if (next[ui.index] == 6) {
                                        game_To_menuState(6, null);
                                    } else if (next[ui.index] == 81) {
                                        if (Item.myshoplist.isEmpty()) {
                                            MyCanvas.request(new int[]{}, 52);
                                        }
                                        game_To_menuState(91, null);
                                    } else if (next[ui.index] == 82) {
                                        MyCanvas.httpConnector.queueRequest(new Npc(), 50);
                                        game_To_menuState(95, null);
                                    } else if (next[ui.index] == 85) {
                                        UserManage.autoAttack = !UserManage.autoAttack;
                                        MyCanvas.fileSave(4);
                                        game_Back_MenuState();
                                    } else if (next[ui.index] == 83) {
                                        MyCanvas.ishasFlyItem = true;
                                        game_To_menuState(8, null);
                                    }
                                }
                                break dispatch;
                            }
                            if (ui.type != 92 && ui.type != 99) {
                                if (ui.type == 127) {
                                    if (next[ui.index] == 131) {
                                        MyCanvas.messageVectorADD(1114, next[ui.index],
                                                "\u4ea4\u6613\u5e02\u573a\u8d2d\u4e70\u7684\u91d1\u5e01\u4e3a\u7ed1\u5b9a\u91d1\u5e01\uff0c\u662f\u5426\u8981\u8d2d\u4e70\uff1f",
                                                1);
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 132) {
                                        GameFunction.tempack = new GamePack();
                                        GameFunction.tempack.item = new Item();
                                        GameFunction.tempack.item.kind = (byte) (next[ui.index] - 131);
                                        GameFunction.tempack.item.price = 0;
                                        GameFunction.tempack.i = 1;
                                        game_To_menuState(next[ui.index], object[1]);
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 128) {
                                        game_To_menuState(next[ui.index], null);
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 129) {
                                        MyCanvas.request(null, 111);
                                        game_Back_MenuState();
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 130) {
                                        if (object[1] == null) {
                                            return;
                                        }
                                        int[] order = (int[]) object[1];
                                        MyCanvas.request(new Integer(order[0]), 112);
                                        game_Back_MenuState();
                                    }
                                    break dispatch;
                                }
                                if (ui.type == 323) {
                                    Object[] row = (Object[]) object[1];
                                    if (next[ui.index] == 135) {
                                        GameFunction.FullMessage.initMessage((String) row[1]);
                                        game_To_menuState(next[ui.index], null);
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 322) {
                                        MyCanvas.isend = true;
                                        MyCanvas.request(new int[]{0, (Integer) row[0], 2}, 162);
                                    }
                                    break dispatch;
                                }
                                if (ui.type == 142) {
                                    Message message = (Message) object[1];
                                    if (next[ui.index] == 135) {
                                        GameFunction.FullMessage.initMessage(message.message);
                                        game_To_menuState(next[ui.index], null);
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 143) {
                                        MyCanvas.request(new int[]{3, message.id}, 117);
                                    }
                                    break dispatch;
                                }
                                if (ui.type == 150) {
                                    Object[] board = (Object[]) object[1];
                                    Message message = null;
                                    if (board[0] != null) {
                                        message = (Message) board[0];
                                    }
                                    if (next[ui.index] == 151) {
                                        GameFunction.FullMessage.initMessage(message.message);
                                        game_To_menuState(151, message);
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 152) {
                                        game_To_menuState(152, board[1]);
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 153) {
                                        MyCanvas.request(new Object[]{new Integer(-1), "", ""}, 132);
                                        game_Back_MenuState();
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 154) {
                                        MyCanvas.request(new Object[]{new Integer(-2), "", ""}, 132);
                                        game_Back_MenuState();
                                    }
                                    break dispatch;
                                }
                                if (ui.type == 155) {
                                    Message message = (Message) object[1];
                                    Friend friend = new Friend(message.id);
                                    int space = message.message.indexOf(" ");
                                    if (space > -1) {
                                        friend.username = message.message.substring(0, space);
                                    } else {
                                        friend.username = "";
                                    }
                                    chatFriend = friend;
                                    game_To_menuState(next[ui.index], friend);
                                    break dispatch;
                                }
                                if (ui.type == 159) {
                                    int boxType = (Integer) GameUI.gameUi.cl.object;
                                    int limit = 5;
                                    if (boxType >= 8 && boxType < 12 || boxType == 3) {
                                        limit = 1;
                                    }
                                    GamePack pack = (GamePack) object[1];
                                    if (next[ui.index] == 160) {
                                        if (GameUI.gameUi.cl.y_Index >= limit) {
                                            GameUI.gameUi.cl.y_Index = limit - 1;
                                        }
                                        box_item[GameUI.gameUi.cl.y_Index] = pack.item;
                                        GameUI.gameUi.cl.y_Index++;
                                        game_Back_MenuState();
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 161) {
                                        box_item = new Item[5];
                                        GameUI.gameUi.cl.y_Index = 0;
                                        game_Back_MenuState();
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 162) {
                                        if (GameUI.gameUi.cl.y_Index >= 1) {
                                            if (boxType == 3) {
                                                game_To_menuState(219, null);
                                            } else {
                                                int[] requests = new int[6];
                                                requests[0] = boxType;
                                                for (int i = 0; i < 5; i++) {
                                                    if (box_item[i] == null) {
                                                        requests[i + 1] = 0;
                                                    } else {
                                                        requests[i + 1] = box_item[i].id;
                                                    }
                                                }
                                                MyCanvas.request(requests, 129);
                                                if (boxType != 0) {
                                                    GameUI.gameUi.cl.y_Index = 0;
                                                    box_item = new Item[5];
                                                }
                                                game_Back_MenuState();
                                            }
                                        }
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 21) {
                                        game_To_menuState(next[ui.index], pack.item);
                                    }
                                    break dispatch;
                                }
                                if (ui.type == 20) {
                                    if (ui.s_Index != 5) {
                                        int index;
                                        if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                            index = ui.cl.index;
                                        } else {
                                            index = MyCanvas.optionUi.index;
                                        }
                                        if (index < Item.packV.size()) {
                                            GamePack pack = (GamePack) Item.packV.elementAt(index);
                                            switch (ui.s_Index) {
                                            case 2:
                                                if (next[ui.index] == 21) {
                                                    game_To_menuState(21, pack.item);
                                                    break;
                                                }
                                                if (next[ui.index] == 76) {
                                                    MyCanvas.messageVectorADD(1247, pack.item.id,
                                                            ""
                                                            + pack.item.name + "", 1);
                                                    game_Back_MenuState();
                                                }
                                                break;
                                            case 3:
                                                if (next[ui.index] == 77) {
                                                    ItemMemo.use(pack.item);
                                                    game_Back_MenuState();
                                                    break;
                                                }
                                                if (next[ui.index] == 21) {
                                                    game_To_menuState(21, pack.item);
                                                    break;
                                                }
                                                if (next[ui.index] == 76) {
                                                    MyCanvas.messageVectorADD(1247, pack.item.id,
                                                            ""
                                                            + pack.item.name + "", 1);
                                                    game_Back_MenuState();
                                                }
                                                break;
                                            case 4:
                                                if (next[ui.index] == 78) {
                                                    if (!ItemMemo.use(pack.item)) {
                                                        return;
                                                    }
                                                    if (ItemMemo.getEnbind(pack.item)) {
                                                        MyCanvas.messageVectorADD(1147, pack.item.id,
                                                                "\u88c5\u5907\u540e\u4f1a\u7ed1\u5b9a\uff0c\u4f60\u8981\u88c5\u5907\u5417?",
                                                                1);
                                                        break;
                                                    }
                                                    useEq();
                                                    game_Back_MenuState();
                                                    break;
                                                }
                                                if (next[ui.index] == 21) {
                                                    game_To_menuState(21, pack.item);
                                                    break;
                                                }
                                                if (next[ui.index] == 216) {
                                                    Item[] eq = UserInfo.eq;
                                                    int changeKind = changeKind(pack.item.kind);
                                                    if (UserInfo.eq[changeKind] != null) {
                                                        Item[] items = new Item[2];
                                                        items[1] = pack.item;
                                                        items[0] = eq[changeKind];
                                                        game_To_menuState(216, items);
                                                        break;
                                                    }
                                                    game_To_menuState(21, pack.item);
                                                    break;
                                                }
                                                if (next[ui.index] == 76) {
                                                    MyCanvas.messageVectorADD(1247, pack.item.id,
                                                            ""
                                                            + pack.item.name + "", 1);
                                                    game_Back_MenuState();
                                                }
                                                break;
                                            default:
                                                break;
                                            }
                                        }
                                    } else {
                                        int y_Index;
                                        if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                            y_Index = ui.cl.y_Index;
                                        } else {
                                            y_Index = MyCanvas.optionUi.y_Index;
                                        }
                                        int id = UserInfo.eq[y_Index].id;
                                        if (next[ui.index] == 79) {
                                            if (UserInfo.eq[y_Index] != null) {
                                                Item.putIntoPacket(UserInfo.eq[y_Index], 1, Item.packV, 100);
                                                UserInfo.eq[y_Index] = null;
                                            }
                                            netRequest.addElement(new Object[]{new Integer(id),
                                                    new Byte((byte) 1), new Byte((byte) 1)});
                                            game_Back_MenuState();
                                        } else if (next[ui.index] == 21) {
                                            game_To_menuState(21, Item.getItem(UserInfo.eq[y_Index].id));
                                        }
                                    }
                                }
                                break dispatch;
                            }
                            GamePack pack = (GamePack) object[1];
                            if (GameUI.gameUi.cl.s_Index == 1) {
                                if (next[ui.index] == 21) {
                                    game_To_menuState(21, pack.item);
                                    break dispatch;
                                }
                                if (next[ui.index] != 41 && next[ui.index] != 97) {
                                    if (next[ui.index] == 98) {
                                        GameFunction.tempack = new GamePack();
                                        GameFunction.tempack.item = pack.item;
                                        game_To_menuState(next[ui.index], pack);
                                        break dispatch;
                                    }
                                    if (next[ui.index] == 67) {
                                        ItemMemo.bagClosed();
                                        MyCanvas.httpConnector.asyncRequest(new Npc(), 50);
                                        game_Back_MenuState();
                                    }
                                    break dispatch;
                                }
                                GameFunction.tempack = new GamePack();
                                GameFunction.tempack.item = pack.item;
                                if (next[ui.index] == 41) {
                                    GameFunction.tempack.amount = 1;
                                } else if (next[ui.index] == 97) {
                                    GameFunction.tempack.amount = pack.amount;
                                }
                                game_To_menuState(next[ui.index], pack);
                                break dispatch;
                            }
                            if (GameUI.gameUi.cl.s_Index == 0) {
                                if (next[ui.index] == 21) {
                                    game_To_menuState(21, pack.item);
                                } else if (next[ui.index] != 93 && next[ui.index] != 96) {
                                    if (next[ui.index] == 216) {
                                        Item[] eq = UserInfo.eq;
                                        int changeKind = changeKind(pack.item.kind);
                                        if (UserInfo.eq[changeKind] != null) {
                                            Item[] items = new Item[2];
                                            items[1] = pack.item;
                                            items[0] = eq[changeKind];
                                            game_To_menuState(216, items);
                                        } else {
                                            game_To_menuState(21, pack.item);
                                        }
                                    }
                                } else if (pack.item.kind == 18) {
                                    MyCanvas.messageVectorADD(-1, 1,
                                            "\u4e0d\u53ef\u4ee5\u64cd\u4f5c\u8be5\u7269\u54c1", -1);
                                } else {
                                    GameFunction.tempack = new GamePack();
                                    GameFunction.tempack.item = pack.item;
                                    GameFunction.tempack.amount = pack.amount;
                                    game_To_menuState(next[ui.index], pack);
                                }
                            }
                            break dispatch;
                        }
                        return;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        ui.index++;
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        ui.index--;
                        break dispatch;
                    default:
                        break dispatch;
                    }
                }
                case 23: {
                    Task task = (Task) ui.object;
                    switch (ui.m_Key) {
                    case -7:
                        game_Back_MenuState();
                        ui.index = 0;
                        break dispatch;
                    case -6:
                        if (ui.cl.type == 2 && task.status % 10 != 0 && task.status != 18) {
                            if (task.status != 0 && task.status != 18) {
                                MyCanvas.messageVectorADD(1001, task.taskId,
                                        "\u4f60\u771f\u7684\u8981\u5220\u9664 " + task.taskName
                                        + "", 1);
                                break dispatch;
                            }
                            game_Back_MenuState();
                            ui.index = 0;
                            break dispatch;
                        }
                        if (task.status != 9 && task.status != 1 && task.status != 2
                                && task.status != 4) {
                            if (task.status == 18) {
                                Task.dealGuildTask(task);
                                break dispatch;
                            }
                            if (task.status == 10) {
                                Task.dealTask(task, 0, (short) -1);
                                if (task.status == 1) {
                                    ui.windowString[1] = "";
                                }
                                break dispatch;
                            }
                            Npc npc = (Npc) ((Object[]) ui.cl.object)[1];
                            short id;
                            if (task.status != 10 && task.status != 18) {
                                id = npc.id;
                            } else {
                                id = -1;
                            }
                            if (task.status % 10 != 0 && task.status != 7) {
                                if (task.status == 8) {
                                    Task.dealTask(task, 1, id);
                                } else {
                                    game_Back_MenuState();
                                    ui.index = 0;
                                }
                            } else {
                                Task.dealTask(task, 0, id);
                            }
                            if (task.status % 10 == 0) {
                                ui.windowString[1] = "";
                                break dispatch;
                            }
                            if (task.status == 18) {
                                ui.windowString[1] = "";
                                break dispatch;
                            }
                            if (task.status != 8 && task.status != 7) {
                                if (task.status == 9) {
                                    ui.windowString[1] = "";
                                    break dispatch;
                                }
                                if (task.status == 1) {
                                    ui.windowString[1] = "";
                                    break dispatch;
                                }
                                if (task.status != 2 && task.status != 4) {
                                    ui.windowString[1] = "";
                                    break dispatch;
                                }
                                ui.windowString[1] = "";
                                break dispatch;
                            }
                            ui.windowString[1] = "";
                            break dispatch;
                        }
                        game_Back_MenuState();
                        ui.index = 0;
                        break dispatch;
                    case -5:
                    case 53:
                        eventMessage(task.sm);
                        break dispatch;
                    case -4:
                    case 54:
                        ui.m_Key = -4;
                        task.sm.pageRight();
                        break dispatch;
                    case -3:
                    case 52:
                        ui.m_Key = -3;
                        task.sm.pageLeft();
                        break dispatch;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        task.sm.pageDown();
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        task.sm.pageUp();
                        break dispatch;
                    default:
                        break dispatch;
                    }
                }
                case 24: {
                    Npc npc = (Npc) ((Object[]) ui.object)[1];
                    switch (ui.m_Key) {
                    case -7:
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5:
                        if (npc != null && npc.menuList != null && MyCanvas.autoMenuList != null) {
                            int size = npc.menuList.size();
                            int autoSize = MyCanvas.autoMenuList.size();
                            if (size == 0 && autoSize == 0) {
                                return;
                            }
                            if (ui.index >= 0 && ui.index < size) {
                                npc.getData();
                                npc.enterNpcMenu(ui.index);
                            } else {
                                if (ui.index < size || ui.index >= autoSize + size) {
                                    return;
                                }
                                npc.getData();
                                npc.enterAutoNpcMenu(ui.index - size);
                            }
                        }
                        break dispatch;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        ui.index++;
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        ui.index--;
                        break dispatch;
                    default:
                        break dispatch;
                    }
                }
                case 32:
                case 73:
                case 91:
                case 95:
                case 125:
                case 272:
                    switch (ui.m_Key) {
                    case -7:
                        if (ui.type == 95 || ui.type == 91 || ui.type == 125) {
                            ItemMemo.bagClosed();
                            GameFunction.tempack = null;
                        }
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5:
                        if (ui.s_Index == 0) {
                            if (ui.type == 32) {
                                if (ui.index < Item.packV.size()) {
                                    GamePack pack = (GamePack) Item.packV.elementAt(ui.index);
                                    UiManage.gameObject = new Integer(ui.index);
                                    if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                        game_To_menuState(40, pack);
                                    } else {
                                        game_To_menuState(278, new Object[]{pack, new Integer(40)});
                                    }
                                }
                                break dispatch;
                            }
                            if (ui.type != 73 && ui.type != 272) {
                                if (ui.type != 91 && ui.type != 125) {
                                    if (ui.type == 95 && ui.index < Item.packV.size()) {
                                        GamePack pack = (GamePack) Item.packV.elementAt(ui.index);
                                        UiManage.gameObject = new Integer(ui.index);
                                        if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                            game_To_menuState(99, pack);
                                        } else {
                                            game_To_menuState(278, new Object[]{pack, new Integer(99)});
                                        }
                                    }
                                    break dispatch;
                                }
                                if (ui.index < Item.packV.size()) {
                                    GamePack pack = (GamePack) Item.packV.elementAt(ui.index);
                                    UiManage.gameObject = new Integer(ui.index);
                                    if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                        game_To_menuState(92, pack);
                                    } else {
                                        game_To_menuState(278, new Object[]{pack, new Integer(92)});
                                    }
                                }
                                break dispatch;
                            }
                            if (ui.index < Item.packG.size()) {
                                GamePack pack = (GamePack) Item.packG.elementAt(ui.index);
                                gameObject1 = new Integer(ui.index);
                                if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                    game_To_menuState(74, pack);
                                } else {
                                    game_To_menuState(278, new Object[]{pack, new Integer(74)});
                                }
                            }
                            break dispatch;
                        }
                        if (ui.s_Index == 1) {
                            if (ui.type == 32) {
                                if (ui.y_Index < Item.minShopList.size()) {
                                    GamePack pack = (GamePack) Item.minShopList.elementAt(ui.y_Index);
                                    UiManage.gameObject = new Integer(ui.y_Index);
                                    if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                        game_To_menuState(40, pack);
                                    } else {
                                        game_To_menuState(278, new Object[]{pack, new Integer(40)});
                                    }
                                }
                            } else if (ui.type == 73) {
                                if (ui.y_Index < Item.goldShopList.size()) {
                                    GamePack pack = (GamePack) Item.goldShopList.elementAt(ui.y_Index);
                                    UiManage.gameObject = new Integer(ui.y_Index);
                                    if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                        game_To_menuState(74, pack);
                                    } else {
                                        game_To_menuState(278, new Object[]{pack, new Integer(74)});
                                    }
                                }
                            } else if (ui.type == 91) {
                                if (ui.y_Index < Item.myshoplist.size()) {
                                    GamePack pack = (GamePack) Item.myshoplist.elementAt(ui.y_Index);
                                    UiManage.gameObject = new Integer(ui.y_Index);
                                    if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                        game_To_menuState(92, pack);
                                    } else {
                                        game_To_menuState(278, new Object[]{pack, new Integer(92)});
                                    }
                                }
                            } else if (ui.type == 95) {
                                if (ui.y_Index < Item.banklist.size()) {
                                    GamePack pack = (GamePack) Item.banklist.elementAt(ui.y_Index);
                                    UiManage.gameObject = new Integer(ui.y_Index);
                                    if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                        game_To_menuState(99, pack);
                                    } else {
                                        game_To_menuState(278, new Object[]{pack, new Integer(99)});
                                    }
                                }
                            } else if (ui.type == 125) {
                                Vector list = (Vector) ui.object;
                                if (ui.y_Index < list.size()) {
                                    GamePack pack = (GamePack) list.elementAt(ui.y_Index);
                                    UiManage.gameObject = new Integer(ui.y_Index);
                                    if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                        game_To_menuState(92, pack);
                                    } else {
                                        game_To_menuState(278, new Object[]{pack, new Integer(92)});
                                    }
                                }
                            }
                        }
                        break dispatch;
                    case -4:
                    case 54:
                        ui.m_Key = -4;
                        if (ui.s_Index == 0) {
                            ui.index++;
                            break dispatch;
                        }
                        ui.y_Index++;
                        break dispatch;
                    case -3:
                    case 52:
                        ui.m_Key = -3;
                        if (ui.s_Index == 0) {
                            ui.index--;
                            break dispatch;
                        }
                        ui.y_Index--;
                        break dispatch;
                    case -2:
                    case 56: {
                        ui.m_Key = -2;
                        if (ui.s_Index == 0) {
                            ui.index += GameFunction.packageW;
                            int rows = GameFunction.PACKMAX / GameFunction.packageW;
                            if (ui.y_Index / GameFunction.packageW
                                    >= (GameFunction.PACKMAX % GameFunction.packageW > 0 ? rows + 1 : rows)) {
                                ui.s_Index = 0;
                                ui.index = 0;
                            }
                            break dispatch;
                        }
                        ui.y_Index += GameFunction.packageW;
                        int size;
                        if (ui.type == 32) {
                            size = Item.minShopList.size();
                        } else if (ui.type == 73) {
                            size = Item.goldShopList.size();
                        } else if (ui.type == 91) {
                            size = Item.myshoplist.size();
                        } else if (ui.type == 95) {
                            size = Item.banklist.size();
                        } else if (ui.type == 125) {
                            size = ((Vector) ui.object).size();
                        } else {
                            size = 0;
                        }
                        int rows = size / GameFunction.packageW;
                        if (ui.y_Index / GameFunction.packageW
                                >= (size % GameFunction.packageW > 0 ? rows + 1 : rows)) {
                            ui.s_Index = 0;
                            ui.y_Index = 0;
                        }
                        break dispatch;
                    }
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        if (ui.s_Index == 0) {
                            ui.index -= GameFunction.packageW;
                            if (ui.index < 0) {
                                if (ui.type != 272) {
                                    ui.s_Index = 1;
                                } else if ((MyCanvas.SQ == 2 || MyCanvas.SQ == 3) && GameUI.gameUi.type == 277) {
                                    GameUI.gameUi.o_index = 0;
                                    return;
                                }
                                ui.index = 0;
                            }
                            break dispatch;
                        }
                        ui.y_Index -= GameFunction.packageW;
                        if (ui.y_Index < 0) {
                            ui.s_Index = 1;
                            ui.y_Index = 0;
                        }
                        break dispatch;
                    default:
                        break dispatch;
                    }
                case 41:
                case 43:
                case 93:
                case 96:
                case 97:
                case 98:
                case 244: {
                    Object[] object = (Object[]) ui.object;
                    Object[] menu = (Object[]) object[0];
                    GamePack pack = (GamePack) object[1];
                    switch (ui.m_Key) {
                    case -8:
                    case -3: {
                        // 删除输入的最后一位
                        if (ui.type == 98) {
                            GameFunction.tempack.item.tprice = GameFunction.tempack.item.tprice / 10;
                            int last = GameFunction.CutMessage.messageVector.size() - 1;
                            String line = ""
                                    + String.valueOf(GameFunction.tempack.item.tprice) + ">";
                            GameFunction.CutMessage.messageVector.setElementAt(line, last);
                            break dispatch;
                        }
                        GameFunction.tempack.amount = (byte) (GameFunction.tempack.amount / 10);
                        int last = GameFunction.CutMessage.messageVector.size() - 1;
                        String line = ""
                                + String.valueOf(GameFunction.tempack.amount) + ">";
                        GameFunction.CutMessage.messageVector.setElementAt(line, last);
                        break dispatch;
                    }
                    case -7:
                        GameFunction.tempack = null;
                        game_Back_MenuState();
                        break dispatch;
                    case -6: {
                        if (ui.type == 43) {
                            if (GameFunction.tempack.amount == 0) {
                                break dispatch;
                            }
                            if (ui.cl.type == 296) {
                                game_Back_MenuState();
                                game_Back_MenuState();
                                break dispatch;
                            }
                            int id = GameFunction.tempack.item.id;
                            if (GameFunction.tempack.item.kind == 24) {
                                GameFunction.tempack.amount = -24;
                                id = -24;
                            }
                            postThing = "" + id + ""
                                    + (int) GameFunction.tempack.amount + ">";
                            game_Back_MenuState();
                            game_Back_MenuState();
                            GameFunction.tempack = null;
                            break dispatch;
                        }
                        if (ui.type == 244) {
                            if (GameFunction.tempack.amount == 0) {
                                break dispatch;
                            }
                            for (int i = 0; i < exMythings.length; i++) {
                                String itemId = exMythings[i]
                                        .substring(3, exMythings[i].indexOf(""));
                                if (itemId.equals("")) {
                                    exMythings[i] = "" + GameFunction.tempack.item.id
                                            + "" + (int) GameFunction.tempack.amount + ">";
                                    break;
                                }
                                if (GameFunction.tempack.item.id == Integer.parseInt(itemId)) {
                                    break;
                                }
                            }
                            game_Back_MenuState();
                            game_Back_MenuState();
                            GameFunction.tempack = null;
                            break dispatch;
                        }
                        if (ui.type == 98) {
                            pack.item.tprice = GameFunction.tempack.item.tprice;
                            minShopRequest.addElement(pack.item);
                            game_Back_MenuState();
                            game_Back_MenuState();
                            GameFunction.tempack = null;
                            break dispatch;
                        }
                        if (ui.type == 41) {
                            short type = ui.cl.type;
                            if (type == 278) {
                                type = ui.cl.itemOperationUi.type;
                            }
                            if (type == 40) {
                                if (GameFunction.tempack.amount == 0) {
                                    break dispatch;
                                }
                                if (UserInfo.money
                                        - GameFunction.tempack.item.tprice * GameFunction.tempack.amount
                                        < 0) {
                                    MyCanvas.messageVectorADD(-1, 1, "",
                                            -1);
                                    byte affordable = (byte) (UserInfo.money / GameFunction.tempack.item.tprice);
                                    GameFunction.tempack.amount = affordable;
                                    game_Back_MenuState();
                                    game_Back_MenuState();
                                    break dispatch;
                                }
                                int id = pack.item.id;
                                MyCanvas.request(new int[]{((Friend) menu[0]).id, id,
                                        GameFunction.tempack.item.tprice, GameFunction.tempack.amount},
                                        96);
                                GameFunction.tempack = null;
                                game_Back_MenuState();
                                game_Back_MenuState();
                                break dispatch;
                            }
                            if (type != 92 || GameFunction.tempack.amount == 0) {
                                break dispatch;
                            }
                            if (UserInfo.money
                                    - GameFunction.tempack.item.price * GameFunction.tempack.amount < 0) {
                                MyCanvas.messageVectorADD(-1, 1, "", -1);
                                byte affordable = (byte) (UserInfo.money / GameFunction.tempack.item.price);
                                GameFunction.tempack.amount = affordable;
                                game_Back_MenuState();
                                game_Back_MenuState();
                                break dispatch;
                            }
                            if (!Item.putIntoPacket(Item.getItem(GameFunction.tempack.item.id),
                                    GameFunction.tempack.amount, Item.packV, GameFunction.PACKMAX)) {
                                MyCanvas.messageVectorADD(-1, 1, "", -1);
                                break dispatch;
                            }
                            UserInfo.money -= GameFunction.tempack.item.price
                                    * GameFunction.tempack.amount;
                            int id = pack.item.id;
                            netRequest.addElement(new Object[]{new Integer(id),
                                    new Byte(GameFunction.tempack.amount), new Byte((byte) 6)});
                            GameFunction.tempack = null;
                            game_Back_MenuState();
                            game_Back_MenuState();
                            break dispatch;
                        }
                        if (ui.type == 97) {
                            if (GameFunction.tempack.amount == 0) {
                                break dispatch;
                            }
                            if (!Item.putIntoPacket(Item.getItem(GameFunction.tempack.item.id),
                                    GameFunction.tempack.amount, Item.packV, GameFunction.PACKMAX)) {
                                MyCanvas.messageVectorADD(-1, 1, "", -1);
                                break dispatch;
                            }
                            Item.takeOutPacket(pack, GameFunction.tempack.amount, Item.banklist);
                            int id = pack.item.id;
                            netRequest.addElement(new Object[]{new Integer(id),
                                    new Byte(GameFunction.tempack.amount), new Byte((byte) 4)});
                            GameFunction.tempack = null;
                            game_Back_MenuState();
                            game_Back_MenuState();
                            break dispatch;
                        }
                        if (ui.type == 93) {
                            if (GameFunction.tempack.amount == 0) {
                                break dispatch;
                            }
                            UserInfo.money += GameFunction.tempack.item.price
                                    * GameFunction.tempack.amount;
                            Item.takeOutPacket(pack, GameFunction.tempack.amount, Item.packV);
                            int id = pack.item.id;
                            netRequest.addElement(new Object[]{new Integer(id),
                                    new Byte(GameFunction.tempack.amount), new Byte((byte) 5)});
                            GameFunction.tempack = null;
                            game_Back_MenuState();
                            game_Back_MenuState();
                            break dispatch;
                        }
                        if (ui.type != 96 || GameFunction.tempack.amount == 0) {
                            break dispatch;
                        }
                        if (!Item.putIntoPacket(GameFunction.tempack.item, GameFunction.tempack.amount,
                                Item.banklist, GameFunction.BANKMAX)) {
                            MyCanvas.messageVectorADD(-1, 1, "", -1);
                            break dispatch;
                        }
                        Item.takeOutPacket(pack, GameFunction.tempack.amount, Item.packV);
                        int id = pack.item.id;
                        netRequest.addElement(new Object[]{new Integer(id),
                                new Byte(GameFunction.tempack.amount), new Byte((byte) 3)});
                        GameFunction.tempack = null;
                        game_Back_MenuState();
                        game_Back_MenuState();
                        break dispatch;
                    }
                    case -5:
                        eventMessage(GameFunction.CutMessage);
                        break dispatch;
                    case -2:
                        GameFunction.CutMessage.pageDown();
                        break dispatch;
                    case -1:
                        GameFunction.CutMessage.pageUp();
                        break dispatch;
                    case 48:
                    case 49:
                    case 50:
                    case 51:
                    case 52:
                    case 53:
                    case 54:
                    case 55:
                    case 56:
                    case 57: {
                        if (ui.type == 98) {
                            if (GameFunction.tempack.item.tprice < 0
                                    || GameFunction.tempack.item.tprice >= 99999999) {
                                break dispatch;
                            }
                            GameFunction.tempack.item.tprice = GameFunction.tempack.item.tprice * 10
                                    + ui.m_Key - 48;
                            if (GameFunction.tempack.item.tprice > 99999999) {
                                GameFunction.tempack.item.tprice = 99999999;
                            } else if (GameFunction.tempack.item.tprice < 0) {
                                GameFunction.tempack.item.tprice = 0;
                            }
                            int last = GameFunction.CutMessage.messageVector.size() - 1;
                            String line = ""
                                    + String.valueOf(GameFunction.tempack.item.tprice) + ">";
                            GameFunction.CutMessage.messageVector.setElementAt(line, last);
                            break dispatch;
                        }
                        if (GameFunction.tempack.amount < 0
                                || GameFunction.tempack.amount >= pack.amount) {
                            break dispatch;
                        }
                        GameFunction.tempack.amount = (byte) (GameFunction.tempack.amount * 10
                                + ui.m_Key - 48);
                        if (GameFunction.tempack.amount > pack.amount) {
                            GameFunction.tempack.amount = pack.amount;
                        } else if (GameFunction.tempack.amount < 0) {
                            GameFunction.tempack.amount = 0;
                        }
                        int last = GameFunction.CutMessage.messageVector.size() - 1;
                        String line = ""
                                + String.valueOf(GameFunction.tempack.amount) + ">";
                        GameFunction.CutMessage.messageVector.setElementAt(line, last);
                        break dispatch;
                    }
                    default:
                        break dispatch;
                    }
                }
                case 80:
                    switch (ui.m_Key) {
                    case -7:
                    case 35:
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5:
                    case 42:
                    case 53: {
                        ComposeItem compose = (ComposeItem) ui.object;
                        if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                            if (ui.cl.type == 221) {
                                MyCanvas.httpConnector.asyncRequest(compose, 131);
                                break dispatch;
                            }
                            if (ui.cl.type == 75) {
                                game_To_menuState(87, compose);
                            }
                            break dispatch;
                        }
                        if (ui.cl.type == 221) {
                            MyCanvas.httpConnector.asyncRequest(compose, 131);
                            break dispatch;
                        }
                        if (ui.cl.type == 1) {
                            game_To_menuState(278, new Object[]{compose, new Integer(87)});
                        }
                        break dispatch;
                    }
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        ui.index++;
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        ui.index--;
                        break dispatch;
                    default:
                        break dispatch;
                    }
                case 131:
                case 132: {
                    Object[] priceInput = (Object[]) GameUI.inputK.elementAt(0);
                    Object[] countInput = (Object[]) GameUI.inputK.elementAt(1);
                    switch (ui.m_Key) {
                    case -8:
                    case -3: {
                        int value;
                        int line;
                        if (GameFunction.CutMessage.y_index == ((Integer) countInput[1]).intValue()) {
                            GameFunction.tempack.i = GameFunction.tempack.i / 10;
                            value = GameFunction.tempack.i;
                            line = GameFunction.CutMessage.y_index;
                        } else if (GameFunction.CutMessage.y_index == ((Integer) priceInput[1]).intValue()) {
                            GameFunction.tempack.item.price = GameFunction.tempack.item.price / 10;
                            value = GameFunction.tempack.item.price * 1000;
                            line = GameFunction.CutMessage.y_index;
                        } else {
                            line = 0;
                            value = 0;
                        }
                        String s = "" + String.valueOf(value) + ">";
                        GameFunction.CutMessage.messageVector.setElementAt(s, line);
                        break dispatch;
                    }
                    case -7:
                        if (ui.type == 131 || ui.type == 132) {
                            GameFunction.tempack = null;
                        }
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                        game_Back_MenuState();
                        game_Back_MenuState();
                        MyCanvas.request(new int[]{GameFunction.tempack.item.kind + 1,
                                GameFunction.tempack.i, GameFunction.tempack.item.price * 1000}, 110);
                        GameFunction.tempack = null;
                        break dispatch;
                    case -2:
                        GameFunction.CutMessage.pageDown();
                        break dispatch;
                    case -1:
                        GameFunction.CutMessage.pageUp();
                        break dispatch;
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
                        if (GameFunction.CutMessage.y_index == ((Integer) countInput[1]).intValue()) {
                            if (GameFunction.tempack.i >= 0) {
                                GameFunction.tempack.i = GameFunction.tempack.i * 10 + ui.m_Key - 48;
                                if (GameFunction.tempack.i > 99) {
                                    GameFunction.tempack.i = 99;
                                } else if (GameFunction.tempack.i < 0) {
                                    GameFunction.tempack.i = 0;
                                }
                                int value = GameFunction.tempack.i;
                                int line = GameFunction.CutMessage.y_index;
                                String s = "" + String.valueOf(value) + ">";
                                GameFunction.CutMessage.messageVector.setElementAt(s, line);
                            }
                            break dispatch;
                        }
                        if (GameFunction.CutMessage.y_index == ((Integer) priceInput[1]).intValue()) {
                            GameFunction.tempack.item.price = GameFunction.tempack.item.price * 10
                                    + ui.m_Key - 48;
                            if (GameFunction.tempack.item.price < 1) {
                                GameFunction.tempack.item.price = 1;
                            } else if (GameFunction.tempack.item.price > 150) {
                                GameFunction.tempack.item.price = 150;
                            }
                            int value = GameFunction.tempack.item.price * 1000;
                            int line = GameFunction.CutMessage.y_index;
                            String s = "" + String.valueOf(value) + ">";
                            GameFunction.CutMessage.messageVector.setElementAt(s, line);
                        }
                        break dispatch;
                    default:
                        break dispatch;
                    }
                }
                case 158:
                    switch (ui.m_Key) {
                    case -7:
                        box_item = new Item[5];
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5:
                    case 53: {
                        int boxType = (Integer) ui.object;
                        if (boxType == 12) {
                            if (ui.index < Item.packP.size()) {
                                GamePack pack = (GamePack) Item.packP.elementAt(ui.index);
                                if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                    game_To_menuState(159, pack);
                                } else {
                                    game_To_menuState(278, new Object[]{pack, new Integer(159)});
                                }
                            }
                            break dispatch;
                        }
                        if (ui.index < Item.packV.size()) {
                            GamePack pack = (GamePack) Item.packV.elementAt(ui.index);
                            int kind = pack.item.kind & 0xff;
                            if (kind == 18) {
                                MyCanvas.messageVectorADD(-1, 1,
                                        "\u4e0d\u53ef\u4ee5\u64cd\u4f5c\u8be5\u7269\u54c1", -1);
                            } else {
                                if ((boxType == 8 || boxType == 7 || boxType == 6) && kind >= 41 && kind <= 128) {
                                    int jewel;
                                    if (pack.item.property[pack.item.property.length - 10] != 0) {
                                        jewel = pack.item.property[pack.item.property.length - 10] & 0xff;
                                    } else {
                                        jewel = 0;
                                    }
                                    int star;
                                    if (pack.item.property[pack.item.property.length - 3] != 0) {
                                        star = pack.item.property[pack.item.property.length - 3] >> 8;
                                    } else {
                                        star = 0;
                                    }
                                    String mode = "";
                                    if (boxType == 6) {
                                        mode = "";
                                    } else if (boxType == 7) {
                                        mode = "";
                                    } else if (boxType == 8) {
                                        mode = "";
                                    }
                                    String hint = "";
                                    if (boxType == 8) {
                                        if (jewel > 0) {
                                            hint = "";
                                        }
                                    } else if (jewel > 0 || star > 0) {
                                        hint = "" + "";
                                        if (jewel > 0) {
                                            hint = hint + "";
                                        }
                                        if (jewel > 0 && star > 0) {
                                            hint = hint + "";
                                        }
                                        if (star > 0) {
                                            hint = hint + "";
                                        }
                                    }
                                    String text = hint + "" + mode
                                            + "";
                                    if (jewel > 0 || boxType != 8 && star > 0) {
                                        MyCanvas.messageVectorADD(-102, 1, text, 2);
                                    }
                                }
                                if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                    game_To_menuState(159, pack);
                                } else {
                                    game_To_menuState(278, new Object[]{pack, new Integer(159)});
                                }
                            }
                        }
                        break dispatch;
                    }
                    case -4:
                    case 54:
                        ui.m_Key = -4;
                        ui.index++;
                        break dispatch;
                    case -3:
                    case 52:
                        ui.m_Key = -3;
                        ui.index--;
                        break dispatch;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        ui.index += GameFunction.packageW;
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        ui.index -= GameFunction.packageW;
                        break dispatch;
                    default:
                        break dispatch;
                    }
                case 178:
                    switch (ui.m_Key) {
                    case -7:
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5: {
                        int length = hotString.length;
                        if (Skillmemo.skillList.isEmpty()) {
                            length = 22;
                        } else if (Skillmemo.skillList.size() == 4) {
                            length = 26;
                        }
                        if (ui.index <= length - 1) {
                            int skillIndex = ui.index - hotPic.length + 2;
                            if (ui.index >= hotPic.length - 2) {
                                if (ui.cl.type == 10) {
                                    UiManage.gameObject = new Integer(skillIndex);
                                    game_To_menuState(206, ui.object);
                                    break dispatch;
                                }
                                if (ui.cl.type == 205) {
                                    MyCanvas.messageVectorADD(-1, 1,
                                            "\u53ea\u80fd\u9009\u62e9\u5355\u4e2a\u6280\u80fd\uff01", -1);
                                }
                                break dispatch;
                            }
                            Object[] object = (Object[]) ui.object;
                            Object[] menu = (Object[]) object[0];
                            Object o = object[1];
                            String[] labels = (String[]) menu[0];
                            int[] pics = (int[]) menu[1];
                            int[] states = (int[]) menu[2];
                            if (states[ui.index] > 1000) {
                                // 检查技能是否已学会
                                int skillId = states[ui.index] - 1000;
                                for (int j = 0; j < Skillmemo.skillList.size(); j++) {
                                    Skillmemo skillmemo = (Skillmemo) Skillmemo.skillList.elementAt(j);
                                    if (skillId == skillmemo.id) {
                                        if (skillmemo.level == 0) {
                                            MyCanvas.messageVectorADD(-1, 1,
                                                    "\u4f60\u8fd8\u6ca1\u6709\u5b66\u4e60\u8fd9\u4e2a\u6280\u80fd\uff01",
                                                    -1);
                                            return;
                                        }
                                        break;
                                    }
                                    if (j == Skillmemo.skillList.size() - 1) {
                                        MyCanvas.messageVectorADD(-1, 1,
                                                "\u6280\u80fd\u6811\u4e2d\u4e0d\u542b\u6709\u8be5\u6280\u80fd\uff01",
                                                -1);
                                        return;
                                    }
                                }
                            }
                            if (ui.cl.type == 10 && pics[ui.index] > -1) {
                                int slot = Integer.parseInt((String) o);
                                if (slot > 100) {
                                    hotkeyrightPicID[slot % 100 - 1] = pics[ui.index];
                                    hotkeyrightstate[slot % 100 - 1] = states[ui.index];
                                    hotkeyrightMessage[slot % 100 - 1] = "" + pics[ui.index]
                                            + ">" + labels[ui.index];
                                } else {
                                    hotkeyPicID[slot / 10][slot % 10 - 1] = pics[ui.index];
                                    hotkeyState[slot / 10][slot % 10 - 1] = states[ui.index];
                                    hotkeyMessage[slot / 10][slot % 10 - 1] = ""
                                            + pics[ui.index] + ">" + labels[ui.index];
                                }
                                game_Back_MenuState();
                                break dispatch;
                            }
                            if (ui.cl.type == 205) {
                                if (states[ui.index] >= 1000 && states[ui.index] < 1500) {
                                    byte skill = (byte) (states[ui.index] - 1000);
                                    if (GameSkill.skillTJ[skill] == 0) {
                                        int group = (Integer) UiManage.gameObject;
                                        continueSkillString[group][ui.cl.index - 1] = labels[ui.index];
                                        continueSkill[group][ui.cl.index - 1] = states[ui.index];
                                        game_Back_MenuState();
                                        init_Menu(GameUI.gameUi, GameUI.gameUi.type);
                                    } else {
                                        MyCanvas.messageVectorADD(-1, 1,
                                                "\u987a\u53d1\u6280\u80fd\u4e0d\u80fd\u6dfb\u52a0\u8fdb\u8fde\u7eed\u6280\uff01",
                                                -1);
                                    }
                                } else {
                                    MyCanvas.messageVectorADD(-1, 1,
                                            "\u53ea\u80fd\u9009\u62e9\u6280\u80fd\uff01", -1);
                                }
                            }
                            break dispatch;
                        }
                        return;
                    }
                    case -4:
                    case 54:
                        ui.m_Key = -4;
                        ui.x_Index++;
                        break dispatch;
                    case -3:
                    case 52:
                        ui.m_Key = -3;
                        ui.x_Index--;
                        break dispatch;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        ui.y_Index++;
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        ui.y_Index--;
                        break dispatch;
                    default:
                        break dispatch;
                    }
                case 186:
                    if (ui.object != null) {
                        Object[] object = (Object[]) ui.object;
                        Object[] menu = (Object[]) object[0];
                        boolean[] disabled = (boolean[]) menu[1];
                        int[] next = (int[]) menu[3];
                        switch (ui.m_Key) {
                        case -7:
                            game_Back_MenuState();
                            break dispatch;
                        case -6:
                        case -5:
                        case 53:
                            if (Tribe.isUC) {
                                if (next[ui.index] == 190 || next[ui.index] == 192) {
                                    game_To_menuState(325, object[1]);
                                    return;
                                }
                            } else if (Tribe.isHW && (next[ui.index] == 190 || next[ui.index] == 192)) {
                                directEnter(loginName, password, true);
                                return;
                            }
                            if (!disabled[ui.index]) {
                                if (next[ui.index] == 191) {
                                    MyCanvas.attionVectorADD(-101, 1, getString(), 1, (byte) 5);
                                }
                                if (Tribe.isqq && ui.index == 1) {
                                    UserInfo.myself.userid = 0;
                                    game_To_menuState(190, object[1]);
                                } else {
                                    game_To_menuState(next[ui.index], object[1]);
                                }
                            }
                            break dispatch;
                        case -4:
                        case -2:
                        case 54:
                        case 56:
                            ui.m_Key = -2;
                            ui.index++;
                            break dispatch;
                        case -3:
                        case -1:
                        case 50:
                        case 52:
                            ui.m_Key = -1;
                            ui.index--;
                            break dispatch;
                        default:
                            break dispatch;
                        }
                    }
                    return;
                case 193:
                case 194:
                    switch (ui.m_Key) {
                    case -7:
                        if (ui.type == 194 && ui.cl.type == 191) {
                            return;
                        }
                        if (ui.type == 193) {
                            MyCanvas.messageVectorADD(-8, -1,
                                    "\u8981\u56de\u5230\u767b\u9646\u754c\u9762\u5417?", 1);
                            return;
                        }
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                        if (ui.type == 193) {
                            if (ui.x_Index < MyCanvas.roleList.size()) {
                                int[] role = (int[]) ((Object[]) MyCanvas.roleList.elementAt(ui.x_Index))[1];
                                if (ui.y_Index == 0) {
                                    MyCanvas.request(new int[]{role[0], 1}, 3);
                                }
                                break dispatch;
                            }
                            game_To_menuState(194, null);
                            break dispatch;
                        }
                        if (ui.type == 194) {
                            byte look = (byte) (ui.s_Index * 2 + ui.x_Index);
                            if (MyCanvas.directLogin) {
                                if (nickname.length() > 0) {
                                    MyCanvas.request(new Object[]{new int[]{ui.x_Index, look, ui.s_Index},
                                            nickname}, 5);
                                } else {
                                    Mytext.mytext(0, MyCanvas.mytext);
                                }
                            } else {
                                MyCanvas.request(new Object[]{new int[]{ui.x_Index, look, ui.s_Index}, nickname},
                                        5);
                            }
                        }
                        break dispatch;
                    case -5:
                    case 53:
                        if (ui.type == 193) {
                            if (ui.x_Index < MyCanvas.roleList.size()) {
                                int[] role = (int[]) ((Object[]) MyCanvas.roleList.elementAt(ui.x_Index))[1];
                                if (ui.y_Index == 0) {
                                    MyCanvas.request(new int[]{role[0], 1}, 3);
                                    break dispatch;
                                }
                                if (ui.y_Index == 1) {
                                    MyCanvas.messageVectorADD(3, role[0],
                                            "\u4f60\u771f\u7684\u8981\u5220\u9664\u8be5\u89d2\u8272\u5417?", 1,
                                            2);
                                }
                                break dispatch;
                            }
                            game_To_menuState(194, null);
                            break dispatch;
                        }
                        if (ui.type == 194 && ui.y_Index == 3 && MyCanvas.directLogin) {
                            Mytext.mytext(0, MyCanvas.mytext);
                        }
                        break dispatch;
                    case -4:
                    case 54:
                        if (ui.type == 193) {
                            ui.x_Index++;
                            break dispatch;
                        }
                        if (ui.type == 194) {
                            if (ui.y_Index == 0) {
                                ui.x_Index++;
                            } else if (ui.y_Index == 1) {
                                ui.s_Index++;
                                init_Menu(ui, ui.type);
                            }
                        }
                        break dispatch;
                    case -3:
                    case 52:
                        if (ui.type == 193) {
                            ui.x_Index--;
                            break dispatch;
                        }
                        if (ui.type == 194) {
                            if (ui.y_Index == 0) {
                                ui.x_Index--;
                            } else if (ui.y_Index == 1) {
                                ui.s_Index--;
                                init_Menu(ui, ui.type);
                            }
                        }
                        break dispatch;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        if (ui.type == 193) {
                            ui.y_Index++;
                            break dispatch;
                        }
                        if (ui.type == 194) {
                            if (ui.y_Index != 2) {
                                ui.y_Index++;
                            } else if (GameFunction.CutMessage.y_index
                                    == GameFunction.CutMessage.messageVector.size() - 1) {
                                ui.y_Index++;
                            } else {
                                GameFunction.CutMessage.pageDown();
                            }
                        }
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        if (ui.type == 193) {
                            ui.y_Index--;
                            break dispatch;
                        }
                        if (ui.type == 194) {
                            if (ui.y_Index != 2) {
                                ui.y_Index--;
                            } else if (GameFunction.CutMessage.y_index == 0) {
                                ui.y_Index--;
                            } else {
                                GameFunction.CutMessage.pageUp();
                            }
                        }
                        break dispatch;
                    default:
                        break dispatch;
                    }
                case 209:
                    switch (ui.m_Key) {
                    case -7:
                        MyCanvas.gameRun = false;
                        MyCanvas.popUp = false;
                        break dispatch;
                    case -6:
                    case -5:
                        MyCanvas.gameRun = false;
                        break dispatch;
                    default:
                        break dispatch;
                    }
                case 247:
                case 248: {
                    int cols = ((GameFunction.SW - 8) / 2 - 6) / (MyCanvas.pic_mul * 20);
                    switch (ui.m_Key) {
                    case -7:
                        GameFunction.petPack = null;
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5:
                    case 53:
                        if (ui.s_Index == 2) {
                            if (ui.type == 247) {
                                if (GameFunction.instPack == null) {
                                    break dispatch;
                                }
                                if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                    game_To_menuState(250, GameFunction.instPack);
                                    break dispatch;
                                }
                                game_To_menuState(278,
                                        new Object[]{GameFunction.instPack, new Integer(250)});
                                break dispatch;
                            }
                            if (GameFunction.petPack == null) {
                                break dispatch;
                            }
                            if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                                game_To_menuState(250, GameFunction.petPack);
                                break dispatch;
                            }
                            game_To_menuState(278, new Object[]{GameFunction.petPack, new Integer(250)});
                            break dispatch;
                        }
                        if (ui.s_Index != 0 || ui.type != 247 || ui.index >= Item.packP.size()) {
                            break dispatch;
                        }
                        if (MyCanvas.SQ != 2 && MyCanvas.SQ != 3) {
                            game_To_menuState(250, (GamePack) Item.packP.elementAt(ui.index));
                            break dispatch;
                        }
                        game_To_menuState(278,
                                new Object[]{(GamePack) Item.packP.elementAt(ui.index), new Integer(250)});
                        break dispatch;
                    case -4:
                    case 54:
                        ui.m_Key = -4;
                        if (ui.s_Index == 2 && ui.type == 247) {
                            ui.s_Index = 0;
                            break dispatch;
                        }
                        if (ui.s_Index != 0) {
                            break dispatch;
                        }
                        ui.index++;
                        ui.index = GameFunction.testIndex(ui.index, GameFunction.PETMAX);
                        break dispatch;
                    case -3:
                    case 52:
                        ui.m_Key = -3;
                        if (ui.s_Index != 0) {
                            break dispatch;
                        }
                        ui.index--;
                        if (ui.index >= 0) {
                            break dispatch;
                        }
                        ui.index = 0;
                        ui.s_Index = 2;
                        break dispatch;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        if (ui.s_Index == 1) {
                            if (GameFunction.FullMessage.y_index
                                    == GameFunction.FullMessage.messageVector.size() - 1) {
                                GameFunction.FullMessage.i_index = 0;
                                GameFunction.FullMessage.y_index = 0;
                                ui.s_Index = 2;
                                break dispatch;
                            }
                            GameFunction.FullMessage.pageDown();
                            break dispatch;
                        }
                        if (ui.s_Index != 0) {
                            break dispatch;
                        }
                        ui.index = cols + ui.index;
                        if (ui.index <= GameFunction.PETMAX - 1) {
                            break dispatch;
                        }
                        ui.index = GameFunction.PETMAX - 1;
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        if (ui.s_Index == 1) {
                            GameFunction.FullMessage.pageUp();
                            break dispatch;
                        }
                        if (ui.s_Index == 2) {
                            ui.s_Index = 1;
                            break dispatch;
                        }
                        if (ui.s_Index != 0) {
                            break dispatch;
                        }
                        ui.index -= cols;
                        if (ui.index >= 0) {
                            break dispatch;
                        }
                        ui.index = 0;
                        ui.s_Index = 1;
                        break dispatch;
                    default:
                        break dispatch;
                    }
                }
                case 273:
                    switch (ui.m_Key) {
                    case -7:
                        ((Tribe) Tribe.getInstance()).setCurrent(MyCanvas.mytext);
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5: {
                        // 把选中的表情序号写进输入框
                        String s = MyCanvas.mytext.text.getString() + "" + ((MyForm.gbY
                                - MyForm.y) / MyForm.iconH * (MyForm.w / MyForm.iconW)
                                + (MyForm.gbX - MyForm.x) / MyForm.iconW) + "]";
                        if (s.length() <= MyCanvas.mytext.text.getMaxSize()) {
                            MyCanvas.mytext.text.setString(s);
                        }
                        ((Tribe) Tribe.getInstance()).setCurrent(MyCanvas.mytext);
                        game_Back_MenuState();
                        break dispatch;
                    }
                    case -4:
                        if (MyForm.iconLength < MyForm.w / MyForm.iconW) {
                            if (MyForm.gbX < MyForm.x + (MyForm.iconLength - 1) * MyForm.iconW) {
                                MyForm.gbX += MyForm.iconW;
                            }
                            break dispatch;
                        }
                        if (MyForm.iconLength % (MyForm.w / MyForm.iconW) > 0) {
                            if (MyForm.gbY < MyForm.y + (MyForm.row - 1) * MyForm.iconH) {
                                if (MyForm.gbX < MyForm.x + (MyForm.w / MyForm.iconW - 1) * MyForm.iconW) {
                                    MyForm.gbX += MyForm.iconW;
                                }
                                break dispatch;
                            }
                            if (MyForm.gbX < MyForm.x
                                    + (MyForm.iconLength % (MyForm.w / MyForm.iconW) - 1) * MyForm.iconW) {
                                MyForm.gbX += MyForm.iconW;
                            }
                            break dispatch;
                        }
                        if (MyForm.gbX < MyForm.x + (MyForm.w / MyForm.iconW - 1) * MyForm.iconW) {
                            MyForm.gbX += MyForm.iconW;
                        }
                        break dispatch;
                    case -3:
                        if (MyForm.gbX > MyForm.x) {
                            MyForm.gbX -= MyForm.iconW;
                        }
                        break dispatch;
                    case -2:
                        if (MyForm.gbY < MyForm.y + (MyForm.row - 1) * MyForm.iconH && MyForm.w / MyForm.iconW
                                * ((MyForm.gbY - MyForm.y) / MyForm.iconH + 1)
                                + (MyForm.gbX - MyForm.x) / MyForm.iconW < MyForm.iconLength) {
                            MyForm.gbY += MyForm.iconH;
                        }
                        break dispatch;
                    case -1:
                        if (MyForm.gbY > MyForm.y) {
                            MyForm.gbY -= MyForm.iconH;
                        }
                        break dispatch;
                    default:
                        break dispatch;
                    }
                case 280:
                case 299: {
                    int cols = ((GameFunction.SW - 8) / 2 - 6) / (MyCanvas.pic_mul * 20);
                    switch (ui.m_Key) {
                    case -7:
                        GameFunction.instPack = null;
                        GameFunction.petPack = null;
                        GameFunction.caoPack = null;
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5:
                    case 53: {
                        if (ui.s_Index == 2) {
                            if (GameFunction.instPack == null) {
                                break dispatch;
                            }
                            GamePack instPack = GameFunction.instPack;
                            if (ui.type == 299) {
                                game_To_menuState(21, instPack.item);
                                break dispatch;
                            }
                            if (MyCanvas.SQ == 1) {
                                game_To_menuState(288,
                                        new Object[]{instPack, new Integer(Horse.horse.horseID)});
                                break dispatch;
                            }
                            game_To_menuState(278,
                                    new Object[]{new Object[]{instPack,
                                    new Integer(Horse.horse.horseID)}, new Integer(288)});
                            break dispatch;
                        }
                        if (ui.s_Index != 0 || ui.type != 280 || ui.index < 0
                                || ui.index >= Item.packP.size()) {
                            break dispatch;
                        }
                        GamePack pack = (GamePack) Item.packP.elementAt(ui.index);
                        if (MyCanvas.SQ == 1) {
                            game_To_menuState(287, new Object[]{pack, new Integer(Horse.horse.horseID)});
                            break dispatch;
                        }
                        game_To_menuState(278,
                                new Object[]{new Object[]{pack, new Integer(Horse.horse.horseID)},
                                new Integer(287)});
                        break dispatch;
                    }
                    case -4:
                    case 54:
                        ui.m_Key = -4;
                        if (ui.s_Index == 2) {
                            ui.s_Index = 0;
                            break dispatch;
                        }
                        if (ui.s_Index != 0) {
                            break dispatch;
                        }
                        ui.index++;
                        ui.index = GameFunction.testIndex(ui.index, GameFunction.PETMAX);
                        break dispatch;
                    case -3:
                    case 52:
                        ui.m_Key = -3;
                        if (ui.s_Index != 0) {
                            break dispatch;
                        }
                        ui.index--;
                        if (ui.index >= 0) {
                            break dispatch;
                        }
                        ui.index = 0;
                        ui.s_Index = 2;
                        break dispatch;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        if (ui.s_Index == 1) {
                            if (GameFunction.FullMessage.y_index
                                    == GameFunction.FullMessage.messageVector.size() - 1) {
                                GameFunction.FullMessage.i_index = 0;
                                GameFunction.FullMessage.y_index = 0;
                                ui.s_Index = 2;
                                break dispatch;
                            }
                            GameFunction.FullMessage.pageDown();
                            break dispatch;
                        }
                        if (ui.s_Index != 0) {
                            break dispatch;
                        }
                        ui.index = cols + ui.index;
                        if (ui.index <= GameFunction.PETMAX - 1) {
                            break dispatch;
                        }
                        ui.index = GameFunction.PETMAX - 1;
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        if (ui.s_Index == 1) {
                            GameFunction.FullMessage.pageUp();
                            break dispatch;
                        }
                        if (ui.s_Index == 2) {
                            ui.s_Index = 1;
                            break dispatch;
                        }
                        if (ui.s_Index != 0) {
                            break dispatch;
                        }
                        ui.index -= cols;
                        if (ui.index >= 0) {
                            break dispatch;
                        }
                        ui.index = 0;
                        ui.s_Index = 1;
                        break dispatch;
                    default:
                        break dispatch;
                    }
                }
                case 282: {
                    int cols = (GameFunction.SW - 8 - 6) / (MyCanvas.pic_mul * 20);
                    int size = Item.packG.size();
                    switch (ui.m_Key) {
                    case -7:
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5:
                    case 53:
                        if (ui.s_Index != 0 || ui.index < 0 || ui.index >= Item.packG.size()) {
                            break dispatch;
                        }
                        game_To_menuState(297, (GamePack) Item.packG.elementAt(ui.index));
                        break dispatch;
                    case -4:
                    case 54:
                        ui.m_Key = -4;
                        if (ui.s_Index != 0) {
                            break dispatch;
                        }
                        ui.index++;
                        if (ui.index <= size - 1) {
                            break dispatch;
                        }
                        ui.index = size - 1;
                        break dispatch;
                    case -3:
                    case 52:
                        ui.m_Key = -3;
                        if (ui.s_Index != 0) {
                            break dispatch;
                        }
                        ui.index--;
                        if (ui.index >= 0) {
                            break dispatch;
                        }
                        ui.index = 0;
                        break dispatch;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        if (ui.s_Index != 0) {
                            break dispatch;
                        }
                        ui.index = cols + ui.index;
                        if (ui.index <= size - 1) {
                            break dispatch;
                        }
                        ui.index = size - 1;
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        if (ui.s_Index != 0) {
                            break dispatch;
                        }
                        ui.index -= cols;
                        if (ui.index >= 0) {
                            break dispatch;
                        }
                        ui.index = 0;
                        break dispatch;
                    default:
                        break dispatch;
                    }
                }
                case 286: {
                    int cols = ((GameFunction.SW - 8) / 2 - 6) / (MyCanvas.pic_mul * 20);
                    switch (ui.m_Key) {
                    case -7:
                        if (MyCanvas.isautoqh) {
                            MyCanvas.isautoqh = false;
                            MyCanvas.isautoreturn = false;
                            MyCanvas.autoqhtime = 0;
                            GameUI.gameObject = null;
                            MyCanvas.messageVectorADD(-1, 1, "\u81ea\u52a8\u5f3a\u5316\u505c\u6b62", -1);
                            return;
                        }
                        GameFunction.instPack = null;
                        GameFunction.petPack = null;
                        GameFunction.caoPack = null;
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5:
                    case 53: {
                        if (MyCanvas.isautoqh) {
                            return;
                        }
                        Object[] object = (Object[]) ui.object;
                        if (ui.s_Index == 2) {
                            if (GameFunction.instPack == null) {
                                break dispatch;
                            }
                            GamePack instPack = GameFunction.instPack;
                            int[] horseInfo = (int[]) object[0];
                            if (MyCanvas.SQ == 1) {
                                game_To_menuState(288, new Object[]{instPack, new Integer(horseInfo[1])});
                                break dispatch;
                            }
                            game_To_menuState(278,
                                    new Object[]{new Object[]{instPack, new Integer(horseInfo[1])},
                                    new Integer(288)});
                            break dispatch;
                        }
                        if (ui.s_Index == 0) {
                            if (ui.index < 0 || ui.index >= Item.packP.size()) {
                                break dispatch;
                            }
                            GamePack pack = (GamePack) Item.packP.elementAt(ui.index);
                            int[] horseInfo = (int[]) object[0];
                            if (MyCanvas.SQ == 1) {
                                game_To_menuState(287, new Object[]{pack, new Integer(horseInfo[1])});
                                break dispatch;
                            }
                            game_To_menuState(278,
                                    new Object[]{new Object[]{pack, new Integer(horseInfo[1])},
                                    new Integer(287)});
                            break dispatch;
                        }
                        if (ui.s_Index == 3) {
                            int[] horseInfo = (int[]) object[0];
                            game_To_menuState(293, new Integer(horseInfo[1]));
                            break dispatch;
                        }
                        if (ui.s_Index != 4) {
                            break dispatch;
                        }
                        MyCanvas.messageVectorADD(171, 2, "", 1);
                        int[] horseInfo = (int[]) object[0];
                        int itemId;
                        byte amount;
                        if (GameFunction.tempack != null) {
                            itemId = GameFunction.tempack.item.id;
                            amount = GameFunction.tempack.amount;
                        } else {
                            amount = 0;
                            itemId = 0;
                        }
                        GameUI.gameObject = new int[]{2, horseInfo[1], itemId, amount};
                        break dispatch;
                    }
                    case -4:
                    case 54:
                        ui.m_Key = -4;
                        if (ui.s_Index == 2) {
                            ui.s_Index = 0;
                            break dispatch;
                        }
                        if (ui.s_Index == 0) {
                            ui.index++;
                            ui.index = GameFunction.testIndex(ui.index, GameFunction.PETMAX);
                            break dispatch;
                        }
                        if (ui.s_Index != 3 || ui.m_index != 1) {
                            break dispatch;
                        }
                        ui.s_Index = 4;
                        break dispatch;
                    case -3:
                    case 52:
                        ui.m_Key = -3;
                        if (ui.s_Index == 0) {
                            ui.index--;
                            if (ui.index >= 0) {
                                break dispatch;
                            }
                            ui.index = 0;
                            ui.s_Index = 2;
                            break dispatch;
                        }
                        if (ui.s_Index != 4 || ui.m_index != 1) {
                            break dispatch;
                        }
                        ui.s_Index = 3;
                        break dispatch;
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        if (ui.s_Index == 1) {
                            if (GameFunction.FullMessage.y_index
                                    == GameFunction.FullMessage.messageVector.size() - 1) {
                                GameFunction.FullMessage.i_index = 0;
                                GameFunction.FullMessage.y_index = 0;
                                ui.s_Index = 2;
                                break dispatch;
                            }
                            GameFunction.FullMessage.pageDown();
                            break dispatch;
                        }
                        if (ui.s_Index == 0) {
                            ui.index = cols + ui.index;
                            if (ui.index <= GameFunction.PETMAX - 1) {
                                break dispatch;
                            }
                            ui.index = GameFunction.PETMAX - 1;
                            break dispatch;
                        }
                        if (ui.s_Index == 3) {
                            if (ui.m_index == 0) {
                                ui.s_Index = 4;
                                break dispatch;
                            }
                            if (ui.m_index != 1) {
                                break dispatch;
                            }
                            ui.s_Index = 1;
                            break dispatch;
                        }
                        if (ui.s_Index != 4) {
                            break dispatch;
                        }
                        ui.s_Index = 1;
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        if (ui.s_Index == 1) {
                            if (GameFunction.FullMessage.y_index == 0) {
                                GameFunction.FullMessage.i_index = 0;
                                GameFunction.FullMessage.y_index = 0;
                                ui.s_Index = 4;
                                break dispatch;
                            }
                            GameFunction.FullMessage.pageUp();
                            break dispatch;
                        }
                        if (ui.s_Index == 2) {
                            ui.s_Index = 1;
                            break dispatch;
                        }
                        if (ui.s_Index == 0) {
                            ui.index -= cols;
                            if (ui.index >= 0) {
                                break dispatch;
                            }
                            ui.index = 0;
                            ui.s_Index = 1;
                            break dispatch;
                        }
                        if (ui.s_Index != 4) {
                            break dispatch;
                        }
                        ui.s_Index = 3;
                        break dispatch;
                    default:
                        break dispatch;
                    }
                }
                case 314:
                case 315: {
                    Horse horse = Horse.horse;
                    switch (ui.m_Key) {
                    case -7:
                        game_Back_MenuState();
                        break dispatch;
                    case -6:
                    case -5:
                    case 53: {
                        if (horse.horseName.equals("?")) {
                            break dispatch;
                        }
                        if (ui.s_Index == 0) {
                            if (ui.type == 314) {
                                game_To_menuState(316,
                                        new Object[]{new int[]{UserInfo.myself.userid, horse.horseID},
                                        horse});
                                break dispatch;
                            }
                            if (ui.type != 315) {
                                break dispatch;
                            }
                            game_To_menuState(283,
                                    new Object[]{new int[]{((Friend) ui.object).id, horse.horseID},
                                    horse});
                            break dispatch;
                        }
                        if (ui.s_Index != 1) {
                            break dispatch;
                        }
                        HorseProp prop = horse.hp[ui.index];
                        if (ui.type != 314) {
                            break dispatch;
                        }
                        if (prop.riderId == -1) {
                            MyCanvas.messageVectorADD(171, 4,
                                    "",
                                    1);
                            GameUI.gameObject = new int[]{4, Horse.horse.horseID, 0, 0};
                            break dispatch;
                        }
                        if (prop.riderId <= 0) {
                            break dispatch;
                        }
                        game_To_menuState(284,
                                new Object[]{new int[]{UserInfo.myself.userid, prop.riderId}, prop});
                        break dispatch;
                    }
                    case -2:
                    case 56:
                        ui.m_Key = -2;
                        if (ui.s_Index == 1) {
                            if (ui.index >= 2) {
                                break dispatch;
                            }
                            ui.index++;
                            break dispatch;
                        }
                        if (ui.s_Index != 0) {
                            break dispatch;
                        }
                        ui.s_Index = 1;
                        break dispatch;
                    case -1:
                    case 50:
                        ui.m_Key = -1;
                        if (ui.s_Index != 1) {
                            break dispatch;
                        }
                        if (ui.index == 0) {
                            ui.s_Index = 0;
                            break dispatch;
                        }
                        if (ui.index <= 0) {
                            break dispatch;
                        }
                        ui.index--;
                        break dispatch;
                    default:
                        break dispatch;
                    }
                }
                case 317:
                    break;
                default:
                    game_Back_MenuState();
                    break;
                }
                // 发送挂起的网络请求
                if (GameUI.sm != null && MyCanvas.httpConnector != null && GameUI.sm.id != 0) {
                    MyCanvas.httpConnector.asyncRequest(GameUI.sm, GameUI.sm.id);
                    GameUI.sm = null;
                }
                // 方向键移动后更新翻页位置
                if (ui.m_Key == -1 || ui.m_Key == -2 || ui.m_Key == -3 || ui.m_Key == -4) {
                    if (ui.type != 32 && ui.type != 73 && ui.type != 272 && ui.type != 91 && ui.type != 95
                            && ui.type != 125 && ui.type != 158 && ui.type != 14 && ui.type != 42 && ui.type != 198
                            && ui.type != 296) {
                        ui.tindex = ui.index;
                    } else if (ui.s_Index != 0) {
                        ui.pindex = ui.y_Index / GameFunction.packageW;
                    } else {
                        ui.tindex = ui.index / GameFunction.packageW;
                    }
                }
                ui.m_Key = 0;
            }
        }
    }

    // 记录消息中输入框与选择框的位置
    static void setInputKID(ShowMessage sm) {
        if (sm != null && !sm.picVector.isEmpty()) {
            inputK.removeAllElements();
            chioceK.removeAllElements();
            chioceK1.removeAllElements();
            for (int i = 0; i < sm.picVector.size(); i++) {
                int[] vv = (int[]) ((Object[]) sm.picVector.elementAt(i))[0];
                if (vv[0] == 2) {
                    inputK.addElement(new Object[] { new Integer(i),
                            new Integer(vv[1]) });
                } else if (vv[0] == 17) {
                    chioceK.addElement(new Object[] { new Integer(i),
                            new Integer(vv[1]) });
                } else if (vv[0] == 20) {
                    chioceK1.addElement(new Object[] { new Integer(i),
                            new Integer(vv[1]) });
                }
            }
        }
    }
}
