/*
 * Confirms a repair order before it is submitted. initData puts the service names from the intent
 * into a grid and a count label, preselects a visit time one hour ahead, shows the current
 * millisecond time as an order number, and starts loadStores, which fills the store panel from the
 * first store a search for the saved city code returns. Click handlers let the user pick another
 * time within six days or another store. The buy button then checks both and calls
 * createMetalOrder, opening OrderSuccessActivity on success. stores and selectedStore are shared
 * between the async search callback and the handlers, so store actions only show a toast until a
 * non-empty result arrives.
 */
package com.dalretec.car.ui.pub;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.MetaResBean;
import com.dalretec.car.bean.res.SearchStoreBean;
import com.dalretec.car.bean.res.SearchStoreResBean;
import com.dalretec.car.contants.RabbitCarAppaction;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.PickerUtils;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.tools.ImageHelper;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.dalretec.car.ui.view.MGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class RepairSureOrderOneActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_store_pic)
    ImageView iv_store_pic;

    @BindView(R.id.tv_store_name)
    TextView tv_store_name;

    @BindView(R.id.tv_store_dis)
    TextView tv_store_dis;

    @BindView(R.id.tv_store_address)
    TextView tv_store_address;

    @BindView(R.id.tv_product_num)
    TextView tv_product_num;

    @BindView(R.id.mgv_grid_classise)
    MGridView mgv_grid_classise;

    @BindView(R.id.tv_yuyue_date)
    TextView tv_yuyue_date;

    @BindView(R.id.tv_order_num)
    TextView tv_order_num;

    GridAdapter gridAdapter;
    ArrayList<String> chosenNames;

    List<SearchStoreBean> stores;
    SearchStoreBean selectedStore;
    /**
     * Filled in loadStores with one "name + eight spaces + distance km" entry per non-null store;
     * entries are appended and never cleared.
     */
    List<String> storeNames=new ArrayList<String>();


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_reapir_sureorder_one);
    }

    @Override
    protected void initData() {

        tv_title.setText("确认订单");

        chosenNames=getIntent().getStringArrayListExtra("chooseNames");
        // A single choice of "整车喷漆" is labelled as 21 faces rather than 1; any other list shows
        // its own size.
        if (chosenNames!=null&&chosenNames.size()==1&&TextUtils.equals(chosenNames.get(0),"整车喷漆"))
            tv_product_num.setText("服务类型(共有21个面)");
        else
            tv_product_num.setText("服务类型(共有"+chosenNames.size()+"个面)");


        gridAdapter=new GridAdapter(this,chosenNames,R.layout.grid_item);
        mgv_grid_classise.setAdapter(gridAdapter);

        Calendar calendar=Calendar.getInstance();
        // Calendar is lenient by default, so hour 23 plus 1 rolls into hour 0 of the next day,
        // e.g. 23:10 becomes 00:10.
        calendar.set(Calendar.HOUR_OF_DAY,calendar.get(Calendar.HOUR_OF_DAY)+1);
        tv_yuyue_date.setText(PickerUtils.formatDate(calendar.getTime(),"yyyy-MM-dd HH:mm:ss"));
        // The displayed order number is passed on to the success screen but is not part of the
        // create request.
        tv_order_num.setText(""+System.currentTimeMillis());

        loadStores();
    }

    public void loadStores(){
        // Only page 1 of the search is requested, filtered by RabbitCarAppaction.savedCityCode.
        RequestApi.searchStores(this, "", "", "3", "", RabbitCarAppaction.savedCityCode, 1, new ResultCallback<SearchStoreResBean>() {
            @Override
            public void onResult(SearchStoreResBean res) {
                if(res!=null&&res.data!=null){
                    stores=res.data.storeList;
                    if(stores!=null&&stores.size()>0) {
                        // The first result becomes the default selection, until the store picker
                        // replaces it.
                        selectedStore = stores.get(0);
                        AppUtils.adjustViewHeight(iv_store_pic, DensityUtil.dip2px(130f), 369, 225);
                        ImageHelper.loadCropped(R.mipmap.default_code, selectedStore.storeLog, iv_store_pic);

                        tv_store_name.setText(selectedStore.storeName);
                        tv_store_address.setText(selectedStore.addr);
                        String juli="0";
                        try{
                            // The distance string is divided by 1000 before formatting, e.g.
                            // "2500" gives 2.5; a null or non-numeric value throws inside the try
                            // and leaves "0".
                            juli=AppUtils.formatDecimal(Float.parseFloat(selectedStore.juli)/1000.f);
                        }catch (Exception e){

                        }
                        tv_store_dis.setText("距离"+juli+"km");
                        for (SearchStoreBean bean : stores) {
                            if (bean != null) {
                                String juliItem ="0";
                                try{
                                    juliItem=AppUtils.formatDecimal(Float.parseFloat(bean.juli)/1000.f);
                                }catch (Exception e){

                                }

                                // Same label format the store picker builds, with the same
                                // eight-space separator.
                                storeNames.add(bean.storeName+"        "+juliItem+"km");
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String res, SearchStoreResBean keyedResult) {
                AppUtils.showToast(res);
            }
        });
    }

    @OnClick
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.llt_yuyue_date:
                // Passed as (start, selected, end): the range runs from now to six days ahead, with
                // now preselected.
                Calendar startDate = Calendar.getInstance();

                Calendar selectedDate = Calendar.getInstance();

                Calendar endDate = Calendar.getInstance();
                // Leniency carries the overflow into the next month, e.g. the 28th of a 30-day
                // month plus 6 becomes the 4th.
                endDate.set(Calendar.DAY_OF_MONTH,endDate.get(Calendar.DAY_OF_MONTH)+6);

                TimePickerView timePicker= PickerUtils.createYmdhmsPicker(RepairSureOrderOneActivity.this, startDate, selectedDate, endDate, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The label text is the only record of the chosen time; the buy button
                        // parses and submits it.
                        tv_yuyue_date.setText(PickerUtils.formatDate(date,"yyyy-MM-dd HH:mm:ss"));
                    }
                });
                timePicker.show();
                break;
            case R.id.rllt_store_info:
                if(stores==null||stores.size()==0){
                    AppUtils.showToast("未获取到店铺地址");
                    return;
                }
                // storeItems is indexed exactly like stores, so the picker's index maps straight
                // back to a store; a null store leaves a null entry.
                final String[] storeItems=new String[stores.size()];
                for (int i = 0; i < stores.size(); i++) {
                    SearchStoreBean  bean= stores.get(i);
                    if (bean != null) {
                        String juli ="0";
                        try{
                            juli=AppUtils.formatDecimal(Float.parseFloat(bean.juli)/1000.f);
                        }catch (Exception e){

                        }
                        storeItems[i]=bean.storeName+"        "+juli+"km";
                    }
                }
                OptionsPickerView pickerView=PickerUtils.createSingleOptionsPicker(RepairSureOrderOneActivity.this, storeItems, 0, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Ignores an index beyond the current list.
                        if(stores==null||stores.size()<=options1)
                            return;
                        selectedStore= stores.get(options1);
                        String name = storeItems[options1];
                        try {
                            // Cuts the label back to the text before the separator, e.g. "A
                            // 2.5km" gives "A"; a label without the separator is kept whole.
                            int separatorIndex = name.indexOf("        ");
                            if (name.contains("        ")) {
                                name = name.substring(0, separatorIndex);
                            }
                        }catch (Exception e){

                        }

                        AppUtils.adjustViewHeight(iv_store_pic, DensityUtil.dip2px(130f), 369, 225);
                        ImageHelper.loadCropped(R.mipmap.default_code, selectedStore.storeLog, iv_store_pic);

                        tv_store_name.setText(selectedStore.storeName);
                        tv_store_address.setText(selectedStore.addr);
                        String juli="0";
                        try{
                            juli=AppUtils.formatDecimal(Float.parseFloat(selectedStore.juli)/1000.f);
                        }catch (Exception e){

                        }
                        tv_store_dis.setText("距离"+juli+"km");
                    }
                });
                pickerView.show();
                break;
            case R.id.tv_once_buy:

                if(stores==null||stores.size()==0){
                    AppUtils.showToast("未获取到店铺地址");
                    return;
                }

                final String yuyueDate=tv_yuyue_date.getText().toString();
                if(TextUtils.isEmpty(yuyueDate)){
                    AppUtils.showToast("请选择到店时间");
                    return;
                }
                // Both times become 14-digit yyyyMMddHHmmss numbers, whose numeric order matches
                // time order because the fields run from year down to second.
                Long yuyueLong=Long.parseLong(PickerUtils.formatDate(PickerUtils.parseDate(yuyueDate,"yyyy-MM-dd HH:mm:ss"),"yyyyMMddHHmmss"));
                Long currentDate=Long.parseLong(PickerUtils.formatDate(new Date(),"yyyyMMddHHmmss"));
                // The check is strict, so a time equal to now to the second is accepted.
                if(yuyueLong<currentDate){
                    AppUtils.showToast("到店时间不能小于当前时间");
                    return;
                }



                String serverTypes="";
                // Joins names with commas, e.g. ["A","B","C"] gives "A,B,C"; an empty first name
                // leaves the result empty, so the next name starts it without a leading comma.
                for (String typeName : chosenNames) {
                    if(TextUtils.isEmpty(serverTypes))
                        serverTypes=typeName;
                    else
                        serverTypes+=","+typeName;
                }

                // The loading dialog is dismissed in both callbacks, so every response path closes
                // it.
                DialogHelper.showLoading(this,"",true);
                RequestApi.createMetalOrder(this,selectedStore.storeId,yuyueDate,selectedStore.storeName,serverTypes,selectedStore.addr,new ResultCallback<MetaResBean>() {
                    @Override
                    public void onResult(MetaResBean res) {
                        DialogHelper.dismissLoading();
                        // A response without data closes the dialog and stays on this screen
                        // without a message.
                        if(res!=null&&res.data!=null) {
                            Intent intent = new Intent(RepairSureOrderOneActivity.this, OrderSuccessActivity.class);
                            intent.putExtra("orderId", res.data.orderId);
                            intent.putExtra("ordernumber", tv_order_num.getText().toString());
                            // The order date is the time the response arrived, not the time the
                            // button was pressed.
                            intent.putExtra("orderdate", PickerUtils.formatDate(new Date(),"yyyy-MM-dd HH:mm:ss"));
                            intent.putExtra("storedate", yuyueDate);

                            // Passing the store object as an extra requires SearchStoreBean to be
                            // Parcelable or Serializable.
                            intent.putExtra("storeinfo", selectedStore);
                            startActivityWithAnim(intent);
                        }
                    }

                    @Override
                    public void onError(String res, MetaResBean keyedResult) {
                        DialogHelper.dismissLoading();
                        AppUtils.showToast(res);
                    }
                });
                break;
        }
    }
    @Override
    protected void handleEvent(EventBean event) {

    }

    /**
     * Draws every chosen name with the same highlighted background and white text; items carry no
     * selection state and only display the list from the intent.
     */
    private class GridAdapter extends BaseListAdapter<String> {

        public GridAdapter(Context context, List<String> list, int itemLayoutResId) {
            super(context, list, itemLayoutResId);
        }

        @Override
        public void convert(ViewHolder holder, int position, String item) {
            RelativeLayout rllt_grid_item_root = holder.findView(R.id.rllt_grid_item_root);
            TextView tv_flow_item = holder.findView(R.id.tv_flow_item);
            tv_flow_item.setText(item);

            rllt_grid_item_root.setBackgroundResource(R.drawable.bg_gv_choose_corners);
            tv_flow_item.setTextColor(RepairSureOrderOneActivity.this.getResources().getColor(R.color.colorwhite));

        }

    }

}
