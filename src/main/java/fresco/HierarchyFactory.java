/*
 * Each call to createHierarchy builds a new hierarchy from the given context's resources, so every
 * drawee view gets its own instead of sharing one.
 */
package fresco;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.drawable.ScalingUtils;

/**
 * Default look of the app's drawee views: centre-cropped images fading in over a grey
 * placeholder.
 */
public class HierarchyFactory {
    /**
     * Opaque ARGB color, since the top byte FF is full alpha.
     */
    private static final int PLACEHOLDER_COLOR = 0xFFE5E5E5;
    /**
     * Milliseconds the loaded image takes to fade in over the placeholder.
     */
    private static final int FADE_MILLIS = 200;

    public static GenericDraweeHierarchy createHierarchy(Context context) {
        return new GenericDraweeHierarchyBuilder(context.getResources())
                .setFadeDuration(FADE_MILLIS)
                .setPlaceholderImage(new ColorDrawable(PLACEHOLDER_COLOR))
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .build();
    }
}
