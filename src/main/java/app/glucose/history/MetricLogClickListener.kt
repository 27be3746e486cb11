/*
 * Opens a detail dialog for the reading at the tapped position in host.entries, with the BMI band
 * and systolic stage labels read from string resources through host.getString. The stored dateTime
 * is parsed to split it into date and time lines, and the reading's values are written into the
 * customdialognew views with unit suffixes. Weight and height are converted to kilograms and
 * metres, with fallbacks when missing, and give a BMI that selects one of eight bands. The
 * systolic value selects one of four labels and the matching background drawable of back.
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

class MetricLogClickListener(val host: RecordsFragment) :
    AdapterView.OnItemClickListener {
    public override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position indexes host.entries directly, so the adapter must list entries in the same
        // order.
        val bloodPressure: GlucoseReading = host.entries[position]
        val dialog1 = Dialog(host.requireContext())
        // format_time has to match the stored dateTime text; the other two formats rebuild the
        // date and time lines from the parsed value.
        val format = SimpleDateFormat("dd/MM/yy", Locale.getDefault())
        val format_time = SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.getDefault())
        val format_time_short = SimpleDateFormat("hh:mm aa", Locale.getDefault())
        var shortTime: Date? = null

        // If parsing fails, as for a date saved in another language, the exception is logged and
        // shortTime stays null; the dialog then shows the stored text.
        try {
            shortTime = format_time.parse(bloodPressure.dateTime)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog1.setContentView(R.layout.customdialognew)

        val date = dialog1.findViewById(R.id.date) as TextView
        val time = dialog1.findViewById(R.id.time) as TextView
        val sys = dialog1.findViewById(R.id.sys) as TextView
        val dia = dialog1.findViewById(R.id.dia) as TextView
        val stage = dialog1.findViewById(R.id.stage) as TextView
        val back = dialog1.findViewById(R.id.back) as LinearLayout
        val pulse = dialog1.findViewById(R.id.pulse) as TextView
        val weight = dialog1.findViewById(R.id.weight) as TextView
        val height = dialog1.findViewById(R.id.height) as TextView
        val close = dialog1.findViewById(R.id.textclose1) as TextView
        val bmi = dialog1.findViewById(R.id.bmi) as TextView
        val bmistage = dialog1.findViewById(R.id.bmistage) as TextView

        // These end up in kilograms and metres; a unit outside the tested ones leaves 0.0 in
        // place.
        var userWeight: Double? = 0.0
        var userHeight: Double? = 0.0
        val mweight = bloodPressure.weight

        if (mweight != null) {
            if (bloodPressure.weightUnit == "kg") {
                weight.text = bloodPressure.weight + " KG"
                // Text that is not a number makes toFloat throw NumberFormatException before the
                // dialog appears.
                userWeight = bloodPressure.weight!!.toFloat().toDouble()
            } else if (bloodPressure.weightUnit == "lbs") {
                weight.text = bloodPressure.weight + " Lbs."
                // Dividing by 2.2 turns pounds into kilograms: 110 lbs gives 50 kg.
                userWeight = (bloodPressure.weight!!.toFloat() / 2.2f).toDouble()
            }
        } else {
            weight.text = "62 KG"
            userWeight = 62.0
        }
        val mheight = bloodPressure.height

        if (mheight == null) {
            // Using both fallbacks, 62 kg over 1.524 m squared (2.3226) gives a BMI near 26.7, in
            // the overweight band.
            height.text = "152.4 cm"
            userHeight = 1.524f.toDouble()
        } else {
            if (bloodPressure.heightUnit == "inches") {
                height.text = bloodPressure.height + " IN"
                // At 2.54 cm per inch, 64 inches gives 1.6256 m.
                userHeight = (bloodPressure.height!!.toFloat() * 2.54f / 100f).toDouble()
            } else if (bloodPressure.heightUnit == "cm") {
                height.text = bloodPressure.height + " cm"
                userHeight = (bloodPressure.height!!.toFloat() / 100f).toDouble()
            }
        }

        // Kilograms over metres squared: 50 / 1.6256² ≈ 18.9, the normal band. Zero height gives
        // Infinity, or NaN if weight is zero as well.
        val BMI = userWeight!!.div(userHeight!! * userHeight)
        // Kept only when no band matches, which happens for NaN because every comparison with NaN
        // is false.
        bmi.text = "$BMI"

        // Each band includes its upper bound, so 16.0 is severely underweight; String.format uses
        // the default locale, so the one decimal may be written with a comma.
        if (BMI.toFloat() <= 15) {
            bmi.text = String.format("%.1f", BMI)
            bmistage.text = host.getString(R.string.very_severely_underweight)
        } else if (BMI.toFloat() > 15 && BMI.toFloat() <= 16) {
            bmi.text = String.format("%.1f", BMI)
            bmistage.text = host.getString(R.string.severely_underweight)
        } else if (BMI.toFloat() > 16 && BMI.toFloat() <= 18.5) {
            bmi.text = String.format("%.1f", BMI)
            bmistage.text = host.getString(R.string.underweight)
        } else if (BMI.toFloat() > 18.5 && BMI.toFloat() <= 25) {
            bmi.text = String.format("%.1f", BMI)
            bmistage.text = host.getString(R.string.normal)
        } else if (BMI.toFloat() > 25 && BMI.toFloat() <= 30) {
            bmi.text = String.format("%.1f", BMI)
            bmistage.text = host.getString(R.string.overweight)
        } else if (BMI.toFloat() > 30 && BMI.toFloat() <= 35) {
            bmi.text = String.format("%.1f", BMI)
            bmistage.text = host.getString(R.string.obese_class_i_moderately_obese)
        } else if (BMI.toFloat() > 35 && BMI.toFloat() <= 40) {
            bmi.text = String.format("%.1f", BMI)
            bmistage.text = host.getString(R.string.obese_class_ii_severely_obese)
        } else if (BMI.toFloat() > 40) {
            bmi.text = String.format("%.1f", BMI)
            bmistage.text = host.getString(R.string.obese_class_iii_very_severely_obese)
        }
        // When parsing failed, the stored text is shown as the date and the time line stays empty.
        date.text = if (shortTime != null) format.format(shortTime) else bloodPressure.dateTime
        time.text = if (shortTime != null) format_time_short.format(shortTime) else ""
        sys.text = bloodPressure.systolic + " MG/dl"
        dia.text = bloodPressure.diastolic + " Mmol/L"
        pulse.text = bloodPressure.heartRate
        // A null systolic throws here, and non-numeric text throws NumberFormatException.
        val value: Double = java.lang.Double.valueOf(bloodPressure.systolic)
        if (value <= 75) {
            stage.text = host.getString(R.string.low)
            back.setBackgroundResource(R.drawable.circularbuttonlow)
        } else if (value <= 140.0) {
            stage.text = host.getString(R.string.normal)
            back.setBackgroundResource(R.drawable.circularbuttonoptimal)
        } else if (value <= 200.0) {
            stage.text = host.getString(R.string.border_line)
            back.setBackgroundResource(R.drawable.circularbuttonnorm)
        } else {
            // Inclusive bounds mean 140.0 is normal and 200.0 is border_line; only values above
            // 200 are high.
            back.setBackgroundResource(R.drawable.circularbuttonhigh2)
            stage.text = host.getString(R.string.high)
        }

        close.setOnClickListener(ActionClickListener(dialog1, 0))
        dialog1.show()
        utils.ViewUtils.hideKeyboard(host.requireActivity())
    }
}
