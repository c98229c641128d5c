package com.opera.android.op;

/**
 * Referrer policy of a navigation, as the engine names it.
 */
public enum WebReferrerPolicy {
  WebReferrerPolicyAlways,
  WebReferrerPolicyDefault,
  WebReferrerPolicyNever,
  WebReferrerPolicyOrigin,
  WebReferrerPolicyNoReferrerWhenDowngrade,
  WebReferrerPolicyOriginWhenCrossOrigin;
}
