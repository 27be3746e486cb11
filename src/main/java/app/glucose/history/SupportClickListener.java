/*
 * Dispatches three clicks by action number: a support email from a fragment's activity, a jump to
 * the fourth main tab, and a state update on the paywall presenter. Each branch casts the shared
 * target to the type that its action expects.
 */
package app.glucose.history;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;
import com.google.android.material.tabs.TabLayout;
import com.valsadex.sugardiary.TabbedMain;

import paywall.PaywallFragment;
import paywall.PaywallPresenter;
import paywall.PaywallRequest;
import com.telriro.premiumhelper.util.Mailer;

/**
 * Action 0 expects a ProfileFragment or SettingsFragment and opens a support email. Action 1
 * expects TabbedMain and switches to tab index 3. Any other value expects a PaywallFragment.
 */
public final class SupportClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs.
    public final int action;
    public final Object target;

    public SupportClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    Fragment fragment = (Fragment) this.target;
                    Activity activity = fragment.requireActivity();
                    // Both strings come from resources, so they follow the active locale; they are
                    // passed to Mailer with the activity as context.
                    String email = activity.getString(R.string.support_email);
                    Mailer.sendEmail(activity, email, activity.getString(R.string.support_email_vip));
                    return;
                }
            case 1:
                {
                    TabbedMain tabbedMain = (TabbedMain) this.target;
                    // Needs at least four tabs; getTabAt returns null otherwise.
                    TabLayout.Tab tab = tabbedMain.getBinding().tabs.getTabAt(3);
                    tab.select();
                    // The pager follows the tab to index 3 so that the selected tab and the
                    // visible page stay in step.
                    tabbedMain.getViewPager().setCurrentItem(3);
                    return;
                }
            default:
                {
                    PaywallFragment paywallFragment = (PaywallFragment) this.target;
                    PaywallPresenter presenter = paywallFragment.presenter;
                    // Builds a new request from the presenter's current state through copyDefault
                    // with literal arguments, and hands it to update, so everything not passed is
                    // taken from the present state.
                    presenter.update(PaywallRequest.copyDefault(presenter.state, true, 0, 0, null, null, 30));
                    return;
                }
        }
    }
}
