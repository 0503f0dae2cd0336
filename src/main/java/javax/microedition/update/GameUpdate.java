package javax.microedition.update;

import android.os.Environment;

/**
 * Where the update is downloaded to.
 */
public class GameUpdate {
	public static String mSavePath = Environment.getExternalStorageDirectory() + "/download";
}
