package com.opera.android.op;

/**
 * Kind of element under a context-menu press (NativeContextMenuHelper.showContextMenu): none,
 * an image, a video, an audio element or a plugin.
 */
public enum WebContextMenuData$MediaType {
  MediaTypeNone,
  MediaTypeImage,
  MediaTypeVideo,
  MediaTypeAudio,
  MediaTypePlugin;
}
