/*
 * Reads the text of a QR code in a Bitmap with ZXing, and gives an empty string when none is
 * found.
 */
package com.ixlarel.zombiebase.zxing.encode

import android.graphics.Bitmap
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

/** Reads the QR code in a picture. */
object QRcCodeUtil {
    /** The code's text, or "" when the picture holds none. */
    @JvmStatic
    fun decodeBitmapQRCode(bitmap: Bitmap): String {
        val width = bitmap.width
        val height = bitmap.height
        // One ARGB int per pixel, row by row: a 1000 by 1000 picture takes 4,000,000 bytes.
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        return try {
            val source = RGBLuminanceSource(width, height, pixels)
            // TRY_HARDER spends more time looking for the code, and the text is decoded as UTF-8.
            val hints = mapOf(DecodeHintType.TRY_HARDER to true, DecodeHintType.CHARACTER_SET to "UTF-8")
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), hints).text
        } catch (e: Exception) {
            ""
        }
    }
}
