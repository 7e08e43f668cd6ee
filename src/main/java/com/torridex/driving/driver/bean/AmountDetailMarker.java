/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.torridex.driving.driver.bean;

public class AmountDetailMarker {
}
