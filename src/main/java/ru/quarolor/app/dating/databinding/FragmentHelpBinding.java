/*
 * Binds the help layout's message field and send control, and provides static inflate and bind
 * entry points for R.layout.fragment_help. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the component-taking overloads, which call
 * ViewDataBinding. buttonSend is typed as a TextView, not a Button.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_help; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentHelpBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonSend;

  @NonNull
  public final EditText etMessage;

  /**
   * Stores buttonSend and etMessage as passed. The subclass passes 0 as _localFieldCount.
   */
  protected FragmentHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonSend, EditText etMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSend = buttonSend;
    this.etMessage = etMessage;
  }

  /**
   * root may be null. It only becomes the parent when attachToRoot is true.
   */
  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates this layout id and maps its views.
    return ViewDataBinding.<FragmentHelpBinding>inflateInternal(inflater, R.layout.fragment_help, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentHelpBinding>inflateInternal(inflater, R.layout.fragment_help, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout.
   */
  public static FragmentHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpBinding bind(@NonNull View view, Object component) {
    // Casts whatever ViewDataBinding's bind returns for this layout id. A different type throws
    // ClassCastException.
    return (FragmentHelpBinding)bind(component, view, R.layout.fragment_help);
  }
}
