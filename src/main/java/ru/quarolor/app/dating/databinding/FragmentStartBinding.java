/*
 * Gives typed access to the nine views of the fragment_start layout and provides static factories
 * that inflate the layout or bind an existing tree to it. The plain inflate and bind overloads
 * look up the default binding component and pass it to the deprecated versions. Those versions
 * give R.layout.fragment_start to the data binding library, whose concrete subclass fills the
 * final fields through the protected constructor. After that, the views are read straight from
 * those fields.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

public abstract class FragmentStartBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonVerify;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final FrameLayout flMsisdn;

  @NonNull
  public final TextView tvAgreementLabel;

  @NonNull
  public final TextView tvAgreementLink;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPhoneRO;

  /**
   * Parameters arrive in field order, and the concrete subclass picks each one from its mapped
   * array by the slot its id was given; for example, buttonVerify comes from slot 9. The subclass
   * passes 0 local fields because nothing is observed.
   */
  protected FragmentStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonVerify, CheckBox cbAgreement, EditText etPhone, FrameLayout flMsisdn,
      TextView tvAgreementLabel, TextView tvAgreementLink, TextView tvHint, TextView tvInfo,
      TextView tvPhoneRO) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonVerify = buttonVerify;
    this.cbAgreement = cbAgreement;
    this.etPhone = etPhone;
    this.flMsisdn = flMsisdn;
    this.tvAgreementLabel = tvAgreementLabel;
    this.tvAgreementLink = tvAgreementLink;
    this.tvHint = tvHint;
    this.tvInfo = tvInfo;
    this.tvPhoneRO = tvPhoneRO;
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the new tree is added to root; otherwise
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentStartBinding>inflateInternal(inflater, R.layout.fragment_start, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller is responsible for adding getRoot() to the view
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentStartBinding>inflateInternal(inflater, R.layout.fragment_start, null, false, component);
  }

  public static FragmentStartBinding bind(@NonNull View view) {
    // view should be the root of a tree inflated from fragment_start, because the library resolves
    // the binding by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStartBinding bind(@NonNull View view, Object component) {
    // Casts because the inherited bind returns the base ViewDataBinding type.
    return (FragmentStartBinding)bind(component, view, R.layout.fragment_start);
  }
}
