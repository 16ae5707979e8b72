// Stand-in for the Weibo open SDK (not served; a sign-in and share service of the Weibo app):
// the token a finished sign-in gives.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
}
