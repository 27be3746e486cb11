/*
 * Routes clicks from several screens through one listener type, where the action number picked at
 * construction decides both how the shared target is cast and what happens. Action 0 opens a time
 * picker on a GlucoseFragment, action 1 flips a RecordsFragment between history and settings,
 * action 2 turns off the language prompt, and any other value handles the positive button of the
 * rate dialog. The target must match the action, or the cast in onClick throws ClassCastException.
 */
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
import com.telriro.premiumhelper.AppPreferences;
import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.ui.rate.RateDialog;
import com.telriro.premiumhelper.ui.rate.RelaunchCoroutine;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Calendar;

public final class HistoryRateClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs.
    public final int action;
    /**
     * Held as Object and cast per action, so the constructor's Fragment parameter only limits what
     * callers can pass in.
     */
    public final Object target;

    /**
     * The action and target are fixed for the life of the listener, so each one is built for
     * exactly one button.
     */
    public HistoryRateClickListener(Fragment fragment, int action) {
        this.action = action;
        this.target = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    GlucoseFragment fragment = (GlucoseFragment) this.target;
                    // Seeds the picker with the current wall-clock time and writes it into the
                    // fragment first, so the fragment's hour and minute hold a value even if the
                    // user cancels.
                    Calendar calendar = Calendar.getInstance();
                    fragment.hour = calendar.get(Calendar.HOUR_OF_DAY);
                    fragment.minute = calendar.get(Calendar.MINUTE);
                    // The false argument requests 12-hour mode, and TimeSetHandler receives the
                    // chosen time for the same fragment.
                    TimePickerDialog dialog = new TimePickerDialog(fragment.getContext(), new TimeSetHandler(fragment), fragment.hour, fragment.minute, false);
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
                        LinearLayout settingsLayout = fragment.settingsContainer;
                        settingsLayout.setVisibility(View.VISIBLE);
                        titleView = fragment.binding.titleText;
                        title = "Settings";
                    } else {
                        fragment.binding.historyLayout.setVisibility(View.VISIBLE);
                        LinearLayout settingsLayout = fragment.settingsContainer;
                        settingsLayout.setVisibility(View.GONE);
                        titleView = fragment.binding.titleText;
                        title = "History";
                    }
                    titleView.setText(title);
                    // Flips the flag only after the branch has read it, so the next click takes
                    // the other branch; for example, true shows Settings and leaves false, and the
                    // next click shows History.
                    fragment.historyVisible ^= true;
                    return;
                }
            case 2:
                {
                    LanguageDialog languageDialog = (LanguageDialog) this.target;
                    // commit writes synchronously, so the flag is stored before the dialog goes
                    // away.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.appContext).edit();
                    editor.putBoolean("SHOULD_SHOW_LANG", false);
                    editor.commit();
                    languageDialog.dismiss();
                    return;
                }
            default:
                {
                    RateDialog rateDialog = (RateDialog) this.target;
                    FragmentActivity activity = rateDialog.requireActivity();
                    Bundle arguments = rateDialog.getArguments();
                    // Falls back to false when the dialog has no arguments bundle or the key is
                    // missing.
                    boolean fromRelaunch = arguments != null ? arguments.getBoolean("from_relaunch", false) : false;
                    // Runs in the activity's lifecycle scope, so the coroutine is cancelled with
                    // the activity rather than with the dialog that is about to be dismissed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT, new RelaunchCoroutine(fromRelaunch, activity));
                    PremiumHelper helper = PremiumHelper.getInstance();
                    AppPreferences ratePrefs = helper.preferences;
                    // apply saves the "positive" rate intent in the background and does not wait
                    // for the write.
                    SharedPreferences.Editor editor = ratePrefs.sharedPreferences.edit();
                    editor.putString("rate_intent", "positive");
                    editor.apply();
                    helper.analytics.logEvent("Rate_us_positive");
                    // The flag is set before dismissal so that code reacting to the dismiss can
                    // see which choice was made.
                    rateDialog.positiveSelected = true;
                    // Allows dismissal even after the host has saved its state, where a plain
                    // dismiss would throw.
                    rateDialog.dismissAllowingStateLoss();
                    return;
                }
        }
    }
}
