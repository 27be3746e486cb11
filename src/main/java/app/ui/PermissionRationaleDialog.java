/*
 * Kotlin one-argument function, held as a singleton, that shows a rationale dialog during a
 * notification permission request. It takes the PermissionRequester, uses its c field as the
 * dialog's Context, and fills an AlertDialog with three string resources.
 */
package app.ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;
import com.telriro.permissions.PermissionRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PermissionRationaleDialog extends Lambda implements Function1 {
    public static final PermissionRationaleDialog INSTANCE = new PermissionRationaleDialog();

    public PermissionRationaleDialog() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Context context;
        String title;
        String message;
        String positiveText;
        PermissionRequester permissionRequester = (PermissionRequester) o;
        // These Kotlin checks throw at once if the requester, its context or any loaded string is
        // null, before a dialog is built.
        Intrinsics.checkNotNullParameter(permissionRequester, "it");
        context = permissionRequester.c;
        Intrinsics.checkNotNullParameter(context, "context");
        title = context.getString(R.string.permission_required);
        Intrinsics.checkNotNullExpressionValue(title, "context.getString(titleResId)");
        message = context.getString(R.string.permission_notification_desc);
        Intrinsics.checkNotNullExpressionValue(message, "context.getString(messageResId)");
        positiveText = context.getString(R.string.ok);
        Intrinsics.checkNotNullExpressionValue(positiveText, "context.getString(positiveTextResId)");
        // The dialog appears immediately on show(), tied to the requester's context, so this must
        // run on the UI thread.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // OK shows the system prompt again. No negative button is set.
        builder.setPositiveButton(positiveText, (dialog, which) -> permissionRequester.ask());
        builder.show();
        // Unit is returned whether or not the dialog is dismissed.
        return Unit.INSTANCE;
    }
}
