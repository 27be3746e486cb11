package app.glucose.history;

import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.dialog.LanguageDialog;
import com.valsadex.sugardiary.App;
import coroutines.Launcher;
import premium.AppContainer;
import premium.RatePrefs;
import rate.RateDialog;
import util.RelaunchCoroutine;

import java.util.Calendar;

/**
 * Action 0 expects a GlucoseFragment, 1 a RecordsFragment, 2 a LanguageDialog, and any other value
 * a RateDialog. The constructor still accepts only a Fragment.
 */
public final class HistoryRateClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs.
    public final int action;
    public final Object target;

    public HistoryRateClickListener(Fragment fragment, int i) {
        this.action = i;
        this.target = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    GlucoseFragment fragment = (GlucoseFragment) this.target;
                    Calendar calendar = Calendar.getInstance();
                    // The current time is stored on the fragment so the picker opens at now. The
                    // false argument selects the 12-hour view.
                    fragment.hour = calendar.get(Calendar.HOUR_OF_DAY);
                    fragment.minute = calendar.get(Calendar.MINUTE);
                    TimePickerDialog dialog = new TimePickerDialog(fragment.getContext(), new TimeSetListener(fragment), fragment.hour, fragment.minute, false);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.show();
                    return;
                }
            case 1:
                {
                    RecordsFragment fragment = (RecordsFragment) this.target;
                    TextView titleView;
                    String title;
                    // Switches between the history list and the settings panel.
                    if (fragment.historyVisible) {
                        fragment.binding.historyLayout.setVisibility(View.GONE);
                        LinearLayout settingsLayout = fragment.settingsLayout;
                        settingsLayout.setVisibility(View.VISIBLE);
                        titleView = fragment.binding.titleText;
                        title = "Settings";
                    } else {
                        fragment.binding.historyLayout.setVisibility(View.VISIBLE);
                        LinearLayout settingsLayout = fragment.settingsLayout;
                        settingsLayout.setVisibility(View.GONE);
                        titleView = fragment.binding.titleText;
                        title = "History";
                    }
                    titleView.setText(title);
                    // The flag is flipped only after the views change, so the branch above reads
                    // the old state.
                    fragment.historyVisible ^= true;
                    return;
                }
            case 2:
                {
                    LanguageDialog languageDialog = (LanguageDialog) this.target;
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.instance).edit();
                    editor.putBoolean("SHOULD_SHOW_LANG", false);
                    // commit writes synchronously, so the flag is on disk before the dialog goes
                    // away and the dialog does not show again.
                    editor.commit();
                    languageDialog.dismiss();
                    return;
                }
            default:
                {
                    RateDialog rateDialog = (RateDialog) this.target;
                    FragmentActivity activity = rateDialog.requireActivity();
                    Bundle arguments = rateDialog.getArguments();
                    // Missing arguments count as not coming from a relaunch.
                    boolean fromRelaunch = arguments != null ? arguments.getBoolean("from_relaunch", false) : false;
                    // lifecycleScope ties the coroutine to the activity, so it is cancelled when
                    // the activity is destroyed.
                    Launcher.launchDefault(LifecycleOwnerKt.getLifecycleScope(activity), null, null,
                            new RelaunchCoroutine(fromRelaunch, activity, null), 3, null);
                    AppContainer.Companion companion = AppContainer.Companion;
                    RatePrefs ratePrefs = companion.getInstance().ratePrefs;
                    SharedPreferences.Editor editor = ratePrefs.preferences.edit();
                    // The positive intent is stored and logged before the flag is set and the
                    // dialog is dismissed with state loss allowed.
                    editor.putString("rate_intent", "positive");
                    editor.apply();
                    companion.getInstance().analytics.logEvent("Rate_us_positive");
                    rateDialog.positiveSelected = true;
                    rateDialog.dismissAllowingStateLoss();
                    return;
                }
        }
    }
}
