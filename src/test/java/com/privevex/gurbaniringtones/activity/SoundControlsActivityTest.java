/*
 * Robolectric tests that open SoundControlsActivity at a chosen index and check playback,
 * wrap-around stepping, button sizing, the storage and settings permission paths, saving a sound
 * to external storage and setting it as a default, the confirmation popup and sharing. The media
 * player is a shadow that must know each raw sound's resource URI beforehand, so registration runs
 * before every test, and storage is granted only in tests whose path needs it. Rate and share
 * checks reuse DashboardActivityTest's helpers, so both screens must build those intents the same
 * way.
 */
package com.privevex.gurbaniringtones.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.privevex.gurbaniringtones.R;
import com.privevex.gurbaniringtones.privevex;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** Jobs 8 to 10: the player, set as, and sharing a sound. */
@RunWith(RobolectricTestRunner.class)
public class SoundControlsActivityTest {

    /**
     * Order matters: the permission request is compared element by element with this array.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<SoundControlsActivity> controller;

    @Before
    public void registerMedia() {
        // The host's part: tell Robolectric's MediaPlayer about the raw sounds.
        for (int res : privevex.soundResources) {
            // The URI form must match what the activity hands to MediaPlayer, or the shadow
            // rejects the source; each sound gets a 1500 ms length and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + res),
                    new ShadowMediaPlayer.MediaInfo(1500, 0));
        }
    }

    private SoundControlsActivity open(int index) {
        // The index extra picks the starting sound; setup carries the activity through resume, so
        // playback has started by the time this returns.
        controller = Robolectric.buildActivity(SoundControlsActivity.class,
                new Intent(app, SoundControlsActivity.class).putExtra("index", index)).setup();
        return controller.get();
    }

    private SoundControlsActivity openWithStorage(int index) {
        // Granted before launch, so the save paths find storage already allowed.
        shadowOf(app).grantPermissions(STORAGE);
        return open(index);
    }

    private static String shown(SoundControlsActivity player) {
        return ((TextView) player.findViewById(R.id.SoundId)).getText().toString();
    }

    private static void click(SoundControlsActivity player, int id) {
        player.findViewById(id).performClick();
    }

    private byte[] raw(int index) throws Exception {
        // Bytes of the sound as packaged, compared with the files the activity writes.
        try (InputStream in = app.getResources().openRawResource(privevex.soundResources[index])) {
            return in.readAllBytes();
        }
    }

    @Test
    public void opensAtIndexPlaysSizesButtonsAndAsksForStorage() {
        SoundControlsActivity player = open(1);
        assertEquals("Mool Mantar", shown(player));
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, player.findViewById(R.id.Push).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.PlayNow).getVisibility());

        // Sizes scale from a 1280-pixel reference height, multiplying before dividing; on a
        // 640-pixel screen ShareAs would be 640 * 120 / 1280 = 60 pixels.
        int height = app.getResources().getDisplayMetrics().heightPixels;
        assertEquals(height * 120 / 1280, player.findViewById(R.id.ShareAs).getLayoutParams().height);
        assertEquals(height * 140 / 1280, player.findViewById(R.id.PlayNow).getLayoutParams().width);
        assertEquals(height * 605 / 1280, player.findViewById(R.id.songstatusaicon).getLayoutParams().height);

        // Without storage granted, launch asks for both storage permissions with request code 1.
        ShadowActivity.PermissionsRequest asked = shadowOf(player).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertArrayEquals(STORAGE, asked.requestedPermissions);

        ShadowMediaPlayer media = shadowOf(player.mediaPlayer);
        // Destroying the activity must release the player, leaving its shadow in END.
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, media.getState());
    }

    @Test
    public void previousAndNextWrapAtBothEndsAndTryTheInterstitialOnEveryEighthIndex() {
        DashboardActivityTest.RecordingInterstitialAd ad = new DashboardActivityTest.RecordingInterstitialAd(app);
        privevex.interstitialAd = ad;
        SoundControlsActivity player = open(1);
        // With three sounds, index 0 is the only multiple of eight, so of the four steps 1 to 0, 0
        // to 2, 2 to 0 and 0 to 1, the two landing on 0 account for the two loads.
        assertEquals(0, ad.loads);
        ShadowMediaPlayer first = shadowOf(player.mediaPlayer);
        click(player, R.id.Reverse);
        // Each step releases the old player before starting a new one for the new index.
        assertEquals(ShadowMediaPlayer.State.END, first.getState());
        assertEquals("Waheguru", shown(player));
        assertEquals(1, ad.loads);
        click(player, R.id.Reverse);
        assertEquals("Satnam Waheguru", shown(player));
        assertEquals(2, player.currentIndex);
        assertTrue(player.mediaPlayer.isPlaying());
        // The new player plays the resource URI of index 2, the same form registered above.
        assertEquals(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + privevex.soundResources[2]),
                shadowOf(player.mediaPlayer).getDataSource());
        click(player, R.id.Next);
        assertEquals("Waheguru", shown(player));
        click(player, R.id.Next);
        assertEquals("Mool Mantar", shown(player));
        assertEquals(2, ad.loads);
    }

    @Test
    public void playAndPauseSwapTheirButtons() {
        SoundControlsActivity player = open(0);
        // Push pauses and PlayNow resumes; exactly one of the two is visible at a time.
        click(player, R.id.Push);
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(View.GONE, player.findViewById(R.id.Push).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.PlayNow).getVisibility());
        click(player, R.id.PlayNow);
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, player.findViewById(R.id.Push).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.PlayNow).getVisibility());
    }

    @Test
    public void toolbarUpArrowActsAsBack() {
        SoundControlsActivity player = open(0);
        SoundListActivityTest.clickUpArrow(player.toolbar);
        assertTrue(player.isFinishing());
    }

    @Test
    public void setAsSavesTheSoundMakesItTheDefaultAndConfirms() throws Exception {
        SoundControlsActivity player = openWithStorage(1);
        File saved = new File(Environment.getExternalStorageDirectory(), "Gurbani Ringtones/Mool Mantar.mp3");
        // Parallel arrays: the dialog row, the default it should set (0 for a plain save) and the
        // confirmation text; index i of each describes one round.
        int[] rows = {R.id.Save, R.id.Ringtone, R.id.Notification, R.id.Alarm};
        int[] types = {0, RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        String[] confirmations = {"Save Ringtone Successfull", "Set Ringtone Successfull", "Set Notification Successfull", "Set Alarm Successfull"};
        for (int i = 0; i < rows.length; i++) {
            click(player, R.id.SetAs);
            Dialog options = ShadowDialog.getLatestDialog();
            // The row's handler saves and dismisses, so the dialog is already gone.
            options.findViewById(rows[i]).performClick();
            assertFalse(options.isShowing());

            // Every round writes the same file, named after the sound in a Gurbani Ringtones
            // folder, holding the raw bytes.
            assertArrayEquals(raw(1), Files.readAllBytes(saved.toPath()));
            // Each round sends exactly one scan broadcast and none came before, so broadcast i
            // belongs to round i.
            Intent scan = shadowOf(app).getBroadcastIntents().get(i);
            assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
            assertEquals(Uri.fromFile(saved), scan.getData());
            if (types[i] == 0) {
                // Save runs first, so the ringtone default still being unset shows that a plain
                // save sets no default.
                assertNull(RingtoneManager.getActualDefaultRingtoneUri(player, RingtoneManager.TYPE_RINGTONE));
            } else {
                // Defaults point at the file's absolute path parsed as a URI, not at a file: URI.
                assertEquals(Uri.parse(saved.getAbsolutePath()), RingtoneManager.getActualDefaultRingtoneUri(player, types[i]));
            }
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals(confirmations[i], ((TextView) confirm.findViewById(R.id.ConformMessage)).getText().toString());
        }
    }

    @Test
    public void setAsWithoutPermissionAsksAndWithoutSettingsAccessOpensSettings() {
        SoundControlsActivity player = open(0);
        click(player, R.id.SetAs);
        // Without storage, SetAs only asks for permission with code 1 and shows no dialog.
        assertEquals(1, shadowOf(player).getLastRequestedPermission().requestCode);
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(app).grantPermissions(STORAGE);
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Denying the write-settings app op makes Settings.System.canWrite false even with storage
        // granted, which sends the user to the system page for this package with request code 200.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertFalse(Settings.System.canWrite(app));
        click(player, R.id.SetAs);
        ShadowActivity.IntentForResult settings = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(200, settings.requestCode);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.intent.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), settings.intent.getData());
    }

    @Test
    public void confirmationPopupRatesSharesExitsAndSwallowsKeys() {
        SoundControlsActivity player = open(0);
        player.showConfirmDialog("Saved");
        Dialog popup = ShadowDialog.getLatestDialog();
        // Back is consumed and the popup stays open, so only its three actions close it.
        assertTrue(popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.txtRate).performClick();
        DashboardActivityTest.assertRatesApp(shadowOf(player).getNextStartedActivity());
        assertFalse(popup.isShowing());

        player.showConfirmDialog("Saved");
        popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.txtShare).performClick();
        DashboardActivityTest.assertSharesApp(shadowOf(player).getNextStartedActivity());
        assertFalse(popup.isShowing());

        player.showConfirmDialog("Saved");
        popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.txtExit).performClick();
        assertFalse(popup.isShowing());

        // With the market link unresolvable, the popup's rate action falls back to the web link.
        DashboardActivityTest.onlyBrowserAnswers(app);
        player.showConfirmDialog("Saved");
        ShadowDialog.getLatestDialog().findViewById(R.id.txtRate).performClick();
        assertEquals(Uri.parse(DashboardActivityTest.WEB_LINK), shadowOf(player).getNextStartedActivity().getData());
    }

    @Test
    public void shareSavesTheSoundAndOpensAChooser() throws Exception {
        SoundControlsActivity player = openWithStorage(2);
        click(player, R.id.ShareAs);
        File saved = new File(Environment.getExternalStorageDirectory(), "Gurbani Ringtones/Satnam Waheguru.mp3");
        assertArrayEquals(raw(2), Files.readAllBytes(saved.toPath()));
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Sound File", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI rather than a file path; the query proves the resolver serves the saved
        // file under its display name and full size.
        assertEquals("content", stream.getScheme());
        try (Cursor file = app.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("Satnam Waheguru.mp3", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(raw(2).length, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
