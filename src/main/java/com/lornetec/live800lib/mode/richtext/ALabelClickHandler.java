package com.lornetec.live800lib.mode.richtext;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.live800sdk.request.LIVUserInfo;
import com.lornetec.live800lib.live800sdk.request.RoutingInfo;
import com.lornetec.live800lib.ui.activity.ChattingPresenter;
import com.lornetec.live800lib.ui.activity.WebActivity;
import com.lornetec.live800lib.util.CRequest;

import java.net.URLDecoder;
import java.util.Map;

/**
 * A标签点击处理
 */

public class ALabelClickHandler implements IRichTextClickHandler {

    private static final String CUSTOMER = "customer://";
    private static final String SDK = "sdk://";
    private static final String HTTP = "http://";
    private static final String HTTPS = "https://";


    ChattingPresenter chattingPresenter;

    public ALabelClickHandler() {
    }

    public ALabelClickHandler(ChattingPresenter chattingPresenter) {
        this.chattingPresenter = chattingPresenter;
    }

    @Override
    public void handle(View v, String target) {
        if (null == v) {
            return;
        }

        if (TextUtils.isEmpty(target)) {
            return;
        }

        if (target.startsWith(SDK)) {
            Map<String, String> sdkParams = CRequest.urlRequest(target);
            if (sdkParams == null) {
                return;
            }

            String encodeContent = sdkParams.get("msgmenucontent");
            if (!TextUtils.isEmpty(encodeContent)) {
                if (chattingPresenter != null) {
                    // The value is URL-decoded first and then HTML-decoded, so "a%26amp%3Bb"
                    // becomes "a&amp;b" and then "a&b".
                    String decodeContent = Html.fromHtml(URLDecoder.decode(encodeContent)).toString();
                    chattingPresenter.sendTextMessageOrConnect(decodeContent);
                }
            }

        } else if (target.startsWith(CUSTOMER)) {
            Map<String, String> customerParams = CRequest.urlRequest(target);
            if (customerParams == null) {
                return;
            }

            if (chattingPresenter != null) {
                LIVUserInfo info = LIVChatData.getInstance().getInfo();
                // With no user info, the routing info passed on is null.
                RoutingInfo routingInfo = (null == info) ? null : info.getRoutingInfo();

                chattingPresenter.transferOfArtificialService(routingInfo);
            }
        } else if (target.startsWith(HTTP) || target.startsWith(HTTPS)) {
            Context context = v.getContext();
            Intent intent = new Intent(context, WebActivity.class);
            // The address goes under the "path" extra, the same key URLClickHandler uses.
            intent.putExtra("path", target);
            context.startActivity(intent);
        }
    }
}
