/*
 * Opens a detail dialog for the tapped reading, taken from host.entries by position, with English
 * labels written into the code. It parses the stored dateTime to split it into date and time
 * lines, fills the customdialognew views with the reading's values and unit suffixes, and turns
 * weight and height into kilograms and metres, with fallbacks when either is missing. From those
 * it computes a BMI and picks one of eight text bands, while the systolic value picks one of four
 * stage labels together with the background drawable of back.
 */
package app.glucose.history

import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EnglishLogClickListener(val host: RecordsFragment) :
    AdapterView.OnItemClickListener {
    public override fun onItemClick(parent: AdapterView<*>?, view: View?, i: Int, id: Long) {
        // The index is taken from host.entries, so the adapter order must match it.
        val bloodPressure: GlucoseReading = host.entries[i]
        val dialog = Dialog(host.requireContext())
        // format_time must match the stored dateTime text; format and format_time_short then write
        // the date and time lines from the parsed value.
        val format = SimpleDateFormat("dd/MM/yy", Locale.getDefault())
        val format_time = SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.getDefault())
        val format_time_short = SimpleDateFormat("hh:mm aa", Locale.getDefault())
        var shortTime: Date? = null

        // A date that does not match "dd/MM/yyyy hh:mm aa", such as one saved in another language,
        // is logged here and leaves shortTime null; the dialog then shows the stored text.
        try {
            shortTime = format_time.parse(bloodPressure.dateTime)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.customdialognew)

        val date = dialog.findViewById(R.id.date) as TextView
        val time = dialog.findViewById(R.id.time) as TextView
        val sys = dialog.findViewById(R.id.sys) as TextView
        val dia = dialog.findViewById(R.id.dia) as TextView
        val stage = dialog.findViewById(R.id.stage) as TextView
        val back = dialog.findViewById(R.id.back) as LinearLayout
        val pulse = dialog.findViewById(R.id.pulse) as TextView
        val weight = dialog.findViewById(R.id.weight) as TextView
        val height = dialog.findViewById(R.id.height) as TextView
        val close = dialog.findViewById(R.id.textclose1) as TextView
        val bmi = dialog.findViewById(R.id.bmi) as TextView
        val bmistage = dialog.findViewById(R.id.bmistage) as TextView

        // Weight ends up in kilograms and height in metres; a unit other than the tested ones
        // leaves the value at 0.0.
        var userWeight: Double? = 0.0
        var userHeight: Double? = 0.0
        val mweight = bloodPressure.weight

        if (mweight != null) {
            if (bloodPressure.weightUnit == "kg") {
                weight.text = bloodPressure.weight + " KG"
                // toFloat throws NumberFormatException on text that is not a number, so the dialog
                // is never shown.
                userWeight = bloodPressure.weight!!.toFloat().toDouble()
            } else if (bloodPressure.weightUnit == "lbs") {
                weight.text = bloodPressure.weight + " Lbs."
                // Pounds become kilograms by dividing by 2.2: 154 lbs gives 70 kg.
                userWeight = (bloodPressure.weight!!.toFloat() / 2.2f).toDouble()
            }
        } else {
            weight.text = "62 KG"
            userWeight = 62.0
        }

        val mheight = bloodPressure.height

        if (mheight == null) {
            // With both fallbacks, 62 kg and 1.524 m, the BMI is about 26.7, labelled Overweight.
            height.text = "152.4 cm"
            userHeight = 1.524f.toDouble()
        } else {
            if (bloodPressure.heightUnit == "inches") {
                height.text = bloodPressure.height + " IN"
                // Inches become metres at 2.54 cm each, so 68 inches gives 1.7272 m.
                userHeight = (bloodPressure.height!!.toFloat() * 2.54f / 100f).toDouble()
            } else if (bloodPressure.heightUnit == "cm") {
                height.text = bloodPressure.height + " cm"
                userHeight = (bloodPressure.height!!.toFloat() / 100f).toDouble()
            }
        }
        // BMI is kilograms over metres squared: 70 / 1.7272² ≈ 23.5. A zero height gives Infinity,
        // or NaN if the weight is also zero.
        val BMI = userWeight!!.div(userHeight!! * userHeight)
        // This raw text remains only when no band matches, which is the NaN case, since every
        // comparison with NaN is false.
        bmi.text = "" + BMI

        // Upper bounds are inclusive, so a BMI of exactly 18.5 is Underweight and 25.0 is Normal.
        if (BMI.toFloat() <= 15) {
            bmi.text = String.format("%.1f", BMI)
            bmistage.text = "Very severely underweight"
        } else if (BMI.toFloat() > 15 && BMI.toFloat() <= 16) {
            bmi.text = String.format("%.1f", BMI)
            bmistage.text = "Severely underweight"
        } else if (BMI.toFloat() > 16 && BMI.toFloat() <= 18.5) {
            bmi.text = String.format("%.1f", BMI)
            bmistage.text = "Underweight"
        } else if (BMI.toFloat() > 18.5 && BMI.toFloat() <= 25) {
            bmi.text = String.format("%.1f", BMI)
            bmistage.text = "Normal"
        } else if (BMI.toFloat() > 25 && BMI.toFloat() <= 30) {
            bmi.text = String.format("%.1f", BMI)
            bmistage.text = "Overweight"
        } else if (BMI.toFloat() > 30 && BMI.toFloat() <= 35) {
            bmi.text = String.format("%.1f", BMI)
            bmistage.text = "Obese Class I(Moderately obese)"
        } else if (BMI.toFloat() > 35 && BMI.toFloat() <= 40) {
            bmi.text = String.format("%.1f", BMI)
            bmistage.text = "Obese Class II(Severely obese)"
        } else if (BMI.toFloat() > 40) {
            bmi.text = String.format("%.1f", BMI)
            bmistage.text = "Obese Class III(Very severely obese)"
        }
        // An unparsed date is shown as stored, with an empty time line.
        date.text = if (shortTime != null) format.format(shortTime) else bloodPressure.dateTime
        time.text = if (shortTime != null) format_time_short.format(shortTime) else ""
        sys.text = bloodPressure.systolic + " MG/DL"
        dia.text = bloodPressure.diastolic + " Mmol/L"
        pulse.text = bloodPressure.heartRate
        // A null systolic throws from !!, and non-numeric text throws NumberFormatException.
        val value: Double = bloodPressure.systolic!!.toDouble()
        // Here above 75 up to 140 is labelled OPTIMAL and above 140 up to 200 NORMAL.
        if (value <= 75.0) {
            stage.text = "LOW"
            back.setBackgroundResource(R.drawable.circularbuttonlow)
        } else if (value <= 140.0) {
            stage.text = "OPTIMAL"
            back.setBackgroundResource(R.drawable.circularbuttonoptimal)
        } else if (value <= 200.0) {
            stage.text = "NORMAL"
            back.setBackgroundResource(R.drawable.circularbuttonnorm)
        } else {
            // Bounds are inclusive, so 140.0 is OPTIMAL and only values above 200 reach HIGH.
            back.setBackgroundResource(R.drawable.circularbuttonhigh2)
            stage.text = "HIGH"
        }

        close.setOnClickListener(SettingsClickListener(dialog, 1))
        dialog.show()
        utils.ViewUtils.hideKeyboard(host.requireActivity())
    }
}
