package com.gz.vitalwires.utils;

import androidx.core.content.FileProvider;

/**
 * An empty subclass lets this be declared as its own provider, separate from other FileProvider
 * entries.
 */
public class ShareProvider extends FileProvider {
}
