package common

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Vibration while an incoming call waits for an answer: a repeating pattern that runs until
 * disposeContext.
 */
private val INCOMING_CALL_PATTERN = longArrayOf(0, 800, 1200)

/**
 * Starts the incoming-call vibration. A second call restarts the pattern instead of adding one.
 */
fun addContext(context: Context) {
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? ?: return
    if (!vibrator.hasVibrator()) return
    vibrator.cancel()
    vibrator.vibrate(VibrationEffect.createWaveform(INCOMING_CALL_PATTERN, 0))
}

/**
 * Stops the incoming-call vibration.
 */
fun disposeContext(context: Context) {
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? ?: return
    vibrator.cancel()
}
