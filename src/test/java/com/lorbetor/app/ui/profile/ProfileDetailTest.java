/*
 * Drives the app under Robolectric against the shared stub server: each test logs a fresh device
 * account in, opens another user's profile through openProfile, taps views, then polls both the
 * screen and the server's Store until they agree. openProfile sets the uid and main fields, which
 * the store helpers at the end read, so it must run before they are used. Dialog items are found
 * by their visible text with clickText and find. Each test takes a different anchor from the
 * store, so follows, blocks and reports made in one test do not reach another test's checks.
 */
package com.lorbetor.app.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorbetor.app.AppTests;
import com.lorbetor.app.LorbetorApplication;
import com.lorbetor.app.ProfileNavigator;
import com.lorbetor.app.R;
import com.lorbetor.app.ui.call.LorbetorPhoneCallActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.Store;

/**
 * Another user's profile, opened from the app's start through ProfileNavigator: what it shows,
 * follow/unfollow, block/unblock (with the settings' block list), report, and the visitors list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorbetorApplication.class)
public class ProfileDetailTest {
    /**
     * Shared by all tests in the class, so server state persists between them; fresh accounts keep
     * each test's viewer-side state apart.
     */
    private static Store store;
    private long uid;
    private Activity main;

    @BeforeClass
    public static void startServers() {
        store = AppTests.servers().store();
    }

    @After
    public void disconnect() {
        AppTests.disconnect();
    }

    @Test
    public void showsTheAnchorsNamePhotosAndGifts() {
        // Index 1 is used only here; the other tests take indices 2 to 4.
        long anchor = store.anchorUids().get(1);
        // Adds three of gift 2 to the anchor. The screen is compared with giftCount, which reads
        // the stored total, not with 3, so gifts already stored for this anchor do not break the
        // check.
        store.addGiftReceived(anchor, 2, "Heart", (String) store.giftJson(2).get("icon"), 3);
        Activity detail = openProfile("show", anchor);

        RecyclerView photos = detail.findViewById(R.id.photos_group);
        AppTests.await(() -> photos.getAdapter().getItemCount() == 4, 10000);
        ViewGroup gifts = detail.findViewById(R.id.gift_group);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.gift_layout).getVisibility());
        // Only the first gift row is checked, and only for containing the count; for example, a
        // stored total of 3 passes if that row's text includes "3".
        assertTrue(AppTests.texts(gifts).get(0).contains(String.valueOf(giftCount(anchor))));

        // The photo wall's rows have a size; the call control shows its word, and its tap opens
        // the call screen.
        AppTests.await(() -> photos.getChildCount() > 0 && photos.getChildAt(0).getHeight() > 0, 10000);
        View call = detail.findViewById(R.id.video_layout);
        assertTrue(call.isShown() && call.getHeight() > 0);
        ImageView word = detail.findViewById(R.id.call_view);
        assertEquals(R.drawable.lorbetor_drawable_word_call, Shadows.shadowOf(word.getDrawable()).getCreatedFromResId());
        // Grants camera, microphone and notification permissions through Robolectric's shadow
        // before the tap.
        Shadows.shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        call.performClick();
        // getNextStartedActivity takes the intent the tap queued, so the call screen is checked
        // without being launched.
        assertEquals(LorbetorPhoneCallActivity.class.getName(),
                Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followThenUnfollowChangesTheServerAndTheButton() {
        long anchor = store.anchorUids().get(2);
        Activity detail = openProfile("follow", anchor);
        // Read from the store before the tap, as seen by this viewer, so the later checks are
        // relative to it.
        int before = followedCount(anchor);
        TextView count = detail.findViewById(R.id.follow_count);

        detail.findViewById(R.id.follow_layout).performClick();
        AppTests.await(() -> follow(anchor) == 1, 10000);
        // The counter must show one more than before, for example "1" when before is 0.
        AppTests.await(() -> String.valueOf(before + 1).equals(count.getText().toString())
                && count.getVisibility() == View.VISIBLE, 10000);

        // Followed: the button now asks before it unfollows.
        detail.findViewById(R.id.follow_layout).performClick();
        // The confirmation is the latest dialog; its confirm button has the id auth_error_confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.auth_error_confirm).performClick();
        AppTests.await(() -> follow(anchor) == 0, 10000);
        // When before is 0 the counter is hidden rather than reading "0"; otherwise its text
        // returns to the old value.
        AppTests.await(() -> before == 0 ? count.getVisibility() == View.GONE
                : String.valueOf(before).equals(count.getText().toString()), 10000);
    }

    @Test
    public void blockPutsTheAnchorOnTheSettingsBlockListAndUnblockTakesItOff() {
        long anchor = store.anchorUids().get(3);
        Activity detail = openProfile("block", anchor);
        // The toolbar action opens a menu dialog, and clickText picks the block entry by its
        // string.
        detail.findViewById(R.id.toolbar_edit).performClick();
        clickText(ShadowDialog.getLatestDialog(), detail.getString(R.string.lorbetor_string_block));
        ShadowDialog.getLatestDialog().findViewById(R.id.auth_error_confirm).performClick();
        // Blocking both records the block for this viewer and closes the profile screen.
        AppTests.await(() -> store.isBlocked(uid, anchor) && detail.isFinishing(), 10000);

        // Goes back through the main screen's profile tab to settings; the 500 ms idle lets the
        // tab show before its settings row is tapped.
        main.findViewById(R.id.profile_bar).performClick();
        AppTests.idle(500);
        main.findViewById(R.id.setting_layout).performClick();
        Activity settings = AppTests.follow(main);
        RecyclerView list = settings.findViewById(R.id.block_list);
        // Exactly one row is expected because this account is new and has blocked only this
        // anchor.
        AppTests.await(() -> list.getChildCount() == 1
                && AppTests.texts(list).contains(store.nickName(anchor)), 10000);
        list.getChildAt(0).findViewById(R.id.unblock).performClick();
        AppTests.await(() -> !store.isBlocked(uid, anchor) && list.getAdapter().getItemCount() == 0, 10000);
    }

    @Test
    public void aReportIsStored() {
        long anchor = store.anchorUids().get(4);
        Activity detail = openProfile("report", anchor);
        detail.findViewById(R.id.toolbar_edit).performClick();
        clickText(ShadowDialog.getLatestDialog(), detail.getString(R.string.lorbetor_string_report));
        clickText(ShadowDialog.getLatestDialog(), detail.getString(R.string.lorbetor_string_report_cheat));
        // Passes once any stored report is from this account, about this anchor, with type 2, the
        // type the cheat reason is expected to send. Fields are read through Number so any numeric
        // type the store holds compares.
        AppTests.await(() -> store.reports().stream().anyMatch(r -> ((Number) r.get("from")).longValue() == uid
                && ((Number) r.get("uid")).longValue() == anchor && ((Number) r.get("type")).intValue() == 2), 10000);
    }

    @Test
    public void theVisitorsListShowsAnAccountThatOpenedTheProfile() {
        // Created only on the server; the app is not logged in as this account yet.
        JsonObject visited = AppTests.deviceLogin("profile-visited-" + System.nanoTime());
        long visitedUid = visited.getAsJsonObject("user").get("uid").getAsLong();
        // Logs a second account in and opens the first one's profile, which should record this
        // account as a visitor.
        openProfile("visitor", visitedUid);
        String visitorName = store.nickName(uid);

        // Switches the app to the visited account and restarts it so the visitors list is that
        // account's list.
        AppTests.loginInApp(visited);
        main = AppTests.startApp();
        LorbetorUserVisitorsActivity.startVisitorsActivity(main, 0);
        Activity visitors = AppTests.follow(main);
        AppTests.await(() -> AppTests.texts(visitors.findViewById(R.id.visitor_list)).contains(visitorName), 10000);
    }

    /** Logs a new account in, starts the app and opens the profile of uid from the screen in front. */
    private Activity openProfile(String name, long profileUid) {
        // Sets uid to the new viewer; follow, followedCount, giftCount and the report check all
        // depend on it.
        uid = AppTests.loginInApp(AppTests.deviceLogin("profile-" + name + "-" + System.nanoTime()));
        main = AppTests.startApp();
        ProfileNavigator.openProfile(main, profileUid);
        Activity detail = AppTests.follow(main);
        TextView title = detail.findViewById(R.id.toolbar_title);
        // Waits until the title shows the stored nickname, so callers get a screen that has loaded
        // this profile.
        AppTests.await(() -> store.nickName(profileUid).equals(title.getText().toString()), 10000);
        return detail;
    }

    private static void clickText(Dialog dialog, String text) {
        View view = find(dialog.getWindow().getDecorView(), text);
        // The message names the text that was not found, and the assertion stops the test before a
        // null tap.
        assertFalse("no " + text, view == null);
        view.performClick();
    }

    /**
     * Depth-first search in child order; returns the first TextView whose whole text equals text,
     * or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> profile(long anchor, long viewer) {
        // The viewer matters: fields such as follow are stored per viewer under extend.profile.
        return (Map<String, Object>) ((Map<String, Object>) store.userJson(anchor, viewer).get("extend")).get("profile");
    }

    private int follow(long anchor) {
        // 1 while uid follows anchor and 0 after unfollowing, as the follow test waits for.
        return ((Number) profile(anchor, uid).get("follow")).intValue();
    }

    private int followedCount(long anchor) {
        return ((Number) profile(anchor, uid).get("followed_count")).intValue();
    }

    @SuppressWarnings("unchecked")
    private int giftCount(long anchor) {
        for (Map<String, Object> g : (Iterable<Map<String, Object>>) profile(anchor, uid).get("gifts")) {
            if (((Number) g.get("gift_id")).longValue() == 2) {
                return ((Number) g.get("total_count")).intValue();
            }
        }
        // Returns 0 when the anchor has no gift 2 in its list.
        return 0;
    }
}
