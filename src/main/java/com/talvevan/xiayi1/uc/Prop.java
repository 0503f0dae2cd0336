package com.talvevan.xiayi1.uc;

/**
 * A character's properties as reply 6 gives them: the job type, the 8 equipped item ids and the
 * 11 attribute values, and the suit's description.
 */
public class Prop {
	public byte type;
	public int[] equipment = new int[8];
	public short[] property = new short[11];
	public String suitattr = "";
}
