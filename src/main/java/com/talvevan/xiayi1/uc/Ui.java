/*
 * Ui is a plain state holder for one screen: cursor and list indexes, scroll offsets, last pointer
 * positions, a linked Ui, default button labels and an item-info message, with no behavior of its
 * own.
 */
package com.talvevan.xiayi1.uc;

public class Ui {
  Ui itemOperationUi;

  public Ui() {
  }

  int state;
  int tindex;
  boolean showCl = true;
  Ui cl;
  boolean fullCanvas = false;
  int pindex;
  int x_Index;
  int y_Index;
  int s_Index;
  int m_Key;
  int o_index;
  byte m_index;
  int scrollY;
  int scrollX;
  int optionindex;
  int lastY;
  int lastX;
  int lastX1;
  int lastY1;
  int listSize;
  int scrollY1;
  String[] windowString = {
      "查看", "确定", "返回" };
  int pointState;
  int pointX;
  int pointY;
  int index;
  short type;
  Object object;

  ShowMessage ItemInfoMessage;
}
