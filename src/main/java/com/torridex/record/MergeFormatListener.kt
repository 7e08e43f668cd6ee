package com.torridex.record

/**
 * 录音合并完成的回调
 */
interface MergeFormatListener {
    fun mergeSuccess(filePath: String)
}
