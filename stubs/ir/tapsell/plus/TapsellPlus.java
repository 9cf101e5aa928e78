// Stand-in for the Tapsell Plus ad SDK (not served here): no ad network behind it.
// Initialising succeeds; a requested rewarded ad is opened, rewarded and closed at once when shown.
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;

import ir.tapsell.plus.model.AdNetworks;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class TapsellPlus {
    private static final Set<String> requestedIds = new HashSet<>();

    public static void initialize(Context context, String appKey, TapsellPlusInitListener listener) {
        listener.onInitializeSuccess(AdNetworks.TAPSELL);
    }

    public static void setGDPRConsent(Context context, boolean consent) {
    }

    public static void requestRewardedVideoAd(Activity activity, String zoneId, AdRequestCallback callback) {
        String responseId = UUID.randomUUID().toString();
        requestedIds.add(responseId);
        callback.response(new TapsellPlusAdModel(responseId));
    }

    public static void showRewardedVideoAd(Activity activity, String responseId, AdShowListener listener) {
        if (!requestedIds.remove(responseId)) {
            listener.onError(new TapsellPlusErrorModel("No requested ad has the response id " + responseId));
            return;
        }
        TapsellPlusAdModel ad = new TapsellPlusAdModel(responseId);
        listener.onOpened(ad);
        listener.onRewarded(ad);
        listener.onClosed(ad);
    }
}
