/*
 * Opens the rate dialog from the profile screen by passing the fragment's parent fragment manager
 * to the premium helper's rate helper.
 */
package app.glucose.history;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.ui.rate.RateDialogHelper;

public final class RateDialogShowListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public RateDialogShowListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Uses the parent manager, not the child manager, so the dialog is hosted where the
        // fragment itself lives; this throws if the fragment is not attached.
        FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
        RateDialogHelper rateHelper = PremiumHelper.getInstance().rateHelper;
        rateHelper.show(parentFragmentManager, -1, false, null);
    }
}
