package com.lorbetor.app.data;

import java.util.List;

/**
 * All accounts of the user; type 1 is the coin balance, type 3 the earnings.
 */
public class UserAccountList {
    private List<UserAccount> accounts;

    public List<UserAccount> getAccounts() {
        return accounts;
    }
}
