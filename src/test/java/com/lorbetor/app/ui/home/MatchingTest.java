/*
 * Robolectric tests check where the match start button leads, depending on the account's coin
 * balance, which is set directly in the stub store. startMatching logs a fresh account in and sets
 * its coins. It opens the msg tab, follows bottom_view into the match activity, presses start and
 * returns the first intent that activity starts. With 0 coins that intent must be the recharge
 * prompt carrying a seed anchor's uid; with 60 coins it must be the match screen.
 */
package com.lorbetor.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lorbetor.app.AppTests;
import com.lorbetor.app.LorbetorMainActivity;
import com.lorbetor.app.R;
import com.lorbetor.app.ui.call.match.LorbetorMatchActivity;
import com.lorbetor.app.ui.promotion.LorbetorPromptRechargeActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubserver.Store;

/**
 * Matching from the dialogue tab's entry: the coin check sends a poor account to the recharge
 * prompt and one with enough coins to the match screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchingTest {
    /**
     * This is the store of the running servers, used to set coins and to read the seed anchor
     * uids.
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
    public void withoutCoinsOpensRechargePromptForOneOfTheHosts() {
        Intent prompt = startMatching(0);
        assertEquals(LorbetorPromptRechargeActivity.class.getName(), prompt.getComponent().getClassName());
        // The prompt's uid extra must be one of the store's seed anchors.
        assertTrue(store.anchorUids().contains(prompt.getLongExtra("uid", 0)));
    }

    @Test
    public void withCoinsOpensMatchScreen() {
        assertEquals(LorbetorMatchActivity.class.getName(), startMatching(60).getComponent().getClassName());
    }

    /** Opens matching from the main screen for a new account with coins, presses start; answers what it opened. */
    private static Intent startMatching(long coins) {
        long uid = AppTests.loginInApp(AppTests.deviceLogin("match-" + System.nanoTime()));
        // Coins are set after login and before the app starts, so the app's coin check sees this
        // balance.
        store.setCoinsForTest(uid, coins);
        Activity main = AppTests.startApp();
        assertTrue(main instanceof LorbetorMainActivity);
        main.findViewById(R.id.msg_bar).performClick();
        AppTests.idle(500);
        main.findViewById(R.id.bottom_view).performClick();
        Activity matching = AppTests.follow(main);
        assertTrue(matching instanceof LorbetorMatchFragmentActivity);
        matching.findViewById(R.id.start_match_view).performClick();
        // The start does not open anything at once, so the test polls with
        // peekNextStartedActivity, which leaves the intent queued for the getNextStartedActivity
        // call below.
        AppTests.await(() -> Shadows.shadowOf(matching).peekNextStartedActivity() != null, 10000);
        return Shadows.shadowOf(matching).getNextStartedActivity();
    }
}
