package com.lorbetor.app.data.event;

/**
 * Posted after a VIP purchase, so VIP-dependent views redraw.
 */
public class LorbetorEventGetVipRecharge {
}
