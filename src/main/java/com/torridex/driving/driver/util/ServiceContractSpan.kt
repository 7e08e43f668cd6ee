/*
 * Clickable text span for the service contract link: a tap opens NormalWebActivity with the
 * contract title and page address passed as extras, and the span text is drawn in the _00b356
 * color resource.
 */
package com.torridex.driving.driver.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.torridex.driving.driver.R
import com.torridex.driving.driver.setting.NormalWebActivity

import org.jetbrains.anko.internals.AnkoInternals

class ServiceContractSpan(private val activity: FragmentActivity, private val cancelOrder: () -> Unit, private val continueOrder: () -> Unit) :
    ClickableSpan() {


    override fun onClick(widget: View) {
        AnkoInternals.internalStartActivity(
            activity, NormalWebActivity::class.java, arrayOf(
                "web_title" to activity.getString(R.string.service_contract),
                "web_url" to "http://www.app-host.example/appProtocolPS.html"
            )
        )
    }

    /**
     * Does not call super, so ClickableSpan's default link color and underline are not applied;
     * only the color set here changes.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(activity, R.color._00b356)
    }
}
