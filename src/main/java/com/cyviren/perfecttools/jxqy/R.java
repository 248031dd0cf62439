package com.cyviren.perfecttools.jxqy;

public final class R {
	public static final class anim {
		/**
		 * 显示
		 */
		public static final int umeng_socialize_fade_in = 0x7f040000;

		/**
		 * 消失
		 */
		public static final int umeng_socialize_fade_out = 0x7f040001;

		public static final int umeng_socialize_shareboard_animation_in = 0x7f040002;

		public static final int umeng_socialize_shareboard_animation_out = 0x7f040003;

		/**
		 * 显示
		 */
		public static final int umeng_socialize_slide_in_from_bottom = 0x7f040004;

		/**
		 * 消失
		 */
		public static final int umeng_socialize_slide_out_from_bottom = 0x7f040005;
	}

	public static final class array {
		public static final int drawer_item_names = 0x7f0a0001;

		public static final int gv_item_labels = 0x7f0a0000;
	}

	public static final class attr {

		public static final int cardBackgroundColor = 0x7f010000;

		/**
		 * 卡片视图图像的半径。
		 * 
		 * @attr ref android.support.v7.cardview.R.styleable#CardView_cardCornerRadius
		 */
		public static final int cardCornerRadius = 0x7f010001;

		/**
		 * 相对于父母的海拔高起的基本的卡片视图。
		 * 这需要至少5.0，它总是工作的兼容性。
		 * 
		 * @attr ref android.support.v7.cardview.R.styleable#CardView_cardElevation
		 */
		public static final int cardElevation = 0x7f010002;

		public static final int cardMaxElevation = 0x7f010003;

		public static final int cardPreventCornerOverlap = 0x7f010005;

		/**
		 * 如果设置为真，卡视图增加了额外的填充，这样的观点不适合家长。
		 * 这个填充之间克服了棒棒糖,开发人员没有必要手动增加填充。在棒棒糖以前，增加填充的卡片一致的尺寸。
		 * 
		 * 
		 * @attr ref android.support.v7.cardview.R.styleable#CardView_cardUseCompatPadding
		 */
		public static final int cardUseCompatPadding = 0x7f010004;

		/**
		 * Inner padding of the
		 * {@link android.support.v7.widget.CardView CardView}.
		 * 
		 * @attr ref android.support.v7.cardview.R.styleable#CardView_contentPadding
		 */
		public static final int contentPadding = 0x7f010006;

		/**
		 * Inner padding between the bottom edge of the Card and children of the
		 * CardView.
		 * 
		 * @attr ref android.support.v7.cardview.R.styleable#CardView_contentPaddingBottom
		 */
		public static final int contentPaddingBottom = 0x7f01000a;

		/**
		 * Inner padding between the left edge of the Card and children of the
		 * CardView.
		 * 
		 * @attr ref android.support.v7.cardview.R.styleable#CardView_contentPaddingLeft
		 */
		public static final int contentPaddingLeft = 0x7f010007;

		/**
		 * Inner padding between the right edge of the Card and children of the
		 * CardView.
		 * 
		 * @attr ref android.support.v7.cardview.R.styleable#CardView_contentPaddingRight
		 */
		public static final int contentPaddingRight = 0x7f010008;

		/**
		 * Inner padding between the top edge of the Card and children of the
		 * CardView.
		 * 
		 * @attr ref android.support.v7.cardview.R.styleable#CardView_contentPaddingTop
		 */
		public static final int contentPaddingTop = 0x7f010009;

		public static final int pstsDividerColor = 0x7f01000e;

		public static final int pstsDividerPadding = 0x7f010011;

		public static final int pstsIndicatorColor = 0x7f01000c;

		public static final int pstsIndicatorHeight = 0x7f01000f;

		public static final int pstsScrollOffset = 0x7f010013;

		public static final int pstsSelectTextColor = 0x7f01000b;

		public static final int pstsShouldExpand = 0x7f010015;

		public static final int pstsTabBackground = 0x7f010014;

		public static final int pstsTabPaddingLeftRight = 0x7f010012;

		public static final int pstsTextAllCaps = 0x7f010016;

		public static final int pstsUnderlineColor = 0x7f01000d;

		public static final int pstsUnderlineHeight = 0x7f010010;
	}

	public static final class color {
		public static final int background_tab_pressed = 0x7f06001b;

		public static final int bg_color_ads = 0x7f06000d;

		/**
		 * 背景蓝
		 */
		public static final int bg_color_blue = 0x7f060004;

		public static final int bg_color_gray = 0x7f060006;

		public static final int bg_color_image = 0x7f06000e;

		public static final int bg_color_orange = 0x7f060007;

		public static final int bg_register_color = 0x7f06001d;

		/**
		 * 标题背景灰
		 */
		public static final int bg_title_color = 0x7f060005;

		public static final int bg_tongzhi = 0x7f06001f;

		public static final int black = 0x7f060011;

		public static final int cardview_dark_background = 0x7f060001;

		public static final int cardview_light_background = 0x7f060000;

		public static final int cardview_shadow_end_color = 0x7f060003;

		public static final int cardview_shadow_start_color = 0x7f060002;

		public static final int d_activity_top_layout = 0x7f060015;

		public static final int download_open = 0x7f06001a;

		public static final int grag = 0x7f060012;

		public static final int gray = 0x7f06000f;

		public static final int green = 0x7f060019;

		public static final int line = 0x7f060013;

		public static final int line_transparent = 0x7f060014;

		public static final int qxz_color_0c = 0x7f06001c;

		public static final int red = 0x7f060018;

		public static final int register_protocol_color = 0x7f06001e;

		public static final int tb_munion_item_force = 0x7f060020;

		public static final int text_color_hint = 0x7f06000a;

		public static final int text_color_tips = 0x7f060009;

		public static final int text_color_title = 0x7f060008;

		public static final int text_color_white = 0x7f06000b;

		public static final int text_color_yellow = 0x7f06000c;

		public static final int transparent = 0x7f060016;

		/**
		 * Gallery视图的背景颜色
		 */
		public static final int umeng_socialize_color_group = 0x7f060022;

		/**
		 * 评论列表的背景颜色
		 */
		public static final int umeng_socialize_comments_bg = 0x7f060021;

		/**
		 * 按钮分割线的颜色
		 */
		public static final int umeng_socialize_divider = 0x7f060025;

		/**
		 * 编辑评论内容的边框颜色
		 */
		public static final int umeng_socialize_edit_bg = 0x7f06002c;

		/**
		 * gridview分隔线颜色
		 */
		public static final int umeng_socialize_grid_divider_line = 0x7f06002d;

		public static final int umeng_socialize_list_item_bgcolor = 0x7f060024;

		public static final int umeng_socialize_list_item_textcolor = 0x7f060023;

		public static final int umeng_socialize_text_friends_list = 0x7f060028;

		/**
		 * 内容区文字颜色
		 */
		public static final int umeng_socialize_text_share_content = 0x7f060029;

		/**
		 * 时间文字颜色
		 */
		public static final int umeng_socialize_text_time = 0x7f060026;

		/**
		 * 平台文字的颜色
		 */
		public static final int umeng_socialize_text_title = 0x7f060027;

		public static final int umeng_socialize_text_ucenter = 0x7f06002b;

		public static final int umeng_socialize_ucenter_bg = 0x7f06002a;

		public static final int white = 0x7f060010;

		public static final int yellow = 0x7f060017;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f07001f;

		public static final int activity_top_layout_size = 0x7f070019;

		public static final int alphabet_size = 0x7f070020;

		public static final int btn_width = 0x7f07001a;

		public static final int cardview_compat_inset_shadow = 0x7f070002;

		public static final int cardview_default_elevation = 0x7f070001;

		public static final int cardview_default_radius = 0x7f070000;

		public static final int d_activity_top_layout_size = 0x7f070018;

		public static final int footer_height = 0x7f07001c;

		public static final int footer_padding = 0x7f07001d;

		public static final int gv_item_height = 0x7f07001e;

		public static final int header_height = 0x7f07001b;

		public static final int icon_size = 0x7f070016;

		/**
		 * 界面中大图标的尺寸
		 */
		public static final int icon_size_big = 0x7f070017;

		/**
		 * 界面中小图标的尺寸
		 */
		public static final int icon_size_small = 0x7f070015;

		/**
		 * 尺寸
		 */
		public static final int space_10dp = 0x7f070008;

		/**
		 * 尺寸
		 */
		public static final int space_12dp = 0x7f070009;

		/**
		 * 尺寸
		 */
		public static final int space_15dp = 0x7f07000a;

		/**
		 * 尺寸
		 */
		public static final int space_18dp = 0x7f07000b;

		/**
		 * 尺寸
		 */
		public static final int space_24dp = 0x7f07000c;

		public static final int space_2dp = 0x7f070003;

		/**
		 * 尺寸
		 */
		public static final int space_36dp = 0x7f07000d;

		public static final int space_3dp = 0x7f070004;

		public static final int space_4dp = 0x7f070005;

		/**
		 * 尺寸
		 */
		public static final int space_50dp = 0x7f07000e;

		public static final int space_5dp = 0x7f070006;

		/**
		 * 尺寸
		 */
		public static final int space_64dp = 0x7f07000f;

		public static final int space_7dp = 0x7f070007;

		public static final int text_size_10sp = 0x7f070010;

		public static final int text_size_12sp = 0x7f070011;

		public static final int text_size_14sp = 0x7f070012;

		public static final int text_size_15sp = 0x7f070013;

		public static final int text_size_16sp = 0x7f070014;

		public static final int umeng_socialize_pad_window_height = 0x7f070021;

		public static final int umeng_socialize_pad_window_width = 0x7f070022;
	}

	public static final class drawable {
		public static final int a_home_collect_btn = 0x7f020000;

		public static final int a_home_collected_btn = 0x7f020001;

		public static final int a_home_search_btn = 0x7f020002;

		public static final int a_home_setting_btn = 0x7f020003;

		public static final int a_home_title_line = 0x7f020004;

		public static final int a_setting_arrow = 0x7f020005;

		public static final int ad_download = 0x7f020006;

		public static final int ad_download_small = 0x7f020007;

		public static final int add_game_normal = 0x7f020008;

		public static final int add_game_press = 0x7f020009;

		public static final int ads_buttom = 0x7f02000a;

		public static final int ads_img = 0x7f02000b;

		public static final int adver = 0x7f02000c;

		public static final int back_btn_normal = 0x7f02000d;

		public static final int back_btn_press = 0x7f02000e;

		public static final int background_tab = 0x7f02000f;

		/**
		 * 修改用户中心的dialog窗口编辑框背景样式，圆角边框，只有下划线,
		 */
		public static final int bg_dialog_usercenter_change_edit = 0x7f020010;

		/**
		 * 修改登录注册编辑框背景样式，圆角边框，只有下划线,
		 */
		public static final int bg_edittext = 0x7f020011;

		/**
		 * 修改登录注册编辑框背景样式，圆角边框，只有下划线,
		 */
		public static final int bg_edittext_focused = 0x7f020012;

		/**
		 * 修改登录注册编辑框背景样式，圆角边框，只有下划线,
		 */
		public static final int bg_edittext_normal = 0x7f020013;

		public static final int bg_register_edit = 0x7f020014;

		public static final int btn_back_selector = 0x7f020015;

		public static final int btn_comment_selector = 0x7f020016;

		public static final int btn_db_selector = 0x7f020017;

		public static final int btn_libao_lingqu_selector = 0x7f020018;

		public static final int btn_libao_taohao_selector = 0x7f020019;

		public static final int btn_my_game_selector = 0x7f02001a;

		public static final int btn_register_selector = 0x7f02001b;

		public static final int btn_share_selector = 0x7f02001c;

		public static final int btn_white_bg_gray_frame = 0x7f02001d;

		public static final int buffer_progress_ani = 0x7f02001e;

		public static final int buffer_progress_ani_draw = 0x7f02001f;

		public static final int cb_register_selector = 0x7f020020;

		public static final int dialog_activity_style = 0x7f020021;

		public static final int drawer_aboutus = 0x7f020022;

		public static final int drawer_avatar_default = 0x7f020023;

		public static final int drawer_collections = 0x7f020024;

		public static final int drawer_feedback = 0x7f020025;

		public static final int drawer_giftrecords = 0x7f020026;

		public static final int drawer_logo = 0x7f020027;

		public static final int drawer_my_comment = 0x7f020028;

		public static final int drawer_recall_me = 0x7f020029;

		public static final int drawer_update = 0x7f02002a;

		public static final int edittext_round_white_solid = 0x7f02002b;

		public static final int f_a_m_search = 0x7f02002c;

		public static final int f_a_m_toplayout_bg = 0x7f02002d;

		public static final int gerenal_alpha_bg = 0x7f02002e;

		public static final int gv_home_item_ads = 0x7f02002f;

		public static final int gv_home_item_cwjl = 0x7f020030;

		public static final int gv_home_item_gldq = 0x7f020031;

		public static final int gv_home_item_gsjj = 0x7f020032;

		public static final int gv_home_item_hdzn = 0x7f020033;

		public static final int gv_home_item_jiong = 0x7f020034;

		public static final int gv_home_item_kfb = 0x7f020035;

		public static final int gv_home_item_kpgl = 0x7f020036;

		public static final int gv_home_item_sjk = 0x7f020037;

		public static final int gv_home_item_xsrm = 0x7f020038;

		public static final int gv_home_item_yxen = 0x7f020039;

		public static final int gv_home_item_yxxt = 0x7f02003a;

		public static final int gv_home_item_zrdp = 0x7f02003b;

		public static final int gv_home_item_zx = 0x7f02003c;

		public static final int gv_home_item_zzjl = 0x7f02003d;

		public static final int ic_cancel = 0x7f02003e;

		public static final int ic_find_pass_phonenumber = 0x7f02003f;

		public static final int ic_find_pass_qq = 0x7f020040;

		public static final int ic_launcher = 0x7f020041;

		public static final int ic_register_email = 0x7f020042;

		public static final int ic_register_pass = 0x7f020043;

		public static final int ic_register_username = 0x7f020044;

		public static final int ic_usercenter_back = 0x7f020045;

		public static final int img_download = 0x7f020046;

		public static final int item_comment_avatar_default = 0x7f020047;

		public static final int item_comment_reply = 0x7f020048;

		public static final int item_comment_selector = 0x7f020049;

		public static final int item_comment_time = 0x7f02004a;

		public static final int item_selector = 0x7f02004b;

		public static final int tortenex_bg_close_time = 0x7f02004c;

		public static final int tortenex_btn_bg = 0x7f02004d;

		public static final int tortenex_cancel = 0x7f02004e;

		public static final int tortenex_default_icon = 0x7f02004f;

		public static final int lb_down_style = 0x7f020050;

		public static final int login_weibo = 0x7f020051;

		public static final int login_weixin = 0x7f020052;

		public static final int logo_big = 0x7f020053;

		public static final int logo_big_wb = 0x7f020054;

		public static final int main_bg = 0x7f020055;

		public static final int main_layout_view_pager_point_no = 0x7f020056;

		public static final int main_layout_view_pager_point_yes = 0x7f020057;

		public static final int new_games_list_adapter_layout_image_default = 0x7f020058;

		public static final int newzq = 0x7f020059;

		public static final int no_thing_icon = 0x7f02005a;

		public static final int plain_list_layout_list_adapter_layout_image_default = 0x7f02005b;

		public static final int qxz_button_back_down = 0x7f02005c;

		public static final int qxz_button_back_up = 0x7f02005d;

		public static final int qxz_item_selector_back = 0x7f02005e;

		public static final int rating_show_small = 0x7f02005f;

		public static final int rating_small = 0x7f020060;

		public static final int ratingbar_drawable_small = 0x7f020061;

		/**
		 * listview下拉加载动画
		 */
		public static final int refresh_arrow = 0x7f020062;

		public static final int refresh_arrow1 = 0x7f020063;

		public static final int register_data_error = 0x7f020064;

		public static final int register_data_right = 0x7f020065;

		public static final int register_protocol_checked = 0x7f020066;

		public static final int register_protocol_unchecked = 0x7f020067;

		public static final int selector_btn_add_game = 0x7f020068;

		public static final int selector_btn_comment_send = 0x7f020069;

		public static final int shape_ads = 0x7f02006a;

		public static final int shape_advertise_normal = 0x7f02006b;

		public static final int shape_comment_send_normal = 0x7f02006c;

		public static final int shape_comment_send_press = 0x7f02006d;

		public static final int shape_db_btn_normal = 0x7f02006e;

		public static final int shape_db_btn_press = 0x7f02006f;

		public static final int shape_dialog_cancel = 0x7f020070;

		public static final int shape_dialog_yes = 0x7f020071;

		public static final int shape_images = 0x7f020072;

		public static final int shape_lingqu_normal = 0x7f020073;

		public static final int shape_lingqu_press = 0x7f020074;

		public static final int shape_mygame_normal = 0x7f020075;

		public static final int shape_mygame_press = 0x7f020076;

		public static final int shape_register_btn_normal = 0x7f020077;

		public static final int shape_register_btn_press = 0x7f020078;

		public static final int shape_server_list_item = 0x7f020079;

		public static final int shape_server_list_tv_title = 0x7f02007a;

		public static final int shape_taohao_normal = 0x7f02007b;

		public static final int shape_taohao_press = 0x7f02007c;

		public static final int shape_white_bg_gray_frame_normal = 0x7f02007d;

		public static final int shape_white_bg_gray_frame_press = 0x7f02007e;

		public static final int share_pyq = 0x7f02007f;

		public static final int share_wb = 0x7f020080;

		public static final int share_wx = 0x7f020081;

		public static final int splash = 0x7f020082;

		public static final int tb_munion_icon = 0x7f020083;

		public static final int tb_munion_item_selector = 0x7f020084;

		public static final int text_color_selector = 0x7f020085;

		public static final int umeng_common_gradient_green = 0x7f020086;

		public static final int umeng_common_gradient_orange = 0x7f020087;

		public static final int umeng_common_gradient_red = 0x7f020088;

		/**
		 * 返回
		 */
		public static final int umeng_socialize_action_back = 0x7f020089;

		/**
		 * 返回
		 */
		public static final int umeng_socialize_action_back_normal = 0x7f02008a;

		/**
		 * 返回
		 */
		public static final int umeng_socialize_action_back_selected = 0x7f02008b;

		public static final int umeng_socialize_at_button = 0x7f02008c;

		/**
		 * at 按钮 正常
		 */
		public static final int umeng_socialize_at_normal = 0x7f02008d;

		/**
		 * at 按钮 按下
		 */
		public static final int umeng_socialize_at_selected = 0x7f02008e;

		public static final int umeng_socialize_bind_bg = 0x7f02008f;

		public static final int umeng_socialize_button_blue = 0x7f020090;

		public static final int umeng_socialize_button_grey = 0x7f020091;

		public static final int umeng_socialize_button_grey_blue = 0x7f020092;

		public static final int umeng_socialize_button_login = 0x7f020093;

		public static final int umeng_socialize_button_login_normal = 0x7f020094;

		public static final int umeng_socialize_button_login_pressed = 0x7f020095;

		public static final int umeng_socialize_button_red = 0x7f020096;

		public static final int umeng_socialize_button_red_blue = 0x7f020097;

		public static final int umeng_socialize_button_white = 0x7f020098;

		public static final int umeng_socialize_button_white_blue = 0x7f020099;

		/**
		 * 默认的avatar显示的图像
		 */
		public static final int umeng_socialize_default_avatar = 0x7f02009a;

		public static final int umeng_socialize_douban_off = 0x7f02009b;

		public static final int umeng_socialize_douban_on = 0x7f02009c;

		public static final int umeng_socialize_facebook = 0x7f02009d;

		public static final int umeng_socialize_fetch_image = 0x7f02009e;

		public static final int umeng_socialize_follow_check = 0x7f02009f;

		public static final int umeng_socialize_follow_off = 0x7f0200a0;

		public static final int umeng_socialize_follow_on = 0x7f0200a1;

		public static final int umeng_socialize_google = 0x7f0200a2;

		public static final int umeng_socialize_light_bar_bg = 0x7f0200a3;

		public static final int umeng_socialize_light_bar_bg_pad = 0x7f0200a4;

		public static final int umeng_socialize_location_ic = 0x7f0200a5;

		public static final int umeng_socialize_location_off = 0x7f0200a6;

		public static final int umeng_socialize_location_on = 0x7f0200a7;

		public static final int umeng_socialize_nav_bar_bg = 0x7f0200a8;

		public static final int umeng_socialize_nav_bar_bg_pad = 0x7f0200a9;

		public static final int umeng_socialize_oauth_check = 0x7f0200aa;

		/**
		 * 未授权
		 */
		public static final int umeng_socialize_oauth_check_off = 0x7f0200ab;

		/**
		 * 选中的图标
		 */
		public static final int umeng_socialize_oauth_check_on = 0x7f0200ac;

		public static final int umeng_socialize_qq_off = 0x7f0200ad;

		public static final int umeng_socialize_qq_on = 0x7f0200ae;

		public static final int umeng_socialize_qzone_off = 0x7f0200af;

		public static final int umeng_socialize_qzone_on = 0x7f0200b0;

		public static final int umeng_socialize_refersh = 0x7f0200b1;

		public static final int umeng_socialize_renren_off = 0x7f0200b2;

		public static final int umeng_socialize_renren_on = 0x7f0200b3;

		/**
		 * 搜索按钮
		 */
		public static final int umeng_socialize_search_icon = 0x7f0200b4;

		public static final int umeng_socialize_shape_solid_black = 0x7f0200b5;

		public static final int umeng_socialize_shape_solid_grey = 0x7f0200b6;

		public static final int umeng_socialize_share_music = 0x7f0200b7;

		public static final int umeng_socialize_share_pic = 0x7f0200b8;

		public static final int umeng_socialize_share_to_button = 0x7f0200b9;

		/**
		 * 遮盖图
		 */
		public static final int umeng_socialize_share_transparent_corner = 0x7f0200ba;

		public static final int umeng_socialize_share_video = 0x7f0200bb;

		public static final int umeng_socialize_shareboard_item_background = 0x7f0200bc;

		public static final int umeng_socialize_sidebar_normal = 0x7f0200bd;

		public static final int umeng_socialize_sidebar_selected = 0x7f0200be;

		public static final int umeng_socialize_sidebar_selector = 0x7f0200bf;

		public static final int umeng_socialize_sina_off = 0x7f0200c0;

		public static final int umeng_socialize_sina_on = 0x7f0200c1;

		public static final int umeng_socialize_title_back_bt = 0x7f0200c2;

		/**
		 * 回退icon
		 */
		public static final int umeng_socialize_title_back_bt_normal = 0x7f0200c3;

		/**
		 * 回退icon
		 */
		public static final int umeng_socialize_title_back_bt_selected = 0x7f0200c4;

		public static final int umeng_socialize_title_right_bt = 0x7f0200c5;

		/**
		 * 右边功能按钮
		 */
		public static final int umeng_socialize_title_right_bt_normal = 0x7f0200c6;

		/**
		 * 右边功能按钮
		 */
		public static final int umeng_socialize_title_right_bt_selected = 0x7f0200c7;

		public static final int umeng_socialize_title_tab_button_left = 0x7f0200c8;

		public static final int umeng_socialize_title_tab_button_right = 0x7f0200c9;

		/**
		 * 按钮的背景图
		 */
		public static final int umeng_socialize_title_tab_left_normal = 0x7f0200ca;

		/**
		 * 按钮的背景图
		 */
		public static final int umeng_socialize_title_tab_left_pressed = 0x7f0200cb;

		/**
		 * 按钮的背景图
		 */
		public static final int umeng_socialize_title_tab_right_normal = 0x7f0200cc;

		/**
		 * 按钮的背景图
		 */
		public static final int umeng_socialize_title_tab_right_pressed = 0x7f0200cd;

		public static final int umeng_socialize_twitter = 0x7f0200ce;

		public static final int umeng_socialize_tx_off = 0x7f0200cf;

		public static final int umeng_socialize_tx_on = 0x7f0200d0;

		public static final int umeng_socialize_wechat = 0x7f0200d1;

		public static final int umeng_socialize_wechat_gray = 0x7f0200d2;

		/**
		 * 背景阴影
		 */
		public static final int umeng_socialize_window_shadow_pad = 0x7f0200d3;

		public static final int umeng_socialize_wxcircle = 0x7f0200d4;

		public static final int umeng_socialize_wxcircle_gray = 0x7f0200d5;

		public static final int umeng_socialize_x_button = 0x7f0200d6;

		public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f0200d7;

		public static final int umeng_update_btn_check_off_holo_light = 0x7f0200d8;

		public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f0200d9;

		public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f0200da;

		public static final int umeng_update_btn_check_on_holo_light = 0x7f0200db;

		public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f0200dc;

		public static final int umeng_update_button_cancel_bg_focused = 0x7f0200dd;

		public static final int umeng_update_button_cancel_bg_normal = 0x7f0200de;

		public static final int umeng_update_button_cancel_bg_selector = 0x7f0200df;

		public static final int umeng_update_button_cancel_bg_tap = 0x7f0200e0;

		public static final int umeng_update_button_check_selector = 0x7f0200e1;

		public static final int umeng_update_button_close_bg_selector = 0x7f0200e2;

		public static final int umeng_update_button_ok_bg_focused = 0x7f0200e3;

		public static final int umeng_update_button_ok_bg_normal = 0x7f0200e4;

		public static final int umeng_update_button_ok_bg_selector = 0x7f0200e5;

		public static final int umeng_update_button_ok_bg_tap = 0x7f0200e6;

		public static final int umeng_update_close_bg_normal = 0x7f0200e7;

		public static final int umeng_update_close_bg_tap = 0x7f0200e8;

		public static final int umeng_update_dialog_bg = 0x7f0200e9;

		public static final int umeng_update_title_bg = 0x7f0200ea;

		public static final int umeng_update_wifi_disable = 0x7f0200eb;

		public static final int webview_collect = 0x7f0200ec;

		public static final int webview_collect_click = 0x7f0200ed;

		public static final int webview_comment = 0x7f0200ee;

		public static final int webview_comment_click = 0x7f0200ef;

		public static final int webview_edittext = 0x7f0200f0;

		public static final int webview_edittext_focused = 0x7f0200f1;

		public static final int webview_edittext_nomal = 0x7f0200f2;

		public static final int webview_like = 0x7f0200f3;

		public static final int webview_like_click = 0x7f0200f4;

		public static final int webview_share = 0x7f0200f5;

		public static final int webview_share_click = 0x7f0200f6;

		public static final int x_fengexian_baitian = 0x7f0200f7;

		public static final int y_fengexian_baitian = 0x7f0200f8;
	}

	public static final class id {
		public static final int a_db_gv = 0x7f0c0011;

		public static final int a_game_db_xlist = 0x7f0c0012;

		public static final int a_home_ll_loop_pics = 0x7f0c00a1;

		public static final int a_home_title_line = 0x7f0c0039;

		public static final int ad_image = 0x7f0c0117;

		public static final int author = 0x7f0c0043;

		public static final int author_date = 0x7f0c0042;

		public static final int back_to_login = 0x7f0c0035;

		public static final int baifenbi = 0x7f0c0017;

		public static final int bltitle = 0x7f0c008a;

		public static final int btn = 0x7f0c0034;

		public static final int btn_cancel = 0x7f0c009b;

		public static final int btn_download = 0x7f0c00a7;

		public static final int btn_ok = 0x7f0c009c;

		public static final int buttom = 0x7f0c00a5;

		public static final int button1 = 0x7f0c0066;

		public static final int button2 = 0x7f0c0093;

		public static final int bv_count = 0x7f0c00ba;

		public static final int cb = 0x7f0c004c;

		public static final int change_et_contant = 0x7f0c009a;

		public static final int change_tv_title = 0x7f0c0099;

		public static final int collect = 0x7f0c010b;

		public static final int comment_btn_send = 0x7f0c0007;

		public static final int comment_content = 0x7f0c010c;

		public static final int comment_count = 0x7f0c00b2;

		public static final int comment_et_contant = 0x7f0c0006;

		public static final int comment_iv_avatar = 0x7f0c00c5;

		public static final int comment_ll_contant = 0x7f0c00c6;

		public static final int comment_tv_comment = 0x7f0c00ca;

		public static final int comment_tv_contant = 0x7f0c00c8;

		public static final int comment_tv_time = 0x7f0c00c9;

		public static final int comment_tv_username = 0x7f0c00c7;

		public static final int content = 0x7f0c0045;

		public static final int course_item_name = 0x7f0c0104;

		public static final int custom_icon = 0x7f0c016f;

		public static final int d_a_answer_question_btn = 0x7f0c0085;

		public static final int d_a_answer_question_et = 0x7f0c0084;

		public static final int d_a_answer_question_xlist = 0x7f0c0086;

		public static final int date = 0x7f0c0044;

		public static final int desc1 = 0x7f0c00d7;

		public static final int desc2 = 0x7f0c00df;

		public static final int desc3 = 0x7f0c00e3;

		public static final int detail_webview = 0x7f0c0109;

		public static final int dialog_root = 0x7f0c0098;

		public static final int drawer = 0x7f0c0036;

		public static final int drawer_avatar = 0x7f0c003c;

		public static final int drawer_avatar_img = 0x7f0c003d;

		public static final int drawer_avatar_username = 0x7f0c003e;

		public static final int drawer_lv = 0x7f0c003f;

		public static final int edittext1 = 0x7f0c0064;

		public static final int edittext2 = 0x7f0c0065;

		public static final int empty = 0x7f0c0050;

		public static final int enter_new_email = 0x7f0c009e;

		public static final int enter_new_pass = 0x7f0c00a0;

		public static final int enter_old_pass = 0x7f0c009f;

		public static final int enter_pass = 0x7f0c009d;

		public static final int et_conf_password = 0x7f0c004a;

		public static final int et_email = 0x7f0c0030;

		public static final int et_password = 0x7f0c0029;

		public static final int et_phone_number = 0x7f0c0032;

		public static final int et_user_name = 0x7f0c0027;

		public static final int f_a_aboutus_include_top_layout = 0x7f0c0000;

		public static final int f_a_au_version = 0x7f0c0001;

		public static final int f_a_giftno_list = 0x7f0c005c;

		public static final int f_a_rank_game_pd = 0x7f0c000f;

		public static final int f_a_rank_game_vp = 0x7f0c0010;

		public static final int f_d_db_detail_webview = 0x7f0c000a;

		public static final int f_uc_about_us = 0x7f0c0055;

		public static final int f_uc_feedback = 0x7f0c0053;

		public static final int f_uc_gifts = 0x7f0c0051;

		public static final int f_uc_gifts_tv = 0x7f0c0052;

		public static final int f_uc_version = 0x7f0c0054;

		public static final int feedback_content = 0x7f0c0063;

		public static final int feedbutton = 0x7f0c0097;

		public static final int fl_db_list = 0x7f0c00cc;

		public static final int fogot_pass = 0x7f0c002c;

		public static final int footer_arrow = 0x7f0c0075;

		public static final int footer_hint_text = 0x7f0c0074;

		public static final int footer_progressbar = 0x7f0c0071;

		public static final int fragment_home = 0x7f0c003a;

		public static final int fuzhikami = 0x7f0c0091;

		public static final int fuzhilbhaoma = 0x7f0c001e;

		public static final int g_i_a_f_db_list_content = 0x7f0c00c4;

		public static final int g_i_a_f_db_list_icon = 0x7f0c00c2;

		public static final int g_i_a_f_db_list_title = 0x7f0c00c3;

		public static final int g_i_a_f_icon = 0x7f0c00b4;

		public static final int g_i_a_f_title = 0x7f0c00b5;

		public static final int gamesWebView = 0x7f0c00ab;

		public static final int games_detail_fragment_view_pager = 0x7f0c006a;

		public static final int games_webview_layout = 0x7f0c00aa;

		public static final int gongxinichenggongtaodaol = 0x7f0c008e;

		public static final int gv_course_list = 0x7f0c0009;

		public static final int gv_db_detail = 0x7f0c000b;

		public static final int gv_home = 0x7f0c00a3;

		public static final int gv_item_icon = 0x7f0c00b8;

		public static final int gv_item_lable = 0x7f0c00b9;

		public static final int gv_server_list = 0x7f0c004f;

		public static final int header = 0x7f0c0142;

		public static final int header_arrow = 0x7f0c007c;

		public static final int header_content = 0x7f0c0076;

		public static final int header_hint_text = 0x7f0c0078;

		public static final int header_hint_time = 0x7f0c007a;

		public static final int header_progressbar = 0x7f0c007b;

		public static final int header_text_layout = 0x7f0c0077;

		public static final int home_content = 0x7f0c0037;

		public static final int home_drawer = 0x7f0c003b;

		public static final int home_title = 0x7f0c0038;

		public static final int huifu = 0x7f0c00f1;

		public static final int i_t_l_left_btn = 0x7f0c00ae;

		public static final int i_t_l_mid_layout = 0x7f0c00b0;

		public static final int i_t_l_right_setting_btn = 0x7f0c00af;

		public static final int i_t_l_search_edittext = 0x7f0c00a2;

		public static final int i_t_l_title = 0x7f0c00b1;

		public static final int ic_back = 0x7f0c0026;

		public static final int image = 0x7f0c00e5;

		public static final int image1_1 = 0x7f0c00d8;

		public static final int image1_2 = 0x7f0c00d9;

		public static final int image1_3 = 0x7f0c00da;

		public static final int image2_1 = 0x7f0c00de;

		public static final int images = 0x7f0c00e6;

		public static final int include_top_layout = 0x7f0c0008;

		public static final int item_user_center_name = 0x7f0c0102;

		public static final int item_user_center_status = 0x7f0c0103;

		public static final int iv_ads = 0x7f0c00a6;

		public static final int iv_ads_img = 0x7f0c0058;

		public static final int iv_advertise = 0x7f0c0087;

		public static final int iv_cancle = 0x7f0c0088;

		public static final int iv_conf_pass_status = 0x7f0c004b;

		public static final int iv_downlaod = 0x7f0c0057;

		public static final int iv_drawer_item = 0x7f0c00cd;

		public static final int iv_email_status = 0x7f0c0031;

		public static final int iv_login_weibo = 0x7f0c002e;

		public static final int iv_login_weixin = 0x7f0c002f;

		public static final int iv_pass_status = 0x7f0c002a;

		public static final int iv_phone_status = 0x7f0c0033;

		public static final int iv_user_name_status = 0x7f0c0028;

		public static final int tortenex_item_app_desc = 0x7f0c0107;

		public static final int tortenex_item_app_download_btn = 0x7f0c0108;

		public static final int tortenex_item_app_iv = 0x7f0c0105;

		public static final int tortenex_item_app_name = 0x7f0c0106;

		public static final int l1 = 0x7f0c00d5;

		public static final int l2 = 0x7f0c00dc;

		public static final int l3 = 0x7f0c00e1;

		public static final int l_i_uc_gift_no_content = 0x7f0c00fb;

		public static final int l_i_uc_gift_no_copybtn = 0x7f0c0100;

		public static final int l_i_uc_gift_no_detelebtn = 0x7f0c0101;

		public static final int l_i_uc_gift_no_gamename = 0x7f0c00fd;

		public static final int l_i_uc_gift_no_giftno = 0x7f0c00ff;

		public static final int l_i_uc_gift_no_gifttype = 0x7f0c00fe;

		public static final int l_i_uc_gift_no_icon = 0x7f0c00fa;

		public static final int l_i_uc_gift_no_right = 0x7f0c00fc;

		public static final int layout_dialog_loading_success_text1 = 0x7f0c008b;

		public static final int layout_dialog_loading_success_textfuzhi = 0x7f0c008c;

		public static final int layout_dialog_loading_success_textqding = 0x7f0c008d;

		public static final int lb_info = 0x7f0c00d3;

		public static final int lb_info_item = 0x7f0c00d1;

		public static final int lb_libiao_listview = 0x7f0c0023;

		public static final int lb_make = 0x7f0c0021;

		public static final int lb_name_item = 0x7f0c00d0;

		public static final int lb_sum_item = 0x7f0c00d2;

		public static final int lb_taohao_false = 0x7f0c0094;

		public static final int lblibiaodianjsj = 0x7f0c00cf;

		public static final int lblingqu = 0x7f0c001a;

		public static final int lbneirong = 0x7f0c001f;

		public static final int lbtaohao = 0x7f0c001b;

		public static final int lbtogamedetails = 0x7f0c0013;

		public static final int left_image_downside = 0x7f0c00e9;

		public static final int left_image_upside = 0x7f0c00e8;

		public static final int left_images = 0x7f0c00e7;

		public static final int libao_tongzhi = 0x7f0c0022;

		public static final int libaoimg = 0x7f0c0014;

		public static final int libaoname = 0x7f0c0015;

		public static final int libaoshuliang = 0x7f0c0018;

		public static final int like = 0x7f0c010d;

		public static final int like_count = 0x7f0c010e;

		public static final int line = 0x7f0c010f;

		public static final int linear_sflingquguo = 0x7f0c001c;

		public static final int lingqulbanniu = 0x7f0c00d4;

		public static final int listView = 0x7f0c0134;

		public static final int listview = 0x7f0c0046;

		public static final int listview_progress = 0x7f0c0072;

		public static final int listview_toast = 0x7f0c0073;

		public static final int ll_nonet = 0x7f0c0112;

		public static final int loading = 0x7f0c0002;

		public static final int loading_out = 0x7f0c00ac;

		public static final int login = 0x7f0c002b;

		public static final int logout = 0x7f0c0061;

		public static final int lv = 0x7f0c00ee;

		public static final int lv_db = 0x7f0c000c;

		public static final int lv_user_center = 0x7f0c0060;

		public static final int main_layout_view_pager_point0 = 0x7f0c006c;

		public static final int main_layout_view_pager_point1 = 0x7f0c006d;

		public static final int main_layout_view_pager_point2 = 0x7f0c006e;

		public static final int main_layout_view_pager_point3 = 0x7f0c006f;

		public static final int main_layout_view_pager_point4 = 0x7f0c0070;

		public static final int middle_image = 0x7f0c00ea;

		public static final int name = 0x7f0c00b7;

		public static final int new_user_registe = 0x7f0c002d;

		public static final int news_datail = 0x7f0c0040;

		public static final int nidekamishiduoshao = 0x7f0c008f;

		public static final int nocontent = 0x7f0c0048;

		public static final int nonedata = 0x7f0c0004;

		public static final int nonet = 0x7f0c0003;

		public static final int nonet_out = 0x7f0c00ad;

		public static final int nottitle = 0x7f0c005d;

		public static final int open_close_drawer = 0x7f0c00b3;

		public static final int page_now = 0x7f0c0068;

		public static final int page_total = 0x7f0c0069;

		public static final int pengyouquan = 0x7f0c0080;

		public static final int personal_reply_list = 0x7f0c0049;

		public static final int pic = 0x7f0c00b6;

		public static final int progress = 0x7f0c0016;

		public static final int progressBar1 = 0x7f0c0095;

		public static final int progress_bar_parent = 0x7f0c014d;

		public static final int progress_frame = 0x7f0c0119;

		public static final int promoter_frame = 0x7f0c0118;

		public static final int psts_duplicate = 0x7f0c000d;

		public static final int quxiaobuyaol = 0x7f0c0092;

		public static final int qxz_agreement_backbtn = 0x7f0c0114;

		public static final int qxz_agreement_title = 0x7f0c0115;

		public static final int qxz_tv_agreement_content = 0x7f0c0116;

		public static final int right_image_downside = 0x7f0c00ed;

		public static final int right_image_upside = 0x7f0c00ec;

		public static final int right_images = 0x7f0c00eb;

		public static final int search_btn = 0x7f0c00a4;

		public static final int search_result_date = 0x7f0c00f4;

		public static final int search_result_title = 0x7f0c00f3;

		public static final int search_text = 0x7f0c0133;

		public static final int section = 0x7f0c0131;

		public static final int sflingquguo = 0x7f0c001d;

		public static final int share_pyq = 0x7f0c0081;

		public static final int share_wb = 0x7f0c0083;

		public static final int share_wx = 0x7f0c007f;

		public static final int show_webimage_imageview = 0x7f0c0056;

		public static final int slideBar = 0x7f0c0135;

		public static final int status_msg = 0x7f0c011a;

		public static final int textView1 = 0x7f0c0062;

		public static final int textView2_1 = 0x7f0c00f5;

		public static final int textView2_2 = 0x7f0c00f6;

		public static final int textView2_3 = 0x7f0c00f7;

		public static final int textView2_4 = 0x7f0c00f9;

		public static final int textview_name = 0x7f0c00ef;

		public static final int textview_name2 = 0x7f0c00f0;

		public static final int textview_time = 0x7f0c00f2;

		public static final int tiez_listview = 0x7f0c005a;

		public static final int time = 0x7f0c0079;

		public static final int time1 = 0x7f0c00db;

		public static final int time2 = 0x7f0c00e0;

		public static final int time3 = 0x7f0c00e4;

		public static final int tishineirong = 0x7f0c0089;

		public static final int title = 0x7f0c0041;

		public static final int title1 = 0x7f0c00d6;

		public static final int title2 = 0x7f0c00dd;

		public static final int title3 = 0x7f0c00e2;

		public static final int tv = 0x7f0c006b;

		public static final int tv_answer = 0x7f0c0111;

		public static final int tv_content = 0x7f0c00a9;

		public static final int tv_custom_content = 0x7f0c0171;

		public static final int tv_custom_title = 0x7f0c0170;

		public static final int tv_db_item = 0x7f0c00cb;

		public static final int tv_drawer_item = 0x7f0c00ce;

		public static final int tv_nonet = 0x7f0c0113;

		public static final int tv_question = 0x7f0c0110;

		public static final int tv_register_protocol = 0x7f0c004e;

		public static final int tv_register_protocol_allow = 0x7f0c004d;

		public static final int tv_server_list_title = 0x7f0c00bb;

		public static final int tv_server_name = 0x7f0c00bf;

		public static final int tv_server_name_name = 0x7f0c00be;

		public static final int tv_server_plat = 0x7f0c00c1;

		public static final int tv_server_plat_name = 0x7f0c00c0;

		public static final int tv_server_state = 0x7f0c00bd;

		public static final int tv_server_state_name = 0x7f0c00bc;

		public static final int tv_share_to = 0x7f0c007d;

		public static final int tv_title = 0x7f0c00a8;

		public static final int txt = 0x7f0c0096;

		public static final int umeng_common_icon_view = 0x7f0c0129;

		public static final int umeng_common_notification = 0x7f0c012d;

		public static final int umeng_common_notification_controller = 0x7f0c012a;

		public static final int umeng_common_progress_bar = 0x7f0c0130;

		public static final int umeng_common_progress_text = 0x7f0c012f;

		public static final int umeng_common_rich_notification_cancel = 0x7f0c012c;

		public static final int umeng_common_rich_notification_continue = 0x7f0c012b;

		public static final int umeng_common_title = 0x7f0c012e;

		public static final int umeng_socialize_alert_body = 0x7f0c0138;

		public static final int umeng_socialize_alert_button = 0x7f0c013a;

		public static final int umeng_socialize_alert_footer = 0x7f0c0139;

		public static final int umeng_socialize_avatar_imv = 0x7f0c0120;

		public static final int umeng_socialize_bind_cancel = 0x7f0c0141;

		public static final int umeng_socialize_bind_douban = 0x7f0c013f;

		public static final int umeng_socialize_bind_no_tip = 0x7f0c0140;

		public static final int umeng_socialize_bind_qzone = 0x7f0c013b;

		public static final int umeng_socialize_bind_renren = 0x7f0c013e;

		public static final int umeng_socialize_bind_sina = 0x7f0c013d;

		public static final int umeng_socialize_bind_tel = 0x7f0c013c;

		public static final int umeng_socialize_first_area = 0x7f0c0145;

		public static final int umeng_socialize_first_area_title = 0x7f0c0144;

		public static final int umeng_socialize_follow = 0x7f0c014a;

		public static final int umeng_socialize_follow_check = 0x7f0c014b;

		public static final int umeng_socialize_follow_layout = 0x7f0c0151;

		public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0c0148;

		public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0c0122;

		public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0c0124;

		public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0c0123;

		public static final int umeng_socialize_line_serach = 0x7f0c0132;

		public static final int umeng_socialize_list_fds = 0x7f0c011d;

		public static final int umeng_socialize_list_fds_root = 0x7f0c011f;

		public static final int umeng_socialize_list_progress = 0x7f0c011e;

		public static final int umeng_socialize_list_recently_fds_root = 0x7f0c011c;

		public static final int umeng_socialize_location_ic = 0x7f0c0153;

		public static final int umeng_socialize_location_progressbar = 0x7f0c0154;

		public static final int umeng_socialize_platforms_lv = 0x7f0c0127;

		public static final int umeng_socialize_platforms_lv_second = 0x7f0c0128;

		public static final int umeng_socialize_post_fetch_image = 0x7f0c015b;

		public static final int umeng_socialize_progress = 0x7f0c0136;

		public static final int umeng_socialize_second_area = 0x7f0c0147;

		public static final int umeng_socialize_second_area_title = 0x7f0c0146;

		public static final int umeng_socialize_share_at = 0x7f0c0155;

		public static final int umeng_socialize_share_bottom_area = 0x7f0c0150;

		public static final int umeng_socialize_share_edittext = 0x7f0c0159;

		public static final int umeng_socialize_share_info = 0x7f0c0126;

		public static final int umeng_socialize_share_location = 0x7f0c0152;

		public static final int umeng_socialize_share_previewImg = 0x7f0c0156;

		public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0c0158;

		public static final int umeng_socialize_share_previewImg_remove = 0x7f0c0157;

		public static final int umeng_socialize_share_root = 0x7f0c014e;

		public static final int umeng_socialize_share_titlebar = 0x7f0c014f;

		public static final int umeng_socialize_share_word_num = 0x7f0c015a;

		public static final int umeng_socialize_shareboard_image = 0x7f0c015c;

		public static final int umeng_socialize_shareboard_pltform_name = 0x7f0c015d;

		public static final int umeng_socialize_spinner_img = 0x7f0c015e;

		public static final int umeng_socialize_spinner_txt = 0x7f0c015f;

		public static final int umeng_socialize_switcher = 0x7f0c011b;

		public static final int umeng_socialize_text_view = 0x7f0c0121;

		public static final int umeng_socialize_tipinfo = 0x7f0c0137;

		public static final int umeng_socialize_title = 0x7f0c0125;

		public static final int umeng_socialize_title_bar_leftBt = 0x7f0c0160;

		public static final int umeng_socialize_title_bar_middleTv = 0x7f0c0161;

		public static final int umeng_socialize_title_bar_middle_tab = 0x7f0c0162;

		public static final int umeng_socialize_title_bar_rightBt = 0x7f0c0165;

		public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0c0166;

		public static final int umeng_socialize_title_middle_left = 0x7f0c0163;

		public static final int umeng_socialize_title_middle_right = 0x7f0c0164;

		public static final int umeng_socialize_titlebar = 0x7f0c0149;

		public static final int umeng_update_content = 0x7f0c016a;

		public static final int umeng_update_frame = 0x7f0c0167;

		public static final int umeng_update_id_cancel = 0x7f0c016d;

		public static final int umeng_update_id_check = 0x7f0c016b;

		public static final int umeng_update_id_close = 0x7f0c0169;

		public static final int umeng_update_id_ignore = 0x7f0c016e;

		public static final int umeng_update_id_ok = 0x7f0c016c;

		public static final int umeng_update_wifi_indicator = 0x7f0c0168;

		public static final int umeng_xp_ScrollView = 0x7f0c0143;

		public static final int user_center_btn_change_avatar = 0x7f0c005e;

		public static final int user_center_img_avatar = 0x7f0c005f;

		public static final int view2_1 = 0x7f0c00f8;

		public static final int viewpager = 0x7f0c0067;

		public static final int vp_duplicate = 0x7f0c000e;

		public static final int webView = 0x7f0c014c;

		public static final int webview_bottom = 0x7f0c010a;

		public static final int weibo = 0x7f0c0082;

		public static final int weixin = 0x7f0c007e;

		public static final int xlv = 0x7f0c0047;

		public static final int xlv_comment = 0x7f0c0005;

		public static final int xlv_images_list = 0x7f0c0025;

		public static final int xlv_strategy_search = 0x7f0c0059;

		public static final int zanwulibao = 0x7f0c0024;

		public static final int zanwuneirong = 0x7f0c0020;

		public static final int zanwutiezi = 0x7f0c005b;

		public static final int zheglibaobeiduoshaorlingguol = 0x7f0c0090;

		public static final int zhuanqu = 0x7f0c0019;
	}

	public static final class layout {
		public static final int activity_aboutus = 0x7f030000;

		public static final int activity_comment = 0x7f030001;

		public static final int activity_course = 0x7f030002;

		public static final int activity_db_detail = 0x7f030003;

		public static final int activity_db_detial_re = 0x7f030004;

		public static final int activity_db_list_re = 0x7f030005;

		public static final int activity_duplicate = 0x7f030006;

		public static final int activity_faq = 0x7f030007;

		public static final int activity_game_db = 0x7f030008;

		public static final int activity_game_db_list = 0x7f030009;

		public static final int activity_gifts_details = 0x7f03000a;

		public static final int activity_gifts_list = 0x7f03000b;

		public static final int activity_images_list = 0x7f03000c;

		public static final int activity_login = 0x7f03000d;

		public static final int activity_lost_password = 0x7f03000e;

		public static final int activity_main = 0x7f03000f;

		public static final int activity_news_detail = 0x7f030010;

		public static final int activity_news_list = 0x7f030011;

		public static final int activity_personal_reply_list = 0x7f030012;

		public static final int activity_register = 0x7f030013;

		public static final int activity_server_list = 0x7f030014;

		public static final int activity_setting = 0x7f030015;

		public static final int activity_show_webview_image = 0x7f030016;

		public static final int activity_splash = 0x7f030017;

		public static final int activity_strategy_list = 0x7f030018;

		public static final int activity_strategy_search = 0x7f030019;

		public static final int activity_tiezcollection_list = 0x7f03001a;

		public static final int activity_uc_gift_no = 0x7f03001b;

		public static final int activity_user_center = 0x7f03001c;

		public static final int activity_user_feedback = 0x7f03001d;

		public static final int activity_view_pager = 0x7f03001e;

		public static final int custom_carousel_pic = 0x7f03001f;

		public static final int custom_listview_footer = 0x7f030020;

		public static final int custom_listview_header = 0x7f030021;

		public static final int custom_share_board = 0x7f030022;

		public static final int d_fragment_answer_question = 0x7f030023;

		public static final int dialog_advertise = 0x7f030024;

		public static final int dialog_gc_success = 0x7f030025;

		public static final int dialog_get_gifts_success_ = 0x7f030026;

		public static final int dialog_gifts_get = 0x7f030027;

		public static final int dialog_lb_tishi = 0x7f030028;

		public static final int dialog_libao_false = 0x7f030029;

		public static final int dialog_loading = 0x7f03002a;

		public static final int dialog_user_feedback_shouqq = 0x7f03002b;

		public static final int dialog_usercenter_change = 0x7f03002c;

		public static final int dialog_usercenter_change_email = 0x7f03002d;

		public static final int dialog_usercenter_change_password = 0x7f03002e;

		public static final int fragment_duplicate = 0x7f03002f;

		public static final int fragment_game_strategy_list = 0x7f030030;

		public static final int fragment_home = 0x7f030031;

		public static final int games_webview = 0x7f030032;

		public static final int include_top_layout = 0x7f030033;

		public static final int item_gv_activity_db = 0x7f030034;

		public static final int item_gv_db_list_detail = 0x7f030035;

		public static final int item_gv_home = 0x7f030036;

		public static final int item_gv_server_list = 0x7f030037;

		public static final int item_lv_activity_db_list = 0x7f030038;

		public static final int item_lv_comment = 0x7f030039;

		public static final int item_lv_db_list_re = 0x7f03003a;

		public static final int item_lv_drawer_layout = 0x7f03003b;

		public static final int item_lv_fragment_gifts = 0x7f03003c;

		public static final int item_lv_game_detail_game_news_list = 0x7f03003d;

		public static final int item_lv_image_article = 0x7f03003e;

		public static final int item_lv_images_list = 0x7f03003f;

		public static final int item_lv_personal_reply_list = 0x7f030040;

		public static final int item_lv_search_strategy = 0x7f030041;

		public static final int item_lv_strategy_list = 0x7f030042;

		public static final int item_lv_tiez_collection = 0x7f030043;

		public static final int item_lv_uc_gift_no = 0x7f030044;

		public static final int item_lv_usercenter = 0x7f030045;

		public static final int item_staggered_grid = 0x7f030046;

		public static final int tortenex_item_app = 0x7f030047;

		public static final int layout_advertise_webview = 0x7f030048;

		public static final int layout_loading = 0x7f030049;

		public static final int layout_webview = 0x7f03004a;

		public static final int lv_item_answer_question = 0x7f03004b;

		public static final int nonedata = 0x7f03004c;

		public static final int nonetconnect = 0x7f03004d;

		public static final int qxz_activity_agreement = 0x7f03004e;

		public static final int qxz_dialog_loading = 0x7f03004f;

		public static final int tb_munion_aditem = 0x7f030050;

		public static final int tb_munion_adview = 0x7f030051;

		public static final int umeng_bak_at_list = 0x7f030052;

		public static final int umeng_bak_at_list_item = 0x7f030053;

		public static final int umeng_bak_platform_item_simple = 0x7f030054;

		public static final int umeng_bak_platform_selector_dialog = 0x7f030055;

		public static final int umeng_common_download_notification = 0x7f030056;

		public static final int umeng_socialize_at_item = 0x7f030057;

		public static final int umeng_socialize_at_overlay = 0x7f030058;

		public static final int umeng_socialize_at_view = 0x7f030059;

		public static final int umeng_socialize_base_alert_dialog = 0x7f03005a;

		public static final int umeng_socialize_base_alert_dialog_button = 0x7f03005b;

		public static final int umeng_socialize_bind_select_dialog = 0x7f03005c;

		public static final int umeng_socialize_composer_header = 0x7f03005d;

		public static final int umeng_socialize_failed_load_page = 0x7f03005e;

		public static final int umeng_socialize_full_alert_dialog = 0x7f03005f;

		public static final int umeng_socialize_full_alert_dialog_item = 0x7f030060;

		public static final int umeng_socialize_full_curtain = 0x7f030061;

		public static final int umeng_socialize_oauth_dialog = 0x7f030062;

		public static final int umeng_socialize_post_share = 0x7f030063;

		public static final int umeng_socialize_shareboard_item = 0x7f030064;

		public static final int umeng_socialize_simple_spinner_item = 0x7f030065;

		public static final int umeng_socialize_titile_bar = 0x7f030066;

		public static final int umeng_update_dialog = 0x7f030067;

		public static final int view_custom = 0x7f030068;

		public static final int vp_item_carousel_pic = 0x7f030069;
	}

	public static final class menu {
		public static final int main = 0x7f0b0000;
	}

	public static final class styleable {
		public static final int[] CardView = { 0x7f010000, 0x7f010001, 0x7f010002,
				0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
				0x7f010008, 0x7f010009, 0x7f01000a };

		public static final int CardView_cardBackgroundColor = 0;

		/**
		 * 卡片视图图像的半径。
		 * 
		 * @attr ref android.support.v7.cardview.R.styleable#CardView_cardCornerRadius
		 */
		public static final int CardView_cardCornerRadius = 1;

		/**
		 * 相对于父母的海拔高起的基本的卡片视图。
		 * 这需要至少5.0，它总是工作的兼容性。
		 * 
		 * @attr ref android.support.v7.cardview.R.styleable#CardView_cardElevation
		 */
		public static final int CardView_cardElevation = 2;

		public static final int CardView_cardMaxElevation = 3;

		/**
		 * 如果设置为真，卡视图增加了额外的填充，这样的观点不适合家长。
		 * 这个填充之间克服了棒棒糖,开发人员没有必要手动增加填充。在棒棒糖以前，增加填充的卡片一致的尺寸。
		 * 
		 * 
		 * @attr ref android.support.v7.cardview.R.styleable#CardView_cardUseCompatPadding
		 */
		public static final int CardView_cardUseCompatPadding = 4;

		public static final int CardView_cardPreventCornerOverlap = 5;

		/**
		 * Inner padding of the
		 * {@link android.support.v7.widget.CardView CardView}.
		 * 
		 * @attr ref android.support.v7.cardview.R.styleable#CardView_contentPadding
		 */
		public static final int CardView_contentPadding = 6;

		/**
		 * Inner padding between the bottom edge of the Card and children of the
		 * CardView.
		 * 
		 * @attr ref android.support.v7.cardview.R.styleable#CardView_contentPaddingBottom
		 */
		public static final int CardView_contentPaddingBottom = 10;

		/**
		 * Inner padding between the left edge of the Card and children of the
		 * CardView.
		 * 
		 * @attr ref android.support.v7.cardview.R.styleable#CardView_contentPaddingLeft
		 */
		public static final int CardView_contentPaddingLeft = 7;

		/**
		 * Inner padding between the right edge of the Card and children of the
		 * CardView.
		 * 
		 * @attr ref android.support.v7.cardview.R.styleable#CardView_contentPaddingRight
		 */
		public static final int CardView_contentPaddingRight = 8;

		/**
		 * Inner padding between the top edge of the Card and children of the
		 * CardView.
		 * 
		 * @attr ref android.support.v7.cardview.R.styleable#CardView_contentPaddingTop
		 */
		public static final int CardView_contentPaddingTop = 9;

		public static final int[] PagerSlidingTabStrip = { 0x7f01000b, 0x7f01000c,
				0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
				0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016 };

		public static final int PagerSlidingTabStrip_pstsDividerColor = 3;

		public static final int PagerSlidingTabStrip_pstsDividerPadding = 6;

		public static final int PagerSlidingTabStrip_pstsIndicatorColor = 1;

		public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 4;

		public static final int PagerSlidingTabStrip_pstsScrollOffset = 8;

		public static final int PagerSlidingTabStrip_pstsSelectTextColor = 0;

		public static final int PagerSlidingTabStrip_pstsShouldExpand = 10;

		public static final int PagerSlidingTabStrip_pstsTabBackground = 9;

		public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 7;

		public static final int PagerSlidingTabStrip_pstsTextAllCaps = 11;

		public static final int PagerSlidingTabStrip_pstsUnderlineColor = 2;

		public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 5;
	}

	public static final class string {
		public static final int UMAppUpdate = 0x7f0900a0;

		public static final int UMBreak_Network = 0x7f090098;

		public static final int UMDialog_InstallAPK = 0x7f0900a4;

		public static final int UMGprsCondition = 0x7f09009e;

		public static final int UMIgnore = 0x7f0900a2;

		public static final int UMNewVersion = 0x7f09009a;

		public static final int UMNotNow = 0x7f0900a1;

		public static final int UMTargetSize = 0x7f09009d;

		public static final int UMToast_IsUpdating = 0x7f0900a3;

		public static final int UMUpdateCheck = 0x7f0900a5;

		public static final int UMUpdateContent = 0x7f09009b;

		public static final int UMUpdateNow = 0x7f09009f;

		public static final int UMUpdateSize = 0x7f09009c;

		public static final int UMUpdateTitle = 0x7f090099;

		public static final int ads_url = 0x7f09004d;

		public static final int app_name = 0x7f090000;

		public static final int cancel = 0x7f090042;

		public static final int comment_say_something = 0x7f090039;

		public static final int comment_send = 0x7f09003a;

		public static final int copy = 0x7f090017;

		public static final int d_f_answer_question = 0x7f090027;

		public static final int d_f_answer_question_btn = 0x7f090028;

		public static final int db_detail_tag_class = 0x7f090025;

		public static final int db_detail_tag_keyws = 0x7f090024;

		public static final int detele = 0x7f090018;

		public static final int f_a_au_email = 0x7f09001f;

		public static final int f_a_au_mwebsite = 0x7f09001e;

		public static final int f_a_au_qq = 0x7f09001b;

		public static final int f_a_au_title = 0x7f090019;

		public static final int f_a_au_version = 0x7f09001a;

		public static final int f_a_au_website = 0x7f09001d;

		public static final int f_a_au_wx = 0x7f09001c;

		public static final int f_a_m_search_hint = 0x7f09000e;

		public static final int f_uc_about_us = 0x7f090012;

		public static final int f_uc_feedback = 0x7f090013;

		public static final int f_uc_giftno_nogift = 0x7f090015;

		public static final int f_uc_gifts = 0x7f090010;

		public static final int f_uc_version = 0x7f090011;

		public static final int find_password = 0x7f090045;

		public static final int find_password_input_phone_number = 0x7f090047;

		public static final int find_password_input_qq = 0x7f090046;

		public static final int footer_hint_load_normal = 0x7f090006;

		public static final int footer_hint_load_ready = 0x7f090007;

		public static final int gv_item_label_news = 0x7f09000f;

		public static final int header_hint_refresh_loading = 0x7f090004;

		public static final int header_hint_refresh_normal = 0x7f090002;

		public static final int header_hint_refresh_ready = 0x7f090003;

		public static final int header_hint_refresh_time = 0x7f090005;

		public static final int libao_none = 0x7f090048;

		public static final int loading = 0x7f090014;

		public static final int login = 0x7f090033;

		public static final int login_fogot_pass = 0x7f090035;

		public static final int login_new_user_registe = 0x7f090036;

		public static final int login_third_login = 0x7f090037;

		public static final int login_username_tip = 0x7f09002b;

		public static final int logout = 0x7f090043;

		public static final int lost_username_tip = 0x7f09002c;

		public static final int no_net = 0x7f090016;

		public static final int notification_info1 = 0x7f090049;

		public static final int notification_info2 = 0x7f09004a;

		public static final int notification_info3 = 0x7f09004b;

		public static final int notification_info4 = 0x7f09004c;

		public static final int project_name = 0x7f090001;

		public static final int pull_to_refresh_footer_pull_label = 0x7f09000c;

		public static final int pull_to_refresh_footer_refreshing_label = 0x7f09000d;

		public static final int pull_to_refresh_footer_release_label = 0x7f09000b;

		public static final int pull_to_refresh_pull_label = 0x7f090008;

		public static final int pull_to_refresh_refreshing_label = 0x7f09000a;

		public static final int pull_to_refresh_release_label = 0x7f090009;

		public static final int pull_to_refresh_tap_label = 0x7f090060;

		public static final int qxz_agreement_title = 0x7f09004e;

		public static final int qxz_retrieving_data = 0x7f090029;

		public static final int qxz_user_agreement_content = 0x7f09004f;

		public static final int register = 0x7f090032;

		public static final int register_conf_pass_name_tip = 0x7f09002e;

		public static final int register_email_tip = 0x7f09002f;

		public static final int register_have_account = 0x7f090034;

		public static final int register_password_tip = 0x7f09002d;

		public static final int register_protocol = 0x7f090031;

		public static final int register_protocol_allow = 0x7f090030;

		public static final int register_username_tip = 0x7f09002a;

		public static final int tb_munion_tip_download_prefix = 0x7f090050;

		public static final int tv_no_tiez = 0x7f090026;

		public static final int tv_server_name_name = 0x7f090021;

		public static final int tv_server_plat_name = 0x7f090022;

		public static final int tv_server_state = 0x7f090023;

		public static final int tv_server_state_name = 0x7f090020;

		/**
		 * 取消按钮文字
		 */
		public static final int umeng_common_action_cancel = 0x7f090055;

		/**
		 * 继续按钮文字
		 */
		public static final int umeng_common_action_continue = 0x7f090054;

		public static final int umeng_common_action_info_exist = 0x7f090051;

		/**
		 * 暂停按钮文字
		 */
		public static final int umeng_common_action_pause = 0x7f090053;

		/**
		 * 下载失败的文字描述
		 */
		public static final int umeng_common_download_failed = 0x7f09005b;

		public static final int umeng_common_download_finish = 0x7f09005c;

		/**
		 * 通知栏下载通知前缀
		 */
		public static final int umeng_common_download_notification_prefix = 0x7f090056;

		public static final int umeng_common_icon = 0x7f09005f;

		public static final int umeng_common_info_interrupt = 0x7f090052;

		public static final int umeng_common_network_break_alert = 0x7f09005a;

		public static final int umeng_common_patch_finish = 0x7f09005d;

		public static final int umeng_common_pause_notification_prefix = 0x7f090057;

		public static final int umeng_common_start_download_notification = 0x7f090058;

		public static final int umeng_common_start_patch_notification = 0x7f090059;

		public static final int umeng_common_silent_download_finish = 0x7f09005e;

		public static final int umeng_example_home_btn_plus = 0x7f090091;

		public static final int umeng_socialize_back = 0x7f090064;

		public static final int umeng_socialize_cancel_btn_str = 0x7f090094;

		public static final int umeng_socialize_comment = 0x7f090062;

		public static final int umeng_socialize_comment_detail = 0x7f090063;

		public static final int umeng_socialize_content_hint = 0x7f090093;

		public static final int umeng_socialize_friends = 0x7f090066;

		public static final int umeng_socialize_img_des = 0x7f090096;

		public static final int umeng_socialize_login = 0x7f090071;

		public static final int umeng_socialize_login_qq = 0x7f090070;

		public static final int umeng_socialize_msg_hor = 0x7f09006c;

		public static final int umeng_socialize_msg_min = 0x7f09006b;

		public static final int umeng_socialize_msg_sec = 0x7f09006a;

		public static final int umeng_socialize_near_At = 0x7f090065;

		public static final int umeng_socialize_network_break_alert = 0x7f090061;

		public static final int umeng_socialize_send = 0x7f090067;

		public static final int umeng_socialize_send_btn_str = 0x7f090095;

		public static final int umeng_socialize_share = 0x7f090097;

		public static final int umeng_socialize_share_content = 0x7f09006f;

		public static final int umeng_socialize_text_add_custom_platform = 0x7f090090;

		public static final int umeng_socialize_text_authorize = 0x7f090073;

		public static final int umeng_socialize_text_choose_account = 0x7f090072;

		public static final int umeng_socialize_text_comment_hint = 0x7f090077;

		public static final int umeng_socialize_text_douban_key = 0x7f09008d;

		public static final int umeng_socialize_text_friend_list = 0x7f090078;

		public static final int umeng_socialize_text_loading_message = 0x7f090087;

		public static final int umeng_socialize_text_login_fail = 0x7f090076;

		public static final int umeng_socialize_text_qq_key = 0x7f09008a;

		public static final int umeng_socialize_text_qq_zone_key = 0x7f09008b;

		public static final int umeng_socialize_text_renren_key = 0x7f09008c;

		public static final int umeng_socialize_text_sina_key = 0x7f090089;

		public static final int umeng_socialize_text_tencent_key = 0x7f090088;

		public static final int umeng_socialize_text_tencent_no_connection = 0x7f09007a;

		public static final int umeng_socialize_text_tencent_no_install = 0x7f09007d;

		public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f09007b;

		public static final int umeng_socialize_text_tencent_version_no_match = 0x7f09007c;

		public static final int umeng_socialize_text_ucenter = 0x7f090075;

		public static final int umeng_socialize_text_unauthorize = 0x7f090074;

		public static final int umeng_socialize_text_visitor = 0x7f090079;

		public static final int umeng_socialize_text_waitting = 0x7f09007e;

		public static final int umeng_socialize_text_waitting_message = 0x7f090086;

		public static final int umeng_socialize_text_waitting_qq = 0x7f090083;

		public static final int umeng_socialize_text_waitting_qzone = 0x7f090084;

		public static final int umeng_socialize_text_waitting_redirect = 0x7f090085;

		public static final int umeng_socialize_text_waitting_share = 0x7f090092;

		public static final int umeng_socialize_text_waitting_weixin = 0x7f09007f;

		public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f090080;

		public static final int umeng_socialize_text_waitting_yixin = 0x7f090081;

		public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f090082;

		public static final int umeng_socialize_text_weixin_circle_key = 0x7f09008f;

		public static final int umeng_socialize_text_weixin_key = 0x7f09008e;

		public static final int umeng_socialize_tip_blacklist = 0x7f090068;

		public static final int umeng_socialize_tip_loginfailed = 0x7f090069;

		public static final int umeng_socialize_ucenter_login_title_guide = 0x7f09006d;

		public static final int umeng_socialize_ucenter_login_title_platform = 0x7f09006e;

		public static final int un_login = 0x7f090038;

		public static final int user_center_change_avatar = 0x7f09003b;

		public static final int user_center_change_email = 0x7f09003d;

		public static final int user_center_change_nickname = 0x7f090040;

		public static final int user_center_change_password = 0x7f09003c;

		public static final int user_center_change_password_new = 0x7f09003f;

		public static final int user_center_change_password_old = 0x7f09003e;

		public static final int user_center_set_password = 0x7f090044;

		public static final int yes = 0x7f090041;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f080003;

		public static final int AppTheme = 0x7f080004;

		public static final int CardView = 0x7f080000;

		public static final int CardView_Dark = 0x7f080002;

		public static final int CardView_Light = 0x7f080001;

		public static final int DialogTheme = 0x7f080005;

		public static final int DownloadBtn = 0x7f080008;

		public static final int DownloadBtnBig = 0x7f080009;

		public static final int MyRatingBar_Indicator = 0x7f08000a;

		public static final int Theme_UMDefault = 0x7f080014;

		public static final int Theme_UMDialog = 0x7f080013;

		public static final int buffer_progress = 0x7f080007;

		public static final int dialog = 0x7f080006;

		public static final int umeng_socialize_action_bar_item_im = 0x7f08000c;

		public static final int umeng_socialize_action_bar_item_tv = 0x7f08000d;

		public static final int umeng_socialize_action_bar_itemlayout = 0x7f08000b;

		public static final int umeng_socialize_dialog_anim_fade = 0x7f080011;

		public static final int umeng_socialize_dialog_animations = 0x7f080010;

		public static final int umeng_socialize_divider = 0x7f080015;

		public static final int umeng_socialize_edit_padding = 0x7f080017;

		public static final int umeng_socialize_list_item = 0x7f080016;

		public static final int umeng_socialize_popup_dialog = 0x7f08000f;

		public static final int umeng_socialize_popup_dialog_anim = 0x7f08000e;

		public static final int umeng_socialize_shareboard_animation = 0x7f080012;
	}

	public static final class xml {
		public static final int tables = 0x7f050000;
	}
}
