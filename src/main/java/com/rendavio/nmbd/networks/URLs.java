/*
 * Holds the app's server endpoint addresses as string constants, with no methods and no state
 * beyond them. Most are built by appending a path to the base IP, so they follow it when it
 * changes. Others spell out a full address with the same host and port, and a number hold only a
 * path with no scheme or host. Every field is a static final String set from a constant
 * expression, so Java treats each as a compile-time constant and copies its value into each class
 * that reads it. An edit here therefore reaches only the classes recompiled against it.
 */
package com.rendavio.nmbd.networks;

public class URLs {
    /**
     * Base for every constant written as IP + path. Joining is plain concatenation, so each path
     * begins with a slash: IP + "/appUser/login" gives the base, then /appUser/login, with no
     * doubled or missing separator. Constants written out as full literals do not follow a change
     * to this value.
     */
    public static final String IP = "https://portal.example:91/zhdj-api";
    public static final String LOGIN_URL = IP + "/appUser/login";
    //loginout
    public static final String LOGINOUT_URL = IP + "/appUser/logout";
    //get verify code
    public static final String GET_VERIFY_CODE = IP + "/appUser/sendCode";
    //set password
    public static final String SETTING_PASSWORD = IP + "/api/auth/defaultPwd";
    // 今日新闻栏目
    public static final String GET_TAB_TITLE = IP + "/appCategory/queryList";
    // 权限控制
    public static final String QUERY_AUTH_LIST = IP + "/appArea/queryAuthList";
    // 获取新闻内容
    public static final String QUERY_NEWS_LIST = IP + "/appNews/queryList";
    // 获取推送今日新闻内容
    public static final String GET_PUSH_TODAY_NEWS = IP + "/user/queryAppealList";
    // 三会一课
    public static final String NEWS_LIST = IP + "/api/activity/list";

    /**
     * Shares the /appNews prefix with QUERY_NEWS_LIST but ends in queryPushList, a separate path.
     */
    public static final String QUERY_PUSH_NEWS_LIST = IP + "/appNews/queryPushList";
    // 根据今日新闻ID和TOKEN，查询新闻详情
    public static final String QUERY_DETAIL = IP + "/appNews/queryDetail";
    /**
     * This and QUERY_DETAIL_DEPRAISE form a pair under /appNews, so move both together if the news
     * prefix changes.
     */
    public static final String QUERY_DETAIL_PRAISE = IP + "/appNews/praise";// 新闻点赞
    public static final String QUERY_DETAIL_DEPRAISE = IP + "/appNews/depraise";// 新闻取消点赞

    /**
     * A second base with the same host and port as IP, but ending in /zhdj instead of /zhdj-api.
     * The full /zhdj addresses below (ADD_NEW_TOPIC, QUERY_PEOPLE_LIST, the appeal constants)
     * repeat this prefix as literals rather than reading this field, so editing it leaves them
     * where they are.
     */
    public static final String IP_PUSH = "https://portal.example:91/zhdj";
    /**
     * Built from IP, not IP_PUSH, even though it follows that field.
     */
    public static final String USER_INFO = IP + "/api/user/info";

    public static final String UPDATE_USER_AVATAR = IP + "/api/user/logo";

    /**
     * A full literal on the same host and port, under /pushServer, a root that neither base
     * constant shares.
     */
    public static final String PUSH_To_SERVER = "https://portal.example:91/pushServer/user/report";

    /**
     * The /api/activity constants from here to SUPERIORS, together with NEWS_LIST and
     * ACTIVITY_COMMENT, all hang off IP.
     */
    public static final String ACTIVITY_RELEASE = IP + "/api/activity/new";//三会一课:三会一课新增

    public static final String ACTIVITE_DETAIL = IP + "/api/activity/detail";//三会一课详情接口

    public static final String ACTIVITY_APPLY = IP + "/api/activity/apply/new";//三会一课:报名

    public static final String SUPERIORS = IP + "/api/activity/superiors";//三会一课:上级

    /**
     * Holds only a path, with no scheme or host, unlike the IP-based constants around it. A base
     * must be prepended before it names a full address. The same holds for each /appHealth path
     * down to HEART_RATE_INFO.
     */
    public static final String BREATH_RATE_ADD = "/appHealth/addBreathRate";//呼吸率数据录入

    public static final String HEART_BREATH_INFO = "/appHealth/queryBreathRateList"; //呼吸率列表

    public static final String BLOOD_PRESSURE_ADD = "/appHealth/addBloodPressure";//血压数据录入

    public static final String BLOOD_PRESSURE_INFO = "/appHealth/queryBloodPressureList";//血压列表

    public static final String BLOOD_OXYGEN_ADD = "/appHealth/addBloodOxygen"; //血氧数据录入

    public static final String HEART_BLOOD_INFO = "/appHealth/queryBloodOxygenList"; //血氧列表

    public static final String HEART_RATE_ADD = "/appHealth/addHeartRate"; //心率数据录入

    public static final String HEART_RATE_INFO = "/appHealth/queryHeartRateList"; //心率列表

    /**
     * The /appWork constants from here to DAILY_LOG_CHANGE, plus WORK_COMMENT_LIST, form one
     * family; the /appWorkSink constants further down mirror it with add, queryList, queryDetail,
     * update and comment paths.
     */
    public static final String GET_DETAIL_DAILY_LOG = IP + "/appWork/queryDetail";//详细日志

    public static final String UP_DAILY_LOG = IP + "/appWork/add";//新增日志

    public static final String QUERY_WORK_LIST = IP + "/appWork/queryList";//查询日志列表

    public static final String ADD_COMMENT_WORK = IP + "/appWork/addWorkComment";

    public static final String DAILY_LOG_CHANGE = IP + "/appWork/update";

    public static final String WORK_PLAN_LIST = IP + "/api/workPlan/list";//日志列表

    public static final String OPENSTATE_CHANGE = IP + "/api/workPlan/openState/change";

    /**
     * Spells out the /zhdj base in full instead of reading IP_PUSH.
     */
    public static final String ADD_NEW_TOPIC = "https://portal.example:91/zhdj/appeal/addAppeal";

    public static final String GET_IM_MSG = IP + "/api/welkin/message/list";

    public static final String LOGIN_CHANG_HONG = IP + "/appUser/loginCh";

    /**
     * The value sits under /appPost/, like the other /appPost paths.
     */
    public static final String QUERY_REPORT = IP + "/appPost/queryUserPost"; //随手拍查询列表

    /**
     * The three /appVillage constants share one prefix and differ only in their final segment.
     */
    public static final String QUERY_VILLAGE = IP + "/appVillage/queryVillage";// 驻村专员查询列表

    public static final String QUERY_VILLAGE_FORCE = IP + "/appVillage/queryVillageForce";// 驻村专员建表详情

    public static final String QUERY_VILLAGE_VILLAGER = IP + "/appVillage/queryVillageVillager";// 驻村村民查询

    public static final String QUERY_POST_TYPE = IP + "/appPost/queryPostType";// 上报类别

    /**
     * Another bare path, here under /news; the IP-based upload endpoints appear further down as
     * UPLOAD_FILE, UPLOAD_ATTCH and UPLOAD_VIDEOS.
     */
    public static final String UPLOAD = "/news/upload";// 文件上传

    public static final String REPORT = IP + "/appPost/report";// 上传随手拍

    public static final String UP_SAFE = IP + "/appPeace/report";// 平安上报

    public static final String DELETE_TELL_HEART_COMMNET = IP + "/study/deleteStudyCommentInfo";// 谈谈心得删除评论

    public static final String UP_TELL_HEART_COMMNET = IP + "/study/addStudyCommentInfo";// 谈谈心得上传评论

    public static final String TELL_HEART_COMMNET = IP + "/study/queryStudyCommentList";// 谈谈心得查询评论

    public static final String PRAISE = IP + "/study/updateStudyLikeCount";// 谈谈心得更新点赞

    public static final String TELL_HEART_DETAIL = IP + "/study/inquireStudyDetail";// 谈谈心得详情查询

    public static final String TELL_HEART = IP + "/study/queryStudyList";// 谈谈心查询

    public static final String FOLK_COMMENT_LIST = IP + "/appDiary/queryCommentList";// 东风民情评论列表

    public static final String QUERY_EXPERIENCE_SUN_LIST = IP + "/appExperience/queryList";// 三亮三转

    public static final String QUERY_EXPERIENCE_SUN_EVALUET = IP + "/appExperience/queryCommentList"; // 三亮三转评论

    public static final String UP_EXPERIENCE_SUN_EVALUET = IP + "/appExperience/addComment";// 三亮三转详情评论

    public static final String QUERY_EXPERIENCE_SUN_DETAIL = IP + "/appExperience/queryDetail"; // 三亮三转详情

    public static final String QUERY_PERSONAL_LIST = IP + "/eduCredit/queryPersonalList";// 个人学分通道列表查询接口
    public static final String QUERY_PERSONAL_DETAIL = IP + "/eduCredit/queryPersonalDetail";// 个人学分通道详情查询接口

    public static final String QUERY_MAP_REPORT = IP + "/statistics/queryForUser";// 个人上报数据
    public static final String QUERY_NIAN = IP + "/statistics/queryForYear";// 每年
    public static final String QUERY_YUE = IP + "/statistics/queryForMonth";// 每月
    public static final String QUERY_ZHOU = IP + "/statistics/queryForWeek";// 每周
    public static final String ADD_COMMENT_FOLK = IP + "/appDiary/addComment";// 添加评论

    /**
     * A literal /zhdj address. DEPARTMENT further down holds the bare path /user/query, so that
     * path appended to IP_PUSH gives this same string.
     */
    public static final String QUERY_PEOPLE_LIST = "https://portal.example:91/zhdj/user/query";// 群众诉求受理
    /**
     * The four /partyMap constants differ only in the list they query: queryPMList, queryZZList,
     * queryDZList, queryDWList.
     */
    public static final String DANG_YUAN = IP + "/partyMap/queryPMList";
    public static final String ZU_ZHI = IP + "/partyMap/queryZZList";
    public static final String DANG_ZU = IP + "/partyMap/queryDZList";
    public static final String DANG_WEI = IP + "/partyMap/queryDWList";

    public static final String QUERY_SEEK_LIST = IP + "/seekHelp/queryList"; // 互助-更多
    public static final String QUERY_SEEK_DETAIL = IP + "/seekHelp/queryDetail"; // 互助详情
    public static final String QUERY_COMMENT_HELP = IP + "/seekHelp/queryComment"; // 获取互助评论列表
    public static final String ADD_COMMENT_HELP = IP + "/seekHelp/comment"; // 添加互助评论
    public static final String ADD_SEEK = IP + "/seekHelp/add"; // 增加互助
    public static final String DAIRY_NEW = IP + "/api/workPlan/dairy/new";// 心得新增
    public static final String PAGE_DETAIL = IP + "/api/workPlan/pageDetail";// 心得详情
    public static final String UP_FOLK_DIARY = IP + "/appDiary/add";// 上传东风民情
    public static final String QUERY_DIARY_LIST = IP + "/appDiary/queryList";// 查询东风民情列表
    public static final String QUERY_DETAIL_FOLK = IP + "/appDiary/queryDetail";// 查询东风民情详情
    /**
     * Holds the same string as CHANGE_FOLK_DIARY. The two are separate constants, so editing one
     * leaves the other on the old path.
     */
    public static final String FOLK_DAILY_CHANGE = IP + "/appDiary/update";
    public static final String THREE_STEP_CATEGORY = IP + "/intelliWork/queryCategory";// 查询三资三务目录
    public static final String COMMENT = IP + "/api/workPlan/comment";// 评论
    public static final String QUERY_APP_VERSION = IP + "/appUser/queryVersion";//安装包版本获取
    public static final String UPLOAD_FILE = IP + "/file/attachment";// 附件
    public static final String DAIRY_RESULT_NEW = IP + "/api/workPlan/dairy/result/new";// 心得反馈新增
    /**
     * THREE_STEP_UNFINISH holds the same path, and this line's neighbour STANDARDIZATION_FINISH
     * matches THREE_STEP_FINISH. Each pair must be changed together to stay in step.
     */
    public static final String STANDARDIZATION = IP + "/intelliWork/queryUnfilledList"; //智慧党建上报未填列表
    public static final String STANDARDIZATION_FINISH = IP + "/intelliWork/queryFilledList"; //智慧党建上报已填列表

    /**
     * Equal to FOLK_DAILY_CHANGE.
     */
    public static final String CHANGE_FOLK_DIARY = IP + "/appDiary/update";
    public static final String ACTIVITY_COMMENT = IP + "/api/activity/comment/new";// 三会一课:评论
    public static final String DATA_STATISTICS_LIST = IP + "/question/queryList";//题目列表

    public static final String CADRE_LIST = IP + "/cadre/queryList";//干部谈心谈话接口
    public static final String CADRE_VISIT = IP + "/cadre/queryVisitList";//走访慰问接口
    public static final String CADRE_PAIR = IP + "/cadre/queryPairList";//结对帮困接口

    public static final String ADD_APP_HEALTH = IP + "/api/care/addAppHealth";//添加应用数据录入接口
    public static final String GET_MORALITY_BANK = IP + "/user/queryIntegralList";//查询用户积分变动记录
    public static final String GET_MORALITY_REGULAR = IP + "/user/queryIntegralDesc";//查询积分规则

    /**
     * QUERY_NEWS_EDU_LIST repeats this value.
     */
    public static final String QUERY_EDU_LIST = IP + "/eduContent/queryList";//查询学习内容列表接口
    /**
     * EDU_FILES repeats this value.
     */
    public static final String QUERY_EDUSTUDY_LIST = IP + "/eduStudy/queryList";//查询学习内容小类接口
    public static final String QUERY_EDU_DETAIL = IP + "/eduContent/queryDetail";//查询学习内容详情接口
    public static final String UP_LEARN_TIME = IP + "/eduContent/addDuration";//学习时长上传
    public static final String QUERY_EDUSTUDY_DETAIL = IP + "/eduStudy/queryDetail";//查询学习资料详情接口
    public static final String QUERY_EDU_PRAISE = IP + "/eduContent/queryPraise";//	查询点赞人列表
    /**
     * The path is /eduContent/praise.
     */
    public static final String QUERY_EDU_DEPRAISE = IP + "/eduContent/praise";//	点赞
    public static final String NET_REPORT_STUDYADURATION = IP + ":8090/exam/studyReport/add";//上传三级考试记录
    public static final String QUERY_EXAMOL_LIST = IP + "/examol/queryList";//查询学习内容答题数据
    public static final String QUERY_EXAMOLED_LIST = IP + "/examol/queryChoices";//查询学习内容答题详情
    public static final String QUERY_EXAMOL_DETAIL = IP + "/examol/queryDetail";//查询学习内容答题详情
    public static final String UP_EXAMOL_DETAIL = IP + "/examol/choose";//上传学习内容答题详情
    /**
     * The two /api/report constants share a prefix, as does GET_ANIMATION further down.
     */
    public static final String REPORT_STUDYADURATION = IP + "/api/report/studyDuration";//数据上报(学习时长)接口
    public static final String REPORT_REGISTER = IP + "/api/report/register";//数据上报（注册）接口
    public static final String UPLOAD_ATTCH = IP + "/file/pic";//图片
    public static final String UPLOAD_VIDEOS = IP + "/file/video";//视频
    public static final String UPLOAD_LOGO = IP + "/appUser/setLogo";//用户头像上传
    public static final String CHANGE_PASSWORD = IP + "/appUser/forgetPassword";//用户修改密码 login
    public static final String CHANGE_PASSWORD_AGAIN = IP + "/appUser/updatePassword";//用户修改密码 内部
    public static final String SUBMIT_SUGGEST = IP + "/user/addFeedback";//用户问题反馈
    /**
     * Bare /subtaskapi path, like QUERY_CASE_ATTACH and QUERY_SUB_SECTION; none carries a host.
     */
    public static final String QUERY_NODE_LIST = "/subtaskapi/queryNodeList";//环节详情
    public static final String QUERY_CASE_ATTACH = "/subtaskapi/queryCaseAttach";//依据标签
    public static final String UP_DAILY_SINK_LOG = IP + "/appWorkSink/add";//新增下沉日志
    public static final String GET_EDU_TAB_TITLE = IP + "/eduCategory/queryList";// 学习教育tab
    public static final String SINK_DAILY_LOG_LIST = IP + "/appWorkSink/queryList";//查询下沉日志列表
    public static final String SINK_DAILY_LOG_DETAIL = IP + "/appWorkSink/queryDetail";//查询下沉日志详情
    public static final String WORK_COMMENT_LIST = IP + "/appWork/queryCommentList";//查询日志评论列表
    /**
     * Same value as WORK_COMMENT_SINK_LIST, so keep both in step.
     */
    public static final String SINK_DAILY_LOG_COMMENT = IP + "/appWorkSink/queryCommentList";//查询下沉日志评论
    public static final String SINK_COMMENT_ADD = IP + "/appWorkSink/addWorkComment";//添加下沉日志评论
    public static final String WORK_COMMENT_SINK_LIST = IP + "/appWorkSink/queryCommentList";//查询下沉日志评论（私有）
    public static final String SINK_DETAIL_CHANGE = IP + "/appWorkSink/update";//修改下沉日志（私有）
    public static final String GET_AREA_LIST = IP + "/appArea/queryChildrenList";// 跨市州获取地区
    /**
     * Bare path. QUERY_PENDING_TASK (/news/query) and DEAL_AUDIT (/notice/query) differ only in
     * their first segment.
     */
    public static final String QUERY_PENDING_TASK = "/news/query";//三级平台-日常工作
    public static final String QUERY_PENDING_TASK_DETAIL = "/news/queryById";//待办任务-详情
    /**
     * A full literal whose prefix equals IP's value, so today it matches IP + "/question/admit",
     * but it will not follow a change to IP. DATA_STATISTICS_DETAIL below is built the same way.
     */
    public static final String DATA_STATISTICS_ADMIT = "https://portal.example:91/zhdj-api/question/admit";//题目提交
    public static final String DATA_STATISTICS_DETAIL = "https://portal.example:91/zhdj-api/question/queryItem";//题目详情
    //支部标准化
    public static final String SINGLE_STANDARD_QUERY = IP + "/standard/queryCategory";//支部标准化-分类查询


    /**
     * Under /api/party, a prefix no other constant here uses.
     */
    public static final String GET_PARTY_MEMBER_INFO = IP + "/api/party/getPartyUser";//三级平台-党员信息

    /**
     * The four appeal constants are literal /zhdj addresses. QUERY_APPEAL_LIST and QUERY_DEAL_LIST
     * reach different paths despite carrying the same trailing note.
     */
    public static final String QUERY_APPEAL_LIST = "https://portal.example:91/zhdj/appeal/queryAppealList";// 群众诉求
    public static final String APPEAL_DETAIL = "https://portal.example:91/zhdj/appeal/queryAppealDetail";// 群众诉求详情
    public static final String QUERY_DEAL_LIST = "https://portal.example:91/zhdj/appeal/queryEvaluationAppealList";// 群众诉求
    public static final String UPDATA_EVALUATION = "https://portal.example:91/zhdj/appeal/updateSatisfaction";// 评价


    /**
     * Identical to QUERY_EDUSTUDY_LIST.
     */
    public static final String EDU_FILES = IP + "/eduStudy/queryList"; // 学习内容列表

    public static final String IMPORTANT_FILES = IP + "/appRegulation/queryList"; // 重要文件列表

    public static final String IMPORTANT_FILES_DETAIL = IP + "/appRegulation/queryDetail"; // 重要文件详情

    /**
     * Under /appNews like the news constants, but ends in queryRollingMsgList.
     */
    public static final String HOME_MESSAGE = IP + "/appNews/queryRollingMsgList"; // 首页消息

    /**
     * MESSAGE_LIST and MESSAGE_COUNT share the /appMessageNotice prefix, one for the list and one
     * for the unread count.
     */
    public static final String MESSAGE_LIST = IP + "/appMessageNotice/queryList"; // 基础弹窗信息列表

    public static final String MESSAGE_COUNT = IP + "/appMessageNotice/queryUnreadCount"; // 基础弹窗信息未读数量

    public static final String GET_NOTICE = IP + "/api/care/queryUserNoticeList"; // 用户通知列表

    public static final String QUERY_NEWS_ANNOUUCEMENT = IP + "/api/news/newsAnnouncementList"; //公告

    public static final String WORKPLAN_INFO = IP + "/api/workPlan/info";// 中心学习：心得部分

    public static final String SAVE_OR_UPDATE = IP + "/api/workPlan/saveOrUpdate";//添加上报日志

    //对点单交互
    public static final String PUBLISH_LEADER_LIST = IP + "/board/add"; // 发布

    /**
     * The /board constants run add, queryList, queryDetail, reply, queryComment, all built on IP.
     */
    public static final String GET_LEADER_LIST = IP + "/board/queryList"; // 列表

    public static final String GET_LEADER_DETAIL = IP + "/board/queryDetail"; // 详情

    public static final String ADD_LEADER_COMMENT = IP + "/board/reply"; // 点对单添加评论

    public static final String GET_LEADER_COMMENT = IP + "/board/queryComment"; // 查看评论

    /**
     * The three /appUser address-book constants differ only in their final segment.
     */
    public static final String GET_FRIENDS_LIST = IP + "/appUser/queryAddressList"; //  获取通许录 -单位列表

    public static final String GET_UNIT_LIST = IP + "/appUser/queryUnitList"; //  获取通许录 -部门列表

    public static final String GET_UNIT_FRIENDS_LIST = IP + "/appUser/queryUnitAddressList"; //  获取通许录 -单位人员

    /**
     * Bare path, while UP_SAFE, the other /appPeace constant written with IP, carries the base.
     */
    public static final String PEACE_REPORT_LIST = "/appPeace/queryUserList"; // 平安上报列表

    public static final String GET_TEACHER_INFO = IP + "/api/care/queryTeacherList"; //  双报到 -查询大学老师

    /**
     * PUBLISH_MEETING and REPOST_NEETINC post to add and repost under the same /appMeetingNotice
     * prefix.
     */
    public static final String PUBLISH_MEETING = IP + "/appMeetingNotice/add"; //   会议通知

    public static final String REPOST_NEETINC = IP + "/appMeetingNotice/repost"; //  重新上报会议

    /**
     * Bare path, while its neighbours MEETING_UNREAD and MEETING_DETAIL_INFO are built on IP.
     */
    public static final String MEETING_NOTICE_LIST = "/appMeetingNotice/queryList"; // 会议通知列表

    public static final String MEETING_UNREAD = IP + "/appMeetingNotice/queryUnreadCount";  // 会议未读数量

    public static final String MEETING_DETAIL_INFO = IP + "/appMeetingNotice/queryDetail"; // 会议详情

    //党费收缴和重要文件下载

    public static final String DATA_CENTER_BASIC = IP + "/statistics/queryForNum"; //数据中心党组织党费缴纳
    /**
     * Shares its trailing note with DATA_CENTER_BASIC, but the path ends in queryForTop rather
     * than queryForNum.
     */
    public static final String DATA_CENTER_TOP = IP + "/statistics/queryForTop"; //数据中心党组织党费缴纳
    /**
     * SAVE_PERSONAL_HEALTH and GET_PERSONAL_HEALTH are the write and read sides of one /api/care
     * pair.
     */
    public static final String SAVE_PERSONAL_HEALTH = IP + "/api/care/saveUserHealth"; //保存用户健康档案
    public static final String GET_PERSONAL_HEALTH = IP + "/api/care/getUserHealth"; //查询用户健康档案
    /**
     * GET_CONTACTS and GET_DOCTOR sit directly under /api with no further group segment.
     */
    public static final String GET_CONTACTS = IP + "/api/getContactsForApp"; //快速报道查询人员列表
    public static final String GET_DOCTOR = IP + "/api/getDoctorList"; //查询大学专家列表
    public static final String GET_PARTY_SITE_INFO = IP + "/api/care/getPartySiteInfo"; //查询基层党群活动
    public static final String GET_MORALITY_BANK_RANKING = IP + "/api/care/queryUserMoralityBankRankList"; // 查询德治银行 -积分
    public static final String QUERY_PARTY_ORGANIZATION = IP + "/appPartyOrganization/getByTempleCategory"; // 获取党建活动接口 -点对单单位

    //社区资源定位
    public static final String UP_ADDRESS = "https://portal.example:91/zhdj/smartTraffic/updatePoliceLocation";  // 上传位置

    //北斗三级平台
    public static final String GET_DEVICE = IP + "/beidou/queryDevice";//北斗设备信息查询

    /**
     * Same value as QUERY_EDU_LIST.
     */
    public static final String QUERY_NEWS_EDU_LIST = IP + "/eduContent/queryList";// 学习教育列表查询接口

    /**
     * Under /user, not /appUser, so it is a different path from GET_VERIFY_CODE.
     */
    public static final String GET_CODE = IP + "/user/sendCode";//获取验证码
    public static final String ADD_CODE = IP + "/user/addIntegral";//增加积分

    //安置点登记
    public static final String PEACE_UN_REPORT_LIST = "/appPeace/queryNotReportedTeam"; // 安置点查询
    /**
     * The bare /notice paths here and QUERY_AUDIT_TASK_DETAIL mirror the bare /news ones:
     * /notice/queryById matches QUERY_PENDING_TASK_DETAIL's /news/queryById under another prefix.
     */
    public static final String ISSUED_TASK = "/notice/updateNotice";
    public static final String QUERY_AUDIT_TASK_DETAIL = "/notice/queryById";// 三级平台-日常工作
    public static final String DEAL_AUDIT = "/notice/query";
    /**
     * Bare /news path, like QUERY_PENDING_TASK and UPLOAD.
     */
    public static final String DEAL_TASK = "/news/addNews";// 三级平台-日常工作

    /**
     * These /user paths carry no base. /appUser/addFrequency just after them is bare too, although
     * other /appUser constants are built on IP.
     */
    public static final String DEPARTMENT = "/user/query";
    public static final String USERUPDATE = "/user/update";
    public static final String RESETPWD = "/user/resetPassword";
    public static final String UP_USE_COUNT = "/appUser/addFrequency";

    /**
     * Bare /appPeace path, like PEACE_REPORT_LIST and PEACE_UN_REPORT_LIST.
     */
    public static final String GET_REPORT_COUNT = "/appPeace/queryStatisticsDetail";
    //上报报道
    public static final String GET_ANIMATION = IP + "/api/report/animation";
    //党建终端设备接口
    public static final String STANDARD_QUERY_CATEGORY = IP + "/standard/queryCategory";//标准化研判分类查询
    /**
     * Bare path among IP-based standard constants.
     */
    public static final String QUERY_SUB_SECTION = "/subtaskapi/querySubSection";//标准化研判详情查询
    /**
     * STANDARD_ADMIT, STANDARD_QUERY and STANDARD_QUERY_DETAIL share the /standard prefix with the
     * category query.
     */
    public static final String STANDARD_ADMIT = IP + "/standard/admit";//标准化目录提交
    public static final String STANDARD_QUERY = IP + "/standard/queryClassify";//标准化目录分类查询
    public static final String STANDARD_QUERY_DETAIL = IP + "/standard/queryDetail";//标准化目录详情查询
    /**
     * The /intelliWork constants from here down share a prefix with THREE_STEP_CATEGORY.
     */
    public static final String THREE_STEP_UP_DATA = IP + "/intelliWork/fill";//智慧党建-提交录入数数据
    /**
     * Equal to STANDARDIZATION.
     */
    public static final String THREE_STEP_UNFINISH = IP + "/intelliWork/queryUnfilledList";//智慧党建-未填列表信息
    /**
     * Equal to STANDARDIZATION_FINISH.
     */
    public static final String THREE_STEP_FINISH = IP + "/intelliWork/queryFilledList";//智慧党建-已填列表信息
    public static final String THREE_STEP_DETAIL_FINISH = IP + "/intelliWork/queryDetail";//智慧党建-已填详情信息

}
