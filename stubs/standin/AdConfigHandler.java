package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * Stand-in for the ad config (HexaBox_config.json): the stand-in ad units' ids and their times in
 * ms, as AdManager reads them.
 */
final class AdConfigHandler implements HttpHandler {
    static final String CONFIG = "{"
            + "\"BannerInfo\":{\"BannerId\":\"standin-banner\",\"BannerSuccessTime\":100000,\"BannerFailedTime\":40000},"
            + "\"InterstitialInfo\":{\"InterstitialId\":\"standin-interstitial\",\"InterstitialTime\":40000},"
            + "\"RewardedInfo\":{\"RewardedId\":\"standin-rewarded\",\"RewardedTime\":40000}}";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        StandInServer.answer(exchange, 200, "application/json", CONFIG);
    }
}
