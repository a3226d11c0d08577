package com.lorbetor.app.data;

/**
 * Response holding one account.
 */
public class UserAccountResp {
    private UserAccount account;

    public UserAccount getAccount() {
        return account;
    }
}
