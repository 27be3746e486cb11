// Plain stand-in for the SDK's notification-permission requester (com.telriro.permissions, not served by any registry), over the platform's permission request.
package com.telriro.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Asks for POST_NOTIFICATIONS for one activity. Create it in the activity's onCreate: the system
 * prompt's answer comes back through an activity-result registration.
 */
public final class PermissionRequester {
    // the activity that asks
    public final Context c;
    // the permission asked for
    public final String e = "android.permission.POST_NOTIFICATIONS";
    private final AppCompatActivity activity;
    private final ActivityResultLauncher<String> launcher;
    private Function2<? super PermissionRequester, ? super Boolean, Unit> onDenied;
    private Function1<? super Boolean, Unit> onResult;

    public PermissionRequester(AppCompatActivity activity) {
        this.activity = activity;
        this.c = activity;
        launcher = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onAnswer);
    }

    /**
     * Reports true at once if the permission is granted. Otherwise, if the user refused once,
     * onRationale explains first (and calls ask()); else the system prompt shows. After a refusal
     * onDenied gets true when the user refused for good. onResult gets the answer. Any callback may
     * be null.
     */
    public void request(Function1<? super PermissionRequester, Unit> onRationale,
            Function2<? super PermissionRequester, ? super Boolean, Unit> onDenied,
            Function1<? super Boolean, Unit> onResult) {
        this.onDenied = onDenied;
        this.onResult = onResult;
        if (ContextCompat.checkSelfPermission(c, e) == PackageManager.PERMISSION_GRANTED) {
            report(true);
        } else if (onRationale != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, e)) {
            onRationale.invoke(this);
        } else {
            ask();
        }
    }

    // Shows the system prompt.
    public void ask() {
        launcher.launch(e);
    }

    private void onAnswer(Boolean granted) {
        if (!granted && onDenied != null) {
            onDenied.invoke(this, !ActivityCompat.shouldShowRequestPermissionRationale(activity, e));
        }
        report(granted);
    }

    private void report(boolean granted) {
        if (onResult != null) {
            onResult.invoke(granted);
        }
    }
}
