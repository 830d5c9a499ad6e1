/*
 * Builds data binding objects for this library's layouts. getDataBinder turns a layout resource id
 * into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag is the
 * string expected for that layout, and only then creates the matching binding class. getLayoutId
 * runs the other way, from tag string to resource id, and convertBrIdToString maps binding
 * property ids to their names. Both lookups live in static nested classes that are filled once, at
 * class initialisation. collectDependencies adds the androidx base adapters mapper alongside this
 * one.
 */
package com.ixlarel.zombielibrary;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlarel.zombielibrary.databinding.ActivityHouseImagePagerBindingImpl;
import com.ixlarel.zombielibrary.databinding.ActivityPatternLockBindingImpl;
import com.ixlarel.zombielibrary.databinding.BaseStatusLayoutBindingImpl;
import com.ixlarel.zombielibrary.databinding.CommonToolbarLayoutBindingImpl;
import com.ixlarel.zombielibrary.databinding.HeardItemBindingImpl;
import com.ixlarel.zombielibrary.databinding.ItemPersonCallInfoBindingImpl;
import com.ixlarel.zombielibrary.databinding.LayoutEmptyDataBindingImpl;
import com.ixlarel.zombielibrary.databinding.NetworkStateItemBindingImpl;
import com.ixlarel.zombielibrary.databinding.SelectDialogSinglechoiceText2BindingImpl;
import com.ixlarel.zombielibrary.databinding.SelectDialogSinglechoiceTextBindingImpl;
import com.ixlarel.zombielibrary.databinding.YearMonthPagerItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 11 and serve as switch cases in getDataBinder. None is 0, because
   * SparseIntArray.get returns 0 for a missing key, and 0 therefore means the layout is not one of
   * these.
   */
  private static final int LAYOUT_ACTIVITYHOUSEIMAGEPAGER = 1;

  private static final int LAYOUT_ACTIVITYPATTERNLOCK = 2;

  private static final int LAYOUT_BASESTATUSLAYOUT = 3;

  private static final int LAYOUT_COMMONTOOLBARLAYOUT = 4;

  private static final int LAYOUT_HEARDITEM = 5;

  private static final int LAYOUT_ITEMPERSONCALLINFO = 6;

  private static final int LAYOUT_LAYOUTEMPTYDATA = 7;

  private static final int LAYOUT_NETWORKSTATEITEM = 8;

  private static final int LAYOUT_SELECTDIALOGSINGLECHOICETEXT = 9;

  private static final int LAYOUT_SELECTDIALOGSINGLECHOICETEXT2 = 10;

  private static final int LAYOUT_YEARMONTHPAGERITEM = 11;

  /**
   * Maps each R.layout id to its local constant; the initial capacity of 11 matches the eleven
   * layouts put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_house_image_pager, LAYOUT_ACTIVITYHOUSEIMAGEPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pattern_lock, LAYOUT_ACTIVITYPATTERNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_status_layout, LAYOUT_BASESTATUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_toolbar_layout, LAYOUT_COMMONTOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.heard_item, LAYOUT_HEARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_person_call_info, LAYOUT_ITEMPERSONCALLINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_data, LAYOUT_LAYOUTEMPTYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_state_item, LAYOUT_NETWORKSTATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_dialog_singlechoice_text, LAYOUT_SELECTDIALOGSINGLECHOICETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_dialog_singlechoice_text_2, LAYOUT_SELECTDIALOGSINGLECHOICETEXT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.year_month_pager_item, LAYOUT_YEARMONTHPAGERITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table gives 0, fails the test below and falls through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every layout handled here needs a tag on its root view, so a null tag throws before any
      // case is checked.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHOUSEIMAGEPAGER: {
          // The tag has the form "layout/<layout name>_0". A known layout id whose view carries
          // any other tag throws IllegalArgumentException rather than returning null, and each
          // case below follows the same pattern.
          if ("layout/activity_house_image_pager_0".equals(tag)) {
            return new ActivityHouseImagePagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_house_image_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPATTERNLOCK: {
          if ("layout/activity_pattern_lock_0".equals(tag)) {
            return new ActivityPatternLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pattern_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_BASESTATUSLAYOUT: {
          if ("layout/base_status_layout_0".equals(tag)) {
            return new BaseStatusLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_status_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONTOOLBARLAYOUT: {
          if ("layout/common_toolbar_layout_0".equals(tag)) {
            return new CommonToolbarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_toolbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HEARDITEM: {
          if ("layout/heard_item_0".equals(tag)) {
            return new HeardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for heard_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERSONCALLINFO: {
          if ("layout/item_person_call_info_0".equals(tag)) {
            return new ItemPersonCallInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_person_call_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYDATA: {
          if ("layout/layout_empty_data_0".equals(tag)) {
            return new LayoutEmptyDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_data is invalid. Received: " + tag);
        }
        case  LAYOUT_NETWORKSTATEITEM: {
          if ("layout/network_state_item_0".equals(tag)) {
            return new NetworkStateItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for network_state_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTDIALOGSINGLECHOICETEXT: {
          if ("layout/select_dialog_singlechoice_text_0".equals(tag)) {
            return new SelectDialogSinglechoiceTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_dialog_singlechoice_text is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTDIALOGSINGLECHOICETEXT2: {
          if ("layout/select_dialog_singlechoice_text_2_0".equals(tag)) {
            return new SelectDialogSinglechoiceText2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_dialog_singlechoice_text_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_YEARMONTHPAGERITEM: {
          if ("layout/year_month_pager_item_0".equals(tag)) {
            return new YearMonthPagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for year_month_pager_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the null-tag check on the first view is made. No case here builds a
    // binding from several views, so this method returns null for every input that does not throw.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/heard_item_0" gives R.layout.heard_item. An unknown string gives null
    // from the HashMap, and the conditional turns that into 0 before unboxing, so no
    // NullPointerException can arise.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold. Ids 0 to 9 resolve, while an id
    // such as 12 (nickName in BR) returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds exactly one mapper, the androidx base adapters one, so its capacity is set to
    // 1.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Keys and names match the BR constants 0 to 9. The capacity of 11 is only an initial size and
     * does not limit the entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "handlerClick");
      sKeys.put(2, "ymvalue");
      sKeys.put(3, "baseInfoStr");
      sKeys.put(4, "ns");
      sKeys.put(5, "bottomMargin");
      sKeys.put(6, "itemValue");
      sKeys.put(7, "isSelected");
      sKeys.put(8, "state");
      sKeys.put(9, "isEnable");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against, and each maps to the
     * layout resource id of that tag. This makes it the inverse of INTERNAL_LAYOUT_ID_LOOKUP
     * combined with the tag checks.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_house_image_pager_0", R.layout.activity_house_image_pager);
      sKeys.put("layout/activity_pattern_lock_0", R.layout.activity_pattern_lock);
      sKeys.put("layout/base_status_layout_0", R.layout.base_status_layout);
      sKeys.put("layout/common_toolbar_layout_0", R.layout.common_toolbar_layout);
      sKeys.put("layout/heard_item_0", R.layout.heard_item);
      sKeys.put("layout/item_person_call_info_0", R.layout.item_person_call_info);
      sKeys.put("layout/layout_empty_data_0", R.layout.layout_empty_data);
      sKeys.put("layout/network_state_item_0", R.layout.network_state_item);
      sKeys.put("layout/select_dialog_singlechoice_text_0", R.layout.select_dialog_singlechoice_text);
      sKeys.put("layout/select_dialog_singlechoice_text_2_0", R.layout.select_dialog_singlechoice_text_2);
      sKeys.put("layout/year_month_pager_item_0", R.layout.year_month_pager_item);
    }
  }
}
