package com.torridex.driving.driver.util

import android.util.Log

fun String.logd() {
    Log.d("TAG", this)
}
