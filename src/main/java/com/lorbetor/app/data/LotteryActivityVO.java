package com.lorbetor.app.data;

/**
 * The lucky-wheel activity. display_end_time (epoch milliseconds) ends its offer to users who have
 * not joined; draw_number_remain is what a participant has left.
 */
public class LotteryActivityVO {
    private long id;
    private boolean participated;
    private int draw_number_remain;
    private long display_end_time;

    public long getId() {
        return id;
    }

    public boolean getParticipated() {
        return participated;
    }

    public int getDraw_number_remain() {
        return draw_number_remain;
    }

    /**
     * Milliseconds until display_end_time; zero or less once it has passed.
     */
    public long getRemainDisplayTime() {
        return display_end_time - System.currentTimeMillis();
    }
}
