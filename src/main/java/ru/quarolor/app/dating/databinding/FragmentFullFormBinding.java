/*
 * Exposes ten views of the full-form layout as final fields: three buttons, an image, a button row
 * and five text views. It also offers static ways to inflate R.layout.fragment_full_form or bind
 * an existing view of it. Overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the component-taking overloads, where
 * ViewDataBinding does the inflating or lookup. The constructor assigns every field once.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_full_form; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentFullFormBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLike;

  @NonNull
  public final Button btnMessage;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llSearchButtons;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvPlace;

  /**
   * Parameters follow field declaration order, and each view is stored as given. The subclass
   * passes 0 for _localFieldCount.
   */
  protected FragmentFullFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLike, Button btnMessage, Button btnSkip, ImageView ivImage,
      LinearLayout llSearchButtons, TextView tvDetails, TextView tvDistance, TextView tvInfo,
      TextView tvOnline, TextView tvPlace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLike = btnLike;
    this.btnMessage = btnMessage;
    this.btnSkip = btnSkip;
    this.ivImage = ivImage;
    this.llSearchButtons = llSearchButtons;
    this.tvDetails = tvDetails;
    this.tvDistance = tvDistance;
    this.tvInfo = tvInfo;
    this.tvOnline = tvOnline;
    this.tvPlace = tvPlace;
  }

  /**
   * If attachToRoot is false, root only lends layout parameters, and it may be null.
   */
  @NonNull
  public static FragmentFullFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFullFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Delegates inflation and view mapping to inflateInternal for this layout id.
    return ViewDataBinding.<FragmentFullFormBinding>inflateInternal(inflater, R.layout.fragment_full_form, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFullFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFullFormBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentFullFormBinding>inflateInternal(inflater, R.layout.fragment_full_form, null, false, component);
  }

  /**
   * For a view that already exists, no inflation happens.
   */
  public static FragmentFullFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFullFormBinding bind(@NonNull View view, Object component) {
    // The returned object is cast, and the cast throws ClassCastException if the binding found is
    // of another type.
    return (FragmentFullFormBinding)bind(component, view, R.layout.fragment_full_form);
  }
}
