// The start command's device (not a test), shared with the job tests (com.ralnenor.testing.JobTest): the phone's photos and video.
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
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds nothing itself: install's locals, the file list and the clip, live on in the provider and
 * the descriptor transform it registers.
 */
public final class DevicePhotos {

    private DevicePhotos() {}

    /** A phone's photos and video: three small PNGs in the app's Pictures folder and a 2 s MP4 clip (H.264, 160x96,
     *  five colours with grain, 5 fps) in its Movies folder, and a MediaStore ("media") that lists them to a query (newest
     *  first, from the limit's offset; images or videos as the query's media types or URI ask), opens them by id and
     *  takes a new picture (insert, then written through its uri).
     *  The device's MediaMetadataRetriever reads the clip: its length, size and a frame at any millisecond. */
    public static void install(Application app) throws IOException {
        // A file's index i here is its media id minus one. The clip is added first, then the three
        // photos, then any pictures made by insert.
        List<File> files = new ArrayList<>();
        File video = new File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "video1.mp4");
        // A 5 fps encoder: the ten frames below make the 2000 ms reported as the clip's length.
        SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(video, 5);
        int[] colours = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE};
        for (int n = 0; n < 10; n++) {  // two frames a colour; the device's retriever gives the frame shown at each ms
            // Frame n takes colours[n / 2], with grain seeded by n. Frames 0 and 1 are red and
            // frames 8 and 9 blue, and the two frames of one colour still differ.
            int[] px = grain(colours[n / 2], 160 * 96, n);
            Picture p = Picture.create(160, 96, ColorSpace.RGB);
            byte[] rgb = p.getPlaneData(0);  // jcodec keeps samples less 128
            // Packs each pixel into the RGB plane: j = 0, 1 and 2 take the red, green and blue
            // bytes, so a red byte of 0xFF is stored as 127.
            for (int k = 0; k < px.length; k++) for (int j = 0; j < 3; j++) rgb[3 * k + j] = (byte) (((px[k] >> (16 - 8 * j)) & 0xff) - 128);
            encoder.encodeNativeFrame(p);
            Bitmap frame = Bitmap.createBitmap(px, 160, 96, Bitmap.Config.ARGB_8888);
            // Frame n stands for the 200 ms from n * 200, with one timestamp per millisecond given
            // in microseconds; a request at 650 ms finds frame 3, yellow.
            for (int ms = n * 200; ms < n * 200 + 200; ms++) ShadowMediaMetadataRetriever.addFrame(video.getPath(), ms * 1000L, frame);
        }
        encoder.finish();
        files.add(video);  // taken before the photos: an all-media grid shows the photos first
        for (int c : new int[] {Color.RED, Color.GREEN, Color.BLUE}) {
            // Named from the list size, so the photos are photo1.png to photo3.png, with ids 2 to
            // 4.
            File f = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo" + files.size() + ".png");
            Bitmap b = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
            b.setPixels(grain(c, 160 * 120, 0), 0, 160, 0, 0, 160, 120);
            try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
            files.add(f);
        }
        // These keys answer the retriever for the clip's path and match the encoder: 2 s long, 160
        // by 96, no rotation.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "160");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "96");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "video/mp4");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
        // A retriever given a descriptor at offset 0 that reads the clip is keyed by the clip's
        // path, where the metadata and frames were added. Any other descriptor gets a key built
        // from it and its offset, which matches none of them.
        DataSource.setFileDescriptorTransform((fd, offset) -> offset == 0 && isFile(fd, video) ? video.getPath() : fd + "" + offset);
        ContentProvider media = new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {  // a plain query: its URI's media
                return query(uri, cols, (Bundle) null, null);
            }
            @Override public Cursor query(Uri uri, String[] cols, Bundle q, CancellationSignal cancel) {
                MatrixCursor m = new MatrixCursor(cols);
                // Selection, its arguments and the limit come from the query bundle; a plain query
                // passes none of them, so only the URI decides.
                String[] args = q == null ? null : q.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS);
                String sel = q == null ? "" : q.getString(ContentResolver.QUERY_ARG_SQL_SELECTION, "");
                List<String> types = uri.getPath().contains("/video/") ? List.of("3")  // else images, or the media types the selection asks
                        : args != null && sel.contains("media_type") ? Arrays.asList(args) : List.of("1");
                String limit = q == null ? "" : q.getString(ContentResolver.QUERY_ARG_SQL_LIMIT, "");
                // Reads limit text such as "limit 20 offset 40"; a missing part means no skip and
                // all files.
                Matcher offset = Pattern.compile("offset (\\d+)").matcher(limit), most = Pattern.compile("limit (\\d+)").matcher(limit);
                int skip = offset.find() ? Integer.parseInt(offset.group(1)) : 0, left = most.find() ? Integer.parseInt(most.group(1)) : files.size();
                List<Map<String, Object>> rows = new ArrayList<>();
                // Walks from the last file, so the newest comes first: the photos give photo3,
                // photo2, photo1, and pictures inserted later come before them.
                for (int i = files.size() - 1; i >= 0; i--) {
                    File f = files.get(i);
                    boolean isVideo = f == video;
                    if (!types.contains(isVideo ? "3" : "1")) continue;
                    // Map.of takes at most ten pairs, so duration and media_type are put
                    // afterwards. The HashMap copy is what lets these puts, and count below,
                    // change the row.
                    Map<String, Object> row = new HashMap<>(Map.of("_id", i + 1L, "_data", f.getPath(), "mime_type", isVideo ? "video/mp4" : "image/png",
                            "bucket_id", isVideo ? 2L : 1L, "bucket_display_name", isVideo ? "Movies" : "Pictures", "_display_name", f.getName(),
                            "_size", f.length(), "width", 160, "height", isVideo ? 96 : 120, "date_added", f.lastModified() / 1000));
                    row.put("duration", isVideo ? 2000L : 0L);
                    row.put("media_type", isVideo ? 3 : 1);
                    rows.add(row);
                }
                // Pages the matching rows: with four rows, skip 1 and left 2 give the second and
                // third. An offset past the end gives an empty cursor, and count is the total
                // before paging.
                for (Map<String, Object> row : rows.subList(Math.min(skip, rows.size()), Math.min(skip + left, rows.size()))) {
                    row.put("count", rows.size());
                    Object[] values = new Object[cols.length];
                    // A projected column such as "COUNT(*) AS count" is looked up by the name
                    // after AS; a column no row has gets null.
                    for (int c = 0; c < cols.length; c++) values[c] = row.get(cols[c].replaceAll(".* AS ", ""));
                    m.addRow(values);
                }
                return m;
            }
            @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
                // The id picks the file from the list, id 1 being the clip. Mode "w" creates and
                // truncates the file, which is how an inserted picture gets its content.
                return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.parseMode(mode));
            }
            @Override public String getType(Uri uri) { return files.get((int) ContentUris.parseId(uri) - 1) == video ? "video/mp4" : "image/png"; }
            @Override public Uri insert(Uri uri, ContentValues v) {  // a new picture (a saved card): a file in the Pictures folder, written through openFile "w"
                // Only the name goes in; the file exists once it is written through openFile, and
                // it is always listed as a PNG image.
                files.add(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), v.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
                // The new entry is last in the list, so its id is the list size: the first insert
                // gets id 5.
                return ContentUris.withAppendedId(uri, files.size());
            }
            @Override public int delete(Uri uri, String sel, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String sel, String[] args) { return 0; }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        // attachInfo gives the provider its authority and runs onCreate. It is then registered
        // with Robolectric's content resolver under the media store authority, so the app's
        // MediaStore queries reach it.
        media.attachInfo(app, info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
    }

    /** A photo's grain over its colour (a flat colour would be under the picker's 1 KB floor). */
    private static int[] grain(int colour, int size, int seed) {
        int[] px = new int[size];
        // ORs a grey level from 0 to 96 into all three channels over the colour. k 1 with seed 0
        // gives 7919 % 97 = 62, so red becomes 0xFFFF3E3E. The products stay within int range for
        // these sizes.
        for (int k = 0; k < size; k++) px[k] = colour | ((k + seed) * 7919 % 97) * 0x010101;
        return px;
    }

    /** Whether an open descriptor reads this file, as the system knows it (/proc/self/fd): the clip opened by the app. */
    private static boolean isFile(FileDescriptor fd, File file) {
        try {
            // FileDescriptor's private int field fd is read by reflection; its /proc/self/fd link
            // names the file the descriptor is open on.
            Field n = FileDescriptor.class.getDeclaredField("fd");
            n.setAccessible(true);
            return Files.isSameFile(Paths.get("/proc/self/fd/" + n.getInt(fd)), file.toPath());
        } catch (ReflectiveOperationException | IOException | RuntimeException e) {
            return false;
        }
    }
}
