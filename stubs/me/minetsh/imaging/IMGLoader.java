// Stand-in for the Imaging editor (not served here): reads the image an Intent or arguments point at.
package me.minetsh.imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

final class IMGLoader {
    static final String EXTRA_IMAGE_URI = "IMAGE_URI";
    static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";

    static Bitmap load(Context context, Uri uri) {
        if (uri == null) return null;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    private IMGLoader() {
    }
}
