package com.talvevan.xiayi1.uc;
import java.util.Vector;

public class UiManage extends GameUI {

    // game_To_menuState
    static void game_To_menuState(int templateState, Object object) {//进入某个功能的菜单
        // The key value is cleared on the current screen before any transition, so every branch
        // below starts with no pending key.
        gameUi.m_Key = 0;
        switch (templateState) {

            case 24:// 打开选择人物装备菜单
                Npc npc;
                if (UserInfo.mysefus.targetUs == null) {
                    // With no target selected, gameObject must already hold an Npc or this cast
                    // fails. The chosen Npc is stored back so later steps see the same one.
                    npc = (Npc) gameObject;
                } else {
                    npc = GameMap.getNpc(UserInfo.mysefus.targetUs.id);
                }
                gameObject = npc;
                gameUi = creatUi(gameUi, object, templateState);
                MyCanvas.queueRequest(new int[]{npc.type, 0, 1}, 162);
                init_Menu(gameUi, templateState);
                break;
            case 33:// 添加好友
                Friend f;
                f = (Friend) object;
                // An action aimed at your own id is dropped without a message, and the menu stays
                // open. The same check repeats in the other Friend cases.
                if (UserInfo.myself.userid == f.id) {
                    break;
                }
                MyCanvas.request(new Integer(f.id), 53);
                MyCanvas.showChatMessage.autoSetMessage("已经发送邀请,等待对方回应！", 0xff0000);
                game_Back_MenuState();
                break;
            case 34:// 加入战队
                f = (Friend) object;
                if (UserInfo.myself.userid == f.id) {
                    break;
                }
                MyCanvas.request(new Integer(f.id), 17);
                MyCanvas.showChatMessage.autoSetMessage("已经发送邀请,等待对方回应！", 0xff0000);
                game_Back_MenuState();

                // After a team invite, the current target is deselected so it no longer stays
                // highlighted.
                if (UserInfo.mysefus.targetUs != null) {// 取消目标选中状态
                    UserInfo.mysefus.targetUs.isSelected = false;
                    UserInfo.mysefus.targetUs = null;
                }
                break;
            case 35:// 好友界面
            case 236:
            case 237:// 黑名单界面
            case 124:// 在线
            case 123:// 在线
                initPost();
                gameUi = creatUi(gameUi, object, templateState);
                init_Menu(gameUi, templateState);
                break;
            case 37:// 加入黑名单（先确认）
                f = (Friend) object;
                if (UserInfo.myself.userid == f.id) {
                    break;
                }
                // f.type selects the command sent with request 24: 1 for blacklist, 4 for team
                // invite, 6 for restore and 7 for case 239. The Friend instance itself is changed.
                f.type = 1;
                MyCanvas.messageVectorADD(24, f.id,
                        "你要将 " + f.username + " 加入黑名单吗?", 1, 5, f.username);
                game_Back_MenuState();
                break;
            case 36:// 加入黑名单
                f = (Friend) object;
                if (UserInfo.myself.userid == f.id) {
                    break;
                }
                f.type = 1;
                MyCanvas.httpConnector.asyncRequest(f, 24);// 用http请求
                game_Back_MenuState();
                break;
            case 39:// 攻击目标
                f = (Friend) object;
                if (UserInfo.myself.userid == f.id) {
                    break;
                }
                // Only grades 1, 2 and 3 may attack. Any other grade gets a refusal, and the menu
                // still closes.
                if (UserInfo.grade == 1 || UserInfo.grade == 2 || UserInfo.grade == 3) {
                    MyCanvas.request(new Integer(f.id), 30);
                } else {
                    MyCanvas.messageVectorADD(-1, 1, "您无权进行此操作", -1);
                }
                game_Back_MenuState();
                break;
            case 41:
            case 43:
            case 93:
            case 96:
            case 97:
            case 98:
            case 131:
            case 132:
            case 244:
                gameUi = creatUi(gameUi, object, templateState);
                // 上一级界面的对象与当前对象一起传入
                Object parentObject = gameUi.cl.type != 296 ? gameUi.cl.cl.object : null;
                gameUi.object = new Object[]{new Object[]{parentObject}, object};
                init_Menu(gameUi, templateState);
                break;
            case 45:// 邀请战队
                f = (Friend) object;
                if (UserInfo.myself.userid == f.id) {
                    break;
                }
                f.type = 4;
                MyCanvas.httpConnector.asyncRequest(f, 24);// 用http请求
                MyCanvas.showChatMessage.autoSetMessage("已经发送邀请,等待对方回应！", 0xff0000);
                game_Back_MenuState();
                break;
            case 46:// 解除好友
                f = (Friend) object;
                if (UserInfo.myself.userid == f.id) {
                    break;
                }
                // The confirmation uses the list's own element. If f is not in friendList, nothing
                // is sent and the menu does not close.
                int index = Friend.friendList.indexOf(f);
                if (index != -1) {
                    Friend ff = (Friend) Friend.friendList.elementAt(index);
                    MyCanvas.messageVectorADD(24, ff.id,
                            "你要和" + ff.username + "断绝关系吗?", 1, 2, ff.username);
                    game_Back_MenuState();
                }
                break;
            case 50://提升职位
            case 51:
            case 53:
            case 52:
            case 54:
            case 55:
            case 56:
                f = (Friend) object;
                // gameObject must hold an Integer set before one of these states is entered, or
                // the cast fails.
                int type = ((Integer) gameObject).intValue();
                MyCanvas.queueRequest(new int[]{f.id, type}, 36);
                game_Back_MenuState();
                break;
            case 58: // 委任队长
                f = (Friend) object;
                if (!UserInfo.mysefus.isTeamLeader) {
                    MyCanvas.messageVectorADD(-1, 1, "您不是队长！", -1);
                    break;
                }
                if (f.id != UserInfo.myself.userid) {
                    MyCanvas.request(new Integer(f.id), 22);
                    // Two backs close this menu and the one beneath it.
                    game_Back_MenuState();
                    game_Back_MenuState();
                }
                break;
            case 59: // 踢出战队
                f = (Friend) object;
                if (!UserInfo.mysefus.isTeamLeader) {
                    MyCanvas.messageVectorADD(-1, 1, "您不是队长！", -1);
                    break;
                }
                if (f.id != UserInfo.myself.userid) {
                    MyCanvas.request(new Integer(f.id), 21);
                    game_Back_MenuState();
                }
                break;
            case 60: // 跟随模式
                if (UserInfo.mysefus.isTeamLeader) {
                    MyCanvas.showChatMessage.autoSetMessage("自己是队长！", 0xff0000);
                    break;
                }
                // The leader check runs first, so a leader never reaches the message about the
                // leader's presence.
                if (!(UserInfo.mysefus.inTeam && MyCanvas.leaderUs != null)) {
                    MyCanvas.showChatMessage.autoSetMessage("队长不在当前场景！", 0xff0000);
                    break;
                }
                if (UserInfo.mysefus.inTeam && !UserInfo.mysefus.isTeamLeader
                        && !UserInfo.mysefus.isFollow) {
                    // 进入跟随状态
                    UserInfo.mysefus.isFollow = true;
                    // Queued paths are cleared so that following starts with no leftover movement.
                    UserInfo.mysefus.paths.removeAllElements();
                    // 通知服务器指令
                    MyCanvas.queueRequest(null, 23);
                    MyCanvas.showChatMessage.autoSetMessage("已经进入跟随状态,方向键取消跟随！", 0x00ff00);
                    game_Back_MenuState();
                    game_Back_MenuState();
                    game_Back_MenuState();
                }
                break;
            case 63: // 设置快捷键
                // The input text is emptied before input screen 139 opens. date[0] carries the
                // original object and date[1] the prompt label.
                publicInputString = "";
                Object date[] = new Object[2];
                date[0] = object;
                date[1] = "设置数字键：";
                game_To_menuState(139, date);
                break;
            case 62:
                MyCanvas.request(null, 20); // 退出交易
                game_Back_MenuState();
                break;
            case 239:
            case 65: // 恢复在线黑名单
                // Cases 239 and 65 send the same request. Only 65 uses type 6 and removes the
                // entry from the local blacklist; 239 uses type 7.
                if (templateState == 65) {
                    f = (Friend) object;
                    f.type = 6;// 恢复命令
                    Friend.remove(Friend.blackName, f);
                } else {
                    f = (Friend) object;
                    f.type = 7;
                }
                MyCanvas.httpConnector.asyncRequest(f, 24);// 用http请求
                // Three levels are popped after the request is queued.
                game_Back_MenuState();
                game_Back_MenuState();
                game_Back_MenuState();
                break;
            case 165: // 切磋
                f = (Friend) object;
                if (UserInfo.myself.userid == f.id) {
                    break;
                }
                MyCanvas.request(new Integer(f.id), 93);
                Imageyz = null;
                game_Back_MenuState();
                break;
            case 173: // 进入私聊界面
                // From screen 163 this only goes back, leaving chatFriend as it was. Mytext is
                // reset on both paths.
                if (gameUi.cl.type == 163) {
                    game_Back_MenuState();
                } else {
                    chatFriend = (Friend) object;
                    game_To_menuState(70, chatFriend);
                }
                Mytext.mytext(0, MyCanvas.mytext);
                break;
            case 100: // 选择充值方式
                Vector qq_vector = (Vector) object;
                // Each row is an Object[]: [1] a Byte pay type, [2] amount text, [3] phone or code
                // text, [4] the prompt. gameUi.index picks the row.
                Object[] qq_o = (Object[]) qq_vector.elementAt(gameUi.index);
                byte type_Charg = ((Byte) qq_o[1]).byteValue();
                String buff1 = (String) qq_o[2]; // 得到金额等信息
                String buff2 = (String) qq_o[3]; // 得到电话号码或则大额充值代码
                String prompt = (String) qq_o[4];
                // The "101" code is checked before the pay type, so it wins whatever the type is.
                if (buff2.equals("101")) { // 大额充值
                    MyCanvas.wapcode = buff1;
                    MyCanvas.attionVectorADD(101, 101, prompt, 1,
                            (byte) 3);
                } else if (type_Charg == 1) {
                    MyCanvas.operation = buff1;
                    MyCanvas.phone = buff2;
                    MyCanvas.attionVectorADD(105, -1, prompt, 1,
                            (byte) 3); // (byte) 3 弹出提示窗口
                } else if (type_Charg == 2) {
                    MyCanvas.operation = buff1;
                    MyCanvas.phone = buff2;
                    MyCanvas.attionVectorADD(113, -1, prompt, 1,
                            (byte) 3);
                } else if (type_Charg == 3) {
                    MyCanvas.wapcode = buff1;
                    // For type 3, buff2 must be a decimal integer, or parseInt throws.
                    MyCanvas.attionVectorADD(111, Integer.parseInt(buff2, 10),
                            prompt, 1, (byte) 3);
                } else if (type_Charg >= 4 && type_Charg <= 6) {
                    // buff1 is "goodsId|count", e.g. "1203|5" gives goodsId 1203 and count 5.
                    // Without "|" only goodsId is set and Tribe.count keeps its previous value.
                    // The id must fit in a short (-32768..32767).
                    int index2 = buff1.indexOf("|", 0);
                    if (index2 > -1) {
                        String s_Id = buff1.substring(0, index2);
                        String s_Count = buff1.substring(index2 + 1, buff1
                                .length());
                        Tribe.goodsId = Short.parseShort(s_Id);
                        Tribe.count = Integer.parseInt(s_Count);
                    } else {
                        Tribe.goodsId = Short.parseShort(buff1);
                    }
                    StringBuffer buff = new StringBuffer();
                    buff.append(Integer
                            .toString(UserInfo.serverinfo.charAt(0)));
                    buff.append("a");
                    buff.append(UserInfo.myself.userid);
                    buff.append("b");
                    buff.append(System.currentTimeMillis() / 1000);
                    String temp = buff.toString();
                } else if (type_Charg == 7) {
                    MyCanvas.wapcode = buff1;
                    MyCanvas.attionVectorADD(110, -1, prompt, 1,
                            (byte) 3);
                } else if (type_Charg == 9) {
                    Tribe.UCPayParam();
                } else if (type_Charg == 10) {//华为充值
                    Tribe.midlet.hwCharge();
                }
                break;

            case 115: // 循环切换 qulity（0~3）
                // qulity cycles 0→1→2→3→0.
                qulity++;
                qulity %= 4;
                break;
            case 119: // 发动战争
                MyCanvas.messageVectorADD(39, ((Friend) object).id, "您真的要发动战争吗？", 1);
                break;
            case 183:
                // 计费确认
                initCharge();
                gameUi = creatUi(gameUi, object, templateState);
                init_Menu(gameUi, templateState);
                break;
            case 312:
                initCharge();
                gameUi = creatUi(gameUi, object, templateState);
                // 给服务器发指令
                MyCanvas.request(((Object[]) object)[2], 164);
                init_Menu(gameUi, templateState);
                break;
            case 194: // 付费服务
                gameUi = creatUi(gameUi, object, templateState);
                gameUi.s_Index = GameFunction.nextIntAbs(2);
                init_Menu(gameUi, templateState);
                break;
            case 186:
                // A null parent means this screen starts with no chain to go back through.
                gameUi = creatUi(null, object, templateState);
                init_Menu(gameUi, templateState);
                MyCanvas.m_GameStates = 1;
                break;
            case 187: // 中国电信页面
            case 188: // 非中国电信页面
            case 190:
                if (templateState == 187 || templateState == 188) {
                    gameUi = creatUi(gameUi, object, templateState);
                    init_Menu(gameUi, templateState);
                } else {
                    // Screen 190 falls back to screen 192 when Urls[0] is empty and isqq is false.
                    if (MyCanvas.Urls[0].length() == 0 && !Tribe.isqq) {
                        gameUi = creatUi(gameUi, object, 192);
                        init_Menu(gameUi, 192);
                    } else {
                        System.currentTimeMillis();
                        String[] s = new String[4];
                        Manage webInfo = new Manage();

                        // s[3] is empty when userid is 0; otherwise it carries Urls[0].
                        if (UserInfo.myself.userid == 0) {
                            s[0] = loginName;
                            s[1] = password;
                            s[2] = "";
                            s[3] = "";
                            webInfo.object = s;
                        } else {
                            s[0] = loginName;
                            s[1] = password;
                            s[2] = "";
                            s[3] = MyCanvas.Urls[0];
                            webInfo.object = s;
                        }

                        // The previous connection is closed before the field is replaced, so the
                        // old one is not left open.
                        if (MyCanvas.httpCon != null) {
                            MyCanvas.httpCon.close();
                        }
                        MyCanvas.httpCon = new HttpConnector(webInfo,
                                MyCanvas.flashUrl);
                        MyCanvas.httpCon.asyncRequest(webInfo,
                                2053);
                    }
                }
                break;

            case 255:
                game_Back_MenuState();
                break;
            case 199: // 上移
                if (gameUi.type == 49) {
                    if (MyCanvas.startIndex >= 0) {
                        MyCanvas.guildIndex = MyCanvas.startIndex;
                        Friend.guildList.removeAllElements();
                        MyCanvas.request(null, 32);
                    }
                    game_Back_MenuState();
                } else if (gameUi.type == 222) { // 卖出物品出售
                    if (MyCanvas.startIndex >= 0) {
                        MyCanvas.guildIndex = MyCanvas.startIndex;
                        ComposeItem.vendueList.removeAllElements();
                        MyCanvas.request(gameObject, 64);
                    }
                    game_Back_MenuState();
                } else if (gameUi.type == 232) {
                    // Type 232 pages in steps of 20, e.g. 40 → 20. The guard keeps guildIndex from
                    // going below 0.
                    if (MyCanvas.guildIndex - 20 >= 0) {
                        MyCanvas.guildIndex -= 20;
                        Friend.guildList.removeAllElements();
                        MyCanvas.request(null, 38);
                    }
                    game_Back_MenuState();
                }
                // The reset applies to whatever screen is current after the back above, whether or
                // not a request was sent.
                gameUi.index = 0;
                gameUi.state = 0;
                break;
            case 200: // 下一页
                if (gameUi.type == 49) {
                    if (MyCanvas.nextIndex > 0) {
                        MyCanvas.guildIndex = MyCanvas.nextIndex;
                        Friend.guildList.removeAllElements();
                        MyCanvas.request(null, 32);
                    }
                    game_Back_MenuState();
                } else if (gameUi.type == 174) { // 聊天
                    // The chat page accepts nextIndex 0, while the other lists need it above 0.
                    if (MyCanvas.nextIndex >= 0) {
                        MyCanvas.guildIndex = MyCanvas.nextIndex;
                        GameFunction.ChatMessage[secretChat].pageInit();
                        MyCanvas.request(null, 137);
                    }
                    game_Back_MenuState();
                } else if (gameUi.type == 222) { // 卖出物品出售//购买物品
                    if (MyCanvas.nextIndex > 0) {
                        MyCanvas.guildIndex = MyCanvas.nextIndex;
                        ComposeItem.vendueList.removeAllElements();
                        MyCanvas.request(gameObject, 64);
                    }
                    game_Back_MenuState();
                } else if (gameUi.type == 232) {
                    // The next page is fetched only while guildIndex + 20 < nextIndex, e.g. with
                    // guildIndex 20 and nextIndex 45 it moves to 40.
                    if (MyCanvas.guildIndex + 20 < MyCanvas.nextIndex) {
                        MyCanvas.guildIndex += 20;
                        Friend.guildList.removeAllElements();
                        MyCanvas.request(null, 38);
                    }
                    game_Back_MenuState();
                }
                gameUi.index = 0;
                gameUi.state = 0;
                break;
            case 202: // 学习技能ID
                Skillmemo skillMemo;
                skillMemo = (Skillmemo) object;
                skillMemo.learnSkill();
                game_Back_MenuState();
                break;
            case 204: // 技能信息内容页面
                game_Back_MenuState();
                game_Back_MenuState();
                break;
            case 207:// 快捷键选择技能图标部分
                // gameUi.index is read after this back, so it comes from the screen returned to,
                // not the one just left.
                game_Back_MenuState();
                // hotkeyArgs[0] is {String[] names, int[] picIDs, int[] types}; hotkeyArgs[1] is
                // the key as a decimal string.
                Object[] hotkeyArgs = (Object[]) object;
                Object[] iconArgs = (Object[]) hotkeyArgs[0];
                Object keyArg = hotkeyArgs[1];
                String[] name = (String[]) iconArgs[0];
                int[] picID = (int[]) iconArgs[1];
                int[] type1 = (int[]) iconArgs[2];
                int keyIndex = Integer.parseInt((String) keyArg);
                // Above 100, the value selects a right-side key, e.g. 103 gives slot 2. Otherwise
                // the tens digit is the row and the units digit minus 1 is the slot, e.g. 25 gives
                // row 2, slot 4.
                if (keyIndex > 100) {
                    hotkeyrightPicID[keyIndex % 100 - 1] = picID[gameUi.index];
                    hotkeyrightstate[keyIndex % 100 - 1] = picID[gameUi.index];
                    hotkeyrightMessage[keyIndex % 100 - 1] = "<图标"
                            + picID[gameUi.index] + ">" + name[gameUi.index];
                } else {
                    hotkeyPicID[keyIndex / 10][keyIndex % 10 - 1] = picID[gameUi.index];
                    hotkeyState[keyIndex / 10][keyIndex % 10 - 1] = type1[gameUi.index];
                    hotkeyMessage[keyIndex / 10][keyIndex % 10 - 1] = "<图标"
                            + picID[gameUi.index] + ">" + name[gameUi.index];
                }
                game_Back_MenuState();
                break;
            case 209:// 恢复后重新返回游戏后选择主页面
                if (Tribe.isqq) {
                    MyCanvas.gameRun = false;
                    MyCanvas.popUp = false;
                } else {
                    // The menu is rebuilt only from screen 186, or from screen 12 when autoExit is
                    // off. Otherwise nothing changes.
                    if (gameUi.type == 186) {// 为断网提供补救机制
                        gameUi = creatUi(gameUi, object, templateState);
                        init_Menu(gameUi, templateState);
                    } else if (gameUi.type == 12 && !Manage.autoExit) {
                        gameUi = creatUi(gameUi, null, 209);
                        init_Menu(gameUi, 209);
                    }
                }

                break;
            case 251: // 召唤出
                MyCanvas.request(new Object[]{new Integer(((GamePack) object).item.id),
                        new Byte((byte) 0)}, 153);
                game_Back_MenuState();
                // The state is reset on the screen that is current after going back, and horseLv
                // is set to -1.
                GameUI.gameUi.state = 0;
                horseLv = -1;
                break;
            case 252: // 休息
                MyCanvas.request(new Object[]{new Integer(((GamePack) object).item.id),
                        new Byte((byte) 1)}, 153);
                game_Back_MenuState();
                GameUI.gameUi.state = 0;
                horseLv = -1;
                break;
            case 253: // 丢弃
                GamePack pack = (GamePack) object;
                MyCanvas.messageVectorADD(153, pack.item.id, "您真的要丢弃该兽魂吗？", 1);
                game_Back_MenuState();
                break;
            case 217: // 选择合成物品
                ComposeItem cmp = (ComposeItem) object;
                if (cmp.pack != null) {
                    Item item_s = cmp.pack[0].item;
                    gameUi = creatUi(gameUi, Item.getItem(item_s.id), 21);
                    init_Menu(gameUi, 21);
                }
                break;
            case 218: // 是否确认提交合成
                ComposeItem cmp1 = (ComposeItem) object;
                // pack[0] is the result and pack[1..] are the ingredients, so the copy holds
                // length-1 entries. The menu closes before the checks, and a missing or short
                // ingredient returns without sending anything.
                GamePack[] pack1 = new GamePack[cmp1.pack.length - 1];
                game_Back_MenuState();
                for (int i = 1; i < cmp1.pack.length; i++) {
                    int res = Item.packV.indexOf(cmp1.pack[i].item);
                    if (res == -1) {
                        MyCanvas.showChatMessage.autoSetMessage("缺少"
                                + cmp1.pack[i].item.name + "！", 0xff0000);
                        return;
                    }
                    pack1[i - 1] = (GamePack) Item.packV.elementAt(res);
                    if (pack1[i - 1].amount < cmp1.pack[i].amount) {
                        MyCanvas.showChatMessage.autoSetMessage(
                                pack1[i - 1].item.name + "数量不够！", 0xff0000);
                        return;
                    }
                }
                MyCanvas.httpConnector.asyncRequest(cmp1, 128);
                break;
            case 220: // 将要分离的装备信息传递到box_item
                int index_temp = ((Integer) object).intValue();
                MyCanvas.messageVectorADD(129, index_temp,
                        "你确定要分离 " + ItemMemo.stoneTypeMessage[index_temp]
                        + "宝石 吗?", 1, box_item[0].id);
                // box_item[0].id is read for the message before box_item is replaced by an empty
                // array of 5.
                gameUi.cl.cl.y_Index = 0;
                box_item = new Item[5];
                game_Back_MenuState();
                game_Back_MenuState();
                break;
            case 233: // 将CMP输入给用户中心http请求
                GameFunction.FullMessage.initIndex();
                ComposeItem cmp2 = ((ComposeItem) object);
                MyCanvas.httpConnector.asyncRequest(cmp2, 65);
                gameUi = creatUi(gameUi, cmp2, templateState);
                break;
            case 224: // 交易给一个目标
                f = (Friend) object;
                if (f.id != UserInfo.myself.userid) {
                    // On screen 61, trading with the first team member while in a team sends -1
                    // instead of that member's id.
                    if (gameUi.type == 61 && UserInfo.mysefus.inTeam
                            && f.id == ((UserInfo) MyCanvas.teamMember
                            .elementAt(0)).userid) {
                        MyCanvas.request(new Integer(-1), 87);
                    } else {
                        MyCanvas.request(new Integer(f.id), 87);
                    }
                }
                // Every screen is popped until type 0 is reached; the loop ends only then.
                while (gameUi.type != 0) {
                    game_Back_MenuState();
                }
                break;
            case 228: // 赠予 礼物
            case 229:
            case 230:
            case 231:
                f = (Friend) object;
                // Cases 228..231 map to gift types 0..3.
                f.type = (byte) (templateState - 228);
                MyCanvas.httpConnector.asyncRequest(f, 146);
                break;
            case 298://打档
                MyCanvas.request(new int[]{3, Horse.horse.horseID,
                            (((GamePack) object).item.id), 1},171);
                MyCanvas.isupdate = true;
                game_Back_MenuState();
                break;
            case 300:// 切换至战马外观
                MyCanvas.request(new int[]{3, Horse.horse.horseID, 0, 1},
                          171);
                UserInfo.mysefus.horseface = 0;
                MyCanvas.showChatMessage.autoSetMessage("您目前已经切换回战马外观",
                        0xff0000);
                game_Back_MenuState();
                game_Back_MenuState();
                game_Back_MenuState();
                game_Back_MenuState();
                break;
            case 281:// 开始培养
                int[] mFormIndex = (int[]) ((Object[]) object)[0];
                MyCanvas.messageVectorADD(171,
                         1, "培养消耗掉一颗“兽魂槽精炼石”", 1);

                // gameObject is set after the confirmation is queued, holding {1, mFormIndex[1],
                // 0, 0} for use when that confirmation is answered.
                gameObject = new int[]{1, mFormIndex[1], 0,
                            0};
                game_Back_MenuState();
                break;
            case 286:// 设置挂机装备
                game_Back_MenuState();
                gameUi = creatUi(gameUi, object, templateState);
                init_Menu(gameUi, templateState);
                break;
            case 291:// 直接替换
                Object[] object1 = (Object[]) object;
                GamePack newpack = (GamePack) object1[0];
                // A first value of 1 means replace; case 290 sends 0 to place into the right slot.
                MyCanvas.request(new int[]{1, ((Integer) object1[1])
                            .intValue(), newpack.item.id}, 172);
                game_Back_MenuState();
                GameUI.gameUi.state = 0;
                break;
            case 290:// 放入右猎魂位置
                Object[] object2 = (Object[]) object;
                GamePack oldpack = (GamePack) object2[0];
                MyCanvas.request(new int[]{0, ((Integer) object2[1])
                            .intValue(), oldpack.item.id}, 172);
                game_Back_MenuState();
                GameUI.gameUi.state = 0;
                break;
            case 292:// 丢弃兽魂
                Object[] object3 = (Object[]) object;
                GamePack pack4 = (GamePack) object3[0];
                int mFormIndex1 = ((Integer) object3[1]).intValue();
                MyCanvas.messageVectorADD(172, pack4.item.id, "您真的要丢弃该兽魂吗？", 1,
                        mFormIndex1);
                game_Back_MenuState();
                break;
            case 326:
                Tribe.UCLogin();
                game_Back_MenuState();
                break;
            case 327:
                Tribe.setUCLand(false);
                game_Back_MenuState();
                // The current menu is closed before screen 192 opens.
                game_To_menuState(192, null);
                break;
            default:
                gameUi = creatUi(gameUi, object, templateState);
                init_Menu(gameUi, templateState);
                break;
        }


    }

}
