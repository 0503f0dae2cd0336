package com.talvevan.xiayi1.uc;

import java.io.*;
import java.util.*;
import javax.microedition.lcdui.*;

/**
 * SKELETON: members as the callers use them; bodies to be written.
 */
public class UiPaint {
	public static void draw_Ui(Graphics a0, Ui a1) {
	}
	public static void draw_window_title(Graphics a0, Ui a1, int a2, int a3, int a4, int a5, boolean a6) {
	}
	public static void drawmenu(Graphics a0) {
	}
	public static void drawMenuBack(Graphics a0, Image a1, int a2, int a3, int a4, int a5, int a6, int a7) {
	}
	public static void drawSelectK(Graphics a0, Image a1, int a2, int a3, int a4, int a5, int a6, int a7) {
	}
}
