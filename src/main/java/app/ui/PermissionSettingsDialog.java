/*
 * Kotlin two-argument function, held as a singleton, that takes a PermissionRequester and a
 * Boolean and, only when that Boolean is true, shows a dialog that leads the user to this app's
 * notification settings.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;
import com.telriro.permissions.PermissionRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PermissionSettingsDialog extends Lambda implements Function2 {
    public static final PermissionSettingsDialog INSTANCE = new PermissionSettingsDialog();

    public PermissionSettingsDialog() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Context context;
        String title;
        String message;
        String positiveText;
        String negativeText;
        PermissionRequester permissionRequester = (PermissionRequester) o;
        // The second argument is unboxed here, so a null throws NullPointerException before the
        // requester is checked.
        boolean refusedForGood = (Boolean) o1;
        Intrinsics.checkNotNullParameter(permissionRequester, "requester");
        // When false, nothing is shown and Unit is still returned.
        if (refusedForGood) {
            // The requester's c field supplies the Context for the strings, the dialog and the
            // settings Intent; the Kotlin checks throw if it or any string is null.
            context = permissionRequester.c;
            Intrinsics.checkNotNullParameter(context, "context");
            title = context.getString(R.string.permission_required);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(titleResId)");
            message = context.getString(R.string.permission_notification_settings);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(messageResId)");
            positiveText = context.getString(R.string.action_settings);
            Intrinsics.checkNotNullExpressionValue(positiveText, "context.getString(positiveTextResId)");
            negativeText = context.getString(R.string.cancel);
            Intrinsics.checkNotNullExpressionValue(negativeText, "context.getString(negativeTextResId)");
            // The settings Intent names this app through EXTRA_APP_PACKAGE, taking the package
            // name from the same context.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            // The positive button opens this app's notification settings; the negative one only
            // closes the dialog.
            builder.setPositiveButton(positiveText, (dialog, which) -> context.startActivity(
                    new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())));
            builder.setNegativeButton(negativeText, (dialog, which) -> dialog.dismiss());
            // The dialog opens at once and the function returns Unit without waiting for a button
            // press.
            builder.show();
        }
        return Unit.INSTANCE;
    }
}
