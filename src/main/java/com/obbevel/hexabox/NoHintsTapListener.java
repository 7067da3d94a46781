package com.obbevel.hexabox;

import android.view.View;

import com.obbevel.common.c.DialogHelper;
import com.obbevel.common.tracking.Tracker;

/**
 * Same behaviour as HintTapListener. hexaBox.level must be non-null when clicked, or tracking
 * throws.
 */
class NoHintsTapListener implements View.OnClickListener {


    final HexaBox hexaBox;

    NoHintsTapListener(HexaBox hexaBox) {
        this.hexaBox = hexaBox;
    }

    @Override
    public void onClick(View v) {
        Tracker.getInstance().track("Hint", "TapNoHints", hexaBox.level.getLevelId(), 0);
        DialogHelper.showNoHintsDialog();

    }
}
