package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;

/**
 * The mapper of the data binding adapters library, which has no layouts of its own: a subclass of
 * DataBinderMapper holds no delegates, so every inherited lookup finds nothing (null or 0).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
