/*
 * Shows one stored reading in a dialog when a list row is clicked. It fills in the date and time,
 * the pressure values and the note, and shows weight and height with their units. It works out a
 * BMI from the weight and height and gives it a category, and showStatus colours a status badge
 * from the systolic value. The close button gets a SettingsClickListener, and the keyboard is
 * hidden once the dialog is up.
 */
package app.settings

import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import app.glucose.history.GlucoseReading
import app.glucose.history.RecordsFragment
import app.glucose.history.SettingsClickListener
import com.valsadex.sugardiary.R
import utils.ViewUtils
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BloodPressureItemClickListener(private val fragment: RecordsFragment) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The reading is taken by adapter position, so fragment.entries must be in the order the
        // list shows.
        val bp = fragment.entries[position]
        val dialog = Dialog(fragment.requireContext())
        val formatter: DateFormat = SimpleDateFormat("dd/MM/yy", Locale.getDefault())
        // Stored dateTime strings must match this pattern. formatter and timeFormat then split the
        // parsed Date into a short date and a 12-hour time.
        val intputFormat: DateFormat = SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.getDefault())
        val timeFormat: DateFormat = SimpleDateFormat("hh:mm aa", Locale.getDefault())
        var date: Date? = null
        try {
            // Only a ParseException is caught. On a parse failure, date stays null and the date
            // and time fields keep their layout text. A null dateTime throws instead.
            date = intputFormat.parse(bp.dateTime!!)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_blood_pressure)
        val dateText = dialog.findViewById<TextView>(R.id.date)
        val timeText = dialog.findViewById<TextView>(R.id.time)
        val systolicText = dialog.findViewById<TextView>(R.id.systolic_data)
        val diastolicText = dialog.findViewById<TextView>(R.id.diastolic_data)
        val statusText = dialog.findViewById<TextView>(R.id.status)
        val statusColor = dialog.findViewById<LinearLayout>(R.id.color_selector)
        val noteText = dialog.findViewById<TextView>(R.id.note)
        val weightText = dialog.findViewById<TextView>(R.id.weight)
        val heightText = dialog.findViewById<TextView>(R.id.height)
        val closeButton = dialog.findViewById<TextView>(R.id.close)
        val bmiValueText = dialog.findViewById<TextView>(R.id.progress_value)
        val bmiCategoryText = dialog.findViewById<TextView>(R.id.progress_status)
        // These stay at 0.0 when a weight or height is present but its unit matches none of the
        // branches. A zero height then gives an infinite or NaN BMI.
        var weightKg: Double = 0.0
        var heightMeters: Double = 0.0
        bp.weight?.let {
            if (bp.weightUnit.equals("kg")) {
                weightText.text = "$it KG"
                weightKg = it.toFloat().toDouble()
            } else if (bp.weightUnit.equals("lbs")) {
                weightText.text = "$it Lbs."
                // Pounds become kilograms by dividing by 2.2. For example, 150 lbs gives about
                // 68.18 kg.
                weightKg = (it.toFloat() / 2.2f).toDouble()
            }
        } ?: run {
            // With no weight stored, 62 kg is shown and used. With the 1.524 m default height,
            // this gives a BMI of about 26.7, which is Overweight.
            weightText.text = "62 KG"
            weightKg = 62.0
        }
        bp.height?.let {
            if (bp.heightUnit.equals("inches")) {
                heightText.text = "$it IN"
                // Inches become metres through centimetres. For example, 64 in × 2.54 / 100 =
                // 1.6256 m, and with 68.18 kg that gives a BMI of about 25.8, which is Overweight.
                heightMeters = (it.toFloat() * 2.54f / 100.0f).toDouble()
            } else if (bp.heightUnit.equals("cm")) {
                heightText.text = "$it cm"
                heightMeters = (it.toFloat() / 100.0f).toDouble()
            }
        } ?: run {
            heightText.text = "152.4 cm"
            heightMeters = 1.524f.toDouble()
        }
        // BMI from the weight in kg and the height in metres
        val mFinalBmi = weightKg / (heightMeters * heightMeters)
        // This unrounded text is replaced in every branch below with the one-decimal form.
        bmiValueText.text = mFinalBmi.toString()
        // The category checks use a Float copy, and each upper bound is inclusive. For example,
        // exactly 18.5 is Underweight and exactly 25 is Normal.
        val bmi = mFinalBmi.toFloat()
        bmiCategoryText.text =
            if (bmi <= 15f) {
                bmiValueText.text = String.format("%.1f", mFinalBmi)
                "Very severely underweight"
            } else if (bmi <= 16f) {
                bmiValueText.text = String.format("%.1f", mFinalBmi)
                "Severely underweight"
            } else if (bmi <= 18.5f) {
                bmiValueText.text = String.format("%.1f", mFinalBmi)
                "Underweight"
            } else if (bmi <= 25f) {
                bmiValueText.text = String.format("%.1f", mFinalBmi)
                "Normal"
            } else if (bmi <= 30f) {
                bmiValueText.text = String.format("%.1f", mFinalBmi)
                "Overweight"
            } else if (bmi <= 35f) {
                bmiValueText.text = String.format("%.1f", mFinalBmi)
                "Obese Class I(Moderately obese)"
            } else if (bmi <= 40f) {
                bmiValueText.text = String.format("%.1f", mFinalBmi)
                "Obese Class II(Severely obese)"
            } else {
                // Also reached when the BMI is NaN
                bmiValueText.text = String.format("%.1f", mFinalBmi)
                "Obese Class III(Very severely obese)"
            }
        date?.let {
            dateText.text = formatter.format(it)
            timeText.text = timeFormat.format(it)
        }
        // The systolic, diastolic and heartRate values are appended as stored strings without any
        // parsing.
        systolicText.text = bp.systolic + " MG/DL"
        diastolicText.text = bp.diastolic + " Mmol/L"
        noteText.text = bp.heartRate
        // This must run after the views are looked up, because it writes into statusText and
        // statusColor.
        showStatus(statusText, statusColor, bp)
        closeButton.setOnClickListener(SettingsClickListener(dialog, 1))
        dialog.show()
        // This is called after show, against the fragment's activity.
        ViewUtils.hideKeyboard(fragment.requireActivity())
    }

    /**
     * Shows the status text and colour for the systolic value of the given GlucoseReading.
     */
    private fun showStatus(
        statusText: TextView,
        statusColor: LinearLayout,
        bp: GlucoseReading
    ) {
        val systolic = bp.systolic.toDouble()
        // Bands are LOW up to 75, OPTIMAL 76–140, NORMAL 141–200 and HIGH from 201. For example,
        // 120 gives green and OPTIMAL.
        if (systolic <= 75) {
            statusText.text = "LOW"
            statusColor.setBackgroundResource(R.drawable.red_circle)
        } else if (systolic >= 76 && systolic <= 140) {
            statusText.text = "OPTIMAL"
            statusColor.setBackgroundResource(R.drawable.green_circle)
        } else if (systolic >= 141 && systolic <= 200) {
            statusText.text = "NORMAL"
            statusColor.setBackgroundResource(R.drawable.yellow_circle)
        } else if (systolic >= 201) {
            statusColor.setBackgroundResource(R.drawable.orange_circle)
            statusText.text = "HIGH"
        }
    }
}
