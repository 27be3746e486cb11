package ads.exit

import android.content.Context
import android.view.View
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import results.LoadResult

/**
 * Body of the AppLovin native exit ad loading coroutine.
 *
 * Steps:
 *  1. Call `nativeAdManager.load(useCache = true, path = null)`.
 *  2. If the load fails, log it and resume with null while still active.
 *  3. If the continuation is no longer active, stop without resuming.
 *  4. Build a fresh `MaxNativeAdView` on the main dispatcher, then render
 *     the loaded ad into it, also on the main dispatcher.
 *  5. Resume with the rendered view.
 */
internal suspend fun ExitAds.loadNativeAdContinuation(
    continuation: CancellableContinuation<View?>,
    context: Context,
) {
    when (val result = nativeAdManager.load(useCache = true, path = null)) {
        is LoadResult.Success -> {
            // A cancelled caller gets nothing, so no view is built or rendered for it.
            if (!continuation.isActive) return

            // Android views must be created on the main thread.
            val adView = withContext(Dispatchers.Main) {
                val binder = MaxNativeAdViewBinder.Builder(R.layout.max_exit_ad_native_layout)
                    .setTitleTextViewId(R.id.title_text_view)
                    .setBodyTextViewId(R.id.body_text_view)
                    .setAdvertiserTextViewId(R.id.advertiser_textView)
                    .setIconImageViewId(R.id.icon_image_view)
                    .setMediaContentViewGroupId(R.id.media_view_container)
                    .setOptionsContentViewGroupId(R.id.ad_options_view)
                    .setCallToActionButtonId(R.id.cta_button)
                    .build()

                MaxNativeAdView(binder, context)
            }
            val loaded = result.value
            withContext(Dispatchers.Main) { loaded.loader.render(adView, loaded.ad) }
            continuation.resume(adView)
        }
        else -> {
            // Every non-Success result lands here; only a Failure contributes an error, others log
            // null.
            logger.error("AppLovin exit ad failed to load. Error: ${(result as? LoadResult.Failure)?.error}")
            // The null result is only delivered while the caller still waits.
            if (continuation.isActive) continuation.resume(null)
        }
    }
}
