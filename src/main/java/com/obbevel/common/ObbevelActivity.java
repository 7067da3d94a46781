package com.obbevel.common;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.obbevel.common.ads.AdController;
import com.obbevel.common.ads.UpdateChecker;
import com.obbevel.common.c.DialogHelper;
import com.obbevel.common.crash.CrashReporter;
import com.obbevel.common.dialog.HighscoreDialogs;
import com.obbevel.common.highscore.ScoreDialogs;
import com.obbevel.common.storage.GamePreferences;
import com.obbevel.common.tracking.ObbevelCBAndTrackActivity;
import com.obbevel.common.tracking.Tracker;
import com.obbevel.notification.AlarmReceiverO;

/**
 * The game activity's base: shared start-up, menu and hooks the game overrides.
 */
public abstract class ObbevelActivity extends ObbevelCBAndTrackActivity implements GameHost {
    public static String siteDomain = "hexabox";
    public static boolean debugMode = false;
    public static boolean fullscreenEnabled = false;

    /**
     * The system UI flags of immersive mode: layout stable, hide navigation, fullscreen and
     * immersive sticky (5894).
     */
    static final int IMMERSIVE_FLAGS = 5894;

    /**
     * The game creates these in its own start, after this class's onCreate.
     */
    public GamePreferences preferences;
    public HighscoreDialogs highscoreDialogs;

    public DisplayMetrics displayMetrics;
    public Typeface font;
    public Typeface boldTypeface;

    /**
     * The interstitial that maybeShowAd shows; AdRetryListener loads the next one.
     */
    public InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReporter.getInstance().install(this);

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        font = Typeface.DEFAULT;
        boldTypeface = Typeface.DEFAULT_BOLD;

        View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new ImmersiveModeListener(this, decorView));
        applyUiFlags(IMMERSIVE_FLAGS);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdListener(new AdRetryListener(this));
        loadInterstitial();

        // The first reminder comes half a day after the start.
        Intent reminder = new Intent();
        reminder.putExtra("gamename", siteDomain);
        reminder.putExtra("classname", getClass().getName());
        AlarmReceiverO.setAlarm(true, reminder, this);

        // The update server may offer a new version; its dialog comes once DataProvider is set.
        // Each start checks again; the offer itself still comes only once.
        UpdateChecker updateChecker = new UpdateChecker(new GamePreferences(this, siteDomain, false), this);
        updateChecker.resetUpdateChecked();
        updateChecker.maybeCheckUpdate();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Dialogs and other windows take the flags away, so they are set again on return.
        if (hasFocus) new Handler().post(new ApplyUiFlagRunnable(this, IMMERSIVE_FLAGS));
    }

    void applyUiFlags(int flags) {
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * The menu button opens the game menu.
     */
    @Override
    public void openOptionsMenu() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(Layouts.menu);
        boolean showAds = isMenuEnabled();

        dialog.findViewById(Ids.menu_newgame).setOnClickListener(new NewGameClickListener(this, dialog));
        dialog.findViewById(Ids.menu_help).setOnClickListener(new HelpClickListener(this, dialog, showAds));
        dialog.findViewById(Ids.menu_settings).setOnClickListener(new SettingsClickListener(this, dialog, showAds));
        dialog.findViewById(Ids.menu_global).setOnClickListener(new GlobalScoresClickListener(this, dialog));
        dialog.findViewById(Ids.menu_share).setOnClickListener(new ShareClickListener(this, dialog));
        dialog.findViewById(Ids.menu_rate).setOnClickListener(new RateClickListener(this, dialog));
        TextView privacy = (TextView) dialog.findViewById(Ids.menu_privacy);
        privacy.setOnClickListener(new PrivacyClickListener(this, dialog, privacy));
        TextView terms = (TextView) dialog.findViewById(Ids.menu_tos);
        terms.setOnClickListener(new TermsClickListener(this, dialog, terms));
        dialog.findViewById(Ids.menu_exit).setOnClickListener(new QuitClickListener(this));

        dialog.setCanceledOnTouchOutside(true);
        DialogHelper.showDialogCentered(dialog);
    }

    /**
     * The height in pixels kept free at the bottom of the screen for the banner.
     */
    public int getBannerHeight() {
        return (int) (50 * displayMetrics.density);
    }

    /**
     * Loads a picture resource and scales it to the given size.
     */
    public Drawable loadScaledDrawable(int resId, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        return new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, width, height, true));
    }

    /**
     * The menu shows ad panels when the ad controller has any.
     */
    public boolean isMenuEnabled() {
        return adController.getAdViews() != null && adController.getAdViews().size() > 0;
    }

    void loadInterstitial() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial on the levels the game picks, unless the player is ad-free.
     */
    public void maybeShowAd() {
        if (!adController.isAdFree()) interstitialAd.show();
    }

    /**
     * The rewarded video (a RewardedUnit), or null before one is set up.
     */
    public Object getAdObject() {
        return adController.getVideoAds().getRewardedUnit();
    }

    /**
     * Shows the rewarded video, or the interstitial while none is ready.
     */
    public void showRewardedAd() {
        new Handler().post(new ShowRewardedOrInterstitialRunnable(this));
    }

    /**
     * Gives the button a press animation: it shrinks while touched.
     */
    public void animateButton(View button) {
        button.setOnTouchListener(new ButtonPressListener());
    }

    public float fitTextSize(TextView textView) {
        return HighscoreDialogs.fitTextSize(textView);
    }

    /**
     * Shows the rewarded video that a dialog offered, on the UI thread.
     */
    public void trackAndRunOnUi() {
        Tracker.getInstance().trackEvent("RewardedVideo", "Show", "Dialog", 0);
        runOnUiThread(new ShowRewardedAdRunnable(this));
    }

    /**
     * Called after a dialog added hints.
     */
    public void onHintsAwarded() {
        updateHintCount();
    }

    /**
     * The scores list: the one mode that this game starts besides its own play.
     */
    @Override
    public void startMode(String variant, boolean initial, boolean duel) {
        ScoreDialogs.showScores(duel);
    }

    /**
     * A new game starts the level in play again.
     */
    @Override
    public void startNewGame(boolean animate) {
        loadNextLevel(animate);
    }

    @Override
    public AdController getAdController() {
        return adController;
    }

    @Override
    public boolean isBoldTypeface() {
        return false;
    }

    @Override
    public Typeface getTypeface() {
        return font;
    }

    @Override
    public boolean isDebugMode() {
        return debugMode;
    }

    @Override
    public boolean isFullscreen() {
        return fullscreenEnabled;
    }

    @Override
    public boolean isAnimationsEnabled() {
        return true;
    }

    @Override
    public boolean isGameActive() {
        return !isFinishing();
    }

    @Override
    public void onBoardChanged() {
        refreshBoard();
    }

    @Override
    public boolean hasMoves() {
        return true;
    }

    @Override
    public void onBonusActivated(int type) {
    }

    @Override
    public void onErrorDialogClosed(boolean closed) {
    }

    /**
     * The settings dialog of this game has the notifications and hints rows besides sound, music
     * and vibration.
     */
    @Override
    public boolean isAdsOptionShown() {
        return false;
    }

    @Override
    public boolean isNotificationsOptionShown() {
        return true;
    }

    @Override
    public boolean isHintsOptionShown() {
        return true;
    }

    @Override
    public boolean isStatsOptionShown() {
        return false;
    }

    protected abstract int getMusicResId();

    protected abstract int getOverlayResId();

    public abstract void loadNextLevel(boolean showResultPopup);

    public abstract void updateHintCount();

    public abstract void onLevelChanged(int level);

    public abstract void onTimeout();

    public abstract boolean hasCounter();

    public abstract String getLeaderboardId();

    public abstract String getAchievementsId();

    public abstract String getShareText();

    public abstract String getShareKey();

    public abstract boolean isTimeMode();
}
