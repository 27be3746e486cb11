/*
 * Checks what happens at process start: the application class, the launcher activity, and the
 * night mode that App applies from the stored preference.
 */
package com.valsadex.sugardiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;
import com.telriro.premiumhelper.PremiumHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTestCase {

    @After
    public void dayMode() {
        // The default night mode is static and outlives a test, so it is set back to day after
        // each one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void appStartsAndTheLauncherShowsNext() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashWelcome.class.getName(), launch.getComponent().getClassName());
        SplashWelcome splash = Robolectric.buildActivity(SplashWelcome.class, launch).setup().get();
        assertTrue(splash.findViewById(R.id.next).isShown());
        // With nothing stored, the app starts in day mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void storedNightModeIsAppliedAtStart() {
        PremiumHelper.getInstance().preferences.put("isNightMode", true);
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
