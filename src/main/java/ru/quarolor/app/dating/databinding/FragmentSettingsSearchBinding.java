/*
 * Holds typed references to the search settings views: a check box, two Material chips, a
 * RangeSlider, a Spinner and two text views. Callers get an instance by inflating the search
 * layout or by binding an already inflated view, and both routes end in ViewDataBinding with the
 * layout id fixed here. The default-component overloads delegate to the deprecated ones, so any
 * change to how the layout is inflated belongs in those two.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.chip.Chip;
import com.google.android.material.slider.RangeSlider;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_settings_search; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentSettingsSearchBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbOnlyMyregion;

  @NonNull
  public final Chip chDateMan;

  @NonNull
  public final Chip chDateWoman;

  /**
   * A Material RangeSlider, which reports a list of values instead of a single value.
   */
  @NonNull
  public final RangeSlider rsAge;

  @NonNull
  public final Spinner spinnerRegion;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvProfileCommand;

  /**
   * Arguments follow alphabetical field order. The two chips share a type and so do the two text
   * views, so swapping either pair still compiles but binds the wrong view.
   */
  protected FragmentSettingsSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbOnlyMyregion, Chip chDateMan, Chip chDateWoman,
      RangeSlider rsAge, Spinner spinnerRegion, TextView tvAge, TextView tvProfileCommand) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbOnlyMyregion = cbOnlyMyregion;
    this.chDateMan = chDateMan;
    this.chDateWoman = chDateWoman;
    this.rsAge = rsAge;
    this.spinnerRegion = spinnerRegion;
    this.tvAge = tvAge;
    this.tvProfileCommand = tvProfileCommand;
  }

  @NonNull
  public static FragmentSettingsSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When root is null, LayoutInflater ignores attachToRoot and the layout is inflated
    // standalone.
    return ViewDataBinding.<FragmentSettingsSearchBinding>inflateInternal(inflater, R.layout.fragment_settings_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsSearchBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentSettingsSearchBinding>inflateInternal(inflater, R.layout.fragment_settings_search, null, false, component);
  }

  public static FragmentSettingsSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsSearchBinding bind(@NonNull View view, Object component) {
    return (FragmentSettingsSearchBinding)bind(component, view, R.layout.fragment_settings_search);
  }
}
