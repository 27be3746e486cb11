// Plain stand-in for the ads/billing/rating SDK's open-a-link helper (not served by any registry).
package com.telriro.premiumhelper.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public final class Navigator {
    private Navigator() {
    }

    public static void open(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.w("Navigator", "No app opens " + url, e);
        }
    }
}
