package com.talvevan.xiayi1.uc;

import java.io.*;
import java.util.*;
import javax.microedition.lcdui.*;

/**
 * SKELETON: members as the callers use them; bodies to be written.
 */
public class ItemMemo {
	public static String[] enbind;
	public static String[] stoneTypeMessage;
	public static void bagClosed() {
	}
	public static boolean getEnbind(Item a0) { return false;
	}
	public static boolean use(Item a0) { return false;
	}
}
