package com.ixlarel.zombielibrary;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String GIT_BRANCH = "develop";
  public static final String GIT_LOG = "091c8f4,Tue Jul 7 19:21:34 2020 +0800,developer@mail.example";
  public static final String LIBRARY_PACKAGE_NAME = "com.ixlarel.zombielibrary";
  public static final String BUILD_TIME = "20200707 20:43:00";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  @Deprecated
  public static final String APPLICATION_ID = "com.ixlarel.zombielibrary";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
