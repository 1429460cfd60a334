/*
 * Builds endpoint URLs by appending fixed paths to a base host held in mutable static state; each
 * getter reads the base at call time, so setPlatform must run before URLs are built for it to take
 * effect.
 */
package com.lanlatec.gamejar.net;

public class DmwSdkApi {

	private static String BASE = "https://h5.gamehub.example";

	public static String RESPONSE_SUCCESS = "100";

	/**
	 * 设置系统属性 dmwsdk.base 时，URL 以其代替 BASE
	 */
	private static String base() {
		// A set dmwsdk.base property overrides BASE, whatever setPlatform chose.
		return System.getProperty("dmwsdk.base", BASE);
	}

	public static void setBase(boolean isTest){
		if (isTest) {
			BASE = "https://h5.gamehub.example";
		} else {
			BASE = "https://h5.gamehub.example";
		}
	}

	public static  void setPlatform(String platform){

		// Null or unknown platforms leave BASE unchanged.
		if("1912".equals(platform)){

			BASE = "https://h5.gamehub.example";

		}else if("43u".equals(platform)){

			BASE = "https://h5.playzone.example";
		}

	}

	/**
	 * 获取版本信息
	 */
	public static String getLatestSdkVersion(){
		return base() + "/Api/getVersion";
	}

	/**
	 * 提交游戏一般数据
	 */
	public static String getGameData(){
		return base() + "/cpserver/gameData.shtml";
	}

	/**
	 * 账号登录
	 */
	public static String getLogin(){
		return base() + "/Api/login";
	}

	/**
	 * 支付下单
	 */
	public static String getPay(){
		return base() + "/Api/pay";
	}
}
