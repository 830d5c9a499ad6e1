/*
 * Matisse filter that rejects gallery items which are not JPEG, PNG or BMP, or which are larger
 * than a limit in kilobytes. The constructor turns a null limit into 10240 K. Matisse uses
 * constraintTypes for the image types, and filter returns an IncapableCause with a localized
 * message to block an item, or null to let it through.
 */
package com.ixlarel.zombiebase.matisse

import android.content.Context
import com.ixlarel.zombielibrary.R
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item
import java.util.EnumSet

/**
 * @ui 系统相册图片过滤器
 * @desc 对图片大小进行限制
 */

class ImageFilter(size: Int?) : Filter() {

    /**
     * 单位：K
     */
    var size: Int? = null

    init {
        this.size = size ?: STANDARD_SIZE
    }

    companion object {
        fun ofImage(): Set<MimeType> {
            return EnumSet.of<MimeType>(
                    MimeType.JPEG,
                    MimeType.PNG,
                    MimeType.BMP
            )
        }

        private const val STANDARD_SIZE = 10240
    }

    override fun constraintTypes(): Set<MimeType> = ofImage()

    override fun filter(context: Context, item: Item?): IncapableCause? {
        val needFiltering = needFiltering(context, item)
        // If the base-class check says the item needs no filtering, the item is rejected as an
        // unsupported image and is not passed.
        if (!needFiltering) {
            return IncapableCause(1, context.getString(R.string.error_image))
        }
        size?.apply {
            val configSize = this
            // Bytes are floored to whole kilobytes, so a file of 10485759 bytes counts as 10239 K
            // and passes the default limit. A null item counts as 0.
            val filterSize = ((item?.size ?: 0L) / 1024)
            if (filterSize > configSize) {
                val string = context.getString(R.string.error_outofsize)
                return IncapableCause(1, String.format(string, configSize, "K"))
            }
        }
        return null
    }


}
