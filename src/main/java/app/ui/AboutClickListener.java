/*
 * Handles taps on the about screen, one listener per button, with the action chosen by the id
 * fixed at construction. Most ids open a store details page through AboutActivity.openUrl. Ids 10
 * and 17 open web pages with their own ACTION_VIEW intent. Id 18 opens a store page inside a
 * try/catch, and all three of these ids then finish the activity. Ids 19 and 20 only swap the icon
 * image. Most cases first ask Globals.isRapidRepeat() and do nothing when it returns true.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.zenritix.japan9.AboutActivity;
import com.zenritix.japan9.Globals;
import com.zenritix.japan9.R;

public final class AboutClickListener implements View.OnClickListener{
	/**
	 * Picks the branch onClick takes. It never changes, so each instance always performs the same
	 * action.
	 */
	public final int id_no;
	/**
	 * Host activity, used as the context for openUrl, to start intents, to finish, and to find
	 * ivIcon.
	 */
	public final com.zenritix.japan9.AboutActivity activity;

	public AboutClickListener(com.zenritix.japan9.AboutActivity activity, int id) {
		id_no = id;
		this.activity = activity;
	}
	@Override
	public final void onClick( View view ){
		// In the guarded cases, the break inside the if and the break after it both leave the
		// switch. A click flagged as a rapid repeat therefore just ends without any action.
		switch(id_no) {
		case 0: {
			if (!Globals.isRapidRepeat()) {
				AboutActivity.openUrl(activity, "market://details?id=com.exampledev.gakusyus1_s1");
				break;
			}
			break;
		}
		case 1: {
			if (!Globals.isRapidRepeat()) {
				AboutActivity.openUrl(activity, "market://details?id=com.exampledev.gakusyus2_s1");
				break;
			}
			break;
		}
		case 2: {
			if (!Globals.isRapidRepeat()) {
				AboutActivity.openUrl(activity, "market://details?id=com.exampledev.gakusyus3_s1");
				break;
			}
			break;
		}
		case 3: {
			if (!Globals.isRapidRepeat()) {
				AboutActivity.openUrl(activity, "market://details?id=com.exampledev.gakusyus0_e1");
				break;
			}
			break;
		}
		// Cases 4, 5, 6, 21 and 22 call openUrl without the rapid-repeat check, so every tap opens
		// the page.
		case 4: {
			AboutActivity.openUrl(activity, "market://details?id=com.exampledev.cushionsystems");
			break;
		}
		case 5: {
			AboutActivity.openUrl(activity, "market://details?id=com.exampledev.count9");
			break;
		}
		case 6: {
			AboutActivity.openUrl(activity, "market://details?id=com.exampledev.smartanki");
			break;
		}
		case 7: {
			if (!Globals.isRapidRepeat()) {
				AboutActivity.openUrl(activity, "market://details?id=com.exampledev.roadslopemeter");
				break;
			}
			break;
		}
		case 8: {
			if (!Globals.isRapidRepeat()) {
				AboutActivity.openUrl(activity, "market://details?id=com.exampledev.fourteenone");
				break;
			}
			break;
		}
		case 9: {
			if (!Globals.isRapidRepeat()) {
				AboutActivity.openUrl(activity, "market://details?id=com.exampledev.bowlards");
				break;
			}
			break;
		}
		// Builds the ACTION_VIEW intent directly instead of using openUrl. It then finishes the
		// activity, which removes this screen from the back stack.
		case 10: {
			if (!Globals.isRapidRepeat()) {
				Uri uri = Uri.parse("http://www.devsite.example/apps/app020/jp/details.html");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(intent);
				activity.finish();
				break;
			}
			break;
		}
		case 11: {
			if (!Globals.isRapidRepeat()) {
				AboutActivity.openUrl(activity, "market://details?id=com.exampledev.taxcalc");
				break;
			}
			break;
		}
		case 12: {
			if (!Globals.isRapidRepeat()) {
				AboutActivity.openUrl(activity, "market://details?id=com.exampledev.taxcalc");
				break;
			}
			break;
		}
		case 13: {
			if (!Globals.isRapidRepeat()) {
				AboutActivity.openUrl(activity, "market://details?id=com.exampledev.myschedule");
				break;
			}
			break;
		}
		case 14: {
			if (!Globals.isRapidRepeat()) {
				AboutActivity.openUrl(activity, "market://details?id=com.exampledev.agememo");
				break;
			}
			break;
		}
		case 15: {
			if (!Globals.isRapidRepeat()) {
				AboutActivity.openUrl(activity, "market://details?id=com.exampledev.anki");
				break;
			}
			break;
		}
		case 16: {
			if (!Globals.isRapidRepeat()) {
				AboutActivity.openUrl(activity, "market://details?id=com.exampledev.easytravelphoto");
				break;
			}
			break;
		}
		case 17: {
			if (!Globals.isRapidRepeat()) {
				Uri uri = Uri.parse("http://www.devsite.example/apps/app020/privacy.html");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(intent);
				activity.finish();
				break;
			}
			break;
		}
		// If no installed app can handle the store URI, startActivity throws; the catch then shows
		// the can_not_open toast. finish runs after the try/catch, so the screen closes either
		// way.
		case 18: {

			if (!Globals.isRapidRepeat()) {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=com.exampledev.japan9"));
					activity.startActivity(intent);
				} catch (Exception e) {
					activity.globals.showToast(activity.getResources().getString(R.string.can_not_open));
				}
				activity.finish();
				break;
			}
			break;
		}
		// Ids 19 and 20 do not navigate. They replace the ivIcon image in place, with qr_code or
		// cake respectively.
		case 19:{
			if (!Globals.isRapidRepeat()) {
				ImageView image = activity.findViewById(R.id.ivIcon);
				image.setImageResource(R.drawable.qr_code);
				break;
			}
			break;
		}
		case 20:{
			if (!Globals.isRapidRepeat()) {
				ImageView image = activity.findViewById(R.id.ivIcon);
				image.setImageResource(R.drawable.cake);
				break;
			}
			break;
		}
		case 21: {
			AboutActivity.openUrl(activity, "market://details?id=com.exampledev.gakusyuukraine");
			break;
		}
		case 22: {
			AboutActivity.openUrl(activity, "market://details?id=com.exampledev.histpersons");
			break;
		}
		case 23: {
			if (!Globals.isRapidRepeat()) {
				AboutActivity.openUrl(activity, "market://details?id=com.exampledev.pricecomp");
				break;
			}
			break;
		}
		// Any id not matched above, including negative values and values above 23, lands here and
		// opens the last store page.
		default: {
			if (!Globals.isRapidRepeat()) {
				AboutActivity.openUrl(activity, "market://details?id=com.exampledev.onepool");
				break;
			}
		}
		}

	}
}
