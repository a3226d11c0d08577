package d2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.widget.TextView
import gradient.GradientFactory

/**
 * Dialog text styling and the way to the app's store page.
 */
class ButtonBinder {
    companion object {
        /**
         * style is a Typeface style such as Typeface.NORMAL or Typeface.BOLD.
         */
        fun setTextStyle(view: TextView, style: Int) {
            view.typeface = Typeface.create(view.typeface, style)
        }

        /**
         * Gives the text the brand gradient.
         */
        fun applyStyle(view: TextView) {
            GradientFactory.applyGradient(view)
        }

        /**
         * Opens this app's page in the store app, or in the browser when no store app is there.
         */
        fun openAppStore(activity: Activity) {
            val id = activity.packageName
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
            }
        }
    }
}
