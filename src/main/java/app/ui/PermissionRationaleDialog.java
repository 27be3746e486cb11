package app.ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;
import com.telriro.permissions.BasePermissionRequester;
import com.telriro.permissions.PermissionRequester;

import dd.l_2;

import ed.k_2;

import tc.t_2;

/**
 * Stateless, so one shared INSTANCE serves every call. It shows a single-button rationale dialog
 * for the given PermissionRequester.
 */
public final class PermissionRationaleDialog extends k_2 implements l_2 {
    public static final PermissionRationaleDialog INSTANCE = new PermissionRationaleDialog();

    public PermissionRationaleDialog() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Context context;
        String string;
        String string2;
        String string3;
        BasePermissionRequester permissionRequester = (PermissionRequester) o;
        q3.l_2.j(permissionRequester, "it");
        context = permissionRequester.c;
        q3.l_2.j(context, "context");
        // All texts come from the requester's context, so they follow that context's locale.
        string = context.getString(R.string.permission_required);
        q3.l_2.i(string, "context.getString(titleResId)");
        string2 = context.getString(R.string.permission_notification_desc);
        q3.l_2.i(string2, "context.getString(messageResId)");
        string3 = context.getString(R.string.ok);
        q3.l_2.i(string3, "context.getString(positiveTextResId)");
        // builder.show() needs a context that can host a window, such as an Activity. Otherwise
        // showing the dialog fails.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(string);
        builder.setMessage(string2);
        // OK hands the requester to wb.b_2. No negative button is set.
        builder.setPositiveButton(string3, new wb.b_2(permissionRequester));
        builder.show();
        // t_2.a is returned whether or not the dialog is dismissed.
        return t_2.a;
    }
}
