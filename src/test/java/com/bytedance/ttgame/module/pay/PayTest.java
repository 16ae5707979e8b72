package com.bytedance.ttgame.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.pay.api.IPayService;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PayTest {

    /** Without a login the pay stops at once with the code's "please login" error; no order is made. */
    @Test
    public void payWithoutLoginIsRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RocketPayInfo info = new RocketPayInfo();
        info.productId = "gem_60";
        AtomicReference<RocketPayResult> failed = new AtomicReference<>();
        ModuleManager.getService(IPayService.class).pay(activity, info, new IPayCallback<RocketPayResult>() {
            @Override
            public void onSuccess(RocketPayResult result) {
                throw new AssertionError("paid without a login");
            }

            @Override
            public void onFailed(RocketPayResult result) {
                failed.set(result);
            }
        });
        assertNotNull(failed.get());
        assertEquals(-399800, failed.get().gsdkError.getCode());
        assertEquals("gem_60", failed.get().gameProductId);
    }
}
