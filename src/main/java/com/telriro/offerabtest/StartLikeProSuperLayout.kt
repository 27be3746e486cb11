/*
 * Inflates the start-like-pro layout from the PremiumHelper configuration with this view as root,
 * which returns this view itself, then registers it with BaseSuperLayout as the main view on
 * construction.
 */
package com.telriro.offerabtest

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.telriro.premiumhelper.PremiumHelper

import offer.BaseSuperLayout

class StartLikeProSuperLayout @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet
) : BaseSuperLayout(
    context,
    attributes,
) {

    override fun createMainView(): View{
        val premiumHelper = PremiumHelper.getInstance()
        return inflate(context, premiumHelper.configuration.get().startLikeProLayout, this)
    }

    init {
        setMainView(createMainView())
    }

}
