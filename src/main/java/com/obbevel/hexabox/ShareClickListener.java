/*
 * On click, serializes the current level and hands it to LevelShare along with a LevelLoadListener
 * bound to this listener, so share results come back through the same HexaBox.
 */
package com.obbevel.hexabox;

import android.view.View;

import com.obbevel.common.levelshare.LevelShare;
import com.obbevel.hexabox.difficulty.LevelFactory;

class ShareClickListener implements View.OnClickListener {
  final HexaBox box;

  ShareClickListener(HexaBox hexaBox) {
    this.box = hexaBox;
  }

  @Override
  public void onClick(View v) {
    new LevelShare(new LevelLoadListener(ShareClickListener.this), box.preferences, "hexabox", LevelFactory.serializeLevel(box.level)).shareLevel(box);
  }
}
