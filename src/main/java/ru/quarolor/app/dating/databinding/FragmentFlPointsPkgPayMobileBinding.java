/*
 * Exposes the five views of the mobile-payment layout as final fields, and offers static ways to
 * inflate R.layout.fragment_fl_points_pkg_pay_mobile or bind to a view already inflated from it.
 * Each overload without a component argument supplies DataBindingUtil.getDefaultComponent() to the
 * overload that takes one, and there ViewDataBinding does the inflating or binding. The
 * constructor assigns every field once.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_fl_points_pkg_pay_mobile; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentFlPointsPkgPayMobileBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPay;

  @NonNull
  public final ProgressBar pgPackagePay;

  @NonNull
  public final TextView tvPackageTitle;

  @NonNull
  public final TextView tvPayMobileDescr;

  @NonNull
  public final TextView tvPayMobilePrice;

  /**
   * Stores the five views as given, in field order. The subclass passes 0 as _localFieldCount.
   */
  protected FragmentFlPointsPkgPayMobileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnPay, ProgressBar pgPackagePay, TextView tvPackageTitle,
      TextView tvPayMobileDescr, TextView tvPayMobilePrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.pgPackagePay = pgPackagePay;
    this.tvPackageTitle = tvPackageTitle;
    this.tvPayMobileDescr = tvPayMobileDescr;
    this.tvPayMobilePrice = tvPayMobilePrice;
  }

  /**
   * If attachToRoot is false, root, which may be null, only provides layout parameters for the
   * inflated view.
   */
  @NonNull
  public static FragmentFlPointsPkgPayMobileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFlPointsPkgPayMobileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates this layout id with the given component and returns its binding.
    return ViewDataBinding.<FragmentFlPointsPkgPayMobileBinding>inflateInternal(inflater, R.layout.fragment_fl_points_pkg_pay_mobile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFlPointsPkgPayMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFlPointsPkgPayMobileBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentFlPointsPkgPayMobileBinding>inflateInternal(inflater, R.layout.fragment_fl_points_pkg_pay_mobile, null, false, component);
  }

  /**
   * Binds an existing view of this layout rather than inflating a new one.
   */
  public static FragmentFlPointsPkgPayMobileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFlPointsPkgPayMobileBinding bind(@NonNull View view, Object component) {
    // The object returned by ViewDataBinding's bind for this layout id is cast to this type, and
    // it throws ClassCastException if the type differs.
    return (FragmentFlPointsPkgPayMobileBinding)bind(component, view, R.layout.fragment_fl_points_pkg_pay_mobile);
  }
}
