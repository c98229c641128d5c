package com.opera.android.op;

/**
 * Kind of permission a page asks for through NativeChromiumTabDelegate.RequestPermissionDialog.
 */
public enum NativeChromiumTabDelegate$PermissionDialogType {
  UserMediaPermission,
  QuotaPermission;
}
