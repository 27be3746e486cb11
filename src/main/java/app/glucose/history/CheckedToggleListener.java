package app.glucose.history;

import android.widget.CompoundButton;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mirrors a checkbox into the field's enabled state and into toggleStates[0]. That one-element array is
 * shared with the creator, which reads the latest state from it.
 */
public final class CheckedToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final TextInputEditText textInputEditText;
    public final boolean[] toggleStates;

    public CheckedToggleListener(TextInputEditText textInputEditText, boolean[] toggleStates) {
        this.textInputEditText = textInputEditText;
        this.toggleStates = toggleStates;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(this.textInputEditText, "$textInputEditText");
        Intrinsics.checkNotNullParameter(this.toggleStates, "$zArr");
        if (isChecked) {
            this.textInputEditText.setEnabled(true);
            this.toggleStates[0] = true;
        } else {
            this.textInputEditText.setEnabled(false);
            this.toggleStates[0] = false;
        }
    }
}
