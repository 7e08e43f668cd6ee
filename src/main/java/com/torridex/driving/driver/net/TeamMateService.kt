/*
 * getTeamMateService returns this object itself; getTeamMateList throws NullPointerException
 * through !! when getFastSjsdService() yields null.
 */
package com.torridex.driving.driver.net

/**
 * 队员列表的接口入口（user/LoadTeamMates.kt 调用）：走本应用的 group/groupList。
 */
fun getTeamMateService() = TeamMateService

object TeamMateService {
    /**
     * group/groupList 不带参数，也不分页，map 不发送。
     */
    fun getTeamMateList(map: HashMap<String, String>) = SjsdApi.getFastSjsdService()!!.getGroupListAsync()
}
