/*
 * Checks that OnRecyclerItemClickListener turns a short tap on a RecyclerView row into onItemClick
 * with that row's view holder. The test inflates the project's splash layout in a plain
 * AppCompatActivity, adds a three-row list under its root view and lays the list out by hand, so
 * each row has a known position. It then sends one down/up pair over the second row.
 */
package com.lorbetor.app.base.view.dragable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbetor.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OnRecyclerItemClickListenerTest {

    @Test
    public void appCompatScreenInflatesTheProjectLayoutAndReportsATappedRow() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The project's layout must inflate in an AppCompat activity, and its root_view is the
        // parent for the list.
        activity.setContentView(R.layout.lorbetor_layout_activity_splash);
        ViewGroup root = activity.findViewById(R.id.root_view);
        assertNotNull(root);

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Each row is 100 px high, so in a 300 px list rows 0, 1 and 2 cover y 0–100,
                // 100–200 and 200–300.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        root.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        // Measuring and laying out by hand gives the rows their bounds at once; without this, the
        // touch below would find no child under it.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);

        // A one-element array lets the anonymous listener hand its result back to the test method.
        RecyclerView.ViewHolder[] clicked = new RecyclerView.ViewHolder[1];
        list.addOnItemTouchListener(new OnRecyclerItemClickListener(list) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                clicked[0] = viewHolder;
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
            }
        });
        long now = SystemClock.uptimeMillis();
        // y = 150 falls inside the second row's 100–200 band, so the expected holder is the one at
        // adapter position 1.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 150, 0));
        // The up comes 50 ms after the down at the same point, a short tap rather than a long
        // press or a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 150, 0));
        // Runs anything the touch handling posted to the main looper before the result is checked.
        ShadowLooper.idleMainLooper();

        // assertSame requires the very holder shown at position 1, not merely an equal one.
        assertSame(list.findViewHolderForAdapterPosition(1), clicked[0]);
    }
}
