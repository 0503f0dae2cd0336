package com.talvevan.xiayi1.uc;

import java.io.*;
import java.util.*;
import javax.microedition.lcdui.*;

/**
 * SKELETON: members as the callers use them; bodies to be written.
 */
public class MyForm {
	public static Image face;
	public static int gbX;
	public static int gbY;
	public static int iconH;
	public static int iconLength;
	public static int iconW;
	public static int row;
	public static int w;
	public static int x;
	public static int y;
	public static void drawIcon(Graphics a0, int a1, int a2, int a3, Object a4) {
	}
}
