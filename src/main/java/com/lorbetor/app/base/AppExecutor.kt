package com.lorbetor.app.base

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.text.format.DateFormat
import com.lorbetor.app.ui.LorbetorPreviewActivity
import d2.DisposableHelper
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import me.nereo.multi_image_selector.bean.MIMediaBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Where work runs (later on the main thread, or on a background thread), plus the small text,
 * date and media helpers the screens share.
 */
object AppExecutor {
    private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

    /**
     * Runs action on the main thread, always after the current call returns. An exception it
     * throws is printed.
     */
    @JvmStatic
    fun runOnUiThread(action: Action) {
        Completable.fromAction(action)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({}, Throwable::printStackTrace)
    }

    /**
     * Runs action on a background thread. An exception it throws is printed.
     */
    @JvmStatic
    fun runAsync(action: Action) {
        Completable.fromAction(action)
            .subscribeOn(Schedulers.io())
            .subscribe({}, Throwable::printStackTrace)
    }

    @JvmStatic
    fun dispose(disposable: Disposable?) {
        DisposableHelper.dispose(disposable)
    }

    /**
     * Keeps the subscription until the screen behind context closes.
     */
    @JvmStatic
    fun addDisposable(context: Context?, disposable: Disposable?) {
        DisposableHelper.bind(context, disposable)
    }

    @JvmStatic
    fun isNotEmpty(list: Collection<*>?): Boolean = list != null && list.isNotEmpty()

    /**
     * HTML text as spans; null gives empty text.
     */
    @JvmStatic
    fun fromHtml(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)

    /**
     * Clock time for today's messages, date and time for older ones, and the year as well before
     * this year. The clock follows the device's 12/24-hour setting.
     */
    @JvmStatic
    fun formatChatTime(time: Long, context: Context): String {
        val clock = if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { timeInMillis = time }
        val pattern = when {
            now.get(Calendar.YEAR) != then.get(Calendar.YEAR) -> "yyyy-MM-dd $clock"
            now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR) -> "MM-dd $clock"
            else -> clock
        }
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
    }

    /**
     * Local date of an epoch-millisecond time, e.g. "2024-05-31".
     */
    @JvmStatic
    fun formatDate(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(time))

    /**
     * Seconds as "mm:ss", or "h:mm:ss" from one hour on, e.g. 75 gives "01:15".
     */
    @JvmStatic
    fun formatDuration(seconds: Int): String {
        val s = Math.max(seconds, 0)
        val hours = s / 3600
        val minutes = s % 3600 / 60
        val secs = s % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
        else String.format(Locale.US, "%02d:%02d", minutes, secs)
    }

    /**
     * Whole days left until an epoch-millisecond time, counting a started day as one; 0 once it
     * has passed.
     */
    @JvmStatic
    fun gapDays(time: Long): Int {
        val left = time - System.currentTimeMillis()
        return if (left <= 0) 0 else ((left + DAY_MILLIS - 1) / DAY_MILLIS).toInt()
    }

    /**
     * The report sheet counts reasons from 0; the server numbers report types from 1.
     */
    @JvmStatic
    fun getReportType(reason: Int): Int = reason + 1

    @JvmStatic
    fun previewImage(context: Context, url: String?) {
        val bean = MIMediaBean()
        bean.v = url
        LorbetorPreviewActivity.start(context, 0, arrayListOf(bean))
    }

    @JvmStatic
    fun playVideo(context: Context, url: String?) {
        val bean = MIMediaBean()
        bean.v = url
        bean.x = true
        LorbetorPreviewActivity.start(context, 0, arrayListOf(bean))
    }
}
