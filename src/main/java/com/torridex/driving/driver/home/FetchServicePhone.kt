/*
 * Requests the service phone for the region built from the stored city district, keeping the
 * pending request on the fragment.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.bean.SerivePhoneBean
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.util.getDefaultRegion

internal suspend fun WorkBenchFragment.fetchServicePhone(): SjsdPayload<SerivePhoneBean?>? {
    servicePhoneAsync = SjsdApi.fastSjsdService1?.getServicePhoneAsync(
        getDefaultRegion(Store.getInstance().cityDistrict)
    )
    // Gives null when fastSjsdService1 is null, because the stored request is then null as well.
    return servicePhoneAsync?.await()
}
