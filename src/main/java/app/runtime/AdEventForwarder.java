/*
 * Forwards ad lifecycle callbacks to a replaceable AdapterListener and reports load outcomes to a
 * LoadCallback. Either target may be null or swapped through its synchronized setter; while a
 * target is null, its events are dropped. Every callback holds the forwarder's lock for its whole
 * run, so a setter never changes a target during an event. Load outcomes also lock the callback,
 * after the forwarder. Failures by message or by error are reported once per callback through its
 * reported flag, while a successful load completes the callback's completion.
 */
package app.runtime;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzcce;

public final class AdEventForwarder extends AdapterListenerStub implements LoadCallbackAware {
    /**
     * Receives every non-load event; while null, those events are dropped.
     */
    public AdapterListener delegate;
    /**
     * Receives load outcomes; while null, they are dropped.
     */
    public LoadCallback loadCallback;

    @Override
    public final synchronized void onMessage(String message) throws RemoteException {
        AdapterListener listener = this.delegate;
        if (listener != null) {
            listener.onMessage(message);
        }
    }

    @Override
    public final synchronized void onAdFailedToLoadWithMessage(int errorCode, String errorMessage) throws RemoteException {
        LoadCallback callback = this.loadCallback;
        if (callback != null) {
            // The callback is locked after the forwarder; any other code that locks both must use
            // the same order to avoid deadlock.
            synchronized (callback) {
                // The reported flag lets only the first failure through; later failures, whether
                // by message or by error, are ignored.
                if (!callback.reported) {
                    callback.reported = true;
                    // Without a message, one is derived from the error code.
                    String message = errorMessage == null
                            ? ErrorMessages.describe(callback.source.config, errorCode) : errorMessage;
                    callback.fail(new zze(errorCode, message, "undefined", null, null));
                }
            }
        }
    }

    @Override
    public final synchronized void onReward(RewardPayload rewardPayload) throws RemoteException {
        AdapterListener listener = this.delegate;
        if (listener != null) {
            listener.onReward(rewardPayload);
        }
    }

    @Override
    public final synchronized void onAdClosed() throws RemoteException {
        AdapterListener listener = this.delegate;
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public final synchronized void onAdFailedToLoadWithCode(int errorCode) throws RemoteException {
        LoadCallback callback = this.loadCallback;
        if (callback != null) {
            // Passed straight to failWithCode, without taking the callback's lock or checking its
            // reported flag here.
            callback.failWithCode(errorCode);
        }
    }

    @Override
    public final synchronized void onAdError(zze error) throws RemoteException {
        AdapterListener listener = this.delegate;
        if (listener != null) {
            listener.onAdError(error);
        }
    }

    @Override
    public final synchronized void onAdLoaded() throws RemoteException {
        // The listener is told first, so an exception from it leaves the load callback's
        // completion pending.
        AdapterListener listener = this.delegate;
        if (listener != null) {
            listener.onAdLoaded();
        }
        LoadCallback callback = this.loadCallback;
        if (callback != null) {
            synchronized (callback) {
                // The completion is given a null value, and the reported flag is not consulted, so
                // this runs even after a failure was reported.
                callback.completion.complete(null);
            }
        }
    }

    @Override
    public final synchronized void onAdClicked() throws RemoteException {
        AdapterListener listener = this.delegate;
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public final synchronized void onAdErrorCode(int errorCode) throws RemoteException {
        AdapterListener listener = this.delegate;
        if (listener != null) {
            listener.onAdErrorCode(errorCode);
        }
    }

    @Override
    public final synchronized void onAdLeftApplication() throws RemoteException {
        AdapterListener listener = this.delegate;
        if (listener != null) {
            listener.onAdLeftApplication();
        }
    }

    @Override
    public final synchronized void onAdFailedToLoadWithError(zze error) throws RemoteException {
        LoadCallback callback = this.loadCallback;
        if (callback != null) {
            synchronized (callback) {
                // Shares the reported flag with the message path, so whichever failure arrives
                // first wins.
                if (!callback.reported) {
                    callback.reported = true;
                    callback.fail(error);
                }
            }
        }
    }

    @Override
    public final synchronized void setLoadCallback(LoadCallback callback) {
        // Replacing the callback drops the old one without notifying it.
        this.loadCallback = callback;
    }

    @Override
    public final synchronized void onCustomClick(CustomTemplateAd templateAd, String str) throws RemoteException {
    }

    @Override
    public final synchronized void onRewardItem(zzcce rewardItem) throws RemoteException {
        AdapterListener listener = this.delegate;
        if (listener != null) {
            listener.onRewardItem(rewardItem);
        }
    }

    @Override
    public final synchronized void onAdImpression() throws RemoteException {
        AdapterListener listener = this.delegate;
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    @Override
    public final synchronized void onAppEvent(String str, String str2) throws RemoteException {
        AdapterListener listener = this.delegate;
        if (listener != null) {
            listener.onAppEvent(str, str2);
        }
    }

    @Override
    public final synchronized void onAdOpened() throws RemoteException {
        AdapterListener listener = this.delegate;
        if (listener != null) {
            listener.onAdOpened();
        }
    }

    @Override
    public final synchronized void onVideoStart() throws RemoteException {
        AdapterListener listener = this.delegate;
        if (listener != null) {
            listener.onVideoStart();
        }
    }

    @Override
    public final synchronized void onVideoComplete() throws RemoteException {
        AdapterListener listener = this.delegate;
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    /**
     * Swapping takes the forwarder's lock, so it waits for any callback in progress.
     */
    public final synchronized void setDelegate(AdapterListener listener) {
        this.delegate = listener;
    }

    @Override
    public final synchronized void onVideoPause() throws RemoteException {
        AdapterListener listener = this.delegate;
        if (listener != null) {
            listener.onVideoPause();
        }
    }

    @Override
    public final synchronized void onVideoPlay() throws RemoteException {
        AdapterListener listener = this.delegate;
        if (listener != null) {
            listener.onVideoPlay();
        }
    }

    @Override
    public final synchronized void onVideoEnd() throws RemoteException {
        AdapterListener listener = this.delegate;
        if (listener != null) {
            listener.onVideoEnd();
        }
    }
}
