// Plain stand-in for the ads/billing/rating SDK's StartLikeProActivity (not served by any registry); the app only casts to it in branches it never selects.
package com.telriro.premiumhelper.ui.startlikepro;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.telriro.premiumhelper.Offer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public class StartLikeProActivity extends AppCompatActivity {
    public static int d;

    // The offer on screen; null until one is loaded.
    public Offer c;

    public void closeScreen() {
        finish();
    }

    /**
     * The purchase block for kotlinx.coroutines' launch. Nothing can be bought here, so it only
     * logs and the user stays unpaid.
     */
    public static final class a implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        private final Offer offer;

        public a(Offer offer) {
            this.offer = offer;
        }

        @Override
        public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
            Log.i("StartLikeProActivity", "Purchase of " + offer.sku + " is not available");
            return Unit.INSTANCE;
        }
    }
}
