/*
 * Retrofit converter factory that serves request and response converters from one shared Gson
 * instance. createDefault builds that Gson with StringAdapterFactory registered; request bodies
 * are written by GsonRequestBodyConverter and response bodies read by GsonResponseBodyConverter.
 */
package com.landelia.doulan.kotlin.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 转换工厂
 */
public class GsonConverterFactory2 extends Converter.Factory {
    public static GsonConverterFactory2 createDefault() {
        return create2(new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory()).create());
    }

    public static GsonConverterFactory2 create2(Gson gson) {
        // Rejects a null Gson at creation rather than at the first conversion.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new GsonConverterFactory2(gson);
    }

    private final Gson gson;

    private GsonConverterFactory2(Gson gson) {
        this.gson = gson;
    }

    @Override public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                           Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // For each type Retrofit asks about, a Gson adapter for that exact type is looked up and
        // wrapped with the shared Gson.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
