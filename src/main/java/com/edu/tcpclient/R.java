package com.edu.tcpclient;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int android=0x7f020000;
        public static final int blue=0x7f020001;
        public static final int check=0x7f020002;
        public static final int dropshadow=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int off=0x7f020005;
        public static final int on=0x7f020006;
    }
    public static final class id {
        public static final int action_settings=0x7f08000f;
        public static final int ad=0x7f080006;
        public static final int button1=0x7f080000;
        public static final int button2=0x7f080008;
        public static final int button3=0x7f080009;
        public static final int button4=0x7f08000a;
        public static final int button5=0x7f08000b;
        public static final int button6=0x7f08000c;
        public static final int button7=0x7f080003;
        public static final int editText1=0x7f080001;
        public static final int editText2=0x7f080004;
        public static final int editText3=0x7f080002;
        public static final int listView1=0x7f080005;
        public static final int list_item=0x7f08000d;
        public static final int list_item_text_view=0x7f08000e;
        public static final int textView1=0x7f080007;
    }
    public static final class layout {
        public static final int activity_my=0x7f030000;
        public static final int activity_my_land=0x7f030001;
        public static final int list_item=0x7f030002;
    }
    public static final class menu {
        public static final int aerobcs=0x7f070000;
        public static final int aerobico=0x7f070001;
        public static final int android_tab_layout=0x7f070002;
        public static final int my=0x7f070003;
        public static final int teste=0x7f070004;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050002;
        public static final int title_activity_android_tab_layout=0x7f050003;
        public static final int title_activity_teste=0x7f050004;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
