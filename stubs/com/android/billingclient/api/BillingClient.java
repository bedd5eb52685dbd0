// Stand-in for Google Play Billing: the Play Store is not rebuilt, so every purchase flow ends unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BillingClient {
    private static final List<String> purchases = new CopyOnWriteArrayList<>();

    private BillingClient() {
    }

    public interface PurchaseListener {
        void onPurchaseFinished(boolean paid);
    }

    public static List<String> getPurchasedSkus(Context context) {
        return new ArrayList<>(purchases);
    }

    // Only tests call this: nothing in the app can complete a purchase.
    public static void addPurchase(String sku) {
        purchases.add(sku);
    }

    public static void clearPurchases() {
        purchases.clear();
    }

    /**
     * Always reports unpaid on the main thread without showing anything, unlike Google Play
     * Billing, which opens the Play Store purchase screen.
     */
    public static void launchBillingFlow(Activity activity, String sku, PurchaseListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onPurchaseFinished(false));
        }
    }
}
