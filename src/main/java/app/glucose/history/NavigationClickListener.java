package app.glucose.history;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.valsadex.sugardiary.TabbedMain;

import actions.ConfigActions;
import appcore.AppContainer;
import config.ConfigKeys;

/**
 * kind 0 expects a ProfileFragment and opens the action configured under PROFILE_ACTION; any other
 * kind expects TabbedMain and returns to the first tab.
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
                Fragment profileFragment = (ProfileFragment) target;
                FragmentActivity activity = profileFragment.requireActivity();
                ConfigActions.open(activity, AppContainer.Companion.getInstance().configuration.get(ConfigKeys.PROFILE_ACTION));
                return;
            default:
                TabbedMain tabbedMain = (TabbedMain) this.target;
                // getTabAt returns null when there is no tab at that index, so tab 0 must exist.
                TabLayout.Tab tab = tabbedMain.getBinding().tabLayout.getTabAt(0);
                tab.a();
                tabbedMain.showTab(0);
                return;
        }
    }
}
