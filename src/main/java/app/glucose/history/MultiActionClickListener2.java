/*
 * Runs one of four click actions on a target object, picked by the int given at construction. Type
 * 0 opens the app's store listing from a RecordsFragment, 1 opens AddUserActivity in edit mode
 * from an Activity, and 2 shows a popup menu for a MenuHolder. Any other value dismisses a
 * BaseDialogFragment. The target is cast to the type its case expects, so a mismatched pair throws
 * ClassCastException on click.
 */
package app.glucose.history;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.valsadex.sugardiary.AddUserActivity;

import java.util.Objects;

import app.base.BaseDialogFragment;
import app.ui.MenuHolder;

public final class MultiActionClickListener2 implements View.OnClickListener {
    // selects which of the four actions in onClick runs
    public final int type;
    public final Object target;

    public MultiActionClickListener2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Fragment fragment = (RecordsFragment) this.target;
                // The listing is built from the host activity's package name, so requireActivity
                // throws if the fragment is detached.
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + fragment.requireActivity().getPackageName())));
                return;
            case 1:
                Activity activity = (Activity) this.target;
                Intent intent = new Intent(activity, AddUserActivity.class);
                intent.putExtra("extra_is_edit", true);
                activity.startActivity(intent);
                return;
            case 2:
                MenuHolder menuHolder = (MenuHolder) this.target;
                Objects.requireNonNull(menuHolder);
                // The popup anchors to the clicked view with bottom-left gravity. The callback
                // gets the popup before show and is told after show; each step reads the callback
                // again and is skipped when it is null.
                PopupMenu popup = new PopupMenu(view.getContext(), view, Gravity.BOTTOM | Gravity.LEFT);
                MenuHolder.MenuCallback callback = menuHolder.callback;
                if (callback != null) {
                    callback.onBeforeShow(popup);
                }
                popup.show();
                MenuHolder.MenuCallback callback2 = menuHolder.callback;
                if (callback2 == null) {
                    return;
                }
                callback2.onAfterShow();
                return;
            default:
                DialogFragment dialogFragment = (BaseDialogFragment) this.target;
                // Allowing state loss lets the dismiss go through even after the host has saved
                // its instance state.
                dialogFragment.dismissAllowingStateLoss();
                return;
        }
    }
}
