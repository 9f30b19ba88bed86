package com.md.newpackage;

public final class R {
    
    public static final class attr {
    }
    
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    
    public static final class drawable {
        public static final int btn_defalu=0x7f020000;
        public static final int ic_launcher=0x7f020001;
    }
    
    public static final class id {
        public static final int LinearLayout1=0x7f080000;
        public static final int action_settings=0x7f080004;
        public static final int play=0x7f080001;
        public static final int sure=0x7f080003;
        public static final int task_id=0x7f080002;
    }
    
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    
    public static final class menu {
        public static final int apk_details_info=0x7f070000;
        public static final int main=0x7f070001;
        public static final int show_img=0x7f070002;
    }
    
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int btn_exit_title=0x7f050005;
        public static final int btn_interstitial_video_title=0x7f050004;
        public static final int btn_stimulate_video_title=0x7f050003;
        public static final int hello_world=0x7f050002;
        public static final int select_item1=0x7f05000e;
        public static final int select_item2=0x7f05000f;
        public static final int select_item3=0x7f050010;
        public static final int select_item4=0x7f050011;
        public static final int select_item5=0x7f050012;
        public static final int select_item6=0x7f050013;
        public static final int select_item7=0x7f050014;
        public static final int select_item8=0x7f050015;
        public static final int select_item9=0x7f050016;
        public static final int select_item_no=0x7f050017;
        public static final int title_activity_ad_details_info=0x7f050009;
        public static final int title_activity_apk_details_info=0x7f05001b;
        public static final int title_activity_interstitial_video=0x7f050006;
        public static final int title_activity_questionnaire=0x7f05000d;
        public static final int title_activity_show_img=0x7f050023;
        public static final int title_activity_stimulate_video=0x7f050007;
        public static final int tv_apk_title=0x7f05001c;
        public static final int tv_description_content=0x7f05001f;
        public static final int tv_description_title=0x7f05001e;
        public static final int tv_download_count=0x7f05000b;
        public static final int tv_game_description=0x7f05000c;
        public static final int tv_game_name=0x7f05000a;
        public static final int tv_goto_rul_title=0x7f050019;
        public static final int tv_install_txt=0x7f05001d;
        public static final int tv_like_more=0x7f050021;
        public static final int tv_more_apk_title=0x7f050022;
        public static final int tv_more_content=0x7f050020;
        public static final int tv_percent_txt=0x7f05001a;
        public static final int tv_question_title=0x7f050018;
        public static final int tv_text_count_down=0x7f050008;
    }
    
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
