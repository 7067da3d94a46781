/*
 * Dispatches a shop button tap by its tag to a hint pack or a rewarded video, then cancels the
 * shop dialog if one is open.
 */
package com.obbevel.hexabox;

import android.view.View;

import com.obbevel.common.ads2.RewardedUnit;
import com.obbevel.common.tracking.ObbevelCBAndTrackActivity;

class HintButtonClickListener implements View.OnClickListener {

    final HexaBox hexaBox;

    HintButtonClickListener(HexaBox activity) {
        this.hexaBox = activity;
    }

    @Override
    public void onClick(View v) {
        final HexaBox hexaBox = this.hexaBox;
        // String.valueOf turns a null tag into "null", which matches no case, so such a tap only
        // closes the dialog.
        switch (String.valueOf(v.getTag())) {
            case "20/25Hints":
                // Only full-version users with purchases enabled get useHintsPack20; everyone else
                // gets the fallback pack.
                if (ObbevelCBAndTrackActivity.purchasesEnabled) {
                    if (!hexaBox.preferences.isFullVersion()) {
                        hexaBox.useHintsPack20Fallback();
                        break;
                    }
                    hexaBox.useHintsPack20();
                } else {
                    hexaBox.useHintsPack20Fallback();
                }
                break;
            case "10Hints":
                hexaBox.useTenHints();
                break;
            case "VIDEO":
                // The video shows only when the ad object is a RewardedUnit that reports ready;
                // otherwise the tap just closes the dialog.
                if (hexaBox.getAdObject() != null && hexaBox.getAdObject() instanceof RewardedUnit && ((RewardedUnit) hexaBox.getAdObject()).isReady()) {
                    hexaBox.showRewardedAd();
                }
                break;
        }

        if (hexaBox.shopDialog != null) {
            hexaBox.shopDialog.cancel();
        }
    }
}
