package image;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.postprocessors.BlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/**
 * Loads images into Fresco drawee views (FCImageView, FCHeadImageView) and builds image-host URLs
 * for resized and blurred copies.
 */
public class ImageLoader {
    private static final String BLUR_PARAM = "/blur/";
    private static final int DEFAULT_BLUR_RADIUS = 50;
    private static final int DEFAULT_BLUR_SIGMA = 20;
    /**
     * Strongest radius Fresco's blur accepts.
     */
    private static final int CLIENT_BLUR_RADIUS = 25;

    /**
     * Loads url decoded at about width x height pixels; a size of 0 or less loads it full size.
     * A URL that asks the image host for a blurred copy is also blurred here, so it stays blurred
     * on a host that ignores the request.
     */
    public static void load(String url, SimpleDraweeView view, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            view.setImageURI((Uri) null);
            return;
        }
        load(url, view, width, height, url.contains(BLUR_PARAM));
    }

    public static void load(String url, SimpleDraweeView view) {
        load(url, view, 0, 0);
    }

    /**
     * Like load, and the picture is always blurred on the device.
     */
    public static void loadBlurImage(String url, SimpleDraweeView view, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            view.setImageURI((Uri) null);
            return;
        }
        load(url, view, width, height, true);
    }

    /**
     * Loads a local file by path.
     */
    public static void showFile(String path, SimpleDraweeView view) {
        if (TextUtils.isEmpty(path)) {
            view.setImageURI((Uri) null);
            return;
        }
        view.setImageURI(Uri.fromFile(new File(path)));
    }

    public static void showResource(int resId, SimpleDraweeView view) {
        view.setActualImageResource(resId);
    }

    /**
     * The image host's URL for a copy scaled to fit width x height and blurred, e.g.
     * "https://host/a.jpg?imageMogr2/thumbnail/300x300/blur/50x20".
     */
    public static String getQiNiuUrlWidthBlur(String url, int width, int height) {
        return getQiNiuUrlWidthBlur(url, width, height, DEFAULT_BLUR_RADIUS, DEFAULT_BLUR_SIGMA);
    }

    public static String getQiNiuUrlWidthBlur(String url, int width, int height, int radius, int sigma) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url + (url.contains("?") ? "|" : "?") + "imageMogr2/thumbnail/" + width + "x" + height
                + BLUR_PARAM + radius + "x" + sigma;
    }

    private static void load(String url, SimpleDraweeView view, int width, int height, boolean blur) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        if (blur) {
            builder.setPostprocessor(new BlurPostProcessor(CLIENT_BLUR_RADIUS, view.getContext()));
        }
        view.setImageRequest(builder.build());
    }
}
