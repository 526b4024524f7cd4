package com.dormetix.android.shop.jpush;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 自定义JPush接收器
 */

public class CustomReceiver extends JPushMessageReceiver {
}
