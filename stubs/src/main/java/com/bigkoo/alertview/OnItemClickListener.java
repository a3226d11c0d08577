// Stand-in for AlertView (com.bigkoo.alertview): the library is not served here. Told which item of
// an AlertView was tapped; the cancel button is position -1.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
