/*
 * Searches stores by text, service, area and optional goods, and shows them page by page in a
 * ListView inside a SmartRefreshLayout. initView reads the arguments, decides whether the search
 * bar and filter menu are shown, and starts an automatic refresh. Refresh, load-more, the search
 * button, each picker and the delayed-search message all end in loadStores, which uses the current
 * serviceId and areaCode fields. Its callback records the page that returned stores, replaces or
 * appends adapter items, and refreshes serviceList, so the service picker works only after a
 * response carrying a service list has arrived.
 */
package com.dalretec.car.ui.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.CountyBean;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.GoodsDataBean;
import com.dalretec.car.bean.res.SearchServiceBean;
import com.dalretec.car.bean.res.SearchStoreBean;
import com.dalretec.car.bean.res.SearchStoreResBean;
import com.dalretec.car.contants.RabbitCarAppaction;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppDataManager;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.tools.ImageHelper;
import com.dalretec.car.tools.PickerUtils;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseFragment;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.dalretec.car.ui.home.StoreDescActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StoreFrament extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {

    @BindView(R.id.et_content) EditText et_content;
    @BindView(R.id.tv_sort) TextView tv_sort;
    @BindView(R.id.tv_service) TextView tv_service;
    @BindView(R.id.tv_area) TextView tv_area;
    @BindView(R.id.llt_menu) LinearLayout llt_menu;
    @BindView(R.id.tv_title)TextView tv_title;
    @BindView(R.id.v_line)View v_line;
    @BindView(R.id.llt_search_et)LinearLayout llt_search_et;
    @BindView(R.id.llt_service) LinearLayout llt_service;
    @BindView(R.id.lv_list)ListView lv_list;
    @BindView(R.id.srf_refresh)SmartRefreshLayout srf_refresh;
    @BindView(R.id.tv_empty) TextView tv_empty;
    @BindView(R.id.rllt_f_title)RelativeLayout rllt_f_title;

    StoreAdapter adapter;
    /**
     * Empty means no area was picked, and loadStores then sends the saved city code instead;
     * onHiddenChanged clears it again when the fragment is hidden.
     */
    String areaCode = "";
    /**
     * Set from the ServiceIds argument or the service picker; a non-empty value at initView hides
     * the title, search bar and filter menu, fixing the list to that service.
     */
    String serviceId = "";
    String sortId = "";

    /**
     * Built on the first sort click with two fixed entries whose serviceId is "0" or "1", reusing
     * SearchServiceBean as a name/id pair.
     */
    List<SearchServiceBean> sortOptions;
    /**
     * Replaced by each successful response that has data; until then it is null and the service
     * click shows a toast instead of a picker.
     */
    public List<SearchServiceBean> serviceList;

    /**
     * Last page that returned stores: loadStores updates it only when a page had items, so an
     * empty page does not advance it. E.g. after pages 1 and 2 load it is 2, and load-more asks
     * for 3.
     */
    int pageIndex = 1;

    /**
     * Optional goods filter: its goodsId goes with every search, and the bean is forwarded to
     * StoreDescActivity on a row click.
     */
    GoodsDataBean goodsData;

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container) {
        rootView = (ViewGroup) inflater.inflate(R.layout.frament_store,container,false);
    }

    @Override
    protected void initView() {
        String contentStr="";
        Bundle bundle = getArguments();
        if (bundle != null) {
            contentStr = bundle.getString("contentStr");
            serviceId=bundle.getString("ServiceIds");
            goodsData= (GoodsDataBean) bundle.getSerializable("GoodsDataBean");
        }

        // With no preset service the full search UI shows and the service label gets a down arrow
        // on its right side.
        if(TextUtils.isEmpty(serviceId)) {
            rllt_f_title.setVisibility(View.VISIBLE);
            llt_menu.setVisibility(View.VISIBLE);
            llt_search_et.setVisibility(View.VISIBLE);
            tv_service.setText("全部服务");
            Drawable drawable= getResources().getDrawable(R.mipmap.icon_down);
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its intrinsic minimum size first, or the arrow would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_service.setCompoundDrawables(null,null,drawable,null);
        }else{
            rllt_f_title.setVisibility(View.GONE);
            llt_search_et.setVisibility(View.GONE);
            llt_menu.setVisibility(View.GONE);
        }
        et_content.setText(contentStr);

        // Starts with no items; the first loadStores response fills it.
        adapter = new StoreAdapter(getActivity(), null, R.layout.store_list_item);
        lv_list.setAdapter(adapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<SearchStoreBean> list = adapter.getItems();
                // Ignores a click on a position past the current items, such as during a list
                // replacement.
                if(list==null||list.size()<=position){
                    return;
                }
                SearchStoreBean storeBean = list.get(position);
                Intent intent = new Intent(getActivity(), StoreDescActivity.class);
                // The store detail screen receives the same service and goods filters this list
                // was searched with.
                intent.putExtra("storeId", storeBean.storeId);
                intent.putExtra("ServiceIds", serviceId);
                intent.putExtra("GoodsDataBean", goodsData);
                ((BaseActivity) getActivity()).startActivityWithAnim(intent);
            }
        });

        // This fragment implements both listener interfaces and registers itself for each.
        srf_refresh.setOnRefreshListener(this);
        srf_refresh.setOnLoadmoreListener(this);
        // autoRefresh calls onRefresh, which loads page 1 with the text placed in et_content
        // above.
        srf_refresh.autoRefresh();
    }

    @Override
    protected void handleEvent(EventBean event) {

    }

    // Runs the search posted by delaySearch
    Handler handler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1001 is the what code delaySearch posts; the search text comes from msg.obj, so it
            // is the string passed to delaySearch, not the EditText's later contents.
            if(msg.what==1001){
                DialogHelper.showLoading(getActivity(),"",true);
                loadStores(msg.obj!=null?msg.obj.toString():"",serviceId,areaCode,1);
            }
        }
    };

    /**
     * Debounces searches started by callers: each call removes any pending 1001 message and posts
     * a new one 200 ms later, so of calls made within 200 ms only the last one searches. Empty
     * text is ignored and leaves a pending search in place.
     */
    public void delaySearch(String contentStr){
        if(TextUtils.isEmpty(contentStr)) return;

        handler.removeMessages(1001);
        et_content.setText(contentStr);
        // Moves the cursor to the end of the new text.
        et_content.setSelection(contentStr.length());

        Message msg = Message.obtain();
        msg.obj=contentStr;
        msg.what=1001;
        handler.sendMessageDelayed(msg,200);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding resets the area to all areas so the next visit searches by saved city; showing
        // again reloads page 1, and any exception from autoRefresh is caught and ignored.
        if (hidden) {
            tv_area.setText("全部区域");
            areaCode="";
        }else{
            try {
                srf_refresh.autoRefresh();
            }catch (Exception e){

            }
        }
    }

    @OnClick({R.id.tv_search,R.id.llt_area, R.id.llt_service, R.id.llt_sort,R.id.llt_map})
    public void onClick(View v) {
        switch (v.getId()) {
            // Searches the typed text from page 1, keeping the current service and area filters.
            case R.id.tv_search:
                DialogHelper.showLoading(getActivity(),"",true);
                loadStores(et_content.getText().toString(),serviceId,areaCode,1);
                break;
            case R.id.llt_area:
                try {
                // Three nested AppDataManager lists feed a three-level picker; the callback uses
                // the three selected indexes to reach the county whose name is shown and whose
                // code becomes areaCode.
                OptionsPickerView areaPicker = PickerUtils.createOptionsPicker3(getActivity(),
                        AppDataManager.getInstance().jsonBeans,
                        AppDataManager.getInstance().cityList,
                        AppDataManager.getInstance().countyList,
                        new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1Index, int option2Index, int option3Index, View v) {
                        CountyBean countyBean = AppDataManager.getInstance().countyList.get(options1Index).get(option2Index).get(option3Index);
                        tv_area.setText(countyBean.getCITY_NAME());
                        areaCode = countyBean.getCITY_CODE();
                        DialogHelper.showLoading(getActivity(),"",true);
                        String contentStr=et_content.getText().toString();
                        loadStores(contentStr,serviceId,areaCode,1);
                    }
                });
                // If any of the three lists is missing, a toast is shown instead of the picker.
                if(AppDataManager.getInstance().jsonBeans==null||AppDataManager.getInstance().cityList==null||AppDataManager.getInstance().countyList==null){
                    AppUtils.showToast("未获取到相关地址");
                }else{
                    areaPicker.show();
                }}catch (Exception e){}
                break;
            case R.id.llt_service:
                if(serviceList==null||serviceList.size()==0){
                    AppUtils.showToast("未获取到服务列表");
                    return;
                }

                // Labels follow serviceList order, so the picker's first index maps straight back
                // to serviceList.
                String[] serviceStrs =new String[serviceList.size()];
                for(int i=0;i<serviceList.size();i++){
                    serviceStrs[i]=serviceList.get(i).serviceName;
                }
                OptionsPickerView servicePicker =PickerUtils.createSingleOptionsPicker(getActivity(),serviceStrs,0,new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3, View v) {
                        // The size is checked again because a response can replace serviceList
                        // while the picker is open.
                        if(serviceList!=null&&serviceList.size()>option1){
                            SearchServiceBean serviceBean= serviceList.get(option1);
                            serviceId=serviceBean.serviceId;
                            tv_service.setText(serviceBean.serviceName);
                            DialogHelper.showLoading(getActivity(),"",true);
                            String contentStr=et_content.getText().toString();
                            loadStores(contentStr,serviceId,areaCode,1);
                        }
                    }
                });
                servicePicker.show();
                break;
            case R.id.llt_sort:
                if(sortOptions==null||sortOptions.size()==0){
                    sortOptions=new ArrayList<SearchServiceBean>();
                    SearchServiceBean option1= new SearchServiceBean();
                    option1.serviceName="从近到远";
                    option1.serviceId="0";
                    sortOptions.add(option1);

                    SearchServiceBean option2= new SearchServiceBean();
                    option2.serviceName="从远到近";
                    option2.serviceId="1";
                    sortOptions.add(option2);
                }
                // Sized to the two fixed sort options built above.
                String[] sortStrs =new String[2];
                for(int i=0;i<sortOptions.size();i++){
                    sortStrs[i]=sortOptions.get(i).serviceName;
                }
                OptionsPickerView sortPicker =PickerUtils.createSingleOptionsPicker(getActivity(),sortStrs,0,new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3, View v) {
                        if(sortOptions!=null&&sortOptions.size()>option1){
                            SearchServiceBean serviceBean= sortOptions.get(option1);
                            // Keeps the chosen option's id ("0" or "1") in sortId and shows its
                            // name in the sort label.
                            sortId=serviceBean.serviceId;
                            tv_sort.setText(serviceBean.serviceName);
                            DialogHelper.showLoading(getActivity(),"",true);

                            String contentStr=et_content.getText().toString();
                            loadStores(contentStr,serviceId,areaCode,1);
                        }
                    }
                });
                sortPicker.show();
                break;
            case R.id.llt_map:
                Intent intent = new Intent(getActivity(),MapActivity.class);
                // Uses the saved city name when one exists, otherwise RabbitCarAppaction.city.
                intent.putExtra("cityName",TextUtils.isEmpty(RabbitCarAppaction.savedCityName)?RabbitCarAppaction.city:RabbitCarAppaction.savedCityName);
                ((BaseActivity)getActivity()).startActivityWithAnim(intent);
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Asks for the page after the last one that returned stores.
        loadStores(et_content.getText().toString(),serviceId,areaCode,pageIndex+1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadStores(et_content.getText().toString(),serviceId,areaCode,1);
    }

    /**
     * The parameters shadow the fields of the same names, so the callback writes the field through
     * StoreFrament.this; pageIndex is final because the callback reads it.
     */
    public void loadStores(String contentStr,String serviceId,String areaCode,final int pageIndex){

        // The saved city code is only sent when no area has been picked
        String cityCode=!TextUtils.isEmpty(areaCode)?"":RabbitCarAppaction.savedCityCode;

        // An empty goods id is sent when no goods filter is set.
        RequestApi.searchStores(getActivity(), goodsData!=null?goodsData.goodsId:"",contentStr, serviceId, areaCode, cityCode, pageIndex,new ResultCallback<SearchStoreResBean>() {
            @Override
            public void onResult(SearchStoreResBean bean) {
                DialogHelper.dismissLoading();
                // Both finish calls run so whichever of refresh or load-more started the request
                // stops its indicator.
                srf_refresh.finishRefresh();
                srf_refresh.finishLoadmore();
                if(bean==null||bean.data==null){
                    return;
                }
                // serviceList is overwritten even when this page has no stores.
                serviceList=bean.data.serviceList;
                List<SearchStoreBean> storeList=bean.data.storeList;
                if(storeList!=null&&storeList.size()>0){
                    StoreFrament.this.pageIndex=pageIndex;
                    tv_empty.setVisibility(View.GONE);
                    lv_list.setVisibility(View.VISIBLE);
                    // Page 1 replaces the list; later pages append to it.
                    if(pageIndex==1) {
                        adapter.setItems(storeList);
                    }else{
                        adapter.addItems(storeList);
                    }
                    adapter.notifyDataSetChanged();
                }else{
                    // An empty page 1 shows the empty view; an empty later page keeps the current
                    // list and shows a no-more-data toast.
                    if(pageIndex==1) {
                        tv_empty.setVisibility(View.VISIBLE);
                        lv_list.setVisibility(View.GONE);
                    }else{
                        AppUtils.showToast("暂无更多数据");
                    }
                }
            }

            @Override
            public void onError(String key, SearchStoreResBean bean) {
                DialogHelper.dismissLoading();
                srf_refresh.finishRefresh();
                srf_refresh.finishLoadmore();
                AppUtils.showToast(key);
                // On error, page 1 shows the empty view; a later page leaves the list as it is.
                // pageIndex is unchanged, so the next load-more asks for the same page.
                if(pageIndex==1){
                    tv_empty.setVisibility(View.VISIBLE);
                    lv_list.setVisibility(View.GONE);
                }else{
                    AppUtils.showToast("暂无更多数据");
                }
            }
        });
    }

    /**
     * Binds one store row: picture, name, address, distance, star rating and purchase count.
     */
    static class StoreAdapter extends BaseListAdapter<SearchStoreBean> {
        public StoreAdapter(Context context, List<SearchStoreBean> items, int itemLayout) {
            super(context, items, itemLayout);
        }

        @Override
        public void convert(ViewHolder holder, int position, SearchStoreBean item) {
            ImageView iv_store_pic= holder.findView(R.id.iv_store_pic);
            TextView tv_store_name= holder.findView(R.id.tv_store_name);
            TextView tv_store_address= holder.findView(R.id.tv_store_address);
            TextView tv_store_dis= holder.findView(R.id.tv_store_dis);
            RatingBar rb_scope= holder.findView(R.id.rb_scope);
            TextView tv_buy_num= holder.findView(R.id.tv_buy_num);

            AppUtils.adjustViewHeight(iv_store_pic,org.xutils.common.util.DensityUtil.dip2px(130),369,225);

            ImageHelper.loadCropped(R.mipmap.default_code,item.storeLog,iv_store_pic);
            tv_store_name.setText(item.storeName);
            tv_store_address.setText(item.addr);
            String disStr="0";
            try {
                // juli is divided by 1000 for the km label, e.g. "2500" gives 2.5 before
                // formatting; a null or unparsable value leaves the text "0".
                float dis=Float.parseFloat(item.juli)/1000;
                disStr= AppUtils.formatDecimal(dis);
            }catch (Exception e){

            }
            tv_store_dis.setText("距离"+disStr+"km");
            rb_scope.setRating(item.star);
            rb_scope.setNumStars((int) item.star);
            tv_buy_num.setText(item.serviceNumber+"人购买");
        }
    }
}
