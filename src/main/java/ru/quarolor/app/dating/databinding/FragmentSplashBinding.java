/*
 * Exposes the five views of the fragment_splash layout as final typed fields and provides static
 * inflate and bind factories for that layout. The overloads without a component fetch the default
 * binding component and delegate to their deprecated counterparts. Those counterparts pass
 * R.layout.fragment_splash to the data binding library, which creates the concrete subclass that
 * supplies the views through the protected constructor.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

public abstract class FragmentSplashBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonStart;

  @NonNull
  public final ImageView ivSplashLabel;

  @NonNull
  public final ImageView ivSplashLogo;

  @NonNull
  public final ProgressBar pgSplash;

  @NonNull
  public final TextView tvVersion;

  /**
   * The view parameters follow the field order, so a subclass must hand them over in exactly this
   * sequence. _localFieldCount is the number of observable fields, which is 0 in the concrete
   * subclass.
   */
  protected FragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonStart, ImageView ivSplashLabel, ImageView ivSplashLogo, ProgressBar pgSplash,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonStart = buttonStart;
    this.ivSplashLabel = ivSplashLabel;
    this.ivSplashLogo = ivSplashLogo;
    this.pgSplash = pgSplash;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component. When attachToRoot is true,
    // the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // No parent and attachToRoot false: the returned root is detached, and the caller must add it
    // to a container.
    return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, null, false, component);
  }

  public static FragmentSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSplashBinding bind(@NonNull View view, Object component) {
    // The layout id selects which binding the library creates for view. The base method returns
    // ViewDataBinding, hence the cast.
    return (FragmentSplashBinding)bind(component, view, R.layout.fragment_splash);
  }
}
