package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.j0_2;

import com.zenritix.japan9.Globals;

public final class DetailClickListener implements View.OnClickListener{
	public final int id_no;
	public final RankFragment fragment;

	public DetailClickListener(RankFragment fragment, int id) {
		id_no = id;
		this.fragment = fragment;
	}
	@Override
	public final void onClick( View view ){
		switch(id_no) {
		// Id 0 passes a Bundle with bOk false to Y under the key "RankFragment".
		case 0: {
			j0_2 mgr = fragment.w();

			Bundle result = new Bundle();
			result.putBoolean("bOk", false);        //	キャンセルする時
			mgr.Y("RankFragment", result);
			mgr.O();
			break;
		}
		default: {
			Log.d("dev_test", "btnDetail_00");
			Globals globals = fragment.globals;
			// Flips the detail setting and saves it, then refreshes the button and the list so
			// rows rebind with the new value.
			globals.dspRankDetail = !globals.dspRankDetail;
			globals.saveSettings();
			fragment.updateDetailButton();
			Log.d("dev_test", "btnDetail_01");
			fragment.adapter.notifyDataChanged();
			Log.d("dev_test", "btnDetail_02");
			break;
		}
		}
	}
}
