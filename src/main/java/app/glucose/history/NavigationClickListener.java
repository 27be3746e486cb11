/*
 * Handles clicks for two screens, chosen by kind. One opens the configured terms link from the
 * activity hosting a fragment. The other returns the main tabbed screen to its first tab and page.
 */
package app.glucose.history;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.valsadex.sugardiary.TabbedMain;

import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.configuration.PremiumKeys;
import com.telriro.premiumhelper.util.Navigator;

/**
 * kind 0 expects a ProfileFragment or SettingsFragment and opens the action configured under
 * PremiumKeys.TERMS_LINK; any other kind expects TabbedMain and returns to the first tab.
 */
public final class NavigationClickListener
        implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NavigationClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;

    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Any Fragment passes this cast. requireActivity throws IllegalStateException if
                // the fragment is not attached.
                Fragment fragment = (Fragment) target;
                FragmentActivity activity = fragment.requireActivity();
                // The link is read from PremiumHelper's configuration at click time rather than
                // stored in this listener.
                Navigator.open(activity, PremiumHelper.getInstance().configuration.get(PremiumKeys.TERMS_LINK));
                return;
            default:
                TabbedMain tabbedMain = (TabbedMain) this.target;
                // Both the tab strip and the view pager are moved to index 0.
                TabLayout.Tab tab = tabbedMain.getBinding().tabs.getTabAt(0);
                tab.select();
                tabbedMain.getViewPager().setCurrentItem(0);
                return;
        }
    }
}
