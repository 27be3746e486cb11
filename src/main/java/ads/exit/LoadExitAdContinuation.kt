package ads.exit

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R

/**
 * Body of the exit ad loading coroutine.
 *
 * Sequence:
 *  1. Find/inject `ph_ad_close_view` overlay (and its background) if absent.
 *  2. If `ph_ad_close_container` already has children, abort.
 *  3. Call `loadAdInto(...)` to populate the container.
 *  4. Store the result in `_loadedAd`, or null if it carries no view.
 *  5. Center the ad view inside its FrameLayout parent.
 *  6. If the ad view is laid out, set the container's min height to the
 *     ad view's height; otherwise do so on the ad view's next layout.
 */
internal suspend fun ExitAds.loadAdContinuation(activity: Activity, fullScreen: Boolean) {
    val activityRootView: ViewGroup = activity.findViewById(android.R.id.content)

    // An existing overlay means a previous call already injected it; load again only while its
    // container is empty, so ads never stack.
    val shouldLoad: Boolean = if (activityRootView.findViewById<View?>(R.id.ph_ad_close_view) != null) {
        val container: ViewGroup = activityRootView.findViewById(R.id.ph_ad_close_container)
        container.childCount == 0
    } else {
        // Inflated against the root for its layout params but not attached, so the add order below
        // stays explicit.
        val newClose = LayoutInflater.from(activity)
            .inflate(R.layout.ph_ad_close_view, activityRootView, false)
        // The background is added first so the close view, added after it, draws on top.
        activityRootView.addView(
            LayoutInflater.from(activity)
                .inflate(R.layout.ph_ad_close_background, activityRootView, false),
        )
        activityRootView.addView(newClose)
        ViewCompat.setOnApplyWindowInsetsListener(newClose, com.applovin.exoplayer2.e.b.c_2(newClose))
        true
    }
    if (!shouldLoad) return

    val adContainer: ViewGroup = activity.findViewById(R.id.ph_ad_close_container)
    val loadedAd = loadAdInto(activity, adContainer, fullScreen)
        ?.takeIf { it.view != null }
    _loadedAd = loadedAd

    // Looked up again after the suspending load, because the hierarchy may have changed meanwhile.
    val targetContainer: ViewGroup? = activity.findViewById(R.id.ph_ad_close_container)
    val adView: View? = loadedAd?.view

    (adView?.layoutParams as FrameLayout.LayoutParams?)?.gravity =
        Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

    if (adView == null) return

    // Height is only meaningful after a layout with none pending; otherwise it may be zero or
    // stale.
    if (ViewCompat.isLaidOut(adView) && !adView.isLayoutRequested) {
        targetContainer?.minimumHeight = adView.height
        return
    }

    adView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
        ) {
            // Removed first so the minimum height is set once, not on every later relayout.
            v.removeOnLayoutChangeListener(this)
            targetContainer?.minimumHeight = v.height
        }
    })
}
