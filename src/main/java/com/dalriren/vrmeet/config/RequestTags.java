/*
 * Names request tags as String constants grouped by feature, in an interface, so every field is
 * implicitly public static final. A tag is only its text: code holding two tags can tell them
 * apart solely by comparing values, so each value must differ from every other one. No two values
 * here are equal, but several are prefixes of others and letter case varies between groups. Only
 * an exact, case-sensitive equals therefore keeps every pair apart.
 */
package com.dalriren.vrmeet.config;

public interface RequestTags {

    //-------------------------------------------------------------------------------USER模块：我的模块接口
    String FIRM_GROUP_LIST_ID_REDEEM_TAG = "firm_group_list_id_redeem";
    String SLIDE_SHOW2_TAG = "SlideShow2";
    /**
     * Upper-case values such as "FRIENDLIST" match only in that exact case; "friendlist" is a
     * different string under equals.
     */
    String FRIEND_LIST_TAG = "FRIENDLIST";
    /**
     * The value is kept exactly as written; changing its text changes the tag itself, even though
     * the constant name stays the same.
     */
    String FRIEND_YES_NO_TAG = "FRIENDYSENO";
    String FRIEND_MESSAGE_TAG = "FRIENDMESSAGE";
    String ADDRESS_INVITE_USE_TAG = "ADDRESSINVITEUSE";
    String DELETE_FRIEND_TAG = "DELFRIEND";
    /**
     * Extends GROUP_LIST_TAG's text "group_list", the same prefix relation as the redeem tag
     * above.
     */
    String GROUP_LIST_DETAIL_TAG = "group_list_detail";

    //-------------------------------------------------------------------------------UPDAGE版本更新模块
    String APP_DATE_VERSION_TAG = "app_date_version";


    //-------------------------------------------------------------------------------REGIST登录注册模块
    String LOGIN_WX_TAG = "login_wx";
    /**
     * Login tags mix styles ("login_wx", "LoginSMS", "LOGINREG"), so no common prefix or case rule
     * can pick out all of them at once.
     */
    String LOGIN_SMS_TAG = "LoginSMS";
    String LOGIN_REG_TAG = "LOGINREG";
    String LOGIN_SUCCEED_TAG = "login_succeed";
    String FORGET_MINE_PWD_TAG = "forget_mine_pwd";


    //-------------------------------------------------------------------------------USERINFO个人详情模块
    String ACCEPT_PC_TAG = "accept_pc";
    String USER_DETAIL_TAG = "user_detail";
    String FRIEND_DETAIL_TAG = "friend_detail";
    /**
     * Differs from FRIEND_DETAIL_TAG only by the trailing 2, so the shorter value is a prefix of
     * this one.
     */
    String FRIEND_DETAIL2_TAG = "friend_detail2";
    String UPDATE_MINE_NAME_TAG = "update_mine_name";
    String UPDATE_MINE_POSITION_TAG = "update_mine_position";
    String BIND_WECHAT_TAG = "bind_wechat";
    String UNBIND_WECHAT_TAG = "unbind_wechat";
    String UPDATE_MINE_IMG_TAG = "up_mine_img";
    String IMAGE_3D_TAG = "3d_image";


    //-------------------------------------------------------------------------------FIRM GROUP组织机构模块
    String FIRM_GROUP_LIST_ID_TAG = "firm_group_list_id";
    String FIRM_GROUP_USER_INFO_TAG = "firm_group_user_info";
    String CREATE_GROUP_TAG = "create_group";
    String GROUP_LIST_TAG = "group_list";
    String TAB_GROUP_LIST_TAG = "tab_group_list";
    String GROUP_DETAIL_LIST_TAG = "group_detail_list";
    String GROUP_ADD_MEMBER_TAG = "group_add_member";
    String GROUP_DELETE_MEMBER_TAG = "group_delete_member";
    String UPDATE_GROUP_NAME_TAG = "updata_group_name";
    String DELETE_GROUP_TAG = "delete_group";
    String CREATE_FIRM_GROUP_TAG = "create_firm_group";
    String GET_FIRM_GROUP_TAG = "get_firm_group";
    String GET_MINE_FIRM_GROUP_TAG = "get_mine_firm_group";
    String FIRM_GROUP_DETAIL_TAG = "firm_group_detail";
    String ADD_FIRM_GROUP_TAG = "add_firm_group";
    String DELETE_FIRM_GROUP_TAG = "delete_firm_group";
    String FIRM_GROUP_SUPER_TAG = "firm_group_super";
    String EXIT_FIRM_GROUP_TAG = "exit_firm_group";
    String FIRM_GROUP_MEMBER_LIST_TAG = "firm_group_member_list";
    /**
     * Same pattern as the friend detail pair: firm_group_member_list is a prefix of this value.
     */
    String FIRM_GROUP_MEMBER_LIST2_TAG = "firm_group_member_list2";


    //-------------------------------------------------------------------------------MINE FILE模块
    String MINE_FILE_LIST_TAG = "mine_file_list";
    String MINE_DELETE_FILE_TAG = "mine_delete_file";

    //-------------------------------------------------------------------------------CREATE FILE模块
    String UPLOAD_MEET_FILE_TAG = "upload_meet_file";


    //-------------------------------------------------------------------------------MEET SUCCED FILE文件模块
    String MEET_SUCCEED_FRIEND_LIST_TAG = "meet_suceed_friend_list";

    //-------------------------------------------------------------------------------会议模块
    String CREATE_MEET_TAG = "create_meet";
    String MEET_DETAIL_TAG = "meet_detail";

    String DELETE_MEET_LIST_TAG = "delete_meet_list";
    String MEET_LIST_STOP_TAG = "meet_list_stop";
    String MEET_LIST_CANCEL_TAG = "meet_list_cancel";
    String MEET_STOP_TAG = "meet_stop";
    String MEET_CANCEL_TAG = "meet_cancel";
    String MEET_ROOM_TAG = "meet_room";
    String DELETE_MEET_MEMBER_TAG = "delete_meet_member";

    String ADD_MEET_MEMBER_TAG = "add_meet_member";
    /**
     * Starts with the full text of ADD_MEET_MEMBER_TAG, so only an exact match separates the two.
     */
    String ADD_MEET_MEMBER_JOIN_TAG = "add_meet_member_join";
    String MEETING_ID_LIST_TAG = "meeting_id_list";
    String MEETING_DETAIL_LIST_TAG = "meeting_detail_list";
    String GET_H5_WEB_TAG = "get_h5_web";
    String ENTER_MEET_TAG = "enter_meet";
    /**
     * The three redeem_code_* values share that prefix and differ only after it (firm, room,
     * add_room); redeem_code_room is not a prefix of redeem_code_add_room.
     */
    String REDEEM_CODE_FIRM_TAG = "redeem_code_firm";   //兑换码
    String REDEEM_CODE_ROOM_TAG = "redeem_code_room";
    String REDEEM_CODE_ADD_ROOM_TAG = "redeem_code_add_room";
    String MEET_TRADE_TAG = "meet_trade";
    String UPDATE_MINE_SEX_TAG = "up_mine_sex";
    String UPDATE_MINE_SIGNATURE_TAG = "up_mine_signature";
    String UPDATE_MINE_TRADE_TAG = "up_mine_trade";

    //-------------------------------------------------------------------------------MEET SEEK文件模块
    String MEET_SEEK_TAG = "meet_seek";


    //-------------------------------------------------------------------------------USER CARD MODULE名片模块
    String MINE_CARD_DETAIL_TAG = "mine_card_detail";
    String UPDATE_MINE_CARD_TAG = "update_mine_card";

    //-------------------------------------------------------------------------------FILE WX PAY接口
    String PHONE_INVIT_ORG_TAG = "phone_invit_org";
    String PHONE_INVIT_MEET_TAG = "phone_invit_meet";
    /**
     * PAYTYPE and WXPAYTYPE differ only by the WX prefix, so an endsWith("PAYTYPE") test would
     * match both.
     */
    String PAY_TYPE_TAG = "PAYTYPE";
    String RICH_PIC_UP_TAG = "rich_pic_up";
    String WX_PAY_TYPE_TAG = "WXPAYTYPE";


    //-------------------------------------------------------------------------------PC登录模块
    String SCAN_PC_TAG = "scan_pc";
    String REJECT_PC_TAG = "reject_pc";

    //-------------------------------------------------------------------------------MINE修改APP手机号码，文件下载，文件删除，文件改名
    String UPDATE_MINE_MOBILE_TAG = "update_mine_mobile";
    /**
     * The three file tags share the prefix "file_", so a prefix test alone cannot tell download,
     * delete and rename apart.
     */
    String FILE_DETAIL_DOWN_TAG = "file_detail_down";
    String FILE_DETAIL_DELETE_TAG = "file_detail_delete";
    String FILE_UPDATE_NAME_TAG = "file_update_name";

    //-------------------------------------------------------------------------------USER模块
    String CHECK_USER_TAG = "CHECKUSER";
    String USER_LOGOUT_TAG = "user_logout";
    String UPDATE_MINE_PWD_TAG = "update_mine_pwd";
    String RESET_MINE_PWD_TAG = "reset_mine_pwd";

    //-------------------------------------------------------------------------------NET模块
    String OF_MOBILE_ADDR_TAG = "OFMOBILEADDR";

    //-------------------------------------------------------------------------------通讯录模块
    String CREATE_USER_TAG = "create_user";
    String DELETE_USER_TAG = "delete_user";
    String ADD_CONTACTS_TAG = "add_contacts";
    String ADD_MAIN_CONTACTS_TAG = "add_main_contacts";
    /**
     * get_contacts is a prefix of get_contacts_list, and get_tab_contacts of get_tab_contacts_list
     * below.
     */
    String GET_CONTACTS_TAG = "get_contacts";
    String GET_TAB_CONTACTS_TAG = "get_tab_contacts";
    String GET_USER_INFO_TAG = "get_userinfo";
    String GET_CONTACTS_LIST_TAG = "get_contacts_list";
    String GET_TAB_CONTACTS_LIST_TAG = "get_tab_contacts_list";
    String UPDATE_FRIEND_NAME_TAG = "upfriend_name";
    /**
     * The upper-case contact tags (FRIENDLIST, DELFRIEND) and the lower-case ones here are
     * separate strings; "clear_friend" and "DELFRIEND" share no text that could make them collide.
     */
    String CLEAR_FRIEND_TAG = "clear_friend";

}
