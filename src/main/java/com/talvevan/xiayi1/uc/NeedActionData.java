package com.talvevan.xiayi1.uc;

import java.io.*;
import java.util.*;
import javax.microedition.lcdui.*;

/**
 * SKELETON: members as the callers use them; bodies to be written.
 */
public class NeedActionData {
	public static Object needADman;
	public static void getNAD(String a0, int a1, Object a2) {
	}
}
