/*
 * Helpers for prompting the user to fill in their profile.
 */
package app.ui;

import android.app.Activity;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;
import com.google.android.material.snackbar.Snackbar;
import com.valsadex.sugardiary.models.User;

import app.glucose.history.MultiActionClickListener2;

/**
 * Shows the enter-your-data snackbar with an edit-user action on the activity's content view.
 */
public class SnackbarHelper {
    public static void showEditUserSnackbar(Activity activity) {
        // The snackbar attaches to the activity's android.R.id.content view, and its action is
        // handled by a MultiActionClickListener2 built with the activity and 1.
        Snackbar.make(activity.findViewById(android.R.id.content), R.string.enter_your_data, Snackbar.LENGTH_LONG).setAction(R.string.edit_user, new MultiActionClickListener2(activity, 1)).show();
    }

    public static boolean isUserProfileIncomplete(User user) {
        // True if any of name, age, weight, height or gender is null or empty; a null user throws
        // NullPointerException.
        return user.getName() == null || user.getName().isEmpty() || user.getAge() == null || user.getAge().isEmpty() || user.getWeight() == null || user.getWeight().isEmpty() || user.getHeight() == null || user.getHeight().isEmpty() || user.getGender() == null || user.getGender().isEmpty();
    }
}
