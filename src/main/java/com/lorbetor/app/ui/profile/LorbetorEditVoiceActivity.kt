/*
 * Screen for recording, replaying and saving a short voice clip on the current user's profile.
 * voiceInfo is the shared state. It starts as the user's stored voice; null means there is no
 * clip, so updateVoiceUI shows the recorder, and otherwise it shows the player with the duration.
 * Pressing the record area starts AudioCapture into a new file together with a 200 ms ticker.
 * Releasing, cancelling or reaching 15 seconds stops the capture, and clips under 3 seconds are
 * dropped. Save uploads the file through QiniuUploader and then passes the returned media id to
 * mainApi.updateVoice. Success replaces the app's current user and closes the screen.
 */
package com.lorbetor.app.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.R
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.base.QiniuUploader
import com.lorbetor.app.data.CommonUserResp
import com.lorbetor.app.data.User
import com.lorbetor.app.data.VoiceInfo
import com.lorbetor.app.databinding.LorbetorLayoutActivityEditVoiceBinding
import com.lorbetor.app.ui.media.AudioCapture
import com.lorbetor.app.ui.media.AudioPlayer
import com.lorbetor.app.ui.media.MediaFiles
import com.lorbetor.http.rsp.CommonRsp
import observer.HttpObserver
import utils.PermissionHelper
import upload.UploadEvent
import upload.UploadObserver
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LorbetorEditVoiceActivity : LorbetorActivity() {
    private lateinit var binding: LorbetorLayoutActivityEditVoiceBinding
    /**
     * Assigned on the first press only, which is why onDestroy checks isInitialized before
     * disposing it.
     */
    private lateinit var recordCountDownObserver: DisposableSubscriber<Long>
    private val audioCapture = AudioCapture()
    private val audioPlayer = AudioPlayer()
    private var voiceInfo: VoiceInfo? = null
    /**
     * Whole seconds recorded so far, derived from the ticker count.
     */
    private var currAudioTime = 0

    private fun initViews() {
        voiceInfo = LorbetorApplication.instance.currentUser.voice

        binding.toolbarBack.setOnClickListener { finish() }
        binding.toolbarSave.setOnClickListener {
            // With no clip the screen closes, and the let below is skipped because voiceInfo is
            // null.
            if (voiceInfo == null) {
                finish()
            }

            voiceInfo?.let {
                // A positive id is treated as an already saved voice, so nothing is uploaded.
                if (it.id > 0) {
                    finish()
                    return@setOnClickListener
                }

                uploadVoice(it)
            }
        }

        // Clears only local state and shows the recorder again. No request is sent, and pressing
        // save afterwards just closes the screen.
        binding.voiceDelete.setOnClickListener {
            voiceInfo = null
            updateVoiceUI()
        }

        binding.playerLayout.setOnClickListener {
            if ((voiceInfo != null)) {
                playVoice()
            }
        }

        binding.recoderLayout.setOnTouchListener { _, ev -> recordingTouch(ev) }
        updateVoiceUI()
    }

    private fun recordingTouch(motionEvent: MotionEvent?): Boolean {
        // Without permission the press is refused and request code 4 is handed to
        // PermissionHelper. Returning false means the rest of this gesture is not delivered here.
        if (!PermissionHelper.hasRecordAudioPermission(this)) {
            PermissionHelper.requestPermission(this, 4)
            return false
        }

        when (motionEvent?.action) {
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                onAudioCapEnd()
            }
            MotionEvent.ACTION_DOWN -> {
                onAudioCapStart()
            }
        }

        // Returning true keeps this listener receiving the UP or CANCEL that ends the same
        // gesture.
        return true
    }

    private fun voiceTooShort() {
        Toast.makeText(this, "Recoder is too short", Toast.LENGTH_LONG).show()
        voiceInfo = null
    }

    private fun onAudioCapStart() {
        currAudioTime = 0

        val voice = MediaFiles.newVoicePath()
        // An existing VoiceInfo is reused and only its voice_url is overwritten. Because the
        // recorder is hidden while voiceInfo is set, a new object is normally created here.
        if (voiceInfo == null) {
            voiceInfo = VoiceInfo()
        }
        voiceInfo!!.voice_url = voice

        binding.recoderLayout.setBackgroundResource(R.drawable.dgres_dra_corners30dp_5a5ada10_stroke_1dp_5a5ada)

        audioCapture.start(voice)

        // The ticker's nth value arrives at (n+1)×200 ms. For example, value 14 arrives at 3000 ms
        // and gives 14/5 = 2 seconds. Value 15 arrives at 3200 ms and gives 3. Value 75 gives 15,
        // which triggers the automatic stop at 15.2 s.
        recordCountDownObserver =
            Flowable.interval(200, 200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSubscriber<Long>() {
                    override fun onNext(aLong: Long) {
                        // ticks every 200 ms, so five ticks make one second
                        currAudioTime = (aLong / 5).toInt()
                        if (currAudioTime >= 15) {
                            recordCountDownObserver.dispose()
                            onAudioCapEnd()
                        }
                    }

                    override fun onError(t: Throwable) {

                    }

                    override fun onComplete() {
                    }
                })
    }

    private fun onAudioCapEnd() {
        // After the automatic 15-second stop, the later ACTION_UP finds capture idle and returns
        // here, so the clip is not ended twice.
        if (!audioCapture.isCapturing()) {
            return
        }

        audioCapture.stop()
        recordCountDownObserver.dispose()

        // Integer seconds below 3 discard the clip. For example, a release after value 12 gives 2
        // seconds and is discarded.
        if (this.currAudioTime < 3) {
            voiceTooShort()
        } else {
            voiceInfo?.duration = this.currAudioTime
            updateVoiceUI()
        }
    }

    private fun playVoice() {
        // Nothing plays unless MediaFiles reports that the path exists. A second tap while playing
        // stops playback instead of restarting it.
        if (!MediaFiles.isFileExists(voiceInfo?.voice_url)) {
            return
        }

        if (audioPlayer.isPlaying()) {
            audioPlayer.stop()
        } else {
            audioPlayer.play(voiceInfo!!.voice_url)
        }
    }

    /**
     * Called after deletion and after a long enough clip. The too-short path leaves the recorder
     * showing, as it already was.
     */
    private fun updateVoiceUI() {
        if (voiceInfo == null) {
            binding.playerLayout.visibility = View.GONE
            binding.recoderLayout.visibility = View.VISIBLE
            binding.recoderLayout.setBackgroundResource(R.drawable.dgres_dra_corners30dp_stroke_1dp_5a5ada)
        } else {
            binding.playerLayout.visibility = View.VISIBLE
            binding.recoderLayout.visibility = View.GONE
            // The duration is formatted into the lorbetor_string_s_plus string.
            voiceInfo?.let {
                //播放语音的时间
                binding.playVoiceCount.text =getString(R.string.lorbetor_string_s_plus,it.duration)
            }
        }
    }

    private fun uploadVoice(voiceInfo: VoiceInfo) {
        // An empty path returns before the loading dialog is shown.
        if (TextUtils.isEmpty(voiceInfo.voice_url)) {
            return
        }

        showLoadingDlg()

        // The dialog is shown before the upload and hidden in onEnd. saveEditEvent's onStart then
        // shows it again for the profile request.
        addDisposableObserve(
            QiniuUploader.uploadVoice(voiceInfo.voice_url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : UploadObserver() {
                    override fun onFailure(e: UploadEvent) {
                        super.onFailure(e)
                    }

                    override fun onEnd() {
                        super.onEnd()
                        dismissLoadingDlg()
                    }

                    override fun onSuccess(e: UploadEvent) {
                        e.media.let {
                            // Only a positive media id goes on to update the profile. Otherwise
                            // the screen stays open.
                            if (it.id > 0) {
                                saveEditEvent(it.id)
                            }
                        }
                    }
                })
        )
    }

    private fun saveEditEvent(audioId: Long) {
        // The request is subscribed on the io scheduler, and its results are delivered on the main
        // thread.
        addDisposableObserve(
            LorbetorApplication.instance.mainApi.updateVoice(audioId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<CommonUserResp>>() {
                    override fun onStart() {
                        super.onStart()
                        showLoadingDlg()
                    }

                    override fun onSuccess(rsp: CommonRsp<CommonUserResp>) {
                        dismissLoadingDlg()
                        // A nonzero code or a null user leaves the screen open with the recorded
                        // clip.
                        if (rsp.code == 0) {
                            val user: User? = rsp.data?.user
                            if (user != null) {
                                LorbetorApplication.app.updateCurrentUser(user)
                                finish()
                            }
                        }
                    }
                })
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LorbetorLayoutActivityEditVoiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    override fun onDestroy() {
        // Stops the ticker and any capture still running when the screen is destroyed
        // mid-recording.
        if (::recordCountDownObserver.isInitialized) {
            recordCountDownObserver.dispose()
        }
        if (audioCapture.isCapturing()) {
            audioCapture.stop()
        }
        super.onDestroy()
    }

    companion object {
        /**
         * The transition animation is suppressed only when the context is an Activity.
         */
        fun start(context: Context) {
            val intent = Intent(context, LorbetorEditVoiceActivity::class.java)
            context.startActivity(intent)

            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
        }
    }
}
