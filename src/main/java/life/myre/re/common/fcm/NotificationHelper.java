/*
 * Shows one system notification whose tap launches the given intent as an activity. On Android O
 * and later it first creates the high-importance "re_notification" channel with vibration and
 * lights; earlier versions skip channels. Both branches set the same small icon, large launcher
 * icon, title and text.
 */
package life.myre.re.common.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import life.myre.re.R;

public class NotificationHelper {

    private Context context;

    /**
     * Package-private. The context supplies the resources, the system notification service and the
     * PendingIntent.
     */
    NotificationHelper(Context context) {
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    void show(String title, String message, Intent intent) {

        // This fixed id is both the PendingIntent request code and the notification id. Each call
        // therefore replaces the previous notification, and FLAG_UPDATE_CURRENT swaps in the new
        // intent's extras.
        int NOTIFY_ID = 234;

        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = null;
        NotificationManager notificationManager = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String notifyChannel = "re_notification";

            notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // On O and later the channel must exist before notify(). Creating an id that already
            // exists keeps its first importance, so changes here only reach devices where the
            // channel is new.
            NotificationChannel channel = new NotificationChannel(notifyChannel,
                    context.getString(R.string.sys_channel_default), android.app.NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(context.getString(R.string.sys_channel_default_description));
            channel.enableVibration(true);
            channel.enableLights(true);

            Notification notification = new NotificationCompat.Builder(context, notifyChannel)
                    .setSmallIcon(R.mipmap.ic_statusbar)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setContentTitle((CharSequence) title)
                    .setContentText(message)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setChannelId(notifyChannel)
                    .build();

            // Auto-cancel is set both on the builder and in the flags; either one removes the
            // notification when it is tapped.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            notificationManager.createNotificationChannel(channel);
            notificationManager.notify(NOTIFY_ID, notification);

        } else {
            // Below O the platform ignores the channel id, so no channel is created here.
            builder = new NotificationCompat.Builder(context, "re_notification");

            Notification notification = builder.setSmallIcon(R.mipmap.ic_statusbar)             // 通知栏显示图标
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setContentTitle((CharSequence) title)
                    .setContentText(message)                         // push消息的详细内容
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(NOTIFY_ID, notification);
        }
    }
}
