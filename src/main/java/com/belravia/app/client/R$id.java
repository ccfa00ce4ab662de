package com.belravia.app.client;

/**
 * Each constant is a packed Android resource id of the form 0xPPTTEEEE: package byte 0x7f, type
 * byte 0x07 for every view id here, and a 16-bit entry index. The fields are static final int, so
 * the values are copied into any class that uses them and are allowed as switch case labels. Java
 * code compiled against an older set of values keeps those numbers, so this class and its callers
 * must be rebuilt together. Refer to views by field name, never by a hard-coded number, because
 * the resource packaging step can renumber entries when ids are added or removed. A field name
 * must match the android:id used in the layout XML, so renaming one side alone leaves code
 * pointing at an id that no layout carries.
 */
public final class R$id {
    /**
     * Worked split: 0x7f070016 is package 0x7f, type 0x07, entry 0x0016 = 22.
     */
    public static final int _iv=0x7f070016;
    public static final int _tv=0x7f0700f8;
    public static final int ali_line=0x7f0700c7;
    public static final int anim_view=0x7f070040;
    public static final int bad_web_container=0x7f07010d;
    public static final int banneritem_image=0x7f07001d;
    public static final int brand_list=0x7f07004d;
    public static final int btn_1=0x7f0700b6;
    public static final int btn_2=0x7f0700b7;
    public static final int btn_active=0x7f070086;
    public static final int btn_add=0x7f070042;
    public static final int btn_cacel=0x7f070051;
    public static final int btn_call=0x7f0700f2;
    public static final int btn_city_star=0x7f07000d;
    public static final int btn_convert=0x7f0700a0;
    public static final int btn_convert2=0x7f07009d;
    public static final int btn_logout=0x7f0700a9;
    public static final int btn_nor=0x7f07007a;
    public static final int btn_nor_login=0x7f070080;
    public static final int btn_ok=0x7f07004c;
    public static final int btn_ok2=0x7f070072;
    public static final int btn_order_detail=0x7f0700f1;
    public static final int btn_phone_code=0x7f07006b;
    public static final int btn_quick=0x7f070079;
    public static final int btn_quick_login=0x7f070089;
    public static final int btn_re_pay=0x7f0700ef;
    public static final int btn_registe=0x7f0700f5;
    public static final int btn_send=0x7f070061;
    public static final int btn_to_use=0x7f07005e;
    public static final int btn_unuse_coupon=0x7f0700a1;
    public static final int buttonLayout=0x7f070010;
    public static final int car_list=0x7f070050;
    public static final int car_list_container=0x7f07004f;
    public static final int cash_container=0x7f0700bf;
    public static final int cash_line=0x7f0700ce;
    public static final int cb_choose=0x7f07001e;
    public static final int ck_eye=0x7f07006e;
    public static final int coupon_container=0x7f0700a2;
    public static final int coupon_layout=0x7f070023;
    public static final int dabaoyang_container=0x7f070116;
    public static final int divider_line=0x7f070012;
    public static final int dot_view=0x7f070112;
    public static final int et_active_code=0x7f070087;
    public static final int et_address=0x7f07004b;
    public static final int et_car=0x7f070097;
    public static final int et_coupon=0x7f07009f;
    public static final int et_coupon2=0x7f07009c;
    public static final int et_name=0x7f070048;
    public static final int et_nickname=0x7f07008f;
    public static final int et_pass=0x7f070070;
    public static final int et_phone=0x7f070045;
    public static final int et_sex=0x7f070094;
    public static final int et_sms_yzm=0x7f070069;
    /**
     * Separate from umeng_fb_reply_item_view_line (0x7f07012c), so a lookup with one name does not
     * find a view tagged with the other.
     */
    public static final int fb_reply_item_view_line=0x7f070132;
    /**
     * Separate from umeng_fb_reply_item_view_tag (0x7f07012b), so a lookup with one name does not
     * find a view tagged with the other.
     */
    public static final int fb_reply_item_view_tag=0x7f070131;
    public static final int fl_cacel_container=0x7f0700e0;
    public static final int fullscreen=0x7f070003;
    public static final int goods_item_container=0x7f070019;
    public static final int guidePages=0x7f070073;
    public static final int guide_start_btn=0x7f070075;
    public static final int hlv_date=0x7f070053;
    public static final int huang_dianping_container=0x7f070119;
    public static final int idx_view=0x7f07004e;
    public static final int imageView1=0x7f070057;
    public static final int imageView2=0x7f07005b;
    public static final int imageView3=0x7f070104;
    public static final int imageView4=0x7f070103;
    public static final int imageView5=0x7f070107;
    public static final int imageView6=0x7f070106;
    public static final int imageView7=0x7f07010a;
    public static final int imageView8=0x7f070109;
    public static final int iv_1=0x7f0700e6;
    public static final int iv_3=0x7f0700e8;
    public static final int iv_4=0x7f0700ea;
    public static final int iv_5=0x7f0700ec;
    public static final int iv_arr2=0x7f070100;
    public static final int iv_bg=0x7f070024;
    public static final int iv_channel=0x7f0700f7;
    public static final int iv_checked1=0x7f0700ca;
    public static final int iv_checked2=0x7f0700cd;
    public static final int iv_checked3=0x7f0700d0;
    public static final int iv_clear_name=0x7f07007e;
    public static final int iv_clear_pass=0x7f07006f;
    public static final int iv_clear_phone=0x7f070066;
    public static final int iv_clear_sms_yzm=0x7f07006a;
    public static final int iv_clear_yzm=0x7f070088;
    public static final int iv_coupon=0x7f0700bc;
    public static final int iv_delte=0x7f070006;
    public static final int iv_icon=0x7f070027;
    public static final int iv_left=0x7f07001b;
    public static final int iv_phone=0x7f070065;
    public static final int iv_randomcode=0x7f07006d;
    public static final int iv_right=0x7f07000c;
    public static final int iv_select=0x7f070005;
    public static final int iv_sex_arrow=0x7f070092;
    public static final int iv_sms=0x7f070068;
    public static final int iv_star=0x7f0700f9;
    public static final int iv_status=0x7f070029;
    public static final int iv_tabline=0x7f0700ae;
    public static final int iv_user=0x7f070090;
    public static final int iv_userinfo2=0x7f0700ff;
    public static final int jiuyuan_container=0x7f07011b;
    /**
     * Entry index 0 is valid here. The full value 0x7f070000 is nonzero, so comparing the whole id
     * against 0 still tells "no id" apart from this one, but comparing only the low 16 bits does
     * not.
     */
    public static final int left=0x7f070000;
    public static final int left_bt=0x7f070011;
    public static final int left_container=0x7f070014;
    public static final int lianxi_container=0x7f07011f;
    public static final int list_view=0x7f070052;
    /**
     * Has the same name as R$layout.listview but a different value (0x7f07000b against
     * 0x7f030014). Passing this one where a layout is expected, or the reverse, compiles but
     * resolves to the wrong resource type.
     */
    public static final int listview=0x7f07000b;
    public static final int ll=0x7f07002d;
    public static final int ll_action_container=0x7f0700f0;
    public static final int ll_address_container=0x7f0700c1;
    public static final int ll_address_container2=0x7f0700c2;
    public static final int ll_alipay_container=0x7f0700c9;
    public static final int ll_call=0x7f0700b8;
    public static final int ll_car_container=0x7f0700da;
    public static final int ll_cash_container=0x7f0700dc;
    public static final int ll_cashpay_container=0x7f0700cf;
    public static final int ll_change_login_way=0x7f070078;
    public static final int ll_contianer=0x7f0700fa;
    public static final int ll_convert_coupon_container=0x7f07009b;
    public static final int ll_coupon_container=0x7f0700ba;
    public static final int ll_coupon_unlogin_container=0x7f070077;
    public static final int ll_create_time_container=0x7f0700d4;
    public static final int ll_find_ok_container=0x7f070071;
    public static final int ll_find_pass_container=0x7f070062;
    public static final int ll_huodong_container=0x7f070056;
    public static final int ll_linkinfo_container=0x7f0700d9;
    public static final int ll_order_state_container=0x7f0700de;
    public static final int ll_paytype_container=0x7f0700ee;
    public static final int ll_refund=0x7f0700e2;
    public static final int ll_server_item_container=0x7f0700d3;
    public static final int ll_service_container=0x7f0700bd;
    public static final int ll_service_time_container=0x7f0700c4;
    public static final int ll_time_container=0x7f0700d6;
    public static final int ll_unlogin_container=0x7f0700fd;
    public static final int ll_wxpay_container=0x7f0700cc;
    public static final int lv_coupons=0x7f070099;
    public static final int lv_huodong=0x7f070076;
    public static final int lv_infos=0x7f070038;
    public static final int main_container=0x7f07008e;
    public static final int margin=0x7f070002;
    public static final int menu_container1=0x7f070114;
    public static final int menu_container2=0x7f070118;
    public static final int menu_container3=0x7f07011c;
    public static final int message=0x7f07000f;
    public static final int mgv_time=0x7f070054;
    public static final int my_address_container=0x7f070049;
    public static final int my_address_container_nouse=0x7f0700a8;
    public static final int my_after_sale_container=0x7f070105;
    public static final int my_car_container=0x7f0700a6;
    public static final int my_discount_container=0x7f070102;
    public static final int my_form_container=0x7f070101;
    public static final int my_info_container=0x7f070091;
    public static final int my_name_container=0x7f070046;
    public static final int my_phone_container=0x7f070043;
    public static final int my_sex_container=0x7f0700a4;
    public static final int neishi_qingxi_container=0x7f070115;
    public static final int no_coupon_hint=0x7f07009a;
    public static final int no_login_hint=0x7f07010b;
    public static final int order_sms=0x7f0700c0;
    public static final int other_service_container=0x7f0700be;
    public static final int pager_indicator=0x7f070074;
    public static final int pass_container=0x7f070064;
    public static final int pay_container=0x7f0700b4;
    public static final int phone=0x7f0700f3;
    public static final int point_to_login=0x7f0700fc;
    public static final int pull_layout=0x7f070110;
    public static final int rb_huodong=0x7f07008c;
    public static final int rb_my=0x7f07008d;
    public static final int rb_yuyue=0x7f07008b;
    public static final int right=0x7f070001;
    public static final int right_bt=0x7f070013;
    public static final int right_container=0x7f070018;
    public static final int rl_bottom=0x7f0700b9;
    public static final int rl_head_container=0x7f0700fb;
    public static final int rl_instruction_container=0x7f07005a;
    public static final int rl_item_container=0x7f07002b;
    public static final int rl_nor_login_container=0x7f07007c;
    public static final int rl_pass_container=0x7f07006c;
    public static final int rl_phone_container=0x7f070084;
    public static final int rl_quick_login_container=0x7f07007b;
    public static final int rl_server_container=0x7f0700d1;
    public static final int rl_sex_container=0x7f0700aa;
    public static final int rl_unlogin_yzm_container=0x7f070085;
    public static final int root=0x7f070039;
    public static final int selected_view=0x7f070004;
    public static final int service_contaienr=0x7f0700b3;
    public static final int shache_container=0x7f07011a;
    public static final int tab1=0x7f0700ac;
    public static final int tab3=0x7f0700af;
    public static final int tab4=0x7f0700b0;
    public static final int tab5=0x7f0700b1;
    public static final int tab_container=0x7f07008a;
    /**
     * Highest entry in this type: 0x13d = 317. Together with left at index 0, the 318 fields here
     * fill indices 0 to 317 with no gaps and no repeats, so every view id in the app is unique.
     */
    public static final int tel_container=0x7f07013d;
    public static final int textView1=0x7f07009e;
    public static final int textView2=0x7f070058;
    public static final int textView3=0x7f07005c;
    public static final int the_main_container=0x7f07003e;
    public static final int tip_container=0x7f070113;
    public static final int title=0x7f07000e;
    public static final int title_container=0x7f07003a;
    public static final int top_container=0x7f070055;
    public static final int top_gallery=0x7f070111;
    public static final int tv_1=0x7f0700e7;
    public static final int tv_3=0x7f0700e9;
    public static final int tv_4=0x7f0700eb;
    public static final int tv_5=0x7f0700ed;
    public static final int tv_active_code=0x7f0700f4;
    public static final int tv_address=0x7f070098;
    public static final int tv_address2=0x7f0700c3;
    public static final int tv_address_tip=0x7f07004a;
    public static final int tv_brand=0x7f070008;
    public static final int tv_cacel=0x7f0700e5;
    public static final int tv_car=0x7f070096;
    public static final int tv_car_info=0x7f0700db;
    public static final int tv_car_tip=0x7f0700a7;
    public static final int tv_carinfo=0x7f070033;
    public static final int tv_cash=0x7f07001c;
    public static final int tv_cash2=0x7f0700dd;
    public static final int tv_check=0x7f07002e;
    public static final int tv_coupon=0x7f0700bb;
    public static final int tv_create_time=0x7f0700d5;
    public static final int tv_date=0x7f07002a;
    public static final int tv_detail=0x7f070059;
    public static final int tv_fb=0x7f070017;
    public static final int tv_forget_pass=0x7f070082;
    public static final int tv_goods=0x7f07001a;
    public static final int tv_image=0x7f07002c;
    public static final int tv_input=0x7f07005f;
    public static final int tv_input2=0x7f070060;
    public static final int tv_instruction=0x7f07005d;
    public static final int tv_jiesuan=0x7f070034;
    public static final int tv_left=0x7f07003b;
    public static final int tv_linkinfo=0x7f070032;
    public static final int tv_login=0x7f0700fe;
    public static final int tv_modify_time=0x7f0700e4;
    public static final int tv_money=0x7f0700e1;
    public static final int tv_msg=0x7f070041;
    public static final int tv_name=0x7f070007;
    public static final int tv_name2=0x7f0700a3;
    public static final int tv_name_tip=0x7f070047;
    public static final int tv_order_no=0x7f07002f;
    public static final int tv_order_state=0x7f0700df;
    public static final int tv_pass=0x7f07007f;
    public static final int tv_pay=0x7f0700e3;
    public static final int tv_pay_status=0x7f070037;
    public static final int tv_pay_type=0x7f0700c8;
    public static final int tv_paytype=0x7f0700b5;
    public static final int tv_phone=0x7f070095;
    public static final int tv_phone_tip=0x7f070044;
    public static final int tv_protocol=0x7f0700f6;
    public static final int tv_refresh=0x7f07010e;
    public static final int tv_registe=0x7f070081;
    public static final int tv_review_detail=0x7f070025;
    public static final int tv_right_logout=0x7f07003d;
    public static final int tv_serial=0x7f070009;
    public static final int tv_server=0x7f0700d2;
    public static final int tv_server_address=0x7f0700d8;
    public static final int tv_server_time=0x7f0700d7;
    public static final int tv_service=0x7f07001f;
    public static final int tv_service_count=0x7f070022;
    public static final int tv_service_name=0x7f070020;
    public static final int tv_service_time=0x7f0700c6;
    public static final int tv_service_time_left=0x7f0700c5;
    public static final int tv_sex=0x7f070093;
    public static final int tv_sex_tip=0x7f0700a5;
    public static final int tv_status=0x7f070030;
    public static final int tv_tab=0x7f0700ad;
    public static final int tv_time=0x7f070015;
    public static final int tv_tip=0x7f070063;
    public static final int tv_tip1=0x7f07007d;
    public static final int tv_tip2=0x7f070083;
    public static final int tv_title=0x7f07003c;
    public static final int tv_to_order=0x7f070026;
    public static final int tv_toast=0x7f07003f;
    public static final int tv_type=0x7f07000a;
    public static final int tv_valid_date=0x7f070028;
    public static final int tv_youhui=0x7f070036;
    public static final int tv_yuanjia=0x7f070035;
    public static final int tv_yuyue_time=0x7f070031;
    /**
     * The umeng_fb_ ids sit between 0x7f070120 and 0x7f07013c. The unprefixed
     * fb_reply_item_view_tag and fb_reply_item_view_line (0x131 and 0x132) fall inside that range.
     */
    public static final int umeng_fb_action_collapse=0x7f070126;
    public static final int umeng_fb_audio_dialog_count_down_tag_tv=0x7f070124;
    public static final int umeng_fb_audio_dialog_count_down_tv=0x7f070122;
    public static final int umeng_fb_audio_dialog_count_tv=0x7f070123;
    public static final int umeng_fb_audio_dialog_layout=0x7f070121;
    public static final int umeng_fb_contact_spinner=0x7f07012d;
    public static final int umeng_fb_contact_title=0x7f070125;
    public static final int umeng_fb_container=0x7f070120;
    public static final int umeng_fb_keyboard_tag_btn=0x7f070133;
    public static final int umeng_fb_record_btn=0x7f070134;
    /**
     * The record and keyboard tag buttons (0x130, 0x133) and the record button (0x134) are three
     * distinct ids, so a view found by one is not returned for the others.
     */
    public static final int umeng_fb_record_tag_btn=0x7f070130;
    public static final int umeng_fb_reply_audio_duration=0x7f070138;
    public static final int umeng_fb_reply_audio_layout=0x7f070136;
    public static final int umeng_fb_reply_audio_play_anim=0x7f070137;
    public static final int umeng_fb_reply_content=0x7f07013b;
    public static final int umeng_fb_reply_content_layout=0x7f070135;
    public static final int umeng_fb_reply_date=0x7f070139;
    public static final int umeng_fb_reply_item_view_line=0x7f07012c;
    public static final int umeng_fb_reply_item_view_tag=0x7f07012b;
    public static final int umeng_fb_reply_list=0x7f07012a;
    public static final int umeng_fb_resend=0x7f07013a;
    public static final int umeng_fb_send_btn=0x7f07012e;
    public static final int umeng_fb_send_content=0x7f07012f;
    public static final int umeng_fb_send_layout=0x7f070128;
    public static final int umeng_fb_spinnerTarget=0x7f070127;
    public static final int umeng_fb_swipe_container=0x7f070129;
    public static final int umeng_fb_welcome_info=0x7f07013c;
    public static final int user_container=0x7f070067;
    public static final int user_feedback_container=0x7f070108;
    public static final int v=0x7f070021;
    public static final int viewpager=0x7f0700b2;
    /**
     * The field order here does not follow the numeric order; webview_progressbar (0x10f) and
     * webview (0x10c) each point to their own entry whatever their position in the file.
     */
    public static final int webview_progressbar=0x7f07010f;
    public static final int webview=0x7f07010c;
    public static final int wheel=0x7f0700ab;
    public static final int wumai_kongtiao_container=0x7f07011d;
    public static final int wx_line=0x7f0700cb;
    public static final int xiaobaoyang_container=0x7f070117;
    public static final int zixuan_container=0x7f07011e;
}
