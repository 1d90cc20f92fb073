package com.dalretec.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalretec.car.contants.AppConstants;
import com.dalretec.car.contants.RabbitCarAppaction;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.storage.KeyValueStore;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.ui.login.LoginActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the job tests: the app runs under Robolectric against the backend stand-in on
 * loopback, started once per sandbox before UrlConstants is loaded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final Server server = Server.start();

    static {
        // Set in the static block so the properties are already there when UrlConstants loads.
        pointAtServer();
    }

    /**
     * Points the app at this sandbox's stand-in. Another sandbox (another graphics mode) has its
     * own, so the addresses read at call time are set again before each test.
     */
    private static void pointAtServer() {
        System.setProperty("car.baseUrl", server.baseUrl());
        // WeChat's sign-in web API and the carrier's number service answer from the stand-in too.
        System.setProperty("car.wxApiUrl", server.rootUrl());
        System.setProperty("car.carrierApiUrl", server.rootUrl());
        // Uploaded files are served from the stand-in as well.
        System.setProperty("car.upload.host", server.rootUrl());
    }

    /** Loads this class, and so starts the stand-in, before the first test's Application starts. */
    @BeforeClass
    public static void serverFirst() {
    }

    private static int phones = 0;

    /**
     * Each test starts as a fresh install: the key-value database outlives Robolectric's per-test
     * app data, since AppConstants fixes its folder once per sandbox. This test's files folder
     * links to that folder, as one process's would be, so the file provider serves what is kept there.
     */
    @Before
    public void freshInstall() throws IOException {
        pointAtServer();
        File files = app().getFilesDir();
        // apkDir's parent is the folder AppConstants fixed for this sandbox.
        File fixed = new File(AppConstants.apkDir).getParentFile();
        // When the files folder already resolves to the fixed folder, it is left as it is.
        if (!files.getCanonicalFile().equals(fixed.getCanonicalFile())) {
            // Files.delete removes only an empty folder or a link; a files folder with content
            // throws here.
            Files.delete(files.toPath());
            Files.createSymbolicLink(files.toPath(), fixed.toPath());
        }
        // Removing both records logs the user out, as on a fresh install.
        KeyValueStore.getInstance().deleteValue("ACCOUNTDATAKEY");
        KeyValueStore.getInstance().deleteValue("USERINFOKEY");
    }

    /**
     * Each test is a new process: xUtils (which keeps the first Application it is given), EventBus
     * (whose subscribers would include the screens of earlier tests), the location client and the
     * dialogs DialogHelper keeps start afresh.
     */
    @After
    public void endProcess() throws ReflectiveOperationException {
        // Replies still in flight are delivered to this test's app first.
        waitFor(AppTest::httpIdle);
        // Each field is found by name; if one is renamed, NoSuchFieldException fails the teardown.
        forget(org.xutils.x.Ext.class, "app");
        forget(org.greenrobot.eventbus.EventBus.class, "defaultInstance");
        forget(DialogHelper.class, "loadingDialog");
        DialogHelper.mainDialog = null;
        DialogHelper.versionDialog = null;
        RabbitCarAppaction.locationClient = null;
    }

    private static void forget(Class<?> owner, String staticField) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** A phone number no earlier test has used. */
    protected static String newPhone() {
        // Example: counter 1 and nanoTime % 10000 = 4321 give "13943210001", eleven digits.
        phones++;
        // The counter keeps numbers apart within this class loader; the time digits vary them
        // across sandboxes.
        return String.format("139%04d%04d", (int) (System.nanoTime() % 10000), phones);
    }

    /** Runs the main looper until the condition holds; replies come from other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // Fails after 15 seconds rather than hanging the run.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idle runs what other threads have posted to the main looper; the sleep gives those
            // threads time to post.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs whatever came along with the change that met the condition.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the requests in flight have answered and no loading dialog shows. */
    protected static void waitForReply() {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // An idle executor alone is not enough: the dialog is dismissed on the main thread
            // after the reply arrives.
            return httpIdle() && (dialog == null || !dialog.isShowing());
        });
    }

    private static boolean httpIdle() {
        try {
            // HTTP_EXECUTOR is private to xUtils and is read by reflection.
            java.lang.reflect.Field executor = org.xutils.http.HttpTask.class.getDeclaredField("HTTP_EXECUTOR");
            executor.setAccessible(true);
            java.util.concurrent.ThreadPoolExecutor http =
                    ((org.xutils.common.task.PriorityExecutor) executor.get(null)).getThreadPoolExecutor();
            // Both counts are needed: a queued task is not active yet.
            return http.getActiveCount() == 0 && http.getQueue().isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for the given time, timers and delayed posts included. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    protected static <A extends Activity> A start(Class<A> activity) {
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(activity).setup().get();
    }

    protected static <A extends Activity> A start(Class<A> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** What the given activity started last, which must be the expected screen. */
    protected static Intent next(Activity from, Class<?> expected) {
        // Each call removes the intent it returns, so it can be read only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the activity that the given one started last, as the system would. */
    protected static <A extends Activity> A follow(Activity from, Class<A> expected) {
        return start(expected, next(from, expected));
    }

    protected static void clickItem(AdapterView<?> list, int position) {
        // The position also serves as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends a request through the app's own RequestApi call and returns its reply; fails on an error reply. */
    @SuppressWarnings("unchecked")
    protected static <T> T reply(Class<T> type, Consumer<ResultCallback<T>> request) {
        // answer[0] is set only by a result; answer[1] ends the wait, true on a result or the
        // message on an error.
        Object[] answer = new Object[2];
        request.accept(new ResultCallback<T>() {
            @Override
            public void onResult(T result) {
                answer[0] = result;
                answer[1] = true;
            }

            @Override
            public void onError(String msg, T result) {
                // An error with a null message does not end the wait, so it fails only at the
                // timeout.
                answer[1] = msg;
            }
        });
        waitFor(() -> answer[1] != null);
        assertNotNull("error reply: " + answer[1], answer[0]);
        return (T) answer[0];
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick returns false when the view has no click listener.
        assertTrue("not clickable: " + activity.getResources().getResourceEntryName(id), view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the picker dialog, sets its first wheels to the given values and taps its confirm button. */
    protected static void pick(int... values) {
        // The picker may appear only after a reply, so the test waits for it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first child of the custom view holds the wheels in order.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) wheels.getChildAt(i)).setValue(values[i]);
        }
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in with an SMS code through LoginActivity, as a user does; returns the phone. */
    protected static String logIn() {
        String phone = newPhone();
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_find_code);
        waitFor(() -> server.smsCode(phone) != null);
        waitForReply();
        type(login, R.id.et_code, server.smsCode(phone));
        click(login, R.id.tv_login);
        // LoginActivity finishing is the sign that the login went through.
        waitFor(login::isFinishing);
        assertTrue(AppUtils.getAccountUserId().length() > 0);
        return phone;
    }
}
