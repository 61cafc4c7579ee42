/*
 * Persists the logged-in user's session and profile strings, one preference key per getter/setter
 * pair, through a PreferenceUtils bound to the application context. Every instance opens the same
 * preference file, so a value saved through one instance is read back by any other. Each save is
 * committed before the call returns. Missing keys read as the empty string, which is also what
 * deleteAllInfos writes (Count excepted: it is cleared to "0", since a push may still arrive and
 * counts on it), so a cleared field and one never set look the same to callers.
 */
package com.rendavio.nmbd.utils;

import com.rendavio.nmbd.application.App;

public class LoginInfoUtils {

	/**
	 * Built per instance from the application context, so instances hold no data of their own.
	 * This private field is never reassigned, so the null checks in the accessors always pass.
	 */
	private PreferenceUtils preference = new PreferenceUtils(App.getInstance());



	/**
	 * UpTime is an ordinary string key, and deleteAllInfos blanks it.
	 */
	public void saveUpTime(String value) {
		if (preference != null) {
			preference.save("UpTime", value);
		}
	}

	public String getUpTime() {
		if (preference != null) {
			return preference.get("UpTime");
		}
		return "";
	}
	
	/**
	 * firstIp and secondIp are keys separate from IP, and deleteAllInfos leaves them untouched.
	 */
	public void saveFirstIp(String value) {
		if (preference != null) {
			preference.save("firstIp", value);
		}
	}

	public String getFirstIp() {
		if (preference != null) {
			return preference.get("firstIp");
		}
		return "";
	}
	
	public void saveSecondIp(String value) {
		if (preference != null) {
			preference.save("secondIp", value);
		}
	}

	public String getSecondIp() {
		if (preference != null) {
			return preference.get("secondIp");
		}
		return "";
	}
	/**
	 * Coordinates are kept as strings under longitude and latitude, and deleteAllInfos does not
	 * clear them.
	 */
	public void savelongitude(String value) {
		if (preference != null) {
			preference.save("longitude", value);
		}
	}

	public String getlongitude() {
		if (preference != null) {
			return preference.get("longitude");
		}
		return "";
	}
	public void savelatitude(String value) {
		if (preference != null) {
			preference.save("latitude", value);
		}
	}

	public String getlatitude() {
		if (preference != null) {
			return preference.get("latitude");
		}
		return "";
	}

	public void saveToken(String value) {
		if (preference != null) {
			preference.save("token", value);
		}
	}

	public String getPartyOrganizationId() {
		if (preference != null) {
			return preference.get("partyOrganizationId");
		}
		return "";
	}

	public void savePartyOrganizationId(String value) {
		if (preference != null) {
			preference.save("partyOrganizationId", value);
		}
	}


	public String getToken() {
		if (preference != null) {
			return preference.get("token");
		}
		return "";
	}

	/**
	 * IMtoken and IMId are stored next to the login token and blanked with it by deleteAllInfos.
	 */
	public void saveIMToken(String value) {
		if (preference != null) {
			preference.save("IMtoken", value);
		}
	}

	public String getIMToken() {
		if (preference != null) {
			return preference.get("IMtoken");
		}
		return "";
	}

	public void saveIMId(String value) {
		if (preference != null) {
			preference.save("IMId", value);
		}
	}

	public String getIMId() {
		if (preference != null) {
			return preference.get("IMId");
		}
		return "";
	}
	
	public String getID() {
		if (preference != null) {
			return preference.get("ID");
		}
		return "";
	}

	public void saveID(String value) {
		if (preference != null) {
			preference.save("ID", value);
		}
	}

	/**
	 * Keys are case-sensitive, so Type here and type used by saveLoginType/getLoginType are two
	 * separate entries.
	 */
	public String getType() {
		if (preference != null) {
			return preference.get("Type");
		}
		return "";
	}

	public void saveType(String value) {
		if (preference != null) {
			preference.save("Type", value);
		}
	}

	public String getCount() {
		if (preference != null) {
			return preference.get("Count");
		}
		return "";
	}

	public void saveCount(String value) {
		if (preference != null) {
			preference.save("Count", value);
		}
	}

	public String getIP() {
		if (preference != null) {
			return preference.get("IP");
		}
		return "";
	}

	public void saveIP(String value) {
		if (preference != null) {
			preference.save("IP", value);
		}
	}

	/**
	 * Shares the IP key with getIP/saveIP, so both pairs read and write one value.
	 */
	public String getIP1() {
		if (preference != null) {
			return preference.get("IP");
		}
		return "";
	}

	public void saveIP1(String value) {
		if (preference != null) {
			preference.save("IP", value);
		}
	}

	public void saveTime(String value) {
		if (preference != null) {
			preference.save("Time", value);
		}
	}

	public String getTime() {
		if (preference != null) {
			return preference.get("Time");
		}
		return "";
	}

	public void savePhoneNum(String value) {
		if (preference != null) {
			preference.save("phoneNum", value);
		}
	}

	public String getPhoneNum() {
		if (preference != null) {
			return preference.get("phoneNum");
		}
		return "";
	}

	public void saveareaName(String value) {
		if (preference != null) {
			preference.save("areaName", value);
		}
	}

	public String getareaName() {
		if (preference != null) {
			return preference.get("areaName");
		}
		return "";
	}

	public void saveareaCode(String value) {
		if (preference != null) {
			preference.save("areaCode", value);
		}
	}

	public String getareaCode() {
		if (preference != null) {
			return preference.get("areaCode");
		}
		return "";
	}
	/**
	 * The stored key is villagareaCode, the same one getvillagareaCode reads.
	 */
	public void savevillageareaCode(String value) {
		if (preference != null) {
			preference.save("villagareaCode", value);
		}
	}

	public String getvillagareaCode() {
		if (preference != null) {
			return preference.get("villagareaCode");
		}
		return "";
	}

	/**
	 * URL is stored as given, and nothing here checks its form.
	 */
	public String getURL() {
		if (preference != null) {
			return preference.get("URL");
		}
		return "";
	}

	public void saveURL(String value) {
		if (preference != null) {
			preference.save("URL", value);
		}
	}
	
	/**
	 * Stored under Version, which is separate from the lowercase version key used by
	 * getVersion/saveVersion.
	 */
	public String getVersionURL() {
		if (preference != null) {
			return preference.get("Version");
		}
		return "";
	}
	public void saveVersionURL(String value) {
		if (preference != null) {
			preference.save("Version", value);
		}
	}
	public String getAdress() {
		if (preference != null) {
			return preference.get("Adress");
		}
		return "";
	}
	
	public void saveAdress(String value) {
		if (preference != null) {
			preference.save("Adress", value);
		}
	}
	
	public String getVersion() {
		if (preference != null) {
			return preference.get("version");
		}
		return "";
	}
	
	public void saveVersion(String value) {
		if (preference != null) {
			preference.save("version", value);
		}
	}

	public String getCategory() {
		if (preference != null) {
			return preference.get("category");
		}
		return "";
	}

	public void saveCategory(String value) {
		if (preference != null) {
			preference.save("category", value);
		}
	}
	
	public String getCategory2() {
		if (preference != null) {
			return preference.get("category2");
		}
		return "";
	}
	
	public void saveCategory2(String value) {
		if (preference != null) {
			preference.save("category2", value);
		}
	}
	
	public void saveLevel(String value) {
		if (preference != null) {
			preference.save("level", value);
		}
	}
	
	public String getLevel() {
		if (preference != null) {
			return preference.get("level");
		}
		return "";
	}
	
	public void saveLoginType(String value) {
		if (preference != null) {
			preference.save("type", value);
		}
	}
	
	public String getLoginType() {
		if (preference != null) {
			return preference.get("type");
		}
		return "";
	}
	
	public void saveLogo(String value) {
		if (preference != null) {
			preference.save("logo", value);
		}
	}
	
	public String getLogo() {
		if (preference != null) {
			return preference.get("logo");
		}
		return "";
	}

	public void savePosition(String value) {
		if (preference != null) {
			preference.save("position", value);
		}
	}
	
	public String getPosition() {
		if (preference != null) {
			return preference.get("position");
		}
		return "";
	}

	public void saveName(String value) {
		if (preference != null) {
			preference.save("name", value);
		}
	}
	
	public String getName() {
		if (preference != null) {
			return preference.get("name");
		}
		return "";
	}
	
	public void saveUserId(String value) {
		if (preference != null) {
			preference.save("userId", value);
		}
	}
	
	public String getUserId() {
		if (preference != null) {
			return preference.get("userId");
		}
		return "";
	}
	
	public void saveDepId(String value) {
		if (preference != null) {
			preference.save("depId", value);
		}
	}
	
	public String getDepId() {
		if (preference != null) {
			return preference.get("depId");
		}
		return "";
	}
	
	public void saveOrganization(String value) {
		if (preference != null) {
			preference.save("orgName", value);
		}
	}

	public String getOrganization() {
		if (preference != null) {
			return preference.get("orgName");
		}
		return "";
	}

	/**
	 * Writes the same orgName key as saveOrganization, so getOrganization and getOrgainization1
	 * return whatever either setter wrote last.
	 */
	public void saveOrganization1(String value) {
		if (preference != null) {
			preference.save("orgName", value);
		}
	}
	public String getOrgainization1() {
		if (preference != null) {
			return preference.get("orgName");
		}
		return "";
	}

	/**
	 * areaFirstBeidouId and areaSecondBeidouId are not among the keys cleared by deleteAllInfos.
	 */
	public void saveAreaFirstBeidouId(String value) {
		if (preference != null) {
			preference.save("areaFirstBeidouId", value);
		}
	}

	public String getAreaFirstBeidouId() {
		if (preference != null) {
			return preference.get("areaFirstBeidouId");
		}
		return "";
	}

	public void saveAreaSecondBeidouId(String value) {
		if (preference != null) {
			preference.save("areaSecondBeidouId", value);
		}
	}

	public String getAreaSecondBeidouId() {
		if (preference != null) {
			return preference.get("areaSecondBeidouId");
		}
		return "";

	}
	/**
	 * Blanks each session field by saving an empty string, one commit per key, rather than
	 * removing keys. firstIp, secondIp, longitude, latitude and the two area Beidou ids keep their
	 * values.
	 */
	public void deleteAllInfos(){
		saveUpTime("");
		saveToken("");
		savePartyOrganizationId("");
		saveIMToken("");
		saveIMId("");
		saveID("");
		saveType("");
		saveCount("0");
		// IP and orgName are each written twice below because two setter pairs share those keys,
		// and the order of these calls has no effect.
		saveIP("");
		saveIP1("");
		saveTime("");
		savePhoneNum("");
		saveareaName("");
		saveareaCode("");
		savevillageareaCode("");
		saveURL("");
		saveVersionURL("");
		saveAdress("");
		saveVersion("");
		saveCategory("");
		saveCategory2("");
		saveLevel("");
		saveLoginType("");
		saveLogo("");
		savePosition("");
		saveName("");
		saveUserId("");
		saveDepId("");
		saveOrganization("");
		saveOrganization1("");
	}
	
}
