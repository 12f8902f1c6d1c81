/*
 * Pairs a Checkin with one key and one value string.
 */
package sc.stamp.appmaker.data

data class CheckinAndKeyValue(val checkin: Checkin, val key: String, val value: String)
