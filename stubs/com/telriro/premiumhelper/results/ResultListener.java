// Plain stand-in for the ads/billing/rating SDK's activity-result callback (not served by any registry).
package com.telriro.premiumhelper.results;

public interface ResultListener {
    void onResult(ActionResult result);
}
