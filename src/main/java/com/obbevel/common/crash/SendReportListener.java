/*
 * Positive-button handler of the crash dialog: emails the saved reports through sendReports using
 * the reporter's stored context.
 */
package com.obbevel.common.crash;

import android.content.DialogInterface;

class SendReportListener implements DialogInterface.OnClickListener {

	final CrashReporter reporter;

	SendReportListener(CrashReporter reporter) {
		this.reporter = reporter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		reporter.sendReports(reporter.context);

	}

}
