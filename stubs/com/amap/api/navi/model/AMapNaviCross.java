/* Stand-in for AMap's navigation SDK (native, unusable here): a listener parameter type only. */
package com.amap.api.navi.model;

public class AMapNaviCross {
}
