/*
 * Exercises the mine tab and the screens it opens. Every test logs in first, and some then seed
 * server data through RequestApi calls, such as a favourite, a coupon gift or a favourite store,
 * so the tab has known counts to show. Screens are reached either by tapping a tab item and
 * following the activity it started, or by starting them directly. Results are read from toasts,
 * dialog texts, the classes of started activities and intent extras. Some tests change the
 * server's answers or the file system, such as the cache file and the DCIM folder. MineCase's
 * @After resets the server's answers with omit(null).
 */
package com.dalretec.car.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.androidkun.xtablayout.XTabLayout;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.base.BaseResBean;
import com.dalretec.car.bean.res.PraiseResBean;
import com.dalretec.car.contants.AppConstants;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.ui.home.GoodListFrament;
import com.dalretec.car.ui.home.GoodsDescActivity;
import com.dalretec.car.ui.mine.CollectionActivity;
import com.dalretec.car.ui.mine.FeedBackActivity;
import com.dalretec.car.ui.mine.GeneralizeCodeActivity;
import com.dalretec.car.ui.mine.GeneralizeEarningsActivity;
import com.dalretec.car.ui.mine.GeneralizeRecordActivity;
import com.dalretec.car.ui.mine.SettingActivity;
import com.dalretec.car.ui.pub.ShowWebActivity;
import com.dalretec.car.ui.pub.UpKeepActivity;
import com.dalretec.car.ui.store.StoreListFrament;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine tab, favourites, settings, maintenance manual, feedback, referral and sharing. */
public class MineTest extends MineCase {

    /** M1: the account and its counts (20015); the menu opens its screens or says "developing". */
    @Test
    public void profileSummaryShowsCountsAndMenu() throws Exception {
        // The returned phone is needed later to check the masked number on the tab.
        String phone = logIn();
        // One goods favourite (type 2) and one gift coupon give the two counts of 1 checked below.
        // The balance stays at 0.00.
        reply(PraiseResBean.class, cb -> RequestApi.collectWp(app(), "g1", 2, cb));
        reply(BaseResBean.class, cb -> RequestApi.sendGift(app(), "c2", "0", cb));
        View mine = mineTab();
        // The first three digits and everything from index 7 on are kept. For example, 13912345678
        // is shown as 139****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(mine, R.id.tv_phone));
        assertEquals("1\n我的收藏", text(mine, R.id.tv_collect));
        assertEquals("0.00\n余额", text(mine, R.id.tv_money));
        assertEquals("1\n优惠券", text(mine, R.id.tv_cart));
        GridView menu = mine.findViewById(R.id.mgv_grid);
        // There is one entry per menu item, in grid order. A class means the item opens that
        // screen. Null means it starts nothing and shows the developing toast.
        Class<?>[] screens = {UpKeepActivity.class, null, null, null, null, FeedBackActivity.class, null,
                GeneralizeRecordActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Without this reset, an earlier item's toast would still be returned, and a null
            // check for an item that opens a screen could not pass.
            ShadowToast.reset();
            clickItem(menu, i);
            assertEquals(screens[i], started(main));
            assertEquals(screens[i] == null ? main.getString(R.string.developing_str) : null, lastToast());
        }
    }

    /** M1: a profile without the promo picture fills the header with no error. */
    @Test
    public void profileWithoutPromoPicture() {
        logIn();
        // The profile reply leaves out its photo field. The header must still fill in without any
        // toast appearing.
        server.omit("photo");
        ShadowToast.reset();
        mineTab();
        // A second wait lets any late reply be processed before the test asserts that no toast
        // appeared.
        waitForReply();
        assertNull(lastToast());
    }

    /** M5: favourite stores and goods (20016) in their tabs; swiping a goods row away cancels it (10012). */
    @Test
    public void favouritesListAndSwipeToRemove() throws Exception {
        logIn();
        // One store favourite (type 1) and one goods favourite (type 2) give each tab of the
        // favourites screen exactly one row.
        reply(PraiseResBean.class, cb -> RequestApi.collectWp(app(), "s1", 1, cb));
        reply(PraiseResBean.class, cb -> RequestApi.collectWp(app(), "g1", 2, cb));
        CollectionActivity favourites = openFromMine(R.id.tv_collect, CollectionActivity.class);
        idleFor(600);
        ListView stores = fragment(favourites, StoreListFrament.class).findViewById(R.id.lv_list);
        waitFor(() -> count(stores) == 1);
        assertTrue(row(stores, 0).startsWith("西湖汽车服务中心|"));

        ((XTabLayout) favourites.findViewById(R.id.tb_collection)).getTabAt(1).select();
        idleFor(600);
        SwipeMenuListView goods = fragment(favourites, GoodListFrament.class).findViewById(R.id.lv_list);
        waitFor(() -> count(goods) == 1);
        clickItem(goods, 0);
        assertEquals(GoodsDescActivity.class, started(favourites));
        // Swipe menu item 0 on row 0 asks for confirmation. Confirming sends the cancel request,
        // and once it replies the list is empty.
        goods.clickMenuItem(0, 0);
        assertEquals("是否确认取消收藏该产品？", dialogText());
        answerDialog(R.id.tv_sure);
        waitForReply();
        assertEquals(0, count(goods));
    }

    /** M15: version check, clearing the cache, about, and logging out back to the logged-out app. */
    @Test
    public void settingsAndLogout() throws Exception {
        logIn();
        SettingActivity settings = openFromMine(R.id.iv_setting, SettingActivity.class);
        waitForReply();
        click(settings, R.id.llt_versions);
        waitForReply();
        // The test expects the version request to come back without version info.
        assertEquals("未获取到版本信息", lastToast());

        // A file placed in the cache folder proves the clear by its absence. The parent folders
        // are made first, and the assertTrue on createNewFile makes sure the file did not already
        // exist.
        File cached = new File(AppConstants.CACHE_DIR, "data/old.json");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        click(settings, R.id.llt_clear_cache);
        assertEquals("是否清除缓存", dialogText());
        answerDialog(R.id.tv_sure);
        assertFalse(cached.exists());

        click(settings, R.id.llt_aboutus);
        // The about entry opens a page whose title arrives in the titleStr extra.
        assertEquals("关于星途汽服", shadowOf(settings).getNextStartedActivity().getStringExtra("titleStr"));

        click(settings, R.id.llt_logout);
        assertEquals("是否要退出登录", dialogText());
        answerDialog(R.id.tv_sure);
        // Confirming the logout closes settings and leaves the stored user id as an empty string.
        assertTrue(settings.isFinishing());
        assertEquals("", AppUtils.getUserId());
        // The test idles for a while and then expects the main screen to be back on its home tab.
        idleFor(1100);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        tap(main.findViewById(R.id.rb_mine));
        // Once logged out, tapping the mine tab does not select it.
        assertFalse(((RadioButton) main.findViewById(R.id.rb_mine)).isChecked());
    }

    /** M16: the maintenance manual lists its articles (20021); a row opens the article page. */
    @Test
    public void maintenanceManualOpensArticle() {
        logIn();
        // Grid item 0 is the maintenance manual, the same item that screens[0] maps to above.
        clickItem(mineTab().findViewById(R.id.mgv_grid), 0);
        UpKeepActivity manual = follow(main, UpKeepActivity.class);
        ListView list = (ListView) manual.findViewById(R.id.lv_list);
        // The server lists three articles. Tapping a row passes that article's title and a link
        // under the server's base URL as extras.
        waitFor(() -> count(list) == 3);
        clickItem(list, 0);
        Intent page = shadowOf(manual).getNextStartedActivity();
        assertEquals("多久换一次机油", page.getStringExtra("titleStr"));
        assertEquals(server.baseUrl() + "upkeep1.html", page.getStringExtra("linkUrl"));
    }

    /** M17: type, text, photos and phone are checked in turn; the photos upload and 10015 is sent. */
    @Test
    public void feedbackChecksThenSends() throws Exception {
        logIn();
        FeedBackActivity feedback = start(FeedBackActivity.class);
        ViewGroup types = (ViewGroup) feedback.findViewById(R.id.flow_layout);
        // The four problem types come from the server, so the checks start only after they are
        // shown.
        waitFor(() -> types.getChildCount() == 4);
        // Each clickSays covers one missing input, in the order the screen checks them: type,
        // text, photos, phone.
        clickSays(feedback, R.id.tv_submit, "请选择您遇到的问题类型");
        tap(types.getChildAt(1));
        clickSays(feedback, R.id.tv_submit, "请文字描述您的问题");
        type(feedback, R.id.et_content, "页面打不开");
        clickSays(feedback, R.id.tv_submit, "请选择图片");
        GridView photos = (GridView) feedback.findViewById(R.id.gv_grid);
        // Item 0 of the photo grid opens the picture chooser.
        clickItem(photos, 0);
        // The chooser's result holds the picked Uris under extra_result_selection. Here that is
        // four PNG files written by photo().
        pickFromAlbum(feedback, new Intent().putParcelableArrayListExtra("extra_result_selection",
                new ArrayList<>(Arrays.asList(photo("fb1.png"), photo("fb2.png"), photo("fb3.png"), photo("fb4.png")))));
        idleFor(300);
        // Once four photos are shown and the upload reply is handled, tapping the add item again
        // only gives the limit toast.
        waitFor(() -> photos.getAdapter().getCount() == 4);
        waitForReply();
        clickItem(photos, 0);
        assertEquals("最多只能选择4张图片", lastToast());
        clickSays(feedback, R.id.tv_submit, "请输入您的手机号");
        type(feedback, R.id.et_phone, "13900000000");
        click(feedback, R.id.tv_submit);
        waitFor(feedback::isFinishing);
        assertEquals("上传成功", lastToast());
    }

    /** M18, M19: the poster (20041) opens as a picture page whose menu leads to the records and earnings. */
    @Test
    public void posterLeadsToReferralRecordsAndEarnings() {
        logIn();
        tap(mineTab().findViewById(R.id.iv_generalize_pic));
        // The poster screen starts only after its request replies, so the test waits until a
        // started activity is queued.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ShowWebActivity poster = follow(main, ShowWebActivity.class);
        assertTrue(poster.getIntent().getStringExtra("linkUrl").startsWith(server.baseUrl() + "img/poster_"));
        click(poster, R.id.tv_menu);
        GeneralizeRecordActivity records = follow(poster, GeneralizeRecordActivity.class);
        // A fresh account has no referral records and no earnings, so each screen shows its empty
        // view.
        waitFor(() -> records.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        click(records, R.id.tv_menu);
        GeneralizeEarningsActivity earnings = follow(records, GeneralizeEarningsActivity.class);
        waitFor(() -> earnings.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }

    /** M20: the share menu (20027) copies the link and makes a QR code that is saved to the album. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareMenuCopiesLinkAndSavesQrCode() {
        // The NATIVE graphics mode above makes Robolectric draw real bitmaps for the QR code and
        // the saved picture.
        String phone = logIn();
        tap(mineTab().findViewById(R.id.iv_msg));
        // The share dialog shows only once the share info has arrived. The copy item is tapped
        // only after it exists.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_wb_str) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wb_str));
        assertEquals("复制成功", lastToast());
        // The link is built from the server base, share.html and the logged-in phone.
        String link = server.baseUrl() + "share.html?phone=" + phone;
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_vc_py_str));
        GeneralizeCodeActivity code = follow(main, GeneralizeCodeActivity.class);
        assertEquals(link, code.getIntent().getStringExtra("linkUrl"));
        assertNotNull(((ImageView) code.findViewById(R.id.iv_code)).getDrawable());
        // The first save fails because the DCIM folder is not there yet. After mkdirs the save
        // succeeds, and exactly one file, from that one successful save, is in the album.
        File album = new File(Environment.getExternalStorageDirectory(), "DCIM");
        clickSays(code, R.id.tv_save, "二维码保存失败");
        album.mkdirs();
        clickSays(code, R.id.tv_save, "二维码保存成功");
        assertEquals(1, album.list().length);

        // Started without a linkUrl extra, the screen cannot make a code, and saving then reports
        // that there is no QR code.
        GeneralizeCodeActivity noLink = start(GeneralizeCodeActivity.class);
        assertEquals("二维码生成失败", lastToast());
        clickSays(noLink, R.id.tv_save, "未获取到二维码");
    }
}
