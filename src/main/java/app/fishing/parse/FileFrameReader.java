/*
 * Replays a saved data file through the frame parser on the thread that runs it. run reads the
 * file in chunks of up to 1,024,000 bytes and feeds each to parseData, whose carried-over buffer
 * rejoins frames split across chunk borders. The end is posted as what 7, any exception as what 3
 * with arg1 20003, and the stream is closed in both cases; the command and depth-switch callbacks
 * do nothing here.
 */
package app.fishing.parse;

import android.os.Message;

import com.rentevex.fishing.detector.data.receive.FdCommondData;
import com.rentevex.fishing.detector.data.receive.FdDepthSwitchCommond;

import handler.FrameHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 *   读取保存的数据文件，解析其中的数据帧
 */
public class FileFrameReader extends FrameParser implements  Runnable {
    public File file;

    public FileFrameReader(FrameHandler handler, File file) {
        super(handler);
        this.file=file;
        this.parseState.setBuffering(true);
    }

    @Override
    public void run() {
        FileInputStream inputStream=null;
        try {
            inputStream=new FileInputStream(file);
            int size=1024000;
            byte[] buffer=new byte[size];
            int len;
            while ((len=inputStream.read(buffer))!=-1) {
                // A stop is seen only after the next read returns, and the end message is still
                // posted.
                if(stopRequested){
                    break;
                }
                this.parseData(buffer,len);
            }
            Message msg=new Message();
            msg.what=7;
            handler.sendMessage(msg);
        }catch (Exception e){
            Message msg=new Message();
            msg.what=3;
            msg.arg1=20003;
            handler.sendMessage(msg);
        }finally {
            if(inputStream !=null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    public void onCommond(FdCommondData fCommandData) {
        //读取任务不接收处理命令
    }

    @Override
    public void sendDepthSwitch(FdDepthSwitchCommond depthCmd) {
        //读取任务不接收测深档位命令
    }
}
