/*
 * Holds typed references to twenty views of the fragment_subscription layout and provides static
 * factories that inflate that layout or bind an existing tree. The views include two subscribe
 * buttons with their labels, table rows and texts for the description and expiry, and a
 * swipe-to-refresh container. The inflate and bind overloads without a component fetch the default
 * binding component and forward to the deprecated overloads, which pass
 * R.layout.fragment_subscription to the data binding library. The library returns a binding that
 * supplies the views through the protected constructor, after which every field stays fixed.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.quarolor.app.dating.R;

public abstract class FragmentSubscriptionBinding extends ViewDataBinding {
  /**
   * Each field is final and marked non-null. It is assigned exactly once by the constructor and
   * never rebound.
   */
  @NonNull
  public final LinearLayout btnSubscribeBasic;

  @NonNull
  public final LinearLayout btnSubscribePremium;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final LinearLayout llPremiumInfo;

  @NonNull
  public final LinearLayout llPromoBlok;

  @NonNull
  public final LinearLayout llSubscribeBtn;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TableLayout tlSubscrTitle;

  @NonNull
  public final TableRow trPremiumInfo;

  @NonNull
  public final TableRow trSubscrDescription;

  @NonNull
  public final TableRow trSubscrDescriptionBottom;

  @NonNull
  public final TableRow trSubscrExpiry;

  @NonNull
  public final TextView tvSubscrDescription;

  @NonNull
  public final TextView tvSubscrDescriptionBottom;

  @NonNull
  public final TextView tvSubscrExpiry;

  @NonNull
  public final TextView tvSubscrTitle;

  @NonNull
  public final TextView tvSubscribeBasic;

  @NonNull
  public final TextView tvSubscribeBasicDescr;

  @NonNull
  public final TextView tvSubscribePremium;

  @NonNull
  public final TextView tvSubscribePremiumDescr;

  /**
   * _localFieldCount is the number of observable objects the binding tracks. The twenty view
   * parameters follow the field order declared above, so a subclass must pass its views in that
   * same positional order.
   */
  protected FragmentSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnSubscribeBasic, LinearLayout btnSubscribePremium, ImageView ivCrown,
      LinearLayout llPremiumInfo, LinearLayout llPromoBlok, LinearLayout llSubscribeBtn,
      SwipeRefreshLayout swipeContainer, TableLayout tlSubscrTitle, TableRow trPremiumInfo,
      TableRow trSubscrDescription, TableRow trSubscrDescriptionBottom, TableRow trSubscrExpiry,
      TextView tvSubscrDescription, TextView tvSubscrDescriptionBottom, TextView tvSubscrExpiry,
      TextView tvSubscrTitle, TextView tvSubscribeBasic, TextView tvSubscribeBasicDescr,
      TextView tvSubscribePremium, TextView tvSubscribePremiumDescr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubscribeBasic = btnSubscribeBasic;
    this.btnSubscribePremium = btnSubscribePremium;
    this.ivCrown = ivCrown;
    this.llPremiumInfo = llPremiumInfo;
    this.llPromoBlok = llPromoBlok;
    this.llSubscribeBtn = llSubscribeBtn;
    this.swipeContainer = swipeContainer;
    this.tlSubscrTitle = tlSubscrTitle;
    this.trPremiumInfo = trPremiumInfo;
    this.trSubscrDescription = trSubscrDescription;
    this.trSubscrDescriptionBottom = trSubscrDescriptionBottom;
    this.trSubscrExpiry = trSubscrExpiry;
    this.tvSubscrDescription = tvSubscrDescription;
    this.tvSubscrDescriptionBottom = tvSubscrDescriptionBottom;
    this.tvSubscrExpiry = tvSubscrExpiry;
    this.tvSubscrTitle = tvSubscrTitle;
    this.tvSubscribeBasic = tvSubscribeBasic;
    this.tvSubscribeBasicDescr = tvSubscribeBasicDescr;
    this.tvSubscribePremium = tvSubscribePremium;
    this.tvSubscribePremiumDescr = tvSubscribePremiumDescr;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Fetches the default component and delegates. When attachToRoot is true the inflated tree is
    // added to root; when false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates fragment_subscription and returns the binding the library creates
    // for it, typed through the explicit generic argument.
    return ViewDataBinding.<FragmentSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form for callers that have no parent container yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Null parent and attachToRoot false: the root view comes back detached and without
    // parent-derived layout parameters, so the caller must add it to a container.
    return ViewDataBinding.<FragmentSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_subscription, null, false, component);
  }

  public static FragmentSubscriptionBinding bind(@NonNull View view) {
    // view should be the root of an inflated fragment_subscription tree, because the binding is
    // resolved by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubscriptionBinding bind(@NonNull View view, Object component) {
    // The inherited bind returns ViewDataBinding, and the cast narrows it to this class.
    return (FragmentSubscriptionBinding)bind(component, view, R.layout.fragment_subscription);
  }
}
