// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), a carrier sign-in service
// that cannot be reached here.
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The page of one protocol named on the sign-in page: extras "title" and "url". It shows the
 * address as text; nothing is loaded.
 */
public class CTCCPrivacyProtocolActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        TextView urlView = new TextView(this);
        urlView.setText(getIntent().getStringExtra("url"));
        setContentView(urlView);
    }
}
