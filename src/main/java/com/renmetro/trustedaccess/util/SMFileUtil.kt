/*
 * Reads, copies and deletes files by plain name in the app's private file directory. copyFile
 * streams one file into another and reports the outcome as a Boolean instead of throwing.
 */
package com.renmetro.trustedaccess.util

import android.content.Context

import timber.log.Timber

object SMFileUtil {

    val TAG = SMFileUtil::class.simpleName

    fun fileExists(context: Context, name: String): Boolean {
        return context.getFileStreamPath(name).exists()
    }

    /**
     * Returns true only when the whole copy finished. A missing source or any I/O error is logged
     * and gives false. The destination is opened in MODE_PRIVATE, so an existing file of that name
     * is overwritten.
     */
    fun copyFile(context: Context, src: String, dest: String): Boolean {
        var result = false
        try {
            // use closes both streams, also when a read or write throws.
            context.openFileInput(src).use { inputFileStream ->
                context.openFileOutput(dest, Context.MODE_PRIVATE).use { outputFileStream ->
                    val buffer = ByteArray(4096)
                    var bytesRead = inputFileStream.read(buffer)
                    // read returns -1 at end of file, which ends the loop.
                    while (bytesRead > 0) {
                        outputFileStream.write(buffer, 0, bytesRead)
                        bytesRead = inputFileStream.read(buffer)
                    }
                }
            }
            result = true
        } catch (e: Exception) {
            Timber.e(e, "Failed to copy file from $src to $dest: ${e.message}")
        }
        return result
    }

    fun deleteFile(context: Context, src: String): Boolean {
        return context.deleteFile(src)
    }
}
