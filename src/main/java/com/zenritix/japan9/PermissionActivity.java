/*
 * Checks one runtime permission, named in the strPermission extra, and reports the outcome to the
 * caller. If the permission is already granted it finishes at once with RESULT_OK. Otherwise it
 * requests the permission with code 1000, and onRequestPermissionsResult finishes with the user's
 * answer. The result intent always carries the permission name and the no-repeat flag.
 */
package com.zenritix.japan9;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionActivity extends AppCompatActivity {

	public String permission;
	/**
	 * True only after a denial where the system no longer offers a rationale, which Android
	 * reports when the user has chosen not to be asked again.
	 */
	public boolean isNoRepeat;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		isNoRepeat = false;

		Intent intent = getIntent();
		permission = intent.getStringExtra("strPermission");

		Log.d("hay_parmission", "check");
		Log.d("hay_parmission", "check1");
		checkPermission(permission);

	}

	private void checkPermission(String permission){
		Log.d("hay_parmission", "checkPermission");
		if(ContextCompat.checkSelfPermission(PermissionActivity.this, permission) == PackageManager.PERMISSION_GRANTED){
			Log.d("hay_parmission", "checkPermission1");
			finishWithResult(true);
		}else{
			Log.d("hay_parmission", "checkPermission2");
			rezuestLocationPermission(permission);
		}
	}

	/**
	 * Both branches make the same request, and the rationale check only changes which log line is
	 * written.
	 */
	private void rezuestLocationPermission(String permission){
		Log.d("hay_parmission", "rezuestLocationPermission");
		if(ActivityCompat.shouldShowRequestPermissionRationale(PermissionActivity.this, permission)){
			Log.d("hay_parmission", "rezuestLocationPermission1");
			ActivityCompat.requestPermissions(PermissionActivity.this, new String[]{permission}, 1000);
		}else{
			Log.d("hay_parmission", "rezuestLocationPermission2");
			ActivityCompat.requestPermissions(PermissionActivity.this, new String[]{permission}, 1000);
		}
	}

	public final void finishWithResult(boolean result){
		Intent intent = new Intent();
		intent.putExtra("strPermission", permission);
		// Callers must read the flag under the key isNoRepeet, spelled exactly as here.
		intent.putExtra("isNoRepeet", isNoRepeat);

		if(result) {
			setResult(RESULT_OK, intent);
		}else{
			setResult(RESULT_CANCELED, intent);
		}

		finish();
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		Log.d("hay_parmission", "onRequestPermissionResult");
		if(requestCode== 1000){
			// Only index 0 is read because exactly one permission is requested. An interrupted
			// request has empty arrays and counts as not granted.
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
				Log.d("hay_parmission", "onRequestPermissionResult1");
				finishWithResult(true);
			}else{
				Log.d("hay_parmission", "onRequestPermissionResult2");
				// Checked after the denial: a false rationale at this point marks the permission
				// as not to be requested again.
				if(!shouldShowRequestPermissionRationale(permission)){
					isNoRepeat = true;
				}
				finishWithResult(false);
			}
		}
	}
}
