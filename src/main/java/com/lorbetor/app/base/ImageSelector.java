/*
 * Launches MultiImageSelectorActivity for a result from either an Activity or a Fragment, passing
 * selection limits and media filters as intent extras. If storage permissions are missing, it
 * requests them with the same request code. The callback checks permissions again and opens the
 * selector only if they are now held, so a denial ends without another request. The public helpers
 * fix count, gif and single-mode flags and delegate to the two core openers.
 */
package com.lorbetor.app.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.lorbetor.app.ProfileNavigator;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import util.PermissionUtils;

public class ImageSelector {

    /**
     * Uses PermissionUtils.hasPermissions rather than grantResults to decide, so a refusal cannot
     * trigger the request loop again.
     */
    private static void openSelectorAfterPermission(Activity activity, int requestCode, int count, boolean showVideo, boolean showGif, String[] permissions, int[] grantResults) {
        if (PermissionUtils.hasPermissions(activity)) {
            openSelector(activity, requestCode, count, showVideo, showGif);
        }
    }

    private static void openFragmentSelectorAfterPermission(Fragment fragment, int requestCode, int count, boolean showVideo, boolean showGif, boolean singleMode, String[] permissions, int[] grantResults) {
        if (PermissionUtils.hasPermissions(fragment.getActivity())) {
            openFragmentSelector(fragment, requestCode, count, showVideo, showGif, singleMode);
        }
    }
    /**
     * Always sends select_count_mode 1. The result arrives in the activity's onActivityResult
     * under requestCode.
     */
    public static void openSelector(Activity activity,int requestCode, int count,boolean showVideo,boolean choiceGif) {
        if (PermissionUtils.hasPermissions(activity)) {
            Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
            intent.putExtra("show_feed_tool", false);
            intent.putExtra("max_select_count", count);
            intent.putExtra("select_count_mode", 1);
            intent.putExtra("show_video", showVideo);
            intent.putExtra("show_gif", choiceGif);
            activity.startActivityForResult(intent, requestCode);
        } else {
            PermissionUtils.requestPermissions(activity, requestCode, (permissions, grantResults) -> openSelectorAfterPermission(activity, requestCode,count,showVideo,choiceGif,permissions,grantResults));
        }

    }

    /**
     * singleMode maps to select_count_mode 1, and false maps to 0. The result is delivered to the
     * fragment because fragment.startActivityForResult is used.
     */
    public static void openFragmentSelector(Fragment fragment,int requestCode,int count, boolean showVideo, boolean showGif, boolean singleMode) {
        if (PermissionUtils.hasPermissions(fragment.getActivity())) {
            Intent intent = new Intent(fragment.getActivity(), MultiImageSelectorActivity.class);
            intent.putExtra("show_feed_tool", false);
            intent.putExtra("max_select_count", count);
            intent.putExtra("select_count_mode", singleMode ? 1 : 0);
            intent.putExtra("show_video", showVideo);
            intent.putExtra("show_gif", showGif);
            fragment.startActivityForResult(intent, requestCode);
        } else {
            PermissionUtils.requestPermissions(fragment.getActivity(), requestCode, (permissions, grantResults) -> openFragmentSelectorAfterPermission(fragment, requestCode,count,showVideo,showGif,singleMode,permissions,grantResults));
        }

    }

    /**
     * Fixes gif display on and single mode on.
     */
    public static void openFragmentSelectorWithVideo(Fragment fragment,int requestCode,int count,boolean showVideo) {
        openFragmentSelector(fragment, requestCode, count, showVideo, true, true);
    }

    /**
     * Fixes gif display off and goes through the activity path, so the mode is 1.
     */
    public static void openActivitySelectorWithVideo(Activity activity,int requestCode,int count,boolean showVideo) {
        openSelector(activity, requestCode, count, showVideo, false);
    }

    public static void openCameraForFragment(Fragment fragment,int requestCode,Uri outputUri){
        ProfileNavigator.openCameraFromFragment(fragment, requestCode);
    }
    public static void openCameraForActivity(Activity activity,int requestCode,Uri outputUri){
        ProfileNavigator.openCameraFromActivity(activity, requestCode);
    }

    /**
     * One item, gifs shown, singleMode false, so select_count_mode 0 is sent.
     */
    public static void pickGifFragment(Fragment fragment,int requestCode,boolean showVideo) {
        openFragmentSelector(fragment, requestCode, 1, showVideo, true,false);
    }

    /**
     * One item from an activity with video and gif both hidden.
     */
    public static void pickSingleImage(Activity activity, int reqCodeSingleImage) {
        openActivitySelectorWithVideo(activity, reqCodeSingleImage, 1, false);
    }
}
