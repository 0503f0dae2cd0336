package com.talvevan.xiayi1.uc;

public class Configure {
	/** Side of an icon at pic_mul 1. */
	public static int ICON = 15;
}
