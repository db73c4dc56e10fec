/*
 * Connects a TCP socket to a device, reads raw bytes into a reused buffer and hands each chunk to
 * the inherited parser, reporting to a FrameHandler through messages: 5 on connect, 4 with an
 * error code in arg1, and 1 carrying each parsed command. run() is meant for a worker thread,
 * while stop(), setKeepAlive and the record-file methods are called from elsewhere. stop() ends
 * the read loop by setting the shared stopRequested flag and shutting the socket down so a blocked
 * read returns. When keep-alive is on, every chunk of data reschedules message 8 thirty seconds
 * ahead, so it is delivered only after that long without data.
 */
package app.fishing.parse;

import android.os.Bundle;
import android.os.Message;

import com.rentevex.fishing.detector.data.receive.FdCommondData;

import handler.FrameHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public class SocketReader extends FrameParser implements Runnable {
    public String host;
    public int port;
    /**
     * Connect timeout in milliseconds, passed to Socket.connect; no read timeout is set on the
     * socket here.
     */
    public int timeout;
    /**
     * Set by setKeepAlive or by command 1 from the device, and read on the socket thread after
     * each chunk.
     */
    public boolean keepAlive;
    /**
     * Set once connected and closed when run() ends; null before the first connection.
     */
    public OutputStream outputStream;
    public Socket socket;

    public SocketReader(FrameHandler handler, String host, int port, int timeout) {
        super(handler);
        this.host = host;
        this.port = port;
        this.timeout = timeout;
    }

    /**
     * Opens only a file that already exists, and FileOutputStream truncates it. The record starts
     * with the firmware and start commands already received. Returns false for null, a missing
     * file or a failed open.
     */
    public boolean openRecordFile(File file) {
        if (file != null && file.exists()) {
            try {
                this.parseState.openRecord(new FileOutputStream(file));
                return true;
            } catch (IOException e) {
            }
        }
        return false;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    /**
     * Shutting down input makes a blocked read return end of stream, and because stopRequested is
     * already true, run() leaves its loop without reporting error 10004. Exceptions are ignored,
     * so a socket that is already half closed does not interrupt the call.
     */
    public void stop() {
        this.stopRequested = true;
        if (this.socket != null && !this.socket.isClosed()) {
            try {
                this.socket.shutdownInput();
                this.socket.shutdownOutput();
            } catch (Exception exception) {
            }
        }
    }

    /**
     * Flushes, then closes in finally so a failed flush still closes; the field is nulled in every
     * case, so a second call or a call with no record open does nothing.
     */
    public void closeRecordFile() {
        try {
            if (this.parseState.recordStream != null) {
                this.parseState.recordStream.flush();
            }
        } catch (IOException e) {
        } finally {
            if (this.parseState.recordStream != null) {
                try {
                    this.parseState.recordStream.close();
                } catch (IOException e) {
                }
            }
            this.parseState.recordStream = null;
        }
    }

    @Override
    public void run() {
        // Runs only while no socket is held; the cleanup below nulls the socket so the same object
        // can connect again on a later run.
        if (this.socket == null) {
            InputStream inputStream = null;
            try {
                try {
                    this.socket = new Socket();
                    this.socket.connect(new InetSocketAddress(this.host, this.port), this.timeout);
                    this.outputStream = this.socket.getOutputStream();
                    inputStream = this.socket.getInputStream();
                    notifyConnected();
                    // The buffer is reused for every read, so parseData gets only the first read
                    // bytes, and anything it keeps from the array is overwritten by the next read.
                    byte[] buffer = new byte[5120];
                    while (!this.stopRequested) {
                        int read = inputStream.read(buffer);
                        // The device closed the connection: report it unless stop() asked for it.
                        if (read < 0) {
                            if (!this.stopRequested) {
                                sendErrorCode(10004);
                            }
                            break;
                        }
                        if (read > 0) {
                            parseData(buffer, read);
                            // Message 8 is cancelled on every chunk and re-posted 30000 ms ahead
                            // only when keepAlive is on, so it fires after 30 seconds without
                            // data; with keepAlive off a pending one is simply dropped.
                            this.handler.removeMessages(8);
                            if (this.keepAlive) {
                                this.handler.sendEmptyMessageDelayed(8, 30000);
                            }
                        }
                    }
                } catch (ConnectException e) {
                    // ConnectException is a SocketException, so it has to be caught before the
                    // SocketException clause; a timeout here comes from connect, the only call
                    // given one.
                    sendErrorCode(10001);
                } catch (SocketTimeoutException e) {
                    sendErrorCode(10002);
                } catch (SocketException e) {
                    sendErrorCode(10008);
                } catch (Exception e) {
                    sendErrorCode(10009);
                }
            } catch (Throwable th) {
                // Reached only for throwables the inner catches let through, such as Errors; the
                // same cleanup runs and the throwable is rethrown.
                closeRecordFile();
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (this.outputStream != null) {
                        this.outputStream.close();
                    }
                    if (this.socket != null) {
                        this.socket.close();
                        this.socket = null;
                    }
                } catch (IOException e) {
                }
                throw th;
            }
            closeRecordFile();
            // A failed close leaves the socket set, so later runs do nothing
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (this.outputStream != null) {
                    this.outputStream.close();
                }
                if (this.socket != null) {
                    this.socket.close();
                    this.socket = null;
                }
            } catch (IOException e) {
            }
        }
    }

    @Override
    public void onCommond(FdCommondData fdCommondData) {
        // The handler receives the command in message 1 under the key "commond"; command 1 also
        // switches keep-alive, on for value 1 and off for any other value.
        if (this.handler != null) {
            Message message = new Message();
            message.what = 1;
            Bundle bundle = new Bundle();
            bundle.putParcelable("commond", fdCommondData);
            message.setData(bundle);
            this.handler.sendMessage(message);
        }
        if (fdCommondData.commond == 1) {
            if (fdCommondData.value == 1) {
                this.keepAlive = true;
            } else {
                this.keepAlive = false;
            }
        }
    }

    /**
     * Error codes travel in arg1 of message 4; nothing is sent when there is no handler.
     */
    public final void sendErrorCode(int i) {
        if (this.handler != null) {
            Message message = new Message();
            message.what = 4;
            message.arg1 = i;
            this.handler.sendMessage(message);
        }
    }

    public final void notifyConnected() {
        if (this.handler != null) {
            Message message = new Message();
            message.what = 5;
            this.handler.sendMessage(message);
        }
    }
}
