/*
 * Dispatches two clicks by action number: action 0 opens the privacy-policy link from the premium
 * configuration in a ProfileFragment's activity, and any other value moves TabbedMain to the tab
 * at index 1. The target passed in must be the type that its action casts to.
 */
package app.glucose.history;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.valsadex.sugardiary.TabbedMain;

import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.configuration.PremiumKeys;
import com.telriro.premiumhelper.util.Navigator;

public final class PremiumButtonClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs.
    public final int action;
    public final Object target;

    public PremiumButtonClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    ProfileFragment fragment = (ProfileFragment) this.target;
                    FragmentActivity activity = fragment.requireActivity();
                    // The link is read from the premium configuration on each click, so the
                    // current configured value is opened.
                    Navigator.open(activity, PremiumHelper.getInstance().configuration.get(PremiumKeys.PRIVACY_LINK));
                    return;
                }
            default:
                {
                    TabbedMain tabbedMain = (TabbedMain) this.target;
                    // Needs at least two tabs; getTabAt returns null otherwise.
                    TabLayout.Tab tab = tabbedMain.getBinding().tabs.getTabAt(1);
                    tab.select();
                    // The view pager is moved along with the selected tab so that both show the
                    // same page.
                    tabbedMain.getViewPager().setCurrentItem(1);
                    return;
                }
        }
    }
}
