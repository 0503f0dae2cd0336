/*
 * Android entry point built on the MIDlet layer: onCreate sets the static midlet, the Display and
 * the two text fields, reuses the static canvas if one exists, creates UcLogin and starts its SDK
 * setup, then shows the canvas. Static helpers forward login, user center, payment and session id
 * calls to uc when isUC is set. The getHW methods read extras from the launching intent, and the
 * payment methods here have empty bodies.
 */
package com.talvevan.xiayi1.uc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.update.UpdateManager;

public class Tribe
    extends MIDlet {
  Display display = null;
  static Tribe midlet;
  public static MyCanvas myCanvas = null;

  public Tribe() {

  }

  final static String Version = "26.";

  static int ORIENTATION;

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getIntent().setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    Tribe.midlet = this;
    this.display = Display.getDisplay(this);
    MyCanvas.mytext = new Mytext(this);
    Mytext.text1 = new TextField("", "", 50, TextField.ANY); //文本框架
    Mytext.text2 = new TextField("", "", 50, TextField.NUMERIC); //文本框架
    // The static canvas outlives the activity; a reused one is given this activity as context.
    if (myCanvas == null) {
      myCanvas = new MyCanvas(this);
    }
    else {
      myCanvas.context = this;
      myCanvas.setFullScreenMode(true);
    }
    // uc is static and replaced on every onCreate; the static helpers below need onCreate to have
    // run first.
    uc = new UcLogin(this, myCanvas);
    uc.intUCSDK();

    // An Android view can have only one parent, so a reused canvas is detached from its old layout
    // before startApp makes it current.
    ViewGroup viewGroup1 = (ViewGroup) myCanvas.getParent();
    if (viewGroup1 != null) {
      viewGroup1.removeView(myCanvas);
    }
    startApp();
  }

  public void setCurrent(Displayable displayable) {

    display.setCurrent(displayable);

  }

  public void startApp() {
    display.setCurrent(myCanvas);
  }

  protected void pauseApp() {
    myCanvas.hideNotify();
  }

  public Display getDisplay_2() {

    return display;
  }

  static String Vn = ""; //VERSION
  static boolean isqq=false;
  static boolean isHW=false;
  static {
    isHW = false;
  }
  protected void destroyApp(boolean unconditional) {

  }

  /** The game ended for an update: UpdateManager's notice, then its download and install. */
  void startUpdate() {
    runOnUiThread(new Runnable() {
      public void run() {
        // A one-element array lets the Handler reach the manager created in the same expression.
        final UpdateManager[] um = new UpdateManager[1];
        um[0] = new UpdateManager(Tribe.this, new Handler() {
          public void handleMessage(android.os.Message msg) {
            if (msg.what == UpdateManager.DOWNLOAD) um[0].setProgress();
            else if (msg.what == UpdateManager.DOWNLOAD_FINISH) um[0].installApk();
          }
        });
        um[0].checkUpdate();
      }
    });
  }

  static {
    // isUC has no initializer where it is declared, so the value set in this block is the one it
    // keeps.
    isUC=true;
  }

  public static String intJVMCode() {
    // Computed once and cached; a null model falls back to "unknow".
    if (user_agent.equals("")) {
      user_agent = getPhoneProperty("Android-Model");
      if (user_agent == null) {
        user_agent = "unknow";
      }
    }
    return user_agent;
  }

  public static int getUCVnn(int v) {
    // Example: with isUC set and no UC login, 5453 gives 545 after dividing by 10, so it returns
    // 5443; 5460 is returned unchanged.
    if (isUC && v / 10 == 545 && ! (uc.isUcLand)) {
      return 5440 + (v % 10);
    }
    return v;
  }

  public static boolean UCConect() {
    if (isUC) {
      return uc.isUcLand;
    }
    else {
      return false;
    }
  }

  static boolean isUC;
  static String linkId = "0";
  static short goodsId = 0;
  static int count = 0;

  public static String user_agent = "";

  static public String getProxyServer() {
    return "socket://203.0.113.10:14000";

  }

  static public void smsBuyGoods(final Displayable displayable,
                                 final String goodsName, final short goodsNo) {

  }

  static public void shenZhouFuBuyGoods(final Displayable displayable,
                                        final String goodsName,
                                        final short goodsNo) {

  }

  public void hwCharge() {
  }

  static public void qbCardBuyGoods(final Displayable displayable,
                                    final String goodsName, final short goodsNo) {

  }

  static public void qbBuyGoods(final Displayable displayable,
                                final String goodsName, final short goodsNo,
                                int type) {

  }

  public static void recharge(Activity context) {
  }

  static UcLogin uc;
  public static void UCLogin() {
    uc.login();
  }
  static public void enterUserCenter() {
    if (isUC) {
      uc.enterUserCenter();
    }

  }

  static public void UCPayParam() {
    // Payment needs both isUC and a landed UC login.
    if (isUC && uc.isUcLand) {
      uc.payParam();
    }

  }

  static public String getUCSid() {
    if (isUC) {
      return uc.getSid();
    }
    else {
      return null;
    }
  }

  /**
   * 自动登录接口
   */

  public String getHWuserid() {
    // Requires the launching intent to carry extras; a missing key gives "", as in the other
    // getters.
    String s = (String) getIntent().getExtras().get("USER_ID");
    // Example: USER_ID "a" and GAME_ID "7" give "userId=a&gameId=7".
    return "userId=" + (s == null ? "" : s) + "&gameId=" +
        getHWgameid();
  }

  public String getHWname() {
    String s = (String) getIntent().getExtras().get("USER_NAME");
    return s == null ? "" : s;
  }

  public String getHWgameid() {
    String s = (String) getIntent().getExtras().get("GAME_ID");
    return s == null ? "" : s;
  }

  public String getHWmd5() {
    String s = (String) getIntent().getExtras().get("MD5");
    return s == null ? "" : s;
  }

  public static String getUid() {
    return "m10001";
  }

  public static String getSid() {
    return "guest_2009 demo";
  }

  static public int getUCOrigin() {
    if (isUC) {
      System.out.println("~~~~~~~~~~~102~~~~~~~~~~~~~");
      return 102;
    }
    else {
      return 0;
    }
  }

  static public void setUCLand(boolean b) {
    uc.isUcLand = b;
  }

}
