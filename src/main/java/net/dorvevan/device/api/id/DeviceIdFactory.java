/*
 * Builds identifier providers. createOaidProvider maps the manufacturer checks from
 * ManufacturerUtils onto a vendor OAID provider, and createGaidProvider wraps any non-null context
 * in a Google advertising ID provider. Nothing is cached, so each normal call creates a new
 * provider. Both methods first let a Robust patch supply the result, and both return null for a
 * null context.
 */
package net.dorvevan.device.api.id;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import net.dorvevan.device.api.id.gaid.GoogleAdvertisingIdProvider;
import net.dorvevan.device.api.id.oaid.AsusOaidProvider;
import net.dorvevan.device.api.id.oaid.DefaultOaidProvider;
import net.dorvevan.device.api.id.oaid.GenericOaidProvider;
import net.dorvevan.device.api.id.oaid.HuaweiOaidProvider;
import net.dorvevan.device.api.id.oaid.MeizuOaidProvider;
import net.dorvevan.device.api.id.oaid.NubiaOaidProvider;
import net.dorvevan.device.api.id.oaid.OppoOaidProvider;
import net.dorvevan.device.api.id.oaid.SamsungOaidProvider;
import net.dorvevan.device.api.id.oaid.UnsupportedOaidProvider;
import net.dorvevan.device.api.id.oaid.VivoOaidProvider;
import net.dorvevan.device.api.id.oaid.XiaomiOaidProvider;

public final class DeviceIdFactory {
  private DeviceIdFactory() {
  }
  /**
   * Hook passed to each PatchProxy.proxy call here; while proxy returns null, the method's own
   * body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  // Picks the OAID provider that matches the device manufacturer.
  public static OaidProvider createOaidProvider(Context context) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "28ec23cd2182d00172580fe0bd912d04");
      if (result != null) {
          return (OaidProvider) result.result;
      }
    // A null context yields null rather than UnsupportedOaidProvider, so callers must handle both
    // outcomes.
    if (context == null) {
      return null;
    }

    // Branches are tested top to bottom and the first match wins. For example, Build.MANUFACTURER
    // "BlackShark" upper-cases to BLACKSHARK and gets the Xiaomi provider, while Lenovo and
    // Motorola share the default one.
    if (ManufacturerUtils.isXiaomi() || ManufacturerUtils.isBlackShark()) {
      return new XiaomiOaidProvider(context);
    } else if (ManufacturerUtils.isHuawei()) {
      return new HuaweiOaidProvider(context);
    } else if (ManufacturerUtils.isLenovo() || ManufacturerUtils.isMotorola()) {
      return new DefaultOaidProvider(context);
    } else if (ManufacturerUtils.isMeizu()) {
      return new MeizuOaidProvider(context);
    } else if (ManufacturerUtils.isNubia()) {
      return new NubiaOaidProvider(context);
    } else if (ManufacturerUtils.isSamsung()) {
      return new SamsungOaidProvider(context);
    } else if (ManufacturerUtils.isVivo()) {
      return new VivoOaidProvider(context);
    } else if (ManufacturerUtils.isAsus()) {
      return new AsusOaidProvider(context);
    } else if (ManufacturerUtils.isOppo() || ManufacturerUtils.isOnePlus()) {
      return new OppoOaidProvider(context);
    } else if (ManufacturerUtils.isZte() || ManufacturerUtils.isFreeMeOs() || ManufacturerUtils.isSsui()) {
      return new GenericOaidProvider(context);
    }
    // Any manufacturer not listed above gets UnsupportedOaidProvider instead of null.
    return new UnsupportedOaidProvider();
  }

  public static AdvertisingIdProvider createGaidProvider(Context context) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "dc44480121031ba8a4a948e2ffa42b3c");
      if (result != null) {
          return (AdvertisingIdProvider) result.result;
      }
    if (context == null) {
      return null;
    }
    // No manufacturer check applies on the advertising ID path.
    return new GoogleAdvertisingIdProvider(context);
  }
}
