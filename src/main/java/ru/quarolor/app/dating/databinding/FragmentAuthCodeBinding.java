/*
 * Holds typed references to the eighteen views of the code-entry layout and creates the binding by
 * inflating that layout, with or without a parent, or by binding a tree already inflated from it.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones,
 * which take the component from the caller.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ru.quarolor.app.dating.custom.SmsCodeView;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_auth_code; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentAuthCodeBinding extends ViewDataBinding {
  /**
   * btn0 to btn9, btnAuthBack, btnClear and buttonReissue are all TextViews, so clicks and text go
   * through TextView members.
   */
  @NonNull
  public final TextView btn0;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final TextView btn3;

  @NonNull
  public final TextView btn4;

  @NonNull
  public final TextView btn5;

  @NonNull
  public final TextView btn6;

  @NonNull
  public final TextView btn7;

  @NonNull
  public final TextView btn8;

  @NonNull
  public final TextView btn9;

  @NonNull
  public final TextView btnAuthBack;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final TextView buttonReissue;

  /**
   * codeView is the only field of an app type, SmsCodeView; all the other views are plain
   * TextViews.
   */
  @NonNull
  public final SmsCodeView codeView;

  /**
   * tvError, tvErrorInfo, tvInfo and tvReissueTimer are TextViews as well.
   */
  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvErrorInfo;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvReissueTimer;

  /**
   * The eighteen views arrive sorted by name: btn0 to btn9, btnAuthBack, btnClear, buttonReissue,
   * codeView, tvError, tvErrorInfo, tvInfo, tvReissueTimer; adding a view shifts the position of
   * every view after it.
   */
  protected FragmentAuthCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btn0, TextView btn1, TextView btn2, TextView btn3, TextView btn4, TextView btn5,
      TextView btn6, TextView btn7, TextView btn8, TextView btn9, TextView btnAuthBack,
      TextView btnClear, TextView buttonReissue, SmsCodeView codeView, TextView tvError,
      TextView tvErrorInfo, TextView tvInfo, TextView tvReissueTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnAuthBack = btnAuthBack;
    this.btnClear = btnClear;
    this.buttonReissue = buttonReissue;
    this.codeView = codeView;
    this.tvError = tvError;
    this.tvErrorInfo = tvErrorInfo;
    this.tvInfo = tvInfo;
    this.tvReissueTimer = tvReissueTimer;
  }

  @NonNull
  public static FragmentAuthCodeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the new views to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthCodeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentAuthCodeBinding>inflateInternal(inflater, R.layout.fragment_auth_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuthCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, the same as the four-argument form given null
    // and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthCodeBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentAuthCodeBinding>inflateInternal(inflater, R.layout.fragment_auth_code, null, false, component);
  }

  public static FragmentAuthCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthCodeBinding bind(@NonNull View view, Object component) {
    // The cast holds only when view is the root of a tree inflated from
    // R.layout.fragment_auth_code.
    return (FragmentAuthCodeBinding)bind(component, view, R.layout.fragment_auth_code);
  }
}
