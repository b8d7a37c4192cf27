package com.telbeza.livewallpaper;

public final class R {
    public static final class array {
        public static final int cameraColor = 0x7f040000;
        public static final int cameraColorValues = 0x7f040001;
        public static final int planet1sColor = 0x7f040004;
        public static final int planet1sColorValues = 0x7f040005;
        public static final int planet2sColor = 0x7f040006;
        public static final int planet2sColorValues = 0x7f040007;
        public static final int planetsColor = 0x7f040002;
        public static final int planetsColorValues = 0x7f040003;
        public static final int sunsColor = 0x7f040008;
        public static final int sunsColorValues = 0x7f040009;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon = 0x7f020000;
    }
    public static final class string {
        public static final int app_description = 0x7f050001;
        public static final int app_name = 0x7f050000;
        public static final int backSummary = 0x7f050012;
        public static final int backTitle = 0x7f050011;
        public static final int colorSummary = 0x7f050004;
        public static final int colorTitle = 0x7f050003;
        public static final int colorp1Summary = 0x7f050008;
        public static final int colorp1Title = 0x7f050007;
        public static final int colorp2Summary = 0x7f05000a;
        public static final int colorp2Title = 0x7f050009;
        public static final int colorpSummary = 0x7f050006;
        public static final int colorpTitle = 0x7f050005;
        public static final int colorsSummary = 0x7f05000c;
        public static final int colorsTitle = 0x7f05000b;
        public static final int doubleTapSummary = 0x7f050014;
        public static final int doubleTapTitle = 0x7f050013;
        public static final int fishSummary = 0x7f05000e;
        public static final int fishTitle = 0x7f05000d;
        public static final int link1Summary = 0x7f05001e;
        public static final int link1Title = 0x7f05001d;
        public static final int link2Summary = 0x7f050018;
        public static final int link2Title = 0x7f050017;
        public static final int link3Summary = 0x7f05001a;
        public static final int link3Title = 0x7f050019;
        public static final int linkSummary = 0x7f05001c;
        public static final int linkTitle = 0x7f05001b;
        public static final int shaftSummary = 0x7f050010;
        public static final int shaftTitle = 0x7f05000f;
        public static final int simulateSwipeSummary = 0x7f050016;
        public static final int simulateSwipeTitle = 0x7f050015;
        public static final int wallpaper_settings = 0x7f050002;
    }
    public static final class style {
        public static final int AppTheme = 0x7f060000;
        public static final int MyTheme = 0x7f060001;
    }
    public static final class xml {
        public static final int wallpaper = 0x7f030000;
        public static final int wallpaper_settings = 0x7f030001;
    }
}
