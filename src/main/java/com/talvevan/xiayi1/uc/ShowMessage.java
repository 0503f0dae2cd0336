package com.talvevan.xiayi1.uc;

import java.io.*;
import java.util.*;
import javax.microedition.lcdui.*;

/**
 * SKELETON: members as the callers use them; bodies to be written.
 */
public class ShowMessage {
	public ShowMessage(int a0, int a1, int a2, int a3) {
	}
	public int addH;
	public int FONT_HEIGHT;
	public int h;
	public int i_index;
	public int max;
	public Vector messageVector;
	public Vector picVector;
	public int s_index;
	public boolean showRec;
	public int showTime;
	public int t_index;
	public Ui ui;
	public int w;
	public int x;
	public int x_index;
	public int y;
	public int y_index;
	public void autoSetMessage(String a0, int a1) {
	}
	public void clearVector() {
	}
	public void delMessage(boolean a0) {
	}
	public void faceAutoPaint(Graphics a0) {
	}
	public static String filtrateMessage(String a0) { return null;
	}
	public void getFriend() {
	}
	public void initIndex() {
	}
	public void initMessage(String a0) {
	}
	public void pageDown() {
	}
	public void pageInit() {
	}
	public void pageLeft() {
	}
	public void pageRight() {
	}
	public void pageUp() {
	}
	public void paint(Graphics a0, boolean a1) {
	}
	public void resize(int a0, int a1, int a2, int a3) {
	}
	public void resize(int a0, int a1, int a2, int a3, Font a4) {
	}
	public void setMessage(String a0) {
	}
}
