/*
 * Reads a language code from a private "language" preferences file and pushes it into the default
 * Locale and a context's resource configuration.
 */
package language

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import java.util.Locale

/** Keeps the chosen language under "language_key" and applies it to a context's configuration. */
class LanguageStore(application: Application) {
    val preferences: SharedPreferences =
        application.getSharedPreferences("language", Context.MODE_PRIVATE)

    /** Applies the stored language, English when none is stored. */
    fun attach(context: Context) {
        // The non-null default makes the !! hold.
        updateLocale(context, preferences.getString("language_key", "en")!!)
    }

    @Suppress("DEPRECATION")
    fun updateLocale(context: Context, language: String) {
        val locale = Locale(language)
        // This changes the process-wide default, so formatting such as SimpleDateFormat also
        // follows the chosen language.
        Locale.setDefault(locale)
        val resources = context.resources
        // Edits a copy, which then replaces the live configuration in one updateConfiguration
        // call.
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        // Right-to-left languages also flip the layout direction.
        configuration.setLayoutDirection(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
