/*
 * Gives typed access to the three id-bearing views of the chats layout: a swipe-to-refresh
 * container, a RecyclerView list and a TextView. Callers get an instance from one of the static
 * inflate overloads, or from bind on a root that is already inflated. Each route ends in
 * ViewDataBinding, which builds the concrete subclass, and that subclass passes the found views
 * into the protected constructor. The overloads without a component argument fall back to
 * DataBindingUtil's default component.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_chats; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentChatsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvEmptyData;

  /**
   * Receives views that the subclass has already looked up. They arrive in alphabetical field
   * order, and each is kept in a final field for the binding's lifetime.
   */
  protected FragmentChatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvItems, SwipeRefreshLayout swipeContainer, TextView tvEmptyData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvItems = rvItems;
    this.swipeContainer = swipeContainer;
    this.tvEmptyData = tvEmptyData;
  }

  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, so this path and the deprecated one
    // inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates fragment_chats. When attachToRoot is false, root only supplies layout parameters;
    // when it is true, the inflated tree is also added to root.
    return ViewDataBinding.<FragmentChatsBinding>inflateInternal(inflater, R.layout.fragment_chats, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With a null parent and attachToRoot false, the view comes back detached, and the layout
    // parameters written on the XML root are not applied until the caller adds it to a container.
    return ViewDataBinding.<FragmentChatsBinding>inflateInternal(inflater, R.layout.fragment_chats, null, false, component);
  }

  public static FragmentChatsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatsBinding bind(@NonNull View view, Object component) {
    // Expects view to be the root of an inflated fragment_chats layout. The library call returns a
    // general binding, which is cast down here.
    return (FragmentChatsBinding)bind(component, view, R.layout.fragment_chats);
  }
}
