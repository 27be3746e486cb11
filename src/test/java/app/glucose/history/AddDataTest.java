/*
 * Robolectric tests that drive the Add Data tab through its views and check what reaches the bplog
 * table, the "mypref" file, the stage label and the records list. Each test opens TabbedMain,
 * optionally with a stored profile, and finds the GlucoseFragment among its fragments. It then
 * acts through clicks, picker values and the value dialogs. After each action that posts work, the
 * main looper is idled so dialogs, toasts and database writes have finished before the asserts
 * read them.
 */
package app.glucose.history;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;
import com.suke.widget.SwitchButton;
import com.valsadex.sugardiary.AddUserActivity;
import com.valsadex.sugardiary.AppTestCase;
import com.valsadex.sugardiary.TabbedMain;
import com.valsadex.sugardiary.models.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class AddDataTest extends AppTestCase {
    private TabbedMain main;
    private GlucoseFragment add;

    /** Launcher → Next → TabbedMain, whose first tab is Add Data; with a stored profile if given. */
    private void openAddData(User user) {
        // A null user stores nothing, which is the case where Save offers profile setup instead of
        // writing.
        if (user != null) {
            storeUser(user.getName(), user.getHeight(), user.getWeight(), user.getAge(), user.getGender());
        }
        main = startMain().get();
        // Idling runs the pending fragment work so the tab's fragment exists before find looks for
        // it.
        shadowOf(getMainLooper()).idle();
        add = (GlucoseFragment) find(GlucoseFragment.class);
    }

    private Fragment find(Class<?> type) {
        // The first fragment of the given type wins; the AssertionError fails the test when no
        // such fragment was attached.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment;
        }
        throw new AssertionError(type + " not shown");
    }

    private View view(int id) {
        return add.requireView().findViewById(id);
    }

    /** Opens a value dialog with opener, types text and taps Save; returns the dialog. */
    private Dialog type(int opener, String text) {
        // One helper serves the glucose, pulse and weight dialogs, since all three carry an
        // EditText with id weight and a btnSave button.
        view(opener).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.weight)).setText(text);
        dialog.findViewById(R.id.btnSave).performClick();
        // Returns the dialog so callers can check isShowing: an empty or refused value keeps it
        // open.
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    private void assertStage(int label, int background) {
        assertEquals(add.getString(label), add.stageLabel.getText().toString());
        // Drawables have no value equality, so backgrounds are compared by the resource id they
        // were created from.
        assertEquals(background, shadowOf(add.stageLayout.getBackground()).getCreatedFromResId());
    }

    private void save() {
        view(R.id.save).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private List<GlucoseReading> rows() {
        // The tests read get(0) as the latest save.
        return new BloodPressureDatabase(main).getAllBpLogsNewest();
    }

    private static List<String> fields(GlucoseReading r) {
        // Only the value and body columns; dateTime is checked separately and id not at all.
        return Arrays.asList(r.systolic, r.diastolic, r.heartRate, r.weight, r.weightUnit, r.height, r.heightUnit);
    }

    private SharedPreferences mypref() {
        return main.getSharedPreferences("mypref", Context.MODE_PRIVATE);
    }

    @Test
    public void mgReadingWithTimeIsSavedAndListed() throws Exception {
        openAddData(new User("Ann", "170", "65.5", "30", "F"));
        add.glucosePicker.setValue(126);
        add.heartRatePicker.setValue(72);
        view(R.id.timeText).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 14:05 set through the dialog must appear as 02:05 PM in the 12-hour label.
        picker.updateTime(14, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("02:05 PM", ((TextView) view(R.id.timeText)).getText().toString());
        save();

        assertEquals(add.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        GlucoseReading row = rows().get(0);
        // The row holds 126 with its mmol form 7.0, pulse 72, the profile weight 65.5 stored as 65
        // kg, and height 170 stored as 170.0 cm.
        assertEquals(Arrays.asList("126", "7.0", "72", "65", "kg", "170.0", "cm"), fields(row));
        // Today's date plus the picked time, because selectedTime keeps the current day.
        String dateTime = new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + " 02:05 PM";
        assertEquals(dateTime, row.dateTime);
        // datetimestamp must hold the same moment in milliseconds, parsed back with the save
        // pattern.
        try (Cursor c = new BloodPressureDatabase(main).getReadableDatabase().rawQuery("SELECT datetimestamp FROM bplog", null)) {
            c.moveToFirst();
            assertEquals(new SimpleDateFormat("dd/MM/yyyy hh:mm aa").parse(dateTime).getTime(), c.getLong(0));
        }
        // The records tab already lists the new reading without being reopened.
        assertEquals("126", ((RecordsFragment) find(RecordsFragment.class)).entries.get(0).systolic);
    }

    @Test
    public void mmolReadingIsSavedWithMgDerived() {
        openAddData(new User("Ann", "170", "65.5", "30", "F"));
        view(R.id.mmolUnit).performClick();
        // 7.2 mmol/L saves as 129 mg/dL beside 7.2; the pulse keeps its starting 70.
        add.mmolPicker.setValue(72);
        save();

        assertEquals(Arrays.asList("129", "7.2", "70", "65", "kg", "170.0", "cm"), fields(rows().get(0)));
    }

    @Test
    public void typedValueMovesPickerAndStageEmptyKeepsDialogOpen() {
        openAddData(new User("Ann", "170", "65.5", "30", "F"));
        // An empty value keeps the dialog open; 150 closes it, moves the mg picker and makes the
        // stage borderline.
        assertTrue(type(R.id.typeValue, "").isShowing());
        assertFalse(type(R.id.typeValue, "150").isShowing());
        assertEquals(150, add.glucosePicker.getValue());
        assertStage(R.string.borderline, R.drawable.stage2_stage);

        view(R.id.mmolUnit).performClick();
        // A lone "." is refused the same way in mmol. 7.9 selects the picker value whose label is
        // "7.9", and the stage stays normal.
        assertTrue(type(R.id.typeValue, ".").isShowing());
        assertFalse(type(R.id.typeValue, "7.9").isShowing());
        assertEquals("7.9", add.mmolValues[add.mmolPicker.getValue() - 1]);
        assertStage(R.string.normal, R.drawable.normal_stage);
        save();

        // The mmol reading saves 142 as its mg value beside 7.9.
        assertEquals(Arrays.asList("142", "7.9"), fields(rows().get(0)).subList(0, 2));
    }

    @Test
    public void pulseSwitchPulseDialogAndWeightDialog() {
        openAddData(new User("Ann", "170", "65.5", "30", "F"));
        SwitchButton pulse = (SwitchButton) view(R.id.pulseSwitch);
        // The switch starts on because no pulse flag is stored yet.
        assertTrue(pulse.isChecked());
        // Turning it off stores pulse as true, the inverse, hides the picker, and the next save
        // has an empty pulse.
        pulse.toggle(false);
        assertTrue(mypref().getBoolean("pulse", false));
        assertEquals(View.GONE, add.heartRatePicker.getVisibility());
        save();
        assertEquals("", rows().get(0).heartRate);

        // Turning it back on stores false and shows the picker; the pulse dialog then sets 88 and
        // the weight dialog sets 70.
        pulse.toggle(false);
        assertFalse(mypref().getBoolean("pulse", true));
        assertEquals(View.VISIBLE, add.heartRatePicker.getVisibility());
        type(R.id.pulseLabel, "88");
        type(R.id.weightText, "70");
        assertEquals("70 kg", ((TextView) view(R.id.weightText)).getText().toString());
        // The weight dialog stores 70 under WEIGHT and 1 under WEIGHTUNIT.
        assertEquals(Arrays.asList(70, 1), Arrays.asList(mypref().getInt("WEIGHT", 0), mypref().getInt("WEIGHTUNIT", 0)));
        save();
        List<String> pulses = new ArrayList<>();
        for (GlucoseReading row : rows()) pulses.add(row.heartRate);
        // Both saves use the same selectedTime, so their order in rows() is not fixed by time;
        // sorting makes the check independent of it.
        Collections.sort(pulses);
        assertEquals(Arrays.asList("", "88"), pulses);
    }

    @Test
    public void withoutProfileSaveOffersProfileSetup() {
        openAddData(null);
        // With no stored profile, Save writes nothing and shows a snackbar whose action opens
        // AddUserActivity.
        save();

        assertTrue(rows().isEmpty());
        main.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AddUserActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void stageBandsOfTypedAndPickedValues() {
        openAddData(null);
        // Each pair checks both sides of a band edge: 75/76, 140/141 and 200/201 mg/dL.
        Object[][] mg = {{"75", R.string.low, R.drawable.optimal_stage}, {"76", R.string.normal, R.drawable.normal_stage},
                {"140", R.string.normal, R.drawable.normal_stage}, {"141", R.string.borderline, R.drawable.stage2_stage},
                {"200", R.string.borderline, R.drawable.stage2_stage}, {"201", R.string.high, R.drawable.stage3_stage}};
        for (Object[] band : mg) {
            type(R.id.typeValue, (String) band[0]);
            assertStage((Integer) band[1], (Integer) band[2]);
        }
        view(R.id.mmolUnit).performClick();
        // The mmol edges are 4.3/4.4, 10.5/10.55 and 15/15.1. Typed text can carry two decimals,
        // so 10.55 shows that anything above 10.5 is borderline.
        Object[][] mmol = {{"4.3", R.string.low, R.drawable.optimal_stage}, {"4.4", R.string.normal, R.drawable.normal_stage},
                {"10.5", R.string.normal, R.drawable.normal_stage}, {"10.55", R.string.borderline, R.drawable.stage2_stage},
                {"10.6", R.string.borderline, R.drawable.stage2_stage},
                {"15", R.string.borderline, R.drawable.stage2_stage}, {"15.1", R.string.high, R.drawable.stage3_stage}};
        for (Object[] band : mmol) {
            type(R.id.typeValue, (String) band[0]);
            assertStage((Integer) band[1], (Integer) band[2]);
        }
        // A picked value follows the same bands: 15.1 mmol/L scrolled one of three rows down is 15.0.
        add.mmolPicker.scrollBy(0, add.mmolPicker.getHeight() / 3);
        shadowOf(getMainLooper()).idle();
        // Value 150 shows mmolValues[149], which 150 / 10.0 makes "15.0", the top of the
        // borderline band.
        assertEquals(150, add.mmolPicker.getValue());
        assertStage(R.string.borderline, R.drawable.stage2_stage);
    }
}
