package com.lornetec.live800lib.live800sdk.receiver;

import androidx.core.content.FileProvider;

/**
 * file provider
 */

public class LIVFileProvider extends FileProvider {
}
