package com.lorbetor.app.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.gson.JsonObject;
import com.lorbetor.app.AppTests;
import com.lorbetor.app.LorbetorApplication;
import com.lorbetor.app.ProfileNavigator;
import com.lorbetor.app.R;
import com.lorbetor.app.base.AppPrefs;
import com.lorbetor.app.data.event.LorbetorEventChatSnapUnreadCountChanged;
import com.lorbetor.app.socket.model.TcpAuthEvent;
import com.lorbetor.app.ui.call.LorbetorGiftPlayerActivity;
import com.lorbetor.app.ui.call.LorbetorGiftSelectActivity;
import com.lorbetor.app.ui.call.view.GiftItemView;
import com.lorbetor.app.ui.profile.LorbetorSettingActivity;
import com.opensource.svgaplayer.SVGAImageView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import db.ChatBoxRepository;
import stubserver.Store;

/**
 * A private conversation from the app's start, two accounts against the replacement servers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorbetorApplication.class, qualifiers = "w411dp-h1000dp")
public class PrivateChatTest {

    private final List<ActivityController<?>> chats = new ArrayList<>();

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
    public void aTextAndAnImageReachThePeersListAndConversation() throws Exception {
        JsonObject a = AppTests.deviceLogin("chat-a-" + System.nanoTime());
        JsonObject b = AppTests.deviceLogin("chat-b-" + System.nanoTime());
        long uidB = b.getAsJsonObject("user").get("uid").getAsLong();
        // A opens the conversation with B and sends a text, then an image from the selector.
        Activity main = start(a);
        ProfileNavigator.startChat(main, uidB);
        Activity chatA = openChatScreen(main);
        ((EditText) chatA.findViewById(R.id.edit_input)).setText("hello B");
        chatA.findViewById(R.id.send_msg).performClick();
        Shadows.shadowOf(chatA.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        chatA.findViewById(R.id.chat_tool_gallery).performClick();
        File image = download("img/4caf50.png");
        ArrayList<String> picked = new ArrayList<>(List.of(image.getAbsolutePath()));
        Shadows.shadowOf(chatA).receiveResult(Shadows.shadowOf(chatA).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        long box = ChatBoxRepository.getInstance().getOrCreateSingleChatBox(uidB).getId();
        AppTests.await(() -> sent(box) == 2, 20000);
        // B's phone has no copy of A's file.
        image.delete();

        // B: the messages tab lists the conversation with 2 unread; opening it shows both and
        // clears the count.
        logout();
        main = start(b);
        RecyclerView list = messagesTab(main);
        String nameA = a.getAsJsonObject("user").get("nick_name").getAsString();
        AppTests.await(() -> row(list, nameA) != null && AppTests.texts(row(list, nameA)).contains("2"), 20000);
        row(list, nameA).performClick();
        Activity chatB = openChatScreen(main);
        AppTests.idle(1000);
        View messages = chatB.findViewById(R.id.recycler_view);
        assertTrue(AppTests.texts(messages).contains("hello B"));
        // The received text is light on the screen's dark background.
        TextView received = chatB.findViewById(R.id.chat_text);
        assertTrue(Color.luminance(received.getCurrentTextColor()) - Color.luminance(backgroundBehind(received)) > 0.5f);
        SimpleDraweeView shown = chatB.findViewById(R.id.chat_image);
        assertTrue(String.valueOf(shown.getController()).contains("uri=" + AppTests.servers().baseUrl() + "files/"));
        assertEquals(0, ChatBoxRepository.getInstance().getChatBox(box).getUnread_count());
    }

    @Test
    public void anEmptyTextSendsNothingAndDeletingTheConversationRemovesItOnBothSides() {
        JsonObject a = AppTests.deviceLogin("chat-del-a-" + System.nanoTime());
        JsonObject b = AppTests.deviceLogin("chat-del-b-" + System.nanoTime());
        long uidA = a.getAsJsonObject("user").get("uid").getAsLong();
        long uidB = b.getAsJsonObject("user").get("uid").getAsLong();
        Activity main = start(a);
        ProfileNavigator.startChat(main, uidB);
        Activity chat = openChatScreen(main);
        long box = ChatBoxRepository.getInstance().getOrCreateSingleChatBox(uidB).getId();
        chat.findViewById(R.id.send_msg).performClick();
        AppTests.idle(500);
        assertEquals(0, ChatBoxRepository.getInstance().getDaoSession().getSnapDao().loadAll().stream()
                .filter(s -> s.getChatbox_id() == box).count());
        ((EditText) chat.findViewById(R.id.edit_input)).setText("hello");
        chat.findViewById(R.id.send_msg).performClick();
        AppTests.await(() -> sent(box) == 1 && AppTests.servers().socket().listsChatBox(uidA, box), 20000);
        chats.forEach(c -> c.pause().stop().destroy());

        // A long press on the row offers the delete menu.
        RecyclerView list = messagesTab(main);
        String nameB = b.getAsJsonObject("user").get("nick_name").getAsString();
        AppTests.await(() -> row(list, nameB) != null, 20000);
        row(list, nameB).performLongClick();
        AppTests.idle(300);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews();
        ListView menu = listIn(windows.get(windows.size() - 1));
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        assertNull(ChatBoxRepository.getInstance().getChatBox(box));
        AppTests.await(() -> row(list, nameB) == null && !AppTests.servers().socket().listsChatBox(uidA, box), 10000);
    }

    @Test
    public void anAnimatedGiftIsPaidAndPlaysAndOneTheBalanceNoLongerCoversIsRefused() {
        Store store = AppTests.servers().store();
        JsonObject a = AppTests.deviceLogin("chat-gift-a-" + System.nanoTime());
        long uidA = a.getAsJsonObject("user").get("uid").getAsLong();
        store.setCoinsForTest(uidA, 1000);
        long uidB = AppTests.deviceLogin("chat-gift-b-" + System.nanoTime()).getAsJsonObject("user").get("uid")
                .getAsLong();
        Activity main = start(a);
        ProfileNavigator.startChat(main, uidB);
        Activity chat = openChatScreen(main);
        long box = ChatBoxRepository.getInstance().getOrCreateSingleChatBox(uidB).getId();
        // The crown (199 coins) from the chat's gift picker is paid, and B has received it.
        sendCrown(chat, "1000", () -> { });
        AppTests.await(() -> sent(box) == 1, 20000);
        assertEquals(801, store.coins(uidA));
        assertEquals(199, store.earnings(uidB));
        assertEquals(1, LorbetorApplication.getInstance().getMainApi().getWalletGifts(uidB).blockingFirst().getData()
                .get("gifts").size());
        // A tap on it plays the animation the server serves.
        View gift = chat.findViewById(R.id.recycler_view);
        AppTests.await(() -> gift.findViewById(R.id.chat_im_gift_layout) != null, 10000);
        gift.findViewById(R.id.chat_im_gift_layout).performClick();
        Intent play = Shadows.shadowOf(chat).getNextStartedActivity();
        assertTrue(play.getStringExtra("animationUrl").startsWith(AppTests.servers().baseUrl() + "anim/"));
        Activity player = Robolectric.buildActivity(LorbetorGiftPlayerActivity.class, play).setup().get();
        SVGAImageView animation = player.findViewById(R.id.gift_animation);
        AppTests.await(animation::isAnimating, 10000);
        AppTests.await(player::isFinishing, 10000);
        // Spent elsewhere after the picker checked the balance: the server refuses, the message fails.
        sendCrown(chat, "801", () -> store.setCoinsForTest(uidA, 100));
        AppTests.await(() -> ChatBoxRepository.getInstance().getDaoSession().getSnapDao().loadAll().stream()
                .anyMatch(s -> s.getChatbox_id() == box && s.getSnap_send_status() == 2), 20000);
        assertEquals(100, store.coins(uidA));
        assertEquals(199, store.earnings(uidB));
    }

    @Test
    public void theSystemNoticeRowOpensTheNoticesTheServerHolds() {
        JsonObject a = AppTests.deviceLogin("chat-notice-" + System.nanoTime());
        AppTests.servers().store().addNotice(a.getAsJsonObject("user").get("uid").getAsLong(), "Welcome aboard");
        Activity main = start(a);
        RecyclerView list = messagesTab(main);
        // Once the newest notice is stored and no load runs, the next change of unread counts
        // shows it.
        DialogueFragment messages = FragmentManager.findFragment(list);
        AppTests.await(() -> AppPrefs.getSysNotifyLastInfo() != null && !messages.isRunning()
                && "Welcome aboard".equals(AppPrefs.getSysNotifyLastInfo().getTitle()), 20000);
        LorbetorApplication.getEventBus().post(new LorbetorEventChatSnapUnreadCountChanged());
        AppTests.await(() -> row(list, "Welcome aboard") != null, 20000);
        row(list, "Welcome aboard").performClick();
        Activity notices = AppTests.follow(main);
        assertEquals(LorbetorSystemNotificationActivity.class, notices.getClass());
        AppTests.await(() -> AppTests.texts(notices.findViewById(R.id.recycler_view)).contains("Welcome aboard"), 10000);
    }

    @Test
    public void aLinkToAScreenOutsideTheAppsPackageOpensNothing() {
        JsonObject a = AppTests.deviceLogin("chat-link-a-" + System.nanoTime());
        JsonObject b = AppTests.deviceLogin("chat-link-b-" + System.nanoTime());
        Activity main = start(a);
        ProfileNavigator.startChat(main, b.getAsJsonObject("user").get("uid").getAsLong());
        Activity chat = openChatScreen(main);
        PrivateChatFragment fragment = (PrivateChatFragment) ((FragmentActivity) chat)
                .getSupportFragmentManager().findFragmentById(R.id.frame);
        String link = SignInHubActivity.class.getName();
        fragment.sendChatJsonMessage("{\"category\":9,\"content\":\"Open\",\"link_url\":\"" + link + "\"}");
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        AppTests.await(() -> row(list, "Open") != null, 10000);
        ((View) row(list, "Open").findViewById(R.id.system_content).getParent()).performClick();
        assertNull(Shadows.shadowOf(chat).getNextStartedActivity());
        // A screen of the app still opens.
        link = LorbetorSettingActivity.class.getName();
        fragment.sendChatJsonMessage("{\"category\":9,\"content\":\"Settings\",\"link_url\":\"" + link + "\"}");
        AppTests.await(() -> row(list, "Settings") != null, 10000);
        ((View) row(list, "Settings").findViewById(R.id.system_content).getParent()).performClick();
        assertEquals(link, Shadows.shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aConversationThatIsNotStoredClosesItsScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LorbetorPrivateChatActivity.class)
                .putExtra(LorbetorPrivateChatActivity.SINGLE_CHATBOX_DATA_KEY, -1L);
        assertTrue(Robolectric.buildActivity(LorbetorPrivateChatActivity.class, intent).create().get().isFinishing());
    }

    /**
     * As the settings screen logs out. The login screen it opens clears the task; Robolectric
     * leaves the screens alive, so the conversations opened here are closed by hand. Logged out,
     * the socket authenticates as a guide (as a request that needs a login asks it to); the
     * disconnect waits for that answer, since an unanswered auth is resent on the next
     * connection and would undo the next login's auth.
     */
    private void logout() {
        chats.forEach(c -> c.pause().stop().destroy());
        LorbetorApplication.getInstance().logout();
        LorbetorApplication.getEventBus().post(new TcpAuthEvent());
        AppTests.await(() -> LorbetorApplication.getInstance().isSocketAuthed(), 10000);
        AppTests.disconnect();
    }

    /** Logs the account in and starts the app (the main screen). */
    private static Activity start(JsonObject login) {
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Screens opened before this login (the login screen after a logout) are left alone.
        }
        AppTests.loginInApp(login);
        AppTests.await(() -> LorbetorApplication.getInstance().isSocketAuthed(), 15000);
        return AppTests.startApp();
    }

    /** The conversation list on the main screen's messages tab. */
    private static RecyclerView messagesTab(Activity main) {
        main.findViewById(R.id.msg_bar).performClick();
        AppTests.await(() -> main.findViewById(R.id.dialogue_list_recycler) != null, 5000);
        return main.findViewById(R.id.dialogue_list_recycler);
    }

    /**
     * Opens the gift picker from the chat, sends the crown once the picker shows the balance
     * (beforeSending runs just before), and hands the picker's result to the chat.
     */
    private static void sendCrown(Activity chat, String balance, Runnable beforeSending) {
        chat.findViewById(R.id.chat_tool_gift).performClick();
        Intent pick = Shadows.shadowOf(chat).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(LorbetorGiftSelectActivity.class, pick).setup().get();
        TextView shown = picker.findViewById(R.id.gift_balance);
        AppTests.await(() -> shown.getText().toString().endsWith(" " + balance)
                && AppTests.find(picker.getWindow().getDecorView(), GiftItemView.class, "Crown") != null, 10000);
        beforeSending.run();
        AppTests.find(picker.getWindow().getDecorView(), GiftItemView.class, "Crown").findViewById(R.id.send_gift)
                .performClick();
        Shadows.shadowOf(chat).receiveResult(pick, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
    }

    /** The colour behind view: that of the nearest enclosing view with an opaque colour background. */
    private static int backgroundBehind(View view) {
        View parent = (View) view.getParent();
        while (!(parent.getBackground() instanceof ColorDrawable)
                || Color.alpha(((ColorDrawable) parent.getBackground()).getColor()) < 255) {
            parent = (View) parent.getParent();
        }
        return ((ColorDrawable) parent.getBackground()).getColor();
    }

    /** The first list view in the window's views. */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** The row of the list showing text, or null. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTests.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Opens the conversation the front screen started, as AppTests.follow does, but without the
     * floating hearts: they start every 200 ms while the screen is open, and as Robolectric moves
     * the clock with each frame, idling would never end.
     */
    private Activity openChatScreen(Activity front) {
        Intent intent = Shadows.shadowOf(front).getNextStartedActivity();
        ActivityController<LorbetorPrivateChatActivity> controller = Robolectric
                .buildActivity(LorbetorPrivateChatActivity.class, intent).create().start().postCreate(null).resume();
        BaseChatFragment chat = (BaseChatFragment) ((FragmentActivity) controller.get())
                .getSupportFragmentManager().findFragmentById(R.id.frame);
        chat.requireView().findViewById(R.id.chat_float_heart).removeCallbacks(chat.getFloatCallback());
        chats.add(controller);
        return controller.visible().get();
    }

    /** The snaps of the box the server has taken (they carry its ids). */
    private static long sent(long box) {
        return ChatBoxRepository.getInstance().getDaoSession().getSnapDao().loadAll().stream()
                .filter(s -> s.getChatbox_id() == box && s.getSnap_send_status() == 0 && s.getId() != s.getLocal_id())
                .count();
    }

    private static File download(String path) throws Exception {
        File file = File.createTempFile("chat", ".png");
        try (InputStream in = new URL(AppTests.servers().baseUrl() + path).openStream()) {
            Files.write(file.toPath(), in.readAllBytes());
        }
        return file;
    }
}
