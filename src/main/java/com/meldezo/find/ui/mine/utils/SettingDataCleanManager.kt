/*
 * Measures and clears the app's internal and external cache directories. getTotalCacheSize walks
 * both trees with getFolderSize and turns the byte total into a unit string with getFormatSize.
 * clearAllCache removes the trees with deleteDir. Both public methods swallow exceptions: size
 * reports the no-cache text and clearing stops quietly.
 */
package com.meldezo.find.ui.mine.utils

import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal

/** 本应用数据清除管理器 */
class SettingDataCleanManager {
    // 获取应用程序缓存的总大小

    fun getTotalCacheSize(context: Context): String {
        return try {
            var cacheSize = getFolderSize(context.cacheDir)
            // The external cache is counted only when it exists and external storage is mounted;
            // otherwise only the internal cache is counted.
            if (context.externalCacheDir != null && Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                cacheSize += getFolderSize(context.externalCacheDir!!)
            }
            getFormatSize(cacheSize.toDouble())
        } catch (e: Exception) {
            "暂无缓存"
        }
    }

    // 清除应用程序缓存的所有文件
    fun clearAllCache(context: Context) {
        try {
            // deleteDir also deletes the cache directory itself, not just its contents.
            deleteDir(context.cacheDir)
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                deleteDir(context.externalCacheDir)
            }

        } catch (e: Exception) {

        }

    }

    // 递归清除文件夹下的所有文件
    private fun deleteDir(dir: File?): Boolean {
        // Children are deleted depth-first before their parent, because a non-empty directory
        // cannot be deleted. The first failed child stops the walk and returns false, leaving the
        // remaining entries in place.
        if (dir != null && dir.isDirectory) {
            val children = dir.list()!!
            for (i in children.indices) {
                val success = deleteDir(File(dir, children[i]))
                if (!success) {
                    return false
                }
            }
        }
        // Deletes the emptied directory, or the plain file when dir is not a directory.
        return dir!!.delete()
    }

    //获得文件夹的总大小
    private fun getFolderSize(file: File): Long {
        var size: Long = 0
        // If listing fails, for example listFiles returning null, the exception is printed and the
        // bytes summed so far are returned.
        try {
            val fileList = file.listFiles()
            for (i in fileList!!.indices) {
                // 如果下面还有文件
                if (fileList[i].isDirectory) {
                    size += getFolderSize(fileList[i])
                } else {
                    size += fileList[i].length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return size
    }

    // 格式化单位
    private fun getFormatSize(size: Double): String {
        // A Double prints as "0.0", so a zero total gives the no-cache text instead of "0.0Byte".
        if ("$size" == "0" || "$size" == "0.0") {
            return "暂无缓存"
        }
        // Each step divides by 1024 and stops at the first unit below 1. For example, 1536 bytes
        // gives 1.5 KB and "1.50KB". 5,000,000 bytes gives 4882.8 KB, then 4.768 MB, and "4.77MB".
        val kiloByte = size / 1024
        if (kiloByte < 1) {
            // Below 1024 bytes the raw double is printed, for example "512.0Byte".
            return size.toString() + "Byte"
        }

        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            val result1 = BigDecimal("$kiloByte")
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        }

        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            val result2 = BigDecimal("$megaByte")
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        }

        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            val result3 = BigDecimal("$gigaByte")
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
        }
        // Unlike the smaller units, this step builds the BigDecimal from the double itself rather
        // than its string form before rounding to two places.
        val result4 = BigDecimal(teraBytes)
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
    }
}
