package scratch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import ru.quarolor.app.dating.CropImageActivity;
import ru.rambler.libs.swipe_layout.SwipeLayout;

@RunWith(RobolectricTestRunner.class)
public class LibScratchTest {
    @Table(name = "Things", id = "_id")
    public static class Thing extends Model {
        @Column(name = "n") int n;
        @Column(name = "s") String s;
        @Column(name = "b") boolean b;
        @Column(name = "l") long l;
        int notColumn;
        public Thing() {}
        Thing(int n, String s, boolean b, long l) { this.n = n; this.s = s; this.b = b; this.l = l; notColumn = 7; }
    }

    @Test
    public void db() {
        System.out.println("app=" + RuntimeEnvironment.getApplication().getClass());
        ActiveAndroid.setLoggingEnabled(true);
        ActiveAndroid.beginTransaction();
        try {
            new Thing(1, "a'b", true, 5_000_000_000L).save();
            new Thing(2, null, false, 3).save();
            new Thing(3, "c", true, 4).save();
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
        List<Thing> t = new Select().from(Thing.class).where("b = ?", true).execute();
        assertEquals(2, t.size());
        assertEquals("a'b", t.get(0).s);
        assertEquals(5_000_000_000L, t.get(0).l);
        assertEquals(0, t.get(0).notColumn);
        Thing two = new Select().from(Thing.class).where("b = ?", false).executeSingle();
        assertNull(two.s);
        assertEquals(2, two.n);
        two.s = "x";
        two.save();
        assertEquals(3, new Select().from(Thing.class).where("").execute().size());
        assertEquals("x", ((Thing) new Select().from(Thing.class).where("n = ?", 2).executeSingle()).s);
        assertNull(new Select().from(Thing.class).where("n = ?", 9).executeSingle());
        new Delete().from(Thing.class).where("(n = ? or n = ?) and l <= ?", 1, 3, 4L).execute();
        assertEquals(2, new Select().from(Thing.class).where("n > 0").execute().size());
        new Delete().from(Thing.class).execute();
        assertEquals(0, new Select().from(Thing.class).where("n > 0").execute().size());
    }

    @Test
    public void crop() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File src = new File(host.getCacheDir(), "src.png");
        Bitmap bmp = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(src)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, out); }
        CropImage.activity(Uri.fromFile(src)).setGuidelines(CropImageView.Guidelines.OFF).setAspectRatio(1, 1)
                .setRequestedSize(100, 100).start(host, CropImageActivity.class);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(203, started.requestCode);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, started.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        Button b = (Button) root.getChildAt(1);
        assertEquals("Обрезать", b.getText().toString());
        b.performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        CropImage.ActivityResult r = CropImage.getActivityResult(shadowOf(crop).getResultIntent());
        System.out.println("uri=" + r.getUri() + " path=" + r.getUri().getPath());
        Bitmap out = BitmapFactory.decodeFile(r.getUri().getPath());
        assertEquals(100, out.getWidth());
        assertEquals(100, out.getHeight());
        assertNull(r.getError());

        // unreadable source → error code
        Intent bad = new Intent(started.intent);
        bad.putExtra("CROP_IMAGE_EXTRA_SOURCE", Uri.fromFile(new File(host.getCacheDir(), "none.png")));
        CropImageActivity crop2 = Robolectric.buildActivity(CropImageActivity.class, bad).setup().get();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, shadowOf(crop2).getResultCode());
        assertNotNull(CropImage.getActivityResult(shadowOf(crop2).getResultIntent()).getError());
        assertNull(CropImage.getActivityResult(null));
    }

    @Test
    public void swipe() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeLayout sl = new SwipeLayout(host, null);
        View behind = new View(host);
        sl.addView(behind, new FrameLayout.LayoutParams(200, 100, Gravity.END));
        View content = new View(host);
        content.setClickable(true);
        sl.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        host.setContentView(sl, new ViewGroup.LayoutParams(1000, 100));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1000, sl.getWidth());
        List<String> calls = new ArrayList<>();
        sl.setOnSwipeListener(new SwipeLayout.OnSwipeListener() {
            public void onBeginSwipe(SwipeLayout s, boolean r) { calls.add("begin " + r); }
            public void onSwipeClampReached(SwipeLayout s, boolean r) { calls.add("clamp " + r); }
            public void onLeftStickyEdge(SwipeLayout s, boolean r) { calls.add("left " + r); }
            public void onRightStickyEdge(SwipeLayout s, boolean r) { calls.add("right " + r); }
        });
        long t = SystemClock.uptimeMillis();
        sl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 800, 50, 0));
        sl.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 750, 50, 0));
        sl.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 650, 50, 0));
        sl.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 650, 50, 0));
        System.out.println("after up tx=" + content.getTranslationX() + " " + calls);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        System.out.println("settled tx=" + content.getTranslationX() + " " + calls);
        assertEquals(-200f, content.getTranslationX(), 0.01);
        assertTrue(calls.contains("begin false"));
        assertTrue(calls.contains("right false"));
        calls.clear();
        sl.animateReset();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        System.out.println("reset tx=" + content.getTranslationX() + " " + calls);
        assertEquals(0f, content.getTranslationX(), 0.01);
        assertEquals(List.of("right true"), calls);
        // small swipe returns
        sl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 800, 50, 0));
        sl.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 760, 50, 0));
        sl.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 720, 50, 0));
        sl.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 720, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0f, content.getTranslationX(), 0.01);
        sl.reset();
    }
}
