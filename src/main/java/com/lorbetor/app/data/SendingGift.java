package com.lorbetor.app.data;

/**
 * A gift on its way to the screen: who sends it, which gift and how many.
 */
public class SendingGift {
    protected int quantity;
    protected Gift gift;
    protected User from;

    public SendingGift(int quantity, Gift gift, User from) {
        this.quantity = quantity;
        this.gift = gift;
        this.from = from;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Gift getGift() {
        return gift;
    }

    public User getFrom() {
        return from;
    }

    public String fromNickName() {
        return from.getDisplayNameOrNickName();
    }

    public String fromAvatarUrl() {
        return from.getAvatar_url();
    }

    /**
     * Same sender uid and same gift id. A null other gives false.
     */
    public boolean isFromSamePersonAndSameGift(SendingGift other) {
        return other != null
                && from.getUid() == other.from.getUid()
                && gift.getId() == other.gift.getId();
    }
}
