/*
 * Returns image file paths in the app's external cache: a fixed "sjsd.jpg", or a file named from
 * randomId inside a per-type subfolder. Each subfolder getter creates its folder first, but no
 * getter creates the file itself.
 */
package com.torridex.driving.driver.util

import java.io.File

object FileUtil {

    fun getSaveFile(): File {
        return File(appContext.externalCacheDir, "sjsd.jpg")
    }

    fun getIdCardFile(): File {
        createFilePath("idcard")
        return File(appContext.externalCacheDir, "idcard/$randomId.jpg")
    }

    fun getVehicleLicenseFile(): File {
        createFilePath("vehicle")
        return File(appContext.externalCacheDir, "vehicle/$randomId.jpg")
    }

    fun getDrivingLicenseFile(): File {
        createFilePath("driving")
        return File(appContext.externalCacheDir, "driving/$randomId.jpg")
    }

    fun getPlateLicenseFile(): File {
        createFilePath("plate")
        return File(appContext.externalCacheDir, "plate/$randomId.jpg")
    }

    fun getDriverPicFile(): File {
        createFilePath("driverPic")
        return File(appContext.externalCacheDir, "driverPic/$randomId.jpg")
    }

    /**
     * mkdir creates only the last level, so externalCacheDir must already exist; an existing
     * folder is left as it is.
     */
    private fun createFilePath(filePath: String) {
        val file = File("${appContext.externalCacheDir}/$filePath")
        if (!file.exists()) {
            file.mkdir()
        }
    }
}
