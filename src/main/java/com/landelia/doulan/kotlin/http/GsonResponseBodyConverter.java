package com.landelia.doulan.kotlin.http;

import android.content.Intent;
import android.text.TextUtils;

import com.landelia.doulan.application.App;
import com.landelia.doulan.kotlin.activity.WxLoginFirstActivity;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.util.CryptoUtils;
import com.landelia.doulan.util.MiscUtils;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 返回转换
 * 说明：解密后解析
 */
public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    /**
     * Decodes the body. If decryption returns null, the raw text is parsed instead. Any failure
     * is thrown as an unchecked exception, so callers receive the error.
     */
    @Override public T convert(ResponseBody value) {
        String rs=null;
        try{
            // If reading fails, rs stays null; the code below then throws and the error is passed
            // on.
            rs = value.string();
        }catch (IOException e){
            e.printStackTrace();
        }
        JsonReader jsonReader=null;
        T t;
        try {
            String decrypt = CryptoUtils.decrypt(rs, "YOUR_AES_KEY", "YOUR_AES_IV");
            if(MiscUtils.logEnabled){
                if(decrypt!=null){
                    MiscUtils.logDebug("okhttp",decrypt);
                    com.orhanobut.logger.Logger.json(decrypt);
                }else {
                    MiscUtils.logDebug("okhttp",rs);
                    com.orhanobut.logger.Logger.json(rs);
                }
            }

            if(decrypt!=null){
                jsonReader= gson.newJsonReader(new InputStreamReader(new ByteArrayInputStream(decrypt.getBytes())));
            }else {
                jsonReader= gson.newJsonReader(new InputStreamReader(new ByteArrayInputStream(rs.getBytes())));
            }

            t = adapter.read(jsonReader);
            // Trailing content after the first JSON value counts as an error, so a response that
            // is partly parsed is never returned.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }

            // Every response type handled here is assumed to be a ResponseResult; any other type
            // fails the cast and the error is passed on.
            ResponseResult result=(ResponseResult)t;
            // 300 时提示并跳转登录页
            if(result.getCode().equals("300")){
                // The toast and navigation run on the UI thread of the current activity, because
                // convert runs off the main thread.
                App.getInstance().getCurrentActivity().runOnUiThread(()->{
                    try{
                        if(!TextUtils.isEmpty(result.getMsg())){
                            MiscUtils.showErrorToast(App.getInstance().getCurrentActivity(),result.getMsg());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(App.getInstance().getCurrentActivity(), WxLoginFirstActivity.class);
                    App.getInstance().getCurrentActivity().startActivity(intent);
                });
            }
        }catch (Exception e){
            throw new RuntimeException(e);
        }finally {
            // The body is always closed, even on failure, so the connection is released.
            value.close();
        }

        return t;
    }
}
