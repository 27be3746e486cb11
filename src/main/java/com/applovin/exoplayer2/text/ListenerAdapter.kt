/*
 * Adapts one untyped target to whichever listener interface a caller needs. Each callback casts
 * target to the type it works on. The callbacks are independent, except that
 * registerBreadcrumbHandler and handle share a DeferredAnalyticsProxy. Handlers registered early
 * are queued on the proxy, and handle later installs the live breadcrumb receiver and event logger
 * on it. Both methods do this under the proxy's lock. A target of the wrong type fails at the
 * cast.
 */
package com.applovin.exoplayer2.text

import activityresult.ResultCallback
import analyticsevents.BlockingEventLogger
import analyticsevents.BreadcrumbEventReceiver
import analyticsevents.OriginAnalyticsEventLogger
import android.database.Cursor
import android.view.Display
import android.view.View
import android.widget.LinearLayout
import androidx.preference.Preference
import breadcrumbs.BreadcrumbHandler
import breadcrumbs.BreadcrumbSource
import breadcrumbs.DisabledBreadcrumbSource
import clientmetrics.LogEventDropped
import com.applovin.exoplayer2.decoder.OutputBuffer
import com.applovin.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.play.core.appupdate.ScopeProvider
import com.shawnlin.numberpicker.NumberPicker
import com.telriro.premiumhelper.ui.settings.SettingsFragment
import coroutines.Builders
import crashanalytics.CrashAnalyticsListener
import crashanalytics.DeferredAnalyticsProxy
import crashcore.CoreBreadcrumbHandler
import deferred.Deferred
import deferred.Provider
import functional.MapFunction
import graphics.Insets
import measurement.AnalyticsConnector
import persistence.SQLiteEventStore
import screens.ValuePickerFragment
import settingsactions.SettingsClickTask
import toggle.ToggleView
import utils.ViewUtils
import viewcompat.OnApplyWindowInsetsListener
import viewcompat.ViewCompat
import viewcompat.WindowInsetsCompat
import java.util.concurrent.TimeUnit

/** Adapts a single [target] object to one of many listener interfaces. */
class ListenerAdapter(val target: Any) : OutputBuffer.Owner<OutputBuffer>, SQLiteEventStore.Function<Any, Any?>,
    BreadcrumbSource, NumberPicker.ValueCallback, ToggleView.OnToggleListener, OnApplyWindowInsetsListener,
    Preference.OnPreferenceClickListener, VideoFrameReleaseHelper.DisplayHelper.Listener,
    Deferred.DeferredHandler<Any>, MapFunction<Any, Any?>, ResultCallback<Any> {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val root = target as View
        val impl = insets.impl
        val allInsets = impl.getInsets(-1)
        val none = Insets.NONE
        // The work runs only once some inset or a display cutout is present. The listener then
        // removes itself, so later inset changes leave the margin as it is.
        if (allInsets != none || impl.getInsetsIgnoringVisibility(-9) != none || impl.displayCutout != null) {
            ViewCompat.Api21Impl.setOnApplyWindowInsetsListener(root, null)
            val targetView: View = root.findViewById(2131362076)
            // This cast succeeds only when the parent is a LinearLayout. The params are assigned
            // back so the view takes up the new bottom margin.
            val params = targetView.layoutParams as LinearLayout.LayoutParams
            params.bottomMargin = impl.getInsets(7).bottom
            targetView.layoutParams = params
        }
        // The insets are returned as received, not consumed.
        return insets
    }
    override fun apply(o: Any): Any? {
        val store = target as SQLiteEventStore
        val cursor = o as Cursor
        // Each remaining row supplies an int in column 0 and a string in column 1, which are
        // recorded as one dropped-event entry with the max-retries reason. The cursor is left open
        // for the caller.
        while (cursor.moveToNext()) {
            val i = cursor.getInt(0)
            val string = cursor.getString(1)
            store.recordLogEventDropped(i, LogEventDropped.Reason.MAX_RETRIES_REACHED, string)
        }
        return null
    }
    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = target as SettingsFragment
        // The click work runs as a coroutine in the fragment's lifecycle scope, and returning true
        // marks the click as handled.
        Builders.launchDefault(ScopeProvider.lifecycleScope(fragment), null, null, SettingsClickTask(fragment, null), 3)
        return true
    }
    override fun onPickerValueChanged() {
        val fragment = target as ValuePickerFragment
        // The picker value is 1-based, so a value of 3 reads values[2]. The value must lie between
        // 1 and values.size.
        val i = fragment.valuePicker.value - 1
        val values = fragment.values
        // Each band sets its own text and indicator: up to 4.3, 4.4 to 10.5, 10.6 to 15.0, and
        // 15.1 upward. For example, 7.0 falls in the second band. A value between bands, such as
        // 4.35, matches none of them and leaves both views unchanged.
        if (values[i].toDouble() <= 4.3) {
            fragment.descriptionText.setText(fragment.getString(2131886438))
            fragment.indicatorView.setBackgroundResource(2131231253)
        } else if (values[fragment.valuePicker.value - 1].toDouble() >= 4.4
            && values[fragment.valuePicker.value - 1].toDouble() <= 10.5) {
            fragment.descriptionText.setText(fragment.getString(2131886562))
            fragment.indicatorView.setBackgroundResource(2131231237)
        } else if (values[fragment.valuePicker.value - 1].toDouble() >= 10.6
            && values[fragment.valuePicker.value - 1].toDouble() <= 15.0) {
            fragment.descriptionText.setText(fragment.getString(2131886267))
            fragment.indicatorView.setBackgroundResource(2131231297)
        } else {
            if (!(values[fragment.valuePicker.value - 1].toDouble() >= 15.1)) {
                return
            }
            fragment.descriptionText.setText(2131886412)
            fragment.indicatorView.setBackgroundResource(2131231298)
        }
    }
    override fun handle(provider: Provider<Any>) {
        val proxy = target as DeferredAnalyticsProxy
        val connector = provider.get() as AnalyticsConnector
        val originLogger = OriginAnalyticsEventLogger(connector)
        val listener = CrashAnalyticsListener()
        // Registration is tried under "clx" and, if that returns null, under "crash". If both
        // return null, nothing is wired and the proxy keeps its previous source and logger.
        val handle = connector.registerAnalyticsConnectorListener("clx", listener)
        if ((handle ?: connector.registerAnalyticsConnectorListener("crash", listener)) != null) {
            val breadcrumbReceiver = BreadcrumbEventReceiver()
            val blockingLogger = BlockingEventLogger(originLogger, TimeUnit.MILLISECONDS)
            // This lock is shared with registerBreadcrumbHandler, so no handler can be queued
            // between reading the queue and switching the proxy's source.
            synchronized(proxy) {
                val iterator = proxy.breadcrumbHandlers.iterator()
                while (iterator.hasNext()) {
                    breadcrumbReceiver.breadcrumbHandler = iterator.next() as BreadcrumbHandler
                }
                listener.breadcrumbReceiver = breadcrumbReceiver
                listener.originEventReceiver = blockingLogger
                proxy.breadcrumbSource = breadcrumbReceiver
                proxy.eventLogger = blockingLogger
            }
        }
    }
    override fun registerBreadcrumbHandler(handler: CoreBreadcrumbHandler) {
        val proxy = target as DeferredAnalyticsProxy
        synchronized(proxy) {
            // Handlers registered before analytics is available are replayed later.
            if (proxy.breadcrumbSource is DisabledBreadcrumbSource) {
                proxy.breadcrumbHandlers.add(handler)
            }
            // The handler is also registered on the current source every time, whether or not it
            // was queued.
            proxy.breadcrumbSource.registerBreadcrumbHandler(handler)
        }
    }
    override fun onToggled(enabled: Boolean) {
        val fragment = target as ValuePickerFragment
        // Turning the toggle off hides both extra views with GONE, stores "pulse" as true and
        // refreshes the activity. Turning it on makes them VISIBLE and stores false, without a
        // refresh. The stored flag is therefore the inverse of enabled.
        if (!enabled) {
            fragment.switchOn = false
            fragment.firstExtraView.visibility = 8
            fragment.secondExtraView.visibility = 8
            fragment.preferences.edit().putBoolean("pulse", true).apply()
            ViewUtils.refresh(fragment.requireActivity())
        } else {
            fragment.switchOn = true
            fragment.firstExtraView.visibility = 0
            fragment.secondExtraView.visibility = 0
            fragment.preferences.edit().putBoolean("pulse", false).apply()
        }
    }
    override fun onActivityResult(o: Any) {
        val doOnDelete = target as () -> Unit
        val intValue = o as Int
        // Only this exact result code runs the callback, and any other value is ignored.
        if (intValue == 1347566) {
            doOnDelete.invoke()
        }
    }
    override fun onDefaultDisplayChanged(display: Display?) =
        VideoFrameReleaseHelper.handleDefaultDisplayChanged(target as VideoFrameReleaseHelper, display)
    /**
     * The target must be a TextDecoder, and the buffer must be a TextOutputBuffer.
     */
    override fun releaseOutputBuffer(buffer: OutputBuffer) = (target as TextDecoder).releaseOutputBuffer(buffer as TextOutputBuffer)
}
