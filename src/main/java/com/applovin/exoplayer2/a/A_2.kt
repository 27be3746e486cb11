/*
 * Holds a selector c and two untyped values, d and e, which each callback casts to the types it
 * needs when it runs. A preference click either falls back to the preference's own listener or,
 * when E() holds, reports a source label and consumes the click.
 */
package com.applovin.exoplayer2.a

import android.app.Activity
import android.content.Context
import androidx.preference.Preference
import com.applovin.exoplayer2.l.p_2
import com.telriro.premiumhelper.e_2
import com.telriro.premiumhelper.ui.preferences.PremiumPreference
import offers.OfferSources

class A_2(
    @JvmField val c: Int,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
) : p_2.a_2, Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean =
        (d as PremiumPreference).let { p ->
            val context = e as Context
            when {
                // When E() is false the click goes to R; a null R gives false, so the click is not
                // consumed.
                !p.E() -> p.R?.onPreferenceClick(preference) ?: false
                else -> {
                    if (context is Activity) {
                        // The label joins the PREFERENCE source and p.m with an underscore. A
                        // non-Activity context skips this call but still returns true.
                        e_2.m(e_2.a_2.a(), "${OfferSources.Source.PREFERENCE}_${p.m}")
                    }
                    true
                }
            }
        }

    override fun invoke(o: Any?) {
        (d as b_2.a_2).let {
            when (c) {
                // When c is 0, e must be an Exception; any other c needs a String, so a mismatched
                // pair throws ClassCastException.
                0 -> a_2.F(it, e as Exception, o as b_2)
                else -> a_2.d0(it, e as String, o as b_2)
            }
        }
    }
}
