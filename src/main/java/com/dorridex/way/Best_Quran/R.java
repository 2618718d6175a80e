package com.dorridex.way.Best_Quran;

public final class R {
    public static final class anim {
        public static final int grow_from_bottom=0x7f040000;
        public static final int grow_from_bottomleft_to_topright=0x7f040001;
        public static final int grow_from_bottomright_to_topleft=0x7f040002;
        public static final int grow_from_top=0x7f040003;
        public static final int grow_from_topleft_to_bottomright=0x7f040004;
        public static final int grow_from_topright_to_bottomleft=0x7f040005;
        public static final int rail=0x7f040006;
        public static final int shrink_from_bottom=0x7f040007;
        public static final int shrink_from_bottomleft_to_topright=0x7f040008;
        public static final int shrink_from_bottomright_to_topleft=0x7f040009;
        public static final int shrink_from_top=0x7f04000a;
        public static final int shrink_from_topleft_to_bottomright=0x7f04000b;
        public static final int shrink_from_topright_to_bottomleft=0x7f04000c;
    }
    public static final class attr {
        public static final int curlMode=0x7f010004;
        public static final int curlSpeed=0x7f010001;
        public static final int enableDebugMode=0x7f010000;
        public static final int initialEdgeOffset=0x7f010003;
        public static final int updateRate=0x7f010002;
    }
    public static final class drawable {
        public static final int ab=0x7f020000;
        public static final int albania=0x7f020001;
        public static final int azb=0x7f020002;
        public static final int azerbaijan=0x7f020003;
        public static final int back1=0x7f020004;
        public static final int back2=0x7f020005;
        public static final int back3=0x7f020006;
        public static final int back4=0x7f020007;
        public static final int bangladesh=0x7f020008;
        public static final int bosnia_herzegovina=0x7f020009;
        public static final int britain=0x7f02000a;
        public static final int bulgaria=0x7f02000b;
        public static final int china=0x7f02000c;
        public static final int czec_republic=0x7f02000d;
        public static final int empty=0x7f02000e;
        public static final int ews=0x7f02000f;
        public static final int fav=0x7f020010;
        public static final int fava=0x7f020011;
        public static final int france=0x7f020012;
        public static final int germany=0x7f020013;
        public static final int gh=0x7f020014;
        public static final int gha=0x7f020015;
        public static final int head1=0x7f020016;
        public static final int head2=0x7f020017;
        public static final int hu=0x7f020018;
        public static final int ic_menu_refresh=0x7f020019;
        public static final int icon=0x7f02001a;
        public static final int india=0x7f02001b;
        public static final int indonesia=0x7f02001c;
        public static final int iran=0x7f02001d;
        public static final int iraq=0x7f02001e;
        public static final int italy=0x7f02001f;
        public static final int japan=0x7f020020;
        public static final int jump=0x7f020021;
        public static final int juz=0x7f020022;
        public static final int kenya=0x7f020023;
        public static final int left=0x7f020024;
        public static final int malaysia=0x7f020025;
        public static final int maldives=0x7f020026;
        public static final int mic=0x7f020027;
        public static final int mic_rec=0x7f020028;
        public static final int netherlands=0x7f020029;
        public static final int new_rec=0x7f02002a;
        public static final int nigeria=0x7f02002b;
        public static final int norway=0x7f02002c;
        public static final int pa=0x7f02002d;
        public static final int pakistan=0x7f02002e;
        public static final int par=0x7f02002f;
        public static final int pause=0x7f020030;
        public static final int phf=0x7f020031;
        public static final int pkm=0x7f020032;
        public static final int play=0x7f020033;
        public static final int plm=0x7f020034;
        public static final int pmp=0x7f020035;
        public static final int poland=0x7f020036;
        public static final int portugal=0x7f020037;
        public static final int push_icon=0x7f020038;
        public static final int quickaction_arrow_down=0x7f020039;
        public static final int quickaction_arrow_up=0x7f02003a;
        public static final int quickaction_background=0x7f02003b;
        public static final int quickaction_bottom_frame=0x7f02003c;
        public static final int quickaction_slider_background=0x7f02003d;
        public static final int quickaction_slider_background_v=0x7f02003e;
        public static final int quickaction_slider_btn=0x7f02003f;
        public static final int quickaction_slider_btn_normal=0x7f020040;
        public static final int quickaction_slider_btn_normal_v=0x7f020041;
        public static final int quickaction_slider_btn_on=0x7f020042;
        public static final int quickaction_slider_btn_pressed=0x7f020043;
        public static final int quickaction_slider_btn_selected=0x7f020044;
        public static final int quickaction_slider_btn_v=0x7f020045;
        public static final int quickaction_slider_grip_left=0x7f020046;
        public static final int quickaction_slider_grip_left_v=0x7f020047;
        public static final int quickaction_slider_grip_right=0x7f020048;
        public static final int quickaction_top_frame=0x7f020049;
        public static final int rep=0x7f02004a;
        public static final int right=0x7f02004b;
        public static final int rm=0x7f02004c;
        public static final int romania=0x7f02004d;
        public static final int russian_federation=0x7f02004e;
        public static final int saudi_arabia=0x7f02004f;
        public static final int sco=0x7f020050;
        public static final int ser=0x7f020051;
        public static final int sha=0x7f020052;
        public static final int shat=0x7f020053;
        public static final int somalia=0x7f020054;
        public static final int south_korea=0x7f020055;
        public static final int sp=0x7f020056;
        public static final int spain=0x7f020057;
        public static final int sur=0x7f020058;
        public static final int sweden=0x7f020059;
        public static final int taiwan=0x7f02005a;
        public static final int tajikstan=0x7f02005b;
        public static final int textfield_default=0x7f02005c;
        public static final int thailand=0x7f02005d;
        public static final int timepicker_down_btn=0x7f02005e;
        public static final int timepicker_down_disabled=0x7f02005f;
        public static final int timepicker_down_disabled_focused=0x7f020060;
        public static final int timepicker_down_normal=0x7f020061;
        public static final int timepicker_down_pressed=0x7f020062;
        public static final int timepicker_down_selected=0x7f020063;
        public static final int timepicker_input=0x7f020064;
        public static final int timepicker_input_disabled=0x7f020065;
        public static final int timepicker_input_normal=0x7f020066;
        public static final int timepicker_input_pressed=0x7f020067;
        public static final int timepicker_input_selected=0x7f020068;
        public static final int timepicker_up_btn=0x7f020069;
        public static final int timepicker_up_disabled=0x7f02006a;
        public static final int timepicker_up_disabled_focused=0x7f02006b;
        public static final int timepicker_up_normal=0x7f02006c;
        public static final int timepicker_up_pressed=0x7f02006d;
        public static final int timepicker_up_selected=0x7f02006e;
        public static final int trs=0x7f02006f;
        public static final int turkey=0x7f020070;
        public static final int united_states=0x7f020071;
        public static final int ura=0x7f020072;
        public static final int uzbekistan=0x7f020073;
    }
    public static final class id {
        public static final int Arabic_sr=0x7f050049;
        public static final int B_start_download=0x7f050009;
        public static final int Button01=0x7f05001c;
        public static final int Dynamic=0x7f050001;
        public static final int Score_list=0x7f050044;
        public static final int Scrol=0x7f05004f;
        public static final int Simple=0x7f050000;
        public static final int all_try=0x7f050041;
        public static final int area=0x7f05003b;
        public static final int ayeh_try=0x7f050042;
        public static final int b_add_qari=0x7f05000a;
        public static final int b_area=0x7f05003e;
        public static final int b_cancel=0x7f05000f;
        public static final int b_delete=0x7f050010;
        public static final int b_delete_last_qari=0x7f05000b;
        public static final int b_ok=0x7f050024;
        public static final int b_save_edit=0x7f05000e;
        public static final int b_sort=0x7f05003c;
        public static final int b_time=0x7f05003d;
        public static final int back=0x7f050033;
        public static final int back_button=0x7f050018;
        public static final int decrement=0x7f050021;
        public static final int done_button=0x7f050019;
        public static final int e_City=0x7f050030;
        public static final int e_Country=0x7f05002e;
        public static final int e_Email=0x7f05002c;
        public static final int e_Name=0x7f05002a;
        public static final int e_Nickname=0x7f050026;
        public static final int e_Password=0x7f050028;
        public static final int e_PostalCode=0x7f050032;
        public static final int editText1=0x7f05004c;
        public static final int from_n=0x7f050007;
        public static final int h_footer=0x7f050016;
        public static final int h_header2=0x7f050013;
        public static final int h_icon=0x7f050011;
        public static final int h_scroll=0x7f050014;
        public static final int h_title=0x7f050012;
        public static final int h_tracks=0x7f050015;
        public static final int help_contents=0x7f050017;
        public static final int image=0x7f050003;
        public static final int increment=0x7f05001f;
        public static final int l_End_To=0x7f050006;
        public static final int l_start_from=0x7f050005;
        public static final int label=0x7f050034;
        public static final int last_p=0x7f050045;
        public static final int layout_root=0x7f050002;
        public static final int lst_qari=0x7f05000d;
        public static final int name_ar=0x7f050037;
        public static final int name_en=0x7f050035;
        public static final int name_multi_play=0x7f05000c;
        public static final int next_p=0x7f050043;
        public static final int number=0x7f050036;
        public static final int numpic=0x7f05001a;
        public static final int page=0x7f050050;
        public static final int pref_num_picker=0x7f050022;
        public static final int r_a_p=0x7f05001b;
        public static final int rg=0x7f050048;
        public static final int rootLayout1=0x7f05004e;
        public static final int scene_background=0x7f050047;
        public static final int scene_scroller=0x7f050046;
        public static final int score=0x7f05003f;
        public static final int score_layout=0x7f050038;
        public static final int scrollView1=0x7f050023;
        public static final int selection=0x7f05004d;
        public static final int sort_by=0x7f050039;
        public static final int splash=0x7f05001d;
        public static final int splashscreen=0x7f05001e;
        public static final int sura_try=0x7f050040;
        public static final int t_City=0x7f05002f;
        public static final int t_Country=0x7f05002d;
        public static final int t_Email=0x7f05002b;
        public static final int t_Name=0x7f050029;
        public static final int t_Nickname=0x7f050025;
        public static final int t_Password=0x7f050027;
        public static final int t_PostalCode=0x7f050031;
        public static final int text=0x7f050004;
        public static final int time=0x7f05003a;
        public static final int timepicker_input=0x7f050020;
        public static final int to_n=0x7f050008;
        public static final int trs_1=0x7f05004a;
        public static final int trs_2=0x7f05004b;
        public static final int trs_txt=0x7f050051;
        public static final int v_icon=0x7f050052;
        public static final int v_scroll=0x7f050055;
        public static final int v_title=0x7f050054;
        public static final int v_title_en=0x7f050053;
        public static final int v_tracks=0x7f050056;
    }
    public static final class layout {
        public static final int custom_dialog=0x7f030000;
        public static final int download_f_t=0x7f030001;
        public static final int edit_multi_play=0x7f030002;
        public static final int h_action_item=0x7f030003;
        public static final int h_quickaction=0x7f030004;
        public static final int help=0x7f030005;
        public static final int loop_rec_dialog=0x7f030006;
        public static final int ls=0x7f030007;
        public static final int maindialog=0x7f030008;
        public static final int number_picker=0x7f030009;
        public static final int number_picker_pref=0x7f03000a;
        public static final int reg=0x7f03000b;
        public static final int row_show=0x7f03000c;
        public static final int score=0x7f03000d;
        public static final int ser=0x7f03000e;
        public static final int startp=0x7f03000f;
        public static final int trs_lyt=0x7f030010;
        public static final int v_action_item=0x7f030011;
        public static final int v_quickaction=0x7f030012;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
    }
    public static final class style {
        public static final int Animations=0x7f070000;
        public static final int Animations_PopDownMenu=0x7f070001;
        public static final int Animations_PopDownMenu_Center=0x7f070004;
        public static final int Animations_PopDownMenu_Left=0x7f070002;
        public static final int Animations_PopDownMenu_Right=0x7f070003;
        public static final int Animations_PopUpMenu=0x7f070005;
        public static final int Animations_PopUpMenu_Center=0x7f070008;
        public static final int Animations_PopUpMenu_Left=0x7f070006;
        public static final int Animations_PopUpMenu_Right=0x7f070007;
    }
    public static final class styleable {
        /** Attributes that can be used with a PageCurlView.
         */
        public static final int[] PageCurlView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /** Index of the curlMode attribute in {@link #PageCurlView}. */
        public static final int PageCurlView_curlMode = 4;
        /** Index of the curlSpeed attribute in {@link #PageCurlView}. */
        public static final int PageCurlView_curlSpeed = 1;
        /** Index of the enableDebugMode attribute in {@link #PageCurlView}. */
        public static final int PageCurlView_enableDebugMode = 0;
        /** Index of the initialEdgeOffset attribute in {@link #PageCurlView}. */
        public static final int PageCurlView_initialEdgeOffset = 3;
        /** Index of the updateRate attribute in {@link #PageCurlView}. */
        public static final int PageCurlView_updateRate = 2;
    };
}
