package com.bytedance.ttgame.module.pay.api;

/**
 * The SDK server's answer to a create-order request.
 */
public class OrderResponse {
}
