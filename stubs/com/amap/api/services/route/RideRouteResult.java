/* Stand-in for AMap's search SDK (its service cannot be had here): a listener parameter type only. */
package com.amap.api.services.route;

/**
 * No fields here, while AMap's result carries the riding paths it planned.
 */
public class RideRouteResult {
}
