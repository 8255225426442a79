/*
 * Handles buttons on the rank fragment. Id 0 closes the fragment with a cancel result. Any other
 * id flips the rank-detail flag, saves it, updates the detail button and redraws every row.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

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
		// Id 0 passes a Bundle with bOk false to setFragmentResult under the key "RankFragment".
		case 0: {
			FragmentManager mgr = fragment.getParentFragmentManager();

			Bundle result = new Bundle();
			result.putBoolean("bOk", false);        //	キャンセルする時
			mgr.setFragmentResult("RankFragment", result);
			// The result is posted before the fragment is popped.
			mgr.popBackStack();
			break;
		}
		default: {
			Log.d("dev_test", "btnDetail_00");
			Globals globals = fragment.globals;
			// The flag is saved and then the adapter is refreshed. RankAdapter reads
			// isDspRankDetail on each bind, so notifyDataSetChanged redraws every row with the new
			// visibility.
			globals.isDspRankDetail = !globals.isDspRankDetail;
			globals.saveSettings();
			fragment.updateDetailButton();
			Log.d("dev_test", "btnDetail_01");
			fragment.adapter.notifyDataSetChanged();
			Log.d("dev_test", "btnDetail_02");
			break;
		}
		}
	}
}
