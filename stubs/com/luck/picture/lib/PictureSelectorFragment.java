// Stand-in for a PictureSelector fork's PictureSelectorFragment (not in the served PictureSelector): a grid of the device's images/videos from MediaStore; with maxCount 1 a tap returns that item through PictureSelectionConfig.listener.
package com.luck.picture.lib;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectorFragment extends Fragment {
    protected final ImageEngine imageEngine;
    protected final int maxCount;
    protected final int chooseMode;
    protected final List<LocalMedia> media = new ArrayList<>();
    protected final List<LocalMedia> selected = new ArrayList<>();
    protected LinearLayout root;
    private final Adapter adapter = new Adapter();

    /**
     * @param chooseMode PictureMimeType.ofAll()/ofImage()/ofVideo()
     * @param isCamera   not used by the stand-in (it has no camera tile)
     */
    public PictureSelectorFragment(ImageEngine imageEngine, int maxCount, int chooseMode, boolean isCamera) {
        this.imageEngine = imageEngine;
        this.maxCount = Math.max(1, maxCount);
        this.chooseMode = chooseMode;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        RecyclerView grid = new RecyclerView(inflater.getContext());
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), 4));
        grid.setAdapter(adapter);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ContentResolver resolver = requireContext().getContentResolver();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<LocalMedia> found = new ArrayList<>();
            if (chooseMode != PictureMimeType.ofVideo()) query(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, found);
            if (chooseMode != PictureMimeType.ofImage()) query(resolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, found);
            found.sort((a, b) -> Long.compare(b.getDateAddedTime(), a.getDateAddedTime()));
            main.post(() -> {
                media.clear();
                media.addAll(found);
                adapter.notifyDataSetChanged();
            });
        }, "picture-query").start();
    }

    /** A tap on an item: selects or unselects it; with one to pick, returns it at once. */
    protected void onItemClick(LocalMedia item, int position) {
        if (maxCount == 1) {
            List<LocalMedia> result = new ArrayList<>();
            result.add(item);
            OnResultCallbackListener<LocalMedia> listener = PictureSelectionConfig.listener;
            PictureSelectionConfig.listener = null;  // handed on once and released, as the picker does on its exit
            if (listener != null) listener.onResult(result);
            return;
        }
        if (selected.contains(item)) {
            selected.remove(item);
            item.setChecked(false);
        } else if (selected.size() < maxCount) {
            selected.add(item);
            item.setChecked(true);
        }
        for (int i = 0; i < selected.size(); i++) selected.get(i).setNum(i + 1);
        adapter.notifyDataSetChanged();
        onSelectChanged();
    }

    protected void onSelectChanged() {
    }

    private static void query(ContentResolver resolver, Uri uri, boolean video, List<LocalMedia> out) {
        String[] cols = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DURATION};
        try (Cursor c = resolver.query(uri, cols, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                LocalMedia m = new LocalMedia();
                m.setId(c.getLong(0));
                m.setPath(c.getString(1));
                m.setRealPath(c.getString(1));
                m.setMimeType(c.getString(2));
                m.setWidth(c.getInt(3));
                m.setHeight(c.getInt(4));
                m.setSize(c.getLong(5));
                m.setFileName(c.getString(6));
                m.setDateAddedTime(c.getLong(7));
                m.setDuration(video ? c.getLong(8) : 0);
                m.setChooseModel(video ? PictureMimeType.ofVideo() : PictureMimeType.ofImage());
                out.add(m);
            }
        } catch (Exception e) {
            // no media store access: the grid stays empty
        }
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout cell = new FrameLayout(parent.getContext());
            int side = parent.getResources().getDisplayMetrics().widthPixels / 4;
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView check = new TextView(parent.getContext());
            check.setTextColor(Color.WHITE);
            check.setBackgroundColor(0x80000000);
            cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            return new RecyclerView.ViewHolder(cell) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LocalMedia m = media.get(position);
            FrameLayout cell = (FrameLayout) holder.itemView;
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView check = (TextView) cell.getChildAt(1);
            if (imageEngine != null) imageEngine.loadGridImage(cell.getContext(), m.getPath(), image);
            image.setContentDescription(m.getFileName());
            check.setText(m.isChecked() ? String.valueOf(m.getNum()) : "○");
            cell.setOnClickListener(v -> onItemClick(m, holder.getBindingAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return media.size();
        }
    }
}
