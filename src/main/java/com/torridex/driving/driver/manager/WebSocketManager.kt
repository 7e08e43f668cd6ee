/*
 * Holds one OkHttp WebSocket at a time for the whole app. init tears down the previous socket,
 * stores the listener and opens a new one. Every OkHttp callback is reposted to the main looper,
 * where post delivers it only if its socket is still current. Closed and failure events also clear
 * webSocket, so sendMessage throws until init runs again.
 */
package com.torridex.driving.driver.manager

import android.os.Handler
import android.os.Looper
import com.torridex.driving.driver.interfaces.IReceiveMessage
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * WebSocket 长连接。回调在主线程执行，只有当前连接的回调会送达；
 * 本端 close() 或再次 init() 关掉的连接不再回调，所以 onClose 只来自服务端关闭。
 */
class WebSocketManager private constructor() {

    private val client = OkHttpClient()
    private val mainHandler = Handler(Looper.getMainLooper())
    @Volatile
    private var webSocket: WebSocket? = null
    private var receiveMessage: IReceiveMessage? = null

    companion object {
        private val INSTANCE = WebSocketManager()

        fun getInstance() = INSTANCE
    }

    @Synchronized
    fun init(url: String, listener: IReceiveMessage) {
        // close() nulls webSocket first, so callbacks still queued for the old socket fail the
        // identity check in post.
        close()
        receiveMessage = listener
        webSocket = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                post(webSocket) { onConnectSuccess() }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                post(webSocket) { onMessage(text) }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                //服务端发起关闭，回应关闭帧以完成握手
                webSocket.close(code, null)
                post(webSocket) { onClosing() }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                post(webSocket, true) { onClose() }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                t.printStackTrace()
                post(webSocket, true) { onConnectFailed() }
            }
        })
    }

    private fun post(socket: WebSocket, end: Boolean = false, block: IReceiveMessage.() -> Unit) {
        mainHandler.post {
            if (socket === webSocket) {
                val listener = receiveMessage
                // The listener is read before clearing, and webSocket is nulled before the
                // callback runs, so a listener that calls init from onClose or onConnectFailed
                // keeps its new socket.
                if (end) webSocket = null
                listener?.block()
            }
        }
    }

    //未连接时抛出 IllegalStateException
    fun sendMessage(message: String) {
        // Reading the volatile field once into a local keeps the null check and the send on the
        // same socket, even if close runs on another thread in between.
        val socket = webSocket ?: throw IllegalStateException("WebSocket is not connected")
        socket.send(message)
    }

    @Synchronized
    fun close() {
        webSocket?.close(1000, null)
        webSocket = null
    }
}
