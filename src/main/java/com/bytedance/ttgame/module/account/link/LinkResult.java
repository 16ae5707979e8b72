/*
 * Callback payload pairing a GSDKError with a list of LinkInfo records.
 */
package com.bytedance.ttgame.module.account.link;

import com.bytedance.ttgame.base.GSDKError;

import java.util.List;

public class LinkResult {

    public GSDKError gsdkError;

    public List<LinkInfo> linkInfo;

}
