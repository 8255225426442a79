/*
 * Routes many unrelated callback interfaces through one class: kind chooses the behaviour where
 * one method serves several roles, and target holds the object that each call casts and acts on.
 * The constructor fixes each instance to one target, such as a menu presenter, a service client, a
 * consent or settings or main activity, fragment manager state, a WebView provider factory, or a
 * ByteBuffer read as big-endian data. Most methods cast target to the type their role expects and
 * then forward or delegate. Calling a method that doesn't match the instance's target fails with
 * ClassCastException.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import app.ui.BackgroundSaveTask;
import app.ui.BackgroundTaskRunner;
import app.ui.BackupFile;
import app.ui.ConsentDismissListener;

import com.zenritix.japan9.BackupExActivity;
import com.zenritix.japan9.ConsentActivity;
import com.zenritix.japan9.Globals;
import com.zenritix.japan9.MainActivity;
import com.zenritix.japan9.R;
import com.zenritix.japan9.SettingActivity;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import widget.MenuPresenterHost;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public final class MultiCallbackHandler implements MenuPresenterHost, menu.MenuCallback, menu.MenuItemCallback, actions.ActionCallback, androidx.activity.result.ActivityResultCallback, items.ItemCallback, webkit.ViewCallback, client.ResultCallback, client.ResultListener, consent.ConsentFactory, consent.ConsentCallback, lifecycle.LifecycleCallback, androidx.fragment.app.FragmentResultListener {
    // Selects the role this instance plays; the shared methods branch on it.
    public final int kind;
    /**
     * The object every role acts on. Its type depends on the constructor and kind that created
     * this instance, and it never changes after construction.
     */
    public final Object target;

    /**
     * Generic constructor: the caller must pair kindIn with a target of the type the matching
     * methods will cast it to.
     */
    public MultiCallbackHandler(int kindIn, Object targetIn) {
        this.kind = kindIn;
        this.target = targetIn;
    }

    /**
     * Passes the connection result straight to the target handler, with no filtering.
     */
    @Override
    public void forwardEvent(connection.ConnectionResult connectionResult) {
        ((api.ConnectionHandler) this.target).forwardEvent(connectionResult);
    }

    @Override
    public Object get() {
        // Kind 19 builds a supplier around the holder's delegate. Every other kind first verifies
        // the current consent environment, then builds a loader from the target.
        switch (this.kind) {
            case 19:
                consent.ConsentHolder holder = (consent.ConsentHolder) this.target;
                return new consent.HolderSupplier((consent.ConsentHolder) holder.delegate);
            default:
                checks.Checks.verify(consent.ConsentEnvironment.current);
                return new consent.ConsentLoader((consent.LoaderSource) this.target);
        }
    }

    @Override
    public void onMenuModeChanged(menu.MenuBuilder menuBuilder, boolean closeAll) {
        // A closing submenu closes its root menu first. After that, the presenter's own callback
        // is told, if one is set.
        if (menuBuilder instanceof menu.SubMenuBuilder) {
            menuBuilder.getRootMenu().close(false);
        }
        menu.MenuCallback callback2 = ((widget.MenuPresenter) this.target).callback;
        if (callback2 != null) {
            callback2.onMenuModeChanged(menuBuilder, closeAll);
        }
    }

    @Override
    public String[] getSupportedFeatures2() {
        // Returns the wrapped factory's feature names unchanged.
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }


    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // The factory returns an untyped object, so castTo adapts it to the WebView provider
        // boundary interface before it is returned.
        return (WebViewProviderBoundaryInterface) boundary.BoundaryCasts.castTo(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }


    @Override
    public void releaseResources() {
        ((fragments.ViewLifecycleHolder) this.target).release();
    }

    @Override
    public void onResultReceived(connection.ConnectionResult connectionResult) {
        // Error code 0 means success: the client restarts with its stored start arguments and the
        // listener is not called. Any other code goes only to the result listener, and it is
        // dropped if no listener is set.
        if (connectionResult.errorCode == 0) {
            client.ServiceClient serviceClient = (client.ServiceClient) this.target;
            serviceClient.start(null, serviceClient.getStartArgs());
            return;
        }
        client.ResultListener resultListener = ((client.ServiceClient) this.target).resultListener;
        if (resultListener != null) {
            resultListener.forwardEvent(connectionResult);
        }
    }

    public final void hideViewAndNotify(View view) {
        // Only a view that has a parent is set to GONE (8). The listener is told of state 0 in
        // every case, even for a detached view.
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        ((listeners.StateListener) this.target).onStateChanged(0);
    }

    @Override
    public void onConsentFormLoaded(consent.ConsentForm consentForm) {
        Log.d("hay_consent", "onConsentFormLoadSuccess");
        ((ConsentActivity) this.target).consentForm = consentForm;
        // Statuses 0 and 2 make the progress bar VISIBLE (0), because a form is about to be shown.
        // Statuses 1 and 3 set it to GONE (8). Any other value leaves it as it is.
        int status = ((ConsentActivity) this.target).consentInfo.getConsentStatus();
        if (status != 0) {
            if (status != 1) {
                if (status != 2) {
                    if (status == 3) {
                        ((ConsentActivity) this.target).findViewById(R.id.pbConsent).setVisibility(8);
                        Log.d("hay_consent", "state_obtained");
                    }
                } else {
                    ((ConsentActivity) this.target).findViewById(R.id.pbConsent).setVisibility(0);
                    Log.d("hay_consent", "state_required");
                }
            } else {
                ((ConsentActivity) this.target).findViewById(R.id.pbConsent).setVisibility(8);
                Log.d("hay_consent", "state_now_required");
            }
        } else {
            ((ConsentActivity) this.target).findViewById(R.id.pbConsent).setVisibility(0);
            Log.d("hay_consent", "state_unknown");
        }
        // The status is read again for each check. Status 0 shows the form with a dismiss listener
        // built with mode 0, and status 2 shows it with mode 1.
        if (((ConsentActivity) this.target).consentInfo.getConsentStatus() == 0) {
            Log.d("hay_consent", "status=UNKNOWN");
            ((ConsentActivity) this.target).consentForm.show((ConsentActivity) this.target, new ConsentDismissListener(this,0));
        }
        if (((ConsentActivity) this.target).consentInfo.getConsentStatus() == 2) {
            Log.d("hay_consent", "status=REQUIRED");
            ((ConsentActivity) this.target).consentForm.show((ConsentActivity) this.target, new ConsentDismissListener(this,1));
        }
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        // Same adaptation as createWebView: the factory's untyped statics object is cast through
        // castTo.
        return (StaticsBoundaryInterface) boundary.BoundaryCasts.castTo(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    /**
     * Reads four bytes at the position and masks them to an unsigned value. For example, bytes FF
     * FF FF FF make getInt return -1, which becomes 4294967295. The read advances the position by
     * 4 and throws BufferUnderflowException if fewer than 4 bytes remain.
     */
    public final long readUnsignedInt() {
        return ((long) ((ByteBuffer) this.target).getInt()) & 4294967295L;
    }

    @Override
    public void onActivityResult(Object obj) {
        switch (this.kind) {
            case 10:
                // Kind 10 turns the map of permission name to granted flag into the parallel
                // arrays the fragment callback expects. For example, {A=true, B=false} gives
                // permissions [A, B] and grantResults [0, -1], the granted and denied codes. Both
                // arrays come from the same map, so index i of each refers to the same entry.
                Map map = (Map) obj;
                int[] grantResults = new int[map.size()];
                String[] permissions = (String[]) map.keySet().toArray(new String[0]);
                ArrayList arrayList = new ArrayList(map.values());
                for (int i = 0; i < arrayList.size(); i++) {
                    grantResults[i] = ((Boolean) arrayList.get(i)).booleanValue() ? 0 : -1;
                }
                // The oldest pending launch record says which fragment asked and with which
                // request code. If none is queued, or its who key finds no fragment, the result is
                // logged and dropped.
                fragments.LaunchedFragmentInfo launchedInfo = ((fragments.FragmentManagerState) this.target).launchedFragments.pollFirst();
                if (launchedInfo == null) {
                    Log.w("FragmentManager", "No permissions were requested for " + this);
                    return;
                }
                fragments.FragmentRegistry fragmentRegistry = ((fragments.FragmentManagerState) this.target).fragmentStore;
                String who = launchedInfo.who;
                androidx.fragment.app.Fragment fragment = fragmentRegistry.findFragment(who);
                if (fragment == null) {
                    Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
                    return;
                }
                fragment.onRequestPermissionsResult(launchedInfo.requestCode, permissions, grantResults);
                return;
            default:
                // Other kinds treat obj as the ActivityResult of the settings screen's permission
                // request.
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
                Log.d("hay_test", "permission_result");
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Log.d("hay_test", "permission_result_ok");
                    String stringExtra = result.getData().getStringExtra("strPermission");
                    // Only an OK result whose strPermission extra names the storage write
                    // permission starts a backup. Other OK results do nothing.
                    if (stringExtra != null && stringExtra.equals("android.permission.WRITE_EXTERNAL_STORAGE") && result.getResultCode() == Activity.RESULT_OK) {
                        Log.d("hay_camera", "CameraAC_onActivityResult_if_permission_ok");
                        SettingActivity settingActivity = (SettingActivity) this.target;
                        Date date = new Date();
                        // The timestamp follows the pattern year_monthday_hourminute in the
                        // default locale. Together with the app name, it labels the BackupFile,
                        // which is stored in globals.settings before BackupExActivity starts.
                        String timestamp = new SimpleDateFormat("yyyy_MMdd_HHmm").format(date);
                        Globals globals = settingActivity.globals;
                        String appName = settingActivity.getResources().getString(R.string.app_name);
                        SettingActivity activity = settingActivity.selfActivity;
                        globals.settings = new BackupFile(activity, appName, timestamp);
                        Intent intent = new Intent(settingActivity, BackupExActivity.class);
                        // 67108864 is FLAG_ACTIVITY_CLEAR_TOP: if BackupExActivity is already in
                        // the task, the activities above it are cleared.
                        intent.setFlags(67108864);
                        settingActivity.startActivity(intent);
                    }
                } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                    // A canceled request shows a centered toast asking for storage permission,
                    // then finishes the settings screen with RESULT_CANCELED.
                    Log.d("hay_camera", "CameraAC_onActivityResult_if_permission_ng");
                    ((SettingActivity) this.target).globals.showCenteredToast(0, ((SettingActivity) this.target).getString(R.string.add_strage_permissions));
                    ((SettingActivity) this.target).setResult(Activity.RESULT_CANCELED);
                    ((SettingActivity) this.target).finish();
                }
                return;
        }
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        Log.d("hay_fragment", "result");
        // Only a confirmed result (bOk true) deletes a record, and pos must be below the record
        // count. With 3 records, pos 2 removes the last one and pos 3 is ignored.
        if (bundle.getBoolean("bOk")) {
            int position = bundle.getInt("pos");
            if (((MainActivity) this.target).globals.records.size() > position) {
                ((MainActivity) this.target).globals.records.remove(position);
                Globals globals = ((MainActivity) this.target).globals;
                Objects.requireNonNull(globals);
                globals.showSaveSnackbar(((MainActivity) this.target).findViewById(android.R.id.content));
                // After the removal, a snackbar is shown, globals is marked initialized, and a
                // BackgroundSaveTask is submitted to a fresh runner that holds the load job and
                // globals. The adapter refresh then runs at once on this thread, without waiting
                // for the task.
                app.data.DataLoadJob dataLoadJob = new app.data.DataLoadJob(globals);
                globals.initialized = true;
                BackgroundTaskRunner backgroundTaskRunner = new BackgroundTaskRunner();
                backgroundTaskRunner.job = dataLoadJob;
                backgroundTaskRunner.globals = globals;
                Log.d("debug", "onPreExecute()");
                backgroundTaskRunner.executor.submit(new BackgroundSaveTask(backgroundTaskRunner));
                ((MainActivity) this.target).mainAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getIndex(Object obj) {
        // Returns the entry's stored index. obj must be an entries.Entry, or the cast throws
        // ClassCastException.
        return ((entries.Entry) obj).index;
    }

    @Override
    public boolean onPrepareMenu(menu.MenuBuilder menuBuilder) {
        boolean result;
        // The presenter's own current menu yields false here. Any other menu must be a
        // SubMenuBuilder. The getClass calls throw NullPointerException if the presenter or the
        // submenu's item is null, before the callback decides the result, which is false when no
        // callback is set.
        if (menuBuilder == ((widget.MenuPresenter) this.target).currentMenu) {
            return false;
        }
        ((widget.MenuPresenter) this.target).getClass();
        ((menu.SubMenuBuilder) menuBuilder).item.getClass();
        menu.MenuCallback callback = ((widget.MenuPresenter) this.target).callback;
        if (callback != null) {
            result = callback.onPrepareMenu(menuBuilder);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean onMenuItemSelected(menu.MenuBuilder menuBuilder, MenuItem menuItem) {
        // False when no item callback is set, otherwise the callback's own answer.
        return ((widget.MenuPresenter) this.target).itemCallback != null && ((widget.MenuPresenter) this.target).itemCallback.onMenuItemSelected(menuBuilder, menuItem);
    }

    @Override
    public boolean isSelectable(Object obj) {
        // Returns the entry's stored selectable flag; obj must be an entries.Entry.
        return ((entries.Entry) obj).selectable;
    }

    /**
     * Moves the position forward by count without reading. Buffer.position throws
     * IllegalArgumentException if the new position is negative or past the limit.
     */
    public final void skipBytes(int count) {
        ((Buffer) ((ByteBuffer) this.target)).position(((ByteBuffer) this.target).position() + count);
    }

    @Override
    public void onMenuStateChanged(menu.MenuBuilder menuBuilder) {
        // Menu providers are invalidated only when the menu view has no presenter or its presenter
        // isn't showing. The item callback is notified either way.
        widget.MenuPresenter presenter = ((widget.MenuPresenter) this.target).menuView.presenter;
        if (presenter == null || !presenter.isShowing()) {
            for (fragments.MenuProviderEntry provider : ((widget.MenuPresenter) this.target).menuProviders.providers) {
                provider.manager.invalidateMenu();
            }
        }
        menu.MenuItemCallback menuItemCallback = ((widget.MenuPresenter) this.target).itemCallback;
        if (menuItemCallback != null) {
            menuItemCallback.onMenuStateChanged(menuBuilder);
        }
    }

    /**
     * Kind 9 wraps a buffer for readUnsignedInt and skipBytes. Setting big-endian order changes
     * the caller's own buffer, because the same object is kept.
     */
    public MultiCallbackHandler(ByteBuffer byteBuffer) {
        this.kind = 9;
        this.target = byteBuffer;
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Kind 20 wraps a consent factory, so get() takes its default branch.
     */
    public MultiCallbackHandler(consent.ConsentFactory consentFactory) {
        this.kind = 20;
        this.target = consentFactory;
    }

    /**
     * Kind 12 owns a new, empty HashMap as its target.
     */
    public MultiCallbackHandler() {
        this.kind = 12;
        this.target = new HashMap();
    }


}
