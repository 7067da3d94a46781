package com.obbevel.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

/**
 * Checks off the UI thread whether the device has a connected network, then answers onResult on
 * the UI thread. Started with execute("").
 */
public abstract class NetworkCheckTask extends AsyncTask<String, Void, Boolean> {
    private final Context context;

    public NetworkCheckTask(Context context) {
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    @Override
    protected void onPostExecute(Boolean connected) {
        onResult(connected);
    }

    public abstract void onResult(boolean result);
}
