/*
 * Integer message codes; the first one has no initializer, so it is 0.
 */
package com.yc.dizo.datasource;

public class GlobalMSG {
	public static int QUERY_CURRENT_OXYGEN_COMMAND_OK;//查询实时血氧指令OK
	public static int RECEIVE_WEB_CALLBACK_MSG = 0x001;
	public static int QUERY_YALI = 0x002;//开始查询实时压力
	public static int QUERY_PINAO = 0x003;//开始查询疲劳度
}
