/*
 * Asks a server once whether the installed app should be updated and, if so, shows an update
 * dialog. maybeCheckUpdate gates the check on three preferences, and checkUpdate marks it done and
 * starts a background thread. There fetchUpdateInfo downloads and parses the answer, then posts it
 * to a Handler so showUpdateDialog runs on the thread that created the checker. The dialog counts
 * the offer, and its button records the accepted version.
 */
package com.obbevel.common.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obbevel.common.AppHost;
import com.obbevel.common.Ids;
import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.Layouts;
import com.obbevel.common.ResourceIds;
import com.obbevel.common.c.DialogHelper;
import com.obbevel.common.c.LayoutParamsFactory;
import com.obbevel.common.provider.DataProvider;
import com.obbevel.common.storage.GamePreferences;
import com.obbevel.common.ui.AutoResizeTextViewNew;
import com.obbevel.common.util.ServerAddress;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Scanner;

public class UpdateChecker {

    GamePreferences prefs;

    AppHost host;


    /**
     * Created during construction, so it binds to the constructing thread's Looper; constructing
     * on a thread without a Looper throws.
     */
    Handler handler = new Handler();

    public UpdateChecker(GamePreferences prefs, AppHost host) {
        this.prefs = prefs;
        this.host = host;
    }

    private static String getLanguageCode()
    {
        // Russian, Ukrainian and Belarusian locales all map to "ru"; any other locale sends its
        // own language code, for example "de" stays "de".
        if("ru".equalsIgnoreCase(Locale.getDefault().getLanguage())
                || "uk".equalsIgnoreCase(Locale.getDefault().getLanguage())
                || "be".equalsIgnoreCase(Locale.getDefault().getLanguage()))
            return "ru";
        return Locale.getDefault().getLanguage();
    }

    private void checkUpdate()
    {
        // The flag is set before the thread starts, so later calls to maybeCheckUpdate skip the
        // check even if the request fails.
        prefs.putBoolean("updatechecked", true);

        new Thread(new UpdateCheckTask(this)).start();
    }


    public void maybeCheckUpdate() {
        try{
            // Checks only when no check has run, the installed version was not already accepted
            // and no offer was ever shown. For example, update_offered 1 blocks later checks.
            if (!prefs.getBoolean("updatechecked", false)
                    && getVersionCode()!=prefs.getInt("update_accepted", -1)
                    && prefs.getInt("update_offered", 0)<1)
            {
                checkUpdate();
            }

        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    protected void fetchUpdateInfo()
    {
        try
        {
            HttpURLConnection cx = (HttpURLConnection)new URL(ServerAddress.of("https://studio.example/wp-content/booster/index.php?"
                    + "id=" + host.getContext().getPackageName()
                    + "&market=" + AdController.getMarket(host.getContext())
                    + "&lang=" + getLanguageCode()
                    + "&version=" + host.getContext().getPackageManager().getPackageInfo(host.getContext().getPackageName(), 0).versionCode)).openConnection();

            cx.setDoInput(true);
            cx.connect();
            UpdateInfo param = UpdateInfo.parse(readStream(cx.getInputStream()));
            System.err.println("param="+param);
            // This runs on the background thread, so the dialog is only posted here, not shown.
            if (param!=null && param.isDoUpdate()) {
                postUpdateDialog(param);
            }
        }catch(Exception e)
        {
            System.err.println("Error on ad remove info load:"+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Clearing the flag lets the next maybeCheckUpdate run a check again, subject to its other two
     * conditions.
     */
    public void resetUpdateChecked() {
        if (prefs!=null) {
            prefs.putBoolean("updatechecked", false);
        }
    }

    public int getVersionCode() throws PackageManager.NameNotFoundException {
        return host.getContext().getPackageManager().getPackageInfo(host.getContext().getPackageName(), 0).versionCode;
    }

    protected String getMarketUrl(UpdateInfo info) {
        // The three named market values get their own deep links, the last using the info text
        // URL-encoded as product id; any other value falls back to a market details link for this
        // package.
        if ("samsung".equals(info.getMarketName()))
            return "samsungapps://ProductDetail/" + host.getContext().getPackageName();
        else if("slideme".equals(info.getMarketName()))
            return "sam://details?id="+host.getContext().getPackageName();
        else if("amazon".equals(info.getMarketName()))
            return "https://www.amazon.com/gp/product/"+Uri.encode(info.getText());

        return "market://details?id=" + host.getContext().getPackageName();
    }

    public void postUpdateDialog(final UpdateInfo info) {
        handler.post(new UpdateDialogPoster(this, info));
    }


    public String readStream( InputStream in) {
        // The \A delimiter matches only at input start, so next returns the whole stream as one
        // token; an empty body makes next throw NoSuchElementException.
        java.util.Scanner s = new java.util.Scanner(in).useDelimiter("\\A");
        // Closing the Scanner closes the stream, and with it the connection's body.
        try {
            return s.next();
        } finally {
            s.close();
        }
    }


    @SuppressLint("InlinedApi")
    final void showUpdateDialog(final UpdateInfo info) {
        // The offer count rises before the dialog is built, so later maybeCheckUpdate calls stop
        // checking even if the dialog is cancelled.
        prefs.putInt("update_offered", prefs.getInt("update_offered", 0) + 1);
        DataProvider provider = DataProvider.getInstance();
        // Uses the DataProvider host, not this checker's host, whose context must be an Activity
        // for the cast below and which must be an ObbevelActivity for fitTextSize.
        AppHost host = provider.getHost();
        Context c = host.getContext();
        final Dialog dialog = new Dialog(c, android.R.style.Theme_Translucent);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) host.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(Layouts.connecterror);
        // Sizes scale with screen width, with integer division first in the width. For example,
        // width 1080 gives 1080*11/14 = 848, times 1.15 = 975 wide, and 1080*8.8/9*1.15 = 1214
        // high.
        int errorOkWidth = (int) (width * 11 / 14 * 1.15F);
        int errorOkHeight = (int) ((width * 8.8 / 9) * 1.15F);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(errorOkWidth, errorOkHeight);
        LinearLayout linear = (LinearLayout) dialog.findViewById(Ids.scroll_linear);

        dialog.getWindow().setLayout(errorOkWidth, errorOkHeight);
        params.gravity = Gravity.CENTER;
        dialog.getWindow().findViewById(Ids.connect_error).setLayoutParams(params);

        AutoResizeTextViewNew textView = (AutoResizeTextViewNew) dialog.findViewById(Ids.error_title);
        textView.setTextSize(200);
        textView.setTypeface(provider.getHost().getTypeface());
        errorOkHeight = (int) (width / 8 * 1.15F);
        params = new LinearLayout.LayoutParams(errorOkWidth, errorOkHeight);
        textView.setLayoutParams(params);
        int textViewPadding = width / 15;
        textView.setPadding(textViewPadding, width / 50, textViewPadding,
                width / 40);
        textView.setGravity(Gravity.LEFT);
        textView.setText(ResourceIds.update_title);

        textView = (AutoResizeTextViewNew) dialog.findViewById(Ids.error_text);
        textView.setSingleLine(false);
        textView.setTextSize(textViewPadding);
        textView.setShadowLayer(0, 0, 0, 0);

        // Body box for width 1080: 1080*10/13 = 830, times 1.15 = 954 wide, and 1080/1.6*1.15 =
        // 776 high.
        errorOkWidth = (int) (width * 10 / 13 * 1.15F);
        errorOkHeight = (int) ((width / 1.6) * 1.15F);
        params = new LinearLayout.LayoutParams(errorOkWidth, errorOkHeight);
        textViewPadding = width / 30;
        textView.setPadding(textViewPadding, 0, textViewPadding, 0);
        textView.setLayoutParams(params);

        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(provider.getHost().getTypeface());

        textView.setText(ResourceIds.update_text);

        Button close = (Button) dialog.findViewById(Ids.error_close);
        close.setText(ResourceIds.offer_but_download);

        close.setTypeface(provider.getHost().getTypeface());

        close.setGravity(Gravity.CENTER);

        close.setOnClickListener(new UpdateAcceptListener(this, info, dialog));
        close.setLayoutParams(LayoutParamsFactory.createButtonLayoutParams(displayMetrics));

        close.setTextSize(((ObbevelActivity) provider.getHost()).fitTextSize(close));

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        DialogHelper.showDialogCentered(dialog);
        // Set only when this checker's own host context is a ObbevelActivity.
        if(this.host.getContext() instanceof  ObbevelActivity){
            ObbevelActivity.fullscreenEnabled =true;
        }
    }
}
