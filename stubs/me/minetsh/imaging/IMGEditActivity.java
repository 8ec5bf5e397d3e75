// Stand-in for the Imaging editor's screen (not served here): shows the image from IMAGE_URI; "完成" writes it unchanged to IMAGE_SAVE_PATH and returns RESULT_OK.
package me.minetsh.imaging;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import me.minetsh.imaging.view.IMGView;

public class IMGEditActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getParcelableExtra(IMGLoader.EXTRA_IMAGE_URI);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        IMGView imgView = new IMGView(this);
        imgView.setImageBitmap(IMGLoader.load(this, uri));
        root.addView(imgView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        bar.addView(cancel);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> done(uri));
        bar.addView(done);
        root.addView(bar);
        setContentView(root);
    }

    private void done(Uri uri) {
        String savePath = getIntent().getStringExtra(IMGLoader.EXTRA_IMAGE_SAVE_PATH);
        // An empty save path or a null uri skips the write but still ends in RESULT_OK below. The
        // library's editor instead returns RESULT_CANCELED when the save path is empty.
        if (uri != null && !TextUtils.isEmpty(savePath)) {
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(savePath)) {
                byte[] buf = new byte[8192];
                for (int n; in != null && (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            } catch (Exception e) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
        }
        setResult(RESULT_OK, new Intent().putExtra(IMGLoader.EXTRA_IMAGE_URI, uri)
                .putExtra(IMGLoader.EXTRA_IMAGE_SAVE_PATH, savePath));
        finish();
    }
}
