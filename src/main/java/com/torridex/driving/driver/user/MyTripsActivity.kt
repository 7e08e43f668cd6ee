/*
 * Shows the driver's orders for one calendar month as a list with pull-to-refresh and paging.
 * initData sets the current month's start and end dates and loads page 1. The refresh and
 * load-more listeners and the month picker all go through getDatas. getDatas fetches on the IO
 * dispatcher, keeps the pending Deferred in orderListAsync so that a newer request or
 * cancelRequest can cancel it, and passes the payload to setResultData, which filters it and then
 * replaces or appends the adapter's rows. page, startTime and endTime are shared state that each
 * request reads when it starts.
 */
package com.torridex.driving.driver.user

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.torridex.driving.driver.R
import com.torridex.driving.driver.base.BaseActivity
import com.torridex.driving.driver.bean.OrderInfoBean
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.DateUtil
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.getTextStr
import com.torridex.driving.driver.util.isOk
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.android.synthetic.main.activity_trips.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity

class MyTripsActivity : BaseActivity() {

    /**
     * Cancels whichever list request orderListAsync still holds, whether getDatas or getSendDatas
     * started it.
     */
    override fun cancelRequest() {
        orderListAsync?.cancelByActive()
    }

    override fun initData() {
        comm_title_view?.setTitleContent("订单记录")
        refresh_layout?.run {
            setRefreshFooter(ClassicsFooter(this@MyTripsActivity))
        }
        // setTimePicker parses this label back with sdf, so it must stay in sdf's year-month
        // pattern.
        tv_date?.text = sdf.format(Date())

        // tripsAdapter has to exist before bindListener attaches the item click listener, because
        // that call is skipped while the adapter is null.
        tripsAdapter = TripsAdapter(R.layout.item_my_trips)
        mRecyclerView?.run {
            layoutManager = LinearLayoutManager(this@MyTripsActivity)
            adapter = tripsAdapter
        }
        tripsAdapter?.setEmptyView(R.layout.empty_order)

        showProgress("加载中~")

        //设置当月起始时间
        val days = DateUtil.getDaysOfMonth(Date())
        // Formatting today with sdf and parsing it back drops the day, so the parsed Date is the
        // 1st of the current month; filterFormat then gives e.g. "YYYY-04-01".
        startTime = filterFormat.format(sdf.run { parse(format(Date())) })
        // Keeps the first 8 characters "YYYY-04-" and appends the value from
        // DateUtil.getDaysOfMonth, e.g. 30 gives "YYYY-04-30".
        endTime = "${startTime?.subSequence(0, 8)}$days"
        getDatas(false)
    }

    private fun getDatas(isLoadMore: Boolean) {
        // A refresh restarts at page 1. Load-more moves the page forward before the request is
        // made, and back again when the request fails.
        if (isLoadMore) page += 1 else page = 1
        // The coroutine is not tied to the activity's lifecycle; the only way to stop it is to
        // cancel the Deferred held in orderListAsync.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Cancelling the previous request first keeps a slower, older response from
                // overwriting the list that a newer request shows.
                orderListAsync?.cancelByActive()
                val result = withContext(Dispatchers.IO) {
                    // If fastSjsdService is null, run receives null and the block yields null, so
                    // the request takes the "failed to get data" path below.
                    SjsdApi.fastSjsdService?.getOrderListAsync(page, startTime, endTime).run {
                        // Stored before awaiting, so that cancelRequest or the next call can
                        // cancel this request while it is still in flight.
                        orderListAsync = this
                        orderListAsync?.await()
                    }
                }

                // Runs before the result check, so the progress dialog is hidden on both the
                // success path and the null-result path.
                hideProgress()
                result?.run {
                    setResultData(this, isLoadMore)
                } ?: run {
                    showErrorToast("获取数据失败~")
                    if (isLoadMore) {
                        page -= 1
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
                showErrorToast(e.getErrorMessage().toString())
                if (isLoadMore) {
                    page -= 1
                    refresh_layout?.finishLoadMore()
                } else {
                    refresh_layout?.finishRefresh()
                }
            }
        }
    }

    /**
     * Same flow as getDatas but calls getOrderSendListAsync; it shares page and orderListAsync
     * with getDatas, so starting either one cancels a pending call of the other.
     */
    private fun getSendDatas(isLoadMore: Boolean) {
        if (isLoadMore) page += 1 else page = 1
        GlobalScope.launch(Dispatchers.Main) {
            try {
                orderListAsync?.cancelByActive()
                val result = withContext(Dispatchers.IO) {
                    SjsdApi.fastSjsdService?.getOrderSendListAsync(page, startTime, endTime).run {
                        orderListAsync = this
                        orderListAsync?.await()
                    }
                }

                hideProgress()
                result?.run {
                    setResultData(this, isLoadMore)
                } ?: run {
                    showErrorToast("获取数据失败~")
                    if (isLoadMore) {
                        page -= 1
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
                showErrorToast(e.getErrorMessage().toString())
                if (isLoadMore) {
                    page -= 1
                    refresh_layout?.finishLoadMore()
                } else {
                    refresh_layout?.finishRefresh()
                }
            }
        }
    }

    private fun setResultData(result: SjsdPayload<List<OrderInfoBean?>?>, isLoadMore: Boolean) {
        // Only a payload for which isOk holds is shown; any other payload rolls back page the same
        // way a failed request does.
        if (result.isOk()) {
            val orderList = arrayListOf<OrderInfoBean>()
            for (data in result.data!!.filterNotNull()) {
                // Orders with status 9 or 10 are dropped, e.g. a page of 10 orders with two of
                // status 9 shows 8 rows.
                if (data.orderStatus != 9 && data.orderStatus != 10) {
                    orderList.add(data)
                }
            }
            if (!isLoadMore) {
                // A refresh replaces the whole list; the empty view set in initData appears when
                // the filtered list is empty.
                tripsAdapter?.setNewInstance(orderList)
                refresh_layout?.finishRefresh()
            } else {
                // Appends straight into the adapter's backing list and then redraws every row.
                tripsAdapter?.data?.addAll(orderList)
                tripsAdapter?.notifyDataSetChanged()
                // The end of the list is signalled when the server's page is empty; a page whose
                // orders the filter above all dropped does not end it.
                if (result.data.isNullOrEmpty()) {
                    refresh_layout?.finishLoadMoreWithNoMoreData()
                } else {
                    refresh_layout?.finishLoadMore()
                }
            }
        } else {
            showErrorToast("获取数据失败~")
            if (isLoadMore) {
                // Undoes the increment made in getDatas so that a retry asks for the same page.
                page -= 1
                refresh_layout?.finishLoadMore()
            } else {
                refresh_layout?.finishRefresh()
            }
        }
    }

    override fun bindListener() {
        refresh_layout?.setOnRefreshListener { getDatas(false) }
        refresh_layout?.setOnLoadMoreListener { getDatas(true) }
        // Passes the tapped order under the key given by OrderInfoBean's simple class name.
        tripsAdapter?.setOnItemClickListener { _, _, position ->
            startActivity<MyTripsDetailActivity>(
                    OrderInfoBean::class.java.simpleName to tripsAdapter?.getItem(position)
            )
        }
        ll_date?.setOnClickListener {
            setTimePicker()
        }
    }

    private var timePickerView: TimePickerView? = null
    private fun setTimePicker() {
        val selectDate = Calendar.getInstance()
        // Opens the picker on the month currently shown in tv_date.
        selectDate.time = sdf.parse(tv_date?.getTextStr())

        val startDate = Calendar.getInstance()
        // Calendar months count from 0, so the selectable range starts on 1 January 2020 and ends
        // at the current moment.
        startDate.set(2020, 0, 1)
        val endDate = Calendar.getInstance()

        // The boolean array given to setType turns on only the year and month wheels; a confirmed
        // pick goes to setData.
        timePickerView = TimePickerBuilder(this) { date, _ -> setData(date) }
                .setDate(selectDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time) { view ->
                    view.find<TextView>(R.id.tv_confirm).clickWithTrigger {
                        // returnData fires the builder's callback, which goes on to setData,
                        // before the picker closes.
                        timePickerView?.returnData()
                        timePickerView?.dismiss()
                    }
                    view.find<TextView>(R.id.tv_cancel).clickWithTrigger {
                        timePickerView?.dismiss()
                    }
                }
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .setDecorView(root_view)
                .setContentTextSize(22)
                .setLineSpacingMultiplier(1.5f)
                .setDividerColor(ContextCompat.getColor(this, R.color._eeeeee))
                .setTextXOffset(30, -30, 0, 0, 0, 0)
                .build()
        timePickerView?.show()
    }

    private fun setData(date: Date) {
        tv_date?.text = sdf.format(date)

        val days = DateUtil.getDaysOfMonth(date)
        // startTime is built from the picked Date, and endTime reuses its year and month with the
        // month's day count appended, as in initData.
        startTime = filterFormat.format(date)
        endTime = "${startTime?.subSequence(0, 8)}$days"

        showProgress("加载中~")
        // Starts again from page 1 for the new month.
        getDatas(false)
    }

    private var tripsAdapter: TripsAdapter? = null
    val sdf = SimpleDateFormat("yyyy年MM月")
    val filterFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Holds the single pending list request; a new request or cancelRequest cancels it, whichever
     * comes first.
     */
    private var orderListAsync: Deferred<SjsdPayload<List<OrderInfoBean?>?>?>? = null

    /**
     * Current page; 1 after every refresh, incremented by load-more and decremented again when a
     * load-more fails.
     */
    private var page = 1
    private var startTime: String? = null
    private var endTime: String? = null

    override fun setLayoutId(): Int {
        return R.layout.activity_trips
    }

    inner class TripsAdapter(resId: Int) : BaseQuickAdapter<OrderInfoBean, BaseViewHolder>(resId) {

        override fun convert(holder: BaseViewHolder, item: OrderInfoBean) {
            // orderType 0 shows the fast-car label; any other value shows the special-car label.
            holder.setText(R.id.tv_car_type, if (item.orderType == 0) {
                getString(R.string.fast_car)
            } else {
                getString(R.string.special_car)
            })
            // The arrival time is shown when it is set; otherwise the start time is shown.
            if (!item.arriveDestTime.isNullOrEmpty()) {
                holder.setText(R.id.tv_order_date, DateUtil.formatOrderDate(item.arriveDestTime))
            } else if (!item.orderStartTime.isNullOrEmpty()) {
                holder.setText(R.id.tv_order_date, DateUtil.formatOrderDate(item.orderStartTime))
            }
            // The amount view is hidden when payAmount is null or empty, even though its text is
            // still set.
            holder.setVisible(R.id.tv_order_money, !item.payAmount.isNullOrEmpty())
            holder.setText(R.id.tv_order_money, "¥${item.payAmount}")
            holder.setText(R.id.tv_start_address, item.startPlace)
            holder.setText(R.id.tv_end_address, item.endPlace)
            // With no isRefused value, a status above 6 shows "completed" and any other status
            // shows "not paid"; otherwise 0 shows "not refused" and any other value shows
            // "refused".
            if (item.isRefused == null) {
                holder.setText(R.id.tv_completed, if (item.orderStatus > 6) {
                    getString(R.string.completed)
                } else {
                    getString(R.string.not_pay)
                })
            } else {
                holder.setText(R.id.tv_completed, if (item.isRefused == 0) {
                    "未拒绝"
                } else {
                    "已拒绝"
                })
            }
        }
    }
}
