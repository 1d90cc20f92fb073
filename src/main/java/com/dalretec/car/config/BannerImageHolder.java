package com.dalretec.car.config;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.dalretec.car.R;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.ImageHelper;

import org.xutils.common.util.DensityUtil;

/**
 * Holds a single root view, so createView must run before UpdateUI and each holder
 * serves one page.
 */
public class BannerImageHolder implements Holder<Object> {
    int imageWidth = DensityUtil.getScreenWidth();
    int imageHeight = DensityUtil.getScreenWidth();
    ConvenientBanner banner;
    private View rootView;

    /**
     * imageWidth and imageHeight are kept only as a ratio for the height adjustment below.
     */
    public BannerImageHolder(ConvenientBanner banner, int imageWidth, int imageHeight) {
        super();
        this.banner = banner;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.banner_img_layout, null);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, int position, Object data) {
        ImageView imageView = rootView.findViewById(R.id.iv_img);
        // Both the banner and the image are resized to the screen width at the
        // imageWidth:imageHeight ratio given in the constructor; the screen-width field defaults
        // are always overwritten there.
        AppUtils.adjustViewHeight(banner, DensityUtil.getScreenWidth(), imageWidth, imageHeight);
        AppUtils.adjustViewHeight(imageView, DensityUtil.getScreenWidth(), imageWidth, imageHeight);
        ImageHelper.loadPlaceholder(R.mipmap.banner_default_pic, data, imageView);
    }
}
