/*
 * Implements several callbacks over a single value d; only the preference click reads c. onResult
 * records the permission result and swaps the settings fragment's granted and denied views.
 * onSuccess starts a topic sync at once when messaging's g.b() holds, an operation is queued and
 * no sync is running. The remaining methods forward a bundle, reset metrics inside the critical
 * section, or pass d to a_2.A.
 */
package com.applovin.exoplayer2.a

import analytics.BundleListener
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import com.applovin.exoplayer2.l.p_2
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging
import com.telriro.premiumhelper.d_2
import com.telriro.premiumhelper.e_2
import configuration.Configuration
import connector.BundleForwarder
import messaging.TopicSync
import permission.PermissionCallback
import scheduling.Uploader
import settings.SettingsFragment
import synchronization.SynchronizationGuard
import util.ViewUtils

/**
 * Unlike the sibling classes, this one takes d before c in its constructor.
 */
class w_2(
    @JvmField val d: Any?,
    @JvmField val c: Int,
) : p_2.a_2, SynchronizationGuard.CriticalSection, PermissionCallback, OnSuccessListener<TopicSync>, BundleListener,
    Preference.OnPreferenceClickListener {

    override fun onResult(grant: Boolean) {
        val fragment = d as SettingsFragment
        // Both branches set all four views, so exactly one view of each granted/denied pair is
        // visible whatever the previous state was.
        if (!grant) {
            fragment.permissionGranted = false
            fragment.deniedView.visibility = View.VISIBLE
            fragment.grantedView.visibility = View.GONE
            fragment.deniedExtraView.visibility = View.VISIBLE
            fragment.grantedExtraView.visibility = View.GONE
            // requireActivity throws if the fragment is detached, so a denial must arrive while
            // the fragment is attached.
            ViewUtils.showPermissionDenied(fragment.requireActivity())
        } else {
            fragment.permissionGranted = true
            fragment.grantedView.visibility = View.VISIBLE
            fragment.deniedView.visibility = View.GONE
            fragment.grantedExtraView.visibility = View.VISIBLE
            fragment.deniedExtraView.visibility = View.GONE
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean =
        when (c) {
            // When c is 6, d is treated as a Context and d_2.b() is called; the configured
            // LINK_URL is opened only for an Activity, and the click is consumed either way.
            6 ->
                (d as Context).also { context ->
                    d_2.b()
                    (context as? Activity)?.let { activity ->
                        com.telriro.premiumhelper.util.B_2.o(
                            activity,
                            e_2.a_2.a().i.get(Configuration.LINK_URL),
                        )
                    }
                }.let { true }

            else ->
                (d as com.telriro.premiumhelper.ui.settings.b_2).let { preferencesFragment ->
                    preferencesFragment.k?.D?.run {
                        // When k or its D is null, nothing is passed to l, yet the click is still
                        // consumed.
                        preferencesFragment.l.c(this)
                    }
                    true
                }
        }

    override fun invoke(o: Any?) {
        a_2.A(d as b_2.a_2, o as b_2)
    }

    override fun execute(): Any? =
        (d as Uploader).let {
            it.metricsStore.reset()
            null
        }

    override fun onBundle(bundle: Bundle) {
        (d as BundleForwarder).let { forwarder ->
            forwarder.listener.onBundle(bundle)
        }
    }

    override fun onSuccess(topicSync: TopicSync) {
        val messaging = d as FirebaseMessaging
        if (messaging.g.b() && topicSync.store.nextOperation() != null) {
            // syncRunning is read while holding the monitor of topicSync itself.
            val syncRunning = synchronized(topicSync) { topicSync.syncRunning }
            if (!syncRunning) {
                // A delay of 0 asks for the sync to start without waiting.
                topicSync.syncWithDelay(0L)
            }
        }
    }
}
