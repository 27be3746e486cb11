/*
 * Runs one consent info update. It builds a ConsentRequest from the activity and params, sends it
 * through the ConsentHost and processes the response with the host's wy. It then stores the
 * resulting status in preferences and the resulting ConsentInfo in the host's info holder. Success
 * is reported by handing a task built from the host and successCallback to the updater's executor.
 * A FormException or RuntimeException is turned into an error posted to the main handler for
 * errorCallback.
 */
package app.consent;

import android.app.Activity;
import android.util.Log;

import app.runtime.wy;

import java.util.Objects;

public final class ConsentInfoUpdateTask implements Runnable {

  public final ConsentHost consentHost;
  public final Activity activity;
  public final k5.d_2 params;
  public final k5.c_2.b_2 successCallback;
  public final k5.c_2.a_2 errorCallback;

  public ConsentInfoUpdateTask(
      ConsentHost consentHost,
      Activity activity,
      k5.d_2 params,
      k5.c_2.b_2 successCallback,
      k5.c_2.a_2 errorCallback) {
    this.consentHost = consentHost;
    this.activity = activity;
    this.params = params;
    this.successCallback = successCallback;
    this.errorCallback = errorCallback;
  }

  @Override
  public final void run() {
    ConsentHost consentHost = this.consentHost;
    Activity activity = this.activity;
    k5.d_2 params = this.params;
    k5.c_2.b_2 successCallback = this.successCallback;
    k5.c_2.a_2 errorCallback = this.errorCallback;

    // A null host throws NullPointerException outside the try, so no error callback is posted for
    // it.
    Objects.requireNonNull(consentHost);
    try {
      k5.a_2 debugSettings = params.b;
      if (debugSettings == null || !debugSettings.a) {
        int length = String.valueOf(DeviceIdentifier.compute(consentHost.application)).length() + 95;
        new StringBuilder(length);
      }
      // buildRequest throws FormException when the manifest lacks the application ID; that case
      // lands in the first catch below.
      ConsentResponse response = consentHost.sendRequest(consentHost.requestBuilder.buildRequest(activity, params));
      wy responseContext = consentHost.responseContext;
      UpdateResult updateResult = new ResponseProcessor(responseContext, response).process();
      PrefsHolder prefsHolder = consentHost.prefsHolder;
      int status = updateResult.status;
      // apply() updates the in-memory preferences at once and writes to disk later.
      // ConsentInformationImpl.a() therefore sees the new status before the success task below is
      // scheduled.
      prefsHolder.preferences.edit().putInt("consent_status", status).apply();
      ConsentInfoHolder infoHolder = consentHost.infoHolder;
      ConsentInfo consentInfo = updateResult.consentInfo;
      // The info holder is updated before success is reported, so the callback can read the new
      // ConsentInfo.
      infoHolder.currentInfo.set(consentInfo);
      consentHost.updater.executor.execute(new n1.x_2(consentHost, successCallback, 1));
    } catch (FormException e) {
      // A FormException reaches errorCallback with its own code and message, posted on the main
      // handler.
      consentHost.mainHandler.post(new u1.m_2(errorCallback, e, 1));
    } catch (RuntimeException e) {
      // Any other RuntimeException becomes a FormException with code 1 and the stack trace
      // appended. For example, an NPE trace s gives the message "Caught exception when trying to
      // request consent info update: " followed by s. Errors that are not RuntimeExceptions are
      // not caught here.
      String s = String.valueOf(Log.getStackTraceString(e));
      FormException formException =
              new FormException(
                      1,
                      (s.length() != 0)
                              ? "Caught exception when trying to request consent info update: ".concat(s)
                              : new String("Caught exception when trying to request consent info update: "));
      consentHost.mainHandler.post(new ErrorNotifier(errorCallback, formException));
    }
  }
}
