/*
 * Gives typed access to the nineteen id-bearing views of the profile editing layout. These are a
 * LinearLayout, two images, four texts, two edit fields, three radio buttons, four spinners, a
 * chip group and two buttons. Callers get an instance from a static inflate overload, which
 * inflates fragment_edit_profile, or from bind on a root that is already inflated. ViewDataBinding
 * builds the concrete subclass, which passes the found views into the protected constructor. The
 * overloads without a component use DataBindingUtil's default one.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.chip.ChipGroup;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_edit_profile; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button buttonDeleteProfile;

  /**
   * ChipGroup is the one field type that comes from Material Components rather than the platform
   * or AndroidX, so this layout needs that library at runtime.
   */
  @NonNull
  public final ChipGroup chipGroupHobbies;

  @NonNull
  public final EditText etAbout;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RadioButton rbFriendship;

  @NonNull
  public final RadioButton rbIntim;

  @NonNull
  public final RadioButton rbLove;

  @NonNull
  public final Spinner spinnerChildren;

  @NonNull
  public final Spinner spinnerFamilyStatus;

  @NonNull
  public final Spinner spinnerHobbies;

  @NonNull
  public final Spinner spinnerSmoking;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProfileCommand;

  /**
   * Receives the views in alphabetical field order and keeps each one in a final field. Many of
   * them share a type, so a swap in the caller would compile and still wire the wrong view.
   */
  protected FragmentEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave, Button buttonDeleteProfile, ChipGroup chipGroupHobbies, EditText etAbout,
      EditText etName, ImageView ivImage, ImageView ivPlus, LinearLayout llContent,
      RadioButton rbFriendship, RadioButton rbIntim, RadioButton rbLove, Spinner spinnerChildren,
      Spinner spinnerFamilyStatus, Spinner spinnerHobbies, Spinner spinnerSmoking,
      TextView tvAbout, TextView tvBirthday, TextView tvName, TextView tvProfileCommand) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.buttonDeleteProfile = buttonDeleteProfile;
    this.chipGroupHobbies = chipGroupHobbies;
    this.etAbout = etAbout;
    this.etName = etName;
    this.ivImage = ivImage;
    this.ivPlus = ivPlus;
    this.llContent = llContent;
    this.rbFriendship = rbFriendship;
    this.rbIntim = rbIntim;
    this.rbLove = rbLove;
    this.spinnerChildren = spinnerChildren;
    this.spinnerFamilyStatus = spinnerFamilyStatus;
    this.spinnerHobbies = spinnerHobbies;
    this.spinnerSmoking = spinnerSmoking;
    this.tvAbout = tvAbout;
    this.tvBirthday = tvBirthday;
    this.tvName = tvName;
    this.tvProfileCommand = tvProfileCommand;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, root only provides layout parameters. With true, the inflated tree
    // is also added to it.
    return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Detached inflation: there is no parent, so the XML layout parameters on the layout's root
    // are not applied until the caller adds the view somewhere.
    return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, null, false, component);
  }

  public static FragmentEditProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditProfileBinding bind(@NonNull View view, Object component) {
    // The cast assumes view is the root of an inflated fragment_edit_profile layout.
    return (FragmentEditProfileBinding)bind(component, view, R.layout.fragment_edit_profile);
  }
}
