/*
 * Reads device contacts and normalizes phone numbers for matching. A name lookup first tries an
 * exact match on the stored number, then falls back to the phone-lookup filter, and treats a
 * display name made only of the number's digits as no name. Number cleanup strips a leading area
 * or country code chosen by the SIM country, and uses libphonenumber for countries it does not
 * list. The contact readers build ContactsInfo objects with number, nickname and a pinyin sort
 * key, and getAlpha gives a one-letter index.
 */
package com.qd.beatxp.pedometer.remind;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.yc.pedometer.info.ContactsInfo;
import com.yc.pedometer.log.LogUtils;

import java.util.ArrayList;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class ContactsUtils {
    /**
     * 根据号码获取联系人姓名
     */
    public static String getContactNameByPhoneNumber(Context context, String number) {
        // Returns the display name of an exact match and falls back to getContactName when nothing
        // matches. Returns null when the query fails, when nothing is found, or when the name is
        // just the number.
        Cursor cursor = null;
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        // Exact text equality on the stored NUMBER column, so a number saved with spaces or dashes
        // won't match a plain one here.
        String selection = ContactsContract.CommonDataKinds.Phone.NUMBER+ " = ?";

        try{
            // A query that throws is only logged; cursor stays null and the method returns null
            // below.
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,projection, selection ,new String[]{String.valueOf(number)},null);
        }catch(Exception e){
            LogUtils.i("getContactNameByPhNum", "Exception "+e);
        }

        if (cursor == null) {
            LogUtils.i("getContactNameByPhNum", "getPeople null");
            return null;
        }

        int count = cursor.getCount();
        LogUtils.i("getContactNameByPhNum", "count =" + count);
        if (count > 0) {
            // When several contacts share the number, only the first matching row is used.
            cursor.moveToFirst();
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            LogUtils.i("getContactNameByPhNum", "name =" + name );
            // A null or empty name skips the number checks and is returned as it is.
            if (name == null || name.equals("")){

            }else {
                if (name.equals(number)){
                    if (cursor!=null){
                        cursor.close();
                    }
                    return null;
                }
                // Spaces are removed from the name before the containment test. For example, the
                // name "138 0013" becomes "1380013", which is inside "13800138000", so null is
                // returned.
                boolean b = number.contains(name.replace(" ",""));
                LogUtils.i("getContactNameByPhNum", "number1 =" + number +",b="+b  +",name =" + name);
                if (b){
                    if (cursor!=null){
                        cursor.close();
                    }
                    return null;
                }
            }
            if (cursor!=null){
                cursor.close();
            }
            return name;
        } else {
            // No exact row was found, so the phone-lookup filter is tried next; it matches numbers
            // more loosely than string equality.
            String name = getContactName(context, number);
            LogUtils.i("getContactNameByPhNum", "phoneName =" + name );
            if (cursor!=null){
                cursor.close();
            }

            if (name != null) {
                return name;
            }
        }
        return null;
    }


    /**
     * 根据号码获取姓名
     * @param context
     * @param phoneNumber
     * @return
     */
    private static String getContactName(Context context, String phoneNumber) {
        // Queries PhoneLookup's filter URI with the encoded number. If building or running that
        // query throws, the old Contacts.Phones filter URL is tried with the same projection.
        String name = null;
        Cursor cursor = null;
        ContentResolver cr = context.getContentResolver();
        String[] projection = {BaseColumns._ID,
                ContactsContract.PhoneLookup.DISPLAY_NAME};
        Uri uri = null;
        try {
            uri = Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(phoneNumber));
            cursor = cr.query(uri, projection, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            // 备用方法，使用旧的联系人接口查询
            try {
                uri = Uri.withAppendedPath(
                        Contacts.Phones.CONTENT_FILTER_URL,
                        Uri.encode(phoneNumber));
                cursor = cr.query(uri, projection, null, null, null);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }

        // 有些可能真的没有建立号码字段则无法得到。

        if (null != cursor && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                // Index 1 is DISPLAY_NAME in the projection above; index 0 is _ID.
                name = cursor.getString(1);

                if (TextUtils.isEmpty(name)) {

                }else {
                    // Same rule as the exact-match path: a name that, without spaces, appears
                    // inside the number is treated as no name and null is returned.
                    boolean b =  phoneNumber.contains(name.replace(" ",""));
                    LogUtils.i("getContactNameByPhNum", "number1 =" + phoneNumber +",b="+b  +",name =" + name);
                    if (b){
                        return null;
                    }
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return name;
    }

    /**
     * 对号码进行处理，去掉前缀的86或852或853或886
     *
     * @param phoneNumber
     * @return
     */
    public static String deletePrefixNumber(Context context, String phoneNumber) {
        // Stays 0 for a null or empty number, which skips each length > 5 branch below.
        int length = 0 ;
        if (!TextUtils.isEmpty(phoneNumber)) {
            length = phoneNumber.length();
            LogUtils.i("sendNumberKey", "length = " + length  + ",number=" + phoneNumber);
            // Numbers shorter than 12 characters come back untouched: "13800138000" (11
            // characters) is returned as is.
            if (length < 12) {
                return phoneNumber;
            }
        }

        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String simCountryIso = telephonyManager.getSimCountryIso();
        LogUtils.i("sendNumberKey", "simCountryIso =" + simCountryIso  );
        // A missing SIM country is handled like "cn".
        if (TextUtils.isEmpty(simCountryIso)) {
            simCountryIso = "cn";
        }
        if (simCountryIso.equals("cn") || simCountryIso.equals("CN")) {
            LogUtils.i("sendNumberKey", "大陆" );
            if (length >5) {
                String index = phoneNumber.substring(0, 1);
                String indexTwo = phoneNumber.substring(0, 2);
                String indexfive = phoneNumber.substring(0, 5);
                LogUtils.i("sendNumberKey", "index =" + index +",indexTwo ="+indexTwo +",indexfive =" + indexfive );
                // For example, "010123456789" starts with 01 and drops 3 characters to give
                // "123456789", while "075512345678" drops 4 to give "12345678".
                if (index.equals("0")) {
                    if (indexTwo.equals("01") || indexTwo.equals("02")) {
                        phoneNumber = phoneNumber.substring(3, length);
                    } else {
                        phoneNumber = phoneNumber.substring(4, length);
                    }
                } else {
                    // Only the first five characters are searched, so the code must be at the
                    // start. "+886912345678" drops 4 to "912345678", which has 9 digits, so a 0 is
                    // added to give "0912345678".
                    if (indexfive.contains("+852") || indexfive.contains("+853")
                            || indexfive.contains("+886")) {
                        phoneNumber = phoneNumber.substring(4, length);

                        if (phoneNumber.length() == 9) {
                            phoneNumber = "0" + phoneNumber;
                        }
                    } else if (indexfive.contains("+86")) {
                        // "+8613800138000" drops 3 characters to give "13800138000".
                        phoneNumber = phoneNumber.substring(3, length);
                    }
                }
            }
        } else if (simCountryIso.equals("tw") || simCountryIso.equals("TW")
                || simCountryIso.equals("hk") || simCountryIso.equals("HK")
                || simCountryIso.equals("mo") || simCountryIso.equals("MO")) {
            // Same +852/+853/+886 and +86 stripping as the "cn" branch, but without the leading-0
            // handling.
            if (length >5) {
                String indexfive = phoneNumber.substring(0, 5);
                if (indexfive.contains("+852") || indexfive.contains("+853")
                        || indexfive.contains("+886")) {
                    phoneNumber = phoneNumber.substring(4, length);

                    if (phoneNumber.length() == 9) {
                        phoneNumber = "0" + phoneNumber;
                    }
                } else if (indexfive.contains("+86")) {
                    phoneNumber = phoneNumber.substring(3, length);
                }
            }
        } else if(simCountryIso.equals("IN") || simCountryIso.equals("in")){
            if (length >5) {
                String indexfive = phoneNumber.substring(0, 5);
                if (indexfive.contains("+91")){
                    // "+919876543210" drops 3 characters to give "9876543210".
                    phoneNumber = phoneNumber.substring(3, length);
                }
            }
        }  else {
            LogUtils.i("sendNumberKey", "国外"  );
            // Other countries: a + is added when there is none, so libphonenumber can parse with
            // an empty default region, which needs the international form.
            int index = 0 ;
            if (phoneNumber !=null){
                index = phoneNumber.indexOf("+");
            }


            LogUtils.i("sendNumberKey", "indexOf =" + index );
            if (index ==-1){
                phoneNumber = "+"+phoneNumber;
            }


            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            try {
                PhoneNumber phone = phoneUtil.parse(phoneNumber, "");
                int countryCode = phone.getCountryCode();
                phoneNumber = phoneNumber.replace("+","");
                // Removes the first occurrence of the country code digits, which is the leading
                // one when the number began with +. For example, "+4915112345678" has code 49 and
                // becomes "15112345678".
                String NEWphone = phoneNumber.replaceFirst(""+  countryCode,"");
                LogUtils.i("sendNumberKey", "countryCode =" + countryCode +",NEWphone =" + NEWphone );
                phoneNumber = NEWphone;
            } catch (NumberParseException e) {
                LogUtils.i("sendNumberKey", "NumberParseException =" + e);

                // A number that can't be parsed only loses its + signs.
                phoneNumber = phoneNumber.replace("+","");
            }
        }
        return phoneNumber;
    }

    /**
     * 获取电话本全部联系人
     */

    public static ArrayList<ContactsInfo> getAllContacts(Context context){

        // Builds one ContactsInfo per contact row. For each contact, two more queries fetch its
        // phones and its nickname rows, and both cursors are closed before the next contact.
        ArrayList<ContactsInfo> list = new ArrayList<ContactsInfo>();

        Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        while (cursor.moveToNext()) {
            ContactsInfo mContactsInfo = new ContactsInfo();
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            mContactsInfo.name = name;
            Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
            while (phones.moveToNext()) {
                String phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                //+++所有空格和-去掉
                phone = phone.replace("-", "");
                phone = phone.replace(" ", "");
                // Each phone overwrites the previous one, so a contact with several numbers keeps
                // only the last one returned, with dashes and spaces removed: "138-0013 8000"
                // becomes "13800138000".
                mContactsInfo.phone = phone;
            }
            //备注
            Cursor cursor1 = context.getContentResolver().query(
                    ContactsContract.Data.CONTENT_URI,
                    new String[] { ContactsContract.Data._ID,
                            ContactsContract.CommonDataKinds.Nickname.NAME},
                    ContactsContract.Data.CONTACT_ID + "=?" + " AND "
                            + ContactsContract.Data.MIMETYPE + "='"
                            + ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE + "'",
                    new String[] { contactId }, null);
            if (cursor1.moveToFirst()) {
                do {
                    String note = cursor1.getString(cursor1.getColumnIndex(ContactsContract.CommonDataKinds.Nickname.NAME));
                    // Only the last nickname row is kept in the same way; a contact without one
                    // keeps note unset.
                    mContactsInfo.note = note;
                } while (cursor1.moveToNext());
            }

            list.add(mContactsInfo);
            phones.close();
            cursor1.close();
        }
        cursor.close();

        return list;
    }

    /**
     * Builds one ContactsInfo from the row the caller's cursor is on. The cursor is read but not
     * moved or closed here, so the caller keeps ownership of it.
     */
    public static ContactsInfo getContactsInfo(Context context, Cursor cursor) {


        ContactsInfo mContactsInfo = new ContactsInfo();
        int columnIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);

        String contactId = cursor.getString(columnIndex);

        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        mContactsInfo.name = name;

        String pinyin = getPinYin(name);
        mContactsInfo.pinYin = pinyin;

        Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
        while (phones.moveToNext()) {
            String phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            //+++所有空格和-去掉
            phone = phone.replace("-", "");
            phone = phone.replace(" ", "");

            mContactsInfo.phone = phone;
        }
        //备注
        Cursor cursor1 = context.getContentResolver().query(
                ContactsContract.Data.CONTENT_URI,
                new String[] { ContactsContract.Data._ID,
                        ContactsContract.CommonDataKinds.Nickname.NAME},
                ContactsContract.Data.CONTACT_ID + "=?" + " AND "
                        + ContactsContract.Data.MIMETYPE + "='"
                        + ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE + "'",
                new String[] { contactId }, null);
        if (cursor1.moveToFirst()) {
            do {
                String note = cursor1.getString(cursor1.getColumnIndex(ContactsContract.CommonDataKinds.Nickname.NAME));
                mContactsInfo.note = note;
            } while (cursor1.moveToNext());
        }
        phones.close();
        cursor1.close();
        return mContactsInfo;
    }

    /**
     * Builds an uppercase pinyin string without tones: "张三" gives "ZHANGSAN". Characters up to 128
     * are copied unchanged, so "anna" stays lowercase. A character whose lookup throws is logged
     * and dropped.
     */
    public static String getPinYin(String chines) {

        // Null and empty names get the same "~" key as names that don't start with a letter.
        if (TextUtils.isEmpty(chines)) {
            return "~";
        }

        StringBuilder pinyinName = new StringBuilder();
        char[] nameChar = chines.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < nameChar.length; i++) {
            if (nameChar[i] > 128) {
                try {
                    pinyinName.append(PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat)[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                pinyinName.append(nameChar[i]);
            }
        }
        String pinyin = pinyinName.toString();
        // A result that is empty or doesn't start with an ASCII letter maps to "~", which comes
        // after every ASCII letter in character order: "123" gives "~".
        if (!TextUtils.isEmpty(pinyin)) {
            char c = pinyin.charAt(0);
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) {

            } else {
                pinyin = "~";
            }
        } else {
            pinyin = "~";
        }
        return pinyin;
    }

    /**
     * Returns the first non-blank character, uppercased, when it is an ASCII letter, and "#"
     * otherwise. Null and blank input also give "#", and " bob" gives "B".
     */
    public static String getAlpha(String str) {
        if (str == null) {
            return "#";
        }
        if (str.trim().length() == 0) {
            return "#";
        }
        char c = str.trim().substring(0, 1).charAt(0);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(c + "").matches()) {
            return (c + "").toUpperCase();
        } else {
            return "#";
        }
    }

}
