/*
 * Robolectric tests start the app logged in and check the host tab of the main screen against seed
 * data in the stub server's store. The discover grid must list seed anchors, and its banner must
 * open an H5PageAc page under the server's pages path. Picking a region must replace the grid's
 * anchors, and the liked list must show an anchor that was followed through the API before the app
 * started. startMain logs a fresh device account in and starts the app, and fragment finds an
 * attached fragment by type so the tests can read its views.
 */
package com.lorbetor.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lorbetor.app.AppTests;
import com.lorbetor.app.LorbetorApplication;
import com.lorbetor.app.LorbetorMainActivity;
import com.lorbetor.app.R;
import com.lorbetor.app.base.H5PageAc;
import com.lorbetor.app.ui.home.fragment.DiscoverFragment;
import com.lorbetor.app.ui.home.fragment.HostFragment;
import com.lorbetor.app.ui.home.fragment.LikedFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import stubserver.Store;

/**
 * The main screen from the app's start, logged in: the host tab's discover grid, its region
 * drop-down and the liked list.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * This is the store of the running servers, taken once per class; tests read seed anchor uids
     * and nicknames from it.
     */
    private static Store store;

    @BeforeClass
    public static void startServers() {
        store = AppTests.servers().store();
    }

    @After
    public void disconnect() {
        AppTests.disconnect();
    }

    @Test
    public void mainOpensOnHostTabWithSeedAnchors() {
        Activity main = startMain();
        // Page 0 of the main pager is where the app opens, and the home_bar entry of the bottom
        // bar must be the selected one.
        assertEquals(0, ((ViewPager2) main.findViewById(R.id.main_view_pager)).getCurrentItem());
        assertTrue(main.findViewById(R.id.home_bar).isSelected());
        View discover = fragment(main, DiscoverFragment.class).requireView();
        // Discover loads over the network, so the test waits for the seed anchor Mia before
        // reading any other name.
        AppTests.await(() -> AppTests.texts(discover).contains("Mia"), 10000);
        assertTrue(AppTests.texts(discover).contains("Sofia"));
        // A banner opens the server's page it names.
        AppTests.await(() -> discover.findViewById(R.id.root_layout) != null, 10000);
        discover.findViewById(R.id.root_layout).performClick();
        // getNextStartedActivity takes the intent the banner click queued, so it is read once,
        // right after that click.
        Intent page = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(H5PageAc.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(H5PageAc.EXTRA_URL).startsWith(AppTests.servers().baseUrl() + "pages/"));
    }

    @Test
    public void switchingRegionReloadsDiscover() {
        Activity main = startMain();
        View host = fragment(main, HostFragment.class).requireView();
        View discover = fragment(main, DiscoverFragment.class).requireView();
        AppTests.await(() -> AppTests.texts(discover).contains("Mia"), 10000);
        host.findViewById(R.id.region_lay).performClick();
        AppTests.idle(300);
        ((RecyclerView) host.findViewById(R.id.region_content)).getChildAt(1).performClick();
        // Waiting for Luna and then checking that Mia is gone shows that the grid was replaced
        // rather than added to.
        AppTests.await(() -> AppTests.texts(discover).contains("Luna"), 10000);
        List<String> texts = AppTests.texts(discover);
        assertTrue(texts.contains("Aria"));
        assertFalse(texts.contains("Mia"));
        assertTrue(AppTests.texts(host).contains("Philippines"));
    }

    @Test
    public void likedTabListsLikedAnchor() {
        AppTests.loginInApp(AppTests.deviceLogin("home-" + System.nanoTime()));
        // This finds Nora's uid by scanning the seed anchors' nicknames; get() fails the test if
        // no anchor has that name.
        long nora = store.anchorUids().stream().filter(uid -> "Nora".equals(store.nickName(uid))).findFirst().get();
        // The follow goes through the app's own API before the app starts, so the liked list can
        // show it on its first load; blockingFirst waits for the server's answer.
        LorbetorApplication.getInstance().getMainApi().followUser(nora).blockingFirst();
        Activity main = AppTests.startApp();
        View host = fragment(main, HostFragment.class).requireView();
        host.findViewById(R.id.following_view).performClick();
        AppTests.idle(500);
        View liked = fragment(main, LikedFragment.class).requireView();
        AppTests.await(() -> AppTests.texts(liked).contains("Nora"), 10000);
        // The region drop-down is hidden while the liked list is shown.
        assertEquals(View.GONE, host.findViewById(R.id.region_lay).getVisibility());

        // A tap opens the profile with the listed user, whose photos fill the photo wall.
        ((RecyclerView) liked.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // photos_group is read from the activity that the row tap started, which is the profile
        // screen.
        RecyclerView photos = AppTests.follow(main).findViewById(R.id.photos_group);
        AppTests.await(() -> photos.getAdapter().getItemCount() > 0, 10000);
    }

    private static Activity startMain() {
        AppTests.loginInApp(AppTests.deviceLogin("home-" + System.nanoTime()));
        Activity main = AppTests.startApp();
        assertTrue(main instanceof LorbetorMainActivity);
        return main;
    }

    /**
     * This returns the first attached support fragment of the given type and throws an
     * AssertionError naming the type when none is attached. The cast limits it to FragmentActivity
     * hosts.
     */
    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
