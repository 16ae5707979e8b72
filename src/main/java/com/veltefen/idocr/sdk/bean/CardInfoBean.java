/*
 * Mutable holder for fifteen ordinal string slots, each reachable through a public field and a
 * getter and setter pair. Unlike the neighbouring beans it neither implements Serializable nor
 * overrides toString, so it prints in Object's default class-and-hash form, and Java object
 * serialization rejects it with NotSerializableException. The static redirect field is declared,
 * but no method in the class reads it.
 */
package com.veltefen.idocr.sdk.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class CardInfoBean {
    // Robust hot-fix redirect
    public static ChangeQuickRedirect redirectPatch;

    /**
     * The slots carry no meaning in this class; which value lands in which slot is decided
     * entirely by whoever calls the setters.
     */
    public String firstValue;
    public String secondValue;
    public String thirdValue;
    public String fourthValue;
    public String fifthValue;
    /**
     * The explicit null initialisers on this slot and the next match the default every other field
     * already gets, so all fifteen start null.
     */
    public String sixthValue = null;
    public String seventhValue = null;
    public String eighthValue;
    public String ninthValue;
    public String tenthValue;
    public String eleventhValue;
    public String twelfthValue;
    public String thirteenthValue;
    public String fourteenthValue;
    public String fifteenthValue;

    /**
     * Does nothing beyond the field initialisers, leaving an empty record.
     */
    public CardInfoBean() {
    }

    public String getFirstValue() {
        return firstValue;
    }

    /**
     * Each setter stores the reference as given, with no trimming or validation, so an empty
     * string and null stay distinct.
     */
    public void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }

    public String getThirdValue() {
        return thirdValue;
    }

    public void setThirdValue(String thirdValue) {
        this.thirdValue = thirdValue;
    }

    public String getFourthValue() {
        return fourthValue;
    }

    public void setFourthValue(String fourthValue) {
        this.fourthValue = fourthValue;
    }

    public String getFifthValue() {
        return fifthValue;
    }

    public void setFifthValue(String fifthValue) {
        this.fifthValue = fifthValue;
    }

    public String getSixthValue() {
        return sixthValue;
    }

    public void setSixthValue(String sixthValue) {
        this.sixthValue = sixthValue;
    }

    public String getSeventhValue() {
        return seventhValue;
    }

    public void setSeventhValue(String seventhValue) {
        this.seventhValue = seventhValue;
    }

    public String getEighthValue() {
        return eighthValue;
    }

    public void setEighthValue(String eighthValue) {
        this.eighthValue = eighthValue;
    }

    public String getNinthValue() {
        return ninthValue;
    }

    public void setNinthValue(String ninthValue) {
        this.ninthValue = ninthValue;
    }

    public String getTenthValue() {
        return tenthValue;
    }

    public void setTenthValue(String tenthValue) {
        this.tenthValue = tenthValue;
    }

    public String getEleventhValue() {
        return eleventhValue;
    }

    public void setEleventhValue(String eleventhValue) {
        this.eleventhValue = eleventhValue;
    }

    public String getTwelfthValue() {
        return twelfthValue;
    }

    public void setTwelfthValue(String twelfthValue) {
        this.twelfthValue = twelfthValue;
    }

    public String getThirteenthValue() {
        return thirteenthValue;
    }

    public void setThirteenthValue(String thirteenthValue) {
        this.thirteenthValue = thirteenthValue;
    }

    public String getFourteenthValue() {
        return fourteenthValue;
    }

    public void setFourteenthValue(String fourteenthValue) {
        this.fourteenthValue = fourteenthValue;
    }

    public String getFifteenthValue() {
        return fifteenthValue;
    }

    /**
     * This is the last slot; a sixteenth value would need a new field and accessor pair, since
     * nothing indexes the slots.
     */
    public void setFifteenthValue(String fifteenthValue) {
        this.fifteenthValue = fifteenthValue;
    }
}
