package com.torridex.driving.driver.webservice

import kotlin.LazyThreadSafetyMode
import org.greenrobot.eventbus.EventBus

class EventBusProvider private constructor() {

    companion object {

        /**
         * Looked up once on first access; the lock makes concurrent first calls share one result.
         */
        val instance: EventBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            EventBus.getDefault()
        }
    }
}
