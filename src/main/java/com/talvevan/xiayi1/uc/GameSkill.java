package com.talvevan.xiayi1.uc;

import java.io.*;
import java.util.*;
import javax.microedition.lcdui.*;

/**
 * SKELETON: members as the callers use them; bodies to be written.
 */
public class GameSkill {
	public static int[] CHUANSONG;
	public static int[] loading;
	public static int[] publicCool;
	public static Object[] skillObejct;
	public static int[] skillTJ;
	public static int[] skillType;
	public static Object update;
	public static void addSkill(Vector a0, Object a1, byte a2, byte a3, byte a4) {
	}
	public static void coolSkill(int a0) {
	}
	public static void publicCoolSkill(int a0, int[] a1) {
	}
}
