/*
 * Robolectric tests for AdController and its AdManager, with the obbevel.server property pointing
 * the app's server addresses at a local HTTP server. startAds builds a controller, installs a
 * lifecycle that counts each start() as one shown interstitial, and drains the main looper;
 * awaitConfig then polls until the rewarded unit is ready. CountingBanner lets a test drive banner
 * retries directly while the main looper's clock is advanced by hand.
 */
package com.obbevel.common.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.obbevel.common.ads2.AdCallbacks;
import com.obbevel.common.ads2.AdLifecycle;
import com.obbevel.common.ads2.AdManager;
import com.obbevel.common.ads2.AdUnit;
import com.obbevel.common.ads2.RewardedUnit;
import com.obbevel.common.provider.DataProvider;
import com.obbevel.common.storage.GamePreferences;
import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {
    HttpServer server;
    /**
     * Counted by the lifecycle set in startAds and shared by every controller one test starts, so
     * the count carries over from one start to the next.
     */
    int interstitialsShown = 0;

    final AdCallbacks callbacks = new AdCallbacks() {
        public void onRewardedClosed() {
        }

        public void onRewardedShown() {
        }

        public void onRewardedFailed() {
        }

        public void onRewarded() {
        }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from the server's address
        // for the property.
        server = StandInServer.start(0);
        System.setProperty("obbevel.server", "http://127.0.0.1:" + server.getAddress().getPort());
        DataProvider.init(null, "hexabox");
    }

    @After
    public void stopServer() {
        // The property is set to another local port rather than cleared: with it unset,
        // ServerAddress.of would hand back each address as written.
        System.setProperty("obbevel.server", "http://127.0.0.1:9");
        server.stop(0);
    }

    /** Builds the controller as the game does and lets the ad SDK start. */
    AdController startAds(Activity activity) {
        AdController controller = new AdController(activity, "banner", "interstitial",
                "http://203.0.113.10/javagames/HexaBox_config.json", "key", 100000L, "id", "secret");
        controller.setCallbacks(callbacks);
        controller.getVideoAds().setEnabled(true);
        controller.getVideoAds().setLifecycle(new AdLifecycle() {
            public void start() {
                interstitialsShown++;
            }

            public void stop() {
            }
        });
        // Runs the work the controller posted to the main looper during setup before the test goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** On a first start the ad config comes from the server; its rewarded unit shows it is in. */
    RewardedUnit awaitConfig(AdController controller) throws InterruptedException {
        RewardedUnit video = controller.getVideoAds().getRewardedUnit();
        // Up to 500 rounds of 10 ms, about five seconds: the real sleep gives work off the main
        // thread time, and idle() runs what it posts back; a unit still null or not ready keeps
        // the loop going.
        for (int i = 0; i < 500 && (video == null || !video.isReady()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            video = controller.getVideoAds().getRewardedUnit();
        }
        assertTrue(video != null && video.isReady());
        return video;
    }

    /** A banner unit that counts its loads; a throwing one fails each load by throwing. */
    static class CountingBanner implements AdUnit {
        final boolean throwing;
        int loads = 0;

        CountingBanner(boolean throwing) {
            this.throwing = throwing;
        }

        public void attach(AdManager adManager) {
        }

        public void markInitialized() {
        }

        /**
         * The 100000 ms refresh delay is well past the 40000 ms retry delay, so a load seen 40000
         * ms after a failure can only come from a retry.
         */
        public long getRefreshDelay() {
            return 100000;
        }

        public Object getView() {
            return null;
        }

        public boolean isLoaded() {
            return false;
        }

        public void destroy() {
        }

        public long getRetryDelay() {
            return 40000;
        }

        public boolean isInitialized() {
            return true;
        }

        public void loadAd() {
            loads++;
            // A throwing unit makes the failure surface as an exception out of loadAd instead of
            // through onBannerFailed.
            if (throwing) throw new IllegalStateException("no fill");
        }
    }

    @Test
    public void aFailedBannerLoadIsTriedAgainAfterTheRetryDelay() throws Exception {
        AdManager ads = startAds(Robolectric.buildActivity(Activity.class).setup().get()).getVideoAds();
        // The very first load fails.
        CountingBanner first = new CountingBanner(false);
        ads.onBannerFailed(first);
        // Advancing the looper clock by exactly the 40000 ms retry delay runs the retry of the
        // failed unit once.
        shadowOf(Looper.getMainLooper()).idleFor(40000, TimeUnit.MILLISECONDS);
        assertEquals(1, first.loads);
        // A load that throws waits for the retry delay as well.
        CountingBanner throwing = new CountingBanner(true);
        ads.scheduleBanner(throwing);
        // scheduleBanner loads at once, giving one load after idle; the throw is then retried
        // after the same 40000 ms, giving two.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, throwing.loads);
        shadowOf(Looper.getMainLooper()).idleFor(40000, TimeUnit.MILLISECONDS);
        assertEquals(2, throwing.loads);
    }

    @Test
    public void interstitialIsNotShownToAnAdFreePlayer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdController first = startAds(activity);
        awaitConfig(first);
        first.showInterstitial();
        assertEquals(1, interstitialsShown);

        // The next start takes the stored config, times included; the player has bought the ads
        // away.
        GamePreferences stored = new GamePreferences(activity, "hexabox", false);
        // The first start stored its config, and bannerShowTime holds 100000, the same number
        // passed to the constructor.
        assertEquals(Long.valueOf(100000), stored.getLong("bannerShowTime", 0L));
        stored.setRemoveAd(true);
        AdController adFree = startAds(activity);
        assertTrue(adFree.isAdFree());
        adFree.showInterstitial();
        // The ad-free controller never starts its lifecycle, so the count stays at the 1 from the
        // first controller.
        assertEquals(1, interstitialsShown);
    }
}
