package app.settings

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * Returns the edit text's text as a trimmed string.
 * Extracts the text from the AppCompatEditText, removes any leading or trailing
 * whitespace, and converts it to a String.
 *
 * @return The trimmed text from the AppCompatEditText.
 */
fun AppCompatEditText.getTrimmedText(): String = text!!.trim().toString()

/**
 * Applies a text color to the TextView using a color resource ID.
 * Retrieves the color associated with the provided color resource ID from the view's
 * context and sets it as the text color.
 *
 * @param colorId The resource ID of the color to be applied.
 */
fun TextView.applyTextColor(@ColorRes colorId:
Int) = setTextColor(ContextCompat.getColor(context, colorId))
