/*
 * Lets the user pick one or more services from a refreshable list and then opens StoresActivity
 * with the chosen ids. initData wires up the list, click handling and pull-to-refresh, then starts
 * a refresh. Each refresh calls loadServices, whose callback fills the ServiceAdapter and may
 * preselect the service passed in the HomeIconBean extra. Tapping a row toggles that service in
 * selectedServices. That list is the shared state read by ServiceAdapter.convert for the tick
 * icon, by updateSummary for the count and total price, and by onClick for the ids sent on.
 */
package com.dalretec.car.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.HomeIconBean;
import com.dalretec.car.bean.res.SearchServiceBean;
import com.dalretec.car.bean.res.ServiceResBean;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.ImageHelper;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class StoreServiceActivity extends BaseActivity implements OnRefreshListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srf_refresh;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.tv_choose_num)
    TextView tv_choose_num;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_once_buy)
    TextView tv_once_buy;
    /**
     * The HomeIconBean extra from the opening intent. It is null when absent, in which case
     * nothing is preselected.
     */
    HomeIconBean homeIcon;
    /**
     * The services the user has picked. They are matched to list rows by serviceId rather than by
     * object identity, so a refreshed list with new objects still shows the same picks.
     */
    ArrayList<SearchServiceBean> selectedServices = new ArrayList<>();
    /**
     * Starts with no items, and getItems() stays null until the first successful load;
     * loadServices relies on this to recognise the first load.
     */
    ServiceAdapter adapter;
    /**
     * When false, convert() skips image loading for a row that already shows its service; this is
     * set false on a selection toggle so only the tick icons redraw.
     */
    boolean loadImages = true;
    @Override
    protected void handleEvent(EventBean event) {
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_storeservice);
    }

    @Override
    protected void initData() {
        tv_title.setText("服务选择");
        homeIcon = (HomeIconBean) getIntent().getSerializableExtra("HomeIconBean");
        adapter = new ServiceAdapter(this, null, R.layout.service_item);
        lv_list.setAdapter(adapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skips the toggle when a click arrives before data is loaded or after the list
                // has shrunk.
                if (adapter.getItems() != null && adapter.getItems().size() > position) {
                    SearchServiceBean currService = null;
                    // Finds the picked entry with the same serviceId. The loop does not stop
                    // early, so if duplicates exist, the last match is the one removed.
                    for (SearchServiceBean service : selectedServices) {
                        if (TextUtils.equals(service.serviceId, adapter.getItems().get(position).serviceId)) {
                            currService = service;
                        }
                    }
                    // This is the toggle: a picked service is removed and an unpicked one is
                    // added, so two taps on the same row restore the earlier selection.
                    if (currService != null) {
                        selectedServices.remove(currService);
                    } else {
                        selectedServices.add(adapter.getItems().get(position));
                    }
                    loadImages = false;
                    adapter.notifyDataSetChanged();
                }
                // Refreshes the count, the total and the buy button colour after every tap.
                updateSummary();
            }
        });
        srf_refresh.setOnRefreshListener(this);
        // Only pull-down refresh is used, because the whole service list comes in one request.
        srf_refresh.setEnableLoadmore(false);
        // Starts the first refresh, which calls onRefresh and through it loadServices.
        srf_refresh.autoRefresh();
    }

    @OnClick({R.id.iv_back, R.id.tv_once_buy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_once_buy:
                // Tapping buy with nothing picked only shows a toast and stays on the screen.
                if (selectedServices == null || selectedServices.size() == 0) {
                    AppUtils.showToast("请选择服务类型");
                    return;
                }

                // Joins the ids with commas in selection order; picking "3" then "7" gives "3,7",
                // which is sent as the ServiceIds extra.
                String serviceIds = "";
                for (SearchServiceBean service : selectedServices) {
                    if (TextUtils.isEmpty(serviceIds)) {
                        serviceIds = service.serviceId;
                    } else {
                        serviceIds += "," + service.serviceId;
                    }
                }
                Intent intent = new Intent(StoreServiceActivity.this, StoresActivity.class);
                intent.putExtra("ServiceIds", serviceIds);
                startActivityWithAnim(intent);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadServices();
    }

    //加载服务
    private void loadServices() {
        RequestApi.loadServices(this, new ResultCallback<ServiceResBean>() {
            @Override
            public void onResult(ServiceResBean result) {
                // Ends the refresh spinner first, whatever the result holds.
                srf_refresh.finishRefresh();
                // A null result or null data leaves the list as it was; only an empty list shows
                // the empty view.
                if (result != null && result.data != null) {
                    List<SearchServiceBean> nearbyServices = result.data;
                    if (nearbyServices != null && nearbyServices.size() > 0) {
                        tv_empty.setVisibility(View.GONE);
                        lv_list.setVisibility(View.VISIBLE);
                        for (SearchServiceBean service : nearbyServices) {
                            // Preselects the service the screen was opened for, on the first load
                            // only, so a refresh keeps the user's picks and never adds it twice.
                            if (homeIcon != null && adapter.getItems() == null && TextUtils.equals(service.serviceId, homeIcon.id)) {
                                selectedServices.add(service);
                            }
                        }
                        // New data may put other services in recycled rows, so images are reloaded
                        // for every row on this pass.
                        loadImages = true;
                        adapter.setItems(nearbyServices);
                        adapter.notifyDataSetChanged();
                    } else {
                        tv_empty.setVisibility(View.VISIBLE);
                        lv_list.setVisibility(View.GONE);
                    }
                }

                // Runs even when nothing was loaded, so the summary reflects any preselection made
                // above.
                updateSummary();
            }

            @Override
            public void onError(String key, ServiceResBean result) {
            }
        });
    }

    /**
     * Shows the number of picked services and the sum of their prices. The buy button turns red
     * when at least one service is picked and light gray otherwise.
     */
    private void updateSummary() {
        if (selectedServices != null && selectedServices.size() > 0) {
            tv_choose_num.setText("共" + selectedServices.size() + "件服务");

            // Summed as a float: prices "12.5" and "30" give 42.5, which formatDecimal renders. A
            // null or unparseable price throws inside the try and adds nothing.
            float total = 0;
            for (SearchServiceBean service : selectedServices) {
                try {
                    total += Float.parseFloat(service.price);
                } catch (Exception ignored) {
                }
            }
            tv_price.setText(AppUtils.formatPriceRed("合计：", AppUtils.formatDecimal(total)));
            tv_once_buy.setBackgroundColor(getResources().getColor(R.color.color_red));
        } else {
            tv_choose_num.setText("共0件服务");
            tv_price.setText(AppUtils.formatPriceRed("合计：", "0"));
            tv_once_buy.setBackgroundColor(getResources().getColor(R.color.color_light_gray));
        }
    }

    //服务列表解析
    private class ServiceAdapter extends BaseListAdapter<SearchServiceBean> {

        public ServiceAdapter(Context context, List<SearchServiceBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        /**
         * Binds one service row: its picture, name, description and price, plus a tick icon that
         * shows whether the service's id is in selectedServices.
         */
        @Override
        public void convert(ViewHolder holder, int position, final SearchServiceBean service) {
            final ImageView iv_pic = holder.findView(R.id.iv_service_pic);
            TextView tv_name = holder.findView(R.id.tv_service_name);
            TextView tv_desc = holder.findView(R.id.tv_service_desc);
            TextView tv_price = holder.findView(R.id.tv_sercie_price);
            final ImageView iv_choose = holder.findView(R.id.iv_service_choose);
            if (loadImages || iv_pic.getTag(R.id.iv_service_pic) != service) {
                // Images load when loadImages is true or the row (maybe recycled) shows another
                // service, so toggling a selection does not reload every row's picture.
                iv_pic.setTag(R.id.iv_service_pic, service);
                ImageHelper.loadBitmap(service.photourl, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        try {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            // Scales the picture to 80dp high and keeps its aspect ratio. If
                            // dip2px(80) gives 240 px, a 400×300 bitmap becomes 320×240.
                            int desHeight = DensityUtil.dip2px(80);
                            // A zero-height bitmap makes this division throw; the empty catch then
                            // leaves the picture unchanged.
                            int desWidth = desHeight * width / height;
                            // The row's existing layout params are edited directly to the computed
                            // size.
                            ViewGroup.LayoutParams params = iv_pic.getLayoutParams();
                            params.height = desHeight;
                            params.width = desWidth;
                            iv_pic.setImageBitmap(resource);
                            ImageHelper.loadPlaceholder(0, Bitmap.createScaledBitmap(resource, params.width, params.height, true), iv_pic);
                        } catch (Exception ex) {
                        }
                    }
                });
            }
            tv_desc.setText(service.note);
            tv_name.setText(service.serviceName);
            tv_price.setText(AppUtils.formatPriceRed("价格 ", service.price));

            boolean isSelected = false;
            // Uses the same serviceId test as the click handler, so the tick matches what a tap
            // would toggle.
            for (SearchServiceBean selectedService : selectedServices) {
                if (TextUtils.equals(selectedService.serviceId, service.serviceId)) {
                    isSelected = true;
                }
            }

            if (isSelected) {
                iv_choose.setImageResource(R.mipmap.storechoose_pic);
            } else {
                iv_choose.setImageResource(R.mipmap.un_storechoose_pic);
            }
        }
    }
}
