// Stand-in for a push service: keeps the subscribed activity and posts a notification per message.
package standin.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class PushService {

	public static final String EXTRA_MESSAGE = "message";
	private static final String CHANNEL = "push";
	private static Class<?> sActivity;
	private static int sId;

	public static void subscribe(Context ctx, Class<?> activity) {
		sActivity = activity;
	}

	/** Posts the message as a notification that opens the subscribed activity; nothing when none. */
	public static void deliver(Context ctx, String message) {
		if (sActivity == null)
			return;
		NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent i = new Intent(ctx, sActivity).putExtra(EXTRA_MESSAGE, message);
		Notification.Builder b = new Notification.Builder(ctx).setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle(ctx.getApplicationInfo().loadLabel(ctx.getPackageManager())).setContentText(message).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(ctx, ++sId, i, PendingIntent.FLAG_IMMUTABLE));
		if (Build.VERSION.SDK_INT >= 26) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
			b.setChannelId(CHANNEL);
		}
		nm.notify(sId, b.build());
	}
}
