/*
 * Gives typed access to the fourteen id-bearing views of the item_chat layout. Static factories
 * either inflate that layout or bind a view already inflated from it, and every one of them ends
 * in a ViewDataBinding helper called with R.layout.item_chat. That helper yields the concrete
 * binding, whose call to the protected constructor fills each final view field once, after which
 * the fields never change. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the overloads that take one.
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
import ru.rambler.libs.swipe_layout.SwipeLayout;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.item_chat; each field is a view of that layout, typed by its element.
 */
public abstract class ItemChatBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivMuted;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final LinearLayout llSound;

  /**
   * Root of the layout, and the other fields are its descendants. The concrete binding takes this
   * view from slot 0 of the mapped views.
   */
  @NonNull
  public final SwipeLayout llSwipeContent;

  @NonNull
  public final LinearLayout llSwipeRight;

  @NonNull
  public final LinearLayout llTrash;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSound;

  @NonNull
  public final TextView tvTime;

  /**
   * Arguments pair with fields by position. Same-typed neighbours such as ivImage and ivMuted, or
   * tvName and tvSound, can be swapped without a compile error, and the fields would then point at
   * the wrong views.
   */
  protected ItemChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFavorite, ImageView ivImage, ImageView ivMuted, ImageView ivSound,
      LinearLayout llChat, LinearLayout llSound, SwipeLayout llSwipeContent,
      LinearLayout llSwipeRight, LinearLayout llTrash, TextView tvContent, TextView tvCount,
      TextView tvName, TextView tvSound, TextView tvTime) {
    // _localFieldCount sizes the base class's table of observed fields. The concrete binding
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFavorite = ivFavorite;
    this.ivImage = ivImage;
    this.ivMuted = ivMuted;
    this.ivSound = ivSound;
    this.llChat = llChat;
    this.llSound = llSound;
    this.llSwipeContent = llSwipeContent;
    this.llSwipeRight = llSwipeRight;
    this.llTrash = llTrash;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvSound = tvSound;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passing a parent lets the inflater build layout params from it. With attachToRoot true, the
    // new root is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates R.layout.item_chat and returns the binding created for the new root, cast to this
    // type by the type argument.
    return ViewDataBinding.<ItemChatBinding>inflateInternal(inflater, R.layout.item_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params derived from a container and stays
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemChatBinding>inflateInternal(inflater, R.layout.item_chat, null, false, component);
  }

  /**
   * view has to be the root of an item_chat hierarchy.
   */
  public static ItemChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatBinding bind(@NonNull View view, Object component) {
    // The base helper returns a general ViewDataBinding, which is narrowed here.
    return (ItemChatBinding)bind(component, view, R.layout.item_chat);
  }
}
