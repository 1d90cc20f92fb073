package com.dalretec.car.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalretec.car.AppTest;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.res.PaySignResBean;
import com.dalretec.car.ui.main.MainActivity;
import com.dalretec.car.ui.mine.MineFrament;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

/** What the mine tests share: the mine tab, its screens and picked photos. */
abstract class MineCase extends AppTest {
    MainActivity main;

    /** The server and the upload folder answer as usual again. */
    @After
    public void usualFarSide() {
        // Runs after every test, so a field omitted by server.omit or a changed upload folder does
        // not carry into the next test.
        server.omit(null);
        System.clearProperty("upyun.bucket.dir");
    }

    /** Opens the main screen on its mine tab and waits for the profile; returns the tab's view. */
    View mineTab() {
        main = start(MainActivity.class);
        // Lets the main screen's first requests finish before the tab is switched.
        waitForReply();
        tap(main.findViewById(R.id.rb_mine));
        View root = fragment(main, MineFrament.class);
        // A non-empty user name marks the profile reply as handled.
        waitFor(() -> text(root, R.id.tv_user_name).length() > 0);
        return root;
    }

    /** Taps a view of the mine tab and starts the screen it opened. */
    <A extends Activity> A openFromMine(int id, Class<A> screen) {
        tap(mineTab().findViewById(id));
        // The screen is started from the main activity, which hosts the mine tab.
        return follow(main, screen);
    }

    static View fragment(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // The failure names the type, so a missing fragment shows which one was expected.
        throw new AssertionError("no " + type);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void tap(View view) {
        view.performClick();
        // Runs what the click posted to the main thread before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickSays(Activity activity, int id, String toast) {
        click(activity, id);
        assertEquals(toast, lastToast());
    }

    /** The class of the screen the activity started last, or null. */
    static Class<?> started(Activity activity) throws ClassNotFoundException {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Each call takes the next started intent off the queue, so a second call sees the screen
        // started after it.
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    /** A store-service order (type 1) using the coupon, as its checkout request leaves it at the server. */
    static PaySignResBean storeOrder(String rcId) {
        return reply(PaySignResBean.class, cb -> RequestApi.submitServiceOrder(app(), rcId, "s6", "g3",
                "100.00", "100.00", "", 1, "海曙车管家", "小保养", "1", "2030-01-01 10:00", cb));
    }

    static int count(ListView list) {
        return list.getAdapter().getCount();
    }

    /** The visible texts of a list row, each followed by '|'. */
    static String row(ListView list, int position) {
        StringBuilder sb = new StringBuilder();
        // A null convertView makes the adapter build a fresh row, whether or not the list has laid
        // any out.
        collect(list.getAdapter().getView(position, null, list), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Hidden views and all their children add nothing; a row showing "A" and "B" gives "A|B|".
        // Buttons are TextViews and count too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        } else if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Taps a button (tv_sure or tv_cancle) of the dialog showing now. */
    static void answerDialog(int button) {
        tap(ShadowDialog.getLatestDialog().findViewById(button));
    }

    /** The message of the dialog showing now, or null while the loading dialog shows. */
    static String dialogText() {
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        // The loading dialog has no tv_content, hence the null.
        return content == null ? null : content.getText().toString();
    }

    /** A small picture in this install's files, as the gallery hands it over. */
    static Uri photo(String name) throws IOException {
        File file = new File(app().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40x30 PNG; PNG ignores the quality argument, so 100 changes nothing.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Chooses the album in the picture chooser showing now and answers the pick with the result. */
    static void pickFromAlbum(Activity activity, Intent result) {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_album));
        Intent request = shadowOf(activity).getNextStartedActivity();
        // Answers the started pick request with RESULT_OK and the given data, as the gallery
        // would; the idle then runs the screen's handling of it.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
