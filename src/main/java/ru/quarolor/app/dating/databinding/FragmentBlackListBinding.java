/*
 * Abstract binding for R.layout.fragment_black_list, exposing a LinearLayout, a RecyclerView and a
 * SwipeRefreshLayout. The short inflate and bind overloads fetch DataBindingUtil's default
 * component and delegate to the deprecated ones. Those either inflate the layout through
 * inflateInternal or bind an existing view by its layout id.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_black_list; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentBlackListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llStub;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  protected FragmentBlackListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llStub, RecyclerView rvItems, SwipeRefreshLayout swipeContainer) {
    // Passes the root and the observed-field count up before the view fields are assigned.
    // FragmentBlackListBindingImpl passes a count of 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.llStub = llStub;
    this.rvItems = rvItems;
    this.swipeContainer = swipeContainer;
  }

  @NonNull
  public static FragmentBlackListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root. False only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBlackListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentBlackListBinding>inflateInternal(inflater, R.layout.fragment_black_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, the same as passing null and false to the
    // three-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBlackListBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentBlackListBinding>inflateInternal(inflater, R.layout.fragment_black_list, null, false, component);
  }

  public static FragmentBlackListBinding bind(@NonNull View view) {
    // For views already inflated from fragment_black_list. Nothing is inflated here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBlackListBinding bind(@NonNull View view, Object component) {
    return (FragmentBlackListBinding)bind(component, view, R.layout.fragment_black_list);
  }
}
