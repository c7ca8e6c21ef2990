package whack.your.boss.boss;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class anim {
        public static final int lorrelin_pop_bottom_hidden_anim=0x7f060000;
        public static final int lorrelin_pop_bottom_show_anim=0x7f060001;
        public static final int lorrelin_pop_top_hidden_anim=0x7f060002;
        public static final int lorrelin_pop_top_show_anim=0x7f060003;
        public static final int lorrelin_popclose_anim=0x7f060004;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int bkgrnd=0x7f020000;
        public static final int btn_quit_promote_left_default=0x7f020001;
        public static final int btn_quit_promote_left_pressed=0x7f020002;
        public static final int btn_quit_promote_middle_default=0x7f020003;
        public static final int btn_quit_promote_middle_pressed=0x7f020004;
        public static final int btn_quit_promote_right_default=0x7f020005;
        public static final int btn_quit_promote_right_pressed=0x7f020006;
        public static final int close=0x7f020007;
        public static final int close_button_normal=0x7f020008;
        public static final int close_button_pressed=0x7f020009;
        public static final int default_video_poster=0x7f02000a;
        public static final int dialog_bg_promotion_custom_dialog=0x7f02000b;
        public static final int lorrelin_banner_btn_close_ads=0x7f02000c;
        public static final int lorrelin_banner_close=0x7f02000d;
        public static final int lorrelin_banner_close_pressed=0x7f02000e;
        public static final int hotapp_bg_img=0x7f02000f;
        public static final int hotapps_titel=0x7f020010;
        public static final int ic_launcher=0x7f020011;
        public static final int leftarrow=0x7f020012;
        public static final int push_icon=0x7f020013;
        public static final int quit_promote_default_ad=0x7f020014;
        public static final int quit_promote_middle_bg=0x7f020015;
        public static final int quit_promote_title_bg=0x7f020016;
        public static final int refresh=0x7f020017;
        public static final int rightarrow=0x7f020018;
        public static final int transparent_background=0x7f02001b;
        public static final int unleftarrow=0x7f020019;
        public static final int unrightarrow=0x7f02001a;
    }
    public static final class id {
        public static final int QuitPromoteActivityBgImageView=0x7f05001f;
        public static final int QuitPromoteAdImageView=0x7f050025;
        public static final int QuitPromoteBottomLayout=0x7f050026;
        public static final int QuitPromoteDialogIconImageView=0x7f050022;
        public static final int QuitPromoteDialogTitleBGImageView=0x7f050021;
        public static final int QuitPromoteLeftButton=0x7f050028;
        public static final int QuitPromoteLeftLayout=0x7f050027;
        public static final int QuitPromoteLeftTextView=0x7f050029;
        public static final int QuitPromoteMiddleButton=0x7f05002a;
        public static final int QuitPromoteMiddleLayout=0x7f050024;
        public static final int QuitPromoteMiddleTextView=0x7f05002b;
        public static final int QuitPromoteRightButton=0x7f05002d;
        public static final int QuitPromoteRightLayout=0x7f05002c;
        public static final int QuitPromoteRightTextView=0x7f05002e;
        public static final int QuitPromoteTitleLayout=0x7f050020;
        public static final int QuitPromoteTitleTextView=0x7f050023;
        public static final int browserBackButton=0x7f05001a;
        public static final int browserCloseButton=0x7f05001d;
        public static final int browserForwardButton=0x7f05001b;
        public static final int browserRefreshButton=0x7f05001c;
        public static final int button_a=0x7f050007;
        public static final int button_b=0x7f050014;
        public static final int button_help=0x7f050008;
        public static final int control_button=0x7f050006;
        public static final int control_direction_button=0x7f050001;
        public static final int control_direction_button0=0x7f050013;
        public static final int direction_down=0x7f050003;
        public static final int direction_left=0x7f050002;
        public static final int direction_right=0x7f050004;
        public static final int direction_up=0x7f050005;
        public static final int lorrelin_banner_adview=0x7f050016;
        public static final int lorrelin_banner_close_but=0x7f050017;
        public static final int lorrelin_banner_control_button=0x7f050015;
        public static final int game=0x7f05000f;
        public static final int game_holder=0x7f050000;
        public static final int image1=0x7f050009;
        public static final int image2=0x7f05000b;
        public static final int imageView=0x7f05000d;
        public static final int imageView1=0x7f05002f;
        public static final int linearLayout1=0x7f050019;
        public static final int name1=0x7f05000a;
        public static final int name2=0x7f05000c;
        public static final int progressBar=0x7f050011;
        public static final int progress_indicator=0x7f050030;
        public static final int relativeLayout1=0x7f050018;
        public static final int textView=0x7f05000e;
        public static final int textView1=0x7f050012;
        public static final int webView=0x7f05001e;
        public static final int webview=0x7f050010;
    }
    public static final class layout {
        public static final int airpush_notify=0x7f030002;
        public static final int game=0x7f030000;
        public static final int home=0x7f030001;
        public static final int hotappsactivity=0x7f030003;
        public static final int keyboardabout=0x7f030004;
        public static final int keyboardcross=0x7f030005;
        public static final int mopub_banner=0x7f030006;
        public static final int mraid_browser=0x7f030007;
        public static final int quitactivity=0x7f030008;
        public static final int quitdialog=0x7f030009;
        public static final int splashdialog=0x7f03000a;
        public static final int video_loading_progress=0x7f03000b;
    }
    public static final class raw {
        public static final int mraid=0x7f070000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int dialog_alert=0x7f040008;
        public static final int dialog_title=0x7f040007;
        public static final int file_not_found=0x7f040001;
        public static final int hotapps=0x7f040003;
        public static final int market_not_installed=0x7f040009;
        public static final int network_error=0x7f040002;
        public static final int quit_promote_btn_hotapps=0x7f040006;
        public static final int quit_promote_btn_quit=0x7f040004;
        public static final int quit_promote_btn_share=0x7f040005;
        public static final int share_msg=0x7f04000b;
        public static final int share_title=0x7f04000a;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080001;
        public static final int AppTheme=0x7f080002;
        public static final int dialog=0x7f080000;
        public static final int lorrelin_bottom_translate_animation=0x7f080004;
        public static final int lorrelin_close_animation=0x7f080005;
        public static final int lorrelin_top_translate_animation=0x7f080003;
    }
}
