/*
 * Message-center screen that pages a list of messages from the server and opens a message's
 * content in a web view when it is tapped. Pull-to-refresh and load-more both go through
 * loadMessages. That method replaces the adapter's items for page 1 and appends them for later
 * pages, and it records the page number only after a page returns data. The top-right menu label
 * doubles as the mode flag. While it reads "删除", item taps toggle a message in the selection list
 * instead of fetching its details.
 */
package com.dalretec.car.ui.pub;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.MessageDataBean;
import com.dalretec.car.bean.res.MessageDescResBean;
import com.dalretec.car.bean.res.MessageResBean;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_menu)
    TextView tv_menu;

    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.lv_list)
    ListView lv_list;

    /**
     * Created in initData with no items. Its contents come only from loadMessages results.
     */
    MessageListAdapter adapter;
    /**
     * Last page that returned data. Load-more requests page + 1, so after pages 1 and 2 have
     * loaded, the next load-more asks for page 3.
     */
    int page = 1;
    /**
     * Messages the user has selected while in delete mode. Entries are matched by msgId rather
     * than by object identity.
     */
    List<MessageDataBean> messages = new ArrayList<MessageDataBean>();

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void initData() {
        tv_title.setText("消息中心");
        adapter = new MessageListAdapter(this, null, R.layout.message_item);
        lv_list.setAdapter(adapter);
        // This class implements both callback interfaces and registers itself for each.
        srl_refresh.setOnRefreshListener(this);
        srl_refresh.setOnLoadmoreListener(this);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The visible menu text is the mode state, so changing the label strings would
                // change how taps behave.
                String menuText = tv_menu.getText().toString();
                // The bounds check skips taps whose position is beyond the adapter's current
                // items, including the case where no items have been loaded yet.
                if(adapter.getItems()!=null && adapter.getItems().size()>position) {
                    if (TextUtils.equals(menuText, "删除")) {
                        // In delete mode a click toggles the message's selection
                        MessageDataBean data = null;
                        // The scan compares msgId values, so a tapped item counts as selected even
                        // if the list was reloaded with new bean objects. If several entries share
                        // the id, the last one found is removed.
                        for (MessageDataBean temp : messages) {
                            if (TextUtils.equals(temp.msgId, adapter.getItems().get(position).msgId)) {
                                data = temp;
                            }
                        }
                        if (data != null) {
                            messages.remove(data);
                        } else {
                            messages.add(adapter.getItems().get(position));
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        String messageId = adapter.getItems().get(position).msgId;
                        // The loading dialog opened here is dismissed in both the success and
                        // error callbacks of loadMessageDetail.
                        DialogHelper.showLoading(MessageActivity.this, "", true);
                        loadMessageDetail(messageId);
                    }
                }
            }
        });
        // Starts a refresh when the screen opens, which ends up calling onRefresh() and loading page 1.
        srl_refresh.autoRefresh();

    }

    @OnClick({R.id.tv_menu, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_menu:
                // Each tap swaps the label between "删除" and "编辑". The adapter is then refreshed so
                // the rows are redrawn for the new mode.
                if (TextUtils.equals(tv_menu.getText().toString(), "删除")) {
                    tv_menu.setText("编辑");
                } else {
                    tv_menu.setText("删除");
                }
                adapter.notifyDataSetChanged();
                break;
        }

    }


    @Override
    protected void handleEvent(EventBean bean) {
    }

    // Loads the next page
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Because page advances only when a page returns data, an empty or failed load-more leaves
        // page unchanged, and the next attempt asks for the same page again.
        loadMessages(page + 1);
    }

    // Reloads from the first page
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadMessages(1);
    }

    /**
     * The parameter shadows the page field. The callback uses the parameter to decide between
     * replacing and appending, and it writes it to the field via MessageActivity.this.page.
     */
    private void loadMessages(int page) {
        RequestApi.loadMessages(MessageActivity.this, page, new ResultCallback<MessageResBean>() {
            @Override
            public void onResult(MessageResBean bean) {

                if (bean.data != null && bean.data.size() > 0) {
                    // The page is committed only when data arrived. For example, a refresh that
                    // returns messages resets page to 1, while an empty page 4 keeps page at 3.
                    MessageActivity.this.page = page;
                    tv_empty.setVisibility(View.GONE);
                    lv_list.setVisibility(View.VISIBLE);
                    if (page == 1) {
                        adapter.setItems(bean.data);
                    } else {
                        adapter.addItems(bean.data);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty first page means there are no messages at all, so the empty view
                    // replaces the list. An empty later page only shows a toast and keeps the
                    // items already listed.
                    if (page == 1) {
                        tv_empty.setVisibility(View.VISIBLE);
                        lv_list.setVisibility(View.GONE);
                    } else {
                        AppUtils.showToast("暂无更多数据");
                    }
                }
                // The same callback serves both refresh and load-more, so both indicators are
                // finished whichever one started the request.
                srl_refresh.finishRefresh();
                srl_refresh.finishLoadmore();

            }

            @Override
            public void onError(String errorMsg, MessageResBean bean) {
                // Errors are shown the same way as an empty result, and the error message itself
                // is not displayed.
                if (page == 1) {
                    tv_empty.setVisibility(View.VISIBLE);
                    lv_list.setVisibility(View.GONE);
                } else {
                    AppUtils.showToast("暂无更多数据");
                }
                srl_refresh.finishRefresh();
                srl_refresh.finishLoadmore();

            }
        });
    }

    private void loadMessageDetail(String messageId) {
        RequestApi.loadMessageDesc(MessageActivity.this, messageId, new ResultCallback<MessageDescResBean>() {
            @Override
            public void onResult(MessageDescResBean bean) {
                DialogHelper.dismissLoading();
                // With no data in the response, an empty link is still passed to ShowWebActivity.
                // Otherwise the message's content field is sent as the "linkUrl" extra.
                String url = "";
                if (bean.data != null) {
                    url = bean.data.content;
                }
                Intent intent = new Intent(MessageActivity.this, ShowWebActivity.class);
                intent.putExtra("linkUrl", url);
                startActivityWithAnim(intent);
            }

            @Override
            public void onError(String errorMsg, MessageDescResBean bean) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(errorMsg);
            }
        });
    }


    /**
     * Inner class, so convert can read the activity's tv_menu to see the current mode.
     */
    private class MessageListAdapter extends BaseListAdapter<MessageDataBean> {

        public MessageListAdapter(Context context, List<MessageDataBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, int postion, MessageDataBean bean) {
            TextView tv_title = holder.findView(R.id.tv_title);
            TextView tv_date = holder.findView(R.id.tv_date);
            TextView tv_content = holder.findView(R.id.tv_content);
            CheckBox cb_box = holder.findView(R.id.cb_box);
            tv_title.setText(bean.title);
            tv_date.setText(bean.createTime);
            tv_content.setText(bean.introduction);
            String menuStr = tv_menu.getText().toString();
        }
    }

}
