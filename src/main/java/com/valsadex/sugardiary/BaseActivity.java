/*
 * Base activity that picks a dark or light theme from the IS_DARK_THEME flag in the default
 * SharedPreferences, read through App.appContext, so App.onCreate must already have run.
 */
package com.valsadex.sugardiary;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;

import java.util.LinkedHashMap;

public class BaseActivity extends AppCompatActivity {

    public BaseActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.appContext);
        boolean currentTheme = prefs.getBoolean("IS_DARK_THEME", false);
        // The flag defaults to false, so with no stored value the activity uses LightTheme.
        if(currentTheme)
            setTheme(R.style.DarkTheme);
        else
            setTheme(R.style.LightTheme);
    }
}
