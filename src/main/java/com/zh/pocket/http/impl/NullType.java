package com.zh.pocket.http.impl;

/**
 * 用来占位的类
 * 用于在后台接口无返回字段时使用
 */

public class NullType {
}
