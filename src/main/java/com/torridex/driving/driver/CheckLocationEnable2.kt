package com.torridex.driving.driver

/**
 * com/torridex/driving/driver/MainActivity$checkLocationEnable2
 */
internal object CheckLocationEnable2 : Function0<Unit> {
    override fun invoke() {
        // 这里不做处理
    }
}
