/*
 * Holds app-wide helpers for the driver client. Shared values (application context, Gson, channel,
 * a per-process random id) are built once, when the file is first used. View extensions cover
 * throttled clicks, visibility, space-free text and compound drawables, and span helpers style
 * part of a string. getRequestBody builds JSON bodies, and getErrorMessage turns a failed call's
 * Throwable into user text; on a 401 it also clears the user and reopens login. Click throttling
 * keeps its state in View tags, so each view is timed on its own.
 */
package com.torridex.driving.driver.util

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.ParseException
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.sgkj.comm.util.ToastUtil

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.meituan.android.walle.WalleChannelReader
import com.torridex.driving.driver.R
import com.torridex.driving.driver.SjsdApplication
import com.torridex.driving.driver.bean.PayloadResult
import com.torridex.driving.driver.bean.WebServiceStatus
import com.torridex.driving.driver.login.LoginActivity
import com.torridex.driving.driver.manager.WebSocketManager
import com.torridex.driving.driver.webservice.EventBusProvider
import com.torridex.driving.driver.webservice.SjsdDriverService

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException
import java.util.UUID
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

import kotlinx.coroutines.Deferred

import okhttp3.MediaType
import okhttp3.RequestBody

import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

val appContext = SjsdApplication.getInstance()

val gson = Gson().newBuilder().create()

/**
 * Read once; the second argument is the channel used when the package carries none.
 */
val channel = WalleChannelReader.getChannel(appContext, "tencent")

/**
 * Generated once per process, so every reader sees the same id until the app restarts.
 */
val randomId = UUID.randomUUID().toString()

val appPackage = appContext.packageName

/**
 * A null region falls back to a fixed default region string; an empty string is kept as is.
 */
fun getDefaultRegion(region: String?) = region ?: "宣州区"

fun <T> jsonToObject(jsonStr: String?, classOfT: Class<T>): T = gson.fromJson(jsonStr, classOfT)

fun getString(resId: Int): String = appContext.getString(resId)

fun toastError(message: String) = ToastUtil.showErrorToast(message)

fun toastSuccess(message: String) = ToastUtil.showSuccessToast(message)

fun toastWarn(message: String) = ToastUtil.showWarnToast(message)

fun objectToJson(any: Any): String = gson.toJson(any)

fun loge(tag: String, content: String?) {
    // A null content logs the tag itself, so the call always writes a line.
    Log.e(tag, content ?: tag)
}

//防止按钮重复点击
fun <T : View> T.clickWithTrigger(time: Long = 700, block: (T) -> Unit) {
    // Stores the delay in a tag before the listener is set, so clickEnable reads this view's own
    // delay rather than the -1 default.
    triggerDelay = time
    setOnClickListener {
        // With time 700, a tap at 1000 ms and the next at 1500 ms gives 500 < 700, so the second
        // is dropped.
        if (clickEnable()) {
            block(it as T)
        }
    }
}

/**
 * Kept in a View tag so each view tracks its own last tap; 0 until the first tap, which therefore
 * always passes.
 */
private var <T : View> T.triggerLastTime: Long
    get() = if (getTag(1123460103) != null) getTag(1123460103) as Long else 0
    set(value) {
        setTag(1123460103, value)
    }

/**
 * -1 when never set, so every tap passes on a view not set up through clickWithTrigger.
 */
private var <T : View> T.triggerDelay: Long
    get() = if (getTag(1123461123) != null) getTag(1123461123) as Long else -1
    set(value) {
        setTag(1123461123, value)
    }

private fun <T : View> T.clickEnable(): Boolean {
    val currentClickTime = System.currentTimeMillis()
    // Every tap, passed or dropped, moves the last time forward, so the gap is measured from the
    // latest tap.
    val flag = currentClickTime - triggerLastTime >= triggerDelay
    triggerLastTime = currentClickTime
    return flag
}

//去除空格
fun TextView.getTextStr(): String {
    // Trims both ends, then strips inner spaces too: " 138 1234 " gives "1381234"; tabs inside are
    // kept.
    return text.trim().toString().replace(" ", "")
}

//检测是否为空
fun EditText.isNullOrEmpty(): Boolean = text?.trim()?.isEmpty() ?: true

//获取字符串为了避免空格，所有空格去掉
fun EditText.getTextStr(): String {
    return text.trim().toString().replace(" ", "")
}

//显示或隐藏
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

//构建图片大小
fun View.setDrawable(textView: TextView, direct: Int, drawable: Drawable) {
    // setCompoundDrawables draws with the drawable's own bounds, so they are set first to its
    // minimum size.
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    // -1 clears all four sides; 0 to 3 put the drawable left, top, right or bottom; any other
    // value leaves the view as it was.
    when (direct) {
        -1 -> textView.setCompoundDrawables(null, null, null, null)
        0 -> textView.setCompoundDrawables(drawable, null, null, null)
        1 -> textView.setCompoundDrawables(null, drawable, null, null)
        2 -> textView.setCompoundDrawables(null, null, drawable, null)
        3 -> textView.setCompoundDrawables(null, null, null, drawable)
    }
}

fun View.setInVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun encodeCookie(cookies: List<String>): String {
    val sb = StringBuilder()
    val set = HashSet<String>()

    // Splits each header on ";" and drops trailing empty pieces, so "a=1;b=2;" yields "a=1" and
    // "b=2".
    cookies.flatMapTo(ArrayList()) { cookie ->
        cookie.split(";".toRegex()).dropLastWhile {
            it.isEmpty()
        }.toTypedArray().toList()
    }.filter {
        // The set drops repeats, but pieces are compared as written, so "b=2" and " b=2" stay
        // separate.
        !set.contains(it)
    }.forEach {
        set.add(it)
    }
    // HashSet order is not insertion order, so pairs may come out in any order, e.g. "b=2;a=1".
    set.forEach {
        sb.apply {
            append(it)
            append(";")
        }
    }
    // Only the final ";" is removed, so the joined pairs have no trailing separator.
    val lastIndex = sb.lastIndexOf(";")
    if (sb.length - 1 == lastIndex) {
        sb.deleteCharAt(lastIndex)
    }
    return sb.toString()
}

/**
 * The function is inline, so the lambdas may return from the caller. A cancellation is only
 * printed and never reaches catchBlock.
 */
inline fun tryCatch(catchBlock: (Throwable) -> Unit = {}, tryBlock: () -> Unit) {
    try {
        tryBlock()
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
        catchBlock(e)
    }
}

/**
 * On a null receiver it returns null and nothing runs; a job already finished or cancelled is left
 * alone.
 */
fun Deferred<*>?.cancelByActive() = this?.run {
    tryCatch {
        if (isActive) {
            this.cancel()
        }
    }
}

/**
 * Only a non-null result whose status equals 200 counts as success.
 */
fun PayloadResult?.isOk() = this?.status != null && this.status == 200

//设置字体大小和颜色
fun setTextSizeAndColor(textView: TextView?, content: String, startIndex: Int, endIndex: Int, size: Float, color: Int? = null) {
    val spannableString = SpannableString(content)
    // The size is given in sp and turned into pixels. The color, when given, is a resource id
    // resolved when the span draws.
    val textSizeSpan = object : AbsoluteSizeSpan(ScreenUtils.sp2px(appContext, size)) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            color?.apply {
                ds.color = ContextCompat.getColor(appContext, color)
            }
        }
    }
    // The end index is exclusive, so (content, 0, 3, …) styles the first three characters.
    spannableString.setSpan(textSizeSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    textView?.text = spannableString
}

//设置字体颜色
fun setTextForegroundColor(textView: TextView?, content: String, startIndex: Int, endIndex: Int, color: Int) {
    val spannableString = SpannableString(content)
    // The color argument is a resource id, resolved here once to an ARGB value.
    val foregroundColor = object : ForegroundColorSpan(ContextCompat.getColor(appContext, color)) {}
    spannableString.setSpan(foregroundColor, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    textView?.text = spannableString
}

fun Throwable.getErrorMessage(): String? {
    return when {
        // The message is "" unless the error body holds JSON with a "msg" field; if that parse
        // fails, the HTTP status message is used.
        this is HttpException -> {
            var message = ""
            if (this.response()?.errorBody() != null) {
                tryCatch({
                    it.printStackTrace()
                    this.message()?.let { msg -> message = msg }
                }) {
                    message = JSONObject(this.response()?.errorBody()?.string()).getString("msg")
                }
            }
            //拦截401
            if (this.code() == 401) {
                // The socket is closed and stored credentials cleared before login opens, so the
                // new screen starts signed out.
                WebSocketManager.getInstance().close()
                clearUser()
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity starts from the
                // application context, not an activity.
                appContext.startActivity(Intent(appContext, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            message
        }
        // Branches are checked top to bottom, and the first matching type picks the string.
        this is JsonParseException || this is JSONException || this is ParseException -> {
            getString(R.string.network_request_message12)
        }
        this is ConnectException -> {
            getString(R.string.network_request_message13)
        }
        this is SSLHandshakeException -> {
            getString(R.string.network_request_message14)
        }
        this is CertPathValidatorException -> {
            getString(R.string.network_request_message15)
        }
        this is SSLPeerUnverifiedException -> {
            getString(R.string.network_request_message16)
        }
        this is ConnectTimeoutException || this is SocketTimeoutException -> {
            getString(R.string.network_request_message17)
        }
        this is ClassCastException -> {
            getString(R.string.network_request_message18)
        }
        this is NullPointerException -> {
            getString(R.string.network_request_message19)
        }
        this is UnknownHostException -> {
            getString(R.string.network_request_message20)
        }
        else -> {
            // Any other error keeps its own message, which may be null.
            this.message
        }
    }
}

fun exitProgressOrderDialog(activity: Activity, block: () -> Unit) {
    val actionFunc: () -> Unit = {
        block()
    }
    // The dialog cannot be dismissed by back or outside taps; block runs only on confirm.
    CommDialogUtils.instance.showCommonDialog(activity, getString(R.string.order_running), cancelable = false, confirm = actionFunc)
}

fun hindPhoneCenter(textView: TextView, content: String?) {
    // Expects at least four characters: "13812345678" shows "138****5678".
    textView.text = "${content?.substring(0, 3)}****${content?.substring(content.length - 4, content.length)}"
}

//检查用户是否登录，分别执行已登录或未登录的回调
fun checkLogin(loginBlock: (() -> Unit)? = null, unLoginBlock: (() -> Unit)? = null) {
    if (Store.instance.checkLogin()) {
        loginBlock?.invoke()
    } else {
        unLoginBlock?.invoke()
    }
}

fun clearUser() {
    Store.instance.clearUser()
    Store.instance.clearToken()
}

//关闭服务
fun closeWebService() {
    EventBusProvider.instance.post(WebServiceStatus(false))
}

/**
 * In org.json, putting a null value removes the key, so null entries are left out of the body.
 */
fun getRequestBody(map: HashMap<String, Any?>): RequestBody {
    val jsonObject = JSONObject()
    try {
        for ((key, value) in map) {
            jsonObject.put(key, value)
        }
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
}

//开启服务
fun startService(act: Activity) {
    val serviceName = "com.torridex.driving.driver.webservice.SjsdDriverService"
    // The service is found by its fully qualified class name string, and started only when not
    // reported running.
    if (!ScreenUtils.isServiceWork(act, serviceName)) { //开启服务
        SjsdDriverService.start(act)
    }
}

//关闭服务
fun stopService(act: Activity) {
    val serviceName = "com.torridex.driving.driver.webservice.SjsdDriverService"
    if (ScreenUtils.isServiceWork(act, serviceName)) { //关闭服务
        SjsdDriverService.stop(act)
    }
}

fun getSjsdHost(): String {
    // The base URL ends in a slash, so relative endpoint paths resolve beneath it.
    return "http://203.0.113.10:10001/driver/"
}

// The forms in which callers use the functions above
@JvmName("cancelByActiveOf") fun cancelByActive(deferred: Deferred<*>?) = deferred.cancelByActive()

@JvmName("isOkOf") fun isOk(result: PayloadResult?) = result.isOk()

@JvmName("getErrorMessageOf") fun getErrorMessage(e: Throwable) = e.getErrorMessage()

@get:JvmName("errorMessage") val Throwable.errorMessage get() = getErrorMessage()

@JvmName("appContext") fun getAppContext() = appContext

@get:JvmName("textStr") val EditText.textStr get() = getTextStr()

/**
 * Logs the string itself under the given tag; nothing is thrown or traced.
 */
fun String.printStackTrace(tag: String) = loge(tag, this)

@JvmName("toObject") fun <T> String?.jsonToObject(classOfT: Class<T>): T = jsonToObject(this, classOfT)

/**
 * Reified T supplies the Class, so jsonToObject<Foo>(s) calls the two-argument form with
 * Foo::class.java.
 */
inline fun <reified T> jsonToObject(jsonStr: String?): T = jsonToObject(jsonStr, T::class.java)

@JvmName("toJson") fun Any.objectToJson() = objectToJson(this)

@JvmName("toastErrorOf") fun String.toastError() = toastError(this)

@JvmName("toastWarnOf") fun String.toastWarn() = toastWarn(this)

@JvmName("setTextSizeAndColorOf")
fun TextView.setTextSizeAndColor(content: String, startIndex: Int, endIndex: Int, size: Float, color: Int? = null) =
    setTextSizeAndColor(this, content, startIndex, endIndex, size, color)

@JvmName("hindPhoneCenterOf") fun TextView.hindPhoneCenter(content: String?) = hindPhoneCenter(this, content)
