/*
 * On click, logs a Hint/TapNoInet tracking event with the current level id, then opens the shop.
 */
package com.obbevel.hexabox;

import android.view.View;

import com.obbevel.common.tracking.Tracker;

class NoInternetHintListener implements View.OnClickListener {
  final HexaBox box;

  NoInternetHintListener(HexaBox hexaBox) {
    this.box = hexaBox;
  }

  @Override
  public void onClick(View v) {
    Tracker.getInstance().track("Hint", "TapNoInet", box.level.getLevelId(), 0L);
    box.showShop();
  }
}
