/*
 * Robolectric tests drive the ads flow of the logged-in app through its screens and check both the
 * views and the stub server's store. One test logs a fresh device account in, opens the profile
 * tab and follows the ads row into the video screen. It taps that screen and expects the
 * remaining-count title to drop by one and the store to credit coins. The other test builds a
 * banner view by hand and expects it to stay hidden and empty. Servers are started once for the
 * class and the app is disconnected after each test, so each test logs in again.
 */
package com.lorbetor.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lorbetor.app.AppTests;
import com.lorbetor.app.LorbetorApplication;
import com.lorbetor.app.LorbetorMainActivity;
import com.lorbetor.app.R;
import com.lorbetor.app.ui.AdsBannerView;
import com.lorbetor.app.ui.ads.LorbetorAdsVideoActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Ads: the rewarded video from the profile tab's ads row, and the native banner view.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @BeforeClass
    public static void startServers() {
        AppTests.servers();
    }

    @After
    public void disconnect() {
        AppTests.disconnect();
    }

    @Test
    public void watchedAdIsCountedAndCreditedByServer() {
        // The nanoTime suffix gives every run its own device name, so no earlier run's account is
        // reused.
        long uid = AppTests.loginInApp(AppTests.deviceLogin("ads-" + System.nanoTime()));
        Activity main = AppTests.startApp();
        assertTrue(main instanceof LorbetorMainActivity);
        main.findViewById(R.id.profile_bar).performClick();
        AppTests.idle(500);
        main.findViewById(R.id.ads_layout).performClick();
        Activity ads = AppTests.follow(main);
        assertTrue(ads instanceof LorbetorAdsVideoActivity);
        TextView title = ads.findViewById(R.id.ads_title);
        // The title shows how many watches remain. Waiting for "5 times" makes sure the server's
        // count has loaded before the tap, so the later "4 times" shows that one watch was
        // counted.
        AppTests.await(() -> title.getText().toString().contains("5 times"), 10000);
        ads.findViewById(R.id.main_lay).performClick();
        AppTests.await(() -> title.getText().toString().contains("4 times"), 10000);
        // The dialog and a store total of 10 coins for uid show that the watch was rewarded on the
        // server, not only counted on screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(10, AppTests.servers().store().coins(uid));
    }

    @Test
    public void bannerWithoutIdLoadsNoAd() {
        AppTests.loginInApp(AppTests.deviceLogin("ads-" + System.nanoTime()));
        Activity main = AppTests.startApp();
        // This is a precondition: the config asks for dialog_banner to be shown, so a GONE,
        // childless view below comes from the banner having no id, not from the banner being
        // turned off.
        assertTrue(LorbetorApplication.getApp().getConfig().extensions.getAdsBannerShow("dialog_banner"));
        AdsBannerView banner = new AdsBannerView(main, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.bannerName, "dialog_banner").build());
        AppTests.idle(300);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }
}
