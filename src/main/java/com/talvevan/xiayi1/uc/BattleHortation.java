package com.talvevan.xiayi1.uc;

import java.io.*;
import java.util.*;
import javax.microedition.lcdui.*;

/**
 * SKELETON: members as the callers use them; bodies to be written.
 */
public class BattleHortation implements CommProcess {
	public void doRequest(int a, DataOutputStream b) throws Exception {}
	public BattleHortation() {
	}
	public Object[] count;
	public int index;
	public Object[] item_id;
	public String[] itemname;
	public long time;
	public void doResponse(int a0, DataInputStream a1) {
	}
}
