/*
 * City picker built on an indexable list of every city from AppDataManager's cached nested list,
 * with three header sections: hot cities fetched from the server, the last city stored in
 * preferences, and the current location held in RabbitCarAppaction. The search box filters the
 * full list by substring of name or pinyin. Every way of choosing a city (list row, hot-city cell,
 * recent or location header) puts the CityEntity under "CITY" in the launching intent, sets result
 * code 1001 and finishes.
 */
package com.dalretec.car.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.CityBean;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.HotCityDataBean;
import com.dalretec.car.bean.res.HotCityResBean;
import com.dalretec.car.contants.RabbitCarAppaction;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppDataManager;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.dalretec.car.ui.city.CityEntity;
import com.dalretec.car.ui.city.CityListAdapter;
import com.dalretec.car.ui.view.MGridView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;

public class CityActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.indexable_layout)
    IndexableLayout indexable_layout;
    private CityListAdapter cityAdapter;
    /**
     * The launching intent itself is reused to carry the chosen city back to the caller.
     */
    private Intent resultIntent;


    //城市数据列表
    List<CityEntity> filteredCities = new ArrayList<>();
    /**
     * Rebuilt in place by loadAllCities and used as the source for search filtering; the adapter
     * may hold this same instance.
     */
    List<CityEntity> allCities = new ArrayList<>();
    private HotCityHeaderSection hotCityHeader;
    private LocationHeaderSection locationHeader;
    private RecentHeaderSection recentHeader;


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_pick_contact);
    }

    @Override
    protected void initData() {
        tv_title.setText("城市选择");
        resultIntent = getIntent();
        indexable_layout.setLayoutManager(new LinearLayoutManager(this));
        cityAdapter = new CityListAdapter(this);
        indexable_layout.setAdapter(cityAdapter);
        indexable_layout.setOverlayStyle_Center();

        // loadAllCities returns allCities itself, so the adapter is given that shared list rather
        // than a copy.
        cityAdapter.setItems(loadAllCities());

        indexable_layout.setCompareMode(0);

        List<String> hotCityTags = new ArrayList<>();
        // One entry gives the hot-city section exactly one content row; that row's grid is filled
        // from the section's own items, not from this list.
        hotCityTags.add("");
        hotCityHeader = new HotCityHeaderSection("热门", "热门城市", hotCityTags);

        indexable_layout.addHeaderAdapter(hotCityHeader);

        List<CityEntity> recentCities = new ArrayList<>();
        String recentCityName = AppDataManager.getInstance().getString("CITYNAME");
        String recentCityCode = AppDataManager.getInstance().getString("CITYCODE");

        // The recent header gets a city only when both name and code are stored; otherwise its
        // list stays empty.
        if (!TextUtils.isEmpty(recentCityName) && !TextUtils.isEmpty(recentCityCode)) {
            recentCities.add(new CityEntity(recentCityName, recentCityCode));
        }
        recentHeader = new RecentHeaderSection("最近", "最近访问城市", recentCities);
        indexable_layout.addHeaderAdapter(recentHeader);

        List<CityEntity> locationCities = new ArrayList<>();
        // The location entry is always added, using whatever city fields are current at this
        // moment.
        locationCities.add(new CityEntity(RabbitCarAppaction.city, RabbitCarAppaction.cityCode));
        locationHeader = new LocationHeaderSection("定位", "当前城市", locationCities);
        indexable_layout.addHeaderAdapter(locationHeader);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter rebuilds from scratch on every edit. Matching is a plain
                // case-sensitive substring test on name or pinyin, so any entry whose pinyin
                // contains the typed text matches.
                filteredCities.clear();
                if (!TextUtils.isEmpty(s.toString())) {
                    for (CityEntity cityEntity : allCities) {
                        if (cityEntity != null && (cityEntity.getName().contains(s.toString()) || cityEntity.getPinyin().contains(s.toString())))
                            filteredCities.add(cityEntity);
                    }
                    cityAdapter.setItems(filteredCities);
                } else {
                    // Clearing the search rebuilds the full list from the cache instead of reusing
                    // the last filtered one.
                    cityAdapter.setItems(loadAllCities());
                }
                cityAdapter.notifyDataSetChanged();
            }
        });
        cityAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CityEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CityEntity entity) {
                if (originalPosition >= 0) {
                    resultIntent.putExtra("CITY", entity);
                    // Callers must check for result code 1001 to read the "CITY" extra.
                    setResult(1001, resultIntent);
                    finish();
                }
            }
        });

        // The loading dialog is dismissed in both the success and the error callback of the
        // hot-city request.
        DialogHelper.showLoading(this, "", true);
        loadHotCities();
    }

    /**
     * loadHotCities
     */
    private void loadHotCities() {
        RequestApi.loadHotCities(this, new ResultCallback<HotCityResBean>() {

            @Override
            public void onResult(HotCityResBean result) {
                List<CityEntity> hotCities = null;
                List<HotCityDataBean> dataArr = null;
                if (result != null) {
                    dataArr = result.data;
                    // The hot-city header is updated only when the server returns at least one
                    // city; otherwise its items stay as they were (null on first load).
                    if (dataArr != null && dataArr.size() > 0) {
                        hotCities = new ArrayList<>();
                        for (HotCityDataBean data : dataArr) {
                            hotCities.add(new CityEntity(data.cityName, data.cityCode));
                        }
                        hotCityHeader.setItems(hotCities);
                        hotCityHeader.notifyDataSetChanged();
                    }
                }
                DialogHelper.dismissLoading();
            }

            @Override
            public void onError(String message, HotCityResBean result) {
                DialogHelper.dismissLoading();
                AppUtils.showToast("");
            }

        });
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void handleEvent(EventBean eventBean) {

    }

    //加载所有城市
    private List<CityEntity> loadAllCities() {
        // Clears and refills the shared allCities list, flattening the nested cache in order. For
        // example, [[A, B], [C]] becomes A, B, C. An absent or empty cache leaves the list empty.
        allCities.clear();
        List<CityBean> datas = new ArrayList<>();
        ArrayList<ArrayList<CityBean>> cityList = AppDataManager.getInstance().cityList;
        if (cityList != null && cityList.size() > 0) {

            for (int i = 0; i < cityList.size(); i++) {
                datas.addAll(cityList.get(i));
            }

            for (CityBean cityBean : datas) {
                allCities.add(new CityEntity(cityBean.CITY_NAME, cityBean.CITY_CODE));
            }
        }
        return allCities;
    }

    // 热门城市 Header
    class HotCityHeaderSection extends IndexableHeaderAdapter {

        /**
         * Filled by setItems once hot cities arrive; it is separate from the constructor list,
         * which only decides how many rows the section has.
         */
        List<CityEntity> items;

        public HotCityHeaderSection(String fieldName, String fieldNameZh, List list) {
            super(fieldName, fieldNameZh, list);
        }

        public void setItems(List<CityEntity> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(CityActivity.this).inflate(R.layout.item_city_header, parent, false);
            return new HotCityGridHolder(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
            HotCityGridHolder mHolder = (HotCityGridHolder) holder;
            // A fresh grid adapter is built from the current items on each bind, so the grid shows
            // the new cities after setItems and notifyDataSetChanged.
            final CityAdapter adapter = new CityAdapter(CityActivity.this,items,R.layout.item_dingweicity_header);
            mHolder.gridView.setAdapter(adapter);
            mHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes the grid adapter's own list, which is the items list
                    // captured when this row was bound.
                    CityEntity entity = adapter.getItems().get(position);
                    if (entity != null) {
                        resultIntent.putExtra("CITY", entity);
                        setResult(1001, resultIntent);
                        finish();
                    }
                }
            });
        }

        @Override
        public int getItemViewType() {
            // Each header section returns a different view type (1, 2, 3), which keeps each
            // section's cast of its own holder class valid.
            return 1;
        }

        private class HotCityGridHolder extends RecyclerView.ViewHolder {
            MGridView gridView;

            public HotCityGridHolder(View itemView) {
                super(itemView);
                gridView = (MGridView) itemView.findViewById(R.id.mgv_grid);
            }
        }
    }

    private class LocationHeaderSection extends IndexableHeaderAdapter {
        List<CityEntity> entities;

        public LocationHeaderSection(String fieldName, String fieldNameZh, List entities) {
            super(fieldName, fieldNameZh, entities);
            this.entities = entities;
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(CityActivity.this).inflate(R.layout.item_dingweicity_header, parent, false);
            return new LocationHeaderHolder(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
            LocationHeaderHolder mHolder = (LocationHeaderHolder) holder;
            // The title is set only when a city exists; the click handler still reads the first
            // entry.
            if (entities != null && entities.size() > 0)
                mHolder.titleView.setText(entities.get(0).getName());

            mHolder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CityEntity entity = entities.get(0);
                    if (entity != null) {
                        resultIntent.putExtra("CITY", entity);
                        setResult(1001, resultIntent);
                        finish();
                    }
                }
            });
        }

        @Override
        public int getItemViewType() {
            return 2;
        }

        private class LocationHeaderHolder extends RecyclerView.ViewHolder {
            TextView titleView;

            public LocationHeaderHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.item_header_city_dw);
            }
        }
    }

    /**
     * Grid cell for hot cities; it reuses the location header layout and centres the city name.
     */
    private class CityAdapter extends BaseListAdapter<CityEntity> {

        public CityAdapter(Context context, List<CityEntity> items, int layoutId) {
            super(context, items, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, int position, CityEntity cityEntity) {
            TextView tv_city = holder.findView(R.id.item_header_city_dw);
            tv_city.setText(cityEntity.getName());
            tv_city.setGravity(Gravity.CENTER);
        }
    }



    /**
     * Same behaviour as the location section, but its single city comes from the stored
     * recent-city preferences.
     */
    private class RecentHeaderSection extends IndexableHeaderAdapter {
        List<CityEntity> entities;

        public RecentHeaderSection(String fieldName, String fieldNameZh, List entities) {
            super(fieldName, fieldNameZh, entities);
            this.entities = entities;
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(CityActivity.this).inflate(R.layout.item_dingweicity_header, parent, false);
            return new RecentHeaderHolder(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
            RecentHeaderHolder mHolder = (RecentHeaderHolder) holder;
            if (entities != null && entities.size() > 0)
                mHolder.titleView.setText(entities.get(0).getName());
            mHolder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CityEntity entity = entities.get(0);
                    if (entity != null) {
                        resultIntent.putExtra("CITY", entity);
                        setResult(1001, resultIntent);
                        finish();
                    }
                }
            });
        }

        @Override
        public int getItemViewType() {
            return 3;
        }

        private class RecentHeaderHolder extends RecyclerView.ViewHolder {
            TextView titleView;

            public RecentHeaderHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.item_header_city_dw);
            }
        }
    }


}
