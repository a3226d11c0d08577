package gradient

import android.app.Activity
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorbetor.app.ui.call.ActivityLaunchGuard
import com.lorbetor.app.ui.call.LorbetorPhoneCallNotifyActivity
import com.lorbetor.base.BaseApplication
import d2.MainThreadHelper
import io.reactivex.disposables.Disposable
import util.ToastUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Styling helpers shared by the screens: the brand text gradient, rounded gradient backgrounds
 * and number formatting, plus the toast and timer shortcuts the call screens use.
 */
class GradientFactory {

    /**
     * True while the incoming call notice is on screen, or when the given screen is that notice.
     */
    fun isHandled(context: Activity): Boolean {
        return context is LorbetorPhoneCallNotifyActivity || ActivityLaunchGuard.isCallNotifyShowing()
    }

    /**
     * Runs action on the main thread after the given number of seconds. Disposing the result
     * cancels it.
     */
    fun schedule(seconds: Int, action: () -> Unit): Disposable {
        return MainThreadHelper.delay(seconds) { action() }
    }

    companion object {
        private const val GRADIENT_START = 0xFFFF53B4.toInt()
        private const val GRADIENT_END = 0xFFFF9A3D.toInt()

        val instance = GradientFactory()

        /**
         * Paints the text with the brand gradient from left to right. The text color's alpha still
         * applies, so a dimmed color gives a dimmed gradient.
         */
        fun applyGradient(view: TextView) {
            val textWidth = view.paint.measureText(view.text.toString())
            val width = Math.max(Math.max(view.width.toFloat(), textWidth), 1f)
            view.paint.shader = LinearGradient(0f, 0f, width, 0f, GRADIENT_START, GRADIENT_END, Shader.TileMode.CLAMP)
            view.invalidate()
        }

        fun applyTextStyle(view: TextView) {
            view.setTypeface(view.typeface, Typeface.BOLD)
        }

        /**
         * colorRes holds color resource ids; radius is in pixels.
         */
        fun createGradientDrawable(orientation: GradientDrawable.Orientation, colorRes: IntArray, radius: Int): GradientDrawable {
            val context = BaseApplication.getAppContext()
            val colors = IntArray(colorRes.size) { ContextCompat.getColor(context, colorRes[it]) }
            val drawable = GradientDrawable(orientation, colors)
            drawable.cornerRadius = radius.toFloat()
            return drawable
        }

        /**
         * At most two decimals with trailing zeros dropped and a dot as separator, e.g. 4.99 gives
         * "4.99", 80.0 gives "80" and 2.5 gives "2.5".
         */
        fun format(value: Float): String {
            return DecimalFormat("0.##", DecimalFormatSymbols(Locale.US)).format(value.toDouble())
        }

        /**
         * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
         */
        fun showToast(text: String?, duration: Int) {
            ToastUtils.show(text, duration)
        }

        fun showToast(resId: Int) {
            ToastUtils.show(resId)
        }
    }
}
