package com.obbevel.hexabox;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.obbevel.common.tracking.Tracker;

class SubmitRecordListener implements View.OnClickListener {

  final LinearLayout button;
  final HexaBox box;

  SubmitRecordListener(HexaBox hexaBox, LinearLayout menuSubmit) {
    this.box = hexaBox;
    this.button = menuSubmit;

  }

  @Override
  public void onClick(View view) {
    // Block repeated taps for a short while
    button.setEnabled(false);
    // 500 ms. new Handler() binds to the calling thread's looper, which is the UI thread inside
    // onClick.
    new Handler().postDelayed(new EnableButtonTask(SubmitRecordListener.this), 500);
    // Equal local and global saved totals mean there is nothing new to submit, so the classic game
    // starts instead.
    if (box.prefs.getTotalSavedScore() == box.prefs.getTotalGlobalSavedScore()) {
      Tracker.getInstance().track("Records", "JustWatch", box.level.getId(), 1L);
      box.startGame("classic", false, true);
    } else if (box.prefs.getScoreName() == null || "".equals(box.prefs.getScoreName())) {
      Tracker.getInstance().track("Records", "SubmitNoName", box.level.getId(), 1L);
      box.scoreSubmitter.submitScore(box.prefs.getTotalSavedScore(), "classic", box.prefs.getSavedAddon(), true, true, true);
    } else {
      Tracker.getInstance().track("Records", "SubmitWithName", box.level.getId(), 1L);
      box.scoreSubmitter.submitScore(box.prefs.getScoreName(), box.prefs.getTotalSavedScore(), "classic", box.prefs.getSavedAddon(), true, true, true);
    }
  }
}
