/*
 * Handles a choice made in the theme dialog. It stores the dark-theme flag in the default shared
 * preferences, applies the matching AppCompat night mode, mirrors the flag into PremiumHelper's
 * preferences as "isNightMode", and restarts the fragment's activity. The fragment must still be
 * attached at that point, since requireActivity throws otherwise.
 */
package app.glucose.history;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.valsadex.sugardiary.App;

import com.telriro.premiumhelper.AppPreferences;
import com.telriro.premiumhelper.PremiumHelper;

public final class DarkThemeListener implements DialogInterface.OnClickListener {
    /**
     * Used only to reach its activity for the restart.
     */
    public final Fragment fragment;

    public DarkThemeListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The second option of the theme dialog selects the dark theme
        boolean darkTheme = i == 1;
        // commit writes synchronously, so the read that follows sees the new value.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.appContext).edit();
        editor.putBoolean("IS_DARK_THEME", darkTheme);
        editor.commit();
        // Night mode follows the flag read back from storage, not the local darkTheme value.
        if (PreferenceManager.getDefaultSharedPreferences(App.appContext).getBoolean("IS_DARK_THEME", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // Read again for the PremiumHelper copy, so both stores hold the same value.
        boolean isDarkTheme = PreferenceManager.getDefaultSharedPreferences(App.appContext).getBoolean("IS_DARK_THEME", false);
        AppPreferences preferences = PremiumHelper.getInstance().preferences;
        SharedPreferences.Editor editor2 = preferences.sharedPreferences.edit();
        editor2.putBoolean("isNightMode", isDarkTheme);
        // apply writes asynchronously, and the restart below does not wait for it.
        editor2.apply();
        // Restart the activity so the new theme is applied
        Activity activity = fragment.requireActivity();
        // Reusing the current intent reopens the same screen.
        Intent intent = activity.getIntent();
        // The night mode is already set before this point, so the new activity instance starts in
        // the chosen theme.
        activity.finish();
        activity.startActivity(intent);
        dialogInterface.dismiss();
    }

}
