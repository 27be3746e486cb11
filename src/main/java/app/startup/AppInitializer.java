/*
 * Performs one-time app startup wiring and supplies static helpers used elsewhere. initialize
 * checks and sets the shared InitState flag first. It then works from the application context: it
 * builds the volume observer and registers activity lifecycle callbacks when that context is an
 * Application. It also fills the static display and UI-mode holders, registers an HDMI audio plug
 * receiver, stores the context and starts the lifecycle registry's foreground observer. The other
 * methods stand alone: a storage permission check, byte arrays from an audio packet header,
 * continuation creation and interception, a positive random int, argument and state checks, and
 * long-to-bytes conversion.
 */
package app.startup;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.p0_2;
import com.android.billingclient.api.q0_2;

import functions.BinaryFunction;
import functions.UnaryFunction;

import app.runtime.Component;
import app.runtime.CompositeComponent;
import app.runtime.ObserverSettings;
import app.runtime.UiModeHolder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.consent.Checks;

import output.OutputState;

import tracking.ContextHolder;
import tracking.ForegroundObserver;
import tracking.ObserverManager;

import coroutines.Continuation;
import coroutines.EmptyContext;
import coroutines.ExecutionContext;

import blocks.BlockContinuation;
import blocks.ContextBlockContinuation;
import blocks.ContextReceiverBlockContinuation;
import blocks.ReceiverBlockContinuation;

import app.volume.VolumeObserver;
import base.BaseContinuation;
import base.InterceptableContinuation;
import display.DisplayInfo;
import display.HdmiAudioReceiver;
import display.HdmiAudioState;
import logging.Logger;
import tracking.ActivityTracker;
import tracking.LifecycleRegistry;

public class AppInitializer {
    public static InitState initState = new InitState();

    /**
     * Every registration and stored reference below uses the application context, never the passed
     * context itself.
     */
    public static void initialize(Context context) {
        boolean finalUseApplicationContext;

        InitState state = initState;
        Context mApplication = context.getApplicationContext();

        q0_2.b(mApplication, "Application Context cannot be null");

        if (state.initialized) {
            return;
        }
        // The flag is set before any registration, so while it stays set a later call returns here
        // even if this one threw partway.
        state.initialized = true;

        final ObserverManager phonograph = ObserverManager.getInstance();

        Objects.requireNonNull(phonograph.options);
        p0_2 activityMonitor = new p0_2();

        ObserverSettings util = phonograph.settings;
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one or the constructor throws.
        Handler handler = new Handler();
        Objects.requireNonNull(util);

        phonograph.volumeObserver = new VolumeObserver(handler, mApplication, activityMonitor, phonograph);


        final ActivityTracker tracker = ActivityTracker.instance;

        // 检查 context 是否是一个 Application 的实例
        finalUseApplicationContext = mApplication instanceof Application;
        // Activity callbacks need an Application, so with any other application context the
        // tracker, and the foreground observer below, receive none.
        if (finalUseApplicationContext)
            ((Application) mApplication).registerActivityLifecycleCallbacks(tracker);


        UiModeHolder.uiModeManager = (UiModeManager) mApplication.getSystemService(Context.UI_MODE_SERVICE);
        // Reading these statics makes sure their classes are loaded
        final WindowManager windowManager = DisplayInfo.windowManager;
        DisplayInfo.density = mApplication.getResources().getDisplayMetrics().density;
        DisplayInfo.windowManager = (WindowManager) mApplication.getSystemService(Context.WINDOW_SERVICE);
        final OutputState hdmiStatus = HdmiAudioState.state;

        IntentFilter hdmiFilter = new IntentFilter("android.media.action.HDMI_AUDIO_PLUG");
        final HdmiAudioReceiver hdmiAudioReceiver = new HdmiAudioReceiver();
        // This class never unregisters the receiver, so calling this again without the flag would
        // register a second one.
        mApplication.registerReceiver(hdmiAudioReceiver, hdmiFilter);

        final ContextHolder storage = ContextHolder.instance;
        storage.context = mApplication.getApplicationContext();

        final LifecycleRegistry lifecycleRegistry = LifecycleRegistry.instance;
        // The registry has its own started flag, so this block is skipped if the registry is
        // already running; otherwise the steps below must keep their order.
        if (!lifecycleRegistry.started) {
            ForegroundObserver foregroundObserver = lifecycleRegistry.observer;
            Objects.requireNonNull(foregroundObserver);

            if (finalUseApplicationContext)
                ((Application) mApplication).registerActivityLifecycleCallbacks(lifecycleRegistry.observer);

            // The listener is assigned before the first dispatchState call, so the registry is
            // already the listener when the initial state is dispatched.
            foregroundObserver.listener = lifecycleRegistry;
            foregroundObserver.registered = true;
            foregroundObserver.state = foregroundObserver.computeState();
            foregroundObserver.dispatchState(foregroundObserver.state);
            // The registry copies the state just computed, and started is set last, so it becomes
            // true only after every step above finishes.
            lifecycleRegistry.state = lifecycleRegistry.observer.state;
            lifecycleRegistry.started = true;
        }
    }

    /**
     * For WRITE_EXTERNAL_STORAGE this returns true without a check above API 29, after logging a
     * warning, and on API 29 outside legacy storage. For example, SDK 30 gives true, while API 28
     * or any other permission reaches checkSelfPermission, where 0 means granted.
     */
    public static final boolean checkStoragePermission(Context context, String str) {
        Checks.checkParameterNotNull(context, "context");
        Checks.checkParameterNotNull(str, "permission");
        if (Checks.areEqual(str, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt > 29) {
                Logger.instance.warn(androidx.appcompat.widget.c_2.b("Do not request WRITE_EXTERNAL_STORAGE on Android ", sdkInt), new Object[0]);
                return true;
            } else if (sdkInt == 29 && !Environment.isExternalStorageLegacy()) {
                return true;
            }
        }
        return ContextCompat.checkSelfPermission(context, str) == 0;
    }

    /**
     * Returns three entries: the packet array itself, its frame duration in nanoseconds and a
     * fixed value, the last two as native-order bytes. The packet needs at least 12 bytes or
     * reading index 11 throws.
     */
    public static List buildPacketList(byte[] packet) {
        List<byte[]> packets = new ArrayList<>(3);
        packets.add(packet);

        // Sample count from bytes 10-11 (little-endian), converted to nanoseconds at 48 kHz
        int samplesPerFrame = ((packet[11] & 0xFF) << 8) | (packet[10] & 0xFF);
        // The long literal keeps the product from overflowing even at 65535 samples, and division
        // truncates. For example, bytes 0x38, 0x01 give 312 samples and 312 * 1e9 / 48000 =
        // 6,500,000 ns, while 1 sample gives 20833.
        byte[] durationBytes = longToBytes(samplesPerFrame * 1000000000L / 48000L);
        packets.add(durationBytes);

        byte[] preSkipBytes = longToBytes(80000000L);
        packets.add(preSkipBytes);
        return packets;
    }

    /**
     * A BaseContinuation block builds its own continuation; any other block is wrapped in
     * BlockContinuation when the completion's context is EmptyContext.INSTANCE, compared by
     * identity, or otherwise in ContextBlockContinuation, which also keeps that context.
     */
    public static final Continuation createContinuation(UnaryFunction block, Continuation completion) {
        Continuation continuation;
        Checks.checkParameterNotNull(block, "<this>");
        Checks.checkParameterNotNull(completion, "completion");
        if (block instanceof BaseContinuation) {
            continuation = ((BaseContinuation) block).create(completion);
        } else {
            ExecutionContext context = completion.getContext();
            continuation = context == EmptyContext.INSTANCE ? new BlockContinuation(completion, block) : new ContextBlockContinuation(completion, context, block);
        }
        return continuation;
    }

    /**
     * Makes the same choice as createContinuation, with obj passed to create or stored in the
     * receiver wrapper.
     */
    public static final Continuation createContinuationWith(BinaryFunction block, Object obj, Continuation completion) {
        Continuation continuation;
        Checks.checkParameterNotNull(block, "<this>");
        Checks.checkParameterNotNull(completion, "completion");
        if (block instanceof BaseContinuation) {
            continuation = ((BaseContinuation) block).create(obj, completion);
        } else {
            ExecutionContext context = completion.getContext();
            continuation = context == EmptyContext.INSTANCE ? new ReceiverBlockContinuation(completion, block, obj) : new ContextReceiverBlockContinuation(completion, context, block, obj);
        }
        return continuation;
    }

    /**
     * Returns intercepted() only for an InterceptableContinuation whose result is non-null;
     * otherwise it returns the argument unchanged.
     */
    public static final Continuation interceptContinuation(Continuation continuation) {
        Continuation intercepted;
        Checks.checkParameterNotNull(continuation, "<this>");
        InterceptableContinuation interceptable = continuation instanceof InterceptableContinuation ? (InterceptableContinuation) continuation : null;
        return (interceptable == null || (intercepted = interceptable.intercepted()) == null) ? continuation : intercepted;
    }

    /**
     * The result lies between 1 and Integer.MAX_VALUE, because the 0x7F mask clears the sign bit
     * and the loop redraws on zero. For example, bytes 80 00 00 00 mask to 0 and are redrawn,
     * while FF 00 00 01 give 0x7F000001.
     */
    public static int randomNonZeroInt() {
        int nonZeroInt = 0;
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[4];
        while (nonZeroInt == 0) {
            random.nextBytes(bytes);
            nonZeroInt = (bytes[0] & 0x7F) << 24 | (bytes[1] & 0xFF) << 16 | (bytes[2] & 0xFF) << 8 | (bytes[3] & 0xFF);
        }
        return nonZeroInt;
    }

    public static Component combine(Component first, Component second) {
        Objects.requireNonNull(first);
        Objects.requireNonNull(second);
        return new CompositeComponent(Arrays.asList(first, second));
    }

    /**
     * Both null and "" count as empty and throw without a message; whitespace-only strings pass.
     */
    public static String requireNonEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException();
        }
        return str;
    }

    /**
     * Accepts 0 to size - 1; with a size of 0 or less, every index throws.
     */
    public static int checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
        return index;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /**
     * The message is cast only when the check fails, so it must then be a String or null.
     */
    public static void requireArgument(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException((String) message);
        }
    }

    public static void requireState(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalStateException((String) message);
        }
    }

    /**
     * Returns eight bytes in the device's native order, so the layout varies by platform; on
     * little-endian, 1L becomes 01 and seven zeros.
     */
    public static byte[] longToBytes(long x) {
        ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES).order(ByteOrder.nativeOrder());
        buffer.putLong(x);
        return buffer.array();
    }
}
