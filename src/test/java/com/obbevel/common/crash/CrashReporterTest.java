/*
 * Robolectric test of CrashReporter's install cycle: install puts in an uncaught-exception handler
 * that writes a .stacktrace file to the files directory, and the next install finds that file and
 * offers it in a dialog whose negative button deletes it.
 */
package com.obbevel.common.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {
	/**
	 * The handler in place before the test, put back in tearDown so later tests keep the runner's
	 * own handling.
	 */
	private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

	@After
	public void tearDown() {
		Thread.setDefaultUncaughtExceptionHandler(previous);
	}

	private static File[] reports(Activity activity) {
		return activity.getFilesDir().listFiles((dir, name) -> name.endsWith(".stacktrace"));
	}

	@Test
	public void crashIsOfferedAtTheNextInstallAndClearRemovesIt() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A do-nothing default handler is set before install, so the handler that install replaces
		// is a known one that does nothing.
		Thread.setDefaultUncaughtExceptionHandler((thread, error) -> { });
		CrashReporter.getInstance().install(activity);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Calls whatever handler install left as the default directly, on the test thread, instead
		// of letting a thread die.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("board lost"));
		assertEquals(1, reports(activity).length);
		assertTrue(new String(Files.readAllBytes(reports(activity)[0].toPath())).contains("board lost"));

		CrashReporter.getInstance().install(activity);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer.isShowing());
		offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Drains the main looper so any work the click posted runs before the report files are
		// counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, reports(activity).length);
	}
}
