/*
 * Builds each ViewPager page from one layout that holds an image view, a video player and a lock
 * view, and hides the views an item doesn't use. The pages come from the adapter's own copy of the
 * media list. The constructor hooks the pager so that every page change releases all players.
 * Because getItemPosition always answers POSITION_NONE, refreshDatas makes the pager rebuild every
 * page. Taps reach whichever listener is set at tap time, since the click handlers read the fields
 * only when they run.
 */
package me.nereo.multi_image_selector.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorbetor.app.R;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import image.ImageLoader;
import me.nereo.multi_image_selector.bean.MIMediaBean;

/**
 * The pages of the media browser: a picture, a video in the JiaoZi player, or, for an item
 * locked to VIP members, its picture (a video's cover) blurred under a VIP mark.
 */
public class MISImageBrowserAdapter extends PagerAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnVipEvent {
        void onVipEvent(int position);
    }

    private final Activity activity;
    /**
     * The adapter's own copy, so later edits to the caller's list can't change the count behind
     * the pager's back.
     */
    private final List<MIMediaBean> datas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnVipEvent onVipEvent;

    public MISImageBrowserAdapter(Activity activity, List<MIMediaBean> datas, ViewPager viewPager) {
        this.activity = activity;
        this.datas.addAll(datas);
        // A video stops when its page is left.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                JZVideoPlayer.releaseAllVideos();
            }
        });
    }

    /**
     * A tap on a picture page.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * A tap on a locked page.
     */
    public void setOnVipEvent(OnVipEvent listener) {
        this.onVipEvent = listener;
    }

    /**
     * Shows the given items instead, every page built again.
     */
    public void refreshDatas(List<MIMediaBean> list) {
        // Copying first keeps the items when the caller passes datas itself: clear() would
        // otherwise empty the source before addAll reads it.
        List<MIMediaBean> items = new ArrayList<>(list);
        datas.clear();
        datas.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key for a page is the page view itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Without this, the pager would keep its old pages after notifyDataSetChanged and show
        // stale items.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        MIMediaBean bean = datas.get(position);
        View page = LayoutInflater.from(activity).inflate(R.layout.mis_list_item_browser, container, false);
        SimpleDraweeView image = page.findViewById(R.id.mis_browser_image);
        JZVideoPlayerStandard video = page.findViewById(R.id.mis_browser_video);
        View lock = page.findViewById(R.id.mis_browser_lock);
        // When B is set, the player is hidden but the lock stays visible. The blurred image uses y
        // when x is set and v otherwise, with C and D passed on, and a tap goes to the VIP
        // listener only.
        if (bean.B) {
            video.setVisibility(View.GONE);
            ImageLoader.loadBlurImage(bean.x ? bean.y : bean.v, image, bean.C, bean.D);
            page.setOnClickListener(v -> {
                if (onVipEvent != null) {
                    // The position is fixed when the page is built, which stays correct because
                    // every refresh rebuilds all pages.
                    onVipEvent.onVipEvent(position);
                }
            });
        } else if (bean.x) {
            image.setVisibility(View.GONE);
            lock.setVisibility(View.GONE);
            // No click listener is set here, so taps on this page go to the player's own controls.
            video.setUp(bean.v, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        } else {
            video.setVisibility(View.GONE);
            lock.setVisibility(View.GONE);
            // A picture not uploaded yet is still a file on the device.
            if (bean.v != null && bean.v.startsWith("/")) {
                ImageLoader.showFile(bean.v, image);
            } else {
                ImageLoader.load(bean.v, image);
            }
            page.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
        // The view added here must be the one returned, because isViewFromObject and destroyItem
        // both rely on that identity.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
