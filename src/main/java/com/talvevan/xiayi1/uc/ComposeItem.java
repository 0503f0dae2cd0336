package com.talvevan.xiayi1.uc;

import java.io.*;
import java.util.*;
import javax.microedition.lcdui.*;

/**
 * SKELETON: members as the callers use them; bodies to be written.
 */
public class ComposeItem implements CommProcess {
	public void doRequest(int a, DataOutputStream b) throws Exception {}
	public ComposeItem() {
	}
	public int compid;
	public String compname;
	public int[] mate1;
	public GamePack[] pack;
	public static Vector vendueList;
	public static Vector vendueOwnList;
	public void doResponse(int a0, DataInputStream a1) {
	}
}
