package com.talvevan.xiayi1.uc;

import java.util.Vector;

/**
 * Skill tables and cooldown timers, indexed by skill id (0 = normal attack, ids below MAX).
 *
 * A timer is an int[2] {remaining ms, full ms}: it is ready while both are equal, firing
 * decrements [0] by one, and each frame's tick counts [0] down until it reaches 0, when it is
 * reset to full.
 * skillObejct[id] = Object[] { Byte effect, int[] cooldown, Byte hitArea (cells) }.
 * skillType[id]: 0 passive, 1 on self / no target, 2 needs a target.
 * skillTJ[id]: 0 ordinary skill (also waits on publicCool); 2..10 needs the matching UserInfo
 * flag (2 skContinue, 3 skSelf, 4 skTar, 5 skPoint, 6 skZou, 7 skbang, 8 sk14, 9 sk34,
 * 10 skContinue1).
 * Every id starts as a targeted ordinary skill with a 2000 ms cooldown and range 1; reply 107
 * (Skillmemo) overwrites the entries of the skills it lists.
 *
 * Effect arrays for ActionPaint/UserManage: {effect id, frame, 0, 0}. loading is effect 8 (the
 * wait spinner), CHUANSONG effect 1 (portals). update is the level-up effect id; addSkill puts
 * {effect, a, b, c} byte arrays into a UserStep's effect Vector, the same shape as the click
 * marker {111, 0, 0, 0}.
 */
public class GameSkill {
	public static final int MAX = 128;
	public static int[] CHUANSONG = { 1, 0, 0, 0 };
	public static int[] loading = { 8, 0, 0, 0 };
	/** The shared cooldown of skills whose skillTJ is 0. */
	public static int[] publicCool = { 1000, 1000 };
	public static Object[] skillObejct = new Object[MAX];
	public static int[] skillTJ = new int[MAX];
	public static int[] skillType = new int[MAX];
	public static byte update = 23;

	static {
		for (int i = 0; i < MAX; i++) {
			setSkill(i, 2, 0, 2000, 1, i);
		}
	}

	/**
	 * Sets one skill's table entries. A running cooldown of the same length keeps running;
	 * otherwise the cooldown starts ready.
	 */
	static void setSkill(int id, int type, int tj, int coolMs, int hitArea, int effect) {
		skillType[id] = type;
		skillTJ[id] = tj;
		int[] cool;
		Object[] old = (Object[]) skillObejct[id];
		if (old != null && ((int[]) old[1])[1] == coolMs) {
			cool = (int[]) old[1];
		} else {
			cool = new int[] { coolMs, coolMs };
		}
		skillObejct[id] = new Object[] { new Byte((byte) effect), cool,
				new Byte((byte) hitArea) };
	}

	/**
	 * Queues an effect entry {effect, a, b, c} on a UserStep effect Vector.
	 */
	public static void addSkill(Vector v, byte effect, byte a, byte b, byte c) {
		v.addElement(new byte[] { effect, a, b, c });
	}

	/**
	 * Advances every skill cooldown by ms.
	 */
	public static void coolSkill(int ms) {
		for (int i = 0; i < skillObejct.length; i++) {
			Object[] skill = (Object[]) skillObejct[i];
			if (skill != null && skill[1] != null) {
				publicCoolSkill(ms, (int[]) skill[1]);
			}
		}
	}

	/**
	 * Advances one timer by ms: a running timer counts down and becomes ready again at 0.
	 */
	public static void publicCoolSkill(int ms, int[] cool) {
		if (cool[0] != cool[1]) {
			cool[0] -= ms;
			if (cool[0] <= 0) {
				cool[0] = cool[1];
			}
		}
	}
}
