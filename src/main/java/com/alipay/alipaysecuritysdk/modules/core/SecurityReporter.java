/*
 * Sends SDK event reports through the MDAP service, each kind of event under its own ReportCode.
 * Every public method funnels into upload, which passes the code's use-case and seed IDs plus the
 * given strings and optional map; the boolean flag decides whether the tag securityedgefeature is
 * sent. Most methods swallow every throwable so reporting cannot disturb the caller, but report
 * and reportSecurityEdge let exceptions escape. Most are also synchronized on the class, which
 * serialises their uploads.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import com.alipay.alipaysecuritysdk.api.service.MdapService;
import com.alipay.alipaysecuritysdk.api.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.Objects;

public final class SecurityReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Looked up once when the class is initialised, so all reports share this service instance.
     */
    private static final MdapService mdapService = (MdapService) ServiceManager.getService(ServiceManager.TYPE_SERVICE_MDAP);

    public static synchronized void reportApdidLocal(String str, String str2, String str3) {
        String str4;
        if (PatchProxy.proxy(new Object[]{str, str2, str3}, null, changeQuickRedirect, true, "da05f5609ace98178393ba16433ca3ae") != null) {
            return;
        }
        try {
            ReportCode reportCode = ReportCode.UC_APDID_LOCAL;
            // Y when the second argument is valid; the flag is sent with the report and also
            // decides the 32-character case below.
            String str5 = StringUtils2.isValid(str2) ? "Y" : "N";
            // classify the utk value by printability and length
            if (str3 == null || StringUtils2.isPrintable(str3)) {
                // Label cases: a 24-character string of zeros gives utk_24_zeros and any other
                // 24-character value utk_utdid; 32 characters with flag N gives utk_illegal; null
                // and every other length also give utk_illegal; a non-printable value gives
                // utk_notprint.
                if (str3 != null && str3.length() == 24 && "000000000000000000000000".equals(str3)) {
                    str4 = "utk_24_zeros";
                } else if (str3 != null && str3.length() == 24) {
                    str4 = "utk_utdid";
                } else if (str3 == null || str3.length() != 32) {
                    str4 = "utk_illegal";
                } else if (str5.equals("Y")) {
                    // The only path that returns without uploading: a 32-character printable value
                    // while the flag is Y.
                    return;
                } else {
                    str4 = "utk_illegal";
                }
            } else {
                str4 = "utk_notprint";
            }
            // Sends the first argument, the label and the flag, without the edge-feature tag.
            upload(reportCode, false, null, str, str4, str5);
        } catch (Throwable unused) {
        }
    }

    /**
     * Not synchronized, unlike most reporters here; it sends the two strings untagged and swallows
     * any error.
     */
    public static void reportScError(String str, String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, "4a3ac37975b162836c106811f90e4c2d") != null) {
            return;
        }
        try {
            upload(ReportCode.UC_SC_ERRORS, false, null, str, str2, null);
        } catch (Throwable unused) {
        }
    }

    /**
     * Sends just the one string, tagged as an edge feature.
     */
    public static synchronized void reportApdid(String str) {
        if (PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, "c5a7311a636ce572048b6548334311bb") != null) {
            return;
        }
        try {
            upload(ReportCode.UC_APDID, true, null, str);
        } catch (Throwable unused) {
        }
    }

    /**
     * Sends the three strings untagged; errors are swallowed.
     */
    public static synchronized void reportEdgeSafeStore(String str, String str2, String str3) {
        if (PatchProxy.proxy(new Object[]{str, str2, str3}, null, changeQuickRedirect, true, "6feab37a10fb297d83b0d7cdedee4e0e") != null) {
            return;
        }
        Objects.toString(ReportCode.UC_EDGE_SAFE_STORE);
        try {
            upload(ReportCode.UC_EDGE_SAFE_STORE, false, null, str, str2, str3);
        } catch (Throwable unused) {
        }
    }

    /**
     * Shares its ReportCode with reportSampledScpEvent, but every call is sent, tagged, with no
     * extra map.
     */
    public static synchronized void reportScpEvent(String str, String str2, String str3) {
        if (PatchProxy.proxy(new Object[]{str, str2, str3}, null, changeQuickRedirect, true, "af2c5cde4847c9a087c26936ebec69ef") != null) {
            return;
        }
        try {
            upload(ReportCode.UC_SCP_EVENT_FRAMEWORK_RESULT, true, null, str, str2, str3);
        } catch (Throwable unused) {
        }
    }

    /**
     * Math.random is in [0,1), so with d = 5 about 5 percent of calls upload; d at or above 100
     * always uploads and d at or below 0 never does.
     */
    public static synchronized void reportSampledScpEvent(double d, String str, String str2, String str3, Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{new Double(d), str, str2, str3, map}, null, changeQuickRedirect, true, "265117228826176b122c7d84e56a3167") != null) {
            return;
        }
        try {
            ReportCode reportCode = ReportCode.UC_SCP_EVENT_FRAMEWORK_RESULT;
            // d is the sampling rate in percent
            boolean z = Math.random() < d / 100.0d;
            // Calls that are sampled out send nothing and give the caller no sign of it.
            if (z) {
                upload(reportCode, true, map, str, str2, str3);
            }
        } catch (Throwable unused) {
        }
    }

    /**
     * The raw-typed map is passed to upload unchanged as the extra fields, with the three strings
     * and the edge-feature tag.
     */
    public static synchronized void reportDynamicDetect(String str, String str2, String str3, Map map) {
        if (PatchProxy.proxy(new Object[]{str, str2, str3, map}, null, changeQuickRedirect, true, "77bec91a41613fa268e62e41aa12887c") != null) {
            return;
        }
        try {
            upload(ReportCode.UC_DYNAMIC_DETECT_RESULT, true, map, str, str2, str3);
        } catch (Throwable unused) {
        }
    }

    /**
     * Tagged report of three strings with no extra map; errors are swallowed.
     */
    public static synchronized void reportDynamicTimerDetect(String str, String str2, String str3) {
        if (PatchProxy.proxy(new Object[]{str, str2, str3}, null, changeQuickRedirect, true, "99d1df27d11cfe4bcc215f037341c365") != null) {
            return;
        }
        try {
            upload(ReportCode.UC_DYNAMIC_TIMER_DETECT, true, null, str, str2, str3);
        } catch (Throwable unused) {
        }
    }

    /**
     * Tagged report of three strings plus the caller's map; errors are swallowed.
     */
    public static synchronized void reportDeviceColorInfo(String str, String str2, String str3, Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{str, str2, str3, map}, null, changeQuickRedirect, true, "ecc2ae1aa3148740a08a7672957013a2") != null) {
            return;
        }
        try {
            upload(ReportCode.UC_DEVICE_COLOR_INFO, true, map, str, str2, str3);
        } catch (Throwable unused) {
        }
    }

    /**
     * All reporters end here. A null code sends nothing; otherwise the first field is always
     * empty, the fourth is securityedgefeature when z is true and null when false, and the map and
     * strings go through as given.
     */
    private static void upload(ReportCode reportCode, boolean z, Map<String, String> map, String... strArr) {
        Object[] objArr = {reportCode, new Byte(z ? (byte) 1 : 0), map, strArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        String str = null;
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, "6587696b9b123924cdd24e9140365149") != null) {
            return;
        }
        if (reportCode != null) {
            mdapService.uploadMdap("", reportCode.getUseCaseID(), reportCode.getSeedID(), z ? "securityedgefeature" : str, map, strArr);
        }
    }

    public static synchronized void reportInfo(ReportCode reportCode, String str) {
        if (PatchProxy.proxy(new Object[]{reportCode, str}, null, changeQuickRedirect, true, "7de3c84d1d1052b65f09e08e4d782e67") != null) {
            return;
        }
        // Blank messages are dropped; others go out as the pair Info and the message, tagged as an
        // edge feature.
        if (StringUtils2.isBlank(str)) {
            return;
        }
        try {
            upload(reportCode, true, null, "Info", str);
        } catch (Throwable unused) {
        }
    }

    /**
     * Untagged report of any number of strings; any exception from upload reaches the caller.
     */
    public static void report(ReportCode reportCode, String... strArr) {
        if (PatchProxy.proxy(new Object[]{reportCode, strArr}, null, changeQuickRedirect, true, "3626f46e1f393a5012f3df487d38955b") != null) {
            return;
        }
        upload(reportCode, false, null, strArr);
    }

    /**
     * Like report but tagged securityedgefeature; exceptions also reach the caller.
     */
    public static void reportSecurityEdge(ReportCode reportCode, String... strArr) {
        if (PatchProxy.proxy(new Object[]{reportCode, strArr}, null, changeQuickRedirect, true, "413db0a1d83d88dfb1c4086732d12a02") != null) {
            return;
        }
        upload(reportCode, true, null, strArr);
    }
}
