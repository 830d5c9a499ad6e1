/*
 * Exposes a React Native method that copies fields from a JavaScript map into ShareSDK share
 * parameters and shares them through the named platform. The sharing step is held in one closure:
 * for share type 4 it runs only after Glide has delivered a bitmap for imageData, and for every
 * other type it runs at once.
 */
package com.meldezo.find.common.react.module

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import com.ixlarel.zombiebase.DialogBuilder
import com.ixlarel.zombiebase.ToastOneUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.meldezo.find.R

class ShareSDKModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    /**
     * JavaScript finds this module by the class's simple name, ShareSDKModule, so renaming the
     * class changes the name scripts must use.
     */
    override fun getName() = ShareSDKModule::class.java.simpleName

    @ReactMethod
    fun share(platform: String, platformName: String, shareParams: ReadableMap, promise: Promise) {
        val params = shareParams.toHashMap()
        val title = params["title"]
        val text = params["text"]
        val imagePath = params["imagePath"]
        val imageUrl = params["imageUrl"]
        // The as String? cast is checked at runtime, so shareType has to arrive as a string; a
        // missing key falls back to "1".
        val shareType = params["shareType"] as String? ?: "1"
        val url = params["url"]

        val shareTypeString = shareType
        val pShareParams = Platform.ShareParams()
        if (title != null) pShareParams.title = title.toString()
        if (text != null) pShareParams.text = text.toString()
        if (imagePath != null) {
            var path = imagePath.toString()
            if (path.startsWith("file://")) {
                path = path.replace("file://", "")
            }
            pShareParams.imagePath = path
        }
        if (url != null) pShareParams.url = url.toString()
        // The closure reads pShareParams when it runs, so imageData set by the Glide callbacks is
        // included. shareType must parse as an integer both here and at the type-4 check, or toInt
        // throws.
        val next = {
            pShareParams.setShareType(shareTypeString.toInt())
            val qq = ShareSDK.getPlatform(platform)
            if (qq.isClientValid) {
                qq.platformActionListener = object : PlatformActionListener {
                    override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>?) {
                        // The activity is looked up when the share completes, and the dialog is
                        // skipped if none is in front.
                        val activity = reactApplicationContext.currentActivity
                        if (activity != null) {
                            DialogBuilder.showSBTSDialog(activity, "已分享")
                        }
                    }

                    override fun onCancel(p0: Platform?, p1: Int) {
                    }

                    override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
                    }

                }
                qq.share(pShareParams)
            } else {
                ToastOneUtil.showToastShort("请先安装$platformName")
            }
        }
        // Share type 4 needs the image from imageUrl as bitmap data before sharing
        if (shareTypeString.toInt() == 4) {
            Glide.with(reactContext)
                .asBitmap()
                .load(imageUrl)
                    .thumbnail(0.1f)
                    .into(object : CustomTarget<Bitmap>(156 * 2 / 3, 156 * 2 / 3) {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            pShareParams.imageData = resource
                            next()
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            // On failure a bundled drawable is decoded instead, so a type-4 share
                            // still goes ahead with image data.
                            pShareParams.imageData = BitmapFactory.decodeResource(reactApplicationContext.resources, R.drawable.share_house_default)
                            next()
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }


                    })
        } else {
            next()
        }
    }
}
