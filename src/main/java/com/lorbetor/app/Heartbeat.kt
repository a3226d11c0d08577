/*
 * Runs a shared, repeating socket reconnect timer. start subscribes to an interval that fires at
 * once and then every five seconds, and each tick calls SocketManager.reconnect on the computation
 * scheduler. stop disposes the subscription and clears it, so start and stop can be called in any
 * order. Errors and completion are ignored.
 */
package com.lorbetor.app

import com.lorbetor.app.base.AppExecutor
import com.lorbetor.app.socket.SocketManager
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber

class Heartbeat {
    private var timerDisposable: Disposable? = null

    companion object {
        @JvmStatic
        val instance: Heartbeat by lazy { Heartbeat() }
    }

    fun start() {
        // Disposing the previous timer first means repeated calls to start never leave two timers
        // running.
        AppExecutor.dispose(timerDisposable)
        timerDisposable =
            Flowable.interval(0, 5, TimeUnit.SECONDS)
                .observeOn(Schedulers.computation())
                .subscribeWith(HeartbeatSubscriber())
    }

    fun stop() {
        AppExecutor.dispose(timerDisposable)
        timerDisposable = null
    }

    class HeartbeatSubscriber : DisposableSubscriber<Any?>() {
        override fun onNext(value: Any?) {
            // interval emits a Long tick count starting at 0; the count is passed on but does not
            // affect reconnecting.
            val delayTime = (value as Number).toLong()
            onTick(delayTime)
        }

        override fun onError(e: Throwable) {}

        override fun onComplete() {}

        fun onTick(ticks: Long) {
            SocketManager.getInstance().reconnect()
        }
    }
}
