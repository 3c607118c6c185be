/*
 * Probes on devices below Android 6.0 whether the microphone and camera can really be used, by
 * opening the hardware instead of asking the permission system, and throws on Android 6.0 and
 * above. It also shows a non-cancelable dialog for permissions the user has denied permanently,
 * whose confirm button opens this app's system details page through goToAppSetting. The dialog's
 * texts are resource strings looked up by name through MResource against the context held by
 * LIVChatData, and both buttons can finish the activity.
 */
package com.lornetec.live800lib.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import androidx.appcompat.app.AlertDialog;

import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.util.MResource;

/**
 * Permission assistant, used to assist the permission processing class
 */
public class PermissionAssistant {
    /**
     * Records a short stretch from the microphone and reports true only once two neighbouring
     * bytes differ, so an open but silent or blocked input that yields constant bytes counts as no
     * permission.
     */
    public static boolean haveAudioPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The probe is only meant for the pre-6.0 path, so a call on newer systems fails at
            // once instead of giving an answer.
            throw new RuntimeException("haveCameraPermission method require SDK_INT < M.");
        }

        int audioSource = MediaRecorder.AudioSource.MIC;
        int sampleRateInHz = 8000;
        int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

        int bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        // Twice the minimum size is given as the internal buffer, while each read below asks for
        // only the minimum size.
        AudioRecord recorder = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes * 2);
        int recordingState;
        // startRecording can throw when the microphone is unavailable; the recorder must then be
        // released here, because the finally block below only covers the read loop.
        try {
            recorder.startRecording();
            recordingState = recorder.getRecordingState();
        } catch (Exception e) {
            recorder.release();
            return false;
        }
        if (recordingState != AudioRecord.RECORDSTATE_RECORDING) {
            recorder.release();
            return false;
        }
        byte[] bytes = new byte[bufferSizeInBytes];
        int count = 0;
        // 9999 marks that no byte has been read yet; varying bytes mean real audio is coming in
        int lastByte = 9999;
        try {
            // lastByte carries over between reads, so a change across two buffers also counts as
            // real audio.
            do {
                recorder.read(bytes, 0, bytes.length);
                for (byte b : bytes) {
                    if (lastByte != 9999 && lastByte != b) {
                        return true;
                    }
                    ++count;
                    lastByte = b;
                }
                // The limit is checked only after a whole buffer has been scanned; with a 640-byte
                // buffer, for example, the sixteenth read brings count to 10240 and returns false.
                if (count > 10000) {
                    return false;
                }
            } while (true);
        } finally {
            // stop may throw if recording already ended, so it is wrapped, which lets release run
            // on both the true and the false return.
            try {
                recorder.stop();
            } catch (Exception ignored) {

            }
            recorder.release();
        }
    }

    /**
     * Used to detect the availability of cameras:
     * <p>
     * Opens the camera and sets its parameters; any exception means the camera is not available.
     * <p>
     * Only supported below Android 6.0.
     *
     * @return whether the camera is available; throws on Android 6.0 and above
     */
    public static boolean haveCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            throw new RuntimeException("haveCameraPermission method require SDK_INT < M.");
        }

        // Stays true unless opening the camera or applying its own current parameters throws.
        boolean cameraAvailable = true;
        Camera camera = null;
        try {
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
        } catch (Exception e) {
            cameraAvailable = false;
        }

        // The camera is released whenever it was opened, even if setParameters failed afterwards.
        if (null != camera) {
            camera.release();
        }

        return cameraAvailable;
    }

    /**
     * Show Dialog
     * prompting users to get permissions
     *
     * @param finishActivity need finish()?
     */
    public static void showDialogTipUserGoToAppSetting(final Activity activity, final boolean finishActivity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null.");
        }

        // Strings are read through the application context, while the builder takes the activity
        // because a dialog needs a window.
        Context context = activity.getApplicationContext();
        new AlertDialog.Builder(activity)
                .setTitle(context.getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "dialog_permissions_always_deny_title")))
                .setMessage(context.getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "dialog_permissions_always_deny_content")))
                .setPositiveButton(context.getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "dialog_permissions_always_deny_confirm_text")), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        /*
                        Enter the application details interface:
                        Call the installed application details page
                         */
                        goToAppSetting(activity);
                        // The settings page is started first, so when the activity is finished the
                        // user is left on the settings screen.
                        if (finishActivity) {
                            activity.finish();
                        }
                    }
                })
                .setNegativeButton(context.getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "button_cancel_text")), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (finishActivity) {
                            activity.finish();
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Call the installed application setting page
     *
     * @param activity activity
     */
    static void goToAppSetting(Activity activity) {
        // ACTION_APPLICATION_DETAILS_SETTINGS with a package: URI of this app opens its system
        // details page.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }
}
