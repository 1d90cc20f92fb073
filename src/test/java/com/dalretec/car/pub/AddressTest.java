/*
 * Tests the address list, the address editor, and the checkout's address chooser. Each test logs
 * in first. After each save, default change or delete, the tests wait for the list to show the
 * server's data, reading rows through the adapter with PubTest's row helpers. The editor helper
 * always picks the first region and waits for the editor to finish with the success toast.
 */
package com.dalretec.car.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalretec.car.R;
import com.dalretec.car.bean.base.BaseResBean;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.ui.mine.MyCartActivity;
import com.dalretec.car.ui.pub.AddressActivity;
import com.dalretec.car.ui.pub.AddressChooseActivity;
import com.dalretec.car.ui.pub.EditAddressActivity;
import com.dalretec.car.ui.pub.GoodSureOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Each test opens the list through the cart screen's menu or through checkout, never by starting
 * the list screen directly.
 */
public class AddressTest extends PubTest {

    /** Fills the editor (region: first province, city and county) and saves. */
    private static void fillAndSave(EditAddressActivity edit, String name, boolean byDefault) {
        type(edit, R.id.et_name, name);
        type(edit, R.id.et_phone, "13900000000");
        click(edit, R.id.tv_address);
        // pick(0) takes the first entry of the region picker. The first test shows it as
        // "浙江省杭州市上城区".
        pick(0);
        type(edit, R.id.et_address_desc, "文三路100号");
        if (byDefault) {
            click(edit, R.id.ctv_check);
        }
        click(edit, R.id.tv_save);
        // The editor finishes only after a successful save, so the toast is read after that wait.
        waitFor(edit::isFinishing);
        assertEquals("提交成功", lastToast());
    }

    /** The address list, from the cart's "收货地址". */
    private static AddressActivity openAddresses() {
        MyCartActivity cart = start(MyCartActivity.class);
        click(cart, R.id.tv_menu);
        return follow(cart, AddressActivity.class);
    }

    /**
     * This reads the tick from a freshly built row view, which reflects the adapter's current
     * data.
     */
    private static boolean ticked(AddressActivity list, int position) {
        return ((CheckedTextView) row(list, R.id.list_view, position).findViewById(R.id.ctv_check)).isChecked();
    }

    @Test
    public void newAddressIsCheckedSavedAndReadBack() {
        logIn();
        AddressActivity list = openAddresses();
        // A new user has no addresses, so the empty view shows once the first load returns.
        waitFor(() -> list.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        click(list, R.id.tv_add);
        EditAddressActivity edit = follow(list, EditAddressActivity.class);
        assertEquals("新增收货地址", text(edit, R.id.tv_title));
        // The save checks the fields in a fixed order, so each save click reports only the first
        // field still missing.
        click(edit, R.id.tv_save);
        assertEquals("请输入地址", lastToast());
        type(edit, R.id.et_name, "张三");
        click(edit, R.id.tv_save);
        assertEquals("请输入联系方式", lastToast());
        type(edit, R.id.et_phone, "13900000000");
        click(edit, R.id.tv_save);
        assertEquals("请选择地区", lastToast());
        click(edit, R.id.tv_address);
        pick(0);
        assertEquals("浙江省杭州市上城区", text(edit, R.id.tv_address_content));
        click(edit, R.id.tv_save);
        assertEquals("请输入详细地址", lastToast());
        type(edit, R.id.et_address_desc, "文三路100号");
        click(edit, R.id.ctv_check);
        click(edit, R.id.tv_save);
        waitFor(edit::isFinishing);
        assertEquals("提交成功", lastToast());

        // 10007 saved it; the list reads it back from the server
        waitFor(() -> rows(list, R.id.list_view) == 1);
        assertEquals("张三", rowText(list, R.id.list_view, 0, R.id.tv_address_name));
        assertEquals("文三路100号", rowText(list, R.id.list_view, 0, R.id.tv_address_str));
        // The default tick set in the editor comes back from the server on the new row.
        assertTrue(ticked(list, 0));
    }

    @Test
    public void addressesAreMadeDefaultDeletedAndEdited() {
        logIn();
        AddressActivity list = openAddresses();
        waitForReply();
        click(list, R.id.tv_add);
        fillAndSave(follow(list, EditAddressActivity.class), "张三", true);
        click(list, R.id.tv_add);
        fillAndSave(follow(list, EditAddressActivity.class), "李四", false);
        waitFor(() -> rows(list, R.id.list_view) == 2);

        // the tick makes 李四 the default (10009), listed first
        row(list, R.id.list_view, 1).findViewById(R.id.ctv_check).performClick();
        // The new default moves to position 0, so the assertions from here on use swapped indices.
        waitFor(() -> rowText(list, R.id.list_view, 0, R.id.tv_address_name).equals("李四"));
        assertTrue(ticked(list, 0) && !ticked(list, 1));

        // 李四 is opened for editing and deleted meanwhile (10008): the save fails, the editor stays
        row(list, R.id.list_view, 0).findViewById(R.id.tv_edit).performClick();
        // This editor is opened before the address is deleted. Its save later refers to an address
        // that no longer exists.
        EditAddressActivity stale = follow(list, EditAddressActivity.class);
        assertEquals("修改收货地址", text(stale, R.id.tv_title));
        // The editor for an existing address opens with its region filled in.
        assertEquals("浙江省杭州市上城区", text(stale, R.id.tv_address_content));
        row(list, R.id.list_view, 0).findViewById(R.id.tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除当前地址么?", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        confirm.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> rows(list, R.id.list_view) == 1);
        // The server refuses the stale save with "地址不存在". The editor does not finish, so its
        // inputs stay.
        click(stale, R.id.tv_save);
        waitForReply();
        assertEquals("地址不存在", lastToast());
        assertFalse(stale.isFinishing());

        // Only 张三 remains, at position 0. Renaming it to 王五 shows that an edit saves and the list
        // reloads.
        row(list, R.id.list_view, 0).findViewById(R.id.tv_edit).performClick();
        EditAddressActivity edit = follow(list, EditAddressActivity.class);
        type(edit, R.id.et_name, "王五");
        click(edit, R.id.tv_save);
        waitFor(edit::isFinishing);
        waitFor(() -> rowText(list, R.id.list_view, 0, R.id.tv_address_name).equals("王五"));
    }

    @Test
    public void deliveryAddressIsChosenAtCheckout() {
        String phone = logIn();
        // The "0" flag saves this address as non-default. The checkout therefore has no default
        // address to show.
        reply(BaseResBean.class, cb -> RequestApi.saveAddress(app(), null, "李四", phone, "学院路1号", "0", "330000", "330100", "330106", cb));
        GoodSureOrderActivity order = buy("g3");
        click(order, R.id.llt_pick_way);
        // pick(1) switches the pickup way to delivery, which needs an address.
        pick(1);
        waitForReply();
        // no default address: the tip asks for one
        assertEquals(View.VISIBLE, order.findViewById(R.id.tv_address_tips).getVisibility());
        click(order, R.id.llt_address_show);
        AddressChooseActivity choose = follow(order, AddressChooseActivity.class);
        // The chooser lists the one address saved through the API.
        waitFor(() -> rows(choose, R.id.lv_list) == 1);

        // a new address shows up in the list at once
        click(choose, R.id.tv_add_address);
        // An address added from inside the chooser shows up there without reopening it.
        fillAndSave(follow(choose, EditAddressActivity.class), "张三", false);
        waitFor(() -> rows(choose, R.id.lv_list) == 2);
        ((ListView) choose.findViewById(R.id.lv_list)).performItemClick(row(choose, R.id.lv_list, 1), 1, 1);
        // Choosing a row finishes the chooser and fills the order with the address's name and its
        // region plus detail.
        assertTrue(choose.isFinishing());
        assertTrue(text(order, R.id.tv_name).startsWith("张三"));
        assertEquals("浙江省杭州市上城区文三路100号", text(order, R.id.tv_address_str));
    }
}
