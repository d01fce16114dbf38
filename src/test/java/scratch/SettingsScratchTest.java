package scratch;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.Function;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.databinding.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsScratchTest {

    private void check(int layout, Function<View, ViewDataBinding> make) throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ContextThemeWrapper ctx = new ContextThemeWrapper(activity, R.style.AppTheme);
        ViewGroup parent = new FrameLayout(ctx);
        View view = LayoutInflater.from(ctx).inflate(layout, parent, false);
        ViewDataBinding b = make.apply(view);
        int n = 0;
        for (Field f : b.getClass().getSuperclass().getDeclaredFields()) {
            if (Modifier.isPublic(f.getModifiers()) && !Modifier.isStatic(f.getModifiers())) {
                assertNotNull(f.getName(), f.get(b));
                n++;
            }
        }
        System.out.println("OK " + activity.getResources().getResourceEntryName(layout) + " fields=" + n);
    }

    @Test
    public void inflateAll() throws Exception {
        check(R.layout.fragment_settings, v -> new FragmentSettingsBindingImpl(null, v));
        check(R.layout.fragment_privacy, v -> new FragmentPrivacyBindingImpl(null, v));
        check(R.layout.fragment_security, v -> new FragmentSecurityBindingImpl(null, v));
        check(R.layout.fragment_settings_sms, v -> new FragmentSettingsSmsBindingImpl(null, v));
        check(R.layout.fragment_screen_lock_settings, v -> new FragmentScreenLockSettingsBindingImpl(null, v));
        check(R.layout.fragment_password_change, v -> new FragmentPasswordChangeBindingImpl(null, v));
        check(R.layout.fragment_password_bio_enable, v -> new FragmentPasswordBioEnableBindingImpl(null, v));
        check(R.layout.fragment_subscription, v -> new FragmentSubscriptionBindingImpl(null, v));
        check(R.layout.fragment_fl_points, v -> new FragmentFlPointsBindingImpl(null, v));
        check(R.layout.fragment_fl_points_package, v -> new FragmentFlPointsPackageBindingImpl(null, v));
        check(R.layout.item_fl_points_package, v -> new ItemFlPointsPackageBindingImpl(null, v));
        check(R.layout.fragment_fl_points_pkg_pay_card, v -> new FragmentFlPointsPkgPayCardBindingImpl(null, v));
        check(R.layout.item_saved_card, v -> new ItemSavedCardBindingImpl(null, v));
        check(R.layout.item_go_to_new_card, v -> new ItemGoToNewCardBindingImpl(null, v));
        check(R.layout.fragment_fl_points_pkg_pay_mobile, v -> new FragmentFlPointsPkgPayMobileBindingImpl(null, v));
        check(R.layout.fragment_3ds, v -> new Fragment3dsBindingImpl(null, v));
    }
}
