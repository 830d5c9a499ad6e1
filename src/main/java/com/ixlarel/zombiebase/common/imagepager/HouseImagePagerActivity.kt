/*
 * Shows a swipeable full-screen gallery of house photos grouped into albums, with a row of album
 * buttons that tracks and controls the current page. go() flattens each NewHouseImg's URLs into
 * one list and sends it as JSON, together with the start index and one GroupImageItem per category
 * holding its title and photo count. initView turns these extras into photoInfoList and
 * houseImageTypeList, builds the pager adapter and the album buttons, and initData then moves to
 * the start page. Each album covers a consecutive range of pages found by summing the counts
 * before it, so the album order must match the order the photos were flattened.
 */
package com.ixlarel.zombiebase.common.imagepager

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.ixlarel.zombiebase.DeviceUtil
import com.ixlarel.zombiebase.aacbase.BaseDataBindingActivity
import com.ixlarel.zombielibrary.R
import com.ixlarel.zombielibrary.databinding.ActivityHouseImagePagerBinding
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo

import java.io.Serializable
import java.util.Locale

import me.relex.photodraweeview.PhotoDraweeView
import com.calvator.fangtoo.bean.NewHouseImg
import unnamed.PhotoGestureListener as OnDoubleOneTapListener

/**
 * Desc功能描述:小区、房屋，房间图片轮播
 */
class HouseImagePagerActivity : BaseDataBindingActivity<ActivityHouseImagePagerBinding>() {
    private var currentCoverIndex = 0
    /**
     * Index of the page shown; read from the intent in initView, applied in initData and updated
     * on every page selection.
     */
    private var currentPosition = 0
    private var errorImageUri: Uri? = null
    /**
     * Flattened photos for every album, in page order; the adapter treats a null list as zero
     * pages.
     */
    private var photoInfoList: ArrayList<PhotoItemInfo>? = ArrayList(0)
    /**
     * Albums in page order; each totalCount is how many consecutive entries of photoInfoList
     * belong to that album.
     */
    private var houseImageTypeList: ArrayList<HouseImageType>? = ArrayList<HouseImageType>()
    /**
     * Album buttons kept at the same indices as houseImageTypeList, which slideUpdateAlbumState
     * relies on when it matches status flags to buttons.
     */
    private val albumList = ArrayList<RadioButton>()

    override fun getLayout(): Int {
        return R.layout.activity_house_image_pager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        intent.getSerializableExtra("currentPosition")?.let {
            currentPosition = (it as Double).toInt()
        }
        intent.getSerializableExtra("photoArray")?.let {
            val photoJson = it as String
            // An empty JSON string keeps the initial empty list.
            if (!TextUtils.isEmpty(photoJson)) {
                photoInfoList = JSON.parseArray(photoJson, PhotoItemInfo::class.java) as ArrayList<PhotoItemInfo>?
            }
        }
        intent.getStringExtra("errorImageId")?.let {
            // getIdentifier returns 0 when no drawable has that name, so the Uri is only built for
            // a real resource.
            val error = resources.getIdentifier(
                    it, "drawable", packageName
            )
            if (error != 0) {
                errorImageUri = Uri.parse(
                        "res://" + packageName + "/" + error
                )
            }
        }
        intent.getSerializableExtra(EXTRA_IMAGE_ITEM)?.let {
            // One album per item from go(), in the order its photos were flattened.
            for (item in it as ArrayList<GroupImageItem>) {
                houseImageTypeList?.add(HouseImageType().apply { typeName = item.title; totalCount = item.size })
            }
        }
        mBinding.run {
            pager?.adapter = SamplePagerAdapter(this@HouseImagePagerActivity, photoInfoList, errorImageUri)
            pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(p0: Int) {

                }

                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                }

                override fun onPageSelected(position: Int) {
                    handlePageSelected(position)
                }

            })
            imageClosePhoto?.setOnClickListener {
                clickClose()
            }
        }
        // Cleared before rebuilding so a second initView cannot leave buttons that no longer line
        // up with houseImageTypeList.
        albumList.clear()
        initRadioGroup()
    }

    override fun initData() {
        // Setting the item already current (such as 0) fires no onPageSelected, so the indicator
        // text and album highlight are filled by the direct call below.
        mBinding.pager?.currentItem = currentPosition
        handlePageSelected(currentPosition)
    }

    /**
     * Linear scan returning the first album whose typeName equals the argument; returns null for
     * an empty name, a null list or no match.
     */
    fun getExistImageType(typeName: String): HouseImageType? {
        var type: HouseImageType? = null
        if (TextUtils.isEmpty(typeName) || houseImageTypeList == null) {
            return type
        }
        var i = 0
        val count = houseImageTypeList!!.size
        while (i < count) {
            if (typeName.equals(houseImageTypeList!![i].typeName)) {
                return houseImageTypeList!![i]
            }
            i++
        }
        return type
    }

    //小区，房屋，房间的主图轮播列表，都走这里
    class SamplePagerAdapter(var context: Context, var housePhotoInfoList: ArrayList<PhotoItemInfo>?, val errorImageUri: Uri?) : PagerAdapter() {

        override fun getCount(): Int {
            // A null list yields 0 pages, so ViewPager never asks for an item.
            return if ((housePhotoInfoList != null)) housePhotoInfoList!!.size else 0
        }

        /**
         * Inflates a new page each time with no view reuse; the adapter's context must be
         * HouseImagePagerActivity or the cast fails.
         */
        override fun instantiateItem(viewGroup: ViewGroup, position: Int): View {
            val layoutInflater = (context as HouseImagePagerActivity).layoutInflater

            val view = layoutInflater.inflate(R.layout.item_image_drawer, null)
            val photoDraweeView: PhotoDraweeView = view
                    .findViewById(R.id.photo_drawee_view)
            val imagePrint: ImageView = view
                    .findViewById(R.id.image_print)
            // The image_print overlay starts visible and is hidden only when the error image
            // replaces a failed load.
            imagePrint.visibility = View.VISIBLE

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                photoDraweeView.setTransitionName("ImageSharedView")
            }
            val info = housePhotoInfoList?.get(position)

            val controller = photoDraweeView.attacher
            photoDraweeView.setOnDoubleTapListener(OnDoubleOneTapListener(controller))

            val controllerBuilder = Fresco.newDraweeControllerBuilder()
            controllerBuilder.setUri(Uri.parse(info?.url))
            controllerBuilder.setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {
                    super.onFinalImageSet(id, imageInfo, anim)

                    if (imageInfo == null) {
                        return
                    }
                    // Passes the decoded width and height to the zoomable view so its scaling
                    // works on the real image size.
                    photoDraweeView.update(imageInfo.width, imageInfo.height)
                }

                //添加图片加载失败的错误图片显示
                override fun onFailure(id: String?, throwable: Throwable?) {
                    // Without an error Uri a failed load leaves the drawee unchanged and the
                    // overlay visible.
                    if (errorImageUri != null) {
                        imagePrint.visibility = View.GONE
                        photoDraweeView.setPhotoUri(errorImageUri)
                    }
                }
            })
            // Hands Fresco the view's previous controller so it can be reused rather than
            // replaced.
            controllerBuilder.setOldController(photoDraweeView.controller)
            photoDraweeView.controller = controllerBuilder.build()
            try {
                // An exception while adding is only printed; the view is still returned as the
                // page key.
                viewGroup.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // instantiateItem returns the page View itself as the key, so the key is the view to
            // remove, and isViewFromObject compares by identity.
            container.removeView(`object` as View)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }

    internal fun handlePageSelected(position: Int) {
        currentPosition = position
        mBinding.run {
            // Shown as 1-based: page index 2 of 10 passes 3 and 10 to the format string.
            textPhotoIndex?.text = getString(R.string.viewpager_indicator, position + 1, pager?.adapter?.count)
        }
        //更新相册条目的状态
        if (houseImageTypeList != null && houseImageTypeList!!.size > 0) {
            val status = getAlbumStatus(position)
            slideUpdateAlbumState(status)
        }
    }

    /**
     * 切换图片的时候同时切换相册导航条的选中状态
     * @param status
     */
    private fun slideUpdateAlbumState(status: BooleanArray) {
        // Colors change only when there is one flag per button; on a mismatch the row keeps its
        // old colors.
        if (status.size == albumList.size) {
            var i = 0
            val size = status.size
            while (i < size) {
                if (status[i]) {
                    val select = albumList[i]

                    select.setTextColor(Color.parseColor("#FFFFFF"))
                    //滚动相册导航条，使选中的相册可见
                    val location = IntArray(2)
                    select.getLocationOnScreen(location)

                    //1.判断是否完全可见
                    if (location[0] < 0) {
                        mBinding.newhouseImgDetailHorscroolview?.smoothScrollTo(select.left, 0)
                    }
                    // Example: screen width 1080, button at x 1000 and 150 wide gives 1150 >=
                    // 1080, so the row scrolls by 150 - (1080 - 1000) = 70 to bring its right edge
                    // to the screen edge.
                    if (location[0] + select.measuredWidth >= DeviceUtil.screenWidthValue) {
                        mBinding.newhouseImgDetailHorscroolview?.smoothScrollBy(select.measuredWidth - (DeviceUtil.screenWidthValue - location[0]), 0)
                    }

                } else {
                    val unselect = albumList[i]
                    unselect.setTextColor(Color.parseColor("#6E7181"))
                }
                i++
            }
        }
    }

    /**
     * 返回一个boolean数值，标记那个相册的状态
     * @param mCurrentPosition
     * @return
     */
    private fun getAlbumStatus(mCurrentPosition: Int): BooleanArray {
        // One flag per album; at most one is set, the album whose page range holds the position.
        val statu = BooleanArray(houseImageTypeList!!.size)
        if (houseImageTypeList != null) {
            var albumIndex = -1
            var endPosition = 0
            var startPosition = 0
            val typeCount = houseImageTypeList!!.size
            mLoop@ for (i in 0 until typeCount) {
                val type = houseImageTypeList!![i]

                // With totals [3, 5, 2] the ranges are [0,3), [3,8) and [8,10); position 4 marks
                // album 1, and a position of 10 or more marks none, leaving every button grey.
                endPosition = startPosition + type.totalCount

                //第一个相册的范围[0 -- itemCount)，后面所有的相册都是[上一个结束值 -- 上一个结束值+相册里的条目)
                if (startPosition <= mCurrentPosition && endPosition > mCurrentPosition) {
                    albumIndex = i
                    break@mLoop
                }
                startPosition = endPosition
            }

            if (albumIndex >= 0) {
                statu[albumIndex] = true
            }
        }
        return statu
    }

    //切换到所选相册的第一张图片
    private fun checkUpdateAlbumState(position: Int) {

        // Sums the counts of the albums before the chosen one to get its first page; with totals
        // [3, 5, 2], choosing album 2 gives 8.
        var endPosition = 0
        var albumCount = 0
        while (albumCount < position) {
            endPosition += houseImageTypeList?.get(albumCount)?.totalCount ?: throw NullPointerException()
            albumCount++
        }
        // Changing the page fires onPageSelected, which updates the indicator and re-highlights
        // the album.
        mBinding.pager?.currentItem = endPosition
    }

    private val onCheckedChangeListener: RadioGroup.OnCheckedChangeListener = object : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
            //组里选中项id
            val selectRadio = group.findViewById<RadioButton>(checkedId)

            //选中一个相册，切换到对应的图片
            val position = selectRadio.tag as Int
            checkUpdateAlbumState(position)
        }
    }

    /**
     * Rebuilds the album row: one RadioButton per houseImageTypeList entry, added to albumList and
     * the RadioGroup in the same order, with the album index stored as its tag.
     */
    private fun initRadioGroup() {
        mBinding.run {
            newHouseImageDetailGroup?.removeAllViews()
        }
        houseImageTypeList?.run {
            var i = 0
            val typeCount = houseImageTypeList!!.size
            while (i < typeCount) {
                val radio = RadioButton(this@HouseImagePagerActivity)
                radio.layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT)
                radio.textSize = 15f

                //设置条目左内边距
                radio.setPadding(DeviceUtil.getPixelFromDip(this@HouseImagePagerActivity, 30f), DeviceUtil.getPixelFromDip(this@HouseImagePagerActivity, 0f), DeviceUtil.getPixelFromDip(this@HouseImagePagerActivity, 0f), DeviceUtil.getPixelFromDip(this@HouseImagePagerActivity, 0f))

                radio.tag = i

                //存放相册数据源,显示图片数量
                val type = houseImageTypeList!!.get(i)
                // Label is the album name followed by its photo count, e.g. a type named A with 5
                // photos reads "A(5)".
                radio.text = String.format(Locale.getDefault(), "%s(%d)", type.typeName, type.totalCount)
                //相册文字默认是白色
                radio.setTextColor(Color.parseColor("#FFFFFF"))
                radio.setHintTextColor(Color.parseColor("#6E7181"))
                //隐藏单选按钮的图标
                radio.setButtonDrawable(R.color.transparent)

                //保存按钮，用于遍历切换状态
                albumList.add(radio)

                //添加组里面的按钮
                mBinding.newHouseImageDetailGroup?.addView(radio)
                i++
            }
        }
        // Attached after all buttons exist, so building the row does not trigger a page change.
        mBinding.newHouseImageDetailGroup?.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    /** 保存当前的状态  */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mBinding.run {
            // Stores the pager's current item under STATE_POSITION.
            outState.putInt(STATE_POSITION, pager.currentItem)
        }
    }

    /**
     * One album as passed from go() through the Bundle: size is its photo count and title its
     * name; Serializable so the list can travel as an extra.
     */
    class GroupImageItem : Serializable {
        var size: Int = 0
        var title: String? = null
    }

    /**
     * Converts dp to whole pixels, rounding by adding 0.5 before truncating: 30dp at density 2.0
     * gives 60.5, which becomes 60; a null argument throws.
     */
    private fun getPixelFromDip(dip: Float?): Int {

        if (dip == null) {
            throw NullPointerException()
        }
        return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                resources.displayMetrics) + 0.5f).toInt()
    }

    fun clickClose() {
        finish()
    }

    companion object {
        private var STATE_POSITION = "STATE_POSITION"

        var EXTRA_IMAGE_INDEX = "position"
            private set

        //房屋主图轮播列表的所有图片
        var EXTRA_IMAGE_URLS = "urls"
            private set

        var EXTRA_IMAGE_ITEM = "imgGroupItemList"
            private set

        var HOUSEVIDEO = "houseVideo"
            private set

        /**
         * Starts the gallery. Two categories with 2 and 3 URLs become one 5-URL list and
         * GroupImageItems with sizes [2, 3], so albums map to pages [0,2) and [2,5); initView
         * reads "currentPosition", "photoArray" and EXTRA_IMAGE_ITEM from this intent.
         */
        fun go(context: Context, imgList: List<NewHouseImg>, position: Int) {
            var urls = ArrayList<String>()
            var list = ArrayList<GroupImageItem>()
            for (img in imgList) {
                var item = GroupImageItem()
                item.size = img.urls.size
                item.title = img.category
                urls.addAll(img.urls)
                list.add(item)
            }
            val strings = urls.toTypedArray<String>()
            val intent = Intent(context, HouseImagePagerActivity::class.java)
            intent.putExtra(HouseImagePagerActivity.EXTRA_IMAGE_URLS, strings)
            intent.putExtra(HouseImagePagerActivity.EXTRA_IMAGE_INDEX, position)
            intent.putExtra("currentPosition", position.toDouble())
            // Each URL is wrapped as an object with a "url" key so JSON.parseArray in initView can
            // fill PhotoItemInfo.url.
            intent.putExtra("photoArray", JSON.toJSONString(urls.map { mapOf("url" to it) }))
            val bundle = Bundle()
            bundle.putSerializable(HouseImagePagerActivity.EXTRA_IMAGE_ITEM, list)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
