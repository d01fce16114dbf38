/*
 * Exposes seven LinearLayout rows of the settings layout as public final fields and provides the
 * inflate and bind entry points for it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with the settings layout id. The overloads without a component
 * first fetch DataBindingUtil's default component and delegate. The fields are set once in the
 * constructor and never reassigned, so a caller can read them at any time after the binding is
 * built.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_settings; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBlackList;

  @NonNull
  public final LinearLayout llExit;

  @NonNull
  public final LinearLayout llFLPoints;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llSearchSettings;

  @NonNull
  public final LinearLayout llSecuritySettings;

  @NonNull
  public final LinearLayout llSmsSettings;

  /**
   * Rows arrive in alphabetical field order, which the subclass must follow when pulling them from
   * its slot array. All seven share one type, so a swapped argument still compiles but wires the
   * wrong row.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBlackList, LinearLayout llExit, LinearLayout llFLPoints,
      LinearLayout llPrivacy, LinearLayout llSearchSettings, LinearLayout llSecuritySettings,
      LinearLayout llSmsSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBlackList = llBlackList;
    this.llExit = llExit;
    this.llFLPoints = llFLPoints;
    this.llPrivacy = llPrivacy;
    this.llSearchSettings = llSearchSettings;
    this.llSecuritySettings = llSecuritySettings;
    this.llSmsSettings = llSmsSettings;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, Object component) {
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
