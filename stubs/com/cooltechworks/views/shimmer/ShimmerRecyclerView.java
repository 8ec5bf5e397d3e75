// Stand-in for the ShimmerRecyclerView library (not served here): a RecyclerView that shows placeholder rows until its data comes.
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows eight plain grey rows, drawn in code and bound to nothing, while shimmering. The rows do
 * not animate, and XML attributes such as a demo layout or child count are not read, unlike the
 * library's shimmering demo rows.
 */
public class ShimmerRecyclerView extends RecyclerView {
    private static final int ROWS = 8;

    private Adapter actualAdapter;
    private boolean shimmering;

    public ShimmerRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ShimmerRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts placeholder rows in place of the list's own adapter. */
    public void showShimmerAdapter() {
        if (shimmering) {
            return;
        }
        actualAdapter = getAdapter();
        shimmering = true;
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
        super.setAdapter(new PlaceholderAdapter());
    }

    /** Gives the list its own adapter back. */
    public void hideShimmerAdapter() {
        if (!shimmering) {
            return;
        }
        shimmering = false;
        super.setAdapter(actualAdapter);
    }

    /** An adapter set while the placeholders show is kept and shown on hideShimmerAdapter. */
    @Override
    public void setAdapter(Adapter adapter) {
        if (shimmering) {
            actualAdapter = adapter;
        } else {
            super.setAdapter(adapter);
        }
    }

    private static class PlaceholderAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            float density = parent.getResources().getDisplayMetrics().density;
            View row = new View(parent.getContext());
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#EEEEEE"));
            bg.setCornerRadius(6 * density);
            row.setBackground(bg);
            MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (72 * density));
            int m = (int) (12 * density);
            lp.setMargins(m, m / 2, m, m / 2);
            row.setLayoutParams(new RecyclerView.LayoutParams(lp));
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return ROWS;
        }
    }
}
