package app.glucose.history;

import android.widget.CompoundButton;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mirrors a checkbox into the field's enabled state and into zArr[0]. That one-element array is
 * shared with the creator, which reads the latest state from it.
 */
public final class CheckedToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final TextInputEditText textInputEditText;
    public final boolean[] zArr;

    public CheckedToggleListener(TextInputEditText textInputEditText, boolean[] zArr) {
        this.textInputEditText = textInputEditText;
        this.zArr = zArr;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Intrinsics.checkNotNullParameter(this.textInputEditText, "$textInputEditText");
        Intrinsics.checkNotNullParameter(this.zArr, "$zArr");
        if (z) {
            this.textInputEditText.setEnabled(true);
            this.zArr[0] = true;
        } else {
            this.textInputEditText.setEnabled(false);
            this.zArr[0] = false;
        }
    }
}
