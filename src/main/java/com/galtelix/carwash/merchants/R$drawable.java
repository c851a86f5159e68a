package com.galtelix.carwash.merchants;

/**
 * Each field is a compile-time constant, so javac copies its number into every class that reads
 * it. If a value here changes, every reader must be recompiled, or it keeps using the old number.
 * Each value has the layout 0xPPTTEEEE: package byte 0x7f, type byte 0x02 (shared by every entry
 * in this class), and a 16-bit entry index. The indexes run without gaps in the character-code
 * order of the names, so a number is a position, not a lasting identity. Adding or removing a
 * drawable whose name sorts earlier shifts the numbers of all later names by one in the next
 * build. These numbers hold only within one build, so anything stored across builds should be
 * keyed by name.
 */
public final class R$drawable {
    /**
     * Entry index 0. Worked number: 0x7f020000 is 2130837504 in decimal, which is 0x7f000000
     * (2130706432) plus 0x020000 (131072). The top byte 0x7f is below 0x80, so every value in this
     * class is a positive int, and a test such as id > 0 holds for all of them.
     */
    public static final int add=0x7f020000;
    public static final int addr=0x7f020001;
    public static final int app0_033=0x7f020002;
    public static final int app0_06=0x7f020003;
    public static final int app0_11=0x7f020004;
    public static final int app0_1_03=0x7f020005;
    public static final int app2_03=0x7f020006;
    public static final int app2_03_02=0x7f020007;
    public static final int app2_03_03=0x7f020008;
    public static final int app2_05=0x7f020009;
    public static final int app2_07=0x7f02000a;
    public static final int app2_17=0x7f02000b;
    public static final int app2_1_1_03=0x7f02000c;
    public static final int app2_1_2_03=0x7f02000d;
    public static final int app2_25=0x7f02000e;
    public static final int app2_29=0x7f02000f;
    public static final int app3_03=0x7f020010;
    public static final int app3_07=0x7f020011;
    public static final int app3_10=0x7f020012;
    public static final int app3_11=0x7f020013;
    public static final int app3_14=0x7f020014;
    public static final int app3_1_1_1_02=0x7f020015;
    public static final int app3_1_1_1_2_03=0x7f020016;
    public static final int app3_1_1_1_3_03=0x7f020017;
    public static final int app3_1_1_1_3_1_03=0x7f020018;
    public static final int app3_3_03=0x7f020019;
    public static final int app3_3_05=0x7f02001a;
    public static final int app3_3_07=0x7f02001b;
    public static final int app3_3_09=0x7f02001c;
    public static final int app3_4_03=0x7f02001d;
    public static final int app3_5_03=0x7f02001e;
    public static final int app3_5_07=0x7f02001f;
    /**
     * app_0_03 sorts after app3_5_07 because the order follows character codes, and '_' (0x5F) is
     * above every digit (0x30 to 0x39). The same rule puts bg_white_selector_bottomright before
     * bgd_relatly_line, com_sina_weibo_sdk_login_button_with_original_logo before
     * common_btn_bg_selector, and sd_03 before sds04.
     */
    public static final int app_0_03=0x7f020020;
    public static final int app_0_07=0x7f020021;
    public static final int app_4_03=0x7f020022;
    public static final int auth_follow_cb_chd=0x7f020023;
    public static final int auth_follow_cb_unc=0x7f020024;
    public static final int auth_title_back=0x7f020025;
    public static final int bg_dialog_gray_left=0x7f020026;
    public static final int bg_dialog_gray_one=0x7f020027;
    public static final int bg_dialog_gray_right=0x7f020028;
    public static final int bg_dialog_white_left=0x7f020029;
    public static final int bg_dialog_white_one=0x7f02002a;
    public static final int bg_dialog_white_right=0x7f02002b;
    public static final int bg_traslat=0x7f02002c;
    public static final int bg_white=0x7f02002d;
    public static final int bg_white_selector=0x7f02002e;
    public static final int bg_white_selector_bottom=0x7f02002f;
    public static final int bg_white_selector_bottomleft=0x7f020030;
    public static final int bg_white_selector_bottomright=0x7f020031;
    public static final int bgd_relatly_line=0x7f020032;
    public static final int blank_button=0x7f020033;
    public static final int blank_button_r=0x7f020034;
    public static final int blue_point=0x7f020035;
    public static final int bt_queding=0x7f020036;
    public static final int bt_quxiao=0x7f020037;
    public static final int bt_shanchu=0x7f020038;
    public static final int btn_back_nor=0x7f020039;
    public static final int call_orange=0x7f02003a;
    public static final int cancel=0x7f02003b;
    public static final int carshop_commit=0x7f02003c;
    public static final int circle_orange=0x7f02003d;
    public static final int circle_orange_checked=0x7f02003e;
    public static final int classic_platform_corners_bg=0x7f02003f;
    public static final int color_selector_orange=0x7f020040;
    public static final int com_sina_weibo_sdk_button_blue=0x7f020041;
    public static final int com_sina_weibo_sdk_button_grey=0x7f020042;
    public static final int com_sina_weibo_sdk_login_button_with_account_text=0x7f020043;
    public static final int com_sina_weibo_sdk_login_button_with_frame_logo=0x7f020044;
    public static final int com_sina_weibo_sdk_login_button_with_original_logo=0x7f020045;
    public static final int common_btn_bg_selector=0x7f020046;
    public static final int connor_blue_dialog=0x7f020047;
    public static final int connor_bottom=0x7f020048;
    public static final int connor_btn_gray=0x7f020049;
    public static final int connor_btn_orange=0x7f02004a;
    public static final int connor_ellipse_white=0x7f02004b;
    public static final int connor_feedback=0x7f02004c;
    public static final int connor_gray=0x7f02004d;
    public static final int connor_green=0x7f02004e;
    public static final int connor_hint=0x7f02004f;
    public static final int connor_search=0x7f020050;
    public static final int connor_top=0x7f020051;
    public static final int connor_top_stroker=0x7f020052;
    public static final int connor_white=0x7f020053;
    public static final int connor_white_stroke=0x7f020054;
    public static final int cxs_07=0x7f020055;
    public static final int dbj_01=0x7f020056;
    public static final int default_ptr_flip=0x7f020057;
    public static final int default_ptr_rotate=0x7f020058;
    public static final int defaut_load=0x7f020059;
    public static final int delete_x=0x7f02005a;
    public static final int dngg_07=0x7f02005b;
    public static final int dqp_03=0x7f02005c;
    /**
     * dtjtl1_03 comes before dtjtl_03 because '1' (0x31) is below '_' (0x5F). A shorter name is
     * therefore not always first when the longer one continues with a digit.
     */
    public static final int dtjtl1_03=0x7f02005d;
    public static final int dtjtl_03=0x7f02005e;
    public static final int dtjtr_03=0x7f02005f;
    public static final int dtjty1_03=0x7f020060;
    public static final int dwdz_06=0x7f020061;
    public static final int dwdz_14=0x7f020062;
    public static final int dwjtw_07=0x7f020063;
    public static final int edittext_back=0x7f020064;
    public static final int fdsx1_11=0x7f020065;
    public static final int fdsx_11=0x7f020066;
    public static final int feedback=0x7f020067;
    public static final int function=0x7f020068;
    public static final int function_check=0x7f020069;
    public static final int go=0x7f02006a;
    public static final int hiddepsw=0x7f02006b;
    /**
     * The _focused, _normal and _pressed variants appear in that order only because f, n and p
     * sort that way. The numbers carry no meaning about view state and should not be mapped to
     * states by offset.
     */
    public static final int ic_com_sina_weibo_sdk_button_blue_focused=0x7f02006c;
    public static final int ic_com_sina_weibo_sdk_button_blue_normal=0x7f02006d;
    public static final int ic_com_sina_weibo_sdk_button_blue_pressed=0x7f02006e;
    public static final int ic_com_sina_weibo_sdk_button_grey_focused=0x7f02006f;
    public static final int ic_com_sina_weibo_sdk_button_grey_normal=0x7f020070;
    public static final int ic_com_sina_weibo_sdk_button_grey_pressed=0x7f020071;
    public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_focused=0x7f020072;
    public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_normal=0x7f020073;
    public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_pressed=0x7f020074;
    public static final int ic_com_sina_weibo_sdk_login_with_account_text_focused=0x7f020075;
    public static final int ic_com_sina_weibo_sdk_login_with_account_text_normal=0x7f020076;
    public static final int ic_com_sina_weibo_sdk_login_with_account_text_pressed=0x7f020077;
    public static final int ic_com_sina_weibo_sdk_login_with_text=0x7f020078;
    public static final int ic_com_sina_weibo_sdk_logo=0x7f020079;
    public static final int ic_f_close=0x7f02007a;
    public static final int ic_focus_failed=0x7f02007b;
    public static final int ic_focus_focused=0x7f02007c;
    public static final int ic_focus_focusing=0x7f02007d;
    public static final int ic_launcher=0x7f02007e;
    public static final int icon_addpic_unfocused=0x7f02007f;
    public static final int icon_queding_focused=0x7f020080;
    public static final int icon_queding_unfocused=0x7f020081;
    public static final int icon_quxiao_focused=0x7f020082;
    public static final int icon_quxiao_unfocused=0x7f020083;
    public static final int icon_shanchu_focused=0x7f020084;
    public static final int icon_shanchu_unfocused=0x7f020085;
    public static final int img_cancel=0x7f020086;
    public static final int indicator_arrow=0x7f020087;
    public static final int indicator_bg_bottom=0x7f020088;
    public static final int indicator_bg_top=0x7f020089;
    public static final int item_car_shop=0x7f02008a;
    public static final int item_evaluate=0x7f02008b;
    public static final int item_my_car=0x7f02008c;
    public static final int jl_17=0x7f02008d;
    public static final int jt_06=0x7f02008e;
    public static final int jump=0x7f02008f;
    public static final int light_blue_point=0x7f020090;
    public static final int ljt_03=0x7f020091;
    public static final int load_error=0x7f020092;
    public static final int loadingpic=0x7f020093;
    public static final int login_bottom=0x7f020094;
    public static final int login_photo=0x7f020095;
    public static final int logo_bluetooth=0x7f020096;
    public static final int logo_douban=0x7f020097;
    public static final int logo_dropbox=0x7f020098;
    public static final int logo_email=0x7f020099;
    public static final int logo_evernote=0x7f02009a;
    public static final int logo_facebook=0x7f02009b;
    public static final int logo_facebookmessenger=0x7f02009c;
    public static final int logo_flickr=0x7f02009d;
    public static final int logo_foursquare=0x7f02009e;
    public static final int logo_googleplus=0x7f02009f;
    public static final int logo_instagram=0x7f0200a0;
    public static final int logo_instapaper=0x7f0200a1;
    public static final int logo_kaixin=0x7f0200a2;
    public static final int logo_kakaostory=0x7f0200a3;
    public static final int logo_kakaotalk=0x7f0200a4;
    public static final int logo_line=0x7f0200a5;
    public static final int logo_linkedin=0x7f0200a6;
    public static final int logo_mingdao=0x7f0200a7;
    public static final int logo_pinterest=0x7f0200a8;
    public static final int logo_pocket=0x7f0200a9;
    public static final int logo_qq=0x7f0200aa;
    public static final int logo_qzone=0x7f0200ab;
    public static final int logo_renren=0x7f0200ac;
    public static final int logo_shortmessage=0x7f0200ad;
    public static final int logo_sinaweibo=0x7f0200ae;
    public static final int logo_sohusuishenkan=0x7f0200af;
    public static final int logo_tencentweibo=0x7f0200b0;
    public static final int logo_tumblr=0x7f0200b1;
    public static final int logo_twitter=0x7f0200b2;
    public static final int logo_user_photo=0x7f0200b3;
    public static final int logo_vkontakte=0x7f0200b4;
    public static final int logo_wechat=0x7f0200b5;
    public static final int logo_wechatfavorite=0x7f0200b6;
    public static final int logo_wechatmoments=0x7f0200b7;
    public static final int logo_whatsapp=0x7f0200b8;
    public static final int logo_yixin=0x7f0200b9;
    public static final int logo_yixinmoments=0x7f0200ba;
    public static final int logo_youdao=0x7f0200bb;
    public static final int logout=0x7f0200bc;
    public static final int mainload=0x7f0200bd;
    public static final int mainloading=0x7f0200be;
    public static final int maploading=0x7f0200bf;
    public static final int order=0x7f0200c0;
    public static final int order_check=0x7f0200c1;
    public static final int pb_bg=0x7f0200c2;
    public static final int phone=0x7f0200c3;
    public static final int pin=0x7f0200c4;
    public static final int pwd=0x7f0200c5;
    public static final int pwd_fix=0x7f0200c6;
    public static final int qq=0x7f0200c7;
    public static final int regist_tel_ok=0x7f0200c8;
    public static final int ring_gray=0x7f0200c9;
    public static final int ring_orange=0x7f0200ca;
    public static final int sd_03=0x7f0200cb;
    public static final int sds04=0x7f0200cc;
    public static final int search=0x7f0200cd;
    public static final int selector_pwd=0x7f0200ce;
    public static final int selector_show_psw=0x7f0200cf;
    public static final int setting=0x7f0200d0;
    public static final int setting_cbox0=0x7f0200d1;
    public static final int setting_cbox1=0x7f0200d2;
    public static final int setting_cbox_btn=0x7f0200d3;
    public static final int setting_check=0x7f0200d4;
    public static final int share=0x7f0200d5;
    public static final int share_qr=0x7f0200d6;
    public static final int showpsw=0x7f0200d7;
    public static final int sina=0x7f0200d8;
    public static final int skyblue_actionbar_back_btn=0x7f0200d9;
    public static final int skyblue_actionbar_ok_btn=0x7f0200da;
    public static final int skyblue_editpage_bg=0x7f0200db;
    public static final int skyblue_editpage_close=0x7f0200dc;
    public static final int skyblue_editpage_divider=0x7f0200dd;
    public static final int skyblue_editpage_image_bg=0x7f0200de;
    public static final int skyblue_editpage_image_remove=0x7f0200df;
    /**
     * From here to skyblue_logo_youdao_checked the entries come in plain/_checked pairs on
     * adjacent numbers. The plain entry is always even and the _checked entry odd, from 0x7f0200e0
     * to 0x7f02012f. That gives 0x50 = 80 entries, or 40 pairs. The pairing exists only because
     * each _checked name sorts right after its plain name. A new name such as skyblue_logo_qq2
     * would sort between skyblue_logo_qq and skyblue_logo_qq_checked, because '2' is below '_'.
     * That would break any code that finds the checked image by adding 1, so look up each of the
     * pair by its own name.
     */
    public static final int skyblue_logo_baidutieba=0x7f0200e0;
    public static final int skyblue_logo_baidutieba_checked=0x7f0200e1;
    public static final int skyblue_logo_bluetooth=0x7f0200e2;
    public static final int skyblue_logo_bluetooth_checked=0x7f0200e3;
    public static final int skyblue_logo_douban=0x7f0200e4;
    public static final int skyblue_logo_douban_checked=0x7f0200e5;
    public static final int skyblue_logo_dropbox=0x7f0200e6;
    public static final int skyblue_logo_dropbox_checked=0x7f0200e7;
    public static final int skyblue_logo_email=0x7f0200e8;
    public static final int skyblue_logo_email_checked=0x7f0200e9;
    public static final int skyblue_logo_evernote=0x7f0200ea;
    public static final int skyblue_logo_evernote_checked=0x7f0200eb;
    public static final int skyblue_logo_facebook=0x7f0200ec;
    public static final int skyblue_logo_facebook_checked=0x7f0200ed;
    public static final int skyblue_logo_facebookmessenger=0x7f0200ee;
    public static final int skyblue_logo_facebookmessenger_checked=0x7f0200ef;
    public static final int skyblue_logo_flickr=0x7f0200f0;
    public static final int skyblue_logo_flickr_checked=0x7f0200f1;
    public static final int skyblue_logo_foursquare=0x7f0200f2;
    public static final int skyblue_logo_foursquare_checked=0x7f0200f3;
    public static final int skyblue_logo_googleplus=0x7f0200f4;
    public static final int skyblue_logo_googleplus_checked=0x7f0200f5;
    public static final int skyblue_logo_instagram=0x7f0200f6;
    public static final int skyblue_logo_instagram_checked=0x7f0200f7;
    public static final int skyblue_logo_instapaper=0x7f0200f8;
    public static final int skyblue_logo_instapaper_checked=0x7f0200f9;
    public static final int skyblue_logo_kaixin=0x7f0200fa;
    public static final int skyblue_logo_kaixin_checked=0x7f0200fb;
    public static final int skyblue_logo_kakaostory=0x7f0200fc;
    public static final int skyblue_logo_kakaostory_checked=0x7f0200fd;
    public static final int skyblue_logo_kakaotalk=0x7f0200fe;
    public static final int skyblue_logo_kakaotalk_checked=0x7f0200ff;
    public static final int skyblue_logo_line=0x7f020100;
    public static final int skyblue_logo_line_checked=0x7f020101;
    public static final int skyblue_logo_linkedin=0x7f020102;
    public static final int skyblue_logo_linkedin_checked=0x7f020103;
    public static final int skyblue_logo_mingdao=0x7f020104;
    public static final int skyblue_logo_mingdao_checked=0x7f020105;
    public static final int skyblue_logo_neteasemicroblog=0x7f020106;
    public static final int skyblue_logo_neteasemicroblog_checked=0x7f020107;
    public static final int skyblue_logo_pinterest=0x7f020108;
    public static final int skyblue_logo_pinterest_checked=0x7f020109;
    public static final int skyblue_logo_pocket=0x7f02010a;
    public static final int skyblue_logo_pocket_checked=0x7f02010b;
    public static final int skyblue_logo_qq=0x7f02010c;
    public static final int skyblue_logo_qq_checked=0x7f02010d;
    public static final int skyblue_logo_qzone=0x7f02010e;
    public static final int skyblue_logo_qzone_checked=0x7f02010f;
    public static final int skyblue_logo_renren=0x7f020110;
    public static final int skyblue_logo_renren_checked=0x7f020111;
    public static final int skyblue_logo_shortmessage=0x7f020112;
    public static final int skyblue_logo_shortmessage_checked=0x7f020113;
    public static final int skyblue_logo_sinaweibo=0x7f020114;
    public static final int skyblue_logo_sinaweibo_checked=0x7f020115;
    public static final int skyblue_logo_sohumicroblog=0x7f020116;
    public static final int skyblue_logo_sohumicroblog_checked=0x7f020117;
    public static final int skyblue_logo_sohusuishenkan=0x7f020118;
    public static final int skyblue_logo_sohusuishenkan_checked=0x7f020119;
    public static final int skyblue_logo_tencentweibo=0x7f02011a;
    public static final int skyblue_logo_tencentweibo_checked=0x7f02011b;
    public static final int skyblue_logo_tumblr=0x7f02011c;
    public static final int skyblue_logo_tumblr_checked=0x7f02011d;
    public static final int skyblue_logo_twitter=0x7f02011e;
    public static final int skyblue_logo_twitter_checked=0x7f02011f;
    public static final int skyblue_logo_vkontakte=0x7f020120;
    public static final int skyblue_logo_vkontakte_checked=0x7f020121;
    public static final int skyblue_logo_wechat=0x7f020122;
    public static final int skyblue_logo_wechat_checked=0x7f020123;
    public static final int skyblue_logo_wechatfavorite=0x7f020124;
    public static final int skyblue_logo_wechatfavorite_checked=0x7f020125;
    public static final int skyblue_logo_wechatmoments=0x7f020126;
    public static final int skyblue_logo_wechatmoments_checked=0x7f020127;
    public static final int skyblue_logo_whatsapp=0x7f020128;
    public static final int skyblue_logo_whatsapp_checked=0x7f020129;
    public static final int skyblue_logo_yixin=0x7f02012a;
    public static final int skyblue_logo_yixin_checked=0x7f02012b;
    public static final int skyblue_logo_yixinmoments=0x7f02012c;
    public static final int skyblue_logo_yixinmoments_checked=0x7f02012d;
    public static final int skyblue_logo_youdao=0x7f02012e;
    public static final int skyblue_logo_youdao_checked=0x7f02012f;
    /**
     * skyblue_platform_checked follows the last pair directly. Adding another skyblue_logo_ name
     * that sorts after youdao would push this entry and all later ones up by the number of entries
     * added.
     */
    public static final int skyblue_platform_checked=0x7f020130;
    public static final int skyblue_platform_checked_disabled=0x7f020131;
    public static final int skyblue_platform_list_item=0x7f020132;
    public static final int skyblue_platform_list_item_selected=0x7f020133;
    public static final int skyblue_platform_list_selector=0x7f020134;
    public static final int slide_shadow=0x7f020135;
    public static final int splash=0x7f020136;
    public static final int ssdk_auth_title_back=0x7f020137;
    public static final int ssdk_back_arr=0x7f020138;
    public static final int ssdk_logo=0x7f020139;
    public static final int ssdk_oks_ptr_ptr=0x7f02013a;
    public static final int ssdk_oks_shake_to_share_back=0x7f02013b;
    public static final int ssdk_oks_yaoyiyao=0x7f02013c;
    public static final int ssdk_title_div=0x7f02013d;
    public static final int state=0x7f02013e;
    public static final int state_check=0x7f02013f;
    public static final int statuts=0x7f020140;
    public static final int suo_03=0x7f020141;
    public static final int super_pwd_fix=0x7f020142;
    public static final int suv=0x7f020143;
    public static final int sx_07=0x7f020144;
    public static final int time=0x7f020145;
    public static final int title_back=0x7f020146;
    public static final int title_left=0x7f020147;
    public static final int title_shadow=0x7f020148;
    public static final int toast=0x7f020149;
    public static final int turnin=0x7f02014a;
    public static final int turnleft=0x7f02014b;
    public static final int user=0x7f02014c;
    public static final int wheel_bg_bottom=0x7f02014d;
    public static final int wheel_bg_top=0x7f02014e;
    public static final int wheel_layout_bg=0x7f02014f;
    public static final int wheel_val=0x7f020150;
    public static final int wx=0x7f020151;
    public static final int wx_friend=0x7f020152;
    public static final int xdw_03=0x7f020153;
    public static final int xltx_03=0x7f020154;
    public static final int yq_03=0x7f020155;
    public static final int yqtb_03=0x7f020156;
    /**
     * Last entry, index 0x157 = 343, so the class holds 344 drawables numbered 0 through 343. In
     * decimal this value is 2130837504 + 343 = 2130837847. The range from add to zky_03 covers
     * exactly these drawables only in a build with the same set of names.
     */
    public static final int zky_03=0x7f020157;
}
