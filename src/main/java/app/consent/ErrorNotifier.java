/*
 * Runnable posted on the main handler that turns a FormException into a k5.e_2 and passes it to
 * the listener. The listener must actually be a pb.p_2, or the cast throws ClassCastException.
 */
package app.consent;

public final class ErrorNotifier implements Runnable {

  public final k5.c_2.a_2 listener;
  public final FormException error;

  public ErrorNotifier(k5.c_2.a_2 listener, FormException error) {
    this.listener = listener;
    this.error = error;
  }

  @Override
  public final void run() {
    k5.c_2.a_2 listener = this.listener;
    k5.e_2 formError = error.toFormError();
    ((pb.p_2) listener).a(formError);
  }
}
