package com.torridex.driving.driver.bean

/**
 * 私钥Bean
 */
data class RSAPrivateKeyBean(val datas: String?)
