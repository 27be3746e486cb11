/*
 * Exercises the fourth tab of the main screen, the profile and settings fragment, by opening it as
 * a user would and tapping its rows. openProfileTab must run first: it can store a profile, moves
 * the pager to position 3, idles, and keeps the fragment in tab, which click and text use to find
 * views. click and tap idle the main looper after each press, so dialogs, toasts and started
 * activities exist before the asserts. started pops the next activity the screen launched. The
 * reminder helpers build on one another, and the notification permission must be granted before a
 * reminder can stay switched on.
 */
package app.settings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.ui.rate.RateDialog;
import com.valsadex.sugardiary.AddUserActivity;
import com.valsadex.sugardiary.R;
import com.valsadex.sugardiary.AppTestCase;
import com.valsadex.sugardiary.TabbedMain;
import com.valsadex.sugardiary.models.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;

import app.glucose.history.BloodPressureDatabase;
import app.glucose.history.RecordsFragment;

public class ProfileTabTest extends AppTestCase {
    /**
     * This is the same Application the activities run in, so the preferences, database and alarm
     * service read here are the ones the screen wrote.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private TabbedMain main;
    private SettingsFragment tab;

    /** Launcher → Next → TabbedMain → Profile tab; with a stored profile if given. */
    private void openProfileTab(User user) {
        if (user != null) {
            // A null user leaves nothing stored, which is how tests reach the screen without a
            // profile.
            storeUser(user.getName(), user.getHeight(), user.getWeight(), user.getAge(), user.getGender());
        }
        main = startMain().get();
        // Position 3 of the pager holds SettingsFragment; idling runs the page change so its view
        // exists.
        main.getViewPager().setCurrentItem(3);
        shadowOf(getMainLooper()).idle();
        tab = (SettingsFragment) main.getPagerAdapter().getItem(3);
    }

    private void click(int id) {
        tap(tab.requireView().findViewById(id));
    }

    private void tap(View view) {
        view.performClick();
        // Idling after each press runs posted work, so a dialog, toast or started activity is
        // there when the next line looks for it.
        shadowOf(getMainLooper()).idle();
    }

    private CharSequence text(int id) {
        return ((TextView) tab.requireView().findViewById(id)).getText();
    }

    private Intent started() {
        // Each call removes the returned intent from the recorded queue, so two calls see two
        // successive launches.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void firstOpenShowsStoredUserAndTabButtonsSwitchPanels() {
        openProfileTab(new User("Ann", "170.5", "70", "30", "M"));
        assertEquals("My Profile", text(R.id.title).toString());
        assertEquals(View.VISIBLE, tab.profileContainer.getVisibility());
        assertEquals("Ann", text(R.id.nameView).toString());
        assertEquals("30", text(R.id.ageView).toString());
        assertEquals("Male", text(R.id.genderView).toString());
        // Height 170.5 is shown with two decimals and weight as stored; gender M is written out as
        // Male.
        assertEquals("170.50 cm", text(R.id.heightView).toString());
        assertEquals("70 Kg", text(R.id.weightView).toString());

        click(R.id.settingsTab);
        assertEquals("Settings", text(R.id.title).toString());
        assertEquals(View.VISIBLE, tab.settingsContainer.getVisibility());
        assertEquals(View.GONE, tab.profileContainer.getVisibility());
        click(R.id.profileTab);
        assertEquals(View.VISIBLE, tab.profileContainer.getVisibility());
        assertEquals(View.GONE, tab.settingsContainer.getVisibility());
    }

    @Test
    public void incompleteUserOffersSetup() {
        openProfileTab(null);
        // With no stored profile the screen shows a snackbar, and its action button starts
        // AddUserActivity.
        tap(main.findViewById(com.google.android.material.R.id.snackbar_action));
        assertEquals(AddUserActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void deleteAllAsksThenEmptiesBplogAndRefreshes() {
        openProfileTab(null);
        BloodPressureDatabase database = new BloodPressureDatabase(app);
        ContentValues row = new ContentValues();
        row.put("systolic", "100");
        // A row is inserted straight into the bplog table with only the systolic column, so the
        // test needs no reading flow.
        database.getWritableDatabase().insert("bplog", null, row);
        // A one-element array lets the lambda set the flag, since captured locals must be
        // effectively final.
        boolean[] refreshed = {false};
        // Registering with the main screen's refreshables shows whether erasing notifies the other
        // tabs.
        main.getRefreshables().add(() -> refreshed[0] = true);

        click(R.id.deleteAll);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Opening the dialog deletes nothing; the row is gone only after Yes.
        assertEquals(1, count(database));
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, count(database));
        assertEquals("All Data Erased!!", ShadowToast.getTextOfLatestToast());
        assertTrue(refreshed[0]);
    }

    private long count(BloodPressureDatabase database) {
        return DatabaseUtils.queryNumEntries(database.getReadableDatabase(), "bplog");
    }

    @Test
    public void darkModeChoiceIsStoredAndRestartsDark() {
        openProfileTab(null);
        click(R.id.themeRow);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The choice list starts on item 0 because no dark theme is stored; item 1 is the Enable
        // entry.
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        assertEquals("Enable", dialog.getListView().getAdapter().getItem(1).toString());
        // Picking Enable writes the flag to two preference stores and finishes the activity so
        // that it restarts.
        dialog.getListView().performItemClick(null, 1, 1);

        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("IS_DARK_THEME", false));
        assertTrue(PremiumHelper.getInstance().preferences.sharedPreferences.getBoolean("isNightMode", false));
        assertTrue(main.isFinishing());
        // The fresh TabbedMain is built from the intent the finishing activity launched, and its
        // theme must resolve the dark text colour.
        TabbedMain restarted = Robolectric.buildActivity(TabbedMain.class, started()).setup().get();
        TypedValue color = new TypedValue();
        restarted.getTheme().resolveAttribute(R.attr.normal_text_color, color, true);
        assertEquals(0xFFFAFAFA, color.data);
        // Back to the default for the tests that follow in this process.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void helpShareRateAboutAndSupportRows() {
        openProfileTab(null);
        click(R.id.helpRow);
        // shown looks for the dialog fragment in the activity's fragment manager and checks that
        // its dialog is visible.
        assertTrue(shown(dialogs.HelpDialogFragment.class));

        click(R.id.shareRow);
        // Share launches a chooser that wraps an ACTION_SEND intent whose text is the app's store
        // link ending in its package name.
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        click(R.id.rateApp);
        assertTrue(shown(RateDialog.class));

        click(R.id.about);
        assertEquals(app.getString(R.string.terms_link), started().getDataString());
        // The row with id logout opens a mailto link to the support address from resources.
        click(R.id.logout);
        assertEquals("mailto:" + app.getString(R.string.support_email), started().getDataString());
    }

    private boolean shown(Class<? extends DialogFragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only the first fragment of the type counts; if there is none at all, the result is
            // false.
            if (type.isInstance(fragment)) return ((DialogFragment) fragment).getDialog().isShowing();
        }
        return false;
    }

    @Test
    public void upgradeAndPremiumRowsReachThePremiumOffering() {
        openProfileTab(null);
        assertEquals(View.VISIBLE, tab.upgradeRow.getVisibility());
        for (int row : new int[] {R.id.upgradeAd, R.id.premium}) {
            // Clearing the last offering before each row makes each click prove on its own that it
            // reached the premium offering.
            PremiumHelper.getInstance().lastPremiumOffering = null;
            click(row);
            assertNotNull(PremiumHelper.getInstance().lastPremiumOffering);
        }
    }

    /** Opens the reminder dialog, sets the switch and, if hour is not null, picks a time. */
    private Dialog reminder(boolean on, Integer hour, int minute) {
        click(R.id.reminderRow);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A null hour skips the time picker, leaving whatever time the dialog already holds.
        if (hour != null) {
            tap(dialog.findViewById(R.id.timeInput));
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            // The picker's Yes sets the time in the reminder dialog, which stays open beneath it.
            picker.updateTime(hour, minute);
            tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        ((Switch) dialog.findViewById(R.id.reminderSwitch)).setChecked(on);
        return dialog;
    }

    @Test
    public void reminderSaveSchedulesDailyAlarmAndSwitchOffCancels() {
        // Granted before the tab opens, because without it turning the switch on asks for the
        // permission and turns the switch back off.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        openProfileTab(null);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        // Saving with the switch on and 7:30 picked schedules a daily wake-up alarm at 07:30 and
        // stores hour 7 and minutes 30 in mypref.
        tap(reminder(true, 7, 30).findViewById(R.id.save));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        SharedPreferences prefs = app.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        assertEquals(7, prefs.getInt("hour", 0));
        assertEquals(30, prefs.getInt("minutes", 0));

        // Saving again with the switch off cancels that alarm, leaving none scheduled.
        tap(reminder(false, null, 0).findViewById(R.id.save));
        assertNull(alarms.getNextScheduledAlarm());
    }

    private ShadowAlarmManager.ScheduledAlarm savedReminder(Integer hour) {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        openProfileTab(null);
        // Opens the tab with the permission granted and saves a reminder switched on at hour:00,
        // or at the stored time when hour is null, then returns the scheduled alarm.
        tap(reminder(true, hour, 0).findViewById(R.id.save));
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    @Test
    public void reminderSavedWithoutPickKeepsTheStoredTime() {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(savedReminder(null).getTriggerAtMs());
        // Without a pick, the alarm fires at hour 12, and 12 is also what ends up stored under
        // hour.
        assertEquals(12, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(12, app.getSharedPreferences("mypref", Context.MODE_PRIVATE).getInt("hour", 0));
    }

    @Test
    public void reminderPickedEarlierThanNowFirstFiresTomorrow() {
        // At any moment after midnight, 00:00 has already passed today, so the first trigger lies
        // after now.
        assertTrue(savedReminder(0).getTriggerAtMs() > System.currentTimeMillis());
    }

    @Test
    public void variantAlarmDialogStoredOffSavesOff() {
        // Opens the main screen directly, without the profile tab, because this dialog is reached
        // through a listener built on the Records fragment.
        main = startMain().get();
        RecordsFragment records = (RecordsFragment) main.getPagerAdapter().getItem(1);
        records.getPrefs().edit().putBoolean("alarm", false).commit();
        // The listener is built with 0, the Records fragment and the current date, and here it is
        // clicked with a null view to open the reminder dialog.
        new SettingsOrCounterClickListener(0, records, new Date()).onClick(null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.save));
        // With alarm stored as false, Save keeps it false and schedules nothing.
        assertFalse(records.getPrefs().getBoolean("alarm", true));
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void reminderSwitchWithoutNotificationPermissionAsksAndTurnsOff() {
        openProfileTab(null);
        // No permission has been asked for before the reminder switch is touched.
        assertNull(shadowOf(main).getLastRequestedPermission());
        Dialog dialog = reminder(true, null, 0);
        // Without POST_NOTIFICATIONS, checking the switch asks for that permission and leaves the
        // switch unchecked.
        assertFalse(((Switch) dialog.findViewById(R.id.reminderSwitch)).isChecked());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }
}
