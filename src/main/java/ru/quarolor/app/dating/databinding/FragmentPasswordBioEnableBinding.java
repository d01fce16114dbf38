/*
 * Exposes the progress bar and PasswordView of R.layout.fragment_password_bio_enable and offers
 * the ways to build the binding. The inflate overloads create the views from that layout, and bind
 * wraps a view tree already made from it; ViewDataBinding supplies the concrete type. Overloads
 * without a component argument use DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ru.quarolor.app.dating.custom.PasswordView;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_password_bio_enable; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentPasswordBioEnableBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pgPasswordBioEnable;

  @NonNull
  public final PasswordView pwPassword;

  /**
   * Stores the views passed in by the subclass. Nothing here checks them, so they must come from a
   * tree of this layout.
   */
  protected FragmentPasswordBioEnableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar pgPasswordBioEnable, PasswordView pwPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pgPasswordBioEnable = pgPasswordBioEnable;
    this.pwPassword = pwPassword;
  }

  @NonNull
  public static FragmentPasswordBioEnableBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root at once; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPasswordBioEnableBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentPasswordBioEnableBinding>inflateInternal(inflater, R.layout.fragment_password_bio_enable, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPasswordBioEnableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPasswordBioEnableBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Inflates without a parent, so the root's XML layout parameters take effect only once the
    // caller attaches it.
    return ViewDataBinding.<FragmentPasswordBioEnableBinding>inflateInternal(inflater, R.layout.fragment_password_bio_enable, null, false, component);
  }

  public static FragmentPasswordBioEnableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPasswordBioEnableBinding bind(@NonNull View view, Object component) {
    // The cast to this type holds only for a view tree inflated from fragment_password_bio_enable.
    return (FragmentPasswordBioEnableBinding)bind(component, view, R.layout.fragment_password_bio_enable);
  }
}
