package com.lorbetor.app.data;

/**
 * A gift sent during a call. displayTime is 0 until the gift starts or joins a combo on screen.
 */
public class ChatCallGift extends SendingGift {
    private long call_id;
    private User to;
    private long displayTime;
    private long create_time;

    public ChatCallGift(int quantity, long call_id, User from, User to, Gift gift, long displayTime) {
        this(quantity, call_id, from, to, gift, displayTime, System.currentTimeMillis());
    }

    public ChatCallGift(int quantity, long call_id, User from, User to, Gift gift, long displayTime,
            long create_time) {
        super(quantity, gift, from);
        this.call_id = call_id;
        this.to = to;
        this.displayTime = displayTime;
        this.create_time = create_time;
    }

    /**
     * animation_type 2 marks a big gift, which also plays full screen.
     */
    public boolean isBigGift() {
        return gift.getAnimation_type() == 2;
    }

    public boolean isSendByMe() {
        return from.isSelf();
    }

    /**
     * True while the banner started at displayTime is still up: at most the gift's max_duration
     * ago. A gift sent again meanwhile joins its combo.
     */
    public boolean isInDisplayEffectTime() {
        return System.currentTimeMillis() - displayTime <= gift.getMax_duration();
    }

    public long getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(long displayTime) {
        this.displayTime = displayTime;
    }
}
