package scratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.animation.AnimatorInflater;
import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.custom.PasswordView;
import ru.quarolor.app.dating.custom.SmsCodeView;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShellScratchTest {
    static final String[] LAYOUTS = {"fragment_splash", "fragment_start", "fragment_number", "fragment_auth_code",
            "fragment_auth_error", "fragment_auth_captcha", "fragment_password_auth", "fragment_password_create",
            "fragment_screen_locked", "fragment_server_offline", "fragment_version_error", "fragment_blocked",
            "fragment_agreement", "fragment_help", "nav_header_main"};

    static String pascal(String s) {
        StringBuilder b = new StringBuilder();
        for (String p : s.split("_")) b.append(Character.toUpperCase(p.charAt(0))).append(p.substring(1));
        return b.toString();
    }

    @Test
    public void layoutsInflate() throws Exception {
        Activity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ContextThemeWrapper ctx = new ContextThemeWrapper(a, R.style.AppTheme);
        LayoutInflater inf = LayoutInflater.from(ctx);
        for (String l : LAYOUTS) {
            int id = (int) R.layout.class.getField(l).get(null);
            View v = inf.inflate(id, null, false);
            assertEquals("layout/" + l + "_0", v.getTag());
            Class<?> impl = Class.forName("ru.quarolor.app.dating.databinding." + pascal(l) + "BindingImpl");
            Object b = impl.getConstructor(androidx.databinding.DataBindingComponent.class, View.class).newInstance(null, v);
            int n = 0;
            for (Field f : impl.getSuperclass().getDeclaredFields()) {
                if (Modifier.isPublic(f.getModifiers()) && !Modifier.isStatic(f.getModifiers())) {
                    assertNotNull(l + "." + f.getName(), f.get(b));
                    n++;
                }
            }
            System.out.println(l + ": " + n + " fields bound");
        }
        View main = inf.inflate(R.layout.activity_main, null, false);
        for (int id : new int[]{R.id.toolbar, R.id.drawer_layout, R.id.container, R.id.vTopLine, R.id.ivToolbarBtnHome,
                R.id.ivToolbarLeft, R.id.tvToolbarTitle, R.id.tvToolbarNumber, R.id.ivToolbarRight, R.id.ivToolbarRight2,
                R.id.ivToolbarRefresh, R.id.tvCancel, R.id.spToolbarRightBeforeMenu, R.id.flPointsHeartCounter,
                R.id.tvFLPointsCounter}) {
            assertNotNull(a.getResources().getResourceName(id), main.findViewById(id));
        }
        // the toolbar's heart comes before the drawer's one
        assertNotNull(((View) main.findViewById(R.id.flPointsHeartCounter)).getParent().getParent() instanceof androidx.appcompat.widget.Toolbar ? "" : null);
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        for (int id : new int[]{R.id.llForm, R.id.llChats, R.id.llSettings, R.id.llHelp, R.id.ivUserPhoto, R.id.tvName,
                R.id.tvCity, R.id.flPointsHeartCounter, R.id.tvFLPointsCounter, R.id.tvChatsCount}) {
            assertNotNull(header.findViewById(id));
        }
        SmsCodeView sms = new SmsCodeView(ctx, Robolectric.buildAttributeSet().build());
        sms.clear();
        assertEquals("1", sms.addChar("1"));
        assertEquals("12", sms.addChar("2"));
        sms.showError();
        PasswordView pw = new PasswordView(ctx, Robolectric.buildAttributeSet().build());
        pw.clear(false);
        pw.showError();
        assertNotNull(AnimationUtils.loadAnimation(ctx, R.anim.heart_animation));
        assertNotNull(AnimatorInflater.loadAnimator(ctx, R.animator.slide_in_left));
        assertNotNull(AnimatorInflater.loadAnimator(ctx, R.animator.slide_in_right));
        assertNotNull(ctx.getDrawable(R.drawable.gradient_aqua));
        for (int d : new int[]{R.drawable.ic_back, R.drawable.ic_back_light, R.drawable.ic_more, R.drawable.ic_toggle_menu}) {
            assertNotNull(ctx.getDrawable(d));
        }
        new android.text.style.TextAppearanceSpan(ctx, R.style.TextAppearanceNumbersDop);
    }
}
