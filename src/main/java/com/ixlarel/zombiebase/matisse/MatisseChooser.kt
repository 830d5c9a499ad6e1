/*
 * Opens the Matisse gallery picker for images or videos, from either an Activity or a Fragment,
 * and the result comes back under the caller's request code. Each public overload collects a
 * Context, a Matisse instance built from the caller, the grid cell size from a dimension resource
 * and the package name. It passes them to a private worker that builds the picker request. Images
 * go through ImageFilter and can allow camera capture inside the picker, which first asks for the
 * CAMERA permission. Videos go through VideoFilter with capture turned off. The capture provider
 * authority is the package name followed by ".matisse.fileprovider".
 */
package com.ixlarel.zombiebase.matisse

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import androidx.fragment.app.Fragment
import com.ixlarel.zombiebase.RuntimePermissionUtil
import com.ixlarel.zombielibrary.R
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

object MatisseChooser {

    /**
     * @des 选择相册图片
     * @param  activity activity
     * @param  requestCode 请求码
     * @param  maxSelectable 最多图片张数，默认9
     * @param  captureEnable 相册内部是否可拍摄，默认true。如果true，需要拍摄权限
     * @param  fileSize 所选图片大小上限(K)，默认10240K
     * @param  onPermissionDenied   拍摄权限拒绝回调
     */
    fun choose(activity: Activity, requestCode: Int, maxSelectable: Int = 9, captureEnable: Boolean = true, fileSize: Int? = null, onPermissionDenied: () -> Unit = {}) {
        choose(activity, maxSelectable, captureEnable, fileSize, Matisse.from(activity), activity.resources.getDimensionPixelSize(R.dimen.grid_expected_size), activity.packageName, requestCode, onPermissionDenied)
    }

    fun choose(fragment: Fragment, requestCode: Int, maxSelectable: Int = 9, captureEnable: Boolean = true, fileSize: Int? = null, onPermissionDenied: () -> Unit = {}) {
        // If the fragment has no context, the call does nothing: no picker opens and the denial
        // callback is not run.
        fragment.context?.let {
            choose(it, maxSelectable, captureEnable, fileSize, Matisse.from(fragment), fragment.resources.getDimensionPixelSize(R.dimen.grid_expected_size), fragment.activity?.packageName, requestCode, onPermissionDenied)
        }
    }

    /**
     * fileSize goes to ImageFilter unchanged, and there null means 10240 K. providerPre is the
     * prefix of the capture authority.
     */
    private fun choose(context: Context, maxSelectable: Int, captureEnable: Boolean, fileSize: Int? = null, matisse: Matisse, size: Int, providerPre: String?, requestCode: Int, onPermissionDenied: () -> Unit = {}) {
        // A local function, so the same request can run either at once or from the permission
        // callback.
        fun chooseImg() {
            // The builder limits the count to maxSelectable with numbered checks, locks the picker
            // to portrait, and loads thumbnails through GlideEngine scaled by 0.85.
            matisse.choose(MimeType.ofImage(), false)
                    .showSingleMediaType(true)
                    .addFilter(ImageFilter(fileSize))
                    .countable(true)
                    .maxSelectable(maxSelectable)
                    .gridExpectedSize(size)
                    .restrictOrientation(SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .theme(R.style.Matisse_Zhihu_Custom)
                    .imageEngine(GlideEngine())
                    .capture(captureEnable)
                    .captureStrategy(CaptureStrategy(true, "$providerPre.matisse.fileprovider"))
                    .forResult(requestCode)
        }
        // With capture on, the picker is launched from the first callback given to
        // RuntimePermissionUtil for CAMERA, and onPermissionDenied is passed as the other
        // callback. With capture off, the picker opens at once.
        if (captureEnable)
            RuntimePermissionUtil.requestPermission(context, { chooseImg() }, onPermissionDenied, Manifest.permission.CAMERA)
        else chooseImg()
    }

    /**
     * @des 选择相册视频
     * @param  activity activity
     * @param  requestCode 请求码
     * @param  maxSelectable 最多视频数，默认9
     * @param  onPermissionDenied   权限拒绝回调
     */
    fun chooseVideo(activity: Activity, requestCode: Int, maxSelectable: Int = 9, fileSize: Int? = null, onPermissionDenied: () -> Unit = {}) {
        chooseVideo(activity, maxSelectable, fileSize, Matisse.from(activity), activity.resources.getDimensionPixelSize(R.dimen.grid_expected_size), activity.packageName, requestCode, onPermissionDenied)
    }

    fun chooseVideo(fragment: Fragment, requestCode: Int, maxSelectable: Int = 9, fileSize: Int? = null, onPermissionDenied: () -> Unit = {}) {
        // This overload uses !! on the fragment's context and activity. A detached fragment
        // therefore throws NullPointerException here, while the image overload does nothing in
        // that case.
        chooseVideo(fragment.context!!, maxSelectable, fileSize, Matisse.from(fragment), fragment.resources.getDimensionPixelSize(R.dimen.grid_expected_size), fragment.activity!!.packageName, requestCode, onPermissionDenied)
    }

    private fun chooseVideo(context: Context, maxSelectable: Int, fileSize: Int? = null, matisse: Matisse, size: Int, providerPre: String, requestCode: Int, onPermissionDenied: () -> Unit = {}) {
        // Capture is off for videos, so no camera permission is needed and the picker opens at
        // once.
        fun chooseVid() {
            // The settings match the image request, except for the video MIME types, VideoFilter
            // (100 MB when fileSize is null) and capture set to false.
            matisse.choose(MimeType.ofVideo(), false)
                    .showSingleMediaType(true)
                    .addFilter(VideoFilter(fileSize))
                    .countable(true)
                    .maxSelectable(maxSelectable)
                    .gridExpectedSize(size)
                    .restrictOrientation(SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .theme(R.style.Matisse_Zhihu_Custom)
                    .imageEngine(GlideEngine())
                    .capture(false)
                    .captureStrategy(CaptureStrategy(true, "$providerPre.matisse.fileprovider"))
                    .forResult(requestCode)
        }
        chooseVid()

    }

}
