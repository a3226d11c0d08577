// Stand-in for ViewAnimator (com.github.florent37.viewanimator): the library is not served here.
// Listeners of one animation step.
package com.github.florent37.viewanimator;

public interface AnimationListener {
    interface Start {
        void onStart();
    }

    interface Stop {
        void onStop();
    }
}
