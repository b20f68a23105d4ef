package com.example.mylibrary;

/* 首先由aapt工具根據包含在工程各處的資源配置文件，在編譯期生成這個R.java類。這樣在開發期間就可以直接引用資源*/
public final class R {

    public static final class anim {
        public static final int anim_button=0x7f040000;
        public static final int bg_login=0x7f040001;
        public static final int dialog_enter=0x7f040002;
        public static final int dialog_exit=0x7f040003;
        public static final int fade=0x7f040004;
        public static final int go_up=0x7f040005;
        public static final int hold=0x7f040006;
        public static final int hyperspace_in=0x7f040007;
        public static final int hyperspace_out=0x7f040008;
        public static final int in=0x7f040009;
        public static final int loading_animator_small=0x7f04000a;
        public static final int my_alpha_action=0x7f04000b;
        public static final int my_scale_action=0x7f04000c;
        public static final int out=0x7f04000d;
        public static final int push_bottom_in=0x7f04000e;
        public static final int push_bottom_out=0x7f04000f;
        public static final int push_left_in=0x7f040010;
        public static final int push_left_out=0x7f040011;
        public static final int push_top_in=0x7f040012;
        public static final int push_top_out=0x7f040013;
        public static final int push_up_in=0x7f040014;
        public static final int push_up_out=0x7f040015;
        public static final int scale_rotate=0x7f040016;
        public static final int scale_translate=0x7f040017;
        public static final int scale_translate_rotate=0x7f040018;
        public static final int slide_down_out=0x7f040019;
        public static final int slide_in_from_left=0x7f04001a;
        public static final int slide_in_from_right=0x7f04001b;
        public static final int slide_left=0x7f04001c;
        public static final int slide_out_to_left=0x7f04001d;
        public static final int slide_out_to_right=0x7f04001e;
        public static final int slide_right=0x7f04001f;
        public static final int slide_up_in=0x7f040020;
        public static final int wave_scale=0x7f040021;
        public static final int zoom_enter=0x7f040022;
        public static final int zoom_exit=0x7f040023;
    }

    public static final class animator {
        public static final int custom_progress_bar=0x7f050000;
    }

    public static final class attr {
        public static final int drag_edge=0x7f010000;
        public static final int show_mode=0x7f010001;
        public static final int borderRadius=0x7f010002;
        public static final int type=0x7f010003;
    }

    public static final class color {
        public static final int backgroundColor=0x7f060000;
        public static final int backgroundColorPress=0x7f060001;
    }

    public static final class dimen {
    	public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }

    public static final class drawable {
        public static final int error=0x7f020011;
        public static final int f011=0x7f020012;
        public static final int guide_image1=0x7f020013;
        public static final int guide_image2=0x7f020014;
        public static final int guide_image3=0x7f020015;
        public static final int guide_image5=0x7f020016;
        public static final int h_line=0x7f020017;
        public static final int handle=0x7f020018;
        public static final int ic_launcher=0x7f020019;
        public static final int icon_empty=0x7f02001b;
        public static final int icon_error=0x7f02001c;
        public static final int icon_point=0x7f02001e;
        public static final int icon_point_pre=0x7f02001f;
        public static final int icon_stub=0x7f020020;
        public static final int item_selector=0x7f020021;
        public static final int loading=0x7f020022;
        public static final int loading_0=0x7f020023;
        public static final int loading_1=0x7f020024;
        public static final int loading_2=0x7f020025;
        public static final int loading_3=0x7f020026;
        public static final int loading_4=0x7f020027;
        public static final int loading_5=0x7f020028;
        public static final int loading_6=0x7f020029;
        public static final int loading_7=0x7f02002a;
        public static final int progressbar_color=0x7f02003b;
        public static final int pull_to_refresh_arrow=0x7f02003d;
        public static final int trash=0x7f020043;
        public static final int xlistview_arrow=0x7f020046;
    }

    public static final class id {
        public static final int action_settings=0x7f0c0088;
        public static final int arrow=0x7f0c0076;
        public static final int bottom=0x7f0c0000;
        public static final int button=0x7f0c0059;
        public static final int button_download=0x7f0c0020;
        public static final int circle=0x7f0c0006;
        public static final int content=0x7f0c0058;
        public static final int delete=0x7f0c0067;
        public static final int editText=0x7f0c005a;
        public static final int fragment_cycle_viewpager_content=0x7f0c001d;
        public static final int handle=0x7f0c0057;
        public static final int horizontal=0x7f0c006a;
        public static final int image_indicator=0x7f0c007e;
        public static final int imageview=0x7f0c000a;
        public static final int lastUpdate=0x7f0c0075;
        public static final int lay_down=0x7f0c0004;
        public static final int layout=0x7f0c0072;
        public static final int layout_viewager_content=0x7f0c007b;
        public static final int layout_viewpager_indicator=0x7f0c007d;
        public static final int left=0x7f0c0001;
        public static final int listview=0x7f0c0025;
        public static final int ll_menu=0x7f0c0065;
        public static final int loadFull=0x7f0c0060;
        public static final int loading=0x7f0c0063;
        public static final int more=0x7f0c0062;
        public static final int my_progress=0x7f0c0021;
        public static final int noData=0x7f0c0061;
        public static final int pager=0x7f0c0069;
        public static final int position=0x7f0c0068;
        public static final int pull_out=0x7f0c0005;
        public static final int refreshing=0x7f0c0073;
        public static final int right=0x7f0c0002;
        public static final int round=0x7f0c0007;
        public static final int slidingdrawer=0x7f0c0056;
        public static final int swipe=0x7f0c0064;
        public static final int textview=0x7f0c000b;
        public static final int textview_value=0x7f0c0022;
        public static final int tip=0x7f0c0074;
        public static final int top=0x7f0c0003;
        public static final int trash=0x7f0c0066;
        public static final int vertical=0x7f0c006b;
        public static final int viewPager=0x7f0c007c;
        public static final int viewpage=0x7f0c005f;
        public static final int xListView=0x7f0c0042;
        public static final int xlistview_footer_content=0x7f0c007f;
        public static final int xlistview_footer_hint_textview=0x7f0c0081;
        public static final int xlistview_footer_progressbar=0x7f0c0080;
        public static final int xlistview_header_arrow=0x7f0c0086;
        public static final int xlistview_header_content=0x7f0c0082;
        public static final int xlistview_header_hint_textview=0x7f0c0084;
        public static final int xlistview_header_progressbar=0x7f0c0087;
        public static final int xlistview_header_text=0x7f0c0083;
        public static final int xlistview_header_time=0x7f0c0085;
    }

    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int item=0x7f030002;
        public static final int layout_ad_view=0x7f030007;
        public static final int layout_download=0x7f030009;
        public static final int layout_listdemo=0x7f03000b;
        public static final int layout_sliding=0x7f030012;
        public static final int layout_swiper_list=0x7f030013;
        public static final int layout_viewpage_animation=0x7f030015;
        public static final int listview_footer=0x7f030016;
        public static final int listview_item=0x7f030017;
        public static final int main=0x7f030018;
        public static final int pull_to_refresh_header=0x7f03001b;
        public static final int view_banner=0x7f030020;
        public static final int view_cycle_viewpager_contet=0x7f030021;
        public static final int view_cycle_viewpager_indicator=0x7f030022;
        public static final int xlistview_footer=0x7f030023;
        public static final int xlistview_header=0x7f030024;
    }

    public static final class menu {
        public static final int main=0x7f0b0000;
    }

    public static final class string {
        public static final int action_settings=0x7f080002;
        public static final int app_name=0x7f080000;
        public static final int d=0x7f080009;
        public static final int delete=0x7f080011;
        public static final int hello_world=0x7f080001;
        public static final int lastUpdateTime=0x7f080005;
        public static final int load_full=0x7f080006;
        public static final int more=0x7f080008;
        public static final int no_data=0x7f080007;
        public static final int pull_to_refresh=0x7f080003;
        public static final int release_to_refresh=0x7f080004;
        public static final int save=0x7f080010;
        public static final int xlistview_footer_hint_normal=0x7f08000e;
        public static final int xlistview_footer_hint_ready=0x7f08000f;
        public static final int xlistview_header_hint_loading=0x7f08000c;
        public static final int xlistview_header_hint_normal=0x7f08000a;
        public static final int xlistview_header_hint_ready=0x7f08000b;
        public static final int xlistview_header_last_time=0x7f08000d;
    }

    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int customProgressBar=0x7f090002;
    }

    public static final class styleable {
        public static final int[] RoundImageView={
            0x7f010002, 0x7f010003
        };
        public static final int RoundImageView_borderRadius=0;
        public static final int RoundImageView_type=1;
        public static final int[] SwipeLayout={
            0x7f010000, 0x7f010001
        };
        public static final int SwipeLayout_drag_edge=0;
        public static final int SwipeLayout_show_mode=1;
    }
}
