/*
 * A WebView that reports its new width and height to an optional SizeListener, but only when at
 * least one of them differs from the previous size.
 */
package com.opera.android.news;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import unnamed.SizeListener;

public class CustomWebView extends WebView {
  public SizeListener sizeListener;

  public CustomWebView(Context context) {
    super(context);
  }

  public CustomWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onSizeChanged(int w, int h, int ow, int oh) {
    super.onSizeChanged(w, h, ow, oh);
    // A local copy is taken so the null check and the call use the same reference.
    SizeListener sizeListener = this.sizeListener;
    if ((w != ow || h != oh) && sizeListener != null) {
      sizeListener.onSizeChanged(w, h);
    }
  }
}
