/*
 * Hosts a WebView page whose URL comes from the fragment arguments, and passes the page's
 * file-upload requests to the system camera. newInstance stores the URL under "web_url", and
 * initData reads it, configures the WebView through initWebView, then loads it. When the page asks
 * for a file, MyChromeWebClient stores the page's callback in mUploadMessage or
 * mUploadCallbackAboveL and starts photo or video capture; onActivityResult later answers
 * whichever callback is set and clears it. Some app schemes, tel: links and downloads are handed
 * to other apps through ACTION_VIEW intents.
 */
package com.torridex.driving.driver.setting

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.text.TextUtils
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.FileProvider

import com.torridex.driving.driver.R
import com.torridex.driving.driver.base.BaseFragment
import com.torridex.driving.driver.util.PhotoUtils
import com.torridex.driving.driver.util.getAppContext
import com.torridex.driving.driver.util.toastWarn

import java.io.File

class NormalWebFragment : BaseFragment() {
    /**
     * Filled from the "web_url" argument in initData; if the fragment was built without that
     * argument it stays null and nothing is loaded.
     */
    private var webUrl: String? = null
    /**
     * Single-Uri upload callback set by the openFileChooser overloads; onActivityResult answers it
     * and sets it back to null.
     */
    private var mUploadMessage: ValueCallback<Uri>? = null
    /**
     * Array upload callback set by onShowFileChooser right after capture starts; onActivityResult
     * or onActivityResultAboveL answers it and sets it back to null.
     */
    private var mUploadCallbackAboveL: ValueCallback<Array<Uri?>>? = null
    /**
     * Set in takePhoto to the place the camera writes to, and used as the result when the camera
     * returns OK without data.
     */
    private var imageUri: Uri? = null


    companion object {
        /**
         * Request codes that onActivityResult uses to tell photo results from video results.
         */
        private const val PHOTO_REQUEST = 100
        private const val VIDEO_REQUEST = 120
        val TAG: String =
            NormalWebFragment::class.java.simpleName

        fun newInstance(webUrl: String): NormalWebFragment {
            val fragment = NormalWebFragment()
            val args = Bundle()
            args.putString("web_url", webUrl)
            fragment.arguments = args

            return fragment
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_normal_web
    }

    override fun cancelRequest() {
    }

    /**
     * The WebView is configured and given its clients before loadUrl, so the first page already
     * loads with these settings and handlers.
     */
    override fun initData() {
        webUrl = arguments?.getString("web_url")

        initWebView()
        webUrl?.let {
            requireView().findViewById<WebView>(R.id.webView)?.loadUrl(it)
        }
    }

    private fun initWebView() {
        val webSettings = requireView().findViewById<WebView>(R.id.webView).settings

        webSettings.apply {
            loadWithOverviewMode = false
            saveFormData = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            // An initial scale of 100 means 100 percent, which matches textZoom 100 below, so the
            // page is not scaled further.
            requireView().findViewById<WebView>(R.id.webView).setInitialScale(100)
            javaScriptEnabled = true
            blockNetworkImage = false
            // 支持DOM storage API
            domStorageEnabled = true

            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode lets an https page load some http resources instead of
                // blocking all of them.
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }

            textZoom = 100
            allowContentAccess = true
            allowFileAccess = true
        }


        requireView().findViewById<WebView>(R.id.webView)
            .setWebChromeClient(MyChromeWebClient())

        requireView().findViewById<WebView>(R.id.webView)
            .setWebViewClient(object : WebViewClient() {
                // Returning true means this code handled the URL and the WebView does not load it;
                // returning the super result leaves the load to the WebView.
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    url: String
                ): Boolean {
                    val hitTestResult = view.hitTestResult
                    // A URL with this scheme is always consumed, even when no app can open it; in
                    // that case the user gets a warning toast instead.
                    if (url.startsWith("weixin://")) {
                        try {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse(url)
                            if (intent.resolveActivity(getAppContext().packageManager) != null) {
                                startActivity(intent)
                            } else {
                                toastWarn("请安装最新版微信")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            toastWarn("请安装最新版微信")
                        }

                        return true
                    }
                    // These URLs return true only when an app resolves the intent and it has been
                    // started; otherwise control falls through to the default handling at the end.
                    if (url.startsWith("alipay://") || url.startsWith("tel:")) {
                        try {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse(url)
                            if (intent.resolveActivity(getAppContext().packageManager) != null) {
                                startActivity(intent)
                                return true
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } else if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                        view.loadUrl(url)
                        return true
                    }

                    return super.shouldOverrideUrlLoading(view, url)
                }
            })

        // 下载事件
        requireView().findViewById<WebView>(R.id.webView)
            .setDownloadListener { url, _, _, _, _ ->
                if (!url.isNullOrEmpty() && !TextUtils.isEmpty(
                        url
                    )
                )
                    // Downloads are not handled inside the WebView; any non-empty download URL is
                    // sent to an external app through downloadByBrowser.
                    downloadByBrowser(url)
            }
    }


    /**
     * Opens the URL with a browsable ACTION_VIEW intent; if no app resolves it nothing happens,
     * and any exception is only printed.
     */
    private fun downloadByBrowser(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = Uri.parse(url)
            if (intent.resolveActivity(getAppContext().packageManager) != null) {
                startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // 打开系统拍照录像
    private fun showTakePhotoOrVideo(tip: String) {
        if (tip.contains("image")) {
            takePhoto()
        } else if (tip.contains("video")) {
            recordVideo()
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private fun recordVideo() {
        // Quality 1 asks for high quality, and the duration limit is in seconds, so recording
        // stops after 10 seconds.
        var intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10)
        startActivityForResult(intent, VIDEO_REQUEST)
    }


    // 拍照
    private fun takePhoto() {
        // The file name is the current thread's CPU time in milliseconds, placed at the root of
        // external storage.
        val imagePath =
            Environment.getExternalStorageDirectory().path + "/" + SystemClock.currentThreadTimeMillis() + ".jpg"
        //创建file文件保存拍摄照片
        val file = File(imagePath)
        imageUri = Uri.fromFile(file)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(
                getAppContext(), "com.torridex.driving.driver.fileProvider",
                file
            )
        }
        // The result comes back through onActivityResult with PHOTO_REQUEST.
        PhotoUtils.takePicture(this, imageUri, PHOTO_REQUEST)
    }


    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PHOTO_REQUEST) {
            // If the page left no callback there is nothing to answer, so the result is ignored.
            if (mUploadMessage == null && mUploadCallbackAboveL == null) return
            // This result is only used for the pre-Lollipop callback; the newer callback is
            // answered in onActivityResultAboveL. A success with no data is the prepared imageUri.
            val result = if (resultCode != Activity.RESULT_OK) null else data?.data ?: imageUri
            // When the array callback is set it takes priority and is answered by
            // onActivityResultAboveL; the single callback is answered only when the array callback
            // is null.
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data)
            } else if (mUploadMessage != null) {
                mUploadMessage!!.onReceiveValue(result)
                mUploadMessage = null
            }
        } else if (requestCode == VIDEO_REQUEST) {
            if (mUploadMessage == null && mUploadCallbackAboveL == null) return
            // Example: a cancelled recording gives a result code other than OK, so result is null,
            // the array callback gets an empty array and the single callback gets Uri.EMPTY.
            var result: Uri? = if (data == null || resultCode != Activity.RESULT_OK) {
                null
            } else {
                data.data
            }
            if (mUploadCallbackAboveL != null) {
                if (resultCode == Activity.RESULT_OK) {
                    mUploadCallbackAboveL!!.onReceiveValue(arrayOf(result))
                } else {
                    mUploadCallbackAboveL!!.onReceiveValue(arrayOf())
                }
                mUploadCallbackAboveL = null
            } else if (mUploadMessage != null) {
                if (resultCode == Activity.RESULT_OK) {
                    mUploadMessage!!.onReceiveValue(result)
                } else {
                    mUploadMessage!!.onReceiveValue(Uri.EMPTY)
                }
                mUploadMessage = null
            }
        }
    }

    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only photo results are handled here, because video results are answered directly in
        // onActivityResult.
        if (requestCode != PHOTO_REQUEST || mUploadCallbackAboveL == null) {
            return
        }
        var results: Array<Uri?>? = null
        if (resultCode == Activity.RESULT_OK) {
            // A null intent after OK means the camera wrote to imageUri, which becomes the single
            // result; when the result is not OK, results stays null and the callback receives
            // null.
            if (intent == null) {
                results = arrayOf(imageUri)
            } else {
                val dataString = intent.dataString
                val clipData = intent.clipData

                // Each clip item's Uri fills one slot, but when dataString is also present the
                // single parsed Uri replaces the whole clip list.
                if (clipData != null) {
                    results = arrayOfNulls(clipData.itemCount)
                    for (i in 0 until clipData.itemCount) {
                        val item = clipData.getItemAt(i)
                        results[i] = item.uri
                    }
                }
                if (dataString != null) {
                    results = arrayOf(Uri.parse(dataString))
                }
            }
        }
        // The callback is cleared after being answered so that a later result cannot answer it a
        // second time.
        mUploadCallbackAboveL!!.onReceiveValue(results)
        mUploadCallbackAboveL = null

    }

    inner class MyChromeWebClient : WebChromeClient() {
        /**
         * Only stores the callback and starts neither a chooser nor the camera.
         */
        fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
            mUploadMessage = uploadMsg
        }

        fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?) {
            mUploadMessage = uploadMsg
            if (acceptType.orEmpty().isEmpty()) return

        }

        override fun openFileChooser(
            uploadMsg: ValueCallback<Uri>,
            acceptType: String?,
            capture: String?
        ) {
            // Capture starts only when both the accept type and capture are non-empty; otherwise
            // the callback is not stored.
            if (!acceptType.isNullOrEmpty() && !TextUtils.isEmpty(capture)) {
                // 打开相机拍照｜照相机｜拍摄视频
                mUploadMessage = uploadMsg
                showTakePhotoOrVideo(acceptType) // 直接调用系统相机
            }
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri?>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            val isCaptureEnabled = fileChooserParams.isCaptureEnabled
            val acceptTypes = fileChooserParams.acceptTypes
            if (acceptTypes != null && acceptTypes.isNotEmpty()) {
                var isVid = false
                for (key in acceptTypes) {
                    if (key.contains("video")) {
                        isVid = true
                        break
                    }
                }
                if (isVid && isCaptureEnabled) {
                    recordVideo()
                    // Returning true tells the WebView that this fragment will call
                    // filePathCallback itself once capture returns.
                    mUploadCallbackAboveL = filePathCallback
                    return true
                }
                var isPicture = false
                for (key in acceptTypes) {
                    if (key.contains("image")) {
                        isPicture = true
                        break
                    }
                }
                if (isPicture && isCaptureEnabled) {
                    takePhoto()
                    mUploadCallbackAboveL = filePathCallback
                    return true
                }
            }
            // When capture is off or no type matches, the default chooser handling applies.
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {

        }

    }

    @SuppressLint("NewApi")
    override fun onDestroyView() {
        super.onDestroyView()
        // Before destroy, the chrome client is removed, the page is replaced with empty HTML and
        // the history is cleared, so the page does not keep running on the destroyed view.
        if (requireView().findViewById<WebView>(R.id.webView) != null) {
            requireView().findViewById<WebView>(R.id.webView).setWebChromeClient(null)
            requireView().findViewById<WebView>(R.id.webView).loadDataWithBaseURL(
                null, "", "text/html", "utf-8", null
            )
            requireView().findViewById<WebView>(R.id.webView).clearHistory()
            requireView().findViewById<WebView>(R.id.webView).destroy()
        }
    }

    override fun bindListener() {
    }
}
