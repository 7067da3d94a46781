/*
 * Handles a click by closing the dialog, logging a "MoreGames" event through the shared Tracker,
 * and then opening a store page in a view intent started from the given activity.
 */
package com.obbevel.common.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obbevel.common.ObbevelBaseActivity;
import com.obbevel.common.tracking.Tracker;

class MoreGamesClickListener implements View.OnClickListener {
    final HighscoreDialogs owner;
    final Dialog dialog;
    final ObbevelBaseActivity activity;

    MoreGamesClickListener(HighscoreDialogs owner, final Dialog dialog, final ObbevelBaseActivity activity) {
        this.owner = owner;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelled first, before the event is logged and the next screen is
        // started.
        dialog.cancel();
        // track click
        Tracker.getInstance().trackEvent("MoreGames");

        // ACTION_VIEW with a web URI lets the system pick which installed app shows the page.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
        activity.startActivity(intent);
    }
}
