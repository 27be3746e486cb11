/*
 * Debug flags a request may carry; ConsentRequestBuilder adds only the last three.
 */
package app.consent;

public enum DebugOption {
  DEBUG_PARAM_UNKNOWN,

  ALWAYS_SHOW,

  GEO_OVERRIDE_EEA,

  GEO_OVERRIDE_NON_EEA,

  PREVIEWING_DEBUG_MESSAGES
}
