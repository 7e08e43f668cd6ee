/*
 * Shows a team summary and a paged list of member amounts filtered to one month. Each request runs
 * in a GlobalScope coroutine on the main thread, awaits its network call on the IO dispatcher, and
 * keeps its Deferred in a field so the next call or cancelRequest can cancel it. initData builds
 * the list and loads page 1 for the current month, while onResume loads the summary header.
 * Pull-to-refresh reloads both, load-more fetches the next page, and picking a month in the picker
 * resets the range and reloads from page 1.
 */
package com.torridex.driving.driver.user

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.torridex.driving.driver.R
import com.torridex.driving.driver.base.BaseActivity
import com.torridex.driving.driver.bean.AmountDetail
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.TeamDetailBean
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.CommDialogUtils
import com.torridex.driving.driver.util.DateUtil
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.checkLogin
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.getTextStr
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.widget.CommTitleView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity

class MyTeamActivity : BaseActivity() {
    /**
     * Created in initData; setResultData and the refresh callbacks read it, so it must be set
     * before any list result arrives.
     */
    private lateinit var myTeamAdapter: MyTeamAdapter
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<CommTitleView>(R.id.comm_title_view)?.setBackClickListener(object : CommTitleView.BackClickListener {
            override fun backClick() {
                finish()
            }
        })
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarView(R.id.status_bar_view)
                .init()

        findViewById<CommTitleView>(R.id.comm_title_view)?.setTitleBackGround(
                ContextCompat.getColor(
                        this@MyTeamActivity,
                        R.color.transparent
                )
        )
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_my_team

    }

    /**
     * Cancels whichever of the two network Deferreds is still active, so no result is delivered
     * after this call.
     */
    override fun cancelRequest() {
        getMyTeamDetailAsync?.cancelByActive()
        teamListAsync?.cancelByActive()
    }

    override fun initData() {
        findViewById<CommTitleView>(R.id.comm_title_view)?.setRightIcon(R.drawable.icon_qrcode)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setRefreshFooter(ClassicsFooter(this@MyTeamActivity))
        myTeamAdapter = MyTeamAdapter(R.layout.item_team)
        findViewById<RecyclerView>(R.id.mRecyclerView)?.run {
            layoutManager = LinearLayoutManager(this@MyTeamActivity)
            adapter = myTeamAdapter
        }
        myTeamAdapter.setEmptyView(R.layout.empty_duration)
        // The month label is written with sdf, and setTimePicker later parses this same text back
        // with sdf to preselect the picker.
        findViewById<TextView>(R.id.tv_date)?.setText(sdf.format(Date()))
        val daysOfMonth = DateUtil.getDaysOfMonth(Date())
        // Formatting today with the year-month pattern and parsing it back drops the day, so the
        // start is the first of the current month in yyyy-MM-dd form, for example YYYY-06-01.
        startTime = filterFormat.format(sdf.parse(sdf.format(Date())))
        // The first eight characters are the "yyyy-MM-" prefix, and DateUtil.getDaysOfMonth's
        // value is appended as the day; for a 30-day June the end becomes YYYY-06-30.
        endTime = startTime?.subSequence(0, 8).toString() + daysOfMonth
        getTeamListDatas(false)
    }

    /**
     * Used both for display and for parsing the label back; the default locale applies because no
     * Locale is passed.
     */
    val sdf = SimpleDateFormat("yyyy年MM月")
    val filterFormat = SimpleDateFormat("yyyy-MM-dd")
    private var startTime: String? = null
    private var endTime: String? = null
    /**
     * One-based page number sent with the list request; only getTeamListDatas changes it.
     */
    private var page = 1

    /**
     * Each Deferred is assigned inside the IO block, so it is the request of the latest call that
     * gets cancelled.
     */
    private var getMyTeamDetailAsync: Deferred<SjsdPayload<JsonObject?>?>? = null
    private var teamListAsync: Deferred<SjsdPayload<JsonArray?>?>? = null

    fun getMyTeamDetail() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Cancelling the previous detail request keeps an older response from overwriting
                // the header after a newer request has started.
                getMyTeamDetailAsync?.cancelByActive()
                val payload: SjsdPayload<JsonObject?>? = withContext(Dispatchers.IO) {
                    getMyTeamDetailAsync = SjsdApi.getFastSjsdService()?.getGroupDetailAsync()
                    getMyTeamDetailAsync?.await()
                }
                // Only a successful payload updates the header; on failure the header keeps its
                // previous values and only the stack trace is printed.
                if (payload.isOk()) {
                    teamDetailBean = gson.fromJson(
                            payload?.data,
                            TeamDetailBean::class.java
                    )
                    println("teamDetailBean---------------->$teamDetailBean")
                    findViewById<TextView>(R.id.tv_team_count)?.setText(teamDetailBean?.number.toString())
                    findViewById<TextView>(R.id.tv_order_count)?.setText(teamDetailBean?.todayOrderNumber.toString())
                    findViewById<TextView>(R.id.tv_order_amount)?.setText(teamDetailBean?.todayOrderAmount.toString())
                    findViewById<TextView>(R.id.tv_order_money)?.setText(teamDetailBean?.todayCommission.toString())
                    findViewById<TextView>(R.id.tv_money)?.setText(teamDetailBean?.totalCommission.toString())
                }
            } catch (e: kotlinx.coroutines.CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reloading on every resume refreshes the summary after returning from another screen, such as
     * the teammates list.
     */
    override fun onResume() {
        super.onResume()
        getMyTeamDetail()
    }

    /**
     * Holds the last successfully parsed summary and is replaced on each successful detail
     * response.
     */
    var teamDetailBean: TeamDetailBean? = null
    private var gson = Gson()
    /**
     * A refresh resets to page 1, and load-more moves to the next page before the request is sent
     * and back again when it fails.
     */
    private fun getTeamListDatas(isLoadMore: Boolean) {
        if (isLoadMore) {
            page++
        } else {
            page = 1
        }
        // A new list request cancels the previous one first, so page numbers from quick successive
        // refresh and load-more calls are not applied out of order.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                teamListAsync?.cancelByActive()
                val payload: SjsdPayload<JsonArray?>? = withContext(Dispatchers.IO) {
                    teamListAsync = SjsdApi.getFastSjsdService()?.getGroupMemberAmountListAsync(page, startTime, endTime)
                    teamListAsync?.await()
                }
                // The progress indicator is hidden before the payload is inspected, so it is
                // hidden on success and failure alike.
                hideProgress()
                if (payload != null) {
                    if (payload.isOk()) {
                        // A TypeToken is needed because a plain List class cannot carry the
                        // AmountDetail element type to Gson.
                        val result = gson.fromJson<List<AmountDetail>>(
                                payload.data,
                                object : TypeToken<List<AmountDetail>>() {

                                }.type
                        )
                        setResultData(result, isLoadMore)
                    } else {
                        // A non-ok payload and a null payload (as at 180) are handled the same
                        // way: show a toast, undo the page increment for load-more, and stop
                        // whichever indicator is running.
                        showErrorToast("获取数据失败~")
                        if (isLoadMore) {
                            page--
                            findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                        } else {
                            findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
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
            } catch (e: kotlinx.coroutines.CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                hideProgress()
                showErrorToast(e.getErrorMessage().toString())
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
     * A refresh replaces the list with a mutable copy of the result; load-more appends to the
     * adapter's data and redraws the whole list. An empty load-more page marks the footer as
     * having no more data.
     */
    fun setResultData(result: List<AmountDetail>, isLoadMore: Boolean) {
        if (!isLoadMore) {
            myTeamAdapter.setNewInstance(result.toMutableList())
            findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
        } else {
            myTeamAdapter.data.run {
                addAll(result)
            }
            myTeamAdapter.notifyDataSetChanged()
            if (result.isEmpty()) {
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMoreWithNoMoreData()
            } else {
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            }
        }
    }

    override fun bindListener() {
        // A pull-to-refresh reloads page 1 of the list and the summary header together.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshListener {
            getTeamListDatas(false)
            getMyTeamDetail()
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnLoadMoreListener {
            getTeamListDatas(true)
        }
        findViewById<RelativeLayout>(R.id.lay_teammates)?.setOnClickListener {
            startActivity<MyTeamMatesActivity>()
        }
        findViewById<LinearLayout>(R.id.ll_date)?.setOnClickListener {
            setTimePicker()
        }
        findViewById<CommTitleView>(R.id.comm_title_view).setRightIconClickListener(object : CommTitleView.RightIconClickListener {
            override fun rightIconClick() {
                // The QR dialog is created once through CommDialogUtils and reused afterwards.
                // Each click sets the dismiss listener again, and the listener reloads the summary
                // after the dialog closes.
                checkLogin({
                    if (qrcodeDialog != null) {
                        qrcodeDialog?.show()
                        qrcodeDialog?.setOnDismissListener {
                            getMyTeamDetail()
                        }
                    } else {
                        qrcodeDialog = CommDialogUtils.getInstance().showQrcodeDialog(this@MyTeamActivity)
                        qrcodeDialog?.show()
                        qrcodeDialog?.setOnDismissListener {
                            getMyTeamDetail()
                        }
                    }
                })
            }
        })
    }

    private var timePickerView: TimePickerView? = null
    var qrcodeDialog: Dialog? = null

    /**
     * Builds a new picker on every click, preselected with the month currently shown in the label.
     */
    private fun setTimePicker() {
        val selectedDate: Calendar = Calendar.getInstance()
        selectedDate.setTime(sdf.parse(findViewById<TextView>(R.id.tv_date)?.getTextStr()))

        val startDate: Calendar = Calendar.getInstance()
        // Calendar months are zero-based, so month 0 is January; the range runs from the first day
        // of that year up to the current moment.
        startDate.set(2020, 0, 1)
        val endDate = Calendar.getInstance()

        // The confirm button in the custom layout calls returnData, which fires onTimeSelect, and
        // onTimeSelect passes a non-null date to setData.
        timePickerView = TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                if (date != null) {
                    setData(date)
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, object : CustomListener {
                    override fun customLayout(v: View?) {
                        v?.findViewById<View>(R.id.tv_confirm)?.clickWithTrigger {
                            timePickerView?.returnData()
                            timePickerView?.dismiss()
                        }
                        v?.findViewById<View>(R.id.tv_cancel)?.clickWithTrigger {
                            timePickerView?.dismiss()
                        }
                    }
                })
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .setDecorView(findViewById<ConstraintLayout>(R.id.root_view))
                .setContentTextSize(22)
                .setLineSpacingMultiplier(1.5f)
                .setDividerColor(ContextCompat.getColor(this@MyTeamActivity, R.color._eeeeee))
                .setTextXOffset(30, -30, 0, 0, 0, 0)
                .build()
        timePickerView?.show()

    }

    /**
     * Updates the label and the query range from the picked date, then reloads from page 1, so the
     * earlier list is replaced rather than appended to.
     */
    private fun setData(date: Date) {
        findViewById<TextView>(R.id.tv_date)?.setText(sdf.format(date))
        val daysOfMonth = DateUtil.getDaysOfMonth(date)
        startTime = filterFormat.format(date)
        endTime = startTime?.subSequence(0, 8).toString() + daysOfMonth
        getTeamListDatas(false)
    }


    /**
     * Binds each AmountDetail row: the member phone, the creation time, and the amount converted
     * to text.
     */
    class MyTeamAdapter(layoutId: Int) : BaseQuickAdapter<AmountDetail, BaseViewHolder>(layoutId) {
        override fun convert(holder: BaseViewHolder, item: AmountDetail) {
            holder.setText(R.id.tv_name, item.memberPhone)
            holder.setText(R.id.tv_time, item.createTime)
            holder.setText(R.id.tv_price, item.amount.toString())
        }
    }
}
