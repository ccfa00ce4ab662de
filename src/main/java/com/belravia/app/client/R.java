package com.belravia.app.client;

public final class R {
    public static final class anim {
        public static final int alpha_in=0x7f040000;
        public static final int alpha_out=0x7f040001;
        public static final int push_in_left=0x7f040002;
        public static final int push_in_right=0x7f040003;
        public static final int push_out_left=0x7f040004;
        public static final int push_out_right=0x7f040005;
        public static final int umeng_fb_audio_play_anim=0x7f040006;
        public static final int ykx=0x7f040007;
    }
    public static final class array {
        public static final int reasons=0x7f060002;
        public static final int star_city=0x7f060003;
        public static final int toggle=0x7f060000;
        public static final int wheel_sex=0x7f060001;
        public static final int umeng_fb_contact_type_array=0x7f060004;
        public static final int umeng_fb_contact_key_array=0x7f060005;
    }
    public static final class attr {
        public static final int behindOffset=0x7f010003;
        public static final int behindScrollScale=0x7f010005;
        public static final int behindWidth=0x7f010004;
        public static final int centered=0x7f010010;
        public static final int dividerWidth=0x7f01000e;
        public static final int fadeDegree=0x7f01000b;
        public static final int fadeEnabled=0x7f01000a;
        public static final int fillColor=0x7f010014;
        public static final int indicatorPadding=0x7f010019;
        public static final int mode=0x7f010000;
        public static final int pageColor=0x7f010015;
        public static final int radius=0x7f010016;
        public static final int selectedColor=0x7f010011;
        public static final int selectorDrawable=0x7f01000d;
        public static final int selectorEnabled=0x7f01000c;
        public static final int shadowDrawable=0x7f010008;
        public static final int shadowWidth=0x7f010009;
        public static final int snap=0x7f010017;
        public static final int strokeColor=0x7f010018;
        public static final int strokeWidth=0x7f010012;
        public static final int touchModeAbove=0x7f010006;
        public static final int touchModeBehind=0x7f010007;
        public static final int unselectedColor=0x7f010013;
        public static final int viewAbove=0x7f010001;
        public static final int viewBehind=0x7f010002;
        public static final int vpiCirclePageIndicatorStyle=0x7f01000f;
    }
    public static final class bool {
        public static final int debug=0x7f0d0002;
        /** Boolean value set to true if this circle indicator will should be centered by default. */
        public static final int default_circle_indicator_centered=0x7f0d0000;
        /** Boolean value set to true if this circle indicator will should snap by default. */
        public static final int default_circle_indicator_snap=0x7f0d0001;
    }
    public static final class color {
        public static final int c_app_launcher=0x7f080011;
        public static final int c_bg_yzm_nor=0x7f080005;
        public static final int c_black=0x7f080006;
        public static final int c_blue=0x7f08000c;
        public static final int c_brown=0x7f08000b;
        public static final int c_btn_cacel_nor=0x7f080028;
        public static final int c_btn_cacel_press=0x7f080029;
        public static final int c_btn_ok_nor=0x7f08002a;
        public static final int c_btn_ok_press=0x7f08002b;
        public static final int c_car_group_bg=0x7f080027;
        /**  预约服务时间背景颜色 
         */
        public static final int c_check_service_time=0x7f080026;
        /**  优惠券弹窗字体颜色 
         */
        public static final int c_coupon_text=0x7f08002c;
        public static final int c_dark=0x7f08000a;
        public static final int c_dark_gray=0x7f080010;
        public static final int c_edittext_default=0x7f080013;
        public static final int c_gray=0x7f08000e;
        public static final int c_light_bule=0x7f08001f;
        public static final int c_light_gray=0x7f08000d;
        public static final int c_light_red=0x7f08001e;
        public static final int c_line=0x7f080004;
        public static final int c_login=0x7f080016;
        public static final int c_modify_time=0x7f080020;
        public static final int c_protocol=0x7f08001a;
        public static final int c_red=0x7f08000f;
        public static final int c_text_defalut=0x7f080017;
        public static final int c_text_hint_defalut=0x7f080018;
        public static final int c_text_yzm=0x7f080019;
        public static final int c_title=0x7f080025;
        public static final int c_title_select_time_bg=0x7f08001b;
        public static final int c_user_center_a=0x7f080021;
        public static final int c_userinfo=0x7f080008;
        public static final int c_white=0x7f080012;
        public static final int c_yellow=0x7f080007;
        public static final int cell_stroke_color=0x7f080014;
        public static final int common_bg=0x7f080000;
        public static final int common_btn=0x7f080002;
        public static final int common_pressed=0x7f080003;
        public static final int default_circle_indicator_fill_color=0x7f080022;
        public static final int default_circle_indicator_page_color=0x7f080023;
        public static final int default_circle_indicator_stroke_color=0x7f080024;
        public static final int half_black=0x7f080001;
        public static final int indicator_fill=0x7f08001c;
        public static final int indicator_page=0x7f08001d;
        public static final int shouye_c_line=0x7f080009;
        public static final int shouye_text_color=0x7f080015;
        public static final int umeng_fb_audo_dialog_bg=0x7f080032;
        public static final int umeng_fb_gray=0x7f08002e;
        public static final int umeng_fb_lightblue=0x7f08002d;
        public static final int umeng_fb_line=0x7f08002f;
        public static final int umeng_fb_secondary_text_light=0x7f080030;
        public static final int umeng_fb_white=0x7f080031;
    }
    public static final class dimen {
        public static final int bottom_height=0x7f090001;
        public static final int button_height_default=0x7f09000a;
        public static final int button_next_step=0x7f09000b;
        public static final int button_textsize_default=0x7f09000e;
        public static final int cell_height_default=0x7f090007;
        public static final int client_margin_h_default=0x7f090004;
        public static final int client_margin_v_default=0x7f090005;
        public static final int client_padding_h_default=0x7f090006;
        public static final int corner_radius=0x7f090002;
        public static final int corner_radius_default=0x7f090003;
        public static final int default_circle_indicator_radius=0x7f090013;
        public static final int default_circle_indicator_stroke_width=0x7f090014;
        public static final int dot_radius=0x7f09000c;
        public static final int dot_space=0x7f09000d;
        public static final int edittext_icon_padding_default=0x7f090008;
        public static final int item_h_default=0x7f090009;
        public static final int item_textsize_default=0x7f09000f;
        public static final int textsize_12=0x7f090011;
        public static final int textsize_14=0x7f090010;
        public static final int textsize_20=0x7f090012;
        public static final int title_height=0x7f090000;
        public static final int umeng_fb_item_content_size=0x7f090016;
        public static final int umeng_fb_item_height=0x7f090015;
        public static final int umeng_fb_item_line_height=0x7f090018;
        public static final int umeng_fb_item_time_size=0x7f090017;
        public static final int umeng_fb_record_btn_text_size=0x7f09001a;
        public static final int umeng_fb_spinner_padding_left=0x7f090019;
    }
    public static final class drawable {
        public static final int after_sale=0x7f020000;
        public static final int arrow_left_piker=0x7f020001;
        public static final int arrow_right=0x7f020002;
        public static final int arrow_right_piker=0x7f020003;
        public static final int bg_black_round=0x7f020004;
        public static final int bg_btn_cacel_nor=0x7f020005;
        public static final int bg_btn_cacel_press=0x7f020006;
        public static final int bg_btn_ok_nor=0x7f020007;
        public static final int bg_btn_ok_press=0x7f020008;
        public static final int bg_chat_left=0x7f020009;
        public static final int bg_chat_left_corner=0x7f02000a;
        public static final int bg_chat_right=0x7f02000b;
        public static final int bg_chat_right_corner=0x7f02000c;
        public static final int bg_city_tip=0x7f02000d;
        public static final int bg_gray_round=0x7f02000e;
        public static final int bg_gray_round_left=0x7f02000f;
        public static final int bg_gray_round_right=0x7f020010;
        public static final int bg_login_register=0x7f020011;
        public static final int bg_modify_time=0x7f020012;
        public static final int bg_pay=0x7f020013;
        public static final int bg_pressed=0x7f020014;
        public static final int bg_pull_view=0x7f020015;
        public static final int bg_round_left_pressed=0x7f020016;
        public static final int bg_round_pressed=0x7f020017;
        public static final int bg_round_progress_dialog=0x7f020018;
        public static final int bg_round_right_pressed=0x7f020019;
        public static final int bg_time_checked=0x7f02001a;
        public static final int bg_time_nor=0x7f02001b;
        public static final int bg_tip=0x7f02001c;
        public static final int bg_toast=0x7f02001d;
        public static final int bg_user_center_point=0x7f02001e;
        public static final int bg_white=0x7f02001f;
        public static final int bg_white_pressed=0x7f020020;
        public static final int bg_white_round=0x7f020021;
        public static final int bg_white_round_bottom=0x7f020022;
        public static final int bg_white_round_left=0x7f020023;
        public static final int bg_white_round_right=0x7f020024;
        public static final int bg_white_round_top=0x7f020025;
        public static final int bg_yellow_round=0x7f020026;
        public static final int bg_yellow_round_left=0x7f020027;
        public static final int bg_yellow_round_right=0x7f020028;
        public static final int bg_yellow_side=0x7f020029;
        public static final int bg_yellow_side_left=0x7f02002a;
        public static final int bg_yellow_side_right=0x7f02002b;
        public static final int bg_yzm_nor=0x7f02002c;
        public static final int bg_yzm_press=0x7f02002d;
        public static final int btn_delete_normal=0x7f02002e;
        public static final int btn_delete_press=0x7f02002f;
        public static final int butten_pressed_left=0x7f020030;
        public static final int butten_pressed_right=0x7f020031;
        public static final int channel_logo=0x7f020032;
        public static final int coupon_details=0x7f020033;
        public static final int coupon_grey=0x7f020034;
        public static final int coupon_red=0x7f020035;
        public static final int coupon_right=0x7f020036;
        public static final int coupon_unavailable=0x7f020037;
        public static final int coupon_yellow=0x7f020038;
        /** 男 默认头像形象图片 */
        public static final int def_man=0x7f020039;
        /** 女 默认头像形象图片 */
        public static final int def_woman=0x7f02003a;
        public static final int def_yes=0x7f02003b;
        public static final int discount=0x7f02003c;
        public static final int heart_black=0x7f02003d;
        public static final int heart_red=0x7f02003e;
        public static final int ic_active=0x7f02003f;
        public static final int ic_addr=0x7f020040;
        public static final int ic_app=0x7f020041;
        public static final int ic_back=0x7f020042;
        public static final int ic_car=0x7f020043;
        public static final int ic_card=0x7f020044;
        public static final int ic_cash=0x7f020045;
        public static final int ic_clear=0x7f020046;
        public static final int ic_date=0x7f020047;
        public static final int ic_discount=0x7f020048;
        public static final int ic_eye=0x7f020049;
        public static final int ic_eye_on=0x7f02004a;
        public static final int ic_head=0x7f02004b;
        public static final int ic_loading=0x7f02004c;
        public static final int ic_loc=0x7f02004d;
        public static final int ic_order=0x7f02004e;
        public static final int ic_pass=0x7f02004f;
        public static final int ic_phone2=0x7f020050;
        public static final int ic_sex=0x7f020051;
        public static final int ic_time=0x7f020052;
        public static final int ic_user=0x7f020053;
        public static final int ic_warn=0x7f020054;
        public static final int ic_weixin=0x7f020055;
        public static final int ic_xianjin=0x7f020056;
        public static final int ic_yes=0x7f020057;
        public static final int ic_zhifubao=0x7f020058;
        /** 我的优惠券，活动码icon */
        public static final int ico_activ_code=0x7f020059;
        /** 订单下单主界面，地址选择ICO */
        public static final int ico_address_add_order=0x7f02005a;
        public static final int ico_appiontment_home_nomal=0x7f02005b;
        public static final int ico_appiontment_home_press=0x7f02005c;
        public static final int ico_bac_normal=0x7f02005d;
        public static final int ico_bac_press=0x7f02005e;
        /** 订单下单主界面，服务项的添加ICO */
        public static final int ico_blueadd=0x7f02005f;
        /** 更换电话界面，蓝色关闭按钮ICO */
        public static final int ico_bluecirle_off=0x7f020060;
        /** 更换电话界面，蓝色选中按钮ICO */
        public static final int ico_bluecirle_on=0x7f020061;
        /** 订单下单主界面，服务项切换状态的ICO点击状态 */
        public static final int ico_bluenmark=0x7f020062;
        /** 忘记密码底部ICO */
        public static final int ico_bottom=0x7f020063;
        /** 订单下单主界面，优惠券的ICO */
        public static final int ico_cash_add_order=0x7f020064;
        /** 选择优惠券界面，不能使用优惠券的ICO */
        public static final int ico_cash_addorder=0x7f020065;
        public static final int ico_choosecar_add_order=0x7f020066;
        /** 首页联系客服默认icon */
        public static final int ico_contact_home=0x7f020067;
        /** 首页联系客服点击icon */
        public static final int ico_contact_homepress=0x7f020068;
        public static final int ico_coupon_add_order=0x7f020069;
        public static final int ico_dabaoyang_home=0x7f02006a;
        public static final int ico_dabaoyang_homepress=0x7f02006b;
        public static final int ico_daojiakuaixiu_home=0x7f02006c;
        public static final int ico_daojiakuaixiu_homepress=0x7f02006d;
        public static final int ico_fangwumai_home=0x7f02006e;
        public static final int ico_fangwumai_homepress=0x7f02006f;
        public static final int ico_feedback_add_order=0x7f020070;
        /** 首页更换电瓶默认icon */
        public static final int ico_genghuandianping_home=0x7f020071;
        /** 首页更换电瓶点击icon */
        public static final int ico_genghuandianping_homepress=0x7f020072;
        /** 订单下单主界面，服务项切换状态的ICO正常状态 */
        public static final int ico_greenmark=0x7f020073;
        public static final int ico_house_grey=0x7f020074;
        public static final int ico_house_home_normal=0x7f020075;
        public static final int ico_house_home_press=0x7f020076;
        public static final int ico_house_yellow=0x7f020077;
        /** 底部未选中状态订单列表的ICO */
        public static final int ico_list_grey=0x7f020078;
        public static final int ico_list_yellow=0x7f020079;
        public static final int ico_locat=0x7f02007a;
        /** 底部未选中状态优惠券的ICO */
        public static final int ico_mark_grey=0x7f02007b;
        /** 底部优惠券高亮的ICO */
        public static final int ico_mark_yellow=0x7f02007c;
        /** 首页底部 我的 默认icon */
        public static final int ico_mine_home_normal=0x7f02007d;
        /** 首页底部 我的 点击icon */
        public static final int ico_mine_home_press=0x7f02007e;
        public static final int ico_mode_payment_addorder=0x7f02007f;
        public static final int ico_myinfo_individual=0x7f020080;
        /** 首页车内清洗默认icon */
        public static final int ico_neishiqingxi_home=0x7f020081;
        /** 首页车内清洗点击icon */
        public static final int ico_neishiqingxi_homepress=0x7f020082;
        /** 接单默认icon */
        public static final int ico_on_offer_normal=0x7f020083;
        /** 接单点击icon */
        public static final int ico_on_offer_press=0x7f020084;
        public static final int ico_password_login=0x7f020085;
        /** 底部未选中的人ICO*/
        public static final int ico_people_grey=0x7f020086;
        /** 底部选中的人的ICO */
        public static final int ico_people_yellow=0x7f020087;
        /** 首页汽车救援默认icon */
        public static final int ico_qichejiuyuan_home=0x7f020088;
        /** 首页汽车救援点击icon */
        public static final int ico_qichejiuyuan_homepress=0x7f020089;
        /** 评论详情ICO */
        public static final int ico_review_detail=0x7f02008a;
        public static final int ico_right=0x7f02008b;
        /** 选择优惠券界面，可以使用优惠券的ICO，正常状态 */
        public static final int ico_right_addorder_normal=0x7f02008c;
        /** 选择优惠券界面，可以使用优惠券的ICO，点击状态 */
        public static final int ico_right_addorder_press=0x7f02008d;
        public static final int ico_rmb=0x7f02008e;
        public static final int ico_service_phone_individual=0x7f02008f;
        public static final int ico_serviceitems_add_order=0x7f020090;
        public static final int ico_shacheweihu_home=0x7f020091;
        public static final int ico_shacheweihu_homepress=0x7f020092;
        /** 密码修改界面，笑脸的ICO*/
        public static final int ico_smile_newpassworrd=0x7f020093;
        /** 底部未选中的彩星的ICO */
        public static final int ico_star_grey=0x7f020094;
        /** 底部点亮的彩星的ICO */
        public static final int ico_star_yellow=0x7f020095;
        /** 订单下单主界面，服务时间ICO */
        public static final int ico_time_add_order=0x7f020096;
        public static final int ico_wechatlogo_addorder=0x7f020097;
        public static final int ico_zhifubao_addorder=0x7f020098;
        public static final int ico_zixuanfuwu_home=0x7f020099;
        public static final int ico_zixuanfuwu_homepress=0x7f02009a;
        public static final int icon_404=0x7f02009b;
        public static final int icon_404_2=0x7f02009c;
        /** 客服电话 ico */
        public static final int icon_phone_kefu=0x7f02009d;
        /** 评论 ico */
        public static final int icon_right_review=0x7f02009e;
        public static final int icon_shijian=0x7f02009f;
        /** 默认头像图片 */
        public static final int icon_touxiang_image=0x7f0200a0;
        public static final int icon_wodedizhi=0x7f0200a1;
        /** 序号背景 ，灰色背景 */
        public static final int icon_xuhaodise=0x7f0200a2;
        public static final int icon_youhuiquan1=0x7f0200a3;
        /** 优惠券弹出框 图片 */
        public static final int icon_youhuiquan2=0x7f0200a4;
        /** 支付 ico */
        public static final int icon_zhifu=0x7f0200a5;
        public static final int img_banner_home=0x7f0200a6;
        public static final int indicator_point=0x7f0200a7;
        public static final int little_dot=0x7f0200a8;
        public static final int loading_1=0x7f0200a9;
        public static final int loading_10=0x7f0200aa;
        public static final int loading_11=0x7f0200ab;
        public static final int loading_12=0x7f0200ac;
        public static final int loading_2=0x7f0200ad;
        public static final int loading_3=0x7f0200ae;
        public static final int loading_4=0x7f0200af;
        public static final int loading_5=0x7f0200b0;
        public static final int loading_6=0x7f0200b1;
        public static final int loading_7=0x7f0200b2;
        public static final int loading_8=0x7f0200b3;
        public static final int loading_9=0x7f0200b4;
        public static final int lungch=0x7f0200b5;
        public static final int m0=0x7f0200b6;
        public static final int m1=0x7f0200b7;
        public static final int m2=0x7f0200b8;
        public static final int m3=0x7f0200b9;
        public static final int m4=0x7f0200ba;
        public static final int m5=0x7f0200bb;
        public static final int m6=0x7f0200bc;
        public static final int m7=0x7f0200bd;
        public static final int m8=0x7f0200be;
        public static final int m9=0x7f0200bf;
        public static final int my_info=0x7f0200c0;
        /** 我的订单 ico */
        public static final int my_order=0x7f0200c1;
        public static final int point_hover=0x7f0200c2;
        public static final int point_normal=0x7f0200c3;
        public static final int progressbar_horizontal=0x7f0200c4;
        public static final int qidongye=0x7f0200c5;
        public static final int sel_bianjiebaoyang=0x7f0200c6;
        public static final int sel_black_round=0x7f0200c7;
        public static final int sel_btn_cacel=0x7f0200c8;
        public static final int sel_btn_left=0x7f0200c9;
        public static final int sel_btn_ok=0x7f0200ca;
        public static final int sel_btn_right=0x7f0200cb;
        public static final int sel_btn_yzm=0x7f0200cc;
        public static final int sel_car_selector_item=0x7f0200cd;
        public static final int sel_dabaoyang=0x7f0200ce;
        public static final int sel_eye=0x7f0200cf;
        public static final int sel_fangwumai=0x7f0200d0;
        public static final int sel_gray=0x7f0200d1;
        /** 用户选择服务时间，根据时间不同状态显示不同的背景 */
        public static final int sel_grid_time=0x7f0200d2;
        public static final int sel_lianxi=0x7f0200d3;
        public static final int sel_neishiqingxi=0x7f0200d4;
        public static final int sel_nor_login=0x7f0200d5;
        public static final int sel_pay_type=0x7f0200d6;
        public static final int sel_pressed=0x7f0200d7;
        public static final int sel_qichejiuyuan=0x7f0200d8;
        public static final int sel_qichemeirong=0x7f0200d9;
        public static final int sel_quick_login=0x7f0200da;
        public static final int sel_red_round=0x7f0200db;
        public static final int sel_service_item_choosed=0x7f0200dc;
        public static final int sel_tab1=0x7f0200dd;
        public static final int sel_tab2=0x7f0200de;
        public static final int sel_tab3=0x7f0200df;
        public static final int sel_tab4=0x7f0200e0;
        public static final int sel_tab_bg=0x7f0200e1;
        public static final int sel_tab_text=0x7f0200e2;
        public static final int sel_tel=0x7f0200e3;
        public static final int sel_title_left=0x7f0200e4;
        public static final int sel_usercenter_item=0x7f0200e5;
        public static final int sel_usercenter_right=0x7f0200e6;
        public static final int sel_web_tel=0x7f0200e7;
        public static final int sel_white=0x7f0200e8;
        public static final int sel_white_round=0x7f0200e9;
        public static final int sel_white_round_left=0x7f0200ea;
        public static final int sel_white_round_right=0x7f0200eb;
        public static final int sel_xiaobaoyang=0x7f0200ec;
        public static final int sel_yellow_round=0x7f0200ed;
        public static final int sel_yzm_round=0x7f0200ee;
        public static final int sel_zixuan=0x7f0200ef;
        public static final int umeng_fb_action_replay=0x7f0200f0;
        public static final int umeng_fb_arrow_right=0x7f0200f1;
        public static final int umeng_fb_audio_dialog_cancel=0x7f0200f2;
        public static final int umeng_fb_audio_dialog_content=0x7f0200f3;
        public static final int umeng_fb_audio_play_01=0x7f0200f4;
        public static final int umeng_fb_audio_play_02=0x7f0200f5;
        public static final int umeng_fb_audio_play_03=0x7f0200f6;
        public static final int umeng_fb_audio_play_bg=0x7f0200f7;
        public static final int umeng_fb_keyboard=0x7f0200f8;
        public static final int umeng_fb_record=0x7f0200f9;
        public static final int unset_profile_picture=0x7f0200fa;
        public static final int wheel_bg=0x7f0200fb;
        public static final int wheel_val=0x7f0200fc;
        public static final int wheel_val2=0x7f0200fd;
        public static final int white_strip=0x7f0200fe;
        public static final int yindaoye_1=0x7f0200ff;
        public static final int yindaoye_2=0x7f020100;
        public static final int yindaoye_3=0x7f020101;
        public static final int yindaoye_4=0x7f020102;
        public static final int ykx_logo=0x7f020103;
        public static final int yuan=0x7f020104;
        public static final int yuan_bg=0x7f020105;
    }
}
