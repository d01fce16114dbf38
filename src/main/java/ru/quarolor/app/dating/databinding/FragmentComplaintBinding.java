/*
 * Gives typed access to the complaint layout's views: an image with two texts, four radio buttons,
 * a message field, a checkbox and a button. Instances come from the static inflate overloads,
 * which inflate fragment_complaint, or from bind on a root that is already inflated.
 * ViewDataBinding then creates the concrete subclass, which hands the looked-up views to the
 * protected constructor. The overloads without a component argument use DataBindingUtil's default
 * component, and those that take one are marked deprecated.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_complaint; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentComplaintBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonComplain;

  @NonNull
  public final CheckBox cbBlock;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final RadioButton rbMinorAge;

  @NonNull
  public final RadioButton rbOffensive;

  @NonNull
  public final RadioButton rbPorn;

  @NonNull
  public final RadioButton rbSpam;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlace;

  /**
   * Takes the ten views in alphabetical field order. Each is stored once in a final field and
   * never replaced, so the subclass must pass them in exactly this order.
   */
  protected FragmentComplaintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonComplain, CheckBox cbBlock, EditText etMessage, ImageView ivProfile,
      RadioButton rbMinorAge, RadioButton rbOffensive, RadioButton rbPorn, RadioButton rbSpam,
      TextView tvName, TextView tvPlace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonComplain = buttonComplain;
    this.cbBlock = cbBlock;
    this.etMessage = etMessage;
    this.ivProfile = ivProfile;
    this.rbMinorAge = rbMinorAge;
    this.rbOffensive = rbOffensive;
    this.rbPorn = rbPorn;
    this.rbSpam = rbSpam;
    this.tvName = tvName;
    this.tvPlace = tvPlace;
  }

  @NonNull
  public static FragmentComplaintBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated four-argument form with the default component, so both paths
    // inflate alike.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComplaintBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // If attachToRoot is true, the inflated tree is added to root. Otherwise root serves only for
    // layout parameters.
    return ViewDataBinding.<FragmentComplaintBinding>inflateInternal(inflater, R.layout.fragment_complaint, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComplaintBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // No parent is given, so the view is returned detached and its XML layout parameters are
    // dropped.
    return ViewDataBinding.<FragmentComplaintBinding>inflateInternal(inflater, R.layout.fragment_complaint, null, false, component);
  }

  public static FragmentComplaintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComplaintBinding bind(@NonNull View view, Object component) {
    // The cast assumes view is the root of an inflated fragment_complaint layout.
    return (FragmentComplaintBinding)bind(component, view, R.layout.fragment_complaint);
  }
}
