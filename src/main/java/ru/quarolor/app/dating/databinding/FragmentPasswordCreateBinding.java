/*
 * Gives typed access to the six views of R.layout.fragment_password_create: two LinearLayouts, a
 * progress bar, a PasswordView and two TextViews. A binding is obtained either by inflating the
 * layout with one of the inflate overloads or by wrapping an inflated tree with bind;
 * ViewDataBinding creates the concrete subclass from the layout id. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads.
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
 * Binding for R.layout.fragment_password_create; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentPasswordCreateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llInfoSplash;

  @NonNull
  public final LinearLayout llPassword;

  /**
   * The field keeps the name pgPasswordChange, which is the id R.id.pgPasswordChange in this
   * layout.
   */
  @NonNull
  public final ProgressBar pgPasswordChange;

  @NonNull
  public final PasswordView pwPassword;

  @NonNull
  public final TextView tvInputLabel;

  @NonNull
  public final TextView tvPasswordSetInfo;

  /**
   * Each argument is stored in the field of the same name; _localFieldCount is passed on to the
   * parent.
   */
  protected FragmentPasswordCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llInfoSplash, LinearLayout llPassword,
      ProgressBar pgPasswordChange, PasswordView pwPassword, TextView tvInputLabel,
      TextView tvPasswordSetInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llInfoSplash = llInfoSplash;
    this.llPassword = llPassword;
    this.pgPasswordChange = pgPasswordChange;
    this.pwPassword = pwPassword;
    this.tvInputLabel = tvInputLabel;
    this.tvPasswordSetInfo = tvPasswordSetInfo;
  }

  @NonNull
  public static FragmentPasswordCreateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component along, so this overload and the deprecated one produce the same
    // kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPasswordCreateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The root argument may be null here; with attachToRoot true the call then has no parent to
    // attach to.
    return ViewDataBinding.<FragmentPasswordCreateBinding>inflateInternal(inflater, R.layout.fragment_password_create, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPasswordCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPasswordCreateBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Detached inflation: the caller decides where getRoot() goes, for example a fragment's
    // onCreateView return value.
    return ViewDataBinding.<FragmentPasswordCreateBinding>inflateInternal(inflater, R.layout.fragment_password_create, null, false, component);
  }

  public static FragmentPasswordCreateBinding bind(@NonNull View view) {
    // Reuses the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPasswordCreateBinding bind(@NonNull View view, Object component) {
    // The layout id tells the parent which binding to build; the cast needs that binding to be
    // this type.
    return (FragmentPasswordCreateBinding)bind(component, view, R.layout.fragment_password_create);
  }
}
