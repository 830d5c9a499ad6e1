/*
 * Shows a swipeable series of images whose sources arrive as intent extras: a Uri array under
 * "uris", otherwise a String array or list under "urls", plus a start index sent as a String.
 * onCreate builds an UriImagePagerAdapter whose pages are ZoomViews filled by GlideImageUtil. A
 * saved page index takes precedence over the intent's index. The adapter records the page the
 * ViewPager marks as primary, and the rotate button acts on that view. The toPreviewImg helpers
 * write the extras in the form onCreate reads them.
 */
package com.meldezo.find.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import com.ixlarel.zombiebase.glide.GlideImageUtil
import com.ixlarel.zombiebase.tools.CheckDoubleClick
import com.ixlarel.zombiebase.widget.HackyViewPager
import com.meldezo.find.R

/**
 * desc   : 图片预览器
 */
class ImagePagerActivity : AppCompatActivity() {

    lateinit var mPager: HackyViewPager
    lateinit var rateBtn: View
    lateinit var adapter: UriImagePagerAdapter<*>
    var pagerPosition: Int = 0


    fun onClickClose(view: View?) {
        if (view == null) return
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.image_detail_pager)

        val urls = intent.getStringArrayExtra(EXTRA_IMAGE_URLS)
            ?: intent.getStringArrayListExtra(EXTRA_IMAGE_URLS)?.toTypedArray()
        val uris = intent.getParcelableArrayExtra(EXTRA_IMAGE_URIS)
        val position: String? = intent.getStringExtra(EXTRA_IMAGE_INDEX)
        // The index travels as a String, so it is parsed here; a missing or non-numeric extra
        // throws.
        pagerPosition = position!!.toInt()

        mPager = findViewById(R.id.pager)
        rateBtn = findViewById(R.id.rotate_btn)
        // Uris win when both extras are present. One of the two must be non-empty, because adapter
        // is lateinit and is read right after.
        if (!uris.isNullOrEmpty()) {
            adapter = UriImagePagerAdapter(Array(uris.size){
                uris[it] as Uri
            }) { uri, imgView ->
                GlideImageUtil.show(this@ImagePagerActivity, uri, imgView, 0)
            }
        } else if (!urls.isNullOrEmpty()) {
            adapter = UriImagePagerAdapter(urls) { url, imgView ->
                GlideImageUtil.show(this@ImagePagerActivity, url, imgView, 0)
            }
        }
        mPager.adapter = adapter

        //获取当前页，进行页码设置
        savedInstanceState?.run {
            // After recreation, the page saved in onSaveInstanceState replaces the intent's index,
            // so the pager reopens on the page that was showing.
            this@ImagePagerActivity.pagerPosition = this.getInt(STATE_POSITION)
        }
        mPager.currentItem = pagerPosition


        //旋转按钮作用于当前显示的视图
        setRotateFunToBtn()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_POSITION, mPager.currentItem)
    }


    private fun setRotateFunToBtn() {
        rateBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Taps that CheckDoubleClick reports as too close together are ignored, so one tap
                // rotates once.
                if (CheckDoubleClick.isFastDoubleClick()) {
                    return
                }
                (adapter.curView as ZoomView).toRotate()
            }
        })
    }

    /**
     * desc   : 图片预览ViewPageAdapter
     */
    inner class UriImagePagerAdapter<T>(private val uris: Array<T>, private val loadFun: (T, ImageView) -> Unit) :
        PagerAdapter() {

        var curView: View? = null

        override fun getCount(): Int {
            return uris.size
        }

        /**
         * Each page is a new ZoomView used as its own key, which is why isViewFromObject compares
         * by identity and destroyItem removes the object as a View. The element at position must
         * be non-null.
         */
        override fun instantiateItem(viewGroup: ViewGroup, position: Int): View {
            val item = ZoomView(viewGroup.context)
            loadFun(uris[position]!!, item)
            // A failure to attach is only logged, and the view is still returned.
            try {
                viewGroup.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return item
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }


        /**
         * The ViewPager calls this for the page currently shown, keeping curView pointed at the
         * view the rotate button should act on.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            super.setPrimaryItem(container, position, obj)
            curView = obj as View
        }



        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }


    }

    companion object {
        const val EXTRA_IMAGE_URLS = "urls"
        const val EXTRA_IMAGE_URIS = "uris"
        private const val STATE_POSITION = "STATE_POSITION"
        const val EXTRA_IMAGE_INDEX = "position"

        fun toPreviewImg(context: Context, urls: Array<String>, currentIndex: Int) {
            val intent = Intent(context, ImagePagerActivity::class.java)
            intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_URLS, urls)
            // The index is stored as a String because onCreate reads it with getStringExtra.
            intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, currentIndex.toString())
            context.startActivity(intent)
        }
        fun toPreviewImg(context: Context, uris: Array<Uri>, currentIndex: Int) {
            val intent = Intent(context, ImagePagerActivity::class.java)
            intent.putExtra(EXTRA_IMAGE_URIS, uris)
            intent.putExtra(EXTRA_IMAGE_INDEX, currentIndex.toString())
            context.startActivity(intent)
        }
    }

}
