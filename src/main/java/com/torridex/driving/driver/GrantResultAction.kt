/*
 * Action that saves the permission outcome in Store and then posts an AllPermissionsAllGranted
 * event on the shared event bus.
 */
package com.torridex.driving.driver

import com.torridex.driving.driver.bean.AllPermissionsAllGranted
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.webservice.EventBusProvider

internal class GrantResultAction(val allGranted: Boolean) : () -> Unit {
    override fun invoke() {
        println("allGranted-------------->$allGranted")
        Store.getInstance().setAllPermissionsAllGranted(allGranted)
        // Store is written before the post, so any subscriber that reads Store sees the new value.
        EventBusProvider.getInstance().post(AllPermissionsAllGranted(true))
    }
}
