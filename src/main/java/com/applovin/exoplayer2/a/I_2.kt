/*
 * Follows the same dispatch pattern: c chooses a static handler for invoke, while the click and
 * critical-section callbacks cast d and e directly. A click calls d_2.b() first. Then, only for an
 * Activity context, it passes the preference's S and T values to a helper. execute asks the event
 * store whether the transport context has pending events.
 */
package com.applovin.exoplayer2.a

import android.app.Activity
import android.content.Context
import androidx.preference.Preference
import com.applovin.exoplayer2.l.p_2
import com.yandex.mobile.ads.impl.bl0
import com.yandex.mobile.ads.impl.lu
import com.yandex.mobile.ads.impl.r32
import com.yandex.mobile.ads.impl.ua
import com.yandex.mobile.ads.impl.zu
import com.telriro.premiumhelper.d_2
import com.telriro.premiumhelper.ui.preferences.common.PremiumSupportPreference
import scheduling.Uploader
import synchronization.SynchronizationGuard
import transport.TransportContext

class I_2(
    @JvmField val c: Int,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
) : p_2.a_2, SynchronizationGuard.CriticalSection, bl0.a_2, Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean =
        (d as Context).let { ctx ->
            (e as PremiumSupportPreference).also {
                d_2.b()
                val email = it.S
                val vipEmail = it.T
                (ctx as? Activity)?.let { activity ->
                    com.telriro.premiumhelper.util.i_2.e(activity, email, vipEmail)
                }
            }
            // true is returned even when the context is not an Activity and the helper is skipped.
            true
        }

    override fun execute(): Any? =
        (d as Uploader).let { it.eventStore.hasPendingEventsFor(e as TransportContext) }

    override fun invoke(o: Any?) {
        when (c) {
            // When c is 0 or 1, e must be a String or an Exception; 3 uses zu.O, and any other
            // value uses zu.o with an r32.
            0 -> a_2.H(d as b_2.a_2, e as String, o as b_2)
            1 -> a_2.T(d as b_2.a_2, e as Exception, o as b_2)
            3 -> zu.O(d as ua.a_2, e as lu, o as ua)
            else -> zu.o(d as ua.a_2, e as r32, o as ua)
        }
    }
}
