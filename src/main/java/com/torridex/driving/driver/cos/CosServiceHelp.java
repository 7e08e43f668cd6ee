/*
 * Declares an empty class that is visible only within this package.
 */
package com.torridex.driving.driver.cos;

class CosServiceHelp {
}
