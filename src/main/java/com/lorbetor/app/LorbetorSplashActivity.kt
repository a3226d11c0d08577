/*
 * Splash screen. It shows its layout with a transparent status bar, may record a larger screen
 * height once the layout is measured, and after one second hands off to ProfileNavigator and
 * finishes. Every finish and start of an activity here calls overridePendingTransition(0, 0), so
 * no transition animation plays. The delay subscription is kept in splashDelay so that onDestroy
 * can cancel it.
 */
package com.lorbetor.app

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lorbetor.app.base.LorbetorActivity
import util.NoOpObserver
import display.ScreenUtils
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class LorbetorSplashActivity : LorbetorActivity() {

    private var splashDelay: Disposable? = null

    private fun nextPage() {
        // Finishing right after navigating takes the splash screen out of the way behind the next
        // page.
        ProfileNavigator.navigate(this@LorbetorSplashActivity)
        finish()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lorbetor_layout_activity_splash)
        ScreenUtils.setTransparentStatusBar(this)

        // post runs after layout, so height is the measured value. If the root is taller than the
        // height ScreenUtils reports, that larger height is stored.
        findViewById<View>(R.id.root_view)!!.post(Runnable {
            if (findViewById<View>(R.id.root_view)!!.height > ScreenUtils.getScreenHeight()) ScreenUtils.setScreenHeight(
                findViewById<View>(R.id.root_view)!!.height
            )
        })

        // Leave the splash screen after one second
        Observable.empty<Any>()
            .delay(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { nextPage() }
            .doOnSubscribe { splashDelay = it }
            .subscribe(NoOpObserver())
    }

    override fun onDestroy() {
        // Cancels a pending delay, so nextPage is not called on an activity that has already been
        // destroyed.
        splashDelay?.dispose()
        super.onDestroy()
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        overridePendingTransition(0, 0)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        overridePendingTransition(0, 0)
    }
}
