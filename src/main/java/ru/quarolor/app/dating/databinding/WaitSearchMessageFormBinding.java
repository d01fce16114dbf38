/*
 * Offers no named views, only a binding object for the wait-search-message layout. It can be
 * created by inflating R.layout.wait_search_message_form or by attaching to a view inflated from
 * it. The overloads without a component use DataBindingUtil's default component and pass on to the
 * deprecated ones, which call ViewDataBinding.inflateInternal or bind.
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
 * Binding for R.layout.wait_search_message_form; each field is a view of that layout, typed by its element.
 */
public abstract class WaitSearchMessageFormBinding extends ViewDataBinding {
  /**
   * No view fields: only the component, root and local field count go to ViewDataBinding.
   */
  protected WaitSearchMessageFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static WaitSearchMessageFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WaitSearchMessageFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot true adds the tree to root; false leaves it detached, with root supplying only
    // layout parameters.
    return ViewDataBinding.<WaitSearchMessageFormBinding>inflateInternal(inflater, R.layout.wait_search_message_form, root, attachToRoot, component);
  }

  @NonNull
  public static WaitSearchMessageFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WaitSearchMessageFormBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Inflates with no parent, so the result is detached.
    return ViewDataBinding.<WaitSearchMessageFormBinding>inflateInternal(inflater, R.layout.wait_search_message_form, null, false, component);
  }

  public static WaitSearchMessageFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WaitSearchMessageFormBinding bind(@NonNull View view, Object component) {
    // The layout id lets DataBindingUtil create the right binding class, which is cast to this
    // type.
    return (WaitSearchMessageFormBinding)bind(component, view, R.layout.wait_search_message_form);
  }
}
