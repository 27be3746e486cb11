/*
 * One handler serves a pulse switch, a privacy-policy preference and a PreferenceClickListener
 * lookup, all from a single stored target. Each callback casts that target differently: the switch
 * callback expects a GlucoseFragment, the preference callback expects a Context, and getTarget
 * returns the target unchanged. Only the callback that matches the real target type can be used
 * without a cast failure.
 */
package app.glucose.history;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.preference.Preference;

import com.suke.widget.SwitchButton;

import components.PreferenceClickListener;
import components.Request;
import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.configuration.PremiumKeys;
import com.telriro.premiumhelper.util.Navigator;
import utils.ViewUtils;

public final class PreferenceClickHandler implements SwitchButton.OnCheckedChangeListener, Preference.OnPreferenceClickListener, PreferenceClickListener {
    public final Object target;

    public PreferenceClickHandler(Object target) {
        this.target = target;
    }

    @Override // com.suke.widget.SwitchButton.OnCheckedChangeListener
    public void onCheckedChanged(SwitchButton toggleView, boolean isChecked) {
        GlucoseFragment fragment = (GlucoseFragment) this.target;
        // The "pulse" preference is always written as the inverse of isChecked.
        if (!isChecked) {
            fragment.toggleChecked = false;
            fragment.heartRatePicker.setVisibility(View.GONE);
            fragment.pulseLabel.setVisibility(View.GONE);
            fragment.prefs.edit().putBoolean("pulse", true).apply();
            // requireActivity throws if the fragment is no longer attached when the switch
            // changes.
            ViewUtils.hideKeyboard(fragment.requireActivity());
        } else {
            fragment.toggleChecked = true;
            fragment.heartRatePicker.setVisibility(View.VISIBLE);
            fragment.pulseLabel.setVisibility(View.VISIBLE);
            fragment.prefs.edit().putBoolean("pulse", false).apply();
        }
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public boolean onPreferenceClick(Preference preference) {
        Context context = (Context) this.target;
        // A plain non-Activity Context is ignored and no page opens, but the click is still
        // reported as handled.
        if (context instanceof Activity) {
            PremiumHelper premiumHelper = PremiumHelper.getInstance();
            Navigator.open((Activity) context, premiumHelper.configuration.get(PremiumKeys.PRIVACY_LINK));
        }
        // Returning true stops the preference framework from doing its own default handling of the
        // click.
        return true;
    }

    @Override // components.PreferenceClickListener
    public Object getTarget(Request request) {
        return this.target;
    }
}
