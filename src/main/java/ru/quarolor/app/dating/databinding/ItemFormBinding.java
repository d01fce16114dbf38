/*
 * Declares the view fields and the exponent variable for the item_form layout, and offers static
 * ways to obtain a binding for it. inflate builds a new view tree from R.layout.item_form, while
 * bind wraps a view tree that already exists. The forms without a component argument delegate to
 * the deprecated ones, passing DataBindingUtil's default component. The constructor only stores
 * the views it receives, so a subclass must map the layout to views and implement setExponent.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.api.entity.Form;

public abstract class ItemFormBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clButtons;

  @NonNull
  public final ImageView ivBtnCancel;

  @NonNull
  public final ImageView ivBtnLike;

  @NonNull
  public final ImageView ivBtnMessage;

  @NonNull
  public final LinearLayout llAnimation;

  @NonNull
  public final LinearLayout locationShade;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlace;

  /**
   * Backing field for the bound Form; it stays null until setExponent stores a value, and
   * getExponent returns it as is.
   */
  @Bindable
  protected Form mExponent;

  /**
   * Each view argument is stored once into a final field, so callers always read the same view
   * instance from this binding.
   */
  protected ItemFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clButtons, ImageView ivBtnCancel, ImageView ivBtnLike,
      ImageView ivBtnMessage, LinearLayout llAnimation, LinearLayout locationShade,
      ImageView profileImage, TextView tvDistance, TextView tvInfo, TextView tvName,
      TextView tvPlace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clButtons = clButtons;
    this.ivBtnCancel = ivBtnCancel;
    this.ivBtnLike = ivBtnLike;
    this.ivBtnMessage = ivBtnMessage;
    this.llAnimation = llAnimation;
    this.locationShade = locationShade;
    this.profileImage = profileImage;
    this.tvDistance = tvDistance;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvPlace = tvPlace;
  }

  /**
   * Subclasses decide what storing a new Form does; in ItemFormBindingImpl, setVariable routes
   * variable id 1 here.
   */
  public abstract void setExponent(@Nullable Form exponent);

  @Nullable
  public Form getExponent() {
    return mExponent;
  }

  @NonNull
  public static ItemFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the new tree to root; with false, root only supplies layout
    // parameters, and root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFormBinding>inflateInternal(inflater, R.layout.item_form, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the tree is built without parent layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<ItemFormBinding>inflateInternal(inflater, R.layout.item_form, null, false, component);
  }

  @NonNull
  public static ItemFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding type is chosen by the layout id, so this cast holds only for a view
    // inflated from item_form.
    return (ItemFormBinding)bind(component, view, R.layout.item_form);
  }
}
