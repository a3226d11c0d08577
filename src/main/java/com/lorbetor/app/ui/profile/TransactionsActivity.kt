/*
 * Loads the coin account's records in pages of 20, on create, on pull-to-refresh and on load-more.
 * currPage holds the next page to fetch. Page 1 replaces the list, later pages append to it, and
 * -1 stops further loading. After each first-page load, the shared empty view is shown or removed
 * depending on whether the adapter holds anything.
 */
package com.lorbetor.app.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.data.RspRecordsParams
import com.lorbetor.app.data.UserAccountTrans
import com.lorbetor.app.databinding.LorbetorLayoutActivityTransactionsBinding
import com.lorbetor.app.ui.profile.adapter.EarningsAdapter
import com.lorbetor.http.rsp.CommonRsp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.HttpObserver

/**
 * The coin account's records, newest first, a page at a time.
 */
class TransactionsActivity : LorbetorActivity() {
    private lateinit var binding: LorbetorLayoutActivityTransactionsBinding
    private lateinit var mAdapter: EarningsAdapter

    /**
     * The page to ask for next; -1 once the server has no more.
     */
    private var currPage = 1

    companion object {
        /**
         * Account type of the coin balance, as in getUserAccount.
         */
        private const val ACCOUNT_TYPE_COINS = 1

        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, TransactionsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LorbetorLayoutActivityTransactionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbarBack.setOnClickListener { finish() }
        mAdapter = EarningsAdapter(this)
        binding.transList.layoutManager = LinearLayoutManager(this)
        binding.transList.adapter = mAdapter
        binding.refreshLayout.setOnRefreshListener {
            // A refresh restarts at page 1, so it also decides the empty view again.
            currPage = 1
            loadTransactions()
        }
        binding.refreshLayout.setOnLoadMoreListener { loadTransactions() }
        // This is the only load not started by the refresh layout.
        loadTransactions()
    }

    private fun loadTransactions() {
        // With no more pages, this only closes the load-more spinner.
        if (currPage == -1) {
            binding.refreshLayout.finishLoadMore()
            return
        }
        // Captured so the answer is applied as the page it asked for, even if a refresh changes
        // currPage meanwhile.
        val pageNo = currPage
        addDisposableObserve(
            LorbetorApplication.instance.mainApi.getUserAccountTrans(ACCOUNT_TYPE_COINS, pageNo, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<RspRecordsParams<UserAccountTrans>>>() {
                    override fun onSuccess(rsp: CommonRsp<RspRecordsParams<UserAccountTrans>>?) {
                        // A failed reply changes neither the list nor currPage.
                        if (rsp == null || rsp.code != 0 || rsp.data == null) return
                        if (pageNo == 1) {
                            mAdapter.setRefreshData(rsp.data.records)
                        } else {
                            mAdapter.appendData(rsp.data.records)
                        }
                        // For example, page 4 with has_more false gives -1, so the next load-more
                        // only closes its spinner.
                        currPage = if (rsp.data.has_more) rsp.data.page + 1 else -1
                    }

                    override fun onEnd() {
                        super.onEnd()
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        binding.refreshLayout.setEnableLoadMore(currPage != -1)
                        // The empty view is checked only after a first-page load, since appending
                        // later pages cannot leave the list empty.
                        if (pageNo == 1) {
                            if (mAdapter.isEmpty()) {
                                // Shows the common empty icon and the no-data text inside
                                // empty_container.
                                showCommonEmptyView(
                                    R.id.empty_container,
                                    R.drawable.lorbetor_drawable_ic_empty_common,
                                    getString(R.string.lorbetor_string_no_data)
                                )
                            } else {
                                removeCommonEmptyView()
                            }
                        }
                    }
                })
        )
    }
}
