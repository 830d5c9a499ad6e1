package com.ixlarel.zombiebase.zxing.camera

import android.os.Handler
import android.os.Looper

/**
 * The scanner's camera: preview and torch state. The camera is a device this build has none of, so
 * a plain stand-in takes its place: what it sees is the text of the system property
 * [SCENE] (`meldezo.scan`, set by the host: the start command or a test), which a running preview
 * decodes a second after it starts and hands to the listener given to [startPreview]. With nothing
 * set, nothing is decoded and the preview keeps running.
 */
class CameraManager {
    var isPreviewing = false
        private set
    var isTorchOn = false
        private set

    private val handler = Handler(Looper.getMainLooper())
    private var onDecoded: ((String) -> Unit)? = null
    private val frame = Runnable {
        val text = System.getProperty(SCENE)
        if (isPreviewing && !text.isNullOrEmpty()) {
            onDecoded?.invoke(text)
        }
    }

    /** Starts the preview; [decoded] (kept for later restarts when null) gets each code read. */
    fun startPreview(decoded: ((String) -> Unit)? = null) {
        if (decoded != null) {
            onDecoded = decoded
        }
        isPreviewing = true
        handler.removeCallbacks(frame)
        handler.postDelayed(frame, FRAME_MS)
    }

    fun stopPreview() {
        isPreviewing = false
        handler.removeCallbacks(frame)
    }

    fun setTorch(on: Boolean) {
        isTorchOn = on
    }

    companion object {
        /** The system property holding the text of the code in front of the camera. */
        const val SCENE = "meldezo.scan"
        private const val FRAME_MS = 1000L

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
