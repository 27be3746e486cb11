/*
 * Coordinates heartbeat storage by queuing store and read work on one background thread and by
 * deciding synchronously whether a global heartbeat is due. StoreHeartBeatTask and
 * GetHeartBeatsTask both lock on this controller, and checkHeartBeat is synchronized on the same
 * monitor, so storing, reading and checking never overlap.
 */
package app.heartbeat;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.os.UserManagerCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.heartbeat.d_2;
import app.heartbeat.h_2;
import app.heartbeat.i_2;
import app.heartbeat.k_2;

public class HeartBeatController implements i_2, HeartBeatChecker {
    public static final int DEFAULT_VALUE = 0;
    public final v6.b_2<f7.g_2> appProvider;
    public final Context context;
    public final Executor executor;
    public final Set<h_2> heartBeatListeners;
    public final v6.b_2<k_2> storage;

    public HeartBeatController(Context applicationContext, String str, Set<h_2> heartBeatListeners, v6.b_2<f7.g_2> appProvider) {
        // Storage is created lazily on first use
        v6.b_2<k_2> storageProvider = () -> new k_2(applicationContext, str);
        // No core threads, at most one worker that lives for 30 idle seconds, and an unbounded
        // queue: submitted tasks run one at a time in submission order, on threads made by d_2.a.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), d_2.a);
        this.storage = storageProvider;
        this.heartBeatListeners = heartBeatListeners;
        this.executor = threadPoolExecutor;
        this.appProvider = appProvider;
        this.context = applicationContext;
    }

    public Task<Void> flushHeartBeats() {
        // With no listeners, or while the user is still locked, nothing is stored and an
        // already-completed task with a null result comes back.
        if (this.heartBeatListeners.size() <= 0) {
            return Tasks.forResult(null);
        }
        if (!UserManagerCompat.isUserUnlocked(this.context)) {
            return Tasks.forResult(null);
        }
        return Tasks.call(this.executor, new StoreHeartBeatTask(this));
    }

    @Override
    public Task<String> a() {
        // A locked user gets an empty string instead of a snapshot.
        if (!UserManagerCompat.isUserUnlocked(this.context)) {
            return Tasks.forResult("");
        }
        return Tasks.call(this.executor, new GetHeartBeatsTask(this));
    }

    @Override
    @NonNull
    public synchronized HeartBeatType checkHeartBeat(@NonNull String str) {
        boolean shouldSendGlobal;
        long currentTimeMillis = System.currentTimeMillis();
        k_2 heartBeatStorage = this.storage.get();
        synchronized (heartBeatStorage) {
            shouldSendGlobal = heartBeatStorage.g("fire-global", currentTimeMillis);
        }
        // When g reports the global heartbeat due, the current date string from d is committed
        // synchronously under "last-used-date" and passed to f; this method returns only GLOBAL or
        // NONE.
        if (shouldSendGlobal) {
            synchronized (heartBeatStorage) {
                String lastUsedDate = heartBeatStorage.d(System.currentTimeMillis());
                heartBeatStorage.a.edit().putString("last-used-date", lastUsedDate).commit();
                heartBeatStorage.f(lastUsedDate);
            }
            return HeartBeatType.GLOBAL;
        }
        return HeartBeatType.NONE;
    }
}
