/*
 * STAND-IN for the UC game SDK (sign-in and billing), which cannot be had here. It keeps no
 * accounts: init and login succeed with a fresh session id; pay never succeeds.
 */
package cn.uc.gamesdk;

import android.content.Context;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

public class UCGameSDK {
	/** Codes the callbacks report. */
	public static final int SUCCESS = 0, NO_INIT = -10, PAY_NOT_PAID = -500;

	static UCGameSDK sdk = new UCGameSDK();

	GameParamInfo params;
	String sid;
	boolean fullScreen;
	UCUIStyle style;
	UCLayoutMode layout;
	/** The last payment asked for (tests read it); it is never paid. */
	public PaymentInfo asked;
	/** Times the user centre was entered (for tests). */
	public int centreVisits;

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	public void setUIStyle(UCUIStyle style) {
		this.style = style;
	}

	public void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
	}

	public void setLoginLayoutMode(Context context, UCLayoutMode layout) {
		this.layout = layout;
	}

	public void initSDK(Context context, UCLogLevel level, boolean debug, GameParamInfo params,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
		this.params = params;
		listener.callback(SUCCESS, "init");
	}

	/** Signs in without asking: a new session id for each login. */
	public void login(Context context, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
		if (params == null) {
			listener.callback(NO_INIT, "");
			return;
		}
		sid = "sid" + Long.toHexString(new java.util.Random().nextLong());
		listener.callback(SUCCESS, sid);
	}

	public String getSid() {
		return sid;
	}

	/** Billing: nothing is ever paid here. */
	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
		asked = info;
		listener.callback(params == null ? NO_INIT : PAY_NOT_PAID, null);
	}

	public void enterUserCenter(Context context, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
		centreVisits++;
		listener.callback(params == null ? NO_INIT : SUCCESS, "");
	}
}
