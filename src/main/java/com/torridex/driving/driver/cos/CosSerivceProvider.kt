/*
 * Declares an empty ViewModel subclass that holds no state or behavior.
 */
package com.torridex.driving.driver.cos

import androidx.lifecycle.ViewModel

class CosSerivceProvider:ViewModel() {

}
