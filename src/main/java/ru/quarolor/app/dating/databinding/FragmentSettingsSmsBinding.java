/*
 * Holds typed references to the views of the fragment_settings_sms layout and provides static
 * factories that either inflate that layout or attach to a view tree that is already inflated.
 * Each inflate or bind overload without a component argument fetches the default binding component
 * and forwards to its deprecated twin. That twin hands the layout id to the data binding library,
 * which builds the concrete subclass that fills these final fields through the protected
 * constructor. Callers then reach the views through the fields instead of looking them up by id.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.quarolor.app.dating.R;

public abstract class FragmentSettingsSmsBinding extends ViewDataBinding {
  /**
   * Every field is final and is set once in the constructor, so the same view objects stay in
   * place for the binding's whole life and are never reassigned on rebind.
   */
  @NonNull
  public final LinearLayout btnSubscribe;

  @NonNull
  public final TextView btnSubscribe2ndLine;

  @NonNull
  public final CheckBox cbAllowSMS;

  @NonNull
  public final LinearLayout llSubscribe;

  @NonNull
  public final LinearLayout llUnlimSMS;

  /**
   * In the concrete subclass this field receives the layout's root view, which is slot 0 of the
   * mapped views.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TableLayout tlAllowSMS;

  @NonNull
  public final TextView tvAllowSMS;

  @NonNull
  public final TextView tvAlwaysConnect;

  @NonNull
  public final TextView tvAnswers;

  @NonNull
  public final TextView tvSmsPrice;

  @NonNull
  public final TextView tvSubscrTitle;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvSubscribeDescr;

  @NonNull
  public final TextView tvUnlimSmsText0;

  @NonNull
  public final TextView tvUnlimSmsText1;

  @NonNull
  public final TextView tvUnlimSmsText2;

  @NonNull
  public final TextView tvfreeSMS;

  /**
   * _localFieldCount is how many observable fields the binding tracks, and the concrete subclass
   * passes 0. The view parameters follow the field order, not the layout order, so the subclass
   * must match each position when it casts its mapped views.
   */
  protected FragmentSettingsSmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnSubscribe, TextView btnSubscribe2ndLine, CheckBox cbAllowSMS,
      LinearLayout llSubscribe, LinearLayout llUnlimSMS, SwipeRefreshLayout swipeContainer,
      TableLayout tlAllowSMS, TextView tvAllowSMS, TextView tvAlwaysConnect, TextView tvAnswers,
      TextView tvSmsPrice, TextView tvSubscrTitle, TextView tvSubscribe, TextView tvSubscribeDescr,
      TextView tvUnlimSmsText0, TextView tvUnlimSmsText1, TextView tvUnlimSmsText2,
      TextView tvfreeSMS) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubscribe = btnSubscribe;
    this.btnSubscribe2ndLine = btnSubscribe2ndLine;
    this.cbAllowSMS = cbAllowSMS;
    this.llSubscribe = llSubscribe;
    this.llUnlimSMS = llUnlimSMS;
    this.swipeContainer = swipeContainer;
    this.tlAllowSMS = tlAllowSMS;
    this.tvAllowSMS = tvAllowSMS;
    this.tvAlwaysConnect = tvAlwaysConnect;
    this.tvAnswers = tvAnswers;
    this.tvSmsPrice = tvSmsPrice;
    this.tvSubscrTitle = tvSubscrTitle;
    this.tvSubscribe = tvSubscribe;
    this.tvSubscribeDescr = tvSubscribeDescr;
    this.tvUnlimSmsText0 = tvUnlimSmsText0;
    this.tvUnlimSmsText1 = tvUnlimSmsText1;
    this.tvUnlimSmsText2 = tvUnlimSmsText2;
    this.tvfreeSMS = tvfreeSMS;
  }

  @NonNull
  public static FragmentSettingsSmsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // If root is given and attachToRoot is true, the inflated tree is added to root. If
    // attachToRoot is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsSmsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.fragment_settings_sms and returns the binding the library
    // creates for that layout, typed through the explicit generic argument.
    return ViewDataBinding.<FragmentSettingsSmsBinding>inflateInternal(inflater, R.layout.fragment_settings_sms, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsSmsBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // This passes no parent and attachToRoot false. The caller must therefore add getRoot() to a
    // container itself, and the XML root's layout parameters are not resolved against a parent.
    return ViewDataBinding.<FragmentSettingsSmsBinding>inflateInternal(inflater, R.layout.fragment_settings_sms, null, false, component);
  }

  public static FragmentSettingsSmsBinding bind(@NonNull View view) {
    // view should be the root of an inflated fragment_settings_sms tree, because the library
    // resolves the binding by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsSmsBinding bind(@NonNull View view, Object component) {
    // The inherited bind(component, view, layoutId) returns the general ViewDataBinding, hence the
    // cast to this type.
    return (FragmentSettingsSmsBinding)bind(component, view, R.layout.fragment_settings_sms);
  }
}
