package app.util

import android.content.Context

/** 友達に送る、このアプリのストアのページの URL */
fun getShareLink(context: Context): String = "https://play.google.com/store/apps/details?id=${context.packageName}"
