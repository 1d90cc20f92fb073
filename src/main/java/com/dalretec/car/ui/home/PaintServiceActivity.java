/*
 * Shows a paint or panel-and-paint service page where the user picks car parts from a grid and
 * sees matching part images. initData reads the repair data and a type flag from the launching
 * intent, fills the grid from a string array and loads a web page. Each grid tap updates
 * selectedNames, redraws the grid through PartAdapter and recomputes which of the 30 images are
 * visible. The order button hands the selected names and the price list to the next screen, which
 * is chosen by type.
 */
package com.dalretec.car.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.RepairDataBean;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.dalretec.car.ui.pub.RepairSureOrderOneActivity;
import com.dalretec.car.ui.view.MGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PaintServiceActivity extends BaseActivity {

  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.mgv_grid)
  MGridView mgv_grid;
  @BindView(R.id.tv_once_buy)
  TextView tv_once_buy;
  @BindView(R.id.wv_view)
  WebView wv_view;
  /**
   * Order matters: the binder fills this array from iv_1_pic to iv_30_pic, so a part code n from
   * buildPartIds shows iv_car[n-1].
   */
  @BindViews({R.id.iv_1_pic, R.id.iv_2_pic, R.id.iv_3_pic, R.id.iv_4_pic, R.id.iv_5_pic, R.id.iv_6_pic, R.id.iv_7_pic, R.id.iv_8_pic, R.id.iv_9_pic, R.id.iv_10_pic,
      R.id.iv_11_pic, R.id.iv_12_pic, R.id.iv_13_pic, R.id.iv_14_pic, R.id.iv_15_pic, R.id.iv_16_pic, R.id.iv_17_pic, R.id.iv_18_pic, R.id.iv_19_pic, R.id.iv_20_pic,
      R.id.iv_21_pic, R.id.iv_22_pic, R.id.iv_23_pic, R.id.iv_24_pic, R.id.iv_25_pic, R.id.iv_26_pic, R.id.iv_27_pic, R.id.iv_28_pic, R.id.iv_29_pic, R.id.iv_30_pic})
  ImageView[] iv_car;
  PartAdapter adapter;
  /**
   * Names of the chosen grid entries in tap order; it drives both the grid highlight and the image
   * codes.
   */
  ArrayList<String> selectedNames = new ArrayList<>();
  RepairDataBean repairData;
  /**
   * 0 selects the paint texts and pqurl, and any other value selects the other texts and bjurl;
   * onclick only acts on 0 or 1.
   */
  int type = 0;

  @Override
  protected void initLayout() {
    setContentView(R.layout.activity_paint_service);
  }

  @Override
  protected void initData() {
    // Both extras come from the caller; repairData is dereferenced below for the URL, so the
    // RepairDataBean extra is expected to be present.
    repairData = (RepairDataBean) getIntent().getSerializableExtra("RepairDataBean");
    type = getIntent().getIntExtra("type", 0);
    tv_title.setText(type == 0 ? "喷漆服务" : "钣金喷漆");
    tv_once_buy.setText(type == 0 ? "立即下单" : "预约服务");

    // Hides every part image before any selection exists.
    resetCarImages();
    String[] items = getResources().getStringArray(R.array.car_weixiu);
    List<String> carServices = Arrays.asList(items);
    adapter = new PartAdapter(this, carServices, R.layout.grid_item);
    mgv_grid.setAdapter(adapter);
    mgv_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<String> items = adapter.getItems();
        if (items != null && items.size() > position) {
          //最后一项与其他选项互斥
          if (position == items.size() - 1) {
            // Tapping the last entry clears everything first, so the toggle below always adds it
            // back as the only selection, even if it was already chosen.
            selectedNames.clear();
          } else {
            // Tapping any other entry first drops the last entry, then toggles the tapped one;
            // e.g. with the last entry chosen, tapping position 2 leaves just position 2.
            if (isSelected(items.get(items.size() - 1))) {
              selectedNames.remove(items.get(items.size() - 1));
            }
          }
          if (isSelected(items.get(position))) {
            selectedNames.remove(items.get(position));
          } else {
            selectedNames.add(items.get(position));
          }
        }
        // Redrawing makes convert recolor every cell from selectedNames before the images are
        // recomputed.
        adapter.notifyDataSetChanged();
        refreshCarImages();
      }
    });
    String url = type == 0 ? repairData.pqurl : repairData.bjurl;
    wv_view.loadUrl(url);
  }

  /**
   * Turns each selected name into its 1-based grid position as a string, then folds known pairs
   * into a combined code; returns an empty list when nothing is chosen.
   */
  private ArrayList<String> buildPartIds() {
    //先根据名称，找到下标
    ArrayList<String> ids = new ArrayList<>();
    List<String> items = adapter.getItems();
    if (items == null || items.size() <= 0 || selectedNames == null || selectedNames.size() <= 0) {
      return ids;
    }
    for (int i = 0; i < selectedNames.size(); i++) {
      String chooseName = selectedNames.get(i);
      for (int j = 0; j < items.size(); j++) {
        if (TextUtils.equals(items.get(j), chooseName)) {
          // A name that occurs more than once in the grid adds one code per occurrence.
          ids.add("" + (j + 1));
        }
      }
    }

    //处理特殊情况
    mergeCodes(ids, "18", "19", "23");
    // No merged output (23 to 30) is an input of another merge, so the order of these calls does
    // not change the result.
    mergeCodes(ids, "20", "21", "24");
    mergeCodes(ids, "9", "10", "25");
    mergeCodes(ids, "16", "17", "26");
    mergeCodes(ids, "5", "6", "27");
    mergeCodes(ids, "14", "15", "28");
    mergeCodes(ids, "7", "8", "29");
    mergeCodes(ids, "3", "4", "30");
    return ids;
  }

  /**
   * Replaces code1 and code2 with code3 only when both are present; e.g. ["18","19","2"] becomes
   * ["2","23"], while ["18","2"] is left unchanged.
   */
  private void mergeCodes(ArrayList<String> src, String code1, String code2, String code3) {
    if (src == null || src.size() <= 0 || !src.contains(code1) || !src.contains(code2)) {
      return;
    }
    src.remove(code1);
    src.remove(code2);
    src.add(code3);
  }

  /**
   * Hides all images, then shows iv_car[code-1] for each code; every code is numeric, since
   * buildPartIds only emits positions and merge codes.
   */
  private void refreshCarImages() {
    resetCarImages();
    ArrayList<String> imgCodes = buildPartIds();
    if (imgCodes != null && imgCodes.size() > 0) {
      for (String code : imgCodes) {
        if (!TextUtils.isEmpty(code)) {
          int id = Integer.parseInt(code);
          iv_car[id - 1].setVisibility(View.VISIBLE);
        }
      }
    }
  }

  @OnClick({R.id.iv_back, R.id.tv_phone_zixun, R.id.tv_once_buy})
  public void onclick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_phone_zixun:
        AppUtils.dialPhone(this, "13000000000");
        break;
      case R.id.tv_once_buy:
        // Login is checked before the selection, so a logged-out user is sent to login even with
        // nothing chosen.
        if (TextUtils.isEmpty(AppUtils.getUserId())) {
          AppUtils.oneKeyLogin(this);
          return;
        }
        if (selectedNames == null || selectedNames.size() == 0) {
          AppUtils.showToast("请选择需要服务的车辆部位");
          return;
        }
        Intent intent = null;
        // Both targets receive the same extras: the selected names and repairData.priceList; a
        // type other than 0 or 1 starts nothing.
        if (type == 0) {
          intent = new Intent(this, PaintChooseActivity.class);
          intent.putExtra("chooseNames", selectedNames);
          intent.putExtra("productList", repairData.priceList);
          startActivityWithAnim(intent);
        } else if (type == 1) {
          intent = new Intent(this, RepairSureOrderOneActivity.class);
          intent.putExtra("chooseNames", selectedNames);
          intent.putExtra("productList", repairData.priceList);
          startActivityWithAnim(intent);
        }
        break;
    }
  }

  @Override
  protected void handleEvent(EventBean eventBean) {

  }

  /**
   * Linear scan with TextUtils.equals, which also matches two nulls; an empty selection returns
   * false at once.
   */
  private boolean isSelected(String addedName) {
    boolean isSelected = false;
    if (selectedNames == null || selectedNames.size() <= 0) {
      return false;
    }
    for (String selectedName : selectedNames) {
      if (TextUtils.equals(selectedName, addedName)) {
        isSelected = true;
      }
    }
    return isSelected;
  }

  /**
   * Grid adapter whose cells read the activity's selectedNames directly, so a cell's look only
   * changes after notifyDataSetChanged.
   */
  public class PartAdapter extends BaseListAdapter<String> {

    public PartAdapter(Context mContext, List<String> mDatas, int mResourceId) {
      super(mContext, mDatas, mResourceId);
    }

    @Override
    public void convert(ViewHolder holder, int position, String item) {
      RelativeLayout rllt_grid_item_root = holder.findView(R.id.rllt_grid_item_root);
      TextView tv_flow_item = holder.findView(R.id.tv_flow_item);
      tv_flow_item.setText(item);
      // Chosen cells get the choose background and white text, the rest the gray background and
      // gray text.
      if (null != selectedNames && isSelected(item)) {
        rllt_grid_item_root.setBackgroundResource(R.drawable.bg_gv_choose_corners);
        tv_flow_item.setTextColor(getResources().getColor(R.color.colorwhite));
      } else {
        rllt_grid_item_root.setBackgroundResource(R.drawable.bg_radiu_gray_small);
        tv_flow_item.setTextColor(getResources().getColor(R.color.colorgray));
      }
    }
  }


  /**
   * Sets each image back to its own drawable, then hides all 30; refreshCarImages relies on this
   * to start from a blank state.
   */
  private void resetCarImages() {
    iv_car[0].setImageResource(R.mipmap.car_1_pic);
    iv_car[1].setImageResource(R.mipmap.car_2_pic);
    iv_car[2].setImageResource(R.mipmap.car_3_pic);
    iv_car[3].setImageResource(R.mipmap.car_4_pic);
    iv_car[4].setImageResource(R.mipmap.car_5_pic);
    iv_car[5].setImageResource(R.mipmap.car_6_pic);
    iv_car[6].setImageResource(R.mipmap.car_7_pic);
    iv_car[7].setImageResource(R.mipmap.car_8_pic);
    iv_car[8].setImageResource(R.mipmap.car_9_pic);
    iv_car[9].setImageResource(R.mipmap.car_10_pic);
    iv_car[10].setImageResource(R.mipmap.car_11_pic);
    iv_car[11].setImageResource(R.mipmap.car_12_pic);
    iv_car[12].setImageResource(R.mipmap.car_13_pic);
    iv_car[13].setImageResource(R.mipmap.car_14_pic);
    iv_car[14].setImageResource(R.mipmap.car_15_pic);
    iv_car[15].setImageResource(R.mipmap.car_16_pic);
    iv_car[16].setImageResource(R.mipmap.car_17_pic);
    iv_car[17].setImageResource(R.mipmap.car_18_pic);
    iv_car[18].setImageResource(R.mipmap.car_19_pic);
    iv_car[19].setImageResource(R.mipmap.car_20_pic);
    iv_car[20].setImageResource(R.mipmap.car_21_pic);
    iv_car[21].setImageResource(R.mipmap.car_22_pic);
    iv_car[22].setImageResource(R.mipmap.car_23_pic);
    iv_car[23].setImageResource(R.mipmap.car_24_pic);
    iv_car[24].setImageResource(R.mipmap.car_25_pic);
    iv_car[25].setImageResource(R.mipmap.car_26_pic);
    iv_car[26].setImageResource(R.mipmap.car_27_pic);
    iv_car[27].setImageResource(R.mipmap.car_28_pic);
    iv_car[28].setImageResource(R.mipmap.car_29_pic);
    iv_car[29].setImageResource(R.mipmap.car_30_pic);

    if (iv_car == null || iv_car.length <= 0) return;
    for (ImageView iv : iv_car) {
      iv.setVisibility(View.GONE);
    }
  }
}
