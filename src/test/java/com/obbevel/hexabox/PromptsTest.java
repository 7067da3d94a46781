package com.obbevel.hexabox;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.obbevel.common.Ids;
import com.obbevel.common.ui.CustomRatingBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The prompts after levels, through HexaBox as the launcher starts it.
 */
public class PromptsTest extends StartedHexaBox {

    /** Solves a level with the games count set before; the dialog on top afterwards. */
    Dialog afterGames(int games) {
        box.preferences.putInt("obbevel.hexabox.gamesnum", games);
        solve();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rewardRateAndShareComeOnTheirGamesCountsAndTheirButtonsWork() {
        box.preferences.setShowHint(true);
        // The next level is game 22: the daily bonus of two hints; Get is the last button.
        Dialog reward = afterGames(21);
        ViewGroup buttons = reward.findViewById(Ids.linearLayout2);
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        assertFalse(reward.isShowing());
        assertEquals(2, box.preferences.getHints());
        assertEquals("2", box.hintCountText.getText().toString());

        assertSame(reward, afterGames(22));

        // Game 56: the rate dialog; five stars show the rate button, which opens the store page.
        Dialog rate = afterGames(55);
        ((CustomRatingBar) rate.findViewById(Ids.rating_bar)).getChildAt(4).performClick();
        assertEquals(View.VISIBLE, rate.findViewById(Ids.rate_button).getVisibility());
        rate.findViewById(Ids.rate_button).performClick();
        assertFalse(rate.isShowing());
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + box.getPackageName(), store.getDataString());

        // Game 85: the share dialog; Share sends the game with the player's score.
        Dialog share = afterGames(84);
        share.findViewById(Ids.share_ok).performClick();
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("I have " + box.preferences.getTotalSavedScore() + " points"));
        share.findViewById(Ids.share_close).performClick();
        assertFalse(share.isShowing());
    }
}
