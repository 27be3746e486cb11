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
import androidx.test.core.app.ApplicationProvider;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;
import com.google.gson.Gson;
import com.valsadex.sugardiary.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.ui.binding.ProfileBinding;

@RunWith(RobolectricTestRunner.class)
public class AddUserTest {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());
    }

    private static TabbedMain profileTab(Intent intent) {
        TabbedMain main = Robolectric.buildActivity(TabbedMain.class, intent).setup().get();
        main.getViewPager().setCurrentItem(3);
        shadowOf(getMainLooper()).idle();
        return main;
    }

    /** Launcher → Next → TabbedMain → Profile tab: with no user yet, its snackbar's edit action opens the form. */
    private static AddUserActivity openFormFromStart() {
        SplashWelcome splash = Robolectric.buildActivity(SplashWelcome.class).setup().get();
        splash.findViewById(R.id.next).performClick();
        TabbedMain main = profileTab(shadowOf(splash).getNextStartedActivity());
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
        form.getBinding().ivMale.performClick();
        form.getBinding().btnSave.performClick();

        User user = new Gson().fromJson(prefs().getString("USER", null), User.class);
        assertEquals(Arrays.asList("Ann", "170", "65.5", "30", "M"),
                Arrays.asList(user.getName(), user.getHeight(), user.getWeight(), user.getAge(), user.getGender()));
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(TabbedMain.class.getName(), next.getComponent().getClassName());
        assertTrue(form.isFinishing());

        TabbedMain main = profileTab(next);
        main.findViewById(R.id.profileTab).performClick();
        assertEquals("Ann", ((TextView) main.findViewById(R.id.nameView)).getText().toString());
        assertEquals("Male", ((TextView) main.findViewById(R.id.genderView)).getText().toString());
    }

    @Test
    public void mistakesShowTheirErrorAndSaveNothing() {
        AddUserActivity form = openFormFromStart();
        ProfileBinding b = form.getBinding();
        b.ivMale.performClick();

        fill(b, "", "170", "65", "30");
        b.btnSave.performClick();
        assertEquals(form.getString(R.string.enter_name), b.etName.getError().toString());

        fill(b, "Ann", "170", ".", "30");
        b.btnSave.performClick();
        assertEquals(form.getString(R.string.enter_you_weight_in_kg), b.etWeight.getError().toString());

        assertNull(prefs().getString("USER", null));
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void genderTapsSwitchHighlightAndStoredGender() {
        AddUserActivity form = openFormFromStart();
        ProfileBinding b = form.getBinding();
        int primary = ContextCompat.getColor(form, R.color.primaryColor);

        b.ivMale.performClick();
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
        prefs().edit().putString("USER", new Gson().toJson(new User("Bob", "180", "80", "40", "F"))).commit();
        Intent edit = new Intent(ApplicationProvider.getApplicationContext(), AddUserActivity.class)
                .putExtra("extra_is_edit", true);
        ProfileBinding b = Robolectric.buildActivity(AddUserActivity.class, edit).setup().get().getBinding();

        assertEquals(Arrays.asList("Bob", "180", "80", "40"), Arrays.asList(b.etName.getText().toString(),
                b.etHeight.getText().toString(), b.etWeight.getText().toString(), b.etAge.getText().toString()));
        assertNotNull(b.ivFemale.getBackground());
    }
}
