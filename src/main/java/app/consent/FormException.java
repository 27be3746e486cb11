/*
 * Exception carrying an integer code alongside its message. toFormError copies only the code and
 * message into a k5.e_2, so any cause is not passed on.
 */
package app.consent;

public final class FormException extends Exception {
  public final int code;

  public FormException(int code, String message) {
    super(message);
    this.code = code;
  }

  public FormException(int code, String message, Throwable cause) {
    super(message, cause);
    this.code = code;
  }

  public final k5.e_2 toFormError() {
    Throwable cause = getCause();
    getMessage();
    if (cause != null) {
      getCause();
    }
    return new k5.e_2(code, getMessage());
  }
}
