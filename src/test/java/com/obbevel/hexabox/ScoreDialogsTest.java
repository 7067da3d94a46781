/*
 * Tests of the score dialogs against the score server. Two records stored from threads are listed
 * with the player's row ranked and coloured. The submit dialog stores a named total, drops an
 * unnamed one and keeps the name. A settings toggle round-trips through preferences. submitName
 * opens the submit dialog for the saved total, types a name and presses OK.
 */
package com.obbevel.hexabox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obbevel.common.Ids;
import com.obbevel.common.highscore.OnlineRecord;
import com.obbevel.common.highscore.ScoreListView;
import com.obbevel.common.highscore.StoreRecordThread;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Scores and settings dialogs of the started HexaBox against the stand-in score server. */
public class ScoreDialogsTest extends StartedHexaBox {

	@Test
	public void storedRecordIsListedWithThePlayersRowSelected() throws Exception {
		// A one-element array lets the handler add up each message's arg1; the test waits until
		// the two stores sum to 2.
		final int[] stored = new int[1];
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message message) {
				stored[0] += message.arg1;
			}
		};
		new StoreRecordThread(handler, new OnlineRecord("hexabox", "total", "someone-else", "Bob", 300, "9")).start();
		new StoreRecordThread(handler, new OnlineRecord("hexabox", "total", box.preferences.getDeviceId(), "Ann", 120, "4")).start();
		until(() -> stored[0] == 2);

		ScoreListView list = new ScoreListView(box, "hexabox", "total", box.preferences.getDeviceId(), "Levels:");
		until(() -> list.getAdapter().getCount() > 0);
		// Bob's 300 ranks above Ann's 120, so the player's rank is 2. Row index 1 shows Ann's name
		// in blue, with the record's last field after the label.
		assertEquals(2, list.getAdapter().getMyRank());
		TextView own = list.getAdapter().getView(1, null, list).findViewById(Ids.name);
		assertEquals("2.  Ann\nLevels: 4", own.getText().toString());
		assertEquals(Color.BLUE, own.getCurrentTextColor());
	}

	private void submitName(String name) {
		box.highscoreDialogs.showSubmitScoreDialog(box.preferences.getTotalSavedScore(), "classic", null, true, true, false);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(Ids.submit_score_edit)).setText(name);
		dialog.findViewById(Ids.submit_score_ok).performClick();
	}

	@Test
	public void nameDialogKeepsTheNameAndAnEmptyNameIsNotStored() throws Exception {
		box.preferences.setTotalSavedScore(150);
		box.preferences.setTotalSavedGames(6);
		submitName("Ann");
		until(() -> box.preferences.getTotalGlobalSavedScore() == 150);

		box.preferences.setTotalSavedScore(170);
		// An empty name sets the global total to -1 and clears the saved name, while the server
		// keeps the earlier record.
		submitName("");
		until(() -> box.preferences.getTotalGlobalSavedScore() == -1);
		assertEquals("", box.preferences.getScoreName());
		// the server kept only the first record
		assertEquals("Ann", new OnlineRecord(box.preferences.getDeviceId(), "hexabox", "total").fetchRecords()
				.getElementsByTagName("username").item(0).getTextContent());

		submitName("Ann");
		until(() -> box.preferences.getTotalGlobalSavedScore() == 170);
		// After a named store, reopening the dialog fills the edit field with the kept name.
		box.highscoreDialogs.showSubmitScoreDialog(170, "classic", null, true, true, false);
		assertEquals("Ann", ((EditText) ShadowDialog.getLatestDialog().findViewById(Ids.submit_score_edit)).getText().toString());
	}

	@Test
	public void settingsToggleWritesTheKeyItsGetterReads() {
		box.highscoreDialogs.showSettingsDialog(null, false);
		CheckBox sound = ShadowDialog.getLatestDialog().findViewById(Ids.checkBox_sound);
		// Sound starts checked; one click writes the key canSound reads, and a new settings dialog
		// reads it back unchecked.
		assertTrue(sound.isChecked());
		sound.performClick();
		assertFalse(box.preferences.canSound());
		box.highscoreDialogs.showSettingsDialog(null, false);
		assertFalse(((CheckBox) ShadowDialog.getLatestDialog().findViewById(Ids.checkBox_sound)).isChecked());
	}
}
