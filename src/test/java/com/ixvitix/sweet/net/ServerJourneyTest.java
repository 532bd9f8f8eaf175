package com.ixvitix.sweet.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.google.gson.Gson;
import com.ixvitix.sweet.bean.GiftDataBean;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.net.interceptor.HttpHeaderInterceptor;
import com.ixvitix.sweet.net.request.BaseRequestData;
import com.nornetor.lib_mmkv.manager.MMKVManager;
import com.nornetor.lib_network.manager.HttpManager;
import com.nornetor.lib_network.response.BaseResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Interceptor;
import retrofit2.HttpException;
import sweetserver.SweetServer;

/**
 * The stand-in server (stubs/server) driven through the app's own ApiService and HttpHeaderInterceptor:
 * sign-up, sign-in, a Google Play purchase, and a gift whose coins move from sender to receiver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerJourneyTest {

    private static final String ANCHOR_ID = "100001";

    private SweetServer mServer;
    private ApiService mApi;

    @Before
    public void setUp() throws Exception {
        mServer = SweetServer.start(0);
        System.setProperty(HttpManager.SERVER_PROPERTY, "http://127.0.0.1:" + mServer.port() + "/");
        MMKVManager.getInstance().init(RuntimeEnvironment.getApplication());
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new HttpHeaderInterceptor());
        HttpManager.getInstance().init("https://api.voicechat.example/", interceptors);
        mApi = HttpManager.getInstance().getService(ApiService.class);
    }

    @After
    public void tearDown() {
        System.clearProperty(HttpManager.SERVER_PROPERTY);
        mServer.stop();
    }

    /**
     * Wraps the params with the app and deviceToken headers that every request here carries.
     */
    private static <T> BaseRequestData<Map<String, T>> body(Map<String, T> params) {
        Map<String, String> headers = new HashMap<>();
        headers.put("app", "OHAYOO");
        headers.put("deviceToken", "OHAYOO_test");
        return new BaseRequestData<>(params, headers);
    }

    /**
     * Takes alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException on the
     * last key.
     */
    private static BaseRequestData<Map<String, String>> body(String... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return body(params);
    }

    /**
     * Reads the signed-in account; a failed answer fails the test with the server's message.
     */
    private UserDetailsBean self() {
        BaseResponse<UserDetailsBean> response = mApi.getUserInfo(body("queryType", "0")).blockingFirst();
        assertTrue(response.getMsg(), response.isSuccess());
        return response.getData();
    }

    @Test
    public void aNewUserBuysCoinsAndSendsAGiftThatMovesThem() {
        // Before any sign-in the server answers HTTP 401, which blockingFirst rethrows as
        // Retrofit's HttpException.
        try {
            mApi.getUserInfo(body("queryType", "0")).blockingFirst();
            fail("no session yet");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }

        Map<String, Object> signUp = new HashMap<>();
        signUp.put("email", "tom@voicechat.example");
        signUp.put("verificationCode", "6666");
        signUp.put("password", "secret1");
        signUp.put("name", "Tom");
        signUp.put("age", "25");
        signUp.put("userRole", "0");
        signUp.put("gender", "0");
        signUp.put("avatar", "");
        signUp.put("photos", "");
        assertTrue(mApi.emailRegister(body(signUp)).blockingFirst().isSuccess());
        assertTrue(mApi.emailLogin(body("email", "tom@voicechat.example", "password", "secret1")).blockingFirst().isSuccess());
        assertTrue(MMKVManager.getInstance().getString("user_token").startsWith("Bearer "));
        UserDetailsBean me = self();
        assertEquals("Tom", me.name);
        // The server is expected to report isNewOne 1 until the first purchase and 0 after it.
        assertEquals(1, me.isNewOne);
        int start = me.coins;

        // As the billing flow sends a consumed purchase: SKU, the purchase's JSON, signature, token; twice, as on a retry.
        String token = UUID.randomUUID().toString();
        Map<String, Object> purchase = new HashMap<>();
        purchase.put("productId", "ohayoo.purchase.4.99");
        purchase.put("purchaseToken", token);
        purchase.put("purchaseState", 0);
        BaseRequestData<Map<String, String>> pay = body("chargeId", "ohayoo.purchase.4.99",
                "purchaseData", new Gson().toJson(purchase), "signature", "sig", "isVip", "0", "token", token);
        // Sent twice with the same token; the test requires only that both succeed and that some
        // coins arrive, not how many.
        assertTrue(mApi.googlePaySign(pay).blockingFirst().isSuccess());
        assertTrue(mApi.googlePaySign(pay).blockingFirst().isSuccess());
        me = self();
        assertEquals(0, me.isNewOne);
        int bought = me.coins - start;
        assertTrue(bought > 0);

        List<GiftDataBean> gifts = mApi.getGiftList(body("page", "0", "rows", "0")).blockingFirst().getData();
        GiftDataBean gift = gifts.get(0);
        // Two of the first listed gift: at 10 coins each, cost is 20 and the balance falls from
        // start + bought to start + bought - 20.
        int cost = 2 * Integer.parseInt(gift.coins);
        BaseResponse<String> sent = mApi.sendGift(body("giftId", String.valueOf(gift.id), "giftNum", "2",
                "toUserId", ANCHOR_ID)).blockingFirst();
        assertTrue(sent.getMsg(), sent.isSuccess());
        assertEquals(start + bought - cost, self().coins);

        // Asking for one gift more than the balance in coins exceeds the balance whenever a gift
        // costs at least a coin. The refusal comes as code 503 in the body, not as an HTTP error,
        // and the balance stays as it was.
        BaseResponse<String> refused = mApi.sendGift(body("giftId", String.valueOf(gift.id),
                "giftNum", String.valueOf(self().coins + 1), "toUserId", ANCHOR_ID)).blockingFirst();
        assertEquals(503, refused.getCode());
        assertEquals(start + bought - cost, self().coins);

        // The receiver, signed in with the seed's credentials, was credited.
        assertTrue(mApi.emailLogin(body("email", "mia@voicechat.example", "password", "sweet123")).blockingFirst().isSuccess());
        // The login above replaced the stored token, so self() now reads the anchor. Its coins
        // equal cost only if the seed gives it none, which a fresh server per test keeps
        // repeatable.
        UserDetailsBean anchor = self();
        assertEquals(Long.parseLong(ANCHOR_ID), anchor.id);
        assertEquals(cost, anchor.coins);
    }
}
