/*
 * Shows the user's collected goods as a paged list and opens goods detail when a row is tapped. A
 * swipe menu's first action removes an item from the collection after a confirmation dialog.
 * Refresh calls loadCollection(1) and load-more calls loadCollection(page + 1), and page moves
 * only when a reply holds items. initView wires the listeners but does not start a load itself.
 */
package com.dalretec.car.ui.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.base.BaseResBean;
import com.dalretec.car.bean.res.CollectionResBean;
import com.dalretec.car.bean.res.GoodsDataBean;
import com.dalretec.car.contants.RabbitCarAppaction;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class GoodListFrament extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {
    GoodsAdapter goodsAdapter;
    @BindView(R.id.lv_list)
    SwipeMenuListView lv_list;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srf_refresh;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Holds the last page that returned items; load-more asks for the page after it.
     */
    int page = 1;

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without attaching it to the container and is stored in the
        // inherited rootView.
        this.rootView = (ViewGroup) inflater.inflate(R.layout.frament_goods, container, false);
    }

    @Override
    protected void initView() {
        // The adapter starts empty; items arrive only through loadCollection.
        this.goodsAdapter = new GoodsAdapter(getActivity(), null, R.layout.good_item);
        this.lv_list.setAdapter(this.goodsAdapter);
        this.lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps whose position lies past the current items are ignored.
                if (GoodListFrament.this.goodsAdapter.getItems() != null && GoodListFrament.this.goodsAdapter.getItems().size() > position) {
                    // The host activity is cast to BaseActivity to open the screen with its
                    // animation, so the fragment must live in one.
                    GoodsDataBean goods = GoodListFrament.this.goodsAdapter.getItems().get(position);
                    // Only the goods bean is passed, with no ServiceIds extra as the activity list
                    // sends.
                    Intent intent = new Intent(GoodListFrament.this.getActivity(), GoodsDescActivity.class);
                    intent.putExtra("GoodsDataBean", goods);
                    ((BaseActivity) GoodListFrament.this.getActivity()).startActivityWithAnim(intent);
                }
            }
        });
        this.lv_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Only menu index 0 is acted on; a tap on any other index does nothing.
                if (index == 0) {
                    final List<GoodsDataBean> items = GoodListFrament.this.goodsAdapter.getItems();
                    if (items != null && items.size() > position) {
                        // The removal runs only from the confirm button's listener, after the user
                        // agrees in the dialog.
                        DialogHelper.showNormalDialog(GoodListFrament.this.getActivity(), "取消收藏", "是否确认取消收藏该产品？", "确定", "取消", true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // items and position are captured when the swipe happens. If the list
                                // reloads before the user confirms, position may point at a different
                                // item or past the end.
                                DialogHelper.showLoading(GoodListFrament.this.getActivity(), "", true);
                                String goodsId = items.get(position).goodsId;
                                // Cancels the collection of this goods id with type 2, the same
                                // value loadCollections passes as "2".
                                RequestApi.cancelCollect(GoodListFrament.this.getActivity(), goodsId, 2, new ResultCallback<BaseResBean>() {
                                    @Override
                                    public void onResult(BaseResBean result) {
                                        DialogHelper.dismissLoading();
                                        // On success, the IDCARDCHANGE event is posted with no
                                        // payload, and the item is then removed from the adapter's
                                        // list locally instead of reloading.
                                        AppUtils.postEvent("IDCARDCHANGE", null);
                                        GoodListFrament.this.goodsAdapter.getItems().remove(items.get(position));
                                        GoodListFrament.this.goodsAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(String key, BaseResBean result) {
                                        // On failure the item stays in the list, and the error key
                                        // is shown as a toast.
                                        DialogHelper.dismissLoading();
                                        AppUtils.showToast(key);
                                    }
                                });
                            }
                        }, null);
                    }
                }
                return false;
            }
        });
        // The look of the swipe menu comes from the static creator on RabbitCarAppaction.
        this.lv_list.setMenuCreator(RabbitCarAppaction.swipeMenuCreator);
        this.srf_refresh.setOnRefreshListener(this);
        this.srf_refresh.setOnLoadmoreListener(this);
    }

    /**
     * Fetches one page of collected goods (type "2"). The callbacks finish both indicators before
     * they inspect the reply.
     */
    public void loadCollection(final int page) {
        RequestApi.loadCollections(getActivity(), "2", page, new ResultCallback<CollectionResBean>() {
            @Override
            public void onResult(CollectionResBean result) {
                GoodListFrament.this.srf_refresh.finishRefresh();
                GoodListFrament.this.srf_refresh.finishLoadmore();
                // A null reply or null data changes nothing apart from stopping the indicators, so
                // the list keeps what it already showed.
                if (result != null && result.data != null) {
                    List<GoodsDataBean> list = result.data;
                    if (list != null && list.size() > 0) {
                        GoodListFrament.this.page = page;
                        GoodListFrament.this.tv_empty.setVisibility(View.GONE);
                        GoodListFrament.this.lv_list.setVisibility(View.VISIBLE);
                        // Page 1 replaces the list and later pages append. For example, after page
                        // 3 a load-more asks for 4, and page becomes 4 only if items come back.
                        if (page == 1) {
                            GoodListFrament.this.goodsAdapter.setItems(list);
                        } else {
                            GoodListFrament.this.goodsAdapter.addItems(list);
                        }
                        GoodListFrament.this.goodsAdapter.notifyDataSetChanged();
                    } else if (page == 1) {
                        GoodListFrament.this.tv_empty.setVisibility(View.VISIBLE);
                        GoodListFrament.this.lv_list.setVisibility(View.GONE);
                    } else {
                        AppUtils.showToast("暂无更多数据");
                    }
                }
            }

            @Override
            public void onError(String key, CollectionResBean result) {
                GoodListFrament.this.srf_refresh.finishRefresh();
                GoodListFrament.this.srf_refresh.finishLoadmore();
                // On error the key is shown first. Page 1 then switches to the empty view, while a
                // later page shows a second no-more-data toast; page stays unchanged either way.
                AppUtils.showToast(key);
                if (page == 1) {
                    GoodListFrament.this.tv_empty.setVisibility(View.VISIBLE);
                    GoodListFrament.this.lv_list.setVisibility(View.GONE);
                    return;
                }
                AppUtils.showToast("暂无更多数据");
            }
        });
    }

    // Loads the next page.
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadCollection(this.page + 1);
    }

    // Reloads from the first page.
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadCollection(1);
    }

    /**
     * No events are handled here.
     */
    @Override
    protected void handleEvent(EventBean eventBean) {
    }
}
