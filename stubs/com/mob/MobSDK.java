// Stand-in for MobSDK (com.mob, not served here): records the privacy-policy grant.
package com.mob;

public class MobSDK {

    public static Boolean policyGranted;

    /**
     * The callback is never called here. MobSDK reports the outcome of sending the grant to it.
     */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }
}
