/*
 * Implements the (Boolean) -> Unit type, so it can be passed as ViewUtils.requestPermission's
 * Function1 callback. A grant leaves the switch untouched.
 */
package app.settings

import android.widget.Switch

/**
 * Receives the answer to the notification-permission request and turns the reminder switch off
 * when the permission is refused.
 *
 * @param reminderSwitch The reminder dialog's switch.
 */
class PermissionCallback(private val reminderSwitch: Switch) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (!granted) {
            reminderSwitch.isChecked = false
        }
    }
}
