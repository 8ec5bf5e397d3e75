// Stand-in for android_pdf's PDFView (not served here): shows the first page of a local PDF when Android's PdfRenderer can read it, and reports loaded with the page count (0 if unreadable).
package com.lidong.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lidong.pdf.listener.OnDrawListener;
import com.lidong.pdf.listener.OnLoadCompleteListener;
import com.lidong.pdf.listener.OnPageChangeListener;

import java.io.File;

public class PDFView extends ImageView {
    private OnDrawListener drawListener;
    private int pageCount;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * This stub reads the file on the calling thread and shows only page 0, while the library
     * decodes in the background and lets the user page through the whole document.
     */
    public void fileFromLocalStorage(OnPageChangeListener pageListener, OnLoadCompleteListener loadListener,
                                     OnDrawListener drawListener, String path, String name) {
        this.drawListener = drawListener;
        setContentDescription(name);
        pageCount = 0;
        File file = new File(path == null ? "" : path);
        if (file.isFile()) {
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                 PdfRenderer renderer = new PdfRenderer(fd)) {
                pageCount = renderer.getPageCount();
                if (pageCount > 0) {
                    try (PdfRenderer.Page page = renderer.openPage(0)) {
                        Bitmap bm = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                        bm.eraseColor(Color.WHITE);
                        page.render(bm, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        setImageBitmap(bm);
                    }
                }
            } catch (Throwable e) {
                pageCount = 0;
            }
        }
        if (loadListener != null) loadListener.loadComplete(pageCount);
        if (pageListener != null && pageCount > 0) pageListener.onPageChanged(0, pageCount);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawListener != null && pageCount > 0) drawListener.onLayerDrawn(canvas, getWidth(), getHeight(), 0);
    }
}
