/* Stand-in for AMap's navigation engine (native, not served): a listener parameter type only. */
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
