// Stand-in for Google Play billing (com.android.billingclient): the billing service is not rebuilt.
// A paid purchase of one product; its JSON (the receipt the app sends its server) names the product,
// the token and the account and profile ids the purchase flow was given.
package com.android.billingclient.api;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Purchase {
    private final String sku;
    private final String purchaseToken;
    private final String accountId;
    private final String profileId;

    public interface PurchaseState {
        int PURCHASED = 1;
    }

    Purchase(String sku, String purchaseToken, String accountId, String profileId) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.accountId = accountId;
        this.profileId = profileId;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(List.of(sku));
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    /** Null when the purchase flow was given neither id. */
    public AccountIdentifiers getAccountIdentifiers() {
        return accountId == null && profileId == null ? null : new AccountIdentifiers(profileId);
    }

    public String getOriginalJson() {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("productId", sku);
        json.put("purchaseToken", purchaseToken);
        json.put("purchaseState", PurchaseState.PURCHASED);
        json.put("obfuscatedAccountId", accountId);
        json.put("obfuscatedProfileId", profileId);
        return new Gson().toJson(json);
    }
}
