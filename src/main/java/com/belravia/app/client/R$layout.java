package com.belravia.app.client;

/**
 * Layout ids use type byte 0x03. They are what setContentView and LayoutInflater.inflate take, and
 * they are never a view id from R$id even where the names match. The 81 fields fill entries 0x00
 * to 0x50 in name order with no gaps, so adding or renaming a layout can shift the numbers of the
 * entries after it. Always refer to a layout by field name, never by number.
 */
public final class R$layout {
    public static final int add_car_item=0x7f030000;
    public static final int car_brand_child_item=0x7f030001;
    public static final int car_brand_group_item=0x7f030002;
    public static final int car_chooser=0x7f030003;
    public static final int car_serial_group_item=0x7f030004;
    public static final int city_tip=0x7f030005;
    public static final int dialog_alert=0x7f030006;
    public static final int dialog_linkinfo_detail=0x7f030007;
    public static final int feed_back_item=0x7f030008;
    public static final int goods_class_item=0x7f030009;
    public static final int goods_item=0x7f03000a;
    public static final int grid_time_item=0x7f03000b;
    public static final int list_banner_item=0x7f03000c;
    public static final int list_choose_service_child_item=0x7f03000d;
    public static final int list_choose_service_group_item=0x7f03000e;
    public static final int list_coupon_item=0x7f03000f;
    public static final int list_date_item=0x7f030010;
    public static final int list_huodong_item=0x7f030011;
    public static final int list_linkinfo_item=0x7f030012;
    public static final int list_myorder_item=0x7f030013;
    /**
     * Has the same name as R$id.listview but a different value (0x7f030014 against 0x7f07000b);
     * the type byte keeps the two apart.
     */
    public static final int listview=0x7f030014;
    public static final int main=0x7f030015;
    public static final int my_order_item=0x7f030016;
    public static final int progress_dialog=0x7f030017;
    public static final int pv_add_car=0x7f030018;
    public static final int pv_add_linkinfo=0x7f030019;
    public static final int pv_call=0x7f03001a;
    public static final int pv_car_selector=0x7f03001b;
    public static final int pv_choose_service=0x7f03001c;
    public static final int pv_choose_service_time=0x7f03001d;
    public static final int pv_coupon_detail=0x7f03001e;
    public static final int pv_feedback=0x7f03001f;
    public static final int pv_feedback_head=0x7f030020;
    public static final int pv_forget=0x7f030021;
    public static final int pv_guide=0x7f030022;
    public static final int pv_guide_item=0x7f030023;
    public static final int pv_huodong=0x7f030024;
    public static final int pv_linkinfos=0x7f030025;
    public static final int pv_login=0x7f030026;
    public static final int pv_login1=0x7f030027;
    public static final int pv_login2=0x7f030028;
    public static final int pv_main=0x7f030029;
    public static final int pv_modify_name=0x7f03002a;
    public static final int pv_modify_phone=0x7f03002b;
    public static final int pv_my_car=0x7f03002c;
    public static final int pv_my_coupon=0x7f03002d;
    public static final int pv_my_coupon_head=0x7f03002e;
    public static final int pv_my_coupons=0x7f03002f;
    public static final int pv_my_info=0x7f030030;
    public static final int pv_my_order2=0x7f030031;
    public static final int pv_my_order2_item=0x7f030032;
    public static final int pv_my_support=0x7f030033;
    public static final int pv_order1=0x7f030034;
    public static final int pv_order2=0x7f030035;
    public static final int pv_order3=0x7f030036;
    public static final int pv_order_confirm=0x7f030037;
    public static final int pv_order_detail2=0x7f030038;
    public static final int pv_order_detail_goods_item=0x7f030039;
    public static final int pv_order_detail_middle=0x7f03003a;
    public static final int pv_order_detail_top=0x7f03003b;
    public static final int pv_order_payfail=0x7f03003c;
    public static final int pv_registe=0x7f03003d;
    public static final int pv_splash=0x7f03003e;
    public static final int pv_star_city=0x7f03003f;
    public static final int pv_star_city_item=0x7f030040;
    public static final int pv_user_center=0x7f030041;
    public static final int pv_webview=0x7f030042;
    public static final int pv_yu_yue=0x7f030043;
    public static final int umeng_fb_activity_conversation=0x7f030044;
    public static final int umeng_fb_audio_dialog=0x7f030045;
    public static final int umeng_fb_contact=0x7f030046;
    public static final int umeng_fb_contact_spinner=0x7f030047;
    public static final int umeng_fb_fragment=0x7f030048;
    public static final int umeng_fb_input_contact=0x7f030049;
    public static final int umeng_fb_input_conversation=0x7f03004a;
    public static final int umeng_fb_input_conversation_audio=0x7f03004b;
    public static final int umeng_fb_input_conversation_orig=0x7f03004c;
    public static final int umeng_fb_reply_item_audio=0x7f03004d;
    public static final int umeng_fb_reply_item_text=0x7f03004e;
    public static final int umeng_fb_welcome_item=0x7f03004f;
    /**
     * Last entry, 0x50 = 80, which makes 81 layouts counting from add_car_item at 0.
     */
    public static final int web_tel_call=0x7f030050;
}
