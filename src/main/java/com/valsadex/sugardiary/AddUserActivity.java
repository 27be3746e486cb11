/*
 * Builds the profile form by hand and wires its controls. The gender icons and Save are handled by
 * listener objects that receive this activity and reach the views through getBinding. In edit mode
 * the stored JSON is parsed back into a User, its text is copied into the fields, and the stored
 * gender is replayed as a click on the matching icon.
 */
package com.valsadex.sugardiary;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;
import com.google.gson.Gson;
import com.valsadex.sugardiary.models.User;

import app.glucose.history.MaleSelectListener;
import app.glucose.history.SaveUserListener;
import app.glucose.history.SwitchClickListener2;
import app.ui.binding.ProfileBinding;

/**
 * The profile form: name, height, weight, age and gender. With the extra "extra_is_edit" set it
 * starts from the user stored under "USER" in the default preferences.
 */
public class AddUserActivity extends BaseActivity {
    // "M" or "F" once a gender icon is tapped; empty until then.
    public String gender = "";

    private ProfileBinding binding;

    public ProfileBinding getBinding() {
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_add_user, null, false);
        // Each view sits in the position ProfileBinding's constructor expects for it, so
        // reordering these arguments would hand views to the wrong fields.
        binding = new ProfileBinding((ConstraintLayout) view, view.findViewById(R.id.adBanner),
                view.findViewById(R.id.btnSave), view.findViewById(R.id.etAge),
                view.findViewById(R.id.etHeight), view.findViewById(R.id.etName),
                view.findViewById(R.id.etWeight), view.findViewById(R.id.ivFemale),
                view.findViewById(R.id.ivMale), view.findViewById(R.id.bannerLayout),
                view.findViewById(R.id.contentLayout), view.findViewById(R.id.buttonsLayout),
                view.findViewById(R.id.scrollView), view.findViewById(R.id.emailInputLayout),
                view.findViewById(R.id.toolbar), view.findViewById(R.id.tvFemale),
                view.findViewById(R.id.tvMale));
        // The binding's root is the inflated view itself, so it becomes the whole content.
        setContentView(binding.getRoot());

        binding.ivMale.setOnClickListener(new MaleSelectListener(this));
        binding.ivFemale.setOnClickListener(new SwitchClickListener2(this, 0));
        binding.btnSave.setOnClickListener(new SaveUserListener(this));

        if (getIntent().getBooleanExtra("extra_is_edit", false)) {
            // With nothing stored, the "{}" default yields a User whose fields are all null.
            // setText(null) then leaves the fields empty, and neither icon is clicked.
            User user = new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(App.appContext).getString("USER", "{}"), User.class);
            binding.etName.setText(user.getName());
            binding.etHeight.setText(user.getHeight());
            binding.etWeight.setText(user.getWeight());
            binding.etAge.setText(user.getAge());
            if ("M".equals(user.getGender())) {
                // performClick runs the icon's listener as a tap would, so restoring a gender goes
                // through the same code as choosing one.
                binding.ivMale.performClick();
            } else if ("F".equals(user.getGender())) {
                binding.ivFemale.performClick();
            }
        }
    }
}
