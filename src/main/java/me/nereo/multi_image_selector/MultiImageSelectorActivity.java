/*
 * onCreate reads the extras, builds the grid and starts loadMedias, which runs the media-store
 * queries on an io thread and hands the merged list to the main thread, where it replaces medias
 * and refreshes the adapter. The adapter reads both medias and the selected path list.
 * onMediaClick either finishes at once through finishWithResult or toggles a path in selected and
 * then refreshes the grid and the done button. The loading subscription is kept so that onDestroy
 * can drop a result arriving after the screen is gone.
 */
package me.nereo.multi_image_selector;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorbetor.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import image.ImageLoader;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import me.nereo.multi_image_selector.bean.MIMediaBean;

/**
 * Picks pictures, or one video, from the device's media store, newest first. The result holds
 * the chosen files' paths in select_result, and select_result_video_selected tells a video.
 * In single mode (select_count_mode 1) a tap picks at once; otherwise taps tick up to
 * max_select_count pictures and the done button returns them. A video is always picked alone.
 */
public class MultiImageSelectorActivity extends AppCompatActivity {
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_VIDEO = "show_video";
    public static final String EXTRA_SHOW_GIF = "show_gif";
    public static final String EXTRA_RESULT = "select_result";
    public static final String EXTRA_RESULT_VIDEO_SELECTED = "select_result_video_selected";
    public static final int MODE_SINGLE = 1;

    private static final int GRID_COLUMNS = 3;

    private int maxCount;
    private boolean singleMode;
    private boolean showVideo;
    private boolean showGif;
    private final List<MIMediaBean> medias = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private TextView commitView;
    private TextView emptyView;
    private MediaAdapter adapter;
    private Disposable loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mis_activity_selector);
        Intent intent = getIntent();
        // A missing, zero or negative count becomes 1, so the limit check in onMediaClick always
        // lets at least one pick through; for example, 0 gives 1.
        maxCount = Math.max(1, intent.getIntExtra(EXTRA_SELECT_COUNT, 1));
        // Without the extra the screen runs in single mode, and any value other than 1 turns on
        // multi-pick with the done button.
        singleMode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_SINGLE) == MODE_SINGLE;
        showVideo = intent.getBooleanExtra(EXTRA_SHOW_VIDEO, false);
        showGif = intent.getBooleanExtra(EXTRA_SHOW_GIF, false);

        findViewById(R.id.mis_back).setOnClickListener(v -> finish());
        commitView = findViewById(R.id.mis_commit);
        // The done button exists only for multi-pick, because a single-mode tap finishes the
        // screen itself.
        commitView.setVisibility(singleMode ? View.GONE : View.VISIBLE);
        commitView.setOnClickListener(v -> {
            // An empty selection does nothing here, and updateCommit also keeps the button
            // disabled while nothing is ticked.
            if (!selected.isEmpty()) {
                finishWithResult(new ArrayList<>(selected), false);
            }
        });
        emptyView = findViewById(R.id.mis_empty);
        RecyclerView grid = findViewById(R.id.mis_grid);
        grid.setLayoutManager(new GridLayoutManager(this, GRID_COLUMNS));
        adapter = new MediaAdapter();
        grid.setAdapter(adapter);
        // Runs before any media arrive, so the button starts with a count of 0 and disabled.
        updateCommit();
        loadMedias();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loading != null) {
            loading.dispose();
        }
    }

    private void loadMedias() {
        // The query runs on an io thread. An exception, such as the path column missing, lands in
        // the second handler and shows the empty view instead of ending the activity.
        loading = Observable.fromCallable(this::queryMedias)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Clearing first makes the loaded list replace whatever was shown before.
                    medias.clear();
                    medias.addAll(list);
                    adapter.notifyDataSetChanged();
                    emptyView.setVisibility(medias.isEmpty() ? View.VISIBLE : View.GONE);
                }, e -> {
                    e.printStackTrace();
                    emptyView.setVisibility(View.VISIBLE);
                });
    }

    /**
     * Pictures (gifs only when asked for) and, when asked for, videos, newest first.
     */
    private List<MIMediaBean> queryMedias() {
        List<Found> found = new ArrayList<>();
        if (showGif) {
            // With gifs allowed, every image row is read; otherwise the selection keeps only rows
            // whose MIME type is not image/gif.
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, false, found);
        } else {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.MIME_TYPE + " != ?",
                    new String[]{"image/gif"}, false, found);
        }
        if (showVideo) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, true, found);
        }
        // Each query is already newest first, but pictures and videos come from separate queries,
        // so the merged list is sorted again by date added, descending. For example, a picture
        // added at 300 and a video at 500 end up video first, then picture. Rows without a date
        // count as 0 and so sort after any positive date.
        Collections.sort(found, (a, b) -> Long.compare(b.dateAdded, a.dateAdded));
        List<MIMediaBean> list = new ArrayList<>();
        for (Found f : found) {
            list.add(f.bean);
        }
        return list;
    }

    private void query(Uri uri, String selection, String[] selectionArgs, boolean video, List<Found> out) {
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT};
        // try-with-resources closes the cursor on every exit path; a null cursor returns before
        // the loop and is not closed.
        try (Cursor cursor = getContentResolver().query(uri, projection, selection, selectionArgs,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return;
            }
            int idColumn = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
            // Only the path column is required: getColumnIndexOrThrow throws when it is missing,
            // ending the whole load through the error handler. The other columns fall back to 0
            // when absent.
            int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            int dateColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED);
            int widthColumn = cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH);
            int heightColumn = cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT);
            while (cursor.moveToNext()) {
                String path = cursor.getString(pathColumn);
                // Rows with no path are skipped, because the path is what the grid shows and what
                // the result returns.
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                MIMediaBean bean = new MIMediaBean();
                bean.v = path;
                bean.x = video;
                bean.A = idColumn < 0 ? 0 : cursor.getLong(idColumn);
                bean.C = widthColumn < 0 ? 0 : cursor.getInt(widthColumn);
                bean.D = heightColumn < 0 ? 0 : cursor.getInt(heightColumn);
                // The date travels beside the bean in Found so that queryMedias can sort the mixed
                // rows.
                out.add(new Found(bean, dateColumn < 0 ? 0 : cursor.getLong(dateColumn)));
            }
        }
    }

    private void onMediaClick(MIMediaBean bean) {
        // A video, or any tap in single mode, returns just that one path at once; the flag passed
        // on fills select_result_video_selected.
        if (bean.x || singleMode) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(bean.v);
            finishWithResult(paths, bean.x);
            return;
        }
        // The selection is keyed by path, so tapping a ticked item unticks it, and the same path
        // is never added twice.
        if (selected.contains(bean.v)) {
            selected.remove(bean.v);
        } else if (selected.size() >= maxCount) {
            Toast.makeText(this, getString(R.string.lorbetor_string_mis_max_count, maxCount), Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(bean.v);
        }
        adapter.notifyDataSetChanged();
        updateCommit();
    }

    private void updateCommit() {
        // The done string gets the picked count and the limit as its two format arguments.
        commitView.setText(getString(R.string.lorbetor_string_mis_done, selected.size(), maxCount));
        commitView.setEnabled(!selected.isEmpty());
    }

    private void finishWithResult(ArrayList<String> paths, boolean video) {
        Intent data = new Intent();
        // The caller reads the path list under EXTRA_RESULT and the flag under
        // EXTRA_RESULT_VIDEO_SELECTED.
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        data.putExtra(EXTRA_RESULT_VIDEO_SELECTED, video);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Pairs a bean with its date added, which is read only by the sort in queryMedias.
     */
    private static class Found {
        final MIMediaBean bean;
        final long dateAdded;

        Found(MIMediaBean bean, long dateAdded) {
            this.bean = bean;
            this.dateAdded = dateAdded;
        }
    }

    private static class MediaHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView image;
        final View check;
        final View videoMark;

        MediaHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.mis_item_image);
            check = itemView.findViewById(R.id.mis_item_check);
            videoMark = itemView.findViewById(R.id.mis_item_video);
        }
    }

    private class MediaAdapter extends RecyclerView.Adapter<MediaHolder> {
        @NonNull
        @Override
        public MediaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The cell height is set to the screen width divided by three columns, for example
            // 1080 / 3 = 360 pixels. onBindViewHolder reuses that height as the decode size.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mis_list_item_media, parent, false);
            // Square cells.
            itemView.getLayoutParams().height = parent.getResources().getDisplayMetrics().widthPixels / GRID_COLUMNS;
            return new MediaHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MediaHolder holder, int position) {
            MIMediaBean bean = medias.get(position);
            int size = holder.itemView.getLayoutParams().height;
            // The file path becomes a file URI for ImageLoader, and decoding at the cell size (for
            // example 360 x 360) keeps large photos from loading at full size.
            ImageLoader.load(Uri.fromFile(new File(bean.v)).toString(), holder.image, size, size);
            holder.videoMark.setVisibility(bean.x ? View.VISIBLE : View.GONE);
            // Check marks appear only in multi mode and never on videos, since a video is always
            // picked alone.
            holder.check.setVisibility(singleMode || bean.x ? View.GONE : View.VISIBLE);
            holder.check.setSelected(selected.contains(bean.v));
            // The listener captures this position's bean, and each rebind replaces it, so a
            // recycled cell always acts on its current item.
            holder.itemView.setOnClickListener(v -> onMediaClick(bean));
        }

        @Override
        public int getItemCount() {
            return medias.size();
        }
    }
}
