// The start command's device (not a test), shared with the job tests (com.ralnenor.testing.JobTest): the phone's photos.
package com.ralnenor.run;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DevicePhotos {

    private DevicePhotos() {}

    /** A phone's photos: three small PNGs in the app's Pictures folder, and a MediaStore ("media") that lists them to a
     *  query (newest first, from the limit's offset; a query for other media types finds none) and opens them by id. */
    public static void install(Application app) throws IOException {
        List<File> files = new ArrayList<>();
        for (int c : new int[] {Color.RED, Color.GREEN, Color.BLUE}) {
            File f = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo" + (files.size() + 1) + ".png");
            Bitmap b = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
            int[] px = new int[160 * 120];  // a photo's grain (a flat colour would be under the picker's 1 KB floor)
            for (int k = 0; k < px.length; k++) px[k] = c | (k * 7919 % 97) * 0x010101;
            b.setPixels(px, 0, 160, 0, 0, 160, 120);
            try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
            files.add(f);
        }
        ContentProvider media = new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {  // a plain query: images only
                return uri.getPath().contains("/video/") ? new MatrixCursor(cols) : query(uri, cols, (Bundle) null, null);
            }
            @Override public Cursor query(Uri uri, String[] cols, Bundle q, CancellationSignal cancel) {
                MatrixCursor m = new MatrixCursor(cols);
                String[] args = q == null ? null : q.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS);
                if (args != null && !Arrays.asList(args).contains(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE))) return m;
                Matcher offset = Pattern.compile("offset (\\d+)").matcher(q == null ? "" : q.getString(ContentResolver.QUERY_ARG_SQL_LIMIT, ""));
                for (int i = files.size() - 1 - (offset.find() ? Integer.parseInt(offset.group(1)) : 0); i >= 0; i--) {
                    File f = files.get(i);
                    Map<String, Object> row = new HashMap<>(Map.of("_id", i + 1L, "_data", f.getPath(), "mime_type", "image/png",
                            "bucket_id", 1L, "bucket_display_name", "Pictures", "_display_name", f.getName(), "_size", f.length(),
                            "width", 160, "height", 120, "date_added", f.lastModified() / 1000));
                    row.put("count", files.size());
                    Object[] values = new Object[cols.length];
                    for (int c = 0; c < cols.length; c++) values[c] = row.get(cols[c].replaceAll(".* AS ", ""));
                    m.addRow(values);
                }
                return m;
            }
            @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
                return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.MODE_READ_ONLY);
            }
            @Override public String getType(Uri uri) { return "image/png"; }
            @Override public Uri insert(Uri uri, ContentValues v) { return null; }
            @Override public int delete(Uri uri, String sel, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String sel, String[] args) { return 0; }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        media.attachInfo(app, info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
    }
}
