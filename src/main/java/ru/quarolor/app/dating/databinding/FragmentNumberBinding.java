/*
 * Gives typed access to the number layout's three text views, tvPhone, buttonYes and buttonNo,
 * which are all TextView. It also has static entry points to inflate R.layout.fragment_number or
 * bind an existing view of it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the component-taking ones, which rely on
 * ViewDataBinding.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_number; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentNumberBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonNo;

  @NonNull
  public final TextView buttonYes;

  @NonNull
  public final TextView tvPhone;

  /**
   * Stores the three views in field order. The subclass passes 0 as _localFieldCount.
   */
  protected FragmentNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonNo, TextView buttonYes, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.tvPhone = tvPhone;
  }

  /**
   * When attachToRoot is false, root, which may be null, only supplies layout parameters.
   */
  @NonNull
  public static FragmentNumberBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNumberBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflation plus view mapping for this layout id happen in inflateInternal.
    return ViewDataBinding.<FragmentNumberBinding>inflateInternal(inflater, R.layout.fragment_number, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNumberBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentNumberBinding>inflateInternal(inflater, R.layout.fragment_number, null, false, component);
  }

  /**
   * Attaches to a view that already exists instead of inflating.
   */
  public static FragmentNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNumberBinding bind(@NonNull View view, Object component) {
    // Casts the binding returned for this layout id. A mismatched type throws ClassCastException.
    return (FragmentNumberBinding)bind(component, view, R.layout.fragment_number);
  }
}
