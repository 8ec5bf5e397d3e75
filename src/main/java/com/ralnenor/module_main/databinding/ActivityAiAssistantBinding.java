/*
 * Declares typed handles to the views of the activity_ai_assistant layout and the static entry
 * points that inflate or attach a binding for it. The layout includes a close button, a text input
 * with a disabled overlay, content and shortcut lists, keyboard and voice switches, and two
 * widgets from the module's own widget package, voiceButton and voiceState. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_ai_assistant. The concrete subclass returned by the library fills the final
 * fields once through the protected constructor. Overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent().
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.widget.VoiceRecorderStateView;
import com.ralnenor.module_main.widget.VoiceRecorderView;

public abstract class ActivityAiAssistantBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ImageView imageTopBg;

  @NonNull
  public final TextView inputDisableView;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvTopShortCut;

  @NonNull
  public final ImageView switchToKeyboard;

  @NonNull
  public final ImageView switchToVoice;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final VoiceRecorderView voiceButton;

  @NonNull
  public final VoiceRecorderStateView voiceState;

  /**
   * The views arrive in alphabetical order of field name. Same-typed pairs such as rvContent and
   * rvTopShortCut, or switchToKeyboard and switchToVoice, must not be swapped, because the
   * compiler cannot catch the mix-up.
   */
  protected ActivityAiAssistantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, AppCompatImageView closeButton, ImageView imageTopBg,
      TextView inputDisableView, EditText inputText, RecyclerView rvContent,
      RecyclerView rvTopShortCut, ImageView switchToKeyboard, ImageView switchToVoice,
      View viewStatusBar, VoiceRecorderView voiceButton, VoiceRecorderStateView voiceState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.closeButton = closeButton;
    this.imageTopBg = imageTopBg;
    this.inputDisableView = inputDisableView;
    this.inputText = inputText;
    this.rvContent = rvContent;
    this.rvTopShortCut = rvTopShortCut;
    this.switchToKeyboard = switchToKeyboard;
    this.switchToVoice = switchToVoice;
    this.viewStatusBar = viewStatusBar;
    this.voiceButton = voiceButton;
    this.voiceState = voiceState;
  }

  @NonNull
  public static ActivityAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The view joins root only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout parameters even if attachToRoot is false.
    return ViewDataBinding.<ActivityAiAssistantBinding>inflateInternal(inflater, R.layout.activity_ai_assistant, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAiAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which inflates with no parent and no attachment.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the layout's outer element gets no layout parameters from a container.
    return ViewDataBinding.<ActivityAiAssistantBinding>inflateInternal(inflater, R.layout.activity_ai_assistant, null, false, component);
  }

  public static ActivityAiAssistantBinding bind(@NonNull View view) {
    // The view must be the root of an activity_ai_assistant layout; the lookup is keyed by that
    // layout id.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiAssistantBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this abstract type. The object returned is the concrete subclass made
    // for this layout.
    return (ActivityAiAssistantBinding)bind(component, view, R.layout.activity_ai_assistant);
  }
}
