package com.landelia.doulan.util

import android.content.Context
import androidx.core.content.edit
import com.tencent.mmkv.MMKV

/**
 * 全局配置存储工具类
 * 
 * 读写以下两类缓存：
 * - MMKV 缓存
 * - SharedPreferences 缓存（CONFIGCACHE）
 */
object ConfigStore {

    /** The store itself, for callers that reach it through a field. */
    @JvmField
    val instance: ConfigStore = this

    /**
     * 从 MMKV 读取字符串缓存
     * @param key 缓存键
     * @return 缓存值，如果不存在则返回 null
     */
    fun getMmkvString(key: String): String? {
        // defaultMMKV can return null when MMKV is not initialized, in which case this returns
        // null.
        return MMKV.defaultMMKV()?.decodeString(key)
    }

    /**
     * 从 SharedPreferences 的 CONFIGCACHE 中读取布尔值配置
     * @param context Android Context
     * @param key 配置键
     * @return 配置值，默认为 false
     */
    fun getConfigBoolean(context: Context, key: String): Boolean {
        // Every boolean in this file shares the "CONFIGCACHE" file, so keys must not collide
        // across features.
        return context.getSharedPreferences("CONFIGCACHE", Context.MODE_PRIVATE)
            .getBoolean(key, false)
    }

    /**
     * 将字符串写入 MMKV 缓存
     * @param key 缓存键
     * @param value 缓存值
     */
    fun putMmkvString(key: String, value: String) {
        // When defaultMMKV is null the write is silently dropped.
        MMKV.defaultMMKV()?.encode(key, value)
    }

    /**
     * 将布尔值写入 SharedPreferences 的 CONFIGCACHE 缓存中
     * @param context Android Context
     * @param key 配置键
     * @param value 配置值
     */
    fun putConfigBoolean(context: Context, key: String, value: Boolean) {
        context.getSharedPreferences("CONFIGCACHE", Context.MODE_PRIVATE)
            .edit{
                putBoolean(key, value)
            }
    }
}
