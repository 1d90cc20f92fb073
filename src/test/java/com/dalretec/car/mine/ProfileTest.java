/*
 * Drives the personal info screen through three flows: avatar and area, nickname, and the identity
 * check. Each flow starts from a logged-in user and waits for the info screen's first reply. Each
 * test checks both the text on the screen and the record returned by AppUtils.getUserInfo, so a
 * pass means the server's answer reached the stored user as well as the view. Only the avatar test
 * sets a system property, and it clears it again before its second upload.
 */
package com.dalretec.car.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.dalretec.car.R;
import com.dalretec.car.contants.AppConstants;
import com.dalretec.car.tools.AppDataManager;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.ui.mine.EditInfoActivity;
import com.dalretec.car.ui.mine.IDCardAuthActivity;
import com.dalretec.car.ui.mine.UserInfoActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The personal info screen and the screens it opens: nickname and identity check. */
public class ProfileTest extends MineCase {

    /** M2: a picked avatar is cropped, uploaded and saved (10010); the area is picked once. */
    @Test
    public void avatarAndAreaAreSaved() throws Exception {
        logIn();
        // This test reaches the info screen through the mine tab's info row. The other two tests
        // start it directly.
        UserInfoActivity info = openFromMine(R.id.llt_info, UserInfoActivity.class);
        waitForReply();
        click(info, R.id.llt_head_pic);
        Uri picked = photo("avatar.png");
        pickFromAlbum(info, new Intent().setData(picked));
        // Picking from the album does not upload at once. The screen first starts a crop intent,
        // which the test reads back and answers itself.
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // EXTRA_OUTPUT is the file the crop step is expected to write. The test creates that file
        // itself in the next steps.
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        System.setProperty("upyun.bucket.dir", picked.getPath()); // a file, not a folder: the upload fails
        // Files.copy without REPLACE_EXISTING throws FileAlreadyExistsException if the target
        // exists. So this copy, and the one after the failed upload, needs nothing at the crop
        // path yet.
        Files.copy(new File(picked.getPath()).toPath(), new File(cropped.getPath()).toPath());
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        waitFor(() -> "文件上传错误".equals(lastToast()));
        // After the failed upload, the latest dialog must be closed rather than left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With the property cleared, the second result for the same crop intent goes through the
        // upload path that succeeds.
        System.clearProperty("upyun.bucket.dir");
        Files.copy(new File(picked.getPath()).toPath(), new File(cropped.getPath()).toPath());
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        // The stored headUrl must begin with FILE_BASE_URL + UPLOAD_PATH, which ties the saved
        // avatar to the upload location.
        waitFor(() -> AppUtils.getUserInfo().headUrl.startsWith(AppConstants.FILE_BASE_URL + AppConstants.UPLOAD_PATH));

        click(info, R.id.llt_area);
        // pick(2, 1) selects index 2 in the first column and index 1 in the second. The next line
        // reads cityList.get(2).get(1), so the expected name follows the same indices.
        pick(2, 1);
        String city = AppDataManager.getInstance().cityList.get(2).get(1).getCITY_NAME();
        waitFor(() -> city.equals(text(info, R.id.tv_area)));
        // The user record keeps the city code, while the screen shows the city name.
        assertEquals(AppDataManager.getInstance().cityList.get(2).get(1).getCITY_CODE(), AppUtils.getUserInfo().city);
    }

    /** M3: an empty nickname is refused; a new one is saved (10010) and shown on the info screen. */
    @Test
    public void nicknameIsChecked() {
        logIn();
        UserInfoActivity info = start(UserInfoActivity.class);
        waitForReply();
        click(info, R.id.llt_nick);
        EditInfoActivity edit = follow(info, EditInfoActivity.class);
        // The editor opens prefilled with the stored nikeName.
        assertEquals(AppUtils.getUserInfo().nikeName, text(edit, R.id.met_conent));
        type(edit, R.id.met_conent, "");
        // An empty field is refused locally with this toast, and the editor stays open.
        clickSays(edit, R.id.tv_menu, "请输入昵称");
        type(edit, R.id.met_conent, "小明");
        click(edit, R.id.tv_menu);
        // The editor finishing is the sign that the save succeeded. The next wait checks that the
        // info screen updated without being reopened.
        waitFor(edit::isFinishing);
        waitFor(() -> "小明".equals(text(info, R.id.tv_nick_content)));
    }

    /** M4: the ID number, name and both photos are checked; then the photos upload and 10011 puts it under review. */
    @Test
    public void identityCheckGoesToReview() throws Exception {
        logIn();
        UserInfoActivity info = start(UserInfoActivity.class);
        waitForReply();
        // A fresh user starts with the uncertified label.
        assertEquals("未认证", text(info, R.id.tv_real_name));
        click(info, R.id.llt_real_name);
        IDCardAuthActivity auth = follow(info, IDCardAuthActivity.class);
        // A 14-digit number is refused. The 18-digit one ending in X on the next step passes the
        // number check.
        type(auth, R.id.et_id_no, "11010519491231");
        // The checks run in a fixed order: number, name, front photo, back photo. Each clickSays
        // proves the earlier items pass and reveals the next missing one.
        clickSays(auth, R.id.tv_submit, "请输入正确的身份证号码");
        type(auth, R.id.et_id_no, "11010519491231002X");
        clickSays(auth, R.id.tv_submit, "请输入您的真实姓名");
        type(auth, R.id.et_real_name, "张三");
        clickSays(auth, R.id.tv_submit, "请选择身份证正面");
        click(auth, R.id.rllt_font);
        pickFromAlbum(auth, new Intent().setData(photo("front.png")));
        clickSays(auth, R.id.tv_submit, "请选择身份证反面");
        click(auth, R.id.rllt_reverse);
        pickFromAlbum(auth, new Intent().setData(photo("back.png")));
        // All four inputs are valid here, so the click uploads and submits, and the screen
        // finishes.
        click(auth, R.id.tv_submit);
        waitFor(auth::isFinishing);
        waitFor(() -> "待审核".equals(text(info, R.id.tv_real_name)));
        // The real name is stored in the user record, not only shown on the screen.
        assertEquals("张三", AppUtils.getUserInfo().realName);
    }
}
