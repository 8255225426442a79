/*
 * Handles the main menu's buttons with one listener class: the action code fixed at construction
 * picks what a click does, and most branches hide the menu first. The branches start a new game
 * through the player screen, toggle the menu, open settings, the store page, a web page, the about
 * screen, or a web search. Any unknown code reopens the consent screen.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenritix.japan9.AboutActivity;
import com.zenritix.japan9.ConsentActivity;
import com.zenritix.japan9.Globals;
import com.zenritix.japan9.MainActivity;
import com.zenritix.japan9.PlayerActivity;
import com.zenritix.japan9.R;
import com.zenritix.japan9.SettingActivity;

public final class MenuClickListener implements View.OnClickListener {
    public final MainActivity  activity;
    public final int action;


    public MenuClickListener(MainActivity activity, int action) {
        this.action     = action;
        this.activity   = activity;
    }


    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0  : {
                activity.setMenuVisible(false);
                // New game: both states are replaced by fresh GameStates, which read their
                // settings from Globals, before the player screen opens.
                activity.findViewById(R.id.pbAdd).setVisibility(View.VISIBLE);

                activity.globals.editingState   = new GameState();
                activity.globals.gameState      = new GameState();

                // プレイヤー設定画面へ
                Intent intent   = new Intent(activity, PlayerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                break;
            }
            case 1  : {
                // Toggles the menu, keyed on layReview: when it is shown, the menu is hidden.
                if (activity.findViewById(R.id.layReview).getVisibility() == View.VISIBLE) {
                    activity.setMenuVisible(false);
                } else {
                    activity.setMenuVisible(true);
                }
                break;
            }
            case 2  : {
                // 設定画面へ
                activity.setMenuVisible(false);
                Intent  intent  = new Intent(activity, SettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Started through MainActivity.permissionLauncher rather than startActivity,
                // unlike the plain screens in the other branches.
                MainActivity.permissionLauncher.launch(intent);
                break;
            }
            case 3  : {
                activity.setMenuVisible(false);

                // If no app can handle the store link, startActivity throws and the catch shows a
                // toast instead.
                try {
                    // マーケットへ
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.zenritix.japan9"));
                    activity.startActivity(intent);
                } catch (Exception err) {
                    // マーケットを開けない場合はトーストで通知
                    activity.globals.showToast(activity.getResources().getString(R.string.can_not_open));
                }
                break;
            }
            case 4  : {
                // ブラウザで詳細ページを開く
                activity.setMenuVisible(false);

                Uri _uri   = Uri.parse("http://www.maker.example/app/details.html");
                activity.startActivity(new Intent(Intent.ACTION_VIEW, _uri));
                break;
            }
            case 5  : {
                // The about screen opens only when Globals.isRapidRepeat() returns false; this
                // branch leaves the menu as it is.
                if (!Globals.isRapidRepeat()) {
                    Intent intent   = new Intent(activity, AboutActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
                break;
            }
            case 6  : {
                // アプリ名でウェブ検索
                activity.setMenuVisible(false);

                String query = activity.getString(R.string.app_name);

                Intent intent   = new Intent(Intent.ACTION_WEB_SEARCH);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // ACTION_WEB_SEARCH takes its search text from the "query" extra, here the app's
                // name.
                intent.putExtra("query", query);
                activity.startActivity(intent);
                break;
            }
            // Any action other than 0 to 6 lands here.
            default : {
                // 同意画面を再表示
                Intent  intent  = new Intent(activity.getApplicationContext(), ConsentActivity.class);
                // isReset true is passed to ConsentActivity, which is launched through
                // activity.consentLauncher.
                intent.putExtra("isReset", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.consentLauncher.launch(intent);
                break;
            }
        }
    }
}
