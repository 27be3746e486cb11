/*
 * Builds a call-to-action button whose layout, decoration and label all follow the offer type read
 * from the PremiumHelper configuration. The constructor picks one of four layouts from two
 * choices: whether the type is a TRY_FOR_ZERO variant, and whether the isFullMainLayout attribute
 * is set. It then starts that variant's animation and fixes ctaText. On attach, a coroutine
 * collects an offer flow from the hosting StartLikeProActivity or RelaunchPremiumActivity, and
 * each offer writes ctaText into the button TextViews. On detach, the animations stop and the
 * scope is cancelled, so each attach starts one round of collection and the matching detach ends
 * it.
 */
package com.telriro.offerabtest

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.facebook.shimmer.Shimmer
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import com.telriro.premiumhelper.ui.startlikepro.StartLikeProActivity
import com.telriro.premiumhelper.util.createJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import offer.OfferButtonType
import offermodel.OfferData

class OfferCtaButton(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Fixed once in the constructor and null for every TRY_FOR_ZERO variant; when it is null,
     * applyCtaText leaves the text from the inflated layout in place.
     */
    private val ctaText: String?
    private var scope = CoroutineScope(createJob() + Dispatchers.Main.immediate)
    /**
     * Set only for the ANIM4 variants; it is kept so that attach can restart the slide and detach
     * can cancel it.
     */
    private var percentAnimator: ObjectAnimator? = null

    init {
        val offerType = PremiumHelper.getInstance().configuration.get().offerType
        // With no attrs the value is false; the TypedArray is recycled right after the boolean is
        // read, before it is returned.
        val isFullMainLayout = attrs?.let { it ->
            context.obtainStyledAttributes(it, R.styleable.OfferCtaButton)
                .let { typedArray ->
                    typedArray.getBoolean(R.styleable.OfferCtaButton_isFullMainLayout, false)
                        .also {
                            typedArray.recycle()
                        }
                }
        } ?: false

        // Only the six TRY_FOR_ZERO types get the try-for-zero layouts, and every other type uses
        // the start-free-trial ones; for example, TRY_FOR_ZERO_ANIM3 with isFullMainLayout true
        // inflates view_try_for_zero_btn_full.
        if (offerType == OfferButtonType.TRY_FOR_ZERO || offerType == OfferButtonType.TRY_FOR_ZERO_ANIM1 ||
            offerType == OfferButtonType.TRY_FOR_ZERO_ANIM2 || offerType == OfferButtonType.TRY_FOR_ZERO_ANIM3 ||
            offerType == OfferButtonType.TRY_FOR_ZERO_ANIM4 || offerType == OfferButtonType.TRY_FOR_ZERO_ANIM5 ) {
            if (isFullMainLayout) {
                inflate(context, R.layout.view_try_for_zero_btn_full, this)
            } else {
                inflate(context, R.layout.view_try_for_zero_dialog_btn, this)
            }
        } else {
            if (isFullMainLayout) {
                inflate(context, R.layout.view_start_free_trial_btn_full, this)
            } else {
                inflate(context, R.layout.view_start_free_trial_dialog_btn, this)
            }
        }

        // These are looked up as nullable because a given layout may lack any of them, so every
        // later use goes through ?. and a missing view is skipped.
        val percentText: ImageView? = findViewById(R.id.percentDiscount)
        val animation: LottieAnimationView? = findViewById(R.id.animation1)
        val spinText: ShimmerFrameLayout? = findViewById(R.id.shimmerLayout)

        // The animation suffix picks the decoration: plain types hide the percent image and the
        // Lottie view, ANIM1 to ANIM3 clear the button backgrounds and load a Lottie file, ANIM4
        // slides the percent image, and ANIM5 runs a shimmer.
        when (offerType) {
            OfferButtonType.START_FREE_TRIAL,
            OfferButtonType.TRY_FOR_FREE,
            OfferButtonType.CONTINUE,
            OfferButtonType.TRY_FOR_ZERO -> {
                percentText?.visibility = View.GONE
                animation?.visibility = View.GONE
            }
            OfferButtonType.START_FREE_TRIAL_ANIM1,
            OfferButtonType.TRY_FOR_FREE_ANIM1,
            OfferButtonType.CONTINUE_ANIM1,
            OfferButtonType.TRY_FOR_ZERO_ANIM1 -> {
                clearButtonBackgrounds()
                animation?.setAnimation("growth_ps_test_animation_1.json")
                animation?.visibility = View.VISIBLE
            }
            OfferButtonType.START_FREE_TRIAL_ANIM2,
            OfferButtonType.TRY_FOR_FREE_ANIM2,
            OfferButtonType.CONTINUE_ANIM2,
            OfferButtonType.TRY_FOR_ZERO_ANIM2 -> {
                percentText?.visibility = View.GONE
                clearButtonBackgrounds()
                animation?.setAnimation("growth_ps_test_animation_2.json")
                animation?.visibility = View.VISIBLE
            }
            OfferButtonType.START_FREE_TRIAL_ANIM3,
            OfferButtonType.TRY_FOR_FREE_ANIM3,
            OfferButtonType.CONTINUE_ANIM3,
            OfferButtonType.TRY_FOR_ZERO_ANIM3 -> {
                percentText?.visibility = View.GONE
                clearButtonBackgrounds()
                animation?.setAnimation("growth_ps_test_animation_3.json")
                animation?.visibility = View.VISIBLE
            }
            OfferButtonType.START_FREE_TRIAL_ANIM4,
            OfferButtonType.TRY_FOR_FREE_ANIM4,
            OfferButtonType.CONTINUE_ANIM4,
            OfferButtonType.TRY_FOR_ZERO_ANIM4 -> {
                percentText?.visibility = View.VISIBLE
                percentText?.let {
                    // Slides the image 30 px to the right and back; REVERSE with INFINITE repeat
                    // gives a 550 ms outward leg and a 550 ms return, looping until cancelled.
                    val animator = ObjectAnimator.ofFloat(it, "translationX", 0f, 30f)
                    animator.repeatCount = ObjectAnimator.INFINITE
                    animator.repeatMode = ObjectAnimator.REVERSE
                    animator.startDelay = 5  // 5 ms delay
                    animator.duration = 550  // Animation duration
                    animator.start()
                    percentAnimator = animator
                }
            }
            OfferButtonType.START_FREE_TRIAL_ANIM5,
            OfferButtonType.TRY_FOR_FREE_ANIM5,
            OfferButtonType.CONTINUE_ANIM5,
            OfferButtonType.TRY_FOR_ZERO_ANIM5 -> {
                percentText?.visibility = View.GONE
                spinText?.visibility = View.VISIBLE
                spinText?.let {
                    // The base is fully transparent and the highlight is at 0.4 alpha; a repeat
                    // count of 1 makes the 2000 ms pass run once more after the first and then
                    // stop.
                    val builder = Shimmer.AlphaHighlightBuilder()
                        .setBaseAlpha(0f)
                        .setHighlightAlpha(0.4f)
                        .setDropoff(50f)
                    val shimmer = builder
                        .setDuration(2000)
                        .setRepeatCount(1)
                        .build()
                    it.setShimmer(shimmer)
                    it.startShimmer()
                }
            }
        }

        // As an expression without else, this when must cover every OfferButtonType value; only
        // the base word of the type picks the string, and the ANIM suffix plays no part.
        ctaText = when (offerType) {
            OfferButtonType.START_FREE_TRIAL,
            OfferButtonType.START_FREE_TRIAL_ANIM1,
            OfferButtonType.START_FREE_TRIAL_ANIM2,
            OfferButtonType.START_FREE_TRIAL_ANIM3,
            OfferButtonType.START_FREE_TRIAL_ANIM4,
            OfferButtonType.START_FREE_TRIAL_ANIM5 -> context.getString(R.string.btn_start_free_trial)

            OfferButtonType.TRY_FOR_FREE,
            OfferButtonType.TRY_FOR_FREE_ANIM1,
            OfferButtonType.TRY_FOR_FREE_ANIM2,
            OfferButtonType.TRY_FOR_FREE_ANIM3,
            OfferButtonType.TRY_FOR_FREE_ANIM4,
            OfferButtonType.TRY_FOR_FREE_ANIM5 -> context.getString(R.string.btn_try_for_free)

            OfferButtonType.CONTINUE,
            OfferButtonType.CONTINUE_ANIM1,
            OfferButtonType.CONTINUE_ANIM2,
            OfferButtonType.CONTINUE_ANIM3,
            OfferButtonType.CONTINUE_ANIM4,
            OfferButtonType.CONTINUE_ANIM5 -> context.getString(R.string.btn_continue)

            OfferButtonType.TRY_FOR_ZERO,
            OfferButtonType.TRY_FOR_ZERO_ANIM1,
            OfferButtonType.TRY_FOR_ZERO_ANIM2,
            OfferButtonType.TRY_FOR_ZERO_ANIM3,
            OfferButtonType.TRY_FOR_ZERO_ANIM4,
            OfferButtonType.TRY_FOR_ZERO_ANIM5 -> null
        }
    }

    /**
     * Clears both button TextViews; whichever one the inflated layout does not contain is skipped
     * by the null-safe calls.
     */
    private fun clearButtonBackgrounds() {
        // Clear start_free_trial_button background images and tint
        findViewById<TextView?>(R.id.start_free_trial_button)?.background = null
        findViewById<TextView?>(R.id.start_free_trial_button)?.backgroundTintList = null

        // Clear continue_button background images and tint
        findViewById<TextView?>(R.id.continue_button)?.background = null
        findViewById<TextView?>(R.id.continue_button)?.backgroundTintList = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scope = CoroutineScope(createJob() + Dispatchers.Main.immediate)
        // Restarts the slide from 0 after a detach cancelled it; does nothing when percentAnimator
        // is null.
        percentAnimator?.start()
        // Delay updating the text until after the layout has been measured.
        if (!isLaidOut || isLayoutRequested) {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removed first so the listener fires only once; otherwise every later layout
                    // would launch another collector.
                    v?.removeOnLayoutChangeListener(this)
                    // Runs on the main dispatcher, and collect suspends for as long as the scope
                    // lives, so this coroutine ends only when detach cancels it; any other host
                    // context leaves the text unchanged.
                    scope.launch {
                        // Inside StartLikeProActivity the text follows offerStartType,
                        // inside RelaunchPremiumActivity it follows relaunchOfferOneType.
                        val activity = context as? StartLikeProActivity
                        if (activity != null) {
                            activity.activityViewModel.offerStartType.collect { applyCtaText(this@OfferCtaButton, it) }
                        } else {
                            val relAct = context as? RelaunchPremiumActivity
                            if (relAct != null) {
                                relAct.activityViewModel.relaunchOfferOneType.collect { applyCtaText(this@OfferCtaButton, it) }
                            }
                        }
                    }
                }
            })
        } else {
            // Already laid out, so collection starts at once, choosing the host activity the same
            // way as above.
            scope.launch {
                val activity = context as? StartLikeProActivity
                if (activity != null) {
                    activity.activityViewModel.offerStartType.collect { applyCtaText(this@OfferCtaButton, it) }
                } else {
                    val relAct = context as? RelaunchPremiumActivity
                    if (relAct != null) {
                        relAct.activityViewModel.relaunchOfferOneType.collect { applyCtaText(this@OfferCtaButton, it) }
                    }
                }
            }
        }
    }

    /**
     * Writes the text only when both ctaText and the offer are non-null; for example, a
     * TRY_FOR_ZERO type with any offer changes nothing, and a null offer keeps whatever text is
     * shown.
     */
    private fun applyCtaText(button: OfferCtaButton, offer: OfferData?) {
        ctaText?.let { text ->
            if (offer != null) {
                button.findViewById<TextView?>(R.id.start_free_trial_button)?.text = text
                button.findViewById<TextView?>(R.id.continue_button)?.text = text
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancel the Lottie animation
        val animation: LottieAnimationView? = findViewById(R.id.animation1)
        animation?.apply {
            cancelAnimation()
        }
        // cancelAnimation stops Lottie playback, and clearAnimation also drops any View animation
        // set on the same view.
        animation?.clearAnimation()
        val spinText: ShimmerFrameLayout? = findViewById(R.id.shimmerLayout)
        // Stop the shimmer
        spinText?.stopShimmer()
        // Stop the percent slide and the offer collectors; attaching again starts both anew.
        percentAnimator?.cancel()
        // Ends both collect loops; onAttachedToWindow builds a new scope if the view is attached
        // again.
        scope.cancel()
    }
}
