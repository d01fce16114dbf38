/*
 * Gives typed access to the seventeen views of the card-payment layout, plus static entry points
 * that either inflate R.layout.fragment_fl_points_pkg_pay_card or attach a binding to a view
 * already inflated from it. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one, and that overload calls
 * ViewDataBinding to do the work. Both paths return a FragmentFlPointsPkgPayCardBinding whose
 * final fields were each assigned once, by the constructor.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_fl_points_pkg_pay_card; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentFlPointsPkgPayCardBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final CheckBox cbNeedReceipt;

  @NonNull
  public final CheckBox cbSaveCard;

  @NonNull
  public final EditText etCardCVV;

  @NonNull
  public final EditText etCardExp;

  @NonNull
  public final EditText etCardNumber;

  @NonNull
  public final EditText etEMail;

  @NonNull
  public final ImageView ivCardType;

  @NonNull
  public final LinearLayout llForgetConfirm;

  @NonNull
  public final LinearLayout llNewCard;

  @NonNull
  public final LinearLayout llSavedCards;

  @NonNull
  public final ProgressBar pgPackagePay;

  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final TextView tvPackagePriceInfo;

  @NonNull
  public final TextView tvPackageTitle;

  /**
   * Receives the views in the same order as the field declarations and stores each as given.
   * _localFieldCount tells ViewDataBinding how many observable fields to track, and the subclass
   * passes 0.
   */
  protected FragmentFlPointsPkgPayCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNo, Button btnPay, Button btnYes, CheckBox cbNeedReceipt,
      CheckBox cbSaveCard, EditText etCardCVV, EditText etCardExp, EditText etCardNumber,
      EditText etEMail, ImageView ivCardType, LinearLayout llForgetConfirm, LinearLayout llNewCard,
      LinearLayout llSavedCards, ProgressBar pgPackagePay, RecyclerView rvCards,
      TextView tvPackagePriceInfo, TextView tvPackageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNo = btnNo;
    this.btnPay = btnPay;
    this.btnYes = btnYes;
    this.cbNeedReceipt = cbNeedReceipt;
    this.cbSaveCard = cbSaveCard;
    this.etCardCVV = etCardCVV;
    this.etCardExp = etCardExp;
    this.etCardNumber = etCardNumber;
    this.etEMail = etEMail;
    this.ivCardType = ivCardType;
    this.llForgetConfirm = llForgetConfirm;
    this.llNewCard = llNewCard;
    this.llSavedCards = llSavedCards;
    this.pgPackagePay = pgPackagePay;
    this.rvCards = rvCards;
    this.tvPackagePriceInfo = tvPackagePriceInfo;
    this.tvPackageTitle = tvPackageTitle;
  }

  /**
   * Uses the default binding component. If attachToRoot is true, the new view is added to root.
   * Otherwise root, which may be null, only supplies layout parameters.
   */
  @NonNull
  public static FragmentFlPointsPkgPayCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFlPointsPkgPayCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates this layout id and returns the binding for it. The explicit type
    // argument fixes the generic return type.
    return ViewDataBinding.<FragmentFlPointsPkgPayCardBinding>inflateInternal(inflater, R.layout.fragment_fl_points_pkg_pay_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached and has no parent-derived
   * layout parameters until it is added somewhere.
   */
  @NonNull
  public static FragmentFlPointsPkgPayCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFlPointsPkgPayCardBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Passing null and false gives LayoutInflater's parentless inflation.
    return ViewDataBinding.<FragmentFlPointsPkgPayCardBinding>inflateInternal(inflater, R.layout.fragment_fl_points_pkg_pay_card, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentFlPointsPkgPayCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFlPointsPkgPayCardBinding bind(@NonNull View view, Object component) {
    // Delegates to ViewDataBinding's static bind for this layout id and casts the result. The cast
    // throws ClassCastException if the object returned is of another type.
    return (FragmentFlPointsPkgPayCardBinding)bind(component, view, R.layout.fragment_fl_points_pkg_pay_card);
  }
}
