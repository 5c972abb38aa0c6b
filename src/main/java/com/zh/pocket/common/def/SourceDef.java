/*
 * Integer ids for the three ad sources; SOURCE retention discards the annotation after
 * compilation.
 */
package com.zh.pocket.common.def;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 渠道定义
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SourceDef {
    int GDT = 1;
    int BYTE = 2;
    int KS = 3;
}
