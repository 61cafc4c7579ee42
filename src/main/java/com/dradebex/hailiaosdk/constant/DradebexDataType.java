/*
 * Tags the kinds of data that pass through the program, most of them receipts, and resolves a tag
 * back from its name.
 */
package com.dradebex.hailiaosdk.constant;

public enum DradebexDataType {
	USERMESSAGE, // 消息
	USERMESSAGE_RECEIPT, // 消息的回执
	LOGIN_RECEIPT, // 登陆的回执
	CHANGENAME_RECEIPT, // 更改nickname的回执
	SUGGESTION_RECEIPT, // 提交建议的回执
	CHANGESOS_RECEIPT, // 更改sos的回执
	CHANGELOCATION_RECEIPT, // 更新位置的回执
	REGISTER_RECEIT, // 注册回执
	GETUNREADMESSAGE_RECEIPT, // 拉取未读消息的回执
	USERMESSAGE_UNREAD,

	MASS_RECEIPT,
	LOGINBYAUTH_RECEIPT,
	TOBULU_LOGIC,
	UNBIND_RECEIPT;//注销回执


	 
	public static DradebexDataType get(String value){
        // Matches the exact constant name, so REGISTER_RECEIT must be looked up with that
        // spelling; unknown names and null give null.
        for(DradebexDataType t :DradebexDataType.values()){
            if (t.toString().equals(value))return t;
        }
        return null;
    }
}
