package com.talvevan.xiayi1.uc;

import java.util.Vector;

/**
 * A small ordered key/value table. Rows keep the order they were first added in; adding an
 * existing key replaces its value in place. A cache made with a capacity drops its oldest row
 * when a new key would go past it (Cache() has no limit). Keys are compared with equals, so
 * Integer and Byte keys work by value. size is the current row count.
 */
public class Cache {
	private Vector keys;
	private Vector values;
	private int capacity;
	public int size;

	public Cache() {
		this(0);
	}

	/**
	 * capacity 0 or less means no limit.
	 */
	public Cache(int capacity) {
		this.capacity = capacity;
		keys = new Vector(capacity > 0 ? capacity : 16);
		values = new Vector(capacity > 0 ? capacity : 16);
	}

	public synchronized void add(Object key, Object value) {
		int index = keys.indexOf(key);
		if (index != -1) {
			values.setElementAt(value, index);
			return;
		}
		if (capacity > 0 && keys.size() >= capacity) {
			keys.removeElementAt(0);
			values.removeElementAt(0);
		}
		keys.addElement(key);
		values.addElement(value);
		size = keys.size();
	}

	public synchronized void clear() {
		keys.removeAllElements();
		values.removeAllElements();
		size = 0;
	}

	/**
	 * A snapshot of the rows, oldest first, each {key, value}. Empty gives a zero-length array.
	 */
	public synchronized Object[][] elements() {
		Object[][] rows = new Object[keys.size()][];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = new Object[] { keys.elementAt(i), values.elementAt(i) };
		}
		return rows;
	}

	/**
	 * The value stored under key, or null.
	 */
	public synchronized Object get(Object key) {
		int index = keys.indexOf(key);
		if (index == -1) {
			return null;
		}
		return values.elementAt(index);
	}

	/**
	 * Removes the row and returns its value, or null if the key is absent.
	 */
	public synchronized Object remove(Object key) {
		int index = keys.indexOf(key);
		if (index == -1) {
			return null;
		}
		Object value = values.elementAt(index);
		keys.removeElementAt(index);
		values.removeElementAt(index);
		size = keys.size();
		return value;
	}
}
