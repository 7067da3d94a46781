/*
 * Network-check callback that styles a VideoButton. With no internet or no ready rewarded unit,
 * the button becomes unclickable, loses its touch listener and is tinted grey; otherwise it is
 * made clickable with a fresh menu background.
 */
package com.obbevel.hexabox;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;

import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.ads2.RewardedUnit;
import com.obbevel.common.util.NetworkCheckTask;

class VideoButtonStateTask extends NetworkCheckTask {
  final VideoButton button;

  VideoButtonStateTask(VideoButton videoButton, Context context) {
    super(context);
    this.button = videoButton;
  }

  @Override
  public void onResult(boolean hasInternet) {
    // The button's context must be a ObbevelActivity whose ad object is a RewardedUnit, or this cast
    // throws.
    RewardedUnit rewardedUnit = (RewardedUnit)((ObbevelActivity) button.context).getAdObject();
    if (!hasInternet || !rewardedUnit.isReady()) {
      button.setClickable(false);
      // Dropping the touch listener is not undone in the enabled branch, so touch handling stays
      // off until a listener is set again from outside.
      button.setOnTouchListener(null);
      button.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
    } else if (rewardedUnit.isReady()) {
      button.setClickable(true);
      // A new background drawable replaces the greyed one, and clearColorFilter then removes any
      // tint it may still carry.
      button.setBackgroundResource(R.drawable.b_menu_fill2);
      button.getBackground().clearColorFilter();
      button.getBackground().invalidateSelf();
    }
  }
}
