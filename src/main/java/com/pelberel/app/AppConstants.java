/*
 * Collects the constants shared by the app: server endpoint paths, two server addresses,
 * preference file and entry names, JSON field names and status codes. Every interface field is
 * implicitly public, static and final, and each value here is a compile-time constant copied into
 * the classes that read it, so all users must be recompiled after a change. Each path begins with
 * a slash and neither server address ends with one, so plain concatenation gives one separator.
 * Values such as local_data, auto_login, apptype and renern also appear as literals in the
 * callbacks and must change with them.
 */
package com.pelberel.app;

/**
 * 应用数据传输和参数常量列表
 * 
 * 
 */
public interface AppConstants {

	/** 按类型删除消息 */
	static final String deleteMessageByTypePath = "/tbox/deleteMessageByType";
	/** 删除消息 */
	static final String deleteMessagePath = "/tbox/deleteMessage";
	/** 检查车辆 */
	static final String checkCarPath = "/tbox/checkCar";
	/** 违章查询 */
	static final String violateRegulationsInitPath = "/tbox/violateRegulationsInit";
	/** 车况维保信息 */
	static final String maintenancePath = "/tbox/maintenance";
	/** 增加保养和维修 */
	static final String addMaintenanceAndRepairPath = "/tbox/addMaintenanceAndRepair";
	/** 预约 */
	static final String reservationPath = "/tbox/reservation";
	/** 增加预约 */
	static final String addReservationPath = "/tbox/addReservation";
	/** 取消预约 */
	static final String cancelReservationPath = "/tbox/cancelReservation";
	/** 保养和维修列表 */
	static final String maintenanceAndRepairListPath = "/tbox/maintenanceAndRepairList";
	/** 删除保养或维修 */
	static final String deleteMaintenanceAndRepairPath = "/tbox/deleteMaintenanceAndRepair";
	/** 维修点列表 */
	static final String repairerListPath = "/tbox/repairerList";
	/** 增加评论 */
	static final String addCommentPath = "/tbox/addComment";
	/** 预约维修点 */
	static final String repairerReservationListPath = "/tbox/repairerReservationList";
	/** 预约维修点别名路径 */
	static final String repairerReservationListAltPath = "/tbox/repairerReservationList";
	/**朋友分享*/
	static final String friendSharePath = "/tbox/friendShare";
	/**删除朋友分享*/
	static final String deleteFriendSharePath = "/tbox/deleteFriendShare";
	/**分享*/
	static final String sharePath = "/tbox/share";
	/**我的分享*/
	static final String myaSharePath = "/tbox/myShare";

	/** 读取朋友分享 */
	static final String readFriendSharePath = "/tbox/readFriendShare";
	/** 急加速次数 */
	@Deprecated
	static final String countHardAccelerationPath = "/tbox/countHardAcceleration";

	/** 里程统计 */
	@Deprecated
	static final String countKilometerPath = "/tbox/countKilometer";
	/** 油耗统计 */
	@Deprecated
	static final String countOilPath = "/tbox/countOil";
	/** 合计所有的统计 */
	static final String countAllPath = "/tbox/countAll";
	/** 获取行驶轨迹坐标数据集合 */
	static final String getDriverTrackPath = "/tbox/getDriverTrack";
	/** 行驶日期获取 */
	static final String getDrivingDatePath = "/tbox/getDrivingDate";



	/**
	 * 服务器主地址
	 */
	static final String serverUrl = "http://m.telematics.example/servlet";
	/**选择日期*/
	static final String sltDateKey = "slt_date";
	/**违章查询第一次*/
	static final String violateQueryFirstKey = "violate_query_first";
	/**违章车辆的车牌*/
	static final String violateCarNumKey = "violate_car_num";
	/**违章车辆的发动机号*/
	static final String violateEngineNumKey = "violate_engine_num";

	/**城市编号*/
	static final String violateCityCodeKey = "violate_city_code_key";
	/**城市名称*/
	static final String violateCityNameKey = "violate_city_name_key";
	/**车辆颜色*/
	static final String carColorNameKey = "car_color_name";
	/**分享联系人增加的按钮*/
	static final String shareContactAddFlagKey = "share_contact_add_flag";

	/**分享联系人姓名*/
	static final String shareContactNameKey = "share_contact_name";
	/**电话号码*/
	static final String shareContactPhoneKey = "share_contact_phone";
	/**信息状态*/
	static final String mineStatusKey = "mineStatus";
	/**分享状态*/
	static final String shareStatusKey = "shareStatus";
	/**消息数量*/
	static final String messageNumKey = "messageNum";
	/**朋友分享数量*/
	static final String friendShareNumKey = "friendShareNum";
	/**车辆维保记录*/
	static final String carMaintainRecordKey = "car_maintain_record";
	/**自动登陆的key*/
	static final String autoLoginKey = "auto_login";
	/**地图轨迹查看的key*/
	static final String drivingTrackKey = "driving_track";
	/**分享手机号的开关*/
	static final String sharePhoneNumSwitchKey = "share_phone_num_switch";
	/**图表来源*/
	static final String chartFromKey = "chart_from";
	/**控制类型*/
	static final String controlTypeKey = "controltype";
	/**控制密码的Key*/
	static final String remoteCtrlPwdKey = "remoteCtrlPwd";
	/**错误次数*/
	static final String errorSumKey = "errorSum";
	/**
	 * Grouped with the remote-control entries controlTypeKey, remoteCtrlPwdKey and errorSumKey.
	 * Like controltype, it joins its words with no separator, while most keys use underscores and
	 * some use camel case. Keys match only by exact text, so each value must be copied as written
	 * and not derived from the constant's name.
	 */
	static final String controlFirstKey = "controlfirst";
	/** 第三方登录数据 */
	static final String ssoDataKey = "sso_data";
	/** 新浪key-value*/
	static final String sinaKey = "sina";
	/**人人网*/
	static final String renrenKey = "renern";

	/** 轨迹记录开关 */
	static final String trackRecordSwitchPath = "/tbox/trackRecordSwitch";
	/**导航*/
	static final String naviPath = "/tbox/navi";
	/**POI历史记录*/
	public static final String poiHistoryJsonKey = "poi_history_json";
	/**搜索具体位置*/
	public static final String poiSearchListKey = "poi_search_list";
	/** 当前选择的poi页*/
	public static final String poiSearchIndexKey = "poi_search_index";

	/** *停车场 */
	static final String parkingAreaPath = "/tbox/parkingArea";
	/** *加油站 */
	static final String stationsPath = "/tbox/stations";
	/** *车辆监控 */
	static final String carLocationPath = "/tbox/carLocation";

	/** *远程控制 */
	static final String ctrlPath = "/tbox/ctrl";
	/** *远程控制状态 */
	static final String ctrlStatusPath = "/tbox/ctrlStatus";

	// 公用常量

	/**成功状态码*/
	static final int statusCodeOk = 0;
	/**失败状态码*/
	static final int statusCodeError = 1;
	/**Json的Key的结果*/
	static final String resultKey = "result";
	/**JsonKey的数据*/
	static final String dataKey = "data";
	/**JsonKey的消息*/
	static final String messageKey = "message";
	/**登录*/
	static final String loginSource = "login";
	/**远程控制*/
	static final String remoteControlKey = "remote_control";
	/**SP名称*/
	static final String localDataKey = "local_data";
	/**用户ID*/
	static final String tboxUserIdKey = "tbox_userId";
	/**用户名*/
	static final String usernameKey = "username";
	/**密码*/
	static final String passwordKey = "password";
	/**应用类型*/
	static final String appTypeKey = "apptype";
	/**维保城市*/
	static final String maintainCityKey = "maintain_city";
	/**维保页面标签*/
	static final String maintainPageTabKey = "maintain_page_tab";
	/**违章查询的城市*/
	static final String violateCityKey = "violate_city";
	/**选择城市*/
	static final String sltCityKey = "slt_city";
	/**服务器地址*/
	static final String backupServerUrl = "http://m.telematics-backup.example/servlet";
	/**
	 * Together with choiceZero further down, choiceOne to choiceFour are the consecutive ints 0 to
	 * 4. As compile-time constants they can be used as switch case labels. statusCodeOk is also
	 * the int 0, while the login and avatar callbacks compare the result field with the string
	 * "0".
	 */
	static final int choiceOne =  1;
	static final int choiceTwo =  2;
	static final int choiceThree =  3;
	static final int choiceFour =  4;

	/**来自推送*/
	static final String fromPushKey = "from_push";
	/**推送数据*/
	static final String pushDataKey = "push_data";
	/**推送类型*/
	static final String pushTypeKey = "push_type";
	/**经度*/
	static final String pushNavLongitudeKey = "push_navigation_longitude";
	/**纬度*/
	static final String pushNavLatitudeKey = "push_navigation_latitude";
	/**地址*/
	static final String pushNavAddressKey = "push_navigation_address";
	/**微信*/
	static final String weixinKey = "weixin";
	/**检测数据*/
	static final String detectDataKey = "detect_data";
	/**加油站临时数据*/
	static final String mapOilJsonTempKey = "mapOilJsonTemp";
	/**加油站数据*/
	static final String mapOilJsonKey = "mapOilJson";
	/**经度*/
	static final String mapOilLonKey = "mapOilLon";
	/**纬度*/
	static final String mapOilLatKey = "mapOilLat";
	/**索引*/
	static final String mapOilIndexKey = "mapOilIndex";
	/**停车场临时数据*/
	static final String mapParkJsonTempKey = "mapParkJsonTemp";
	/**停车场数据*/
	static final String mapParkJsonKey = "mapParkJson";
	/**经度*/
	static final String mapParkLonKey = "mapParkLon";
	/**纬度*/
	static final String mapParkLatKey = "mapParkLat";
	/**索引*/
	static final String mapParkIndexKey = "mapParkIndex";
	/**经度*/
	static final String listOilLonKey = "listOilLon";
	/**纬度*/
	static final String listOilLatKey = "listOilLat";
	/**经度*/
	static final String listParkLonKey = "listParkLon";
	/**纬度*/
	static final String listParkLatKey = "listParkLat";
	/**位置分享*/
	static final String locationShareKey = "location_share";
	
	/**宽度*/
	static final String widthKey = "width";
	/**高度*/
	static final String heightKey = "height";
	/**分享视图标记*/
	static final String shareViewFlagKey = "share_view_flag";
	/**
	 * Its text equals the first segment of most endpoint paths here, such as loginPath, but it is
	 * a separate constant, so editing either leaves the other unchanged. The following
	 * appTypeParamKey (app_type) and the earlier appTypeKey (apptype) differ only by an
	 * underscore.
	 */
	static final String tboxKey = "tbox";
	/**应用类型参数*/
	static final String appTypeParamKey = "app_type";
	/**版本*/
	static final String clientVersionKey = "client_version";
	/**客户端类型*/
	static final String clientTypeKey = "client_type";
	/**令牌*/
	static final String tokenKey = "token";
	/**零*/
	static final int choiceZero = 0;

	/** 微信 */
	static final String wechatAppId = "WECHAT_APP_ID";


	/** 升级 */
	final static String upgradePath = "/upgrade";

	/** *登录 */
	final static String loginPath = "/tbox/login";

	/** *验证vin和F后四位 */
	static final String checkVinAndFNumPath = "/tbox/checkVinAndFNum";
	/** *获取验证码 */
	static final String getVerifyCodePath = "/tbox/getVerifyCode";
	/** *验证验证码 */
	static final String checkVerifyCodePath = "/tbox/checkVerifyCode";
	/** *注册 */
	static final String registerPath = "/tbox/register";
	/** *获取验证码 */
	static final String getVerifyCodeForPasswordPath = "/tbox/getVerifyCodeForPassword";
	/** *重置密码 */
	static final String updatePasswordByPhonePath = "/tbox/updatePasswordByPhone";
	/** *修改用户信息*/
	static final String updateUserPath = "/tbox/updateUser";	
	/** *修改用户图片 */
	static final String updateUserImgPath = "/tbox/updateUserImg";
	/** *更换手机号 */
	static final String updatePhoneByPhonePath = "/tbox/updatePhoneByPhone";
	/**更新车辆*/
	static final String updateCarPath = "/tbox/updateCar";
	/** *验证登录密码 */
	static final String checkLoginPwdPath = "/tbox/checkLoginPwd";
	/** *颜色设置 */
	static final String allCarColorPath = "/tbox/allCarColor";
	/**反馈*/
	static final String feedbackPath = "/tbox/feedback";
	/** *设置控制密码 */
	static final String setCtrlPwdPath = "/tbox/setCtrlPwd";
	/** *协议地址 */
	static final String protocolHtmlPath = "/../resources/protocol.html";
	/** *违章查询城市*/
	static final String violateRegulationsCityPath = "/tbox/violateRegulationsCity";
	/** *城市列表*/
	static final String cityListPath = "/tbox/cityList";
	/**天气*/
	static final String weatherPath = "/tbox/weather";
	/**消息类型*/
	static final String messageTypePath = "/tbox/messageType";
	/**消息*/
	static final String messagePath = "/tbox/message";
	/**读取消息*/
	static final String readMessagePath = "/tbox/readMessage";
}
