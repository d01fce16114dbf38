/*
 * Wraps the form layout, whose only named view is a ViewPager, and supplies static inflate and
 * bind entry points for R.layout.fragment_form. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the component-taking overloads, which call
 * ViewDataBinding.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_form; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentFormBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager viewPager;

  /**
   * Keeps the single ViewPager passed in. The subclass passes 0 observable fields.
   */
  protected FragmentFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  /**
   * root may be null. It receives the view only when attachToRoot is true.
   */
  @NonNull
  public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflation and the mapping of the ViewPager happen inside inflateInternal for this layout id.
    return ViewDataBinding.<FragmentFormBinding>inflateInternal(inflater, R.layout.fragment_form, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentFormBinding>inflateInternal(inflater, R.layout.fragment_form, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout.
   */
  public static FragmentFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFormBinding bind(@NonNull View view, Object component) {
    // Casts the binding that ViewDataBinding returns for this layout id.
    return (FragmentFormBinding)bind(component, view, R.layout.fragment_form);
  }
}
