/*
 * Shows a modal disclosure dialog with a long fixed notice about bundled third-party SDKs, the
 * data each collects, and what each app permission is used for. The dialog window is styled in
 * onCreateView, which runs first and returns the inflated layout. onActivityCreated then fills the
 * content view with text and wires the two buttons. Confirming notifies the inherited
 * onDisMissListener and then closes the dialog. Cancelling only closes it.
 */
package io.dcloud.H58D4092F.dialogfragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.torridex.driving.driver.R

class AuthorizeDialogFragment : CallBackDialogFragment() {
    private var createView: View? = null
    /**
     * The notice text is read once, in onActivityCreated, so a new value set before that call is
     * shown, and any change made afterwards does not reach the screen. Items are split by embedded
     * newlines, and a few items also break mid-sentence.
     */
    var text = " 第三方SDK集成说明\n" +
            "　1.1我们的产品集成com.netease(网易云信)，网易云信SDK需要收集采集设备标识符(IMEI/Mac/android ID/IDFA/OPENUDID/GUID、SIM 卡 IMSI 信息、设备MAC地址、软件列表、设备序列号、android ID)，用于唯一标识设备，以便实现用户快速一键登录。方便用户快速登录，免去输入手机号、手机短信验证码等步骤；  SDK的隐私地址为https://netease.im/clauses?serviceType=3 \n" +
            "　1.2我们的产品集成com.amap.api(高德地图) ，高德地图SDK需要收集您的设备Mac地址、唯一设备识别码（IMEI/Mac/android ID/IDFA/OPENUDID/GUID、SIM 卡 IMSI 信息、设备MAC地址、软件列表、设备序列号、android ID）以提供定位服务，并通过地理位置校准报表数据准确性，提供基础反作弊能力。  SDK的隐私地址为https://lbs.amap.com/pages/privacy \n" +
            "　1.3我们的产品集成com.alipay(支付宝)，支付宝SDK需要采集设备标识符(IMEI/Mac/android ID/IDFA/OPENUDID/GUID、SIM 卡 IMSI 信息、设备MAC地址、软件列表、设备序列号、android ID)以及社交账号公开信息，以便向目标设备提供提现等业务。  SDK的隐私地址为https://render.alipay.com/p/c/k2cx0tg8 \n" +
            "　1.4我们的产品集成com.cmic.sso(中国移动)；主要功能是获取运营商提供的手机号，实现一键登录；会收集用户手机状态、网络状态；为SDK 自动收集；  SDK的隐私地址为http://www.10086.cn/web_notice/privacy \n" +
            "　1.5我们的产品集成腾讯 BuglySDK；主要功能是对系统异常信息进行采集、统计和分析，以快速发现并解决问题；应用场景是集成于App内，App崩溃或有错误时，会触发 Bugly上报；会收集用户系统版本、生成 ID、手机样式；为SDK 自动收集；  SDK的隐私地址为https://bugly.qq.com/v2 \n" +
            "　1.6我们的产品集成微信登录SDK；主要功能是用于授权登录；应用场景是用于授权登录；会收集用户网络状态、WIFI 状态、手机状态、设备版本、系统版本、生成 ID、手机样式、手机名、ICCID、BSSID、MAC 地址、IMSI、IMEI；为SDK 自动收集；  SDK的隐私地址为https://www.tencent.com/zh-cn/privacy-policy.html \n" +
            "　1.7我们的产品集成微信支付SDK；主要功能是用于红包提现到微信钱包；应用场景是用于红包提现到微信钱包；会收集用户网络状态、WIFI 状态、手机状态、设备版本、系统版本、生成 ID、手机样式、手机名、ICCID、BSSID、MAC 地址、IMSI、IMEI；为SDK 自动收集；  SDK的隐私地址为https://www.tencent.com/zh-cn/privacy-policy.html \n" +
            "　1.8我们的产品集成极光SDK，极光SDK需要收集采集设备标识符(IMEI/Mac/android ID/IDFA/OPENUDID/GUID、SIM 卡 IMSI 信息、设备MAC地址、软件列表、设备序列号、android ID)，\n用于唯一标识设备，以便向目标设备推送消息。采集地理位置甄别推送通道，提高消息推送的区域覆盖率，使用极光SDK的目的是保证乘客在获取司机位置时更加准确；  SDK的隐私地址为https://www.jiguang.cn/license/privacy \n" +
            "　1.9我们的产品集成极光SDK，极光SDK需要收集您的设备Mac地址、唯一设备识别码（IMEI/Mac/android ID/IDFA/OPENUDID/GUID、SIM 卡 IMSI 信息、设备MAC地址、软件列表、设备序列号、android ID）以提供统计分析服务，\n并通过地理位置校准报表数据准确性，提供基础反作弊能力。  SDK的隐私地址为https://www.jiguang.cn/license/privacy \n" +
            "　1.10我们的产品集成极光SDK，极光SDK需要采集设备标识符(IMEI/Mac/android ID/IDFA/OPENUDID/GUID、SIM 卡 IMSI 信息、设备MAC地址、软件列表、设备序列号、android ID)以及社交账号公开信息，\n以便向目标设备及特定社交账号分享消息。采集地理位置甄别分享通道，提供反作弊服务。\nSDK的隐私地址为https://www.jiguang.cn/license/privacy \n" +
            "　1.11我们的产品集成百度云SDK；主要功能是文字识别；应用场景是认证中身份证文字识别，会收集用户手机状态、网络状态、身份证信息、银行卡信息；为SDK 自动收集；  SDK的隐私地址为https://cloud.baidu.com/doc/Agreements/s/Kjwvy245m \n" +
            "　1.12我们的产品集成腾讯 BuglySDK；主要功能是对系统异常信息进行采集、统计和分析，以快速发现并解决问题；应用场景是集成于App内，App崩溃或有错误时，会触发 Bugly上报；会收集用户系统版本、生成 ID、手机样式；为SDK 自动收集；  SDK的隐私地址为https://bugly.qq.com/v2 \n" +
            "　1.13我们的产品集成小米推送SDK；主要功能是接入MIUI系统级推送通道；应用场景是小米手机用户在应用关闭时，也可收到 App 的推送；会收集用户手机型号、系统类型、系统版本、设备手机屏幕尺寸、参数权限；为SDK 自动收集；  SDK的隐私地址为https://dev.mi.com/console/doc/detail?pId=1822 \n" +
            "　1.14我们的产品集成华为 HMS 推送SDK；主要功能是接入华为系统级推送通道；应用场景是华为手机用户在应用关闭时，也可收到 App 的推送；会收集用户手机型号、系统类型、系统版本、设备手机屏幕尺寸、参数权限；为SDK 自动收集；  SDK的隐私地址为https://consumer.huawei.com/cn/privacy/privacy-policy \n" +
            "　1.15我们的产品集成魅族 Flyme 推送SDK；主要功能是接入Flyme系统级推送通道；应用场景是魅族手机用户在应用关闭时，也可收到 App 的推送；会收集用户手机型号、系统类型、系统版本、设备手机屏幕尺寸、参数权限；为SDK 自动收集；  SDK的隐私地址为https://www.meizu.com/legal.html \n" +
            "　1.16我们的产品集成glide插件库；主要功能是用于图片加载；应用场景是用于图片加载\n" +
            "　1.17我们的产品集成rxbinding库；主要功能是用于资源绑定；应用场景是用于资源绑定\n" +
            "　1.18我们的产品集成OkHttp；主要功能是网络请求库；应用场景是快捷集成网络请求框架\n" +
            "  1.19我们的产品集成的com.amap.api(高德地图) 在静默状态下、在后台运行时收集了用户个人信息，静默状态下或后台运行时收集个人信息的类型：\n" +
            "  设备标识符(IMEI/Mac/android ID/IDFA/OPENUDID/GUID、SIM 卡 IMSI 信息、设备MAC地址、软件列表、设备序列号、android ID)；目的：以持续向用户提供定位服务；方式和范围：由于本APP类型是打车类APP，车辆在短时间内移动范围广，所以APP在挂载到后台时需要实时改变并通过地理位置校准报表数据准确性，来持续性提供基础定位服务。　附件2：权限功能列表\n" +
            "　获取录音权限：APP在用户作为司机接单跑单过程中开启录音保护功能，为了保护司乘的人身财产安全，在服务出现矛盾时，录音可以作为一种参考凭据。\n" +
            "　后台录音权限：APP在用户作为司机接单跑单过程中开启录音保护功能，为了保护司乘的人身财产安全，在服务出现矛盾时，录音可以作为一种参考凭据。\n" +
            "　获取定位权限：当您作为普通用户同意开启此项权限后，我们会调用您设备上的定位权限，用于定位您当前所在的地理位置，来提供相应的叫车服务，如果拒绝此权限，相应的服务将无法提供；\n" +
            "  获取通讯录权限：当您作为普通用户同意开启此项权限后，我们会调用您设备上的通讯录，在您给别人代叫车时，可以直接通过通讯录获取到对方的手机号，省去输入的过程，拒绝此权限不会影响APP的正常使用；\n" +
            "　获取电话状态：当您同意开启此项权限后，我们会调用您的电话状态，用于一键登录APP，拒绝此权限会影响注册登录功能，可能造成用户无法注册登录使用APP。\n" +
            "　获取打电话权限：用户可以APP中使用电话权限来拨打司机的电话，方便和司机联系，缺少此权限可能造成无法与司机电话联系。\n" +
            "　获取存储权限：当您同意开启此项权限后，我们会调用您的存储权限，用于【保存、发送、缓存图片文件】。如果您拒绝此项授权，前述功能将无法正常使用，但不会影响您正常使用示例出行产品与/或服务。\n" +
            "　获取软件安装列表权限：当您同意开启此项权限后，我们会调用您的软件安装列表权限，用于查询同样集成了极光推送的APP，用来保活当前APP，提高用户通知消息的送达率，确保每个用户都能收到司机端推送的通知消息。"

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // dialog is expected to exist here because a DialogFragment that shows as a dialog builds
        // its Dialog before asking for the content view.
        val window = dialog!!.window
        // The title feature has to be requested before the dialog's content is installed. That
        // install happens after onCreateView returns, so requesting it here is still in time.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // This only stops taps outside the window from closing the dialog. The back key is not
        // affected by this line.
        dialog!!.setCanceledOnTouchOutside(false)
        // A transparent window background removes the default dialog frame, so only the inflated
        // layout's own drawing is visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The layout is inflated without a parent, so its root layout params are not applied. The
        // fragment installs the returned view as the dialog content itself. createView keeps that
        // root, and it is null if inflater is null.
        createView = inflater?.inflate(R.layout.authorize_layout, null)
        return createView

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The builder holds the plain notice text and adds no spans of its own.
        var spannableStringBuilder = SpannableStringBuilder(text)

        // LinkMovementMethod extends the scrolling movement method, so this also lets the long
        // notice scroll inside the TextView. Each lookup uses a safe call, so a missing view id
        // skips that step without an error.
        view!!.findViewById<TextView?>(R.id.tv_content)?.movementMethod = LinkMovementMethod.getInstance()
        view!!.findViewById<TextView?>(R.id.tv_content)?.text = spannableStringBuilder
        view!!.findViewById<TextView?>(R.id.bt_ok)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The listener is notified before dismiss, while the fragment is still attached.
                // If no listener is set, the dialog just closes.
                onDisMissListener?.OnSubmitClick()
                this@AuthorizeDialogFragment.dismiss()
            }
        })
        // Cancel closes the dialog without calling the listener, so this fragment reaches
        // OnSubmitClick only from the OK button.
        view!!.findViewById<TextView?>(R.id.bt_cancel)?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                this@AuthorizeDialogFragment.dismiss()
            }
        })

    }
}
