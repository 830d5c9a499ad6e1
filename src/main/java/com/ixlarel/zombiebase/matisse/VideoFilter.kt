/*
 * Matisse filter that rejects items which are not MP4, 3GPP or AVI, or which are larger than a
 * limit in kilobytes. A null limit becomes 100 * 1024 K. Matisse uses constraintTypes for the
 * video types, and filter returns an IncapableCause with a localized message to block an item, or
 * null to allow it.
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
 * @ui 视频过滤器
 */

class VideoFilter(size: Int?) : Filter() {

    /**
     * 单位：K
     */
    var size: Int? = null

    init {
        this.size = size ?: STANDARD_SIZE
    }

    companion object {
        fun ofVideo(): Set<MimeType> {
            return EnumSet.of<MimeType>(
                    MimeType.MP4,
                    MimeType.THREEGPP,
                    MimeType.AVI
            )
        }

        /**
         * 100M
         */
        private const val STANDARD_SIZE = 100 * 1024
    }

    override fun constraintTypes(): Set<MimeType> = ofVideo()

    override fun filter(context: Context, item: Item?): IncapableCause? {
        val needFiltering = needFiltering(context, item)
        if (!needFiltering) {
            return IncapableCause(1, context.getString(R.string.error_video))
        }
        size?.apply {
            val configSize = this
            // The size is floored to whole kilobytes, and a null item counts as 0 K.
            val filterSize = ((item?.size ?: 0L) / 1024)
            if (filterSize > configSize) {
                val string = context.getString(R.string.error_outofsize)
                // The limit is shown in MB using integer division, so the default 102400 K reads
                // as 100 MB, while a 1500 K limit reads as 1 MB.
                return IncapableCause(1, String.format(string, configSize / 1024, "MB"))
            }
        }
        return null
    }

}
