/*
 * Implementations choose the naming scheme; the interface fixes only a url-in, name-out contract.
 */
package com.danikula.videocache.file;

/**
 * Names the cache file of a url.
 */
public interface FileNameGenerator {

    String generate(String url);
}
