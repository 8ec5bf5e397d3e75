// Stand-in for the drarebex uix library (not served here): the library's plain TextView.
package me.drarebex.uix.widget.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class NormalTextView extends AppCompatTextView {
    public NormalTextView(Context context) {
        super(context);
    }

    public NormalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
