/*
 * Lists the user's delivery addresses in a pull-to-refresh ListView and lets the user mark, edit,
 * delete or add an address. Every load goes through the refresh layout: autoRefresh triggers
 * onRefresh, which calls loadAddressList, whose callback either fills the adapter or shows the
 * empty text. The inner adapter binds each row and sends its mark, edit and delete taps to
 * saveAddress, EditAddressActivity and deleteAddress. Saves and deletes post the EDITADDRESS
 * event, the flag handleEvent answers with another refresh.
 */
package com.dalretec.car.ui.pub;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.base.BaseResBean;
import com.dalretec.car.bean.res.AddressDataBean;
import com.dalretec.car.bean.res.AddressResBean;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.ClickThrottle;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.list_view)
    ListView list_view;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Used as the request code when opening the edit screen; onActivityResult refreshes when the
     * returned result code equals this value.
     */
    final int addRequestCode = 1001;

    AddressAdapter addressAdapter;

    @Override
    protected void handleEvent(EventBean eventBean) {
        // Only EDITADDRESS triggers a reload, and it goes through the refresh layout so the
        // spinner shows.
        if (TextUtils.equals(eventBean.getFlag(), "EDITADDRESS")) {
            srl_refresh.autoRefresh();
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_address);
    }

    @Override
    protected void initData() {
        tv_title.setText("收货地址管理");
        srl_refresh.setOnRefreshListener(this);
        srl_refresh.setEnableLoadmore(false);//没有加载更多

        // The adapter starts with no list; loadAddressList supplies the items after the first
        // response.
        addressAdapter = new AddressAdapter(this, null, R.layout.address_item);
        list_view.setAdapter(addressAdapter);

        // Starts a refresh programmatically, which calls onRefresh() and so loadAddressList().
        srl_refresh.autoRefresh();

    }

    @OnClick({R.id.iv_back, R.id.tv_add})
    public void onViewClicked(View view) {
        ClickThrottle.throttleClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                // Adding is not started for a result, so the list picks up the new address only
                // through the EDITADDRESS event.
                startActivityWithAnim(new Intent(this, EditAddressActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Every refresh, whether pulled or started by autoRefresh, reloads the full list.
        loadAddressList();
    }

    private void loadAddressList() {
        RequestApi.loadAddresses(this, "0", new ResultCallback<AddressResBean>() {

            @Override
            public void onResult(AddressResBean addressResBean) {
                // The spinner is stopped before the data is checked, so it also stops when the
                // response is empty.
                srl_refresh.finishRefresh();//完成刷新
                srl_refresh.finishLoadmore();//完成加载
                // A null response or null data leaves both the list and the empty text as they
                // were.
                if (addressResBean != null && addressResBean.data != null) {
                    ArrayList<AddressDataBean> list = addressResBean.data;
                    if (list != null && list.size() > 0) {
                        tv_empty.setVisibility(View.GONE);
                        list_view.setVisibility(View.VISIBLE);
                        // setItems replaces the adapter's data; notifyDataSetChanged then redraws
                        // the visible rows.
                        addressAdapter.setItems(list);
                        addressAdapter.notifyDataSetChanged();
                    } else {
                        // An empty list hides the ListView, so rows from an earlier load are not
                        // shown.
                        tv_empty.setVisibility(View.VISIBLE);
                        list_view.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onError(String errorCode, AddressResBean resBean) {
                srl_refresh.finishRefresh();//完成刷新
                srl_refresh.finishLoadmore();//完成加载
                // Also closes any loading dialog opened before a save or delete that led to this
                // refresh.
                DialogHelper.dismissLoading();
                AppUtils.showToast(errorCode);
            }
        });
    }

    private void deleteAddress(String addressId) {
        // Removes one address by id. On success it posts EDITADDRESS for other screens and
        // refreshes this list directly.
        RequestApi.deleteAddress(this, addressId, new ResultCallback<BaseResBean>() {
            @Override
            public void onResult(BaseResBean baseResBean) {
                DialogHelper.dismissLoading();
                AppUtils.postEvent("EDITADDRESS", null);
                srl_refresh.autoRefresh();
            }

            @Override
            public void onError(String errorCode, BaseResBean resBean) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(errorCode);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == addRequestCode) {
            srl_refresh.autoRefresh();
        }
    }

    /**
     * Binds one address per row; each row's mark, edit and delete views get listeners that capture
     * that row's address.
     */
    class AddressAdapter extends BaseListAdapter<AddressDataBean> {
        public AddressAdapter(Context context, List<AddressDataBean> list, int layout) {
            super(context, list, layout);
        }

        @Override
        public void convert(ViewHolder viewHolder, int position, final AddressDataBean address) {
            TextView tv_address_name = viewHolder.findView(R.id.tv_address_name);
            TextView tv_address_phone = viewHolder.findView(R.id.tv_address_phone);
            TextView tv_address_str = viewHolder.findView(R.id.tv_address_str);
            tv_address_str.setText(""+address.addr);
            tv_address_phone.setText(address.phone);
            tv_address_name.setText(address.contact);
            final CheckedTextView checkBox = viewHolder.findView(R.id.ctv_check);
            final TextView tv_edit = viewHolder.findView(R.id.tv_edit);
            final TextView tv_delete = viewHolder.findView(R.id.tv_delete);

            // Only the exact string "1" checks the box; null or any other value leaves it
            // unchecked.
            if (TextUtils.equals(address.isShow,"1")) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickThrottle.throttleClick(v);
                    // The click toggles the mark by hand; the same address fields are re-saved
                    // with only isShow changed.
                    checkBox.toggle();
                    // Example: an unchecked row is tapped, the toggle makes it checked, so "1" is
                    // sent; tapping again sends "0".
                    String checked = "0";
                    if (checkBox.isChecked()) {
                        checked = "1";
                    }
                    // The dialog is closed by saveAddress's callbacks, or by the user, since it is
                    // cancellable.
                    DialogHelper.showLoading(AddressActivity.this, getResources().getString(R.string.loading), true);
                    saveAddress(address.addrId, address.contact, address.phone, address.addr,
                            checked, address.province, address.city, address.area);
                }
            });

            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickThrottle.throttleClick(v);
                    // Deletion only runs from the confirm button; cancel has no listener.
                    DialogHelper.showNormalDialog(AddressActivity.this, "", "确定要删除当前地址么?",
                            "删除", "取消", true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogHelper.showLoading(AddressActivity.this, getResources().getString(R.string.loading), true);
                                    deleteAddress(address.addrId);
                                }
                            }, null);
                }
            });

            tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickThrottle.throttleClick(v);
                    Intent intent = new Intent(AddressActivity.this, EditAddressActivity.class);
                    // putExtra accepts the whole bean only because AddressDataBean is Serializable
                    // or Parcelable, so the edit screen gets every field of the row.
                    intent.putExtra("AddressDataBean", address);
                    startActivityForResultWithAnim(intent, addRequestCode);
                }
            });

        }
    }

    /**
     * Sends the full address with the given isShow value. Success does not reload this list
     * itself; it only posts EDITADDRESS.
     */
    private void saveAddress(String addrId,String userName,String phone,
                             String addr,String isShow,String province,String city,String area) {
        RequestApi.saveAddress(this, addrId, userName, phone, addr,
               isShow,  province,  city,  area, new ResultCallback<BaseResBean>() {
                    @Override
                    public void onResult(BaseResBean baseResBean) {
                        DialogHelper.dismissLoading();
                        AppUtils.postEvent("EDITADDRESS", null);
                    }

                    @Override
                    public void onError(String errorCode, BaseResBean resBean) {
                        DialogHelper.dismissLoading();
                        AppUtils.showToast(errorCode);
                    }
                });
    }

}
