/*
 * Gives typed access to the seven id-bearing views of the item_fl_points_package layout, from the
 * clPackage ConstraintLayout down to its labels. Static factories inflate that layout or bind a
 * view already inflated from it, and each of them reaches a ViewDataBinding helper called with
 * R.layout.item_fl_points_package. The binding that helper yields fills the final fields once,
 * through the protected constructor. Overloads lacking a component argument pass
 * DataBindingUtil.getDefaultComponent() along to the overloads that take one.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.item_fl_points_package; each field is a view of that layout, typed by its element.
 */
public abstract class ItemFlPointsPackageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPackage;

  @NonNull
  public final FrameLayout flPackageSize;

  @NonNull
  public final ImageView ivGoto;

  @NonNull
  public final TextView tvGoto;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPackagePrice;

  @NonNull
  public final TextView tvPackageSize;

  /**
   * Arguments pair with fields by position. tvGoto, tvInfo, tvPackagePrice and tvPackageSize are
   * all TextView, so reordering them still compiles but crosses the labels.
   */
  protected ItemFlPointsPackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPackage, FrameLayout flPackageSize, ImageView ivGoto, TextView tvGoto,
      TextView tvInfo, TextView tvPackagePrice, TextView tvPackageSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPackage = clPackage;
    this.flPackageSize = flPackageSize;
    this.ivGoto = ivGoto;
    this.tvGoto = tvGoto;
    this.tvInfo = tvInfo;
    this.tvPackagePrice = tvPackagePrice;
    this.tvPackageSize = tvPackageSize;
  }

  @NonNull
  public static ItemFlPointsPackageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root at once. false only uses root for layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFlPointsPackageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates R.layout.item_fl_points_package and returns the binding made for the new root.
    return ViewDataBinding.<ItemFlPointsPackageBinding>inflateInternal(inflater, R.layout.item_fl_points_package, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFlPointsPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither given container layout params nor attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFlPointsPackageBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemFlPointsPackageBinding>inflateInternal(inflater, R.layout.item_fl_points_package, null, false, component);
  }

  /**
   * view has to be the root of an item_fl_points_package hierarchy.
   */
  public static ItemFlPointsPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFlPointsPackageBinding bind(@NonNull View view, Object component) {
    // Narrows the general ViewDataBinding returned by the base helper to this type.
    return (ItemFlPointsPackageBinding)bind(component, view, R.layout.item_fl_points_package);
  }
}
