/*
 * Looks up theme colours. resolveAttribute with true follows references to the final value, and
 * the caller's reusable TypedValue carries the colour back in data.
 */
package ui

import android.content.Context
import android.util.TypedValue

object ThemeUtils {
    /** The colour that the context's theme gives the attribute [attr]. */
    @JvmStatic
    fun resolveColor(context: Context, attr: Int, typedValue: TypedValue): Int {
        context.theme.resolveAttribute(attr, typedValue, true)
        return typedValue.data
    }
}
