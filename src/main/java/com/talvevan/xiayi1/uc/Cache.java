package com.talvevan.xiayi1.uc;

import java.io.*;
import java.util.*;
import javax.microedition.lcdui.*;

/**
 * SKELETON: members as the callers use them; bodies to be written.
 */
public class Cache {
	public Cache() {
	}
	public Cache(int a0) {
	}
	public int size;
	public void add(Object a0, Object a1) {
	}
	public void clear() {
	}
	public Object[][] elements() { return null;
	}
	public Object get(Integer a0) { return null;
	}
	public Object remove(Object a0) { return null;
	}
}
