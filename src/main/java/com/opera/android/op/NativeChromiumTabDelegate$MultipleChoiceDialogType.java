package com.opera.android.op;

/**
 * Kind of choice a page asks for through NativeChromiumTabDelegate.RequestMultipleChoiceDialog.
 */
public enum NativeChromiumTabDelegate$MultipleChoiceDialogType {
  AudioSource,
  VideoSource;
}
