/*
 * Integer ids for the data binding properties that layouts can bind, with _all at 0.
 * DataBinderMapperImpl.convertBrIdToString maps ids 0 to 9 back to these names; ids 10 to 20 have
 * no entry there, so it returns null for them.
 */
package com.ixlarel.zombielibrary;

public class BR {
  public static final int _all = 0;

  public static final int baseInfoStr = 3;

  public static final int bottomMargin = 5;

  public static final int handlerClick = 1;

  public static final int homeRecommendItemData = 13;

  public static final int img = 11;

  public static final int isEnable = 9;

  public static final int isSelected = 7;

  public static final int itemValue = 6;

  public static final int nickName = 12;

  public static final int ns = 4;

  public static final int state = 8;

  public static final int ymvalue = 2;

  public static final int str2 = 20;

  public static final int vm = 18;

  public static final int handler = 10;

  public static final int clickFun = 14;

  public static final int clickSetting = 15;

  public static final int phone = 16;

  public static final int str1 = 17;

  public static final int handleClick = 19;
}
