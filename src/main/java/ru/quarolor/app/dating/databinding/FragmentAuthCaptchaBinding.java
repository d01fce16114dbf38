/*
 * Holds typed references to the three views of the captcha layout and creates the binding by
 * inflating that layout, with or without a parent, or by binding a tree already inflated from it.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated forms
 * that take one.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_auth_captcha; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentAuthCaptchaBinding extends ViewDataBinding {
  /**
   * buttonYes is declared as a TextView, so only TextView members are available through it.
   */
  @NonNull
  public final TextView buttonYes;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final ImageView ivCaptcha;

  /**
   * A subclass passes the views in this order: buttonYes, etValue, ivCaptcha.
   */
  protected FragmentAuthCaptchaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonYes, EditText etValue, ImageView ivCaptcha) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonYes = buttonYes;
    this.etValue = etValue;
    this.ivCaptcha = ivCaptcha;
  }

  @NonNull
  public static FragmentAuthCaptchaBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the views to root; false borrows only its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthCaptchaBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentAuthCaptchaBinding>inflateInternal(inflater, R.layout.fragment_auth_captcha, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuthCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, as null and false in the four-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthCaptchaBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentAuthCaptchaBinding>inflateInternal(inflater, R.layout.fragment_auth_captcha, null, false, component);
  }

  public static FragmentAuthCaptchaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthCaptchaBinding bind(@NonNull View view, Object component) {
    // Only a root inflated from R.layout.fragment_auth_captcha produces this type.
    return (FragmentAuthCaptchaBinding)bind(component, view, R.layout.fragment_auth_captcha);
  }
}
