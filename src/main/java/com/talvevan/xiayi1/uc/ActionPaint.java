package com.talvevan.xiayi1.uc;

import java.io.*;
import java.util.*;
import javax.microedition.lcdui.*;

/**
 * SKELETON: members as the callers use them; bodies to be written.
 */
public class ActionPaint {
	public static Object manImages;
	public static Object skillImages;
	public static void paintElse(Graphics a0, int a1, int a2, int a3, int a4, int a5, int[] a6, Object a7, int a8, int a9, int a10, int a11, boolean a12, byte a13) {
	}
	public static void paintElse(Graphics a0, int a1, int a2, int a3, int a4, int a5, byte[] a6, Object a7, int a8, int a9, int a10, int a11, boolean a12, byte a13) {
	}
}
