/*
 * Holds the nineteen views of the main registration layout as public final fields. It offers
 * inflate and bind factories that all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_registration. The library builds a concrete
 * subclass, locates the views and passes them to the protected constructor, which is the only
 * place the fields are written. Callers therefore read the chips, radio buttons, text fields and
 * containers straight from the binding once a factory returns. Changing what these views show goes
 * through the widgets' own methods.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.chip.Chip;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_registration; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final Chip chDateMan;

  @NonNull
  public final Chip chDateWoman;

  @NonNull
  public final Chip chImMan;

  @NonNull
  public final Chip chImWoman;

  @NonNull
  public final EditText etAbout;

  @NonNull
  public final EditText etName;

  @NonNull
  public final FrameLayout flAddPhoto;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final RadioButton rbFriendship;

  @NonNull
  public final RadioButton rbIntim;

  @NonNull
  public final RadioButton rbLove;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlusText;

  /**
   * Views arrive in alphabetical order of field name, which is also the order of the fields.
   * Several neighbours share a type, such as the four Chip and three RadioButton parameters, so
   * passing rbIntim and rbLove swapped would still compile and bind the wrong buttons.
   */
  protected FragmentRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave, Chip chDateMan, Chip chDateWoman, Chip chImMan, Chip chImWoman,
      EditText etAbout, EditText etName, FrameLayout flAddPhoto, ImageView ivImage,
      ImageView ivPlus, LinearLayout llContent, LinearLayout llSex, RadioButton rbFriendship,
      RadioButton rbIntim, RadioButton rbLove, TextView tvAbout, TextView tvBirthday,
      TextView tvName, TextView tvPlusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.chDateMan = chDateMan;
    this.chDateWoman = chDateWoman;
    this.chImMan = chImMan;
    this.chImWoman = chImWoman;
    this.etAbout = etAbout;
    this.etName = etName;
    this.flAddPhoto = flAddPhoto;
    this.ivImage = ivImage;
    this.ivPlus = ivPlus;
    this.llContent = llContent;
    this.llSex = llSex;
    this.rbFriendship = rbFriendship;
    this.rbIntim = rbIntim;
    this.rbLove = rbLove;
    this.tvAbout = tvAbout;
    this.tvBirthday = tvBirthday;
    this.tvName = tvName;
    this.tvPlusText = tvPlusText;
  }

  /**
   * Default-component variant: root receives the inflated tree only when attachToRoot is true;
   * otherwise it only supplies layout parameters.
   */
  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentRegistrationBinding>inflateInternal(inflater, R.layout.fragment_registration, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the top view's layout_ attributes are not applied.
   */
  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentRegistrationBinding>inflateInternal(inflater, R.layout.fragment_registration, null, false, component);
  }

  /**
   * For a view already inflated from this layout, bound with the default component.
   */
  public static FragmentRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegistrationBinding bind(@NonNull View view, Object component) {
    // The cast is needed because ViewDataBinding.bind is typed to the general binding class.
    return (FragmentRegistrationBinding)bind(component, view, R.layout.fragment_registration);
  }
}
