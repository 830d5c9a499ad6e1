/*
 * Scans a QR code from the camera or from a picked gallery image and routes the decoded string by
 * scan type. Camera results arrive through handleDecode; gallery results come back through
 * onActivityResult, where Glide loads the bitmap and QRcCodeUtil decodes it. Both paths end in
 * toQRCodeDetail. scanType is read from the "type" extra and chooses both the tip text and the
 * target screen. loadingDialog is shared between the gallery path, its error dialogs and onResume.
 */
package com.meldezo.find.ui.qrcode

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.ixlarel.zombiebase.DialogBuilder
import com.ixlarel.zombiebase.StatusBarUtil
import com.ixlarel.zombiebase.matisse.MatisseChooser
import com.ixlarel.zombiebase.tools.CheckDoubleClick
import com.ixlarel.zombiebase.widget.CustomToolBar
import com.ixlarel.zombiebase.zxing.CaptureActivity
import com.ixlarel.zombiebase.zxing.camera.CameraManager
import com.ixlarel.zombiebase.zxing.encode.QRcCodeUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.meldezo.find.R
import com.meldezo.find.common.ReactNativeParam
import com.meldezo.find.common.react.React
import com.meldezo.find.databinding.QrcodeScanActivityBinding
import com.zhihu.matisse.Matisse

/**
 * 扫码
 */
class QRCodeScanActivity : CaptureActivity() {
    private var mBinding: QrcodeScanActivityBinding? = null
    private val handleClick = HandleClick()
    /**
     * Defaults to "1" and is replaced only by a non-empty "type" extra. Any value other than "1"
     * leaves tips empty and makes toQRCodeDetail do nothing.
     */
    private var scanType: String? = "1"
    private var tips = ""
    /**
     * Shown while a gallery image is decoded; dismissed in onResume or when an error dialog's
     * button is pressed.
     */
    private var loadingDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false)
        init()
    }

    private fun init() {
        // The layout is inflated before the toolbar lookup and initViews, so those find their
        // views in it.
        mBinding =
            DataBindingUtil.setContentView(this, R.layout.qrcode_scan_activity)
        intent.getStringExtra("type")?.let {
            if (!TextUtils.isEmpty(it)) {
                scanType = it
            }
        }
        val tooBar = findViewById<CustomToolBar>(R.id.toolbar)
        tooBar?.setGoBack(View.OnClickListener {
            finish()
        })
        // Only type "1" has a tip; other types show an empty tip.
        scanType?.run {
            when (this) {
                "1" -> tips = "将二维码放入框内扫描，即可合同鉴真"
            }
        }
        mBinding?.setLifecycleOwner(this)
        mBinding?.handleClick = handleClick
        mBinding?.tips?.setText(tips)
        this.initViews()
    }

    /**
     * Null or empty results are ignored and the preview keeps running. A real result stops the
     * preview before routing.
     */
    override fun handleDecode(text: String?) {
        if (!TextUtils.isEmpty(text)) {
            this.cameraManager.stopPreview()
            text?.run {
                dispatch(this)
            }
        }
    }

    /**
     * Forwards camera results to toQRCodeDetail, the same target the gallery path uses.
     */
    private fun dispatch(qrString: String) {
        toQRCodeDetail(qrString)
    }

    inner class HandleClick {
        fun toggleFlash() {
            this@QRCodeScanActivity.toggleFlash()
        }

        fun toGallery() {
            // Taps within 1000 ms of the previous one are ignored. The chooser answers with
            // REQUEST_CODE_IMAGE, handled in onActivityResult.
            if (!CheckDoubleClick.isFastDoubleClick(1000L)) {
                MatisseChooser.choose(
                    this@QRCodeScanActivity,
                    REQUEST_CODE_IMAGE,
                    1,
                    false,
                    20480
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CameraManager.setManualSpace(0)
    }

    override fun onResume() {
        super.onResume()
        // Clears any loading dialog left from the gallery path when the screen comes back to the
        // front.
        loadingDialog?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only picks answered with REQUEST_CODE_IMAGE and RESULT_OK are handled. The loading
        // dialog is shown and the camera preview stopped before the image is loaded.
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == Activity.RESULT_OK) {
            val imagePathList = Matisse.obtainPathResult(data)?.toMutableList()
            val context = this
            loadingDialog =  DialogBuilder.showLoading(context, false)
            cameraManager.stopPreview()
            imagePathList?.apply {
                if (size > 0) {
                    // Each returned path is loaded and decoded independently, each with its own
                    // callback.
                    forEach { imagePath ->
                        getBitmapFromUrl(context, imagePath, object : ImageCallBack {
                            override fun finishImage(bitMap: Bitmap) {
                                val result = QRcCodeUtil.decodeBitmapQRCode(bitMap)
                                // No code in the image: the dialog's button dismisses the loading
                                // dialog and restarts the camera preview so scanning can go on.
                                if (TextUtils.isEmpty(result)) {
                                    DialogBuilder.showSBTSDialog(this@QRCodeScanActivity,
                                        "未获取到二维码", DialogInterface.OnClickListener { _, _ ->
                                            loadingDialog?.dismiss()
                                            restartPreviewAndDecode()
                                        })
                                } else {
                                    // A decoded string goes to the same routing as a camera scan.
                                    toQRCodeDetail(result)
                                }
                            }

                            // Glide failed to load the image; recovery matches the empty-result
                            // case.
                            override fun onError() {
                                DialogBuilder.showSBTSDialog(this@QRCodeScanActivity,
                                    "此二维码格式不正确", DialogInterface.OnClickListener { _, _ ->
                                        loadingDialog?.dismiss()
                                        restartPreviewAndDecode()
                                    })
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * 前往对应业务类型二维码详情页
     */
    fun toQRCodeDetail(qrString: String) {
        // Only type "1" routes. It passes the scanned text as "QRCodeString" to the
        // "ContractInfoByQRCode" React Native screen, with an empty extra map.
        when (scanType) {
            "1" -> {
                val params = ReactNativeParam.startParam()
                params.putString("QRCodeString", qrString)
                React.startScreen(
                    this,
                    "ContractInfoByQRCode",
                    params,
                    HashMap<String, Any>()
                )
            }
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the gallery chooser's answer.
         */
        const val REQUEST_CODE_IMAGE = 1000
    }

    private fun getBitmapFromUrl(context: Context, url: String, callBack: ImageCallBack) {
        // SIZE_ORIGINAL loads the image at full resolution for the decoder. The callback receives
        // either the bitmap or a load failure.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : SimpleTarget<Bitmap>(
                Target.SIZE_ORIGINAL,
                Target.SIZE_ORIGINAL
            ) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    callBack.finishImage(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    callBack.onError()
                }
            })
    }

    /**
     * Connects Glide's load outcome to the decode and error handling in onActivityResult.
     */
    interface ImageCallBack {
        fun finishImage(bitMap: Bitmap)
        fun onError()
    }
}
