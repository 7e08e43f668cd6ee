package com.torridex.driving.driver.util

import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

private val cacheTypes = setOf("js", "css", "png", "jpg", "jpeg", "gif", "webp", "svg", "ttf", "woff")

//网页静态资源缓存：js/css/图片等先从缓存目录取，没有则下载后缓存；其他请求返回 null 交给 WebView 自己加载
fun shouldCacheInterceptor(url: String): WebResourceResponse? {
    val ext = MimeTypeMap.getFileExtensionFromUrl(url).lowercase()
    if (ext !in cacheTypes) return null
    val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: return null
    val file = File(appContext.cacheDir, "web_cache/${url.hashCode()}.$ext")
    if (!file.exists()) {
        tryCatch {
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    file.parentFile?.mkdirs()
                    file.writeBytes(body.bytes())
                }
            }
        }
    }
    return if (file.exists()) WebResourceResponse(mime, "utf-8", file.inputStream()) else null
}
