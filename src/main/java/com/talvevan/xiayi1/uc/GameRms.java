/*
 * Stores byte arrays by integer key in a named MIDP record store, keeping the key-to-record map in
 * memory and persisting it in record 1. The constructor loads that map or, for an empty store,
 * writes an empty one. getRms reads a mapped record. addRms overwrites a mapped record, or reuses
 * a free id from nullrmsList, or appends, then rewrites the index. Each method opens the store and
 * closes it before returning.
 */
package com.talvevan.xiayi1.uc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

public class GameRms {
	String rmsName;
	boolean init;

	public Hashtable<Integer,Object> rmsList = new Hashtable<Integer,Object>();
	/**
	 * Record ids free for reuse, taken from the front by addRms.
	 */
	public Vector<Integer> nullrmsList = new Vector<Integer>();

	RecordStore rs;
	
	public GameRms(String name, boolean isInit) {
		
		rmsName = name;
		init = isInit;
		try {
			rs = RecordStore.openRecordStore(rmsName, true);
			// In a new store the first added record gets id 1, so the empty index, two zero counts
			// in eight bytes, becomes record 1.
			if (rs.getNumRecords() == 0) {
				byte[] data = getListData();
				rs.addRecord(data, 0, data.length);
			} else {
				// Index layout: entry count, key and record id per entry, free-id count, then the
				// free ids, all as 4-byte ints.
				byte[] recData = rs.getRecord(1);
				ByteArrayInputStream by = new ByteArrayInputStream(recData);
				DataInputStream ids = new DataInputStream(by);
				int size = ids.readInt();
				rmsList.clear();
				for (int i = 0; i < size; i++) {
					int userId = ids.readInt();
					int index = ids.readInt();
					rmsList.put(new Integer(userId), new Integer(index));
				}
				int null_size = ids.readInt();
				nullrmsList.removeAllElements();
				for (int i = 0; i < null_size; i++) {
					int index = ids.readInt();
					nullrmsList.addElement(new Integer(index));
				}
				ids.close();
				by.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (rs != null) {
					rs.closeRecordStore();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	byte[] getListData() {
		byte[] data = null;
		try {
			ByteArrayOutputStream by = new ByteArrayOutputStream();
			DataOutputStream ids = new DataOutputStream(by);
			Enumeration<Integer> key = rmsList.keys();
			int size = rmsList.size();
			ids.writeInt(size);
			for (int i = 0; i < size; i++) {
				Integer userId = key.nextElement();
				Integer index = (Integer) rmsList.get(userId);
				ids.writeInt(userId.intValue());
				ids.writeInt(index.intValue());
			}
			size = nullrmsList.size();
			ids.writeInt(size);
			for (int i = 0; i < size; i++) {
				int index = nullrmsList.elementAt(i).intValue();
				ids.writeInt(index);
			}
			data = by.toByteArray();
			ids.close();
			by.close();
		} catch (IOException ex) {
			data = new byte[] { 0, 0 };
		}
		return data;
	}

	/**
	 * Reads the record stored under the given key.
	 * 
	 * @return the record data, or null
	 */
	public byte[] getRms(int userId) {
		try {
			try {
				rs = RecordStore.openRecordStore(rmsName, true);
				Object obj = rmsList.get(new Integer(userId));
				if (obj == null)
					return null;
				// An unknown key returns null; any exception, including one from closing the
				// store, also ends in null.
				return rs.getRecord(((Integer) obj).intValue());
			} finally {
				if (rs != null) {
					rs.closeRecordStore();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Stores a record under the given key.
	 * 
	 * @param userId
	 *            key of the record
	 * @param data
	 *            record data
	 * @return whether the record was written
	 */
	public boolean addRms(int userId, byte[] data) {

		try {
			rs = RecordStore.openRecordStore(rmsName, true);
			Integer key = new Integer(userId);
			// Overwriting a known key leaves the mapping unchanged, so the index record is not
			// rewritten.
			if (rmsList.containsKey(key)) {
				int index = ((Integer) rmsList.get(key)).intValue();
				rs.setRecord(index, data, 0, data.length);
			} else {
				if (nullrmsList.size() > 0) {
					Object obj = nullrmsList.firstElement();
					int index = ((Integer) obj).intValue();
					rs.setRecord(index, data, 0, data.length);
					rmsList.put(key, obj);
					nullrmsList.removeElementAt(0);
					data = getListData();
					rs.setRecord(1, data, 0, data.length);
				} else {
					int index = rs.addRecord(data, 0, data.length);
					rmsList.put(key, new Integer(index));
					data = getListData();
					rs.setRecord(1, data, 0, data.length);
				}

			}

		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		} finally {
			try {
				if (rs != null) {
					rs.closeRecordStore();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return true;
	}
}
