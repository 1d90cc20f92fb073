/*
 * Shows the road rescue screen: a titled page whose back button closes it and whose rescue tile
 * opens the shared web screen on a fixed rescue link.
 */
package com.dalretec.car.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.tools.ClickThrottle;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.pub.ShowWebActivity;

/**
 * Function: 道路救援
 */
public class RoadRescueActivity extends BaseActivity {
  @BindView(R.id.tv_title)
  TextView tv_title;

  @Override
  protected void initLayout() {
    setContentView(R.layout.activity_roadrescue);
  }

  @Override
  protected void initData() {
    tv_title.setText("道路救援");
  }

  @Override
  protected void handleEvent(EventBean eventBean) {

  }

  @OnClick({R.id.iv_back, R.id.iv_road_rescue})
  public void onClick(View view) {
    // Called on every click before dispatch, on top of the binder's own debouncing.
    ClickThrottle.throttleClick(view);
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_road_rescue:
        Intent intent = new Intent(this, ShowWebActivity.class);
        // The address travels to ShowWebActivity under the key linkUrl.
        intent.putExtra("linkUrl", "http://www.rescue-service.example/Weixin/Index/Index/appsecret/YOUR_APP_SECRET");
        startActivityWithAnim(intent);
        break;
    }
  }
}
