// Stand-in for the private io.dcloud.record recorder (not served anywhere; a microphone is a
// device): keeps the recorder's state, and stopping a recording writes 0.1 s of silence as a WAV
// file in the app's files dir and hands its path to the MergeFormatListener.
package io.dcloud.record;

import android.content.Context;

import com.torridex.record.MergeFormatListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class AudioRecorder {

    public enum Status { STATUS_NO_READY, STATUS_READY, STATUS_START }

    private static AudioRecorder instance;
    private Status status = Status.STATUS_NO_READY;
    private String fileName;
    private MergeFormatListener mergeFormatListener;

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    public void setMergeFormatListener(MergeFormatListener listener) {
        mergeFormatListener = listener;
    }

    public Status getStatus() {
        return status;
    }

    public void createDefaultAudio(String fileName) {
        this.fileName = fileName;
        status = Status.STATUS_READY;
    }

    public void startRecord(Context context, Object listener) {
        status = Status.STATUS_START;
    }

    public void stopRecord(Context context) {
        if (status != Status.STATUS_START) {
            return;
        }
        status = Status.STATUS_NO_READY;
        File file = new File(context.getFilesDir(), fileName + ".wav");
        int dataSize = 1600; // 8 kHz, 16-bit mono
        ByteBuffer wav = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        wav.put(ascii("RIFF")).putInt(36 + dataSize).put(ascii("WAVEfmt ")).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16).put(ascii("data")).putInt(dataSize);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (mergeFormatListener != null) {
            mergeFormatListener.mergeSuccess(file.getPath());
        }
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }
}
