package app.util

import android.widget.ImageView.ScaleType
import kotlin.math.max

/**
 * Works out scale and translation that place a layer of one size inside content of another size,
 * following the ImageView.ScaleType rules.
 */
class ScaleCalculator {
    var translateX: Float = 0f
        private set
    var translateY: Float = 0f
        private set
    var isScaledByWidth: Boolean = false
        private set
    var scaleX: Float = 1f
        private set
    var scaleY: Float = 1f
        private set
    private var scale = 1f

    private fun reset() {
        translateX = 0f
        translateY = 0f
        scaleX = 1f
        scaleY = 1f
        scale = scaleX
        isScaledByWidth = false
    }

    fun computeScale(
        contentWidth: Float, contentHeight: Float, layerWidth: Float,
        layerHeight: Float, scaleType: ScaleType
    ) {
        // Any zero size returns early without reset(), so the results of the previous call stay in
        // place. This also avoids dividing by zero.
        if (contentWidth == 0f || contentHeight == 0f || layerWidth == 0f || layerHeight == 0f) {
            return
        }
        // Every field starts from identity, so a branch only needs to set the values it changes.
        reset()
        val dw: Float = contentWidth - layerWidth
        val dh: Float = contentHeight - layerHeight

        // The branches compare the aspect ratio of the layer with the aspect ratio of the content.
        when (scaleType) {
            // No scaling. A negative translation means the layer is larger than the content and
            // overflows it.
            ScaleType.CENTER -> {
                translateX = dw / 2
                translateY = dh / 2
            }

            ScaleType.FIT_CENTER, ScaleType.CENTER_INSIDE, ScaleType.CENTER_CROP -> {
                // Example: content 1000x500 with layer 200x200 under FIT_CENTER. The layer ratio 1
                // is below the content ratio 2, so scale = 500/200 = 2.5 and translateX = (1000 -
                // 500) / 2 = 250.
                val ar1: Float = contentWidth / layerWidth
                val ar2: Float = contentHeight / layerHeight
                if (scaleType === ScaleType.CENTER_CROP) {
                    // For a crop, the axis that is relatively shorter sets the scale, so the other
                    // axis overflows. The translation on that axis is then negative.
                    if (layerWidth / layerHeight > contentWidth / contentHeight) {
                        // The image is wider than the content
                        scale = ar2
                        isScaledByWidth = false
                        scaleX = scale
                        scaleY = scale
                        translateX = (contentWidth - layerWidth * scale) / 2
                    } else {
                        // The image is narrower than the content (or both height and width are equal scaled).
                        scale = ar1
                        isScaledByWidth = true
                        scaleX = scale
                        scaleY = scale
                        translateY = (contentHeight - layerHeight * scale) / 2
                    }
                } else {
                    // Needs both sides strictly smaller. If one side equals the content, the code
                    // falls through to scaling, which is then 1 along that axis.
                    if (scaleType === ScaleType.CENTER_INSIDE && layerWidth < contentWidth && layerHeight < contentHeight) {
                        // The image fits inside the content: only center it
                        translateX = dw / 2
                        translateY = dh / 2
                        return
                    }
                    if (layerWidth / layerHeight > contentWidth / contentHeight) {
                        // The image is wider than the content
                        scale = ar1
                        isScaledByWidth = true
                        scaleX = scale
                        scaleY = scale
                        translateY = (contentHeight - layerHeight * scale) / 2
                    } else {
                        // The image is narrower than the content (or both height and width are equal scaled).
                        scale = ar2
                        isScaledByWidth = false
                        scaleX = scale
                        scaleY = scale
                        translateX = (contentWidth - layerWidth * scale) / 2
                    }
                }
            }

            ScaleType.FIT_END -> {
                // The image is scaled as necessary then it is aligned to the end
                val ar1: Float = contentWidth / layerWidth
                val ar2: Float = contentHeight / layerHeight
                if (layerWidth / layerHeight > contentWidth / contentHeight) {
                    // The image is wider than the content
                    scale = ar1
                    isScaledByWidth = true
                    scaleX = scale
                    scaleY = scale
                    // Pushes the layer to the bottom. The full leftover space is used rather than
                    // half.
                    translateY = contentHeight - layerHeight * scale
                } else {
                    // The image is narrower than the content (or both height and width are equal scaled).
                    scale = ar2
                    isScaledByWidth = false
                    scaleX = scale
                    scaleY = scale
                    // Pushes the layer to the right edge.
                    translateX = contentWidth - layerWidth * scale
                }
            }

            ScaleType.FIT_START -> {
                // The image is scaled as necessary then it is aligned to the top left
                val ar1: Float = contentWidth / layerWidth
                val ar2: Float = contentHeight / layerHeight
                // Translation stays 0 from reset(), so the layer sits at the top left.
                if (layerWidth / layerHeight > contentWidth / contentHeight) {
                    // The image is wider than the content
                    scale = ar1
                    isScaledByWidth = true
                    scaleX = scale
                    scaleY = scale
                } else {
                    // The image is narrower than the content (or both height and width are equal scaled).
                    scale = ar2
                    isScaledByWidth = false
                    scaleX = scale
                    scaleY = scale
                }
            }

            ScaleType.FIT_XY -> {
                // FIT_XY is free to non-proportionally scale the image.
                val ar1: Float = contentWidth / layerWidth
                val ar2: Float = contentHeight / layerHeight
                // scale reports the larger axis factor. scaleX and scaleY keep the two factors
                // separate, so the aspect ratio is not kept.
                scale = max(ar1, ar2)
                isScaledByWidth = ar1 > ar2
                scaleX = ar1
                scaleY = ar2
            }

            else -> {
                // Any other type (such as MATRIX) is scaled by width only, with no translation.
                val ar1: Float = contentWidth / layerWidth
                scale = ar1
                isScaledByWidth = true
                scaleX = ar1
                scaleY = ar1
            }
        }
    }
}
