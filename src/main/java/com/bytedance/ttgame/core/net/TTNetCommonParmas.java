/*
 * Keeps the names of request parameters in three families (common, international and custom), each
 * split into five static lists, one per level. init creates or empties the fifteen lists and fills
 * them. The three getters then pass one family's five lists to collectCommonParams, which joins
 * the levels picked by a bit mask into a new list. init must run first: before it every list is
 * null, and collectCommonParams would throw a NullPointerException from addAll. Calling init again
 * rebuilds the same contents rather than appending duplicates.
 */
package com.bytedance.ttgame.core.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class TTNetCommonParmas {
    /**
     * When PatchProxy yields a non-null result for a call, each method below returns that result
     * (or just returns) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Common family, level 1: init fills it with openudid and device_name, and bit 0 of mStore
     * selects it.
     */
    private static ArrayList<String> commonParmas_LEVEL1;
    private static ArrayList<String> commonParmas_LEVEL2;
    private static ArrayList<String> commonParmas_LEVEL3;
    private static ArrayList<String> commonParmas_LEVEL4;
    private static ArrayList<String> commonParmas_LEVEL5;

    /**
     * International family: init only puts names into levels 3 and 4, so levels 1, 2 and 5 stay
     * empty lists and their mask bits add nothing.
     */
    private static ArrayList<String> intl_Parmas_LEVEL1;
    private static ArrayList<String> intl_Parmas_LEVEL2;
    private static ArrayList<String> intl_Parmas_LEVEL3;
    private static ArrayList<String> intl_Parmas_LEVEL4;
    private static ArrayList<String> intl_Parmas_LEVEL5;

    /**
     * Custom family: init puts no names into level 1, so bit 0 adds nothing to getCustomParmas.
     */
    private static ArrayList<String> customParmas_LEVEL1;
    private static ArrayList<String> customParmas_LEVEL2;
    private static ArrayList<String> customParmas_LEVEL3;
    private static ArrayList<String> customParmas_LEVEL4;
    private static ArrayList<String> customParmas_LEVEL5;

    public static void init(){
        // A patched result replaces the whole setup, leaving the lists as they were, possibly
        // still null.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "aee64067beef0acdb4cf2f98e286b8f4") != null) {
            return;
        }
        // Only the common list is null-checked. init creates the custom and international lists of
        // the same level together with it, so all three are null or all three exist.
        if(commonParmas_LEVEL1==null){
            commonParmas_LEVEL1 =new ArrayList<>();
            customParmas_LEVEL1 = new ArrayList<>();
            intl_Parmas_LEVEL1 = new ArrayList<>();
        }else {
            // Clearing before the adds below keeps a repeated init from appending every name a
            // second time.
            commonParmas_LEVEL1.clear();
            customParmas_LEVEL1.clear();
            intl_Parmas_LEVEL1.clear();
        }
        if(commonParmas_LEVEL2==null) {
            commonParmas_LEVEL2 = new ArrayList<>();
            customParmas_LEVEL2 = new ArrayList<>();
            intl_Parmas_LEVEL2 = new ArrayList<>();
        }else {
            commonParmas_LEVEL2.clear();
            customParmas_LEVEL2.clear();
            intl_Parmas_LEVEL2.clear();
        }
        if(commonParmas_LEVEL3==null) {
            commonParmas_LEVEL3 = new ArrayList<>();
            customParmas_LEVEL3 = new ArrayList<>();
            intl_Parmas_LEVEL3 = new ArrayList<>();
        }else {
            commonParmas_LEVEL3.clear();
            customParmas_LEVEL3.clear();
            intl_Parmas_LEVEL3.clear();
        }
        if(commonParmas_LEVEL4==null) {
            commonParmas_LEVEL4 = new ArrayList<>();
            customParmas_LEVEL4 = new ArrayList<>();
            intl_Parmas_LEVEL4 = new ArrayList<>();
        }else {
            commonParmas_LEVEL4.clear();
            customParmas_LEVEL4.clear();
            intl_Parmas_LEVEL4.clear();
        }
        if(commonParmas_LEVEL5==null) {
            commonParmas_LEVEL5 = new ArrayList<>();
            customParmas_LEVEL5 = new ArrayList<>();
            intl_Parmas_LEVEL5 = new ArrayList<>();
        }else {
            commonParmas_LEVEL5.clear();
            customParmas_LEVEL5.clear();
            intl_Parmas_LEVEL5.clear();
        }

        //===============私有化SDK======================
        //设备标识镈 openudid(应用签名 SignHash)
        commonParmas_LEVEL1.add("openudid");
        //设备名称
        commonParmas_LEVEL1.add("device_name");

        //======================设备相关的ids===================
        //Android平台的广告ID
        commonParmas_LEVEL2.add("adid");
        //android 平台本 oaid
        commonParmas_LEVEL2.add("oaid");
        //adjust 平台设备ID
        commonParmas_LEVEL2.add("adjust_id");
        //adp 平台 设备Id
        commonParmas_LEVEL2.add("appsflyer_id");

        // adjust_id and appsflyer_id also sit in common level 2. A caller that merges the common
        // and custom results for mask bit 1 gets them twice, because collectCommonParams does not
        // remove duplicates.
        customParmas_LEVEL2.add("google_aid"); //gsdk
        customParmas_LEVEL2.add("adjust_id");//gsdk
        customParmas_LEVEL2.add("appsflyer_id");//gsdk
        //-----------通行证公参----------------------
        //渠道
        commonParmas_LEVEL3.add("channel");
        // channel_op is listed again in custom level 3, so the common and custom families overlap
        // here.
        commonParmas_LEVEL3.add("channel_op");//参照GSDK
        //安装ID(新版通行证参数)
        commonParmas_LEVEL3.add("iid");
        //设备ID(新版通行证参数)
        commonParmas_LEVEL3.add("device_id");
        //access_token
        commonParmas_LEVEL3.add("access_token");
        //移动网络信息(新版通行证参数)
        commonParmas_LEVEL3.add("mcc_mnc");
        //sim卡所在的国家
        intl_Parmas_LEVEL3.add("carrier_region");
        //GPS获取的 Country
        intl_Parmas_LEVEL3.add("gps_country");
        //GPS获取的 City
        intl_Parmas_LEVEL3.add("gps_city");
        //客户游戏自定义的唯一ID
        customParmas_LEVEL3.add("unique_id");
        //定位到的国家（APP 没有授权GPS逻辑)
        customParmas_LEVEL3.add("country");
        customParmas_LEVEL3.add("province");
        customParmas_LEVEL3.add("city");

        customParmas_LEVEL3.add("channel_op");//gsdk

         //openudid
        customParmas_LEVEL3.add("open_udid");//gsdk

        customParmas_LEVEL3.add("userid_b");//gsdk

        customParmas_LEVEL3.add("client_ip");//gsdk

        customParmas_LEVEL3.add("new_country");

        customParmas_LEVEL3.add("new_city");

        customParmas_LEVEL3.add("new_province");
        //gfsc播放器相关
        customParmas_LEVEL3.add("player_device_id");
        //-----------设备公参----------------------
        //系统版本
        commonParmas_LEVEL4.add("os_version");
        //移动设备的型号。
        commonParmas_LEVEL4.add("device_type");
        //操作系统名称。
        commonParmas_LEVEL4.add("os");
        //从设备类型声明操作系统。例如：
        //android
        //ios
        //ipad
        commonParmas_LEVEL4.add("device_platform");
        //版本SDK
        commonParmas_LEVEL4.add("sdk_version");
        //Manifest中的游戏版本号
        commonParmas_LEVEL4.add("version_code");
        //游戏的版本号。
        commonParmas_LEVEL4.add("app_version");
        //APP在设备上设置的语言。例如：zh-Hans-CN
        commonParmas_LEVEL4.add("language");
        //自研SDK语言。
        commonParmas_LEVEL4.add("sdk_language");
        //应用名称。
        commonParmas_LEVEL4.add("app_name");
        //用于标识接入的SDK所对应的平台应用。
        commonParmas_LEVEL4.add("aid");
        //动态商品ID
        commonParmas_LEVEL4.add("sdk_app_id");
        commonParmas_LEVEL4.add("_rticket");
        //如果为WI-FI无线网传输。
        // 如果为数据流量传输，则为移动设备体系结构的相关参数。示例：2G，3G，4G
        commonParmas_LEVEL4.add("ac");
        //android 平台的游戏版本号
        commonParmas_LEVEL4.add("version_name");
        //设备品牌标识
        commonParmas_LEVEL4.add("device_brand");
        //系统 API 版本，Android 平台的操作系统的具体版本号示例 30
        commonParmas_LEVEL4.add("os_api");
        //Android平台sdk manifest 文件中的版本号
        commonParmas_LEVEL4.add("manifest_version_code");
        commonParmas_LEVEL4.add("update_version_code");
        //游戏包名
        commonParmas_LEVEL4.add("app_package");
        //设备型号
        commonParmas_LEVEL4.add("device_model");
        //用于标识请求参数之间的关联
        commonParmas_LEVEL4.add("ssmix");
        commonParmas_LEVEL4.add("cdid");
        //分包来源渠道（数据透传 assets），大数据
        commonParmas_LEVEL4.add("g_download_source");
        //分包信息 大数据
        commonParmas_LEVEL4.add("shark_extra");
        //SIM卡所在的国家
        commonParmas_LEVEL4.add("carrier_region");
        //当前设备的系统地区
        commonParmas_LEVEL4.add("sys_region");
        //游戏ID，用于标识是哪个游戏
        commonParmas_LEVEL4.add("game_id");

        // sys_region also appears in common level 4, so the same name can come from both the
        // common and the international results for bit 3.
        intl_Parmas_LEVEL4.add("app_region");
        intl_Parmas_LEVEL4.add("app_language");
        intl_Parmas_LEVEL4.add("sys_language");
        intl_Parmas_LEVEL4.add("sys_region");
        intl_Parmas_LEVEL4.add("timezone_name");
        //Android RB专用字段;iOS 是否从nsuserdefault里面拉取获取的did
        customParmas_LEVEL4.add("ban_odin");
        customParmas_LEVEL4.add("real_package_name");//游戏内部包名
        // version_code, device_platform, game_id and g_download_source repeat names from common
        // level 4, and build_number repeats one from common level 5. No name repeats inside the
        // custom family itself.
        customParmas_LEVEL4.add("version_code");  //android 使用manifest_version_code iOS使用此字段
        customParmas_LEVEL4.add("build_number");//iOS引擎的包版本号
        customParmas_LEVEL4.add("device_platform");//iOS直接将字段赋值为 IOS
        customParmas_LEVEL4.add("gm_patch_version");//gm热更版本号
        customParmas_LEVEL4.add("gsdk_version");//当前使用的gsdk版本
        customParmas_LEVEL4.add("environment");//游戏的环境号
        customParmas_LEVEL4.add("app_version_minor");//游戏的内部版本号

        customParmas_LEVEL4.add("is_emulator");//判断是否模拟器 0 为否 1 为真 2 为是gms  3 为chinapaf

        customParmas_LEVEL4.add("emulator_type");//模拟器标识
        customParmas_LEVEL4.add("store_region_user");
        customParmas_LEVEL4.add("store_region_device");

        customParmas_LEVEL4.add("game_id");
        customParmas_LEVEL4.add("encrypt_ticket_id");
        customParmas_LEVEL4.add("g_download_source");
        customParmas_LEVEL4.add("process_name");//进程名称

        //=====================刚需=====================
        //设备分辨率
        commonParmas_LEVEL5.add("resolution");
        //设备显示器的像素密度。
        //例如: 240.0
        commonParmas_LEVEL5.add("dpi");
        //产品内部版本号
        commonParmas_LEVEL5.add("build_number");
        //设备当前的时区名称。例如：Asia/Shanghai。
        commonParmas_LEVEL5.add("tz_name");
        //	时区偏移量。例如: 28800
        commonParmas_LEVEL5.add("tz_offset");
        //三方登录方式。email, mobile, weixin, weibo, qq 等
        //例如: mobile
        commonParmas_LEVEL5.add("login_way");
        //埋点事件类型。例如:
        //login, purchase_order
        commonParmas_LEVEL5.add("login_type");
        //埋点事件序列号
        commonParmas_LEVEL5.add("event_seq");
        //adjust 广告归因，存在有回传，免费
        commonParmas_LEVEL5.add("attribution_ex");
        //chinapaf appsflyer appspy 的channel
        commonParmas_LEVEL5.add("login_channel");

        // login_way is also in common level 5. Order inside each level follows the add calls here,
        // and collectCommonParams keeps that order.
        customParmas_LEVEL5.add("user_is_login");// 是否是已登录用户
        customParmas_LEVEL5.add("login_way");// 真正的登录方式
        customParmas_LEVEL5.add("launch_type");// 游戏的启动来源渠道
    }
    /**
     * Requires init to have run. It returns a fresh list on each call, so callers may change it
     * without altering the static lists.
     */
    public static ArrayList<String> getCommonParmas(int mStore){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(mStore)}, null, changeQuickRedirect, true,
                "bdc8b54dfe89b5a10471705ef36973e0");
        if (result != null) {
            return (ArrayList<String>) result.result;
        }
        // Example: mStore 3 (bits 0 and 1) gives the level 2 ids adid, oaid, adjust_id and
        // appsflyer_id, followed by openudid and device_name.
        return collectCommonParams( mStore,commonParmas_LEVEL1,commonParmas_LEVEL2,commonParmas_LEVEL3,commonParmas_LEVEL4,commonParmas_LEVEL5);
    }

    // mStore is a bit mask: bit 0 selects level 1 ... bit 4 selects level 5; out-of-range values select all levels
    public static ArrayList<String> collectCommonParams(int mStore,ArrayList params_LEVEL1, ArrayList params_LEVEL2,
                                                         ArrayList params_LEVEL3, ArrayList params_LEVEL4, ArrayList params_LEVEL5){
        // A patched result here changes the output of all three getters, since each of them
        // delegates to this method.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(mStore), params_LEVEL1, params_LEVEL2,
                params_LEVEL3, params_LEVEL4, params_LEVEL5}, null, changeQuickRedirect, true,
                "a231e0e6810413ed8eab9b8c2215e80b");
        if (result != null) {
            return (ArrayList<String>) result.result;
        }
        // Always a new list; addAll only reads the level lists passed in and does not change them.
        ArrayList<String> commonParmas =new ArrayList<>();
        // Zero and negative masks also count as out of range, so no mask value asks for an empty
        // selection. The result can still come back empty when the selected lists are empty.
        if(mStore<=0||mStore>=32){
            mStore=31;
        }
        // Each branch tests the highest remaining bit and subtracts it, which works because mStore
        // now lies between 1 and 31. Example: 13 adds level 4 (13 becomes 5), adds level 3 (5
        // becomes 1), skips level 2, then adds level 1. The result therefore lists levels from
        // high to low.
        if(mStore>=16){
            commonParmas.addAll(params_LEVEL5);
            mStore-=16;
        }
        if(mStore>=8){
            commonParmas.addAll(params_LEVEL4);
            mStore-=8;
        }
        if(mStore>=4){
            commonParmas.addAll(params_LEVEL3);
            mStore-=4;
        }
        if(mStore>=2){
            commonParmas.addAll(params_LEVEL2);
            mStore-=2;
        }
        if(mStore>=1){
            commonParmas.addAll(params_LEVEL1);
        }
        return commonParmas;
    }
    /**
     * Custom family. Level 1 is empty, so mStore 1 gives an empty list, and the default 31 gives
     * custom levels 5, 4, 3 and 2 in that order.
     */
    public static ArrayList<String> getCustomParmas(int mStore){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(mStore)}, null, changeQuickRedirect, true,
                "63d06b2e09b3bdbabb4f9808b6366de8");
        if (result != null) {
            return (ArrayList<String>) result.result;
        }
        return collectCommonParams( mStore,customParmas_LEVEL1,customParmas_LEVEL2,customParmas_LEVEL3,customParmas_LEVEL4,customParmas_LEVEL5);
    }
    /**
     * International family. Only bits 2 and 3 select names, so for example mStore 19 (bits 0, 1
     * and 4) returns an empty list.
     */
    public static ArrayList<String> getIntlParmas(int mStore){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(mStore)}, null, changeQuickRedirect, true,
                "083f1970b70bca8f75fd4791910b0280");
        if (result != null) {
            return (ArrayList<String>) result.result;
        }
        return collectCommonParams( mStore,intl_Parmas_LEVEL1,intl_Parmas_LEVEL2,intl_Parmas_LEVEL3,intl_Parmas_LEVEL4,intl_Parmas_LEVEL5);
    }

}
