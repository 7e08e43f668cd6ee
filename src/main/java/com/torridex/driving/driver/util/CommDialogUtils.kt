/*
 * Builds and shows the app's modal dialogs from one lazily created singleton: tip and confirm
 * prompts, the protocol consent prompt, update and download prompts, reason pickers, loading, QR
 * code and an agreement web page. Every public method returns early, with null where it has a
 * return type, when the activity is null. It then inflates a layout into a Dialog or
 * MaterialDialog, adjusts the window attributes and wires clicks through clickWithTrigger. Most
 * click handlers dismiss the dialog before running the caller's callback, so a callback can open
 * another dialog right away. Methods that return the dialog leave closing it to the caller when no
 * button does so.
 */
package com.torridex.driving.driver.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.net.http.SslError
import android.os.Build
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.api.load
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torridex.driving.driver.R
import com.torridex.driving.driver.bean.OrderCancelReasonBean
import java.util.Timer
import java.util.regex.Pattern
import kotlin.LazyThreadSafetyMode
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.startActivity

/**
 * The private constructor means the companion's instance is the only way to get an object of this
 * class.
 */
class CommDialogUtils private constructor() {

    companion object {
        /**
         * Returns the same object as instance and exists for callers that use a getter-style name.
         */
        fun getInstance() = instance
        /**
         * The lazy block runs once under a lock, so concurrent first calls still create a single
         * instance. JvmName exposes the getter to Java as instance() instead of getInstance(),
         * which avoids a clash with the function above.
         */
        @get:JvmName("instance")
        val instance: CommDialogUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CommDialogUtils()
        }
    }

    /**
     * Shows a centered tip with two buttons. Neither outside touch nor back closes it, so one of
     * the two callbacks always ends it.
     */
    fun showCustomTipDialog(activity: Activity?, titleText: String, sure: () -> Unit, refuse: () -> Unit) {
        if (activity == null) {
            return
        }
        val dialog = Dialog(activity, R.style.DialogFromCenter)
        dialog.setContentView(R.layout.show_custom_tip_layout)
        // The attributes are read, edited and assigned back, because the window applies the new
        // size and gravity only on that assignment.
        val params = dialog.window!!.attributes
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        dialog.findViewById<TextView>(R.id.tv_tip).text = titleText
        dialog.window!!.attributes = params
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        // Listeners are attached after show(). findViewById on the Dialog already works once
        // setContentView has run.
        dialog.findViewById<View>(R.id.btn_order).clickWithTrigger {
            dialog.dismiss()
            sure.invoke()
        }

        dialog.findViewById<View>(R.id.btn_rest).clickWithTrigger {
            dialog.dismiss()
            refuse.invoke()
        }
    }

    /**
     * 协议和隐私政策弹窗
     */
    fun showProtocolAndPolicyDialog(
        activity: FragmentActivity?,
        cancelOrder: () -> Unit,
        continueOrder: () -> Unit
    ): MaterialDialog? {
        // Returns null rather than a dialog when there is no activity, so callers must handle a
        // null result.
        if (activity == null) {
            return null
        }
        val dialog = MaterialDialog(activity)

        val customeView = View.inflate(activity, R.layout.custom_protocol_policy, null)
        dialog.customView(view = customeView)
        dialog.cancelOnTouchOutside(false)
        dialog.cancelable(false)

        // Declining closes this activity and the activities below it in the same task that share
        // its affinity, instead of only dismissing the dialog.
        customeView.findViewById<View>(R.id.tv_no_use).clickWithTrigger {
            dialog.dismiss()
            activity.finishAffinity()
        }

        // The agreement flag is stored before continueOrder runs, so code reached from the
        // callback already sees it as set.
        customeView.findViewById<View>(R.id.tv_agree).clickWithTrigger {
            "用户同意了".logd()
            dialog.dismiss()
            Store.instance.isAgreePrivacy = true
            continueOrder.invoke()
        }

        //处理文字相关内容
        val tvProtocolAndPolicy = customeView.findViewById<TextView>(R.id.tv_protocol_and_policy)
        // Both patterns run over the same text and feed one SpannableString. Each match of the
        // first literal gets a ServiceContractSpan and each match of the second gets a
        // PrivacyPolicySpan. If the text held the first literal twice, both copies would become
        // clickable. cancelOrder reaches the user only through these spans, because no button here
        // calls it.
        val protocolAndPolicyContent = activity.getString(R.string.protocol_policy_content)
        val protocolPattern = Pattern.compile("《服务协议》")
        val matcher = protocolPattern.matcher(protocolAndPolicyContent)
        val spannableString = SpannableString(protocolAndPolicyContent)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            //需要设置的效果
            spannableString.setSpan(ServiceContractSpan(activity, cancelOrder, continueOrder), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val xinxiPattern = Pattern.compile("《隐私政策》")
        val xinxiMatcher = xinxiPattern.matcher(protocolAndPolicyContent)
        while (xinxiMatcher.find()) {
            val start = xinxiMatcher.start()
            val end = xinxiMatcher.end()
            //需要设置的效果
            spannableString.setSpan(PrivacyPolicySpan(activity, cancelOrder, continueOrder), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }


        tvProtocolAndPolicy.text = spannableString
        // Without LinkMovementMethod the TextView does not route touches to ClickableSpan, and the
        // titles would not respond.
        tvProtocolAndPolicy.movementMethod = LinkMovementMethod.getInstance()

        dialog.show()
        return dialog
    }

    //恢复订单弹窗
    fun showRecoverOrderDialog(activity: Activity?): MaterialDialog? {
        if (activity == null) {
            return null
        }
        // The dialog uses MaterialDialog's default cancel behaviour, and nothing is wired to its
        // views. The caller closes it through the returned reference.
        val dialog = MaterialDialog(activity)
        dialog.customView(R.layout.custome_recover_order)
        dialog.show()
        return dialog
    }

    /**
     * 乘客取消订单
     */
    fun showPassengerCancelOrderDialog(
        activity: Activity?,
        continueOrder: () -> Unit,
        restBlock: () -> Unit
    ): Dialog? {
        if (activity == null) {
            return null
        }
        val dialog = Dialog(activity, R.style.DialogFromCenter)
        dialog.setContentView(R.layout.passenger_cancel_orer)
        val params = dialog.window!!.attributes
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        dialog.window!!.attributes = params
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        // Only the continue button dismisses. The rest button just runs restBlock and leaves the
        // dialog showing, so the returned reference is the caller's means to close it.
        dialog.findViewById<View>(R.id.btn_order).clickWithTrigger {
            dialog.dismiss()
            continueOrder.invoke()
        }

        dialog.findViewById<View>(R.id.btn_rest).clickWithTrigger {
            restBlock.invoke()
        }
        return dialog
    }


    fun showUpdateDialog(
        activity: Activity?,
        isForce: Boolean,
        versionName: String,
        content: String?,
        update: () -> Unit
    ): Dialog? {
        if (activity == null) {
            return null
        }
        val dialog = Dialog(activity, R.style.DialogFromCenter)
        dialog.setContentView(R.layout.layout_update_app)
        val params: WindowManager.LayoutParams? = dialog.window?.attributes
        params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        dialog.window?.attributes = params
        dialog.setCanceledOnTouchOutside(false)
        // A forced update cannot be closed with back, and outside touch is always off. The only
        // way out is the update button.
        dialog.setCancelable(!isForce)
        dialog.show()
        dialog.findViewById<TextView>(R.id.tv_version).text = versionName
        // Setting null content leaves the text view empty.
        dialog.findViewById<TextView>(R.id.tv_protocol_and_policy).text = content
        dialog.findViewById<TextView>(R.id.tv_no_update).apply {
            // For a forced update the skip view is hidden, which removes the one dismiss-only
            // path.
            this.setVisible(!isForce)
            this.clickWithTrigger {
                dialog.dismiss()
            }
        }

        // Dismiss happens first, so update may start the download dialog without two dialogs
        // overlapping.
        dialog.findViewById<View>(R.id.tv_uptate).clickWithTrigger {
            dialog.dismiss()
            update.invoke()
        }
        return dialog
    }

    fun showWhiteListDialog(activity: Activity?, confirm: () -> Unit) {
        if (activity == null) {
            return
        }
        val dialog = MaterialDialog(activity)
        dialog.customView(R.layout.dialog_white_list)
        // The dialog cannot be cancelled, so this confirm button is its only exit.
        dialog.findViewById<View>(R.id.tv_confirm).clickWithTrigger {
            dialog.dismiss()
            confirm()
        }
        dialog.cancelOnTouchOutside(false)
        dialog.cancelable(false)
        dialog.show()
    }

    fun openNotificationDialog(activity: Activity?, block: () -> Unit) {
        if (activity == null) {
            return
        }

        val dialog = MaterialDialog(activity)
        dialog.customView(R.layout.dialog_open_notification)
        // Unlike most handlers here, block runs before dismiss, while the dialog is still on
        // screen.
        dialog.findViewById<View>(R.id.tv_open).clickWithTrigger {
            block()
            dialog.dismiss()
        }
        dialog.cancelOnTouchOutside(false)
        dialog.cancelable(false)
        dialog.show()
    }

    fun showCommonDialog(
        activity: Activity?,
        content: String,
        positiveContent: String = appContext.getString(R.string.confirm),
        cancelable: Boolean = true,
        confirm: () -> Unit,
        cancel: (() -> Unit)? = null
    ) {
        if (activity == null) {
            return
        }
        val dialog = MaterialDialog(activity)
        dialog.customView(R.layout.order_exit)

        dialog.findViewById<TextView>(R.id.tv_title).text = content

        dialog.findViewById<Button>(R.id.btn_confirm).apply {
            this.text = positiveContent
            this.clickWithTrigger {
                dialog.dismiss()
                confirm()
            }
        }

        dialog.findViewById<View>(R.id.btn_cancel).clickWithTrigger {
            dialog.dismiss()
            cancel?.invoke()
        }

        dialog.cancelOnTouchOutside(false)
        // The cancelable flag only governs back. Outside touch never closes this dialog, whatever
        // the flag is.
        dialog.cancelable(cancelable)
        dialog.show()

    }

    /**
     *@param block result 取消接单原因
     */
    fun showOrderCancelDialog(activity: Activity?, block: (result: String) -> Unit) {
        if (activity == null) {
            return
        }

        val dialog = Dialog(activity, R.style.DialogFromCenter)
        dialog.setContentView(R.layout.layout_order_cancel)

        val params = dialog.window?.attributes
        params?.width = (ViewGroup.LayoutParams.MATCH_PARENT)
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        dialog.window?.attributes = params
        dialog.show()

        // A reason list from Store is used when it is non-empty. Otherwise the bundled string
        // array is used, and if that also resolves to null the list stays empty.
        var cancelList = Store.instance.cancelOrderReason
        if (cancelList.isNullOrEmpty()) {
            cancelList = activity.resources?.getStringArray(R.array.order_cancel_default)?.toList()
        }

        //当前选中的取消原因
        var checkedReason: String? = null

        val orderCancelBeanList = arrayListOf<OrderCancelReasonBean>()
        cancelList?.forEach {
            orderCancelBeanList.add(OrderCancelReasonBean(it, false))
        }

        val orderCancelAdapter = OrderCancelAdapter(R.layout.item_order_cancel)
        dialog.findViewById<RecyclerView>(R.id.rv_order_cancel).apply {
            this.layoutManager = LinearLayoutManager(activity)
            this.adapter = orderCancelAdapter
            // Wrapping each reason in a bean with isChecked false means every row starts
            // unselected.
            orderCancelAdapter.setNewInstance(orderCancelBeanList)
        }

        val btnConfirm = dialog.findViewById<Button>(R.id.btn_confirm)
        dialog.findViewById<View>(R.id.btn_cancel).clickWithTrigger {
            dialog.dismiss()
        }

        // The dialog closes only after a reason is chosen and delivered to block. A tap with no
        // selection leaves it open.
        btnConfirm.clickWithTrigger {
            checkedReason?.let {
                block.invoke(it)
                dialog.dismiss()
            }
        }

        // Selection is single-choice. Every bean is cleared, the tapped one is marked, and the
        // list is refreshed. For example, tapping row 2 after row 0 leaves only row 2 checked and
        // sets checkedReason to row 2's reason.
        orderCancelAdapter.setOnItemClickListener { adapter, view, position ->
            checkedReason = orderCancelAdapter.data[position].reason
            btnConfirm.isEnabled = true
            orderCancelAdapter.data.forEach {
                it.isChecked = false
            }
            orderCancelAdapter.data[position].isChecked = true
            orderCancelAdapter.refresh()
        }
    }

    fun showOrderRefuseDialog(activity: Activity?, block: (String) -> Unit): Dialog? {
        if (activity == null) {
            return null
        }

        // Unlike the cancel picker, this one sits at the bottom, is full width and closes on
        // outside touch. The reason source, selection and confirm logic are the same.
        val dialog = Dialog(activity, R.style.BottomDialog)
        dialog.setContentView(R.layout.layout_order_refuse)

        val params = dialog.window?.attributes
        params?.width = (ViewGroup.LayoutParams.MATCH_PARENT)
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.BOTTOM
        dialog.window?.attributes = params
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()

        // Falls back to the default array when the stored list is null or empty.
        var refuseList = Store.instance.refuseOrderReason
        if (refuseList.isNullOrEmpty()) {
            refuseList = activity.resources?.getStringArray(R.array.order_resufe_default)?.toList()
        }

        //当前选中的取消原因
        var checkedReason: String? = null

        val orderCancelBeanList = arrayListOf<OrderCancelReasonBean>()
        refuseList?.forEach {
            orderCancelBeanList.add(OrderCancelReasonBean(it, false))
        }

        val orderRefuseAdapter = OrderCancelAdapter(R.layout.item_order_cancel)
        dialog.findViewById<RecyclerView>(R.id.rv_order_cancel).apply {
            this.layoutManager = LinearLayoutManager(activity)
            this.adapter = orderRefuseAdapter
            orderRefuseAdapter.setNewInstance(orderCancelBeanList)
        }

        val btnConfirm = dialog.findViewById<Button>(R.id.btn_confirm)
        dialog.findViewById<View>(R.id.btn_cancel).clickWithTrigger {
            dialog.dismiss()
        }

        btnConfirm.clickWithTrigger {
            checkedReason?.let {
                block.invoke(it)
                dialog.dismiss()
            }
        }

        // This also clears every bean before marking the tapped row, so at most one reason is ever
        // checked.
        orderRefuseAdapter.setOnItemClickListener { adapter, view, position ->
            checkedReason = orderRefuseAdapter.data[position].reason
            btnConfirm.isEnabled = true
            orderRefuseAdapter.data.forEach {
                it.isChecked = false
            }
            orderRefuseAdapter.data[position].isChecked = true
            orderRefuseAdapter.refresh()
        }
        return dialog
    }


    /**
     * Shows a non-interactive spinner dialog. Outside touch does not close it, but back does,
     * since cancelable is left at its default.
     */
    @SuppressLint("StaticFieldLeak")
    fun showCommLoading(activity: Activity?): Dialog? {
        if (activity == null) {
            return null
        }
        val dialog = Dialog(activity, R.style.DialogFromCenter)
        dialog.setContentView(R.layout.layout_comm_loading)
        val params = dialog.window?.attributes
        params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        dialog.window?.attributes = params
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        val imageView = dialog.findViewById<ImageView>(R.id.iv_loading)
        imageView.imageResource = R.drawable.start_loading
        // The cast needs R.drawable.start_loading to inflate as an AnimationDrawable. Any other
        // drawable type throws here.
        val anim = imageView.drawable as AnimationDrawable
        anim.start()

        // Cancel also routes through dismiss, so the animation stops whichever way the dialog
        // closes.
        dialog.setOnDismissListener {
            anim.stop()
        }

        return dialog
    }


    fun showQrcodeDialog(activity: Activity?): Dialog? {
        if (activity == null) {
            return null
        }
        val dialog = Dialog(activity, R.style.DialogFromCenter)
        dialog.setContentView(R.layout.layout_qrcode)
        val params: WindowManager.LayoutParams? = dialog.window?.attributes
        params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        dialog.setOnShowListener {
        }
        dialog.window?.attributes = params
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()

        // Both sides are 220 dp converted to pixels, so the bitmap is square at the device
        // density.
        val width = ScreenUtils.dip2px(activity, 220f)
        val height = ScreenUtils.dip2px(activity, 220f)
        // The encoded text is a fixed prefix joined to the current user's id.
        val qrcodeInfo = "sjdj-${Store.instance.user?.id}"
        // The bitmap is generated on the calling thread before Coil displays it with a crossfade.
        val bitmap = QrCodeUtil.createQrcodeBitmap(width, height, qrcodeInfo)
        val image = dialog.findViewById<ImageView>(R.id.iv_qrcode)
        image.load(bitmap) {
            crossfade(true)
        }
        return dialog
    }

    /**
     * 乘客支付码
     */
    fun showPayCodeDialog(activity: Activity?, orderInfo: String?): Dialog? {
        if (activity == null) {
            return null
        }
        val dialog = Dialog(activity, R.style.DialogFromCenter)
        // Reuses the QR layout and sizing, but encodes the caller's orderInfo as given.
        dialog.setContentView(R.layout.layout_qrcode)
        val params: WindowManager.LayoutParams? = dialog.window?.attributes
        params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        dialog.window?.attributes = params
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        val width = ScreenUtils.dip2px(activity, 220f)
        val height = ScreenUtils.dip2px(activity, 220f)
        val bitmap = QrCodeUtil.createQrcodeBitmap(width, height, orderInfo)
        val image = dialog.findViewById<ImageView>(R.id.iv_qrcode)
        image.load(bitmap) {
            crossfade(true)
        }
        return dialog
    }


    fun showXieyiDialog(activity: Activity?, isReadAgreement: Boolean, agree: () -> Unit) {
        if (activity == null) return
        val dialog = Dialog(activity, R.style.DialogFromBottom)
        dialog.setContentView(R.layout.bottom_xieyi)
        val params = dialog.window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Integer division happens before the multiplication. For a 2341 px screen, 2341/5 is 468,
        // and times 4 gives 1872 px, roughly four fifths of the screen.
        params.height = DensityUtil.getSceenHeight(activity)/5*4
        params.gravity = Gravity.BOTTOM
        dialog.window!!.attributes = params

        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        // Settings are applied before loadUrl so the first load already uses them.
        initWebView(dialog.findViewById(R.id.tv_protocol_and_policy))
        dialog.findViewById<WebView>(R.id.tv_protocol_and_policy).loadUrl("https://www.agreement.example/agree.html")


        val countView = dialog.findViewById<TextView>(R.id.tv_count)
        val layBottom = dialog.findViewById<LinearLayout>(R.id.lay_bottom)
        val textView = dialog.findViewById<TextView>(R.id.tv_tip)
        // The confirm row starts disabled. When the agreement is already read the row is hidden,
        // so agree is never called from this dialog.
        layBottom?.isEnabled = false
        if (!isReadAgreement) {
            layBottom?.visibility = View.VISIBLE
            // The Handler binds to the calling thread's looper, which is the UI thread when this
            // runs from an activity. The task is started immediately and repeated every 1000 ms,
            // with 10 passed as its first argument. The first lambda enables the row and swaps the
            // tip text, and the second writes its Int argument into the count view.
            val timer = Timer()
            val handler = Handler()

            timer.scheduleAtFixedRate(
                LoginTimer(
                    10,
                    handler,
                    {
                        layBottom?.isEnabled = true
                        textView.text = activity.getString(R.string.has_read_agreement)
                    },
                    {
                        countView.text = it.toString()
                    }
                ), 0, 1000
            )
            // Cancelling the timer on dismiss stops further ticks after the dialog is gone.
            dialog.setOnDismissListener{
                timer.cancel()
            }
        } else {
            layBottom?.visibility = View.GONE
        }

        // The click is registered in both branches, but it can fire only when the row is visible
        // and has been enabled.
        layBottom?.clickWithTrigger {
            dialog.dismiss()
            agree()

        }
    }

    /**
     * Configures a WebView to show one fixed page. The page can zoom with pinch gestures but shows
     * no zoom buttons, JavaScript and DOM storage are on, and file URLs are refused.
     */
    private fun initWebView(mWebView: WebView) { //WebViewClient主要帮助WebView处理各种通知、请求事件的
        val webSettings: WebSettings = mWebView.settings
        webSettings.loadWithOverviewMode = false // 页面缩放
        webSettings.saveFormData = true //启用或禁止WebView保存表单数据
        webSettings.setSupportZoom(true) //是否支持缩放

        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.useWideViewPort = true //将图片调整到适合webview的大小

        // An initial scale of 100 together with textZoom 100 shows the page at 1:1 scale whatever
        // the system font scale.
        mWebView.setInitialScale(100)
        webSettings.javaScriptEnabled = true //是否支持js
        webSettings.blockNetworkImage = false
        webSettings.domStorageEnabled = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        //5.0以上禁止混合模式加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content is blocked on API 21 and later, so an HTTPS page cannot pull HTTP
            // resources.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        webSettings.textZoom = 100
        webSettings.allowContentAccess = true
        webSettings.allowFileAccess = false
        mWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
            }
        }

        // 处理页面的common操作
        mWebView.webViewClient = object : WebViewClient() {
            //在开始加载网页时会回调
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            }

            //加载错误的时候会回调 //6.0以下执行
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            }

            // Cancelling the handler aborts any load with a certificate error instead of
            // proceeding.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                handler?.cancel()
            }

            //在页面加载结束时会回调
            override fun onPageFinished(view: WebView, url: String) {
            }

            //拦截页面中跳转的URL
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Returning true means the WebView does not follow link navigations on this
                // overload, so the dialog stays on the page first loaded.
                return true
            }

            override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                // A null url is passed on as an empty string. Whatever the interceptor returns is
                // served, and a null result lets the WebView fetch normally.
                return shouldCacheInterceptor(url ?: "")
            }
        }
    }

    fun showDownloadApkDialog(
        activity: Activity?,
        downLoad: (progress: ProgressBar, show: TextView) -> Unit
    ): Dialog? {
        if (activity == null) {
            return null
        }
        val dialog = Dialog(activity, R.style.DialogFromCenter)
        dialog.setContentView(R.layout.layout_download_apk)
        val params: WindowManager.LayoutParams? = dialog.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        dialog.window?.attributes = params
        dialog.setCanceledOnTouchOutside(false)
        // The download dialog cannot be cancelled by the user. It stays until the caller dismisses
        // the returned dialog.
        dialog.setCancelable(false)
        dialog.show()
        val progressBar = dialog.findViewById<ProgressBar>(R.id.progressBar)
        val tvPer = dialog.findViewById<TextView>(R.id.tv_protocol_and_policy)

        // downLoad runs synchronously after show(). It receives the progress bar and the text view
        // so it can report progress, and any long work should move off the UI thread.
        downLoad(progressBar, tvPer)
        return dialog
    }

    /**
     * Binds a reason bean to a row. It shows the reason text and a checked or unchecked icon from
     * isChecked, which the picker dialogs change before calling refresh.
     */
    class OrderCancelAdapter(layoutId: Int) :
        BaseQuickAdapter<OrderCancelReasonBean, BaseViewHolder>(layoutId) {
        override fun convert(holder: BaseViewHolder, item: OrderCancelReasonBean) {
            holder.setText(R.id.tv_reason, item.reason)
            val checkIcon = if (item.isChecked) {
                R.drawable.icon_checked
            } else {
                R.drawable.icon_unchecked
            }
            holder.setImageResource(R.id.iv_reason, checkIcon)
        }
    }

}
