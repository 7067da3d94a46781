/*
 * Checks the network, then fetches score records on a FetchRecordsThread whose results go through
 * ScoreLoadHandler into the adapter. When offline, or when the host activity is finishing, no
 * fetch starts: an error row is added and the progress dialog is cancelled.
 */
package com.obbevel.common.highscore;

import android.app.ProgressDialog;
import android.content.Context;

import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.provider.DataProvider;
import com.obbevel.common.util.NetworkCheckTask;

class ScoreLoadTask extends NetworkCheckTask {
	
	final ScoreListView.ScoreAdapter adapter;
	final ProgressDialog progressDialog;
	final OnlineRecord request;
	
	ScoreLoadTask(final ScoreListView.ScoreAdapter adapter, final Context context, final ProgressDialog progressDialog, 
			final OnlineRecord request) {
		super(context);
		this.adapter = adapter;
		this.progressDialog = progressDialog;
		this.request = request;
	}

	@Override
	public void onResult(final boolean result) {
		if (result) {
			// The host must be a ObbevelActivity for this cast.
			ObbevelActivity host = (ObbevelActivity)DataProvider.getInstance().getHost();
			// Fetch scores in the background
			if (!host.isFinishing()) {
				// The handler is bound to the looper of the thread running onResult, so parsing
				// and the adapter refresh happen there, not on the fetch thread.
				ScoreLoadHandler handler = new ScoreLoadHandler(this);
				FetchRecordsThread fetchRecordsThread = new FetchRecordsThread(handler, request);
				fetchRecordsThread.start();
			} else {
				// Nothing is fetched for a finishing activity; any failure while cancelling the
				// progress dialog is ignored.
				adapter.addErrorRecord();
				try {
					progressDialog.cancel();
				} catch (Exception ex) {
					
				}
			}
		} else {
			// Internet is unavailable
			adapter.addErrorRecord();
			try {
				progressDialog.cancel();
			} catch (Exception ex) {
				
			}
		}
	}
	
}
