/*
 * Copies Main.input to Main.output on its own thread in 1024-byte chunks and posts one Handler
 * message per chunk. Both streams must already be open on Main before start(). They are closed at
 * end of stream, and a read or write failure ends the loop with one last message.
 */
package com.dorridex.way.Best_Quran;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

final class FileCopyThread extends Thread {
    /**
     * Numbers the messages from 0: a 2500-byte file read in full buffers sends 0, 1 and 2.
     */
    int count;
    final Main main;
    Handler handler;

    FileCopyThread(Main main, Handler relayer) {
        this.main = main;
        this.handler = relayer;
    }

    @Override
    public final void run() {
        byte[] b = new byte[1024];
        this.count = 0;
        while (true) {
            try {
                int length = this.main.input.read(b);
                // End of stream sends no message; a failing close() here lands in the catch below.
                if (length == -1) {
                    this.main.output.close();
                    this.main.input.close();
                    return;
                }
                // The handler reads progress from downloadProgress; count only numbers the messages.
                this.main.downloadProgress += length;
                this.main.output.write(b, 0, length);
                Message m = this.handler.obtainMessage();
                m.arg1 = this.count;
                this.handler.sendMessage(m);
                this.count++;
            } catch (IOException e) {
                // a negative byte count tells the handler that copying failed
                this.main.downloadProgress = -300;
                Message m2 = this.handler.obtainMessage();
                m2.arg1 = this.count;
                this.handler.sendMessage(m2);
                this.count++;
                return;
            }
        }
    }
}
