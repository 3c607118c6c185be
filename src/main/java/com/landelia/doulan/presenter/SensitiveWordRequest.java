/*
 * Manages an anchor's sensitive-word list: adding a word, deleting one by id and loading the list.
 * Each is one HttpManager request whose Gson-parsed reply goes to a SensitiveWordsLoadCallback
 * through runOnMain. Add and delete replies are parsed as plain ResponseResult, and every code
 * reaches the callback. The list load uses SensitiveWordsResponse and sends non-200 codes to
 * handleError. Transport failures in all three methods go to handleError, while parse failures are
 * ignored or only printed, so the callback gets no call in that case.
 */
package com.landelia.doulan.presenter;

import android.app.Activity;
import android.content.Context;

import com.landelia.doulan.bean.SensitiveWordsResponse;
import com.landelia.doulan.callback.SensitiveWordsLoadCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.util.HttpManager;
import com.google.gson.Gson;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;

public class SensitiveWordRequest extends BaseRequest {

    /**
     * Sole receiver of results, set once in the constructor.
     */
    private SensitiveWordsLoadCallback presenter;

    /**
     * The context is cast to Activity for BaseRequest; a non-Activity Context throws
     * ClassCastException.
     */
    public SensitiveWordRequest(Context context, SensitiveWordsLoadCallback resultInterface) {
        super((Activity) context);
        this.presenter = resultInterface;
    }

    /**
     * 保存敏感词
     *
     * @param sensitiveWord
     */
    public void addSensitiveWord(String sensitiveWord) {
        // Uses a plain RequestParam rather than HttpManager.ActionParams, and sends the word
        // unchanged in the word field.
        RequestParam params = new RequestParam();
        params.add("word", sensitiveWord);
        HttpManager.getInstance(activity.getApplication()).request(ApiUrls.apiHost + "v4/zhibo_play/sensitive_words_add", params, new HttpListener() {

            @Override
            public void onException(CallMessage callMessage, Throwable exception) {
                super.onException(callMessage, exception);
                handleError(callMessage, exception.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String callMessageStr) {
                super.onHttpSuccess(callMessage, callMessageStr);
                try {
                    // If parsing fails or the code is null, the empty catch below drops the reply,
                    // so neither a callback nor handleError runs.
                    ResponseResult result = new Gson().fromJson(callMessageStr, ResponseResult.class);
                    // "200" goes to onSensitiveWordsSaved and any other code to
                    // onSensitiveWordsError.
                    if (result.getCode().equals("200")) {
                        runOnMain(() -> presenter.onSensitiveWordsSaved(result));
                    } else {
                        runOnMain(() -> presenter.onSensitiveWordsError(result));
                    }
                } catch (Exception exception) {
                }
            }
        });
    }

    /**
     * 删除敏感词
     *
     * @param nickname
     */
    public void deleteSensitiveWord(String nickname) {
        RequestParam params = new RequestParam();
        // The nickname argument is sent as the id field of the delete request.
        params.add("id", nickname);
        HttpManager.getInstance(activity.getApplication()).request(ApiUrls.apiHost + "v4/zhibo_play/sensitive_words_del", params, new HttpListener() {

            @Override
            public void onException(CallMessage callMessage, Throwable exception) {
                super.onException(callMessage, exception);
                handleError(callMessage, exception.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String callMessageStr) {
                super.onHttpSuccess(callMessage, callMessageStr);
                try {
                    ResponseResult result = new Gson().fromJson(callMessageStr, ResponseResult.class);
                    // "200" goes to onSensitiveWordsUpdated and any other code to
                    // onSensitiveWordsError; exceptions below are ignored silently.
                    if (result.getCode().equals("200")) {
                        runOnMain(() -> presenter.onSensitiveWordsUpdated(result));
                    } else {
                        runOnMain(() -> presenter.onSensitiveWordsError(result));
                    }
                } catch (Exception exception) {
                }
            }
        });
    }

    /**
     * 加载敏感词列表
     *
     */
    public void loadSensitiveWords() {
        // No parameters are added, so the list is fetched with an empty RequestParam.
        RequestParam params = new RequestParam();
        HttpManager.getInstance(activity.getApplication()).request(ApiUrls.apiHost + "v4/zhibo_play/shower_sensitive_words", params, new HttpListener() {

            @Override
            public void onException(CallMessage callMessage, Throwable exception) {
                super.onException(callMessage, exception);
                handleError(callMessage, exception.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String callMessageStr) {
                super.onHttpSuccess(callMessage, callMessageStr);
                try {
                    Gson gson = new Gson();
                    final SensitiveWordsResponse result = gson.fromJson(callMessageStr, SensitiveWordsResponse.class);
                    // Only "200" delivers the list. Other codes send the whole raw body, not just
                    // a message, to handleError.
                    if (result.getCode().equals("200")) {
                        runOnMain(() -> presenter.onSensitiveWordsLoaded(result));
                    } else {
                        handleError(callMessage, callMessageStr);
                    }
                } catch (Exception exception) {
                    // A parse failure or a null code is only printed, so no callback follows.
                    exception.printStackTrace();
                }
            }
        });
    }
}
