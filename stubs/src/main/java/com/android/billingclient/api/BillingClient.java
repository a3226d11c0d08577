// Stand-in for Google Play billing (com.android.billingclient): the billing service is not rebuilt.
// It connects at once, prices the products of its own price list (below), and owns the purchases
// made and not yet consumed, for the life of the process. A purchase flow answers that the user
// cancelled; only a test's own call (completeNextPurchaseForTest) makes the next one paid.
// Callbacks come on the main thread, one message each.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {
    /** The price list, in micros of US dollars: the products the replacement server's options name. */
    private static final Map<String, Long> PRICES = Map.of("coins_1", 990_000L, "coins_2", 1_990_000L,
            "coins_3", 3_990_000L, "coins_4", 7_990_000L, "coins_5", 18_990_000L, "coins_6", 36_990_000L,
            "coins_7", 990_000L, "vip_11", 9_990_000L, "vip_12", 24_990_000L, "vip_13", 79_990_000L);
    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean nextPurchasePaid;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private int connectionState;

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only: the next purchase flow ends paid instead of cancelled. */
    public static synchronized void completeNextPurchaseForTest() {
        nextPurchasePaid = true;
    }

    /** 0 disconnected, 1 connecting, 2 connected. */
    public int getConnectionState() {
        return connectionState;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        connectionState = 2;
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.skus) {
            if (PRICES.containsKey(sku)) {
                list.add(new SkuDetails(sku, PRICES.get(sku)));
            }
        }
        main.post(() -> detailsListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), list));
    }

    /** Opens the purchase; its outcome goes to the PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = null;
        synchronized (BillingClient.class) {
            if (nextPurchasePaid) {
                nextPurchasePaid = false;
                purchase = new Purchase(params.skuDetails.getSku(), UUID.randomUUID().toString(),
                        params.accountId, params.profileId);
                owned.add(purchase);
            }
        }
        List<Purchase> paid = purchase == null ? null : List.of(purchase);
        main.post(() -> listener.onPurchasesUpdated(
                new BillingResult(paid == null ? BillingResponseCode.USER_CANCELED : BillingResponseCode.OK), paid));
        return new BillingResult(BillingResponseCode.OK);
    }

    /** The purchases owned and not yet consumed. */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener purchasesListener) {
        List<Purchase> list;
        synchronized (BillingClient.class) {
            list = new ArrayList<>(owned);
        }
        main.post(() -> purchasesListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), list));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        boolean removed;
        synchronized (BillingClient.class) {
            removed = owned.removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken));
        }
        main.post(() -> consumeListener.onConsumeResponse(new BillingResult(removed
                ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
