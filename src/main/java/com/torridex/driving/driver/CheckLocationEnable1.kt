package com.torridex.driving.driver

/**
 * com/torridex/driving/driver/MainActivity$checkLocationEnable1
 */
internal object CheckLocationEnable1 : Function0<Unit> {
    override fun invoke() {
        // 这里不做处理
    }
}
