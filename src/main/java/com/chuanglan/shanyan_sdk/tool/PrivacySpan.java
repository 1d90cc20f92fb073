/*
 * Builds the consent sentence shown under a one-tap number login screen and turns each bracketed
 * agreement name in it into a link. setPrivacyText puts together "同意《one》和《two》、《three》并授权" plus
 * the carrier name and "获取本机号码", then attaches one PrivacySpan per 《…》 pair. It also places the
 * layout view at the bottom of a RelativeLayout. Each span keeps the index of its own 《 and all
 * three name/URL pairs. On a click it reads the name back out of the TextView text and opens
 * CTCCPrivacyProtocolActivity with the matching URL and title.
 */
package com.chuanglan.shanyan_sdk.tool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.utils.DisplayUtils;
import com.chuanglan.shanyan_sdk.utils.OperatorUtils;
import com.chuanglan.shanyan_sdk.utils.StringUtils;
import com.chuanglan.shanyan_sdk.view.CTCCPrivacyProtocolActivity;

public class PrivacySpan extends ClickableSpan {
    private Context context;
    /**
     * Index of this span's opening 《 in the TextView text; onClick searches for the closing 》 from
     * here.
     */
    private int start;
    private int linkColor;

    private String nameOne;
    private String nameTwo;
    private String nameThree;
    private String urlOne;
    private String urlTwo;
    private String urlThree;

    /**
     * Every span gets all three names and URLs so onClick can match whichever name sits between
     * its brackets.
     */
    public PrivacySpan(Context context, int start, String nameOne, String nameTwo, String nameThree, String hrefOne, String hrefTwo, String hrefThree,int linkColor) {
        this.context = context;
        this.start = start;

        this.nameOne = nameOne;
        this.nameTwo = nameTwo;
        this.nameThree = nameThree;

        this.urlOne = hrefOne;
        this.urlTwo = hrefTwo;
        this.urlThree = hrefThree;

        this.linkColor = linkColor;

    }

    private static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest, e.g. 10dp at density 2.75 gives 27.5 +
        // 0.5 = 28px.
        return (int)(dp * density + 0.5F);
    }

    /**
     * targetView must already have layout params, since they are read and changed here; a startDp
     * of -1 selects a centred layout instead of a left-aligned one.
     */
    private static void layoutView(Context context, View targetView, float bottomDp,float startDp) {
        ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
        int bottomMargin = dpToPx(context, bottomDp);
        int startMargin = dpToPx(context, startDp);
        if (startDp == -1.0) {
            marginLayoutParams.setMargins(0, 0, 0, bottomMargin);
        } else {
            marginLayoutParams.setMargins(startMargin, 0, 0, bottomMargin);
        }
        // The copy keeps the bottom margin, but the left and right margins set above are replaced
        // just below.
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(marginLayoutParams);
        if (startDp == -1.0) {
            // Centred case: fixed 40dp left and 60dp right margins, pinned to the parent bottom.
            relParams.leftMargin = DisplayUtils.dpToPx(context, 40.0f);
            relParams.rightMargin = DisplayUtils.dpToPx(context, 60.0f);
            relParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            // Left-aligned case: startDp is used as both the left and the right margin.
            relParams.leftMargin = DisplayUtils.dpToPx(context, startDp);
            relParams.rightMargin = DisplayUtils.dpToPx(context, startDp);
            relParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        targetView.setLayoutParams(relParams);
    }

    /**
     * 设置协议文案
     * @param context
     * @param view
     * @param nameOne   一级条款名称
     * @param nameTwo   二级条款名称
     * @param nameThree 三级条款名称
     * @param hrefOne   一级条款跳转地址
     * @param hrefTwo   二级条款跳转地址
     * @param hrefThree 三级条款跳转地址
     * @param linkColor 协议文案中协议部分字体颜色
     * @param startAndEndColor 用来配置除去协议之外的字体颜色
     * @param layout   需要布局的协议文案视图
     * @param bottomDp  距离底部间距
     * @param startDp   协议文案左侧间距
     */
    public static void setPrivacyText(Context context, TextView view,String nameOne, String nameTwo, String nameThree, String hrefOne, String hrefTwo, String hrefThree,int linkColor, int startAndEndColor,View layout,int bottomDp,int startDp) {
        String connectWord = "同意";

        String operatorName = OperatorUtils.getOperatorName(context);
        String secondTitle = "";
        // The second title is only added when nameTwo is non-empty, e.g. nameTwo "B" gives "和《B》".
        if (StringUtils.isNotEmpty(nameTwo)) {
            secondTitle = "和《" + nameTwo + "》";
        }
        String thirdTitle = "";
        // The third title needs nameTwo as well, so a nameThree without a nameTwo is dropped.
        if (StringUtils.isNotEmpty(nameTwo)&&StringUtils.isNotEmpty(nameThree)) {
            thirdTitle = "、《" + nameThree + "》";
        }
        String auth = "并授权";
        String getNumber = "获取本机号码";

        String text = connectWord + "《" + nameOne + "》" + secondTitle + thirdTitle + auth + operatorName + getNumber;

        if (!text.contains("《")) {
            view.setText(text);
            return;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        int start = 0;
        // Example with names "A" and "B": in "同意《A》和《B》…", the first pass spans [2,5), then start
        // becomes 5, and the next pass finds 《 at 6 and spans [6,9).
        while (text.indexOf("《", start) != -1) {
            int startIndex = text.indexOf("《", start);
            int endIndex = text.indexOf("》", startIndex) + 1;
            start = endIndex;
            // When no 》 follows, indexOf gives -1, so endIndex is 0, which is below startIndex,
            // and no span is set.
            if (endIndex < startIndex) continue;
            ssb.setSpan(new PrivacySpan(context,startIndex, nameOne, nameTwo, nameThree, hrefOne, hrefTwo, hrefThree,linkColor), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        layoutView(context,layout,bottomDp, startDp);
        // LinkMovementMethod is what routes taps on the text to each span's onClick.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setTextColor(startAndEndColor);
        // A transparent highlight stops the tapped link from being tinted while pressed.
        view.setHighlightColor(Color.TRANSPARENT);
        view.setGravity(Gravity.CENTER);
        view.setText(ssb);
    }

    @Override
    public void onClick(View widget) {
        if (widget instanceof TextView) {
            TextView tv = (TextView)widget;
            String text = tv.getText().toString();
            int end = text.indexOf("》", start);
            // The text between the brackets, e.g. start 2 and 》 at 4 gives "A", decides which URL
            // opens. Names are checked in order, so a duplicate name opens the first match.
            String clickedName = text.substring(this.start + 1, end);

            Intent intent = null;
            String name = null;

            if (clickedName.equals(nameOne)) {
                intent = new Intent(context, CTCCPrivacyProtocolActivity.class);
                intent.putExtra("url", urlOne);
                name = nameOne;
            }else if (clickedName.equals(nameTwo)) {
                intent = new Intent(context, CTCCPrivacyProtocolActivity.class);
                intent.putExtra("url", urlTwo);
                name = nameTwo;
            }else if (clickedName.equals(nameThree)) {
                intent = new Intent(context, CTCCPrivacyProtocolActivity.class);
                intent.putExtra("url", urlThree);
                name = nameThree;
            }else {
                return;
            }

            intent.putExtra("title", name);
            // NEW_TASK is set because the stored context may not be an Activity, and Android needs
            // this flag to start an activity from such a context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The colour set here overrides the default link colour from super; the underline and
        // shadow are also removed.
        ds.setColor(linkColor);
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
