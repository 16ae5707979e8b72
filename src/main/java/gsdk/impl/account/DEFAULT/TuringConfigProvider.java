package gsdk.impl.account.DEFAULT;

/**
 * The account module's settings for the captcha SDK; it keeps the SDK's own defaults.
 */
public class TuringConfigProvider implements com.bytedance.bdturing.d {
}
