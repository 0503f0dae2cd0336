package com.talvevan.xiayi1.uc;

import java.io.*;
import java.util.*;
import javax.microedition.lcdui.*;

/**
 * SKELETON: members as the callers use them; bodies to be written.
 */
public class GameMap {
	public GameMap() {
	}
	public static int[] aimPath;
	public static int CDB_H;
	public static int CDB_W;
	public int[] chuansongPosition;
	public static byte[] collideIJ;
	public Vector drawCellV;
	public static int flyData;
	public static int Ios_cell_h;
	public static int Ios_cell_w;
	public byte Ios_height;
	public byte Ios_width;
	public int[] LayerOne;
	public int[] LayerTwo;
	public static int m_lastTileX;
	public static int m_lastTileY;
	public static int mapCellsLen;
	public int mapId;
	public static boolean mapinit;
	public boolean mapName;
	public Vector minerals;
	public Vector monsters;
	public int[] NextMapID;
	public String[] NextMapName;
	public Object npcs;
	public short[] PositionTwo;
	public static void addMap(short a0, byte[] a1) {
	}
	public static void BackBuffer_Draw(Graphics a0, Image a1, int a2, int a3, int a4, int a5) {
	}
	public static void BackBuffer_Update(Graphics a0, GameMap a1, int a2, int a3) {
	}
	public short computeIntN(int a0, int a1) { return 0;
	}
	public int[] computeIntXY(int a0, int a1) { return null;
	}
	public int[] computeIntXY(int a0) { return null;
	}
	public void dealLayer1(int a0, int a1, int a2, int a3) {
	}
	public void drawLayer0(Graphics a0, int a1, int a2, int a3, int a4) {
	}
	public void drawLayer2(Graphics a0, int[] a1) {
	}
	public void drawSmallMap(Graphics a0) {
	}
	public static Image getCellImage(int a0) { return null;
	}
	public boolean[] getCover(UserStep a0, int[] a1) { return null;
	}
	public int getI(int a0, int a1) { return 0;
	}
	public int getJ(int a0, int a1) { return 0;
	}
	public static void getMap(short a0) {
	}
	public static Mineral getMineral(int a0) { return null;
	}
	public static Mineral getMonster(int a0) { return null;
	}
	public static Npc getNpc(int a0) { return null;
	}
	public int getPosition(int a0) { return 0;
	}
	public static void goToMap(short a0, short a1) {
	}
	public void readCollide() {
	}
	public boolean test(short a0, int a1, int a2) { return false;
	}
	public void testFly() {
	}
}
