/*
 * Wraps a NotificationCompat.Builder so an Android notification can be posted and later changed by
 * assigning properties. Builder collects settings, and its build() runs the private constructor,
 * which replays them through the property setters and posts the result. Every setter writes into
 * one shared builder; the maxProgress, progress, indeterminate and autoCancel setters re-post at
 * once under id, while the others wait for the next post. Progress objects drive the three
 * progress setters together.
 */
package com.garbedor.pasalapagina.utils.extensions

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

class AppNotification(
    val context: Context,
    val channel: String,
    id: Int,
    title: String,
    message: String,
    smallIcon: Int,
    largeIcon: Int,
    intent: PendingIntent?,
    maxProgress: Int,
    progress: Int,
    indeterminate: Boolean,
    actions: Array<Action>,
    autoCancel: Boolean
) {

    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val builder = NotificationCompat.Builder(context, channel)
    private lateinit var notification: Notification
    /**
     * Every notify call reads this, so it must be set before any posting setter runs.
     */
    var id = 0
    var title = ""
        set(value) {
            notification = builder
                .setContentTitle(value)
                .build()
            field = value
        }
    var message = ""
        set(value) {
            notification = builder
                .setContentText(value)
                .build()
            field = value
        }
    var smallIcon = 0
        set(value) {
            notification = builder
                .setSmallIcon(value)
                .build()
            field = value
        }
    var largeIcon = 0
        set(value) {
            // The resource must resolve to a BitmapDrawable, otherwise the cast throws.
            notification = builder
                .setLargeIcon((ContextCompat.getDrawable(context, value) as BitmapDrawable).bitmap)
                .build()
            field = value
        }
    var intent: PendingIntent? = null
        set(value) {
            // Only stored on the builder; it appears with the next post.
            builder.setContentIntent(value)
            field = value
        }
    var maxProgress = 0
        set(value) {
            // Resets the bar to 0 of value, determinate, and posts immediately.
            notification = builder.setProgress(value, 0, false)
                .build()
            notificationManager.notify(id, builder.build())
            field = value
        }
    var progress = 0
        set(value) {
            // Reads the current maxProgress and indeterminate, so assign those first when changing
            // them together.
            notification = builder.setProgress(maxProgress, value, indeterminate)
                .build()
            notificationManager.notify(id, builder.build())
            field = value
        }
    var indeterminate = false
        set(value) {
            builder.setProgress(maxProgress,progress, value)
            notificationManager.notify(id, builder.build())
            field = value
        }
    var actions = arrayOf<Action>()
        set(value) {
            for (action in value) {
                // addAction appends, so each assignment adds buttons after those already on the
                // builder rather than replacing them.
                notification = builder.addAction(action.icon, action.title, action.intent)
                    .build()
            }
            field = value
        }
    var autoCancel = false
        set(value) {
            builder.setAutoCancel(value)
            notificationManager.notify(id, builder.build())
            field = value
        }

    private constructor(builder: Builder) : this(
        builder.context,
        builder.channel,
        builder.id,
        builder.title,
        builder.message,
        builder.smallIcon,
        builder.largeIcon,
        builder.intent,
        builder.maxProgress,
        builder.progress,
        builder.indeterminate,
        builder.actions,
        builder.autoCancel
    ) {
        // id comes first so every post uses it, and title, text and icons precede the first post
        // made by the maxProgress setter.
        id = builder.id
        title = builder.title
        message = builder.message
        smallIcon = builder.smallIcon
        largeIcon = builder.largeIcon
        intent = builder.intent
        maxProgress = builder.maxProgress
        progress = builder.progress
        indeterminate = builder.indeterminate
        actions = builder.actions
        autoCancel = builder.autoCancel
        // This final post also carries the actions, which their setter had only added to the
        // builder.
        notification = this.builder.build()
        notificationManager.notify(id, notification)
    }


    fun progress(maxProgress: Int, progress: Int, indeterminate: Boolean = false): Progress {
        return Progress(maxProgress, progress, indeterminate)
    }

    /**
     * Plain settings holder with defaults; nothing is posted until build().
     */
    class Builder(val context: Context, val channel: String){
        var id = 0
        var title = ""
        var message = ""
        var smallIcon = 0
        var largeIcon = 0
        var intent: PendingIntent? = null
        var maxProgress = 0
        var progress = 0
        var indeterminate = false
        var actions = arrayOf<Action>()
        var autoCancel = false

        fun build(): AppNotification {
            return AppNotification(this)
        }
    }
    class Action(val icon: Int, val title: String, val intent: PendingIntent){}

    inner class Progress(maxProgress: Int, progress: Int, indeterminate: Boolean = false) {
        init {
            this@AppNotification.maxProgress = maxProgress
            this@AppNotification.progress = progress
            this@AppNotification.indeterminate = indeterminate
        }
        /**
         * update(100, 40) posts three times: 0 of 100 determinate, then 40 of 100 with the old
         * indeterminate flag, then 40 of 100 with the new one.
         */
        fun update(maxProgress: Int, progress: Int, indeterminate: Boolean = false) {
            this@AppNotification.maxProgress = maxProgress
            this@AppNotification.progress = progress
            this@AppNotification.indeterminate = indeterminate
        }
    }

    companion object {
        /**
         * Runs block on a fresh Builder and returns a notification that is already posted.
         */
        fun build(context: Context, channel: String, block: Builder.() -> Unit): AppNotification {
            val builder = Builder(context, channel)
            builder.block()
            return builder.build()
        }
    }
}

/**
 * Cancels whatever is posted under id, such as an AppNotification's id.
 */
fun Context.cancelNotification(id: Int) = (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(id)
