/*
 * Exposes the default EventBus through a lazily created, synchronised property. getInstance and
 * instance return the same object.
 */
package com.torridex.driving.driver.webservice

import kotlin.LazyThreadSafetyMode
import org.greenrobot.eventbus.EventBus

class EventBusProvider private constructor() {

    companion object {
        fun getInstance() = instance

        @get:JvmName("instance")
        val instance: EventBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            EventBus.getDefault()
        }
    }
}
