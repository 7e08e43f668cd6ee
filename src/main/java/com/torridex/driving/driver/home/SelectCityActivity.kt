package com.torridex.driving.driver.home

import com.torridex.driving.driver.base.BaseActivity

class SelectCityActivity : BaseActivity() {
    override fun setLayoutId(): Int {
        TODO("Not yet implemented")
    }

    override fun cancelRequest() {
        TODO("Not yet implemented")
    }


}
