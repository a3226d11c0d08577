/*
 * Plays the video at videoPath with an ExoPlayer built lazily from the fragment's context and
 * shown in the layout's PlayerView. onViewCreated binds the player and close button, onResume
 * records the current window and position then seeks and prepares the source again, onPause stops
 * playback, and onDestroy detaches the listener and releases the player.
 */
package com.draggable.library

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.draggable.library.core.MediaSourceFactory
import com.drawable.library.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Util
import kotlin.math.max

class VideoFragment(var videoPath: String = "") : Fragment() {

    /**
     * The same instance is added in initView and removed in onDestroy, so the removal matches the
     * registration.
     */
    private val onVideoEventListener by lazy {
        VideoEventListener()
    }

    companion object {

        /**
         * 视频路径
         */
        const val EXTRA_VIDEO_PATH = "video_path"
    }

    private val trackSelectionFactory by lazy {
        AdaptiveTrackSelection.Factory()
    }

    /**
     * 使用 [SimpleExoPlayer] 进行播放
     */
    private val player by lazy {
        // Yields null if the fragment has no context on first access; lazy keeps that null, so
        // every use goes through a null check.
        SimpleExoPlayer.Builder(context ?: return@lazy null).build()
    }
    private var startPosition = 0

    /**
     * 上次播放记录时间
     */
    private var playbackProgressPosition = 0L

    /**
     * 清除ExoPlayer播放记录
     */
    private fun clearPlaybackProgress() {
        // -1 equals the C.INDEX_UNSET tested in playbackVideo, so the next playback skips the seek
        // and lets prepare reset the position.
        startPosition = -1
        playbackProgressPosition = C.TIME_UNSET
        player?.stop()
    }

    private fun initView() {
        view!!.findViewById<PlayerView>(R.id.media_player_view)!!.apply {
            player = this@VideoFragment.player
            this@VideoFragment.player?.addListener(onVideoEventListener)

            setControllerVisibilityListener { visibility ->
                "setControllerVisibilityListener $visibility"
                // The controller's visibility value is applied to the close button as it is, so
                // the button shows and hides with the controls.
                view!!.findViewById<ImageView>(R.id.closed)!!.visibility = visibility
            }
        }
        view!!.findViewById<ImageView>(R.id.closed)!!.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * 播放视频
     */
    private fun playbackVideo() {
        if (this.player == null) {
            return
        }
        // For example, a recorded window 0 at 12500 ms seeks there, and prepare is then told not
        // to reset the position, so playback resumes at 12.5 s.
        val hasStartPosition = startPosition != C.INDEX_UNSET
        // 初始化播放起始点
        if (hasStartPosition) {
            player?.seekTo(startPosition, playbackProgressPosition)
        }
        // 推断这个 uri 的内容类型
        val contentType =
            Util.inferContentType(Uri.parse(videoPath), null)
        // 目前仅考虑播放普通网络资源
        when (contentType) {
            // Only a content type of 4 is prepared and started; any other value leaves the player
            // unprepared.
            4 -> {
                // 播放普通网络资源
                context?.apply {
                    // 配置 MediaSource
                    val mediaSourceFactory = MediaSourceFactory.create()
                    val mediaSource = mediaSourceFactory.createSource(this, videoPath)
                    // 准备播放资源
                    player?.prepare(mediaSource, !hasStartPosition, true)
                    // 开始自动播放
                    player?.playWhenReady = true
                }
            }
            else -> {
                "播放媒体资源出错，类型不支持，错误类型：$contentType"
            }
        }
    }

    /**
     * 记录当前播放的窗口下标与播放进度
     */
    private fun updatePlaybackProgress() {
        startPosition = player?.currentWindowIndex ?: 0
        // Clamps to zero, so a missing player or a negative content position seeks to the start.
        playbackProgressPosition = max(0L, player?.contentPosition ?: 0L)
    }

    private inner class VideoEventListener : Player.Listener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.video_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Progress is recorded before playback is rebuilt, so playback goes on where it stopped.
        updatePlaybackProgress()
        playbackVideo()
    }

    /**
     * Stopping keeps the player, so onResume can prepare it again from the recorded point.
     */
    override fun onPause() {
        super.onPause()
        // 暂停播放，释放播放资源
        player?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.removeListener(onVideoEventListener)
        player?.release()
    }

}
