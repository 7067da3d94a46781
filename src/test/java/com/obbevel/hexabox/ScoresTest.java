package com.obbevel.hexabox;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obbevel.common.Ids;
import com.obbevel.common.highscore.ScoreListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The score column, through HexaBox as the launcher starts it, against the stand-in score server.
 */
public class ScoresTest extends StartedHexaBox {

    /** The scores list in the dialog on top, once it is shown. */
    static ScoreListView shownList() throws Exception {
        until(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(Ids.highscore_back) != null);
        ViewGroup back = ShadowDialog.getLatestDialog().findViewById(Ids.highscore_back);
        return (ScoreListView) back.getChildAt(back.getChildCount() - 1);
    }

    /** Taps the score column and sends the name typed in the dialog that asks for it. */
    void send(View column, String name) {
        idle(500);
        column.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(Ids.submit_score_edit)).setText(name);
        dialog.findViewById(Ids.submit_score_ok).performClick();
    }

    @Test
    public void theScoreColumnStoresTheTotalUnderTheNameAndListsThePlayersRow() throws Exception {
        ArrayList<View> labels = new ArrayList<View>();
        box.getWindow().getDecorView().findViewsWithText(labels, box.getString(R.string.stat_score), View.FIND_VIEWS_WITH_TEXT);
        View column = (View) labels.get(0).getParent().getParent();
        // Nothing new to send: the global scores.
        column.performClick();
        assertEquals(0, shownList().getAdapter().getMyRank());

        solve();
        int total = box.preferences.getTotalSavedScore();
        assertTrue(total > 0);
        // The score server refuses a record without a name.
        send(column, "");
        until(() -> box.preferences.getTotalGlobalSavedScore() == -1);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(Ids.error_close).isShown());

        send(column, "Ann");
        ScoreListView list = shownList();
        until(() -> list.getAdapter().getMyRank() == 1);
        TextView row = list.getAdapter().getView(0, null, list).findViewById(Ids.name);
        assertEquals("1.  Ann", row.getText().toString().split("\n")[0]);
        assertEquals(Color.BLUE, row.getCurrentTextColor());
        assertEquals(String.valueOf(total), ((TextView) list.getAdapter().getView(0, null, list).findViewById(Ids.record)).getText().toString());
        assertEquals(total, box.preferences.getTotalGlobalSavedScore());
    }
}
