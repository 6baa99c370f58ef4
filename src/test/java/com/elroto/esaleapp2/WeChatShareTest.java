/*
 * A Robolectric test that opening a bill page in ShareWebActivity and pressing share sends a
 * WeChat message. The share button starts WXEntryActivity, and the SendMessageToWX request it
 * passes on is rebuilt through TestWeChat. The test then checks that the request targets a chat
 * session, carries a title built from the bill number and holds a webpage object with the page URL
 * unchanged.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elroto.esaleapp2.tools.ShareWebActivity;
import com.elroto.esaleapp2.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeChatShareTest {
    @Rule
    public LibState libs = new LibState();

    @Test
    public void sharingABillSendsItsPageToWeChat() throws Exception {
        TestLogin.behindLicence("zhangsan", "123456");
        TestWeChat.install();
        // the bill page as the daily sales detail opens it (DateSaleMainAdapter's share button)
        String page = "http://203.0.113.10:898/#/orderDetail?data=9F86D081884C7D65&noncestr=a1B2c3D4e5F6g7H8&call=0";
        Intent toShare = new Intent(RuntimeEnvironment.getApplication(), ShareWebActivity.class)
                .putExtra("title", "单据详情").putExtra("url", page).putExtra("billNum", "LS0001");
        ShareWebActivity bill = Robolectric.buildActivity(ShareWebActivity.class, toShare).setup().get();
        bill.findViewById(R.id.share_bt).performClick();

        Intent toEntry = TestWeChat.started(bill, WXEntryActivity.class.getName());
        WXEntryActivity send = Robolectric.buildActivity(WXEntryActivity.class, toEntry).setup().get();
        SendMessageToWX.Req req = new SendMessageToWX.Req(TestWeChat.request(send));
        // WXSceneSession sends to a single chat, not to Moments or favourites.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        // The title is the prefix 电子票据： followed by the billNum extra; the title extra is not
        // used.
        assertEquals("电子票据：LS0001", req.message.title);
        assertTrue(req.message.mediaObject instanceof WXWebpageObject);
        assertEquals(page, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }
}
