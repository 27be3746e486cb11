/*
 * Implements several unrelated listener interfaces over the same d and e, and each method casts
 * them to its own types. a() and the three-argument a pass straight through to static helpers on
 * e5_2 and jw. The preference click builds a settings object from the preference's P, Q and R
 * values and starts the settings activity with it. invoke chooses its handler by c.
 */
package com.applovin.exoplayer2.a

import android.content.Context
import android.content.Intent
import androidx.preference.Preference
import com.applovin.exoplayer2.c.e_2
import com.applovin.exoplayer2.l.p_2
import com.yandex.mobile.ads.impl.bl0
import com.yandex.mobile.ads.impl.c5_2
import com.yandex.mobile.ads.impl.e5_2
import com.yandex.mobile.ads.impl.jw
import com.yandex.mobile.ads.impl.lu
import com.yandex.mobile.ads.impl.mh0
import com.yandex.mobile.ads.impl.pu1
import com.yandex.mobile.ads.impl.ua
import com.yandex.mobile.ads.impl.zu
import com.telriro.premiumhelper.ui.preferences.common.OpenSettingsPreference
import com.telriro.premiumhelper.ui.settings.PHSettingsActivity
import signals.Signal

class f_2(
    @JvmField val c: Int,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
) : p_2.a_2, Signal.Listener, c5_2.a_2, jw.g_2.a_2, bl0.a_2, Preference.OnPreferenceClickListener {

    override fun a() {
        e5_2.c(d as e5_2, e as mh0)
    }

    override fun a(index: Int, group: pu1, support: IntArray): List<*> =
        jw.h(d as jw.c_2, e as String, index, group, support)

    override fun onPreferenceClick(preference: Preference): Boolean =
        (d as OpenSettingsPreference).let { o ->
            val ctx = this.e as Context
            o.P.let { supportEmail ->
                o.Q.let { supportEmailVip ->
                    o.R.let { p ->
                        val settings = com.telriro.premiumhelper.ui.settings.a_2(
                            supportEmail,
                            supportEmailVip,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null,
                            true,
                            p,
                        )
                        val prefSettingsIntent = Intent(ctx, PHSettingsActivity::class.java)
                        // The activity gets only what settings.a() puts in its returned bundle,
                        // copied into the intent extras.
                        prefSettingsIntent.putExtras(settings.a())
                        ctx.startActivity(prefSettingsIntent)
                    }
                }
            }
            // The click is always consumed once the activity has been started.
            true
        }

    override fun invoke(o: Any?) {
        when (c) {
            0 -> a_2.L(d as b_2.a_2, e as com.applovin.exoplayer2.m.o_2, o as b_2)
            1 -> a_2.a0(d as b_2.a_2, e as Exception, o as b_2)
            2 -> a_2.f(d as b_2.a_2, e as e_2, o as b_2)
            else -> zu.y(d as ua.a_2, e as lu, o as ua)
        }
    }
}
