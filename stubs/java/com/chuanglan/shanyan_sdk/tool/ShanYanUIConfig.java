// Stand-in for Shanyan one-click login SDK 2.3 (com.chuanglan.shanyan_sdk, not served): only the members the app calls.
// The auth page is never shown here, so the builder only accepts its settings.
package com.chuanglan.shanyan_sdk.tool;

public class ShanYanUIConfig {
    public static class Builder {
        public Builder setActivityTranslateAnim(String a, String b) {
            return this;
        }

        public Builder setNavColor(int v) {
            return this;
        }

        public Builder setNavText(String v) {
            return this;
        }

        public Builder setNavTextColor(int v) {
            return this;
        }

        public Builder setNavTextSize(int v) {
            return this;
        }

        public Builder setNavTextBold(boolean v) {
            return this;
        }

        public Builder setNavReturnImgPath(android.graphics.drawable.Drawable v) {
            return this;
        }

        public Builder setNavReturnImgHidden(boolean v) {
            return this;
        }

        public Builder setNavReturnBtnWidth(int v) {
            return this;
        }

        public Builder setNavReturnBtnHeight(int v) {
            return this;
        }

        public Builder setNavReturnBtnOffsetX(int v) {
            return this;
        }

        public Builder setNavReturnBtnOffsetY(int v) {
            return this;
        }

        public Builder setAuthNavHidden(boolean v) {
            return this;
        }

        public Builder setAuthNavTransparent(boolean v) {
            return this;
        }

        public Builder setAuthBGImgPath(android.graphics.drawable.Drawable v) {
            return this;
        }

        public Builder setAuthBgVideoPath(String v) {
            return this;
        }

        public Builder setFullScreen(boolean v) {
            return this;
        }

        public Builder setStatusBarHidden(boolean v) {
            return this;
        }

        public Builder setLightColor(boolean v) {
            return this;
        }

        public Builder setVirtualKeyTransparent(boolean v) {
            return this;
        }

        public Builder setDialogDimAmount(float v) {
            return this;
        }

        public Builder setLogoImgPath(android.graphics.drawable.Drawable v) {
            return this;
        }

        public Builder setLogoHidden(boolean v) {
            return this;
        }

        public Builder setLogoWidth(int v) {
            return this;
        }

        public Builder setLogoHeight(int v) {
            return this;
        }

        public Builder setLogoOffsetY(int v) {
            return this;
        }

        public Builder setNumberColor(int v) {
            return this;
        }

        public Builder setNumberSize(int v) {
            return this;
        }

        public Builder setNumberBold(boolean v) {
            return this;
        }

        public Builder setNumFieldHeight(int v) {
            return this;
        }

        public Builder setNumFieldOffsetY(int v) {
            return this;
        }

        public Builder setSloganHidden(boolean v) {
            return this;
        }

        public Builder setSloganTextColor(int v) {
            return this;
        }

        public Builder setSloganTextSize(int v) {
            return this;
        }

        public Builder setSloganOffsetY(int v) {
            return this;
        }

        public Builder setLogBtnText(String v) {
            return this;
        }

        public Builder setLogBtnTextColor(int v) {
            return this;
        }

        public Builder setLogBtnTextSize(int v) {
            return this;
        }

        public Builder setLogBtnImgPath(android.graphics.drawable.Drawable v) {
            return this;
        }

        public Builder setLogBtnWidth(int v) {
            return this;
        }

        public Builder setLogBtnHeight(int v) {
            return this;
        }

        public Builder setLogBtnOffsetY(int v) {
            return this;
        }

        public Builder setAppPrivacyOne(String a, String b) {
            return this;
        }

        public Builder setAppPrivacyTwo(String a, String b) {
            return this;
        }

        public Builder setAppPrivacyColor(int a, int b) {
            return this;
        }

        public Builder setPrivacyText(String a, String b, String c, String d, String e) {
            return this;
        }

        public Builder setPrivacyTextSize(int v) {
            return this;
        }

        public Builder setPrivacyOffsetX(int v) {
            return this;
        }

        public Builder setPrivacyOffsetBottomY(int v) {
            return this;
        }

        public Builder setPrivacyState(boolean v) {
            return this;
        }

        public Builder setCheckBoxHidden(boolean v) {
            return this;
        }

        public Builder setPrivacySmhHidden(boolean v) {
            return this;
        }

        public Builder setPrivacyNameUnderline(boolean v) {
            return this;
        }

        public Builder setLoadingView(android.view.View v) {
            return this;
        }

        public Builder addCustomView(android.view.View v, boolean isFinish, boolean type, com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface l) {
            return this;
        }

        public Builder setRelativeCustomView(android.view.View v, boolean isFinish, int left, int top, int right, int bottom, com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface l) {
            return this;
        }

        /**
         * The returned config holds none of the settings passed to the builder, while the SDK's
         * build() keeps them for drawing its auth page.
         */
        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
