// Plain stand-in for the ads/billing/rating SDK's contact-support mail helper (not served by any registry).
package com.telriro.premiumhelper.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.telriro.premiumhelper.PremiumHelper;

public final class Mailer {
    private Mailer() {
    }

    // Premium users write to vipEmail, everyone else to email.
    public static void sendEmail(Activity activity, String email, String vipEmail) {
        String to = PremiumHelper.getInstance().isPremium() ? vipEmail : email;
        try {
            activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to)));
        } catch (ActivityNotFoundException e) {
            Log.w("Mailer", "No mail app", e);
        }
    }
}
