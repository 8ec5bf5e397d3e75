/*
 * Restricts an AppCompatEditText to number input of at most six characters and forwards its text
 * to an OnCodeFinishListener. A TextWatcher added in the constructor calls onTextChange after
 * every edit, and onComplete when the text reaches exactly six characters. With no listener set,
 * edits are ignored. getResult reads the current text, returning an empty string when there is
 * none.
 */
package com.ralnenor.module_main.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input for a 6-digit verification code: reports every change and, at six digits, completion.
 */
public class CodeEditText extends AppCompatEditText {

    /**
     * Both calls receive this view and the full current text, not just the changed part.
     */
    public interface OnCodeFinishListener {
        void onTextChange(View view, String content);

        void onComplete(View view, String content);
    }

    private static final int CODE_LENGTH = 6;
    private OnCodeFinishListener listener;

    public CodeEditText(Context context) {
        this(context, null);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps input at CODE_LENGTH. onComplete therefore fires on the edit that
        // adds the sixth digit, and again on any later edit that leaves six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) return;
                String content = s.toString();
                listener.onTextChange(CodeEditText.this, content);
                if (content.length() == CODE_LENGTH) listener.onComplete(CodeEditText.this, content);
            }
        });
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.listener = listener;
    }

    public String getResult() {
        return getText() == null ? "" : getText().toString();
    }
}
