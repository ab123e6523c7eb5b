package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * Stand-in for the Xiaomi push SDK's receiver base. A push is delivered by an Intent carrying the
 * message as the Serializable extra "message" and the callback as the int extra "type": 0
 * pass-through, 1 notification arrived, 2 notification clicked (with a MiPushMessage), 3 command
 * result, 4 register result (with a MiPushCommandMessage).
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Serializable m = intent.getSerializableExtra("message");
		switch (intent.getIntExtra("type", 0)) {
		case 1:
			onNotificationMessageArrived(context, (MiPushMessage) m);
			break;
		case 2:
			onNotificationMessageClicked(context, (MiPushMessage) m);
			break;
		case 3:
			onCommandResult(context, (MiPushCommandMessage) m);
			break;
		case 4:
			onReceiveRegisterResult(context, (MiPushCommandMessage) m);
			break;
		default:
			onReceivePassThroughMessage(context, (MiPushMessage) m);
		}
	}

	public abstract void onReceivePassThroughMessage(Context context, MiPushMessage message);

	public abstract void onNotificationMessageArrived(Context context, MiPushMessage message);

	public abstract void onNotificationMessageClicked(Context context, MiPushMessage message);

	public abstract void onCommandResult(Context context, MiPushCommandMessage message);

	public abstract void onReceiveRegisterResult(Context context, MiPushCommandMessage message);
}
