/*
 * Event object carrying one tabSelected flag, which stays false unless the second constructor sets
 * it.
 */
package com.lorbetor.app.socket.model;

public class ActivityNotifyEvent {

    public boolean tabSelected = false;

    public ActivityNotifyEvent() {
    }

    public ActivityNotifyEvent(boolean tabSelected){
        this.tabSelected = tabSelected;
    }

}
