/*
 * Scheduled thread pool with three core threads, each created by the supplied factory.
 */
package app.runtime;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

public final class BoundedScheduledExecutor extends ScheduledThreadPoolExecutor {
    public BoundedScheduledExecutor(ThreadFactory threadFactory) {
        super(3, threadFactory);
    }
}
