/*
 * Masks the fields of a PersonInfoBean in place for display, each field in its own pattern, and
 * returns the same object. Every helper turns null or empty input into "" and builds the stars
 * with asterisks, which gives nothing for a count of zero or less.
 */
package com.veltefen.idocr.util;

import android.text.TextUtils;

import com.veltefen.idocr.sdk.bean.PersonInfoBean;

/**
 * 数据敏感信息隐藏处理器
 *
 */
public class DataMasker {

    /**
     * 对个人信息进行敏感数据隐藏
     *
     * @param personInfo 个人信息对象
     * @return 处理后的个人信息对象（敏感数据已隐藏）
     */
    public static PersonInfoBean maskRecord(PersonInfoBean personInfo) {
        if (personInfo == null) {
            return null;
        }

        // Name and issuing authority stay readable while SdkConfig2.isLoading is set; every other
        // field is masked in both cases.
        if (!SdkConfig2.isLoading) {
            // 姓名 - 隐藏除最后一个字符外的所有字符
            personInfo.setName(maskAllButLast(personInfo.getName()));

            // 签发机关 - 隐藏中间部分
            personInfo.setPlaceOfIssue(maskMiddle(personInfo.getPlaceOfIssue()));
        }

        //身份证号
        personInfo.setCardNumber(maskAllButFirstTwo(personInfo.getCardNumber()));

        // 地址 - 只保留前两个字符，其余用*表示
        personInfo.setAddress(maskAfterFirstTwo(personInfo.getAddress()));

        // 身份证号码 - 只保留前两个字符，其余用*表示
        personInfo.setIdNumber(maskIdNumber(personInfo.getIdNumber()));

        // 护照号码 - 同身份证号码处理
        personInfo.setPassportNumber(maskIdNumber(personInfo.getPassportNumber()));

        // 有效期限 - 隐藏除最后3个字符外的所有字符
        personInfo.setExpiryDate(maskAllButLastThree(personInfo.getExpiryDate()));

        // 民族 - 只保留第一个字符
        personInfo.setEthnicity(maskAllButFirst(personInfo.getEthnicity()));

        // 性别 - 使用缩写形式
        personInfo.setGender(abbreviateGender(personInfo.getGender()));

        // The bean passed in is changed in place, so the caller's object no longer holds the
        // unmasked values.
        return personInfo;
    }

    /**
     * 隐藏输入字符串中除最后一个字符外的所有字符
     */
    public static String maskAllButLast(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        // Example: "ABCD" gives "***D".
        return asterisks(input.length() - 1) + input.substring(input.length() - 1, input.length());
    }

    /**
     * 隐藏输入字符串中间部分，只保留第一个和最后一个字符
     */
    public static String maskMiddle(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        // Example: "ABCDE" gives "A***E".
        return input.substring(0, 1) + asterisks(input.length() - 2) +
                input.substring(input.length() - 1, input.length());
    }

    /**
     * 只保留输入字符串的前两个字符，其余用*表示
     */
    public static String maskAllButFirstTwo(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        // Example: "110105" gives "11****".
        return input.substring(0, 2) + asterisks(input.length() - 2);
    }

    /**
     * 处理证件号码，只保留前两个字符，其余用*表示
     */
    public static String maskIdNumber(String idNumber) {
        if (TextUtils.isEmpty(idNumber)) {
            return "";
        }
        // 特殊处理"长期"字样
        if ("长期".equals(idNumber)) {
            return idNumber;
        }
        // Other numbers follow the same pattern; for example, "E1234567" gives "E1******".
        return idNumber.substring(0, 2) + asterisks(idNumber.length() - 2);
    }

    /**
     * 隐藏输入字符串中除最后3个字符外的所有字符
     */
    public static String maskAllButLastThree(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        // Example: "ABCDEFG" gives "****EFG". Input of three characters or fewer, such as the
        // long-term value 长期, comes back unchanged.
        return asterisks(input.length() - 3) + input.substring(Math.max(0, input.length() - 3), input.length());
    }

    /**
     * 隐藏输入字符串中除第一个字符外的所有字符
     */
    public static String maskAllButFirst(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        // Example: "ABC" gives "A**".
        return input.substring(0, 1) + asterisks(input.length() - 1);
    }

    /**
     * 将性别转换为简写形式
     */
    public static String abbreviateGender(String gender) {
        if (TextUtils.isEmpty(gender)) {
            return "";
        }
        if ("Female".equalsIgnoreCase(gender) || "Male".equalsIgnoreCase(gender)) {
            return gender.substring(0, 1); // 取F或M
        }
        // Any other value comes back unchanged, including 男 and 女 as set by
        // CardReader.fillCardInfo.
        return gender;
    }

    /**
     * 保留字符串前两个字符，其余部分用*表示
     */
    public static String maskAfterFirstTwo(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        // Gives the same result as maskAllButFirstTwo; for example, "ABCDE" gives "AB***".
        return input.substring(0, 2) + asterisks(input.length() - 2);
    }

    /**
     * 生成指定数量的*字符串
     */
    public static String asterisks(int count) {
        String result = "";
        // A count of zero or less skips the loop and returns "", which maskAllButLastThree relies
        // on for input shorter than four characters.
        for (int i = 0; i < count; i++) {
            result += "*";
        }
        return result;
    }
}
