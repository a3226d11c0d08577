/*
 * Presents a membership purchase panel over this activity, with an auto-advancing header pager and
 * a list of VIP charge items, and opens the pay screen when an item is tapped. onCreate reads the
 * launch extras, inflates both bindings and calls showGiftPanel. The panel's setup callback wires
 * the pager, its dots and the timer, then fills the list from cached or freshly fetched pay
 * options. Dismissing the panel finishes the activity, and the timer subscription is disposed when
 * restarted and in onDestroy.
 */
package com.lorbetor.app.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import com.lorbetor.app.base.CommonPanel
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.data.AllPayOptions
import com.lorbetor.app.data.CoinChargeData
import com.lorbetor.app.databinding.LorbetorLayoutActivityGetMembershipBinding
import com.lorbetor.app.databinding.LorbetorLayoutPanelGetMembershipDialogBinding
import com.lorbetor.app.ui.pay.LorbetorPayHandlerActivity
import com.lorbetor.app.ui.profile.adapter.GetMemberShipDialogAdapter
import com.lorbetor.app.ui.profile.adapter.VipDetailAdapter
import com.lorbetor.http.rsp.CommonRsp
import gradient.GradientFactory
import java.util.concurrent.TimeUnit
import observer.HttpObserver
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GetMemberShipDialogActivity : LorbetorActivity() {
	companion object {
		@JvmStatic
		fun startForResult(activity: Activity, fromType:Int, selectHeadIndex:Int) {
			start(activity, fromType, selectHeadIndex)
		}

		fun start(activity: Activity, fromType:Int=0, selectHeadIndex:Int=0) {
			val starter = Intent(activity, GetMemberShipDialogActivity::class.java)
			starter.putExtra("fromType", fromType)
			starter.putExtra("selectHeadIndex", selectHeadIndex)
			// The caller receives its result under request code 100, and passing 0, 0 suppresses
			// the enter animation.
			activity.startActivityForResult(starter, 100)
			activity.overridePendingTransition(0, 0)
		}
	}

	private lateinit var binding: LorbetorLayoutActivityGetMembershipBinding
	private lateinit var dialogViewBinding: LorbetorLayoutPanelGetMembershipDialogBinding

	private var playView: DisposableSubscriber<Long>? = null

	private var fromType = 0
	private var selectHeadIndex = 0

	private lateinit var showPanel: CommonPanel

	private fun addViewPagerDots(
		linearLayout: LinearLayout?,
		viewPager: ViewPager?,
		count: Int
	): GetMemberShipDialogAdapter.EventViewPagerChangeListener? {
		// Returns null and adds no dots when the container or pager is missing or count is below
		// 1.
		if (linearLayout == null || viewPager == null || count < 1) {
			return null
		}
		// Dots are 8dp square, but the 5-unit margins are raw pixels rather than dp.
		val params = LinearLayout.LayoutParams(dp2px(8f), dp2px(8f))
		params.leftMargin = 5
		params.rightMargin = 5
		for (i in 0 until count) {
			val imageView = ImageView(linearLayout.context)
			imageView.layoutParams = params
			// Dot 0 starts with the selected drawable and the others with the normal one.
			imageView.setBackgroundResource(
				if (i == 0)
					R.drawable.lorbetor_drawable_vip_dot_white_seleted
				else R.drawable.lorbetor_drawable_vip_dot_normal
			)

			linearLayout.addView(imageView)
		}

		val listener = GetMemberShipDialogAdapter.EventViewPagerChangeListener(linearLayout)
		viewPager.addOnPageChangeListener(listener)
		return listener
	}

	fun initChargeLayout(list: List<CoinChargeData>, showPanel: CommonPanel) {
		val vipDetailAdapter = VipDetailAdapter(this@GetMemberShipDialogActivity, 200)
		dialogViewBinding.vipLayout.layoutManager = LinearLayoutManager(this)
		dialogViewBinding.vipLayout.adapter = vipDetailAdapter
		// Only CoinChargeData items start a payment; any other item type is ignored.
		vipDetailAdapter.setOnItemClickListener { _, data ->
				if (data is CoinChargeData) {
					onVipEvent(data)
				}
			}
		vipDetailAdapter.setRefreshData(list)
	}

	private class OptionsLoadCallback(private val callback: (AllPayOptions) -> Unit) : HttpObserver<CommonRsp<AllPayOptions>>() {
		override fun onSuccess(rsp: CommonRsp<AllPayOptions>) {
			// Any code other than 0, or null data, never invokes the callback, so the VIP list
			// stays empty. On success the options are stored in payOptions, which later loads
			// reuse.
			if (rsp.code == 0) {
				rsp.data?.let {
					payOptions = it
					callback(it)
				}
			}
		}
	}

	private fun loadChargeOptions(callback: (AllPayOptions) -> Unit) {
		// The cache is reused only when its vip list is non-null; otherwise the options are
		// fetched again.
		payOptions?.let {
			if (it.vip != null) {
				callback(it)
				return
			}
		}

		// The request runs on the io scheduler, and the callback is delivered on the main thread
		// because it builds views.
		addDisposableObserve(
			LorbetorApplication.getInstance().getMainApi().getAllPayOptions()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribeWith(OptionsLoadCallback(callback))
		)
	}

	private fun showGiftPanel() {
		showPanel = CommonPanel(this, R.layout.lorbetor_layout_panel_common_center)
		// Any dismissal, including the cancel button, ends the activity, so the activity lives
		// exactly as long as the panel.
		showPanel.setOnDismiss {
			finish()
		}

		// dialogViewBinding must already be inflated, which onCreate does before calling
		// showGiftPanel.
		showPanel.setCustomView(dialogViewBinding.root) { _, panel ->
			GradientFactory.applyGradient(dialogViewBinding.title)
			dialogViewBinding.viewPager.adapter = GetMemberShipDialogAdapter(this@GetMemberShipDialogActivity)
			// The dot count is fixed at 4 and does not depend on the adapter's page count.
			addViewPagerDots(dialogViewBinding.indicatorContainer, dialogViewBinding.viewPager, 4)
			dialogViewBinding.viewPager.setCurrentItem(selectHeadIndex)
			showTimer()

			// The list is filled asynchronously; if vip is null, no list is shown.
			loadChargeOptions { options ->
				options.vip?.let {
					initChargeLayout(it, panel)
				}
			}

			dialogViewBinding.cancel.setOnClickListener {
				panel.dismiss()
			}
		}

		showPanel.show()
	}

	// Advances the header pager every 2.5 seconds.
	private fun showTimer() {
		// Disposing the previous subscription prevents two timers from each advancing the pager.
		if (playView != null) {
			playView?.dispose()
			playView = null
		}
		// The first tick arrives after 2500 ms. ViewPager clamps an index past its last page, so
		// the pager stops advancing there.
		playView = Flowable.interval(2500, 2500, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(object: DisposableSubscriber<Long>() {
					override fun onNext(aLong: Long) {
						dialogViewBinding.viewPager.currentItem = dialogViewBinding.viewPager.currentItem + 1
					}

					override fun onError(e: Throwable) {}

					override fun onComplete() {}
				})
	}

	override fun finish() {
		super.finish()
		// Leaves with a slide-out-to-bottom animation, while the entry in start had none.
		overridePendingTransition(0, R.anim.lorbetor_anim_slide_out_bottom)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = LorbetorLayoutActivityGetMembershipBinding.inflate(layoutInflater)
		dialogViewBinding = LorbetorLayoutPanelGetMembershipDialogBinding.inflate(layoutInflater)

		// Both values default to 0 when the extras are absent.
		fromType = intent.getIntExtra("fromType", 0)
		selectHeadIndex = intent.getIntExtra("selectHeadIndex", 0)

		val view = binding.root
		setContentView(view)
		showGiftPanel()
	}

	override fun onDestroy() {
		super.onDestroy()

		// Stops ticks from touching the pager's views after the activity is destroyed.
		if (playView != null) {
			playView?.dispose()
			playView = null
		}
	}

	private fun onVipEvent(data: CoinChargeData) {
		// fromType from the launch intent is passed through to the pay screen unchanged.
		LorbetorPayHandlerActivity.startPayHandlerAc(this, data, fromType)
	}
}
