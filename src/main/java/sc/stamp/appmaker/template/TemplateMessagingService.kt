/*
 * Turns each incoming push message into a system notification and tells the rest of the app that
 * one arrived. onMessageReceived parses the message, may download a picture from its icon URL on
 * the calling thread, and wraps a two-screen back stack in one PendingIntent. It shows the
 * notification only when POST_NOTIFICATIONS is granted, but it posts NotificationReceivedEvent
 * every time. A main-thread coroutine scope, tied to the service's job, stores refreshed device
 * tokens. onDestroy cancels that job.
 */
package sc.stamp.appmaker.template

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import app.core2.Appmaker

import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL

import jp.co.amiyakitei_group.amiyakitei.R

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import logging.ErrorLogger

import messaging.NotificationReceivedEvent
import org.greenrobot.eventbus.EventBus

import sc.stamp.appmaker.data.NotificationMessage
import sc.stamp.appmaker.template.ui.TemplateActivity
import sc.stamp.appmaker.template.ui.web.WebActivity

class TemplateMessagingService : FirebaseMessagingService(), CoroutineScope {
	private val job = Job()
	
	/**
	 * Coroutines started by launch run on the main thread and share job, so one cancel stops them
	 * all.
	 */
	override val coroutineContext: CoroutineContext = Dispatchers.Main + job
	
	override fun onMessageReceived(message: RemoteMessage) {
		val notificationMessage = NotificationMessage.from(message)
		ErrorLogger.d("Received notification: $notificationMessage")
		// Any Exception from connecting, reading or decoding yields a null picture, and the
		// notification is still shown without it.
		val icon = if (notificationMessage.data.isValidIconUrl) {
			try {
				// The download blocks onMessageReceived until the image is read or the connection
				// fails.
				val connection = URL(notificationMessage.data.iconUrl).openConnection()
				try {
					connection.doInput = true
					connection.connect()
					connection.getInputStream().use { BitmapFactory.decodeStream(it) }
				} finally {
					(connection as? HttpURLConnection)?.disconnect()
				}
			} catch (e: Exception) {
				null
			}
		} else {
			null
		}
		
		// getActivities puts the last intent on top, so WebActivity opens above a freshly cleared
		// TemplateActivity task. Back then leads to TemplateActivity.
		val destinationIntents = arrayOf(
			Intent(this, TemplateActivity::class.java).apply {
				addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
				putExtra("sc.stamp.appmaker.template.intent_default_bottom_nav_index", null as Serializable?)
			},
			WebActivity.WebActivityIntents.createIntent(this, null, notificationMessage.data.url.orEmpty(), null)
		)
		// A missing or non-numeric message id becomes 0. All such messages then share notification
		// id 0 and replace each other, and FLAG_UPDATE_CURRENT makes them reuse one PendingIntent.
		val id = notificationMessage.id.toIntOrNull() ?: 0
		val destinationPendingIntent = PendingIntent.getActivities(this,
			id,
			destinationIntents,
			PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
		val builder = NotificationCompat.Builder(this, getString(R.string.channel_notification))
							.apply {
								val appConfig = Appmaker.requireAppmaker()
								setSmallIcon(appConfig.config.notificationIcon)
								setColor(ContextCompat.getColor(this@TemplateMessagingService,
																appConfig.config.primaryColor))
								setContentTitle(notificationMessage.title)
								setContentText(notificationMessage.message)
								setAutoCancel(true)
								setDefaults(Notification.DEFAULT_LIGHTS or
											Notification.DEFAULT_SOUND or
											Notification.DEFAULT_VIBRATE)
								setContentIntent(destinationPendingIntent)
								setStyle(NotificationCompat.BigPictureStyle().bigPicture(icon))
							}
		
		if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
			// 通知許可されていた場合、通知を表示
			
			NotificationManagerCompat.from(this)
				.notify(id, builder.build())
		}
		// The event is sent even when the permission check above blocked the notification.
		EventBus.getDefault()
		  .post(NotificationReceivedEvent())
	}
	
	override fun onNewToken(token: String) {
		// A token that arrives while no user is logged in is not stored anywhere here.
		if (Appmaker.getAuthRepository().isLoggedIn()) {
			launch {
				Appmaker.getRepositoryFactory().deviceTokenRepository().set(token)
			}
		}
	}
	
	override fun onDestroy() {
		super.onDestroy()
		// Cancelling the job abandons any token upload still in progress.
		job.cancel(null)
	}
}
