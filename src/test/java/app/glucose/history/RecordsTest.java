/*
 * Drives the Records tab of the main screen through its real UI: each test saves readings through
 * the Add Data tab, switches to Records, then taps, long-presses or clicks buttons and checks the
 * lists, dialogs, database and stored preferences. openRecords must run first, because it fills
 * main and records, which every test reads. longPressAndConfirm and textOf wrap the dialog steps
 * the tests repeat. Changes reach the screen through the main looper, so each step that posts work
 * idles it before asserting.
 */
package app.glucose.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;
import com.valsadex.sugardiary.AppTestCase;
import com.valsadex.sugardiary.TabbedMain;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

public class RecordsTest extends AppTestCase {
    private TabbedMain main;
    private RecordsFragment records;

    /** Saves readings of the given mg/dL values, one hour apart from 08:00, then opens Records. */
    private void openRecords(int... mgValues) {
        // A stored profile is needed because the detail dialog shows the user's weight, height and
        // BMI; 70 kg and 170 cm give 70 / 1.70² ≈ 24.2.
        storeUser("Ann", "170", "70", "30", "F");
        main = startMain().get();
        // Reading i is saved at hour 8 + i, so openRecords(90, 150) saves 90 at 08:00 and 150 at
        // 09:00, the later one being the newer.
        for (int i = 0; i < mgValues.length; i++) saveReading(main, mgValues[i], 8 + i);
        main.getBinding().tabTwo.performClick();
        // Runs the posted tab switch so the Records fragment has its view before it is fetched
        // from position 1 of the pager adapter.
        shadowOf(Looper.getMainLooper()).idle();
        records = (RecordsFragment) main.getPagerAdapter().getItem(1);
    }

    private static String textOf(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Calls the list's long-click listener directly with a null view, then presses Yes on the
     * newest dialog, and idles so the deletion and the list refresh finish before the caller
     * asserts.
     */
    private void longPressAndConfirm(ListView list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsNewestFirstAndTheModeIsRemembered() {
        openRecords(90, 150);
        ListView detail = records.binding.list1;
        assertEquals(View.VISIBLE, detail.getVisibility());
        // Newest first: 150, saved at 09:00, comes before 90 at 08:00; the reading's value is held
        // in the field named systolic.
        assertEquals("150", ((GlucoseReading) detail.getAdapter().getItem(0)).systolic);
        assertEquals("90", ((GlucoseReading) detail.getAdapter().getItem(1)).systolic);

        // The change button swaps the detail list list1 for the other list, and the chosen mode is
        // stored as false under detailview.
        records.binding.change.performClick();
        assertEquals(View.VISIBLE, records.binding.list.getVisibility());
        assertEquals(View.GONE, detail.getVisibility());
        assertFalse(records.getPrefs().getBoolean("detailview", true));
    }

    @Test
    public void theEmptyTextShowsOnlyWithoutReadings() {
        openRecords();
        assertTrue(records.emptyView.isShown());
        // Returns to the Add Data tab before saving; the empty text of Records then hides without
        // Records being reopened, so a save refreshes that tab.
        main.getBinding().tabOne.performClick();
        saveReading(main, 90, 8);
        assertFalse(records.emptyView.isShown());
    }

    @Test
    public void aTapShowsTheReadingInDetail() {
        openRecords(150);
        ListView list = records.binding.list1;
        list.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("150 MG/DL", textOf(dialog, R.id.sys));
        // 150 mg/dL is shown as 8.3 mmol/L, which is about 150 / 18 rounded to one decimal.
        assertEquals("8.3 Mmol/L", textOf(dialog, R.id.dia));
        assertEquals("70", textOf(dialog, R.id.pulse));
        assertEquals("70 KG", textOf(dialog, R.id.weight));
        // Height 170 from the profile is shown with one decimal and weight as stored; the BMI of
        // 70 / 1.70² = 24.22 shows as 24.2.
        assertEquals("170.0 cm", textOf(dialog, R.id.height));
        assertEquals("24.2", textOf(dialog, R.id.bmi));
        // Hour 8 from openRecords is shown in 12-hour form.
        assertEquals("08:00 AM", textOf(dialog, R.id.time));
        View back = dialog.findViewById(R.id.back);
        // Checks that the back button's background was inflated from circularbuttonnorm, through
        // the resource the drawable was created from.
        assertEquals(R.drawable.circularbuttonnorm, shadowOf(back.getBackground()).getCreatedFromResId());
    }

    @Test
    public void aReadingSavedInAnotherLanguageStillOpensInBothModes() {
        openRecords(150);
        // The reading's stored date text, written under the default locale, is the value the
        // dialog must echo unchanged after the locale changes.
        String saved = records.entries.get(0).dateTime;
        Locale before = Locale.getDefault();
        // With Spanish as the default locale, any parsing or formatting of dateTime runs under
        // another language, in both the detail list and the other list.
        Locale.setDefault(new Locale("es"));
        try {
            records.binding.list1.performItemClick(null, 0, 0);
            assertEquals(saved, textOf(ShadowDialog.getLatestDialog(), R.id.date));
            records.binding.list.performItemClick(null, 0, 0);
            assertEquals(saved, textOf(ShadowDialog.getLatestDialog(), R.id.date));
        } finally {
            // Restoring the locale in finally keeps a failed assertion from leaving Spanish as the
            // default for later tests in the same process.
            Locale.setDefault(before);
        }
    }

    @Test
    public void longPressAsksAndYesDeletesThatReading() {
        openRecords(90, 150);
        // Deletes position 0, the newest reading 150, so only 90 is left in the database, in
        // entries and in the adapter.
        longPressAndConfirm(records.binding.list1, 0);
        assertEquals(1, new BloodPressureDatabase(main).getAllBpLogsNewest().size());
        assertEquals("90", records.entries.get(0).systolic);
        assertEquals(1, records.binding.list1.getAdapter().getCount());

        // Switches to the other list mode and deletes the last reading there, which also brings
        // back the empty text.
        records.binding.change.performClick();
        longPressAndConfirm(records.binding.list, 0);
        assertTrue(new BloodPressureDatabase(main).getAllBpLogsNewest().isEmpty());
        assertTrue(records.emptyView.isShown());
    }

    @Test
    public void eraseAllAsksAndYesEmptiesTheTable() {
        openRecords(90, 150);
        assertEquals(2, new BloodPressureDatabase(main).getAllBpLogs().size());
        // Erase sits in the settings panel that the settings button opens; after Yes, the idle
        // lets the erase and the refresh finish.
        records.binding.settings.performClick();
        records.binding.erase.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new BloodPressureDatabase(main).getAllBpLogsNewest().isEmpty());
        assertEquals(0, records.binding.list1.getAdapter().getCount());
        assertEquals(View.VISIBLE, records.emptyView.getVisibility());
    }

    @Test
    public void settingsButtonSwitchesPanelsAndRateOpensTheStorePage() {
        openRecords();
        // The same settings button toggles: the first press shows the settings panel titled
        // Settings, and the second returns to the history panel titled History.
        records.binding.settings.performClick();
        assertTrue(records.settingsContainer.isShown());
        assertFalse(records.binding.historyLayout.isShown());
        assertEquals("Settings", records.binding.titleText.getText().toString());

        records.binding.rate.performClick();
        // Rate starts a view intent whose link ends in id= followed by this app's package name.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().endsWith("id=" + main.getPackageName()));

        records.binding.settings.performClick();
        assertTrue(records.binding.historyLayout.isShown());
        assertEquals("History", records.binding.titleText.getText().toString());
    }
}
