/*
 * Abstract binding for R.layout.fragment_block, exposing a Button, an ImageView and two TextViews.
 * Each inflate or bind overload without a component supplies DataBindingUtil's default component
 * and forwards to its deprecated twin. The inflate pair builds the layout through inflateInternal,
 * and the bind pair wraps a view that is already inflated.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_block; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentBlockBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonBlock;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlace;

  protected FragmentBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonBlock, ImageView ivProfile, TextView tvName, TextView tvPlace) {
    // The fields are final and set once here, after the superclass constructor has run.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBlock = buttonBlock;
    this.ivProfile = ivProfile;
    this.tvName = tvName;
    this.tvPlace = tvPlace;
  }

  @NonNull
  public static FragmentBlockBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBlockBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The layout id fixes which XML is inflated, and the type argument fixes the type of the
    // returned binding.
    return ViewDataBinding.<FragmentBlockBinding>inflateInternal(inflater, R.layout.fragment_block, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBlockBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With a null root, the layout parameters of the XML root are dropped.
    return ViewDataBinding.<FragmentBlockBinding>inflateInternal(inflater, R.layout.fragment_block, null, false, component);
  }

  public static FragmentBlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBlockBinding bind(@NonNull View view, Object component) {
    // Passes R.layout.fragment_block so the view is bound as that layout.
    return (FragmentBlockBinding)bind(component, view, R.layout.fragment_block);
  }
}
