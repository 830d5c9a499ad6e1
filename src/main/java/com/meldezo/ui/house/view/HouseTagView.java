/*
 * Shows a house's feature flags as a row of text badges that wrap onto new lines. Callers pass
 * booleans through setTagStyle or setTagStyleLimited. These store the text color and background
 * and fold the booleans into a bit mask. refreshTags then walks the tags in tagBits order, showing
 * at most maxTagCount of them and hiding the rest. Badge views are created only on first use and
 * carry their bit value as the view tag. After that they are only toggled between VISIBLE and
 * GONE, so the children stay in ascending tag order.
 */
package com.meldezo.ui.house.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldezo.find.R;
import com.tw.publiclibrary.widget.FlowLayout;

public class HouseTagView extends FlowLayout
{
	/**
	 * Each tag is a distinct bit, so any set of tags fits in one int; for example subway plus key
	 * is 8 | 32 = 40.
	 */
	public static final int TAG_NONE = 0;
	public static final int TAG_EXCLUSIVE = 1 << 0;// 独家
	public static final int TAG_FULL_FIVE = 1 << 1;// 满5唯一
	public static final int TAG_ONLY = 1 << 2;// 唯一
	public static final int TAG_SUBWAY = 1 << 3;// 地铁
	public static final int TAG_SCHOOL_HOUSE = 1 << 4;// 学位房
	public static final int TAG_KEY = 1 << 5;// 有钥匙
	public static final int TAG_PARKING = 1 << 6;// 有车位
	public static final int TAG_BAG_CHECK = 1 << 7;// 验包
	public static final int TAG_APPLIANCES_COMPLETE = 1 << 8;// 家电齐全
	public static final int TAG_SEE_ANYTIME = 1 << 9;// 多时段可看
	public static final int TAG_ALL = TAG_EXCLUSIVE | TAG_FULL_FIVE | TAG_ONLY
			| TAG_SUBWAY | TAG_SCHOOL_HOUSE | TAG_KEY | TAG_PARKING
			| TAG_BAG_CHECK | TAG_APPLIANCES_COMPLETE | TAG_SEE_ANYTIME;

	/**
	 * setTagStyleLimited raises this to 10 and no code here lowers it again, so a later
	 * setTagStyle on the same view also allows up to 10 badges.
	 */
	private int maxTagCount = 4;// 默认为4个
	private int[] tagBits ={TAG_EXCLUSIVE,TAG_FULL_FIVE,TAG_ONLY,TAG_SUBWAY, 
				TAG_SCHOOL_HOUSE, TAG_KEY, TAG_PARKING,
				TAG_BAG_CHECK, TAG_APPLIANCES_COMPLETE, TAG_SEE_ANYTIME}; //按标签优先级，升序排列
	/**
	 * Parallel to tagBits: the text at index i labels the bit at index i, so both arrays must keep
	 * the same length and order.
	 */
	private int[] tagTextIds = {R.string.tag_IsExclusive,R.string.tag_IsFullFive,R.string.tag_IsOnly,R.string.tag_HasSubway,
			R.string.tag_IsSchoolHouse,R.string.tag_HasKey,R.string.tag_HasParking,
			R.string.tag_IsBagCheck,R.string.tag_IsAppliancesComplete,R.string.tag_IsSeeAnytime};
	private int tagTextSize = 10;// px
	private Drawable tagBackground = null;// 背景
	private int tagTextColor = 0xFFFFFFFF;// 文字颜色
	private int paddingLeft = 0;// 文字和背景之间的边距
	private int paddingRight = 0;
	private int paddingTop = 0;
	private int paddingBottom = 0;
	private int marginRight = 0;// 各标签之间边距
	private int marginBottom = 0;

	public HouseTagView(Context context) {
		super(context);
	}

	public HouseTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				com.tw.publiclibrary.R.styleable.HouseTagView);
		// Attributes are read by index within the HouseTagView styleable, so these positions must
		// match the attribute order declared there; absent attributes fall back to the defaults
		// given.
		tagTextSize = a.getDimensionPixelSize(0, tagTextSize);
		tagBackground = a.getDrawable(1);
		marginRight = a.getDimensionPixelSize(2, 0);
		marginBottom = a.getDimensionPixelSize(3, 0);
		paddingLeft = a.getDimensionPixelSize(4, 0);
		paddingRight = a.getDimensionPixelSize(5, 0);
		paddingTop = a.getDimensionPixelSize(6, 0);
		paddingBottom = a.getDimensionPixelSize(7, 0);
		tagTextColor = a.getColor(8, 0xFFFFFFFF);
		a.recycle();
	}

	public HouseTagView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs,
				com.tw.publiclibrary.R.styleable.HouseTagView, defStyle, 0);
		tagTextSize = a.getDimensionPixelSize(0, tagTextSize);
		tagBackground = a.getDrawable(1);
		marginRight = a.getDimensionPixelSize(2, 0);
		marginBottom = a.getDimensionPixelSize(3, 0);
		paddingLeft = a.getDimensionPixelSize(4, 0);
		paddingRight = a.getDimensionPixelSize(5, 0);
		paddingTop = a.getDimensionPixelSize(6, 0);
		paddingBottom = a.getDimensionPixelSize(7, 0);
		tagTextColor = a.getColor(8, 0xFFFFFFFF);
		a.recycle();
	}

	public int getTagTextSize() {
		return tagTextSize;
	}

	public void setTagTextSize(int tagTextSize) {
		this.tagTextSize = tagTextSize;
	}

	private void setTagFlags(boolean isFullFive, boolean isOnly, boolean isExclusive,
							 boolean isKey, boolean isParking, boolean isSchoolHouse,
							 boolean isSubway, boolean isBagCheck, boolean isAppliancesComplete,
							 boolean seeAnytime)
	{
		// Starting from TAG_NONE, the first plain assignment has the same effect as an OR, and
		// each true argument adds its bit.
		int flags = TAG_NONE;
		if(isFullFive){
			flags = TAG_FULL_FIVE;
		}
		if(isOnly){
			flags |= TAG_ONLY;
		}
		if(isExclusive){
			flags |= TAG_EXCLUSIVE;
		}
		if(isKey){
			flags |= TAG_KEY;
		}
		if(isParking){
			flags |= TAG_PARKING;
		}
		if(isSchoolHouse){
			flags |= TAG_SCHOOL_HOUSE;
		}
		if(isSubway){
			flags |= TAG_SUBWAY;
		}
		if(isBagCheck){
			flags |= TAG_BAG_CHECK;
		}
		if(isAppliancesComplete){
			flags |= TAG_APPLIANCES_COMPLETE;
		}
		if(seeAnytime){
			flags |= TAG_SEE_ANYTIME;
		}
		refreshTags(flags);
	}

	/**
	 * 刷新TAG
	 */
	private void refreshTags(int flags) {
		int k = 0;
		for(int i = 0, l = tagBits.length; i < l; ++i){
			int tag = tagBits[i];
			// Bits are tested in tagBits order, so once k reaches maxTagCount every remaining set
			// tag is hidden; for example, with five set tags and a limit of 4, the first four by
			// array position show and the fifth is hidden.
			if ((flags & tag) > 0 && k < maxTagCount) {
				k++;
				addTagView(tag,tagTextIds[i]);
			} else {
				hideTag(tag);
			}
		}
	}

	/**
	 * 隐藏特定Tag
	 */
	private void hideTag(int tag) {
		// The scan stops at the first child with a larger tag, which works only because children
		// are kept in ascending tag order; a tag that was never created is left alone.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Every child must carry an Integer tag, which addTagView sets on each view it
			// creates.
			int tag1 = (Integer) child.getTag();

			if (tag1 > tag) {
				break;
			}

			if (tag1 == tag) {
				if (child.getVisibility() == View.VISIBLE) {
					child.setVisibility(View.GONE);
				}
				break;
			}
		}
	}

	/**
	 * 添加TAG标签
	 */
	private void addTagView(int tag, int text) {
		int insertPos;
		// Finds the first child with a larger tag, so inserting there keeps the ascending order.
		// An existing badge for this tag is just made visible again and keeps the color,
		// background and text size it was built with.
		for (insertPos = 0; insertPos < getChildCount(); insertPos++) {
			View child = getChildAt(insertPos);
			int tag1 = (Integer) child.getTag();

			if (tag1 > tag) {
				break;
			}

			if (tag1 == tag) {
				if (child.getVisibility() == View.GONE) {
					child.setVisibility(View.VISIBLE);
				}
				return;
			}
		}

		TextView textView = new TextView(getContext());
		textView.setPadding(paddingLeft, paddingTop, paddingRight,
				paddingBottom);
		textView.setText(text);
		textView.setTag(tag);
		// Uses pixels because tagTextSize holds a pixel dimension read from the attributes.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize);
		textView.setTextColor(tagTextColor);
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, marginRight, marginBottom);
		textView.setLayoutParams(lp);
		if (tagBackground != null) {
			// Each tag view gets its own Drawable instance built from the shared constant state.
			Drawable.ConstantState state = tagBackground.getConstantState();
			textView.setBackground(state != null ? state.newDrawable() : tagBackground);
		} else {
			textView.setBackgroundColor(Color.GRAY);
		}
		addView(textView, insertPos);
	}

	public void setTagStyle(int textColor, Drawable background, boolean isFullFive,
							boolean isOnly, boolean isExclusive, boolean isKey, boolean isParking,
							boolean isSchoolHouse, boolean isSubway, boolean isBagCheck, boolean isAppliancesComplete,
							boolean seeAnytime) {
		tagTextColor = textColor;
		tagBackground = background;
		// Passes false in place of isExclusive, so this path never shows the exclusive badge.
		setTagFlags(isFullFive, isOnly, false, isKey, isParking, isSchoolHouse, isSubway,
				isBagCheck, isAppliancesComplete, seeAnytime);
	}

	public void setTagStyleLimited(int textColor, Drawable background, boolean isFullFive,
								   boolean isOnly, boolean isExclusive, boolean isKey, boolean isParking,
								   boolean isSchoolHouse, boolean isSubway, boolean isBagCheck, boolean isAppliancesComplete,
								   boolean seeAnytime) {
		// Sets the limit before refreshing so that all ten tags can be shown at once.
		maxTagCount = 10;
		tagTextColor = textColor;
		tagBackground = background;
		setTagFlags(isFullFive, isOnly, isExclusive, isKey, isParking, isSchoolHouse, isSubway,
				isBagCheck, isAppliancesComplete, seeAnytime);
	}
}
