package com.prirolix.beton.function.oillevel;

import com.prirolix.beton.common.BaseFragmentActivity;

/**
 * 图表页面的基类
 */
public class DemoBase extends BaseFragmentActivity {
}
