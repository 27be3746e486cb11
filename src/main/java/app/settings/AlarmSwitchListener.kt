package app.settings

import android.widget.CompoundButton
import com.google.android.material.textfield.TextInputEditText

/**
 * A listener for changes to an alarm switch.
 *
 * @param textInputEditText The text input field related to the alarm.
 * @param enabled A one-element array holding the enabled state of the alarm.
 *
 * @constructor Creates an alarm switch listener with the specified text input field and enabled flag.
 */
class AlarmSwitchListener(
    private val textInputEditText: TextInputEditText,
    private val enabled: BooleanArray
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Invoked when the checked state of the alarm switch has changed.
     * Enables or disables the text input field and updates the enabled flag accordingly.
     *
     * @param buttonView The switch whose checked state has changed.
     * @param isChecked true if the switch is in the checked state, false otherwise.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The field's enabled state and enabled[0] always follow the switch. The array is shared,
        // so its holders see the change without a callback.
        if (isChecked) {
            textInputEditText.isEnabled = true
            enabled[0] = true
        } else {
            textInputEditText.isEnabled = false
            enabled[0] = false
        }
    }
}
