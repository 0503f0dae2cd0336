/*
 * Holds one quest: command 43's reply fills its fields, and the ShowMessage text is built from
 * them. The static myTask list holds the tasks kept by the client and is searched by id. dealTask
 * sends command 42 (a type byte plus the id) and applies taskDeal either at once or, when wait is
 * set, after the reply. taskDeal then changes the status of the matching task in the NPC's menu
 * and removes that menu entry. Commands 41 and 35 send only the id.
 */
package com.talvevan.xiayi1.uc;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

/**
 * npc任务: one quest as sent by command 43. Equality is by taskId only, so Vector lookups find a
 * task by id.
 */
public class Task
    implements CommProcess {
  String taskName; //名称
  String desc; //描述
  String target; //目标
  short[] itemId;
  String[] memo;
  int[] count;
  int[] countMax;
  byte[] hortationKind;
  short[] hortationId;
  String[] hortationMemo;
  byte[] hortationCount;
  byte status; //状态
  short taskId; //ID
  short npcid;
  /**
   * Searched by id through equals; doResponse copies stored texts from it for statuses 4 and 10,
   * and taskDeal type 1 removes the task from it.
   */
  static Vector myTask = new Vector(16);
  boolean wait = false;
  byte type = 0;
  ShowMessage sm = new ShowMessage(10, GameFunction.word_H + 9 + 7,
                                   GameFunction.SW - 23,
                                   GameFunction.SH - 18 - GameFunction.word_H * 2 + 2 - 14);

  /**
   * Needs desc and target already read by command 43; an empty desc or target adds no text.
   */
  void initMessage() {

    if (! (desc.equals(""))) {
      sm.initMessage(desc);
    }

    if (! (target.equals(""))) {
      sm.setMessage("目标\r\n" +
                    target);
    }
    addHortation();

  }

  /**
   * Statuses 6, 8 and 10 keep the current text; otherwise the text is rebuilt as the target plus
   * one progress line per objective, such as memo then "3/10".
   */
  void setMessage() {
    if (status == 6) {
      return;
    }
    if (status == 8) {
      return;
    }
    if (status == 10) {
      return;
    }
    sm.initMessage("目标\r\n" +
                   target);
    if (memo != null) {
      for (int i = 0; i < memo.length; i++) {
        sm.setMessage(memo[i] + count[i] + "/" + countMax[i]);
      }
    }
    addHortation();
  }

  void endMessage() {
    sm.initMessage(desc);

  }

  /**
   * Kinds 3 and 4 print the id as an unsigned amount (short -1 prints 65535); kind 1 prints item
   * id and count; any other kind prints its memo.
   */
  void addHortation() {
    if (hortationId != null) {
      sm.setMessage("奖赏");
      for (int i = 0; i < hortationId.length; i++) {
        short id = hortationId[i];
        byte kind = hortationKind[i];
        if (kind == 3) {
          sm.setMessage("金钱: <数量" + (hortationId[i] & 0xffff) + ">");
        }
        else if (kind == 1) {
          sm.setMessage("<物品" + id + "数量" + hortationCount[i] + ">");
        }
        else if (kind == 4) {
          sm.setMessage("经验: <数量" + (hortationId[i] & 0xffff) + ">");
        }
        else {
          sm.setMessage(hortationMemo[i]);
        }
      }
    }

  }

  /**
   * Builds a throwaway key holding only taskId; Vector.indexOf compares with equals, so this
   * returns the stored instance with that id, or null.
   */
  public static Task getTask(short taskId) {
    Task t;
    Task key = new Task();
    key.taskId = taskId;
    int index = myTask.indexOf(key);
    if (index != -1) {
      t = (Task) myTask.elementAt(index);
    }
    else {
      t = null;
    }
    return t;
  }

  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object instanceof Task) {
      return ( (Task) object).taskId == this.taskId;
    }
    return false;
  }

  /**
   * With wait set, the change is deferred to doResponse for command 42; otherwise the request is
   * sent and taskDeal applied without waiting for a reply.
   */
  public static void dealTask(Task task, int type, short npcId) {
    task.npcid = npcId;
    task.type = (byte) type;
    if (task.wait) {
      MyCanvas.httpConnector.asyncRequest(task, 42);
    }
    else {
      MyCanvas.httpConnector.queueRequest(task, 42);
      task.taskDeal(task.type);
   
    }

  }

  public static void npcTaskList(short npcId) {
    Task task = new Task();
    // doRequest writes taskId for command 41, so the NPC id travels in that field.
    task.taskId = npcId;
    MyCanvas.httpConnector.asyncRequest(task, 41);
  }

  public static void dealGuildTask(Task task) { //帮会

    MyCanvas.httpConnector.asyncRequest(task, 35);
  }

  /**
   * Type 0 turns status 10 into 1, or updates the NPC's menu entry (7 becomes 9, else 1); type 1
   * drops this task from myTask and updates the entry (8 becomes 9, else 2). A missing NPC or
   * entry changes nothing more.
   */
  void taskDeal(byte type) {
    if (type == 0) {
      if (status == 10) {
        status = 1;
      }
      else {
        Npc n = GameMap.getNpc(npcid);
        if (n != null) {
          int size = n.menuList.size();
          for (int i = 0; i < size; i++) {
            Object[] o = (Object[]) n.menuList.elementAt(i);
            // Menu entries are Object[]{Byte tag, object}; tag 0 marks a Task. The loop returns
            // right after removing the first match, so the removal cannot skip entries.
            if ( ( (Byte) o[0]).byteValue() == 0 &&
                ( (Task) o[1]).taskId == taskId) {
              Task t = ( (Task) o[1]);
              if (t.status == 7) {
                t.status = 9;
              }
              else {
                t.status = 1;
              }
              n.menuList.removeElementAt(i);
              n.testNpcState();
              return;
            }
          }
        }
      }
    }
    else if (type == 1) {
      if (myTask.indexOf(this) != -1) {
        myTask.removeElement(this);
      }
      Npc n = GameMap.getNpc(npcid);
      if (n != null) {
        int size = n.menuList.size();
        for (int i = 0; i < size; i++) {
          Object[] o = (Object[]) n.menuList.elementAt(i);
          if ( ( (Byte) o[0]).byteValue() == 0 &&
              ( (Task) o[1]).taskId == taskId) {
            Task t = ( (Task) o[1]);
            if (t.status == 8) {
              t.status = 9;
            }
            else {
              t.status = 2;
            }
            n.menuList.removeElementAt(i);
            n.testNpcState();
            return;
          }
        }
      }
    }

  }

  /**
   * Command 42 writes type then taskId, 43 writes nothing, any other command writes only taskId;
   * type 1 also resets the text to desc.
   */
  public void doRequest(int cmd, DataOutputStream stream) throws Exception {
    if (cmd == 42) {
      stream.writeByte(type);
      if (type == 1) {
        endMessage();
      }
    }
    if (cmd != 43) {
      stream.writeShort(taskId);
    }
  }

  /**
   * Any read failure is ignored, keeping whatever fields were already read.
   */
  public void doResponse(int cmd, DataInputStream stream) throws Exception {

    try {
      if (cmd == 43) { //任务详细说明
        status = stream.readByte(); //状态
        taskId = stream.readShort();
        taskName = MyCanvas.readString(stream);
        desc = MyCanvas.readString(stream);
        target = MyCanvas.readString(stream);
        // Counts are signed bytes, so 0 or below leaves the arrays as they were (null on a new
        // task); progress values are read unsigned, 0 to 255.
        byte size = stream.readByte();
        if (size > 0) {
          itemId = new short[size];
          memo = new String[size];
          count = new int[size];
          countMax = new int[size];
          for (int i = 0; i < size; i++) {
            itemId[i] = stream.readShort();
            memo[i] = MyCanvas.readString(stream); //说明
            count[i] = stream.readByte() & 0xff; //数量
            countMax[i] = stream.readByte() & 0xff; //总数量
          }
        }
        size = stream.readByte(); //奖赏数量
        if (size > 0) {
          hortationId = new short[size];
          hortationMemo = new String[size];
          hortationKind = new byte[size];
          hortationCount = new byte[size];
          for (int i = 0; i < size; i++) {
            hortationId[i] = stream.readShort();
            hortationMemo[i] = MyCanvas.readString(stream);
            hortationKind[i] = stream.readByte();
            hortationCount[i] = stream.readByte();
          }
        }

        // For status 4 or 10 the stored task's name and texts replace those just read; status 10
        // is kept, while status 4 takes the stored status.
        if (status == 4 || status == 10) {
          for (int i = 0; i < myTask.size(); i++) {
            Task t = (Task) myTask.elementAt(i);
            if (t.taskId == taskId) {
              taskName = t.taskName;
              desc = t.desc;
              target = t.target;
              if (status != 10) {
                status = t.status;
              }
              break;
            }
          }
        }
        initMessage();
      }
      else if (cmd == 42) {
        if (wait) {
          taskDeal(type);
        }
      }
    }
    catch (Exception ex) {
    }

  }
}
