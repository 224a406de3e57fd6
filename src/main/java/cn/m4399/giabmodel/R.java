package cn.m4399.giabmodel;

public final class R {
    public static final class color {
        public static final int cpb_default_color = 2131034339;
        public static final int m4399_giabmodel_submit_text_color = 2131034416;
    }

    public static final class anim {
        public static final int m4399_gdui_captcha_refresh_animation = 2130772002;
        public static final int m4399_gdui_no_anim = 2130772009;
        public static final int m4399_gdui_slide_in_right = 2130772010;
    }

    public static final class array {
        public static final int m4399_support_error_web_titles = 2130837512;
    }

    public static final class attr {
        public static final int cpbStyle = 2130903182;
        public static final int cpb_color = 2130903183;
        public static final int cpb_colors = 2130903184;
        public static final int cpb_max_sweep_angle = 2130903185;
        public static final int cpb_min_sweep_angle = 2130903186;
        public static final int cpb_rotation_speed = 2130903187;
        public static final int cpb_stroke_width = 2130903188;
        public static final int cpb_sweep_speed = 2130903189;
    }

    public static final class dimen {
        public static final int cpb_default_stroke_width = 2131099986;
    }

    public static final class drawable {
        public static final int m4399_giabmodel_edittext_bg = 2131166283;
        public static final int m4399_giabmodel_edittext_bg_focused = 2131166284;
        public static final int m4399_giabmodel_edittext_bg_normal = 2131166285;
        public static final int m4399_giabmodel_grey_cursor_shape = 2131166286;
        public static final int m4399_giabmodel_ic_del = 2131166287;
        public static final int m4399_giabmodel_ic_del_focused = 2131166288;
        public static final int m4399_giabmodel_ic_del_normal = 2131166289;
        public static final int m4399_support_common_dialog_bg = 2131166303;
        public static final int m4399_support_hspb_drawable = 2131166304;
    }

    public static final class id {
        public static final int m4399_giabmodel_btn_submit = 2131231895;
        public static final int m4399_giabmodel_btn_validate_cancel = 2131231896;
        public static final int m4399_giabmodel_btn_validate_ok = 2131231897;
        public static final int m4399_giabmodel_edt_captcha = 2131231898;
        public static final int m4399_giabmodel_fragment_container = 2131231899;
        public static final int m4399_giabmodel_id_serial_editor = 2131231900;
        public static final int m4399_giabmodel_id_serial_editor_container = 2131231901;
        public static final int m4399_giabmodel_id_submit_now = 2131231902;
        public static final int m4399_giabmodel_idcard_submitting_indicator = 2131231903;
        public static final int m4399_giabmodel_ivBtn_del_id_serial = 2131231904;
        public static final int m4399_giabmodel_ivBtn_del_real_name = 2131231905;
        public static final int m4399_giabmodel_iv_captcha = 2131231906;
        public static final int m4399_giabmodel_iv_refresh = 2131231907;
        public static final int m4399_giabmodel_order_limit_cancel = 2131231908;
        public static final int m4399_giabmodel_order_limit_message = 2131231909;
        public static final int m4399_giabmodel_order_limit_title = 2131231910;
        public static final int m4399_giabmodel_real_name_editor_container = 2131231911;
        public static final int m4399_giabmodel_realname_editor = 2131231912;
        public static final int m4399_giabmodel_tv_validate_result = 2131231913;
        public static final int m4399_giabmodel_webview_pay = 2131231914;
        public static final int mc_pay_webview = 2131231934;
        public static final int progressBar = 2131232072;
    }

    public static final class integer {
        public static final int cpb_default_max_sweep_angle = 2131296266;
        public static final int cpb_default_min_sweep_angle = 2131296267;
    }

    public static final class layout {
        public static final int m4399_dialog_idcard_info_editor = 2131362044;
        public static final int m4399_dialog_order_limit_prompt = 2131362045;
        public static final int m4399_giabmodel_grey_h_line = 2131362078;
        public static final int m4399_support_webview_with_hspb = 2131362079;
    }

    public static final class string {

        public static final int cpb_default_rotation_speed = 2131624412;
        public static final int cpb_default_sweep_speed = 2131624413;
        public static final int m4399_giabmodel_app_info_error = 2131624653;
        public static final int m4399_giabmodel_app_money_formatter = 2131624654;
        public static final int m4399_giabmodel_cancel = 2131624655;
        public static final int m4399_giabmodel_close = 2131624656;
        public static final int m4399_giabmodel_commodity_error = 2131624657;
        public static final int m4399_giabmodel_config_error = 2131624658;
        public static final int m4399_giabmodel_dialog_captcha_cancel = 2131624659;
        public static final int m4399_giabmodel_dialog_captcha_error = 2131624660;
        public static final int m4399_giabmodel_dialog_captcha_ok = 2131624661;
        public static final int m4399_giabmodel_dialog_captcha_tips = 2131624662;
        public static final int m4399_giabmodel_dialog_goto_edit_idcard_info = 2131624663;
        public static final int m4399_giabmodel_dianxin = 2131624664;
        public static final int m4399_giabmodel_empty_serial_or_psword = 2131624665;
        public static final int m4399_giabmodel_error_psword = 2131624666;
        public static final int m4399_giabmodel_error_serial = 2131624667;
        public static final int m4399_giabmodel_h5_money_formatter = 2131624668;
        public static final int m4399_giabmodel_hint_idcard_serial = 2131624669;
        public static final int m4399_giabmodel_hint_real_name = 2131624670;
        public static final int m4399_giabmodel_iab_abnormal_request = 2131624671;
        public static final int m4399_giabmodel_iab_data_miss = 2131624672;
        public static final int m4399_giabmodel_iab_network_error = 2131624673;
        public static final int m4399_giabmodel_iab_request_frequently = 2131624674;
        public static final int m4399_giabmodel_iab_unknown_error = 2131624675;
        public static final int m4399_giabmodel_iab_user_info_error = 2131624676;
        public static final int m4399_giabmodel_init_success = 2131624677;
        public static final int m4399_giabmodel_liantong = 2131624678;
        public static final int m4399_giabmodel_library_error = 2131624679;
        public static final int m4399_giabmodel_local_persist_error = 2131624680;
        public static final int m4399_giabmodel_mark_char_error = 2131624681;
        public static final int m4399_giabmodel_mark_fetch_error = 2131624682;
        public static final int m4399_giabmodel_mark_generator_error = 2131624683;
        public static final int m4399_giabmodel_mark_length_error = 2131624684;
        public static final int m4399_giabmodel_money_error = 2131624685;
        public static final int m4399_giabmodel_name = 2131624686;
        public static final int m4399_giabmodel_on_recharge = 2131624687;
        public static final int m4399_giabmodel_on_request_captcha = 2131624688;
        public static final int m4399_giabmodel_on_validate_captcha = 2131624689;
        public static final int m4399_giabmodel_prompt_access_only_by_yourself = 2131624690;
        public static final int m4399_giabmodel_prompt_commit_idcard_info = 2131624691;
        public static final int m4399_giabmodel_prompt_idcard_commit = 2131624692;
        public static final int m4399_giabmodel_prompt_idcard_sample = 2131624693;
        public static final int m4399_giabmodel_prompt_idcard_serial = 2131624694;
        public static final int m4399_giabmodel_prompt_idcard_validation = 2131624695;
        public static final int m4399_giabmodel_prompt_money_range = 2131624696;
        public static final int m4399_giabmodel_prompt_real_name = 2131624697;
        public static final int m4399_giabmodel_prompt_unknown_limit = 2131624698;
        public static final int m4399_giabmodel_propmt_hanzi_only = 2131624699;
        public static final int m4399_giabmodel_propmt_is_serail_18 = 2131624700;
        public static final int m4399_giabmodel_propmt_is_serail_first_17 = 2131624701;
        public static final int m4399_giabmodel_propmt_is_serail_to_long = 2131624702;
        public static final int m4399_giabmodel_propmt_real_name_to_long = 2131624703;
        public static final int m4399_giabmodel_propmt_special_char_forbid = 2131624704;
        public static final int m4399_giabmodel_pulling_config = 2131624705;
        public static final int m4399_giabmodel_qq_wallet_install_tips = 2131624706;
        public static final int m4399_giabmodel_qq_wallet_launch_error = 2131624707;
        public static final int m4399_giabmodel_request_captcha_failed = 2131624708;
        public static final int m4399_giabmodel_request_captcha_success = 2131624709;
        public static final int m4399_giabmodel_result_common_progress = 2131624710;
        public static final int m4399_giabmodel_result_failed = 2131624711;
        public static final int m4399_giabmodel_result_failed_data_miss = 2131624712;
        public static final int m4399_giabmodel_result_rsn_error_data = 2131624713;
        public static final int m4399_giabmodel_result_rsn_failed_pay_online = 2131624714;
        public static final int m4399_giabmodel_result_rsn_system_abnormal = 2131624715;
        public static final int m4399_giabmodel_result_rsn_unknown_error = 2131624716;
        public static final int m4399_giabmodel_result_tip_cancel = 2131624717;
        public static final int m4399_giabmodel_result_tip_success = 2131624718;
        public static final int m4399_giabmodel_result_warm_tips_title = 2131624719;
        public static final int m4399_giabmodel_result_youbi_exchange_failed = 2131624720;
        public static final int m4399_giabmodel_unknown_reason = 2131624721;
        public static final int m4399_giabmodel_user_info_error = 2131624722;
        public static final int m4399_giabmodel_validate_captcha_success = 2131624723;
        public static final int m4399_giabmodel_validate_evade_captcha = 2131624724;
        public static final int m4399_giabmodel_warmtips_default_help_url = 2131624725;
        public static final int m4399_giabmodel_warmtips_default_hotline = 2131624726;
        public static final int m4399_giabmodel_wx_install_tips = 2131624727;
        public static final int m4399_giabmodel_yidong = 2131624728;
        public static final int m4399_giabmodel_youbi_unavailable = 2131624729;
    }

    public static final class style {

        public static final int CPB = 2131689642;
        public static final int CircularProgressBar = 2131689646;
        public static final int Theme_SmoothProgressBarDefaults = 2131689786;
        public static final int m4399_giabmodel_style_order_limit_cancel_button = 2131689925;
        public static final int m4399_giabmodel_style_order_limit_message = 2131689926;
        public static final int m4399_giabmodel_style_order_limit_title = 2131689927;
    }

    public static final class styleable {
        public static final int[] CircularProgressBar = {
                2130903182, 2130903183, 2130903184, 2130903185,
                2130903186, 2130903187, 2130903188, 2130903189
        };
        public static final int CircularProgressBar_cpbStyle = 0;
        public static final int CircularProgressBar_cpb_color = 1;
        public static final int CircularProgressBar_cpb_colors = 2;
        public static final int CircularProgressBar_cpb_max_sweep_angle = 3;
        public static final int CircularProgressBar_cpb_min_sweep_angle = 4;
        public static final int CircularProgressBar_cpb_rotation_speed = 5;
        public static final int CircularProgressBar_cpb_stroke_width = 6;
        public static final int CircularProgressBar_cpb_sweep_speed = 7;
    }

}
