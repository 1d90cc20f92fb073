/*
 * Hosts a StoreFrament and passes it the ServiceIds string and the GoodsDataBean from the opening
 * intent as fragment arguments. The title reads "选择店铺" when service ids were given, as
 * StoreServiceActivity does, and "店铺" otherwise.
 */
package com.dalretec.car.ui.home;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.GoodsDataBean;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.store.StoreFrament;

public class StoresActivity extends BaseActivity {
    StoreFrament storeFragment;
    FragmentManager fragmentManager;
    @BindView(R.id.tv_title)
    TextView tv_title;
    GoodsDataBean goodsData;
    @Override
    protected void handleEvent(EventBean event) {
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_stores);
    }

    @Override
    protected void initData() {
        // Null when the intent carries no GoodsDataBean; a null value is passed on to the fragment
        // unchanged.
        goodsData = (GoodsDataBean) getIntent().getSerializableExtra("GoodsDataBean");
        String serviceIds = getIntent().getStringExtra("ServiceIds");
        tv_title.setText(TextUtils.isEmpty(serviceIds) ? "店铺" : "选择店铺");

        fragmentManager = getSupportFragmentManager();
        storeFragment = new StoreFrament();
        Bundle bundle = new Bundle();
        // Both values are put into the Bundle even when null, under the same keys as the intent
        // extras.
        bundle.putSerializable("ServiceIds", serviceIds);
        bundle.putSerializable("GoodsDataBean", goodsData);
        storeFragment.setArguments(bundle);
        // The fragment is placed in fl_layout. commit schedules the transaction rather than
        // running it at once.
        fragmentManager.beginTransaction().add(R.id.fl_layout, storeFragment).commit();
    }

    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
