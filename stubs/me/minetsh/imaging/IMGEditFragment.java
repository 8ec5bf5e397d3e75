// Stand-in for the Imaging editor's fragment (not served here): shows the image from the IMAGE_URI argument with mode buttons; it edits nothing.
package me.minetsh.imaging;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import me.minetsh.imaging.core.IMGMode;
import me.minetsh.imaging.view.IMGView;

public class IMGEditFragment extends Fragment {
    protected IMGView mImgView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mImgView = new IMGView(inflater.getContext());
        root.addView(mImgView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(inflater.getContext());
        bar.addView(button(bar, "涂鸦", v -> onModeClick(IMGMode.DOODLE)));
        bar.addView(button(bar, "文字", v -> onTextModeClick()));
        bar.addView(button(bar, "马赛克", v -> onModeClick(IMGMode.MOSAIC)));
        bar.addView(button(bar, "裁剪", v -> onModeClick(IMGMode.CLIP)));
        root.addView(bar);
        Bundle args = getArguments();
        Uri uri = args == null ? null : args.getParcelable(IMGLoader.EXTRA_IMAGE_URI);
        mImgView.setImageBitmap(IMGLoader.load(inflater.getContext(), uri));
        return root;
    }

    public String getSavePath() {
        Bundle args = getArguments();
        return args == null ? null : args.getString(IMGLoader.EXTRA_IMAGE_SAVE_PATH);
    }

    /** A mode button: the same mode again turns it off. */
    public void onModeClick(IMGMode mode) {
        mImgView.setMode(mImgView.getMode() == mode ? IMGMode.NONE : mode);
    }

    /**
     * Empty in this stub, so the text button does nothing; the Imaging editor opens a text input
     * here.
     */
    public void onTextModeClick() {
    }

    public void onDoneClipClick() {
        mImgView.setMode(IMGMode.NONE);
    }

    /**
     * Empty in this stub, so nothing is written to getSavePath(); the Imaging editor's done step
     * saves the edited image to that path.
     */
    public void onDoneClick() {
    }

    private static Button button(ViewGroup parent, String text, View.OnClickListener l) {
        Button b = new Button(parent.getContext());
        b.setText(text);
        b.setOnClickListener(l);
        return b;
    }
}
