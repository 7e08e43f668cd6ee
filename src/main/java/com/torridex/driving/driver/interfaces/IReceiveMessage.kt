/*
 * onMessage receives text frames only; WebSocketManager never forwards binary messages.
 */
package com.torridex.driving.driver.interfaces

/**
 * WebSocket 连接状态和消息回调
 */
interface IReceiveMessage {
    fun onConnectSuccess()

    fun onConnectFailed()

    fun onClose()

    fun onClosing()

    fun onMessage(message: String)
}
