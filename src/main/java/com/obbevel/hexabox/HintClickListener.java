package com.obbevel.hexabox;

import android.view.View;

import com.obbevel.common.tracking.Tracker;

class HintClickListener implements View.OnClickListener {
    final HexaBox box;

    HintClickListener(HexaBox hexaBox) {
	this.box = hexaBox;
    }

    @Override
    public void onClick(View v) {
	// Tracking runs before useHint, so the click is logged even if that call fails.
	Tracker.getInstance().track("Hint", "Click", box.level.getLevelId(), 0L);
	box.useHint();
    }
}
