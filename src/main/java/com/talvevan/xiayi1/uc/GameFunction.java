package com.talvevan.xiayi1.uc;

import java.io.*;
import java.util.*;
import javax.microedition.lcdui.*;

/**
 * SKELETON: members as the callers use them; bodies to be written.
 */
public class GameFunction {
	public static ShowMessage addPointMessage;
	public static int BANKMAX;
	public static boolean caiji;
	public static Object caoPack;
	public static ShowMessage ChatCutMessage;
	public static boolean chatCutUpgrade;
	public static ShowMessage[] ChatMessage;
	public static ShowMessage ChatSingleMessage;
	public static ShowMessage ChatSingleMessage1;
	public static boolean[] chatUpgrade;
	public static Vector chooseTar;
	public static ShowMessage CutMessage;
	public static int fontHeight;
	public static int fontWidth;
	public static ShowMessage FullMessage;
	public static ShowMessage InputMessage;
	public static GamePack instPack;
	public static int LineMax;
	public static Font m_Font;
	public static int packageW;
	public static int PACKMAX;
	public static int PETMAX;
	public static GamePack petPack;
	public static int RockerCircleR;
	public static int RockerCircleX;
	public static int RockerCircleY;
	public static int screenTX;
	public static int screenTY;
	public static int screenX;
	public static int screenY;
	public static int SH;
	public static int skillkW;
	public static Font small_Font;
	public static Font small_Font1;
	public static int SW;
	public static GamePack tempack;
	public static UserStep tempus;
	public static int windowsX;
	public static int windowsY;
	public static int word_H;
	public static int abs(int a0) { return 0;
	}
	public static void chioceTarget(Vector a0) {
	}
	public static boolean Contain(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7) { return false;
	}
	public static void DrawImage(Graphics a0, Image a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8) {
	}
	public static void DrawImage(Graphics a0, Object a1, int a2, int a3, int a4, int a5, int a6, int a7) {
	}
	public static void drawMyNumber(Graphics a0, int a1, int a2, int a3, int a4) {
	}
	public static void drawNumImage(Graphics a0, Object a1, byte a2, int a3, int a4, int a5, int a6, int a7) {
	}
	public static void drawRectD(Graphics a0, int a1, int a2, int a3, int a4, int a5, int a6) {
	}
	public static void drawString(Graphics a0, String a1, int a2, int a3, int a4, int a5) {
	}
	public static void Game_Render_SemiTransparent(Graphics a0, int a1, int a2, int a3, int a4) {
	}
	public static int[] getAim(int a0, int a1, int a2, int a3, int a4) { return null;
	}
	public static void getImage(int a0, Object a1, String a2) {
	}
	public static UserStep getNearRole(Vector a0, Vector a1, boolean a2) { return null;
	}
	public static Image getPngData(String a0) { return null;
	}
	public static void initFunction() {
	}
	public static int[] menuStartEndIndex(int a0, int a1, int a2) { return null;
	}
	public static int nextIntAbs(int a0) { return 0;
	}
	public static void setMessage(String a0, int a1, byte a2) {
	}
	public static void setScreen(int a0, int a1, GameMap a2) {
	}
	public static byte setSystemDate(boolean a0, int a1, byte a2) { return 0;
	}
	public static byte testIndex(int a0, int a1) { return 0;
	}
	public static boolean testNum(String a0) { return false;
	}
}
