package app.settings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.glucose.history.BloodPressureDatabase
import app.glucose.history.CancelDialogListener
import app.glucose.history.ClearConfirmListener
import app.glucose.history.RecordsFragment
import com.valsadex.sugardiary.R
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.startlikepro.StartLikeProActivity
import counter.CounterFragment

/**
 * A DeleteOrCounterClickListener may be assigned to a view
 * and receive callback events when the view is clicked.
 *
 * Remember that the actions can be cast depending on the values
 * for [action].
 *
 * For action = 0, [owner] is a [RecordsFragment],
 * [argument] is a [BloodPressureDatabase].
 *
 * For action = 1, [owner] is a [TextView],
 * [argument] is a [CounterFragment].
 *
 * For any other action, [owner] is a [PremiumHelper],
 * [argument] is a [StartLikeProActivity].
 *
 * @param action Integer code for action type.
 * @param owner Primary data (typically fragment or view).
 * @param argument Secondary data (typically repository, fragment or activity).
 *
 * @constructor Creates a new click listener based on action.*/
class DeleteOrCounterClickListener(
    private val action: Int,
    private val owner: Any?,
    private val argument: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            /**
             * Action = 0
             * [owner] is a [RecordsFragment], [argument] is a [BloodPressureDatabase].
             */
            0 -> {
                // Both casts throw ClassCastException when owner and argument do not match the
                // action.
                val fragment = owner as RecordsFragment
                val databaseHandler = argument as BloodPressureDatabase

                AlertDialog.Builder(fragment.requireContext()).apply {
                    setTitle(fragment.getString(R.string.delete))
                    setMessage(fragment.getString(R.string.deleteConfirm))
                    // This dialog only asks for confirmation. ClearConfirmListener acts when Yes
                    // is pressed.
                    setPositiveButton("Yes", ClearConfirmListener(databaseHandler, fragment))
                    setNegativeButton("No", CancelDialogListener.instance)
                    setIcon(android.R.drawable.stat_sys_warning)
                }.show()
            }
                /**
                 * Action = 1
                 * [owner] is a [TextView], [argument] is a [CounterFragment].
                 */
            1 -> {
                // With a null owner the text is left alone, but the fragment is still updated.
                val view = owner as TextView?
                val counterFragment = argument as CounterFragment

                view?.let {
                    val txt = it.text.toString()
                    val no = txt.toIntOrNull()
                    // There is no lower limit, so "0" becomes "-1". Non-numeric text becomes the
                    // string "null".
                    it.text = (if (no != null) no - 1 else null).toString()
                }
                counterFragment.update()
            }
                /**
                 * Any other action
                 * [owner] is a [PremiumHelper], [argument] is a [StartLikeProActivity].
                 */
            else -> {
                val premiumHelper = owner as PremiumHelper
                val activity = argument as StartLikeProActivity

                // The close event is logged with offer "onboarding" before the screen is closed.
                premiumHelper.analytics.logEvent("Button_clicked_close", Bundle().apply {
                    putString("offer", "onboarding")
                })
                activity.closeScreen()
            }
        }
    }


}
