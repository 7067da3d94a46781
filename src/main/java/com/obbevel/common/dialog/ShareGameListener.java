/*
 * Shares the game as plain text. A tap logs an accepted REFER event, sets the sharegame
 * preference, and builds an ACTION_SEND intent whose body and subject come from string resources
 * formatted with the app name and, for the body, also the total saved score and package name. The
 * intent is then launched through a system chooser titled by the send_to text; no dialog is
 * touched here.
 */
package com.obbevel.common.dialog;

import android.content.Intent;
import android.view.View;

import com.obbevel.common.ResourceIds;
import com.obbevel.common.provider.DataProvider;
import com.obbevel.common.storage.GamePreferences;
import com.obbevel.common.tracking.Tracker;

final class ShareGameListener implements View.OnClickListener {

    final GamePreferences profile;

    final DataProvider appHolder;

    ShareGameListener(GamePreferences profile, DataProvider appHolder) {
        this.profile = profile;
        this.appHolder = appHolder;
    }

    @Override
    public void onClick(View v) {
        Tracker.getInstance().trackFeature(Tracker.TrackerFeature.FEATURE, Tracker.TrackerAction.REFER,
                Tracker.TrackerResult.ACCEPT, 1);
        // The flag is set before the chooser opens, so it stays true even if the user backs out
        // without sending.
        profile.putBoolean("sharegame", true);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        String referrerLink = appHolder.getHost().getContext().getResources().getString(ResourceIds.send_text);
        // The send_text format takes three arguments in this order: app name, score, package
        // name. A resource with a different placeholder count or order breaks this.
        referrerLink = String.format(referrerLink,
                appHolder.getHost().getContext().getResources().getText(ResourceIds.app_name),
                profile.getTotalSavedScore(),
                appHolder.getHost().getContext().getPackageName()
        );
        intent.putExtra(android.content.Intent.EXTRA_TEXT, referrerLink);
        // Appending an empty string turns the CharSequence from getText into the String that
        // String.format needs as its pattern.
        String subject = appHolder.getHost().getContext().getResources().getText(ResourceIds.send_subj)
                + "";
        // The subject pattern takes only the app name as its argument.
        subject = String.format(
                subject,
                appHolder.getHost().getContext().getResources().getText(ResourceIds.app_name)
        );
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        // text/plain matches the EXTRA_TEXT body and limits the chooser to apps that accept plain
        // text.
        intent.setType("text/plain");
        // createChooser makes the system show the app picker on each share instead of going
        // straight to a default app.
        appHolder
                .getHost().getContext()
                .startActivity(
                        Intent.createChooser(
                                intent,
                                appHolder.getHost().getContext().getResources()
                                        .getText(ResourceIds.send_to)));
    }
}
