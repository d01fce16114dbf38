/*
 * Gives typed access to the eight views of the password sign-in layout and creates its binding.
 * The inflate methods build the view tree from R.layout.fragment_password_auth, and bind(View)
 * wraps a tree that was already inflated; both hand the layout id to ViewDataBinding, which
 * supplies the concrete subclass. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin, so both paths reach
 * the same parent call.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ru.quarolor.app.dating.custom.PasswordView;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_password_auth; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentPasswordAuthBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBio;

  @NonNull
  public final ProgressBar pgPasswordAuth;

  @NonNull
  public final PasswordView pwPassword;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvForgotPass;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPasswordErrCount;

  @NonNull
  public final TextView tvReissueTimer;

  /**
   * Subclasses pass in the views they have already located; they are stored as given, with no
   * lookup or null check here, and _localFieldCount goes straight to the parent.
   */
  protected FragmentPasswordAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBio, ProgressBar pgPasswordAuth, PasswordView pwPassword, TextView tvError,
      TextView tvForgotPass, TextView tvInfo, TextView tvPasswordErrCount,
      TextView tvReissueTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBio = btnBio;
    this.pgPasswordAuth = pgPasswordAuth;
    this.pwPassword = pwPassword;
    this.tvError = tvError;
    this.tvForgotPass = tvForgotPass;
    this.tvInfo = tvInfo;
    this.tvPasswordErrCount = tvPasswordErrCount;
    this.tvReissueTimer = tvReissueTimer;
  }

  @NonNull
  public static FragmentPasswordAuthBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component, so callers that never set a component still get a
    // working binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPasswordAuthBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentPasswordAuthBinding>inflateInternal(inflater, R.layout.fragment_password_auth, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPasswordAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPasswordAuthBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // A null parent with attachToRoot false leaves the returned root detached, so the caller must
    // add getRoot() to a container itself.
    return ViewDataBinding.<FragmentPasswordAuthBinding>inflateInternal(inflater, R.layout.fragment_password_auth, null, false, component);
  }

  public static FragmentPasswordAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPasswordAuthBinding bind(@NonNull View view, Object component) {
    // The parent builds the binding for the given layout id; the cast to this type holds only when
    // the view tree came from that same layout.
    return (FragmentPasswordAuthBinding)bind(component, view, R.layout.fragment_password_auth);
  }
}
