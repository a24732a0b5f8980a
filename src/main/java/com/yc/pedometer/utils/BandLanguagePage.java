/*
 * Defines three sets of constants for band language handling (integer language ids, single-bit
 * display masks and phone locale strings) and five checks that test a mask against a stored word.
 * Each isBandLanguageDisplayN reads its own int from the SPUtil singleton and ANDs it with the
 * caller's mask. It returns true only when every bit of the mask is set, and logs the inputs and
 * result on every call. Mask values repeat from one block to the next, so the caller must pair
 * each mask constant with the check whose stored word it describes.
 */
package com.yc.pedometer.utils;

import com.yc.pedometer.log.LogLanguage;

public class BandLanguagePage {


    /**
     * Language ids are plain integers, not bit flags, so they cannot be OR-ed together the way the
     * display masks below can. 0 is the id named SYSTEM, and the named languages start at 1.
     */
    public static final int BAND_LANGUAGE_SYSTEM = 0;
    public static final int BAND_LANGUAGE_CN = 1;
    public static final int BAND_LANGUAGE_EN = 2;
    public static final int BAND_LANGUAGE_KO = 3;
    public static final int BAND_LANGUAGE_JA = 4;
    public static final int BAND_LANGUAGE_DE = 5;
    public static final int BAND_LANGUAGE_ES = 6;
    public static final int BAND_LANGUAGE_FR = 7;
    public static final int BAND_LANGUAGE_IT = 8;
    public static final int BAND_LANGUAGE_PT = 9;
    public static final int BAND_LANGUAGE_AR = 10;
    /**
     * The id sequence skips 11 here, and further down it also skips 30, 47, 58, 62 and 92. Code
     * that maps ids must not assume that every integer up to the largest id names a language, or
     * loop over a dense range.
     */
    public static final int BAND_LANGUAGE_HI = 12;
    public static final int BAND_LANGUAGE_PL = 13;
    public static final int BAND_LANGUAGE_RU = 14;
    public static final int BAND_LANGUAGE_NL = 15;
    public static final int BAND_LANGUAGE_TR = 16;
    public static final int BAND_LANGUAGE_BN = 17;
    public static final int BAND_LANGUAGE_UR = 18;
    /**
     * IN (19) and ID (96) are separate ids, matching the two locale strings in and id further
     * down. Handling one does not cover the other.
     */
    public static final int BAND_LANGUAGE_IN = 19;
    public static final int BAND_LANGUAGE_PA = 20;
    public static final int BAND_LANGUAGE_TH = 21;
    public static final int BAND_LANGUAGE_CS = 22;
    public static final int BAND_LANGUAGE_HK = 23;
    public static final int BAND_LANGUAGE_IW = 24;
    public static final int BAND_LANGUAGE_SK = 25;
    public static final int BAND_LANGUAGE_HU = 26;
    public static final int BAND_LANGUAGE_RO = 27;
    public static final int BAND_LANGUAGE_BE = 28;
    public static final int BAND_LANGUAGE_SQ = 29;
    public static final int BAND_LANGUAGE_AM = 31;
    public static final int BAND_LANGUAGE_AZ = 32;
    public static final int BAND_LANGUAGE_GA = 33;
    public static final int BAND_LANGUAGE_OC = 34;
    public static final int BAND_LANGUAGE_OR = 35;
    public static final int BAND_LANGUAGE_OM = 36;
    public static final int BAND_LANGUAGE_EU = 37;
    public static final int BAND_LANGUAGE_BG = 38;
    public static final int BAND_LANGUAGE_BS = 39;
    public static final int BAND_LANGUAGE_FA = 40;
    public static final int BAND_LANGUAGE_FIL = 41;
    public static final int BAND_LANGUAGE_KM = 42;
    public static final int BAND_LANGUAGE_GU = 43;
    public static final int BAND_LANGUAGE_KK = 44;
    public static final int BAND_LANGUAGE_HT = 45;
    public static final int BAND_LANGUAGE_HA = 46;
    public static final int BAND_LANGUAGE_CA = 48;
    public static final int BAND_LANGUAGE_KN = 49;
    public static final int BAND_LANGUAGE_XH = 50;
    public static final int BAND_LANGUAGE_HR = 51;
    public static final int BAND_LANGUAGE_QU = 52;
    public static final int BAND_LANGUAGE_KU = 53;
    public static final int BAND_LANGUAGE_LA = 54;
    public static final int BAND_LANGUAGE_LB = 55;
    public static final int BAND_LANGUAGE_RW = 56;
    public static final int BAND_LANGUAGE_DA = 57;
    public static final int BAND_LANGUAGE_RM = 59;
    public static final int BAND_LANGUAGE_MG = 60;
    public static final int BAND_LANGUAGE_MR = 61;
    public static final int BAND_LANGUAGE_ML = 63;
    public static final int BAND_LANGUAGE_MS = 64;
    public static final int BAND_LANGUAGE_MK = 65;
    public static final int BAND_LANGUAGE_MAI = 66;
    public static final int BAND_LANGUAGE_GV = 67;
    public static final int BAND_LANGUAGE_MY = 68;
    public static final int BAND_LANGUAGE_NAP = 69;
    public static final int BAND_LANGUAGE_NE = 70;
    public static final int BAND_LANGUAGE_NO = 71;
    public static final int BAND_LANGUAGE_PS = 72;
    public static final int BAND_LANGUAGE_NY = 73;
    public static final int BAND_LANGUAGE_SV = 74;
    public static final int BAND_LANGUAGE_SR = 75;
    public static final int BAND_LANGUAGE_SI = 76;
    public static final int BAND_LANGUAGE_SL = 77;
    public static final int BAND_LANGUAGE_SW = 78;
    public static final int BAND_LANGUAGE_CEB = 79;
    public static final int BAND_LANGUAGE_SO = 80;
    public static final int BAND_LANGUAGE_SM = 81;
    public static final int BAND_LANGUAGE_TL = 82;
    public static final int BAND_LANGUAGE_TG = 83;
    public static final int BAND_LANGUAGE_TE = 84;
    public static final int BAND_LANGUAGE_TA = 85;
    public static final int BAND_LANGUAGE_TI = 86;
    public static final int BAND_LANGUAGE_TK = 87;
    public static final int BAND_LANGUAGE_UK = 88;
    public static final int BAND_LANGUAGE_UZ = 89;
    public static final int BAND_LANGUAGE_EL = 90;
    public static final int BAND_LANGUAGE_SD = 91;
    public static final int BAND_LANGUAGE_SYR = 93;
    public static final int BAND_LANGUAGE_IG = 94;
    public static final int BAND_LANGUAGE_ILO = 95;
    public static final int BAND_LANGUAGE_ID=96;
    public static final int BAND_LANGUAGE_YO = 97;
    public static final int BAND_LANGUAGE_FI =98 ;
    public static final int BAND_LANGUAGE_VI = 99;
    public static final int BAND_LANGUAGE_ZU = 100;
    /**
     * MN at 101 is the largest id declared here, so a table indexed directly by id needs 102 slots
     * (0 through 101), gaps included.
     */
    public static final int BAND_LANGUAGE_MN = 101;



    /**
     * Display masks are powers of two meant for the isBandLanguageDisplayN checks. Passing one
     * tests one bit, and OR-ing several, such as CN | EN = 3, tests that all of them are set. This
     * first block covers bits 0 through 23.
     */
    public static final int IS_DISPLAY_BAND_LANGUAGE_CN = 1 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_EN = 2;
    public static final int IS_DISPLAY_BAND_LANGUAGE_KO = 4;
    public static final int IS_DISPLAY_BAND_LANGUAGE_JA = 8 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_DE = 16 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_ES = 32 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_FR = 64 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_IT = 128 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_PT = 256 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_AR = 512 ;
    /**
     * After AR (bit 9, value 512) this block jumps to bit 11, value 1 << 11 = 2048. No constant in
     * the block from CN to IW uses bit 10 (1024).
     */
    public static final int IS_DISPLAY_BAND_LANGUAGE_IN_HI = 1 << 11 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_PL = 1<<12 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_RU = 1<<13 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_NL = 1<<14 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_TR = 1<<15 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_BN = 1 << 16 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_UR = 1 << 17;
    public static final int IS_DISPLAY_BAND_LANGUAGE_IN = 1 << 18 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_PA = 1 << 19 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_TH = 1 << 20 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_CS = 1 << 21;
    public static final int IS_DISPLAY_BAND_LANGUAGE_HK = 1 << 22 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_IW = 1 << 23 ;
    /**
     * Values restart at 1 here: SK equals CN, HU equals EN, RO equals KO and so on. A mask
     * constant alone does not say which language it means, so it has to be tested through the
     * check whose stored word it describes.
     */
    public static final int IS_DISPLAY_BAND_LANGUAGE_SK = 1 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_HU = 1 << 1 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_RO = 1 << 2 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_BE = 1 << 3 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_SQ = 1 << 4 ;
    /**
     * AM jumps from bit 4 (SQ) to bit 6, value 64. Bit 5 is not assigned in the run from SK to AM.
     */
    public static final int IS_DISPLAY_BAND_LANGUAGE_AM = 1<<6 ;


    /**
     * Another restart: YO is 1 like CN, SK and NY, and XH is 2 like EN. Further down, OR and TG
     * are both 1 << 10, and OC and TL are both 1 << 9. Any mask is therefore ambiguous outside its
     * own group word.
     */
    public static final int IS_DISPLAY_BAND_LANGUAGE_YO = 1 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_XH = 2 ;
    /**
     * ZU and CEB are written in decimal: 8 is bit 3 and 64 is bit 6. They are still single-bit
     * masks like the shifted ones.
     */
    public static final int IS_DISPLAY_BAND_LANGUAGE_ZU = 8 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_CEB = 64 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_NY = 1 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_OC = 1 << 9 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_OR = 1 << 10 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_TG = 1 << 10 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_TK= 1 << 14 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_SD= 1 << 18 ;
    /**
     * 1 << 23 equals 8388608, the highest bit that any mask in this class uses. All masks fit in
     * the low 24 bits of the int and none touches the sign bit, so the AND test in the checks
     * never deals with negative masks from these constants.
     */
    public static final int IS_DISPLAY_BAND_LANGUAGE_ID= 1 << 23 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_TL= 1 << 9 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_SO= 1 << 7 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_SM= 1 << 8 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_SV= 1 << 1 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_SI= 1 << 3 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_MN= 1 << 4 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_TA= 1 << 12 ;


    /**
     * More masks reuse earlier bits here, such as FA at 1 << 15 like TR and BG at 1 << 13 like RU.
     * The checks accept any int, so pairing a mask with the right group method is left to the
     * caller.
     */
    public static final int IS_DISPLAY_BAND_LANGUAGE_FA= 1 << 15 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_EL= 1 << 17 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_BG= 1 << 13 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_VI= 1 << 2 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_AZ= 1 << 7 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_EU= 1 << 12 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_BS= 1 << 14 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_KK= 1 << 19 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_HT= 1 << 20 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_HA= 1 << 21 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_TE= 1 << 11 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_TI= 1 << 13 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_LA= 1 << 5 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_LB= 1 << 6 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_RM= 1 << 10 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_MR= 1 << 12 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_MY= 1 << 19 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_IG= 1 << 21 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_ILO= 1 << 22 ;

    /**
     * FIL and KM take 1 << 16 = 65536 and 1 << 17 = 131072, and FI takes 1 << 1 = 2, again values
     * already used by other languages in earlier blocks.
     */
    public static final int IS_DISPLAY_BAND_LANGUAGE_FIL= 1 << 16 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_KM= 1 << 17 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_FI= 1 << 1 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_ML= 1<<14 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_MAI= 1<<17 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_MS= 1<<15 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_MG= 1<<11 ;



    /**
     * OM shares 1 << 11 = 2048 with IN_HI, TE and MG. Only the group word it is tested against
     * tells these apart.
     */
    public static final int IS_DISPLAY_BAND_LANGUAGE_OM= 1<<11 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_NE= 1<<21 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_PS= 1<<23 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_GU= 1<<18 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_SYR= 1<<20 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_UK= 1<<15 ;



    public static final int IS_DISPLAY_BAND_LANGUAGE_HR= 1<<2 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_MK= 1<<16 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_NAP= 1<<20 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_KU= 1<<4 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_DA= 1<<8 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_CA= 1<<23 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_RW= 1<<7 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_GA= 1<<8 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_GV= 1<<18 ;
    /**
     * 1 << 0 is 1, the same value as CN, SK, YO and NY.
     */
    public static final int IS_DISPLAY_BAND_LANGUAGE_KN= 1<<0 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_NO= 1<<22 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_QU= 1<<3 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_SL= 1<<4 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_SR= 1<<2 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_SW= 1<<5 ;
    public static final int IS_DISPLAY_BAND_LANGUAGE_UZ= 1<<16 ;


    /**
     * The first four locale strings are language plus region joined by an underscore, the form
     * java.util.Locale.toString() produces for such locales. The remaining strings are bare
     * language codes as Locale.getLanguage() returns them. Matching the Chinese variants therefore
     * needs the full language_region string, while the others need only the language part.
     */
    public static final String PHONE_LOCALE_CN = "zh_CN";
    public static final String PHONE_LOCALE_ZH_TW = "zh_TW";
    public static final String PHONE_LOCALE_ZH_HK = "zh_HK";
    public static final String PHONE_LOCALE_ZH_MO = "zh_MO";

    public static final String PHONE_LOCALE_EN = "en";
    public static final String PHONE_LOCALE_KO = "ko";
    public static final String PHONE_LOCALE_JA = "ja";
    public static final String PHONE_LOCALE_DE = "de";
    public static final String PHONE_LOCALE_FR = "fr";
    public static final String PHONE_LOCALE_ES = "es";
    public static final String PHONE_LOCALE_IT = "it";
    /**
     * java.util.Locale has long reported Hebrew with the legacy code iw rather than he, which is
     * why this value is iw.
     */
    public static final String PHONE_LOCALE_IW =  "iw";//希伯来语
    public static final String PHONE_LOCALE_PT = "pt";
    public static final String PHONE_LOCALE_AR = "ar";
    public static final String PHONE_LOCALE_HI = "hi";
    public static final String PHONE_LOCALE_UR = "ur";
    public static final String PHONE_LOCALE_BN = "bn";
    public static final String PHONE_LOCALE_PL = "pl";
    public static final String PHONE_LOCALE_RU = "ru";
    public static final String PHONE_LOCALE_NL = "nl";
    public static final String PHONE_LOCALE_TR = "tr";
    /**
     * in is the legacy code java.util.Locale has used for Indonesian. id, declared further down,
     * is the newer code, so both forms are present.
     */
    public static final String PHONE_LOCALE_IN = "in";
    public static final String PHONE_LOCALE_PA = "pa";
    public static final String PHONE_LOCALE_TH = "th";
    public static final String PHONE_LOCALE_CS = "cs"; //捷克
    public static final String PHONE_LOCALE_SK = "sk";//斯洛伐克
    public static final String PHONE_LOCALE_HU = "hu";//匈牙利
    public static final String PHONE_LOCALE_RO = "ro";//罗马尼亚
    public static final String PHONE_LOCALE_BE = "be";//白俄罗斯
    public static final String PHONE_LOCALE_SQ = "sq";//阿尔巴尼亚
    public static final String PHONE_LOCALE_AM = "am";//阿姆哈拉语
    public static final String PHONE_LOCALE_AZ = "az";//阿塞拜疆语
    public static final String PHONE_LOCALE_GA = "ga";//爱尔兰语
    public static final String PHONE_LOCALE_OC = "oc";//奥克语
    public static final String PHONE_LOCALE_OR = "or";//奥里亚语
    public static final String PHONE_LOCALE_OM = "om";//奥罗莫语
    public static final String PHONE_LOCALE_EU = "eu";//巴斯克语
    public static final String PHONE_LOCALE_BG = "bg";//保加利亚语
    public static final String PHONE_LOCALE_BS = "bs";//波斯尼亚
    public static final String PHONE_LOCALE_FA = "fa";//波斯语(fa)
    /**
     * fil, like mai, nap, ceb, syr and ilo, is a three-letter code. A match has to compare the
     * whole language string rather than its first two letters.
     */
    public static final String PHONE_LOCALE_FIL = "fil";//菲律宾语
    public static final String PHONE_LOCALE_KM = "km";//高棉语
    public static final String PHONE_LOCALE_GU = "gu";//古吉拉特语
    public static final String PHONE_LOCALE_KK = "kk";//哈萨克语
    public static final String PHONE_LOCALE_HT = "ht";//海地克里奥尔语
    public static final String PHONE_LOCALE_HA = "ha";//豪萨语
    public static final String PHONE_LOCALE_CA = "ca";//加泰罗尼亚语
    public static final String PHONE_LOCALE_KN = "kn";//卡纳达语
    public static final String PHONE_LOCALE_XH =   "xh";//科萨语
    public static final String PHONE_LOCALE_HR = "hr";//克罗埃西亚语
    public static final String PHONE_LOCALE_QU = "qu";//克丘亚语
    public static final String PHONE_LOCALE_KU = "ku";//库尔德语
    public static final String PHONE_LOCALE_LA = "la";//拉丁语
    public static final String PHONE_LOCALE_LB = "lb";//卢森堡语
    public static final String PHONE_LOCALE_RW = "rw";//卢旺达语
    public static final String PHONE_LOCALE_DA = "da";//丹麦
    public static final String PHONE_LOCALE_RM = "rm";//罗曼什语
    public static final String PHONE_LOCALE_MG = "mg";//马尔加什语
    public static final String PHONE_LOCALE_MR = "mr";//马拉提语
    public static final String PHONE_LOCALE_ML = "ml";//马拉雅拉姆语
    public static final String PHONE_LOCALE_MS = "ms";//马来西亚
    public static final String PHONE_LOCALE_MK = "mk";//马其顿语
    public static final String PHONE_LOCALE_MAI = "mai";//迈蒂利语
    public static final String PHONE_LOCALE_MN = "mn";//蒙古语
    public static final String PHONE_LOCALE_MY = "my";//缅甸语
    public static final String PHONE_LOCALE_NAP = "nap";//那不勒斯语
    public static final String PHONE_LOCALE_NE = "ne";//尼泊尔语
    public static final String PHONE_LOCALE_NO = "no";//挪威语
    public static final String PHONE_LOCALE_NY = "ny";//齐切瓦语
    public static final String PHONE_LOCALE_PS = "ps";//普什图语
    public static final String PHONE_LOCALE_SM = "sm";// 萨摩亚
    public static final String PHONE_LOCALE_SR = "sr";//塞尔维亚语
    public static final String PHONE_LOCALE_SV = "sv";//瑞典语
    public static final String PHONE_LOCALE_SW = "sw";//斯瓦西里语
    public static final String PHONE_LOCALE_SI = "si";//僧伽罗语
    public static final String PHONE_LOCALE_SL = "sl";//斯洛文尼亚
    public static final String PHONE_LOCALE_SO = "so";//索马里语
    public static final String PHONE_LOCALE_TL = "tl";//塔加拉语
    public static final String PHONE_LOCALE_TG = "tg";//塔吉克语
    public static final String PHONE_LOCALE_TE = "te";//泰卢固语
    public static final String PHONE_LOCALE_TA = "ta";//泰米尔语
    public static final String PHONE_LOCALE_TK = "tk";//土库曼语
    public static final String PHONE_LOCALE_TI = "ti";//提格里尼亚语
    public static final String PHONE_LOCALE_CEB = "ceb";//宿务语
    public static final String PHONE_LOCALE_VI = "vi";//越南
    public static final String PHONE_LOCALE_YO = "yo";//约鲁巴语
    public static final String PHONE_LOCALE_ZU = "zu";//祖鲁语言
    public static final String PHONE_LOCALE_GV = "gv";//马恩岛语
    public static final String PHONE_LOCALE_SYR = "syr";//叙利亚语
    public static final String PHONE_LOCALE_NB = "nb";//博克马尔语
    public static final String PHONE_LOCALE_ILO = "ilo";//伊洛卡诺语
    public static final String PHONE_LOCALE_IG = "ig";//伊博语
    public static final String PHONE_LOCALE_UZ = "uz";//乌兹别克语
    public static final String PHONE_LOCALE_UK = "uk";//乌克兰
    public static final String PHONE_LOCALE_EL = "el";//希腊
    public static final String PHONE_LOCALE_ID = "id";//印度尼西亚
    public static final String PHONE_LOCALE_FI = "fi";//芬兰
    public static final String PHONE_LOCALE_SD = "sd";//信德语


    /**
     * 判断 functionType 对应的位是否在手表返回的第 N 组语言显示掩码中全部置位。
     */
    public static boolean isBandLanguageDisplay1(int functionType) {
        // The result is true only when every bit of functionType is also set in the stored word.
        // Example: with a stored word of 10 (bits 1 and 3), EN (2) gives 10 & 2 = 2, so true,
        // while KO (4) gives 10 & 4 = 0, so false. A combined mask EN | KO (6) gives 10 & 6 = 2,
        // which is not 6, so false. A functionType of 0 always yields true.
        boolean isSupport1;
        // The group 1 word is read from the SPUtil singleton on every call and nothing is cached
        // here, so the answer follows whatever value is stored at that moment.
        int function = SPUtil.getInstance().getBandLanguageDisplay1();
        if ((function & functionType) == functionType) {
            isSupport1 = true;
        } else {
            isSupport1 = false;
        }
        // Each call logs the mask, the stored word and the result under the tag
        // isBandLanguageDisplay, which all five checks share. The isSupportN text in the message
        // shows which group wrote the line.
        LogLanguage.d("isBandLanguageDisplay", "isSupport1 =" + isSupport1 + ",functionType =" + functionType + ",function=" + function);
        return isSupport1;
    }

    /**
     * Same all-bits test as group 1, but against the word from getBandLanguageDisplay2. Because
     * the stored words differ, the same mask value, such as 1, can give a different answer here
     * than in group 1.
     */
    public static boolean isBandLanguageDisplay2(int functionType) {
        boolean isSupport2;
        int function = SPUtil.getInstance().getBandLanguageDisplay2();
        if ((function & functionType) == functionType) {
            isSupport2 = true;
        } else {
            isSupport2 = false;
        }
        LogLanguage.d("isBandLanguageDisplay", "isSupport2 =" + isSupport2 + ",functionType =" + functionType + ",function=" + function);
        return isSupport2;
    }

    /**
     * Group 3 check: the same AND-and-compare logic, with getBandLanguageDisplay3 as the source
     * word.
     */
    public static boolean isBandLanguageDisplay3(int functionType) {
        boolean isSupport3;
        int function = SPUtil.getInstance().getBandLanguageDisplay3();
        if ((function & functionType) == functionType) {
            isSupport3 = true;
        } else {
            isSupport3 = false;
        }
        LogLanguage.d("isBandLanguageDisplay", "isSupport3 =" + isSupport3 + ",functionType =" + functionType + ",function=" + function);
        return isSupport3;
    }

    /**
     * Group 4 check: the same logic, reading getBandLanguageDisplay4.
     */
    public static boolean isBandLanguageDisplay4(int functionType) {
        boolean isSupport4;
        int function = SPUtil.getInstance().getBandLanguageDisplay4();
        if ((function & functionType) == functionType) {
            isSupport4 = true;
        } else {
            isSupport4 = false;
        }
        LogLanguage.d("isBandLanguageDisplay", "isSupport4 =" + isSupport4 + ",functionType =" + functionType + ",function=" + function);
        return isSupport4;
    }

    /**
     * Group 5 check. The five methods differ only in which SPUtil getter they read and in the
     * label they log, so a change to the test must be repeated in all five.
     */
    public static boolean isBandLanguageDisplay5(int functionType) {
        boolean isSupport5;
        int function = SPUtil.getInstance().getBandLanguageDisplay5();
        if ((function & functionType) == functionType) {
            isSupport5 = true;
        } else {
            isSupport5 = false;
        }
        LogLanguage.d("isBandLanguageDisplay", "isSupport5 =" + isSupport5 + ",functionType =" + functionType + ",function=" + function);
        return isSupport5;
    }
}
