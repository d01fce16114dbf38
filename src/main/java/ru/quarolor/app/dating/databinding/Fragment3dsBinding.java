/*
 * Holds a typed reference to the single WebView of the 3-D Secure layout and creates the binding
 * by inflating that layout or by binding a tree already inflated from it. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_3ds; each field is a view of that layout, typed by its element.
 */
public abstract class Fragment3dsBinding extends ViewDataBinding {
  @NonNull
  public final WebView wvContent;

  protected Fragment3dsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView wvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    // wvContent is the only view kept; the layout's root is held by the subclass.
    this.wvContent = wvContent;
  }

  @NonNull
  public static Fragment3dsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the views to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Fragment3dsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<Fragment3dsBinding>inflateInternal(inflater, R.layout.fragment_3ds, root, attachToRoot, component);
  }

  @NonNull
  public static Fragment3dsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, as the four-argument form given null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Fragment3dsBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<Fragment3dsBinding>inflateInternal(inflater, R.layout.fragment_3ds, null, false, component);
  }

  public static Fragment3dsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Fragment3dsBinding bind(@NonNull View view, Object component) {
    // Only a view inflated from R.layout.fragment_3ds yields this type.
    return (Fragment3dsBinding)bind(component, view, R.layout.fragment_3ds);
  }
}
