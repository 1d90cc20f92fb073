/*
 * Shows a three-page swipeable intro of bundled images, then opens MainActivity and passes on the
 * launching intent's "MESSAGE" extra. The banner's page listener stores scroll position, offset
 * and state in fields so that a drag past the last page can be told apart from a normal page
 * change. The last page also reveals a button; it and the skip view share onClick. Every exit
 * starts MainActivity with a slide transition and finishes this activity. Only the button exits
 * add "isOnCreate" true, so after a swipe exit MainActivity reads false.
 */
package com.dalretec.car.ui.logo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.dalretec.car.R;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.tools.ImageHelper;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {
    @BindView(R.id.logo_cb_banner)
    ConvenientBanner logo_cb_banner;
    @BindView(R.id.tv_once_tiyan)
    TextView tv_once_tiyan;
    List<Object> guideImages = new ArrayList<>();

    @Override
    protected void initLayout() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide);
        super.onCreate(savedInstanceState);
        logo_cb_banner.setCanLoop(true);
        // Add order is page order: index 2 is the third and last image, which onPageSelected and
        // the swipe-exit test depend on.
        guideImages.add(R.mipmap.guide_one_pic);
        guideImages.add(R.mipmap.guide_two_pic);
        guideImages.add(R.mipmap.guide_three_pic);
        logo_cb_banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new GuideImageHolder();
            }
        }, guideImages);
        logo_cb_banner.setPointViewVisible(true);
        logo_cb_banner.setManualPageable(true);
        logo_cb_banner.setCanLoop(false);
        // A limit of 4 is more than the three pages, so once built no page is torn down while
        // swiping.
        logo_cb_banner.getViewPager().setOffscreenPageLimit(4);
        logo_cb_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Latest scroll values, read by onPageScrollStateChanged when the drag ends.
                currentPosition = position;
                GuideActivity.this.positionOffset = positionOffset;
                GuideActivity.this.positionOffsetPixels = positionOffsetPixels;

            }

            @Override
            public void onPageSelected(int position) {
                // The fixed 2 matches guideImages.size() - 1 only while there are exactly three
                // images.
                if (position == 2) {
                    tv_once_tiyan.setVisibility(View.VISIBLE);
                } else {
                    tv_once_tiyan.setVisibility(View.GONE);
                }
            }

            // ViewPager states are 0 idle, 1 dragging, 2 settling. A drag on the last page that
            // moves nowhere reports position 2 with offset 0 and goes straight from 1 to 0, which
            // passes this test. A drag that changes page passes through 2, which is stored in
            // scrollState, so the later idle state fails the test.
            @Override
            public void onPageScrollStateChanged(int state) {
                //在最后一页继续滑动时进入首页
                if (scrollState == 1 && state == 0 && currentPosition == guideImages.size() - 1
                        && positionOffset == 0 && positionOffsetPixels == 0) {
                    DialogHelper.dismissAll();
                    Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                    // MainActivity opens its message screen when this extra equals "MESSAGE".
                    intent.putExtra("MESSAGE", getIntent().getStringExtra("MESSAGE"));
                    startActivityWithAnim(intent);
                    finish();
                } else {
                    scrollState = state;
                }
            }
        });
    }

    @Override
    public void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in_from_right, R.anim.fade_out_to_left);
    }

    /**
     * Shared between the listener callbacks; scrollState starts at 0, the idle state.
     */
    int scrollState;
    int currentPosition;
    float positionOffset;
    int positionOffsetPixels;

    @OnClick({R.id.tv_once_tiyan, R.id.tv_tiaoguo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_once_tiyan:
            case R.id.tv_tiaoguo:
                //跳转首页
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("isOnCreate", true);
                intent.putExtra("MESSAGE", getIntent().getStringExtra("MESSAGE"));
                startActivityWithAnim(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handleEvent(EventBean eventBean) {

    }

    /**
     * createView makes and keeps the ImageView, so UpdateUI must run after it for the same holder;
     * data is the drawable id taken from guideImages.
     */
    class GuideImageHolder implements Holder<Object> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, Object data) {
            ImageHelper.loadCropped(R.mipmap.img_fail_pic, data, imageView);
        }
    }
}
