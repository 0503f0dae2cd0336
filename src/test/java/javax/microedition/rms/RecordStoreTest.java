/*
 * Checks that records outlive close and reopen, that ids start at 1 and count up, that setRecord
 * replaces a record's bytes, that a bad id throws, and that opening a missing store without create
 * throws.
 */
package javax.microedition.rms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import javax.microedition.MidpTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(MidpTestRunner.class)
public class RecordStoreTest {
	@Test
	public void recordsSurviveCloseAndReopen() throws Exception {
		// The nanoTime suffix gives each run a new store name, so leftovers from earlier runs
		// cannot change the counts.
		String name = "test" + System.nanoTime();
		RecordStore rs = RecordStore.openRecordStore(name, true);
		// Only the 3 bytes from offset 1 are stored, so the leading 9 is dropped.
		assertEquals(1, rs.addRecord(new byte[] { 9, 1, 2, 3 }, 1, 3));
		assertEquals(2, rs.addRecord(new byte[] { 4 }, 0, 1));
		rs.closeRecordStore();

		rs = RecordStore.openRecordStore(name, false);
		assertEquals(2, rs.getNumRecords());
		assertArrayEquals(new byte[] { 1, 2, 3 }, rs.getRecord(1));
		// The replacement is shorter than the record it replaces, so the reread also checks that
		// the length changes.
		rs.setRecord(1, new byte[] { 7, 8 }, 0, 2);
		rs.closeRecordStore();

		rs = RecordStore.openRecordStore(name, false);
		assertArrayEquals(new byte[] { 7, 8 }, rs.getRecord(1));
		assertArrayEquals(new byte[] { 4 }, rs.getRecord(2));
		try {
			// Id 3 was never added, so reading it must throw.
			rs.getRecord(3);
			fail("bad record id accepted");
		} catch (RecordStoreException expected) {
		}
		rs.closeRecordStore();
		RecordStore.deleteRecordStore(name);
	}

	@Test(expected = RecordStoreException.class)
	public void missingStoreIsNotCreated() throws Exception {
		RecordStore.openRecordStore("missing" + System.nanoTime(), false);
	}
}
