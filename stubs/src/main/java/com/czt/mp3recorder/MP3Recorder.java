/*
 * Stand-in for com.czt.mp3recorder.MP3Recorder (a LAME-based recorder, which no registry serves).
 * It records from no device: start() opens the given file and stop() writes one second of
 * silence into it as a plain 8 kHz 16-bit mono WAV written by hand (not MP3), so the app's
 * upload and playback path has a real audio file to work with.
 */
package com.czt.mp3recorder;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MP3Recorder {

    private static final int SAMPLE_RATE = 8000;

    private final File file;
    private OutputStream out;

    public MP3Recorder(File file) {
        this.file = file;
    }

    /** 开始录音：打开输出文件 */
    public void start() throws IOException {
        if (out != null) return;
        out = new FileOutputStream(file);
    }

    /** 停止录音：写入一秒静音的 WAV 并关闭文件 */
    public void stop() {
        if (out == null) return;
        int dataSize = SAMPLE_RATE * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(dataSize);
        try {
            out.write(b.array());
            out.close();
        } catch (IOException e) {
            Log.e("MP3Recorder", "写入录音文件失败", e);
        }
        out = null;
    }
}
