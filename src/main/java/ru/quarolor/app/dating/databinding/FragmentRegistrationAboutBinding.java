/*
 * Exposes the seven views of the registration-about layout as public final fields. The static
 * inflate and bind methods pass the work to the data binding library, which creates a concrete
 * subclass, finds each view in the tree and passes them to the protected constructor. The fields
 * are written only in that constructor, so callers can read them as soon as a factory method
 * returns.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.chip.ChipGroup;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_registration_about; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentRegistrationAboutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final ChipGroup chipGroupHobbies;

  @NonNull
  public final ImageView ivToolbarBtnBack;

  @NonNull
  public final Spinner spinnerChildren;

  @NonNull
  public final Spinner spinnerFamilyStatus;

  @NonNull
  public final Spinner spinnerHobbies;

  @NonNull
  public final Spinner spinnerSmoking;

  /**
   * Parameters come in field order, which is not the order of the view slots, so a subclass must
   * pass each view in exactly this sequence; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentRegistrationAboutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSave, ChipGroup chipGroupHobbies, ImageView ivToolbarBtnBack,
      Spinner spinnerChildren, Spinner spinnerFamilyStatus, Spinner spinnerHobbies,
      Spinner spinnerSmoking) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.chipGroupHobbies = chipGroupHobbies;
    this.ivToolbarBtnBack = ivToolbarBtnBack;
    this.spinnerChildren = spinnerChildren;
    this.spinnerFamilyStatus = spinnerFamilyStatus;
    this.spinnerHobbies = spinnerHobbies;
    this.spinnerSmoking = spinnerSmoking;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters for the layout's top view, and with true the tree is also added to root.
   */
  @NonNull
  public static FragmentRegistrationAboutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegistrationAboutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentRegistrationAboutBinding>inflateInternal(inflater, R.layout.fragment_registration_about, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's top view are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentRegistrationAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegistrationAboutBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentRegistrationAboutBinding>inflateInternal(inflater, R.layout.fragment_registration_about, null, false, component);
  }

  public static FragmentRegistrationAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegistrationAboutBinding bind(@NonNull View view, Object component) {
    // ViewDataBinding.bind returns the general binding type for this layout id, hence the cast.
    return (FragmentRegistrationAboutBinding)bind(component, view, R.layout.fragment_registration_about);
  }
}
