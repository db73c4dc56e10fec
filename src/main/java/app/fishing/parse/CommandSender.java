/*
 * Sends one prepared command frame to the device: run writes the frame's bytes to the output
 * stream and flushes them, so it can be posted to a worker thread. A write failure is not thrown
 * but reported to the handler as a message with what 4 and arg1 10005.
 */
package app.fishing.parse;

import android.os.Message;

import command.CommandFrame;
import handler.FrameHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

public class CommandSender implements Runnable{
    public final FrameHandler handler;

    public final CommandFrame commond;
    //输出流，用来给设备发送命令
    public final OutputStream outputStream;

    public CommandSender(OutputStream outputStream, FrameHandler handler,CommandFrame commond){
        this.handler=handler;
        this.outputStream =outputStream;
        this.commond=commond;
    }

    @Override
    public void run() {
        // A null stream sends nothing and posts nothing.
        if(outputStream !=null){
            try {
                outputStream.write(commond.data);
                outputStream.flush();
                String.format(Locale.getDefault(),"FdCommondTask.run send commond is %1$d, status is %2$d, length is %3$d",commond.data[4],commond.data[5],commond.data.length);
            } catch (IOException e) {
                Message msg=new Message();
                msg.what=4;
                msg.arg1=10005;
                handler.sendMessage(msg);
            }
        }
    }
}
