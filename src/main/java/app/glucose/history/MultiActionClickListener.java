/*
 * Dispatches two unrelated clicks by action number: action 0 starts the premium helper's launch
 * flow from a ProfileFragment's activity, and any other value moves TabbedMain to the tab at index
 * 2. The target must be the type that its action casts to.
 */
package app.glucose.history;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.valsadex.sugardiary.TabbedMain;

import com.telriro.premiumhelper.PremiumHelper;

public final class MultiActionClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs.
    public final int action;
    public final Object target;

    public MultiActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    ProfileFragment fragment = (ProfileFragment) this.target;
                    // The host activity must be an AppCompatActivity, or this cast throws.
                    AppCompatActivity activity = (AppCompatActivity) fragment.requireActivity();
                    PremiumHelper premiumHelper = PremiumHelper.getInstance();
                    premiumHelper.launch(activity);
                    return;
                }
            default:
                {
                    TabbedMain tabbedMain = (TabbedMain) this.target;
                    // Needs at least three tabs, since getTabAt returns null for an index out of
                    // range.
                    TabLayout.Tab tab = tabbedMain.getBinding().tabs.getTabAt(2);
                    tab.select();
                    // The tab and the view pager are both set to index 2 so that the tab strip and
                    // the visible page agree.
                    tabbedMain.getViewPager().setCurrentItem(2);
                    return;
                }
        }
    }
}
