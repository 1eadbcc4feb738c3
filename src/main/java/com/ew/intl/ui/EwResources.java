/*
 * Holds resource names for the UI as string constants, sorted by kind into nested classes for
 * drawables, layouts, styles, colours, animations, view ids and text. Each value is a plain name
 * starting with ew_ rather than a numeric id, and nothing here checks that a resource with that
 * name exists, so a misspelt literal still compiles. There is no state and there are no methods:
 * callers read fields directly, such as EwResources.Ids.closeBtn. Each field is a static final
 * String set from a literal, which makes it a compile-time constant that the compiler copies into
 * every class that reads it. Changing a value therefore takes effect only in callers that are
 * recompiled.
 */
package com.ew.intl.ui;

/**
 * Serves only as a namespace. It declares no members of its own, so all content lives in the seven
 * static nested classes below, each reachable without an instance of the outer class.
 */
public class EwResources {

    /**
     * Image and shape names. Many come in state families (Normal/Pressed, Enable/Disable,
     * Checked/Uncheck, Show/Hide) that are separate literals, so renaming one member of a family
     * leaves the others unchanged. Members of a family are not always declared next to each other.
     */
    public static final class Drawables {
        /**
         * The usual rule is the ew_ prefix plus the field name in lower snake case: centerLogo
         * becomes ew_center_logo. Some fields break it, including Strings.continueText and
         * Colors.grayEeeeeee, so read the literal rather than building it from the field name.
         */
        public static final String centerLogo = "ew_center_logo";
        /**
         * Ids.closeBtn holds the same literal. The string carries no marker of the group it came
         * from: the value ew_close_btn alone cannot say whether it was read from Drawables or Ids.
         */
        public static final String closeBtn = "ew_close_btn";
        /**
         * The four selectorCenter names share the ew_selector_center_ prefix and differ only in
         * their last segment. The userCenterItem names further down are separate literals with a
         * different prefix.
         */
        public static final String selectorCenterTwitterBtn = "ew_selector_center_twitter_btn";
        public static final String selectorCenterSwitchBtn = "ew_selector_center_switch_btn";
        public static final String selectorCenterOfficialLinkBtn = "ew_selector_center_official_link_btn";
        public static final String selectorCenterCustomServiceBtn = "ew_selector_center_custom_service_btn";
        /**
         * alertRed and alertGreen differ only in the colour word. Each is an independent literal,
         * so neither is derived from the other.
         */
        public static final String alertRed = "ew_alert_red";
        public static final String alertGreen = "ew_alert_green";
        public static final String titleClose = "ew_title_close";
        public static final String rightArrow = "ew_right_arrow";
        /**
         * Ids.titleBack holds the identical string ew_title_back. As with closeBtn, only the
         * enclosing class tells the two apart.
         */
        public static final String titleBack = "ew_title_back";
        public static final String titleRefresh = "ew_title_refresh";
        public static final String shapeTextBg = "ew_shape_text_bg";
        /**
         * The pressed and disabled variants of this shape family are declared here, while the
         * normal variant, shapeBtnNormal, sits several lines below next to selectorBtnNormal.
         * Fields are not ordered by family.
         */
        public static final String shapeBtnPressed = "ew_shape_btn_pressed";
        public static final String shapeBtnDisabled = "ew_shape_btn_disabled";
        public static final String shapeGreyStroke = "ew_shape_grey_stroke";
        public static final String shapeBlueStroke = "ew_shape_blue_stroke";
        /**
         * The spelling is not symmetric: ew_checkbox_uncheck beside ew_checkbox_checked. Swapping
         * a suffix on one name does not give the other. For example, replacing checked with
         * unchecked produces ew_checkbox_unchecked, which is not declared here.
         */
        public static final String checkboxUncheck = "ew_checkbox_uncheck";
        public static final String checkboxChecked = "ew_checkbox_checked";
        /**
         * pswShow and pswHide form a two-state pair whose values differ only in the last segment,
         * show versus hide.
         */
        public static final String pswShow = "ew_psw_show";
        public static final String pswHide = "ew_psw_hide";
        /**
         * selectorBtnNormal has its matching shape, shapeBtnNormal, on the next line. The Blue,
         * Gray and White selectors after it have no shape name of the same form in this class.
         */
        public static final String selectorBtnNormal = "ew_selector_btn_normal";
        public static final String shapeBtnNormal = "ew_shape_btn_normal";
        public static final String selectorBtnBlue = "ew_selector_btn_blue";
        public static final String selectorBtnGray = "ew_selector_btn_gray";
        public static final String selectorBtnWhite = "ew_selector_btn_white";
        public static final String switchAccountBtn = "ew_switch_account_btn";
        /**
         * The copy button family is one selector followed by two state images, copyNormal and
         * copyPressed, declared together here.
         */
        public static final String selectorBtnCopy = "ew_selector_btn_copy";
        public static final String copyNormal = "ew_copy_normal";
        public static final String copyPressed = "ew_copy_pressed";
        /**
         * The Facebook button family follows the same layout: a selector plus shapeFbBtnNormal and
         * shapeFbBtnPressed. The shape values shorten the platform word to fb.
         */
        public static final String selectorBtnFacebook = "ew_selector_btn_facebook";
        public static final String shapeFbBtnNormal = "ew_shape_fb_btn_normal";
        public static final String shapeFbBtnPressed = "ew_shape_fb_btn_pressed";
        /**
         * The blue and white buttons each have a normal and a pressed image. btnDisable carries no
         * colour word, so a single disabled name sits beside both pairs.
         */
        public static final String btnBlueNormal = "ew_btn_blue_normal";
        public static final String btnBluePressed = "ew_btn_blue_pressed";
        public static final String btnWhiteNormal = "ew_btn_white_normal";
        public static final String btnWhitePressed = "ew_btn_white_pressed";
        public static final String btnDisable = "ew_btn_disable";
        /**
         * The next three shape names, for the dialog, id and main backgrounds, differ only in
         * their middle segment.
         */
        public static final String shapeDialogBg = "ew_shape_dialog_bg";
        public static final String shapeIdBg = "ew_shape_id_bg";
        public static final String shapeMainBg = "ew_shape_main_bg";
        /**
         * Three effects selectors for white, blue and a small blue variant. selectorBtnEffects
         * further down has no colour segment, and selectorBtnEffectsBottomCorner adds a corner
         * segment instead.
         */
        public static final String selectorBtnEffectsWhite = "ew_selector_btn_effects_white";
        public static final String selectorBtnEffectsBlue = "ew_selector_btn_effects_blue";
        public static final String selectorSmallBtnEffectsBlue = "ew_selector_small_btn_effects_blue";
        public static final String loadingRotate = "ew_loading_rotate";
        public static final String loginBtnTourist = "ew_login_btn_tourist";
        public static final String loginTouristLogo = "ew_login_tourist_logo";
        public static final String loginBtnTwitter = "ew_login_btn_twitter";
        public static final String shapeLoadingBg = "ew_shape_loading_bg";
        public static final String selectorBtnEffects = "ew_selector_btn_effects";
        /**
         * The pressed image for the close button is declared here, far from closeBtn near the top.
         * The two literals differ only by the _pressed suffix.
         */
        public static final String closeBtnPressed = "ew_close_btn_pressed";
        public static final String selectToGo = "ew_select_to_go";
        public static final String popBg = "ew_pop_bg";
        /**
         * connectWithThirdParty is an image name. Strings has a similar but separate text name,
         * connectWithThirdPartyAccount, with the extra _account segment.
         */
        public static final String connectWithThirdParty = "ew_connect_with_third_party";
        public static final String loginTwitterLogo = "ew_login_twitter_logo";
        public static final String shapeWebBg = "ew_shape_web_bg";
        public static final String selectorBtnEffectsBottomCorner = "ew_selector_btn_effects_bottom_corner";
        /**
         * The user-centre item names share one prefix. The Twitter entry has two further variants,
         * bound and unbind, declared just below.
         */
        public static final String userCenterItemCustomService = "ew_user_center_item_custom_service";
        public static final String userCenterItemTwitter = "ew_user_center_item_twitter";
        public static final String userCenterItemOfficialLink = "ew_user_center_item_official_link";
        /**
         * This is the pressed counterpart of switchAccountBtn declared earlier. Only the _pressed
         * suffix separates the two values.
         */
        public static final String switchAccountBtnPressed = "ew_switch_account_btn_pressed";
        /**
         * The two Twitter states are spelt bound and unbind, so they are not a simple
         * bound/unbound pair. Match each literal as written.
         */
        public static final String userCenterItemTwitterBound = "ew_user_center_item_twitter_bound";
        public static final String userCenterItemTwitterUnbind = "ew_user_center_item_twitter_unbind";

        /**
         * There is no hwLogoEnable. The enabled counterpart of hwLogoDisable is this plain hwLogo,
         * and likewise ryLogo pairs with ryLogoDisable, unlike the Enable/Disable pairs around
         * them.
         */
        public static final String hwLogo = "ew_hw_logo";
        public static final String logoFacebookDisable = "ew_logo_facebook_disable";
        public static final String logoFacebookEnable = "ew_logo_facebook_enable";
        public static final String logoTwitterDisable = "ew_logo_twitter_disable";
        public static final String logoTwitterEnable = "ew_logo_twitter_enable";
        /**
         * Google has two separate pairs, googleDefaultLogo Disable/Enable here and
         * googleLogoDisable/googleLogoEnable below. Those last two are split by ryLogo and
         * ryLogoDisable.
         */
        public static final String googleDefaultLogoDisable = "ew_google_default_logo_disable";
        public static final String googleDefaultLogoEnable = "ew_google_default_logo_enable";
        public static final String lineLogoDisable = "ew_line_logo_disable";
        public static final String lineLogoEnable = "ew_line_logo_enable";
        public static final String logoAppleDisable = "ew_logo_apple_disable";
        public static final String logoAppleEnable = "ew_logo_apple_enable";
        public static final String hwLogoDisable = "ew_hw_logo_disable";
        public static final String googleLogoDisable = "ew_google_logo_disable";
        public static final String ryLogo = "ew_ry_logo";
        public static final String ryLogoDisable = "ew_ry_logo_disable";
        public static final String googleLogoEnable = "ew_google_logo_enable";
        public static final String loadingLoginBg = "ew_loading_login_bg";
        /**
         * This pair uses Disabled where its neighbours use Disable, so the value ends in _disabled
         * while the enabled side ends in _enable.
         */
        public static final String logoPlatDisabled = "ew_logo_plat_disabled";
        public static final String logoPlatEnable = "ew_logo_plat_enable";
        public static final String naverLogoDisable = "ew_naver_logo_disable";
        public static final String naverLogoEnable = "ew_naver_logo_enable";


        /**
         * Ids holds the same literals for these three names: inheritanceLogo, csLogo and
         * switchLogo. Each string therefore appears once here as an image name and once as a view
         * id name.
         */
        public static final String inheritanceLogo = "ew_inheritance_logo";
        public static final String csLogo = "ew_cs_logo";
        public static final String switchLogo = "ew_switch_logo";
    }

    /**
     * Layout names. Most begin with activity, dialog or item after the ew_ prefix. titleBar and
     * itemDualBtn share their literals with fields in Ids, so the same text names both a layout
     * and a view id.
     */
    public static final class Layouts {
        public static final String activityCommonWeb = "ew_activity_common_web";
        public static final String buttonItem = "ew_button_item";
        public static final String titleBar = "ew_title_bar";
        public static final String dialogDualCheck = "ew_dialog_dual_check";
        public static final String dialogDualBtn = "ew_dialog_dual_btn";
        public static final String activityGoogleZfRecordValidate = "ew_activity_google_zf_record_validate";
        /**
         * loading is ew_loading. Ids.loadingBg, Ids.loadingTipTv and Ids.loadingProgressBar all
         * extend that string, so matching by prefix would catch them too. Compare whole names with
         * equals.
         */
        public static final String loading = "ew_loading";
        public static final String popTip = "ew_pop_tip";
        public static final String activityAutoLogin = "ew_activity_auto_login";
        public static final String dialogWp = "ew_dialog_wp";
        /**
         * dialog is the shortest dialog value, ew_dialog. Every other dialog layout here begins
         * with it: for example, ew_dialog_wp starts with ew_dialog, so a startsWith test on
         * ew_dialog matches all of them.
         */
        public static final String dialog = "ew_dialog";
        public static final String activityUserCenter = "ew_activity_user_center";
        public static final String activitySwitchAccount = "ew_activity_switch_account";
        /**
         * The four activityPlat layouts differ only in their final word: bind, register, reset and
         * forget_psw. The login one, activityPlatLogin, is declared further down.
         */
        public static final String activityPlatBind = "ew_activity_plat_bind";
        public static final String activityPlatRegister = "ew_activity_plat_register";
        public static final String activityPlatReset = "ew_activity_plat_reset";
        public static final String activityPlatForgetPsw = "ew_activity_plat_forget_psw";

        /**
         * The inheritance layouts come as a set-and-login pair. activityInheritanceLogin is
         * declared three lines after activityInheritanceSet, with dialogDma and activityPlatLogin
         * between them.
         */
        public static final String activityInheritanceSet = "ew_activity_inheritance_set";
        public static final String dialogDma = "ew_dialog_dma";
        public static final String activityPlatLogin = "ew_activity_plat_login";
        public static final String activityInheritanceLogin = "ew_activity_inheritance_login";
        public static final String dialogCz = "ew_dialog_cz";
        public static final String activityBind = "ew_activity_bind";
        public static final String activityCheckOrder = "ew_activity_check_order";
        /**
         * Ids.itemDualBtn holds the same literal ew_item_dual_btn, so this layout name and that
         * view id name are the same text.
         */
        public static final String itemDualBtn = "ew_item_dual_btn";
        public static final String dialogCheckList = "ew_dialog_check_list";

    }

    /**
     * Style names, ten in all. Eight begin with ew_style_; elevation and translationZ do not, so
     * filtering this group by that prefix would leave those two out.
     */
    public static final class Styles {
        public static final String styleDialog = "ew_style_dialog";
        public static final String styleLoading = "ew_style_loading";
        public static final String styleLoginDialog = "ew_style_login_dialog";
        public static final String styleThemeMain = "ew_style_theme_main";
        public static final String styleThemeNoTitle = "ew_style_theme_no_title";
        public static final String styleThemeFullScreen = "ew_style_theme_full_screen";
        public static final String styleThemeDialogActivity = "ew_style_theme_dialog_activity";
        /**
         * elevation and translationZ sit in Styles and are read through this class like the theme
         * names around them.
         */
        public static final String elevation = "ew_elevation";
        public static final String translationZ = "ew_translation_z";
        public static final String styleMarquee = "ew_style_marquee";
    }

    /**
     * Colour names. Where a field ends in a letter-and-digit suffix, the value repeats it, mostly
     * in lower case: grayF4f4f4 gives ew_gray_f4f4f4. The exceptions are marked below.
     */
    public static final class Colors {
        /**
         * colorMain and colorMainPressed form a normal and pressed pair. The pressed one is
         * declared first.
         */
        public static final String colorMainPressed = "ew_color_main_pressed";
        public static final String colorMain = "ew_color_main";
        public static final String grayF4f4f4 = "ew_gray_f4f4f4";
        public static final String grayA2a4a0 = "ew_gray_a2a4a0";
        public static final String gray453b54 = "ew_gray_453b54";
        /**
         * The translucent family has a plain name plus variants that add a suffix (cc, 11, 33, 55,
         * e0) to the same ew_translucent stem.
         */
        public static final String translucent = "ew_translucent";
        public static final String translucentCc = "ew_translucent_cc";
        public static final String translucent11 = "ew_translucent_11";
        public static final String translucent33 = "ew_translucent_33";
        public static final String translucent55 = "ew_translucent_55";
        public static final String translucentE0 = "ew_translucent_e0";
        /**
         * black and white are the only plain names without a suffix among the neutral colours
         * here. The black variants add a suffix to ew_black.
         */
        public static final String black = "ew_black";
        public static final String black48464c = "ew_black_48464c";
        public static final String black7f48464c = "ew_black_7f48464c";
        public static final String black383b48 = "ew_black_383b48";
        public static final String white = "ew_white";
        /**
         * red and redFd5451 share the ew_red stem. The second lowercases the suffix letters taken
         * from its field name.
         */
        public static final String red = "ew_red";
        public static final String redFd5451 = "ew_red_fd5451";
        public static final String gray2c3b49 = "ew_gray_2c3b49";
        public static final String gray333333 = "ew_gray_333333";
        public static final String gray666666 = "ew_gray_666666";
        /**
         * Unlike its neighbours, this value ends in an uppercase D, copied from the field name.
         * Java String equality is case-sensitive, so ew_gray_94989d would be a different name.
         */
        public static final String gray94989D = "ew_gray_94989D";
        public static final String gray999999 = "ew_gray_999999";
        public static final String grayCccccc = "ew_gray_cccccc";
        public static final String grayD2ebff = "ew_gray_d2ebff";
        /**
         * grayBbd2ebff has an eight-character suffix where grayD2ebff above has six. The two are
         * unrelated literals that share only the ew_gray_ prefix.
         */
        public static final String grayBbd2ebff = "ew_gray_bbd2ebff";
        public static final String grayDff0fd = "ew_gray_dff0fd";
        public static final String grayD8d8d8 = "ew_gray_d8d8d8";
        public static final String grayE0e0e0 = "ew_gray_e0e0e0";
        /**
         * The field name has seven e's after gray, but the value ew_gray_eeeeee has six. This is
         * one of the places where the literal cannot be rebuilt from the field name.
         */
        public static final String grayEeeeeee = "ew_gray_eeeeee";
        public static final String grayE1e1e1 = "ew_gray_e1e1e1";
        /**
         * facebookNormal and facebookPressed form a state pair. They are colour names, separate
         * from the Facebook shape names in Drawables.
         */
        public static final String facebookNormal = "ew_facebook_normal";
        public static final String facebookPressed = "ew_facebook_pressed";
    }

    /**
     * Four animation names: two for loading states and two for web progress. The two web ones
     * differ only in real versus fake.
     */
    public static final class Anims {
        public static final String animLoading = "ew_anim_loading";
        public static final String animLoadingLogin = "ew_anim_loading_login";
        public static final String animWebRealProgress = "ew_anim_web_real_progress";
        public static final String animWebFakeProgress = "ew_anim_web_fake_progress";
    }

    /**
     * View id names. Several literals also appear in other groups: closeBtn, titleBack,
     * inheritanceLogo, csLogo and switchLogo in Drawables, and titleBar and itemDualBtn in
     * Layouts. Inside this class, listView and listViewSecond hold one value.
     */
    public static final class Ids {
        /**
         * The split lines are numbered 1 to 4. Their fields are scattered: 1 here, 2 after
         * showPswConfirmBtn, and 3 and 4 after codeBtn.
         */
        public static final String splitLine1 = "ew_split_line_1";
        /**
         * The account, password and confirm fields each have an error text name declared further
         * down: accountErrorTv, pswErrorTv and pswConfirmErrorTv. Each pair shares a stem in its
         * value.
         */
        public static final String accountEt = "ew_account_et";
        /**
         * The show-password toggles are separate for the password field and the confirm field,
         * showPswBtn and showPswConfirmBtn, with different literals.
         */
        public static final String showPswBtn = "ew_show_psw_btn";
        public static final String pswEt = "ew_psw_et";
        public static final String pswConfirmEt = "ew_psw_confirm_et";
        public static final String showPswConfirmBtn = "ew_show_psw_confirm_btn";
        public static final String splitLine2 = "ew_split_line_2";
        public static final String codeEt = "ew_code_et";
        public static final String codeBtn = "ew_code_btn";
        public static final String splitLine3 = "ew_split_line_3";
        public static final String splitLine4 = "ew_split_line_4";
        public static final String rootView = "ew_root_view";
        /**
         * Both titleBack and titleBar repeat literals used elsewhere, in Drawables and Layouts
         * respectively. Only the enclosing class separates the view id from the image or layout
         * name.
         */
        public static final String titleBack = "ew_title_back";
        public static final String titleBar = "ew_title_bar";
        public static final String webView = "ew_web_view";
        public static final String progressBar = "ew_progress_bar";
        public static final String closeBtn = "ew_close_btn";
        /**
         * The title bar slots are left, centre and right. A second right slot,
         * titleBarRightSecondIv, is declared further down next to container.
         */
        public static final String titleBarLeftIv = "ew_title_bar_left_iv";
        public static final String titleBarCenterTv = "ew_title_bar_center_tv";
        public static final String titleBarRightIv = "ew_title_bar_right_iv";
        /**
         * idTv and idBar go with idEt and idCopyBtn, declared later. All four share the ew_id_
         * stem.
         */
        public static final String idTv = "ew_id_tv";
        public static final String idBar = "ew_id_bar";
        /**
         * The error text names keep the order code, password, confirm, account. Each value ends in
         * _error_tv.
         */
        public static final String codeErrorTv = "ew_code_error_tv";
        public static final String pswErrorTv = "ew_psw_error_tv";
        public static final String pswConfirmErrorTv = "ew_psw_confirm_error_tv";
        public static final String accountErrorTv = "ew_account_error_tv";
        public static final String registerBtn = "ew_register_btn";
        public static final String forgotBtn = "ew_forgot_btn";
        public static final String submitBtn = "ew_submit_btn";
        public static final String idEt = "ew_id_et";
        /**
         * The switch entry has a button, logo, label and arrow. The logo id ew_switch_logo equals
         * Drawables.switchLogo.
         */
        public static final String switchBtn = "ew_switch_btn";
        public static final String rlExtendUrl = "ew_rl_extend_url";
        public static final String switchLogo = "ew_switch_logo";
        public static final String switchBtnTv = "ew_switch_btn_tv";
        public static final String switchRightArrow = "ew_switch_right_arrow";
        public static final String orderBtn = "ew_order_btn";
        /**
         * The customer-service entry mirrors the switch entry: button, logo, label and arrow.
         * csLogo again matches the Drawables literal.
         */
        public static final String csBtn = "ew_cs_btn";
        public static final String csLogo = "ew_cs_logo";
        public static final String csBtnTv = "ew_cs_btn_tv";
        public static final String csRightArrow = "ew_cs_right_arrow";
        public static final String goToLoginBtn = "ew_go_to_login_btn";
        public static final String bindBtn = "ew_bind_btn";
        public static final String bindBtnTv = "ew_bind_btn_tv";
        public static final String facebookBtnTv = "ew_facebook_btn_tv";
        /**
         * itemRoot, itemIv and itemTv share the ew_item_ stem. The itemDual ids further down add a
         * dual segment and are separate literals.
         */
        public static final String itemRoot = "ew_item_root";
        public static final String itemIv = "ew_item_iv";
        public static final String itemTv = "ew_item_tv";
        /**
         * Both listView and listViewSecond hold ew_list_view. Equal compile-time constant strings
         * are interned, so the two fields even refer to the same String object and cannot name
         * different views.
         */
        public static final String listView = "ew_list_view";
        public static final String tipTv = "ew_tip_tv";
        public static final String tipTitleTv = "ew_tip_title_tv";
        /**
         * firstBtn and secondBtn differ only in the ordinal word. The numbered dialog buttons
         * below use digits instead.
         */
        public static final String firstBtn = "ew_first_btn";
        public static final String secondBtn = "ew_second_btn";
        public static final String listViewSecond = "ew_list_view";
        /**
         * Strings.inheritanceTip is also ew_inheritance_tip, so the same text names this view id
         * and a text entry.
         */
        public static final String inheritanceTip = "ew_inheritance_tip";
        public static final String inheritanceBtn = "ew_inheritance_btn";
        /**
         * ew_loading_progress_bar extends Layouts.loading, ew_loading, as do loadingBg and
         * loadingTipTv below. Whole-string comparison keeps them apart.
         */
        public static final String loadingProgressBar = "ew_loading_progress_bar";
        /**
         * The dialog title, message and left, right and middle button names share the ew_dialog_
         * prefix with the numbered dialog ids declared later.
         */
        public static final String dialogTitle = "ew_dialog_title";
        public static final String dialogLeftBtn = "ew_dialog_left_btn";
        public static final String dialogRightBtn = "ew_dialog_right_btn";
        public static final String dialogMidBtn = "ew_dialog_mid_btn";
        public static final String dialogMessage = "ew_dialog_message";

        /**
         * Copy button for the id, sharing the ew_id_ stem with idTv, idBar and idEt above.
         */
        public static final String idCopyBtn = "ew_id_copy_btn";
        public static final String container = "ew_container";
        public static final String titleBarRightSecondIv = "ew_title_bar_right_second_iv";
        /**
         * dialogBtn1 to dialogBtn3 are declared together, while dialogBtn4 comes later after
         * guildLine. The value pattern ew_dialog_btn_ plus a digit is the same for all four.
         */
        public static final String dialogBtn1 = "ew_dialog_btn_1";
        public static final String dialogBtn2 = "ew_dialog_btn_2";
        public static final String dialogBtn3 = "ew_dialog_btn_3";
        public static final String logoIv = "ew_logo_iv";
        /**
         * Strings.deleteAccountBtn holds this same literal, and the privacy policy and terms of
         * use button names below likewise match Strings fields.
         */
        public static final String deleteAccountBtn = "ew_delete_account_btn";
        public static final String payProtocolBtn = "ew_pay_protocol_btn";
        public static final String privacyPolicyBtn = "ew_privacy_policy_btn";
        public static final String termOfUseBtn = "ew_term_of_use_btn";
        public static final String uaTv = "ew_ua_tv";
        /**
         * checkbox is the plain name ew_checkbox. Drawables.checkboxChecked and
         * Drawables.checkboxUncheck start with the same text, so prefix matching would catch them
         * too.
         */
        public static final String checkbox = "ew_checkbox";
        public static final String inheritanceBtnTv = "ew_inheritance_btn_tv";
        public static final String guildLine = "ew_guild_line";
        public static final String dialogBtn4 = "ew_dialog_btn_4";
        /**
         * The numbered dialog checkboxes, text views and rows come in pairs numbered 1 and 2. Each
         * kind follows the pattern ew_dialog_ plus a short tag plus the digit.
         */
        public static final String dialogCb1 = "ew_dialog_cb_1";
        public static final String dialogTv1 = "ew_dialog_tv_1";
        public static final String dialogCb2 = "ew_dialog_cb_2";
        public static final String dialogTv2 = "ew_dialog_tv_2";
        public static final String dialogLl1 = "ew_dialog_ll_1";
        public static final String dialogLl2 = "ew_dialog_ll_2";
        public static final String loadingBg = "ew_loading_bg";
        public static final String loadingTipTv = "ew_loading_tip_tv";
        public static final String contentTv = "ew_content_tv";
        /**
         * The dma names share one stem: a button, a main row, submit and agree views with their
         * texts, and three checkboxes. The value keeps dma as written.
         */
        public static final String dmaBtn = "ew_dma_btn";
        public static final String dmaMainLl = "ew_dma_main_ll";
        public static final String dmaViewSubmit = "ew_dma_view_submit";
        public static final String dmaViewAgree = "ew_dma_view_agree";
        public static final String dmaSubmitTv = "ew_dma_submit_tv";
        public static final String dmaAreaCb = "ew_dma_area_cb";
        public static final String dmaAdAnalysisCb = "ew_dma_ad_analysis_cb";
        public static final String dmaAdServicesCb = "ew_dma_ad_services_cb";
        public static final String dmaAgreeTv = "ew_dma_agree_tv";
        /**
         * The four itemDual names differ only in their last segment. itemDualBtn equals
         * Layouts.itemDualBtn.
         */
        public static final String itemDualCb = "ew_item_dual_cb";
        public static final String itemDualBtn = "ew_item_dual_btn";
        public static final String itemDualTv = "ew_item_dual_tv";
        public static final String itemDualIv = "ew_item_dual_iv";
        public static final String inheritanceLogo = "ew_inheritance_logo";
        /**
         * inputIdTip and inputCodeTip put input before the noun. codeInputTip below puts code
         * first, so these are different names despite the shared words.
         */
        public static final String inputIdTip = "ew_input_id_tip";
        public static final String inputCodeTip = "ew_input_code_tip";

        /**
         * The confirm field for the code has a tip and an edit text. codeConfirmEt mirrors
         * pswConfirmEt above but under the code stem.
         */
        public static final String codeInputTip = "ew_code_input_tip";
        public static final String codeConfirmTip = "ew_code_confirm_tip";
        public static final String codeConfirmEt = "ew_code_confirm_et";
    }

    /**
     * Text names. deleteAccountBtn, privacyPolicyBtn, termOfUseBtn, inheritanceTip and bindBtn
     * share their literals with fields in Ids, so the same text names a string entry and a view
     * id.
     */
    public static final class Strings {
        /**
         * The input error names come in the field order email, password, password format, confirm
         * match and code. Only the literals tie them to the fields in Ids.
         */
        public static final String errorEmailEmpty = "ew_error_email_empty";
        public static final String errorPswEmpty = "ew_error_psw_empty";
        public static final String errorPswFormatInvalid = "ew_error_psw_format_invalid";
        public static final String errorPswConfirmNotMatch = "ew_error_psw_confirm_not_match";
        public static final String errorCodeEmpty = "ew_error_code_empty";
        public static final String agree = "ew_agree";
        public static final String disagree = "ew_disagree";
        public static final String agreeAndEnter = "ew_agree_and_enter";
        public static final String loginWithInheritanceCode = "ew_login_with_inheritance_code";
        public static final String twitter = "ew_twitter";
        public static final String switchAccount = "ew_switch_account";
        public static final String bindCancel = "ew_bind_cancel";
        public static final String deleteAccountBtn = "ew_delete_account_btn";
        /**
         * The permission dialog has a title, a request action and a setting action. The
         * permissionTips names below cover an initial tip and three external-storage stages.
         */
        public static final String permissionDialogTitle = "ew_permission_dialog_title";
        public static final String permissionDialogRequest = "ew_permission_dialog_request";
        public static final String permissionDialogSetting = "ew_permission_dialog_setting";
        public static final String permissionTipsInit = "ew_permission_tips_init";
        public static final String permissionTipsBeforeExternalStorage = "ew_permission_tips_before_external_storage";
        public static final String permissionTipsRationalExternalStorage = "ew_permission_tips_rational_external_storage";
        public static final String permissionTipsMissingExternalStorage = "ew_permission_tips_missing_external_storage";
        public static final String permissionRationalTips = "ew_permission_rational_tips";
        public static final String permissionMissingTips = "ew_permission_missing_tips";
        public static final String idTitle = "ew_id_title";
        public static final String goOnPlaying = "ew_go_on_playing";
        public static final String exitGame = "ew_exit_game";
        public static final String exitGameTitle = "ew_exit_game_title";
        public static final String exitGameContent = "ew_exit_game_content";
        /**
         * The field is not named continue because that word is a Java keyword. The value is still
         * ew_continue, so the field name and the literal differ here.
         */
        public static final String continueText = "ew_continue";
        /**
         * The four plat account titles cover login, register, forgot and reset. The bind title,
         * platAccountBindTitle, is declared further down.
         */
        public static final String platAccountLoginTitle = "ew_plat_account_login_title";
        public static final String platAccountRegisterTitle = "ew_plat_account_register_title";
        public static final String platAccountForgotTitle = "ew_plat_account_forgot_title";
        public static final String platAccountResetTitle = "ew_plat_account_reset_title";
        public static final String setInheritanceCode = "ew_set_inheritance_code";
        public static final String inheritanceCodeInput = "ew_inheritance_code_input";
        public static final String inheritanceCodeConfirm = "ew_inheritance_code_confirm";
        public static final String inheritanceCodeRule = "ew_inheritance_code_rule";
        public static final String inheritanceLimit = "ew_inheritance_limit";
        public static final String unbindAccount = "ew_unbind_account";
        public static final String nextStep = "ew_next_step";
        public static final String retry = "ew_retry";
        public static final String tips = "ew_tips";
        public static final String setInheritanceSuccess = "ew_set_inheritance_success";
        /**
         * bindFail is a general failure name. Per-platform failure names exist only for Hw and Ry
         * in the run below, plus the Twitter fail tip.
         */
        public static final String bindFail = "ew_bind_fail";
        public static final String bindBtn = "ew_bind_btn";
        public static final String platAccountBind = "ew_plat_account_bind";
        public static final String platAccountBindTitle = "ew_plat_account_bind_title";
        /**
         * The bind success names cover Apple, Google, Facebook, Line, Naver, Hw and Ry. Only Hw
         * and Ry are followed by a matching Failed name.
         */
        public static final String bindAppleSuccess = "ew_bind_apple_success";
        public static final String bindGoogleSuccess = "ew_bind_google_success";
        public static final String bindFacebookSuccess = "ew_bind_facebook_success";
        public static final String bindLineSuccess = "ew_bind_line_success";
        public static final String bindNaverSuccess = "ew_bind_naver_success";
        public static final String bindHwSuccess = "ew_bind_hw_success";
        public static final String bindHwFailed = "ew_bind_hw_failed";
        public static final String bindRySuccess = "ew_bind_ry_success";
        public static final String bindRyFailed = "ew_bind_ry_failed";
        public static final String bindTwitterConflictTip = "ew_bind_twitter_conflict_tip";
        public static final String switchAccountConfirmTip = "ew_switch_account_confirm_tip";
        /**
         * bindTwitterSuccessTip and bindTwitterSuccess, a few lines apart, are different literals.
         * One has the _tip suffix and the other does not.
         */
        public static final String bindTwitterSuccessTip = "ew_bind_twitter_success_tip";
        public static final String switchAccountFinish = "ew_switch_account_finish";
        public static final String platAccountBound = "ew_plat_account_bound";
        public static final String switchAccountWarning = "ew_switch_account_warning";
        public static final String bindTwitterFailTip = "ew_bind_twitter_fail_tip";
        public static final String sure = "ew_sure";
        public static final String bindTwitterSuccess = "ew_bind_twitter_success";
        public static final String connectWithThirdPartyAccount = "ew_connect_with_third_party_account";
        /**
         * The connectWith names cover Twitter, Google, Facebook, Hw, Line, Naver, Apple and Plat.
         * connectWithRy is declared much further down.
         */
        public static final String connectWithTwitter = "ew_connect_with_twitter";
        public static final String connectWithGoogle = "ew_connect_with_google";
        public static final String connectWithFacebook = "ew_connect_with_facebook";
        public static final String connectWithHw = "ew_connect_with_hw";
        public static final String connectWithLine = "ew_connect_with_line";
        public static final String connectWithNaver = "ew_connect_with_naver";
        public static final String connectWithApple = "ew_connect_with_apple";
        public static final String connectWithPlat = "ew_connect_with_plat";
        /**
         * The loginWith names here cover Twitter, Google, Facebook, Hw, Apple, Naver and Plat.
         * loginWithLine and loginWithRy are declared later in the class.
         */
        public static final String loginWithTwitter = "ew_login_with_twitter";
        public static final String loginWithGoogle = "ew_login_with_google";
        public static final String loginWithFacebook = "ew_login_with_facebook";
        public static final String loginWithHw = "ew_login_with_hw";
        public static final String loginWithApple = "ew_login_with_apple";
        public static final String loginWithNaver = "ew_login_with_naver";
        public static final String loginWithPlat = "ew_login_with_plat";
        /**
         * The Bound names cover Google, Facebook, Twitter, Line, Naver, Apple, Hw and Plat.
         * ryBound is declared later beside loginWithRy.
         */
        public static final String googleBound = "ew_google_bound";
        public static final String facebookBound = "ew_facebook_bound";
        public static final String twitterBound = "ew_twitter_bound";
        public static final String lineBound = "ew_line_bound";
        public static final String naverBound = "ew_naver_bound";
        public static final String appleBound = "ew_apple_bound";
        public static final String hwBound = "ew_hw_bound";
        public static final String platBound = "ew_plat_bound";
        public static final String hasPlatAccount = "ew_has_plat_account";
        public static final String registerPlatAccount = "ew_register_plat_account";
        public static final String platRegisterSuccess = "ew_plat_register_success";
        public static final String resetPswSuccess = "ew_reset_psw_success";
        public static final String forgotPsw = "ew_forgot_psw";
        /**
         * Seven connect-fail titles, one each for Twitter, Google, Facebook, Line, Naver, Apple
         * and Plat. Hw and Ry have none in this run.
         */
        public static final String connectWithTwitterFailTitle = "ew_connect_with_twitter_fail_title";
        public static final String connectWithGoogleFailTitle = "ew_connect_with_google_fail_title";
        public static final String connectWithFacebookFailTitle = "ew_connect_with_facebook_fail_title";
        public static final String connectWithLineFailTitle = "ew_connect_with_line_fail_title";
        public static final String connectWithNaverFailTitle = "ew_connect_with_naver_fail_title";
        public static final String connectWithAppleFailTitle = "ew_connect_with_apple_fail_title";
        public static final String connectWithPlatFailTitle = "ew_connect_with_plat_fail_title";
        /**
         * The sign-in fail titles cover the same seven platforms as the connect-fail titles above,
         * in the same order, with sign_in_with replacing connect_with in each value.
         */
        public static final String signInWithTwitterFailTitle = "ew_sign_in_with_twitter_fail_title";
        public static final String signInWithGoogleFailTitle = "ew_sign_in_with_google_fail_title";
        public static final String signInWithFacebookFailTitle = "ew_sign_in_with_facebook_fail_title";
        public static final String signInWithLineFailTitle = "ew_sign_in_with_line_fail_title";
        public static final String signInWithNaverFailTitle = "ew_sign_in_with_naver_fail_title";
        public static final String signInWithAppleFailTitle = "ew_sign_in_with_apple_fail_title";
        public static final String signInWithPlatFailTitle = "ew_sign_in_with_plat_fail_title";
        /**
         * Login failure error names here cover Twitter, Google, Facebook and Hw. The Ry one,
         * errorRyLoginFail, sits later, and errorLoginFail is the general form.
         */
        public static final String errorTwitterLoginFail = "ew_error_twitter_login_fail";
        public static final String errorGoogleLoginFail = "ew_error_google_login_fail";
        public static final String errorFacebookLoginFail = "ew_error_facebook_login_fail";
        public static final String errorHwLoginFail = "ew_error_hw_login_fail";
        public static final String errorAccountAlreadyBound = "ew_error_account_already_bound";
        public static final String errorReceiveNullData = "ew_error_receive_null_data";
        public static final String errorRequestParam = "ew_error_request_param";
        public static final String errorGetAdidAndroidIdFail = "ew_error_get_adid_android_id_fail";
        /**
         * The inheritance error names cover empty input, invalid input, login failure, set failure
         * and a different value. They share the ew_error_inheritance_ prefix.
         */
        public static final String errorInheritanceEmpty = "ew_error_inheritance_empty";
        public static final String errorInheritanceInvalid = "ew_error_inheritance_invalid";
        public static final String errorInheritanceLoginFail = "ew_error_inheritance_login_fail";
        public static final String errorInheritanceSetFail = "ew_error_inheritance_set_fail";
        public static final String errorInheritanceDifferent = "ew_error_inheritance_different";
        public static final String inheritanceTip = "ew_inheritance_tip";
        public static final String inheritanceId = "ew_inheritance_id";
        public static final String inheritanceIdInput = "ew_inheritance_id_input";
        public static final String inheritanceCode = "ew_inheritance_code";
        public static final String inheritanceLogin = "ew_inheritance_login";
        /**
         * loginGuest and guestLogin hold different literals, ew_login_guest and ew_guest_login.
         * They differ only in word order and cannot replace each other.
         */
        public static final String loginGuest = "ew_login_guest";
        public static final String guestLogin = "ew_guest_login";
        public static final String inheritanceSubmit = "ew_inheritance_submit";
        public static final String inheritanceCancel = "ew_inheritance_cancel";
        public static final String startGameBtn = "ew_start_game_btn";
        public static final String copy = "ew_copy";
        public static final String loginWithLine = "ew_login_with_line";
        public static final String agreeAndStartBtn = "ew_agree_and_start_btn";
        public static final String loadFail = "ew_load_fail";
        public static final String errorNetworkDisconnected = "ew_error_network_disconnected";
        public static final String errorNotInit = "ew_error_not_init";
        public static final String errorSsl = "ew_error_ssl";
        public static final String tipExitPay = "ew_tip_exit_pay";
        public static final String payCanceled = "ew_pay_canceled";
        public static final String errorPayValidateFail = "ew_error_pay_validate_fail";
        public static final String errorNotLogin = "ew_error_not_login";
        public static final String payFailed = "ew_pay_failed";
        /**
         * Privacy policy and terms of use each have three names: a Tv name, a Btn name and a plain
         * one declared later. The Btn literals equal the Ids fields of the same name.
         */
        public static final String privacyPolicyTv = "ew_privacy_policy_tv";
        public static final String termOfUseTv = "ew_term_of_use_tv";
        public static final String privacyPolicyBtn = "ew_privacy_policy_btn";
        public static final String termOfUseBtn = "ew_term_of_use_btn";
        public static final String agreeOutputTv = "ew_agree_output_tv";
        public static final String agreeCollectAndUseTv = "ew_agree_collect_and_use_tv";
        public static final String userWasAdultTv = "ew_user_was_adult_tv";
        public static final String createNewAccount = "ew_create_new_account";
        /**
         * getCode and getCodeCountDownText, declared later, are separate entries that share the
         * ew_get_code stem.
         */
        public static final String getCode = "ew_get_code";
        public static final String login = "ew_login";
        public static final String register = "ew_register";
        /**
         * The hint names cover email, code, password, code rule and code confirm. They share the
         * ew_hint_ prefix.
         */
        public static final String hintEmail = "ew_hint_email";
        public static final String hintCode = "ew_hint_code";
        public static final String hintPsw = "ew_hint_psw";
        public static final String hintCodeRule = "ew_hint_code_rule";
        public static final String hintCodeConfirm = "ew_hint_code_confirm";
        public static final String goOnPay = "ew_go_on_pay";
        public static final String readAndAgree = "ew_read_and_agree";
        public static final String uaTitle = "ew_ua_title";
        public static final String uaContent = "ew_ua_content";
        public static final String platUaUncheckTip = "ew_plat_ua_uncheck_tip";
        public static final String shareFailed = "ew_share_failed";
        public static final String copySuccess = "ew_copy_success";
        public static final String userCenter = "ew_user_center";
        public static final String privacyPolicy = "ew_privacy_policy";
        public static final String termOfUse = "ew_term_of_use";
        public static final String customService = "ew_custom_service";
        public static final String contactUs = "ew_contact_us";
        public static final String officialLink = "ew_official_link";
        /**
         * getCodeCountDownText extends the literal of getCode, so a prefix test on ew_get_code
         * matches both.
         */
        public static final String getCodeCountDownText = "ew_get_code_count_down_text";
        public static final String codeSent = "ew_code_sent";
        public static final String codeSendSuccess = "ew_code_send_success";
        public static final String adVideoRequestingTip = "ew_ad_video_requesting_tip";
        public static final String bindPlatSuccess = "ew_bind_plat_success";
        public static final String errorRequestFail = "ew_error_request_fail";
        public static final String errorUnknown = "ew_error_unknown";
        public static final String cancel = "ew_cancel";
        public static final String close = "ew_close";
        /**
         * errorRequestFailWithMsg extends the errorRequestFail literal with _with_msg, so the two
         * names share a prefix but are distinct entries.
         */
        public static final String errorRequestFailWithMsg = "ew_error_request_fail_with_msg";
        public static final String errorParamWrong = "ew_error_param_wrong";
        public static final String serverIdNull = "ew_server_id_null";
        public static final String checkNetwork = "ew_check_network";
        public static final String idCopySuccess = "ew_id_copy_success";
        public static final String loginTitle = "ew_login_title";
        /**
         * The unhandled order names pair titles with tips for checking, none found and finished,
         * plus a later-check tip and a failure name.
         */
        public static final String noUnhandledOrderTip = "ew_no_unhandled_order_tip";
        public static final String checkUnhandledOrderTip = "ew_check_unhandled_order_tip";
        public static final String checkUnhandledOrderLaterTip = "ew_check_unhandled_order_later_tip";
        public static final String checkUnhandledOrderTitle = "ew_check_unhandled_order_title";
        public static final String noUnhandledOrderTitle = "ew_no_unhandled_order_title";
        public static final String checkUnhandledOrderFinishTitle = "ew_check_unhandled_order_finish_title";
        public static final String checkUnhandledOrderFinishTip = "ew_check_unhandled_order_finish_tip";
        public static final String checkUnhandledOrderFail = "ew_check_unhandled_order_fail";
        public static final String payInitFail = "ew_pay_init_fail";
        public static final String errorGetPayList = "ew_error_get_pay_list";
        public static final String errorOrderDuplicated = "ew_error_order_duplicated";
        public static final String productInvalid = "ew_product_invalid";
        public static final String exitTip = "ew_exit_tip";
        /**
         * The review entries cover a title, content and two actions, refuse and submit.
         */
        public static final String reviewTitle = "ew_review_title";
        public static final String reviewContent = "ew_review_content";
        public static final String reviewRefuse = "ew_review_refuse";
        public static final String reviewSubmit = "ew_review_submit";
        public static final String errorGetOrderFail = "ew_error_get_order_fail";
        public static final String guest = "ew_guest";
        /**
         * The Hw error names cover launching, consuming, an unsupported area and querying records.
         * The zf segment in one value is kept as written.
         */
        public static final String errorHwLaunchPayFail = "ew_error_hw_launch_pay_fail";
        public static final String errorHwLaunchPayError = "ew_error_hw_launch_pay_error";
        public static final String errorHwConsumeFail = "ew_error_hw_consume_fail";
        public static final String errorHwZfAreaNotSupport = "ew_error_hw_zf_area_not_support";
        public static final String errorHwQueryRecordFail = "ew_error_hw_query_record_fail";
        public static final String twitterAlreadyBoundTip = "ew_twitter_already_bound_tip";
        public static final String goToBindTwitterTip = "ew_go_to_bind_twitter_tip";
        public static final String goToBind = "ew_go_to_bind";
        public static final String errorTwitterAlreadyBound = "ew_error_twitter_already_bound";
        /**
         * The Google error names share ew_error_google_. Most continue with pay_, while
         * errorJump2GooglePlayFail keeps the digit 2 inside its value.
         */
        public static final String errorJump2GooglePlayFail = "ew_error_jump_2_google_play_fail";
        public static final String errorGooglePayInitFail = "ew_error_google_pay_init_fail";
        public static final String errorGoogleProductListInvalid = "ew_error_google_product_list_invalid";
        public static final String errorGooglePayError = "ew_error_google_pay_error";
        public static final String errorGooglePayQueryFail = "ew_error_google_pay_query_fail";
        public static final String errorGooglePayIabAsyncInProgress = "ew_error_google_pay_iab_async_in_progress";
        public static final String errorGooglePayPurchaseFail = "ew_error_google_pay_purchase_fail";
        public static final String errorGooglePayItemAlreadyOwned = "ew_error_google_pay_item_already_owned";
        public static final String errorGooglePayConsumeFail = "ew_error_google_pay_consume_fail";
        public static final String errorGooglePayValidateFail = "ew_error_google_pay_validate_fail";
        public static final String noSpecialItem = "ew_no_special_item";
        public static final String errorJsonParse = "ew_error_json_parse";
        /**
         * The zf names give one finished message and titles for finished, failed and canceled.
         * Canceled is spelt with one l in both field and value.
         */
        public static final String zfFinished = "ew_zf_finished";
        public static final String zfFinishedTitle = "ew_zf_finished_title";
        public static final String zfFailedTitle = "ew_zf_failed_title";
        public static final String zfCanceledTitle = "ew_zf_canceled_title";
        public static final String errorLoginFail = "ew_error_login_fail";
        public static final String errorLoginCancel = "ew_error_login_cancel";
        /**
         * The Ry login, bound, connect, login-failure and pay-failure names are grouped here,
         * separate from the matching names of the other platforms above.
         */
        public static final String loginWithRy = "ew_login_with_ry";
        public static final String ryBound = "ew_ry_bound";
        public static final String connectWithRy = "ew_connect_with_ry";
        public static final String errorRyLoginFail = "ew_error_ry_login_fail";
        public static final String ryPayFailed = "ew_ry_pay_failed";
        /**
         * The upload picture content and the agree action are separate entries with different
         * stems, upload_pic_content and agree_upload_pic.
         */
        public static final String uploadPicContent = "ew_upload_pic_content";
        public static final String agreeUploadPic = "ew_agree_upload_pic";
        public static final String loadingTip = "ew_loading_tip";
        /**
         * The delete account text has a title, a message and four numbered tips. Each tip value
         * ends in the digit with no underscore before it, as in ew_delete_account_tip1.
         */
        public static final String deleteAccountTitle = "ew_delete_account_title";
        public static final String deleteAccountMsg = "ew_delete_account_msg";
        public static final String deleteAccountTip1 = "ew_delete_account_tip1";
        public static final String deleteAccountTip2 = "ew_delete_account_tip2";
        public static final String deleteAccountTip3 = "ew_delete_account_tip3";
        public static final String deleteAccountTip4 = "ew_delete_account_tip4";
    }
}
