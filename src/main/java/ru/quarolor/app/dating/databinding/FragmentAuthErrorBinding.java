/*
 * Abstract binding for R.layout.fragment_auth_error, holding the four TextViews that
 * FragmentAuthErrorBindingImpl finds and passes in. The inflate and bind overloads without a
 * component argument supply DataBindingUtil's default component and call the deprecated overloads.
 * Those overloads either inflate the layout through inflateInternal or build a binding over a view
 * that is already inflated.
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
 * Binding for R.layout.fragment_auth_error; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentAuthErrorBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonReissue;

  @NonNull
  public final TextView buttonYes;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvReissueTimer;

  protected FragmentAuthErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonReissue, TextView buttonYes, TextView tvInfo, TextView tvReissueTimer) {
    // _localFieldCount sizes the superclass's table of observed fields.
    // FragmentAuthErrorBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonReissue = buttonReissue;
    this.buttonYes = buttonYes;
    this.tvInfo = tvInfo;
    this.tvReissueTimer = tvReissueTimer;
  }

  @NonNull
  public static FragmentAuthErrorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthErrorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, root still supplies layout parameters, but the new view is not
    // added to it.
    return ViewDataBinding.<FragmentAuthErrorBinding>inflateInternal(inflater, R.layout.fragment_auth_error, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuthErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthErrorBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // No parent is given, so the layout parameters of the XML root are not applied and the view is
    // left detached.
    return ViewDataBinding.<FragmentAuthErrorBinding>inflateInternal(inflater, R.layout.fragment_auth_error, null, false, component);
  }

  public static FragmentAuthErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthErrorBinding bind(@NonNull View view, Object component) {
    // Builds a binding over a view already inflated from fragment_auth_error rather than inflating
    // a new one.
    return (FragmentAuthErrorBinding)bind(component, view, R.layout.fragment_auth_error);
  }
}
