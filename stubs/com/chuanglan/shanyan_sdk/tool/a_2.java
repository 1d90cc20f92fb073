// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), a carrier sign-in service
// that cannot be reached here.
// tool.a_2 is the SDK's ShanYanUIConfig, tool.a_2.a_3 its Builder.
package com.chuanglan.shanyan_sdk.tool;

import android.view.View;

import com.chuanglan.shanyan_sdk.listener.e;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * How the sign-in page looks: the values set on the Builder, by name, and the views the app adds
 * to the page.
 */
public class a_2 {

    /**
     * A view the app adds to the sign-in page, with its click listener.
     */
    public static class CustomView {
        public final View view;
        public final boolean finishOnClick;
        public final boolean inNavigationBar;
        public final e listener;

        CustomView(View view, boolean finishOnClick, boolean inNavigationBar, e listener) {
            this.view = view;
            this.finishOnClick = finishOnClick;
            this.inNavigationBar = inNavigationBar;
            this.listener = listener;
        }
    }

    private final Map<String, Object> values;
    private final List<CustomView> customViews;

    a_2(a_3 builder) {
        values = Collections.unmodifiableMap(new LinkedHashMap<>(builder.values));
        customViews = Collections.unmodifiableList(new ArrayList<>(builder.customViews));
    }

    /**
     * The value set under this name (the Builder's comments give the names), or null.
     */
    public Object get(String name) {
        return values.get(name);
    }

    public List<CustomView> getCustomViews() {
        return customViews;
    }

    public static class a_3 {
        private final Map<String, Object> values = new LinkedHashMap<>();
        private final List<CustomView> customViews = new ArrayList<>();

        private a_3 set(String name, Object value) {
            values.put(name, value);
            return this;
        }

        /** navColor */
        public a_3 a(int color) {
            return set("navColor", color);
        }

        /** navText */
        public a_3 a(String text) {
            return set("navText", text);
        }

        /** navTextColor */
        public a_3 b(int color) {
            return set("navTextColor", color);
        }

        /** navReturnImgPath */
        public a_3 b(String drawableName) {
            return set("navReturnImgPath", drawableName);
        }

        /** navReturnImgHidden */
        public a_3 a(boolean hidden) {
            return set("navReturnImgHidden", hidden);
        }

        /** logoImgPath */
        public a_3 c(String drawableName) {
            return set("logoImgPath", drawableName);
        }

        /** logoWidth */
        public a_3 c(int width) {
            return set("logoWidth", width);
        }

        /** logoHeight */
        public a_3 d(int height) {
            return set("logoHeight", height);
        }

        /** logoOffsetY */
        public a_3 f(int offsetY) {
            return set("logoOffsetY", offsetY);
        }

        /** logoOffsetX */
        public a_3 g(int offsetX) {
            return set("logoOffsetX", offsetX);
        }

        /** logoHidden */
        public a_3 b(boolean hidden) {
            return set("logoHidden", hidden);
        }

        /** numberColor */
        public a_3 h(int color) {
            return set("numberColor", color);
        }

        /** numFieldOffsetY */
        public a_3 i(int offsetY) {
            return set("numFieldOffsetY", offsetY);
        }

        /** numFieldWidth */
        public a_3 e(int width) {
            return set("numFieldWidth", width);
        }

        /** numberSize */
        public a_3 k(int size) {
            return set("numberSize", size);
        }

        /** numFieldOffsetX */
        public a_3 j(int offsetX) {
            return set("numFieldOffsetX", offsetX);
        }

        /** logBtnText */
        public a_3 d(String text) {
            return set("logBtnText", text);
        }

        /** logBtnTextColor */
        public a_3 n(int color) {
            return set("logBtnTextColor", color);
        }

        /** logBtnImgPath */
        public a_3 e(String drawableName) {
            return set("logBtnImgPath", drawableName);
        }

        /** logBtnOffsetY */
        public a_3 m(int offsetY) {
            return set("logBtnOffsetY", offsetY);
        }

        /** logBtnTextSize */
        public a_3 l(int size) {
            return set("logBtnTextSize", size);
        }

        /** logBtnHeight */
        public a_3 p(int height) {
            return set("logBtnHeight", height);
        }

        /** logBtnWidth */
        public a_3 o(int width) {
            return set("logBtnWidth", width);
        }

        /** sloganTextColor */
        public a_3 s(int color) {
            return set("sloganTextColor", color);
        }

        /** sloganOffsetY */
        public a_3 r(int offsetY) {
            return set("sloganOffsetY", offsetY);
        }

        /** sloganHidden */
        public a_3 d(boolean hidden) {
            return set("sloganHidden", hidden);
        }

        /** appPrivacyColor: text colour and link colour */
        public a_3 a(int baseColor, int protocolColor) {
            set("appPrivacyBaseColor", baseColor);
            return set("appPrivacyProtocolColor", protocolColor);
        }

        /** privacyOffsetBottomY */
        public a_3 q(int offsetBottomY) {
            return set("privacyOffsetBottomY", offsetBottomY);
        }

        /** uncheckedImgPath */
        public a_3 f(String drawableName) {
            return set("uncheckedImgPath", drawableName);
        }

        /** checkedImgPath */
        public a_3 g(String drawableName) {
            return set("checkedImgPath", drawableName);
        }

        /** privacyState */
        public a_3 c(boolean checked) {
            return set("privacyState", checked);
        }

        /** addCustomView */
        public a_3 a(View view, boolean finishOnClick, boolean inNavigationBar, e listener) {
            customViews.add(new CustomView(view, finishOnClick, inNavigationBar, listener));
            return this;
        }

        /** build */
        public a_2 a() {
            return new a_2(this);
        }
    }
}
