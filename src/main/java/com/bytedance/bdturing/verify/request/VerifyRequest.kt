/*
 * Plain verification request whose ticket and scene are nullable, default to null and can be
 * changed later.
 */
package com.bytedance.bdturing.verify.request

/**
 * @description: 验证请求
 **/
class VerifyRequest(private var ticket: String? = null, private var scene: String? =null): BaseVerifyRequest() {


    fun setTicket(ticket: String?) {
        this.ticket = ticket
    }

    fun getTicket(): String? {
        return ticket
    }

    fun setScene(scene: String?) {
        this.scene = scene
    }

    fun getScene(): String? {
        return scene
    }

    /**
     * Adds nothing, so buildQuery returns the UrlBuilder output plus preload=1 when preload is
     * set.
     */
    override fun appendQuery(builder: StringBuilder) {

    }

    override fun getPath(): String {
        return "verify"
    }

    override fun getType(): Int {
        return 4
    }

    override fun getTimeout(): Int {
        return 6000
    }


}
