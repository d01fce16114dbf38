/*
 * Exposes the five views of a list row layout, two images, a container and two text views, and
 * offers the inflate and bind factories for it. The deprecated overloads that take a component do
 * the work through ViewDataBinding. The others pass DataBindingUtil's default component to them.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.item_black_list; each field is a view of that layout, typed by its element.
 */
public abstract class ItemBlackListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivRemove;

  /**
   * Holds the row's root view; the concrete binding passes slot 0 here rather than a child.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  /**
   * Two ImageViews and two TextViews share types, so their arguments must stay in alphabetical
   * field order or the wrong view is bound without a compile error.
   */
  protected ItemBlackListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, ImageView ivRemove, LinearLayout llItem, TextView tvContent,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.ivRemove = ivRemove;
    this.llItem = llItem;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemBlackListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With a parent and attachToRoot false, the row gets layout parameters from the parent but is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBlackListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemBlackListBinding>inflateInternal(inflater, R.layout.item_black_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBlackListBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemBlackListBinding>inflateInternal(inflater, R.layout.item_black_list, null, false, component);
  }

  public static ItemBlackListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBlackListBinding bind(@NonNull View view, Object component) {
    return (ItemBlackListBinding)bind(component, view, R.layout.item_black_list);
  }
}
