/*
 * Captures crashes and offers to email them on the next launch. install keeps the previous default
 * uncaught-exception handler, puts this one in its place, snapshots package and build details,
 * then checks for saved reports. On a crash, uncaughtException writes a text report to a private
 * .stacktrace file and forwards to the kept handler. A dialog later lets the user send or discard
 * those files through SendReportListener and ClearReportsListener.
 */
package com.obbevel.common.crash;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.obbevel.common.ResourceIds;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Random;

public class CrashReporter implements java.lang.Thread.UncaughtExceptionHandler {
	/**
	 * Snapshot fields filled once by collectDeviceInfo and read by getDeviceInfo; they stay null
	 * until install runs.
	 */
	String versionName;
	String packageName;
	String filesPath;
	String phoneModel;
	String androidVersion;
	String board;
	String brand;
	String device;
	String display;
	String fingerprint;
	String host;
	String buildId;
	String buildModel;
	String product;
	String tags;
	long buildTime;
	String buildType;
	String buildUser;

	Context context;

	private static CrashReporter instance;
	/**
	 * Handler that was in place before install, to which each crash is passed on after the report
	 * is saved.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;

	/**
	 * Creates the one shared instance on first call; every later call returns that same object
	 * with its installed state.
	 */
	public static CrashReporter getInstance() {
		if (instance == null)
			instance = new CrashReporter();
		return instance;
	}

	/**
	 * Returns bare file names, not paths, so callers prefix filesPath and a slash; the result can
	 * be null when the directory cannot be listed.
	 */
	private String[] listTraceFiles() {
		File dir = new File(filesPath + "/");
		dir.mkdir();
		return dir.list(new StackTraceFilter(this));
	}

	private boolean hasTraceFiles() {
		String[] filelist = listTraceFiles();
		return (filelist != null && filelist.length > 0);
	}

	/**
	 * Order matters: the old handler is read before it is replaced, and filesPath and context must
	 * both be set before showSendDialog lists files and builds the dialog.
	 */
	public void install(Context context) {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		collectDeviceInfo(context);
		this.context = context;
		showSendDialog();

	}


	void collectDeviceInfo(Context ctx) {
		PackageManager pm = ctx.getPackageManager();
		PackageInfo pi;
		try {
			// If this lookup throws, none of the fields below are assigned, filesPath included,
			// and they keep their earlier values.
			pi = pm.getPackageInfo(ctx.getPackageName(), 0);
			versionName = pi.versionName;
			packageName = pi.packageName;

			filesPath = ctx.getFilesDir().getAbsolutePath();
			phoneModel = android.os.Build.MODEL;
			androidVersion = android.os.Build.VERSION.RELEASE;
			board = android.os.Build.BOARD;
			brand = android.os.Build.BRAND;
			device = android.os.Build.DEVICE;
			display = android.os.Build.DISPLAY;
			fingerprint = android.os.Build.FINGERPRINT;
			host = android.os.Build.HOST;
			buildId = android.os.Build.ID;
			buildModel = android.os.Build.MODEL;
			product = android.os.Build.PRODUCT;
			tags = android.os.Build.TAGS;
			buildTime = android.os.Build.TIME;
			buildType = android.os.Build.TYPE;
			buildUser = android.os.Build.USER;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Available blocks times block size, e.g. 250000 blocks of 4096 bytes gives 1024000000; both
	 * are long, so the product does not overflow int.
	 */
	public long getAvailableInternalMemory() {

		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;

	}

	public long getTotalInternalMemory() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return totalBlocks * blockSize;

	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		Log.d("TestGame", "\n\n\n\n uncaughtException");
		final Date current_date = new Date();
		StringBuilder report = new StringBuilder();
		String timeStamp = "";
		try {
			timeStamp = current_date.toString();
		} catch (Exception e1) {
		}
		report.append("Error Report collected on : ");
		report.append(timeStamp);

		report.append("\n");
		report.append("\n");
		report.append("Informations :");
		report.append("\n");
		report.append("==============");
		report.append("\n");
		report.append("\n");
		report.append(getDeviceInfo());
		report.append("\n");
		report.append("\n");

		report.append("Stack : \n");
		report.append("======= \n");

		final StringWriter result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);

		e.printStackTrace(printWriter);


		report.append(result.toString());
		report.append("\n");
		report.append("Cause : \n");
		report.append("======= \n");

		// Walks from the direct cause down to the root, appending each trace in order until
		// getCause returns null.
		Throwable cause = e.getCause();
		while (cause != null) {
			// Only this cause's trace is appended, not what the writer held before.
			result.getBuffer().setLength(0);
			cause.printStackTrace(printWriter);
			report.append(result.toString());
			cause = cause.getCause();
		}
		printWriter.close();
		report.append("****  End of current Report ***");

		// The report is written to disk before forwarding, since the handler it passes to may end
		// the process.
		saveReport(report.toString());
		Log.d("TestGame", "\n\n\n\n Report=" + report);
		//call original handler
		if (!(defaultHandler instanceof CrashReporter))
			defaultHandler.uncaughtException(t, e);

	}

	/**
	 * One labelled line per field, with unset fields printed as null; the memory figures are read
	 * at call time, not from the snapshot.
	 */
	public String getDeviceInfo() {
		StringBuilder report = new StringBuilder("");
		report.append("Version : ");
		report.append(versionName);
		report.append("\n");

		report.append("Package : ");
		report.append(packageName);
		report.append("\n");

		report.append("FilePath : ");
		report.append(filesPath);
		report.append("\n");

		report.append("Phone Model");
		report.append(phoneModel);
		report.append("\n");

		report.append("Android Version : ");
		report.append(androidVersion);
		report.append("\n");

		report.append("Board : ");
		report.append(board);
		report.append("\n");

		report.append("Brand : ");
		report.append(brand);
		report.append("\n");

		report.append("Device : ");
		report.append(device);
		report.append("\n");

		report.append("Display : ");
		report.append(display);
		report.append("\n");

		report.append("Finger Print : ");
		report.append(fingerprint);
		report.append("\n");

		report.append("Host : ");
		report.append(host);
		report.append("\n");

		report.append("ID : ");
		report.append(buildId);
		report.append("\n");

		report.append("Model : ");
		report.append(buildModel);
		report.append("\n");

		report.append("Product : ");
		report.append(product);
		report.append("\n");

		report.append("Tags : ");
		report.append(tags);
		report.append("\n");

		report.append("Time : ");
		report.append(buildTime);
		report.append("\n");

		report.append("Type : ");
		report.append(buildType);
		report.append("\n");

		report.append("User : ");
		report.append(buildUser);
		report.append("\n");

		report.append("Total Internal memory : ");
		report.append(getTotalInternalMemory());
		report.append("\n");

		report.append("Available Internal memory : ");
		report.append(getAvailableInternalMemory());
		report.append("\n");
		return report.toString();

	}


	/**
	 * Shows a dialog only when report files exist; OK sends them via sendReports, Cancel removes
	 * them via deleteReports. Any failure is printed and no dialog appears.
	 */
	public void showSendDialog() {
		try {
			if (hasTraceFiles()) {
				// Only device languages whose code contains ru or en get the dialog; for de, say,
				// nothing is shown and the files stay for a later launch.
				if (context.getResources().getConfiguration().locale.getLanguage().contains("ru") ||
						context.getResources().getConfiguration().locale.getLanguage().contains("en")) {
					new AlertDialog.Builder(context)
							.setTitle(ResourceIds.error_send)
							.setMessage(ResourceIds.error_confirm)
							.setPositiveButton(ResourceIds.dialog_ok, new SendReportListener(this))
							.setNegativeButton(ResourceIds.dialog_cancel, new ClearReportsListener(this))
							.show();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Removes every .stacktrace file; if the listing is null the loop throws, the catch prints it,
	 * and nothing is deleted.
	 */
	public void deleteReports() {
		try {
			String[] reportFiles = listTraceFiles();
			for (String fileName : reportFiles) {
				new File(filesPath + "/" + fileName).delete();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * Opens a chooser for an email send intent: subject is crash_subject, a space and app_name;
	 * body is crash_header, a blank line, then the report text.
	 */
	private void emailReport(Context context, String content) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);

		String subject = context.getResources().getString(ResourceIds.crash_subject) + " " + context.getResources().getString(ResourceIds.app_name);
		String body = context.getResources().getString(ResourceIds.crash_header) + "\n\n" + content + "\n\n";
		sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { context.getResources().getString(ResourceIds.support_email) });
		sendIntent.putExtra(Intent.EXTRA_TEXT, body);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		sendIntent.setType("message/rfc822");

		context.startActivity(Intent.createChooser(sendIntent, "Title:"));

	}

	private void saveReport(String report) {
		try {
			// Name is stack-, a random number from 0 to 99998, and .stacktrace, e.g.
			// stack-4217.stacktrace; the suffix is what StackTraceFilter matches.
			String fileName = "stack-"+new Random().nextInt(99999) + ".stacktrace";
			// openFileOutput writes into the app's files directory, where filesPath points, so
			// listTraceFiles finds it later; an IOException drops the report silently.
			FileOutputStream trace = context.openFileOutput(fileName,	Context.MODE_PRIVATE);
			trace.write(report.getBytes());
			trace.close();
		} catch (IOException ioe) {
		}
	}

	/**
	 * Reads the files into one text, deleting each as it goes, then emails it; an exception ends
	 * the method before emailReport, and deleted files stay deleted.
	 */
	public void sendReports(Context context) {
		try {
			if (hasTraceFiles()) {
				String content = "";
				int prev = 0;
				for (String fileName : listTraceFiles()) {
					// only the first six traces are included, but every trace file is deleted
					if (prev++ <= 5) {
						String line;
						content += "New Trace collected :\n";
						content += "=====================\n ";

						String path = filesPath + "/" + fileName;
						BufferedReader reader = new BufferedReader(new FileReader(
								path));

						while ((line = reader.readLine()) != null) {
							content += line + "\n";
						}
						reader.close();
					}

					new File(filesPath + "/" + fileName).delete();

				}
				emailReport(context, content);

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
