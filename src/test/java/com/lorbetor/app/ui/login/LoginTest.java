/*
 * Robolectric tests run the login and fill-profile screens from a logged-out start against the
 * stub servers, then read what the store saved. They cover the terms tick blocking all three login
 * buttons, the two terms links, and account login through fill-profile to the main screen. They
 * also cover password checks, Facebook and Google logins creating accounts, and the gender step's
 * back navigation. openLogin ticks the terms first, and pickAvatar feeds a generated PNG through
 * the image selector's result. assertNewAccount checks that the saved session maps to the app's
 * uid and that fill-profile follows.
 */
package com.lorbetor.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.lorbetor.app.AppTests;
import com.lorbetor.app.LorbetorApplication;
import com.lorbetor.app.LorbetorMainActivity;
import com.lorbetor.app.R;
import com.lorbetor.app.base.AppPrefs;
import com.lorbetor.app.base.H5PageAc;
import com.lorbetor.app.base.ServerUrls;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Store;

/**
 * The login and fill-profile screens from the app's start, logged out, against the replacement
 * servers.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * This is the store of the running servers, for reading saved users and session-to-uid
     * mappings.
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
    public void termsUntickedBlocksLoginAndLinksOpenPages() {
        Activity login = AppTests.startApp();
        assertTrue(login instanceof LorbetorLoginActivity);
        // Two clicks tick the terms and untick them again, so the checks below run with the terms
        // unticked.
        login.findViewById(R.id.termsline_view).performClick();
        login.findViewById(R.id.termsline_view).performClick();
        for (int id : new int[]{R.id.other_login_view, R.id.facebook_login_view, R.id.google_login_view}) {
            // The reset clears earlier toasts, so each button's own toast is the one checked.
            ShadowToast.reset();
            login.findViewById(id).performClick();
            assertEquals(login.getString(R.string.lorbetor_string_login_tips), ShadowToast.getTextOfLatestToast());
        }
        AppTests.idle(300);
        // No button started an activity and the login screen is still open.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        TextView line = login.findViewById(R.id.termsline_text);
        Spanned text = (Spanned) line.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The spans are checked in order: links[0] must cover "User Agreement" and open the EULA
        // URL, and links[1] must cover "Privacy Policy" and open the privacy URL.
        String[][] expected = {{"User Agreement", ServerUrls.getEulaUrl()}, {"Privacy Policy", ServerUrls.getPrivacyUrl()}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            // Clicking a span queues an intent whose EXTRA_URL is compared next.
            links[i].onClick(line);
            assertEquals(expected[i][1], Shadows.shadowOf(login).getNextStartedActivity().getStringExtra(H5PageAc.EXTRA_URL));
        }
    }

    @Test
    public void accountLoginFillsProfileThenMainAndKeepsSession() throws Exception {
        Activity login = openLogin();
        login.findViewById(R.id.other_login_view).performClick();
        // The account page opens as its own activity, and the account name is unique for each run,
        // so login leads to fill-profile as a new account.
        Activity page = AppTests.follow(login);
        ((EditText) page.findViewById(R.id.account_view)).setText("acc" + System.nanoTime());
        ((EditText) page.findViewById(R.id.password_view)).setText("secret1");
        page.findViewById(R.id.login_lay).performClick();
        // On success both the login screen and the account page finish, and fill-profile is the
        // next activity started from login.
        AppTests.await(login::isFinishing, 10000);
        assertTrue(page.isFinishing());

        Activity fill = AppTests.follow(login);
        assertTrue(fill instanceof LorbetorFillProfileActivity);
        // On the gender step, male_group and next move on to the info step, where the avatar,
        // nickname and birthday are set.
        fill.findViewById(R.id.male_group).performClick();
        fill.findViewById(R.id.next_btn).performClick();
        AppTests.idle(100);
        pickAvatar(fill);
        ((EditText) fill.findViewById(R.id.nickname_view)).setText("Lena");
        fill.findViewById(R.id.birthday_view).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so (2000, 0, 15) is 15 January, which the store must save
        // as "2000-01-15".
        picker.updateDate(2000, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTests.idle(100);
        fill.findViewById(R.id.done_btn).performClick();
        AppTests.await(fill::isFinishing, 10000);
        assertTrue(AppTests.follow(fill) instanceof LorbetorMainActivity);

        // The saved session must map to the new uid. gender 1 matches the male pick, and avatar_id
        // must be the uploaded head image's id.
        long uid = store.uidForSession(AppPrefs.getUserSession());
        Map<String, Object> user = store.userJson(uid, uid);
        assertEquals("Lena", user.get("nick_name"));
        assertEquals(1, user.get("gender"));
        assertEquals("2000-01-15", user.get("birthday"));
        assertEquals(((LorbetorFillProfileActivity) fill).getHeadImage().getId(), user.get("avatar_id"));
        // A second start with the kept session goes straight to the main screen.
        assertTrue(AppTests.startApp() instanceof LorbetorMainActivity);
    }

    @Test
    public void emptyOrWrongPasswordShowsError() throws Exception {
        String account = "acc" + System.nanoTime();
        // This sets up the account with password right1 through the auth endpoint, so wrong1 below
        // is a wrong password for an existing account; %2B is a URL-encoded plus sign before the
        // account.
        try (InputStream in = new URL(AppTests.servers().baseUrl() + "api/auth/account?account=%2B" + account
                + "&password=right1").openStream()) {
            // Reading the whole body makes sure the request has completed before the screens
            // start.
            in.readAllBytes();
        }
        Activity login = openLogin();
        login.findViewById(R.id.other_login_view).performClick();
        Activity page = AppTests.follow(login);
        ((EditText) page.findViewById(R.id.account_view)).setText(account);
        ((EditText) page.findViewById(R.id.password_view)).setText("  ");
        page.findViewById(R.id.login_lay).performClick();
        assertEquals(page.getString(R.string.lorbetor_string_login_other_pwd), ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.password_view)).setText("wrong1");
        page.findViewById(R.id.login_lay).performClick();
        // The server's error text shows as a toast, the page stays open and no login is kept.
        AppTests.await(() -> "Wrong account or password".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(page.isFinishing());
        assertFalse(LorbetorApplication.isLoggedIn());
    }

    @Test
    public void facebookLoginCreatesAccount() {
        AccessToken.setCurrentAccessToken(null); // the stand-in keeps a token for the JVM's life
        Activity login = openLogin();
        login.findViewById(R.id.facebook_login_view).performClick();
        assertNewAccount(login);
    }

    @Test
    public void googleLoginCreatesAccount() {
        Activity login = openLogin();
        login.findViewById(R.id.google_login_view).performClick();
        ShadowActivity shadow = Shadows.shadowOf(login);
        Intent signIn = shadow.getNextStartedActivity();
        // The sign-in hub is built from the started intent, and its result intent is handed back
        // to the login screen as an activity result.
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn).setup().get();
        shadow.receiveResult(signIn, Activity.RESULT_OK, Shadows.shadowOf(hub).getResultIntent());
        assertNewAccount(login);
    }

    @Test
    public void genderStepNeedsGenderAndBackOpensLogin() {
        Activity fill = Robolectric.buildActivity(LorbetorFillProfileActivity.class).setup().get();
        fill.findViewById(R.id.next_btn).performClick();
        assertEquals(fill.getString(R.string.lorbetor_string_fill_gender_tips), ShadowToast.getTextOfLatestToast());
        fill.findViewById(R.id.female_group).performClick();
        fill.findViewById(R.id.next_btn).performClick();
        AppTests.idle(100);

        // The first back returns from the info step to the gender step, keeps female selected and
        // starts nothing.
        fill.onBackPressed();
        AppTests.idle(100);
        assertTrue(fill.findViewById(R.id.female_group).isSelected());
        assertNull(Shadows.shadowOf(fill).getNextStartedActivity());

        // The second back, from the gender step, starts the login screen and finishes
        // fill-profile.
        fill.onBackPressed();
        assertEquals(LorbetorLoginActivity.class.getName(),
                Shadows.shadowOf(fill).getNextStartedActivity().getComponent().getClassName());
        assertTrue(fill.isFinishing());
    }

    /** Picks a small PNG as the avatar on the info step and waits for its upload. */
    private static void pickAvatar(Activity fill) throws Exception {
        File png = new File(fill.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8x8 bitmap keeps the avatar file small.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The media read permissions are granted first, so the head_image tap is expected to start
        // the selector directly.
        Shadows.shadowOf(fill.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        fill.findViewById(R.id.head_image).performClick();
        Intent selector = Shadows.shadowOf(fill).getNextStartedActivity();
        // The selector's result carries the file path under select_result, and getHeadImage
        // becomes non-null once the upload is done.
        Shadows.shadowOf(fill).receiveResult(selector, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(List.of(png.getPath()))));
        AppTests.await(() -> ((LorbetorFillProfileActivity) fill).getHeadImage() != null, 10000);
    }

    /** The app's start, logged out, with the terms ticked. */
    private static Activity openLogin() {
        Activity login = AppTests.startApp();
        assertTrue(login instanceof LorbetorLoginActivity);
        // One click ticks the terms, which start unticked.
        login.findViewById(R.id.termsline_view).performClick();
        return login;
    }

    /** The login finished with a session the server knows, and a new account fills its profile. */
    private static void assertNewAccount(Activity login) {
        AppTests.await(login::isFinishing, 10000);
        // The app's uid must equal the uid that the store maps the saved session to.
        assertEquals(LorbetorApplication.getInstance().getUid(), (long) store.uidForSession(AppPrefs.getUserSession()));
        assertTrue(AppTests.follow(login) instanceof LorbetorFillProfileActivity);
    }
}
