package com.lorbetor.app.data.event;

/**
 * Asks the front activity to bring back the given activity class.
 */
public class LorbetorEventRestartAc {
    private final Class<?> className;

    public LorbetorEventRestartAc(Class<?> className) {
        this.className = className;
    }

    public Class<?> getClassName() {
        return className;
    }
}
