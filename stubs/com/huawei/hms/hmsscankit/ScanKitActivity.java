// Stand-in for Huawei Scan Kit's scanner screen (not served here): no camera; returns the code handed to it in its Intent ("scan_text") or typed in its field (id edit), else no code.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.huawei.hms.ml.scan.HmsScan;

/**
 * Any returned code is wrapped as a QR-type HmsScan under ScanUtil.RESULT. Empty text ends with
 * RESULT_CANCELED, including an empty extra, which falls through to the form.
 */
public class ScanKitActivity extends Activity {
    /** Intent extra with the text the stand-in scanner "reads". */
    public static final String EXTRA_SCAN_TEXT = "scan_text";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String handed = getIntent().getStringExtra(EXTRA_SCAN_TEXT);
        if (!TextUtils.isEmpty(handed)) {
            finishWith(handed);
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(this);
        input.setId(android.R.id.edit);
        input.setHint("code text");
        root.addView(input);
        Button ok = new Button(this);
        ok.setText("OK");
        ok.setOnClickListener(v -> finishWith(input.getText().toString()));
        root.addView(ok);
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> finishWith(null));
        root.addView(cancel);
        setContentView(root);
    }

    private void finishWith(String text) {
        if (TextUtils.isEmpty(text)) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, new HmsScan(HmsScan.QRCODE_SCAN_TYPE, text)));
        }
        finish();
    }
}
