package com.gz.vitalwires.utility;

import androidx.core.content.FileProvider;

/**
 * Adds no behaviour; URI mapping and permissions all come from FileProvider.
 */
public class GenericFileProvider extends FileProvider {}
