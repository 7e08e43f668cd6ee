/*
 * Account settings screen that reloads the user profile each time it resumes. It stores the
 * profile in Store and uses it to set one flag, whether securePassword is non-empty. That flag
 * decides the label of the withdraw-password row and which screen the row opens. Until a
 * successful response arrives the flag stays false, so an early tap opens
 * WithdrawPasswordActivity.
 */
package com.torridex.driving.driver.account

import com.torridex.driving.driver.R
import com.torridex.driving.driver.base.BaseActivity
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.UserBean
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.isOk
import java.util.concurrent.CancellationException
import kotlinx.android.synthetic.main.activity_account_setting.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity

class AccountSettingActivity : BaseActivity() {

    /**
     * Keeps the latest in-flight request so that a new load or cancelRequest can cancel it.
     */
    var userInfoAnsy: Deferred<SjsdPayload<UserBean?>>? = null
    private var hasWithdrawPassword = false

    override fun setLayoutId(): Int = R.layout.activity_account_setting


    override fun bindListener() {
        ll_withdraw_pawwsord?.clickWithTrigger {
            // Reads the flag as of the last successful load, not a fresh server value.
            if (hasWithdrawPassword) {
                startActivity<ModifyWithdrawPasswordActivity>()
            } else {
                startActivity<WithdrawPasswordActivity>()
            }
        }

        ll_withdraw_account?.clickWithTrigger {
            startActivity<WithdrawAccountActivity>()
        }

    }

    override fun cancelRequest() {
        // Cancels only the pending profile request; any coroutine already waiting on it ends
        // through the CancellationException branch.
        userInfoAnsy?.cancelByActive()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the row label after the user comes back from setting
        // or changing the password.
        getUserInfo()
    }

    private fun getUserInfo() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Cancels an earlier request that is still running, so two quick resumes cannot
                // both apply their results.
                userInfoAnsy?.cancelByActive()

                val result = withContext(Dispatchers.IO) {
                    // If fastSjsdService is null, result is null and the screen stays unchanged.
                    userInfoAnsy = SjsdApi.fastSjsdService?.getUserInfoAsync()
                    userInfoAnsy?.await()
                }
                result?.let { getUserInfoResult(it) }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                showErrorToast("${e.getErrorMessage()}")
            }

        }
    }

    private fun getUserInfoResult(result: SjsdPayload<UserBean?>) {
        // When the result is not OK, the stored user, the flag and the label all stay unchanged.
        if (result.isOk()) {
            Store.getInstance().user = result.data
            // For example, a securePassword of null or "" gives false and the withdraw_password
            // label, while "abc" gives true and the modify label.
            hasWithdrawPassword = result.data?.securePassword.isNullOrEmpty().not()
            tv_withdraw_password?.text = if(hasWithdrawPassword) getString(R.string.modify_withdraw_password) else getString(R.string.withdraw_password)
        }
    }
}
