package com.tortenex.adlib;

public final class R {
    public static final class layout {
        public static final int tortenex_item_app = 2130903111;
        public static final int view_custom = 2130903144;
    }
    
    public static final class id {
        public static final int custom_icon = 2131493231;
        public static final int tortenex_item_app_desc = 2131493127;
        public static final int tortenex_item_app_download_btn = 2131493128;
        public static final int tortenex_item_app_iv = 2131493125;
        public static final int tortenex_item_app_name = 2131493126;
        public static final int tv_custom_content = 2131493233;
        public static final int tv_custom_title = 2131493232;
    }
    
    public static final class drawable {
        public static final int ad_download = 2130837510;
        public static final int ad_download_small = 2130837511;
        public static final int ic_launcher = 2130837569;
        public static final int tortenex_bg_close_time = 2130837580;
        public static final int tortenex_btn_bg = 2130837581;
        public static final int tortenex_cancel = 2130837582;
        public static final int tortenex_default_icon = 2130837583;
    }
}
