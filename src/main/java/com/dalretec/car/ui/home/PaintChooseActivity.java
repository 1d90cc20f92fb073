/*
 * Lets the user pick one paint product for the panels chosen on the previous screen and shows the
 * resulting price. The "chooseNames" and "productList" extras fill three grids: chosen panels, a
 * single face-count label, and products. The first product starts as selectedProduct. A product
 * tap updates it, redraws the highlight and recomputes the total through calcTotalPrice. "Buy"
 * passes the names and the unit price to PaintSureOrderActivity.
 */
package com.dalretec.car.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.RepairClasseBean;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.dalretec.car.ui.pub.PaintSureOrderActivity;
import com.dalretec.car.ui.view.MGridView;

import java.util.ArrayList;
import java.util.List;

public class PaintChooseActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;

    @BindView(R.id.mgv_grid_classise)
    MGridView mgv_grid_classise;
    @BindView(R.id.mgv_grid_num)
    MGridView mgv_grid_num;
    @BindView(R.id.mgv_grid_product)
    MGridView mgv_grid_product;

    ArrayList<String> chooseNames;
    FlowTextAdapter classAdapter;
    FlowTextAdapter numAdapter;
    RepairClasseAdapter productAdapter;

    /**
     * Shared by the product adapter, which highlights by title, and by calcTotalPrice.
     */
    RepairClasseBean selectedProduct;


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_paintchoose);
    }

    @Override
    protected void initData() {
        tv_title.setText("选择产品");
        chooseNames = getIntent().getStringArrayListExtra("chooseNames");
        // productList must hold at least one product, because the first entry becomes the initial
        // selection.
        ArrayList<RepairClasseBean> productList = (ArrayList) getIntent().getSerializableExtra("productList");
        selectedProduct = productList.get(0);
        classAdapter = new FlowTextAdapter(this, chooseNames, R.layout.grid_item);
        mgv_grid_classise.setAdapter(classAdapter);

        List<String> faceCounts = new ArrayList<>();
        // A single "整车喷漆" entry counts as 21 faces; otherwise each name is one face. For example,
        // ["整车喷漆"] gives "21个面" and three names give "3个面".
        if (chooseNames != null && chooseNames.size() == 1 && TextUtils.equals(chooseNames.get(0), "整车喷漆")) {
            faceCounts.add(21 + "个面");
        } else {
            faceCounts.add(chooseNames.size() + "个面");
        }
        numAdapter = new FlowTextAdapter(this, faceCounts, R.layout.grid_item);
        mgv_grid_num.setAdapter(numAdapter);

        productAdapter = new RepairClasseAdapter(this, productList, R.layout.grid_product_item);
        mgv_grid_product.setAdapter(productAdapter);

        tv_total_price.setText(AppUtils.formatPriceRed("合计金额:", "" + calcTotalPrice()));

        mgv_grid_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                List<RepairClasseBean> repairClasseBeanList = productAdapter.getItems();
                if (repairClasseBeanList != null && repairClasseBeanList.size() > i) {
                    // The selection is by position. The notify call moves the highlight, and the
                    // total is recomputed for the new price.
                    selectedProduct = repairClasseBeanList.get(i);
                    productAdapter.notifyDataSetChanged();
                    tv_total_price.setText(AppUtils.formatPriceRed("合计金额:", "" + calcTotalPrice()));
                }

            }
        });
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_once_buy:
                Intent intent = new Intent(this, PaintSureOrderActivity.class);
                intent.putExtra("chooseNames", chooseNames);
                // Only the unit price goes forward, not the computed total.
                intent.putExtra("pricesingle",selectedProduct.price);
                startActivityWithAnim(intent);
                break;
        }
    }

    @Override
    protected void handleEvent(EventBean eventBean) {

    }

    /**
     * Every item is drawn with the same background and white text; there is no per-item selected
     * state.
     */
    private class FlowTextAdapter extends BaseListAdapter<String> {


        public FlowTextAdapter(Context context, List<String> items, int layoutId) {
            super(context, items, layoutId);
        }

        @Override
        public void convert(ViewHolder helper, final int pos, String itemData) {
            RelativeLayout rllt_grid_item_root = helper.findView(R.id.rllt_grid_item_root);
            TextView tv_flow_item = helper.findView(R.id.tv_flow_item);
            tv_flow_item.setText(itemData);

            rllt_grid_item_root.setBackgroundResource(R.drawable.bg_gv_choose_corners);
            tv_flow_item.setTextColor(getResources().getColor(R.color.colorwhite));
        }
    }


    private class RepairClasseAdapter extends BaseListAdapter<RepairClasseBean> {


        public RepairClasseAdapter(Context context, List<RepairClasseBean> items, int layoutId) {
            super(context, items, layoutId);
        }

        @Override
        public void convert(ViewHolder helper, final int pos, RepairClasseBean itemData) {
            LinearLayout llt_grid_product_root = helper.findView(R.id.llt_grid_product_root);
            TextView tv_product_name = helper.findView(R.id.tv_product_name);
            TextView tv_product_price = helper.findView(R.id.tv_product_price);
            // The highlight matches by title, so every product sharing the selected title is
            // highlighted.
            if (TextUtils.equals(selectedProduct.title, itemData.title)) {
                llt_grid_product_root.setBackgroundResource(R.drawable.bg_yellow_border_small);
            } else {
                llt_grid_product_root.setBackgroundResource(R.drawable.bg_write_corners);
            }
            tv_product_name.setText(itemData.title);
            // Html.fromHtml turns the entity into a yen sign. For example, price "300" and unit
            // "面" render as "¥300元/面".
            tv_product_price.setText(Html.fromHtml("&yen;" + itemData.price + "元/" + itemData.unit));
        }
    }

    /**
     * Multiplies the parsed unit price by the face count, using the same 21-face rule as the count
     * label. For example, "300" with three names gives 900.0, and a single whole-car entry gives
     * 6300.0. A price string that is not a number makes parseFloat throw.
     */
    private float calcTotalPrice() {
        if (chooseNames != null && chooseNames.size() == 1 && TextUtils.equals(chooseNames.get(0), "整车喷漆")) {
            return Float.parseFloat(selectedProduct.price) * 21;
        } else {
            return Float.parseFloat(selectedProduct.price) * chooseNames.size();
        }
    }
}
