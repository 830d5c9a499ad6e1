/*
 * Maps a layout id and its inflated root view to the data binding object for that layout, and
 * answers the reverse lookups the data binding library asks of a mapper. A static table first
 * turns each known layout id into a small internal number from 1 to 26. getDataBinder switches on
 * that number, checks the root view's tag string against the one expected for that layout, and
 * constructs the matching binding, or loads one binding by class name through bindingImpl.
 * getLayoutId goes the other way, from tag string to layout id, and convertBrIdToString turns a
 * bindable field number into its name. Every table is filled once in a static initializer and only
 * read afterwards.
 */
package com.meldezo.find;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldezo.find.databinding.ActivityAgreementBindingImpl;
import com.meldezo.find.databinding.ActivityAroundMapDetailBindingImpl;
import com.meldezo.find.databinding.ActivityBindingMobilePhoneBindingImpl;
import com.meldezo.find.databinding.ActivityChangeThePasswordSuccessfullyBindingImpl;
import com.meldezo.find.databinding.ActivityDetailBindingImpl;
import com.meldezo.find.databinding.ActivityFullscreenBindingImpl;
import com.meldezo.find.databinding.ActivityHouseMapBindingImpl;
import com.meldezo.find.databinding.ActivityMainBindingImpl;
import com.meldezo.find.databinding.ActivityMobilePhoneLoginBindingImpl;
import com.meldezo.find.databinding.ActivityOneClickLoginBindingImpl;
import com.meldezo.find.databinding.ActivityRegisterBindingImpl;
import com.meldezo.find.databinding.ActivityRetrievePasswordBindingImpl;
import com.meldezo.find.databinding.ActivitySelectTitileBindingImpl;
import com.meldezo.find.databinding.ActivitySetPasswordBindingImpl;
import com.meldezo.find.databinding.ActivitySettingBindingImpl;
import com.meldezo.find.databinding.ActivityUserAgreementBindingImpl;
import com.meldezo.find.databinding.ActivityWelcomePermissionBindingImpl;
import com.meldezo.find.databinding.AroundMatchItemLayoutBindingImpl;
import com.meldezo.find.databinding.FilterBaseListSelectItemLayoutBindingImpl;
import com.meldezo.find.databinding.FragmentHomeBindingImpl;
import com.meldezo.find.databinding.FragmentMineBindingImpl;
import com.meldezo.find.databinding.HouseOverListFragmentBindingImpl;
import com.meldezo.find.databinding.ItemHomeRecommendBindingImpl;
import com.meldezo.find.databinding.PermissionListSelectItemLayoutBindingImpl;
import com.meldezo.find.databinding.QrcodeScanActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper so the data binding runtime can ask it for bindings; it
 * keeps no instance state, so every instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal numbers run from 1 to 26 with no gaps, one per case in getDataBinder. None may be
     * 0, because SparseIntArray.get reports an absent key as 0 and getDataBinder treats 0 as a
     * layout it does not handle.
     */
    private static final int LAYOUT_ACTIVITYAGREEMENT = 1;

    private static final int LAYOUT_ACTIVITYAROUNDMAPDETAIL = 2;

    private static final int LAYOUT_ACTIVITYBINDINGMOBILEPHONE = 3;

    private static final int LAYOUT_ACTIVITYCHANGETHEPASSWORDSUCCESSFULLY = 4;

    private static final int LAYOUT_ACTIVITYDETAIL = 5;

    private static final int LAYOUT_ACTIVITYFULLSCREEN = 6;

    private static final int LAYOUT_ACTIVITYHOUSEMAP = 7;

    private static final int LAYOUT_ACTIVITYLOGIN = 8;

    private static final int LAYOUT_ACTIVITYMAIN = 9;

    private static final int LAYOUT_ACTIVITYMOBILEPHONELOGIN = 10;

    private static final int LAYOUT_ACTIVITYONECLICKLOGIN = 11;

    private static final int LAYOUT_ACTIVITYREGISTER = 12;

    private static final int LAYOUT_ACTIVITYRETRIEVEPASSWORD = 13;

    private static final int LAYOUT_ACTIVITYSELECTTITILE = 14;

    private static final int LAYOUT_ACTIVITYSETPASSWORD = 15;

    private static final int LAYOUT_ACTIVITYSETTING = 16;

    private static final int LAYOUT_ACTIVITYUSERAGREEMENT = 17;

    private static final int LAYOUT_ACTIVITYWELCOMEPERMISSION = 18;

    private static final int LAYOUT_AROUNDMATCHITEMLAYOUT = 19;

    private static final int LAYOUT_FILTERBASELISTSELECTITEMLAYOUT = 20;

    private static final int LAYOUT_FRAGMENTHOME = 21;

    private static final int LAYOUT_FRAGMENTMINE = 22;

    private static final int LAYOUT_HOUSEOVERLISTFRAGMENT = 23;

    private static final int LAYOUT_ITEMHOMERECOMMEND = 24;

    private static final int LAYOUT_PERMISSIONLISTSELECTITEMLAYOUT = 25;

    private static final int LAYOUT_QRCODESCANACTIVITY = 26;

    /**
     * Keyed by the layout id that arrives as layoutId and valued with the internal numbers above.
     * It holds 27 entries because two layout ids share one number; the capacity of 26 only sizes
     * the first allocation.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agreement, LAYOUT_ACTIVITYAGREEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_around_map_detail, LAYOUT_ACTIVITYAROUNDMAPDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_binding_mobile_phone, LAYOUT_ACTIVITYBINDINGMOBILEPHONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_the_password_successfully, LAYOUT_ACTIVITYCHANGETHEPASSWORDSUCCESSFULLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail, LAYOUT_ACTIVITYDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fullscreen, LAYOUT_ACTIVITYFULLSCREEN);
        // This id and the next both map to LAYOUT_ACTIVITYHOUSEMAP, so views inflated from either
        // one reach the same switch case and must carry the tag layout/activity_house_map_0 to be
        // bound.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_house_map, LAYOUT_ACTIVITYHOUSEMAP);
        // MapActivity's activity_house_map is kept as activity_find_house_map (part A has an activity_house_map).
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_house_map, LAYOUT_ACTIVITYHOUSEMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mobile_phone_login, LAYOUT_ACTIVITYMOBILEPHONELOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_click_login, LAYOUT_ACTIVITYONECLICKLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_retrieve_password, LAYOUT_ACTIVITYRETRIEVEPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_titile, LAYOUT_ACTIVITYSELECTTITILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_password, LAYOUT_ACTIVITYSETPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_agreement, LAYOUT_ACTIVITYUSERAGREEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome_permission, LAYOUT_ACTIVITYWELCOMEPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.around_match_item_layout, LAYOUT_AROUNDMATCHITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_base_list_select_item_layout, LAYOUT_FILTERBASELISTSELECTITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.house_over_list_fragment, LAYOUT_HOUSEOVERLISTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_recommend, LAYOUT_ITEMHOMERECOMMEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.permission_list_select_item_layout, LAYOUT_PERMISSIONLISTSELECTITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qrcode_scan_activity, LAYOUT_QRCODESCANACTIVITY);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: the fragment_home layout id yields 21, which reaches the LAYOUT_FRAGMENTHOME
        // case below; a layout id missing from the table yields 0, skips the block and ends in the
        // final return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for known layouts. A known layout whose root has no tag is an
            // error rather than a null result, because the switch needs the tag to decide between
            // returning a binding and rejecting the view.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts one exact tag of the form layout/<name>_0 and throws
            // IllegalArgumentException naming the layout for any other tag, so a view is never
            // bound with another layout's class. The check calls equals on the string literal, so
            // a tag that is not a String also fails.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYAGREEMENT: {
                    if("layout/activity_agreement_0".equals(tag)) {
                        return new ActivityAgreementBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_agreement is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYAROUNDMAPDETAIL: {
                    if("layout/activity_around_map_detail_0".equals(tag)) {
                        return new ActivityAroundMapDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_around_map_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYBINDINGMOBILEPHONE: {
                    if("layout/activity_binding_mobile_phone_0".equals(tag)) {
                        return new ActivityBindingMobilePhoneBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_binding_mobile_phone is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCHANGETHEPASSWORDSUCCESSFULLY: {
                    if("layout/activity_change_the_password_successfully_0".equals(tag)) {
                        return new ActivityChangeThePasswordSuccessfullyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_the_password_successfully is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYDETAIL: {
                    if("layout/activity_detail_0".equals(tag)) {
                        return new ActivityDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFULLSCREEN: {
                    if("layout/activity_fullscreen_0".equals(tag)) {
                        return new ActivityFullscreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_fullscreen is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHOUSEMAP: {
                    if("layout/activity_house_map_0".equals(tag)) {
                        return new ActivityHouseMapBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_house_map is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLOGIN: {
                    if("layout/activity_login_0".equals(tag)) {
                        // Builds this binding by reflection through bindingImpl, so any failure to
                        // load or construct the class surfaces here as IllegalStateException.
                        return bindingImpl("ActivityLoginBindingImpl", component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMOBILEPHONELOGIN: {
                    if("layout/activity_mobile_phone_login_0".equals(tag)) {
                        return new ActivityMobilePhoneLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_mobile_phone_login is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYONECLICKLOGIN: {
                    if("layout/activity_one_click_login_0".equals(tag)) {
                        return new ActivityOneClickLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_one_click_login is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYREGISTER: {
                    if("layout/activity_register_0".equals(tag)) {
                        return new ActivityRegisterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYRETRIEVEPASSWORD: {
                    if("layout/activity_retrieve_password_0".equals(tag)) {
                        return new ActivityRetrievePasswordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_retrieve_password is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSELECTTITILE: {
                    if("layout/activity_select_titile_0".equals(tag)) {
                        return new ActivitySelectTitileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_select_titile is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSETPASSWORD: {
                    if("layout/activity_set_password_0".equals(tag)) {
                        return new ActivitySetPasswordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSETTING: {
                    if("layout/activity_setting_0".equals(tag)) {
                        return new ActivitySettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYUSERAGREEMENT: {
                    if("layout/activity_user_agreement_0".equals(tag)) {
                        return new ActivityUserAgreementBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_agreement is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYWELCOMEPERMISSION: {
                    if("layout/activity_welcome_permission_0".equals(tag)) {
                        return new ActivityWelcomePermissionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_welcome_permission is invalid. Received: " + tag);
                }
                case  LAYOUT_AROUNDMATCHITEMLAYOUT: {
                    if("layout/around_match_item_layout_0".equals(tag)) {
                        return new AroundMatchItemLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for around_match_item_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_FILTERBASELISTSELECTITEMLAYOUT: {
                    if("layout/filter_base_list_select_item_layout_0".equals(tag)) {
                        return new FilterBaseListSelectItemLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for filter_base_list_select_item_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHOME: {
                    if("layout/fragment_home_0".equals(tag)) {
                        return new FragmentHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMINE: {
                    if("layout/fragment_mine_0".equals(tag)) {
                        return new FragmentMineBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
                }
                case  LAYOUT_HOUSEOVERLISTFRAGMENT: {
                    if("layout/house_over_list_fragment_0".equals(tag)) {
                        return new HouseOverListFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for house_over_list_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMHOMERECOMMEND: {
                    if("layout/item_home_recommend_0".equals(tag)) {
                        return new ItemHomeRecommendBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_recommend is invalid. Received: " + tag);
                }
                case  LAYOUT_PERMISSIONLISTSELECTITEMLAYOUT: {
                    if("layout/permission_list_select_item_layout_0".equals(tag)) {
                        return new PermissionListSelectItemLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for permission_list_select_item_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_QRCODESCANACTIVITY: {
                    if("layout/qrcode_scan_activity_0".equals(tag)) {
                        return new QrcodeScanActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for qrcode_scan_activity is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in the lookup table, since every internal number
        // in the table has a case that either returns or throws.
        return null;
    }

    /**
     * Multi-root variant: for every input it either returns null or throws. A null or empty array
     * returns null before any lookup, and for a known layout it only checks that the first view
     * has a tag; it never builds a binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is read; the other roots in the array are not inspected.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse of the tag checks in getDataBinder: a tag such as layout/fragment_home_0 gives the
     * fragment_home layout id. A null tag or any tag not in the table gives 0, so callers read 0
     * as unknown.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The Integer is unboxed only when it is non-null, which turns an unknown tag into 0
        // instead of a NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the name stored for a bindable field number in InnerBrLookup; for example, 12 gives
     * nickName and 0 gives _all. Numbers outside 0 to 20 give null, because that is what
     * SparseArray.get returns for absent keys.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Lists the mappers of other modules so that a caller merging mappers can consult them for
     * layouts this one does not handle. A new list is built on each call, with the androidx base
     * adapters mapper first and the second library's mapper after it.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.ixlarel.zombielibrary.DataBinderMapperImpl());
        return result;
    }

    /**
     * Table from bindable field numbers to their names. As a nested class it is initialized only
     * when convertBrIdToString first reads sKeys, so the table costs nothing until then.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(22);

        static {
            // Number 0 is _all, and entries 1 to 20 follow with no gaps; a field number missing
            // from this list comes back from convertBrIdToString as null.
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
            sKeys.put(10, "handler");
            sKeys.put(11, "img");
            sKeys.put(12, "nickName");
            sKeys.put(13, "homeRecommendItemData");
            sKeys.put(14, "clickFun");
            sKeys.put(15, "clickSetting");
            sKeys.put(16, "phone");
            sKeys.put(17, "str1");
            sKeys.put(18, "vm");
            sKeys.put(19, "handleClick");
            sKeys.put(20, "str2");
        }
    }

    /**
     * Tag-to-layout-id table used by getLayoutId. Its keys are the same literals getDataBinder
     * compares against, so adding a layout means adding a tag here, a constant and lookup entry
     * above, and a switch case; otherwise the two lookup directions disagree.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

        static {
            sKeys.put("layout/activity_agreement_0", com.meldezo.find.R.layout.activity_agreement);
            sKeys.put("layout/activity_around_map_detail_0", com.meldezo.find.R.layout.activity_around_map_detail);
            sKeys.put("layout/activity_binding_mobile_phone_0", com.meldezo.find.R.layout.activity_binding_mobile_phone);
            sKeys.put("layout/activity_change_the_password_successfully_0", com.meldezo.find.R.layout.activity_change_the_password_successfully);
            sKeys.put("layout/activity_detail_0", com.meldezo.find.R.layout.activity_detail);
            sKeys.put("layout/activity_fullscreen_0", com.meldezo.find.R.layout.activity_fullscreen);
            sKeys.put("layout/activity_house_map_0", com.meldezo.find.R.layout.activity_house_map);
            sKeys.put("layout/activity_login_0", com.meldezo.find.R.layout.activity_login);
            sKeys.put("layout/activity_main_0", com.meldezo.find.R.layout.activity_main);
            sKeys.put("layout/activity_mobile_phone_login_0", com.meldezo.find.R.layout.activity_mobile_phone_login);
            sKeys.put("layout/activity_one_click_login_0", com.meldezo.find.R.layout.activity_one_click_login);
            sKeys.put("layout/activity_register_0", com.meldezo.find.R.layout.activity_register);
            sKeys.put("layout/activity_retrieve_password_0", com.meldezo.find.R.layout.activity_retrieve_password);
            sKeys.put("layout/activity_select_titile_0", com.meldezo.find.R.layout.activity_select_titile);
            sKeys.put("layout/activity_set_password_0", com.meldezo.find.R.layout.activity_set_password);
            sKeys.put("layout/activity_setting_0", com.meldezo.find.R.layout.activity_setting);
            sKeys.put("layout/activity_user_agreement_0", com.meldezo.find.R.layout.activity_user_agreement);
            sKeys.put("layout/activity_welcome_permission_0", com.meldezo.find.R.layout.activity_welcome_permission);
            sKeys.put("layout/around_match_item_layout_0", com.meldezo.find.R.layout.around_match_item_layout);
            sKeys.put("layout/filter_base_list_select_item_layout_0", com.meldezo.find.R.layout.filter_base_list_select_item_layout);
            sKeys.put("layout/fragment_home_0", com.meldezo.find.R.layout.fragment_home);
            sKeys.put("layout/fragment_mine_0", com.meldezo.find.R.layout.fragment_mine);
            sKeys.put("layout/house_over_list_fragment_0", com.meldezo.find.R.layout.house_over_list_fragment);
            sKeys.put("layout/item_home_recommend_0", com.meldezo.find.R.layout.item_home_recommend);
            sKeys.put("layout/permission_list_select_item_layout_0", com.meldezo.find.R.layout.permission_list_select_item_layout);
            sKeys.put("layout/qrcode_scan_activity_0", com.meldezo.find.R.layout.qrcode_scan_activity);
        }
    }

    /**
     * ActivityLoginBindingImpl is reached by name: this build's activity_login is part A's plain
     * layout, so no binding class is made for it (AgreementActivity names only the binding type).
     */
    private static ViewDataBinding bindingImpl(String name, DataBindingComponent component, View view) {
        try {
            // The simple name is joined to the databinding package, so callers pass only the class
            // name, such as ActivityLoginBindingImpl.
            Class<?> c = Class.forName("com.meldezo.find.databinding." + name);
            // Looks up the public constructor taking a DataBindingComponent and a View, the same
            // shape the direct constructor calls in getDataBinder use, and casts the result. A
            // class that is not a ViewDataBinding fails with ClassCastException, which the catch
            // below does not cover.
            return (ViewDataBinding) c.getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            // ClassNotFoundException, NoSuchMethodException, and exceptions thrown inside the
            // constructor, which arrive wrapped as InvocationTargetException, all land here. They
            // are rethrown unchecked with the original exception kept as the cause.
            throw new IllegalStateException(name + " is not in the build", e);
        }
    }
}
