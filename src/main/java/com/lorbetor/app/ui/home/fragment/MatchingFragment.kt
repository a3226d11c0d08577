/*
 * Runs a matching screen where five avatar views cycle through a MotionLayout transition in an
 * endless loop, and a start button checks the balance before opening the match or recharge screen.
 * requestAvatars fills randomUsers and the five views. Each transition start moves the next user
 * from the front of that list into one view. Each completion renumbers the view ids, rebuilds the
 * scene and replays the transition after a second. Coupon state lives in the companion's
 * couponResp, which every instance shares; observeCouponCard refreshes it and posts
 * LorbetorEventExperienceCard, whose handler decides whether the experience-card view shows.
 */
package com.lorbetor.app.ui.home.fragment

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import com.lorbetor.app.base.LorbetorBindingFragment
import com.lorbetor.app.data.CouponResp
import com.lorbetor.app.data.RandomAvatars
import com.lorbetor.app.data.User
import com.lorbetor.app.data.UserAccountList
import com.lorbetor.app.data.event.LorbetorEventExperienceCard
import com.lorbetor.app.data.event.LorbetorEventHangupCall
import com.lorbetor.app.databinding.LorbetorLayoutFragmentMatchingBinding
import com.lorbetor.app.ui.call.match.LorbetorMatchActivity
import com.lorbetor.app.ui.promotion.LorbetorPromptRechargeActivity
import com.lorbetor.http.rsp.CommonRsp
import image.ImageLoader
import d2.DisposableHelper
import gradient.GradientFactory
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.github.florent37.viewanimator.ViewAnimator
import org.greenrobot.eventbus.ThreadMode
import statusbar.StatusBarUtils
import observer.HttpObserver
import org.greenrobot.eventbus.Subscribe

class MatchingFragment : LorbetorBindingFragment<LorbetorLayoutFragmentMatchingBinding>() {

    /**
     * Set by showViewExperienceCard and cleared only in that animation's onStop callback.
     */
    private var experienceCardAnimating: Boolean = false

    private lateinit var matchAnimationTimer: Disposable

    /**
     * Position in the five-view list that the next transition start refills; runs 0 to 4 and wraps
     * back to 0.
     */
    private var firstHeaderIndex: Int = 0

    /**
     * Used as a rotating queue: each use takes the head and appends it at the tail, so users
     * repeat in a fixed cycle however short the list is.
     */
    private val randomUsers = mutableListOf<User>()

    /**
     * Only registers the loop listener; the loop itself is started from onResume through
     * startMatchAnimation.
     */
    override fun initFragmentLayout() {
        StatusBarUtils.fitStatusBar(context, binding.rootView)
        GradientFactory.applyGradient(binding.startMatchView)
        binding.startMatchView.setOnClickListener {
            requestAccountBalance()
        }
        binding.motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int
            ) {
                // Fixed view references in a fixed order; the ids of these views rotate, but this
                // order does not, so firstHeaderIndex always points at the same view objects.
                val headers = listOf(
                    binding.head5,
                    binding.head4,
                    binding.head3,
                    binding.head2,
                    binding.head1
                )
                if (randomUsers.isNotEmpty()) {
                    val user = randomUsers.removeAt(0)
                    randomUsers.add(user)
                    val header = headers[firstHeaderIndex]
                    ImageLoader.load(user.avatar_url, header, dp2px(70f), dp2px(70f))
                    header.name = user.nick_name
                    // Shows the name of the view three steps behind the one being refilled. With
                    // firstHeaderIndex 1, head4 is refilled and large = (1 - 3 + 5) % 5 = 3, so
                    // head2's name appears; adding the size keeps the operand from going negative.
                    val large = (firstHeaderIndex - 3 + headers.size) % headers.size
                    binding.centerUserName.text = headers[large].name
                }
                // Advances even when the pool is empty, so the count of transitions seen at
                // completion stays in step.
                firstHeaderIndex++
                firstHeaderIndex %= headers.size
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                // The delay holds the end state for one second before the next round.
                binding.motionLayout.postDelayed({
                    if (activity?.isFinishing == true) return@postDelayed
                    // Ids must shift before rebuildScene so the rebuilt constraints place each
                    // view one slot further along. Setting progress to 0 then jumps to the new
                    // start state, and transitionToEnd fires onTransitionStarted again, which
                    // keeps the loop going.
                    updateHeaderViewIds()
                    binding.motionLayout.rebuildScene()
                    binding.motionLayout.progress = 0f
                    binding.motionLayout.transitionToEnd()
                }, 1000)

                // firstHeaderIndex is back at 0 once every five transitions, so the online count
                // refreshes once per full round; this check runs right away, not inside the
                // delayed block.
                if (firstHeaderIndex == 0) {
                    binding.girlsOnlineNumber.text = LorbetorMatchActivity.nextOnlineNumber().toString()
                }
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {
            }
        })
        binding.girlsOnlineNumber.text = LorbetorMatchActivity.nextOnlineNumber().toString()
        binding.toolbarBack.setOnClickListener { activity?.finish() }
    }

    /**
     * Receives the event observeCouponCard posts after each successful fetch, so couponResp has
     * just been replaced when this runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventBus: LorbetorEventExperienceCard?) {
        if (eventBus == null) return
        if (couponResp != null && couponResp!!.hasChatCallExperienceCard()) {
            showViewExperienceCard()
        } else {
            binding.viewExperienceCard.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Avatars reload on every resume, and the start button is re-enabled here because a
        // successful balance check leaves it disabled while another activity is open.
        requestAvatars()
        startMatchAnimation()
        matchEnable(true)

        // A cached card shows the view and a missing cache triggers a fetch; a cached response
        // without a card leaves the view as it is.
        if (couponResp != null && couponResp!!.hasChatCallExperienceCard()) {
            showViewExperienceCard()
        } else if (couponResp == null) {
            checkCoupons()
        }
    }

    /**
     * Maps each view's id one step along the ring 5 to 1 to 2 to 3 to 4 to 5; a view with any
     * other id keeps it. The mapping is one-to-one, so views that start with distinct head ids
     * still have distinct ids afterwards.
     */
    private fun updateHeaderViewIds() {
        val headers = listOf(
            binding.head5,
            binding.head4,
            binding.head3,
            binding.head2,
            binding.head1
        )

        headers.forEach { header ->
            val newId = when (header.id) {
                R.id.head_5 -> R.id.head_1
                R.id.head_1 -> R.id.head_2
                R.id.head_2 -> R.id.head_3
                R.id.head_3 -> R.id.head_4
                R.id.head_4 -> R.id.head_5
                else -> return@forEach
            }
            header.id = newId
        }
    }

    override fun onPause() {
        super.onPause()
        stopMatchAnimation()
    }

    /**
     * Refetches only when the cache last reported a card, so the cache and the card view follow
     * what the server returns after the call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventBus: LorbetorEventHangupCall?) {
        if (eventBus == null) return
        if (couponResp != null && couponResp!!.hasChatCallExperienceCard()) {
            checkCoupons()
        }
    }
    private fun requestAvatars() {
        // Hidden until a successful response fills the views; a nonzero code or a null user list
        // leaves it hidden.
        binding.centerUserName.visibility = View.INVISIBLE
        addDisposableObserve(
            LorbetorApplication.getInstance().mainApi.hasSession()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<RandomAvatars>>() {
                    override fun onSuccess(rsp: CommonRsp<RandomAvatars>?) {
                        if (rsp == null || rsp.code != 0) return
                        rsp.data.users?.map {
                            val user = User()
                            user.uid = it.uid
                            user.nick_name = it.name
                            user.avatar_url = it.avatar
                            user
                        }?.let {
                            randomUsers.clear()
                            randomUsers.addAll(it)
                            val headers = listOf(
                                binding.head5,
                                binding.head4,
                                binding.head3,
                                binding.head2,
                                binding.head1
                            )
                            if (randomUsers.isNotEmpty()) {
                                // Fills all five views from the queue head. With users u1, u2, u3
                                // the views get u1, u2, u3, u1, u2 and the pool ends as [u3, u1,
                                // u2], so the next transition continues with u3.
                                for (i in headers) {
                                    val user = randomUsers.removeAt(0)
                                    randomUsers.add(user)
                                    ImageLoader.load(user.avatar_url, i, dp2px(70f), dp2px(70f))
                                    i.name = user.nick_name
                                }
                            }

                            binding.centerUserName.visibility = View.VISIBLE
                            // Uses an offset of 2 here instead of 3: with firstHeaderIndex 0 this
                            // picks (0 - 2 + 5) % 5 = 3, which is head2.
                            val large = (firstHeaderIndex - 2 + headers.size) % headers.size
                            binding.centerUserName.text = headers[large].name
                        }
                    }
                })
        )
    }

    private fun showViewExperienceCard() {
        // The flag blocks re-entry until the callback passed to onStop clears it. Without it, the event
        // posted by observeCouponCard would start a second animation alongside the one from the
        // direct callback.
        if (experienceCardAnimating) {
            return
        }
        experienceCardAnimating = true
        // Starts hidden at triple size; after 800 ms the view turns visible as the animation
        // starts and shrinks to normal size over 240 ms.
        binding.viewExperienceCard.visibility = View.GONE
        binding.viewExperienceCard.scaleX = 3f;
        binding.viewExperienceCard.scaleY = 3f;
        binding.viewExperienceCard.postDelayed({
            ViewAnimator.animate(binding.viewExperienceCard)
                .scale(1f)
                .duration(240)
                .onStart {
                    binding.viewExperienceCard.visibility = View.VISIBLE
                }
                .onStop {
                    experienceCardAnimating = false
                }
                .start()
        }, 800)
    }

    private fun checkCoupons() {
        addDisposableObserve(
            observeCouponCard { has ->
                if (has == true) {
                    showViewExperienceCard()
                } else {
                    binding.viewExperienceCard.visibility = View.GONE
                }
            }
        )
    }

    private fun requestAccountBalance() {
        // Disabled first so repeated taps send no parallel requests. Each failure path below
        // re-enables it, while opening another activity leaves it disabled until onResume.
        matchEnable(false)
        addDisposableObserve(
            LorbetorApplication.getInstance().mainApi.userAccounts
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<UserAccountList>>() {
                    override fun onSuccess(rsp: CommonRsp<UserAccountList>) {
                        if (rsp.code == 0) {
                            // Only the first account whose type is 1 is checked, and its amount is
                            // compared against 60.
                            rsp.data?.accounts?.firstOrNull { it.type == 1 }?.let { account ->
                                if (account.amount >= 60f) {
                                    LorbetorMatchActivity.startMatchActivity(requireActivity())
                                } else {
                                    // Below 60, a cached experience card still opens the match
                                    // screen.
                                    if (couponResp != null && couponResp!!.hasChatCallExperienceCard()) {
                                        LorbetorMatchActivity.startMatchActivity(requireActivity())
                                    } else {
                                        val uid =
                                            if (randomUsers.isNotEmpty()) randomUsers.random().uid else 0L
                                        LorbetorPromptRechargeActivity.start(
                                            requireActivity(),
                                            uid,
                                            13
                                        )
                                    }
                                }
                            } ?: let {
                                // Reached when data is null or holds no type-1 account.
                                matchEnable(true)
                                GradientFactory.showToast("error no data", 1)
                            }
                        } else {
                            matchEnable(true)
                            GradientFactory.showToast(rsp.msg, 1)
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        matchEnable(true)
                    }

                    override fun onFailure(msg: String?) {
                        super.onFailure(msg)
                        matchEnable(true)
                    }
                })
        )
    }

    private fun matchEnable(enable: Boolean) {
        binding.startMatchView.isEnabled = enable
    }

    private fun startMatchAnimation() {
        // Half-second delay before the first transition; after that, the completion listener keeps
        // the loop running.
        binding.motionLayout.postDelayed({ binding.motionLayout.transitionToEnd() }, 500)
    }

    private fun stopMatchAnimation() {
        if (::matchAnimationTimer.isInitialized) {
            DisposableHelper.dispose(matchAnimationTimer)
        }
    }

    companion object {
        /**
         * Held in the companion, so it outlives any single fragment and every instance reads the
         * same value.
         */
        private var couponResp: CouponResp? = null
        private const val TAG = "MatchingFragment"

        fun getCouponResp(): CouponResp? = couponResp

        fun setCouponResp(resp: CouponResp?) {
            couponResp = resp
        }

        /**
         * 查看优惠券列表
         */
        fun observeCouponCard(callback: (Boolean?) -> Unit): Disposable {
            // Subscribes at once; the caller keeps the returned Disposable. Only onSuccess is
            // overridden here, so the callback does not run when the request fails.
            return LorbetorApplication.getInstance().mainApi.getCoupons(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<CouponResp>>() {
                    override fun onSuccess(rsp: CommonRsp<CouponResp>?) {
                        // Stored whatever rsp.code is, and set to null when rsp is null.
                        couponResp = rsp?.data
                        val hasExperiencecard =
                            if (rsp != null && rsp.code == 0 && rsp.data.hasChatCallExperienceCard()) true else null
                        callback(hasExperiencecard)
                        // Posted on every success, so each subscribed fragment re-reads
                        // couponResp; from checkCoupons this arrives after the direct callback.
                        LorbetorApplication.getEventBus().post(LorbetorEventExperienceCard())
                    }
                })
        }
    }

}
