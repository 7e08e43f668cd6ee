/*
 * Loads one page of team mates for the screen, either starting again at page 1 or moving on to the
 * next page, and passes the reply to the activity. The request parameters depend on the account
 * type. They are turned into JSON, encrypted with DES plus Base64, and sent as a single "data"
 * field from the IO dispatcher. Every failure path hides the progress view, shows an error toast
 * and stops the matching refresh or load-more animation, so the list is not left spinning.
 */
package com.torridex.driving.driver.user

import com.google.gson.GsonBuilder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.torridex.driving.driver.R
import com.torridex.driving.driver.SjsdApplicationLike
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.TeamMatesBean
import com.torridex.driving.driver.net.getTeamMateService
import com.torridex.driving.driver.util.StringUtils
import com.torridex.driving.driver.util.awaitAndHandle
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.printStackTrace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal suspend fun CoroutineScope.loadTeamMates(activity: MyTeamMatesActivity, isLoadMore: Boolean) {
    try {
        // Cancels any request the activity still holds, so a page still loading cannot finish
        // after this new one starts.
        activity.getGroupListAsync?.cancelByActive()
        val result: SjsdPayload<List<TeamMatesBean?>?>? = withContext(Dispatchers.IO) {
            try {
                if (isLoadMore) {
                    // pageNo must already be set before a load-more. For example, after a refresh
                    // sets it to 1, the next load-more asks for page 2.
                    activity.pageNo = activity.pageNo!! + 1
                } else {
                    activity.pageNo = 1
                }
                val params = HashMap<String, Any>()
                // Account type 0 sends the user id as coachId and type 1 sends it as sysUserId.
                // Any other value sends neither field.
                if (0 == activity.accountType) {
                    // 教练
                    params["coachId"] = SjsdApplicationLike.getInstance().getUserId()
                } else if (1 == activity.accountType) {
                    // 管理
                    params["sysUserId"] = SjsdApplicationLike.getInstance().getUserId()
                }
                params["offSet"] = activity.pageNo!!
                params["pageSize"] = 5
                // HTML escaping is turned off, so characters such as < or = go into the JSON as
                // written before it is encrypted.
                val gson = GsonBuilder().disableHtmlEscaping().create()
                val jsonParams = gson.toJson(params)
                //加密
                val jsonParamsEncoded = StringUtils.encoderByDESAndBase64(jsonParams)
                val map = HashMap<String, String>()
                map["data"] = jsonParamsEncoded
                "result------------->$jsonParams".printStackTrace("LOGAAA")

                // The deferred call is kept on the activity so that the next call can cancel it.
                activity.getGroupListAsync = getTeamMateService().getTeamMateList(map)
                activity.getGroupListAsync?.awaitAndHandle()
            } catch (e: Exception) {
                // Cancellation is rethrown so it reaches the outer handler instead of being
                // reported as a load failure.
                if (e is CancellationException) throw e
                e.printStackTrace()
                // UI work is posted to the main thread because this block runs on the IO
                // dispatcher.
                activity.runOnUiThread {
                    activity.hideProgress()
                    activity.showErrorToast("获取数据失败~")
                    if (isLoadMore) {
                        activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                    } else {
                        activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                    }
                }
                null
            }
        }
        activity.hideProgress()
        // A null result stops the pending animation and shows a failure message without calling
        // setResultData.
        if (result == null) {
            if (isLoadMore) {
                activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            } else {
                activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            }
            activity.showErrorToast("获取数据失败~")
            return
        }
        println("result------------->$result")
        activity.setResultData(result, isLoadMore)
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
        activity.hideProgress()
        activity.showErrorToast("${getErrorMessage(e)}")
        if (isLoadMore) {
            activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
        } else {
            activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
        }
    }
}
