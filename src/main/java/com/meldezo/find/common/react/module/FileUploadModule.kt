/*
 * Bridges React Native to a Matisse-based image and video picker, then uploads each picked file
 * and resolves the JavaScript promise with one Bundle per uploaded file. A pick method saves the
 * promise, sysName and the resource values in fields and opens the picker under one of two request
 * codes. The activity listener registered in init sends a RESULT_OK result to upload, which
 * uploads the paths one at a time behind a cancelable progress dialog. Each new pick overwrites
 * these shared fields, so a result is always handled with the values of the latest pick.
 */
package com.meldezo.find.common.react.module

import android.app.Activity
import android.content.Intent
import android.content.DialogInterface
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.Observer

import com.ixlarel.zombiebase.DialogBuilder
import com.ixlarel.zombiebase.aacbase.BaseFileUploadCallback
import com.ixlarel.zombiebase.aacbase.BaseFileUploadViewModel
import com.ixlarel.zombiebase.aacbase.FileUploadRepository
import com.ixlarel.zombiebase.aacbase.NetworkState
import com.ixlarel.zombiebase.aacbase.Status
import com.ixlarel.zombiebase.matisse.MatisseChooser
import com.ixlarel.zombiebase.tools.ImageCompressUtil
import com.zenraren.retrofit.net.bean.FormFile
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.BaseActivityEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.meldezo.find.bean.detail.FileUploadRequest
import com.meldezo.find.bean.detail.FileUploadResponse
import com.meldezo.find.common.react.core.ContainerActivity
import com.meldezo.find.webapi.Api
import com.zhihu.matisse.Matisse

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

import retrofit2.Call

class FileUploadModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    /**
     * Throttle timestamps, kept apart so an image pick never blocks a video pick; starting at 0
     * lets the first call of each kind through.
     */
    private var lastChooseImageTime: Long = 0L
    private var lastChooseVideoTime: Long = 0L

    companion object {
        /**
         * The listener receives results for every activity, so these codes single out the picks
         * started here.
         */
        const val REQUEST_CODE_IMAGE = 50002
        const val REQUEST_CODE_VIDEO = 50003
    }

    /**
     * Set only by the pick methods; a result with one of the two codes arriving before any pick
     * would throw UninitializedPropertyAccessException when this is read.
     */
    private lateinit var mPromise: Promise
    /**
     * Copied into every FileUploadRequest built for the current batch.
     */
    private lateinit var sysName: String

    override fun getName(): String {
        // JavaScript looks the module up under this class's simple name.
        return javaClass.simpleName;
    }


    /**
     * These are read when the picker result arrives, not when the pick starts.
     * chooseImagesFileSize resets them to "2", the same as chooseImages.
     */
    private var resource_event: String = "2"
    private var resource_use: String = "2"

    /**
     * 选择图片, 大小限制
     * maxSelectable: 最多选择图片数
     * fileSize:大小限制
     * sysName:系统码
     */
    @ReactMethod
    fun chooseImagesFileSize(maxSelectable: Int, fileSize: Int, sysName: String, promise: Promise) {
        resource_event = "2"
        resource_use = "2"
        chooseImageInner(maxSelectable, fileSize, sysName, promise)
    }

    /**
     * 选择图片, 只选择个数
     */
    @ReactMethod
    fun chooseImages(maxSelectable: Int, sysName: String, promise: Promise) {
        resource_event = "2"
        resource_use = "2"
        chooseImageInner(maxSelectable, null, sysName, promise)
    }
    /**
     * 选择图片, flag:3
     */
    @ReactMethod
    fun chooseImagesFlag3(maxSelectable: Int, maxImageSize: Int, sysName: String, promise: Promise) {
        // These stay "3" until another pick call overwrites them, because the result handler reads
        // the fields rather than values saved per call.
        resource_event = "3"
        resource_use = "3"
        chooseImageInner(maxSelectable,maxImageSize, sysName, promise)
    }


    /**
     * 选择图片实体逻辑
     */
    private fun chooseImageInner(maxSelectable: Int, fileSize: Int?, sysName: String, promise: Promise) {
        // Calls closer than 1000 ms to the last accepted image pick are dropped without touching
        // their promise; with an accepted call at 5000, a call at 5600 is ignored and one at 6000
        // goes through.
        var currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastChooseImageTime >= 1000) {
            lastChooseImageTime = currentTimeMillis
            val activity: Activity? = currentActivity
            mPromise = promise
            this.sysName = sysName
            // Rejects with an empty code; the activity?.run below then does nothing.
            if (activity == null) mPromise.reject("", "NO_ACTIVITY")
            activity?.run {
                // The trailing lambda handed to the chooser rejects the stored promise with
                // RESULT_CANCELED.
                MatisseChooser.choose(this, REQUEST_CODE_IMAGE, maxSelectable, true, fileSize) {
                    mPromise.reject("","RESULT_CANCELED")
                }
            }
        }

    }

    /**
     * 选择视频, 大小限制
     * maxSelectable: 最多选择视频数
     * fileSize:大小限制
     * sysName:系统码
     */
    @ReactMethod
    fun chooseVideosFileSize(maxSelectable: Int, fileSize: Int, sysName: String, promise: Promise) {
        chooseVideosInner(maxSelectable, fileSize, sysName, promise)
    }

    /**
     * 选择视频, 只选择个数
     */
    @ReactMethod
    fun chooseVideos(maxSelectable: Int, sysName: String, promise: Promise) {
        chooseVideosInner(maxSelectable, null, sysName, promise)
    }

    /**
     * 选择视频实体逻辑
     */
    private fun chooseVideosInner(maxSelectable: Int, fileSize: Int?, sysName: String, promise: Promise,resource_event:String = "2",resource_use:String = "2") {
        var currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastChooseVideoTime >= 1000) {
            lastChooseVideoTime = currentTimeMillis
            // Every video pick writes the "2" defaults, since neither public video method passes
            // other values.
            this.resource_event = resource_event
            this.resource_use = resource_use
            val activity: Activity? = currentActivity
            mPromise = promise
            this.sysName = sysName
            if (activity == null) mPromise.reject("", "NO_ACTIVITY")
            activity?.run {
                MatisseChooser.chooseVideo(this, REQUEST_CODE_VIDEO, maxSelectable, fileSize) {
                    mPromise.reject("","RESULT_CANCELED")
                }
            }

        }

    }

    /**
     * 监听选择图片\视频后回调
     */
    private val activityEventListener: BaseActivityEventListener = object : BaseActivityEventListener() {
        // Result codes other than CANCELED and OK, and OK results from activities that are not
        // ContainerActivity, leave the promise unsettled.
        override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, intent: Intent?) {
            super.onActivityResult(activity, requestCode, resultCode, intent)

            when (requestCode) {
                REQUEST_CODE_IMAGE -> {
                    when (resultCode) {
                        Activity.RESULT_CANCELED -> {
                            //取消
                            mPromise.reject("","RESULT_CANCELED")
                        }
                        Activity.RESULT_OK -> {
                            // upload uses this activity as the lifecycle owner for its LiveData
                            // observers and as the host for its dialogs.
                            if (activity is ContainerActivity) {
                                upload(activity, false, intent,resource_event,resource_use)
                            }
                        }
                    }
                }

                REQUEST_CODE_VIDEO -> {
                    when (resultCode) {
                        Activity.RESULT_CANCELED -> {
                            //取消
                            mPromise.reject("","RESULT_CANCELED")
                        }
                        Activity.RESULT_OK -> {
                            if (activity is ContainerActivity) {
                                upload(activity, true, intent,resource_event,resource_use)
                            }
                        }
                    }
                }
            }

        }
    }

    init {
        // Property initializers and init blocks run in declaration order, so the listener must be
        // declared above this block or a null would be registered.
        reactContext.addActivityEventListener(activityEventListener)
    }

    /**
     * 上传文件
     */
    private fun upload(activity: ContainerActivity, isVideo: Boolean, intent: Intent?,resource_event:String = "2",resource_use:String = "2") {
        // Holds the request currently in flight so the dialog's cancel button can cancel it; each
        // file replaces it.
        var call: Call<*>? = null
        var canceled = false
        var uploadData: ArrayList<Bundle> = ArrayList()
        var tobeAddPaths: MutableList<String>? = Matisse.obtainPathResult(intent)?.toMutableList()
        // The number of picked paths, fixed up front; the batch counts as finished when uploadData
        // reaches it.
        var size = tobeAddPaths?.size
        var msg = if (isVideo) "视频上传中" else "图片上传中"
        // Cancel resolves with an empty list even if some files already uploaded, and sets
        // canceled so later network-state callbacks are ignored.
        val dialog = DialogBuilder.showCancelableProgressTextHorDialog(activity, msg, DialogInterface.OnClickListener { dialog, which ->
            canceled = true
            mPromise.resolve(Arguments.fromList(emptyList<Any>()))
            call?.cancel()
        }, false)

        // 逐个上传：每次上传列表中的第一个文件，成功后移除并继续上传下一个
        fun uploadFile(canUploadPaths: MutableList<String>?) {
            canUploadPaths?.let {
                if (canUploadPaths.size > 0) {
                    var path = canUploadPaths[0]
                    var repository: FileUploadRepository<FileUploadRequest, FileUploadResponse> = object : FileUploadRepository<FileUploadRequest, FileUploadResponse>() {
                        override fun reqData(args: FileUploadRequest) {
                            // Saving the call here is what lets the cancel handler reach the
                            // request currently in flight.
                            call = Api.getatApi().uploadFile(args, resource_event, resource_use)
                            call?.enqueue(BaseFileUploadCallback(this))
                        }
                    }
                    var uploadViewModel = BaseFileUploadViewModel(repository)
                    // Images are compressed while the request is built; see getFileUploadRequest.
                    uploadViewModel.request(getFileUploadRequest(path, isVideo, sysName))
                    uploadViewModel.liveData.observe(activity,
                            Observer<FileUploadResponse> {
                            }
                    )
                    uploadViewModel.netWorkState.observe(activity, Observer<NetworkState> {
                        it?.let {
                            if (!canceled) {
                                if (it.status == Status.SUCCESS) {
                                    // The response is read from liveData's current value when the
                                    // network state turns SUCCESS, not from the liveData observer.
                                    val responseData = uploadViewModel.liveData.value?.data
                                    if (isVideo) {
                                        var media = MediaMetadataRetriever()
                                        try {
                                            media.setDataSource(path)
                                            var time = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toLong()
                                            var videoLength = SimpleDateFormat("00:mm:ss").format(Date(time))
                                        } catch (e: Exception) {
                                        } finally {
                                            media.release()
                                        }
                                    }
                                    if (responseData != null) {
                                        var loadData = Bundle()
                                        loadData.putString("address", responseData.address)
                                        loadData.putString("filename", responseData.filename)
                                        loadData.putString("absolute_path", responseData.absolute_path)
                                        loadData.putString("file_type", responseData.file_type)
                                        loadData.putString("host", responseData.host)
                                        loadData.putString("relative_path", responseData.relative_path)
                                        loadData.putString("uri", responseData.uri)
                                        uploadData.add(loadData)

                                        // With 3 paths, the first success makes uploadData.size 1,
                                        // which is not 3, so index 0 is removed and the remaining
                                        // 2 paths recurse; after the third success the size is 3,
                                        // so the dialog closes and all three bundles are returned.
                                        if (size != null && uploadData.size == size) {
                                            if (dialog?.isShowing == true) dialog.dismiss()
                                            mPromise.resolve(Arguments.fromList(uploadData))
                                        } else {
                                            if (canUploadPaths.size > 0) {
                                                canUploadPaths.removeAt(0)
                                            }
                                            uploadFile(canUploadPaths)
                                        }


                                    } else {
                                        // A success without data ends the batch: the error dialog
                                        // is shown and the promise resolves with the bundles
                                        // collected so far, and the remaining paths are never
                                        // sent.
                                        if (dialog?.isShowing == true) dialog.dismiss()
                                        DialogBuilder.showSBTSDialog(activity, "文件服务接口异常")
                                        mPromise.resolve(Arguments.fromList(uploadData))
                                    }
                                } else if (it.status == Status.FAILED) {
                                    // A failure also resolves rather than rejects, so JavaScript
                                    // gets the partial list and has to compare its length to what
                                    // was picked.
                                    if (dialog?.isShowing == true) dialog.dismiss()
                                    DialogBuilder.showSBTSDialog(activity, if (isVideo) "视频上传失败,请重新上传" else "图片上传失败,请重新上传")
                                    mPromise.resolve(Arguments.fromList(uploadData))
                                }
                            }
                        }
                    })
                }

            }
        }
        // Starts the chain on the full list, which uploadFile then shrinks in place.
        tobeAddPaths?.let {
            uploadFile(it)
        }
    }

    /**
     * 生成文件实体
     */
    internal fun getFileUploadRequest(path: String, isVideo: Boolean, sysName: String): FileUploadRequest {
        // Builds the multipart request for one file; the part name is always "file", and
        // parameter2 marks video or image.
        var previewPath = path
        val request = FileUploadRequest()
        request.sysName = sysName
        val imagePathFile = File(previewPath)
        if (isVideo) {
            //视频上传第二个参数
            request.parameter2 = "video"
        } else {
            //图片上传 第二个参数
            request.parameter2 = "image"
        }
        var filename: String
        var type: String
        // Without an extension the name is a bare UUID and the part type is "image/png" even for
        // video, while request.type falls back to png or mp4. For "/sd/a.JPG" as an image,
        // request.type becomes "image/jpg", the filename "<uuid>.jpg", and the part type
        // "application/octet-stream".
        if (TextUtils.isEmpty(imagePathFile.extension)) {
            filename = UUID.randomUUID().toString()
            type = "image/png"
            if (isVideo) {
                request.type = "video/mp4"
            } else {
                request.type = "image/png"
            }
        } else {
            if (isVideo) {
                request.type = "video/${imagePathFile.extension.lowercase(Locale.getDefault())}"
            } else {
                request.type = "image/${imagePathFile.extension.lowercase(Locale.getDefault())}"
            }
            filename = UUID.randomUUID().toString() + "." + imagePathFile.extension.lowercase(Locale.getDefault())
            type = "application/octet-stream"

        }

        // Videos are sent as the original file; images are first passed through
        // ImageCompressUtil.compressImageFile1, and the filename keeps the original path's
        // extension.
        if (isVideo) {
            request.files = arrayOf(FormFile(filename, File(previewPath), "file", type))
        } else {
            //压缩
            request.files = arrayOf(FormFile(filename, ImageCompressUtil.compressImageFile1(previewPath), "file", type))

        }

        return request
    }


}
