/*
 * Drives the app's image selector against an in-memory media store and checks what each picking
 * screen does with the result. Each test registers a fresh provider, puts real PNG files and their
 * rows into it with placeImage, and opens a picking screen from a newly logged-in app. select then
 * builds the selector from the host's recorded for-result request, lets the test click inside it,
 * and delivers its result back to the host. The assertions read the chat's stored snaps, or the
 * server store's profile wall and the editor's adapter.
 */
package com.lorbetor.app.ui.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorbetor.app.AppTests;
import com.lorbetor.app.LorbetorApplication;
import com.lorbetor.app.ProfileNavigator;
import com.lorbetor.app.R;
import com.lorbetor.app.data.Snap;
import com.lorbetor.app.ui.LorbetorPreviewActivity;
import com.lorbetor.app.ui.profile.LorbetorEditProfileActivity;
import com.lorbetor.app.ui.profile.adapter.DraggableItemAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import db.ChatBoxRepository;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Picking from the device's media store, from the app's start: the chat's gallery button sends
 * the picked image (tapping it opens the preview), going back sends nothing, and the profile
 * editor adds a picked photo to its grid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorbetorApplication.class)
public class MediaSelectorTest {

    /**
     * Runs once for the class; the tests reach the same server set later through
     * AppTests.servers() for its base URL and store.
     */
    @BeforeClass
    public static void startServers() {
        AppTests.servers();
    }

    @AfterClass
    public static void stopServers() {
        AppTests.stopServers();
    }

    /** The chat screen animates for as long as it is open: frames run as the waits move the clock. */
    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        // Puts the fake store under the real media store authority, so the selector's queries on
        // MediaStore URIs are answered by MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Grants the read permissions up front so the selector can go straight to querying.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    }

    @After
    public void disconnect() {
        AppTests.disconnect();
    }

    @Test
    public void theGalleryButtonSendsThePickedImageAndTappingItOpensThePreview() throws Exception {
        // Rows with date_added 100 and 200. The test clicks grid position 0 and expects the file
        // of the 200 row back, so the selector must list the later image first.
        placeImage("2196f3", 100);
        File newest = placeImage("ff9800", 200);
        long peer = peer();
        Activity chat = openChat(peer);
        chat.findViewById(R.id.chat_tool_gallery).performClick();
        select(chat, selector -> {
            RecyclerView grid = selector.findViewById(R.id.mis_grid);
            // findViewHolderForAdapterPosition returns null until that row is laid out, so the
            // wait covers both the query result (2 items) and the layout.
            AppTests.await(() -> grid.getAdapter().getItemCount() == 2 && grid.findViewHolderForAdapterPosition(0) != null, 10000);
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        });

        long box = ChatBoxRepository.getInstance().getOrCreateSingleChatBox(peer).getId();
        // Holds until exactly one snap exists and its id no longer equals its local id, which this
        // test takes as the send having finished.
        AppTests.await(() -> snaps(box).size() == 1 && snaps(box).get(0).getId() != snaps(box).get(0).getLocal_id(), 20000);
        // The newest file was picked, and the chat's upload stored it on the server.
        assertEquals(newest.getAbsolutePath(), snaps(box).get(0).getText_content());
        String url = snaps(box).get(0).getImg_original_url();
        assertTrue(url.startsWith(AppTests.servers().baseUrl() + "files/"));

        // Lets the chat draw the sent image before chat_image is clicked.
        AppTests.idle(500);
        chat.findViewById(R.id.chat_image).performClick();
        Activity preview = AppTests.follow(chat);
        assertTrue(preview instanceof LorbetorPreviewActivity);
        // A single image in the chat, so the preview counts it as 1 of 1.
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.title_view)).getText().toString());
        AppTests.await(() -> preview.findViewById(R.id.mis_browser_image) != null, 5000);
        SimpleDraweeView page = preview.findViewById(R.id.mis_browser_image);
        // Relies on the drawee controller's string form containing its uri, so the page must load
        // the uploaded server URL and not the local file.
        assertTrue(String.valueOf(page.getController()).contains("uri=" + url));
    }

    @Test
    public void goingBackFromTheSelectorSendsNothing() {
        placeImage("4caf50", 100);
        long peer = peer();
        Activity chat = openChat(peer);
        chat.findViewById(R.id.chat_tool_gallery).performClick();
        select(chat, selector -> {
            RecyclerView grid = selector.findViewById(R.id.mis_grid);
            AppTests.await(() -> grid.getAdapter().getItemCount() == 1, 10000);
            // Leaves through the selector's own back control; select still asserts it finished and
            // hands its result code to the chat.
            selector.findViewById(R.id.mis_back).performClick();
        });
        // Gives any send that the result might start two seconds to show up before asserting that
        // none did.
        AppTests.idle(2000);
        assertEquals(0, snaps(ChatBoxRepository.getInstance().getOrCreateSingleChatBox(peer).getId()).size());
    }

    @Test
    public void aPhotoPickedInTheProfileEditorJoinsItsGridAndTheServersWall() {
        placeImage("9c27b0", 100);
        Activity main = startApp();
        long uid = LorbetorApplication.getInstance().getUid();
        LorbetorEditProfileActivity.launch(main);
        Activity edit = AppTests.follow(main);
        RecyclerView grid = edit.findViewById(R.id.media_list);
        // The grid's second cell is the one whose click starts the selector that select drives
        // below.
        AppTests.await(() -> grid.findViewHolderForAdapterPosition(1) != null, 5000);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        select(edit, selector -> {
            RecyclerView list = selector.findViewById(R.id.mis_grid);
            AppTests.await(() -> list.findViewHolderForAdapterPosition(0) != null, 10000);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
        });

        AppTests.await(() -> wall(uid).size() == 1, 20000);
        @SuppressWarnings("unchecked")
        String url = (String) ((Map<String, Object>) wall(uid).get(0).get("image")).get("img_url");
        assertTrue(url.startsWith(AppTests.servers().baseUrl() + "files/"));
        DraggableItemAdapter adapter = (DraggableItemAdapter) grid.getAdapter();
        // Cell 1 turns into an image only once the upload returns, hence the wait before comparing
        // its URL with the server's.
        AppTests.await(() -> adapter.getAllData().get(1).isImage(), 10000);
        assertEquals(url, adapter.getAllData().get(1).getImage().getImg_url());
    }

    /**
     * Opens the selector that host started, lets act work on it until it finishes, and hands its
     * result back to host.
     */
    private static void select(Activity host, Consumer<MultiImageSelectorActivity> act) {
        // Starting for a result is also recorded as a plain start; popping that record keeps later
        // next-started lookups on host from returning the selector.
        Shadows.shadowOf(host).getNextStartedActivity();
        ShadowActivity.IntentForResult request = Shadows.shadowOf(host).getNextStartedActivityForResult();
        MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, request.intent).setup().get();
        act.accept(selector);
        assertTrue(selector.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(selector);
        // Passing the original request intent lets the shadow match the pending request, so host's
        // onActivityResult sees the selector's code and data.
        Shadows.shadowOf(host).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** A real image file on the device, and its row in the media store. */
    private static File placeImage(String colour, long dateAdded) {
        try {
            File file = File.createTempFile("media", ".png");
            // The bytes come from the test server, so the file is a real decodable PNG; colour
            // only picks which image path is fetched.
            Files.write(file.toPath(), download(AppTests.servers().baseUrl() + "img/" + colour + ".png"));
            ContentValues row = new ContentValues();
            // The selector hands back this path; the chat test compares the snap's text content
            // with it.
            row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            row.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            row.put(MediaStore.MediaColumns.DATE_ADDED, dateAdded);
            row.put(MediaStore.MediaColumns.WIDTH, 96);
            row.put(MediaStore.MediaColumns.HEIGHT, 96);
            // Goes through the content resolver to the MediaStoreProvider registered in setUp.
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
            return file;
        } catch (Exception e) {
            // Wraps checked failures so the calling test fails at this point.
            throw new AssertionError(e);
        }
    }

    private static long peer() {
        // The nanoTime suffix gives every call a new account, so each test's chat box starts
        // without snaps.
        return AppTests.deviceLogin("media-peer-" + System.nanoTime()).getAsJsonObject("user").get("uid").getAsLong();
    }

    private static Activity openChat(long peer) {
        Activity main = startApp();
        ProfileNavigator.startChat(main, peer);
        return AppTests.follow(main);
    }

    /** Logs a new account in and starts the app once the socket has taken the login. */
    private static Activity startApp() {
        AppTests.loginInApp(AppTests.deviceLogin("media-" + System.nanoTime()));
        // Waits up to 15 seconds for the socket to accept the login before the main screen starts.
        AppTests.await(() -> LorbetorApplication.getInstance().isSocketAuthed(), 15000);
        return AppTests.startApp();
    }

    private static List<Snap> snaps(long box) {
        // Loads every stored snap and keeps only those of the given chat box.
        return ChatBoxRepository.getInstance().getDaoSession().getSnapDao().loadAll().stream()
                .filter(s -> s.getChatbox_id() == box).collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> wall(long uid) {
        Map<String, Object> extend = (Map<String, Object>) AppTests.servers().store().userJson(uid, uid).get("extend");
        // Walks extend, then profile, then pic_videos in the store's JSON for the user, with
        // unchecked casts at each step.
        return (List<Map<String, Object>>) ((Map<String, Object>) extend.get("profile")).get("pic_videos");
    }

    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The device's media store: the rows the test puts in, answered to queries of its images. */
    public static class MediaStoreProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, so each provider instance, created per test
            // by setUp, starts empty.
            db = SQLiteDatabase.create(null);
            // Column names match MediaStore's column constants (_data, mime_type, date_added,
            // width, height), so placeImage's ContentValues keys insert directly and the
            // selector's projection and sort order run unchanged.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, date_added INTEGER, width INTEGER, height INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the external images URI gets a cursor; any other URI, such as a video query,
            // gets null.
            return uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    ? db.query("images", projection, selection, args, null, null, sortOrder) : null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert goes to the images table whatever the URI, and the new row id is
            // appended to the URI.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
