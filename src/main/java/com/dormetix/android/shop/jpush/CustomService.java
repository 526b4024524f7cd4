package com.dormetix.android.shop.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 服务
 */

public class CustomService extends JCommonService {
}
