/*
 * Gives typed access to the views of the saved-card item layout, either by inflating that layout
 * or by attaching to a view already inflated from it. Every overload without a component argument
 * passes DataBindingUtil's default component to its longer twin. All paths therefore end in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_saved_card. The concrete subclass
 * sets the five final fields once, through the protected constructor.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.item_saved_card; each field is a view of that layout, typed by its element.
 */
public abstract class ItemSavedCardBinding extends ViewDataBinding {
  @NonNull
  public final Button btnForget;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ImageView ivCardType;

  @NonNull
  public final TextView tvCardLast4;

  @NonNull
  public final View vBottomLine;

  /**
   * Receives views the subclass has already found in the inflated tree and hands _localFieldCount
   * unchanged to ViewDataBinding.
   */
  protected ItemSavedCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnForget, ConstraintLayout clCard, ImageView ivCardType, TextView tvCardLast4,
      View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnForget = btnForget;
    this.clCard = clCard;
    this.ivCardType = ivCardType;
    this.tvCardLast4 = tvCardLast4;
    this.vBottomLine = vBottomLine;
  }

  @NonNull
  public static ItemSavedCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSavedCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is true, the new tree is added to root; otherwise root, if not null, only
    // supplies layout parameters.
    return ViewDataBinding.<ItemSavedCardBinding>inflateInternal(inflater, R.layout.item_saved_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSavedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSavedCardBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // No parent is given, so the tree is inflated detached and without a parent's layout
    // parameters.
    return ViewDataBinding.<ItemSavedCardBinding>inflateInternal(inflater, R.layout.item_saved_card, null, false, component);
  }

  public static ItemSavedCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSavedCardBinding bind(@NonNull View view, Object component) {
    // The layout id lets DataBindingUtil choose which binding class to build for the view; the
    // result is then narrowed to this type.
    return (ItemSavedCardBinding)bind(component, view, R.layout.item_saved_card);
  }
}
