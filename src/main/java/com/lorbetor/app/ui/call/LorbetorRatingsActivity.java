/*
 * Both entry points put their values into the intent, and onCreate reads them back. Whether a
 * "user" extra is present is the only thing that picks the mode: with it the summary is filled in,
 * without it the summary is hidden. Either way the same RatingsPanel is built over the layout,
 * told which mode it is in, and shown.
 */
package com.lorbetor.app.ui.call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorbetor.app.R;
import com.lorbetor.app.base.AppExecutor;
import com.lorbetor.app.base.LorbetorActivity;
import com.lorbetor.app.data.ChatCallRating;
import com.lorbetor.app.data.User;
import com.lorbetor.app.databinding.LorbetorLayoutActivityRatingsBinding;
import com.lorbetor.app.ui.call.view.RatingsPanel;

import image.ImageLoader;

/**
 * Rates an ended call with RatingsPanel. After a call (start) it also shows the peer, the call's
 * length and its cost, and stays until closed; for an earlier call (launch) it shows only the
 * panel, and closing the panel closes the screen.
 */
public class LorbetorRatingsActivity extends LorbetorActivity {

    /**
     * Every value is passed here, so onCreate always takes the summary path unless user itself is
     * null.
     */
    public static void start(Activity activity, int duration, int cost, ChatCallRating ratingCard, User user) {
        Intent intent = new Intent(activity, LorbetorRatingsActivity.class);
        intent.putExtra("duration", duration);
        intent.putExtra("cost", cost);
        intent.putExtra("ratingCard", ratingCard);
        intent.putExtra("user", user);
        activity.startActivity(intent);
    }

    /**
     * No user, duration or cost is set, so onCreate hides the summary and never reads the two
     * numbers.
     */
    public static void launch(Context context, ChatCallRating ratingCard) {
        Intent intent = new Intent(context, LorbetorRatingsActivity.class);
        intent.putExtra("ratingCard", ratingCard);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LorbetorLayoutActivityRatingsBinding binding = LorbetorLayoutActivityRatingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ChatCallRating ratingCard = getIntent().getParcelableExtra("ratingCard");
        User user = getIntent().getParcelableExtra("user");
        // The mode comes only from the missing user, not from ratingCard.
        boolean onlyRating = user == null;
        if (onlyRating) {
            binding.summary.setVisibility(View.GONE);
        } else {
            ImageLoader.load(user.getAvatar_url(), binding.userHead, dp2px(96f), dp2px(96f));
            binding.userName.setText(user.getNick_name());
            // A missing extra reads as 0 seconds, which is passed to formatDuration as it is.
            binding.callDuration.setText(getString(R.string.lorbetor_string_call_duration_xxx,
                    AppExecutor.formatDuration(getIntent().getIntExtra("duration", 0))));
            binding.callCost.setText(getString(R.string.lorbetor_string_consume_xxx,
                    String.valueOf(getIntent().getIntExtra("cost", 0))));
            // The close button is wired only here; in rating-only mode it sits inside the hidden
            // summary.
            binding.close.setOnClickListener(v -> finish());
        }
        RatingsPanel panel = new RatingsPanel(this);
        // The panel gets the same flag, so it can follow the mode chosen above.
        panel.bindRating(ratingCard, onlyRating);
        panel.show();
    }
}
