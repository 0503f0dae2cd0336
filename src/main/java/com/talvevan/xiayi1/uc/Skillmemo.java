package com.talvevan.xiayi1.uc;

import java.io.*;
import java.util.*;
import javax.microedition.lcdui.*;

/**
 * SKELETON: members as the callers use them; bodies to be written.
 */
public class Skillmemo {
	public Skillmemo() {
	}
	public int id;
	public int lastId;
	public int level;
	public String name;
	public int nl;
	public static Vector skillList;
	public void doResponse(int a0, DataInputStream a1) {
	}
	public static Skillmemo getSkill(byte a0) { return null;
	}
	public void learnSkill() {
	}
	public static void setinitkey() {
	}
}
