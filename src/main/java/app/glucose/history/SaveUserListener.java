/*
 * Validates the profile form in AddUserActivity and stores it as JSON under "USER" in the default
 * SharedPreferences. It then sets the intro_complete preference through PremiumHelper and starts
 * TabbedMain as a new task. Validation goes in a fixed order: name, height, weight, age, then
 * gender set by the gender listeners. Only the first failure is reported per click. The weight
 * must also parse as a float. Height and age are only checked for being non-empty and are stored
 * as trimmed text.
 */
package app.glucose.history;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;
import com.google.gson.Gson;
import com.valsadex.sugardiary.AddUserActivity;
import com.valsadex.sugardiary.App;
import com.valsadex.sugardiary.TabbedMain;
import com.valsadex.sugardiary.models.User;

import app.settings.TextViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.telriro.premiumhelper.PremiumHelper;

public final class SaveUserListener implements View.OnClickListener {
    public final AddUserActivity activity;

    public SaveUserListener(AddUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // Validate input
        boolean isValid = true;
        // This is an else-if chain. Example: with name and age both empty, only the name field
        // gets an error until the name is filled in.
        if (activity.getBinding().etName.getText() == null || activity.getBinding().etName.getText().length() == 0) {
            activity.getBinding().etName.setError(activity.getString(R.string.enter_name));
            isValid = false;
        } else if (activity.getBinding().etHeight.getText() == null || activity.getBinding().etHeight.getText().length() == 0) {
            activity.getBinding().etHeight.setError(activity.getString(R.string.enter_height));
            isValid = false;
        } else if (activity.getBinding().etWeight.getText() == null || activity.getBinding().etWeight.getText().length() == 0) {
            activity.getBinding().etWeight.setError(activity.getString(R.string.enter_you_weight_in_kg));
            isValid = false;
        } else if (activity.getBinding().etAge.getText() == null || activity.getBinding().etAge.getText().length() == 0) {
            activity.getBinding().etAge.setError(activity.getString(R.string.enter_age));
            isValid = false;
        } else if (activity.gender.length() == 0) {
            Toast.makeText(activity, activity.getString(R.string.please_select_gender), Toast.LENGTH_SHORT).show();
            isValid = false;
        }

        if (isValid) {
            try {
                // The parse only rejects bad weights and its result is discarded. Example: "70,5"
                // throws, the weight error is set and nothing is saved, while "70.5" passes.
                Float.parseFloat(TextViewExtensionsKt.getTrimmedText(activity.getBinding().etWeight));
            } catch (Exception e) {
                activity.getBinding().etWeight.setError(activity.getString(R.string.enter_you_weight_in_kg));
                return;
            }
            User user = new User(
                        TextViewExtensionsKt.getTrimmedText(activity.getBinding().etName),
                        TextViewExtensionsKt.getTrimmedText(activity.getBinding().etHeight),
                        TextViewExtensionsKt.getTrimmedText(activity.getBinding().etWeight),
                        TextViewExtensionsKt.getTrimmedText(activity.getBinding().etAge),
                        activity.gender
            );
            // The weight goes into User as the trimmed string, not as the float parsed above.
            String userJSON = new Gson().toJson(user);
            SharedPreferences.Editor userDetailsPrefEditor = PreferenceManager.getDefaultSharedPreferences(App.appContext).edit();
            userDetailsPrefEditor.putString("USER", userJSON);

            // commit writes synchronously, so the profile is on disk before TabbedMain starts and
            // this activity finishes.
            userDetailsPrefEditor.commit();

            // Mark intro as complete
            PremiumHelper.getInstance().preferences.put("intro_complete", Boolean.TRUE);

            Intent intent = new Intent(activity.getApplicationContext(), TabbedMain.class);
            // TabbedMain becomes the root of a fresh task, so Back does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            // Finishing here, together with the task flags, removes the form from the back stack.
            activity.finish();
        }
    }
}
