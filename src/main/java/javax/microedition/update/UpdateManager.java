/*
 * Downloads a replacement APK and hands it to the system installer. checkUpdate shows a notice
 * dialog; accepting it shows the progress dialog and starts UpdateThread. The thread streams
 * MyCanvas.closeurl into GameUpdate.mSavePath and posts DOWNLOAD and DOWNLOAD_FINISH messages to
 * the handler given to the constructor. The static isUpdate, cancelUpdate and progress are shared
 * by every instance and the thread: isUpdate marks a running download, and cancelUpdate is set by
 * the dialog's cancel button.
 */
package javax.microedition.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.talvevan.xiayi1.uc.R;

import com.talvevan.xiayi1.uc.MyCanvas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateManager { 
    /** Messages UpdateThread sends to the handler: the progress moved, the file is complete. */
    public static final int DOWNLOAD = 1, DOWNLOAD_FINISH = 2;
 /**
  * Set by the cancel button and checked by UpdateThread before each read; showDownloadDialog
  * clears it before a new download.
  */
 static boolean cancelUpdate =false;
    private Context mContext; 
     
    private Handler mHandler; 
     
    private ProgressBar mProgress; 
     
    private Dialog mDownloadDialog; 
     
    /**
     * Percentage written by UpdateThread and read by setProgress; because it is static, a new
     * UpdateManager sees the value of a download already running.
     */
    static int progress;  
     
    /**
     * Builds the download dialog from R.layout.progress once per instance. If a download is
     * already running, the dialog is shown at once at the current progress, so a recreated manager
     * keeps the progress visible.
     */
    public UpdateManager(Context context, Handler uiHandler){ 
        this.mContext = context; 
        this.mHandler = uiHandler;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext); 
        builder.setTitle("正在下载..."); 
         
        final LayoutInflater inflater = LayoutInflater.from(mContext); 
        View v = inflater.inflate(R.layout.progress, null); 
        mProgress = (ProgressBar)v.findViewById(R.id.update_progress); 
        builder.setView(v); 
         
        // Cancelling only raises the flag and resets progress; UpdateThread notices it before its
        // next read, stops writing and skips DOWNLOAD_FINISH.
        builder.setNegativeButton("取消下载", new DialogInterface.OnClickListener() { 
            @Override
            public void onClick(DialogInterface dialog, int which) { 
                dialog.dismiss(); 
                cancelUpdate = true; 
                UpdateManager.progress = 0;
            } 
        }); 
        mDownloadDialog = builder.create(); 
        // This reads the static field isUpdate, not the method of the same name.
        if(isUpdate){
        	setProgress();
        	mDownloadDialog.show(); 
        }
    } 
     
    public void checkUpdate(){ 
        if (isUpdate()) {
            showNoticeDialog(); 
        } else {
             Toast.makeText(mContext, "已是最新，无需更新", Toast.LENGTH_LONG).show(); 
        } 
    } 
     
    /**
     * True while UpdateThread runs. downloadApk sets it; it is cleared when the thread ends after
     * success, cancel or an IOException, and by installApk.
     */
    static boolean isUpdate = false;
    private boolean isUpdate(){ 
        return true; 
    } 
     
    private int getVersionCode(Context context) { 
        int versionCode = 0; 
        try { 
            versionCode = context.getPackageManager().getPackageInfo("com.talvevan.game", 0).versionCode; 
        } catch (PackageManager.NameNotFoundException e) { 
            e.printStackTrace(); 
        } 
        return versionCode; 
    } 
      
    private void showNoticeDialog(){
    	 System.out.println("showNoticeDialog");
    	     AlertDialog.Builder builder = new AlertDialog.Builder(mContext); 
    	     builder.setTitle("更新游戏"); 
    	     builder.setMessage(""); 
    	     builder.setPositiveButton("开始更新",  
    	             new DialogInterface.OnClickListener() { 
    	       
    	         @Override
    	         public void onClick(DialogInterface dialog, int which) { 
    	             dialog.dismiss(); 
    	             showDownloadDialog(); 
    	         } 
    	     }); 
    	     builder.setNegativeButton("稍后更新",  
    	             new DialogInterface.OnClickListener() { 
    	          
    	         @Override
    	         public void onClick(DialogInterface dialog, int which) { 
    	             dialog.dismiss(); 
    	         } 
    	     }); 
    	     Dialog dialog = builder.create(); 
             dialog.show(); 
    }
     
    /**
     * Clears cancelUpdate first; otherwise a download cancelled earlier would stop at once.
     */
    private void showDownloadDialog(){ 
        mDownloadDialog.show(); 
        cancelUpdate = false;
        downloadApk(); 
    } 
    
    /**
     * Starts a thread only when none is running, so pressing update twice does not start a second
     * download.
     */
    private void downloadApk(){
    	if( !isUpdate){
    		new UpdateThread().start(); 
    		isUpdate = true;
    	}
    } 
     
    /**
     * Returns silently if the file is missing; otherwise asks the system to open it with the APK
     * MIME type, which brings up the package installer.
     */
    public void installApk(){
    	isUpdate = false;
        File apkfile = new File(GameUpdate.mSavePath, "xyAndroid.apk");
        if (!apkfile.exists()) { 
            return; 
        } 
          Intent i = new Intent(Intent.ACTION_VIEW); 
          i.setDataAndType(Uri.parse("file://" + apkfile.toString()),  
                          "application/vnd.android.package-archive"); 
          mContext.startActivity(i); 
    } 
    public void setProgress(){mProgress.setProgress(progress); };
     
    /**
     * Sends a pooled Message carrying only the what code to the handler given to the constructor.
     */
    protected void sendMessage(int what){
        Message msg = Message.obtain(); 
            msg.what = what; 
            mHandler.sendMessage(msg); 
    } 

    /**
     * Downloads MyCanvas.closeurl into GameUpdate.mSavePath/xyAndroid.apk, moving progress and
     * stopping when cancelUpdate is set.
     */
    class UpdateThread extends Thread {
        public void run() {
            try {
                // mkdirs creates any missing parent folders and does nothing if the folder exists.
                File dir = new File(GameUpdate.mSavePath);
                dir.mkdirs();
                HttpURLConnection conn = (HttpURLConnection) new URL(MyCanvas.closeurl).openConnection();
                // This is -1 when the server sends no length; progress then stays 0.
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();
                FileOutputStream fos = new FileOutputStream(new File(dir, "xyAndroid.apk"));
                byte[] buf = new byte[1024];
                int count = 0, n;
                // A cancel takes effect within one 1024-byte chunk; read returning -1 at the end
                // of the stream ends the loop.
                while (!cancelUpdate && (n = is.read(buf)) > 0) {
                    fos.write(buf, 0, n);
                    count += n;
                    // With length 2048, after the first 1024 bytes progress is 1024*100/2048 = 50.
                    progress = length > 0 ? count * 100 / length : 0;
                    sendMessage(DOWNLOAD);
                }
                fos.close();
                is.close();
                conn.disconnect();
                // A cancelled download leaves the partial file in place and posts no
                // DOWNLOAD_FINISH.
                if (!cancelUpdate) {
                    sendMessage(DOWNLOAD_FINISH);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs after success, cancel or an IOException, so the dialog closes and a new
            // download can start in each of these cases.
            isUpdate = false;
            mDownloadDialog.dismiss();
        }
    }
}
