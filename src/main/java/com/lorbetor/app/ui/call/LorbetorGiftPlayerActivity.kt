/*
 * Shows a full-screen gift animation once and then closes itself. `launch` puts the animation
 * location into the intent, and `onCreate` reads it back and passes it to `playSVGAAnimation`.
 * That method decodes the file with the shared SVGA parser, either from a URL or from the app's
 * assets. When decoding completes, the view plays the animation for one loop. Every exit path ends
 * in `finish`: the end of the animation, a decode error, or a tap on the screen.
 */
package com.lorbetor.app.ui.call

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lorbetor.app.base.LorbetorActivity
import com.lorbetor.app.databinding.LorbetorLayoutActivityGiftPlayerBinding
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL
import java.util.Locale

class LorbetorGiftPlayerActivity : LorbetorActivity() {

    private lateinit var binding: LorbetorLayoutActivityGiftPlayerBinding
    /**
     * Uses the library's shared parser instead of creating a new one for each activity.
     */
    private val parser: SVGAParser = SVGAParser.shareParser()

    /**
     * Animation end, decode error and tap all close through here, so passing 0, 0 turns off the
     * closing transition in every case.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LorbetorLayoutActivityGiftPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Clears the drawn frames once playback stops, so the last frame does not stay on screen
        // while the activity closes.
        binding.giftAnimation.setClearsAfterStop(true)
        binding.giftAnimation.setCallback(object : SVGACallback {
            override fun onStep(i: Int, d: Double) {}

            // Because `playSVGAAnimation` sets a single loop, this fires after one pass and closes
            // the screen.
            override fun onFinished() {
                finish()
            }

            override fun onRepeat() {}
        })
        val animationUrl = intent.getStringExtra("animationUrl")
        // If the extra is missing, nothing is decoded and the screen stays open until it is
        // tapped.
        animationUrl?.let { playSVGAAnimation(it) }
        binding.root.setOnClickListener {
            finish()
        }
    }

    private fun playSVGAAnimation(animationUrl: String) {
        val callback = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Decoding runs asynchronously, so the user may already have tapped to close; in
                // that case playback is not started on a finishing activity.
                if (isFinishing) {
                    return
                }
                binding.giftAnimation.setVideoItem(videoItem)
                binding.giftAnimation.setVisibility(View.VISIBLE)
                binding.giftAnimation.setLoops(1)
                binding.giftAnimation.startAnimation()
            }

            // Any decode or download failure closes the screen without showing anything.
            override fun onError() {
                finish()
            }
        }
        // Remote animations are loaded by URL, anything else is treated as an asset name
        if (animationUrl.lowercase(Locale.getDefault()).startsWith("http://") ||
                animationUrl.lowercase(Locale.getDefault()).startsWith("https://")) {
            parser.decodeFromURL(URL(animationUrl), callback)
        } else {
            parser.decodeFromAssets(animationUrl, callback)
        }
    }

    companion object {
        /**
         * Exposed as a static method for Java callers; it simply forwards to `launch`.
         */
        @JvmStatic
        fun startGiftPlayerAc(context: Context, animationUrl: String) {
            launch(context, animationUrl)
        }
        fun launch(context: Context, animationUrl: String) {
            val intent = Intent(context, LorbetorGiftPlayerActivity::class.java)
            // This key must match the one `onCreate` reads.
            intent.putExtra("animationUrl", animationUrl)
            context.startActivity(intent)
        }

    }
}
