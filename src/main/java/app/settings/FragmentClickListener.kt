package app.settings

import android.app.TimePickerDialog
import android.view.View
import android.view.Window
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.telriro.premiumhelper.PremiumHelper
import java.util.Calendar

/**
 *
 * A FragmentClickListener may be assigned to a view
 * and receive callback events when the view is clicked.
 *
 * Remember that the actions can be cast depending on the values
 * for [action].
 *
 * For action = 0, [target] is a [SettingsFragment] whose reminder time is picked.
 *
 * For any other action, [target] is a [SettingsFragment].
 *
 * @param target Target [Fragment] for actions.
 * @param action Integer code for action type.
 *
 * @constructor Creates a new click listener based on action.
 */
class FragmentClickListener(private val target: Fragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action)  {
            /**
             * Action = 0
             * [target] is a [SettingsFragment].
             */
            0 -> {
                // The cast throws ClassCastException if target is not the fragment type for the
                // action.
                val reminder = target as SettingsFragment
                // The picker opens at the current time. alarmHour and alarmMinute are overwritten
                // with it even if the picker is cancelled.
                val calendar = Calendar.getInstance()
                reminder.alarmHour = calendar.get(Calendar.HOUR_OF_DAY)
                reminder.alarmMinute = calendar.get(Calendar.MINUTE)

                // The false argument selects the 12-hour picker with AM/PM.
                val tPD = TimePickerDialog(
                    reminder.context,
                    // No time field belongs to this picker, so the listener writes to a detached
                    // one; alarmHour and alarmMinute take the picked time.
                    reminder.ReminderDialogListener(reminder.currentDate)
                        .TimePickerClickListener(calendar, TextInputEditText(reminder.requireContext()))
                        .TimeSetListener(),
                    reminder.alarmHour,
                    reminder.alarmMinute,
                    false
                )
                // The title is removed before the dialog is shown.
                tPD.requestWindowFeature(Window.FEATURE_NO_TITLE)
                tPD.show()
            }

            /**
             * Any other action
             * [target] is a [SettingsFragment].
             */
            else -> {
                val settings = target as SettingsFragment
                val fm = settings.parentFragmentManager
                PremiumHelper.getInstance().rateHelper.show(fm, -1, false, null)
            }
        }

    }
}
