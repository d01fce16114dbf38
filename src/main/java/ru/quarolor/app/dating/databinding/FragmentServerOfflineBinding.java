/*
 * Gives typed access to a layout with one tagged text view and offers factory methods that either
 * inflate that layout or wrap a view already inflated from it. Overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated ones, which do the work
 * through ViewDataBinding with this layout's id.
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
 * Binding for R.layout.fragment_server_offline; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentServerOfflineBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonYes;

  /**
   * Called by the concrete binding after it has located the view; the local field count goes
   * straight to ViewDataBinding.
   */
  protected FragmentServerOfflineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView buttonYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonYes = buttonYes;
  }

  @NonNull
  public static FragmentServerOfflineBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServerOfflineBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentServerOfflineBinding>inflateInternal(inflater, R.layout.fragment_server_offline, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentServerOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServerOfflineBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against any parent until the caller adds the view.
    return ViewDataBinding.<FragmentServerOfflineBinding>inflateInternal(inflater, R.layout.fragment_server_offline, null, false, component);
  }

  public static FragmentServerOfflineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentServerOfflineBinding bind(@NonNull View view, Object component) {
    // The cast holds only for a view inflated from this layout; the layout id tells the library
    // which binding class to create.
    return (FragmentServerOfflineBinding)bind(component, view, R.layout.fragment_server_offline);
  }
}
