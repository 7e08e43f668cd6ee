/*
 * Uses the activity_normal_web layout, fills both title views from one extra and loads the URL
 * into a WebView with JavaScript and DOM storage on; it starts no requests, so cancelRequest stays
 * empty.
 */
package com.torridex.driving.driver.setting

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.torridex.driving.driver.R
import com.torridex.driving.driver.base.BaseActivity
import com.torridex.driving.driver.widget.CommTitleView
import org.jetbrains.anko.find

/**
 * 网页页面：标题取自 extra "web_title"（标题栏和页内标题行），网址取自 "web_url"，页内链接留在本页打开。
 */
class NormalWebActivity : BaseActivity() {

    override fun setLayoutId(): Int = R.layout.activity_normal_web

    override fun cancelRequest() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val title = intent.getStringExtra("web_title").orEmpty()
        find<CommTitleView>(R.id.comm_title_view).setTitleContent(title)
        find<TextView>(R.id.tvWebTitle).text = title
        find<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        find<WebView>(R.id.webView).run {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
            // With no web_url extra nothing is loaded and the page stays blank, while a missing
            // web_title gives an empty title.
            intent.getStringExtra("web_url")?.let { loadUrl(it) }
        }
    }

    override fun onDestroy() {
        // destroy runs before super.onDestroy, while the activity's views can still be found
        // through find.
        find<WebView>(R.id.webView).destroy()
        super.onDestroy()
    }
}
