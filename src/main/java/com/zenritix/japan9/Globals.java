/*
 * Keeps app-wide state in one Application object and moves it to and from a private text file that
 * holds one value per line. saveData calls buildSaveList, which writes a header, the player names
 * and each GameState through writeRecord. parseDataList reads such a list back and uses the
 * version number on its first line to pick readRecordV1, V2 or V3, with readEntry for each line
 * and its cells. Every reader shares the readIndex cursor, so it must be set before reading, and
 * each read advances it by exactly the values it consumes. Settings go to the SettingData
 * preferences, and helpers show toasts, a save snackbar and a sized banner ad.
 */
package com.zenritix.japan9;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.internal.ads.fi;
import com.google.android.gms.internal.ads.ji;
import com.google.android.gms.internal.ads.kj;
import com.google.android.gms.internal.ads.wo;
import com.google.android.gms.internal.ads.xw0;
import com.google.android.material.snackbar.Snackbar;

import e3.g2_2;
import e3.h2_2;
import e3.i2_2;
import e3.q_2;
import e3.u2_2;

import i3.b_2;
import i3.d_2;
import i3.g_2;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.ui.BackupFile;
import app.ui.Cell;
import app.ui.GameState;
import app.ui.InitListener;
import app.ui.Line;
import app.ui.MoveRecord;

import ads.AdRequest;
import ads.AdSize;
import ads.AdView;
import ads.BaseAdView;
import ads.RequestConfiguration;

/**
 * Android creates one instance of this Application per process before any Activity, so its public
 * fields serve as state shared by every screen, and its static members can be reached without a
 * Context.
 */
public class Globals extends Application{

    // アプリ全体のすべてのActivityから参照したい変数があればこのクラスに
    public GameState gameState;

    /**
     * Created along with the Application, so it is never null, unlike gameState, which has no
     * initializer; parseDataList's "one" mode reads into gameState, not into this object.
     */
    public GameState editingState = new GameState();

    public boolean initialized;

    //現在セーブ中か否かを表す
    public boolean isSaving=false;

    //ランキング画面の表示形式。true→詳細/false→略式
    public boolean isDspRankDetail=true;
	//キャラ名の表示形式。
    public boolean isDspChara=false;

    // セーブをスキップしたか
    public boolean saveSkipped=false;

    public BackupFile settings;

    /**
     * Holds the bar most recently built by showSaveSnackbar, and each call replaces it; because
     * the bar is indefinite, it stays shown until something dismisses it.
     */
    public Snackbar snackbar;
    // データ読み込み位置の記憶用(次に読む位置をインクリメントして逐次進めていく)
    public int readIndex;

    // 画面密度
    public float density;

    //セーブデータのリスト
    public final ArrayList<GameState> records = new ArrayList<GameState>();

    //プレイヤー名ストアリスト用
    public final ArrayList<String> playerNames= new ArrayList<String>();

    public final boolean enabled = true;

    public boolean loaded=false;

    //プレイヤーリスト初期化のフラグ
    public boolean isPlayerNameInit=false;

    //実行参照用インスタンス
    public static Globals instance;

    public static int sortMode;
	/**
	 * saveSettings writes this value as the int DEF_ORDER_TYPE.
	 */
	public static int orderType;

    //ori code
    public static boolean isOriginal=true;
    /**
     * saveSettings stores this under DEF_IS_ROP, next to isOriginal, which goes under DEF_IS_OC.
     */
    public static boolean isRightOrder;

	/**
	 * Defaults to 5, and saveSettings writes it as the int DEF_SPAN_OC.
	 */
	public static int spanOc=5;

    @Override
    public final void onCreate(){
        super.onCreate();

        // Set before anything else so static callers can reach the Application through
        // Globals.instance; it is null until this line runs.
        instance=this;

        //density取得
        density = getResources().getDisplayMetrics().density;

        String[] charaNames=getResources().getStringArray(R.array.lst_chara_name);
    }

    // このメソッドが呼ばれるのは、エミュレータが多いです。
    @Override
    public final void onTerminate(){
        super.onTerminate();
    }

    // ロケールに関わらず同じ広告リクエストを返す
    public static AdRequest getAdRequest(){
        if(Locale.getDefault().equals(Locale.JAPAN)){
            return buildAdRequest();
        }
        return buildAdRequest();
    }

    //広告リクエストビルダー
    public static AdRequest buildAdRequest(){
        // Nothing is set on the builder before it is handed over, and each call returns a new
        // request.
        AdRequest.Builder builder = new AdRequest.Builder();
        return new AdRequest(builder);
    }

    /**
     * Accepts exactly what Integer.parseInt accepts: an optional sign and decimal digits within
     * int range. So "-3" and "+7" pass, while "", " 5", "1.0" and "2147483648" fail; null also
     * fails, because parseInt throws NumberFormatException for it.
     */
    public static boolean isNumeric(String str){
        boolean isnum;
        try{
            Integer.parseInt(str);
            isnum=true;
        }catch(NumberFormatException err){
            isnum=false;
        }
        return isnum;
    }

    /**
     * Reads the text as epoch milliseconds into a Calendar in the default time zone. Non-numeric
     * text gives null rather than an error, so a bad date never fails a record; "0", which
     * writeRecord stores for a null startDate, comes back as a Calendar at millisecond 0, not as
     * null.
     */
    public static Calendar parseDate(String str){
        try{
            long millis = Long.parseLong(str);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            return calendar;
        }catch(NumberFormatException err){
            return null;
        }
    }

    /**
     * Passing skip as true forces a write even with no records, which gives a file of only the
     * header, the player names and a record count of 0; the skipped case is noted only in
     * saveSkipped and nothing is shown to the user.
     */
    public final void saveData(boolean skip){
        // With skip false, an empty records list marks the save as skipped and writes nothing.
        // Any save that goes on clears the skipped mark.
        if(!skip){
            if(records.size()==0){
                saveSkipped=true;
                return;
            }
        }
        saveSkipped=false;

        // 連打対策
        if(isSaving){
            return;
        }
        // The flag is set before writing and cleared after the try, including after an
        // IOException, so a call that arrives while it is set returns without writing.
        isSaving=true;
        Log.d("app_save", "saveDataFile 本体");

        ArrayList<String> result=buildSaveList();
        try{
            // MODE_PRIVATE truncates Data.txt on each successful open, so the file holds one whole
            // save list rather than appended ones.
            FileOutputStream outStream = openFileOutput("Data.txt", MODE_PRIVATE);
            PrintWriter writer = new PrintWriter(new OutputStreamWriter(outStream, "UTF-8"));
            for(String line: result){
                // Each value goes on its own line, which is why writeRecord turns line breaks
                // inside notes and labels into markers: a raw break would split one value into two
                // and shift every count after it.
                writer.append(line+"\n");
            }
            // close flushes the buffered text. PrintWriter does not throw IOException on writes,
            // so the catch handles failures from opening the file or from the UTF-8 writer.
            writer.close();
        }
        catch(IOException err){
            // A failure reaches the user only as a short toast, since the method has no return
            // value to report it.
            showToast(err.getMessage());
        }
        isSaving=false;
    }

    /**
     * Produces the list that parseDataList reads: version "3", the package name, the save mode
     * "all", the player-name count and names, then the record count and each record. For example,
     * one name "A" and no records give ["3", package, "all", "1", "A", "0"].
     */
    public final ArrayList<String> buildSaveList(){
        ArrayList<String> list=new ArrayList<String>();
        
        // ソフトに必要なデータを登録(バージョン情報等)
        list.add(Integer.toString(3));
        // parseDataList rejects a file whose second line differs from the running package name.
        list.add(getPackageName());
        
        list.add("all");
        
        //プレイヤーリストをセーブ
        //---------ここから---------
        ArrayList<String> pn=playerNames;
        final int pnsize = pn.size();
        list.add(Integer.toString(pnsize));
        for(int i=0;i<pnsize;i++){
            list.add(pn.get(i));
        }
        //---------ここまで---------

        // データの個数を追加(データ復元時に呼び出すため)
        ArrayList<GameState> ls=records;
        final int size=ls.size();
        list.add(Integer.toString(ls.size()));
        for(final GameState gs: ls){
            writeRecord(list, gs);
        }
        return list;
    }
    
    /**
     * Appends one record in the order readRecordV3 reads it: start date, note, cursor cell and
     * line, autoAdvance, size, autoCheck, markMistakes, difficulty, then the lines with their
     * cells, and last the snapshots. Each list is preceded by its count so the reader knows how
     * many values follow.
     */
    public static void writeRecord(ArrayList<String> list,final GameState gs){
        //日時・時間のセーブUnixTimeをミリ秒単位で
        Calendar df = gs.startDate;
        // A null startDate is stored as 0.
        list.add(Long.toString(df!=null?df.getTimeInMillis():0));
        //メモの保存
        String note = gs.note.replaceAll(",","@comma@");
        String LINE_SEPARATOR = System.getProperty("line.separator");
        // \r\n is replaced first so a two-character break turns into one marker rather than two.
        note = note.replaceAll("\r\n","@ret@").replaceAll("\n","@ret@").replaceAll("\r","@ret@");
        list.add(note);
        list.add(Integer.toString(gs.cursorCell));
        list.add(Integer.toString(gs.cursorLine));
        list.add(Boolean.toString(gs.autoAdvance));
        list.add(Integer.toString(gs.size));
        list.add(Boolean.toString(gs.autoCheck));
        list.add(Boolean.toString(gs.markMistakes));
        list.add(Integer.toString(gs.difficulty));

        ArrayList<Line> lines= gs.lines;
        final int lsize=lines.size();
        list.add(Integer.toString(lsize));
        for(int i=0;i<lsize;i++){
            Line line= lines.get(i);
            // Each line is written as id, label (escaped like the note), type and cell count, then
            // for each cell enabled, marked, locked, a value count and the values, which matches
            // readEntry.
            list.add(Integer.toString(line.id));
            String label = line.label.replaceAll(",","@comma@");
            String LINE_SEPARATOR2 = System.getProperty("line.separator");
            label = label.replaceAll("\r\n","@ret@").replaceAll("\n","@ret@").replaceAll("\r","@ret@");
            list.add(label);
            list.add(Integer.toString(line.type));
            ArrayList<Cell> cells= line.cells;
            final int csize=cells.size();
            list.add(Integer.toString(csize));
            for(int j=0;j<csize;j++){
                Cell cell= cells.get(j);
                list.add(Boolean.toString(cell.enabled));
                list.add(Boolean.toString(cell.marked));
                list.add(Boolean.toString(cell.locked));
                ArrayList<Integer> values= cell.values;
                final int vsize = values.size();
                list.add(Integer.toString(vsize));
                for(int k=0;k<vsize;k++){
                    list.add(Integer.toString(values.get(k)));
                }
            }
        }
        ArrayList<MoveRecord> shots= gs.snapshots;
        final int ssize=shots.size();
        // Snapshots are written as a count, then for each one its value count and values; only
        // shot.values is stored.
        list.add(Integer.toString(ssize));
        for(int i=0;i<ssize;i++){
            MoveRecord shot= shots.get(i);
            final int vsize= shot.values.size();
            list.add(Integer.toString(vsize));// スナップショット内の個数を記録
            for(int k=0;k<vsize;k++){
                list.add(Integer.toString(shot.values.get(k)));
            }
        }
    }

    // データ読み込み
    public final boolean parseDataList(ArrayList<String> values){
        // result stays true unless a record reader fails, so a valid header followed by an unknown
        // save mode or an unsupported version number returns true with nothing read.
        boolean result=true;
        final int size = values.size();
        int first=-1;
        // The first line is the format version that buildSaveList writes. A missing or non-numeric
        // first line, and also "-1", counts as unreadable.
        if(size >= 1 && isNumeric(values.get(0))){
            first = Integer.parseInt(values.get(0));
        }
        if(first == -1){
            showToast(getString(R.string.msg_cant_read_file));
            return false;
        }//読み込めない
        else{
            readIndex=2;//バージョンと製品名スキップし次の項目(セーブモード)へ
            // A list cut short, with fewer lines than its counts promise, shows the load error and
            // reads as a bad file.
            try{
            String productname = values.get(1);
            // 製品名が一致すること
            if(!productname.equals(getPackageName())){
                // A mismatched package name returns false with no message, unlike an unreadable
                // version, which shows a toast.
                return false;
            }
            //セーブモードの取得
            String savemode = values.get(readIndex++);
            // In "all" mode the file holds player names (from version 2 on) and a counted list of
            // records that replaces records. In "one" mode a single uncounted record follows
            // directly at index 3 and is read into gameState.
            switch(savemode){
            case "all":
                ArrayList<GameState> gs = records;
                // Versions 0 and 1 have no player-name block, so the record count follows the save
                // mode directly; version 0 records use readRecordV1 and version 1 records use
                // readRecordV2.
                if(first == 0){
                    // データの個数を取得
                    String str=values.get(readIndex++);
                    if(!isNumeric(str)){// セーブデータの個数が割り出せない
                        return false;
                    }
                    int size2=Integer.parseInt(str);
                    // records is cleared only after the count has been read. A non-numeric count
                    // therefore leaves the previous records in place, while a failure inside a
                    // record leaves only the records read before it.
                    gs.clear();
                    for(int i=0;i<size2;i++){
                        GameState record=new GameState();
                        result=readRecordV1(values, record);
                        if(!result){// 読み込み失敗はそこまで返す
                            return false;
                        }
                        // 1件分の読み込みに成功したので格納
                        gs.add(record);
                    }
                }
                else if(first == 1){
                    // データの個数を取得
                    String str=values.get(readIndex++);
                    if(!isNumeric(str)){// セーブデータの個数が割り出せない
                        return false;
                    }
                    int size2=Integer.parseInt(str);
                    gs.clear();
                    for(int i=0;i<size2;i++){
                        GameState record=new GameState();
                        result=readRecordV2(values, record);
                        if(!result){// 読み込み失敗はそこまで返す
                            return false;
                        }
                        // 1件分の読み込みに成功したので格納
                        gs.add(record);
                    }
                }
                else{
                    final ArrayList<String> pn=playerNames;
                    // Version 2 adds the player-name block before the records, still in the
                    // readRecordV2 layout; version 3, the one buildSaveList writes, switches to
                    // readRecordV3.
                    if(first == 2){
                        // データの個数を取得
                        String str=values.get(readIndex++);
                        if (!isNumeric(str)) {// セーブデータの個数が割り出せない
                            return false;
                        }
                        int size2 = Integer.parseInt(str);
                        // Names are copied as stored, with no unescaping, and playerNames stays
                        // cleared and refilled even if the records after it then fail to load.
                        pn.clear();
                        for (int i = 0; i < size2; i++) {
                            pn.add(values.get(readIndex++));
                        }
                        {
                            // データの個数を取得
                            String str2 = values.get(readIndex++);
                            if (!isNumeric(str2)) {// セーブデータの個数が割り出せない
                                return false;
                            }
                            int size3 = Integer.parseInt(str2);
                            gs.clear();
                            for (int i = 0; i < size3; i++) {
                                GameState record = new GameState();
                                result = readRecordV2(values, record);
                                if (!result) {// 読み込み失敗はそこまで返す
                                    return false;
                                }
                                // 1件分の読み込みに成功したので格納
                                gs.add(record);
                            }
                        }
                    }
                    else if(first == 3){
                        // データの個数を取得
                        {
                            String str = values.get(readIndex++);
                            if (!isNumeric(str)) {// セーブデータの個数が割り出せない
                                return false;
                            }
                            int size2 = Integer.parseInt(str);
                            pn.clear();
                            for (int i = 0; i < size2; i++) {
                                pn.add(values.get(readIndex++));
                            }
                        }
                        {
                            // データの個数を取得
                            String str = values.get(readIndex++);
                            if (!isNumeric(str)) {// セーブデータの個数が割り出せない
                                return false;
                            }
                            int size2 = Integer.parseInt(str);
                            gs.clear();
                            for (int i = 0; i < size2; i++) {
                                GameState record = new GameState();
                                result = readRecordV3(values, record);
                                if (!result) {// 読み込み失敗はそこまで返す
                                    return false;
                                }
                                // 1件分の読み込みに成功したので格納
                                gs.add(record);
                            }
                        }
                    }
                }
                break;
            case "one":
                // The record is read into the existing gameState object, and the readers append
                // lines and snapshots to whatever lists it already holds.
                GameState state = this.gameState;
                if(first == 0){
                    result=readRecordV1(values, state);
                }
                else if(first == 1){
                    result=readRecordV2(values, state);
                }
                else if(first == 2){
                    // Version 2 differs from version 1 only by the name block, which "one" mode
                    // does not have, so both use readRecordV2.
                    result=readRecordV2(values, state);
                }
                else if(first == 3){
                    result=readRecordV3(values, state);
                }
                break;
            default:
                break;
            }
            }catch(IndexOutOfBoundsException err){
                // A duration of 1 is the value of Toast.LENGTH_LONG.
                showCenteredToast(1, getString(R.string.msg_load_error));
                return false;
            }
        }
        return result;
    }
    /**
     * Reads the oldest layout, which has no autoCheck, markMistakes or difficulty values, so those
     * fields are not set here. Every count and integer must pass isNumeric, or false is returned
     * at once. Booleans go through Boolean.parseBoolean, which never fails and gives false for
     * anything but "true" in any case, so a shifted value there is only caught by a later integer
     * check.
     */
    public final boolean readRecordV1(ArrayList<String> values,GameState gs){
        boolean result = true;
        // created day
        gs.startDate = parseDate(values.get(readIndex++));
        //メモのロード
        String note = values.get(readIndex++);
        String LINE_SEPARATOR = System.getProperty("line.separator");
        // Reverses writeRecord's escaping: @ret@ becomes the platform line separator rather than
        // necessarily the stored \r\n or \r, and @comma@ becomes a comma.
        gs.note = note.replaceAll("@ret@",LINE_SEPARATOR).replaceAll("@comma@",",");
        //カーソルの復元
        String str =values.get(readIndex++);
        if (!isNumeric(str)) {
            return false;
        }
        gs.cursorCell = Integer.parseInt(str);
        String str2 = values.get(readIndex++);
        if (!isNumeric(str2)) {
            return false;
        }
        gs.cursorLine = Integer.parseInt(str2);
        gs.autoAdvance = Boolean.parseBoolean(values.get(readIndex++));

        String str3 = values.get(readIndex++);
        if (!isNumeric(str3)) {
            return false;
        }
        gs.size = Integer.parseInt(str3);
        //ラインのロード
        String str4 = values.get(readIndex++);
        if (!isNumeric(str4)) {
            return false;
        }
        int count = Integer.parseInt(str4);
        // readEntry reads each Line and advances readIndex past its cells; one failed line aborts
        // the whole record.
        for (int i = 0; i < count; i++) {
            Line line = new Line();
            result = readEntry(values, line);
            if (result) {
                gs.lines.add(line);
            } else {
                return false;
            }
        }
        //ムーブ記録を復元
        String str5 = values.get(readIndex++);
        if (!isNumeric(str5)) {
            return false;
        }
        count = Integer.parseInt(str5);
        // Each snapshot is a value count followed by that many integers. Example: the values "1",
        // "2", "4", "9" give one snapshot that holds 4 and 9.
        for (int i = 0; i < count; i++) {
            MoveRecord shot = new MoveRecord();
            String str6 = values.get(readIndex++);
            if (!isNumeric(str6)) {
                return false;
            }
            int vsize = Integer.parseInt(str6);
            for (int k = 0; k < vsize; k++) {
                String str7 = values.get(readIndex++);
                if (!isNumeric(str7)) {
                    return false;
                }
                int value = Integer.parseInt(str7);
                shot.values.add(value);
            }
            gs.snapshots.add(shot);
        }
        return result;
    }
    /**
     * Same as readRecordV1, but with autoCheck after size and difficulty after autoCheck;
     * markMistakes is not part of this layout.
     */
    public final boolean readRecordV2(ArrayList<String> values,GameState gs){
        boolean result = true;
        // created day
        gs.startDate = parseDate(values.get(readIndex++));
        //メモのロード
        String note = values.get(readIndex++);
        String LINE_SEPARATOR = System.getProperty("line.separator");
        gs.note = note.replaceAll("@ret@",LINE_SEPARATOR).replaceAll("@comma@",",");
        //カーソルの復元
        String str =values.get(readIndex++);
        if (!isNumeric(str)) {
            return false;
        }
        gs.cursorCell = Integer.parseInt(str);
        String str2 = values.get(readIndex++);
        if (!isNumeric(str2)) {
            return false;
        }
        gs.cursorLine = Integer.parseInt(str2);
        gs.autoAdvance = Boolean.parseBoolean(values.get(readIndex++));

        String str3 = values.get(readIndex++);
        if (!isNumeric(str3)) {
            return false;
        }
        gs.size = Integer.parseInt(str3);
        gs.autoCheck = Boolean.parseBoolean(values.get(readIndex++));
        String str4 = values.get(readIndex++);
        if (!isNumeric(str4)) {
            return false;
        }
        gs.difficulty = Integer.parseInt(str4);
        String str5 = values.get(readIndex++);
        if (!isNumeric(str5)) {
            return false;
        }
        int count = Integer.parseInt(str5);
        for (int i = 0; i < count; i++) {
            Line line = new Line();
            result = readEntry(values, line);
            if (result) {
                gs.lines.add(line);
            } else {
                return false;
            }
        }
        //ムーブ記録を復元
        String str6 = values.get(readIndex++);
        if (!isNumeric(str6)) {
            return false;
        }
        count = Integer.parseInt(str6);
        for (int i = 0; i < count; i++) {
            MoveRecord shot = new MoveRecord();
            String str7 = values.get(readIndex++);
            if (!isNumeric(str7)) {
                return false;
            }
            int vsize = Integer.parseInt(str7);
            for (int k = 0; k < vsize; k++) {
                String str8 = values.get(readIndex++);
                if (!isNumeric(str8)) {
                    return false;
                }
                int value = Integer.parseInt(str8);
                shot.values.add(value);
            }
            gs.snapshots.add(shot);
        }
        return result;
    }
    /**
     * Matches writeRecord field for field. It adds markMistakes between autoCheck and difficulty,
     * which is its only difference from readRecordV2.
     */
    public final boolean readRecordV3(ArrayList<String> values,GameState gs){
        boolean result = true;
        // created day
        gs.startDate = parseDate(values.get(readIndex++));
        //メモのロード
        String note = values.get(readIndex++);
        String LINE_SEPARATOR = System.getProperty("line.separator");
        gs.note = note.replaceAll("@ret@",LINE_SEPARATOR).replaceAll("@comma@",",");
        //カーソルの復元
        String str =values.get(readIndex++);
        if (!isNumeric(str)) {
            return false;
        }
        gs.cursorCell = Integer.parseInt(str);
        String str2 = values.get(readIndex++);
        if (!isNumeric(str2)) {
            return false;
        }
        gs.cursorLine = Integer.parseInt(str2);
        gs.autoAdvance = Boolean.parseBoolean(values.get(readIndex++));

        String str3 = values.get(readIndex++);
        if (!isNumeric(str3)) {
            return false;
        }
        gs.size = Integer.parseInt(str3);
        gs.autoCheck = Boolean.parseBoolean(values.get(readIndex++));
        gs.markMistakes = Boolean.parseBoolean(values.get(readIndex++));
        String str4 = values.get(readIndex++);
        if (!isNumeric(str4)) {
            return false;
        }
        gs.difficulty = Integer.parseInt(str4);
        String str5 = values.get(readIndex++);
        if (!isNumeric(str5)) {
            return false;
        }
        int count = Integer.parseInt(str5);
        for (int i = 0; i < count; i++) {
            Line line = new Line();
            result = readEntry(values, line);
            if (result) {
                gs.lines.add(line);
            } else {
                return false;
            }
        }
        //ムーブ記録を復元
        String str6 = values.get(readIndex++);
        if (!isNumeric(str6)) {
            return false;
        }
        count = Integer.parseInt(str6);
        for (int i = 0; i < count; i++) {
            MoveRecord shot = new MoveRecord();
            String str7 = values.get(readIndex++);
            if (!isNumeric(str7)) {
                return false;
            }
            int vsize = Integer.parseInt(str7);
            for (int k = 0; k < vsize; k++) {
                String str8 = values.get(readIndex++);
                if (!isNumeric(str8)) {
                    return false;
                }
                int value = Integer.parseInt(str8);
                shot.values.add(value);
            }
            gs.snapshots.add(shot);
        }
        return result;
    }
    
    /**
     * lineとそのcellsのロード
     * @param values 文字列に整形したデータ
     * @param line 格納するline
     * @return 正常処理→true/異常処理→false
     */
    public final boolean readEntry(ArrayList<String> values,Line line){
        // result is false throughout and only the final return gives true, so every early exit
        // reports a failure to the record reader.
        boolean result = false;
        String str =values.get(readIndex++);
        if(!isNumeric(str)){
            return result;
        }
        line.id = Integer.parseInt(str);
        String label =values.get(readIndex++);
        String LINE_SEPARATOR = System.getProperty("line.separator");
        line.label = label.replaceAll("@ret@",LINE_SEPARATOR).replaceAll("@comma@",",");
        String str2 =values.get(readIndex++);
        if(!isNumeric(str2)){
            return result;
        }
        line.type = Integer.parseInt(str2);
        String str3 =values.get(readIndex++);
        if(!isNumeric(str3)){
            return result;
        }
        int scount = Integer.parseInt(str3);
        // Each cell is three booleans and then a counted list of integers. A cell is added to line
        // only after all its values parse, though earlier cells stay added when a later one fails.
        for (int j = 0 ; j < scount ; j++) {
            Cell cell = new Cell();
            cell.enabled = Boolean.parseBoolean(values.get(readIndex++));
            cell.marked = Boolean.parseBoolean(values.get(readIndex++));
            cell.locked = Boolean.parseBoolean(values.get(readIndex++));
            String str4 =values.get(readIndex++);
            if(!isNumeric(str4)) {
                return result;
            }
            int size = Integer.parseInt(str4);
            for (int k = 0 ; k < size ; k++) {
                String str5 =values.get(readIndex++);
                if(!isNumeric(str5)) {
                    return result;
                }
                int value = Integer.parseInt(str5);
                cell.values.add(value);
            }
            line.cells.add(cell);
        }
        return true;
    }

    //--------------中央に表示するトーストメッセージ生成メソッド------------
    public final void showCenteredToast(int dsptime, String mes){
        // dsptime goes straight to Toast.makeText, which takes Toast.LENGTH_SHORT (0) or
        // Toast.LENGTH_LONG (1).
        Toast toast = Toast.makeText(this,mes,dsptime);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }

    //汎用小型用トーストメッセージ
    public final void showToast(String mess){
        Toast toast = Toast.makeText(this, mess, Toast.LENGTH_SHORT);
        toast.show();
    }

    //連打禁止
    public static long lastClickTime;
    /**
     * Returns true when 700 ms or less have passed since the last accepted call. Rejected calls do
     * not move lastClickTime, so the window runs from the last accepted call. Example: after a
     * call accepted at 1000, calls at 1500 and 1700 return true, and a call at 1701 returns false
     * and becomes the new reference. The static timestamp is shared by every caller.
     */
    public static boolean isRapidRepeat(){
        long currentClickTime=System.currentTimeMillis();
        long saaaa=currentClickTime-lastClickTime;

        if(saaaa<=700){
            return true;
        }
        lastClickTime=currentClickTime;
        return false;
    }

    //SETTINGフラグ セーブデータの保存
    public final void putSettingBoolean(String key,Boolean val){
    	// Each call opens SettingData and applies on its own. apply makes the value visible to
    	// getSettingBoolean at once but writes it to disk in the background.
    	SharedPreferences pref=getSharedPreferences("SettingData", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor=pref.edit();
    	editor.putBoolean(key, val);
    	editor.apply();
    }
    
    public final Boolean getSettingBoolean(String key,Boolean defval){
    	SharedPreferences pref=getSharedPreferences("SettingData", Context.MODE_PRIVATE);
    	// defval is returned when the key has never been written.
    	return pref.getBoolean(key, defval);
    }

    // 各種設定をまとめて保存
    public final void saveSettings(){
        // Writes the flags and numbers under fixed keys. The two ints use their own editors but
        // the same SettingData file, and renaming a key leaves the value stored under the old name
        // unread.
        putSettingBoolean("dspRankDetail", isDspRankDetail);
        putSettingBoolean("DEF_IS_OC", isOriginal);
        putSettingBoolean("DEF_IS_ROP", isRightOrder);
        int span=spanOc;
        SharedPreferences.Editor editor=getSharedPreferences("SettingData", Context.MODE_PRIVATE).edit();
        editor.putInt("DEF_SPAN_OC", span);
        editor.apply();
        int order=orderType;
        SharedPreferences.Editor editor2=getSharedPreferences("SettingData", Context.MODE_PRIVATE).edit();
        editor2.putInt("DEF_ORDER_TYPE", order);
        editor2.apply();
        putSettingBoolean("isDspChara", isDspChara);
        putSettingBoolean("isInitlstPlayerName", isPlayerNameInit);
    }
    
    /**
     * True when name is the entry at position index of lst_chara_name (if isDspChara) or of
     * lst_color_name (otherwise), or when it equals any stored player name. Example: with color
     * names Red and Blue, name "Blue" with index 1 gives true, while index 0 gives false unless
     * "Blue" is also in playerNames; an index outside the array leaves only the player-name check.
     */
    public final boolean isCharaNameMatch(final String name,int index){
        final String[] color;
        boolean isMyname=false;
        if(isDspChara){
            color=getResources().getStringArray(R.array.lst_chara_name);
            for (int i = 0 ; i < color.length ; i++){
                if(color[i].equals(name)){
                    // The loop keeps going past equal entries at other positions, so a duplicate
                    // earlier in the array does not stop it from reaching index.
                    if(i == index){
                        isMyname=true;
                        break;
                    }
                }
            }
        }
        else{
            color=getResources().getStringArray(R.array.lst_color_name);
            for (int i = 0 ; i < color.length ; i++){
                if(color[i].equals(name)){
                    if(i == index){
                        isMyname=true;
                        break;
                    }
                }
            }
        }
        //ランキングリストの取得
        final ArrayList<String> pn=playerNames;
        for (final String generateName : pn)
        {
            if(generateName.equals(name)){
                isMyname=true;
                break;
            }
        }
        return isMyname;
    }
    
    public final void showSaveSnackbar(View view){
        Log.d("app_test", "dspMsgSave");
        // A null view returns without doing anything, whereas a view with no usable ancestor
        // throws.
        if (view == null) {
            return;
        }
        final String text = getResources().getString(R.string.msg_save);

        // スナックバーを載せる親ビューを探す
        ViewGroup parentGroup = null;
        // Walks from view up through its parents. A CoordinatorLayout, or the FrameLayout whose id
        // is android.R.id.content, ends the search at once, while any other FrameLayout is
        // remembered and then replaced by higher ones, so the outermost FrameLayout is the
        // fallback.
        View current = view;
        do {
            if (current instanceof CoordinatorLayout) {
                parentGroup = (ViewGroup) current;
                break;
            }
            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    parentGroup = (ViewGroup) current;
                    break;
                }
                parentGroup = (ViewGroup) current;
            }
            ViewParent parent = current.getParent();
            if (parent instanceof View) {
                current = (View) parent;
            } else {
                current = null;
            }
        } while (current != null);
        // Reached when neither a CoordinatorLayout nor any FrameLayout is among the view and its
        // ancestors.
        if (parentGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        Snackbar bar = Snackbar.make(parentGroup, text, Snackbar.LENGTH_INDEFINITE);
        this.snackbar = bar;
        // ベースの領域カラーの変更
        ColorStateList tint = ColorStateList.valueOf(Color.parseColor("#a0000000"));
        bar.getView().setBackgroundTintList(tint);

        // 表示処理
        this.snackbar.show();
    }

    // 広告SDKを初期化してバナーを表示する
    public final void loadBanner(String adUnitId, AdRequest request, ViewGroup container){
        // The listener is handed to the shared ads object before the banner is built, and the
        // banner setup after the init block runs whichever init path is taken.
        InitListener listener = new InitListener();
        i2_2 adsManager = i2_2.c();
        Object lock = adsManager.a;
        init: {
            // Under the lock held in adsManager.a there are three cases. If adsManager.c is
            // already set, the listener is only queued on adsManager.b. If adsManager.d is set,
            // the listener is called at once with adsManager.b(). Otherwise c is set, the listener
            // is queued and the rest of the block runs, so later calls that find c set skip it.
            synchronized (lock) {
                if (adsManager.c) {
                    adsManager.b.add(listener);
                    break init;
                }
                if (adsManager.d) {
                    listener.onInitialized(adsManager.b());
                    break init;
                }
                adsManager.c = true;
                adsManager.b.add(listener);
            }
            // This section holds adsManager.e's lock. A RemoteException from the calls on
            // adsManager.f is logged, and setup still goes on to ji.a(this).
            synchronized (adsManager.e) {
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    adsManager.a(this);
                    adsManager.f.e1(new h2_2(adsManager));
                    adsManager.f.g1(new wo());
                    RequestConfiguration config = adsManager.g;
                    // The configuration is sent only when config.a or config.b differs from -1,
                    // and a failure there is logged separately.
                    if (config.a != -1 || config.b != -1) {
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            adsManager.f.T0(new u2_2(config));
                        } catch (RemoteException e) {
                            g_2.e("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e) {
                    g_2.h("MobileAdsSettingManager initialization failed", e);
                }
                ji.a(this);
                // As its log lines say, this block picks where the work runs. When kj.a.m() and
                // the ji.ja flag are both true, a g2_2 task with third argument 0 goes to b_2.a.
                // Otherwise, when kj.b.m() and that flag are true, a task with argument 1 goes to
                // b_2.b. Failing both, adsManager.e(this) runs on the calling thread.
                start: {
                    if ((Boolean) kj.a.m()) {
                        fi flag = ji.ja;
                        if ((Boolean) q_2.d.c.a(flag)) {
                            g_2.b("Initializing on bg thread");
                            b_2.a.execute(new g2_2(adsManager, this, 0));
                            break start;
                        }
                    }
                    if ((Boolean) kj.b.m()) {
                        fi flag = ji.ja;
                        if ((Boolean) q_2.d.c.a(flag)) {
                            b_2.b.execute(new g2_2(adsManager, this, 1));
                        } else {
                            g_2.b("Initializing on calling thread");
                            adsManager.e(this);
                        }
                    } else {
                        g_2.b("Initializing on calling thread");
                        adsManager.e(this);
                    }
                }
            }
        }
        // The AdView is added to container before its size is set and before the ad is requested.
        BaseAdView adView = new AdView(this);
        adView.setAdUnitId(adUnitId);
        container.addView(adView);
        Display defaultDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        // Width in dp is truncated from pixels, so 1080 px at density 3.0 gives 360.
        int widthDp = (int) (metrics.widthPixels / metrics.density);
        AdSize banner = AdSize.BANNER;
        xw0 clientHelper = d_2.b;
        // Screen height comes from the application's resources, falling back to this object's own,
        // and -1 marks that it could not be read.
        Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
        int heightDp;
        DisplayMetrics displayMetrics;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            heightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            heightDp = -1;
        }
        // 画面幅に合わせたアンカー型バナーのサイズ
        AdSize adSize;
        if (heightDp == -1) {
            adSize = AdSize.INVALID;
        } else {
            // The banner height is capped at 90 dp and at 15% of the screen height, then raised to
            // at least 50 dp. Example: a width of 360 dp falls in the last case, round(360 / 320 ×
            // 50) = 56, and with a height of 640 dp the cap is min(90, 96) = 90, so the size is
            // 360×56.
            int maxHeight = Math.min(90, Math.round(heightDp * 0.15F));
            // Width steps: above 655 dp it scales 90 per 728, from 633 to 655 it is fixed at 81,
            // from 527 to 632 it scales 60 per 468, from 433 to 526 it is fixed at 68, and
            // otherwise it scales 50 per 320. Example: 800 dp gives 99, which is capped to 90,
            // while a screen 300 dp tall caps at 45 but the floor lifts that to 50.
            int height = Math.max(Math.min(widthDp > 655 ? Math.round(widthDp / 728.0F * 90.0F)
                    : widthDp > 632 ? 81
                    : widthDp > 526 ? Math.round(widthDp / 468.0F * 60.0F) : widthDp > 432 ? 68 : Math.round(widthDp / 320.0F * 50.0F), maxHeight),
                    50);
            adSize = new AdSize(widthDp, height);
        }
        adSize.fitsWidth = true;
        adView.setAdSize(adSize);
        adView.loadAd(request);
    }
}
