/*
 * Gives typed access to eight views of R.layout.fragment_privacy: a button, a check box, two
 * ConstraintLayouts, a plain View, a LinearLayout and two TextViews. The inflate overloads create
 * the layout and its binding, and bind wraps a view tree already inflated from it; all of them
 * pass this layout's id to ViewDataBinding. The overloads that omit a component call
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_privacy; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGeoFind;

  @NonNull
  public final CheckBox cbGeoOff;

  @NonNull
  public final ConstraintLayout clGeoOff;

  @NonNull
  public final ConstraintLayout clGeoOn;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View dividerAfterGeo;

  @NonNull
  public final LinearLayout llScreenLock;

  @NonNull
  public final TextView tvGeoOffLabel;

  @NonNull
  public final TextView tvScreenLockValue;

  /**
   * The views arrive in this parameter order from the subclass and are kept as given.
   */
  protected FragmentPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGeoFind, CheckBox cbGeoOff, ConstraintLayout clGeoOff, ConstraintLayout clGeoOn,
      View dividerAfterGeo, LinearLayout llScreenLock, TextView tvGeoOffLabel,
      TextView tvScreenLockValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGeoFind = btnGeoFind;
    this.cbGeoOff = cbGeoOff;
    this.clGeoOff = clGeoOff;
    this.clGeoOn = clGeoOn;
    this.dividerAfterGeo = dividerAfterGeo;
    this.llScreenLock = llScreenLock;
    this.tvGeoOffLabel = tvGeoOffLabel;
    this.tvScreenLockValue = tvScreenLockValue;
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The type argument makes inflateInternal return this binding type directly.
    return ViewDataBinding.<FragmentPrivacyBinding>inflateInternal(inflater, R.layout.fragment_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the deprecated overload does the work.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentPrivacyBinding>inflateInternal(inflater, R.layout.fragment_privacy, null, false, component);
  }

  public static FragmentPrivacyBinding bind(@NonNull View view) {
    // Binds an existing view tree with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrivacyBinding bind(@NonNull View view, Object component) {
    // Throws ClassCastException if the binding built for the view is of another type.
    return (FragmentPrivacyBinding)bind(component, view, R.layout.fragment_privacy);
  }
}
