// Stand-in for a PictureSelector fork's PictureBottomSelectorFragment (not in the served PictureSelector): the picker grid as a bottom panel, with a title bar that closes it and a count of what is picked.
package com.luck.picture.lib;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnPhotoSelectChangedListener;

import java.util.ArrayList;
import java.util.List;

public class PictureBottomSelectorFragment extends PictureSelectorFragment {
    public interface OnPhotoSelectCloseListener {
        void onClose();
    }

    private OnPhotoSelectChangedListener<LocalMedia> changedListener;
    private OnPhotoSelectCloseListener closeListener;
    private boolean showTitle;
    private boolean showTitleLine;
    private boolean original;
    private LinearLayout titleBar;
    private View titleLine;
    private TextView bottomBar;

    /**
     * @param chooseMode PictureMimeType.ofAll()/ofImage()/ofVideo()
     * @param isCamera   not used by the stand-in (it has no camera tile)
     * @param isGif      not used by the stand-in
     */
    public PictureBottomSelectorFragment(ImageEngine imageEngine, int maxCount, int chooseMode, boolean isCamera, boolean isGif) {
        super(imageEngine, maxCount, chooseMode, isCamera);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        titleBar = new LinearLayout(inflater.getContext());
        TextView title = new TextView(inflater.getContext());
        title.setText("最近项目");
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView close = new TextView(inflater.getContext());
        close.setText("关闭");
        close.setOnClickListener(c -> {
            if (closeListener != null) closeListener.onClose();
        });
        titleBar.addView(close);
        root.addView(titleBar, 0);
        titleLine = new View(inflater.getContext());
        titleLine.setBackgroundColor(Color.LTGRAY);
        root.addView(titleLine, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bottomBar = new TextView(inflater.getContext());
        bottomBar.setGravity(Gravity.END);
        root.addView(bottomBar);
        applyVisibility();
        return v;
    }

    public void isShowTitle(boolean show) {
        showTitle = show;
        applyVisibility();
    }

    public void isShowTitleLine(boolean show) {
        showTitleLine = show;
        applyVisibility();
    }

    public void setOnPhotoSelectChangedListener(OnPhotoSelectChangedListener<LocalMedia> listener) {
        changedListener = listener;
    }

    public void setOnPhotoSelectCloseListener(OnPhotoSelectCloseListener listener) {
        closeListener = listener;
    }

    /** Shows the bottom bar with the count of picked items. */
    public void setBottomLayoutVisiable() {
        if (bottomBar == null) return;
        bottomBar.setText(getpictureTvOkText());
        bottomBar.setVisibility(selected.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public String getpictureTvOkText() {
        return selected.isEmpty() ? "完成" : "完成(" + selected.size() + "/" + maxCount + ")";
    }

    /** Marks the picked items (and later picks) as original-size. */
    public void setCbOriginalCheck(boolean checked) {
        original = checked;
        for (LocalMedia m : selected) applyOriginal(m);
    }

    public List<LocalMedia> getCompleteData() {
        return new ArrayList<>(selected);
    }

    @Override
    protected void onItemClick(LocalMedia item, int position) {
        super.onItemClick(item, position);
        if (changedListener != null) changedListener.onPictureClick(item, position);
    }

    @Override
    protected void onSelectChanged() {
        for (LocalMedia m : selected) applyOriginal(m);
        setBottomLayoutVisiable();
        if (changedListener != null) changedListener.onChange(getCompleteData());
    }

    private void applyOriginal(LocalMedia m) {
        m.setOriginal(original);
        m.setOriginalPath(original ? m.getPath() : null);
    }

    private void applyVisibility() {
        if (titleBar == null) return;
        titleBar.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        titleLine.setVisibility(showTitle && showTitleLine ? View.VISIBLE : View.GONE);
        setBottomLayoutVisiable();
    }
}
