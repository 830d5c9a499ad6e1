package com.ixlarel.zombiebase.zxing

import androidx.appcompat.app.AppCompatActivity
import com.ixlarel.zombiebase.zxing.camera.CameraManager

/**
 * Base of the scan screens. A camera preview decodes what it sees and hands the text to
 * [handleDecode]; this build has no camera, so the preview stays empty and codes come from
 * pictures (subclasses decode those with QRcCodeUtil).
 */
open class CaptureActivity : AppCompatActivity() {

    val cameraManager = CameraManager()

    /** Starts the preview once the screen's views are set. */
    fun initViews() {
        cameraManager.startPreview()
    }

    /** A code was read. */
    open fun handleDecode(text: String?) {
    }

    fun toggleFlash() {
        cameraManager.setTorch(!cameraManager.isTorchOn)
    }

    fun restartPreviewAndDecode() {
        cameraManager.startPreview()
    }

    override fun onPause() {
        cameraManager.stopPreview()
        super.onPause()
    }
}
