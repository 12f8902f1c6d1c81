/*
 * Adapts a coupon data source to the repository contract by running each call on an injected
 * dispatcher. Anything the source throws is turned into a Result failure instead of propagating.
 * Each method forwards its arguments unchanged, except that consume first wraps the passcode in a
 * parameters object. No state is kept between calls, so the methods can be called in any order.
 */
package sc.stamp.appmaker.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.appmaker.data.UserCoupon
import sc.stamp.appmaker.data.base.DataResponse
import sc.stamp.appmaker.data.base.ListResponse
import sc.stamp.appmaker.data.parameter.ConsumeUserCouponParameters
import sc.stamp.appmaker.data.type.UserCouponStatus

/**
 * The dispatcher defaults to Dispatchers.IO; passing another one, such as a test dispatcher,
 * changes where every data-source call runs.
 */
class UserCouponRepositoryImpl(
    private val dataSource: UserCouponDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : UserCouponRepository {
    override suspend fun confirmUserCoupon(id: String): Result<DataResponse<UserCoupon>> =
        withContext(ioDispatcher) {
            // Any Throwable from the data source becomes Result.failure, so callers must inspect
            // the Result rather than catch exceptions.
            return@withContext try {
                Result.success(dataSource.confirmUserCoupon(id))
            } catch (e: Throwable) {
                Result.failure<DataResponse<UserCoupon>>(e)
            }
        }

    override suspend fun consumeUserCoupon(id: String, passcode: String): Result<DataResponse<UserCoupon>> =
        withContext(ioDispatcher) {
            // The passcode goes inside the parameters object, while the id is passed as a separate
            // argument.
            val parameters = ConsumeUserCouponParameters(passcode)
            return@withContext try {
                Result.success(dataSource.consumeUserCoupon(id, parameters))
            } catch (e: Throwable) {
                Result.failure<DataResponse<UserCoupon>>(e)
            }
        }

    override suspend fun getUserCoupon(id: String): Result<DataResponse<UserCoupon>> =
        withContext(ioDispatcher) {
            return@withContext try {
                Result.success(dataSource.getUserCoupon(id))
            } catch (e: Throwable) {
                Result.failure<DataResponse<UserCoupon>>(e)
            }
        }

    /**
     * page and per may be null and are passed through as given; this class applies no defaults or
     * range checks.
     */
    override suspend fun getUserCoupons(status: UserCouponStatus, page: Int?, per: Int?): Result<ListResponse<UserCoupon>> =
        withContext(ioDispatcher) {
            return@withContext try {
                Result.success(dataSource.getUserCoupons(status, page, per))
            } catch (e: Throwable) {
                Result.failure<ListResponse<UserCoupon>>(e)
            }
        }
}
