/*
 * Repair menu screen that takes a serialized RepairDataBean from the launching intent and passes
 * it on to PaintServiceActivity. The metal-service entry sends type 1 and the paint-service entry
 * sends type 0, with the same bean each time. The back button finishes the screen.
 */
package com.dalretec.car.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.RepairDataBean;
import com.dalretec.car.ui.base.BaseActivity;

public class CarRepairActivity  extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    RepairDataBean repairData;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_carrepair);
    }

    @Override
    protected void initData() {
        tv_title.setText("汽车维修");
        // This is null when the launcher did not supply the extra; it is forwarded unchanged in
        // either case.
        repairData = (RepairDataBean) getIntent().getSerializableExtra("RepairDataBean");
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_metal_service:
                Intent metalIntent = new Intent(this, PaintServiceActivity.class);
                // PaintServiceActivity serves both entries; the integer under "type" is the only
                // difference between them (1 here, 0 for paint).
                metalIntent.putExtra("type",1);
                metalIntent.putExtra("RepairDataBean",repairData);
                startActivityWithAnim(metalIntent);
                break;
            case R.id.tv_paint_service:
                Intent paintIntent = new Intent(this, PaintServiceActivity.class);
                paintIntent.putExtra("type",0);
                paintIntent.putExtra("RepairDataBean",repairData);
                startActivityWithAnim(paintIntent);
                break;
        }
    }

    @Override
    protected void handleEvent(EventBean eventBean) {

    }


}
