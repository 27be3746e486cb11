/*
 * Builds the Add Data screen and keeps its pickers, stage label, time, pulse and weight in public
 * fields that the listener objects reach through this fragment. Three NumberPickers are set up:
 * mg/dL from 1 to 280, tenths of mmol/L from 0.1 to 15.9 through the mmolValues labels, and pulse
 * from 1 to 200. showUnit swaps the visible glucose picker and the Type a value action, and both
 * glucose pickers feed onValueChange, which sets the stage text and colour. prepareDialog forces
 * the soft keyboard up and refreshData hides it again.
 */
package app.glucose.history;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;
import com.shawnlin.numberpicker.NumberPicker;
import com.suke.widget.SwitchButton;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The Add Data tab: a glucose value picked or typed in mg/dL or mmol/L, the time, the pulse and
 * the weight. Save (SaveReadingListener) writes the reading to bplog. The "mypref" file holds the
 * pulse flag and the weight.
 */
public class GlucoseFragment extends Fragment implements NumberPicker.OnValueChangeListener {
    public SharedPreferences prefs;
    public NumberPicker glucosePicker;
    public NumberPicker mmolPicker;
    public NumberPicker heartRatePicker;
    /** Picker value n shows mmolValues[n - 1], which is n / 10 mmol/L (0.1 to 15.9). */
    public String[] mmolValues = new String[159];
    /**
     * Set only by showUnit; true while the mg/dL picker is the one shown.
     */
    public boolean isMgUnit;
    /**
     * Whether the pulse switch is on; it starts as the inverse of the stored "pulse" flag.
     */
    public boolean toggleChecked;
    public TextView stageLabel;
    public View stageLayout;
    public View typeValue;
    public TextView timeText;
    public TextView weightText;
    public View pulseLabel;
    /** Today at the time last set in the time picker; saved with the reading. */
    public Date selectedTime;
    public int hour;
    public int minute;
    public int weight;
    public String weightUnit;
    public float height;
    public String heightUnit;
    public final String weightKey = "WEIGHT";
    public final String unitKey = "WEIGHTUNIT";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_data, container, false);
        prefs = getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        glucosePicker = view.findViewById(R.id.mgPicker);
        mmolPicker = view.findViewById(R.id.mmolPicker);
        heartRatePicker = view.findViewById(R.id.pulsePicker);
        stageLabel = view.findViewById(R.id.stageText);
        stageLayout = view.findViewById(R.id.stageLayout);
        typeValue = view.findViewById(R.id.typeValue);
        // The typed-value dialogs accept up to 280 mg/dL, 15.9 mmol/L and a pulse of 200.
        glucosePicker.setMinValue(1);
        glucosePicker.setMaxValue(280);
        // Starts at 100 mg/dL, which falls in the normal band.
        glucosePicker.setValue(100);
        // Fills mmolValues before setDisplayedValues: entry i reads (i + 1) / 10, so index 54 is
        // "5.5". The picker's maximum equals the array length, so every value from 1 to 159 has a
        // label.
        for (int i = 0; i < mmolValues.length; i++) {
            mmolValues[i] = String.valueOf((i + 1) / 10.0);
        }
        mmolPicker.setMinValue(1);
        mmolPicker.setMaxValue(mmolValues.length);
        mmolPicker.setDisplayedValues(mmolValues);
        // Value 55 shows mmolValues[54], i.e. 5.5 mmol/L.
        mmolPicker.setValue(55);
        heartRatePicker.setMinValue(1);
        heartRatePicker.setMaxValue(200);
        heartRatePicker.setValue(70);
        // Both glucose pickers report to onValueChange, which tells them apart by reference.
        glucosePicker.setOnValueChangedListener(this);
        mmolPicker.setOnValueChangedListener(this);
        view.findViewById(R.id.mgUnit).setOnClickListener(v -> showUnit(true));
        view.findViewById(R.id.mmolUnit).setOnClickListener(v -> showUnit(false));
        // Starts in mg/dL. showUnit also runs onValueChange once, so the stage matches the
        // starting value before any scroll.
        showUnit(true);

        // Holds the moment the view was built until the time picker changes it.
        selectedTime = new Date();
        timeText = view.findViewById(R.id.timeText);
        // The 12-hour pattern with an AM/PM marker shows 14:05 as "02:05 PM".
        timeText.setText(new SimpleDateFormat("hh:mm aa").format(selectedTime));
        timeText.setOnClickListener(new HistoryRateClickListener(this, 0));

        // "pulse" is stored as the inverse of the switch (see PreferenceClickHandler).
        toggleChecked = !prefs.getBoolean("pulse", false);
        pulseLabel = view.findViewById(R.id.pulseLabel);
        // With no stored flag, getBoolean returns false, so the switch starts on and the pulse
        // label and picker are shown.
        pulseLabel.setVisibility(toggleChecked ? View.VISIBLE : View.GONE);
        heartRatePicker.setVisibility(toggleChecked ? View.VISIBLE : View.GONE);
        pulseLabel.setOnClickListener(new PulseDialogClickListener(this, 0));
        SwitchButton pulseSwitch = view.findViewById(R.id.pulseSwitch);
        pulseSwitch.setChecked(toggleChecked);
        pulseSwitch.setOnCheckedChangeListener(new PreferenceClickHandler(this));

        // 60 when nothing is stored under WEIGHT.
        weight = prefs.getInt(weightKey, 60);
        weightText = view.findViewById(R.id.weightText);
        weightText.setText(weight + " kg");
        weightText.setOnClickListener(new RateDialogClickListener(this, 0));

        // The reading's dateTime follows this pattern: day/month/year, then the 12-hour time.
        view.findViewById(R.id.save).setOnClickListener(new SaveReadingListener(this, new SimpleDateFormat("dd/MM/yyyy hh:mm aa")));
        return view;
    }

    /** Shows the picker of one unit; Type a value then opens that unit's dialog. */
    public void showUnit(boolean mg) {
        isMgUnit = mg;
        glucosePicker.setVisibility(mg ? View.VISIBLE : View.GONE);
        mmolPicker.setVisibility(mg ? View.GONE : View.VISIBLE);
        // The Type a value listener is replaced on every switch, so one click always opens the
        // dialog for the unit now shown.
        typeValue.setOnClickListener(mg ? new SystolicDialogClickListener(this) : new WeightDialogOpener(this));
        NumberPicker picker = mg ? glucosePicker : mmolPicker;
        // Passes the current value as both old and new. onValueChange reads only newVal, so this
        // just redraws the stage for the picker now shown.
        onValueChange(picker, picker.getValue(), picker.getValue());
    }

    /**
     * The stage follows the shown value with the bands of GlucoseMgSaveListener and
     * GlucoseMmolSaveListener. Picker values are whole mg/dL or tenths of mmol/L, so they fall in
     * no gap between bands.
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Only the two glucose pickers register this listener, so any picker that is not
        // glucosePicker is read as the mmol picker.
        boolean mg = picker == glucosePicker;
        // mmol values are parsed from the label, not from the raw index: value 72 reads
        // mmolValues[71], which is "7.2".
        double value = mg ? newVal : Double.parseDouble(mmolValues[newVal - 1]);
        // Upper bounds are inclusive: 75 mg/dL is low and 76 is normal; 4.3 mmol/L is low and 4.4
        // is normal.
        if (value <= (mg ? 75 : 4.3)) {
            stageLabel.setText(getString(R.string.low));
            stageLayout.setBackgroundResource(R.drawable.optimal_stage);
        } else if (value <= (mg ? 140 : 10.5)) {
            // Normal runs up to 140 mg/dL or 10.5 mmol/L, both included.
            stageLabel.setText(getString(R.string.normal));
            stageLayout.setBackgroundResource(R.drawable.normal_stage);
        } else if (value <= (mg ? 200 : 15)) {
            // Borderline runs up to 200 mg/dL or 15 mmol/L; 15.0 is still borderline.
            stageLabel.setText(getString(R.string.borderline));
            stageLayout.setBackgroundResource(R.drawable.stage2_stage);
        } else {
            // Everything above those bounds is high: 201 to 280 mg/dL or 15.1 to 15.9 mmol/L on
            // the pickers.
            stageLabel.setText(getString(R.string.high));
            stageLayout.setBackgroundResource(R.drawable.stage3_stage);
        }
    }

    /** Opens the soft keyboard for the value dialog about to show. */
    public void prepareDialog() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public void prepareValues() {
        // prepareDialog uses SHOW_FORCED, which keeps the keyboard up until it is hidden
        // explicitly, as refreshData does.
        prepareDialog();
    }

    /** Closes the soft keyboard when a value dialog goes away, however it was dismissed. */
    public void refreshData() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(glucosePicker.getWindowToken(), 0);
    }

    public void onDialogDismissed() {
        // Hides the keyboard through glucosePicker's window token, which stays valid while the
        // picker is GONE because GONE views stay attached.
        refreshData();
    }
}
