/*
 * Gathers the app's server endpoints, local page addresses, class-name strings, numeric codes and
 * string keys as constants in one interface. Fields declared in an interface are implicitly public
 * static final, so any class can read them directly. Most endpoints are built by appending a path
 * to BASE_URL, so pointing the app at another server means changing that one string. All values
 * are constant expressions, so classes that use them hold a copy of each value and pick up a
 * change only when they are rebuilt.
 */
package com.dalriren.vrmeet.config;

public interface Config {

//------------------------------------------------------------------------------------全局的URL接口

    String BASE_URL = "https://api.meetingapp.example";

    /**
     * Each endpoint is BASE_URL joined to a path with no separator added, so every path must start
     * with "/"; e.g. "/api/global/version" yields BASE_URL followed directly by
     * /api/global/version.
     */
    String GLOBAL_VERSION_URL = BASE_URL + "/api/global/version";
    /**
     * These two already carry a query string, so further parameters must be joined with "&", not
     * "?"; e.g. adding page=2 gives ...?platform=android&page=2.
     */
    String VERSION_HISTORY_URL = BASE_URL + "/api/app/version/history?platform=android";
    String NEW_VERSION_URL = BASE_URL + "/api/app/version/new?platform=android";
    String GET_WEB_SERVER_URL = BASE_URL + "/api/webServer/get";
    String GET_VR_SERVER_URL = BASE_URL + "/api/vrserver/get";
    String HELP_URL = BASE_URL + "/help/index.html";
    String MEETING_PROTOCOL_URL = "file:///android_asset/meetingProtocol.html";
    /**
     * Uses a different host from BASE_URL, so changing BASE_URL does not move this address.
     */
    String VERSION_INFO_URL = "https://h5.meetingapp.example/version.html";

    //------------------------------------------------------------------------------------REGIST登录注册模块
    String SEND_SMS_URL = BASE_URL + "/api/sms/send";
    String REGIST_URL = BASE_URL + "/api/regist";
    String LOGIN_URL = BASE_URL + "/api/login";
    String LOGOUT_URL = BASE_URL + "/api/logout";
    String WX_LOGIN_URL = BASE_URL + "/api/wxlogin";
    String BIND_MOBILE_URL = BASE_URL + "/api/bind/mobile";
    String CHECK_USER_URL = BASE_URL + "/api/checkUser";
    /**
     * Not a URL: a bare "LOGINOUT" string kept alongside the login endpoints.
     */
    String LOGIN_OUT = "LOGINOUT";

    //------------------------------------------------------------------------------------PC登录模块
    String QR_CODE_READ_URL = BASE_URL + "/api/qrCode/read";
    String QR_CODE_ACCEPT_URL = BASE_URL + "/api/qrCode/accept";
    String QR_CODE_REJECT_URL = BASE_URL + "/api/qrCode/reject";

    //------------------------------------------------------------------------------------USER模块：我的模块接口
    String UPDATE_MEMBER_URL = BASE_URL + "/api/member/update";
    /**
     * Resolves to the same /api/member/update path as UPDATE_MEMBER_URL above; the two are
     * separate constants, so editing one does not change the other.
     */
    String UPDATE_MEMBER_INFO_URL = BASE_URL + "/api/member/update";
    String MEMBER_DETAIL_URL = BASE_URL+"/api/member/detail";
    String MEMBER_FILE_LIST_URL = BASE_URL + "/api/member/file/list";
    String MEMBER_DETAIL_BY_MOBILE_URL = BASE_URL + "/api/member/detailByMobile";
    String BATCH_MEMBER_DETAIL_URL = BASE_URL + "/api/member/batch/detail";
    String UPDATE_PASSWORD_URL = BASE_URL + "/api/member/update/password";
    String RESET_PASSWORD_URL = BASE_URL + "/api/member/reset/password";
    String FORGET_PASSWORD_URL = BASE_URL + "/api/member/forget/password";
    String UPDATE_MOBILE_URL = BASE_URL + "/api/member/update/mobile";
    String BIND_WECHAT_URL = BASE_URL + "/api/bind/weixin";
    String UNBIND_WECHAT_URL = BASE_URL + "/api/unbind/weixin";
    String MEMBER_3D_IMAGE_URL = BASE_URL + "/api/member/3dImage";
    String UPDATE_SEX_URL = BASE_URL + "/api/member/main/updateSex";
    String UPDATE_SIGNATURE_URL = BASE_URL + "/api/member/main/updateSignature";
    String UPDATE_TRADE_URL = BASE_URL + "/api/member/main/updateTrade";
    String TRADE_LIST_URL = BASE_URL + "/api/trade/list";
    String VIS_DETAIL_URL = BASE_URL + "/api/vis/detail";
    String UPDATE_VIS_URL = BASE_URL + "/api/vis/updateVis";
    String PHONE_INVITATION_URL = BASE_URL + "/api/phoneInvitation";

    //------------------------------------------------------------------------------------MEETTING模块：接口

    /**  会议列表 */
    String MEETING_LIST_URL = BASE_URL + "/api/meeting/list";

    /**  创建会议 */
    String CREATE_MEETING_URL = BASE_URL + "/api/meeting/create";

    /** 会议详情 */
    String MEETING_DETAIL_URL = BASE_URL + "/api/meeting/detail";

    /**  批量会议列表 */
    String BATCH_MEETING_LIST_URL = BASE_URL + "/api/meeting/batch/list";

    String DELETE_MEETING_URL = BASE_URL + "/api/meeting/delete";
    String STOP_MEETING_URL = BASE_URL + "/api/meeting/stop";
    String CANCEL_MEETING_URL = BASE_URL + "/api/meeting/cancel";

    /** 进入会议接口 */
    String ENTER_MEETING_URL = BASE_URL + "/api/meeting/enter";

    String MEETING_ROOM_LIST_URL = BASE_URL + "/api/meetingRoom/list";
    String ACTIVATE_MEETING_ROOM_URL = BASE_URL + "/api/meetingRoom/activate";
    String RENEW_MEETING_ROOM_URL = BASE_URL + "/api/meetingRoom/renew";
    String ADD_MEETING_ROOM_URL = BASE_URL + "/api/meetingRoom/add";

    //------------------------------------------------------------------------------------PARTICIPANT模块：接口
    String ADD_PARTICIPANT_URL = BASE_URL + "/api/meetingParticipant/add";
    String JOIN_PARTICIPANT_URL = BASE_URL + "/api/meetingParticipant/join";
    String DELETE_PARTICIPANT_URL = BASE_URL + "/api/meetingParticipant/delete";

    //------------------------------------------------------------------------------------FILE模块：接口
    String UPLOAD_FILE_URL = BASE_URL + "/api/file/upload";
    /**
     * Equal to UPLOAD_FILE_URL, since both resolve to /api/file/upload.
     */
    String UPLOAD_MEETING_FILE_URL = BASE_URL + "/api/file/upload";
    String FILE_DETAIL_URL = BASE_URL + "/api/file/detail";
    String DELETE_FILE_URL = BASE_URL + "/api/file/delete";
    String RENAME_FILE_URL = BASE_URL + "/api/file/rename";

    //------------------------------------------------------------------------------------FRIEND模块：通讯录接口
    String ADD_ADDRESS_BOOK_URL = BASE_URL + "/api/addressBook/add";
    String DELETE_ADDRESS_BOOK_URL = BASE_URL + "/api/addressBook/delete";
    String BATCH_ADD_ADDRESS_BOOK_URL = BASE_URL + "/api/addressBook/batch/add";
    String ADDRESS_BOOK_LIST_URL = BASE_URL + "/api/addressBook/list";
    String ADDRESS_BOOK_REMARK_URL = BASE_URL + "/api/addressBook/remark";
    String CLEAR_PHONE_BOOK_URL = BASE_URL + "/api/addressBook/clearMemeberPhoneBook";
    String BATCH_DELETE_ADDRESS_BOOK_URL = BASE_URL + "/api/addressBook/batch/delete";
    String FRIEND_OF_MOBILE_ADDR_URL = BASE_URL + "/api/friend/ofMobileAddr";
    String FRIEND_APPLY_LIST_URL = BASE_URL + "/api/friend/listApply";
    String FRIEND_YES_NO_URL = BASE_URL + "/api/friend/yesNo";
    String DELETE_FRIEND_MESSAGE_URL = BASE_URL + "/api/friend/delFriendMessage";
    String DELETE_FRIEND_URL = BASE_URL + "/api/friend/delFriend";

    //------------------------------------------------------------------------------------GROUP模块：分组与组织机构接口
    String ADD_MEMBER_GROUP_URL = BASE_URL + "/api/memberGroup/add";
    String MEMBER_GROUP_LIST_URL = BASE_URL + "/api/memberGroup/list";
    String BATCH_MEMBER_GROUP_MEMBER_LIST_URL = BASE_URL + "/api/memberGroupMember/batch/list";
    String BATCH_ADD_MEMBER_GROUP_MEMBER_URL = BASE_URL + "/api/memberGroupMember/batch/add";
    String DELETE_MEMBER_GROUP_MEMBER_URL = BASE_URL + "/api/memberGroupMember/delete";
    String RENAME_MEMBER_GROUP_URL = BASE_URL + "/api/memberGroup/rename";
    String DELETE_MEMBER_GROUP_URL = BASE_URL + "/api/memberGroup/delete";
    String COMPANY_GROUP_LIST_URL = BASE_URL + "/api/companyGroup/list";
    String CREATE_COMPANY_GROUP_URL = BASE_URL + "/api/companyGroup/create";
    String COMPANY_GROUP_DETAIL_URL = BASE_URL + "/api/companyGroup/detail";
    String COMPANY_GROUP_MEMBER_LIST_URL = BASE_URL + "/api/companyGroupMember/list";
    String ADD_COMPANY_GROUP_MEMBER_URL = BASE_URL + "/api/companyGroupMember/add";
    String DELETE_COMPANY_GROUP_MEMBER_URL = BASE_URL + "/api/companyGroupMember/delete";
    String TRANSFER_COMPANY_GROUP_URL = BASE_URL + "/api/companyGroup/transfer";
    String QUIT_COMPANY_GROUP_URL = BASE_URL + "/api/companyGroup/quit";
    String DEPT_ADD_USER_URL = BASE_URL + "/api/dept/addUser";

    //------------------------------------------------------------------------------------PAY模块：接口
    String PAY_OFF_URL = BASE_URL + "/api/order/payOff";
    String WX_PAY_VERIFY_URL = BASE_URL + "/api/wxpay/verify";

    //------------------------------------------------------------------------------------页面类名
    String MINE_FRAGMENT_CLASS = "com.dalriren.vrmeet.fragment.MineFragment";
    String USER_INFO_ACTIVITY_CLASS = " com.dalriren.vrmeet.activity.meeting.UserInfoActivity";
    String USER_INFO_ACTIVITY2_CLASS = " com.dalriren.vrmeet.activity.meeting.UserInfoActivity2";
    String FIRM_GROUP_DETAILS_ACTIVITY_CLASS = " com.dalriren.vrmeet.activity.meeting.FirmGroupDetailsActivity";
    String GROUP_DETAILS_ACTIVITY_CLASS = " com.dalriren.vrmeet.activity.meeting.GroupDetailsActivity";
    String MEETING_ACTIVITY_CLASS = " com.dalriren.vrmeet.activity.meeting.MeetingActivity";
    String NATIVE_ACTIVITY_INSTANCE_CLASS = " com.dalriren.vrmeet.activity.meeting.NativeActivityInstance";

    //------------------------------------------------------------------------------------静态常量

    int CODE_ONE = 0x01;
    int CODE_TWO = 2;
    int CODE_THREE = 3;
    int CODE_FOUR = 4;
    /**
     * TYPE_ZERO to TYPE_TWO run 0, 1, 2, and TYPE_ONE equals CODE_ONE, so a value alone cannot
     * tell the two sets apart.
     */
    int TYPE_ZERO = 0;
    int TYPE_ONE = 1;
    int TYPE_TWO = 2;
    int PAGE_SIZE = 15;
    /**
     * 1280 by 720 is a 16:9 ratio, since 1280 / 720 = 16 / 9.
     */
    int DEFAULT_WIDTH = 1280;
    int DEFAULT_HEIGHT = 720;
    /**
     * 1124 is below 65536, so it fits the lower 16 bits that FragmentActivity allows for request
     * codes passed to startActivityForResult.
     */
    int REQUEST_CODE = 1124;
    /**
     * 1001 differs from Activity.RESULT_OK (-1) and RESULT_CANCELED (0), so a receiver must test
     * for this exact value itself.
     */
    int RESULT_CODE = 1001;

    /**
     * Plain string keys: two keys with equal text would address the same entry in a shared Bundle
     * or map, so each value must stay distinct from every other key used alongside it.
     */
    String USER_DATA = "user_data";
    String MINE_DATA = "mine_data";
    String FIRM_DATA = "firm_data";
    String MEETING_ID = "meeting_id";
    /**
     * The text is "geth5_web", which is not the same as RequestTags.GET_H5_WEB_TAG ("get_h5_web"),
     * so the two cannot stand in for each other.
     */
    String GET_H5_WEB = "geth5_web";
    String CREATE_ROOM_ID = "create_roomid";
    String CONTACT_VERSION = "contact_version";
    /**
     * Same text as RequestTags.MEET_SEEK_TAG ("meet_seek"), so the two are equal by value even
     * though they live in different interfaces.
     */
    String MEET_SEEK = "meet_seek";
    String MINE_FILE = "mine_file";
    String DOWNLOAD_TAG = "download-tag-1001";
    String UPLOAD_FILE_TAG = "up_file_1001";

    /**  会议列表 */
  String MEETING_LIST_COPY_URL = BASE_URL + "/api/meeting/list";

}
