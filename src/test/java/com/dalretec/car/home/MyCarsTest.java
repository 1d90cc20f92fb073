/*
 * Walks a logged-in user through adding, editing, listing and deleting cars. The add screen is
 * checked field by field, then given a brand, a date from the picker and a licence photo from a
 * local file. The upload lands in a temporary directory named by the upyun.bucket.dir system
 * property, which forgetBucket clears after each test. The stored file is then matched against the
 * URL the edit screen shows, and the car's list status is driven by changing its state on the test
 * server.
 */
package com.dalretec.car.home;

import static com.dalretec.car.home.HomeTest.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.dalretec.car.AppTest;
import com.dalretec.car.R;
import com.dalretec.car.bean.res.CarsDataBean;
import com.dalretec.car.contants.AppConstants;
import com.dalretec.car.ui.home.AddCarActivity;
import com.dalretec.car.ui.home.MyCarsActivity;
import com.dalretec.car.ui.main.MainActivity;
import com.dalretec.car.ui.pub.BigImgActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** My cars: adding with checks, brand, date and licence photo; the list, editing and deleting. */
public class MyCarsTest extends AppTest {

    @After
    public void forgetBucket() {
        // Clears the upload directory property so that it does not carry into later tests in the
        // same JVM.
        System.clearProperty("upyun.bucket.dir");
    }

    /** Fills the three checked fields, the brand picked at the given position. */
    static void fill(AddCarActivity add, String plate, int brand, String mileage) {
        // Opens the brand picker and picks the entry at brand, then types the mileage; the date
        // and photo are left alone.
        type(add, R.id.et_car_licence, plate);
        click(add, R.id.llt_brand);
        pick(brand);
        type(add, R.id.et_road_haul, mileage);
    }

    static void save(AddCarActivity add) {
        // Returns only once the screen finishes, so a save rejected by a field check keeps this
        // waiting instead of passing.
        click(add, R.id.tv_save);
        waitFor(add::isFinishing);
    }

    static String rowText(ListView list, int position, int id) {
        // Builds the row view at position with no recycled view and reads one text view from it.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void addAndEditCheckTheFieldsAndKeepTheLicencePhoto() throws Exception {
        // Points the upload at a fresh temporary directory; the file count after saving shows the
        // photo landed there.
        File bucket = Files.createTempDirectory("bucket").toFile();
        System.setProperty("upyun.bucket.dir", bucket.getPath());
        logIn();
        MainActivity main = HomeTest.home();
        click(main, R.id.tv_add);
        AddCarActivity add = follow(main, AddCarActivity.class);
        // Save checks the fields in the order plate, brand, mileage, each with its own toast, so
        // filling them one at a time steps through all three messages.
        click(add, R.id.tv_save);
        assertEquals("请输入车牌号", lastToast());
        type(add, R.id.et_car_licence, "浙A12345");
        click(add, R.id.tv_save);
        assertEquals("请选择品牌车系", lastToast());
        fill(add, "浙A12345", 1, "");
        assertEquals("丰田", text(add, R.id.tv_brand));
        click(add, R.id.tv_save);
        assertEquals("请输入行驶里程", lastToast());
        type(add, R.id.et_road_haul, "12000");

        // The picked date shows zero-padded as 2020-05-01, and pressing the dialog's negative
        // button leaves it unchanged.
        click(add, R.id.llt_road_time);
        pick(2020, 5, 1);
        assertEquals("2020-05-01", text(add, R.id.tv_road_time));
        // cancel leaves the date as it was
        click(add, R.id.llt_road_time);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitForReply();
        assertEquals("2020-05-01", text(add, R.id.tv_road_time));

        // Writes a 40 by 30 JPEG into the app cache. The chooser's album option starts an
        // ACTION_PICK for result, and returning RESULT_OK with the file's URI shows the preview.
        File photo = new File(add.getCacheDir(), "licence.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(add, R.id.llt_car_authentication);
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.tv_photo_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(View.VISIBLE, add.findViewById(R.id.iv_car_pic).getVisibility());
        ((Switch) add.findViewById(R.id.sw_switch_new)).setChecked(true);
        // With the switch on, the saved car later shows as the default in the list. Exactly one
        // uploaded file must exist under the bucket.
        save(add);
        List<Path> stored = Files.walk(bucket.toPath()).filter(Files::isRegularFile).collect(Collectors.toList());
        assertEquals(1, stored.size());

        ((SmartRefreshLayout) main.findViewById(R.id.srl_refresh)).autoRefresh();
        // Refreshing the home feed makes the new plate appear in the car card.
        waitFor(() -> text(main, R.id.tv_car).contains("浙A12345"));

        click(main, R.id.llt_cars);
        MyCarsActivity mine = follow(main, MyCarsActivity.class);
        ListView list = rows(mine, R.id.lv_list, 1);
        // A new car is listed as pending review and as the default.
        assertEquals("待审核", rowText(list, 0, R.id.tv_car_status));
        assertEquals("已设为默认", rowText(list, 0, R.id.tv_check));

        // Tapping the row reopens the add screen in edit mode, which fills brand and date from the
        // saved car. Its photo opens the big image viewer with a URL made of UPLOAD_HOST, a slash
        // and the file's path relative to the bucket.
        clickItem(list, 0);
        AddCarActivity edit = follow(mine, AddCarActivity.class);
        waitFor(() -> "丰田".equals(text(edit, R.id.tv_brand)));
        assertEquals("2020-05-01", text(edit, R.id.tv_road_time));
        click(edit, R.id.iv_car_pic);
        String url = next(edit, BigImgActivity.class).getStringArrayListExtra("imgUrl").get(0);
        assertEquals(AppConstants.UPLOAD_HOST + "/" + bucket.toPath().relativize(stored.get(0)), url);
        // Fetching that URL must return the stored bytes, so the served file and the uploaded one
        // match.
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(stored.get(0)), served.readAllBytes());
        }

        // a pick cancelled in the gallery keeps the stored photo
        click(edit, R.id.llt_car_authentication);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_album).performClick();
        // A cancelled pick returns RESULT_CANCELED with no data. After a new mileage is saved,
        // reopening shows 900 and the photo still visible.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        type(edit, R.id.et_road_haul, "900");
        save(edit);
        // The row's bean is taken before the reopen so that its carId can set the server state
        // afterwards.
        CarsDataBean car = (CarsDataBean) rows(mine, R.id.lv_list, 1).getAdapter().getItem(0);
        clickItem(rows(mine, R.id.lv_list, 1), 0);
        AddCarActivity again = follow(mine, AddCarActivity.class);
        waitFor(() -> "900".equals(text(again, R.id.et_road_haul)));
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_car_pic).getVisibility());
        // State 3 with a reason makes a freshly started list show the rejected status, with the
        // reason after its label.
        server.setCarState(car.carId, "3", "照片不清晰");
        list = rows(start(MyCarsActivity.class), R.id.lv_list, 1);
        assertEquals("未通过", rowText(list, 0, R.id.tv_car_status));
        assertEquals("未通过原因：照片不清晰", rowText(list, 0, R.id.tv_note));
    }

    @Test
    public void editModeDeletesTheChosenCars() {
        logIn();
        MyCarsActivity mine = start(MyCarsActivity.class);
        // Starts from no cars, then adds three, each with brand 0 and mileage 10.
        rows(mine, R.id.lv_list, 0);
        for (String plate : new String[]{"浙C00001", "浙C00002", "浙C00003"}) {
            click(mine, R.id.rllt_add_car);
            AddCarActivity add = follow(mine, AddCarActivity.class);
            fill(add, plate, 0, "10");
            save(add);
        }
        ListView list = rows(mine, R.id.lv_list, 3);
        // The menu enters edit mode, with its label switched to cancel and the edit bar shown;
        // deleting with nothing chosen only shows a toast.
        click(mine, R.id.tv_menu);
        assertEquals("取消", text(mine, R.id.tv_menu));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.llt_edit_menu).getVisibility());
        click(mine, R.id.tv_delete);
        assertEquals("请选择需要删除的车辆", lastToast());

        // Choosing row 1 and deleting leaves 2 rows and returns the menu to its edit label, so a
        // delete also ends edit mode.
        clickItem(list, 1);
        click(mine, R.id.tv_delete);
        waitFor(() -> "删除成功".equals(lastToast()));
        rows(mine, R.id.lv_list, 2);
        assertEquals("编辑", text(mine, R.id.tv_menu));

        click(mine, R.id.tv_menu);
        click(mine, R.id.tv_delete);
        assertEquals("请选择需要删除的车辆", lastToast());
        // Choose-all followed by delete removes the two remaining cars.
        click(mine, R.id.tv_all_choose);
        click(mine, R.id.tv_delete);
        rows(mine, R.id.lv_list, 0);
    }
}
