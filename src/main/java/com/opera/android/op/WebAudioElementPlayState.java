package com.opera.android.op;

/**
 * Whether media of a tab plays, as the native tab reports it.
 */
public enum WebAudioElementPlayState {
  AudioInactive,
  AudioPlaying,
  AudioSuspended;
}
