/*
 * One Robolectric test opens each menu entry through the menu button and checks its effect:
 * settings toggles, new game, help, global scores, share, the store and policy links, and exit.
 * tap opens the menu, clicks an item and returns whatever dialog is then on top. started pulls the
 * next activity intent the application recorded.
 */
package com.obbevel.hexabox;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obbevel.common.Ids;
import com.obbevel.common.feedback.VibrationManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game menu, through HexaBox as the launcher starts it.
 */
public class MenuTest extends StartedHexaBox {

    /** Opens the menu with the menu button, taps the item and answers the dialog on top. */
    Dialog tap(int item) {
        box.menuButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        // The idle lets the item's action run and open its dialog before the latest dialog is
        // read.
        idle(100);
        return ShadowDialog.getLatestDialog();
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eachMenuItemDoesWhatItNames() throws Exception {
        Dialog settings = tap(Ids.menu_settings);
        // One click per toggle flips each setting: sound, music, vibration and notifications end
        // off, and hints end on.
        for (int toggle : new int[]{Ids.checkBox_sound, Ids.checkBox_music, Ids.checkBox_vibro, Ids.checkBox_notif, Ids.checkBox_hint})
            settings.findViewById(toggle).performClick();
        settings.findViewById(Ids.setting_close).performClick();
        assertFalse(box.preferences.canSound() || box.preferences.canPlayMusic() || VibrationManager.getInstance().isEnabled() || box.preferences.isPushNotif());
        assertTrue(box.preferences.isShowHint());

        // A new game takes the placed figure back; the new board shows the hint button.
        place(box.level.getPlacements().get(0));
        tap(Ids.menu_newgame);
        assertTrue(box.placedFigures.isEmpty());
        assertEquals(View.VISIBLE, box.hintButton.getVisibility());

        assertEquals(box.getString(R.string.help_content), ((TextView) tap(Ids.menu_help).findViewById(Ids.error_text)).getText().toString());

        tap(Ids.menu_global);
        // The test polls until the dialog holding highscore_back is showing.
        until(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(Ids.highscore_back) != null);

        tap(Ids.menu_share);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share starts a chooser that wraps a SEND intent whose text carries the package id.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + box.getPackageName()));

        String[] links = {"https://play.google.com/store/apps/details?id=" + box.getPackageName(),
                "http://games.example/?page_id=583", "http://games.example/?page_id=991"};
        int[] items = {Ids.menu_rate, Ids.menu_privacy, Ids.menu_tos};
        // Rate, privacy and terms each start a VIEW intent with the matching link, in the same
        // order as the two arrays.
        for (int i = 0; i < items.length; i++) {
            tap(items[i]);
            Intent view = started();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(links[i], view.getDataString());
        }

        tap(Ids.menu_exit);
        assertTrue(box.isFinishing());
    }
}
