/*
 * Handles the outcome of a level-sharing request. A loaded level's text is deserialized and
 * started as a shared level; if it cannot be parsed, a failure dialog names the id and the busy
 * state is cleared. A received code is stored on HexaBox.
 */
package com.obbevel.hexabox;

import android.view.Gravity;

import com.obbevel.common.c.DialogHelper;
import com.obbevel.common.levelshare.LevelCallback;
import com.obbevel.common.tracking.Tracker;
import com.obbevel.hexabox.difficulty.LevelFactory;

class LevelLoadListener implements LevelCallback {

  final ShareClickListener owner;

  LevelLoadListener(ShareClickListener shareClickListener) {
    owner = shareClickListener;
  }

  @Override
  public void onLevelLoaded(Object levelObject, String id) {
    // A null level object is ignored, with no tracking and no change to the busy state.
    if (levelObject != null) {
      Tracker.getInstance().track("ShareLevel", "LoadLevel", id, 1L);
      if (LevelFactory.deserializeLevel("" + levelObject) == null) {
        DialogHelper.showTextDialog(R.string.level_loading, String.format(owner.box.getResources().getString(R.string.level_loading_fail), id), R.string.dialog_ok, Gravity.CENTER);
        owner.box.setBusy(false);
      } else {
        owner.box.startSharedLevel(LevelFactory.deserializeLevel("" + levelObject), id);
      }
    }
  }

  @Override
  public void onCodeReceived(String code) {
    Tracker.getInstance().track("ShareLevel", "GetCode", code, 1L);
    owner.box.levelCode = code;
  }
}
