/*
 * Holds twenty string fields, two of them picture strings, plus a nested CheckMRTDBean of four
 * result strings, all with public fields and accessors. The outer and the nested toString each
 * first offer the call to their own Robust redirect field and build text only when the proxy
 * returns null. The outer text embeds the nested object's toString. Neither class implements
 * Serializable.
 */
package com.veltefen.idocr.sdk.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TravelIdentityBean {
    // Robust hot-fix redirect
    public static ChangeQuickRedirect redirectPatch;

    public String classify;
    public String idType;
    public String idnum;
    public String enName;
    public String name;
    public String sex;
    public String countryCode;
    /**
     * Nationality, PersonalNumber and MachineReadCode start with a capital letter, so their
     * setters assign without this., and anything that maps by field name sees those capitalised
     * names.
     */
    public String Nationality;
    public String birthDate;
    public String beginTime;
    public String endTime;
    public String signingOrganization;
    public String PersonalNumber;
    public String address;
    public String signingTimes;
    public String otherIdNum;
    public String otherName;
    public String MachineReadCode;
    /**
     * Stays null until setCheckMRTD is called; toString then prints checkMRTD=null without quotes.
     */
    public CheckMRTDBean checkMRTD;

    /**
     * The picture fields are declared after the nested result and print last in toString.
     */
    public String picture1;
    public String picture2;

    /**
     * Leaves every field null, including checkMRTD.
     */
    public TravelIdentityBean() {

    }

    public String getClassify() {
        return classify;
    }

    /**
     * Stores the reference itself, so later changes to the passed CheckMRTDBean show through this
     * object.
     */
    public void setCheckMRTD(CheckMRTDBean checkMRTD) {
        this.checkMRTD = checkMRTD;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdnum() {
        return idnum;
    }

    public void setPicture1(String picture1) {
        this.picture1 = picture1;
    }

    public String getPicture1() {
        return picture1;
    }

    public void setPicture2(String picture2) {
        this.picture2 = picture2;
    }

    public String getPicture2() {
        return picture2;
    }

    public void setIdnum(String idnum) {
        this.idnum = idnum;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String nationality) {
        // No this. prefix is needed because the parameter is lowercase and the field is
        // capitalised; renaming the parameter to match the field would make this line assign the
        // parameter to itself.
        Nationality = nationality;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSigningOrganization() {
        return signingOrganization;
    }

    public void setSigningOrganization(String signingOrganization) {
        this.signingOrganization = signingOrganization;
    }

    public String getPersonalNumber() {
        return PersonalNumber;
    }

    public void setPersonalNumber(String personalNumber) {
        PersonalNumber = personalNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSigningTimes() {
        return signingTimes;
    }

    public void setSigningTimes(String signingTimes) {
        this.signingTimes = signingTimes;
    }

    public String getOtherIdNum() {
        return otherIdNum;
    }

    public void setOtherIdNum(String otherIdNum) {
        this.otherIdNum = otherIdNum;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public String getMachineReadCode() {
        return MachineReadCode;
    }

    public void setMachineReadCode(String machineReadCode) {
        MachineReadCode = machineReadCode;
    }

    @Override
    public String toString() {
        // The outer class passes its own redirectPatch, a separate static field from the one in
        // CheckMRTDBean.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirectPatch, false, "6839b020714e4a537f7c76c19051432b");
        if (result != null) {
            return (String) result.result;
        }
        // Fields follow declaration order, except that checkMRTD is printed unquoted through its
        // own toString, so a set nested result appears as
        // checkMRTD=CheckMRTDBean{result_issuer='...', ...} before the two picture fields.
        return "TravelIdentityBean{classify='" + this.classify + "', idType='" + this.idType + "', idnum='" + this.idnum + "', enName='" + this.enName
                + "', name='" + this.name + "', sex='" + this.sex + "', countryCode='" + this.countryCode + "', Nationality='" + this.Nationality
                + "', birthDate='" + this.birthDate + "', beginTime='" + this.beginTime + "', endTime='" + this.endTime
                + "', signingOrganization='" + this.signingOrganization + "', PersonalNumber='" + this.PersonalNumber
                + "', address='" + this.address + "', signingTimes='" + this.signingTimes + "', otherIdNum='" + this.otherIdNum
                + "', otherName='" + this.otherName + "', MachineReadCode='" + this.MachineReadCode + "', checkMRTD=" + this.checkMRTD
                + ", picture1='" + this.picture1 + "', picture2='" + this.picture2 + "'}";
    }

    public CheckMRTDBean getCheckMRTD() {
        return checkMRTD;
    }

    /**
     * Static nested class, so it can be created without an outer instance; it declares no
     * constructor, and all four fields start null.
     */
    public static class CheckMRTDBean {
        // Robust hot-fix redirect
        public static ChangeQuickRedirect redirectPatch;

        public String resultIssuer;
        public String resultPaper;
        public String resultData;
        public String resultChip;

        public String getResultIssuer() {
            return resultIssuer;
        }

        public void setResultIssuer(String resultIssuer) {
            this.resultIssuer = resultIssuer;
        }

        public String getResultPaper() {
            return resultPaper;
        }

        public void setResultPaper(String resultPaper) {
            this.resultPaper = resultPaper;
        }

        public String getResultData() {
            return resultData;
        }

        public void setResultData(String resultData) {
            this.resultData = resultData;
        }

        public String getResultChip() {
            return resultChip;
        }

        public void setResultChip(String resultChip) {
            this.resultChip = resultChip;
        }


        @Override
        public String toString() {
            // A non-null proxy result is returned as the string, and the snake_case text is
            // skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirectPatch, false, "7a6bf9fadae782a7ad409f88b62a84b2");
            if (result != null) {
                return (String) result.result;
            }
            // Keys switch to snake_case here, so resultChip "1" with the rest unset gives
            // CheckMRTDBean{result_issuer='null', result_paper='null', result_data='null',
            // result_chip='1'}.
            return "CheckMRTDBean{result_issuer='" + this.resultIssuer + "', result_paper='" + this.resultPaper + "', result_data='" + this.resultData + "', result_chip='" + this.resultChip + "'}";
        }
    }
}
