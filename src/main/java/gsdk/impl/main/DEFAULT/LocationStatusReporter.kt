/*
 * Reports each location result with status 1 to both an overall and an error metric.
 */
package gsdk.impl.main.DEFAULT

object LocationStatusReporter {

    fun reportLocationStatus(errorCode: Int, errorMsg: String?) {
        SdkMonitorReporter.reportStatus("gsdk_location_status_all", 1, errorCode, errorMsg)
        SdkMonitorReporter.reportStatus("gsdk_location_status_error", 1, errorCode, errorMsg)
    }
}
