package app.glucose.history;

import android.view.View;

import com.valsadex.sugardiary.TabbedMain;

import com.telriro.premiumhelper.PremiumHelper;

/**
 * Shows the premium offering for the premium call-to-action on the main screen, tagged with its own
 * source label.
 */
public final class PremiumCtaClickListener implements View.OnClickListener {
    public final TabbedMain tabbedMain;

    public PremiumCtaClickListener(TabbedMain tabbedMain) {
        this.tabbedMain = tabbedMain;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PremiumHelper.getInstance().showPremiumOffering(tabbedMain, "Premium cta tab button");
    }
}
