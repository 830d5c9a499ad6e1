package com.ixlarel.zombiebase.zxing.camera

/** The scanner's camera: preview and torch state (no camera device in this build). */
class CameraManager {
    var isPreviewing = false
        private set
    var isTorchOn = false
        private set

    fun startPreview() {
        isPreviewing = true
    }

    fun stopPreview() {
        isPreviewing = false
    }

    fun setTorch(on: Boolean) {
        isTorchOn = on
    }

    companion object {
        /** Extra space (px) kept above the scan frame. */
        @JvmStatic
        var manualSpace = 0
            private set

        @JvmStatic
        fun setManualSpace(space: Int) {
            manualSpace = space
        }
    }
}
