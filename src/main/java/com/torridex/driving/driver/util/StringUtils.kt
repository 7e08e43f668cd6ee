package com.torridex.driving.driver.util

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

object StringUtils {
    //密钥占位，按服务端约定填写（至少8字节）
    private const val DES_KEY = "YOUR_DES_KEY"

    //DES 加密后 Base64 编码
    fun encoderByDESAndBase64(data: String): String {
        val key = SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(DES_KEY.toByteArray()))
        val cipher = Cipher.getInstance("DES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.encodeToString(cipher.doFinal(data.toByteArray()), Base64.NO_WRAP)
    }
}
