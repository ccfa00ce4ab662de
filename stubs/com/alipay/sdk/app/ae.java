/*
 * Stand-in for the Alipay SDK's payment class, under the obfuscated name the app calls
 * (com.alipay.sdk.app.ae). Billing: there is no payment service here, so every payment answers
 * unpaid, "resultStatus={4000};memo={...};result={}" (4000 = payment failed). Only a test's own
 * call to setResultStatusForTests may set another answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public final class ae {

    private static final String UNPAID = "4000";

    private static volatile String testResultStatus;

    public ae(Activity activity) {
    }

    /** For tests only: the status the next payments answer with; null restores the unpaid answer. */
    public static void setResultStatusForTests(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /** Pays for the signed order string and answers with its outcome. */
    public String a(String orderInfo) {
        String status = testResultStatus;
        if (status == null) {
            return "resultStatus={" + UNPAID + "};memo={no payment service on this device};result={}";
        }
        return "resultStatus={" + status + "};memo={};result={" + ("9000".equals(status) ? orderInfo : "") + "}";
    }
}
