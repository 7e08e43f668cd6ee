/*
 * Supplies R.layout.activity_select_city as its layout. Its cancelRequest is empty, so it has
 * nothing to cancel.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.R
import com.torridex.driving.driver.base.BaseActivity

class SelectCityActivity : BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.activity_select_city
    }

    override fun cancelRequest() {
    }


}
