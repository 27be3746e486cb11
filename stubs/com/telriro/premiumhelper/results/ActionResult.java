// Plain stand-in for the ads/billing/rating SDK's activity result, handed to a ResultListener (not served by any registry).
package com.telriro.premiumhelper.results;

public final class ActionResult {
}
