/*
 * Shows team mates in a RecyclerView inside a SmartRefreshLayout. The first load and every
 * pull-to-refresh call getTeamMates(false), which launches loadTeamMates on the main dispatcher.
 * setResultData applies a result to the adapter and ends the matching refresh or load-more state.
 * The public fields are the state shared with loadTeamMates, and cancelRequest cancels the stored
 * Deferred.
 */
package com.torridex.driving.driver.user

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.torridex.driving.driver.R
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.TeamMatesBean
import com.torridex.driving.driver.base.BaseActivity
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.isOk
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 我的队员：列表由 LoadTeamMates.kt 的 loadTeamMates 加载，下拉刷新重新加载。
 */
class MyTeamMatesActivity : BaseActivity() {

    private lateinit var teamMatesAdapter: TeamMatesAdapter

    /**
     * loadTeamMates 读写的状态：进行中的请求、页码和账号类型（0 教练、1 管理）。
     */
    var getGroupListAsync: Deferred<SjsdPayload<List<TeamMatesBean?>?>?>? = null
    /**
     * pageNo is nullable and starts at 1; this class itself never changes it or accountType.
     */
    var pageNo: Int? = 1
    var accountType = 0

    override fun setLayoutId(): Int = R.layout.activity_my_team_mates

    override fun cancelRequest() {
        getGroupListAsync?.cancelByActive()
    }

    override fun initData() {
        teamMatesAdapter = TeamMatesAdapter(R.layout.item_team_mates)
        findViewById<RecyclerView>(R.id.mRecyclerView)?.apply {
            layoutManager = LinearLayoutManager(this@MyTeamMatesActivity)
            adapter = teamMatesAdapter
        }
        // The adapter shows this layout whenever it holds no rows, including after a refresh that
        // returns an empty page.
        teamMatesAdapter.setEmptyView(R.layout.empty_duration)
        showProgress("加载中~")
        getTeamMates(false)
    }

    override fun bindListener() {
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshListener {
            getTeamMates(false)
        }
    }

    private fun getTeamMates(isLoadMore: Boolean) {
        // GlobalScope ties the coroutine to no lifecycle; its request is cut short through
        // getGroupListAsync, which cancelRequest cancels.
        GlobalScope.launch(Dispatchers.Main) { loadTeamMates(this@MyTeamMatesActivity, isLoadMore) }
    }

    /**
     * 刷新替换整个列表，加载更多追加；空页表示没有更多数据。
     */
    internal fun setResultData(result: SjsdPayload<List<TeamMatesBean?>?>, isLoadMore: Boolean) {
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        if (!result.isOk()) {
            showErrorToast(result.msg ?: "获取数据失败~")
            // On failure the rows stay as they were; only the spinner matching isLoadMore stops.
            if (isLoadMore) refreshLayout?.finishLoadMore() else refreshLayout?.finishRefresh()
            return
        }
        // Null data becomes an empty list and null rows are dropped, so [a, null, b] shows two
        // rows.
        val mates = result.data.orEmpty().filterNotNull()
        if (!isLoadMore) {
            teamMatesAdapter.setNewInstance(mates.toMutableList())
            refreshLayout?.finishRefresh()
        } else {
            teamMatesAdapter.addData(mates)
            // A load-more page of 0 rows ends with no-more-data, while a page of 3 rows just stops
            // the footer spinner.
            if (mates.isEmpty()) refreshLayout?.finishLoadMoreWithNoMoreData() else refreshLayout?.finishLoadMore()
        }
    }

    /**
     * 每行显示队员姓名和账号（手机号）。
     */
    class TeamMatesAdapter(layoutId: Int) : BaseQuickAdapter<TeamMatesBean, BaseViewHolder>(layoutId) {
        override fun convert(holder: BaseViewHolder, item: TeamMatesBean) {
            holder.setText(R.id.tv_name, item.realName)
            holder.setText(R.id.tv_date, item.account)
        }
    }
}
