package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.valsadex.sugardiary.models.User;

import app.glucose.history.MultiActionClickListener2;

import y4.g_2;

/**
 * Builds and enqueues the snackbar by hand. It shows the enter-your-data text with an edit-user
 * action on the activity's content view.
 */
public class SnackbarHelper {
    public static void showEditUserSnackbar(Activity activity) {
        View findViewById = activity.findViewById(android.R.id.content);
        String string = activity.getString(R.string.enter_your_data);
        int[] iArr = Snackbar.s;
        ViewGroup viewGroup = null;
        // Walk up to a CoordinatorLayout or the content FrameLayout to host the snackbar
        while (true) {
            // A CoordinatorLayout wins at once. The content FrameLayout ends the search. Any other
            // FrameLayout is kept as a fallback while climbing.
            if (!(findViewById instanceof CoordinatorLayout)) {
                if (findViewById instanceof FrameLayout) {
                    if (findViewById.getId() == android.R.id.content) {
                        viewGroup = (ViewGroup) findViewById;
                        break;
                    }
                    viewGroup = (ViewGroup) findViewById;
                }
                if (findViewById != null) {
                    ViewParent parent = findViewById.getParent();
                    findViewById = parent instanceof View ? (View) parent : null;
                }
                // The climb stops at the root, where the parent is not a View. The last
                // FrameLayout seen, or null, is kept.
                if (findViewById == null) {
                    break;
                }
            } else {
                viewGroup = (ViewGroup) findViewById;
                break;
            }
        }
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            LayoutInflater from = LayoutInflater.from(context);
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Snackbar.s);
            // -1 means the attribute is missing. If either is missing, the design layout is used
            // instead of the material one.
            int resourceId = obtainStyledAttributes.getResourceId(0, -1);
            int resourceId2 = obtainStyledAttributes.getResourceId(1, -1);
            obtainStyledAttributes.recycle();
            // Inflated with attachToRoot false. The view is only handed to the Snackbar
            // constructor here.
            SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) from.inflate((resourceId == -1 || resourceId2 == -1) ? R.layout.design_layout_snackbar_include : R.layout.mtrl_layout_snackbar_include, viewGroup, false);
            Snackbar snackbar = new Snackbar(context, viewGroup, snackbarContentLayout, snackbarContentLayout);
            ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView().setText(string);
            snackbar.e = 0;
            String string2 = activity.getString(R.string.edit_user);
            MultiActionClickListener2 clickListener = new MultiActionClickListener2(activity, 1);
            TextView actionView = ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView();
            // Empty action text hides the action, clears its listener and sets r false. A
            // non-empty text makes the action visible and clickable.
            if (TextUtils.isEmpty(string2)) {
                actionView.setVisibility(8);
                actionView.setOnClickListener(null);
                snackbar.r = false;
            } else {
                snackbar.r = true;
                actionView.setVisibility(0);
                actionView.setText(string2);
                actionView.setOnClickListener(new g_2(snackbar, clickListener));
            }
            // Show the snackbar through the snackbar manager
            com.google.android.material.snackbar.g_2 manager = com.google.android.material.snackbar.g_2.b();
            // i() is computed once and used both for refreshing an existing record and for
            // creating a new one.
            int i = snackbar.i();
            com.google.android.material.snackbar.g_2.b_2 callback = snackbar.m;
            // All manager state below is read and changed under manager.a.
            synchronized (manager.a) {
                // If this callback is already current, only its duration is updated and its
                // pending timeout is rescheduled. It is not queued again.
                if (manager.c(callback)) {
                    com.google.android.material.snackbar.g_2.c_2 record = manager.c;
                    record.b = i;
                    manager.b.removeCallbacksAndMessages(record);
                    manager.g(manager.c);
                } else {
                    // Otherwise this becomes the single next record, replacing any other pending
                    // one. If it was already next, only the duration changes.
                    if (manager.d(callback)) {
                        manager.d.b = i;
                    } else {
                        manager.d = new com.google.android.material.snackbar.g_2.c_2(i, callback);
                    }
                    com.google.android.material.snackbar.g_2.c_2 currentRecord = manager.c;
                    // When nothing is current, or a(current, 4) returns false, the current record
                    // is cleared and h() proceeds with the next one.
                    if (currentRecord == null || !manager.a(currentRecord, 4)) {
                        manager.c = null;
                        manager.h();
                    }
                }
            }
        } else {
            // Reached only when neither the content view nor any ancestor is a CoordinatorLayout
            // or FrameLayout, including when findViewById returned null.
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
    }

    public static boolean isUserProfileIncomplete(User user) {
        // The profile counts as incomplete if any of the five fields is null or empty.
        // Whitespace-only values count as filled, and a null user throws NullPointerException.
        return user.getName() == null || user.getName().isEmpty() || user.getAge() == null || user.getAge().isEmpty() || user.getWeight() == null || user.getWeight().isEmpty() || user.getHeight() == null || user.getHeight().isEmpty() || user.getGender() == null || user.getGender().isEmpty();
    }
}
