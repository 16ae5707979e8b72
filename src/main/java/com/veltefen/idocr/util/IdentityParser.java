/*
 * Turns a hex-encoded identity-card record into an IdentityBean. parseIdentity gates the input on
 * its length, cuts out the base-information slice and, if present, a photo slice, and decodes the
 * slice from hex to bytes to UTF-16LE text. The character at index 124 of that text then selects
 * parseMainlandCard, parseHkMacauCard or parseForeignCard, and each of these fills the bean from
 * fixed character ranges. parseMainlandCard passes control to parseHkMacauCard for ID numbers
 * starting 81, 82 or 83, and maps its two-digit nation code through getNationName. An "01" flag at
 * the end of the input makes DataMasker.maskRecord replace the finished bean.
 */
package com.veltefen.idocr.util;

import android.text.TextUtils;

import com.veltefen.idocr.sdk.bean.IdentityBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 将身份证数据解析成对象
 */
public class IdentityParser {

    /**
     * Shared by every method here except getNationName; each of those methods asks PatchProxy
     * first and returns early when it answers.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored as the card type by parseMainlandCard.
     */
    public static String versionCode = "01";
    /**
     * Compared, ignoring case, with the trimmed character at index 124: "I" selects
     * parseForeignCard and "J" selects parseHkMacauCard.
     */
    public static String foreignCardType = "I";
    public static String hkMacauCardType = "J";

    public static IdentityBean parseIdentity(String identityData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{identityData}, null, changeQuickRedirect, true, "06edc3c85cddfd87d4c5a5f0eea278f2");
        if (result != null) {
            return (IdentityBean) result.result;
        }
        IdentityBean identityBean = null;
        Logger2.log("getIdentity:" + identityData, Logger2.logLevel);
        // Without the 28-character header all offsets shift back by 28
        int position = 0;
        if (!SdkConfig2.enableLog) {
            position = 28;
        }
        // With logging off, only inputs of exactly 512 or 514 characters pass; with logging on,
        // any length passes here and the 540-character minimum below applies instead.
        if (SdkConfig2.enableLog || identityData.length() == 512 || identityData.length() == 514) {
            if (!SdkConfig2.enableLog || (!TextUtils.isEmpty(identityData) && identityData.length() >= 540)) {
                try {
                    identityBean = new IdentityBean();
                    // Takes 512 hex characters in both modes, 28-540 with logging on or 0-512 with
                    // it off; they decode to 256 bytes, which is 128 UTF-16 characters and enough
                    // to reach index 124.
                    String basicData = identityData.substring(28 - position, 540 - position);
                    // The photo is 2048 hex characters; this branch needs logging on, because with
                    // logging off the length is 512 or 514.
                    if (identityData.length() >= 2588) {
                        identityBean.setPhotoData(identityData.substring(540 - position, 2588 - position));
                    }
                    String str = new String(hexToBytes(basicData), "UTF-16LE");
                    Logger2.log("TmpStr:  " + str, Logger2.logLevel);
                    // The substring ranges used later count characters of this re-decoded string,
                    // not bytes.
                    String utf8Str = new String(str.getBytes("UTF-8"));
                    Logger2.log("TmpStr:  " + utf8Str, Logger2.logLevel);
                    // The marker is trimmed, so a space at index 124 counts as empty and selects
                    // the mainland layout.
                    String cardType = utf8Str.substring(124, 125).trim();
                    if (TextUtils.isEmpty(cardType)) {
                        Logger2.log("DATA:大陆身份证" + utf8Str.length(), Logger2.logLevel);
                        parseMainlandCard(utf8Str, identityBean);
                    } else {
                        if (hkMacauCardType.equalsIgnoreCase(cardType)) {
                            Logger2.log("DATA:港澳台身份证" + utf8Str.length(), Logger2.logLevel);
                            parseHkMacauCard(utf8Str, identityBean);
                        } else if (foreignCardType.equalsIgnoreCase(cardType)) {
                            Logger2.log("DATA:外国人永久身份证" + utf8Str.length(), Logger2.logLevel);
                            parseForeignCard(utf8Str, identityBean);
                        }
                    }
                } catch (Exception e) {
                    Logger2.logException(e);
                }
                // Masking is requested by "01" at characters 2590-2591 of a full record, or at
                // 512-513 of a 514-character one.
                if (identityData.length() >= 2592 && identityData.substring(2590, 2592).equals("01")) {
                    identityBean = DataMasker.maskRecord(identityBean);
                }
                if (identityData.length() == 514 && identityData.substring(512, 514).equals("01")) {
                    identityBean = DataMasker.maskRecord(identityBean);
                }
                Logger2.log("getIdentity:" + identityBean.toString(), Logger2.logLevel);
                return identityBean;
            }
            // Reached with logging on when the input is empty or shorter than 540 characters.
            return null;
        }
        // Reached with logging off when the length is neither 512 nor 514.
        Logger2.log("getIdentity:" + identityData, Logger2.logLevel);
        return null;
    }

    /**
     * Reads two hex digits per byte, high nibble first, so "4a" gives 0x4A; an odd-length string
     * throws at charAt on its last digit.
     */
    public static byte[] hexToBytes(String hexStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{hexStr}, null, changeQuickRedirect, true, "85010c52638f345c871944b5c77a10cb");
        if (result != null) {
            return (byte[]) result.result;
        }
        int len = hexStr.length();
        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(hexStr.charAt(i), 16) << 4) + Character.digit(hexStr.charAt(i + 1), 16));
        }
        return bytes;
    }

    /**
     * Reads the mainland layout in characters: name 0-15, sex 15, nation 16-18, birth date 18-26,
     * address 26-61, ID number 61-79, authority 79-94, validity 94-102 and 102-110.
     */
    public static void parseMainlandCard(String str, IdentityBean identityBean) {
        if (PatchProxy.proxy(new Object[]{str, identityBean}, null, changeQuickRedirect, true, "7076081d9d9c70cf6f8fcddd7418a8d6") != null) {
            return;
        }
        // The ID number is stored first because it decides the layout; for an 81, 82 or 83 prefix,
        // parseHkMacauCard rereads the same range and the rest of this method is skipped.
        String partyOrOthers = str.substring(61, 79).trim();
        identityBean.setIdNumber(partyOrOthers);
        if (!TextUtils.isEmpty(partyOrOthers)) {
            for (String s : new String[]{"81", "82", "83"}) {
                if (partyOrOthers.startsWith(s)) {
                    parseHkMacauCard(str, identityBean);
                    return;
                }
            }
        }
        try {
            // A blank code gives 其他, and a non-numeric code throws in parseInt and also gives 其他;
            // "01" parses to 1 and so gives 汉.
            if (TextUtils.isEmpty(str.substring(16, 18).trim())) {
                identityBean.setNation("其他");
            } else {
                identityBean.setNation(getNationName(Integer.parseInt(str.substring(16, 18))).trim());
            }
        } catch (Exception e) {
            identityBean.setNation("其他");
            Logger2.logException(e);
        }
        identityBean.setCardType(versionCode);
        try {
            // Only "1" gives 男; any other character, a blank included, gives 女.
            if (str.substring(15, 16).trim().equals("1")) {
                identityBean.setSex("男");
            } else {
                identityBean.setSex("女");
            }
        } catch (Exception e) {
            identityBean.setSex("");
            Logger2.logException(e);
        }
        // These reads are outside any try, so text shorter than 110 characters throws to
        // parseIdentity's catch and leaves parseFlag unset.
        identityBean.setName(str.substring(0, 15).trim());
        identityBean.setBirthDate(str.substring(18, 26).trim());
        identityBean.setAddress(str.substring(26, 61).trim());
        identityBean.setIssuingAuthority(str.substring(79, 94).trim());
        identityBean.setValidFrom(str.substring(94, 102).trim());
        identityBean.setValidUntil(str.substring(102, 110).trim());
        identityBean.setParseFlag("1");
    }

    /**
     * Reads the foreign layout without trimming, so padding stays in every value: English name
     * 0-60, sex 60, ID 61-76, nationality 76-79, name 79-94, validity 94-102 and 102-110, birth
     * date 110-118. The authority and card type 13 are fixed, and a short string throws to
     * parseIdentity's catch.
     */
    public static void parseForeignCard(String str, IdentityBean identityBean) {
        if (PatchProxy.proxy(new Object[]{str, identityBean}, null, changeQuickRedirect, true, "d9d15b759dac3eb78ce6b59b7fc5ee79") != null) {
            return;
        }
        identityBean.setEnglishName(str.substring(0, 60));
        if (str.substring(60, 61).equals("1")) {
            identityBean.setSex("男");
        } else {
            identityBean.setSex("女");
        }
        identityBean.setIdNumber(str.substring(61, 76));
        identityBean.setNationality(str.substring(76, 79));
        identityBean.setName(str.substring(79, 94));
        identityBean.setValidFrom(str.substring(94, 102));
        identityBean.setValidUntil(str.substring(102, 110));
        identityBean.setBirthDate(str.substring(110, 118));
        identityBean.setIssuingAuthority("公安部/Ministry of Public Security");
        identityBean.setParseFlag("1");
        identityBean.setCardType("13");
    }

    /**
     * Card type 07 and parseFlag are set before any substring, so they survive a short string; the
     * outer catch drops failures silently and keeps the fields set up to that point. Uses the
     * mainland ranges plus pass number 110-119 and issue count 119-121.
     */
    public static void parseHkMacauCard(String str, IdentityBean identityBean) {
        if (PatchProxy.proxy(new Object[]{str, identityBean}, null, changeQuickRedirect, true, "e50c6be8a88cdf082d911ec9aebc39eb") != null) {
            return;
        }
        try {
            identityBean.setCardType("07");
            identityBean.setParseFlag("1");
            identityBean.setName(str.substring(0, 15).trim());
            try {
                if (str.substring(15, 16).trim().equals("1")) {
                    identityBean.setSex("男");
                } else {
                    identityBean.setSex("女");
                }
            } catch (Exception e) {
                identityBean.setSex("");
                Logger2.logException(e);
            }
            identityBean.setBirthDate(str.substring(18, 26).trim());
            identityBean.setAddress(str.substring(26, 61).trim());
            identityBean.setIdNumber(str.substring(61, 79).trim());
            identityBean.setIssuingAuthority(str.substring(79, 94).trim());
            identityBean.setValidFrom(str.substring(94, 102).trim());
            identityBean.setValidUntil(str.substring(102, 110).trim());
            identityBean.setPassNumber(str.substring(110, 119).trim());
            identityBean.setIssueCount(str.substring(119, 121).trim());
        } catch (Exception e2) {
        }
    }

    /**
     * Codes 1-56 and 98 have names; any other value, such as 0 or 99 from a two-digit field, gives
     * 其他.
     */
    public static String getNationName(int nationId) {
        String nationName;
        switch (nationId) {
            case 1:
                nationName = "汉";
                break;
            case 2:
                nationName = "蒙古";
                break;
            case 3:
                nationName = "回";
                break;
            case 4:
                nationName = "藏";
                break;
            case 5:
                nationName = "维吾尔";
                break;
            case 6:
                nationName = "苗";
                break;
            case 7:
                nationName = "彝";
                break;
            case 8:
                nationName = "壮";
                break;
            case 9:
                nationName = "布依";
                break;
            case 10:
                nationName = "朝鲜";
                break;
            case 11:
                nationName = "满";
                break;
            case 12:
                nationName = "侗";
                break;
            case 13:
                nationName = "瑶";
                break;
            case 14:
                nationName = "白";
                break;
            case 15:
                nationName = "土家";
                break;
            case 16:
                nationName = "哈尼";
                break;
            case 17:
                nationName = "哈萨克";
                break;
            case 18:
                nationName = "傣";
                break;
            case 19:
                nationName = "黎";
                break;
            case 20:
                nationName = "傈僳";
                break;
            case 21:
                nationName = "佤";
                break;
            case 22:
                nationName = "畲";
                break;
            case 23:
                nationName = "高山";
                break;
            case 24:
                nationName = "拉祜";
                break;
            case 25:
                nationName = "水";
                break;
            case 26:
                nationName = "东乡";
                break;
            case 27:
                nationName = "纳西";
                break;
            case 28:
                nationName = "景颇";
                break;
            case 29:
                nationName = "柯尔克孜";
                break;
            case 30:
                nationName = "土";
                break;
            case 31:
                nationName = "达斡尔";
                break;
            case 32:
                nationName = "仫佬";
                break;
            case 33:
                nationName = "羌";
                break;
            case 34:
                nationName = "布朗";
                break;
            case 35:
                nationName = "撒拉";
                break;
            case 36:
                nationName = "毛南";
                break;
            case 37:
                nationName = "仡佬";
                break;
            case 38:
                nationName = "锡伯";
                break;
            case 39:
                nationName = "阿昌";
                break;
            case 40:
                nationName = "普米";
                break;
            case 41:
                nationName = "塔吉克";
                break;
            case 42:
                nationName = "怒";
                break;
            case 43:
                nationName = "乌孜别克";
                break;
            case 44:
                nationName = "俄罗斯";
                break;
            case 45:
                nationName = "鄂温克";
                break;
            case 46:
                nationName = "德昂";
                break;
            case 47:
                nationName = "保安";
                break;
            case 48:
                nationName = "裕固";
                break;
            case 49:
                nationName = "京";
                break;
            case 50:
                nationName = "塔塔尔";
                break;
            case 51:
                nationName = "独龙";
                break;
            case 52:
                nationName = "鄂伦春";
                break;
            case 53:
                nationName = "赫哲";
                break;
            case 54:
                nationName = "门巴";
                break;
            case 55:
                nationName = "珞巴";
                break;
            case 56:
                nationName = "基诺";
                break;
            case 98:
                nationName = "外国血统中国籍人士";
                break;
            default:
                nationName = "其他";
                break;
        }
        return nationName;
    }
}
