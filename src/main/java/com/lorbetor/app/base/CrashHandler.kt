/*
 * Installs itself as the default uncaught-exception handler and chains to the one it replaces. On
 * a crash it shows a "System Error" toast from a separate looper thread and waits two seconds. It
 * then posts a back-to-main-page event, runs the previous handler and kills the process.
 */
package com.lorbetor.app.base

import android.content.Context
import android.os.Looper
import android.os.Process
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.data.event.LorbetorEventAppBackToMainPage
import util.ToastUtils
import kotlin.system.exitProcess

class CrashHandler : Thread.UncaughtExceptionHandler {
    private lateinit var context: Context
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null
    fun init(pContext: Context) {
        context = pContext
        // The previous handler is kept so the crash still reaches it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread?, e: Throwable?) {
        handleUncaught(t, e)
    }

    private fun handleUncaught(t: Thread?, e: Throwable?) {
        if (e == null) return

        // Toasts need a Looper thread. Looper.loop() keeps this helper thread alive while the
        // toast shows.
        Thread { showErrorToast() }.start()

        try {
            // Gives the toast about two seconds to appear before the process dies.
            Thread.sleep(2000)
        } catch (ex: InterruptedException) {
            ex.printStackTrace()
        }
        LorbetorApplication.getEventBus().post(LorbetorEventAppBackToMainPage())
        // run() executes the block on the current thread; no new thread starts.
        Thread {
            defaultHandler?.uncaughtException(t, e)
        }.run()
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }

    companion object {
        /**
         * A lazy singleton, created on first access under a lock.
         */
        val instance: CrashHandler by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            CrashHandler()
        }

        private fun showErrorToast() {
            Looper.prepare()
            ToastUtils.show("System Error")
            Looper.loop()
        }
    }
}
