/*
 * Wraps UCGameSDK for the game. intUCSDK picks the game parameters and UI style, then calls
 * initSDK, whose callback sets sdkInited on code 0; login refuses to run until then. A successful
 * login sets isUcLand and enters the game with the SDK session id. Payment and the user center run
 * intUCSDK again when the SDK returns -10.
 */
package com.talvevan.xiayi1.uc;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLayoutMode;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCUIStyle;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

public class UcLogin {
  private Tribe midlet;
  public boolean sdkInited;
  public boolean isUcLand;
  public UCGameSDK sdk;
  public MyCanvas canvas;
  private boolean debug;
  // SDK控制类
  public UcLogin(Tribe midlet, MyCanvas canvas) {
    this.midlet = midlet;
    this.canvas = canvas;
    // isUcLand starts true, and intUCSDK sets it true again.
    this.isUcLand = true;
    this.sdkInited = false;
    this.debug = false;
  }

  public String getSid() {

    return sdk.getSid();
  }

  public void intUCSDK() {
    this.sdk = UCGameSDK.defaultSDK();
    GameParamInfo gpi = new GameParamInfo();
    // debug is set false in the constructor and nowhere else, so the else branch's values are the
    // ones used.
    if (debug) {
      gpi.setCpId(767);
      gpi.setGameId(75799);
      gpi.setServerId(1232);
    }
    else {
      gpi.setCpId(605);
      gpi.setGameId(117706);
      gpi.setServerId(1307);
    }
    isUcLand = true;
    try {
      UCGameSDK.defaultSDK().setUIStyle(UCUIStyle.SIMPLE);
      UCGameSDK.defaultSDK().setFullScreen(true);
      UCGameSDK.defaultSDK().setLoginLayoutMode(midlet, UCLayoutMode.FullSize);
      UCGameSDK.defaultSDK().initSDK(this.midlet, UCLogLevel.DEBUG, debug, gpi,

                                     new UCCallbackListener<String>() {
        public void callback(int code, String data) {
          System.out.println("msg:" + data);
          // Only code 0 sets sdkInited; every other code is just logged.
          switch (code) {
            case -100:
              System.out.println("失败");
              break;
            case 0:
              sdkInited = true;
              System.out.println("成功");
              break;
            default:
              System.out.println("code=" + code);
          }
        }
      });
    }
    catch (UCCallbackListenerNullException e) {
      e.printStackTrace();
    }
  }

  public void login() {
    try {
      // waitStart is set even when initialization is unfinished and only the message is shown.
      canvas.waitStart = true;
      if (!sdkInited) {
        canvas.messageVectorADD( -1, 1, "初始化中，请稍后继续。", -1);
      }
      else {
        UCGameSDK.defaultSDK().login(this.midlet, new UCCallbackListener<String>() {
          public void callback(int code, String msg) {
            // Code 0 marks the login and enters the game with the SDK session id; the failure
            // codes are only logged.
            if (code == 0) {
              isUcLand = true;
              UiManage.directEnter("", sdk.getSid(), true);
            }
            if (code == -202) {
              System.out.println("网络原因导致登录失败");
            }
            if (code == -201) {
              System.out.println("游戏账号密码错误导致登录失败");
            }
            if (code == -203) {
              System.out.println("其它原因导致登录失败");
            }
            System.out.println("登陆code=" + code);
          }
        });
      }
    }
    catch (UCCallbackListenerNullException ex1) {
      ;
    }
  }

  public void payParam() {
    PaymentInfo paymentInfo = new PaymentInfo();
    paymentInfo.setAllowContinuousPay(true);
    try { //创建订单 购买时调用
      UCGameSDK.defaultSDK().pay(midlet, paymentInfo,
                                 new UCCallbackListener<OrderInfo>() {
        public void callback(int code, OrderInfo orderInfo) {
          // Code -10 re-runs intUCSDK; other codes are ignored.
          if (code == -10) {
            intUCSDK();
          }
        }
      });
    }
    catch (UCCallbackListenerNullException ex5) {
    }
  }

  public void enterUserCenter() {
    try {
      UCGameSDK.defaultSDK().enterUserCenter(midlet,new UCCallbackListener<String>() {
        public void callback(int code, String msg) {
          if (code == -10) {
            intUCSDK();
          }
        }
      });
    }
    catch (Exception ex7) {
    }
  }

}
