package com.lorbetor.app.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.lorbetor.app.AppTests;
import com.lorbetor.app.LorbetorApplication;
import com.lorbetor.app.R;
import com.lorbetor.app.data.ProfileRegion;
import com.lorbetor.app.ui.home.fragment.ProfileFragment;
import com.lorbetor.app.ui.profile.adapter.RegionAdapter;
import com.lorbetor.base.rcv.AvcViewHolder;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.Store;
import util.JsonUtils;

/**
 * The own profile: the nickname edit from the profile tab, its refusals, and the region list's
 * rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorbetorApplication.class)
public class ProfileEditTest {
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
    public void theNicknameEditShowsOnTheProfileTab() {
        start("nickname");
        Activity edit = editScreen();
        edit.findViewById(R.id.nickname_layout).performClick();
        Activity intro = AppTests.follow(edit);

        String nick = "Nick" + uid;
        ((EditText) intro.findViewById(R.id.input_view)).setText(nick);
        intro.findViewById(R.id.toolbar_save).performClick();
        AppTests.await(() -> nick.equals(store.nickName(uid)) && intro.isFinishing(), 10000);
        TextView name = profileTab().findViewById(R.id.name);
        AppTests.await(() -> nick.equals(name.getText().toString()), 10000);
    }

    @Test
    public void anEmptyNicknameIsRefused() {
        start("empty");
        LorbetorEditUserIntroActivity.Companion.start(main, LorbetorEditUserIntroActivity.USER_NICKNAME_EDIT);
        Activity intro = AppTests.follow(main);
        String before = store.nickName(uid);
        EditText input = intro.findViewById(R.id.input_view);

        // Blank: the screen's own check sends nothing.
        input.setText("   ");
        intro.findViewById(R.id.toolbar_save).performClick();
        AppTests.idle(1000);
        assertFalse(intro.isFinishing());

        // Blank once the server trims it: refused with an error code, and the loading dialog closes.
        input.setText("\u0001");
        intro.findViewById(R.id.toolbar_save).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        AppTests.await(() -> !loading.isShowing(), 10000);
        assertFalse(intro.isFinishing());
        assertEquals(before, store.nickName(uid));
    }

    @Test
    public void thePickedGenderOutlastsAPauseAndResume() {
        start("gender");
        Activity edit = editScreen();
        edit.findViewById(R.id.gender_layout).performClick();
        Activity picker = AppTests.follow(edit);
        picker.findViewById(R.id.female_group).performClick();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(picker);
        instrumentation.callActivityOnResume(picker);
        // The tap lands on the panel in front, the last one shown.
        CharSequence confirm = ((TextView) picker.findViewById(R.id.confirm_btn)).getText();
        ArrayList<View> confirms = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(confirms, confirm, View.FIND_VIEWS_WITH_TEXT);
        confirms.get(confirms.size() - 1).performClick();
        assertEquals(2, Shadows.shadowOf(picker).getResultIntent().getIntExtra("gender", 0));
    }

    @Test
    public void aRecycledRegionRowDoesNotKeepThePopularRowsWhiteText() {
        Activity activity = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        RegionAdapter adapter = new RegionAdapter(activity);
        adapter.setRefreshData(Arrays.asList(
                JsonUtils.fromJson("{\"name\":\"Popular\",\"code\":\"1\",\"popular\":true}", ProfileRegion.class),
                JsonUtils.fromJson("{\"name\":\"Other\",\"code\":\"2\",\"popular\":false}", ProfileRegion.class)));
        AvcViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        TextView name = row.itemView.findViewById(R.id.region_name);
        assertEquals("Other", name.getText().toString());
        assertNotEquals(Color.WHITE, name.getCurrentTextColor());
    }

    private void start(String name) {
        uid = AppTests.loginInApp(AppTests.deviceLogin("profile-edit-" + name + "-" + System.nanoTime()));
        main = AppTests.startApp();
    }

    private Activity editScreen() {
        main.findViewById(R.id.profile_bar).performClick();
        AppTests.idle(500);
        profileTab().findViewById(R.id.edit_view).performClick();
        return AppTests.follow(main);
    }

    private android.view.View profileTab() {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no profile tab");
    }
}
