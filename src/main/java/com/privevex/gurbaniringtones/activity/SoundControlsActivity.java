/*
 * Plays one bundled sound at a time and lets the user step through them, pause, share or set them
 * as a system sound. onCreate reads the required index extra, plays it and asks for storage
 * permissions; currentIndex is the state every handler shares, and selectSound turns it into a raw
 * resource id while updating the title. playSound swaps MediaPlayer instances and may show the
 * shared interstitial, while saveSound copies the current raw resource to external storage and
 * then, by an option code, sets a default sound, confirms a save or shares the file. User actions
 * arrive through onClick or through listener objects built in showRingtoneDialog and
 * showConfirmDialog.
 */
package com.privevex.gurbaniringtones.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.privevex.gurbaniringtones.R;
import com.privevex.gurbaniringtones.privevex;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Player screen for one sound at a time from privevex.soundResources: previous and next wrap
 * around, plus play/pause, share and the set-as options.
 */
public class SoundControlsActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Created in playSound and replaced on each track change; onDestroy releases it, so it must
     * exist by then, which onCreate ensures by playing the first sound.
     */
    MediaPlayer mediaPlayer;
    ImageView setAsButton,shareButton,reverseButton,pushButton,playButton,nextButton,statusIcon;
    TextView soundNameView;
    Toolbar toolbar;
    /**
     * Index into privevex.soundNames and privevex.soundResources that every handler reads; the 0
     * default is overwritten in onCreate.
     */
    int currentIndex=0;
    /**
     * Resolved when the activity object is built; ringtoneDir ends with a slash so that saveSound
     * can append a bare file name.
     */
    String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    String ringtoneDir = storageDir + "/Gurbani Ringtones/";
    String[] permissions= { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE };
    /**
     * Request code for the storage permission request made from onCreate and from the set-as
     * button.
     */
    int permisionrequestcode=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soundcontrol);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new SoundControlsBackListener(this));

        final AdView mAdView = (AdView) findViewById(R.id.adView);
        // Request for Ads
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        mAdView.loadAd(adRequestBuilder.build());

        // bindViews has to run before playSound and resizeButtons, which use the bound ImageViews,
        // and soundNameView has to be found before playSound calls selectSound.
        bindViews();
        soundNameView= (TextView) findViewById(R.id.SoundId);
        // The "index" extra is required: with no extras getExtras returns null and this line
        // throws. The value must also be a valid index into privevex.soundNames and
        // privevex.soundResources.
        currentIndex=getIntent().getExtras().getInt("index");
        playSound(currentIndex);
        resizeButtons();
        // Asks for storage permissions up front; checkPermissions may also open the write-settings
        // page by itself.
        if(!checkPermissions(this,permissions)){
            ActivityCompat.requestPermissions(this,permissions,permisionrequestcode);
        }
    }

    /**
     * Below API level 23 the loop is skipped and the result is true. From 23 on, the first
     * permission not granted returns false; with all granted, it checks whether this app may write
     * system settings and, if not, opens that settings page for this package with request code
     * 200, and the method returns true in that case as well.
     */
    public boolean checkPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission)!=PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(!Settings.System.canWrite(getApplicationContext())){
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 200);
            }
            else{
                return true;
            }
        }
        else{
            return true;
        }

        return true;
    }
    /**
     * Scales buttons from a 1280-pixel-tall design to the real screen height, keeping each image's
     * aspect ratio, with integer division truncating. On a 1920-pixel-tall screen a 120 by 120
     * button becomes 1920*120/1280 = 180 square, the 140 ones become 210, and the 672 by 605
     * status icon gets height 1920*605/1280 = 907, width 907*672/605 = 1007 and a bottom margin of
     * 60. Each cast assumes a parent type: FrameLayout for share and set-as, LinearLayout for the
     * four playback buttons, RelativeLayout for the status icon; any other parent throws
     * ClassCastException.
     */
    private void resizeButtons() {
        int displayPixelsWidth=getResources().getDisplayMetrics().widthPixels;
        int displayPixelsHeight=getResources().getDisplayMetrics().heightPixels;
        FrameLayout.LayoutParams relativeLayoutParams=(FrameLayout.LayoutParams)shareButton.getLayoutParams();
        int imgHeight = 120;
        int imgWidth = 120;
        int relativeHeight =displayPixelsHeight*imgHeight/ 1280;
        int relativeWidth=relativeHeight*imgWidth/imgHeight;
        relativeLayoutParams.width=relativeWidth;
        relativeLayoutParams.height=relativeHeight;
        relativeLayoutParams=(FrameLayout.LayoutParams)setAsButton.getLayoutParams();
        relativeLayoutParams.width=relativeWidth;
        relativeLayoutParams.height=relativeHeight;
        android.widget.LinearLayout.LayoutParams linearLayoutParams=(android.widget.LinearLayout.LayoutParams)reverseButton.getLayoutParams();
        relativeHeight =displayPixelsHeight*imgHeight/ 1280;
        relativeWidth=relativeHeight*imgWidth/imgHeight;
        linearLayoutParams.width=relativeWidth;
        linearLayoutParams.height=relativeHeight;
        linearLayoutParams=(android.widget.LinearLayout.LayoutParams)nextButton.getLayoutParams();
        linearLayoutParams.width=relativeWidth;
        linearLayoutParams.height=relativeHeight;
        //PulseButtonResize..
        imgHeight = 140;imgWidth = 140;
        relativeHeight =displayPixelsHeight*imgHeight/ 1280;
        relativeWidth=relativeHeight*imgWidth/imgHeight;
        linearLayoutParams=(android.widget.LinearLayout.LayoutParams)pushButton.getLayoutParams();
        linearLayoutParams.width=relativeWidth;
        linearLayoutParams.height=relativeHeight;
        linearLayoutParams=(android.widget.LinearLayout.LayoutParams)playButton.getLayoutParams();
        linearLayoutParams.width=relativeWidth;
        linearLayoutParams.height=relativeHeight;
        //statusIcon
        RelativeLayout.LayoutParams statusLayoutParams=(RelativeLayout.LayoutParams)findViewById(R.id.songstatusaicon).getLayoutParams();
        imgHeight = 605;imgWidth = 672;
        relativeHeight =displayPixelsHeight*imgHeight/ 1280;
        relativeWidth=relativeHeight*imgWidth/imgHeight;
        statusLayoutParams.bottomMargin=displayPixelsHeight*40/1280;
        statusLayoutParams.width=relativeWidth;
        statusLayoutParams.height=relativeHeight;
    }

    /**
     * Every button routes to this activity's onClick, which tells them apart by view id.
     */
    public void bindViews() {
        statusIcon=(ImageView) findViewById(R.id.songstatusaicon);
        reverseButton=(ImageView) findViewById(R.id.Reverse);
        pushButton=(ImageView) findViewById(R.id.Push);
        nextButton=(ImageView) findViewById(R.id.Next);
        playButton=(ImageView) findViewById(R.id.PlayNow);
        setAsButton=(ImageView) findViewById(R.id.SetAs);
        shareButton=(ImageView) findViewById(R.id.ShareAs);

        shareButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        reverseButton.setOnClickListener(this);
        pushButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        setAsButton.setOnClickListener(this);

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    public void playSound(int catid){
        // An interstitial is attempted when the index is a multiple of 8 (0, 8, 16 and so on),
        // which includes opening at index 0 and wrapping back to 0.
        if(currentIndex%8==0) {
            showAd();
        }
        // Stops and releases the previous sound before a new player replaces it.
        if(mediaPlayer!=null)
            mediaPlayer.release();

        // MediaPlayer.create returns a prepared player, so start can follow at once; selectSound
        // also updates the title as a side effect.
        mediaPlayer=MediaPlayer.create(getApplicationContext(), selectSound(currentIndex));
        mediaPlayer.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Previous steps down by one and wraps around: with 10 sounds, index 0 becomes 9.
            case R.id.Reverse:
                if(currentIndex>0) {
                    currentIndex--;
                    playSound(currentIndex);
                }
                else{
                    currentIndex=privevex.soundResources.length-1;
                    playSound(currentIndex);
                }
                break;
            // Next wraps the other way: with 10 sounds, index 9 becomes 0.
            case R.id.Next:
                if(privevex.soundResources.length-1 > currentIndex) {
                    currentIndex++;
                    playSound(currentIndex);
                }
                else{
                    currentIndex=0;
                    playSound(currentIndex);
                }
                break;
            // Play and pause swap which of the two buttons is visible and act on the current
            // player without recreating it.
            case R.id.PlayNow:
                playButton.setVisibility(View.GONE);
                pushButton.setVisibility(View.VISIBLE);
                mediaPlayer.start();
                break;
            case R.id.Push:
                pushButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                mediaPlayer.pause();
                break;
            case R.id.SetAs:
                // The set-as dialog opens only when checkPermissions passes; otherwise this tap
                // just asks for permissions and the user must tap again.
                if (!checkPermissions(this, permissions)) {
                    ActivityCompat.requestPermissions(this, permissions, permisionrequestcode);
                }
                else {
                    showRingtoneDialog();
                }

                break;
            case R.id.ShareAs:
                // Option 5 copies the sound to storage and opens a share chooser for that file.
                saveSound(5);
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
    }

    /**
     * Builds a title-less dialog with four rows; each row's listener receives this activity and
     * the dialog.
     */
    public void showRingtoneDialog(){
        final Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);
        LinearLayout set_ringtone= (LinearLayout) dialog.findViewById(R.id.Ringtone);
        LinearLayout save = (LinearLayout) dialog.findViewById(R.id.Save);
        LinearLayout notification= (LinearLayout) dialog.findViewById(R.id.Notification);
        LinearLayout alarm= (LinearLayout) dialog.findViewById(R.id.Alarm);
        set_ringtone.setOnClickListener(new SetRingtoneListener(this,dialog));
        save.setOnClickListener(new SaveRingtoneListener(this,dialog));
        alarm.setOnClickListener(new SetAlarmListener(this,dialog));
        notification.setOnClickListener(new SetNotificationListener(this,dialog));
        dialog.show();

    }

    /**
     * Returns false when reading the resource or writing the file fails, and true once the file is
     * written, even if the option step after it throws, because that step's Throwable is caught
     * and only printed. Options 1 to 3 set the default ringtone, notification or alarm, 4 only
     * confirms the save, and 5 shares; any other value writes the file and does nothing more.
     */
    public boolean saveSound(int option){
        try{
            InputStream ins = getBaseContext().getResources().openRawResource(selectSound(currentIndex));
            byte[] buffer;
            try {
                // available() is taken as the full length of the raw resource, and a single read
                // fills the buffer.
                buffer = new byte[ins.available()];
                ins.read(buffer);
                ins.close();
            } catch (IOException e) {
                return false;
            }
            // The file name is the sound's display name plus .mp3, so saving the same sound again
            // overwrites the earlier copy.
            String ringtoneFile =  privevex.soundNames[currentIndex] + ".mp3";
            // Creates the folder on first use.
            if (!new File(ringtoneDir).exists()) new File(ringtoneDir).mkdirs();
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(ringtoneDir + ringtoneFile );
                fos.write(buffer);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            catch (IOException e) {
                e.printStackTrace();
                return false;
            }

            // Important: inform the Media Scanner that we have a new sound file to be use as ringtone
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                File file = new File(ringtoneDir + ringtoneFile);
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(file);
                mediaScanIntent.setData(contentUri);
                sendBroadcast(mediaScanIntent);
            } else {
                sendBroadcast(
                        new Intent(Intent.ACTION_MEDIA_MOUNTED,
                                Uri.parse("file://" + ringtoneDir
                                        + ringtoneFile)));
            }
            File soundFile = new File(ringtoneDir, ringtoneFile);
            ContentValues values = new ContentValues(4);
            values.put( MediaStore.MediaColumns.DATA, soundFile.getAbsolutePath());
            values.put( MediaStore.MediaColumns.TITLE, ringtoneFile);
            values.put( MediaStore.MediaColumns.SIZE, soundFile.length());
            values.put( MediaStore.MediaColumns.MIME_TYPE,"audio/mp3");
            values.put( MediaStore.Audio.Media.ARTIST, "demoartist " );
            values.put( MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put( MediaStore.Audio.Media.IS_NOTIFICATION, true);
            values.put( MediaStore.Audio.Media.IS_ALARM, true);
            values.put( MediaStore.Audio.Media.IS_MUSIC, false);

            try {
                if (option == 1) {
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, Uri.parse(soundFile.getAbsolutePath()));
                    showConfirmDialog("Set Ringtone Successfull");
                } else if (option == 2) {
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, Uri.parse(soundFile.getAbsolutePath()));
                    showConfirmDialog("Set Notification Successfull");
                } else if (option == 3) {
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, Uri.parse(soundFile.getAbsolutePath()));
                    showConfirmDialog("Set Alarm Successfull");
                } else if (option == 4) {
                    showConfirmDialog("Save Ringtone Successfull");
                }
                else if (option == 5) {

                    // The authority is the package name plus .fileprovider, which must match a
                    // FileProvider declared for this app; the content URI it returns is what the
                    // share intent carries.
                    Uri path = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", soundFile);

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);

                    shareIntent.setType("audio/*");

                    shareIntent.putExtra(Intent.EXTRA_STREAM, path);

                    startActivity(Intent.createChooser(shareIntent, "Share Sound File"));

                }
            }
            catch (Throwable t) {
                t.printStackTrace();
            }

            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same logic as DashboardActivity.showAd: it shows the shared interstitial only when present
     * and loaded, and requests a new load in every branch.
     */
    public void showAd(){
        if (privevex.interstitialAd != null) {
            if (privevex.interstitialAd.isLoaded()) {
                privevex.interstitialAd.show();
                privevex.loadInterstitialAd(getApplicationContext());
            } else {
                privevex.loadInterstitialAd(getApplicationContext());
            }
        } else {
            privevex.loadInterstitialAd(getApplicationContext());
        }
    }

    /**
     * Confirmation dialog with the given message and rate, share and exit actions; key events
     * while it is open go to a SoundControlsKeyListener for this activity.
     */
    public void showConfirmDialog(String message) {
        final Dialog dialog = new Dialog(SoundControlsActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater layoutInflater = SoundControlsActivity.this.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.conformpopup, null);
        TextView textView= (TextView) view.findViewById(R.id.ConformMessage);
        textView.setText(message);
        TextView rate= (TextView) view.findViewById(R.id.txtRate);
        TextView share= (TextView) view.findViewById(R.id.txtShare);
        TextView exit= (TextView) view.findViewById(R.id.txtExit);

        rate.setOnClickListener(new RateAppListener(this,dialog));
        share.setOnClickListener(new ShareAppListener(this,dialog));
        exit.setOnClickListener(new DialogDismissListener(this,dialog));
        dialog.setOnKeyListener(new SoundControlsKeyListener(this));
        dialog.setContentView(view);
        dialog.show();

    }
    /**
     * Besides returning the resource id, this also updates the displayed name, so every call
     * changes the title. catid must be within both privevex arrays.
     */
    public int selectSound(int catid){
        soundNameView.setText(privevex.soundNames[catid]);
        return privevex.soundResources[catid];
    }
}
