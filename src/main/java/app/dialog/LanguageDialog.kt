/*
 * Shows a dialog of language radio buttons, pre-checks the one matching the code saved under
 * "language_key", and when a new one is picked saves that code, applies it through
 * App.languageStore and restarts the host activity. onViewCreated wires up the views through a
 * per-view cache that onDestroyView empties, and onStart sizes the dialog window.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.DialogFragment

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R
import app.glucose.history.HistoryRateClickListener
import com.valsadex.sugardiary.App

class LanguageDialog : DialogFragment() {

    /**
     * Holds views by resource id so repeated lookups skip findViewById; it belongs to one view
     * hierarchy and is cleared in onDestroyView so a recreated view never gets stale entries.
     */
    private val viewCache = mutableMapOf<Int, View>()

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to "en" when nothing is stored. If there is no language store, no button is
        // pre-checked.
        val language = App.languageStore?.preferences?.getString("language_key", "en")
        if (language == "en") {
            findCachedView<RadioButton>(R.id.englishRd).isChecked=true
        }
        if (language == "es") {
            findCachedView<RadioButton>(R.id.spanishRd).isChecked=true
        }
        if (language == "ar") {
            findCachedView<RadioButton>(R.id.arabicRd).isChecked=true
        }
        if (language == "hi") {
            findCachedView<RadioButton>(R.id.hindiRd).isChecked=true
        }
        if (language == "fr") {
            findCachedView<RadioButton>(R.id.frenchRd).isChecked=true
        }
        // The listener is attached only after the saved language is pre-checked, so that first
        // check does not call changeLanguage and relaunch the activity.
        findCachedView<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener(this::onCheckedChange)

        findCachedView<AppCompatButton>(R.id.okBtn).setOnClickListener(HistoryRateClickListener(this, 2))
    }

    /**
     * Returns the cached view when it has type T, otherwise looks it up in the current view and
     * caches it; throws if there is no view yet or the id is not found.
     */
    private inline fun <reified T : View> findCachedView(id: Int): T {
        return (viewCache[id] as? T ?: view?.findViewById<T>(id)?.also { viewCache[id] = it })!!
    }

    private fun changeLanguage(lang: String): Boolean {
        val store = App.languageStore
        if (store != null) {
            val context = requireContext()
            // commit writes synchronously, so the new code is stored before the activity is
            // finished below.
            store.preferences.edit().putString("language_key", lang).commit()
            store.updateLocale(context, lang)
            // The application context keeps its own configuration, so update it too
            val applicationContext = context.applicationContext
            if (context !== applicationContext) {
                store.updateLocale(applicationContext, lang)
            }
        }
        // Relaunching with the same intent rebuilds the screen under the new locale.
        val activity = requireActivity()
        var intent= activity.intent
        activity.finish()
        activity.startActivity(intent)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.full_screen_dialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The no-title feature has to be requested before the dialog gets its content, which
        // happens only after this method returns the inflated view.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // attachToRoot is false because the dialog attaches the returned view itself.
        return inflater.inflate(
            R.layout.language_dialog,
            container,
            false
        )
    }

    /**
     * Maps the checked button to its language code; any other id changes nothing. The Boolean
     * returned by changeLanguage is ignored.
     */
    private fun onCheckedChange(group: RadioGroup, id: Int): Unit {
        if (id == R.id.englishRd)
            changeLanguage("en")

        if (id == R.id.spanishRd)
            changeLanguage("es")

        if (id == R.id.arabicRd)
            changeLanguage("ar")

        if (id == R.id.hindiRd)
            changeLanguage("hi")

        if (id == R.id.frenchRd)
            changeLanguage("fr")
    }

    override fun onStart() {
        super.onStart()
        val params = WindowManager.LayoutParams()

        // Starts from the window's current attributes so only width and height change; on a 1080 x
        // 2400 pixel display these become 972 x 1560.
        params.copyFrom(dialog?.window?.attributes)
        //this is set the width
        params.width = ((requireContext().resources.displayMetrics.widthPixels) * 0.9).toInt()

        //this is set the height
        params.height = ((requireContext().resources.displayMetrics.heightPixels) * 0.65).toInt()

        dialog?.window?.attributes = params
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    companion object {
        const val DEFAULT_STYLE: Int = DialogFragment.STYLE_NORMAL
    }
}
