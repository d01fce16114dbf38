/*
 * Gives typed access to six id-bearing views of the item_message_right layout: a CheckBox, the
 * llChat container, a Space and three TextViews. Static factories inflate the layout or bind a
 * view already inflated from it, and each of them ends in a ViewDataBinding helper called with
 * R.layout.item_message_right. The concrete binding fills every final field once, through the
 * protected constructor. The root of the layout is not among the fields.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.item_message_right; each field is a view of that layout, typed by its element.
 */
public abstract class ItemMessageRightBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbMsgSelect;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final Space spSenderChangeGap;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvDay, tvTime and tvTitle are all positional TextView arguments. A reordering among them
   * compiles, but it crosses the views.
   */
  protected ItemMessageRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbMsgSelect, LinearLayout llChat, Space spSenderChangeGap, TextView tvDay,
      TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbMsgSelect = cbMsgSelect;
    this.llChat = llChat;
    this.spSenderChangeGap = spSenderChangeGap;
    this.tvDay = tvDay;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemMessageRightBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot false makes the parent serve only for layout params. true also attaches the new
    // root to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageRightBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates R.layout.item_message_right and returns the binding made for its root.
    return ViewDataBinding.<ItemMessageRightBinding>inflateInternal(inflater, R.layout.item_message_right, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageRightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root stays detached and has no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageRightBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemMessageRightBinding>inflateInternal(inflater, R.layout.item_message_right, null, false, component);
  }

  /**
   * view has to be the root of an item_message_right hierarchy.
   */
  public static ItemMessageRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageRightBinding bind(@NonNull View view, Object component) {
    // Narrows the general ViewDataBinding from the base helper to this type.
    return (ItemMessageRightBinding)bind(component, view, R.layout.item_message_right);
  }
}
