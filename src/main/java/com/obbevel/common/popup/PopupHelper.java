/*
 * Shows a short-lived text message centred over an activity and removes it after a delay.
 * showPopup builds a styled, non-touchable text view, wraps it in a full-screen PopupWindow, and
 * posts a WindowDismisser on a shared Handler to close it after durationMs.
 */
package com.obbevel.common.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obbevel.common.StyleIds;

public class PopupHelper {
	/**
	 * Created when the class first loads, bound to that thread's Looper, so the first use must be
	 * on a thread that has one, such as the main thread.
	 */
	private static Handler handler = new Handler();
	public static int cyanColor = 0xFF00FFFF;
	public static int greenColor = 0xFF00FF00;
	public static int blueColor = 0xFF0000FF;
	public static int yellowColor = 0xFFffff00;
	public static int whiteColor = 0xFFFFFFFF;
	public static int redColor = 0xFFFF0000;
	/**
	 * Cached from the first activity passed in and reused for every later popup.
	 */
	private static DisplayMetrics displayMetrics = null;


	private static DisplayMetrics getDisplayMetrics(Activity activity) {
		if (displayMetrics == null) {
			displayMetrics = new DisplayMetrics();
			WindowManager windowManager = activity.getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			display.getMetrics(displayMetrics);
		}
		return displayMetrics;
	}


	public static void showPopup(Activity activity, View mainView, String text, int color, int textSize, int durationMs, Typeface typeface, int animationType) {
		TextView inflatedView = new NonTouchableTextView(activity);
		inflatedView.setText(text);
		inflatedView.setTextSize(textSize);
		inflatedView.setTextColor(color);
		inflatedView.setTypeface(typeface);
		inflatedView.setGravity(Gravity.CENTER);
		inflatedView.setShadowLayer(3, 0, 0, Color.BLACK);
		PopupWindow popupWindow;
		try {
			// A finishing activity gets no popup; any error while showing is swallowed so the
			// caller carries on.
			if (!activity.isFinishing()) {

				// Creating the PopupWindow
				popupWindow = new PopupWindow(inflatedView, getDisplayMetrics(activity).widthPixels,
						getDisplayMetrics(activity).heightPixels, false);
				// With the interceptor returning false and touch disabled, touches fall through to
				// the window underneath.
				popupWindow.setTouchInterceptor(new NoOpTouchListener());
				popupWindow.setTouchable(false);
				// Setting animation style for the popup
				popupWindow.setAnimationStyle(StyleIds.AnimationPopup);
				// Displaying the popup centered over the main view
				popupWindow.showAtLocation(mainView, Gravity.CENTER, 0, 0);

				WindowDismisser dismisser = new WindowDismisser(popupWindow);
				// For example, durationMs 1500 dismisses the popup about 1.5 seconds later on the
				// handler's thread.
				handler.postDelayed(dismisser, durationMs);
			}
		} catch (Exception e) {
		}
	}

	public static class WindowDismisser implements Runnable {

		PopupWindow window;

		public WindowDismisser(PopupWindow window) {
			this.window = window;
		}

		@Override
		public void run() {
			if (window != null) {
				try {
					window.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
