package com.lorbetor.app.data.event;

/**
 * Posted after the cached operational activity was refreshed.
 */
public class LorbetorEventLotteryActivityChange {
}
