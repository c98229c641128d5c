package com.opera.android.op;

/**
 * Builds suggestion managers.
 */
public class SuggestionManagerFactory {
  /**
   * A new manager with no providers.
   */
  public static OpSuggestionManager CreateSuggestionManager() {
    long cPtr = OpJNI.SuggestionManagerFactory_CreateSuggestionManager();
    return (cPtr == 0) ? null : new OpSuggestionManager(cPtr, false);
  }
}
