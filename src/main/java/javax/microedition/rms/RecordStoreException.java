/*
 * Checked exception with a message, thrown when a record store operation fails.
 */
package javax.microedition.rms;

public class RecordStoreException extends Exception {
	public RecordStoreException(String message) {
		super(message);
	}
}
