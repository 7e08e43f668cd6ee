/*
 * Shows a driver's online time as three parts: a total-duration figure, today's duration, and a
 * paged list of daily records for one chosen month. initData starts up to three network calls with
 * GlobalScope on the main dispatcher. Each call stores its Deferred in a field, so the next call
 * of the same kind and cancelRequest can cancel it. The month picker and pull-to-refresh reload
 * page 1 of the list for the current startTime/endTime range, and load-more fetches the next page.
 * Results go through setResultData, setDurationResult and setTodayDataResult, which write straight
 * into the views.
 */
package com.torridex.driving.driver.user

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.torridex.driving.driver.R
import com.torridex.driving.driver.base.BaseActivity
import com.torridex.driving.driver.bean.DurationBean
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.TodayDataBean
import com.torridex.driving.driver.bean.TotalDurationBean
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.DateUtil
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.getTextStr
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.util.setTextSizeAndColor
import com.torridex.driving.driver.widget.CommTitleView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnlineDurationActivity : BaseActivity() {

    private lateinit var onlineDurationAdapter: OnlineDurationAdapter
    /**
     * Lower bound of the list query as a yyyy-MM-dd string; initData and setData set it, always
     * together with endTime.
     */
    private var startTime: String? = null
    private var endTime: String? = null
    private var todayDurationAsync: Deferred<SjsdPayload<TotalDurationBean?>?>? = null
    /**
     * Month label format; setTimePicker parses the tv_date text back with this same format, so the
     * label written with it must stay parseable by it.
     */
    val sdf = SimpleDateFormat("yyyy年MM月")
    private var todayDataAsync: Deferred<SjsdPayload<TodayDataBean?>?>? = null
    val filterFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * One-based page index. It is raised before a load-more request and lowered again when that
     * request fails, so the next load-more asks for the same page.
     */
    private var page = 1
    private var timePickerView: TimePickerView? = null
    private var durationDataAsync: Deferred<SjsdPayload<List<DurationBean?>?>?>? = null

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarView(R.id.status_bar_view)
            .init()
        findViewById<CommTitleView>(R.id.comm_title_view)?.setBackClickListener(object :
            CommTitleView.BackClickListener {
            override fun backClick() {
                finish()
            }
        })
        findViewById<CommTitleView>(R.id.comm_title_view)?.setTitleBackGround(
            ContextCompat.getColor(
                this,
                android.R.color.transparent
            )
        )
    }

    /**
     * Cancels whichever of the three requests still has a Deferred stored in its field.
     */
    override fun cancelRequest() {
        todayDataAsync?.let {
            cancelByActive(it)
        }
        todayDurationAsync?.let {
            cancelByActive(it)
        }
        durationDataAsync?.let {
            cancelByActive(it)
        }
    }

    override fun initData() {

        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setRefreshFooter(
            ClassicsFooter(this)
        )
        onlineDurationAdapter = OnlineDurationAdapter(R.layout.item_online_duration)
        findViewById<RecyclerView>(R.id.mRecyclerView)?.apply {
            layoutManager = LinearLayoutManager(this@OnlineDurationActivity)
            adapter = onlineDurationAdapter
        }
        onlineDurationAdapter.setEmptyView(R.layout.empty_duration)
        findViewById<TextView>(R.id.tv_date)?.text = sdf.format(Date())
        // Today's figure is requested only when verifyStatus is 2; otherwise tv_today_time keeps
        // whatever the layout shows.
        if (Store.getInstance().user?.verifyStatus == 2)
            getTodayData()

        getTotalDuration()

        showProgress("加载中~")
        val daysOfMonth = DateUtil.getDaysOfMonth(Date())
        // Formatting and then parsing with the month-only format drops the day, so startTime
        // becomes the first of the current month, in the form yyyy-MM-01.
        startTime = filterFormat.format(sdf.parse(sdf.format(Date())))
        // The first 8 characters of startTime are "yyyy-MM-", and appending the month's day count
        // gives the last day, for example yyyy-MM-30 for a 30-day month.
        endTime = "${startTime?.subSequence(0, 8)}$daysOfMonth"
        getDurationDatas(false)
    }

    private fun getDurationDatas(isLoadMore: Boolean) {
        if (isLoadMore) {
            page++
        } else {
            page = 1
        }
        // Starts on the main thread so the UI calls after the IO block run there; the result is
        // handled once the withContext block returns.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Cancels an earlier list request before starting a new one, so an older page
                // cannot arrive after the newer one.
                durationDataAsync?.let {
                    cancelByActive(it)
                }
                val result = withContext(Dispatchers.IO) {
                    // The field is set inside the IO block so that cancelRequest and the next call
                    // can reach this Deferred; a null service leaves the field null and the result
                    // null.
                    durationDataAsync = SjsdApi.fastSjsdService?.getDurationDatasAsync(
                        page,
                        startTime,
                        endTime
                    )
                    durationDataAsync?.await()
                }
                hideProgress()
                // A null result, from a null service or a null response, is handled like a failure
                // below.
                if (result != null) {
                    setResultData(result, isLoadMore)
                } else {
                    if (isLoadMore) {
                        // Rolls back the page raised for this load-more, so a retry asks for the
                        // same page.
                        page--
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                    }
                    showErrorToast("获取数据失败~")
                }
            } catch (we: CancellationException) {
                // Cancellation is only logged; progress and refresh state are not touched here.
                we.printStackTrace()
            } catch (t: Throwable) {
                // Any other failure hides progress, shows the error text, and ends the refresh or
                // load-more animation, rolling back the page as for a null result.
                t.printStackTrace()
                hideProgress()
                showErrorToast(t.getErrorMessage().toString())
                if (isLoadMore) {
                    page--
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                } else {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                }
            }
        }
    }

    /**
     * On success, a refresh replaces the whole list and a load-more appends to it; when the result
     * is not OK, an error toast is shown and the page is rolled back as on network failure.
     */
    internal fun setResultData(result: SjsdPayload<List<DurationBean?>?>, isLoadMore: Boolean) {
        if (result.isOk()) {
            if (!isLoadMore) {
                // Null entries are filtered out before the list replaces the adapter's data, so
                // the empty view appears when nothing remains.
                onlineDurationAdapter.setNewInstance(result.data?.filterNotNull()?.toMutableList())
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            } else {
                // Appends this page's non-null entries and redraws the whole list.
                onlineDurationAdapter.data.addAll(result.data!!.filterNotNull())
                onlineDurationAdapter.notifyDataSetChanged()
                // An empty page marks the end, so the footer switches to its no-more-data state.
                if (result.data.isNullOrEmpty()) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMoreWithNoMoreData()
                } else {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                }
            }
        } else {
            showErrorToast("获取数据失败~")
            if (isLoadMore) {
                page--
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            } else {
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            }
        }
    }

    private fun getTodayData() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                todayDataAsync?.let {
                    cancelByActive(it)
                }
                val result = withContext(Dispatchers.IO) {
                    todayDataAsync = SjsdApi.fastSjsdService?.getTodayDataAsync()
                    todayDataAsync?.await()
                }
                // Only an OK response updates today's figure; failures are logged without a toast.
                if (result.isOk() && result != null) {
                    setTodayDataResult(result.data)
                }
            } catch (we: CancellationException) {
                we.printStackTrace()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

    }

    private fun getTotalDuration() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                todayDurationAsync?.let {
                    cancelByActive(it)
                }
                val result = withContext(Dispatchers.IO) {
                    todayDurationAsync = SjsdApi.fastSjsdService?.getTotalDurationAsync()
                    todayDurationAsync?.await()
                }
                if (result.isOk() && result != null) {
                    // The total figure is updated only when the response is OK.
                    setDurationResult(result.data!!)
                }
            } catch (we: CancellationException) {
                we.printStackTrace()
            } catch (t: Throwable) {
                t.printStackTrace()
                showErrorToast(t.getErrorMessage().toString())
            }
        }
    }

    internal fun setDurationResult(data: TotalDurationBean) {
        // Divides duration by 3600 before formatting with two decimals; for example, 5400 becomes
        // 1.5 before formatting.
        val str = DateUtil.saveTwoDecimals(data.duration.toDouble() / 3600)
        // When the text has a decimal point, the span from the point to the end gets size 14
        // through setTextSizeAndColor; for a string like "1.5", that is ".5", from index 1 to 3.
        if (str.contains(".")) {
            val startIndex = str.indexOf(".")
            findViewById<TextView>(R.id.tv_all_time).setTextSizeAndColor(
                str, startIndex, str.length, 14.0f
            )
        } else {
            findViewById<TextView>(R.id.tv_all_time)?.text = str

        }
    }

    internal fun setTodayDataResult(todayDataBean: TodayDataBean?) {
        if (todayDataBean == null) {
            // A missing payload shows "0" instead of leaving the old text.
            findViewById<TextView>(R.id.tv_today_time)?.text = "0"
        } else {
            // Divides by 60 instead of 3600, and styles the fraction at size 20 in the same way as
            // the total figure.
            val str = DateUtil.saveTwoDecimals(todayDataBean.duration.toDouble() / 60)
            if (str.contains(".")) {
                val startIndex = str.indexOf(".")
                findViewById<TextView>(R.id.tv_today_time).setTextSizeAndColor(
                    str, startIndex, str.length, 20.0f
                )
            } else {
                findViewById<TextView>(R.id.tv_today_time)?.text = str
            }
        }

    }

    /**
     * The date row opens the month picker; refresh reloads page 1 and load-more asks for the next
     * page, both for the current range.
     */
    override fun bindListener() {
        findViewById<LinearLayout>(R.id.ll_date)?.setOnClickListener {
            setTimePicker()
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshListener {
            getDurationDatas(false)
        }

        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnLoadMoreListener {
            getDurationDatas(true)
        }
    }

    private fun setTimePicker() {
        val selectDate = Calendar.getInstance()
        // The picker opens on the month currently shown in the tv_date label, parsed back with
        // sdf.
        selectDate.time = sdf.parse(findViewById<TextView>(R.id.tv_date)?.getTextStr())

        val startDate = Calendar.getInstance()
        // set(2020, 0, 1) is January 1, 2020, the earliest month the picker offers; the latest is
        // the current time from endDate.
        startDate[2020, 0] = 1
        val endDate = Calendar.getInstance()
        timePickerView =
            TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
                setData(date)
            })
                .setDate(selectDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time) {
                    // The custom layout supplies its own buttons: confirm calls returnData, which
                    // runs the OnTimeSelectListener and so setData, then closes the picker.
                    val tvConfirm = it.findViewById<View>(R.id.tv_confirm)
                    tvConfirm.clickWithTrigger {
                        timePickerView?.returnData()
                        timePickerView?.dismiss()
                    }
                    val ivCancel = it.findViewById<View>(R.id.iv_cancel)

                    ivCancel.clickWithTrigger {
                        timePickerView?.dismiss()

                    }
                }
                .setType(booleanArrayOf(true, true, false, false, false, false)) //年月日时分秒 的显示与否，不设置则默认全部显示
                .setDecorView(findViewById<ConstraintLayout>(R.id.root_view))

                .setContentTextSize(22)
                .setLineSpacingMultiplier(1.5f)
                .setDividerColor(
                    ContextCompat.getColor(
                        this,
                        R.color._eeeeee
                    )
                )
                .setTextXOffset(30, -30, 0, 0, 0, 0)
                .build()
        timePickerView?.show()
    }

    /**
     * Uses the picked date for both the label and startTime, derives endTime from the month's day
     * count as in initData, and reloads page 1.
     */
    private fun setData(date: Date) {
        findViewById<TextView>(R.id.tv_date)?.text = sdf.format(date)
        val daysOfMonth = DateUtil.getDaysOfMonth(date)
        startTime = filterFormat.format(date)
        endTime = "${startTime?.subSequence(0, 8)}$daysOfMonth"
        showProgress("加载中~")
        getDurationDatas(false)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_online_duration
    }


    /**
     * Binds each DurationBean row to item_online_duration.
     */
    class OnlineDurationAdapter(layoutId: Int) :
        BaseQuickAdapter<DurationBean, BaseViewHolder>(layoutId) {

        override fun convert(holder: BaseViewHolder, item: DurationBean) {
            // Shows duration divided by 60 with two decimals and the suffix "分钟".
            holder.setText(
                R.id.tv_duration, DateUtil.saveTwoDecimals(item.duration.toDouble() / 60)
                        + "分钟"
            )
            // Converts onlineDate from yyyyMMdd text to MM月dd日 through
            // DateUtil.formatDurationTime.
            holder.setText(
                R.id.tv_create_time, DateUtil.formatDurationTime(
                    "yyyyMMdd",
                    "MM月dd日",
                    item.onlineDate
                )
            )
        }
    }
}
