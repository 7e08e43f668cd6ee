/*
 * Runs a driver welcome screen that embeds a web page, shows the stored user's verification status
 * and opens the authentication screen. initData swaps a NormalWebFragment into fl_contain, then
 * reads verifyStatus from Store and passes it to setCheckStatus. bindListener wires three taps,
 * and the "add information" tap is blocked until the agreement dialog's callback sets
 * isReadAgreement. showCheckResult queues its view changes on handle, and onDestroyView clears
 * that queue.
 */
package com.torridex.driving.driver.home

import android.os.Handler
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.torridex.driving.driver.R
import com.torridex.driving.driver.base.BaseFragment
import com.torridex.driving.driver.information.DriverAuthenticationActivity
import com.torridex.driving.driver.setting.NormalWebFragment
import com.torridex.driving.driver.util.CommDialogUtils
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.setVisible

import org.jetbrains.anko.internals.AnkoInternals

class WelcomeToDriverFragment : BaseFragment()  {
    /**
     * Used only for showCheckResult's delayed posts, which onDestroyView removes so none runs
     * after the view is gone, where view!! would throw.
     */
    val handle = Handler()
    /**
     * Starts false for each fragment instance, and only the agreement dialog's callback sets it to
     * true.
     */
    internal var isReadAgreement: Boolean = false


    override fun setLayoutId(): Int {
        return R.layout.fragment_welcome_driver
    }


    override fun initData() {
        // Replacing by tag with commitAllowingStateLoss lets the swap go through even after the
        // host has saved its state.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fl_contain, NormalWebFragment.newInstance("https://www.company.example/join.html"),
                NormalWebFragment.TAG
            )
            .commitAllowingStateLoss()

        // With no stored user this is null, which matches no branch in setCheckStatus, so the
        // status label keeps its layout text.
        val verifyStatus = Store.getInstance().getUser()?.verifyStatus
        println("verifyStatus------------------->"+verifyStatus)
        setCheckStatus(verifyStatus)

    }

    override fun bindListener() {
        view!!.findViewById<TextView>(R.id.tv_add_information)?.clickWithTrigger {
              // The agreement must be accepted before the driver can add information
              if(!isReadAgreement){
                  Toast.makeText(activity,"请先阅读并同意《示例司机合作协议》",Toast.LENGTH_LONG).show()
                  return@clickWithTrigger
              }
            // Both taps open the same activity; only the edit_type extra differs, 0 here and 1
            // from tv_modify.
            AnkoInternals.internalStartActivity(
                requireActivity(),
                DriverAuthenticationActivity::class.java,
                arrayOf("edit_type" to 0)
            )

        }
        view!!.findViewById<TextView>(R.id.tv_modify)?.clickWithTrigger {
            AnkoInternals.internalStartActivity(
                requireActivity(),
                DriverAuthenticationActivity::class.java,
                arrayOf("edit_type" to 1)
            )


        }

        view!!.findViewById<LinearLayout>(R.id.lay_xieyi)?.setOnClickListener {

            // The lambda marks the check icon red and sets the flag that unlocks
            // tv_add_information.
            CommDialogUtils.getInstance().showXieyiDialog(activity,isReadAgreement){

                view!!.findViewById<ImageView>(R.id.iv_xieyi)?.setImageResource(R.drawable.img_red)
                isReadAgreement = true


            }

        }

    }

    override fun cancelRequest() {
    }

    // Shows the text for the driver's verification status
    fun setCheckStatus(verifyStatus: Int?) {
        println("verifyStatus------------------->"+verifyStatus)
        // Only codes 0 to 4 change the label, so any other code or null leaves it as it was.
        when (verifyStatus) {
            0 -> {
                view!!.findViewById<TextView>(R.id.tv_verify_status)?.text = "资料待完善"

            }
            1 -> {
                view!!.findViewById<TextView>(R.id.tv_verify_status)?.text = "资料待审核"

            }
            2 -> {
                view!!.findViewById<TextView>(R.id.tv_verify_status)?.text = "资料已审核"

            }
            3 -> {
                view!!.findViewById<TextView>(R.id.tv_verify_status)?.text = "资料已提交，待支付"

            }
            4 -> {
                view!!.findViewById<TextView>(R.id.tv_verify_status)?.text = "资料已拒绝，重新提交"

            }

        }

    }


    fun showCheckResult(isChecking: Boolean) {
        // After 500 ms, isChecking true shows ll_audit and hides cons_complete, and false does the
        // reverse.
        handle.postDelayed({
            view!!.findViewById<ConstraintLayout>(R.id.cons_complete)?.setVisible(!isChecking)
            view!!.findViewById<LinearLayout>(R.id.ll_audit)?.setVisible(isChecking)
        }, 500)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every pending callback and message on handle.
        handle.removeCallbacksAndMessages(null)

    }

}
