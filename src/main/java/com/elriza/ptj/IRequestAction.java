package com.elriza.ptj;

/**
 * 
 * 请求接口的地址
 * 
 */
public interface IRequestAction {

	/**
	 * 上传文件
	 */
	public static final String UPLOAD_FILE= "/common/uploadFile";
	/**
	 * 用户登录
	 */
	public static final String LOGIN = "merchant/login";
	/**
	 * 用户注册
	 */
	public static final String REGISTER = "merchant/register";
	/**
	 * 用户注销
	 */
	public static final String LOGINOUT = "student/logout";
	/**
	 * 获取短信验证码（用户注册）
	 */
	public static final String GETREGISTERSMSCODE= "common/getRegisterSmsCode";
	
	/**
	 * 更新用户信息
	 */
	public static final String UPDATEPROFILE = "merchant/updateProfile";

	
	/**
	 * 获取区域信息
	 */
	public static final String GET_REGION_LIST = "common/getRegionList";
	/**
	 * 修改密码获取验证码
	 */
	public static final String CHANGE_PASSWORD_GET_CODE = "common/getResetPswSmsCode";

	/**
	 * 修改密码
	 */
	public static final String CHANGE_PASSWORD = "common/resetPassword";

	/**
	 * 反馈信息
	 */
	public static final String SAVE_FEED_BACK = "common/saveFeedback";

	/**
	 * 获取用户信息
	 */
	public static final String GET_PROFILE = "merchant/getProfile";
	/**
	 * 发布或修改职位
	 */
	public static final String SAVE_OR_UPDATE_JOB= "merchant/saveOrUpdateJob";
	/**
	 * 获取发布职位列表
	 */
	
	public static final String GET_POSTED_JOB_LIST= "merchant/postedJobList";
	/**
	 * 获取职位详情
	 */
	public static final String GET_JOB_DETAILS = "merchant/jobDetail";
	


}
