/*
 * Base class for the app's Robolectric tests. Its helpers start the main screen through the
 * launcher, save a glucose reading through the Add Data tab, and store a profile the way the form
 * does. An after-hook resets the shared singletons so each test starts fresh.
 */
package com.valsadex.sugardiary;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;
import com.google.gson.Gson;
import com.telriro.premiumhelper.PremiumHelper;
import com.valsadex.sugardiary.models.User;

import app.glucose.history.GlucoseFragment;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Starts the app as a user does: the launcher SplashWelcome, Next, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * The SDK stand-in is a process-wide singleton that App.onCreate makes once per test. So is
     * Material's snackbar manager: the looper first runs past a snackbar's timeout and exit, so
     * that no snackbar of this test is still its current one when the next test shows one.
     */
    @After
    public void forgetSdkAndSnackbars() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        PremiumHelper.instance = null;
    }

    protected static ActivityController<TabbedMain> startMain() {
        // The splash screen is built without an intent, like a launcher start; Next must start
        // TabbedMain, whose intent is then used to build it.
        SplashWelcome splash = Robolectric.buildActivity(SplashWelcome.class).setup().get();
        splash.findViewById(R.id.next).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The controller is returned after setup, so callers can read the activity or later pause
        // and destroy it.
        return Robolectric.buildActivity(TabbedMain.class, next).setup();
    }

    /** Picks mg/dL on the Add Data tab at the given hour (:00) of today and taps Save. */
    protected static void saveReading(TabbedMain main, int mg, int hour) {
        GlucoseFragment add = (GlucoseFragment) main.getPagerAdapter().getItem(0);
        add.glucosePicker.setValue(mg);
        // Only the hour and minutes change, so the date already in selectedTime stays, which lets
        // a caller shift the day first.
        add.selectedTime.setHours(hour);
        add.selectedTime.setMinutes(0);
        add.requireView().findViewById(R.id.save).performClick();
        // Idling lets the save and the other tabs' refresh finish before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void storeUser(String name, String height, String weight, String age, String gender) {
        // commit writes at once, so the profile is there before an activity reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("USER", new Gson().toJson(new User(name, height, weight, age, gender))).commit();
    }
}
