/*
 * Turns the fragment's picker values into one stored reading when the save view is clicked. It
 * reads glucose, unit and optional heart rate from the fragment and loads the saved user profile
 * from JSON. An incomplete profile only shows a snackbar; otherwise a row is written into the
 * bplog table of BloodPressureDatabase. The mg/dL value goes into the systolic column and the
 * mmol/L value into diastolic, both normalised to ASCII digits with a dot. After inserting, it
 * refreshes the host TabbedMain, shows a toast and launches a DelayedLaunchBlock.
 */
package app.glucose.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;
import utils.DigitUtils;
import com.google.gson.Gson;
import com.valsadex.sugardiary.App;
import com.valsadex.sugardiary.TabbedMain;
import com.valsadex.sugardiary.models.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.ui.SnackbarHelper;
import com.telriro.premiumhelper.DelayedLaunchBlock;
import com.telriro.premiumhelper.PremiumHelper;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * <p>This class is used to set a listener for a views click event.</p>
 */
public final class SaveReadingListener implements View.OnClickListener {
    /**
     * Supplies the pickers, the unit flag and the selected time, and receives the height and
     * weight set during a save.
     */
    public final GlucoseFragment fragment;
    /**
     * Formats selectedTime for the datetime column. The timestamp parse below expects its output
     * in the "dd/MM/yyyy hh:mm aa" pattern.
     */
    public final SimpleDateFormat dateFormat;

    public SaveReadingListener(GlucoseFragment fragment, SimpleDateFormat dateFormat) {
        this.fragment = fragment;
        this.dateFormat = dateFormat;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Sets the fragment's prefs field to the private "mypref" store; this method does not read
        // it afterwards.
        fragment.prefs = fragment.getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Double glucoseInput = new Double(fragment.glucosePicker.getValue());
        // The mmol picker is 1-based, so a picker value of 1 selects mmolValues[0].
        Double unitInput = new Double(fragment.mmolValues[fragment.mmolPicker.getValue() - 1]);
        // Convert between mg/dL and mmol/L depending on the chosen input unit
        if (fragment.isMgUnit) unitInput = glucoseInput / 18.0;
        else glucoseInput = unitInput * 18.0;
        // After the conversion both values are filled. In mg/dL mode, 126 gives unitInput 126 / 18
        // = 7.0. In mmol/L mode, 5.5 gives glucoseInput 99.0.
        String heartRate = "";
        // Heart rate stays an empty string unless the toggle is checked, and getDailyAverage adds
        // nothing to its heart-rate sum for empty values.
        if (fragment.toggleChecked) {
            heartRate = Integer.toString(fragment.heartRatePicker.getValue());
        }
        // When no "USER" entry exists, Gson parses "{}" into a User with no fields set.
        User user = new Gson()
                .fromJson(
                        PreferenceManager.getDefaultSharedPreferences(App.appContext).getString("USER", "{}"),
                        User.class);
        // On an incomplete profile only the edit-profile snackbar is shown and nothing is saved.
        if (SnackbarHelper.isUserProfileIncomplete(user))
            SnackbarHelper.showEditUserSnackbar(fragment.getActivity());
        else {
            fragment.weightUnit = "kg";
            // Weight is truncated to a whole number labelled kg, so "72.6" becomes 72. Height is
            // kept as a float labelled cm.
            fragment.weight = Double.valueOf(user.getWeight()).intValue();
            fragment.heightUnit = "cm";
            fragment.height = Float.parseFloat(user.getHeight());
            BloodPressureDatabase sugarDatabase = new BloodPressureDatabase(fragment.getContext());
            // The int cast truncates toward zero, so 99.9 is stored as "99".
            String glucose = String.valueOf((int) glucoseInput.doubleValue());
            // %.1f uses the default locale, so it can produce a comma or non-ASCII digits. The
            // steps below turn these into ASCII digits and a dot, for example "7,0" becomes "7.0".
            String units = String.format("%.1f", unitInput);
            String dateTime = dateFormat.format(fragment.selectedTime);
            // The float height is widened to double, so 175 becomes "175.0".
            String height = Double.toString(fragment.height);
            String heightUnit = fragment.heightUnit;
            String weight = Integer.toString(fragment.weight);
            String weightUnit = fragment.weightUnit;
            // Writes straight to the helper's database rather than through a BloodPressureDatabase
            // method, so the column names used below must match its KEY_ constants.
            SQLiteDatabase db = sugarDatabase.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("heartrate", heartRate);
            if (units.contains(",")) {
                units = units.replace(",", ".");
            }
            if (DigitUtils.hasNonAsciiDigit(units))
                units = DigitUtils.toAsciiDigits(units);
            // U+066B is the Arabic decimal separator, which is also replaced with a dot.
            if (units.contains("\u066b")) {
                units = units.replace("\u066b", ".");
            }
            // The mmol/L value is stored in the diastolic column.
            values.put("diastolic", units);
            if (glucose.contains(",")) {
                glucose = glucose.replace(",", ".");
            }
            if (DigitUtils.hasNonAsciiDigit(glucose))
                glucose = DigitUtils.toAsciiDigits(glucose);
            if (glucose.contains("\u066b")) {
                glucose = glucose.replace("\u066b", ".");
            }
            // The mg/dL value is stored in the systolic column.
            values.put("systolic", glucose);
            values.put("datetime", dateTime);
            values.put("height", height);
            values.put("heightunit", heightUnit);
            values.put("weight", weight);
            values.put("weightunit", weightUnit);
            Date parsedDateTime = null;
            try {
                // Parsing succeeds only when dateFormat produced text in this same pattern.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
                parsedDateTime = simpleDateFormat.parse(dateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Stores epoch milliseconds, the value getAllBpLogsNewest sorts on.
            values.put("datetimestamp", parsedDateTime.getTime());
            // The table name must equal BloodPressureDatabase.TABLE.
            db.insert("bplog", null, values);
            // The database is closed before the host activity, which must be a TabbedMain for the
            // cast that follows, refreshes its views.
            db.close();
            ((TabbedMain) fragment.getActivity()).refreshAll();
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.saved), Toast.LENGTH_LONG).show();
            FragmentActivity activity = fragment.requireActivity();
            PremiumHelper premiumHelper = PremiumHelper.getInstance();
            // DelayedLaunchBlock (the interstitial after a save) runs in the activity's lifecycle
            // scope, which is cancelled if the activity is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DelayedLaunchBlock(premiumHelper, activity));
        }
    }

}
