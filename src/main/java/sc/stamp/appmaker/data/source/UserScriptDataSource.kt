package sc.stamp.appmaker.data.source

/**
 * Scripts that the app itself holds, by path; null when it holds none there.
 */
interface UserScriptDataSource {
    fun load(path: String): String?
}
