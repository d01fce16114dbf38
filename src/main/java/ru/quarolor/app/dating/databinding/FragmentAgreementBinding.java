/*
 * Holds a typed reference to the single WebView of the agreement layout and builds the binding
 * either by inflating that layout or by binding a tree already inflated from it. The overloads
 * without a component hand DataBindingUtil.getDefaultComponent() to the deprecated forms.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_agreement; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentAgreementBinding extends ViewDataBinding {
  @NonNull
  public final WebView wvContent;

  protected FragmentAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView wvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    // wvContent is the one view exposed; the subclass keeps the root.
    this.wvContent = wvContent;
  }

  @NonNull
  public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true attaches the new views to root; false takes only layout parameters from
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentAgreementBinding>inflateInternal(inflater, R.layout.fragment_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, exactly like passing null and false to the four-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentAgreementBinding>inflateInternal(inflater, R.layout.fragment_agreement, null, false, component);
  }

  public static FragmentAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAgreementBinding bind(@NonNull View view, Object component) {
    // The view must come from R.layout.fragment_agreement for the result to be this type.
    return (FragmentAgreementBinding)bind(component, view, R.layout.fragment_agreement);
  }
}
