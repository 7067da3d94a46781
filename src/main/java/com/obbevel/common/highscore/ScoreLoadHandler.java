package com.obbevel.common.highscore;

import android.os.Handler;
import android.os.Message;

import org.w3c.dom.Document;

/**
 * Receives the fetch thread's result. handleMessage runs on the thread that created this handler,
 * not on the fetch thread.
 */
class ScoreLoadHandler extends Handler {

	final ScoreLoadTask owner;
	
	ScoreLoadHandler(final ScoreLoadTask owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message message) {
		try {
			// Failures while closing the progress dialog are ignored, so the adapter still gets
			// updated.
			owner.progressDialog.cancel();
		} catch (Exception ex) {
			
		}

		// no document means a problem with the communication or with the xml file
		if (message.obj != null) {
			owner.adapter.parseScores((Document) message.obj);
		} else {
			owner.adapter.addErrorRecord();
		}
		owner.adapter.notifyDataSetChanged();
	}
	
}
