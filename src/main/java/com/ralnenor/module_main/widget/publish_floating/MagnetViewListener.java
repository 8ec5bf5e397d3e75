package com.ralnenor.module_main.widget.publish_floating;

/**
 * Callback for taps on the floating view and for its removal.
 */
public interface MagnetViewListener {

    /**
     * 被点击时回调
     *
     * @param magnetView MagnetView
     */
    void onClick(FloatingView magnetView);

    /**
     * 被移除时回调
     *
     * @param magnetView MagnetView
     */
    void onRemove(FloatingView magnetView);
}
