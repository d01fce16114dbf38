/*
 * Binding for R.layout.fragment_premium_info, which exposes no views besides its root. The inflate
 * overloads create the layout, and bind wraps an existing tree of it; every route passes the
 * layout id to ViewDataBinding, and overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_premium_info; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentPremiumInfoBinding extends ViewDataBinding {
  /**
   * Only the parent state is set up, since the layout has no identified views to store.
   */
  protected FragmentPremiumInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentPremiumInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPremiumInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The returned binding's getRoot() is the only handle on the layout's views.
    return ViewDataBinding.<FragmentPremiumInfoBinding>inflateInternal(inflater, R.layout.fragment_premium_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPremiumInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPremiumInfoBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // No parent and no attachment, so the caller attaches the root.
    return ViewDataBinding.<FragmentPremiumInfoBinding>inflateInternal(inflater, R.layout.fragment_premium_info, null, false, component);
  }

  public static FragmentPremiumInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPremiumInfoBinding bind(@NonNull View view, Object component) {
    // The cast succeeds only for a tree inflated from fragment_premium_info.
    return (FragmentPremiumInfoBinding)bind(component, view, R.layout.fragment_premium_info);
  }
}
