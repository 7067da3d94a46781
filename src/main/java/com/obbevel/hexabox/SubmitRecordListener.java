/*
 * Handles a tap on the records button by taking one of three paths from saved preferences: view
 * the classic scores, ask for a name and submit, or submit under the stored name. Each path logs
 * its own tracking event with the current level id.
 */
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
    // EnableButtonTask turns the button back on after 500 ms; the no-argument Handler posts to the
    // looper of the thread that runs this click.
    new Handler().postDelayed(new EnableButtonTask(SubmitRecordListener.this), 500);
    // Equal local and global saved totals mean there is nothing new to submit, so the classic
    // scores are shown instead.
    if (box.preferences.getTotalSavedScore() == box.preferences.getTotalGlobalSavedScore()) {
      Tracker.getInstance().track("Records", "JustWatch", box.level.getLevelId(), 1L);
      box.startMode("classic", false, true);
    } else if (box.preferences.getScoreName() == null || "".equals(box.preferences.getScoreName())) {
      Tracker.getInstance().track("Records", "SubmitNoName", box.level.getLevelId(), 1L);
      box.highscoreDialogs.showSubmitScoreDialog(box.preferences.getTotalSavedScore(), "classic", box.preferences.getSavedAddon(), true, true, true);
    } else {
      Tracker.getInstance().track("Records", "SubmitWithName", box.level.getLevelId(), 1L);
      box.highscoreDialogs.submitScores(box.preferences.getScoreName(), box.preferences.getTotalSavedScore(), "classic", box.preferences.getSavedAddon(), true, true, true);
    }
  }
}
