/*
 * Exposes the two views of the item_go_to_new_card layout, a ConstraintLayout container and a
 * TextView, and offers static inflate and bind entry points. The overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated ones. Those call
 * inflateInternal or bind with R.layout.item_go_to_new_card. A subclass supplies the mapped views
 * to the constructor.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

public abstract class ItemGoToNewCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clGotoNewCard;

  @NonNull
  public final TextView tvGotoNewCard;

  protected ItemGoToNewCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clGotoNewCard, TextView tvGotoNewCard) {
    // The local field count is forwarded to ViewDataBinding, which sizes its storage for observed
    // fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.clGotoNewCard = clGotoNewCard;
    this.tvGotoNewCard = tvGotoNewCard;
  }

  @NonNull
  public static ItemGoToNewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoToNewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; then no parent layout parameters are applied, and attachToRoot decides
    // whether the new tree is added to root.
    return ViewDataBinding.<ItemGoToNewCardBinding>inflateInternal(inflater, R.layout.item_go_to_new_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoToNewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoToNewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the three-argument inflate with a null parent and attachToRoot false.
    return ViewDataBinding.<ItemGoToNewCardBinding>inflateInternal(inflater, R.layout.item_go_to_new_card, null, false, component);
  }

  @NonNull
  public static ItemGoToNewCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoToNewCardBinding bind(@NonNull View view, @Nullable Object component) {
    // bind expects a view already inflated from item_go_to_new_card; the cast narrows the
    // library's result to this type.
    return (ItemGoToNewCardBinding)bind(component, view, R.layout.item_go_to_new_card);
  }
}
