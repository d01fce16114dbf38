/*
 * Gives typed access to the five views of R.layout.fragment_password_change: two LinearLayouts, a
 * progress bar, a PasswordView and a label. Callers build it through the inflate overloads, which
 * create a new view tree, or through bind, which wraps an existing one; each route reaches
 * ViewDataBinding with this layout's id. Overloads that take no component argument use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that do.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ru.quarolor.app.dating.custom.PasswordView;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_password_change; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentPasswordChangeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llInfoSplash;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final ProgressBar pgPasswordChange;

  @NonNull
  public final PasswordView pwPassword;

  @NonNull
  public final TextView tvInputLabel;

  /**
   * The parameter order here fixes the order in which a subclass must pass the views.
   */
  protected FragmentPasswordChangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llInfoSplash, LinearLayout llPassword,
      ProgressBar pgPasswordChange, PasswordView pwPassword, TextView tvInputLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llInfoSplash = llInfoSplash;
    this.llPassword = llPassword;
    this.pgPasswordChange = pgPasswordChange;
    this.pwPassword = pwPassword;
    this.tvInputLabel = tvInputLabel;
  }

  @NonNull
  public static FragmentPasswordChangeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; the other three arguments are passed through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPasswordChangeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal builds the tree and its binding for the layout id, and the type argument
    // fixes the return type.
    return ViewDataBinding.<FragmentPasswordChangeBinding>inflateInternal(inflater, R.layout.fragment_password_change, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPasswordChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent and not attached, through the deprecated overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPasswordChangeBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentPasswordChangeBinding>inflateInternal(inflater, R.layout.fragment_password_change, null, false, component);
  }

  public static FragmentPasswordChangeBinding bind(@NonNull View view) {
    // Wraps a view tree that was inflated without data binding, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPasswordChangeBinding bind(@NonNull View view, Object component) {
    // Throws ClassCastException if the parent produces a binding of another type for this view.
    return (FragmentPasswordChangeBinding)bind(component, view, R.layout.fragment_password_change);
  }
}
