package com.talvevan.xiayi1.uc;

import java.io.*;
import java.util.*;
import javax.microedition.lcdui.*;

/**
 * SKELETON: members as the callers use them; bodies to be written.
 */
public class UserManage {
	public static boolean autoAttack;
	public static boolean beginAttack;
	public static Vector drawUser;
	public static boolean flashNearPlay;
	public static boolean havaHorse;
	public static Vector nearUser;
	public static Cache NearUserCache;
	public static Vector nextTargetUs;
	public static int nextX;
	public static int nextY;
	public static Vector tempnearUser;
	public static boolean unStop;
	public static void addDrawUser(UserStep a0) {
	}
	public static void drawAction(Graphics a0, UserStep a1, int a2, int a3, int a4, int a5, Vector a6, byte a7, boolean a8) {
	}
	public static void getNd(byte a0, byte a1) {
	}
	public static int[] getNearRole(UserStep a0, GameMap a1, Object a2, Vector a3) { return null;
	}
	public static UserStep getNearUserStep(int a0) { return null;
	}
	public static void initArmpic(UserStep a0, byte a1, byte a2, byte a3, boolean a4) {
	}
	public static void initUserStep(UserStep a0, int a1, int a2, int a3) {
	}
	public static void paint(Graphics a0, UserStep a1, int a2, int a3, int a4, int a5, boolean a6, byte a7) {
	}
	public static void setAction(UserStep a0, int a1) {
	}
	public static void setAimD(UserStep a0) {
	}
	public static void setbuff(UserStep a0) {
	}
	public static void setPath(UserStep a0, int a1, int a2, byte a3, GameMap a4) {
	}
	public static void setPath(UserStep a0, int a1, byte a2, GameMap a3) {
	}
	public static void setPath1(UserStep a0, GameMap a1) {
	}
	public static void setSkill(UserInfo a0, byte a1, int a2, short a3, int a4, int a5, int a6, int a7, boolean a8) {
	}
	public static void setSkill(CommProcess a0, byte a1, int a2, int a3, int a4, int a5, int a6, boolean a7) {
	}
	public static void setUserMove(int a0, UserStep a1, GameMap a2) {
	}
	public static void stop(UserStep a0) {
	}
	public static void testSkill(UserStep a0, int a1) {
	}
	public static void walk(UserStep a0, int a1, int a2, GameMap a3) {
	}
	public static boolean walkFinish(UserStep a0) { return false;
	}
}
