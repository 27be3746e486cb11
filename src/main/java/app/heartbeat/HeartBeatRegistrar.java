/*
 * Component factory for HeartBeatController, shared as one static instance; b takes the Context,
 * e_2's e() string, the h_2 set and an f7.g_2 provider from the container.
 */
package app.heartbeat;

import android.content.Context;

import p5.e_2;

import app.heartbeat.h_2;

public final class HeartBeatRegistrar implements y5.d_2 {
    public static final HeartBeatRegistrar instance;

    static {
        instance = new HeartBeatRegistrar();
    }

    @Override
    public final Object b(y5.b_2 componentContainer) {
        return new HeartBeatController(componentContainer.a(Context.class), componentContainer.a(e_2.class).e(), componentContainer.e(h_2.class), componentContainer.h(f7.g_2.class));
    }
}
