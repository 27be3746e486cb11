/*
 * provide() builds a new ConsentUpdater around ProvidersModule.backgroundExecutor and throws
 * NullPointerException if that executor is unset. d casts target to qd_2, client to vd_2 and the
 * completion source to TaskCompletionSource. It stores a new xb_2 on the request, then calls R2 on
 * the service with the request's n and b fields.
 */
package app.consent;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;
import java.util.concurrent.Executor;

import r3.qd_2;
import r3.vd_2;
import r3.xb_2;

// Serves two roles: a provider of the updater and a remote call whose target is a request.
public final class ConsentUpdaterFactory implements InstanceProvider, s2.k_2 {
  public final Object target;

  public ConsentUpdaterFactory(Object target) {
    this.target = target;
  }

  @Override
  public Object provide() {
    Executor backgroundExecutor = ProvidersModule.backgroundExecutor;
    Objects.requireNonNull(backgroundExecutor, "Cannot return null from a non-@Nullable @Provides method");
    return new ConsentUpdater(backgroundExecutor);
  }

  @Override
  public void d(Object client, Object completionSource) throws RemoteException {
    qd_2 request = (qd_2) this.target;
    vd_2 service = (vd_2) client;
    TaskCompletionSource source = (TaskCompletionSource) completionSource;
    // A null target throws NullPointerException before request.m is assigned or the service is
    // called.
    Objects.requireNonNull(request);
    request.m = new xb_2(request, source);
    service.S().R2(request.n, request.b);
  }
}
