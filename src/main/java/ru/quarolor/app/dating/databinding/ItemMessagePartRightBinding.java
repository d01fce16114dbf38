/*
 * Gives typed access to six id-bearing views of the item_message_part_right layout: a CheckBox, an
 * ImageView, the llChat container, a Space and two TextViews. Static factories either inflate this
 * layout or bind a view already inflated from it, and all of them end in ViewDataBinding helpers
 * called with R.layout.item_message_part_right. The resulting binding assigns each final field
 * once, through the protected constructor. The root of the layout has no field here.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.item_message_part_right; each field is a view of that layout, typed by its element.
 */
public abstract class ItemMessagePartRightBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbMsgSelect;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final Space spSenderChangeGap;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvTime;

  /**
   * Fields are filled by argument position. tvDay and tvTime share the TextView type, so swapping
   * them compiles and points each field at the other's view.
   */
  protected ItemMessagePartRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbMsgSelect, ImageView ivImage, LinearLayout llChat, Space spSenderChangeGap,
      TextView tvDay, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbMsgSelect = cbMsgSelect;
    this.ivImage = ivImage;
    this.llChat = llChat;
    this.spSenderChangeGap = spSenderChangeGap;
    this.tvDay = tvDay;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemMessagePartRightBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passing a parent gives the root layout params from it. attachToRoot true also adds the root
    // to that parent immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessagePartRightBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates R.layout.item_message_part_right and returns the binding created for the new root.
    return ViewDataBinding.<ItemMessagePartRightBinding>inflateInternal(inflater, R.layout.item_message_part_right, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessagePartRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and carries no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessagePartRightBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemMessagePartRightBinding>inflateInternal(inflater, R.layout.item_message_part_right, null, false, component);
  }

  /**
   * view must be the root of an item_message_part_right hierarchy.
   */
  public static ItemMessagePartRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessagePartRightBinding bind(@NonNull View view, Object component) {
    // Narrows the general ViewDataBinding returned by the base helper to this type.
    return (ItemMessagePartRightBinding)bind(component, view, R.layout.item_message_part_right);
  }
}
