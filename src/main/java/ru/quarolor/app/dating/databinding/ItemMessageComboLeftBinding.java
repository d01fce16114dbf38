/*
 * Exposes the views of the item_message_combo_left layout as public final fields, among them a
 * selection CheckBox, a GridLayout, an image, title, time and day text views and a Space. Static
 * inflate methods build a new tree from R.layout.item_message_combo_left, and bind wraps an
 * existing one. The component-free forms delegate using DataBindingUtil's default component. The
 * constructor only assigns the views handed over by a subclass, which does the mapping from layout
 * to views.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

public abstract class ItemMessageComboLeftBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbMsgSelect;

  @NonNull
  public final GridLayout glMessage;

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

  @NonNull
  public final TextView tvTitle;

  /**
   * The view parameters follow the alphabetical order of the field names, not the layout order, so
   * a subclass must pass each view in this exact position.
   */
  protected ItemMessageComboLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbMsgSelect, GridLayout glMessage, ImageView ivImage, LinearLayout llChat,
      Space spSenderChangeGap, TextView tvDay, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbMsgSelect = cbMsgSelect;
    this.glMessage = glMessage;
    this.ivImage = ivImage;
    this.llChat = llChat;
    this.spSenderChangeGap = spSenderChangeGap;
    this.tvDay = tvDay;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemMessageComboLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters, and
    // root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageComboLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageComboLeftBinding>inflateInternal(inflater, R.layout.item_message_combo_left, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageComboLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageComboLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds a detached tree with no parent layout parameters, the same as the three-argument form
    // with null and false.
    return ViewDataBinding.<ItemMessageComboLeftBinding>inflateInternal(inflater, R.layout.item_message_combo_left, null, false, component);
  }

  @NonNull
  public static ItemMessageComboLeftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageComboLeftBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which binding the library returns, so the cast only holds
    // for a view inflated from item_message_combo_left.
    return (ItemMessageComboLeftBinding)bind(component, view, R.layout.item_message_combo_left);
  }
}
