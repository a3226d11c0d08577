/*
 * Shows a user's profile, which may be the viewer's own, and lets the viewer follow, unfollow,
 * chat, call, block, unblock or report that user. A caller starts it with a user id or with a User
 * serialized to JSON, and initData uses that to choose between fetching the full discover detail
 * and drawing the passed user at once while refreshing only the basic info. Requests go through
 * mainApi with Rx, running on the io scheduler and calling back on the main thread. Each
 * successful reply replaces or changes mUser and then redraws through updateUserInfo, updateHead
 * and the photo adapter. EventBus events for profile, follow, VIP and online-status changes start
 * new requests or redraws, and a successful block posts a sync event and closes the page.
 */
package com.lorbetor.app.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.ProfileNavigator
import com.lorbetor.app.R
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.data.ImageInfo
import com.lorbetor.app.data.User
import com.lorbetor.app.data.UserGift
import com.lorbetor.app.data.UserProfileMedia
import com.lorbetor.app.data.event.LorbetorEventBlockSync
import com.lorbetor.base.dlg.FcRCDlg
import com.lorbetor.http.model.SnsLoginData
import com.lorbetor.http.model.CommonUser
import com.lorbetor.http.rsp.CommonRsp
import dialog.AuthErrorDialog
import display.ScreenUtils
import image.ImageLoader
import util.JsonUtils
import observer.HttpObserver
import org.greenrobot.eventbus.ThreadMode
import com.bigkoo.alertview.AlertView
import org.greenrobot.eventbus.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import util.ToastUtils

class LorbetorProfileDetailActivity : LorbetorActivity() {
    companion object {
        /**
         * Opens the page with an id only, so initData finds no JSON and fetches the full detail
         * for this id. The zero-length transition is applied only when the context is an Activity,
         * because overridePendingTransition exists only there.
         */
        fun startById(context: Context, id: Long) {
            val intent = Intent(context, LorbetorProfileDetailActivity::class.java)
            intent.putExtra("profile_user_id", id)
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
        }

        /**
         * Puts the whole User into the extra, so the page can draw at once when the user already
         * carries media; otherwise initData still fetches by the user's uid.
         */
        fun startWithUser(context: Context, data: User) {
            val intent = Intent(context, LorbetorProfileDetailActivity::class.java)
            intent.putExtra("profile_user_json", JsonUtils.toJson(data))
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * Id of the shown profile; 0 means unknown, and requestUserDetail, requestUserInfo and the
     * chat button all skip any value of 0 or below.
     */
    private var userId = 0L
    /**
     * Current profile model: null until it is parsed from the intent or returned by a request, and
     * replaced as a whole by each detail or info reply, so flags set on it locally last only until
     * the next reply.
     */
    private var mUser: User? = null
    /**
     * Block confirmation dialog, created on first use and reused for later block attempts;
     * onDestroy cancels it and drops the reference.
     */
    private var blackDialog: AuthErrorDialog? = null
    private lateinit var binding: com.lorbetor.app.databinding.LorbetorLayoutActivityProfileDetailBinding
    private lateinit var photoManager: LinearLayoutManager
    /**
     * Photo adapter, created in initViews and filled from the passed user's media or from the
     * detail reply.
     */
    private lateinit var mPhotosAdapter: com.lorbetor.app.ui.profile.adapter.ProfilePhotoAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding =
            com.lorbetor.app.databinding.LorbetorLayoutActivityProfileDetailBinding.inflate(layoutInflater)
        setContentView(this.binding.root)
        // initViews has to run before initData, because initData and the request callbacks it
        // starts use mPhotosAdapter, a lateinit field assigned in initViews; reading it earlier
        // would throw.
        initViews()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        blackDialog?.cancel()
        blackDialog = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(getVipRecharge: com.lorbetor.app.data.event.LorbetorEventGetVipRecharge?) {
        // Rebinds every photo item after a VIP recharge event; the adapter's data stays the same
        // and only its views are redrawn.
        mPhotosAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // The status is queried on each resume rather than once in onCreate, so presence is
        // checked again whenever the page comes back to the foreground.
        com.lorbetor.app.socket.OnlineStatusService.getInstance().queryOnlineStatus(userId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: com.lorbetor.app.data.event.LorbetorEventProfileUserInfoChanged?) {
        // A profile edit made elsewhere fetches the full detail again, which replaces mUser and,
        // when media come back, the photo list.
        requestUserDetail()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: com.lorbetor.app.data.event.LorbetorEventProfileFollowedChanged?) {
        // A follow change made on another screen is picked up by fetching the detail again rather
        // than by patching the count here.
        requestUserDetail()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: com.lorbetor.app.data.event.LorbetorEventOnlineStatusSync?) {
        // The event carries no data, so the status is read from the application for this userId;
        // nothing is redrawn once the page is finishing or when that lookup returns null.
        if (!isFinishing) {
            val status =
                com.lorbetor.app.LorbetorApplication.getApp().getOnlineStatus(userId)
            if (status != null) {
                updateUserStatus(status)
            }
        }
    }

    private fun initData() {
        // A JSON extra takes precedence; when it is missing or empty, mUser stays null and the id
        // extra sets userId.
        val profileUserJson: String? =
            intent.getStringExtra("profile_user_json")
        if (!TextUtils.isEmpty(profileUserJson)) {
            this.mUser =
                JsonUtils.fromJson(
                    profileUserJson,
                    com.lorbetor.app.data.User::class.java,
                )
        }
        // Example: started by id 42, mUser is null, so userId becomes 42 and the full detail is
        // fetched. Started with a User of uid 7 that has no media, userId becomes 7 and the same
        // fetch runs, because the photo list has to come from the server.
        if ((this.mUser == null || this.mUser!!.getUserMedias().isNullOrEmpty())) {
            this.userId =
                this.mUser?.uid ?: intent.getLongExtra(
                    "profile_user_id",
                    0L,
                )
            requestUserDetail()
        } else {
            // The passed user already has media, so the page renders from it at once and only the
            // basic profile is refreshed; the photo adapter is filled from the passed media.
            this.userId = this.mUser?.uid ?: 0
            val mediaList =
                com.lorbetor.app.data.UserDiscover.getUserProfileMediaList(
                    this.mUser?.getUserMedias(),
                )
            refreshUserUI(mediaList)
            if (!mediaList.isNullOrEmpty()) {
                this.mPhotosAdapter.setRefreshData(mediaList)
            }
            // Only the basic info is fetched again here; requestUserInfo does not touch the
            // adapter, so the photos set above stay on screen.
            requestUserInfo()
        }
        // Checked here, after userId is known, to hide the chat and call bar on the viewer's own
        // profile.
        if (this.userId == com.lorbetor.app.LorbetorApplication.getApp().uid) {
            binding.bottomLayout?.visibility = View.GONE
        }
        binding.chatTo?.setOnClickListener {
            // Chat needs only the id, so it works before any user data has loaded, as long as the
            // id is positive.
            if (userId > 0) {
                ProfileNavigator.startChat(
                    this@LorbetorProfileDetailActivity,
                    userId,
                )
            }
        }
        this.binding.videoLayout?.setOnClickListener {
            // The call needs the full User, so taps are ignored until mUser is set.
            if (mUser != null) {
                ProfileNavigator.startCall(
                    this@LorbetorProfileDetailActivity,
                    mUser!!,
                    2
                )
            }
        }
        binding.toolbarBack?.setOnClickListener { finish() }
        // The same toolbar button edits the viewer's own profile or, for anyone else, opens the
        // block and report sheet.
        binding.toolbarEdit?.setOnClickListener {
            if (userId == com.lorbetor.app.LorbetorApplication.getApp().uid) {
                com.lorbetor.app.ui.profile.LorbetorEditProfileActivity.Companion.launch(this@LorbetorProfileDetailActivity)
            } else {
                showMoreOption()
            }
        }
        binding.giftLayout?.setOnClickListener {
            LorbetorGiftReceivedActivity.Companion.start(
                this@LorbetorProfileDetailActivity,
                userId,
            )
        }
    }

    private fun initViews() {
        // Taps made before mUser loads are ignored, because the current follow state decides
        // between following and confirming an unfollow.
        binding.followLayout?.setOnClickListener {
            if (mUser != null) {
                handleFolow(mUser!!)
            }
        }
        this.photoManager = LinearLayoutManager(this)
        this.photoManager.orientation = LinearLayoutManager.HORIZONTAL
        this.binding.photosGroup?.layoutManager = this.photoManager
        // A cache size of 0 keeps no off-screen photo views aside, so items scrolled back into
        // view are bound again by the adapter.
        this.binding.photosGroup?.setItemViewCacheSize(0)
        this.mPhotosAdapter =
            com.lorbetor.app.ui.profile.adapter.ProfilePhotoAdapter(
                this,
                this.userId,
            )
        this.binding.photosGroup?.adapter = this.mPhotosAdapter
        // A tap opens the preview at the tapped position over the adapter's whole media list.
        this.mPhotosAdapter.setOnItemClickListener { i, obj -> onMediaHead(i, obj) }
        if (userId == com.lorbetor.app.LorbetorApplication.getApp().uid) {
            binding.bottomLayout?.visibility = View.GONE
        }
    }

    private fun onMediaHead(i: Int, obj: Any?) {
        val data = mPhotosAdapter.getMediaData()
        // An empty list opens nothing, so the preview never starts with an index into no data.
        if (data.isNotEmpty()) {
            com.lorbetor.app.ui.LorbetorPreviewActivity.Companion.start(this@LorbetorProfileDetailActivity, i, data)
        }
    }

    private fun handleFolow(user: com.lorbetor.app.data.User) {
        // Unfollowing asks for confirmation first, while following is sent at once behind a
        // loading dialog.
        if (user.isFollowed) {
            showunFollowConfirmDlg(user)
        } else {
            showLoadingDlg()
            // subscribeOn acts on the source wherever it sits in the chain, so the request runs on
            // io while observeOn moves the callbacks to the main thread.
            addDisposableObserve(
                com.lorbetor.app.LorbetorApplication.getInstance()
                    .mainApi
                    .followUser(user.getUid())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object :
                        HttpObserver<com.lorbetor.http.rsp.CommonRsp<com.lorbetor.app.data.FollowResp>>() {
                        public override fun onSuccess(rsp: com.lorbetor.http.rsp.CommonRsp<com.lorbetor.app.data.FollowResp>) {
                            // The follow flag is taken from the server's reply rather than set to
                            // true; the count is then redrawn from mUser and the app's own user
                            // info is synced again.
                            if (rsp.code == 0 && rsp.getData() != null) {
                                mUser?.setFollowed(rsp.getData().getFollow())
                                updateUserFollow()
                                com.lorbetor.app.LorbetorApplication.getApp().syncUserInfo()
                            }
                        }

                        // onEnd hides the loading dialog, and onFailure below ignores failures
                        // without showing any message.
                        public override fun onEnd() {
                            super.onEnd()
                            dismissLoadingDlg()
                        }

                        public override fun onFailure(msg: String) {}
                    }),
            )
        }
    }

    /**
     * A new confirmation dialog is built on each tap, and confirming hands it to unfollowUser so
     * it can be closed when the request ends.
     */
    private fun showunFollowConfirmDlg(user: com.lorbetor.app.data.User) {
        val cancelDlg = AuthErrorDialog(this)
        cancelDlg.setMessage(getString(com.lorbetor.app.R.string.lorbetor_string_confirm_unfollow))
        cancelDlg.setConfirmText(getString(com.lorbetor.app.R.string.lorbetor_string_ok))
        cancelDlg.setOnConfirmClickListener { unfollowUser(user, cancelDlg) }
        cancelDlg.show()
    }

    private fun unfollowUser(user: com.lorbetor.app.data.User, u: AuthErrorDialog) {
        showLoadingDlg()
        addDisposableObserve(
            com.lorbetor.app.LorbetorApplication.getInstance()
                .mainApi
                .unfollowUser(user.getUid())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object :
                    HttpObserver<com.lorbetor.http.rsp.CommonRsp<com.lorbetor.app.data.FollowResp>>() {
                    public override fun onSuccess(rsp: com.lorbetor.http.rsp.CommonRsp<com.lorbetor.app.data.FollowResp>) {
                        // The same update as for following, plus a notice dialog, shown only when
                        // the unfollow succeeds.
                        if (rsp.code == 0 && rsp.getData() != null) {
                            mUser?.setFollowed(rsp.getData().getFollow())
                            updateUserFollow()
                            com.lorbetor.app.LorbetorApplication.getApp().syncUserInfo()
                            showNoticeDialog("cne_follow")
                        }
                    }

                    // The confirmation dialog is closed here, in onEnd, so it stays open behind
                    // the loading dialog while the request runs.
                    public override fun onEnd() {
                        super.onEnd()
                        dismissLoadingDlg()
                        u.dismiss()
                    }

                    public override fun onFailure(msg: String) {}
                }),
        )
    }

    private fun showMoreOption() {
        // Labels and click handlers are paired by position: each handler is stored under the index
        // its label has just received, so the index the sheet reports finds the matching action.
        val options = ArrayList<String>()
        val click = HashMap<Int, View.OnClickListener>()
        // With no user loaded, no option is added and the sheet has no entries to pick.
        mUser?.let { user ->
            options.add(getString(if (user.isBuddyBlocked) R.string.lorbetor_string_move_out_black_list else R.string.lorbetor_string_block))
            click[options.size - 1] = View.OnClickListener {
                blockOp(user)
            }
            options.add(getString(R.string.lorbetor_string_report))
            click[options.size - 1] = View.OnClickListener {
                showReportDlg(user.uid)
            }
        }
        val cancel = getString(R.string.lorbetor_string_cancel)
        // An index with no entry in the map does nothing.
        val dlg = AlertView(
            null,
            null,
            cancel,
            options.toTypedArray(),
            null,
            this,
            AlertView.Style.ActionSheet
        ) { _, i ->
            click[i]?.onClick(null)
        }
        dlg.show()
    }

    private fun showReportDlg(id: Long) {
        // The order of these five reasons fixes the indices used below: 0 to 3 report at once with
        // empty text, and 4 asks for free text first.
        val msgList = arrayOf(
            getString(R.string.lorbetor_string_report_saorao),
            getString(R.string.lorbetor_string_report_cheat),
            getString(R.string.lorbetor_string_report_sex),
            getString(R.string.lorbetor_string_report_iligal),
            getString(R.string.lorbetor_string_report_other)
        )
        // The tapped index goes to realReport, which turns it into a report type through
        // AppExecutor.getReportType.
        AlertView(
            null, null,
            getString(R.string.lorbetor_string_cancel),
            msgList,
            null,
            this,
            AlertView.Style.ActionSheet
        ) { _, i ->
            if (i >= 0 && i < 4) {
                realReport(id, i, "")
            } else if (i == 4) {
                showReportOtherDlg(id)
            }
        }.show()
    }

    private fun showReportOtherDlg(id: Long) {
        val dlg = FcRCDlg(this)
        dlg.setTitle(getString(R.string.lorbetor_string_report_reason))
        dlg.setInputVisible(true)
        dlg.setOkButton(getString(R.string.lorbetor_string_submit)) {
            val text = dlg.getInputText()
            // Returning here keeps the dialog open, so an empty reason can't be sent.
            if (TextUtils.isEmpty(text)) {
                return@setOkButton
            }
            dlg.dismiss()
            // Index 4 matches the fifth reason in showReportDlg.
            realReport(id, 4, text)
        }
        dlg.show()
    }

    private fun realReport(id: Long, reason: Int, text: String) {
        // Reporting and blocking are chained: when the report call ends, the shown user is
        // blocked, and a successful block closes this page.
        addDisposableObserve(
            com.lorbetor.app.LorbetorApplication.getInstance().mainApi
                .reportUser(id, com.lorbetor.app.base.AppExecutor.getReportType(reason), text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpObserver<com.lorbetor.http.rsp.CommonRsp<*>>() {
                    // The block starts from onEnd, so it doesn't depend on the report reply's
                    // code; onSuccess does nothing.
                    public override fun onEnd() {
                        super.onEnd()
                        // The uid of mUser is used here rather than the id parameter; on the
                        // report path both come from the same user.
                        mUser?.let {
                            blockUser(it.uid)
                        }
                    }

                    public override fun onSuccess(rsp: com.lorbetor.http.rsp.CommonRsp<*>) {}

                }))
    }

    private fun blockUser(id: Long) {
        // No loading dialog is shown for blocking, and a failure shows the server's message as a
        // toast.
        addDisposableObserve(
            com.lorbetor.app.LorbetorApplication.getInstance()
                .mainApi
                .blockUser(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object :
                    HttpObserver<com.lorbetor.http.rsp.CommonRsp<Map<String, Int>>>() {
                    public override fun onSuccess(p0: com.lorbetor.http.rsp.CommonRsp<Map<String, Int>>) {
                        if (p0.code == 0) {
                            // Local block and follow state change, the block sync event is posted
                            // and the page closes only when the server accepts the block.
                            mUser?.blockManualy(true)
                            mUser?.setFollow(0)
                            LorbetorApplication.getEventBus().post(LorbetorEventBlockSync())
                            finish()
                        }
                    }

                    public override fun onFailure(msg: String) {
                        ToastUtils.show(msg)
                    }
                }),
        )
    }

    private fun blockOp(user: com.lorbetor.app.data.User) {
        // Unblocking runs at once; only blocking asks for confirmation.
        if (user.isBuddyBlocked) {
            unBlockuser(user.getUid())
        } else {
            showBlockOpDlg(user.getUid())
        }
    }

    private fun showBlockOpDlg(id: Long) {
        // The dialog is built once, and later calls reuse it and replace its message, button text
        // and confirm listener.
        if (blackDialog == null) {
            blackDialog = AuthErrorDialog(this)
        }
        val u: AuthErrorDialog = blackDialog!!
        u.setMessage(getString(com.lorbetor.app.R.string.lorbetor_string_block_confirm))
        u.setConfirmText(getString(com.lorbetor.app.R.string.lorbetor_string_ok))
        u.setOnConfirmClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The dialog is closed before the request starts, so nothing is on screen
                    // while the block runs.
                    blackDialog!!.dismiss()
                    blockUser(id)
                }
            },
        )
        u.show()
    }

    private fun unBlockuser(id: Long) {
        showLoadingDlg()
        addDisposableObserve(
            com.lorbetor.app.LorbetorApplication.getInstance().mainApi.unblockUser(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object :
                    HttpObserver<com.lorbetor.http.rsp.CommonRsp<Map<String, Int>>>() {
                    public override fun onSuccess(p0: com.lorbetor.http.rsp.CommonRsp<Map<String, Int>>) {
                        if (p0.code == 0) {
                            // Only the model flag is cleared, and the next options sheet reads it,
                            // so its first entry shows the block label again.
                            mUser?.blockManualy(false)
                        }
                    }

                    public override fun onFailure(msg: String) {}

                    public override fun onEnd() {
                        super.onEnd()
                        dismissLoadingDlg()
                    }
                }),
        )
    }

    private fun requestUserDetail() {
        // Without a known id there is nothing to fetch; userId stays 0 when neither extra gave
        // one.
        if (this.userId <= 0) {
            return
        }
        addDisposableObserve(
            com.lorbetor.app.LorbetorApplication.getInstance()
                .mainApi.getDiscoverDetail(this.userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object :
                    HttpObserver<com.lorbetor.http.rsp.CommonRsp<com.lorbetor.app.data.UserDiscoverResp>>() {
                    public override fun onSuccess(
                        commonRsp: com.lorbetor.http.rsp.CommonRsp<com.lorbetor.app.data.UserDiscoverResp>,
                    ) {
                        if (commonRsp.code == 0) {
                            val discoverDetail: com.lorbetor.app.data.UserDiscover? =
                                commonRsp.getData().discover_detail
                            if (discoverDetail != null) {
                                // The whole model is replaced by the server's user, so changes
                                // made to the old object are dropped.
                                mUser = discoverDetail.user
                                updateUserInfo()
                                val medias: List<UserProfileMedia>? = discoverDetail.pic_video_list
                                // With an empty media list the header and photos keep what they
                                // already showed; otherwise the first media becomes the header and
                                // the list replaces the adapter's data.
                                if (!medias.isNullOrEmpty()) {
                                    updateHead(medias[0])
                                    this@LorbetorProfileDetailActivity.mPhotosAdapter.setRefreshData(medias)
                                }
                            }
                        }
                    }
                }),
        )
    }

    private fun requestUserInfo() {
        // Same guard as requestUserDetail: an id of 0 or below fetches nothing.
        if (this.userId <= 0) {
            return
        }
        addDisposableObserve(
            com.lorbetor.app.LorbetorApplication.getInstance()
                .getMainApi().getUserInfo(
                    this.userId,
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object :
                    HttpObserver<com.lorbetor.http.rsp.CommonRsp<SnsLoginData?>>() {
                    public override fun onSuccess(rsp: CommonRsp<SnsLoginData?>) {
                        if (rsp.code == 0) {
                            val userInfo: SnsLoginData? = rsp.getData()
                            if (userInfo != null) {
                                val commonUser: CommonUser? = userInfo.getUser()
                                if (commonUser != null) {
                                    // Replaces mUser with a User built from the reply and redraws
                                    // the text fields; the photo adapter is left as it is.
                                    mUser = User(commonUser)
                                    updateUserInfo()
                                }
                            }
                        }
                    }
                }),
        )
    }

    private fun refreshUserUI(list: List<UserProfileMedia>?) {
        // Text fields are drawn first, and the header image comes from the first media of the
        // passed list.
        updateUserInfo()
        if (!list.isNullOrEmpty()) {
            val media: UserProfileMedia = list[0]
            // The first media sets the header only when it has an image; its media type is not
            // checked here.
            val image: ImageInfo? = media.getImage()
            if (image != null) {
                val imageUrl: String? = image.getImg_url()
                // Here the header loads at 343 by 327 dp, while updateHead uses the screen width
                // by 343 dp.
                ImageLoader.load(
                    imageUrl,
                    binding.headView,
                    this@LorbetorProfileDetailActivity.dp2px(343f),
                    this@LorbetorProfileDetailActivity.
                    dp2px(327f),
                )
            }
        }
    }

    private fun updateHead(userMedia: UserProfileMedia) {
        // Only image media set the header; for any other media the header keeps its earlier
        // picture.
        if (userMedia.isImage()) {
            val image: ImageInfo? = userMedia.getImage()
            val imageUrl: String? = image?.getImg_url()
            ImageLoader.load(
                imageUrl,
                this.binding.headView,
                ScreenUtils.getScreenWidth(),
                this.dp2px(343f),
            )
        }
        // The photo wall title is hidden when the viewer, not the shown user, is a VIP, and
        // nothing here shows it again.
        if (isMyVip()) {
            this.binding.photoWallTitle?.visibility = View.GONE
        }
    }

    private fun updateUserStatus(status: com.lorbetor.app.data.OnlineStatus) {
        // The status is stored on the model as well as shown, so a later updateUserInfo redraws
        // the same value.
        if (this.mUser != null) {
            this.mUser?.setOnlineStatus(status)
        }
        binding.onlineView?.setStatus(status)
    }

    private fun updateUserFollow() {
        if (mUser != null) {
            // Example: a count of 12 shows "12", and a count of 0 hides the label rather than
            // showing zero.
            if (mUser!!.folloedCount > 0) {
                binding.followCount?.visibility = View.VISIBLE
                binding.followCount?.text = mUser!!.getFolloedCount().toString()
            } else {
                binding.followCount?.visibility = View.GONE
            }
        }
    }

    /**
     * Redraws the header fields from mUser and does nothing while mUser is null; each field's
     * visibility is set both ways, so the method can run again after every reply.
     */
    private fun updateUserInfo() {
        if (this.mUser != null) {
            this.binding.toolbarTitle?.text = this.mUser!!.nick_name
            val status = this.mUser!!.getOnlineStatus()
            if (status != null) {
                updateUserStatus(status)
            }
            // Height and weight are shown together, so if either is 0 the whole line is hidden;
            // height 175 with weight 0 shows nothing.
            if (this.mUser!!.getHeight() == 0 || this.mUser!!.getWeight() == 0) {
                this.binding.hegihtWeightView?.visibility = View.GONE
            } else {
                this.binding.hegihtWeightView?.visibility = View.VISIBLE
                this.binding.hegihtWeightView?.text = getString(
                    com.lorbetor.app.R.string.lorbetor_string_height_weight_plus,
                    this.mUser!!.getHeight(),
                    this.mUser!!.getWeight(),
                )
            }
            this.binding.ucodeView?.text = getString(
                com.lorbetor.app.R.string.lorbetor_string_ucode_str,
                this.mUser!!.ucode,
            )
            if (this.mUser!!.getOnlineStatus() != null) {
                this.binding.onlineView.setStatus(this.mUser!!.getOnlineStatus()!!)
            }
            // The country row is hidden first and shown again only when the user has a country, so
            // a previous user's country doesn't stay on screen.
            binding.countryLay.visibility = View.GONE
            val country = mUser!!.getCountry()
            if (country != null) {
                binding.countryLay.visibility = View.VISIBLE
                val icon = country.getIcon()
                ImageLoader.load(
                    icon,
                    binding.countryView, dp2px(16F), dp2px(16F)
                )
                binding.countryText.text = country.getName()
            }
            if (TextUtils.isEmpty(this.mUser!!.getSignature())) {
                this.binding.signatureView?.visibility = View.GONE
            } else {
                this.binding.signatureView?.visibility = View.VISIBLE
                this.binding.signatureView?.text = this.mUser!!.getSignature()
            }
            val gifts = this.mUser!!.getGifts()
            // Gifts appear only for a non-empty list, and initGiftLayout rebuilds the row from
            // scratch each time.
            if (gifts != null && !gifts.isEmpty()) {
                this.binding.giftLayout?.visibility = View.VISIBLE
                initGiftLayout(this.mUser!!.getGifts()!!)
            } else {
                this.binding.giftLayout?.visibility = View.GONE
            }
            this.updateUserFollow()
            this.binding.price.text = this.mUser!!.getChatPrice().toString()
        }
    }

    private fun initGiftLayout(gifts: List<UserGift>) {
        // Old cells are removed first, since this runs on every updateUserInfo and would otherwise
        // add duplicates.
        this@LorbetorProfileDetailActivity.binding.giftGroup.removeAllViews()
        // At most four cells: with six gifts the first four are shown, with three gifts all three.
        var max = 4
        if (gifts.size <= 4) {
            max = gifts.size
        }
        // Each cell gets a quarter of the screen width once 56 dp is taken off; if dp2px(56f) is
        // 168 on a 1080-pixel screen, each cell is (1080 - 168) / 4 = 228 pixels wide, using
        // integer division.
        val maxWidth = (ScreenUtils.getScreenWidth() - dp2px(56f)) / 4
        val layoutParams = LinearLayout.LayoutParams(
            maxWidth,
            this@LorbetorProfileDetailActivity.dp2px(105f),
        )
        // One LayoutParams object is shared by all cells, so each gets the same size and the same
        // 8 dp end margin.
        layoutParams.marginEnd =
            this@LorbetorProfileDetailActivity.dp2px(8f)
        for (i in 0 until max) {
            // Inflated against giftGroup without attaching, so the cell can take the shared params
            // before addView.
            val tempBinding =
                com.lorbetor.app.databinding.LorbetorLayoutViewProfileGiftGroupBinding
                    .inflate(
                        layoutInflater,
                        this@LorbetorProfileDetailActivity.binding.giftGroup,
                        false,
                    )
            val userGift = gifts[i]
            ImageLoader.load(
                userGift.getIcon(),
                tempBinding.giftIcon,
                this@LorbetorProfileDetailActivity.dp2px(56f),
                this@LorbetorProfileDetailActivity.dp2px(56f),
            )
            tempBinding.giftCount.text = getString(
                com.lorbetor.app.R.string.lorbetor_string_x_count,
                userGift.getTotal_count(),
            )
            tempBinding.root.layoutParams = layoutParams
            this@LorbetorProfileDetailActivity.binding.giftGroup.addView(tempBinding.root)
        }
    }

    /**
     * True when the shown profile is the viewer's own, found by comparing userId with the app's
     * signed-in uid.
     */
    fun isMe(): Boolean {
        return this.userId == com.lorbetor.app.LorbetorApplication.getApp().uid
    }

    /**
     * Reads the VIP flag of the signed-in viewer, not of the shown user.
     */
    fun isMyVip(): Boolean {
        return com.lorbetor.app.LorbetorApplication.getApp()
            .getCurrentUser().isVip
    }
}
