// Stand-in for the drarebex uix library (not served here): the library's Button for actions that load.
package me.drarebex.uix.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class LoadingButton extends AppCompatButton {
    public LoadingButton(Context context) {
        super(context);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
