/*
 * Downloads the APK for one version into the activity's external cache directory, updates the
 * given ProgressBar and TextView as progress arrives, and on success opens the file with an
 * ACTION_VIEW intent of the package-archive type. Success and failure both dismiss the activity's
 * downLoadDialog.
 */
package com.torridex.driving.driver

import android.content.Intent
import android.util.Log
import android.widget.ProgressBar
import android.widget.TextView
import com.torridex.driving.driver.util.DateUtil
import com.torridex.driving.driver.util.DownloadUtil
import com.torridex.driving.driver.util.toastError
import java.util.Date

internal class DownloadApk(private val activity: MainActivity, private val version : String,
                           private val apkUrl : String): Function2<ProgressBar, TextView, Unit> {
    override fun invoke(pb: ProgressBar, content : TextView) {
        //以时间命名apk
        val d = Date(System.currentTimeMillis())
        // With version 2.1 the name is Kskd_2.1_ followed by DateUtil.getYMD of the current time
        // and .apk.
        val apkName = "Kskd_"+version + "_" + DateUtil.getYMD(d) + ".apk"
        val downloadUtil = DownloadUtil()
        downloadUtil.setListener(object : DownloadUtil.OnDownloadListener {
            override fun onDownloadSuccess(path: String?) {
                // A null path skips the install intent, but the dialog is still dismissed.
                if (path != null) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The data Uri comes from activity.transform, which also receives the intent.
                    intent.setDataAndType(activity.transform(path, intent), "application/vnd.android.package-archive")
                    activity.startActivity(intent)
                }
                activity.downLoadDialog?.dismiss()
            }

            override fun onDownloading(progress: Int) {
                Log.e("TAG", "   progress ==$progress")
                pb.progress = progress
                content.text = "$progress/100"
            }

            override fun onDownloadFailed() {
                toastError("下载错误")
                activity.downLoadDialog?.dismiss()
            }
        })
        downloadUtil.execute(apkUrl, activity.externalCacheDir.toString(), apkName)
    }

}
