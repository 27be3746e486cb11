/*
 * Sends the store link built from this app's package name as plain text to whichever app the user
 * picks.
 */
package app.settings

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Shares the app's store link through the system chooser.
 *
 * @param fragment The fragment whose activity starts the chooser.
 */
class ShareClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // requireActivity throws when the fragment is not attached.
        val activity = fragment.requireActivity()
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "https://play.google.com/store/apps/details?id=" + activity.packageName
        )
        // The chooser appears every time, even when a default app for text is set.
        activity.startActivity(Intent.createChooser(intent, "Share app"))
    }
}
