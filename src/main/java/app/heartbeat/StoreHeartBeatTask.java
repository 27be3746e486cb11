/*
 * Callable that, under the controller's lock, passes the current time and the app provider's a()
 * value to storage.h, then returns null to fit a Void task.
 */
package app.heartbeat;

import java.util.concurrent.Callable;

public final class StoreHeartBeatTask implements Callable {
    public final HeartBeatController controller;

    public StoreHeartBeatTask(HeartBeatController controller) {
        this.controller = controller;
    }

    @Override
    public final Object call() {
        HeartBeatController controller = this.controller;
        synchronized (controller) {
            controller.storage.get().h(System.currentTimeMillis(), controller.appProvider.get().a());
        }
        return null;
    }
}
