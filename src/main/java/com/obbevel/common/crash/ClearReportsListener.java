/*
 * Negative-button handler of the crash dialog: deletes every saved report file, then closes the
 * dialog.
 */
package com.obbevel.common.crash;

import android.content.DialogInterface;

class ClearReportsListener implements DialogInterface.OnClickListener {
	final CrashReporter reporter;

	ClearReportsListener(CrashReporter reporter) {
		this.reporter = reporter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		reporter.deleteReports();
		dialog.dismiss();

	}

}
