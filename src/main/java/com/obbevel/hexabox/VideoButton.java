/*
 * LinearLayout button that can be given a centred play arrow and is restyled according to network
 * access and rewarded-video readiness. addPlayButton builds the arrow, then calls checkVideoReady,
 * which starts a VideoButtonStateTask only when the view's tag is "VIDEO". refresh forwards to a
 * callback set from outside.
 */
package com.obbevel.hexabox;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.storage.GamePreferences;

public class VideoButton extends LinearLayout {

  HexaBox.Callback refreshListener;
  Context context;
  GamePreferences prefs;

  public VideoButton(Context context) {
    this(context, null);
  }

  /**
   * Throws NullPointerException if setRefreshListener has not been called.
   */
  public void refresh() {
    refreshListener.onRefresh();
  }

  public HexaBox.Callback getRefreshListener() {
    return refreshListener;
  }

  public void setRefreshListener(HexaBox.Callback refreshListener) {
    this.refreshListener = refreshListener;
  }

  public VideoButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    // Preferences are opened once per button, keyed by ObbevelActivity.siteDomain as it stands
    // when the constructor runs.
    this.prefs = new GamePreferences(this.context, ObbevelActivity.siteDomain);
  }

  public void addPlayButton(int widthPx, int heightPx, int marginLeftPx) {
    DisplayMetrics dm = new DisplayMetrics();
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    display.getMetrics(dm);
    this.setBackgroundResource(R.drawable.b_menu_fill2);
    ImageView image = new ImageView(context);
    image.setBackgroundResource(R.drawable.play_arrow);
    // Width, height and left margin are in pixels; CENTER gravity centres the arrow within the
    // button.
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(widthPx, heightPx);
    lp.gravity = Gravity.CENTER;
    lp.leftMargin = marginLeftPx;
    addView(image, lp);
    checkVideoReady();
  }

  public void checkVideoReady() {
    // Only buttons tagged "VIDEO" check whether a rewarded video can be shown
    if (String.valueOf(getTag()).equals("VIDEO")) {
      new VideoButtonStateTask(this, context).execute("");
    }
  }
}
