package com.talvevan.xiayi1.uc;

import java.io.*;
import java.util.*;
import javax.microedition.lcdui.*;

/**
 * SKELETON: members as the callers use them; bodies to be written.
 */
public class Snow {
	public Snow(int a0, int a1) {
	}
	public void rainEffect(Graphics a0) {
	}
	public void snowEffect(Graphics a0) {
	}
}
