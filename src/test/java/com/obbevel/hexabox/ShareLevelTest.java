/*
 * Tests of level sharing and bonus levels on the level server, driving the started activity. The
 * share click listener publishes the level and hands its code to a send chooser. A VIEW link with
 * a code, at launch or as a new intent, loads that level as shared, while an unknown code leaves
 * play unchanged. launch writes the solved-level count into preferences first, so each relaunch
 * starts with levelCount. clickable and label find views by click listener class or by shown text.
 */
package com.obbevel.hexabox;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbevel.common.Ids;
import com.obbevel.common.levelshare.LevelServer;
import com.obbevel.common.storage.GamePreferences;
import com.obbevel.hexabox.difficulty.LevelFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared levels and bonus levels from the started program, on the stand-in level server.
 */
public class ShareLevelTest extends StartedHexaBox {

    /** The solved-level count set before a launch: the share column shows from 55 on. */
    int levelCount = 55;

    @Override
    protected HexaBox launch() {
        // The count is written before super.launch so the new activity reads it at start; a test
        // can change levelCount and relaunch to reach another count.
        new GamePreferences(RuntimeEnvironment.getApplication(), "hexabox").setTotalSavedGames(levelCount);
        return super.launch();
    }

    /** The view whose click listener is of that class. */
    static View clickable(View view, Class<?> listener) {
        // The search is depth-first: the view itself is checked before its children, and the first
        // match in child order wins; null when no view has such a listener.
        if (listener.isInstance(shadowOf(view).getOnClickListener())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), listener);
                if (found != null) return found;
            }
        return null;
    }

    /** The text view that shows text, as a player reads it on the screen. */
    static TextView label(View view, String text) {
        // The same depth-first search, matching the whole shown text exactly.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = label(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void theShareIconOffersTheCodeInTheSendChooser() throws Exception {
        String level = LevelFactory.serializeLevel(box.level);
        // The share view is found by its listener class; levelCode is set once the server answers.
        clickable(box.getWindow().getDecorView(), ShareClickListener.class).performClick();
        until(() -> box.levelCode != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(Ids.error_text)).getText().toString().contains(box.levelCode));
        // Closing the code dialog starts a chooser whose SEND text ends with the code, and the
        // server returns the exact serialized level for that code.
        dialog.findViewById(Ids.error_close).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("hexabox/" + box.levelCode));
        assertEquals(level, LevelServer.fetchLevel("hexabox", box.levelCode));
    }

    @Test
    public void aLinkAtStartOpensTheSharedLevel() throws Exception {
        String level = LevelFactory.serializeLevel(box.level);
        String code = LevelServer.shareLevel("hexabox", "friend", level);
        controller.pause().stop().destroy();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://scores.example/hexabox/" + code));
        // The manifest must route such a link to HexaBox before the activity is built with it.
        assertEquals(HexaBox.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        controller = Robolectric.buildActivity(HexaBox.class, link).setup();
        box = controller.get();
        idle(2000);
        // After setup the activity gets 2 seconds and is then polled until it marks the level as
        // shared.
        until(() -> box.sharedLevel);
        assertNotNull(label(box.getWindow().getDecorView(), "#" + code));
        assertEquals(level, LevelFactory.serializeLevel(box.level));
        solve();
        assertTrue(solvedText().startsWith("Level #" + code + " solved!"));
        // A shared level's number is its code, and solving it leaves the saved level count at
        // levelCount.
        assertEquals(levelCount, box.preferences.getTotalSavedGames());
    }

    @Test
    public void aLinkAsNewIntentOpensTheSharedLevel() throws Exception {
        String code = LevelServer.shareLevel("hexabox", "friend", LevelFactory.serializeLevel(box.level));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://scores.example/hexabox/" + code)));
        until(() -> box.sharedLevel);
        assertNotNull(label(box.getWindow().getDecorView(), "#" + code));
    }

    @Test
    public void anUnknownCodeShowsTheFailureDialogAndPlayGoesOn() throws Exception {
        String level = LevelFactory.serializeLevel(box.level);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://scores.example/hexabox/NOSUCH")));
        until(() -> ShadowDialog.getLatestDialog().findViewById(Ids.error_text) != null);
        TextView text = ShadowDialog.getLatestDialog().findViewById(Ids.error_text);
        // The failure dialog names the code; the level in play stays the same and is not marked
        // shared.
        assertTrue(text.getText().toString().contains("NOSUCH"));
        assertEquals(level, LevelFactory.serializeLevel(box.level));
        assertFalse(box.sharedLevel);
    }

    @Test
    public void aWaitingBonusLevelIsPlayedAndTheLikeReachesTheServer() throws Exception {
        // Remote levels are read only above 350000 levels (checkRemoteLevels); a voted level of
        // each piece count waits on the server.
        String bonus = LevelFactory.serializeLevel(LevelFactory.createLevel1());
        // One vote for the same level under each piece count from 3 to 7, so the server holds it
        // under every one of those counts.
        for (int pieces = 3; pieces <= 7; pieces++) LevelServer.voteLevel("hexabox", "friend", bonus, pieces, null, 1);
        controller.pause().stop().destroy();
        // Relaunching above the 350000 threshold lets the activity fetch the waiting level into
        // pendingLevel.
        levelCount = 350001;
        box = launch();
        until(() -> box.pendingLevel != null);
        // The level in play is solved first; the pending bonus level follows, and solving it shows
        // the like button.
        solve();
        assertEquals(bonus, LevelFactory.serializeLevel(box.level));
        solve();
        assertEquals(View.VISIBLE, box.likeButton.getVisibility());
        String id = box.preferences.getString("likeLevelID", null);
        box.likeButton.performClick();
        // The button sends the like id saved in preferences; a zero vote is repeated until the
        // server's answer reads 2.
        until(() -> "2".equals(LevelServer.voteLevel("hexabox", "friend", bonus, 3, id, 0)));
    }
}
