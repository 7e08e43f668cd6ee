/*
 * Pull-to-refresh handler for WorkBenchFragment that calls getTodayData and getSystemNotice inside
 * checkLogin.
 */
package com.torridex.driving.driver.home

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.torridex.driving.driver.util.checkLogin

class WorkBenchRefreshListener(private val fragment: WorkBenchFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Both loads run in this order, inside the one block handed to checkLogin.
        checkLogin({
            fragment.getTodayData()
            fragment.getSystemNotice()
        })
        // The spinner stops 1500 ms later, whether or not checkLogin let the loads run.
        refreshLayout.finishRefresh(1500)
    }
}
