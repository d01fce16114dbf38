/*
 * Exposes the five views of the locked-screen layout as final fields: two LinearLayout containers,
 * a TextView, a ProgressBar and a PasswordView from the app's custom package. The static factories
 * reach ViewDataBinding with R.layout.fragment_screen_locked. The library builds a concrete
 * subclass that finds these views and passes them to the protected constructor.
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
 * Binding for R.layout.fragment_screen_locked; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentScreenLockedBinding extends ViewDataBinding {
  /**
   * btnBio is declared as a TextView, so only TextView methods are available through this field.
   */
  @NonNull
  public final TextView btnBio;

  @NonNull
  public final LinearLayout llLockedPassword;

  @NonNull
  public final LinearLayout llLockedSplash;

  @NonNull
  public final ProgressBar pgPasswordAuth;

  @NonNull
  public final PasswordView pwPassword;

  /**
   * llLockedPassword and llLockedSplash are both LinearLayout, so swapping them at a call would
   * compile and bind each view to the other's field.
   */
  protected FragmentScreenLockedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBio, LinearLayout llLockedPassword, LinearLayout llLockedSplash,
      ProgressBar pgPasswordAuth, PasswordView pwPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBio = btnBio;
    this.llLockedPassword = llLockedPassword;
    this.llLockedSplash = llLockedSplash;
    this.pgPasswordAuth = pgPasswordAuth;
    this.pwPassword = pwPassword;
  }

  /**
   * With attachToRoot true the tree is added to root; with false, root only shapes the top view's
   * layout parameters.
   */
  @NonNull
  public static FragmentScreenLockedBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScreenLockedBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentScreenLockedBinding>inflateInternal(inflater, R.layout.fragment_screen_locked, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScreenLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, so inflation has no parent.
   */
  @NonNull
  @Deprecated
  public static FragmentScreenLockedBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentScreenLockedBinding>inflateInternal(inflater, R.layout.fragment_screen_locked, null, false, component);
  }

  public static FragmentScreenLockedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScreenLockedBinding bind(@NonNull View view, Object component) {
    // Casts the general binding that ViewDataBinding.bind returns for this layout.
    return (FragmentScreenLockedBinding)bind(component, view, R.layout.fragment_screen_locked);
  }
}
