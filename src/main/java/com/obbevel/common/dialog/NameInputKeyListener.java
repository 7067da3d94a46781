/*
 * Submits a score when Enter is pressed in the name field. The typed name is stored as the default
 * name and then passed to the owner's submitScores, together with the score details held from
 * construction.
 */
package com.obbevel.common.dialog;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

class NameInputKeyListener implements View.OnKeyListener {
    final HighscoreDialogs owner;
    final Dialog dialog;
    final EditText input;
    /**
     * These values go unchanged to submitScores along with the typed name.
     */
    final int score;
    final String gameId;
    final String description;
    final boolean dotot;
    final boolean onlyTotal;
    final boolean showUserGames;

    NameInputKeyListener(HighscoreDialogs owner, final Dialog dialog, final EditText input,
                         final int score, final String gameId, final String description, final boolean dotot, final boolean onlyTotal, final boolean showUserGames) {
        this.owner = owner;
        this.dialog = dialog;
        this.input = input;
        this.score = score;
        this.gameId = gameId;
        this.description = description;
        this.dotot = dotot;
        this.onlyTotal = onlyTotal;
        this.showUserGames = showUserGames;

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // onKey fires for both key down and key up, so acting only on ACTION_DOWN submits once per
        // press of Enter.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            dialog.dismiss();
            // Saving the name lets getScoreName offer it again next time.
            owner.playerData.setScoreName(input.getText().toString());
            owner.submitScores(input
                    .getText().toString(), score, gameId, description, dotot, onlyTotal, showUserGames);
            // Returning true consumes Enter. Every other key returns false, so the EditText still
            // receives the typed characters.
            return true;
        }

        return false;
    }
}
