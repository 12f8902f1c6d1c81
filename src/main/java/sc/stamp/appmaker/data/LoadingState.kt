package sc.stamp.appmaker.data

/**
 * Where a load stands: not started, running, done.
 */
enum class LoadingState {
    INIT,
    LOADING,
    LOADED,
}
