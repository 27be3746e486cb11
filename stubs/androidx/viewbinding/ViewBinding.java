// Plain stand-in for androidx.viewbinding's ViewBinding (not served by any registry here).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
