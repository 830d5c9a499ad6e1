/*
 * Downsamples image files. Each public method checks that the file exists, fully decodes it once
 * to learn its size, asks computeSize for a sample factor, then decodes again as RGB_565 at that
 * factor. compressImageFile encodes the result as JPEG at quality 80. compressImageFile1 first
 * rotates it by the EXIF orientation read by getBitmapDegree, using rotateBitmapByDegree.
 * compressImageFileToBitmap returns the decoded Bitmap without encoding it. A missing or
 * undecodable file yields null.
 */
package com.ixlarel.zombiebase.tools

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

class ImageCompressUtil {
    companion object {
        /**
         * 压缩图片
         *
         * @param filePath 图片路径
         * @return 压缩后的图片数据
         */
        fun compressImageFile(filePath: String): ByteArray? {
            var bitmap: Bitmap? = null
            if (!File(filePath).exists()) {
                return null
            } else {
                val opt = BitmapFactory.Options()
                opt.inJustDecodeBounds = true
                // This full decode only supplies the width and height; a null result means the
                // file is not a decodable image.
                bitmap = BitmapFactory.decodeFile(filePath)
            }

            if (bitmap == null) {
                return null
            }
            val opts = BitmapFactory.Options()
            // RGB_565 uses two bytes per pixel and drops alpha, which halves memory compared with
            // ARGB_8888.
            opts.inPreferredConfig = Bitmap.Config.RGB_565
            opts.inJustDecodeBounds = false
            // 得到缩放系数
            opts.inSampleSize = computeSize(bitmap.width, bitmap.height)
            //得到新压缩的图片
            var bitmap1: Bitmap? = null
            val baos = ByteArrayOutputStream()
            bitmap1 = BitmapFactory.decodeFile(filePath, opts)
            // Encodes at JPEG quality 80 into memory, and the bytes are returned instead of being
            // written to a file.
            bitmap1!!.compress(Bitmap.CompressFormat.JPEG, 80, baos)
            return baos.toByteArray()
        }

        fun compressImageFile1(filePath: String): ByteArray? {
            var bitmap: Bitmap? = null
            bitmap = if (!File(filePath).exists()) {
                return null
            } else {
                val opt = BitmapFactory.Options()
                opt.inJustDecodeBounds = true
                BitmapFactory.decodeFile(filePath)
            }
            if (bitmap == null) {
                return null
            }
            val opts = BitmapFactory.Options()
            opts.inPreferredConfig = Bitmap.Config.RGB_565
            opts.inJustDecodeBounds = false
            // 得到缩放系数
            opts.inSampleSize = computeSize(bitmap.width, bitmap.height)
            //得到新压缩的图片
            var bitmap1: Bitmap? = null
            val baos = ByteArrayOutputStream()
            bitmap1 = BitmapFactory.decodeFile(filePath, opts)
            // Rotating by the EXIF tag makes the encoded JPEG appear upright, and the rotated
            // bitmap replaces the decoded one.
            val maxBitmap: Bitmap? = rotateBitmapByDegree(bitmap1!!, getBitmapDegree(filePath))
            maxBitmap?.compress(Bitmap.CompressFormat.JPEG, 80, baos)
            return baos.toByteArray()
        }

        //将压缩后的图片转为Bitmap就不储存了
        fun compressImageFileToBitmap(filePath: String): Bitmap? {
            var bitmap: Bitmap? = null
            bitmap = if (!File(filePath).exists()) {
                return null
            } else {
                val opt = BitmapFactory.Options()
                opt.inJustDecodeBounds = true
                BitmapFactory.decodeFile(filePath)
            }

            if (bitmap == null) {
                return null
            }
            val opts = BitmapFactory.Options()
            opts.inPreferredConfig = Bitmap.Config.RGB_565
            opts.inJustDecodeBounds = false
            // 得到缩放系数
            opts.inSampleSize = computeSize(bitmap.width, bitmap.height)
            //得到新压缩的图片
            var bitmap1: Bitmap? = null
            bitmap1 = BitmapFactory.decodeFile(filePath, opts)
            return bitmap1
        }

        /**
         * 获取图片旋转角度
         *
         * @param path 图片路径
         * @return 旋转角度
         */
        private fun getBitmapDegree(path: String): Int {
            var degree = 0
            try {
                // 从指定路径下读取图片，并获取其EXIF信息
                val exifInterface = ExifInterface(path)
                // 获取图片的旋转信息
                val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL)
                // Only the three pure rotations are mapped; normal, flipped or transposed
                // orientations, and read failures, give 0.
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return degree
        }

        /**
         * 旋转图片
         *
         * @param bm 原图
         * @param degree 旋转角度
         * @return Bitmap
         */
        private fun rotateBitmapByDegree(bm: Bitmap, degree: Int): Bitmap? {
            var returnBm: Bitmap? = null
            // 根据旋转角度，生成旋转矩阵
            val matrix = Matrix()
            matrix.postRotate(degree.toFloat())
            try {
                // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
                returnBm = Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height,
                        matrix, true)
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // If rotation failed, for example with OutOfMemoryError, the unrotated source is
            // returned instead of null.
            if (returnBm == null) {
                returnBm = bm
            }
            // createBitmap can return the source itself, for example for a zero-degree matrix, so
            // the source is recycled only when a distinct bitmap came back; recycling it otherwise
            // would ruin the returned one.
            if (bm != returnBm) {
                bm.recycle()
            }
            return returnBm
        }

        /**
         * Picks the sample factor from the aspect ratio scale = short side / long side, after
         * rounding odd sides up to even. For 3000x4000, scale is 0.75 and the long side lies in
         * 1664..4989, so the factor is 2. For 1080x1920, scale is exactly 0.5625 and 1920/1280
         * gives 1. For 3000x8000, scale is 0.375 and ceil(8000/(1280/0.375)) = ceil(2.34) = 3. The
         * decoder rounds factors that are not powers of two down, so 3 acts as 2.
         */
        private fun computeSize(srcWidth: Int, srcHeight: Int): Int {
            var srcWidth = srcWidth
            var srcHeight = srcHeight
            srcWidth = if (srcWidth % 2 == 1) srcWidth + 1 else srcWidth
            srcHeight = if (srcHeight % 2 == 1) srcHeight + 1 else srcHeight

            val longSide = Math.max(srcWidth, srcHeight)
            val shortSide = Math.min(srcWidth, srcHeight)

            val scale = shortSide.toFloat() / longSide
            var afterSize = 1
            if (scale <= 1 && scale > 0.5625) {
                if (longSide < 1664) {
                    afterSize = 1
                } else if (longSide >= 1664 && longSide <= 4989) {
                    afterSize = 2
                } else if (longSide in 4991..10239) {
                    afterSize = 4
                } else {
                    // Covers very large, nearly square images: a long side of 12000 gives
                    // 12000/1280 = 9.
                    afterSize = longSide / 1280
                    if (afterSize == 0) {
                        afterSize = 1
                    }
                }
            } else if (scale <= 0.5625 && scale > 0.5) {
                afterSize = if (longSide / 1280 == 0) 1 else longSide / 1280
            } else {
                afterSize = Math.ceil((longSide / (1280.0 / scale)).toDouble()).toInt()
            }
            return afterSize
        }
    }
}
