/*
 * Accepts file names ending in .stacktrace, the suffix saveReport gives each crash report.
 */
package com.obbevel.common.crash;

import java.io.File;
import java.io.FilenameFilter;

class StackTraceFilter implements FilenameFilter {
	final CrashReporter reporter;

	StackTraceFilter(CrashReporter reporter) {
		this.reporter = reporter;
	}

	@Override
	public boolean accept(File dir, String name) {
		return name.endsWith(".stacktrace");
	}
}
