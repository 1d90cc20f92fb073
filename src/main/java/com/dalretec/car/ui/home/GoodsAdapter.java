/*
 * Fills one goods row in a list built on BaseListAdapter. convert looks up the row's views through
 * the ViewHolder and shows or hides the specification tags, service tags and description depending
 * on whether each string field is empty. It then sets the picture, name, sales count and the two
 * prices. Comma-separated tag strings are split and handed to the two nested TagAdapter
 * subclasses, which inflate one label view per tag for a TagFlowLayout.
 */
package com.dalretec.car.ui.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.car.R;
import com.dalretec.car.bean.res.GoodsDataBean;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.ImageHelper;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.x;

public class GoodsAdapter extends BaseListAdapter<GoodsDataBean> {
    public GoodsAdapter(Context context, List<GoodsDataBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, int position, GoodsDataBean goods) {
        ImageView iv_icon = holder.findView(R.id.iv_good_pic);
        TextView tv_name = holder.findView(R.id.tv_good_name);
        TextView tv_salenum = holder.findView(R.id.tv_good_salenum);
        TextView tv_price = holder.findView(R.id.tv_price);
        TextView tv_old_price = holder.findView(R.id.tv_old_price);
        TagFlowLayout tfl_layout = holder.findView(R.id.flow_layout);
        TagFlowLayout tfl_tag_layout = holder.findView(R.id.flow_good_tag);
        TextView tv_desc = holder.findView(R.id.tv_good_desc);

        // The label is split on commas, so "A,B" yields two tags. String.split drops trailing
        // empty pieces, so "A,B," also gives two tags, while "A,,B" keeps an empty middle tag.
        if (!TextUtils.isEmpty(goods.specificationLabel)) {
            tfl_layout.setVisibility(View.VISIBLE);
            tfl_layout.setAdapter(new SpecTagAdapter(tfl_layout.getContext(), Arrays.asList(goods.specificationLabel.split(","))));
        } else {
            // INVISIBLE keeps the spec row's space reserved, while the service tags below use GONE
            // and give up their space.
            tfl_layout.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(goods.serviceTag)) {
            tfl_tag_layout.setVisibility(View.VISIBLE);
            // A fresh adapter is set on every bind because the row view may be recycled from
            // another goods item.
            tfl_tag_layout.setAdapter(new FlowTagAdapter(tfl_layout.getContext(), Arrays.asList(goods.serviceTag.split(","))));
        } else {
            tfl_tag_layout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(goods.describe)) {
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText(goods.describe);
        } else {
            tv_desc.setVisibility(View.GONE);
        }

        // The picture's height is adjusted before the image request is made.
        AppUtils.adjustViewHeight(iv_icon, DensityUtil.dip2px(100), 98, 110);
        ImageHelper.loadCropped(R.mipmap.good_default_pic, goods.logoUrl, iv_icon);
        tv_name.setText(goods.goodsName);
        // A null or empty buyNumber shows as "已售0"; plain concatenation would otherwise print
        // "已售null" or "已售".
        tv_salenum.setText("已售" + (TextUtils.isEmpty(goods.buyNumber) ? "0" : goods.buyNumber));
        tv_price.setText(AppUtils.formatPriceRed("", goods.presentPrice));
        tv_old_price.setText(AppUtils.formatPriceGray("", goods.originalPrice));

    }

    /**
     * Turns each service-tag string into a view inflated from flow_tag_item with the tag as its
     * text. TagFlowLayout asks for one view per position.
     */
    public static class FlowTagAdapter extends TagAdapter<String> {
        List<String> tags;
        Context context;

        public FlowTagAdapter(Context context, List<String> data) {
            super(data);
            this.tags = data;
            this.context = context;
        }

        @Override
        public View getView(FlowLayout parent, int position, String tag) {
            // The view is built without a parent; TagFlowLayout attaches whatever getView returns.
            RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(x.app()).inflate(R.layout.flow_tag_item, null);
            TextView tv_flow_item = itemView.findViewById(R.id.tv_flow_item);
            tv_flow_item.setText(tag);
            return itemView;
        }
    }

    /**
     * Works like FlowTagAdapter, except that each specification tag is inflated from flow_item, so
     * the two tag rows can be styled apart.
     */
    public static class SpecTagAdapter extends TagAdapter<String> {
        List<String> tags;
        Context context;

        public SpecTagAdapter(Context context, List<String> data) {
            super(data);
            this.tags = data;
            this.context = context;
        }

        @Override
        public View getView(FlowLayout parent, int position, String tag) {
            RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(x.app()).inflate(R.layout.flow_item, null);
            TextView tv_flow_item = itemView.findViewById(R.id.tv_flow_item);
            tv_flow_item.setText(tag);
            return itemView;
        }
    }
}
