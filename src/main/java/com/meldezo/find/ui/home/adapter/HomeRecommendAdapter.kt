/*
 * Binds house recommendation items into a pull-refresh, load-more list. Each bind sizes the image
 * cell, formats layout, area, orientation and price text, loads the cover image with Glide, and
 * sends taps to a React Native detail screen. Every context lookup goes through fragment's
 * activity, so the owner must set fragment before binding. While it is null, the cell size stays
 * zero, no image loads and taps do nothing.
 */
package com.meldezo.find.ui.home.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.ixlarel.zombiebase.adapter.pullrefresh.PullRefreshLoadMoreRecycleQuickAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.meldezo.find.R
import com.meldezo.find.common.ReactNativeParam
import com.meldezo.find.common.react.React
import com.meldezo.find.databinding.ItemHomeRecommendBinding
import com.meldezo.find.ui.home.HomeFragment
import com.meldezo.find.ui.home.bean.HomeRecommendItemBean
import com.meldezo.find.ui.home.utils.GlideRoundTransform
import com.meldezo.find.ui.home.utils.HomeUtil

/**
 * Defaults to an empty mutable list, which is handed to the base adapter together with the item
 * layout.
 */
class HomeRecommendAdapter(
    list: MutableList<HomeRecommendItemBean> = mutableListOf()
) : PullRefreshLoadMoreRecycleQuickAdapter<ItemHomeRecommendBinding, HomeRecommendItemBean>(
    list,
    R.layout.item_home_recommend,
    // data-binding variable id of the item
    13
) {

    var fragment: HomeFragment? = null

    /**
     * Cached image width in pixels; 0 means not yet computed, which is the check
     * setImageWidthHeight makes.
     */
    var imageWidth = 0

    /**
     * Cached image height, set to three quarters of imageWidth in the same step.
     */
    var imageHeight = 0

    /**
     * Computes the image size: half of the screen width minus 60dp. If dip2px gives 180 for 60dp,
     * a 1080px screen yields (1080 - 180) / 2 = 450 wide and (450 * 0.75).toInt() = 337 high.
     */
    fun setImageWidthHeight() {
        // Makes the computation one-time; if no context was available the width stays 0 and the
        // next bind tries again.
        if (imageWidth == 0) {
            fragment?.activity?.applicationContext?.let { context ->
                imageWidth = ((HomeUtil.getScreenWidth(context).toFloat() -
                        HomeUtil.dip2px(
                            context,
                            60f
                        )) / 2f).toInt()
                imageHeight = (imageWidth * 0.75).toInt()
            }
        }
    }

    /**
     * A blank orientation is written back into the item as "null" so that the " | null" suffix is
     * then stripped. Any "null" in the layout part becomes 0. Example: 3 rooms, null halls, 2
     * toilets, area 89 and no orientation give "3室0厅2卫 | 89㎡". A price of 120.00 shows "120万", and
     * a null price shows "— ". A blank priceUnit clears its text.
     */
    @SuppressLint("SetTextI18n")
    override var onBindView: ((ItemHomeRecommendBinding, HomeRecommendItemBean) -> Unit)? =
        { viewDataBinding, item ->

            setImageWidthHeight()

            if (null == item.buildingDirectionName || "" == item.buildingDirectionName)
                item.buildingDirectionName = "null"

            viewDataBinding.describe.text =
                ("${item.roomNum}室${item.hallNum}厅${item.toiletNum}卫 | ${item.propertySquare}㎡"
                    .replace("null", "0") +
                        " | ${item.buildingDirectionName}".replace(" | null", ""))
            viewDataBinding.price.text =
                "${item.price}万".replace(".00", "").replace("null万", "— ")

            if (null != item.priceUnit && "" != item.priceUnit)
                viewDataBinding.priceUnit.text = "${item.priceUnit}元/㎡ ".replace(".00", "")
            else
                viewDataBinding.priceUnit.text = ""

            // 图片宽高
            val layoutParams = viewDataBinding.image.layoutParams
            layoutParams.width = imageWidth
            layoutParams.height = imageHeight
            viewDataBinding.image.layoutParams = layoutParams

            // 加载图片
            val options = RequestOptions()
                .transform(GlideRoundTransform(15))
                .override(500, 375)
            viewDataBinding.watermark.visibility = View.INVISIBLE
            fragment?.activity?.applicationContext?.let { context ->
                Glide.with(context)
                    .load(item.url)
                    .apply(options)
                    .placeholder(R.mipmap.house_and_bitmap)
                    .listener(object : RequestListener<Drawable> {

                        // The watermark is hidden before each load so a reused row shows no stale
                        // one, and it becomes visible only once an image is delivered. Images are
                        // decoded at 500x375, the same 4:3 ratio as the cell.
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Posted with runOnUiThread so the view changes on the main thread;
                            // nothing happens if the fragment no longer has an activity.
                            fragment?.activity?.runOnUiThread {
                                viewDataBinding.watermark.visibility = View.VISIBLE
                            }
                            // Returning false lets Glide still put the drawable into the image
                            // view.
                            return false
                        }

                        // On failure the watermark is hidden again, and returning false leaves the
                        // rest of the failure handling to Glide.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            fragment?.activity?.runOnUiThread {
                                viewDataBinding.watermark.visibility = View.INVISIBLE
                            }
                            return false
                        }

                    })
                    .into(viewDataBinding.image)
            }

            // 点击事件
            viewDataBinding.itemRoot.setOnClickListener {
                // Row taps always pass type 1.
                clickDetails(1, item)
            }
        }

    override var startPageNum = 0

    /**
     * 跳转到详情
     */
    fun clickDetails(type: Int, item: HomeRecommendItemBean) {
        // Runs only while a fragment is set; this inside the block is that fragment, which
        // React.startScreen receives.
        fragment?.apply {
            // The five identifiers are sent twice: packed into one JSON string under "params" and
            // again as separate string entries.
            val jsonObject = JSONObject()
            jsonObject["propertyNumber"] = item.propertyNumber
            jsonObject["propertyId"] = item.propertyId
            jsonObject["propertyEffectiveId"] = item.propertyEffectiveId
            jsonObject["id"] = item.id
            jsonObject["estateId"] = item.estateId
            val params = ReactNativeParam.startParam()
            params.putString("params", jsonObject.toJSONString())
            params.putString("propertyEffectiveId", item.propertyEffectiveId)
            params.putString("propertyNumber", item.propertyNumber)
            params.putString("propertyId", item.propertyId)
            params.putString("id", item.id)
            params.putString("estateId", item.estateId)
            // Types 1 and 2 both open "SaleHouseDetail" with the same params and an empty map; any
            // other type does nothing.
            when (type) {
                1 -> React.startScreen(
                    this,
                    "SaleHouseDetail",
                    params,
                    hashMapOf()
                )
                2 -> React.startScreen(
                    this,
                    "SaleHouseDetail",
                    params,
                    hashMapOf()
                )
            }
        }

    }
}
