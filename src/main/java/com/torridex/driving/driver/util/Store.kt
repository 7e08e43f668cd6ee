/*
 * Persists small pieces of driver-app state under fixed string keys: the permission and
 * first-start flags, the logged-in user and token, fee and wait settings, order reasons, trip
 * distance, last position, phone, record path, city and place. Most accessors build a local
 * Preference delegate for their key on each call and then read or assign it, so the Store object
 * keeps none of these values itself. Users, reason lists and LatLng pass through the shared Gson
 * as JSON strings. Getters catch failures and return a fixed fallback, and one instance is reached
 * through the companion's lazy singleton.
 */
package com.torridex.driving.driver.util

import android.text.TextUtils
import com.amap.api.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torridex.driving.driver.base.Preference
import com.torridex.driving.driver.bean.UserBean
import java.util.concurrent.CancellationException

/**
 * description: 本地数据存储工具
 */
class Store private constructor() {

    /**
     * The new value is passed both as the delegate's second argument and as the assigned value, so
     * afterwards "all_granted" holds allGranted.
     */
    fun setAllPermissionsAllGranted(allGranted: Boolean) {
        var spAllGranted by Preference("all_granted", allGranted)
        spAllGranted = allGranted
    }

    /**
     * If reading throws, this returns true rather than false; both catch branches behave the same
     * way.
     */
    fun isAllPermissionsAllGranted(): Boolean {
        return try {
            var spAllGranted: Boolean by Preference("all_granted", false)
            spAllGranted
        } catch (e: CancellationException) {
            e.printStackTrace()
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            true
        } finally {
        }
    }

    fun setFirstStart(isFirstStart: Boolean) {
        var spFirst by Preference("first_start", isFirstStart)
        spFirst = isFirstStart
    }

    /**
     * Passes true as the delegate's fallback, and also returns true when reading throws.
     */
    fun isFirstStart(): Boolean {
        return try {
            var spFirst: Boolean by Preference("first_start", true)
            spFirst
        } catch (e: CancellationException) {
            e.printStackTrace()
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            true
        } finally {
        }
    }

    /**
     * 设置用户信息
     */
    fun setUser(user: UserBean?) {
        // A null user is ignored and leaves the stored user untouched; clearUser is the way to
        // reset it.
        if (user != null) {
            var spUser by Preference(UserBean::class.java.simpleName, GSON.toJson(user))
            spUser = GSON.toJson(user)
        }
    }

    /**
     * 清除用户信息
     */
    fun clearUser() {
        // Writes the JSON text "{}" rather than an empty string, so a later getUser parses it and
        // returns a UserBean whose fields the JSON leaves unset, not null.
        var spUser by Preference(UserBean::class.java.simpleName, "{}")
        spUser = "{}"
    }

    /**
     * 获取用户信息
     */
    fun getUser(): UserBean? {
        try {
            // The key is UserBean's simple class name, shared with setUser and clearUser; an empty
            // stored string gives null, and malformed JSON is caught below and also gives null.
            var jsonUser by Preference(UserBean::class.java.simpleName, "")
            return if (!TextUtils.isEmpty(jsonUser)) {
                GSON.fromJson<UserBean>(
                    jsonUser,
                    object : TypeToken<UserBean>() {

                    }.type
                )
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Counts as logged in only with both a stored user whose account is non-empty and a non-empty
     * token; after clearToken alone the user remains, but the empty token makes this false.
     */
    fun checkLogin(): Boolean = getUser()?.account?.isNotEmpty() == true && getToken().isNotEmpty()

    /**
     * 存储token
     */
    fun saveToken(token: String) {
        // Shares the "user_token" key with getToken and clearToken; clearToken stores an empty
        // string, which checkLogin reads as logged out.
        var spToken by Preference("user_token", token)
        spToken = token
    }

    fun getToken(): String {
        return try {
            var spToken by Preference("user_token", "")
            spToken
        } catch (e: CancellationException) {
            e.printStackTrace()
            ""
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        } finally {
        }
    }

    fun clearToken() {
        var spToken by Preference("user_token", "")
        spToken = ""
    }

    /**
     * 保存用车起步时间
     */
    fun saveWaitDuration(duration: Int) {
        var spDuration by Preference("wait_duration", duration)
        spDuration = duration
    }

    /**
     * 获取用车起步时间
     */
    fun getWaitDuration(): Int {
        try {
            // 300 is both the delegate's fallback argument and the value returned below when
            // reading throws.
            var spDuration by Preference("wait_duration", 300)
            return spDuration
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
        }
        // Reached only after a catch branch runs, since the try block returns directly.
        return 300
    }

    /**
     * 保存取消订单原因
     */
    fun saveCancelOrderReason(data: List<String>) {
        // The list is stored as a JSON array string, e.g. ["a","b"], and decoded again by
        // getCancelOrderReason.
        var spReason by Preference("cancel_reason", GSON.toJson(data))
        spReason = GSON.toJson(data)
    }

    fun getCancelOrderReason(): List<String>? {
        return try {
            // An empty string gives null rather than an empty list, while a saved empty list is
            // stored as "[]" and decodes to an empty list.
            var jsonReasons by Preference("cancel_reason", "")
            if (!TextUtils.isEmpty(jsonReasons)) {
                GSON.fromJson<List<String>>(
                    jsonReasons,
                    object : TypeToken<List<String>>() {

                    }.type
                )
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 保存拒绝订单原因
     */
    fun saveRefuseOrderReason(data: List<String>) {
        // Same JSON scheme as the cancel reasons, but under the separate "refuse_reason" key.
        var spReason by Preference("refuse_reason", GSON.toJson(data))
        spReason = GSON.toJson(data)
    }

    fun getRefuseOrderReason(): List<String>? {
        return try {
            var jsonReasons by Preference("refuse_reason", "")
            if (!TextUtils.isEmpty(jsonReasons)) {
                GSON.fromJson<List<String>>(
                    jsonReasons,
                    object : TypeToken<List<String>>() {

                    }.type
                )
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 保存行程实时里程
     */
    fun saveDriverActualDistance(distance: Float) {
        // clearDriverActualDistance resets this key by writing 0f, so a reader cannot tell a
        // cleared distance from a real zero.
        var spDistance by Preference("actual_distance", distance)
        spDistance = distance
    }

    /**
     * 获取行程实时里程
     */
    fun getDriverActualDistance(): Float {
        return try {
            var spDistance by Preference("actual_distance", 0f)
            spDistance
        } catch (e: CancellationException) {
            e.printStackTrace()
            0f
        } catch (e: Throwable) {
            e.printStackTrace()
            0f
        } finally {
        }
    }

    /**
     * 清除行程实时里程
     */
    fun clearDriverActualDistance() {
        var spDistance by Preference("actual_distance", 0f)
        spDistance = 0f
    }

    fun saveLastLatLng(lastLatLng: LatLng) {
        // Gson serializes the LatLng fields into JSON under LatLng's simple class name as key, and
        // getLastLatLng reverses this.
        var spLatLng by Preference(LatLng::class.java.simpleName, GSON.toJson(lastLatLng))
        spLatLng = GSON.toJson(lastLatLng)
    }

    /**
     * 获取当前位置
     */
    fun getLastLatLng(): LatLng? {
        try {
            // clearLastLatLng stores an empty string, which this check turns into null.
            var jsonLatLng by Preference(LatLng::class.java.simpleName, "")
            return if (!TextUtils.isEmpty(jsonLatLng)) {
                GSON.fromJson(
                    jsonLatLng,
                    object : TypeToken<LatLng>() {

                    }.type
                )
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun clearLastLatLng() {
        var spLatLng by Preference(LatLng::class.java.simpleName, "")
        spLatLng = ""
    }

    /**
     * 存储服务电话
     */
    fun saveServicePhone(servicePhone: String) {
        var spPhone by Preference("service_phone", servicePhone)
        spPhone = servicePhone
    }

    fun getServicePhone(): String {
        return try {
            var spPhone by Preference("service_phone", "")
            spPhone
        } catch (e: CancellationException) {
            e.printStackTrace()
            ""
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        } finally {
        }
    }

    /**
     * 存储录音文件路径
     */
    fun saveRecordPath(path: String) {
        var spPath by Preference("record_path", path)
        spPath = path
    }

    fun getRecordPath(): String {
        return try {
            var spPath by Preference("record_path", "")
            spPath
        } catch (e: CancellationException) {
            e.printStackTrace()
            ""
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        } finally {
        }
    }

    /**
     * 获取城市
     */
    fun getCityDistrict(): String {
        return try {
            var spCityDistrict by Preference("city_district", "")
            spCityDistrict
        } catch (e: CancellationException) {
            e.printStackTrace()
            ""
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        } finally {
        }
    }

    /**
     * 设置城市
     */
    fun setCityDistrict(cityDistrict: String) {
        // Unlike the other setters, this one passes an empty string as the delegate's second
        // argument; the assignment still stores cityDistrict.
        var spCityDistrict by Preference("city_district", "")
        spCityDistrict = cityDistrict
    }

    /**
     * 设置超时停车加价
     */
    fun saveTimeoutPrice(price: Float) {
        var spTimeoutPrice by Preference("timeout_price", price)
        spTimeoutPrice = price
    }

    /**
     * 获取超时停车加价
     */
    fun getTimeoutPrice(): Float {
        try {
            var spTimeoutPrice by Preference("timeout_price", 0f)
            return spTimeoutPrice
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
        }
        // The fallback when reading throws is 1f, while the delegate receives 0f as its fallback
        // argument.
        return 1f
    }

    /**
     * 设置   超时等待时间(秒) 、
     */
    fun saveTimeout(timeout: Int) {
        var spTimeout by Preference("timeout", timeout)
        spTimeout = timeout
    }

    /**
     * 获取 超时等待时间(秒) 、
     */
    fun getTimeout(): Int {
        try {
            // Seconds; returns 0 both as the delegate's fallback and when reading throws.
            var spTimeout by Preference("timeout", 0)
            return spTimeout
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
        }
        return 0
    }

    /**
     *  最低提现金额
     */
    fun saveWithdrawalMinMoney(money: Float) {
        var spMinMoney by Preference("withdrawalMinMoney", money)
        spMinMoney = money
    }

    /**
     *  最低提现金额
     */
    fun getWithdrawalMinMoney(): Float {
        try {
            // On a thrown error the result is 0f, the same as the fallback argument.
            var spMinMoney by Preference("withdrawalMinMoney", 0f)
            return spMinMoney
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
        }
        return 0f
    }

    /**
     * 设置 网约车 起步价格
     */
    fun saveStartingPrice(price: Float) {
        var spStartingPrice by Preference("starting_price", price)
        spStartingPrice = price
    }

    /**
     * 获取 网约车 起步价格
     */
    fun getStartingPrice(): Float {
        try {
            var spStartingPrice by Preference("starting_price", 0f)
            return spStartingPrice
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
        }
        // The fallback when reading throws is 16f, while the delegate receives 0f as its fallback
        // argument.
        return 16f
    }

    fun saveCurrentPlace(palce: String) {
        // Stored as plain text under "current_place"; getCurrentPlace returns it, or an empty
        // string if reading fails.
        var spCurrentPlace by Preference("current_place", palce)
        spCurrentPlace = palce

    }

    fun getCurrentPlace(): String {
        try {
            var spCurrentPlace by Preference("current_place", "")
            return spCurrentPlace
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
        }
        return ""

    }

    // The property forms that callers use for the functions above
    @get:JvmName("user") @set:JvmName("user")
    var user: UserBean? get() = getUser(); set(value) = setUser(value)
    /**
     * The JvmName renames keep these property accessors from clashing on the JVM with the
     * getX/setX methods of the same name, e.g. getCityDistrict().
     */
    @get:JvmName("cityDistrict") @set:JvmName("cityDistrict")
    var cityDistrict: String get() = getCityDistrict(); set(value) = setCityDistrict(value)
    @get:JvmName("firstStart") @set:JvmName("firstStart")
    var isFirstStart: Boolean get() = isFirstStart(); set(value) = setFirstStart(value)
    /**
     * Read-only forms; their values change only through the matching save and clear methods.
     */
    @get:JvmName("token") val token get() = getToken()
    @get:JvmName("cancelOrderReason") val cancelOrderReason get() = getCancelOrderReason()
    @get:JvmName("refuseOrderReason") val refuseOrderReason get() = getRefuseOrderReason()
    @get:JvmName("driverActualDistance") val driverActualDistance get() = getDriverActualDistance()
    @get:JvmName("lastLatLng") val lastLatLng get() = getLastLatLng()
    @get:JvmName("servicePhone") val servicePhone get() = getServicePhone()
    @get:JvmName("recordPath") val recordPath get() = getRecordPath()
    @get:JvmName("withdrawalMinMoney") val withdrawalMinMoney get() = getWithdrawalMinMoney()
    @get:JvmName("startingPrice") val startingPrice get() = getStartingPrice()

    /**
     * Unlike the other entries, this delegate is a member created once per Store, and its reads
     * and writes have no try/catch, so any error reaches the caller.
     */
    var isAgreePrivacy by Preference("agree_privacy", false)

    companion object {
        // Returns the same object as instance, for callers that use a method call.
        fun getInstance() = instance

        // One Gson is shared by every JSON read and write in Store.
        internal val GSON: Gson = Gson()

        @get:JvmName("instance")
        val instance: Store by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            Store()
        }
    }
}
