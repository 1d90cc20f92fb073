/*
 * Shows a paged list of goods that the user can refresh or extend by pulling, and opens a goods
 * detail screen when a row is tapped. The intent extras decide what is loaded. A HomeIconBean
 * hides the sort and brand bar and supplies both the title and the category id sent with each
 * request; otherwise the type extra (default 3) picks the title and is sent as the list type.
 * Refresh calls loadGoods(1) and load-more calls loadGoods(page + 1). The sort and brand popups
 * store the chosen id and then start a fresh refresh.
 */
package com.dalretec.car.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.GoodsDataBean;
import com.dalretec.car.bean.res.GoodsResBean;
import com.dalretec.car.bean.res.HomeIconBean;
import com.dalretec.car.bean.res.SearchServiceBean;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class GoodListActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {
  GoodsAdapter goodsAdapter;
  HomeIconBean homeIcon;
  @BindView(R.id.llt_menu)
  LinearLayout llt_menu;
  @BindView(R.id.lv_list)
  SwipeMenuListView lv_list;
  PopupWindow popupWindow;
  @BindView(R.id.srf_refresh)
  SmartRefreshLayout srf_refresh;
  @BindView(R.id.tv_brand)
  TextView tv_brand;
  @BindView(R.id.tv_empty)
  TextView tv_empty;
  @BindView(R.id.tv_sort)
  TextView tv_sort;
  @BindView(R.id.tv_title)
  TextView tv_title;
  /**
   * These hold the chosen sort and brand ids, which ConditionAdapter compares against each row to
   * tick the chosen one; an empty string matches neither fixed sort id, so no sort row is ticked
   * at first.
   */
  String sortId = "";
  String brandId = "";
  /**
   * Holds the last page that returned items; onLoadmore asks for the page after it.
   */
  int page = 1;
  /**
   * Sent to the server as a string and used to pick the title; initData overwrites it from the
   * type extra.
   */
  int listType = 3;

  @Override
  protected void initLayout() {
    setContentView(R.layout.activity_goodlist);
  }

  @Override
  protected void initData() {
    // The category bean is checked before the type, so it wins when both extras are present.
    this.homeIcon = (HomeIconBean) getIntent().getSerializableExtra("HomeIconBean");
    this.listType = getIntent().getIntExtra("type", 3);
    if (this.homeIcon != null) {
      this.llt_menu.setVisibility(View.GONE);
      this.tv_title.setText(this.homeIcon.name);
    } else if (this.listType == 1) {
      this.tv_title.setText("品牌机油");
    } else if (this.listType == 2) {
      this.tv_title.setText("用户好评产品推荐");
    } else if (this.listType == 3) {
      this.tv_title.setText("热门产品推荐");
    }
    // The adapter starts with no items; the autoRefresh at the end of initData fills it.
    this.goodsAdapter = new GoodsAdapter(this, null, R.layout.good_item);
    this.lv_list.setAdapter(this.goodsAdapter);
    this.lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The size check skips a tap whose position lies past the adapter's current items.
        if (GoodListActivity.this.goodsAdapter.getItems() != null && GoodListActivity.this.goodsAdapter.getItems().size() > position) {
          GoodsDataBean goods = GoodListActivity.this.goodsAdapter.getItems().get(position);
          Intent intent = new Intent(GoodListActivity.this, GoodsDescActivity.class);
          // The detail screen gets the category id when the list was opened from a category, or an
          // empty string otherwise.
          intent.putExtra("ServiceIds", GoodListActivity.this.homeIcon != null ? GoodListActivity.this.homeIcon.id : "");
          intent.putExtra("GoodsDataBean", goods);
          GoodListActivity.this.startActivityWithAnim(intent);
        }
      }
    });
    this.srf_refresh.setOnRefreshListener(this);
    this.srf_refresh.setOnLoadmoreListener(this);
    // Triggers the first refresh, which calls onRefresh and loads page 1.
    this.srf_refresh.autoRefresh();
  }

  // Loads the next page.
  @Override
  public void onLoadmore(RefreshLayout refreshLayout) {
    loadGoods(this.page + 1);
  }

  // Reloads from the first page.
  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    loadGoods(1);
  }

  /**
   * One handler serves the back, sort and brand views, which the view binding wires to it by id;
   * any other id does nothing.
   */
  @OnClick
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        finish();
        return;
      default:
        return;
      case R.id.llt_sort:
        // The sort popup offers two fixed choices, and their serviceIds "0" and "1" become sortId
        // when picked.
        List<SearchServiceBean> arrayList = new ArrayList<>();
        SearchServiceBean bean = new SearchServiceBean();
        bean.serviceName = "从近到远";
        bean.serviceId = "0";
        arrayList.add(bean);
        SearchServiceBean bean2 = new SearchServiceBean();
        bean2.serviceName = "从远到近";
        bean2.serviceId = "1";
        arrayList.add(bean2);
        showConditionPopup(arrayList, 0);
        return;
      case R.id.llt_brand:
        showConditionPopup(null, 1);
        return;
    }
  }

  // type 0 selects the sort order, type 1 selects the brand.
  private void showConditionPopup(final List<SearchServiceBean> items, final int type) {
    // Each call builds a fresh content view and adapter, while the PopupWindow is created once and
    // reused by swapping its content view.
    View view = LayoutInflater.from(this).inflate(R.layout.pop_condition_layout, null, false);
    ListView lv_list = (ListView) view.findViewById(R.id.mlv_list);
    final ConditionAdapter popuAdapter = new ConditionAdapter(this, items, R.layout.popu_item, type);
    lv_list.setAdapter(popuAdapter);
    lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view2, int position, long id) {
        // Every tap closes the popup, but only a tap on an existing item updates the id and label
        // for the current type.
        GoodListActivity.this.popupWindow.dismiss();
        if (items != null && items.size() > position) {
          SearchServiceBean bean = items.get(position);
          switch (type) {
            case 0:
              GoodListActivity.this.sortId = bean.serviceId;
              GoodListActivity.this.tv_sort.setText(bean.serviceName);
              break;
            case 1:
              GoodListActivity.this.brandId = bean.serviceId;
              GoodListActivity.this.tv_brand.setText(bean.serviceName);
              break;
          }
          // Rebinds the rows so ConditionAdapter moves the tick to the newly chosen id.
          popuAdapter.notifyDataSetChanged();
        }
        // Any tap starts a page-1 reload through onRefresh, even when the id did not change.
        GoodListActivity.this.srf_refresh.autoRefresh();
      }
    });
    if (this.popupWindow == null) {
      // The popup spans the full screen width, wraps its height and is focusable; the transparent
      // background together with outside touch lets a tap outside close it.
      this.popupWindow = new PopupWindow(view, DensityUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
      this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      this.popupWindow.setOutsideTouchable(true);
      this.popupWindow.setTouchable(true);
    } else {
      this.popupWindow.setContentView(view);
    }
    // Anchors the popup just below llt_menu.
    this.popupWindow.showAsDropDown(this.llt_menu);
  }

  /**
   * Lists the popup choices. It gives the row whose serviceId equals the current sortId (mode 0)
   * or brandId (mode 1) the chosen icon and every other row the unchosen icon.
   */
  private class ConditionAdapter extends BaseListAdapter<SearchServiceBean> {
    int mode = 0;

    public ConditionAdapter(Context context, List<SearchServiceBean> items, int layoutId, int mode) {
      super(context, items, layoutId);
      this.mode = mode;
    }

    @Override
    public void convert(ViewHolder holder, int position, SearchServiceBean item) {
      TextView tv_item = holder.findView(R.id.tv_popu_item);
      if (this.mode == 0) {
        if (TextUtils.equals(item.serviceId, GoodListActivity.this.sortId)) {
          Drawable drawable = GoodListActivity.this.getResources().getDrawable(R.mipmap.storechoose_pic);
          // setCompoundDrawables draws only within bounds that are already set, so the drawable is
          // sized to its minimum width and height first.
          drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
          tv_item.setCompoundDrawables(null, null, drawable, null);
        } else {
          Drawable drawable = GoodListActivity.this.getResources().getDrawable(R.mipmap.un_storechoose_pic);
          drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
          tv_item.setCompoundDrawables(null, null, drawable, null);
        }
      } else if (this.mode == 1) {
        if (TextUtils.equals(item.serviceId, GoodListActivity.this.brandId)) {
          Drawable drawable = GoodListActivity.this.getResources().getDrawable(R.mipmap.storechoose_pic);
          drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
          tv_item.setCompoundDrawables(null, null, drawable, null);
        } else {
          Drawable drawable = GoodListActivity.this.getResources().getDrawable(R.mipmap.un_storechoose_pic);
          drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
          tv_item.setCompoundDrawables(null, null, drawable, null);
        }
      }
      tv_item.setText(item.serviceName);
    }
  }

  /**
   * Requests one page for the current list type and category id (an empty string without a
   * category). The callbacks capture the requested page number and compare against it.
   */
  public void loadGoods(final int page) {
    RequestApi.loadGoods(this, this.listType + "", page, this.homeIcon != null ? this.homeIcon.id : "", new ResultCallback<GoodsResBean>() {
      @Override
      public void onResult(GoodsResBean result) {
        // When the reply has items, page 1 replaces the list, later pages append, and the page
        // field moves to this number. For example, with page 2 shown, load-more asks for 3; if 3
        // comes back empty, a toast appears and page stays 2, so the next pull asks for 3 again.
        if (result.data != null && result.data.size() > 0) {
          GoodListActivity.this.page = page;
          GoodListActivity.this.tv_empty.setVisibility(View.GONE);
          GoodListActivity.this.lv_list.setVisibility(View.VISIBLE);
          if (page == 1) {
            GoodListActivity.this.goodsAdapter.setItems(result.data);
          } else {
            GoodListActivity.this.goodsAdapter.addItems(result.data);
          }
          GoodListActivity.this.goodsAdapter.notifyDataSetChanged();
        } else if (page == 1) {
          GoodListActivity.this.tv_empty.setVisibility(View.VISIBLE);
          GoodListActivity.this.lv_list.setVisibility(View.GONE);
        } else {
          AppUtils.showToast("暂无更多数据");
        }
        // Both the refresh and the load-more indicators are finished, whichever one started the
        // call, and the loading dialog is closed.
        GoodListActivity.this.srf_refresh.finishRefresh();
        GoodListActivity.this.srf_refresh.finishLoadmore();
        DialogHelper.dismissLoading();
      }

      @Override
      public void onError(String key, GoodsResBean result) {
        // Errors are treated like empty replies: page 1 shows the empty view, later pages show a
        // toast, and page is left unchanged.
        if (page == 1) {
          GoodListActivity.this.tv_empty.setVisibility(View.VISIBLE);
          GoodListActivity.this.lv_list.setVisibility(View.GONE);
        } else {
          AppUtils.showToast("暂无更多数据");
        }
        GoodListActivity.this.srf_refresh.finishRefresh();
        GoodListActivity.this.srf_refresh.finishLoadmore();
        DialogHelper.dismissLoading();
      }
    });
  }

  /**
   * No events are handled by this screen.
   */
  @Override
  protected void handleEvent(EventBean eventBean) {
  }
}
