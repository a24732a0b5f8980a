/*
 * Builds signed request bodies from two maps. The values map is written as a hand-assembled JSON
 * object. A "sig" field is appended, holding the MD5 of the kVMD5 entries sorted by key and joined
 * as key=value pairs with "&". PaseKeyValue and PaseObjectKeyValue return that text RSA-encrypted
 * through RSAUtils, while PaseKeyValueNotEncrypt returns it unencrypted.
 */
package com.yc.pedometer.wechat;

import com.yc.pedometer.log.LogUpDownload;
import com.yc.pedometer.log.LogWeb;

import java.util.Map;
import java.util.TreeMap;

public class ParameterProcess {

    /**
     * 将keyValue分离
     */
    public static String PaseKeyValue(Map<String, String> kVMD5, Map<String, String> values) {
        // Every value is written as a quoted JSON string, in the iteration order of the values
        // map.
        String rsaStr = "";

        // The TreeMap sorts keys in natural String order, so kVMD5 entries {os=a, appid=b} become
        // "appid=b&os=a".
        Map<String, String> sortedKv = new TreeMap<>();
        StringBuilder md5Str = new StringBuilder();
        StringBuilder encrypStr = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            encrypStr.append("\"" + entry.getKey() + "\":\"" + entry.getValue() + "\",");
        }

        for (Map.Entry<String, String> entry : kVMD5.entrySet()) {
            sortedKv.put(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : sortedKv.entrySet()) {
            md5Str.append(entry.getKey() + "=" + entry.getValue() + "&");
        }

        // Drops the trailing "&". kVMD5 must hold at least one entry: when it is empty, the end
        // index becomes -1 and substring throws StringIndexOutOfBoundsException.
        String md5Values = MD5Sig.md5(md5Str.toString().substring(0, md5Str.toString().length() - 1));
        String content = "{" + encrypStr.toString() + "\"sig\":\"" + md5Values + "\"}";

        // The finished JSON text, sig included, is encrypted as a whole.
        rsaStr = RSAUtils.encryptByPublicKeyForSplitForChinese(content);

        LogUpDownload.i("加密前长度=" + content.length());
        LogUpDownload.i("加密后=" + rsaStr);
        LogWeb.i("sig =" + md5Values);
        return rsaStr;
    }

    /**
     * 将keyValue分离 不加密
     */
    public static String PaseKeyValueNotEncrypt(Map<String, String> kVMD5, Map<String, String> values) {
        // Builds the same signed JSON text as PaseKeyValue but returns it without RSA encryption;
        // the same non-empty kVMD5 precondition applies.
        String rsaStr = "";

        Map<String, String> sortedKv = new TreeMap<>();
        StringBuilder md5Str = new StringBuilder();
        StringBuilder encrypStr = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            encrypStr.append("\"" + entry.getKey() + "\":\"" + entry.getValue() + "\",");
        }

        for (Map.Entry<String, String> entry : kVMD5.entrySet()) {
            sortedKv.put(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : sortedKv.entrySet()) {
            md5Str.append(entry.getKey() + "=" + entry.getValue() + "&");
        }

        String md5Values = MD5Sig.md5(md5Str.toString().substring(0, md5Str.toString().length() - 1));
        String content = "{" + encrypStr.toString() + "\"sig\":\"" + md5Values + "\"}";

        rsaStr = content;

        LogWeb.i("sig =" + md5Values);
        return rsaStr;
    }

    /**
     * 将keyValue分离
     */
    public static String PaseObjectKeyValue(Map<String, Object> kVMD5, Map<String, Object> values) {
        // Values are converted with toString, so no entry in either map may be null. The "datas"
        // value is written unquoted so that its text, for example a JSONArray, is embedded as raw
        // JSON; every other value is quoted.
        String rsaStr = "";

        Map<String, String> sortedKv = new TreeMap<>();
        StringBuilder md5Str = new StringBuilder();
        StringBuilder encrypStr = new StringBuilder();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue().toString();
            if(key.equals("datas")){
                encrypStr.append("\"" + key + "\":" + value+ ",");
            }else{
                encrypStr.append("\"" + key + "\":\"" + value + "\",");
            }
        }

        for (Map.Entry<String, Object> entry : kVMD5.entrySet()) {
            sortedKv.put(entry.getKey(), entry.getValue().toString());
        }
        for (Map.Entry<String, String> entry : sortedKv.entrySet()) {
            md5Str.append(entry.getKey() + "=" + entry.getValue() + "&");
        }

        String md5Values = MD5Sig.md5(md5Str.toString().substring(0, md5Str.toString().length() - 1));
        String content = "{" + encrypStr.toString() + "\"sig\":\"" + md5Values + "\"}";

        rsaStr = RSAUtils.encryptByPublicKeyForSplitForChinese(content);

        LogUpDownload.i("加密前长度=" + content.length());
        LogUpDownload.i("加密后=" + rsaStr);
        LogWeb.i("sig =" + md5Values);
        return rsaStr;
    }
}
