package com.lorbetor.app.data.event;

/**
 * Asks the front activity to show the recharge dialog for an entry type.
 */
public class LorbetorEventPromptRecharge {
    private final int fromType;

    public LorbetorEventPromptRecharge(int fromType) {
        this.fromType = fromType;
    }

    public int getFromType() {
        return fromType;
    }
}
