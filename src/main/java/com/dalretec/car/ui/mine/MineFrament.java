/*
 * Builds the user's profile screen: setup fills an eight-entry menu grid, makes the top bar fade
 * as the page scrolls, and requests user info whose response fills the avatar, name, four stat
 * counters, masked phone and a banner image. loadUserInfo runs again whenever the fragment becomes
 * visible and whenever handleEvent sees one of three flags, so the shown values follow login,
 * recharge and ID-card changes. Clicks are routed through onClick to other activities, some with
 * extras. Two of those clicks open a loading dialog before a share request, and both callbacks of
 * that request dismiss it.
 */
package com.dalretec.car.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.BannersBean;
import com.dalretec.car.bean.res.ShareResBean;
import com.dalretec.car.bean.res.UserInfoBean;
import com.dalretec.car.bean.res.UserInfoResBean;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.inter.ScrollListener;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.tools.ImageHelper;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseFragment;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.dalretec.car.ui.home.GoodsDescActivity;
import com.dalretec.car.ui.home.MyCarsActivity;
import com.dalretec.car.ui.pub.ShowWebActivity;
import com.dalretec.car.ui.pub.UpKeepActivity;
import com.dalretec.car.ui.view.MGridView;
import com.dalretec.car.ui.view.MScrollView;

import java.util.Arrays;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * 个人中心
 */
public class MineFrament extends BaseFragment {
    /**
     * These view fields are set by the MineFrament_ViewBinding constructor and reset to null by
     * its unbind, so they can only be used between those two calls.
     */
    @BindView(R.id.mgv_grid)
    MGridView mgv_grid;
    @BindView(R.id.iv_user_pic)
    ImageView iv_user_pic;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.llt_top)
    LinearLayout llt_top;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_cars)
    TextView tv_cars;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_cart)
    TextView tv_cart;
    @BindView(R.id.iv_mine_bottom)
    ImageView iv_mine_bottom;
    @BindView(R.id.rllt_root)
    RelativeLayout rllt_root;
    @BindView(R.id.sv_view)
    MScrollView sv_view;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.iv_generalize_pic)
    ImageView iv_generalize_pic;//推广海报

    /**
     * Created once in initView and handed to mgv_grid. It draws each menu string together with the
     * icon at the same index in menuIcons.
     */
    MenuAdapter menuAdapter;
    /**
     * MenuAdapter.convert reads this array by grid position, so it must have at least as many
     * entries as the R.array.mine_menu strings, in the same order.
     */
    int[] menuIcons =
            {
                    R.mipmap.mine_menu_one, R.mipmap.mine_menu_two, R.mipmap.mine_menu_three
                    , R.mipmap.mine_menu_four, R.mipmap.mine_menu_five, R.mipmap.mine_menu_six,
                    R.mipmap.mine_menu_seven, R.mipmap.mine_menu_eight
            };

    @Override
    protected void handleEvent(EventBean event) {
        // Only these three flags cause a refresh. Every other event is ignored by this fragment.
        if (TextUtils.equals(event.getFlag(), "LOGINLSUCCESS")||TextUtils.equals(event.getFlag(), "RECHARGESUCCESS")||TextUtils.equals(event.getFlag(), "IDCARDCHANGE")) {
            loadUserInfo();
        }
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without attaching it to container and is stored in the inherited
        // rootView field.
        rootView = (ViewGroup) inflater.inflate(R.layout.frament_mine, container, false);
    }

    @Override
    protected void initView() {
        // The poster view is sized here, before any request, because its size does not depend on
        // user data. iv_mine_bottom is sized later, inside the user-info callback.
        AppUtils.adjustViewHeight(iv_generalize_pic, DensityUtil.getScreenWidth(), 1125, 240);

        // The labels come from a resource array. Their order fixes which position the switch below
        // treats as which menu entry.
        List<String> data = Arrays.asList(getResources().getStringArray(R.array.mine_menu));
        menuAdapter = new MenuAdapter(getActivity(), data, R.layout.home_grid_item);
        mgv_grid.setAdapter(menuAdapter);
        mgv_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only positions 0, 5 and 7 open screens. Positions 1 to 4 and 6 show the
                // in-development toast, and any position past 7 does nothing.
                switch (position) {
                    case 0://保养记录
                        ((BaseActivity) getActivity()).startActivityWithAnim(new Intent(getActivity(), UpKeepActivity.class));
                        break;
                    case 1:
                        AppUtils.showToast(getResources().getString(R.string.developing_str));
                        break;
                    case 2:
                        AppUtils.showToast(getResources().getString(R.string.developing_str));
                        break;
                    case 3:
                        AppUtils.showToast(getResources().getString(R.string.developing_str));
                        break;
                    case 4:
                        AppUtils.showToast(getResources().getString(R.string.developing_str));
                        break;
                    case 5://意见反馈
                        ((BaseActivity) getActivity()).startActivityWithAnim(new Intent(getActivity(), FeedBackActivity.class));
                        break;
                    case 6:
                        AppUtils.showToast(getResources().getString(R.string.developing_str));
                        break;
                    case 7://推广奖励
                        ((BaseActivity) getActivity()).startActivityWithAnim(new Intent(getActivity(), GeneralizeRecordActivity.class));
                        break;
                }
            }
        });

        sv_view.setScrollViewListener(new ScrollListener() {
            @Override
            public void onScrollChanged(MScrollView scrollView, int x, int y, int oldx, int oldy) {
                //根据滚动距离调整顶部栏背景透明度
                double fade = y * 0xFF / sv_view.getMeasuredHeight();
                // With integer arithmetic, y=100 and a measured height of 1000 give fade=25, so
                // alpha becomes 230. The top bar fades from opaque at y=0 toward clear as the
                // scroll reaches the view's own height, and stays clear beyond it.
                llt_top.getBackground().setAlpha(Math.max(0, (int) (0xFF - fade)));
            }
        });
        // This is the first load. Later loads come from onHiddenChanged and handleEvent.
        loadUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The fragment is shown and hidden rather than recreated, so this is where the data is
        // refreshed each time it comes back into view.
        if (!hidden) {
            loadUserInfo();
        }
    }

    //加载用户信息
    private void loadUserInfo() {
        // The numeric and empty string arguments are passed as they stand. Results arrive through
        // ResultCallback: onResult for a response, onError with a message string to show.
        RequestApi.loadUserInfo(getActivity(), 0, "", "", "", new ResultCallback<UserInfoResBean>() {
            @Override
            public void onResult(UserInfoResBean resBean) {
                // When data is null the previous values stay on screen and no message is shown.
                if (resBean.data != null) {
                    UserInfoBean userInfo = resBean.data;
                    //用户头像
                    ImageHelper.loadNoAnimate(R.mipmap.head_default_pic, userInfo.headUrl, iv_user_pic);
                    //用户昵称
                    tv_user_name.setText(userInfo.nikeName);
                    //收藏数
                    showStat(userInfo.collectionNumber, "我的收藏", tv_collect);
                    //车辆数
                    showStat(userInfo.carNumber, "我的车辆", tv_cars);
                    //余额数
                    showStat(userInfo.money, "余额", tv_money);
                    //优惠券数
                    showStat(userInfo.yhj != null ? "" + userInfo.yhj.size() : "0", "优惠券", tv_cart);
                    //手机号
                    tv_phone.setText(AppUtils.maskPhone(userInfo.phone));
                    //中间图片
                    int imageWidth = DensityUtil.getScreenWidth() - DensityUtil.dip2px(20);
                    // The width is the screen width minus 20dp. For example, a 1080px screen at
                    // density 3 gives 1080 - 60 = 1020px, and that width is passed to
                    // adjustViewHeight with 1022 and 245.
                    AppUtils.adjustViewHeight(iv_mine_bottom, imageWidth, 1022, 245);
                    // With no photo, a null URL is passed, which leaves the mine_bottom_pic
                    // resource as the image to show.
                    ImageHelper.loadCropped(R.mipmap.mine_bottom_pic, userInfo.photo != null ? userInfo.photo.photoUrl : null, iv_mine_bottom);

                }
            }

            @Override
            public void onError(String msg, UserInfoResBean resBean) {
                // On error only the message is shown. Views keep whatever the last successful load
                // put there.
                AppUtils.showToast(msg);
            }
        });
    }

    /**
     * Writes the value above its label. For example, "3" and "余额" produce "3\n余额". The value is
     * joined as it stands, so a null value shows as the text null.
     */
    private void showStat(String value, String units, TextView textView) {
        textView.setText(value + "\n" + units);
    }

    /**
     * Each id listed here is bound by MineFrament_ViewBinding with a required-view lookup, so the
     * layout must contain every one of them.
     */
    @OnClick({R.id.tv_collect, R.id.tv_cars, R.id.tv_money, R.id.tv_cart, R.id.iv_mine_bottom,
            R.id.iv_generalize_pic, R.id.iv_setting, R.id.iv_msg, R.id.tv_query, R.id.llt_all_order,
            R.id.tv_wait_pay, R.id.tv_already_pay, R.id.tv_wait_recevice, R.id.tv_wait_authentication,
            R.id.llt_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_collect:
                ((BaseActivity) getActivity()).startActivityWithAnim(new Intent(getActivity(), CollectionActivity.class));
                break;
            case R.id.tv_cars:
                ((BaseActivity) getActivity()).startActivityWithAnim(new Intent(getActivity(), MyCarsActivity.class));
                break;
            case R.id.tv_money:
                ((BaseActivity) getActivity()).startActivityWithAnim(new Intent(getActivity(), MyAccountActivity.class));
                break;
            case R.id.tv_cart:
                ((BaseActivity) getActivity()).startActivityWithAnim(new Intent(getActivity(), MyCouponActivity.class));
                break;
            case R.id.iv_setting://设置
                // The service phone is taken from AppUtils.getUserInfo, not from the last
                // loadUserInfo response. The extra is added only when that phone is non-empty.
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                UserInfoBean userInfo = AppUtils.getUserInfo();
                if (userInfo != null && !TextUtils.isEmpty(userInfo.servicePhone)) {
                    intent.putExtra("phone", userInfo.servicePhone);
                }
                ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                break;
            case R.id.iv_msg://消息
                // The loading dialog opened here is closed in both callbacks of shareApp.
                DialogHelper.showLoading(getActivity(), "", true);
                shareApp();
                break;
            case R.id.tv_query://车辆违章查询
                AppUtils.showToast(getResources().getString(R.string.developing_str));
                break;
            case R.id.llt_all_order://全部订单
                // Orders use index 0 for all orders and 1 to 4 for the four status entries below,
                // in the order of these cases.
                intent = new Intent(getActivity(), MyOrderListActivity.class);
                intent.putExtra("index", 0);
                ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                break;
            case R.id.tv_wait_pay://待付款
                intent = new Intent(getActivity(), MyOrderListActivity.class);
                intent.putExtra("index", 1);
                ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                break;
            case R.id.tv_already_pay://已付款
                intent = new Intent(getActivity(), MyOrderListActivity.class);
                intent.putExtra("index", 2);
                ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                break;
            case R.id.tv_wait_recevice://待收货
                intent = new Intent(getActivity(), MyOrderListActivity.class);
                intent.putExtra("index", 3);
                ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                break;
            case R.id.tv_wait_authentication://待认证
                intent = new Intent(getActivity(), MyOrderListActivity.class);
                intent.putExtra("index", 4);
                ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                break;
            case R.id.llt_info://用户信息
                ((BaseActivity) getActivity()).startActivityWithAnim(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.iv_mine_bottom://中间图片
                // A clickType of "2" sends clickUrl as a goodId, and "1" opens clickUrl as a web
                // link. Any other type, a null type, or missing user info or photo does nothing.
                UserInfoBean userInfoBean = AppUtils.getUserInfo();
                if (userInfoBean != null && userInfoBean.photo != null) {
                    BannersBean photo = userInfoBean.photo;
                    if (TextUtils.equals(photo.clickType, "2")) {//商品
                        intent = new Intent(getActivity(), GoodsDescActivity.class);
                        intent.putExtra("goodId", photo.clickUrl);
                        ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                    } else if (TextUtils.equals(photo.clickType, "1")) {//url连接
                        intent = new Intent(getActivity(), ShowWebActivity.class);
                        intent.putExtra("linkUrl", photo.clickUrl);
                        ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                    }
                }
                break;
            case R.id.iv_generalize_pic://生成海报
                // The loading dialog opened here is closed in both callbacks of
                // shareGeneralizePic.
                DialogHelper.showLoading(getActivity(), "", true);
                shareGeneralizePic();
                break;
        }
    }

    //生成海报分享
    private void shareGeneralizePic() {
        // The request is keyed by the stored user phone. It reaches the screen only through the
        // callbacks below.
        RequestApi.loadShareInfo(getActivity(), AppUtils.getUserPhone(), new ResultCallback<ShareResBean>() {
            @Override
            public void onResult(ShareResBean resBean) {
                // The dialog is dismissed before the result is checked, so it also closes when
                // nothing is opened.
                DialogHelper.dismissLoading();
                String url = "";
                if (resBean.data != null) {
                    url = resBean.data.photoUrl;
                }
                // A missing data object or an empty photoUrl ends the click quietly, with no
                // toast.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(getActivity(), ShowWebActivity.class);
                    intent.putExtra("linkUrl", url);
                    // The GeneralizePic flag marks this page for ShowWebActivity as the poster
                    // view rather than a plain link.
                    intent.putExtra("GeneralizePic", true);
                    ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                }
            }

            @Override
            public void onError(String msg, ShareResBean resbean) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(msg);
            }
        });
    }

    //分享
    private void shareApp() {
        RequestApi.loadShare(getActivity(), AppUtils.getUserPhone(), new ResultCallback<ShareResBean>() {
            @Override
            public void onResult(ShareResBean resBean) {
                DialogHelper.dismissLoading();
                String url = "";
                if (resBean.data != null) {
                    // url stays "" only when data is null, and in that case the menu below is
                    // skipped. So the share menu always gets data.url.
                    url = resBean.data.url;
                }
                if (resBean.data != null) {
                    // title, content, photoUrl and url are passed in that order.
                    DialogHelper.showShareMenu(getActivity(), resBean.data.title, resBean.data.content, resBean.data.photoUrl, url);
                }
            }

            @Override
            public void onError(String msg, ShareResBean resbean) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(msg);
            }
        });
    }

    /**
     * Each grid cell uses the shared home_grid_item layout, with the label text above its icon.
     */
    private class MenuAdapter extends BaseListAdapter<String> {

        public MenuAdapter(Context context, List<String> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, int position, String item) {
            // The label view inside home_grid_item has the id tv_good_brand.
            TextView tv_name = holder.findView(R.id.tv_good_brand);
            tv_name.setText(item);
            //顶部的图标
            Drawable drawable = MineFrament.this.getResources().getDrawable(menuIcons[position]);
            // The icon is drawn above the text at its intrinsic size. The null arguments leave the
            // left, right and bottom slots empty.
            tv_name.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }

    }
}
