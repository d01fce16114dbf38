/*
 * Gives typed access to the two id-bearing views of the package layout, a ProgressBar and a
 * RecyclerView. A caller gets an instance from the static inflate overloads, which inflate
 * fragment_fl_points_package, or from bind on a root that is already inflated. ViewDataBinding
 * creates the concrete subclass, which passes both views into the protected constructor. The
 * overloads without a component argument use DataBindingUtil's default component.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_fl_points_package; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentFlPointsPackageBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pgFLPoints;

  @NonNull
  public final RecyclerView rvPackages;

  /**
   * Both views are stored once in final fields, in alphabetical order.
   */
  protected FragmentFlPointsPackageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar pgFLPoints, RecyclerView rvPackages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pgFLPoints = pgFLPoints;
    this.rvPackages = rvPackages;
  }

  @NonNull
  public static FragmentFlPointsPackageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFlPointsPackageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // root supplies layout parameters, and the tree is added to it only when attachToRoot is true.
    return ViewDataBinding.<FragmentFlPointsPackageBinding>inflateInternal(inflater, R.layout.fragment_fl_points_package, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFlPointsPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFlPointsPackageBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // No parent is given: the view is returned detached, and the XML layout parameters on its root
    // are not applied.
    return ViewDataBinding.<FragmentFlPointsPackageBinding>inflateInternal(inflater, R.layout.fragment_fl_points_package, null, false, component);
  }

  public static FragmentFlPointsPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFlPointsPackageBinding bind(@NonNull View view, Object component) {
    // The cast assumes view is the root of an inflated fragment_fl_points_package layout.
    return (FragmentFlPointsPackageBinding)bind(component, view, R.layout.fragment_fl_points_package);
  }
}
