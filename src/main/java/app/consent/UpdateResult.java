/*
 * Result of processing a response: the status ConsentInfoUpdateTask stores and a possibly null
 * ConsentInfo.
 */
package app.consent;

import androidx.annotation.Nullable;

public final class UpdateResult {
  public final int status;
  @Nullable public final ConsentInfo consentInfo;

  public UpdateResult(int consentStatus, ConsentInfo consentInfo) {
    status = consentStatus;
    this.consentInfo = consentInfo;
  }
}
