package com.dalretec.car.config;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dalretec.car.R;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.ImageHelper;

import org.xutils.common.util.DensityUtil;

/**
 * Holds a single root view, so a(Context) must run before a(Context, int, Object) and each holder
 * serves one page.
 */
public class BannerImageHolder implements com.bigkoo.convenientbanner.b.b<Object> {
    int imageWidth = DensityUtil.getScreenWidth();
    int imageHeight = DensityUtil.getScreenWidth();
    ConvenientBanner banner;
    private View rootView;

    /**
     * with1 and height1 are kept only as a ratio for the height adjustment below.
     */
    public BannerImageHolder(ConvenientBanner banner1, int with1, int height1) {
        super();
        this.banner = banner1;
        this.imageWidth = with1;
        this.imageHeight = height1;
    }

    @Override
    public View a(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.banner_img_layout, null);
        return rootView;
    }

    @Override
    public void a(Context context, int position, Object data) {
        ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_img);
        // Both the banner and the image are resized to the screen width at the
        // imageWidth:imageHeight ratio given in the constructor; the screen-width field defaults
        // are always overwritten there.
        AppUtils.adjustViewHeight(banner, DensityUtil.getScreenWidth(), imageWidth, imageHeight);
        AppUtils.adjustViewHeight(imageView, DensityUtil.getScreenWidth(), imageWidth, imageHeight);
        ImageHelper.loadPlaceholder(R.mipmap.banner_default_pic, data, imageView);
    }
}
