/*
 * Holds the app's custom permission names as string constants in a nested permission class, so
 * code can refer to each one by field instead of repeating its literal text.
 */
package com.meldezo.find;

public final class Manifest {
 public static final class permission {
  public static final String C2D_MESSAGE = "com.meldezo.find.permission.C2D_MESSAGE";
  public static final String MESSAGE = "com.meldezo.find.push.permission.MESSAGE";
  /**
   接收小米推送消息权限
   */
  public static final String MIPUSH_RECEIVE = "com.meldezo.find.permission.MIPUSH_RECEIVE";
  public static final String RECEIVE_MSG = "com.meldezo.find.permission.RECEIVE_MSG";
  public static final String bridge = "com.meldezo.find.andpermission.bridge";
 }
}
