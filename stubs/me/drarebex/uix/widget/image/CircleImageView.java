// Stand-in for the drarebex uix library (not served here): an ImageView cut to a circle, or filled with one colour.
package me.drarebex.uix.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CircleImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean filling;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows a circle of this colour instead of the image. */
    public void setFillingCircleColor(int color) {
        fill.setColor(color);
        filling = true;
        setImageDrawable(null);
        invalidate();
    }

    @Override
    public void setImageDrawable(android.graphics.drawable.Drawable drawable) {
        if (drawable != null) {
            filling = false;
        }
        super.setImageDrawable(drawable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        if (filling) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, fill);
            return;
        }
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
