package app.ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;
import com.telriro.permissions.BasePermissionRequester;
import com.telriro.permissions.PermissionRequester;

import dd.p_2;

import ed.k_2;

import app.consent.l_2;

import tc.t_2;

/**
 * Stateless, so one shared INSTANCE. It receives the requester and a Boolean, and shows a dialog
 * only when the Boolean is true.
 */
public final class PermissionSettingsDialog extends k_2 implements p_2 {
    public static final PermissionSettingsDialog INSTANCE = new PermissionSettingsDialog();

    public PermissionSettingsDialog() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Context context;
        String string;
        String string2;
        String string3;
        String string4;
        BasePermissionRequester permissionRequester = (PermissionRequester) o;
        // Unboxing throws NullPointerException for null and ClassCastException for a non-Boolean.
        boolean booleanValue = (Boolean) o1;
        l_2.j(permissionRequester, "requester");
        // When false, nothing is shown and t_2.a is still returned.
        if (booleanValue) {
            context = permissionRequester.c;
            l_2.j(context, "context");
            string = context.getString(R.string.permission_required);
            l_2.i(string, "context.getString(titleResId)");
            string2 = context.getString(R.string.permission_notification_settings);
            l_2.i(string2, "context.getString(messageResId)");
            string3 = context.getString(R.string.action_settings);
            l_2.i(string3, "context.getString(positiveTextResId)");
            string4 = context.getString(R.string.cancel);
            l_2.i(string4, "context.getString(negativeTextResId)");
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(string);
            builder.setMessage(string2);
            // The positive button receives the requester's context through wb.a_2. The negative
            // button uses the shared wb.c_2.c.
            builder.setPositiveButton(string3, new wb.a_2(context));
            builder.setNegativeButton(string4, wb.c_2.c);
            builder.show();
        }
        return t_2.a;
    }
}
