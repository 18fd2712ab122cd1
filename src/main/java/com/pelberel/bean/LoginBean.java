package com.pelberel.bean;

/**
 * 登录后返回bean对象 
 *
 */
public class LoginBean extends BaseBean {

	// 用户id
	public String id;
	// 车主名字
	public String name;
	// 用户昵称
	public String nickname;
	// 性别
	public String sex;
	// 电话号码
	public String phoneNum;
	// 总公里数
	public String totalKilometers;
	// 当天公里数
	public String todayKilometers;
	// 电池电量
	public String power;
	// 剩余油量
	public String oil;
	// 未读消息数量
	public String messageNum;
	// 人人令牌
	public String renrenToken;
	// 新浪令牌
	public String sinaToken;
	// QQ令牌
	public String qqToken;
	// 维护提醒里程数
	public String maintenanceRemind;
	// 爱车状态提醒
	public String carRemind;
	// 违章处理提醒
	public String violateRegulationsRemind;

	// 车辆自定义名字
	public String carid;
	// 车颜色
	public String color;
	// 车类型
	public String modelName;
	// 上牌日期
	public String carDate;
	// 车牌号码
	public String carNum;
	// 车frame Number车架号
	public String frameNum;
	// 车engine Number发动机号
	public String engineNum;
	// 上一次车检时间
	public String lastCheckCarTime;
	// 未处理违章数量
	public String violateRegulationsNum;
	// 下次维护里程数
	public String nextMaintenanceMileage;
	// 爱车图片
	public String img;
	// 是否分享车况
	public String shareStatus;
	// 车主手机是否在线
	public String mineStatus;
	//未读好友分享数
	public String friendShareNum;
	//保养维修商id
	public String repairer;
	//城市名称
	public String violateCity;

	/**
	 * Every field is a public String, numbers and flags included, so callers may skip these
	 * accessors. Values such as mileage, power, oil and counts must be parsed before any
	 * arithmetic. Unset fields stay null.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getTotalKilometers() {
		return totalKilometers;
	}

	public void setTotalKilometers(String totalKilometers) {
		this.totalKilometers = totalKilometers;
	}

	public String getTodayKilometers() {
		return todayKilometers;
	}

	public void setTodayKilometers(String todayKilometers) {
		this.todayKilometers = todayKilometers;
	}

	public String getPower() {
		return power;
	}

	public void setPower(String power) {
		this.power = power;
	}

	public String getOil() {
		return oil;
	}

	public void setOil(String oil) {
		this.oil = oil;
	}

	public String getMessageNum() {
		return messageNum;
	}

	public void setMessageNum(String messageNum) {
		this.messageNum = messageNum;
	}

	/**
	 * Tokens are stored as given. Nothing here checks their format, length or presence.
	 */
	public String getRenrenToken() {
		return renrenToken;
	}

	public void setRenrenToken(String renrenToken) {
		this.renrenToken = renrenToken;
	}

	public String getSinaToken() {
		return sinaToken;
	}

	public void setSinaToken(String sinaToken) {
		this.sinaToken = sinaToken;
	}

	public String getQqToken() {
		return qqToken;
	}

	public void setQqToken(String qqToken) {
		this.qqToken = qqToken;
	}

	public String getMaintenanceRemind() {
		return maintenanceRemind;
	}

	public void setMaintenanceRemind(String maintenanceRemind) {
		this.maintenanceRemind = maintenanceRemind;
	}

	public String getCarRemind() {
		return carRemind;
	}

	public void setCarRemind(String carRemind) {
		this.carRemind = carRemind;
	}

	public String getViolateRegulationsRemind() {
		return violateRegulationsRemind;
	}

	public void setViolateRegulationsRemind(String violateRegulationsRemind) {
		this.violateRegulationsRemind = violateRegulationsRemind;
	}

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	/**
	 * @return the color
	 */
	public String getColor() {
		return color;
	}

	/**
	 * @param color
	 *            the color to set
	 */
	public void setColor(String color) {
		this.color = color;
	}

	/**
	 * @return the carDate
	 */
	public String getCarDate() {
		return carDate;
	}

	/**
	 * @param carDate
	 *            the carDate to set
	 */
	public void setCarDate(String carDate) {
		this.carDate = carDate;
	}

	/**
	 * @return the carNum
	 */
	public String getCarNum() {
		return carNum;
	}

	/**
	 * @param carNum
	 *            the carNum to set
	 */
	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}

	/**
	 * @return the frameNum
	 */
	public String getFrameNum() {
		return frameNum;
	}

	/**
	 * @param frameNum
	 *            the frameNum to set
	 */
	public void setFrameNum(String frameNum) {
		this.frameNum = frameNum;
	}

	/**
	 * @return the engineNum
	 */
	public String getEngineNum() {
		return engineNum;
	}

	/**
	 * @param engineNum
	 *            the engineNum to set
	 */
	public void setEngineNum(String engineNum) {
		this.engineNum = engineNum;
	}

	/**
	 * @return the lastCheckCarTime
	 */
	public String getLastCheckCarTime() {
		return lastCheckCarTime;
	}

	/**
	 * @param lastCheckCarTime
	 *            the lastCheckCarTime to set
	 */
	public void setLastCheckCarTime(String lastCheckCarTime) {
		this.lastCheckCarTime = lastCheckCarTime;
	}

	/**
	 * @return the violateRegulationsNum
	 */
	public String getViolateRegulationsNum() {
		return violateRegulationsNum;
	}

	/**
	 * @param violateRegulationsNum
	 *            the violateRegulationsNum to set
	 */
	public void setViolateRegulationsNum(String violateRegulationsNum) {
		this.violateRegulationsNum = violateRegulationsNum;
	}

	/**
	 * @return the nextMaintenanceMileage
	 */
	public String getNextMaintenanceMileage() {
		return nextMaintenanceMileage;
	}

	/**
	 * @param nextMaintenanceMileage
	 *            the nextMaintenanceMileage to set
	 */
	public void setNextMaintenanceMileage(String nextMaintenanceMileage) {
		this.nextMaintenanceMileage = nextMaintenanceMileage;
	}

	/**
	 * @return the img
	 */
	public String getImg() {
		return img;
	}

	/**
	 * @param img
	 *            the img to set
	 */
	public void setImg(String img) {
		this.img = img;
	}

	/**
	 * @return the shareStatus
	 */
	public String getShareStatus() {
		return shareStatus;
	}

	/**
	 * @param shareStatus
	 *            the shareStatus to set
	 */
	public void setShareStatus(String shareStatus) {
		this.shareStatus = shareStatus;
	}

	/**
	 * @return the mineStatus
	 */
	public String getMineStatus() {
		return mineStatus;
	}

	/**
	 * @param mineStatus
	 *            the mineStatus to set
	 */
	public void setMineStatus(String mineStatus) {
		this.mineStatus = mineStatus;
	}

	/**
	 * @return the friendShareNum
	 */
	public String getFriendShareNum() {
		return friendShareNum;
	}

	/**
	 * @param friendShareNum
	 *            the friendShareNum to set
	 */
	public void setFriendShareNum(String friendShareNum) {
		this.friendShareNum = friendShareNum;
	}

	/**
	 * @return the modelName
	 */
	public String getModelName() {
		return modelName;
	}

	/**
	 * @param modelName
	 *            the modelName to set
	 */
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	/**
	 * @return the repairer
	 */
	public String getRepairer() {
		return repairer;
	}

	/**
	 * @param repairer
	 *            the repairer to set
	 */
	public void setRepairer(String repairer) {
		this.repairer = repairer;
	}

	/**
	 * @return the violateCity
	 */
	public String getViolateCity() {
		return violateCity;
	}

	/**
	 * @param violateCity
	 *            the violateCity to set
	 */
	public void setViolateCity(String violateCity) {
		this.violateCity = violateCity;
	}

	/**
	 * @return the lastCarPosition
	 */
	public String getLastCarPosition() {
		// The accessors from here down to repairerAddress use fields declared near the end of the
		// class. A method body may refer to a field declared later.
		return lastCarPosition;
	}

	/**
	 * @param lastCarPosition
	 *            the lastCarPosition to set
	 */
	public void setLastCarPosition(String lastCarPosition) {
		this.lastCarPosition = lastCarPosition;
	}

	/**
	 * @return the lastCarPositionUpdateTime
	 */
	public String getLastCarPositionUpdateTime() {
		return lastCarPositionUpdateTime;
	}

	/**
	 * @param lastCarPositionUpdateTime
	 *            the lastCarPositionUpdateTime to set
	 */
	public void setLastCarPositionUpdateTime(String lastCarPositionUpdateTime) {
		this.lastCarPositionUpdateTime = lastCarPositionUpdateTime;
	}

	/**
	 * @return the longitude
	 */
	public String getLongitude() {
		return longitude;
	}

	/**
	 * @param longitude
	 *            the longitude to set
	 */
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	/**
	 * @return the latitude
	 */
	public String getLatitude() {
		return latitude;
	}

	/**
	 * @param latitude
	 *            the latitude to set
	 */
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	/**
	 * @return the repairerCode
	 */
	public String getRepairerCode() {
		return repairerCode;
	}

	/**
	 * @param repairerCode
	 *            the repairerCode to set
	 */
	public void setRepairerCode(String repairerCode) {
		this.repairerCode = repairerCode;
	}

	/**
	 * @return the repairerAddress
	 */
	public String getRepairerAddress() {
		return repairerAddress;
	}

	/**
	 * @param repairerAddress
	 *            the repairerAddress to set
	 */
	public void setRepairerAddress(String repairerAddress) {
		this.repairerAddress = repairerAddress;
	}

	/**
	 * Renaming or removing a field changes the serialized form while serialVersionUID stays 1L.
	 * Older serialized copies then read a renamed field as null.
	 */
	public String lastCarPosition; // 最近车辆位置

	public String lastCarPositionUpdateTime; // 上次车辆位置更新时间

	/**
	 * Coordinates are kept as text, so no range or number format is enforced here.
	 */
	public String longitude; // 当前位置经度

	public String latitude; // 当前位置纬度

	public String repairerCode; // 当前车辆修理厂店铺编号

	public String repairerAddress; // 当前车辆修理厂地址

	/**
	 * Held as a String, so its on/off encoding is whatever the value was set to.
	 */
	public String trackRecordSwitch; // 轨迹记录开关

	public String getTrackRecordSwitch() {
		return trackRecordSwitch;
	}

	public void setTrackRecordSwitch(String trackRecordSwitch) {
		this.trackRecordSwitch = trackRecordSwitch;
	}

	/**
	 * @return the remoteCtlPwd
	 */
	public String getRemoteCtlPwd() {
		return remoteCtlPwd;
	}

	/**
	 * @param remoteCtlPwd
	 *            the remoteCtlPwd to set
	 */
	public void setRemoteCtlPwd(String remoteCtlPwd) {
		this.remoteCtlPwd = remoteCtlPwd;
	}
	
	/**
	 * Carried in the serialized form together with every other field of this bean.
	 */
	public String remoteCtlPwd; // 车辆远程遥控控制密码
	
	public String appType;//应用类型
	
	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}
}
