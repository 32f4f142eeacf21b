/*
 * Keeps one shared instance whose launch counter lives in the private preferences file popuprate.
 * Each check() adds one to the stored count. Only when the count equals three does it build a
 * RateDialog and a PopUpDialog that share the same params, so starts four and later never match.
 */
package com.talnefen.popuprate;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

/**
 * Counts the app's starts and shows the rate dialog on the third one.
 */
public class PopUpRateChecker {
	private static final String PREFS = "popuprate";
	private static final String KEY_STARTS = "starts";
	private static final int STARTS_BEFORE_RATE = 3;
	private static PopUpRateChecker instance;
	private Context context;
	private PopUpDialogsParams params = new PopUpDialogsParams();

	private PopUpRateChecker() {
	}

	public static PopUpRateChecker getInstance(Context context) {
		if (instance == null) {
			instance = new PopUpRateChecker();
		}
		// Replaced on every call, so check() uses the latest Context passed in.
		instance.context = context;
		return instance;
	}

	public void setPopUpDialogsParams(PopUpDialogsParams params) {
		this.params = params;
	}

	public PopUpDialogsParams getPopUpDialogsParams() {
		return params;
	}

	public void check() {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		int starts = prefs.getInt(KEY_STARTS, 0) + 1;
		prefs.edit().putInt(KEY_STARTS, starts).apply();
		if (starts == STARTS_BEFORE_RATE) {
			RateDialog dialog = new RateDialog();
			dialog.setParams(params);
			dialog.setPopUp(new PopUpDialog(context, params));
			// The context must be a FragmentActivity, or this cast throws.
			dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "rate_dialog");
		}
	}
}
