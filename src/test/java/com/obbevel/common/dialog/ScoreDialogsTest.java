package com.obbevel.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obbevel.common.AppHost;
import com.obbevel.common.Ids;
import com.obbevel.common.ads.AdController;
import com.obbevel.common.highscore.OnlineRecord;
import com.obbevel.common.highscore.ScoreListView;
import com.obbevel.common.highscore.StoreRecordThread;
import com.obbevel.common.provider.DataProvider;
import com.obbevel.common.storage.GamePreferences;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Scores and settings dialogs against the stand-in score server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScoreDialogsTest {
	private HttpServer server;
	private Activity activity;
	private GamePreferences prefs;
	private HighscoreDialogs dialogs;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start(0);
		System.setProperty("obbevel.server", "http://127.0.0.1:" + server.getAddress().getPort());
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		DataProvider.init(null, "hexabox");
		final AdController ads = new AdController(activity, "banner", "interstitial",
				"http://203.0.113.10/javagames/HexaBox_config.json", "key", 100000L, "id", "secret");
		// The app's host is its activity; here a stand-in that answers what the dialogs ask.
		AppHost host = (AppHost) Proxy.newProxyInstance(AppHost.class.getClassLoader(), new Class<?>[] { AppHost.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getContext": return activity;
					case "getAdController": return ads;
					case "fitTextSize": return 20f;
					default: return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
					}
				});
		DataProvider.init(host, "hexabox");
		prefs = new GamePreferences(activity, "hexabox");
		dialogs = new HighscoreDialogs(prefs, ads);
	}

	@After
	public void tearDown() {
		server.stop(0);
		System.setProperty("obbevel.server", "http://127.0.0.1:9");
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void storedRecordIsListedWithThePlayersRowSelected() throws Exception {
		final int[] stored = new int[1];
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message message) {
				stored[0] += message.arg1;
			}
		};
		new StoreRecordThread(handler, new OnlineRecord("hexabox", "total", "someone-else", "Bob", 300, "9")).start();
		new StoreRecordThread(handler, new OnlineRecord("hexabox", "total", prefs.getDeviceId(), "Ann", 120, "4")).start();
		await(() -> stored[0] == 2);

		ScoreListView list = new ScoreListView(activity, "hexabox", "total", prefs.getDeviceId(), "Levels:");
		await(() -> list.getAdapter().getCount() > 0);
		assertEquals(2, list.getAdapter().getMyRank());
		TextView own = list.getAdapter().getView(1, null, list).findViewById(Ids.name);
		assertEquals("2.  Ann\nLevels: 4", own.getText().toString());
		assertEquals(Color.BLUE, own.getCurrentTextColor());
	}

	private void submitName(String name) {
		dialogs.showSubmitScoreDialog(prefs.getTotalSavedScore(), "classic", null, true, true, false);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(Ids.submit_score_edit)).setText(name);
		dialog.findViewById(Ids.submit_score_ok).performClick();
	}

	@Test
	public void nameDialogKeepsTheNameAndAnEmptyNameIsNotStored() throws Exception {
		prefs.setTotalSavedScore(150);
		prefs.setTotalSavedGames(6);
		submitName("Ann");
		await(() -> prefs.getTotalGlobalSavedScore() == 150);

		prefs.setTotalSavedScore(170);
		submitName("");
		await(() -> prefs.getTotalGlobalSavedScore() == -1);
		assertEquals("", prefs.getScoreName());
		// the server kept only the first record
		assertEquals("Ann", new OnlineRecord(prefs.getDeviceId(), "hexabox", "total").fetchRecords()
				.getElementsByTagName("username").item(0).getTextContent());

		submitName("Ann");
		await(() -> prefs.getTotalGlobalSavedScore() == 170);
		dialogs.showSubmitScoreDialog(170, "classic", null, true, true, false);
		assertEquals("Ann", ((EditText) ShadowDialog.getLatestDialog().findViewById(Ids.submit_score_edit)).getText().toString());
	}

	@Test
	public void settingsToggleWritesTheKeyItsGetterReads() {
		dialogs.showSettingsDialog(null, false);
		CheckBox sound = ShadowDialog.getLatestDialog().findViewById(Ids.checkBox_sound);
		assertTrue(sound.isChecked());
		sound.performClick();
		assertFalse(prefs.canSound());
		dialogs.showSettingsDialog(null, false);
		assertFalse(((CheckBox) ShadowDialog.getLatestDialog().findViewById(Ids.checkBox_sound)).isChecked());
	}
}
