// Plain stand-in for a popup-menu holder of other code (not served by any registry); the app only casts to it in a branch of MultiActionClickListener2 it never selects.
package app.ui;

import androidx.appcompat.widget.PopupMenu;

public class MenuHolder {
    public MenuCallback callback;

    public interface MenuCallback {
        void onBeforeShow(PopupMenu popup);

        void onAfterShow();
    }
}
