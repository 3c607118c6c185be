package com.lornetec.live800lib.live800sdk.request;

/**
 * 发给服务端的请求体基类，子类的字段即 JSON 字段
 */
public abstract class LIVRequest {
}
