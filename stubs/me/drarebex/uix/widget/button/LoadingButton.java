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

    private boolean loading;

    /** While loading the button takes no taps (a request is under way). */
    public void setLoading(boolean loading) {
        this.loading = loading;
        setClickable(!loading);
    }

    @Override
    public boolean performClick() {
        return !loading && super.performClick();
    }
}
