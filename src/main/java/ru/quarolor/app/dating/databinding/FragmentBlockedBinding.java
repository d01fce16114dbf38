/*
 * Abstract binding for R.layout.fragment_blocked, exposing four TextViews. The inflate and bind
 * overloads without a component use DataBindingUtil's default component and call the deprecated
 * overloads. Those either inflate that layout through inflateInternal or bind an existing view by
 * its layout id.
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
 * Binding for R.layout.fragment_blocked; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentBlockedBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivConversation;

  @NonNull
  public final TextView ivHelp;

  @NonNull
  public final TextView ivModeratorChat;

  @NonNull
  public final TextView tvInfo;

  protected FragmentBlockedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivConversation, TextView ivHelp, TextView ivModeratorChat, TextView tvInfo) {
    // Passes the root and the observed-field count up before the four view fields are assigned.
    // FragmentBlockedBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivConversation = ivConversation;
    this.ivHelp = ivHelp;
    this.ivModeratorChat = ivModeratorChat;
    this.tvInfo = tvInfo;
  }

  @NonNull
  public static FragmentBlockedBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. Otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBlockedBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentBlockedBinding>inflateInternal(inflater, R.layout.fragment_blocked, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the root's layout parameters
    // are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBlockedBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentBlockedBinding>inflateInternal(inflater, R.layout.fragment_blocked, null, false, component);
  }

  public static FragmentBlockedBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_blocked instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBlockedBinding bind(@NonNull View view, Object component) {
    return (FragmentBlockedBinding)bind(component, view, R.layout.fragment_blocked);
  }
}
