/*
 * Records a tap made when no hints are left, with the current level id, then shows the no-hints
 * dialog.
 */
package com.obbevel.hexabox;

import android.view.View;

import com.obbevel.common.c.DialogHelper;
import com.obbevel.common.tracking.Tracker;

class HintTapListener implements View.OnClickListener {


    final HexaBox hexaBox;

    HintTapListener(HexaBox hexaBox) {
        this.hexaBox = hexaBox;
    }

    @Override
    public void onClick(View v) {
        // Reads hexaBox.level, so a level must be loaded.
        Tracker.getInstance().track("Hint", "TapNoHints", hexaBox.level.getLevelId(), 0);
        DialogHelper.showNoHintsDialog();

    }
}
