package scratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Calendar;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.databinding.*;
import ru.quarolor.app.dating.tasks.DateSpinnerDialog;
import ru.quarolor.app.dating.tasks.text.QuantityString;
import ru.quarolor.app.dating.fragments.RangeSliderAgeString;
import com.google.android.material.slider.RangeSlider;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProfileScratchTest {

    private interface Make { ViewDataBinding make(View v); }

    private void check(LayoutInflater inf, int layout, Make make) throws Exception {
        View v = inf.inflate(layout, null, false);
        ViewDataBinding b = make.make(v);
        int n = 0;
        for (Field f : b.getClass().getSuperclass().getDeclaredFields()) {
            if (Modifier.isPublic(f.getModifiers()) && Modifier.isFinal(f.getModifiers()) && !Modifier.isStatic(f.getModifiers())) {
                assertNotNull(f.getName(), f.get(b));
                n++;
            }
        }
        System.out.println("OK " + b.getClass().getSimpleName() + " fields=" + n);
    }

    @Test
    public void inflate() throws Exception {
        Activity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ContextThemeWrapper ctx = new ContextThemeWrapper(a, R.style.AppTheme);
        LayoutInflater inf = LayoutInflater.from(ctx);
        check(inf, R.layout.fragment_registration, v -> new FragmentRegistrationBindingImpl(null, v));
        check(inf, R.layout.fragment_registration_about, v -> new FragmentRegistrationAboutBindingImpl(null, v));
        check(inf, R.layout.fragment_registration_search, v -> new FragmentRegistrationSearchBindingImpl(null, v));
        check(inf, R.layout.fragment_edit_profile, v -> new FragmentEditProfileBindingImpl(null, v));
        check(inf, R.layout.fragment_full_form, v -> new FragmentFullFormBindingImpl(null, v));
        check(inf, R.layout.fragment_form, v -> new FragmentFormBindingImpl(null, v));
        check(inf, R.layout.wait_search_message_form, v -> new WaitSearchMessageFormBindingImpl(null, v));
        check(inf, R.layout.empty_search_message_form, v -> new EmptySearchMessageFormBindingImpl(null, v));
        check(inf, R.layout.fragment_settings_search, v -> new FragmentSettingsSearchBindingImpl(null, v));
        check(inf, R.layout.show_image, v -> new ShowImageBindingImpl(null, v));
        check(inf, R.layout.fragment_premium_info, v -> new FragmentPremiumInfoBindingImpl(null, v));

        // item_form: the types ItemFormBindingImpl casts to
        View item = inf.inflate(R.layout.item_form, null, false);
        assertTrue(item instanceof RelativeLayout);
        assertEquals("layout/item_form_0", item.getTag());
        assertTrue(item.findViewById(R.id.llAnimation) instanceof android.widget.LinearLayout);
        assertTrue(item.findViewById(R.id.locationShade) instanceof android.widget.LinearLayout);
        assertTrue(item.findViewById(R.id.locationShade).getBackground() instanceof android.graphics.drawable.GradientDrawable);
        assertTrue(item.findViewById(R.id.clButtons) instanceof ConstraintLayout);
        for (int id : new int[]{R.id.profileImage, R.id.ivBtnCancel, R.id.ivBtnMessage, R.id.ivBtnLike})
            assertTrue(item.findViewById(id) instanceof android.widget.ImageView);
        for (int id : new int[]{R.id.tvName, R.id.tvPlace, R.id.tvDistance, R.id.tvInfo})
            assertTrue(item.findViewById(id) instanceof TextView);
        android.widget.ImageView like = item.findViewById(R.id.ivBtnLike);
        like.setImageState(new int[]{R.attr.state_liked}, true);
        like.setImageState(new int[]{-R.attr.state_liked}, true);

        for (int l : new int[]{R.layout.profile_spinner_item, R.layout.spinner_item_region, R.layout.spinner_item_region_dropdown}) {
            assertTrue(inf.inflate(l, null, false).findViewById(R.id.tvName) instanceof TextView);
        }
        View dd = inf.inflate(R.layout.profile_spinner_item_dropdown, null, false);
        assertNotNull(dd.findViewById(R.id.llItem));
        assertNotNull(dd.findViewById(R.id.tvName));

        Calendar max = Calendar.getInstance();
        max.add(Calendar.YEAR, -18);
        DateSpinnerDialog d = new DateSpinnerDialog(ctx, (y, m, dd2) -> {}, max, 1920, null);
        d.show();
        assertTrue(d.isShowing());

        assertEquals("1 день", new QuantityString(ctx.getResources(), R.array.plurals_days).format(1, 1));
        assertEquals("22 дня", new QuantityString(ctx.getResources(), R.array.plurals_days).format(22, 22));
        assertEquals("11 часов", new QuantityString(ctx.getResources(), R.array.plurals_hours).format(11, 11));
        FragmentRegistrationSearchBindingImpl rs = new FragmentRegistrationSearchBindingImpl(null, inf.inflate(R.layout.fragment_registration_search, null, false));
        assertEquals(2, rs.rsAge.getValues().size());
        rs.rsAge.setValues(25f, 31f);
        assertEquals("25-31 год", new RangeSliderAgeString(ctx.getResources(), rs.rsAge).toString());
        System.out.println(ctx.getResources().getStringArray(R.array.family_status_items_female)[0]);
    }
}
