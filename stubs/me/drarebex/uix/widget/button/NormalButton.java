// Stand-in for the drarebex uix library (not served here): the library's plain Button.
package me.drarebex.uix.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class NormalButton extends AppCompatButton {
    public NormalButton(Context context) {
        super(context);
    }

    public NormalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
