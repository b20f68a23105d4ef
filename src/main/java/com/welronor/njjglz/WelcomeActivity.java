/*
 * Splash screen that shows a full-screen image and then opens LoginActivity. A Timer posts a
 * counter to a Handler each second, and handleMessage leaves the screen once the count reaches 2.
 */
package com.welronor.njjglz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends Activity {

	private ImageView imageView;
	private final int flag = 100;
	Timer timer = null;
	int time = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(WelcomeActivity.this);

		imageView = new ImageView(this);
		LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		imageView.setLayoutParams(layoutParams);
		imageView.setBackgroundResource(R.drawable.welcome);
		setContentView(imageView);

		timer = new Timer();
		// The first run is immediate (time 1) and the second comes about 1000 ms later (time 2),
		// so the image shows for about one second.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// The counter is bumped on the timer thread, but the Activity switch happens in
				// handleMessage.
				Message message = handler.obtainMessage();
				time++;
				message.what = flag;
				message.obj = time;
				handler.sendMessage(message);
			}
		}, 0, 1000);
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case flag:
				int i = Integer.parseInt(msg.obj.toString());
				if (i == 2) {
					// Stops further ticks before leaving; onDestroy cancels again, and Timer
					// ignores repeated cancels.
					timer.cancel();
					Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
					startActivity(intent);
					finish();

				}

				break;

			default:
				break;
			}
		};
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
		if (imageView != null) {
			imageView.destroyDrawingCache();
		}
	}
}
