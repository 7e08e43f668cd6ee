package com.torridex.driving.driver.util

import kotlinx.coroutines.Deferred
import java.util.concurrent.CancellationException

//等待结果，请求出错时返回 null
suspend fun <T> Deferred<T>.awaitAndHandle(): T? = try {
    await()
} catch (e: CancellationException) {
    throw e
} catch (e: Throwable) {
    e.printStackTrace()
    null
}
