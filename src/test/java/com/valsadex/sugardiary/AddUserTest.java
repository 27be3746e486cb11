/*
 * Tests the profile form AddUserActivity, reached the way a new user reaches it: from the launcher
 * to the main screen, then the profile tab's snackbar and its edit action. Each test fills the
 * form's fields through its binding, taps the gender images and Save, then either reads the
 * profile back as Gson JSON stored under USER in the default preferences or checks the error
 * shown. The form is built from the intent the main screen started, so it receives the extras that
 * screen set.
 */
package com.valsadex.sugardiary;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;
import com.google.gson.Gson;
import com.valsadex.sugardiary.models.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.ui.binding.ProfileBinding;

public class AddUserTest extends AppTestCase {

    private static SharedPreferences prefs() {
        // These are the app's default preferences, where the form saves the profile as JSON under
        // USER.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static void showProfileTab(TabbedMain main) {
        main.getViewPager().setCurrentItem(3);
        shadowOf(getMainLooper()).idle();
    }

    /** From the app's start, the Profile tab with no user yet shows a snackbar whose edit action opens the form. */
    private static AddUserActivity openFormFromStart() {
        TabbedMain main = startMain().get();
        showProfileTab(main);
        // No profile is stored in these tests, so the profile tab offers a snackbar whose action
        // starts the form.
        main.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        return Robolectric.buildActivity(AddUserActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void fill(ProfileBinding b, String name, String height, String weight, String age) {
        b.etName.setText(name);
        b.etHeight.setText(height);
        b.etWeight.setText(weight);
        b.etAge.setText(age);
    }

    @Test
    public void fillAndSaveStoresUserAndOpensMainWithProfile() {
        AddUserActivity form = openFormFromStart();
        fill(form.getBinding(), "Ann", "170", "65.5", "30");
        // Gender is part of the saved profile; the male image stores M.
        form.getBinding().ivMale.performClick();
        form.getBinding().btnSave.performClick();

        User user = new Gson().fromJson(prefs().getString("USER", null), User.class);
        assertEquals(Arrays.asList("Ann", "170", "65.5", "30", "M"),
                Arrays.asList(user.getName(), user.getHeight(), user.getWeight(), user.getAge(), user.getGender()));
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(TabbedMain.class.getName(), next.getComponent().getClassName());
        // Saving starts the main screen and finishes the form.
        assertTrue(form.isFinishing());

        // The main screen built from that intent reads the new profile and shows it on the profile
        // tab.
        TabbedMain main = Robolectric.buildActivity(TabbedMain.class, next).setup().get();
        showProfileTab(main);
        main.findViewById(R.id.profileTab).performClick();
        assertEquals("Ann", ((TextView) main.findViewById(R.id.nameView)).getText().toString());
        assertEquals("Male", ((TextView) main.findViewById(R.id.genderView)).getText().toString());
    }

    @Test
    public void mistakesShowTheirErrorAndSaveNothing() {
        AddUserActivity form = openFormFromStart();
        ProfileBinding b = form.getBinding();
        // Gender is set first, so the failures below come only from the name and weight fields.
        b.ivMale.performClick();

        fill(b, "", "170", "65", "30");
        b.btnSave.performClick();
        assertEquals(form.getString(R.string.enter_name), b.etName.getError().toString());

        // A lone dot is not a number, so the weight field shows its error even with a valid name.
        fill(b, "Ann", "170", ".", "30");
        b.btnSave.performClick();
        assertEquals(form.getString(R.string.enter_you_weight_in_kg), b.etWeight.getError().toString());

        // After both failed saves, nothing is stored and no activity is started.
        assertNull(prefs().getString("USER", null));
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void genderTapsSwitchHighlightAndStoredGender() {
        AddUserActivity form = openFormFromStart();
        ProfileBinding b = form.getBinding();
        int primary = ContextCompat.getColor(form, R.color.primaryColor);

        b.ivMale.performClick();
        // The selected image gets a background and its label the primary colour, while the other
        // image has no background.
        assertNotNull(b.ivMale.getBackground());
        assertNull(b.ivFemale.getBackground());
        assertEquals(primary, b.tvMale.getCurrentTextColor());

        b.ivFemale.performClick();
        assertNull(b.ivMale.getBackground());
        assertNotNull(b.ivFemale.getBackground());
        assertEquals(primary, b.tvFemale.getCurrentTextColor());

        fill(b, "Ann", "170", "65", "30");
        b.btnSave.performClick();
        assertEquals("F", new Gson().fromJson(prefs().getString("USER", null), User.class).getGender());
    }

    @Test
    public void editModeOpensWithStoredValues() {
        // The stored gender F must show as the highlighted female image when the form opens in
        // edit mode.
        storeUser("Bob", "180", "80", "40", "F");
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddUserActivity.class)
                .putExtra("extra_is_edit", true);
        ProfileBinding b = Robolectric.buildActivity(AddUserActivity.class, edit).setup().get().getBinding();

        assertEquals(Arrays.asList("Bob", "180", "80", "40"), Arrays.asList(b.etName.getText().toString(),
                b.etHeight.getText().toString(), b.etWeight.getText().toString(), b.etAge.getText().toString()));
        assertNotNull(b.ivFemale.getBackground());
    }
}
