/*
 * Declares an empty implementation of AwemeDelegateApi that adds no members.
 */
package com.bytedance.ttgame.tob.optional.aweme.delegate.impl

import com.bytedance.ttgame.tob.optional.aweme.delegate.api.AwemeDelegateApi

class ToGAwemeDelegateApi : AwemeDelegateApi {

}
