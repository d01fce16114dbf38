/*
 * Gives typed access to the eleven id-bearing views of the points layout. These are six TextViews,
 * three LinearLayouts, a Button and a ProgressBar. Instances come from the static inflate
 * overloads, which inflate fragment_fl_points, or from bind on a root that is already inflated.
 * ViewDataBinding creates the concrete subclass, which passes the found views into the protected
 * constructor. The overloads without a component use DataBindingUtil's default component.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_fl_points; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentFlPointsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnChoosePackage;

  /**
   * Though it is named like a button, it is typed LinearLayout. Only View and ViewGroup methods
   * are available on it without a cast.
   */
  @NonNull
  public final LinearLayout btnT2Subscribe;

  /**
   * Typed TextView despite its btn prefix.
   */
  @NonNull
  public final TextView btnT2Subscribe2ndLine;

  @NonNull
  public final LinearLayout llT2SubscrActive;

  @NonNull
  public final LinearLayout llT2SubscrAdvert;

  @NonNull
  public final ProgressBar pgFLPoints;

  @NonNull
  public final TextView tvFLPointsCounter;

  @NonNull
  public final TextView tvPackagePriceMin;

  @NonNull
  public final TextView tvT2SubscrAdvertInfo;

  @NonNull
  public final TextView tvTopUpDescription;

  @NonNull
  public final TextView tvZeroPointsDescription;

  /**
   * Receives the views in alphabetical field order and stores each one in a final field.
   */
  protected FragmentFlPointsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnChoosePackage, LinearLayout btnT2Subscribe, TextView btnT2Subscribe2ndLine,
      LinearLayout llT2SubscrActive, LinearLayout llT2SubscrAdvert, ProgressBar pgFLPoints,
      TextView tvFLPointsCounter, TextView tvPackagePriceMin, TextView tvT2SubscrAdvertInfo,
      TextView tvTopUpDescription, TextView tvZeroPointsDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChoosePackage = btnChoosePackage;
    this.btnT2Subscribe = btnT2Subscribe;
    this.btnT2Subscribe2ndLine = btnT2Subscribe2ndLine;
    this.llT2SubscrActive = llT2SubscrActive;
    this.llT2SubscrAdvert = llT2SubscrAdvert;
    this.pgFLPoints = pgFLPoints;
    this.tvFLPointsCounter = tvFLPointsCounter;
    this.tvPackagePriceMin = tvPackagePriceMin;
    this.tvT2SubscrAdvertInfo = tvT2SubscrAdvertInfo;
    this.tvTopUpDescription = tvTopUpDescription;
    this.tvZeroPointsDescription = tvZeroPointsDescription;
  }

  @NonNull
  public static FragmentFlPointsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFlPointsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is true, the new tree is added to root. Otherwise root is used just for
    // layout parameters.
    return ViewDataBinding.<FragmentFlPointsBinding>inflateInternal(inflater, R.layout.fragment_fl_points, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFlPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFlPointsBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Inflates with no parent, leaving the view detached and without its XML layout parameters.
    return ViewDataBinding.<FragmentFlPointsBinding>inflateInternal(inflater, R.layout.fragment_fl_points, null, false, component);
  }

  public static FragmentFlPointsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFlPointsBinding bind(@NonNull View view, Object component) {
    // The cast assumes view is the root of an inflated fragment_fl_points layout.
    return (FragmentFlPointsBinding)bind(component, view, R.layout.fragment_fl_points);
  }
}
