/*
 * Shows the user's balance and a paged list of wallet entries for one calendar month. onResume
 * first shows the stored user's balance, then fetches fresh user info and reloads page 1 of the
 * list. The pull-to-refresh and load-more listeners reload or append pages. Picking a month in the
 * picker resets startTime and endTime to that month and reloads. Each request is launched in
 * GlobalScope on Main, with the network call in an IO block, and page, startTime and endTime are
 * read when the request is built.
 */
package com.torridex.driving.driver.user

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.torridex.driving.driver.R
import com.torridex.driving.driver.base.BaseActivity
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.UserBean
import com.torridex.driving.driver.bean.WalletBean
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.DateUtil
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.getTextStr
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.util.setTextSizeAndColor
import com.torridex.driving.driver.util.setVisible
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.android.synthetic.main.activity_user_wallet.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity

//我的钱包
class UserWalletActivity : BaseActivity() {
    private var walletAdapter: WalletAdapter? = null
    /**
     * Page number sent with the next detail request: set to 1 on each refresh, raised before a
     * load-more and lowered again when that load-more fails.
     */
    internal var page = 1
    /**
     * Pattern of the month label in tv_date; setTimePicker parses the label back with this same
     * format, so the two must stay in step.
     */
    val sdf = SimpleDateFormat("yyyy年MM月")
    val filterFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * startTime and endTime are yyyy-MM-dd bounds sent with every detail request; they stay null
     * until initData sets them.
     */
    internal var startTime: String? = null
    internal var endTime: String? = null
    /**
     * Handles of in-flight requests, kept so cancelRequest and the next request of the same kind
     * can cancel them.
     */
    internal var walletDetailAsync: Deferred<SjsdPayload<List<WalletBean?>?>?>? = null
    private var walletDetailJob: Job? = null
    internal var userInfoAnsy: Deferred<SjsdPayload<UserBean?>>? = null
    /**
     * Kept in a field so the custom layout's confirm and cancel clicks, wired before build()
     * returns, can reach the built picker later.
     */
    internal var timePickerView: TimePickerView? = null

    override fun setLayoutId() = R.layout.activity_user_wallet

    override fun cancelRequest() {
        walletDetailAsync?.cancelByActive()
        userInfoAnsy?.cancelByActive()
    }

    override fun initData() {
        refresh_layout?.setRefreshFooter(ClassicsFooter(this))
        walletAdapter = WalletAdapter(R.layout.item_user_wallet)
        mRecyclerView?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = walletAdapter
        }
        walletAdapter?.setEmptyView(R.layout.empty_wallet)
        tv_date?.text = sdf.format(Date())
        showProgress("加载中~")

        //一个月有多少天
        val daysOfMonth = DateUtil.getDaysOfMonth(Date())
        // Formatting today as a month label and parsing it back drops the day, so any day in March
        // 2024 becomes "2024-03-01".
        startTime = filterFormat.format(sdf.parse(sdf.format(Date())))
        // The first 8 characters, "2024-03-", get the result of DateUtil.getDaysOfMonth appended,
        // so a value of 31 gives "2024-03-31".
        endTime = "${startTime?.subSequence(0, 8)}${daysOfMonth}"
        println("startTime----------->$startTime")
        println("endTime----------->$endTime")

        tv_withdraw?.setVisible(true)
    }

    override fun onResume() {
        super.onResume()
        val user = Store.getInstance().user
        // Shows the stored balance at once; getUserInfo replaces it if the server returns user
        // data.
        setUserBalance(user?.balance)
        getUserInfo()
        // Every resume reloads from page 1, including a return from WithdrawActivity.
        getWallDetailData(false)
    }

    /**
     * With a decimal point, the span from the point to the end of the string is passed to
     * setTextSizeAndColor with size 26f; for "123.45" that is indexes 3 to 6, ".45". A null
     * balance leaves the view unchanged.
     */
    internal fun setUserBalance(balance: String?) {
        balance?.let {
            if (it.contains(".")) {
                val startIndex = balance.indexOf(".")
                val endIndex = balance.length
                setTextSizeAndColor(tv_balance, it, startIndex, endIndex, 26f)
            } else {
                tv_balance?.text = it
            }
        }
    }

    private fun getUserInfo() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Cancels the previous user-info request before a new one replaces the field.
                userInfoAnsy?.cancelByActive()
                val userInfo = withContext(Dispatchers.IO) {
                    userInfoAnsy = SjsdApi.fastSjsdService?.getUserInfoAsync()
                    userInfoAnsy?.await()
                }
                // Non-null data replaces the stored user, so the next onResume shows this balance
                // first.
                userInfo?.data?.let {
                    Store.getInstance().user = it
                    setUserBalance(it.balance)
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                showErrorToast("${e.getErrorMessage()}")
            }
        }
    }

    /**
     * A refresh resets to page 1. Load-more advances the page before the request, and the IO block
     * reads the field when it runs; a load-more that fails moves the page back.
     */
    private fun getWallDetailData(isLoadMore: Boolean) {
        if (isLoadMore) {
            page++
        } else {
            page = 1
        }
        // The earlier load is cancelled too, in case its IO block has not stored its request yet.
        walletDetailJob?.cancel()
        walletDetailJob = GlobalScope.launch(Dispatchers.Main) {
            try {
                walletDetailAsync?.cancelByActive()
                val result = withContext(Dispatchers.IO) {
                    walletDetailAsync = SjsdApi.fastSjsdService?.getAmountDetailDataAsync(page,startTime,endTime)
                    walletDetailAsync?.await()
                }

                // Hides the progress shown in initData; this runs back on Main once the IO block
                // returns.
                hideProgress()
                // A null result, either from a null fastSjsdService or a null response, is handled
                // as a failed load.
                if (result != null) {
                    setResultData(result, isLoadMore)
                } else {
                    showErrorToast("获取数据失败~")
                    if (isLoadMore) {
                        page--
                        refresh_layout?.finishLoadMore()
                    } else {
                        refresh_layout?.finishRefresh()
                    }
                }

            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                hideProgress()
                showErrorToast("${e.getErrorMessage()}")
                if (isLoadMore) {
                    page--
                    refresh_layout?.finishLoadMore()
                } else {
                    refresh_layout?.finishRefresh()
                }
            }
        }
    }

    /**
     * When isOk is false, a toast is shown and a load-more page is rolled back, but the refresh
     * layout is not finished here; the listeners' delayed finish calls close it.
     */
    internal fun setResultData(
        result: SjsdPayload<List<WalletBean?>?>,
        isLoadMore: Boolean
    ) {
        if (result.isOk()) {
            if (!isLoadMore) {
                // A refresh replaces the whole list with the non-null entries of this page.
                walletAdapter?.setNewInstance(result.data?.filterNotNull()?.toMutableList())
                refresh_layout?.finishRefresh()
            } else {
                // A load-more appends the non-null entries to the current list and redraws the
                // whole list.
                walletAdapter?.data?.addAll(result.data!!.filterNotNull())
                walletAdapter?.notifyDataSetChanged()

                // An empty page marks the end, so the footer stops offering further loads.
                if (result.data.isNullOrEmpty()) {
                    refresh_layout?.finishLoadMoreWithNoMoreData()
                } else {
                    refresh_layout?.finishLoadMore()
                }
            }
        } else {
            showErrorToast("获取数据失败~")
            if (isLoadMore) page--
        }
    }

    inner class WalletAdapter constructor(resId: Int) :
        BaseQuickAdapter<WalletBean, BaseViewHolder>(resId) {
        /**
         * Type 1 shows as a withdrawal, with "-" and colour _333333; every other type shows as
         * income, with "+" and colour _fa741e.
         */
        override fun convert(holder: BaseViewHolder, item: WalletBean) {
            //1:提现（从钱包提出），2：收车费（接单收入）
            holder.setText(
                R.id.tv_type,
                if (item.type == 1) getString(R.string.withdraw) else getString(R.string.obtain_car_fare)
            )
            holder.setText(R.id.tv_date, DateUtil.formatOrderDate(item.updateTime))
            holder.setText(R.id.amountId, (if (item.type == 1) "-" else "+") + item.amount)
            holder.setTextColor(
                R.id.amountId,
                if (item.type == 1) ContextCompat.getColor(
                    this@UserWalletActivity,
                    R.color._333333
                ) else ContextCompat.getColor(this@UserWalletActivity, R.color._fa741e)
            )
        }
    }

    override fun bindListener() {
        // Besides starting the request, each listener finishes its indicator after 1500 ms
        // whatever the request's outcome.
        refresh_layout?.setOnRefreshListener {
            getWallDetailData(false)
            it.finishRefresh(1500)
        }
        refresh_layout?.setOnLoadMoreListener {
            getWallDetailData(true)
            it.finishLoadMore(1500)
        }
        tv_withdraw?.clickWithTrigger { startActivity<WithdrawActivity>() }
        ll_date?.clickWithTrigger { setTimePicker() }
    }

    private fun setTimePicker() {
        val selectedDate = Calendar.getInstance()
        // The picker opens on the month now shown in tv_date; parsing the label gives the first
        // day of that month.
        selectedDate.time = sdf.parse(tv_date?.getTextStr())
        val startDate = Calendar.getInstance()
        // Calendar months count from 0, so the range runs from January 1, 2020 to the current
        // time.
        startDate.set(2020, 0, 1)
        val endDate = Calendar.getInstance()
        timePickerView = TimePickerBuilder(this,
            { date: Date, _: View -> setData(date) })
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.pickerview_custom_time, object : CustomListener {
                override fun customLayout(v: View) {
                    val tvSubmit = v.findViewById<View>(R.id.tv_confirm)
                    tvSubmit.clickWithTrigger {
                        timePickerView?.returnData()
                        timePickerView?.dismiss()
                    }
                    val ivCancel = v.findViewById<View>(R.id.iv_cancel)
                    ivCancel.clickWithTrigger {
                        timePickerView?.dismiss()
                    }
                }
            })
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setDecorView(root_view)
            .setContentTextSize(22)
            .setLineSpacingMultiplier(1.5f)
            .setDividerColor(ContextCompat.getColor(this, R.color._eeeeee))
            .setTextXOffset(30, -30, 0, 0, 0, 0)
            .build()
        timePickerView?.show()
    }

    /**
     * endTime keeps only "yyyy-MM-" from startTime, so only the picked year and month decide it,
     * while startTime carries the picked date's day as it is. The list then reloads from page 1.
     */
    private fun setData(date: Date) {
        tv_date?.text = sdf.format(date)
        val daysOfMonth = DateUtil.getDaysOfMonth(date)
        startTime = filterFormat.format(date)
        endTime = "${startTime?.subSequence(0, 8)}${daysOfMonth}"
        getWallDetailData(false)
    }
}
