package app.glucose.history;

import android.app.Activity;
import android.content.Context;

import androidx.preference.Preference;

import com.android.billingclient.api.x0_2;

import components.PreferenceClickListener;
import components.Request;
import config.StringKeys;
import listeners.CheckedChangeListener;
import premium.AppContainer;
import util.Navigator;
import widgets.ToggleView;

/**
 * One listener type serves three callbacks, and each casts target differently: GlucoseFragment for
 * the toggle and Context for the preference click. A wrong target type fails with
 * ClassCastException only when that callback fires.
 */
public final class PreferenceClickHandler implements CheckedChangeListener, Preference.OnPreferenceClickListener, PreferenceClickListener {
    public final Object target;

    public PreferenceClickHandler(Object obj) {
        this.target = obj;
    }

    @Override // listeners.CheckedChangeListener
    public void onCheckedChanged(ToggleView toggleView, boolean isChecked) {
        GlucoseFragment fragment = (GlucoseFragment) this.target;
        // The "pulse" preference is always written as the inverse of isChecked. Visibility 8 is
        // View.GONE and 0 is View.VISIBLE.
        if (!isChecked) {
            fragment.toggleChecked = false;
            fragment.pulseView.setVisibility(8);
            fragment.pulseLabel.setVisibility(8);
            fragment.prefs.edit().putBoolean("pulse", true).apply();
            x0_2.j(fragment.requireActivity());
        } else {
            fragment.toggleChecked = true;
            fragment.pulseView.setVisibility(0);
            fragment.pulseLabel.setVisibility(0);
            fragment.prefs.edit().putBoolean("pulse", false).apply();
        }
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public boolean onPreferenceClick(Preference preference) {
        Context context = (Context) this.target;
        // A non-Activity context opens nothing, but the click is still reported as handled.
        if (context instanceof Activity) {
            AppContainer container = AppContainer.Companion.getInstance();
            Navigator.open((Activity) context, container.configuration.get(StringKeys.PREFERENCE_LINK));
        }
        return true;
    }

    /**
     * Returns the wrapped object unchanged and ignores the request.
     */
    @Override // components.PreferenceClickListener
    public Object getTarget(Request request) {
        return this.target;
    }
}
