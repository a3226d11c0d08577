/*
 * A bottom sheet that shows the gift list and the user's coin balance. Its custom view sets up a
 * horizontal, page-snapping list and registers with the shared GiftCatalog. The catalog fetches
 * the gift types once over HTTP and hands a copy to each panel. refreshBalance fetches the account
 * separately and writes the formatted amount through setBalance. The recharge button calls
 * whatever setOnRecharge stored last.
 */
package com.lorbetor.app.ui.call;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.lorbetor.app.LorbetorApplication;
import com.lorbetor.app.R;
import com.lorbetor.app.base.CommonPanel;
import com.lorbetor.app.data.GiftType;
import com.lorbetor.app.data.UserAccount;
import com.lorbetor.app.data.UserAccountResp;
import com.lorbetor.app.databinding.LorbetorLayoutPanelGiftBinding;
import com.lorbetor.app.ui.call.adapter.GiftAdapter;
import com.lorbetor.http.rsp.CommonRsp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import observer.HttpObserver;

/**
 * Bottom panel with the gifts, a page of eight at a time, the coin balance and a recharge button.
 * A gift's send button posts LorbetorEventSendGift; the screen that shows the panel sends it.
 */
public class GiftPanel extends CommonPanel {
    /** The gift list, shared by every panel. */
    public static final GiftCatalog instance = new GiftCatalog();

    private final Activity activity;
    private final LorbetorLayoutPanelGiftBinding binding;
    /**
     * Defaults to doing nothing, so the recharge button has no effect until setOnRecharge is
     * called.
     */
    private Function1<? super GiftPanel, Unit> onRecharge = panel -> Unit.INSTANCE;

    public GiftPanel(Activity activity) {
        super(activity, 0);
        this.activity = activity;
        binding = LorbetorLayoutPanelGiftBinding.inflate(activity.getLayoutInflater());
        setCustomView(binding.getRoot(), (view, panel) -> {
            GiftAdapter adapter = new GiftAdapter(activity);
            binding.giftList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            // Snapping stops a fling on a page boundary rather than between items.
            new PagerSnapHelper().attachToRecyclerView(binding.giftList);
            binding.giftList.setAdapter(adapter);
            binding.giftRecharge.setOnClickListener(v -> onRecharge.invoke(this));
            // Keyed by the activity: while the list is still loading, a second panel in the same
            // activity replaces this panel's listener.
            instance.addListener(activity, types -> {
                // A copy, so the adapter never holds the catalog's shared list.
                adapter.setRefreshData(new ArrayList<>(types));
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    @Override
    public GiftPanel show() {
        super.show();
        // Returns this, so show can be chained after the setters.
        return this;
    }

    public GiftPanel setOnRecharge(Function1<? super GiftPanel, Unit> onRecharge) {
        this.onRecharge = onRecharge;
        return this;
    }

    /**
     * format is the balance as the account formats it.
     */
    public void setBalance(String format) {
        // The balance fills the placeholder of the string resource.
        binding.giftBalance.setText(activity.getString(R.string.lorbetor_string_yu_e_x, format));
    }

    /**
     * Fetches the coin account, passes it to onResp, then shows its balance. Does nothing if the
     * panel is gone by then, the code is non-zero or data is null.
     */
    public void refreshBalance(Function1<? super UserAccount, Unit> onResp) {
        CommonPanel.Companion.addDisposable(activity,
                LorbetorApplication.getInstance().getMainApi().getUserAccount(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribeWith(new HttpObserver<CommonRsp<UserAccountResp>>() {
                            @Override
                            public void onSuccess(CommonRsp<UserAccountResp> rsp) {
                                // A reply that arrives after the panel is dismissed is ignored.
                                if (!isShowing()) return;
                                if (rsp != null && rsp.getCode() == 0 && rsp.getData() != null) {
                                    UserAccount account = rsp.getData().getAccount();
                                    // onResp sees the account before the label changes.
                                    onResp.invoke(account);
                                    setBalance(account.getFormatAmount());
                                }
                            }
                        }));
    }

    /**
     * The gift tabs, fetched once and kept for the process. A listener added before they arrive
     * gets them when they do, if its activity is still open.
     */
    public static class GiftCatalog {
        /**
         * Null until the first successful fetch, then kept for the process.
         */
        private List<GiftType> types;
        /**
         * Keeps a second addListener during a fetch from starting another.
         */
        private boolean loading;
        /**
         * Weak keys, so the map keeps no activity alive.
         */
        private final Map<Activity, Function1<? super List<GiftType>, Unit>> listeners = new WeakHashMap<>();

        public void addListener(Activity activity, Function1<? super List<GiftType>, Unit> listener) {
            if (types != null) {
                // Once the types are loaded, the listener is called at once and not stored.
                listener.invoke(types);
                return;
            }
            listeners.put(activity, listener);
            if (loading) return;
            loading = true;
            LorbetorApplication.getInstance().getMainApi().getGiftTypes()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(new HttpObserver<CommonRsp<Map<String, List<GiftType>>>>() {
                        @Override
                        public void onSuccess(CommonRsp<Map<String, List<GiftType>>> rsp) {
                            // On a bad reply the listeners stay registered and types stays null;
                            // the next addListener after onEnd starts a new fetch.
                            if (rsp == null || rsp.getCode() != 0 || rsp.getData() == null) return;
                            List<GiftType> loaded = rsp.getData().get("types");
                            if (loaded == null) return;
                            types = loaded;
                            for (Map.Entry<Activity, Function1<? super List<GiftType>, Unit>> entry : listeners.entrySet()) {
                                // A finishing activity's listener is skipped.
                                if (!entry.getKey().isFinishing()) {
                                    entry.getValue().invoke(loaded);
                                }
                            }
                            // Cleared after the delivery; later callers get the cached list
                            // directly.
                            listeners.clear();
                        }

                        @Override
                        public void onEnd() {
                            loading = false;
                        }
                    });
        }
    }
}
