/*
 * Exercises the app's ApiService against the local server started by AppTests: login, the discover
 * list and following, the server's error codes and messages, an unknown session, an unreachable
 * host, and parsing of a profile's extend values. Results are read either by blocking on the
 * Observable or through call, which subscribes an HttpObserver as the screens do and runs the main
 * looper until onEnd. Store gives the server's own view of accounts and sessions for comparison.
 */
package com.lorbetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorbetor.app.base.AppPrefs;
import com.lorbetor.app.base.ServerUrls;
import com.lorbetor.app.data.FollowResp;
import com.lorbetor.app.data.User;
import com.lorbetor.app.data.event.LorbetorEventAppOverdueSession;
import com.lorbetor.http.ApiService;
import com.lorbetor.http.ServiceFactory;
import com.lorbetor.http.model.CommonUser;
import com.lorbetor.http.model.SnsLoginData;
import com.lorbetor.http.rsp.CommonRsp;

import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import observer.HttpObserver;
import stubserver.Store;
import util.JsonUtils;

/**
 * The HTTP API that LorbetorApplication builds, against the replacement server, and how
 * HttpObserver hands its answers and failures on.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    private static Store store;
    /**
     * Collects the overdue-session events delivered while this test is registered on the event
     * bus.
     */
    private final List<LorbetorEventAppOverdueSession> overdue = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServers() {
        store = AppTests.servers().store();
    }

    @Subscribe
    public void onOverdue(LorbetorEventAppOverdueSession event) {
        overdue.add(event);
    }

    @Test
    public void aNewAccountLogsInLoadsTheSeedAnchorsAndFollowsOne() {
        ApiService api = LorbetorApplication.getInstance().getMainApi();
        // The nanoTime suffix makes an account that no earlier run used, so this login creates it.
        CommonRsp<SnsLoginData> login = api.loginByAccount("+api-" + System.nanoTime(), "pw1",
                LorbetorApplication.getInstance().buildClientInfo().toJson()).blockingFirst();
        assertEquals(0, login.getCode());
        long uid = login.getData().getUser().getUid();
        assertEquals(Long.valueOf(uid), store.uidForSession(login.getData().getSession()));
        AppPrefs.saveUserSession(login.getData().getSession());

        // The page size of 100 has to cover every anchor on the server, because the count must
        // match the store's.
        List<User> discover = api.getDiscoverList(1, 100, "").blockingFirst().getData().records;
        assertEquals(store.anchorUids().size(), discover.size());
        for (User user : discover) {
            assertTrue(store.isAnchor(user.getUid()));
        }
        long anchor = discover.get(0).getUid();
        CommonRsp<FollowResp> follow = api.followUser(anchor).blockingFirst();
        assertEquals(0, follow.getCode());
        assertEquals(1, follow.getData().getFollow());
        // The store's record of the anchor, as seen by uid, confirms that the server kept the
        // follow.
        assertEquals(1, ((Number) store.userJson(anchor, uid).get("follow")).intValue());
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldGetsTheServersCodeAndMessage() {
        String account = "+api-" + System.nanoTime();
        String clientInfo = LorbetorApplication.getInstance().buildClientInfo().toJson();
        ApiService api = LorbetorApplication.getInstance().getMainApi();
        // The first login creates the account with pw1, so the next two attempts hit an account
        // that exists.
        assertEquals(0, ((CommonRsp<?>) call(api.loginByAccount(account, "pw1", clientInfo))).getCode());

        CommonRsp<?> wrong = (CommonRsp<?>) call(api.loginByAccount(account, "pw2", clientInfo));
        assertEquals(Store.ERR_PASSWORD, wrong.getCode());
        assertEquals("Wrong account or password", wrong.getMsg());
        CommonRsp<?> empty = (CommonRsp<?>) call(api.loginByAccount(account, "", clientInfo));
        assertEquals(Store.ERR_PARAM, empty.getCode());
        assertEquals("Password must not be empty", empty.getMsg());
    }

    @Test
    public void code20OfAnUnknownSessionReachesTheOverdueSessionEventOnce() {
        // The server never issued this session, so an authenticated call gets ERR_SESSION.
        AppPrefs.saveUserSession("api-expired-" + System.nanoTime());
        // Registering only inside this test and unregistering in finally stops later tests from
        // collecting events.
        LorbetorApplication.getEventBus().register(this);
        try {
            CommonRsp<?> rsp = (CommonRsp<?>) call(LorbetorApplication.getInstance().getMainApi().getUserInfo(1));
            assertEquals(Store.ERR_SESSION, rsp.getCode());
            // There is exactly one event, even though the same response also reaches onSuccess in
            // call.
            assertEquals(1, overdue.size());
        } finally {
            LorbetorApplication.getEventBus().unregister(this);
        }
    }

    @Test
    public void anUnreachableServerEndsInOnFailureWithTheNetworkErrorText() {
        // The property is read when ServiceFactory builds its client, so it is set just before
        // create.
        System.setProperty(ServerUrls.SERVER_PROPERTY, "http://127.0.0.1:1/");
        ApiService unreachable;
        try {
            unreachable = new ServiceFactory().create(ApiService.class);
        } finally {
            // servers() sets the property back to the running server's address, even if create
            // throws, so later tests are unaffected.
            AppTests.servers();
        }
        assertEquals(LorbetorApplication.getInstance().getString(R.string.lorbetor_string_network_error),
                call(unreachable.getUserInfo(1)));
    }

    @Test
    public void aProfileExtendValueThatIsNullOrAnObjectReadsAsEmpty() {
        // Only string values are read back: a null value and an object both give the empty string.
        CommonUser user = JsonUtils.fromJson("{\"extend\":{\"city\":\"Oslo\",\"note\":null,\"tags\":{}}}",
                CommonUser.class);
        assertEquals("Oslo", user.getExtendValueByKey("city"));
        assertEquals("", user.getExtendValueByKey("note"));
        assertEquals("", user.getExtendValueByKey("tags"));
    }

    /**
     * Subscribes as the screens do and answers what reached onSuccess (the response) or onFailure
     * (the message), checking that exactly one of them ran, then onEnd. A non-zero code arrives
     * through onSuccess and counts as an error for handleError.
     */
    private <T extends CommonRsp<?>> Object call(Observable<T> request) {
        List<Object> seen = new CopyOnWriteArrayList<>();
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new HttpObserver<T>() {
                    @Override
                    public void onSuccess(T rsp) {
                        // handleError must report true exactly when the code is non-zero.
                        assertEquals(rsp.getCode() != 0, handleError(rsp));
                        seen.add(rsp);
                    }

                    @Override
                    public void onFailure(String msg) {
                        seen.add(msg);
                    }

                    @Override
                    public void onEnd() {
                        seen.add("end");
                    }
                });
        // observeOn(mainThread) queues the callbacks on the main looper, which runs only while
        // await steps it. The 20 seconds also cover the request on the io thread.
        AppTests.await(() -> seen.contains("end"), 20000);
        // Two entries, the result and then "end", show that only one of onSuccess and onFailure
        // ran and that onEnd came last.
        assertEquals(2, seen.size());
        assertEquals("end", seen.get(1));
        return seen.get(0);
    }
}
