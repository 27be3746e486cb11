// Plain stand-in for the ads/billing/rating SDK's RelaunchPremiumActivity (not served by any registry); the app only casts to it in a branch it never selects.
package com.telriro.premiumhelper.ui.relaunch;

import androidx.appcompat.app.AppCompatActivity;

public class RelaunchPremiumActivity extends AppCompatActivity {
}
