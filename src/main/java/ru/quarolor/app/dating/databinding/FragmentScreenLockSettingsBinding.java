/*
 * Exposes the seven views of the screen-lock settings layout: the cbScreenLock CheckBox, the
 * tvScreenLockLabel TextView, the llScreenLockTimeout container, and the rgTimeout RadioGroup with
 * its three RadioButtons. The factories go through ViewDataBinding with
 * R.layout.fragment_screen_lock_settings. The library builds a concrete subclass that finds these
 * views and hands them to the protected constructor, the only writer of the final fields.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_screen_lock_settings; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentScreenLockSettingsBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbScreenLock;

  @NonNull
  public final LinearLayout llScreenLockTimeout;

  @NonNull
  public final RadioButton rbTimeout0;

  @NonNull
  public final RadioButton rbTimeout60;

  @NonNull
  public final RadioButton rbTimeout900;

  @NonNull
  public final RadioGroup rgTimeout;

  @NonNull
  public final TextView tvScreenLockLabel;

  /**
   * The three RadioButton parameters are adjacent and share a type, so their order (rbTimeout0,
   * rbTimeout60, rbTimeout900) must be kept by any caller; a swap compiles but binds the wrong
   * buttons.
   */
  protected FragmentScreenLockSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbScreenLock, LinearLayout llScreenLockTimeout,
      RadioButton rbTimeout0, RadioButton rbTimeout60, RadioButton rbTimeout900,
      RadioGroup rgTimeout, TextView tvScreenLockLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbScreenLock = cbScreenLock;
    this.llScreenLockTimeout = llScreenLockTimeout;
    this.rbTimeout0 = rbTimeout0;
    this.rbTimeout60 = rbTimeout60;
    this.rbTimeout900 = rbTimeout900;
    this.rgTimeout = rgTimeout;
    this.tvScreenLockLabel = tvScreenLockLabel;
  }

  /**
   * Uses the default component; attachToRoot decides whether the tree is added to root or root
   * only lends layout parameters.
   */
  @NonNull
  public static FragmentScreenLockSettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScreenLockSettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentScreenLockSettingsBinding>inflateInternal(inflater, R.layout.fragment_screen_lock_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout_ attributes on the top view are not applied.
   */
  @NonNull
  public static FragmentScreenLockSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScreenLockSettingsBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentScreenLockSettingsBinding>inflateInternal(inflater, R.layout.fragment_screen_lock_settings, null, false, component);
  }

  /**
   * For a tree already inflated from this layout, bound with the default component.
   */
  public static FragmentScreenLockSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScreenLockSettingsBinding bind(@NonNull View view, Object component) {
    return (FragmentScreenLockSettingsBinding)bind(component, view, R.layout.fragment_screen_lock_settings);
  }
}
