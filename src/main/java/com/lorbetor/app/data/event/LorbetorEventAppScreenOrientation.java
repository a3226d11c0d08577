/*
 * An event that carries the previous and the new screen rotation, each as a Degree value. Both are
 * final and are set only by the constructor.
 */
package com.lorbetor.app.data.event;

/**
 * The screen turned from one snapped orientation to another.
 */
public class LorbetorEventAppScreenOrientation {

    public enum Degree {
        DEGREE_0(0), DEGREE_90(90), DEGREE_180(180), DEGREE_270(270);

        /**
         * The angle in degrees; Degree.get matches on this value.
         */
        public final int value;

        Degree(int value) {
            this.value = value;
        }

        /**
         * Any value that is not 90, 180 or 270 gives DEGREE_0.
         */
        public static Degree get(int value) {
            // Checks the four constants in turn; for example, 45 matches none of them and falls
            // through to the default.
            for (Degree degree : values()) {
                if (degree.value == value) return degree;
            }
            return DEGREE_0;
        }
    }

    private final Degree oldDegree;
    private final Degree newDegree;

    public LorbetorEventAppScreenOrientation(Degree oldDegree, Degree newDegree) {
        this.oldDegree = oldDegree;
        this.newDegree = newDegree;
    }

    public Degree getOldDegree() {
        return oldDegree;
    }

    public Degree getNewDegree() {
        return newDegree;
    }
}
