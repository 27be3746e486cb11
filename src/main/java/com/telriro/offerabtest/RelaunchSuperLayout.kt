/*
 * Inflates the relaunch layout resource named in the PremiumHelper configuration into this view,
 * and passes the result to BaseSuperLayout as the main view during construction.
 */
package com.telriro.offerabtest

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.telriro.premiumhelper.PremiumHelper

import offer.BaseSuperLayout

class RelaunchSuperLayout @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet
) : BaseSuperLayout(
    context,
    attributes,
) {

    init {
        setMainView(createMainView())
    }

    override fun createMainView(): View {
        val premiumHelper = PremiumHelper.getInstance()
        return inflate(context, premiumHelper.configuration.get().relaunchLayout, this)
    }
}
