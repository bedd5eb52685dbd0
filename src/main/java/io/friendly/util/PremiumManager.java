/*
 * Reports premium when any SKU the billing client lists as purchased is one of SKUS. With no
 * purchases it reports false.
 */
package io.friendly.util;

import android.content.Context;

import com.android.billingclient.api.BillingClient;

import java.util.Arrays;
import java.util.List;

/**
 * Premium state, asked of the store's billing client.
 */
public class PremiumManager {

    /**
     * Either the plain premium SKU or the donation SKU unlocks premium.
     */
    public static final List<String> SKUS = Arrays.asList("premium_version", "premium_version_donation");

    public static boolean isPremiumVersion(Context context) {
        for (String sku : BillingClient.getPurchasedSkus(context)) {
            if (SKUS.contains(sku)) {
                return true;
            }
        }
        return false;
    }
}
