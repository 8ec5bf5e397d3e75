/*
 * Contract for a floating view that is attached to or detached from an Activity or a FrameLayout,
 * then added or removed. Every method except getFloatView returns a PublishFloatingManager, which
 * lets calls be written one after another.
 */
package com.ralnenor.module_main.widget.publish_floating;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public interface IFloatingView {
    View getFloatView();

    PublishFloatingManager layoutParams(ViewGroup.LayoutParams params);

    PublishFloatingManager add();

    PublishFloatingManager remove();

    PublishFloatingManager attach(Activity activity);

    PublishFloatingManager attach(FrameLayout frameLayout);

    PublishFloatingManager detach(Activity activity);

    PublishFloatingManager detach(FrameLayout frameLayout);
}
