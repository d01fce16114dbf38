package scratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.quarolor.app.dating.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatsScratchTest {
    static final String[] LAYOUTS = {"fragment_chats", "item_chat", "fragment_chat", "item_message_left",
            "item_message_right", "item_message_part_left", "item_message_part_right", "item_message_combo_left",
            "item_message_combo_right", "fragment_black_list", "item_black_list", "fragment_block", "fragment_complaint"};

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
            System.out.println(l + ": " + n + " fields");
        }

        View popup = inf.inflate(R.layout.chat_msg_menu, null, false);
        int[] ids = {R.id.llPopupWindow, R.id.llPopupMenu, R.id.gvDelete, R.id.llMsgLeft, R.id.tvMessageLeft,
                R.id.tvTimeLeft, R.id.llMsgRight, R.id.tvMessageRight, R.id.tvTimeRight, R.id.llMsgComboLeft,
                R.id.tvMessageComboLeft, R.id.tvTimeComboLeft, R.id.ivImageComboLeft, R.id.llMsgComboRight,
                R.id.tvMessageComboRight, R.id.tvTimeComboRight, R.id.ivImageComboRight, R.id.llMsgPartLeft,
                R.id.ivImagePartLeft, R.id.tvTimePartLeft, R.id.llMsgPartRight, R.id.ivImagePartRight, R.id.tvTimePartRight};
        for (int i : ids) assertNotNull(ctx.getResources().getResourceEntryName(i), popup.findViewById(i));
        assertTrue(popup.findViewById(R.id.llPopupMenu).getLayoutParams() instanceof android.widget.LinearLayout.LayoutParams);

        // the bubble is capped by LinearLayoutLimited's maxWidth
        View msgLeft = popup.findViewById(R.id.llMsgLeft);
        ((TextView) popup.findViewById(R.id.tvMessageLeft)).setText(new String(new char[500]).replace('\0', 'щ'));
        msgLeft.setVisibility(View.VISIBLE);
        msgLeft.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int max = ctx.getResources().getDimensionPixelSize(R.dimen.message_max_width);
        System.out.println("bubble " + msgLeft.getMeasuredWidth() + " <= " + max);
        assertTrue(msgLeft.getMeasuredWidth() <= max && max > 0);

        Menu menu = new PopupMenu(ctx, popup).getMenu();
        new MenuInflater(ctx).inflate(R.menu.chat_menu, menu);
        assertEquals(5, menu.size());
        for (int i : new int[]{R.id.action_block, R.id.action_unblock, R.id.action_complain, R.id.action_clear_history, R.id.action_delete_chat})
            assertNotNull(menu.findItem(i).getTitle());
        Menu empty = new PopupMenu(ctx, popup).getMenu();
        new MenuInflater(ctx).inflate(R.menu.empty_menu, empty);
        assertEquals(0, empty.size());
        assertNotNull(AnimationUtils.loadAnimation(ctx, R.anim.fade_in));
        for (int d : new int[]{R.drawable.ic_layers, R.drawable.ic_star, R.drawable.ic_star_pressed, R.drawable.ic_mute,
                R.drawable.ic_sound, R.drawable.ic_combo_placeholder})
            assertNotNull(androidx.appcompat.content.res.AppCompatResources.getDrawable(ctx, d));
        System.out.println(ctx.getString(R.string.selected_messages_count, 3));
    }
}
