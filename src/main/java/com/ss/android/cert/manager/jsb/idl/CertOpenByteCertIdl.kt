/*
 * Declares the contract for the cert.openByteCert bridge method: its name, its access level, the
 * shape of the incoming parameters and the shape of the result sent back. The parameter and result
 * interfaces are annotated models whose getters and setters map to key paths, and
 * CertOpenByteCertMethod extends this class to supply the behaviour. The params and results listed
 * in the method-name annotation match the keyPaths declared in the two interfaces.
 */
package com.ss.android.cert.manager.jsb.idl

import com.bytedance.sdk.xbridge.cn.registry.core.IDLXBridgeMethod
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeModelExtension
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgePermission
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel
import com.bytedance.sdk.xbridge.cn.registry.core.bridgeInterfaces.XCoreIDLBridgeMethod
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel

/**
 * The first type argument is the parameter model and the second the result model, which fixes what
 * the subclass's a receives and what it completes with.
 */
abstract class CertOpenByteCertIdl : XCoreIDLBridgeMethod<CertOpenByteCertIdl.CertOpenByteCertParams, CertOpenByteCertIdl.CertOpenByteCertResult>() {
    @XBridgeMethodName(
        name = "cert.openByteCert",
        params = ["scene", "flow", "ticket", "certAppId", "faceOnly", "extraParams", "h5QueryParams", "identityName", "identityCode"],
        results = ["errorCode", "errorMsg", "ticket", "certStatus", "manualStatus", "ageRange", "extData"]
    )
    /**
     * Returned by a(); it must stay equal to the annotation name and to the name on
     * CertOpenByteCertMethod, since the name is spelled in all three places.
     */
    private val methodName: String = "cert.openByteCert"

    /**
     * Access is PRIVATE both in the annotation and in the value b() returns.
     */
    @XBridgePermission(permission = IDLXBridgeMethod.Access.PRIVATE)
    private val access: IDLXBridgeMethod.Access = IDLXBridgeMethod.Access.PRIVATE

    override fun a(): String = methodName

    override fun b(): IDLXBridgeMethod.Access = access

    @XBridgeParamModel
    interface CertOpenByteCertParams : XBaseParamModel {
        /**
         * scene is the only required parameter, and it is put into the cert map without a null
         * check.
         */
        @get:XBridgeParamField(
            isGetter = true,
            keyPath = "scene",
            required = true
        )
        val scene: String

        @get:XBridgeParamField(
            isGetter = true,
            keyPath = "flow",
            required = false
        )
        /**
         * flow, ticket and certAppId are optional; when present they go into the cert map as flow,
         * ticket and cert_app_id, and when null the key is left out.
         */
        val flow: String?

        @get:XBridgeParamField(
            isGetter = true,
            keyPath = "ticket",
            required = false
        )
        val ticket: String?

        @get:XBridgeParamField(
            isGetter = true,
            keyPath = "certAppId",
            required = false
        )
        val certAppId: String?

        @get:XBridgeParamField(
            isGetter = true,
            keyPath = "faceOnly",
            required = false
        )
        /**
         * Only true selects the verifyIdentityAlt path; null and false behave the same.
         */
        val faceOnly: Boolean?

        @get:XBridgeParamField(
            isGetter = true,
            keyPath = "extraParams",
            required = false
        )
        /**
         * Values are typed Any and are stringified with toString before being passed on; entries
         * here can overwrite named keys such as scene.
         */
        val extraParams: Map<String, Any>?

        @get:XBridgeParamField(
            isGetter = true,
            keyPath = "h5QueryParams",
            required = false
        )
        /**
         * Merged after extraParams, so its values win on duplicate keys.
         */
        val h5QueryParams: Map<String, Any>?

        @get:XBridgeParamField(
            isGetter = true,
            keyPath = "identityName",
            required = false
        )
        /**
         * identityName and identityCode are sent as identity_name and identity_code, written after
         * both maps and so overriding them.
         */
        val identityName: String?

        @get:XBridgeParamField(
            isGetter = true,
            keyPath = "identityCode",
            required = false
        )
        val identityCode: String?
    }

    /**
     * In the shown code, instances come from XBridgeResultModelArguments.createModel, and toResult
     * fills them through the setters below.
     */
    @XBridgeResultModel
    interface CertOpenByteCertResult : XBaseResultModel {
        @get:XBridgeParamField(
            isGetter = true,
            keyPath = "errorCode",
            required = true
        )
        @set:XBridgeParamField(
            isGetter = false,
            keyPath = "errorCode",
            required = true
        )
        /**
         * errorCode is the one required result field; toResult always assigns it from
         * AuthResult.code.
         */
        var errorCode: Number?

        @get:XBridgeParamField(
            isGetter = true,
            keyPath = "errorMsg",
            required = false
        )
        @set:XBridgeParamField(
            isGetter = false,
            keyPath = "errorMsg",
            required = false
        )
        var errorMsg: String?

        @get:XBridgeParamField(
            isGetter = true,
            keyPath = "extData",
            required = false
        )
        @set:XBridgeParamField(
            isGetter = false,
            keyPath = "extData",
            required = false
        )
        /**
         * Holds the parsed url entries with null values removed; it stays unset when url is null,
         * empty or not parseable as a JSON object.
         */
        var extData: Map<String, Any?>?

        @get:XBridgeParamField(
            isGetter = true,
            keyPath = "ticket",
            required = false
        )
        @set:XBridgeParamField(
            isGetter = false,
            keyPath = "ticket",
            required = false
        )
        /**
         * Filled from AuthResult.requestId, not from the ticket parameter.
         */
        var ticket: String?

        @get:XBridgeParamField(
            isGetter = true,
            keyPath = "certStatus",
            required = false
        )
        @set:XBridgeParamField(
            isGetter = false,
            keyPath = "certStatus",
            required = false
        )
        /**
         * certStatus, manualStatus and ageRange come from AuthResult.ctype, flag and level
         * respectively.
         */
        var certStatus: Number?

        @get:XBridgeParamField(
            isGetter = true,
            keyPath = "manualStatus",
            required = false
        )
        @set:XBridgeParamField(
            isGetter = false,
            keyPath = "manualStatus",
            required = false
        )
        var manualStatus: Number?

        @get:XBridgeParamField(
            isGetter = true,
            keyPath = "ageRange",
            required = false
        )
        @set:XBridgeParamField(
            isGetter = false,
            keyPath = "ageRange",
            required = false
        )
        var ageRange: Number?
    }

    /**
     * defaultExtras is exposed through the model-extension annotation and holds a single fixed
     * entry.
     */
    companion object {
        @XBridgeModelExtension
        val defaultExtras: Map<String, Any> = mapOf("TicketID" to "28874")
    }
}
