/*
 * Handles callbacks from the push SDK's intent service. A transmitted message payload is parsed as
 * JSON, and its noticeType and content strings are re-sent as a broadcast limited to this package.
 * The client id assigned at registration is stored as the session key in the UserSession
 * singleton. The pid callback only logs, and the online-state and command-result callbacks do
 * nothing.
 */
package cn.fennevik.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringUtils;
import unnamed.UserSession;

public class IntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.e("GTIntentService", "走到了onReceiveServicePid");
    }

    /**
     * 接收服务器消息的回调
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // Decodes the payload with the platform default charset; an empty result skips parsing, so
        // no broadcast is sent.
        String data = new String(payload);
        Log.d("走到了推送", "data的数据是" + data);

        if (!StringUtils.isEmpty(data)) {
            try {
                // A payload that is not valid JSON, or that lacks either key, throws
                // JSONException; the exception is only printed, so nothing is broadcast.
                JSONObject jsonObject = new JSONObject(data);
                String noticeType = (String) jsonObject.get("noticeType");
                String content = (String) jsonObject.get("content");

                Intent intent = new Intent("lzME4HUNXf6sxjmgjjkBH2");
                intent.putExtra("noticeType", noticeType);
                intent.putExtra("content", content);
                // Setting the package means only receivers inside this app that listen for this
                // action get the notice.
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * onReceiveClientId -> 个推初始化成功的回调
     *
     * @param context  上下文
     * @param clientId 个推分配的clientId
     */
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Log.e("GTIntentService", "onReceiveClientId -> clientid = " + clientId);
        // Each registration callback overwrites any earlier session key with the new client id.
        UserSession.getInstance().setSessionKey(clientId);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

}
