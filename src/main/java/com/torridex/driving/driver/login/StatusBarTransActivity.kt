/*
 * Base activity whose initView applies ImmersionBar for every subclass. It uses dark status-bar
 * font with 0.2f alpha and marks the layout's status_bar_view as the status-bar view.
 */
package com.torridex.driving.driver.login

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.torridex.driving.driver.R
import com.torridex.driving.driver.base.BaseActivity

abstract class StatusBarTransActivity : BaseActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
                .apply {
                    statusBarDarkFont(true, 0.2f)
                    statusBarView(R.id.status_bar_view)
                }
                .init()
    }


}
