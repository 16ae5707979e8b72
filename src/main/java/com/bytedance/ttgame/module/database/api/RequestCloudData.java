/*
 * A Room entity for table request_cloud that Gson also fills from the cloud config server's JSON.
 * Fields with both annotations map the same snake_case name in the JSON and in the table. Fields
 * with no annotation, such as little_helper or display_visitor, use their Java name as both the
 * JSON key and the column name.
 */
package com.bytedance.ttgame.module.database.api;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The login configuration the cloud config server sends (table request_cloud, one row, id 1).
 * The same names serve the server's JSON and the table's columns.
 */
@Entity(tableName = "request_cloud")
public class RequestCloudData {
    @PrimaryKey
    public int id;

    @SerializedName("logo_url")
    @ColumnInfo(name = "logo_url")
    public String logoUrl;

    @SerializedName("protocol_url")
    @ColumnInfo(name = "protocol_url")
    public String protocolUrl;

    @SerializedName("policy_url")
    @ColumnInfo(name = "policy_url")
    public String policyUrl;

    /**
     * A primitive, so it is false when the key is absent from the JSON.
     */
    @SerializedName("protocol_check")
    @ColumnInfo(name = "protocol_check")
    public boolean protocolCheck;

    @SerializedName("identity_type")
    @ColumnInfo(name = "identity_type")
    public int identityType;

    // version 2 and later
    public String little_helper;

    public boolean display_visitor;

    @SerializedName("hide_login_way")
    @ColumnInfo(name = "hide_login_way")
    public String hideLoginWay;

    @SerializedName("one_key_conf")
    @ColumnInfo(name = "one_key_conf")
    public String oneKeyConf;

    /**
     * A List cannot be stored by Room directly. It needs a converter that turns it into a column
     * value, such as DbConverters' JSON text.
     */
    @SerializedName("login_list")
    @ColumnInfo(name = "login_list")
    public List<Integer> loginList;

    public boolean unlimited_visitor_status;

    public boolean multi_bind_status;

    @SerializedName("to_resolve_domains")
    @ColumnInfo(name = "to_resolve_domains")
    public String toResolveDomains;

    /**
     * Primitive flags like this one read false when the server leaves them out.
     */
    public boolean game_net_quality_report;

    @SerializedName("zb_protocol_url")
    @ColumnInfo(name = "zb_protocol_url")
    public String zbProtocolUrl;

    @SerializedName("is_can_unbind")
    @ColumnInfo(name = "is_can_unbind")
    public boolean isCanUnbind;

    /**
     * An int, so it is 0 when absent from the JSON.
     */
    @SerializedName("bind_limit")
    @ColumnInfo(name = "bind_limit")
    public int bindLimit;

    public boolean pass_emulator;

    public boolean display_visitor_conf;

    @SerializedName("gate_type")
    @ColumnInfo(name = "gate_type")
    public int gateType;

    @SerializedName("age_limit")
    @ColumnInfo(name = "age_limit")
    public int ageLimit;

    /**
     * The field is gateCD, but both the JSON key and the column are gate_cd.
     */
    @SerializedName("gate_cd")
    @ColumnInfo(name = "gate_cd")
    public int gateCD;

    public boolean pass_emulator_payment;

    public String skin;

    @SerializedName("identity_verify_type")
    @ColumnInfo(name = "identity_verify_type")
    public int identityVerifyType;

    @SerializedName("identity_is_can_skip")
    @ColumnInfo(name = "identity_is_can_skip")
    public boolean identityIsCanSkip;

    /**
     * The name keeps its upper-case prefix, so the JSON key and the column are both exactly
     * SMS_channel_id.
     */
    public String SMS_channel_id;

    @SerializedName("protocol_url_version")
    @ColumnInfo(name = "protocol_url_version")
    public String protocolUrlVersion;

    @SerializedName("policy_url_version")
    @ColumnInfo(name = "policy_url_version")
    public String policyUrlVersion;

    public String authentication_url;

    public String children_privacy_protection_url;

    /**
     * No annotations, so sms_template_id is used as both the JSON key and the column name.
     */
    public String sms_template_id;
}
