/*
 * Gives typed access to the twelve id'd views of the image-viewing layout: tool buttons, image,
 * progress bar and message text. Instances come from inflating R.layout.show_image or from binding
 * a view already inflated from it. Each overload without a component argument uses
 * DataBindingUtil's default component and forwards to its component-taking twin. That twin calls
 * ViewDataBinding.inflateInternal or bind. The concrete subclass passes every view into the
 * protected constructor, and the public final fields then never change.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.show_image; each field is a view of that layout, typed by its element.
 */
public abstract class ShowImageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frBackBtn;

  @NonNull
  public final FrameLayout frSaveBtn;

  @NonNull
  public final ProgressBar imageProgressBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final LinearLayout llMsgText;

  @NonNull
  public final RelativeLayout rlToolButtons;

  @NonNull
  public final ScrollView svMsgText;

  @NonNull
  public final TextView tvMsgSender;

  @NonNull
  public final TextView tvMsgText;

  @NonNull
  public final TextView tvMsgTimestamp;

  /**
   * Stores the twelve views the subclass found in the inflated tree; ViewDataBinding's constructor
   * runs first with the component, root and local field count.
   */
  protected ShowImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frBackBtn, FrameLayout frSaveBtn, ProgressBar imageProgressBar, ImageView ivBack,
      ImageView ivImage, ImageView ivSave, LinearLayout llMsgText, RelativeLayout rlToolButtons,
      ScrollView svMsgText, TextView tvMsgSender, TextView tvMsgText, TextView tvMsgTimestamp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frBackBtn = frBackBtn;
    this.frSaveBtn = frSaveBtn;
    this.imageProgressBar = imageProgressBar;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.ivSave = ivSave;
    this.llMsgText = llMsgText;
    this.rlToolButtons = rlToolButtons;
    this.svMsgText = svMsgText;
    this.tvMsgSender = tvMsgSender;
    this.tvMsgText = tvMsgText;
    this.tvMsgTimestamp = tvMsgTimestamp;
  }

  @NonNull
  public static ShowImageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and delegates, so this and the deprecated four-argument form
    // build the same binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowImageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // If attachToRoot is true, the tree is added to root; if false, root, when not null, only
    // supplies layout parameters for the new root.
    return ViewDataBinding.<ShowImageBinding>inflateInternal(inflater, R.layout.show_image, root, attachToRoot, component);
  }

  @NonNull
  public static ShowImageBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: inflates with no parent, by way of the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowImageBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Null parent and false: the layout is inflated alone and the caller attaches it.
    return ViewDataBinding.<ShowImageBinding>inflateInternal(inflater, R.layout.show_image, null, false, component);
  }

  public static ShowImageBinding bind(@NonNull View view) {
    // Binds an existing view through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShowImageBinding bind(@NonNull View view, Object component) {
    // DataBindingUtil builds the binding that belongs to the layout id, and it is cast here to
    // this type.
    return (ShowImageBinding)bind(component, view, R.layout.show_image);
  }
}
