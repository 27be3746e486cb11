/*
 * Combines three callbacks over d and e. invoke sends d and e to one of three a_2 handlers chosen
 * by c. execute records an iterable of events in the store and returns null. The click callback
 * throttles a wrapped listener using the preference's last click time O.
 */
package com.applovin.exoplayer2.a

import androidx.preference.Preference
import com.applovin.exoplayer2.ak
import com.applovin.exoplayer2.c.e_2
import com.applovin.exoplayer2.l.p_2
import com.telriro.premiumhelper.ui.preferences.common.SafeClickPreference
import logging.Logger
import scheduling.Uploader
import synchronization.SynchronizationGuard

class c_2(
    @JvmField val c: Int,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
) : p_2.a_2, SynchronizationGuard.CriticalSection, Preference.OnPreferenceClickListener {

    override fun invoke(o: Any?) {
        val listener = e
        (d as b_2.a_2).let { p ->
            when (c) {
                0 -> a_2.g(p, listener as ak, o as b_2)
                1 -> a_2.G(p, listener as e_2, o as b_2)
                else -> a_2.V(p, listener as com.applovin.exoplayer2.h.m_2, o as b_2)
            }
        }
    }

    override fun execute(): Any? =
        (d as Uploader).let {
            it.eventStore.recordBatch(e as Iterable<*>)
            null
        }

    override fun onPreferenceClick(preference: Preference): Boolean =
        (d as SafeClickPreference).let { n ->
            val click = e as Preference.OnPreferenceClickListener
            when {
                // A click passes only once at least 1500 ms have passed since O. For example,
                // after a click at 10000, a click at 11500 passes but one at 11499 is denied.
                System.currentTimeMillis() - n.O >= 1500L -> {
                    // O is updated before delegating, so the window restarts even if the wrapped
                    // listener throws.
                    n.O = System.currentTimeMillis()
                    Logger.debug("Preference click interval is ok, click allowed & lastClickTime updated.")
                    click.onPreferenceClick(n)
                }
                else -> {
                    Logger.debug("Preference click is less than 1 seconds from the last click. Click denied.")
                    // A denied click returns false and leaves O unchanged, so rapid taps do not
                    // extend the wait.
                    false
                }
            }
        }
}
