// Stand-in for the Imaging editor (not served here): shows the image; edits nothing, so saveBitmap gives the image unchanged.
package me.minetsh.imaging.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import me.minetsh.imaging.core.IMGMode;

public class IMGView extends ImageView {
    private Bitmap bitmap;
    private IMGMode mode = IMGMode.NONE;

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public IMGMode getMode() {
        return mode;
    }

    public void setMode(IMGMode mode) {
        this.mode = mode == null ? IMGMode.NONE : mode;
    }

    public Bitmap saveBitmap() {
        return bitmap;
    }
}
