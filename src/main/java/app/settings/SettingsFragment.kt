/*
 * Drives the settings screen. onCreateView binds the views, wires each row to a listener and, on
 * the first run only, opens the profile tab. Tab clicks change which of four containers is visible
 * and restyle the tab strip, and showProfileTab also fills the profile fields from the user JSON
 * in default shared preferences. The reminder dialog's nested listeners share a one-element flag
 * and the fragment-wide alarmHour and alarmMinute. Its save step either schedules a daily
 * repeating broadcast to AlarmReceiver or cancels it, then records the state in the "mypref"
 * preferences. onStart shows or hides the upgrade and premium rows according to premium status.
 */
package app.settings

import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.glucose.history.BloodPressureDatabase
import app.glucose.history.DarkThemeListener
import app.glucose.history.NavigationClickListener
import app.glucose.history.SettingsClickListener
import app.glucose.history.SupportClickListener
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.valsadex.sugardiary.AlarmReceiver
import com.valsadex.sugardiary.App
import com.valsadex.sugardiary.R
import com.valsadex.sugardiary.TabbedMain
import com.valsadex.sugardiary.models.User
import com.shawnlin.numberpicker.NumberPicker
import dialogs.HelpDialogFragment
import permissionutils.PermissionUtils
import app.ui.SnackbarHelper
import utils.ViewUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class SettingsFragment : Fragment() {

    /**
     * View fields are lateinit and bound in onCreateView, so reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var helpRow: LinearLayout
    lateinit var themeRow: LinearLayout

    lateinit var aboutRow: LinearLayout
    lateinit var rateRow: LinearLayout
    lateinit var premiumRow: LinearLayout
    lateinit var reminderRow: LinearLayout
    lateinit var deleteAllRow: LinearLayout
    lateinit var shareRow: LinearLayout
    lateinit var upgradeRow: LinearLayout
    lateinit var reminderButton: Button
    lateinit var logoutRow: LinearLayout
    lateinit var nameView: TextView
    lateinit var ageView: TextView
    lateinit var genderView: TextView
    lateinit var heightView: TextView
    lateinit var weightView: TextView
    lateinit var logoutLabel: TextView

    lateinit var profileTab: LinearLayout
    lateinit var settingsTab: LinearLayout
    lateinit var statsTab: LinearLayout
    lateinit var titleView: TextView

    /**
     * showProfileTab and the settings tab handler each set all four containers, leaving exactly
     * one of them visible.
     */
    lateinit var historyContainer: LinearLayout
    lateinit var statsContainer: RelativeLayout
    lateinit var settingsContainer: LinearLayout
    lateinit var profileContainer: LinearLayout

    /**
     * Created once per view in onCreateView and handed to the reminder dialog, whose time picker
     * overwrites its hours and minutes; later openings in the same view format that edited time.
     */
    lateinit var currentDate: Date
    /**
     * alarmHour and alarmMinute hold the time that the save step schedules. They are loaded from
     * preferences when the reminder dialog opens and replaced when the user picks a time.
     */
    var alarmHour: Int = 0
    var alarmMinute: Int = 0

    /**
     * The private "mypref" file, assigned in onCreateView; it holds alarm, hour, minutes and
     * firstrun. The user profile and the dark theme flag are kept in default shared preferences
     * instead.
     */
    lateinit var prefs: SharedPreferences

    /**
     * Asks for confirmation, then wipes every record through the given database and makes the host
     * activity refresh.
     */
    inner class DeleteAllClickListener(private val databaseHandler: BloodPressureDatabase) :
        View.OnClickListener {
        override fun onClick(v: View) {
            run {
                val alertDialog = AlertDialog.Builder(requireActivity())
                alertDialog.setTitle("Delete All Records")
                alertDialog.setMessage("Are you sure you want to delete All records?")
                // Deletion runs only on OK. The cast requires the host activity to be TabbedMain
                // and throws otherwise.
                class DeleteConfirmListener : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        databaseHandler.deleteAll()
                        Toast.makeText(requireContext(), "All Data Erased!!", Toast.LENGTH_SHORT)
                            .show()
                        (requireActivity() as TabbedMain).refreshAll()
                    }
                }
                alertDialog.setPositiveButton("OK", DeleteConfirmListener())
                class DeleteCancelListener : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.cancel()
                    }
                }
                // Cancelling closes the dialog and leaves the database untouched.
                alertDialog.setNegativeButton("Cancel", DeleteCancelListener())
                alertDialog.setIcon(android.R.drawable.stat_sys_warning)
                alertDialog.show()
            }
        }
    }

    companion object {
        const val ZERO: Int = 0
    }

    /**
     * Builds and shows a new reminder dialog on each click, so every opening gets a fresh Calendar
     * set to the current time and reloads its state from prefs.
     */
    inner class ReminderDialogListener(private val date: Date) : View.OnClickListener {

        override fun onClick(v: View) {
            val dialog = Dialog(requireContext())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.reminder_modal)
            val cancelButton = dialog.findViewById<TextView>(R.id.cancel)
            val time = dialog.findViewById<TextInputEditText>(R.id.timeInput)
            val sdf = SimpleDateFormat("hh:mm aa")
            val reminderSwitch = dialog.findViewById<Switch>(R.id.reminderSwitch)
            val calendar = Calendar.getInstance()
            // A one-element array lets the switch listener and the save listener share and change
            // the same flag, because each holds a reference to the same array.
            val alarmOn = booleanArrayOf(prefs.getBoolean("alarm", false))
            // The switch is checked before its listener is attached. So opening the dialog runs no
            // permission check and leaves the time field's enabled state as the layout sets it.
            reminderSwitch.isChecked = alarmOn[0]
            reminderSwitch.setOnCheckedChangeListener(
                ReminderSwitchListener(
                    reminderSwitch,
                    time,
                    alarmOn
                )
            )
            val saveButton = dialog.findViewById<Button>(R.id.save)
            saveButton.setOnClickListener(ReminderSaveListener(alarmOn, calendar, dialog))
            // Save without a pick keeps the stored reminder time.
            alarmHour = prefs.getInt("hour", 0)
            alarmMinute = prefs.getInt("minutes", 0)
            // A stored hour of 0 falls back to showing date in 12-hour form with an AM/PM marker.
            // Otherwise the stored hour and minutes are joined with a colon, e.g. 7 and 30 give
            // 7:30.
            if (prefs.getInt("hour", 0) != 0)
                time.setText("${prefs.getInt("hour", 0)}:${prefs.getInt("minutes", 0)}")
            else
                time.setText(sdf.format(date))
            cancelButton.setOnClickListener(DialogDismissListener(dialog))
            // The picker writes into the same calendar that the save listener later adjusts and
            // schedules.
            time.setOnClickListener(TimePickerClickListener(calendar, time))
            dialog.show()
        }

        /**
         * Keeps alarmOn and the time field's enabled state in step with the switch. Turning it on
         * requires a runtime permission when the host is TabbedMain and has a permission
         * requester.
         */
        inner class ReminderSwitchListener(
            private val reminderSwitch: Switch,
            private val time: TextInputEditText,
            private val alarmOn: BooleanArray
        ) : CompoundButton.OnCheckedChangeListener {

            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                val activity = this@SettingsFragment.activity
                // With any other host activity, or with no requester, the switch is accepted
                // without a permission check.
                if (isChecked && activity is TabbedMain) {
                    val permissionRequester = activity.permissionRequester
                    if (permissionRequester != null) {
                        val isGranted = PermissionUtils.hasPermission(
                            permissionRequester.c,
                            permissionRequester.e
                        )
                        // Without the permission, ask for it and turn the switch back off
                        if (!isGranted) {
                            ViewUtils.requestPermission(
                                permissionRequester,
                                PermissionCallback(reminderSwitch)
                            )
                            // Detaching the listener keeps the programmatic uncheck from
                            // re-entering onCheckedChanged, so the revert does not rewrite alarmOn.
                            // The listener is reattached right after.
                            reminderSwitch.setOnCheckedChangeListener(null)
                            reminderSwitch.isChecked = false
                            reminderSwitch.setOnCheckedChangeListener(this)
                            return
                        }
                    }
                }
                // Turning the switch off disables the time field and clears the shared flag. The
                // save step then cancels the alarm instead of scheduling it.
                if (isChecked) {
                    time.isEnabled = true
                    alarmOn[0] = true
                } else {
                    time.isEnabled = false
                    alarmOn[0] = false
                }
            }
        }

        /**
         * Applies the dialog's choice: schedule or cancel the daily reminder, then store the
         * on/off flag and close the dialog.
         */
        inner class ReminderSaveListener(
            private val alarmOn: BooleanArray,
            private val calendar: Calendar,
            private val dialog: Dialog
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                if (alarmOn[0]) {
                    // Keeps today's date and applies the fragment-wide alarmHour and alarmMinute,
                    // with seconds at 0. They hold the stored time unless TimeSetListener set a
                    // pick. A time already passed today first fires tomorrow.
                    calendar.set(
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE),
                        alarmHour,
                        alarmMinute,
                        0
                    )
                    // For example, saving at 18:00 with 08:30 sets 08:30 today, which is before
                    // now, so the first trigger moves to 08:30 tomorrow; a time of 21:00 stays
                    // today.
                    if (calendar.before(Calendar.getInstance())) calendar.add(Calendar.DATE, 1)
                    val alarmIntent: PendingIntent
                    val alarmManager =
                        requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    val intent = Intent(requireContext(), AlarmReceiver::class.java)
                    // The PendingIntent is identified by request code 0 and an Intent for
                    // AlarmReceiver, and FLAG_UPDATE_CURRENT reuses a matching one. Because
                    // AlarmManager replaces an alarm set with the same PendingIntent, saving again
                    // moves the schedule rather than adding a second alarm.
                    alarmIntent = PendingIntent.getBroadcast(
                        requireContext(),
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    )
                    val interval = AlarmManager.INTERVAL_DAY
                    // RTC_WAKEUP counts in wall-clock time and wakes the device. The broadcast
                    // repeats every INTERVAL_DAY after the first trigger.
                    alarmManager.setRepeating(
                        AlarmManager.RTC_WAKEUP,
                        calendar.timeInMillis,
                        interval,
                        alarmIntent
                    )
                    // Hour and minute are read back from calendar in 24-hour form, so the next
                    // dialog opening loads and shows them.
                    prefs.edit().putInt("hour", calendar.get(Calendar.HOUR_OF_DAY)).apply()
                    prefs.edit().putInt("minutes", calendar.get(Calendar.MINUTE)).apply()


                    Toast.makeText(
                        requireContext(),
                        "Reminder Set at " + alarmHour + ":" + alarmMinute,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Rebuilds a PendingIntent with the same target class and request code, which
                    // matches the one scheduled above, so cancel removes that alarm.
                    val intent = Intent(
                        requireActivity(),
                        AlarmReceiver::class.java
                    )
                    val pendingIntent = PendingIntent.getBroadcast(
                        requireContext(),
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    )
                    val alarmManager =
                        requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    alarmManager.cancel(pendingIntent)
                }
                // The flag is stored in both branches, so the next dialog opens with the switch in
                // the saved state. Hour and minutes are rewritten only when the reminder is on.
                prefs.edit().putBoolean("alarm", alarmOn[0]).apply()
                dialog.dismiss()
            }
        }

        inner class DialogDismissListener(private val dialog: Dialog) : View.OnClickListener {

            override fun onClick(v: View) {
                dialog.dismiss()
            }
        }

        /**
         * Opens a 12-hour TimePickerDialog at calendar's hour and minute. That is the time the
         * dialog was opened, unless an earlier pick in the same dialog changed it.
         */
        inner class TimePickerClickListener(
            private val calendar: Calendar,
            private val time: TextInputEditText
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
                val mcurrentTime = calendar.get(Calendar.HOUR_OF_DAY)
                val minutes = calendar.get(Calendar.MINUTE)
                val mTimePicker = TimePickerDialog(
                    requireContext(), TimeSetListener(),
                    mcurrentTime,
                    minutes,
                    false
                )
                mTimePicker.requestWindowFeature(Window.FEATURE_NO_TITLE)
                mTimePicker.show()
            }

            /**
             * Records the picked time in three places: the fragment-wide alarmHour and alarmMinute
             * that the save step reads, the shared date, and calendar.
             */
            inner class TimeSetListener : TimePickerDialog.OnTimeSetListener {

                override fun onTimeSet(
                    timePicker: TimePicker,
                    selectedHour: Int,
                    selectedMinute: Int
                ) {
                    // From API 23 the picker exposes hour and minute; older versions are read
                    // through currentHour and currentMinute.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        alarmHour = timePicker.hour
                        alarmMinute = timePicker.minute
                    } else {
                        alarmHour = timePicker.currentHour
                        alarmMinute = timePicker.currentMinute
                    }
                    date.hours = (selectedHour)
                    date.minutes = (selectedMinute)
                    calendar.set(Calendar.HOUR_OF_DAY, selectedHour)
                    calendar.set(Calendar.MINUTE, selectedMinute)
                    // The field now shows 24-hour text, e.g. a pick of 7:05 PM shows 19:05, while
                    // the text shown on opening is 12-hour.
                    val timeFormat = SimpleDateFormat("HH:mm")
                    time.setText(timeFormat.format(date))
                }
            }
        }
    }

    /**
     * Marks the profile tab as selected, dims the other two tabs and shows only profileContainer.
     * It then loads the user from default shared preferences into the profile views.
     */
    fun showProfileTab() {
        // Each tab is expected to hold an ImageView at child 0 and a TextView at child 1; the
        // casts throw if the layout differs.
        profileTab.setBackgroundResource(R.drawable.shape_tab_left)
        (profileTab.getChildAt(1) as TextView).setTextColor(
            requireActivity().resources.getColor(
                R.color.white
            )
        )
        (profileTab.getChildAt(0) as ImageView).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            ), PorterDuff.Mode.SRC_IN
        )

        settingsTab.setBackgroundResource(R.drawable.shape_tab_middle)
        (settingsTab.getChildAt(0) as ImageView).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.text_light
            ), PorterDuff.Mode.SRC_IN
        )
        (settingsTab.getChildAt(1) as TextView).setTextColor(
            requireActivity().resources.getColor(
                R.color.text_light
            )
        )

        statsTab.setBackgroundResource(R.drawable.shape_tab_middle)
        (statsTab.getChildAt(0) as ImageView).setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.text_light
            ), PorterDuff.Mode.SRC_IN
        )
        (statsTab.getChildAt(1) as TextView).setTextColor(requireActivity().resources.getColor(R.color.text_light))

        historyContainer.visibility = View.GONE
        statsContainer.visibility = View.GONE
        settingsContainer.visibility = View.GONE
        profileContainer.visibility = View.VISIBLE
        titleView.text = getString(R.string.my_profile)
        ViewUtils.hideKeyboard(requireActivity())
        // A missing USER entry falls back to an empty JSON object, so Gson returns a User whose
        // fields keep their default values.
        val userJson =
            PreferenceManager.getDefaultSharedPreferences(App.appContext)
                .getString("USER", "{}")
        val user: User = Gson().fromJson(
            userJson,
            User::class.java
        )

        // An incomplete profile shows the edit prompt and returns before the views are filled, so
        // they keep whatever text they already had.
        if (SnackbarHelper.isUserProfileIncomplete(user)) {
            SnackbarHelper.showEditUserSnackbar(activity)
            return
        }

        nameView.text = user.name
        ageView.text = user.age
        // Only M, in either case, maps to Male; any other value shows Female.
        val gender = if (user.gender.equals("M", true)) "Male" else "Female"
        genderView.text = gender
        // Height is parsed as a float and shown with two decimals, e.g. "172.5" becomes "172.50
        // cm", with the separator taken from the default locale. A value that fails to parse
        // leaves heightView unchanged.
        try {
            user.height
            val height = java.lang.Float.valueOf(user.height)
            val heightText = String.format("%.02f", height)
            heightView.text = "$heightText cm"
        } catch (e: Exception) {
        }
        // Weight is shown as stored, with Kg appended and no parsing.
        weightView.text = "${user.weight} Kg"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container, then assigns prefs and every lateinit view
        // field that the later handlers and showProfileTab read.
        val settingsView = inflater.inflate(R.layout.fragment_settings, container, false)
        prefs = requireContext().getSharedPreferences("mypref", Context.MODE_PRIVATE)
        titleView = settingsView.findViewById(R.id.title)
        val title = settingsView.findViewById<TextView>(R.id.label)
        val statsSpinner = settingsView.findViewById<Spinner>(R.id.statsSpinner)
        val settingsSpinner = settingsView.findViewById<Spinner>(R.id.settingsSpinner)
        val saveButton = settingsView.findViewById<Button>(R.id.saveButton)
        currentDate = Date()
        //  User profile
        val profileImage = settingsView.findViewById<ImageView>(R.id.profileImage)
        val nameInput = settingsView.findViewById<EditText>(R.id.name)
        val ageInput = settingsView.findViewById<EditText>(R.id.age)
        val genderInput = settingsView.findViewById<EditText>(R.id.gender)
        statsContainer = settingsView.findViewById(R.id.summary)
        historyContainer = settingsView.findViewById(R.id.history)
        settingsContainer = settingsView.findViewById(R.id.settingsMain)
        upgradeRow = settingsView.findViewById(R.id.upgradeAd)

        reminderRow = settingsView.findViewById(R.id.reminderRow)
        reminderButton = settingsView.findViewById(R.id.setReminder)
        deleteAllRow = settingsView.findViewById(R.id.deleteAll)
        shareRow = settingsView.findViewById(R.id.shareRow)
        aboutRow = settingsView.findViewById(R.id.about)
        rateRow = settingsView.findViewById(R.id.rateApp)
        premiumRow = settingsView.findViewById(R.id.premium)
        logoutRow = settingsView.findViewById(R.id.logout)
        logoutLabel = settingsView.findViewById(R.id.logoutLabel)
        profileTab = settingsView.findViewById(R.id.profileTab)
        settingsTab = settingsView.findViewById(R.id.settingsTab)
        statsTab = settingsView.findViewById(R.id.statsTab)
        val summaryTab = settingsView.findViewById<RelativeLayout>(R.id.summaryTab)
        val historyTab = settingsView.findViewById<RelativeLayout>(R.id.historyTab)
        val settingsMainTab = settingsView.findViewById<RelativeLayout>(R.id.settingsMainTab)
        val spinnerUnit = settingsView.findViewById<NumberPicker>(R.id.spinnerUnit)
        val spinnerQuick = settingsView.findViewById<NumberPicker>(R.id.spinnerQuick)
        val spinnerMedication = settingsView.findViewById<NumberPicker>(R.id.spinnerMediaction)

        profileContainer = settingsView.findViewById(R.id.profileContainer)
        nameView = settingsView.findViewById(R.id.nameView)
        ageView = settingsView.findViewById(R.id.ageView)
        heightView = settingsView.findViewById(R.id.heightView)
        weightView = settingsView.findViewById(R.id.weightView)
        ageView = settingsView.findViewById(R.id.ageView)
        genderView = settingsView.findViewById(R.id.genderView)
        helpRow = settingsView.findViewById(R.id.helpRow)
        themeRow = settingsView.findViewById(R.id.themeRow)

        // This runs only after every view that showProfileTab uses is bound. The flag is then
        // cleared, so only the first view creation opens on the profile tab.
        if (prefs.getBoolean("firstrun", true)) {
            showProfileTab()
            val editor = prefs.edit()
            editor.putBoolean("firstrun", false)
            editor.apply()
        }

        // One database instance is created per view and handed to the delete-all listener.
        val databaseHandler = BloodPressureDatabase(requireContext())
        reminderRow.setOnClickListener(ReminderDialogListener(currentDate))
        deleteAllRow.setOnClickListener(DeleteAllClickListener(databaseHandler))
        upgradeRow.setOnClickListener(SettingsClickListener(this, 0))
        shareRow.setOnClickListener(ShareClickListener(this))
        logoutRow.setOnClickListener(SupportClickListener(this, 0))
        helpRow.setOnClickListener {
            // A new HelpDialogFragment is created on each click and shown through the activity's
            // fragment manager with an empty tag.
            val helpDialog = HelpDialogFragment()
            if (helpDialog.isAdded) {
                helpDialog.dismiss()
            }
            helpDialog.show(requireActivity().supportFragmentManager,"")
        }
        themeRow.setOnClickListener {
            val singleItems = arrayOf<CharSequence>(getString(R.string.disable), getString(R.string.enable))
            // checkedItem indexes singleItems: 1 selects enable when IS_DARK_THEME is true, and 0
            // selects disable otherwise.
            val checkedItem = if (PreferenceManager.getDefaultSharedPreferences(App.appContext)
                    .getBoolean("IS_DARK_THEME", false)) 1 else 0

            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.dark_mode))
                .setIcon(R.drawable.icon_dark_primary_24)
                .setSingleChoiceItems(singleItems, checkedItem, DarkThemeListener(this))
                .show()
        }
        aboutRow.setOnClickListener(NavigationClickListener(this, 0))
        rateRow.setOnClickListener(FragmentClickListener(this, 2))
        premiumRow.setOnClickListener(SettingsClickListener(this, 0))

        profileTab.setOnClickListener {
            showProfileTab()

        }

        // Mirrors showProfileTab with the settings tab selected and only settingsContainer shown,
        // but loads no data and sets a literal title.
        settingsTab.setOnClickListener {
            settingsTab.setBackgroundResource(R.drawable.shape_tab_left)
            (settingsTab.getChildAt(0) as ImageView).setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                ), PorterDuff.Mode.SRC_IN
            )
            (settingsTab.getChildAt(1) as TextView).setTextColor(
                requireActivity().resources.getColor(
                    R.color.white
                )
            )

            profileTab.setBackgroundResource(R.drawable.shape_tab_middle)
            (profileTab.getChildAt(1) as TextView).setTextColor(
                requireActivity().resources.getColor(
                    R.color.text_light
                )
            )
            (profileTab.getChildAt(0) as ImageView).setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_light
                ), PorterDuff.Mode.SRC_IN
            )

            statsTab.setBackgroundResource(R.drawable.shape_tab_middle)
            (statsTab.getChildAt(0) as ImageView).setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_light
                ), PorterDuff.Mode.SRC_IN
            )
            (statsTab.getChildAt(1) as TextView).setTextColor(
                requireActivity().resources.getColor(
                    R.color.text_light
                )
            )

            historyContainer.visibility = View.GONE
            statsContainer.visibility = View.GONE
            profileContainer.visibility = View.GONE
            settingsContainer.visibility = View.VISIBLE
            titleView.text = "Settings"
            ViewUtils.hideKeyboard(requireActivity())
        }

        // The reminder button opens the same help dialog as helpRow; the reminder dialog itself is
        // opened from reminderRow.
        reminderButton.setOnClickListener {
            val helpDialog = HelpDialogFragment()
            // Dismiss first if the fragment is already added
            if (helpDialog.isAdded) {
                helpDialog.dismiss()
            }
            helpDialog.show(requireActivity().supportFragmentManager,"")
        }
        return settingsView
    }

    /**
     * Runs again on every start, so the rows follow the current premium status. Premium hides both
     * rows and sets the logout label text. Otherwise the upgrade row is shown, the premium row
     * appears only when ad consent is needed, and the logout label keeps its layout text.
     */
    override fun onStart() {
        super.onStart()
        if (com.telriro.premiumhelper.PremiumHelper.getInstance().isPremium()) {
            upgradeRow.visibility = View.GONE
            logoutLabel.setText(R.string.logout)
            premiumRow.visibility = View.GONE
        } else {
            if (com.telriro.premiumhelper.PremiumHelper.getInstance().needsAdConsent()) {
                premiumRow.visibility = View.VISIBLE
            } else {
                premiumRow.visibility = View.GONE
            }
            upgradeRow.visibility = View.VISIBLE
        }
    }

}
