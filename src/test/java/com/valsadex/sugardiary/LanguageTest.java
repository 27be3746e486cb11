/*
 * Checks the first-launch language dialog of TabbedMain under Robolectric. A first start shows it
 * with English checked. Tapping Spanish writes "es" to App.languageStore, switches the
 * configuration locale and restarts the activity. OK records SHOULD_SHOW_LANG as false, so the
 * next start shows no dialog. A language that is already stored is applied, with its layout
 * direction, when the activity is created. Each test starts through the inherited startMain() and
 * finds the dialog with dialogOf.
 */
package com.valsadex.sugardiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioButton;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.dialog.LanguageDialog;

public class LanguageTest extends AppTestCase {

    /**
     * Gives null when no fragment with this tag is attached, and the last assertion of
     * okStoresThatTheDialogWasShown depends on that; a different fragment under the same tag would
     * fail the cast.
     */
    private static LanguageDialog dialogOf(TabbedMain main) {
        return (LanguageDialog) main.getSupportFragmentManager().findFragmentByTag("");
    }

    @Test
    public void firstLaunchShowsTheDialogWithEnglishChecked() {
        LanguageDialog dialog = dialogOf(startMain().get());
        assertTrue(((RadioButton) dialog.requireView().findViewById(R.id.englishRd)).isChecked());
    }

    @Test
    public void choosingSpanishStoresAppliesAndRestarts() {
        TabbedMain main = startMain().get();
        dialogOf(main).requireView().findViewById(R.id.spanishRd).performClick();
        assertEquals("es", App.languageStore.getPreferences().getString("language_key", null));
        assertEquals("es", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(main.isFinishing());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(TabbedMain.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void okStoresThatTheDialogWasShown() {
        TabbedMain main = startMain().get();
        dialogOf(main).requireView().findViewById(R.id.okBtn).performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("SHOULD_SHOW_LANG", true));
        assertNull(dialogOf(startMain().get()));
    }

    @Test
    public void aLaterStartAppliesTheStoredLanguage() {
        // commit() writes synchronously, so the value is in place before the activity is built and
        // reads it during creation.
        App.languageStore.getPreferences().edit().putString("language_key", "ar").commit();
        TabbedMain main = Robolectric.buildActivity(TabbedMain.class).setup().get();
        assertEquals("ar", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, main.getResources().getConfiguration().getLayoutDirection());
    }
}
