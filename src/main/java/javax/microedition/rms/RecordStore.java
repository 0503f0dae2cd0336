package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

/**
 * A record store kept as one file per name under the app's files directory ("rms/"), rewritten on
 * every write. Record ids start at 1. Opening a name that is already open returns the same
 * object, and it stays open until each open has been closed.
 */
public class RecordStore {
	private static final Hashtable<String, RecordStore> openStores = new Hashtable<String, RecordStore>();

	private final String name;
	private final File file;
	private final Vector<byte[]> records = new Vector<byte[]>();
	private int openCount;

	private RecordStore(String name) throws RecordStoreException {
		this.name = name;
		this.file = fileOf(name);
	}

	public static RecordStore openRecordStore(String name, boolean create) throws RecordStoreException {
		synchronized (openStores) {
			RecordStore rs = openStores.get(name);
			if (rs == null) {
				rs = new RecordStore(name);
				if (rs.file.exists())
					rs.load();
				else if (create)
					rs.save();
				else
					throw new RecordStoreException("record store not found: " + name);
				openStores.put(name, rs);
			}
			rs.openCount++;
			return rs;
		}
	}

	public void closeRecordStore() throws RecordStoreException {
		synchronized (openStores) {
			checkOpen();
			if (--openCount == 0)
				openStores.remove(name);
		}
	}

	/** As in MIDP, an open store cannot be deleted. */
	public static void deleteRecordStore(String name) throws RecordStoreException {
		synchronized (openStores) {
			if (openStores.containsKey(name))
				throw new RecordStoreException("record store is open: " + name);
			File f = fileOf(name);
			if (!f.exists())
				throw new RecordStoreException("record store not found: " + name);
			if (!f.delete())
				throw new RecordStoreException("cannot delete " + f);
		}
	}

	public synchronized int getNumRecords() throws RecordStoreException {
		checkOpen();
		return records.size();
	}

	/** A copy of the record, or null when the record holds no data. */
	public synchronized byte[] getRecord(int recordId) throws RecordStoreException {
		byte[] r = record(recordId);
		return r.length == 0 ? null : r.clone();
	}

	public synchronized int addRecord(byte[] data, int offset, int numBytes) throws RecordStoreException {
		checkOpen();
		records.addElement(copy(data, offset, numBytes));
		save();
		return records.size();
	}

	public synchronized void setRecord(int recordId, byte[] data, int offset, int numBytes) throws RecordStoreException {
		record(recordId);
		records.setElementAt(copy(data, offset, numBytes), recordId - 1);
		save();
	}

	private byte[] record(int recordId) throws RecordStoreException {
		checkOpen();
		if (recordId < 1 || recordId > records.size())
			throw new RecordStoreException("invalid record id " + recordId + " in " + name);
		return records.elementAt(recordId - 1);
	}

	private void checkOpen() throws RecordStoreException {
		if (openCount <= 0)
			throw new RecordStoreException("record store not open: " + name);
	}

	private static byte[] copy(byte[] data, int offset, int numBytes) {
		byte[] b = new byte[numBytes];
		if (numBytes > 0)
			System.arraycopy(data, offset, b, 0, numBytes);
		return b;
	}

	private static File fileOf(String name) throws RecordStoreException {
		MIDlet m = MIDlet.getInstance();
		File dir = new File(m != null ? m.getFilesDir() : new File(System.getProperty("java.io.tmpdir")), "rms");
		dir.mkdirs();
		try {
			return new File(dir, URLEncoder.encode(name, "UTF-8") + ".rs");
		} catch (IOException e) {
			throw new RecordStoreException(e.toString());
		}
	}

	/** File layout: int count, then for each record an int length and the bytes. */
	private void load() throws RecordStoreException {
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(file));
			try {
				int n = in.readInt();
				for (int i = 0; i < n; i++) {
					byte[] b = new byte[in.readInt()];
					in.readFully(b);
					records.addElement(b);
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new RecordStoreException("cannot read " + file + ": " + e);
		}
	}

	/** Writes a temporary file and renames it over the store, so a failed write keeps the old one. */
	private void save() throws RecordStoreException {
		File tmp = new File(file.getPath() + ".tmp");
		try {
			DataOutputStream out = new DataOutputStream(new FileOutputStream(tmp));
			try {
				out.writeInt(records.size());
				for (int i = 0; i < records.size(); i++) {
					byte[] b = records.elementAt(i);
					out.writeInt(b.length);
					out.write(b);
				}
			} finally {
				out.close();
			}
			if (!tmp.renameTo(file))
				throw new IOException("rename failed");
		} catch (IOException e) {
			tmp.delete();
			throw new RecordStoreException("cannot write " + file + ": " + e);
		}
	}
}
