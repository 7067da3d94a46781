/*
 * Closes the given dialog and opens the owner's submit-score dialog with the player's saved score
 * and addon, passing on the game id and flags fixed at construction.
 */
package com.obbevel.common.dialog;

import android.app.Dialog;
import android.view.View;

class SubmitScoreClickListener implements View.OnClickListener {
    final HighscoreDialogs owner;
    final Dialog dialog;
    final String gameId;
    final boolean showNewScores;
    final boolean showUserGames;

    SubmitScoreClickListener(HighscoreDialogs owner, final Dialog dialog, final String gameId, final boolean showNewScores, final boolean showUserGames) {
        this.owner = owner;
        this.dialog = dialog;
        this.gameId = gameId;
        this.showNewScores = showNewScores;
        this.showUserGames = showUserGames;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        // The fifth argument is true unless the global saved score is -1.
        owner.showSubmitScoreDialog(owner.playerData.getSavedScore(), gameId, owner.playerData.getSavedAddon(), showNewScores,
                owner.playerData.getGlobalSavedScore() != -1, showUserGames);
    }
}
