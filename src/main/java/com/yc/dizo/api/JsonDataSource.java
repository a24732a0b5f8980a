/*
 * Builds JSON request strings for uploading health records and user details by concatenating text.
 * The health payloads carry the stored login email under "phone", the last connected device
 * address under "mac", and the records serialized by Gson under "content". The request name comes
 * from the class of the first record, except for sleep, which uses a fixed name. Values are
 * inserted as they are, so a null getter result becomes the text null inside quotes.
 */
package com.yc.dizo.api;

import com.google.gson.Gson;
import com.yc.dizo.api.databean.BloodPressureBean;
import com.yc.dizo.api.databean.EmotionBean;
import com.yc.dizo.api.databean.HeartRateBean;
import com.yc.dizo.api.databean.OxygenBean;
import com.yc.dizo.api.databean.PersonalInformationBean;
import com.yc.dizo.api.databean.PressureBean;
import com.yc.dizo.api.databean.SleepBean;
import com.yc.dizo.api.databean.StepBean;
import com.yc.pedometer.utils.SPUtil;

import java.util.List;

/**
 * 后台需求数据源
 */
public class JsonDataSource {

	/**
	 * An empty list gives request "" and content []. A null list gives request "" and content
	 * null, because Gson serializes null as that literal.
	 */
	public static <T> String getUploadHealthJson(List<T> datas) {
		String mailStr = SPUtil.getInstance().getLoginEmailAddress();
		return "{\n" +
				"    \"request\":\"" + getRequestType(datas) + "\",\n" +
				"    \"data\":{\n" +
				"        \"phone\":\"" + mailStr + "\",\n" +
				"        \"mac\":\"" + SPUtil.getInstance().getLastConnectDeviceAddress() + "\",\n" +
				"        \"content\":" + new Gson().toJson(datas) + ",\n" +
				"        \"appType\":\"Android\"\n" +
				"    }\n" +
				"}";
	}

	/**
	 * A List<SleepBean> passed without keepTime selects the generic overload, and getRequestType
	 * then returns "" because SleepBean is not among its checks.
	 */
	public static String getUploadHealthJson(List<SleepBean> datas, String keepTime) {
		String mailStr = SPUtil.getInstance().getLoginEmailAddress();
		return "{\n" +
				"    \"request\":\"uploadSleep\",\n" +
				"    \"data\":{\n" +
				"        \"phone\":\"" + mailStr + "\",\n" +
				"        \"mac\":\"" + SPUtil.getInstance().getLastConnectDeviceAddress() + "\",\n" +
				"        \"keepTime\":\"" + keepTime + "\",\n" +
				"        \"content\":" + new Gson().toJson(datas) + ",\n" +
				"        \"appType\":\"Android\"\n" +
				"    }\n" +
				"}";
	}

	/**
	 * Only the first element is tested, so a mixed list takes the type of its first item; for
	 * example, OxygenBean first gives "uploadOxygen". Unmatched classes give "".
	 */
	private static <T> String getRequestType(List<T> datas) {
		String type = "";
		if (datas != null && datas.size() > 0) {
			if (datas.get(0) instanceof HeartRateBean) {
				type = "uploadHeartRate";
			} else if (datas.get(0) instanceof PressureBean) {
				type = "uploadPressure";
			} else if (datas.get(0) instanceof EmotionBean) {
				type = "uploadEmotion";
			} else if (datas.get(0) instanceof BloodPressureBean) {
				type = "uploadBloodPressure";
			} else if (datas.get(0) instanceof OxygenBean) {
				type = "uploadOxygen";
			} else if (datas.get(0) instanceof StepBean) {
				type = "uploadSteps";
			}
		}
		return type;
	}

	/**
	 * Every field is written as a quoted string, even numeric getters; for example, a height of
	 * 170 becomes "170". The request name is kept exactly as spelled.
	 */
	public static String getUploadPersonalInformationJson(PersonalInformationBean bean) {
		return "{\n" +
				"    \"request\":\"userInforamtion\",\n" +
				"    \"data\":{\n" +
				"        \"mail\":\"" + bean.getMail() + "\",\n" +
				"        \"height\":\"" + bean.getHeight() + "\",\n" +
				"        \"weight\":\"" + bean.getWeight() + "\",\n" +
				"        \"age\":\"" + bean.getAge() + "\",\n" +
				"        \"gender\":\"" + bean.getGender() + "\",\n" +
				"        \"language\":\"" + bean.getLanguage() + "\",\n" +
				"        \"longitude\":\"" + bean.getLongitude() + "\",\n" +
				"        \"latitude\":\"" + bean.getLatitude() + "\",\n" +
				"        \"country\":\"" + bean.getCountry() + "\",\n" +
				"        \"province\":\"" + bean.getProvince() + "\",\n" +
				"        \"habit\":\"" + bean.getHabit() + "\",\n" +
				"        \"step\":\"" + bean.getStep() + "\",\n" +
				"        \"calorie\":\"" + bean.getCalorie() + "\",\n" +
				"        \"head\":\"" + bean.getHead() + "\",\n" +
				"        \"name\":\"" + bean.getName() + "\",\n" +
				"        \"version\":\"" + bean.getVersion() + "\",\n" +
				"        \"sporttime\":\"" + bean.getSporttime() + "\",\n" +
				"        \"standtime\":\"" + bean.getStandtime() + "\"\n" +
				"    }\n" +
				"}";
	}
}
