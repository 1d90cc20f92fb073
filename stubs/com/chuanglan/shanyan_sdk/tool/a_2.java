// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), a carrier sign-in service
// that cannot be reached here.
// tool.a_2 is the SDK's ShanYanUIConfig, tool.a_2.a_3 its Builder.
package com.chuanglan.shanyan_sdk.tool;

import android.view.View;

import com.chuanglan.shanyan_sdk.listener.e;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * How the sign-in page looks: the Builder's setters only style the page, which is not drawn here;
 * the views the app adds to the page are kept.
 */
public class a_2 {

    /**
     * A view the app adds to the sign-in page, with its click listener.
     */
    public static class CustomView {
        public final View view;
        public final e listener;

        CustomView(View view, e listener) {
            this.view = view;
            this.listener = listener;
        }
    }

    private final List<CustomView> customViews;

    a_2(a_3 builder) {
        customViews = Collections.unmodifiableList(new ArrayList<>(builder.customViews));
    }

    public List<CustomView> getCustomViews() {
        return customViews;
    }

    public static class a_3 {
        private final List<CustomView> customViews = new ArrayList<>();

        /** navColor */
        public a_3 a(int color) {
            return this;
        }

        /** navText */
        public a_3 a(String text) {
            return this;
        }

        /** navTextColor */
        public a_3 b(int color) {
            return this;
        }

        /** navReturnImgPath */
        public a_3 b(String drawableName) {
            return this;
        }

        /** navReturnImgHidden */
        public a_3 a(boolean hidden) {
            return this;
        }

        /** logoImgPath */
        public a_3 c(String drawableName) {
            return this;
        }

        /** logoWidth */
        public a_3 c(int width) {
            return this;
        }

        /** logoHeight */
        public a_3 d(int height) {
            return this;
        }

        /** logoOffsetY */
        public a_3 f(int offsetY) {
            return this;
        }

        /** logoOffsetX */
        public a_3 g(int offsetX) {
            return this;
        }

        /** logoHidden */
        public a_3 b(boolean hidden) {
            return this;
        }

        /** numberColor */
        public a_3 h(int color) {
            return this;
        }

        /** numFieldOffsetY */
        public a_3 i(int offsetY) {
            return this;
        }

        /** numFieldWidth */
        public a_3 e(int width) {
            return this;
        }

        /** numberSize */
        public a_3 k(int size) {
            return this;
        }

        /** numFieldOffsetX */
        public a_3 j(int offsetX) {
            return this;
        }

        /** logBtnText */
        public a_3 d(String text) {
            return this;
        }

        /** logBtnTextColor */
        public a_3 n(int color) {
            return this;
        }

        /** logBtnImgPath */
        public a_3 e(String drawableName) {
            return this;
        }

        /** logBtnOffsetY */
        public a_3 m(int offsetY) {
            return this;
        }

        /** logBtnTextSize */
        public a_3 l(int size) {
            return this;
        }

        /** logBtnHeight */
        public a_3 p(int height) {
            return this;
        }

        /** logBtnWidth */
        public a_3 o(int width) {
            return this;
        }

        /** sloganTextColor */
        public a_3 s(int color) {
            return this;
        }

        /** sloganOffsetY */
        public a_3 r(int offsetY) {
            return this;
        }

        /** sloganHidden */
        public a_3 d(boolean hidden) {
            return this;
        }

        /** appPrivacyColor: text colour and link colour */
        public a_3 a(int baseColor, int protocolColor) {
            return this;
        }

        /** privacyOffsetBottomY */
        public a_3 q(int offsetBottomY) {
            return this;
        }

        /** uncheckedImgPath */
        public a_3 f(String drawableName) {
            return this;
        }

        /** checkedImgPath */
        public a_3 g(String drawableName) {
            return this;
        }

        /** privacyState */
        public a_3 c(boolean checked) {
            return this;
        }

        /** addCustomView */
        public a_3 a(View view, boolean finishOnClick, boolean inNavigationBar, e listener) {
            customViews.add(new CustomView(view, listener));
            return this;
        }

        /** build */
        public a_2 a() {
            return new a_2(this);
        }
    }
}
