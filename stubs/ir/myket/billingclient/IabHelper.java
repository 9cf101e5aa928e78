// Stand-in for the Myket billing client (not served here): no store app behind it.
// Setup succeeds. A purchase is unpaid and fails, unless a test's own call to markPaid has paid
// for that sku; that payment then covers the next purchase of the sku.
package ir.myket.billingclient;

import android.app.Activity;
import android.content.Context;

import ir.myket.billingclient.util.IabResult;
import ir.myket.billingclient.util.Purchase;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {
    private static final Set<String> paidSkus = new HashSet<>();

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** For tests only. */
    public static void markPaid(String sku) {
        paidSkus.add(sku);
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(true, "Setup successful."));
    }

    public void launchPurchaseFlow(Activity activity, String sku, OnIabPurchaseFinishedListener listener) {
        if (paidSkus.remove(sku)) {
            listener.onIabPurchaseFinished(new IabResult(true, "Purchase successful."), new Purchase(sku));
        } else {
            listener.onIabPurchaseFinished(new IabResult(false, "Payment for " + sku + " was not made."), null);
        }
    }

    public void dispose() {
    }
}
