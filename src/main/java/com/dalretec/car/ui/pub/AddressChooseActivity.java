/*
 * Shows the user's saved delivery addresses in a pull-to-refresh list and lets the user pick one,
 * add one or edit one. Each refresh calls loadAddressList, whose callback either fills the adapter
 * or shows the empty text. Tapping a row posts an "ADDRESSCHOOSE" event carrying that
 * AddressDataBean and closes the screen. The add button and each row's edit icon open
 * EditAddressActivity, whose "EDITADDRESS" event reaches handleEvent here and reloads the list.
 */
package com.dalretec.car.ui.pub;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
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

public class AddressChooseActivity extends BaseActivity implements OnRefreshListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srf_refresh;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Created in initData with a null list; it only gets items from a successful, non-empty load.
     */
    AddressAdapter addressAdapter;

    @Override
    protected void handleEvent(EventBean eventBean) {
        // Only the "EDITADDRESS" flag is handled, which EditAddressActivity posts after a save
        // succeeds; any other event is ignored.
        if (TextUtils.equals(eventBean.getFlag(), "EDITADDRESS")) {
            // 重新加载地址列表
            loadAddressList();
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_addresschoose);
    }

    @Override
    protected void initData() {
        // This activity is the refresh listener, so each refresh, including the one triggered at
        // the end of initData, calls onRefresh() and reloads the list.
        srf_refresh.setOnRefreshListener(this);// 本页面作为刷新回调
        // Load-more is turned off, so pulling down to refresh is the only way to reload the list.
        srf_refresh.setEnableLoadmore(false);
        tv_title.setText("选择收货地址");
        // The adapter starts with a null list; rows appear only after the load callback hands it
        // items.
        addressAdapter = new AddressAdapter(this, null, R.layout.address_show_layout);
        lv_list.setAdapter(addressAdapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<AddressDataBean> addressDataBeans = addressAdapter.getItems();
                // Guards against a tap when items are null or the position lies past the list,
                // e.g. position 3 with only 2 items does nothing.
                if (addressDataBeans != null && addressDataBeans.size() > position) {
                    // The chosen bean goes out as an "ADDRESSCHOOSE" event and the screen then
                    // closes; nothing is returned through an activity result.
                    AppUtils.postEvent("ADDRESSCHOOSE", addressDataBeans.get(position));
                    finish();
                }
            }
        });
        // Starts a refresh, which calls onRefresh() and so performs the first load; the listener must
        // already be set above.
        srf_refresh.autoRefresh();
    }

    /**
     * 加载地址列表
     */
    private void loadAddressList() {
        // Every callback path calls finishRefresh() first so the refresh indicator always stops, whether the
        // load succeeds or fails.
        RequestApi.loadAddresses(this, "0", new ResultCallback<AddressResBean>() {
            @Override
            public void onResult(AddressResBean result) {
                srf_refresh.finishRefresh();
                // A null result or null data returns right after stopping the refresh, so the list
                // and empty text keep whatever state they had.
                if (result == null || result.data == null) {// 列表为空
                    return;
                }
                ArrayList<AddressDataBean> addressDataBeans = result.data;
                // A non-empty list hides the empty text and shows the rows; an empty one shows the
                // empty text and hides the list.
                if (addressDataBeans != null && addressDataBeans.size() > 0) {
                    tv_empty.setVisibility(View.GONE);
                    tv_empty.setText("暂无数据");
                    lv_list.setVisibility(View.VISIBLE);
                    // The new list is handed to the adapter, then notifyDataSetChanged makes the
                    // ListView redraw its rows.
                    addressAdapter.setItems(addressDataBeans);
                    addressAdapter.notifyDataSetChanged();
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                    tv_empty.setText("暂无数据");
                    lv_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String message, AddressResBean result) {
                // On failure the server message replaces the empty text, the list is hidden, any
                // loading dialog is dismissed and the same message is toasted.
                srf_refresh.finishRefresh();
                tv_empty.setVisibility(View.VISIBLE);
                tv_empty.setText(message);
                lv_list.setVisibility(View.GONE);
                DialogHelper.dismissLoading();
                AppUtils.showToast(message);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Called by the refresh layout both for the automatic first refresh and for each
        // pull-down.
        loadAddressList();
    }

    @OnClick({R.id.iv_back, R.id.tv_add_address})
    public void onViewClicked(View view) {
        // The tapped view goes through ClickThrottle before its action runs.
        ClickThrottle.throttleClick(view);
        int id = view.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_address:
                // Started with no extra, so EditAddressActivity opens in add mode.
                startActivityWithAnim(new Intent(this, EditAddressActivity.class));
                break;
        }
    }

    /**
     * Binds each AddressDataBean to one address_show_layout row, with contact and phone on one
     * line, the address text below and an edit icon.
     */
    class AddressAdapter extends BaseListAdapter<AddressDataBean> {
        public AddressAdapter(Context mContext, List<AddressDataBean> list, int resLayoutId) {
            super(mContext, list, resLayoutId);
        }

        @Override
        public void convert(ViewHolder helper, int position, final AddressDataBean item) {
            ImageView iv_edit = helper.findView(R.id.iv_edit);//编辑图标
            TextView tv_address_str = helper.findView(R.id.tv_address_str);//地址展示
            TextView tv_name = helper.findView(R.id.tv_name);//姓名等信息
            // Contact and phone share a single TextView, separated by a run of spaces.
            tv_name.setText(item.contact + "            " + item.phone);
            tv_address_str.setText(item.addr);
            // A new listener is set each time a row is bound and captures that row's item, so a
            // reused row edits the address it currently shows.
            iv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickThrottle.throttleClick(v);
                    Intent intent = new Intent(AddressChooseActivity.this, EditAddressActivity.class);
                    // Passing the bean under the "AddressDataBean" key is what puts
                    // EditAddressActivity into edit mode.
                    intent.putExtra("AddressDataBean", item);
                    startActivityWithAnim(intent);
                }
            });
        }
    }
}
