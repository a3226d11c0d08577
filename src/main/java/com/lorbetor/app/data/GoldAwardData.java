package com.lorbetor.app.data;

import java.util.List;

/**
 * Coin award shown before a call: the balance before it, the coins added and the users waiting.
 */
public class GoldAwardData {
    private int balance_before;
    private int reward_coins;
    private List<User> users;

    public int getBalance_before() {
        return balance_before;
    }

    public int getReward_coins() {
        return reward_coins;
    }

    public List<User> getUsers() {
        return users;
    }
}
