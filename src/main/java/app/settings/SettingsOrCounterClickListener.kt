package app.settings

import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import app.glucose.history.AlarmSaveListener
import app.glucose.history.RecordsFragment
import app.glucose.history.SwitchClickListener2
import app.glucose.history.TimePickerOpener
import com.valsadex.sugardiary.R
import counter.CounterFragment
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A SettingsOrCounterClickListener may be assigned to a view
 * and receive callback events when the view is clicked.
 *
 * Remember that the actions can be cast depending on the values
 * for [action].
 *
 * For action = 0, [owner] is a [RecordsFragment],
 * [argument] is a [Date].
 *
 * For any other action, [owner] is a [TextView],
 * [argument] is a [CounterFragment].
 *
 * @param action Integer code for action type.
 * @param owner Primary data (typically fragment or view).
 * @param argument Secondary data (typically Date or other object).
 *
 * @constructor Creates a new click listener based on action.
 */
class SettingsOrCounterClickListener(
    private val action: Int,
    private val owner: Any?,
    private val argument: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            /**
             * Action = 0
             * [owner] is a [RecordsFragment], [argument] is a [Date].
             */
            0 -> {
                // Both casts throw ClassCastException when owner and argument do not match the
                // action, as the class documentation lays out.
                val fragment = owner as RecordsFragment
                val date = argument as Date

                val dialog = Dialog(fragment.requireContext())
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.settings_alarm)
                val closeBtn = dialog.findViewById<TextView>(R.id.close)
                val time = dialog.findViewById<TextInputEditText>(R.id.alarm_time)
                val timeFormat: DateFormat = SimpleDateFormat("hh:mm aa", Locale.getDefault())
                val switch = dialog.findViewById<Switch>(R.id.alarm_switch)
                val cal = Calendar.getInstance()
                // This one-element array is shared by the switch listener and the save listener,
                // so switch changes reach the save handler. It starts from the switch below.
                val enabled = booleanArrayOf(true)
                // Set before the listener is attached, so loading the saved state does not run
                // AlarmSwitchListener.
                switch.isChecked = fragment.getPrefs().getBoolean("alarm", true)
                enabled[0] = switch.isChecked
                switch.setOnCheckedChangeListener(AlarmSwitchListener(time, enabled))
                val save = dialog.findViewById<Button>(R.id.save)
                save.setOnClickListener(AlarmSaveListener(enabled, fragment, cal, dialog))
                // An hour of 0 counts as not saved, and the time then comes from date. Minutes are
                // not padded, so 9 and 5 show as "9:5".
                val savedHour = fragment.getPrefs().getInt("hour", 0)
                val savedMinutes = fragment.getPrefs().getInt("minutes", 0)
                time.setText(if (savedHour != 0) "$savedHour:$savedMinutes" else timeFormat.format(date))

                closeBtn.setOnClickListener(SwitchClickListener2(dialog, 1))
                time.setOnClickListener(TimePickerOpener(
                    fragment,
                    cal,
                    date,
                    time
                ))

                dialog.show()
            }

            /**
             * Any other action
             * [owner] is a [TextView], [argument] is a [CounterFragment].
             */
            else -> {
                // With a null owner the text is left alone, but the fragment is still updated.
                val view = owner as TextView?
                val counterFragment = argument as CounterFragment

                view?.let {
                    val txt = it.text.toString()
                    val no = txt.toIntOrNull()
                    // Numeric text goes up by one, so "7" becomes "8". Non-numeric text becomes
                    // the string "null".
                    it.text = (if (no != null) no + 1 else null).toString()
                }
                counterFragment.update()
            }
        }
    }
}
