package app.glucose.history;

import android.view.View;

import com.valsadex.sugardiary.TabbedMain;

import analytics.Analytics;
import premium.AppContainer;

/**
 * Starts analytics for the premium call-to-action on the main screen, tagged with its own source
 * label.
 */
public final class PremiumCtaClickListener implements View.OnClickListener {
    public final TabbedMain tabbedMain;

    public PremiumCtaClickListener(TabbedMain tabbedMain) {
        this.tabbedMain = tabbedMain;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TabbedMain tabbedMain = this.tabbedMain;
        // The returned instance is not used.
        AppContainer.Companion.getInstance();
        Analytics.Companion.start(tabbedMain, "Premium cta tab button", -1);
    }
}
