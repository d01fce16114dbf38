/*
 * Exposes five views of the security layout: the cbBioAuth CheckBox, the ConstraintLayout
 * clBioAuth, the tvBioAuthLabel TextView, a plain View dividerAfterBioAuth, and the llPassword
 * container. All factories reach ViewDataBinding with R.layout.fragment_security. The library
 * returns a concrete subclass that supplies these views to the protected constructor, the only
 * place the final fields are set.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_security; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentSecurityBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbBioAuth;

  @NonNull
  public final ConstraintLayout clBioAuth;

  /**
   * Typed only as View, so only View methods such as visibility are reachable through it.
   */
  @NonNull
  public final View dividerAfterBioAuth;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final TextView tvBioAuthLabel;

  /**
   * Views arrive in field order, and each is stored as passed.
   */
  protected FragmentSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbBioAuth, ConstraintLayout clBioAuth, View dividerAfterBioAuth,
      LinearLayout llPassword, TextView tvBioAuthLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbBioAuth = cbBioAuth;
    this.clBioAuth = clBioAuth;
    this.dividerAfterBioAuth = dividerAfterBioAuth;
    this.llPassword = llPassword;
    this.tvBioAuthLabel = tvBioAuthLabel;
  }

  /**
   * With attachToRoot true the tree is added to root; with false, root is used only for the top
   * view's layout parameters.
   */
  @NonNull
  public static FragmentSecurityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSecurityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentSecurityBinding>inflateInternal(inflater, R.layout.fragment_security, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the top view's layout_ attributes are not applied.
   */
  @NonNull
  public static FragmentSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSecurityBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentSecurityBinding>inflateInternal(inflater, R.layout.fragment_security, null, false, component);
  }

  public static FragmentSecurityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant of bind; the cast narrows the general result of
   * ViewDataBinding.bind.
   */
  @Deprecated
  public static FragmentSecurityBinding bind(@NonNull View view, Object component) {
    return (FragmentSecurityBinding)bind(component, view, R.layout.fragment_security);
  }
}
