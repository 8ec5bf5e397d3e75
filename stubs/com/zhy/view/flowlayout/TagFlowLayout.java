// Stand-in for the FlowLayout library (not served here): a FlowLayout filled from a TagAdapter, reporting tag taps.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.setOnDataChanged(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChanged(this::fill);
        }
        fill();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    private void fill() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = viewAt(adapter, i);
            final int position = i;
            // A tap here only calls the listener, unlike the FlowLayout library, whose
            // TagFlowLayout first toggles the tag's selected state, within its max select count.
            tag.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, this);
                }
            });
            addView(tag);
        }
    }

    private <T> View viewAt(TagAdapter<T> a, int position) {
        return a.getView(this, position, a.getItem(position));
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
