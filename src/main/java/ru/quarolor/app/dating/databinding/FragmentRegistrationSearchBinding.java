/*
 * Exposes the seven views of the registration search layout, among them the RangeSlider rsAge and
 * the Spinner spinnerRegion, as final fields filled by the protected constructor. Every static
 * factory reaches ViewDataBinding with R.layout.fragment_registration_search, and the library
 * supplies a concrete subclass that finds the views. Each overload without a component argument
 * uses DataBindingUtil.getDefaultComponent().
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.slider.RangeSlider;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_registration_search; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentRegistrationSearchBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox cbOnlyMyregion;

  @NonNull
  public final CheckBox cbUseGeotag;

  @NonNull
  public final ImageView ivToolbarBtnBack;

  @NonNull
  public final RangeSlider rsAge;

  @NonNull
  public final Spinner spinnerRegion;

  @NonNull
  public final TextView tvAge;

  /**
   * Views come in field order; cbOnlyMyregion and cbUseGeotag are both CheckBox, so swapping them
   * at a call would still compile.
   */
  protected FragmentRegistrationSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSave, CheckBox cbOnlyMyregion, CheckBox cbUseGeotag,
      ImageView ivToolbarBtnBack, RangeSlider rsAge, Spinner spinnerRegion, TextView tvAge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.cbOnlyMyregion = cbOnlyMyregion;
    this.cbUseGeotag = cbUseGeotag;
    this.ivToolbarBtnBack = ivToolbarBtnBack;
    this.rsAge = rsAge;
    this.spinnerRegion = spinnerRegion;
    this.tvAge = tvAge;
  }

  @NonNull
  public static FragmentRegistrationSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only shapes the
   * top view's layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentRegistrationSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentRegistrationSearchBinding>inflateInternal(inflater, R.layout.fragment_registration_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegistrationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root with false means no parent, so the top view's layout_ attributes are not applied.
   */
  @NonNull
  @Deprecated
  public static FragmentRegistrationSearchBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentRegistrationSearchBinding>inflateInternal(inflater, R.layout.fragment_registration_search, null, false, component);
  }

  /**
   * Expects the root of a view tree already inflated from this layout.
   */
  public static FragmentRegistrationSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegistrationSearchBinding bind(@NonNull View view, Object component) {
    // Casts the general binding that ViewDataBinding.bind returns for this layout id.
    return (FragmentRegistrationSearchBinding)bind(component, view, R.layout.fragment_registration_search);
  }
}
