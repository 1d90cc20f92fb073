/*
 * Lists favourited stores with pull-to-refresh and load-more. The refresh gestures, initView and
 * outside callers all go through loadStores, which either defers the first load until the views
 * are bound or requests one page from the collection API. Page 1 replaces the adapter's list and
 * later pages append, and the page counter only advances when a page brings rows.
 */
package com.dalretec.car.ui.store;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.CollectionResBean;
import com.dalretec.car.bean.res.GoodsDataBean;
import com.dalretec.car.bean.res.SearchStoreBean;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseFragment;
import com.dalretec.car.ui.home.StoreDescActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the user's favourited stores ("1" selects stores in the collection API), in the rows of
 * the store search list. Tapping a row opens the store.
 */
public class StoreListFrament extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    /**
     * Reuses the store search adapter and row layout; its list starts as null, so the list shows
     * no rows until the first page arrives.
     */
    StoreFrament.StoreAdapter adapter;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srf_refresh;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Last page that returned rows; load-more asks for the next one.
     */
    int page = 1;
    // Set when loadStores runs before the views exist; initView then loads the first page.
    boolean loadOnCreate = false;

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container) {
        // Reuses the goods list layout, which holds the list, refresh layout and empty view ids
        // bound below.
        this.rootView = (ViewGroup) inflater.inflate(R.layout.frament_goods, container, false);
    }

    @Override
    protected void initView() {
        this.adapter = new StoreFrament.StoreAdapter(getActivity(), null, R.layout.store_list_item);
        this.lv_list.setAdapter(this.adapter);
        this.lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<SearchStoreBean> list = adapter.getItems();
                // Guards against a tap on a row whose item is gone or never loaded.
                if (list == null || list.size() <= position) {
                    return;
                }
                Intent intent = new Intent(getActivity(), StoreDescActivity.class);
                // StoreDescActivity reads the store under the "storeId" extra.
                intent.putExtra("storeId", list.get(position).storeId);
                ((BaseActivity) getActivity()).startActivityWithAnim(intent);
            }
        });
        this.srf_refresh.setOnRefreshListener(this);
        this.srf_refresh.setOnLoadmoreListener(this);
        // Runs the load deferred by an early loadStores call.
        if (loadOnCreate) {
            loadStores(1);
        }
    }

    /**
     * CollectionActivity calls this 500 ms after adding the fragment, which may be before its
     * views are bound.
     */
    public void loadStores(final int page) {
        // srf_refresh is null before views are bound and again after onDestroyView unbinds them;
        // either way, the next initView loads page 1.
        if (this.srf_refresh == null) {
            this.loadOnCreate = true;
            return;
        }
        // "1" picks stores in the collection API; the page number is sent as given.
        RequestApi.loadCollections(getActivity(), "1", page, new ResultCallback<CollectionResBean>() {
            @Override
            public void onResult(CollectionResBean result) {
                // One callback serves both gestures, so both indicators are stopped whichever
                // started the load.
                srf_refresh.finishRefresh();
                srf_refresh.finishLoadmore();
                // A null result or null data only stops the indicators and leaves the list as it
                // was.
                if (result != null && result.data != null) {
                    List<GoodsDataBean> list = result.data;
                    if (list.size() > 0) {
                        // The page advances only on rows: if page 2 returns rows, page becomes 2
                        // and the next load-more asks for 3; an empty or failed page 3 keeps page
                        // at 2, so load-more retries 3.
                        StoreListFrament.this.page = page;
                        tv_empty.setVisibility(View.GONE);
                        lv_list.setVisibility(View.VISIBLE);
                        if (page == 1) {
                            adapter.setItems(new ArrayList<SearchStoreBean>(list));
                        } else {
                            // addItems appends to a copy, so the list just built is not kept by
                            // reference.
                            adapter.addItems(new ArrayList<SearchStoreBean>(list));
                        }
                        adapter.notifyDataSetChanged();
                    } else if (page == 1) {
                        tv_empty.setVisibility(View.VISIBLE);
                        lv_list.setVisibility(View.GONE);
                    } else {
                        AppUtils.showToast("暂无更多数据");
                    }
                }
            }

            @Override
            public void onError(String key, CollectionResBean result) {
                srf_refresh.finishRefresh();
                srf_refresh.finishLoadmore();
                AppUtils.showToast(key);
                // A failed first page shows the empty view; a failed later page keeps the current
                // rows and shows only the error text.
                if (page == 1) {
                    tv_empty.setVisibility(View.VISIBLE);
                    lv_list.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadStores(this.page + 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadStores(1);
    }

    @Override
    protected void handleEvent(EventBean event) {
    }
}
