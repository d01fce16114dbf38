/*
 * Gives typed access to the ten id'd views of the navigation drawer header layout, built by
 * inflating R.layout.nav_header_main or by binding to a view already inflated from it. The short
 * overloads add DataBindingUtil's default component and delegate to the longer ones. The longer
 * ones reach ViewDataBinding.inflateInternal or ViewDataBinding.bind. The fields are final and
 * public, so callers read views directly, and the subclass supplies them once through the
 * constructor. The header's root view is not one of these fields.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.nav_header_main; each field is a view of that layout, typed by its element.
 */
public abstract class NavHeaderMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flPointsHeartCounter;

  @NonNull
  public final ImageView ivUserPhoto;

  @NonNull
  public final LinearLayout llChats;

  @NonNull
  public final LinearLayout llForm;

  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final TextView tvChatsCount;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvFLPointsCounter;

  @NonNull
  public final TextView tvName;

  /**
   * Each argument must already be the view of matching id and type; this constructor only stores
   * the ten of them after ViewDataBinding records the component, root and field count.
   */
  protected NavHeaderMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flPointsHeartCounter, ImageView ivUserPhoto, LinearLayout llChats,
      LinearLayout llForm, LinearLayout llHelp, LinearLayout llSettings, TextView tvChatsCount,
      TextView tvCity, TextView tvFLPointsCounter, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flPointsHeartCounter = flPointsHeartCounter;
    this.ivUserPhoto = ivUserPhoto;
    this.llChats = llChats;
    this.llForm = llForm;
    this.llHelp = llHelp;
    this.llSettings = llSettings;
    this.tvChatsCount = tvChatsCount;
    this.tvCity = tvCity;
    this.tvFLPointsCounter = tvFLPointsCounter;
    this.tvName = tvName;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form with the default component, and not marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true the header is added to root and root's layout parameters apply; with
    // false, root only supplies those parameters.
    return ViewDataBinding.<NavHeaderMainBinding>inflateInternal(inflater, R.layout.nav_header_main, root, attachToRoot, component);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Passing a null parent and false leaves the header unattached, so the caller must add it to a
    // parent.
    return ViewDataBinding.<NavHeaderMainBinding>inflateInternal(inflater, R.layout.nav_header_main, null, false, component);
  }

  public static NavHeaderMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavHeaderMainBinding bind(@NonNull View view, Object component) {
    // DataBindingUtil picks the binding class from the layout id; the returned object is then cast
    // to this type.
    return (NavHeaderMainBinding)bind(component, view, R.layout.nav_header_main);
  }
}
