// Plain stand-in for the ads/billing/rating SDK's offer (a sku and its billing details; not served by any registry).
package com.telriro.premiumhelper;

import com.android.billingclient.api.SkuDetails;

public final class Offer {
    public final String sku;
    // "subs" or "inapp", as in the billing library.
    public final String type;
    public final SkuDetails skuDetails;

    public Offer(String sku, String type, SkuDetails skuDetails) {
        this.sku = sku;
        this.type = type;
        this.skuDetails = skuDetails;
    }
}
