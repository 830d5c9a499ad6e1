package com.ixlarel.zombiebase.zxing

import androidx.appcompat.app.AppCompatActivity
import com.ixlarel.zombiebase.zxing.camera.CameraManager

/**
 * Base of the scan screens. A camera preview decodes what it sees and hands the text to
 * [handleDecode] (the camera is the stand-in described in [CameraManager]); codes in pictures are
 * decoded by subclasses with QRcCodeUtil. The preview stops while the screen is paused and runs
 * again on return unless a code was read (the subclass stops it then).
 */
open class CaptureActivity : AppCompatActivity() {

    val cameraManager = CameraManager()
    private var previewOnPause = false

    /** Starts the preview once the screen's views are set. */
    fun initViews() {
        cameraManager.startPreview { handleDecode(it) }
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

    override fun onResume() {
        super.onResume()
        if (previewOnPause) {
            previewOnPause = false
            cameraManager.startPreview()
        }
    }

    override fun onPause() {
        previewOnPause = cameraManager.isPreviewing
        cameraManager.stopPreview()
        super.onPause()
    }
}
