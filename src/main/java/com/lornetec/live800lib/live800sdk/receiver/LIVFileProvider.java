package com.lornetec.live800lib.live800sdk.receiver;

import android.support.v4.content.FileProvider;

/**
 * file provider
 */

public class LIVFileProvider extends FileProvider {
}
