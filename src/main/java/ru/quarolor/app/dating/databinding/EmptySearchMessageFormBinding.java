/*
 * Holds typed references to the three views of the empty-search layout and offers static ways to
 * get one: inflate a new copy of the layout, with or without a parent, or bind a view tree already
 * inflated from it. The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() on to
 * the deprecated ones, which take the component from the caller.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.empty_search_message_form; each field is a view of that layout, typed by its element.
 */
public abstract class EmptySearchMessageFormBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonGotoStart;

  @NonNull
  public final Button buttonOnlyMyRegion;

  @NonNull
  public final TextView tvMsg;

  /**
   * A subclass must pass the views in this parameter order: buttonGotoStart, buttonOnlyMyRegion,
   * tvMsg.
   */
  protected EmptySearchMessageFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonGotoStart, Button buttonOnlyMyRegion, TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonGotoStart = buttonGotoStart;
    this.buttonOnlyMyRegion = buttonOnlyMyRegion;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public static EmptySearchMessageFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new views are added to root; with false root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptySearchMessageFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<EmptySearchMessageFormBinding>inflateInternal(inflater, R.layout.empty_search_message_form, root, attachToRoot, component);
  }

  @NonNull
  public static EmptySearchMessageFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, like the four-argument form given null and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptySearchMessageFormBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<EmptySearchMessageFormBinding>inflateInternal(inflater, R.layout.empty_search_message_form, null, false, component);
  }

  public static EmptySearchMessageFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptySearchMessageFormBinding bind(@NonNull View view, Object component) {
    // The view should be the root of a tree inflated from R.layout.empty_search_message_form, or
    // the returned binding will not be this type.
    return (EmptySearchMessageFormBinding)bind(component, view, R.layout.empty_search_message_form);
  }
}
