package com.talvevan.xiayi1.uc;
import java.util.Vector;

public class UiManage
        extends GameUI {


    static void testSkillCool(int skillID) {
        if (skillReturn(skillID)) {
            int[] shunfa = GameSkill.publicCool;


            Object[] _skill = (Object[]) GameSkill.skillObejct[skillID];
            if (_skill[1] != null) {
                int[] coolTime = (int[]) (int[]) _skill[1];
                // Cooldown pairs hold current and full values. The skill is usable only while they
                // are equal. Decrementing index 0 marks it as cooling.
                if (coolTime[0] == coolTime[1]) {

                    if (GameSkill.skillTJ[skillID] == 0) {
                        // Only skills with skillTJ 0 use the shared publicCool timer. The other
                        // types clear their pending target flag instead.
                        shunfa[0]--;
                    }
                    coolTime[0]--;

                    if (GameSkill.skillTJ[skillID] == 3) {

                        if (UserInfo.skSelf) {
                            UserInfo.skSelf = false;
                        }
                    } else if (GameSkill.skillTJ[skillID] == 4) {
                        if (UserInfo.skTar) {
                            UserInfo.skTar = false;
                        }
                    } else if (GameSkill.skillTJ[skillID] == 5) {
                        UserInfo.effect = 0;
                        UserInfo.skPoint = false;
                    } else if (GameSkill.skillTJ[skillID] == 7) {
                        if (UserInfo.skbang) {
                            UserInfo.skbang = false;
                        }
                    } else if (GameSkill.skillTJ[skillID] == 8) {
                        if (UserInfo.sk14) {
                            UserInfo.sk14 = false;
                        }
                    } else if (GameSkill.skillTJ[skillID] == 9) {
                        if (UserInfo.sk34) {
                            UserInfo.sk34 = false;
                        }
                    }

                    UserManage.testSkill(UserInfo.mysefus, skillID);
                    UserManage.setAction(UserInfo.mysefus, skillID);
                    // The head of continueSK is the skill just fired, so it is removed only after
                    // a successful cast. A cooling skill stays at the head and is retried on the
                    // next call.
                    if (!continueSK.isEmpty()) {
                        continueSK.removeElementAt(0);
                    }
                }
            }

        }
    }


    static void addSkill(int id) {
        int command = id - 500;
        // Combo ids start at 500, so id 503 selects continueSkill[3]. Out-of-range ids do nothing.
        if (command >= 0 && command <= continueSkill.length - 1) {
            // The queue is rebuilt only when empty. Otherwise a press just retries the current
            // head.
            if (continueSK.isEmpty()) {
                for (int i = 0; i < continueSkill[command].length; i++) {
                    // Combo entries of 1000 or more encode a skill id as 1000 plus the id, so 1012
                    // queues skill 12. Smaller entries are ignored.
                    if (continueSkill[command][i] >= 1000) {

                        int skillID = continueSkill[command][i] % 1000;

                        // 检测是否学习该技能
                        for (int j = 0; j < Skillmemo.skillList.size(); j++) {

                            Skillmemo neigong = (Skillmemo) Skillmemo.skillList.elementAt(j);
                            if (skillID == neigong.id) {
                                if (neigong.level == 0) {
                                    MyCanvas.messageVectorADD( -1, 1, "连续技中有还没有学习的技能！", -1);
                                    continueSK.removeAllElements();
                                    return;
                                }
                                break;
                            }
                            else if (j == Skillmemo.skillList.size() - 1&&skillID>0) {
                                MyCanvas.messageVectorADD( -1, 1, "技能树中不含有该技能！", -1);
                                continueSK.removeAllElements();
                                return;
                            }

                        }

                        int[] cool = (int[]) (int[]) ((Object[]) GameSkill.skillObejct[skillID])[1];

                        // A skill whose full cooldown is shorter than the shared cooldown is
                        // queued only when the shared cooldown is ready. Any other skill is queued
                        // only when its own cooldown is ready. Skills that fail their check are
                        // dropped from the combo, not delayed.
                        if (cool[1] < MyCanvas.shunfaCoolTime[1]) {
                            if (MyCanvas.shunfaCoolTime[0] == MyCanvas.shunfaCoolTime[1]) {
                                continueSK.addElement(new Byte( (byte) skillID));
                            }
                        } else if (cool[0] == cool[1]) {
                            continueSK.addElement(new Byte( (byte) skillID));
                        }
                    }
                }
                // The shared cooldown is started once per combo, after the whole queue is built,
                // so every queued short skill sees it as ready.
                if (MyCanvas.shunfaCoolTime[0] == MyCanvas.shunfaCoolTime[1]) {
                    MyCanvas.shunfaCoolTime[0]--;
                }
            }
            if (!continueSK.isEmpty()) {
                testSkillCool( ( (Byte) GameUI.continueSK.elementAt(0)).byteValue());
            }
        }
    }

    static void game_To_hotKeyState(int id, String name) {
        if (id < 0) {
            return;
        }

        if (id >= 1000) {
            // A skill hotkey is ignored while the player's action animation is still running.
            if (UserInfo.mysefus.frameIndex > 0) {
                return;
            }
            // Ids 1000 and up are single skills stored as 1000 plus the skill id. Ids 500 to 999
            // are combos, handled by addSkill. Lower ids are plain hotkeys.
            id %= 1000;
            if (id < GameSkill.skillObejct.length) {
                if (GameSkill.skillTJ[id] == 0) {
                    UserManage.beginAttack = true;
                }
                if (UserInfo.mysefus.isOnHorse) {
                    UserInfo.mysefus.isOnHorse = false;
                    MyCanvas.request(null, 85);
                }
                UserInfo.mysefus.paths.removeAllElements();
                GameMap.aimPath[0] = 0;

                for (int j = 0; j < Skillmemo.skillList.size(); j++) {
                    Skillmemo skill;
                    skill = (Skillmemo) Skillmemo.skillList.elementAt(j);
                    // Any prefix up to ">" is stripped from the name before it is compared with
                    // skill names.
                    name = name.substring(name.indexOf(">") + 1,name.length());
                    if (name.equals(skill.name) && skill.level == 0) {
                        MyCanvas.showChatMessage.autoSetMessage("你还没有学习这个技能！", 0xff0000);
                        UserManage.beginAttack = false;
                        return;
                    }
                }

                if (GameSkill.skillTJ[id] == 0) {
                    UserInfo.mysefus.skillID = id;
                    int[] cool = (int[]) (int[]) ((Object[]) GameSkill.skillObejct[id])[1];
                    if (cool[1] == 2000) {
                        tempSkill = id;
                    }
                }

                testSkillCool(id);
            } else if (id >= 500) {
                UserManage.beginAttack = true;
                UserInfo.mysefus.skillID = id;
                addSkill(id);
            }


        } else {

            hotKey:
            switch (id) {
                // 选中最近的目标
                case 212:
                    UserStep nearUS = GameFunction.getNearRole(new Vector(), UserManage.drawUser,true);
                    if(nearUS!=null) {
                        UserManage.beginAttack=false;
                        if(UserInfo.mysefus.targetUs!=null){
                            UserInfo.mysefus.targetUs.isSelected=false;
                        }
                        UserInfo.mysefus.targetUs = nearUS;
                        UserInfo.mysefus.targetUs.isSelected = true;
                    }
                    break;
                case 213:
                    // 切换队友

                    if (MyCanvas.teamMember == null || MyCanvas.teamMember.isEmpty() ) {
                        return;
                    }
                    // Tries each team member at most once, starting after the current teamIndex.
                    // The current target is cleared before each try. So if no member is drawn
                    // nearby and none is the player, the player ends with no target.
                    for (int j = 0; j < MyCanvas.teamMember.size(); j++) {
                        teamIndex++;
                        teamIndex = GameFunction.testIndex(teamIndex, MyCanvas.teamMember.size());
                        UserInfo mem = (UserInfo) MyCanvas.teamMember.elementAt(teamIndex);
                        UserStep tempMember = new UserStep();
                        tempMember.id = mem.userid;
                        // The probe UserStep carries only the member's id, and indexOf looks for
                        // it among the drawn users.
                        int index = UserManage.drawUser.indexOf(tempMember);
                        // The previous target is kept in tempus before it is cleared.
                        GameFunction.tempus = UserInfo.mysefus.targetUs;
                        if (UserInfo.mysefus.targetUs != null) {
                            UserInfo.mysefus.targetUs.isSelected = false;
                            UserInfo.mysefus.targetUs = null;
                        }
                        if (index > -1) {
                            UserStep us = (UserStep) UserManage.drawUser.elementAt(index);
                            UserInfo.mysefus.targetUs = us;
                            UserInfo.mysefus.targetUs.isSelected = true;
                            break;
                        } else {
                            if (tempMember.id == UserInfo.mysefus.id) {
                                UserInfo.mysefus.targetUs = UserInfo.mysefus;
                                UserInfo.mysefus.targetUs.isSelected = true;
                                break;
                            }
                        }
                    }
                    break;
                // 使用红药
                case 214:
                    for (int i = 0; i < Item.packV.size(); i++) {
                        GamePack pack = (GamePack) Item.packV.elementAt(i);
                        // Only the first kind 2 item in the pack is used. The switch is left
                        // whether or not the cooldown allowed the request.
                        if (pack != null && pack.item.kind == 2) {
                            if (MyCanvas.pileRedCoolTime[0] == MyCanvas.pileRedCoolTime[1]) {
                                MyCanvas.pileRedCoolTime[0]--;
                                MyCanvas.httpConnector.queueRequest(pack.item, 78);
                            }
                            break hotKey;
                        }
                    }
                    // With no kind 2 item in the pack, a request for fixed number 1369 is sent
                    // instead, under the same cooldown.
                    if (MyCanvas.pileRedCoolTime[0] == MyCanvas.pileRedCoolTime[1]) {
                        MyCanvas.pileRedCoolTime[0]--;
                        Integer it = new Integer(1369);
                        MyCanvas.request(it, 78);
                    }
                    break;
                // 使用蓝药
                case 215:
                    for (int i = 0; i < Item.packV.size(); i++) {
                        GamePack pack = (GamePack) Item.packV.elementAt(i);
                        if (pack != null && pack.item.kind == 3) {
                            if (MyCanvas.pileBlueCoolTime[0] == MyCanvas.pileBlueCoolTime[1]) {
                                MyCanvas.pileBlueCoolTime[0]--;
                                MyCanvas.httpConnector.queueRequest(pack.item, 78);
                            }
                            break hotKey;
                        }
                    }
                    // With no kind 3 item in the pack, a request for fixed number 1370 is sent
                    // instead, under the same cooldown.
                    if (MyCanvas.pileBlueCoolTime[0] == MyCanvas.pileBlueCoolTime[1]) {
                        MyCanvas.pileBlueCoolTime[0]--;
                        Integer it = new Integer(1370);
                        MyCanvas.request(it, 78);
                    }
                    break;
                // 开启采集
                case 211:

                    if (!GameFunction.caiji &&MyCanvas.currentID>-1) {
                        UserInfo.mysefus.isOnHorse = false;
                        if(UserInfo.mysefus.isOnHorse){MyCanvas.request(null, 85);}
                        MyCanvas.caijimenuTime = 0;
                        Mineral min=GameMap.getMineral(MyCanvas.currentID);
                        if(min!=null&&!min.noshow){
                        GameFunction.caiji = true;
                        MyCanvas.request(new Short((short)MyCanvas.currentID), 71);
                        }
                        // The pending gather target is cleared even when no visible mineral was
                        // found for it.
                        MyCanvas.currentID=-1;
                    }
                    break;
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
                // 切换菜单
                case 27:

                    // Only players with grade above 0 can open this menu.
                    if (UserInfo.grade > 0) {
                        // When SQ is 2 or 3, menu 3 opens instead of the requested one.
                        if (MyCanvas.SQ != 3 && MyCanvas.SQ != 2) {
                            game_To_menuState(id, null);
                            init_Menu(gameUi, id);
                        } else {
                            game_To_menuState(3, null);
                            init_Menu(gameUi, 3);
                        }
                    } else {
                        MyCanvas.messageVectorADD( -1, 1, "你没有加入任何帮会！", -1);

                    }
                    break;
                case 28:
                    if (!MyCanvas.teamMember.isEmpty()) {
                        if (MyCanvas.SQ != 3 && MyCanvas.SQ != 2) {
                            game_To_menuState(id, null);
                            init_Menu(gameUi, id);
                        } else {
                            game_To_menuState(3, null);
                            init_Menu(gameUi, 3);
                        }
                    } else {
                        MyCanvas.messageVectorADD( -1, 1, "你没有加入任何队伍！", -1);

                    }
                    break;
                case 203:
                    if (!UserManage.havaHorse) {
                        MyCanvas.showChatMessage.autoSetMessage("您还没有战马！", 0xff0000);
                    } else {

                        // The player cannot mount while in combat. The mount state is left
                        // unchanged.
                        if(UserInfo.mysefus.isFire){MyCanvas.showChatMessage.autoSetMessage("战斗中不能上马！", 0xff0000);
                        break;}

                        UserInfo.mysefus.isOnHorse = !UserInfo.mysefus.isOnHorse;

                        if(UserInfo.mysefus.isOnHorse){
                            // Mounting cancels any queued combo skills.
                            GameUI.continueSK.removeAllElements();
                        }

                         MyCanvas.request(null, 85);
                         if (UserInfo.mysefus.isOnHorse) {
                             UserManage.setPath(UserInfo.mysefus, UserInfo.mysefus.x, UserInfo.mysefus.y, UserInfo.mysefus.aimD, MyCanvas.secenMap);
                             UserManage.nextX = UserInfo.mysefus.x;
                             UserManage.nextY = UserInfo.mysefus.y;
                             // Only directions 3 and 4 carry over to the horse. Any other facing
                             // becomes 4.
                             if(UserInfo.mysefus.aimD==3||UserInfo.mysefus.aimD ==4){
                                 UserInfo.mysefus.horseDir = UserInfo.mysefus.aimD;
                             }else{
                                 UserInfo.mysefus.horseDir  = 4;
                             }
                             UserInfo.mysefus.ActionIndex = 0;

                         }
                         else {
                                 UserManage.stop(UserInfo.mysefus);
                             }

                    }
                    break;
                default:
                    game_To_menuState(id, null);
                    init_Menu(gameUi, id);
                    break;

            }

        }
    }

    static void exitMenu(int option, Object info) {
         MyCanvas.queueRequest(null, 8);
         MyCanvas.exittype = option;
         gameUi = creatUi(gameUi, info, 317);
     }

}
