package com.talvevan.xiayi1.uc;

import java.io.*;
import java.util.*;
import javax.microedition.lcdui.*;

/**
 * SKELETON: members as the callers use them; bodies to be written.
 */
public class Npc implements CommProcess {
	public void doRequest(int a, DataOutputStream b) throws Exception {}
	public Npc() {
	}
	public static Vector afficheMessage;
	public static Cache helpCache;
	public short id;
	public boolean init;
	public Vector menuList;
	public String name;
	public static Hashtable serverCache;
	public Vector serverList;
	public int state;
	public static Image[] taskComplete;
	public static Image[] taskState;
	public int type;
	public UserStep us;
	public int x;
	public void doResponse(int a0, DataInputStream a1) {
	}
	public void enterAutoNpcMenu(int a0) {
	}
	public void enterNpcMenu(int a0) {
	}
	public void getData() {
	}
	public void setState(byte a0) {
	}
	public void testNpcState() {
	}
}
