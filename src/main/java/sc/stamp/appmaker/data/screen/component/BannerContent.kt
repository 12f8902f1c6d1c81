/*
 * One banner image: its URL and where a tap on it leads.
 */
package sc.stamp.appmaker.data.screen.component

import sc.stamp.appmaker.data.screen.content.Destination

data class BannerContent(val imageUrl: String, val destination: Destination)
