package swipeback;

/**
 * Swipe-back progress. leftOrRight is the edge the swipe started from: SwipeBackLayout.EDGE_LEFT.
 */
public interface SwipeListener {
    /**
     * scrollPercent runs from 0 (page in place) to 1 (page fully moved out).
     */
    void onScroll(float scrollPercent, int leftOrRight);

    /**
     * The swipe went far enough; the page is closing.
     */
    void onScrollToClose();

    void onEdgeTouch();
}
