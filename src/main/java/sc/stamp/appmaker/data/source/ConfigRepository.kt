package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.data.ApplicationVersionRequirement
import sc.stamp.appmaker.data.base.DataResponse

/**
 * Repository for config-related operations
 */
interface ConfigRepository {

    /**
     * Get the application version requirements specified by the app maker
     *
     * @return A [DataResponse] object containing the [ApplicationVersionRequirement] data
     */
    suspend fun getApplicationVersionRequirements(): Result<DataResponse<ApplicationVersionRequirement>>
}
