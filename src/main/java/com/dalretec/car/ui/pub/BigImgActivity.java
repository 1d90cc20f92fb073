/*
 * Shows a swipeable full-screen gallery of the image URLs passed under "imgUrl", opening at
 * "currentPosition" with an "n/total" counter. ImagePagerAdapter builds one zoomable PhotoView per
 * page and closes the activity on any tap. A page-change listener keeps the counter in step with
 * the pager.
 */
package com.dalretec.car.ui.pub;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dalretec.car.R;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.tools.ImageHelper;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.view.PhotoViewPager;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片放大页
 */
public class BigImgActivity extends BaseActivity {
    @BindView(R.id.pvp_image)
    PhotoViewPager pvp_image;
    @BindView(R.id.tv_num)
    TextView tv_num;
    ImagePagerAdapter pagerAdapter;
    List<String> imageUrls;
    /**
     * Zero-based page index; the counter shows it plus one, e.g. index 2 of 5 images reads "3/5".
     */
    int currentPosition;


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_bigimg);
    }

    @Override
    protected void initData() {
        imageUrls = getIntent().getStringArrayListExtra("imgUrl");
        currentPosition = getIntent().getIntExtra("currentPosition", 0);
        pagerAdapter = new ImagePagerAdapter(imageUrls);
        pvp_image.setAdapter(pagerAdapter);
        // Passing false jumps to the start page without a scroll animation.
        pvp_image.setCurrentItem(currentPosition,false);
        // Calls imageUrls.size() directly, so the intent has to carry the "imgUrl" list.
        tv_num.setText((currentPosition + 1) + "/" + imageUrls.size());
        pvp_image.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Stores the new index so the field and the counter text stay in step with the
                // visible page.
                currentPosition = position;
                tv_num.setText((currentPosition + 1) + "/" + imageUrls.size());
            }
        });
    }

    @Override
    protected void handleEvent(EventBean eventBean) {

    }

    public class ImagePagerAdapter extends PagerAdapter {
        private List<String> imageUrls;

        public ImagePagerAdapter(List<String> fileList) {
            this.imageUrls = fileList;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages.
            return imageUrls != null ? imageUrls.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a fresh PhotoView, loaded through ImageHelper with R.mipmap.qr_code_pic
            // as its placeholder.
            String url = imageUrls.get(position);
            PhotoView img = new PhotoView(BigImgActivity.this);
            ImageHelper.loadPlaceholder(R.mipmap.qr_code_pic, url, img);
            // The same view is added to the container and returned as the page key, which
            // isViewFromObject and destroyItem rely on.
            container.addView(img);
            // All three callbacks finish the activity, so a single tap or a double tap closes the
            // gallery.
            img.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    finish();
                    return false;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    finish();
                    return false;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    finish();
                    return false;
                }
            });
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                               Object object) {
            // The page object is the view returned by instantiateItem, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is rebuilt when the data set changes.
            return POSITION_NONE;
        }

    }
}
