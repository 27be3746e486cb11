package app.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.valsadex.sugardiary.AddUserActivity
import app.glucose.history.RecordsFragment
import viewstate.StateView

/**
 * An ActivityLinkClickListener may be assigned to a view and receive callback events when
 * the view is clicked.
 *
 * What the click does is determined by [action].
 *
 * For action = 0, [target] is then a [RecordsFragment].
 * For action = 1, [target] is then an [Activity].
 * For any other action, [target] is then a [StateView].
 *
 * @param target Object of action target.
 * @param action Integer code for action type.
 *
 * @constructor Creates a new click listener based on action.
 */
class ActivityLinkClickListener(private val target: Any, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when(action) {
            /**
             * Action = 0
             * [target] is a [RecordsFragment].
             */
            0 -> {
                // Each cast throws ClassCastException if target does not match the action.
                val fragment = target as RecordsFragment
                // The store link is built from the running package name, so it always points at
                // this app's own page.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${fragment.requireActivity().packageName}")
                )
                fragment.startActivity(intent)
            }

            /**
             * Action = 1
             * [target] is an [Activity].
             */
            1 -> {
                val activity = target as Activity
                val intent = Intent(activity, AddUserActivity::class.java)
                intent.putExtra("extra_is_edit", true)
                activity.startActivity(intent)
            }

            /**
             * Any other action
             * [target] is a [StateView].
             */
            else -> {
                val stateView = target as StateView
                val store = stateView.store
                // copy changes only isClicked. Every other field of the state keeps its current
                // value.
                store.update(store.state.copy(true))
            }
        }

    }
}
