/*
 * Robolectric tests running LorbetorApplication check the media pages. A locked item in
 * LorbetorPreviewActivity must start GetMemberShipDialogActivity, whether it is reached from an
 * anchor's photo wall or opened directly as a one-item list. The library's VideoFragment must keep
 * its position over a pause and resume and finish its host on close. Each preview is built by hand
 * from the intent the previous screen queued, and next reads the class of the intent the preview
 * then starts. Servers start before the class and stop after it, and each test disconnects.
 */
package com.lorbetor.app.ui.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.draggable.library.VideoFragment;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.lorbetor.app.AppTests;
import com.lorbetor.app.LorbetorApplication;
import com.lorbetor.app.ProfileNavigator;
import com.lorbetor.app.R;
import com.lorbetor.app.ui.LorbetorPreviewActivity;
import com.lorbetor.app.ui.profile.GetMemberShipDialogActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.bean.MIMediaBean;

/**
 * The media pages: a VIP-locked item's preview, for a non-VIP account, opens the membership
 * dialog; the video page goes on where it stopped and its close button closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorbetorApplication.class)
public class MediaPreviewTest {

    @BeforeClass
    public static void startServers() {
        AppTests.servers();
    }

    @AfterClass
    public static void stopServers() {
        AppTests.stopServers();
    }

    @After
    public void disconnect() {
        AppTests.disconnect();
    }

    @Test
    public void anAnchorsLockedPhotoOpensTheMembershipDialog() {
        // A seed anchor's last photo is for VIP viewers only.
        long anchor = AppTests.servers().store().anchorUids().get(5);
        AppTests.loginInApp(AppTests.deviceLogin("media-vip-" + System.nanoTime()));
        Activity main = AppTests.startApp();
        ProfileNavigator.openProfile(main, anchor);
        Activity detail = AppTests.follow(main);
        RecyclerView photos = detail.findViewById(R.id.photos_group);
        // With four photos, the locked one is at position 3. It is scrolled into view because only
        // rows that have been laid out have a view holder to click.
        AppTests.await(() -> photos.getAdapter().getItemCount() == 4, 10000);
        photos.scrollToPosition(3);
        AppTests.await(() -> photos.findViewHolderForAdapterPosition(3) != null, 5000);
        photos.findViewHolderForAdapterPosition(3).itemView.performClick();

        // The detail's click only queues the preview intent; building the activity from that
        // intent runs the preview, which then starts the dialog.
        Activity preview = Robolectric.buildActivity(LorbetorPreviewActivity.class,
                Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals(GetMemberShipDialogActivity.class.getName(), next(preview));
    }

    @Test
    public void aPreviewOpenedOnALockedFirstItemOpensTheMembershipDialog() {
        // A single bean with its fields set here, opened at index 0, puts the preview straight
        // onto that item.
        MIMediaBean locked = new MIMediaBean();
        locked.v = AppTests.servers().baseUrl() + "img/607d8b.png";
        locked.B = true;
        // The plain Activity serves only as the starter for Companion.start, and its queued intent
        // is then used to build the preview.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LorbetorPreviewActivity.Companion.start(host, 0, new ArrayList<>(List.of(locked)));
        Activity preview = Robolectric.buildActivity(LorbetorPreviewActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(GetMemberShipDialogActivity.class.getName(), next(preview));
    }

    @Test
    public void theVideoPageGoesOnWhereItStopped() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        Player player = videoPage(host);
        // After seeking to 5000, pausing and resuming the host must leave the position at 5000.
        player.seekTo(5000);
        host.pause().resume();
        assertEquals(5000, player.getCurrentPosition());
    }

    @Test
    public void theVideoPagesCloseButtonClosesIt() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        videoPage(host);
        host.get().findViewById(R.id.closed).performClick();
        // The closed button must finish the host activity, not only remove the fragment.
        assertTrue(host.get().isFinishing());
    }

    /** Shows a VideoFragment in host and answers its player. */
    private static Player videoPage(ActivityController<FragmentActivity> host) {
        VideoFragment page = new VideoFragment("file:///sdcard/clip.mp4");
        // commitNow adds the fragment to the content view synchronously, so its view and player
        // exist when this method returns.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return ((PlayerView) page.requireView().findViewById(R.id.media_player_view)).getPlayer();
    }

    /**
     * This consumes the next queued started intent and returns its class name; it throws a
     * NullPointerException when nothing was started.
     */
    private static String next(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
