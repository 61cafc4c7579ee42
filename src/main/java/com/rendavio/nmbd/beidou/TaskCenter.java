/*
 * Keeps one TCP connection to a server for the whole app and exchanges hex-encoded frames over it.
 * connect starts a background thread that opens the socket, fires the connected callback and then
 * stays in receive. receive turns each read into a hex string, lets Util.parseHex decode it and
 * passes the text to the received callback. send builds a frame with Util.parseToHex on a new
 * thread and writes it to the same socket, and disconnect closes the socket, which ends the
 * receive loop. The socket, streams, last address and three callbacks all live in the single
 * shared instance, and each callback runs on whichever thread raised it.
 */
package com.rendavio.nmbd.beidou;

import android.util.Log;

import com.rendavio.nmbd.networks.ServerUrl;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class TaskCenter
{
    private static final String TAG         = "TaskCenter";
    /**
     * Single shared instance, created lazily by sharedCenter().
     */
    private static       TaskCenter instance;
    //socket连接相关类成员

    private              String                 ipAddress;
    /**
     * ipAddress and port are written only after a connection succeeds, so connect() with no
     * arguments retries the last address that worked; until then they stay null and 0.
     */
    private              int                    port;
    /**
     * Replaced on every connect(ip, port); isConnected() also fills it with an unconnected Socket
     * when it is null, so after that call it is never null again.
     */
    private              Socket                 socket;
    private              OutputStream           outputStream;
    private              InputStream            inputStream;
    private              Thread                 thread;
    BufferedWriter bufferedWriter = null;

    /**
     * The null check outside the lock skips synchronisation once the instance exists; the second
     * check inside stops two threads that both saw null from building two instances.
     */
    public static TaskCenter sharedCenter()
    {
        if (instance == null)
        {
            synchronized (TaskCenter.class)
            {
                if (instance == null)
                {
                    instance = new TaskCenter();
                }
            }
        }
        return instance;
    }

    //构造方法
    private TaskCenter()
    {
    }

    /**
     * 异步连接
     */
    public void connect(final String ipAddress, final int port)
    {
        // A socket left open by an earlier connect is closed first; a receive loop blocked reading
        // it then gets an exception and ends, so only the new thread keeps reading.
        if (socket != null && !socket.isClosed())
        {
            try
            {
                socket.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        thread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // The Socket constructor blocks until the TCP connection is made or throws,
                    // which is why it runs on this thread and not the caller's; a failure goes to
                    // the IOException path below.
                    socket = new Socket(ServerUrl.host(ipAddress), ServerUrl.port(port));
                    if (isConnected())
                    {
                        // Stored on the shared instance so connect() with no arguments, and send()
                        // when there is no socket, reconnect to this address.
                        sharedCenter().ipAddress = ipAddress;
                        sharedCenter().port = port;
                        if (connectedCallback != null)
                        {
                            // Runs on this background thread, before the streams below are taken,
                            // so a callback that touches the UI must post to the main thread.
                            connectedCallback.callback();
                        }

                        outputStream = socket.getOutputStream();
                        inputStream = socket.getInputStream();

                        // receive() loops until the socket is closed, so the log line below
                        // runs only after that loop ends.
                        receive();//连接成功后，在当前线程中循环接收数据
                        Log.i(TAG, "连接成功");
                    }
                    else
                    {
                        Log.i(TAG, "连接失败");
                        if (disconnectedCallback != null)
                        {
                            disconnectedCallback.callback(new IOException("连接失败"));
                        }
                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    Log.e(TAG, "连接异常");
                    // Connection failures reach the disconnected callback with the original
                    // exception, the same callback a deliberate disconnect() uses.
                    if (disconnectedCallback != null)
                    {
                        disconnectedCallback.callback(e);
                    }
                }
            }
        });
        thread.start();
    }

    //返回是否网络是否已连接
    public boolean isConnected()
    {
        // Creating an unconnected Socket here makes the method return false instead of throwing
        // before any connect; Socket.isConnected stays true even after close, so callers pair it
        // with isClosed where that matters.
        if (socket == null)
        {
            socket = new Socket();
        }
        return socket.isConnected();
    }

    public void connect()
    {
        // Reuses the address saved by the last successful connect; before any success this passes
        // null and 0.
        connect(this.ipAddress, this.port);
    }

    /**
     * 主动断开连接
     */
    public void disconnect()
    {
        if (isConnected())
        {
            try
            {
                if (outputStream != null)
                {
                    outputStream.close();
                }
                // Closing the socket makes the connect thread's blocked read throw, so receive()
                // stops and that thread ends.
                socket.close();
                if (socket.isClosed() && disconnectedCallback != null)
                {
                    disconnectedCallback.callback(new IOException("断开连接"));
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * 可以动态的接收数据
     */
    public void receive()
    {
        // Runs on the connect thread and ends when the socket is closed (disconnect()), since
        // isConnected() stays true after a close.
        while (isConnected() && !socket.isClosed())
        {
            try
            {
                int len;
                InputStream inputStream = socket.getInputStream();
                // A new zeroed buffer each pass; one read returns at most 1024 bytes, so a longer
                // frame, or one split across reads, reaches parseHex in pieces.
                byte[]      bytes       = new byte[1024];
                len = inputStream.read(bytes);
                // -1 means the server closed its side, so the loop ends; a read of 0 bytes just
                // repeats the read.
                if (len < 0)
                {
                    break;
                }
                if (len > 0)
                {
                    // The whole 1024-byte buffer is converted, not just len bytes, so str is
                    // always 2048 hex characters with zero bytes after the data; parseHex reads
                    // fixed offsets and a length field, so that tail does not reach the text it
                    // returns.
                    String str = Util.castBytesToString(bytes);
                    System.out.println("str = " + str);

                    //解析
                    if (str != null)
                    {
                        try
                        {
                            if (receivedCallback != null)
                            {
                                // Parse errors, such as a frame too short for parseHex's fixed
                                // offsets, are caught here so one bad frame does not stop the
                                // loop.
                                receivedCallback.callback(Util.parseHex(str));
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }

                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
                // Any read error, including the one thrown when disconnect() or a new connect()
                // closes the socket, ends the loop.
                break;
            }
        }

    }

    /**
     * 可以动态的发送数据
     */
    public void send(final String fromCardNumber, final String toCardNuber, final String content)
    {
        // Each send runs on its own thread because socket writes block and this may be called from
        // the UI thread.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                if (socket != null)
                {
                    try
                    {
                        OutputStream outputStream = socket.getOutputStream();
                        //解析内容为16进制
                        String rs = Util.parseToHex(fromCardNumber, toCardNuber, content);
                        //发送数据
                        byte[] mss = Util.castHexStringToByte(rs);
                        // An exception from parseToHex or the hex conversion is not an
                        // IOException, so it lands in the second catch and is only printed.
                        outputStream.write(mss);
                        // The reply (回传) is read by receive() on the connect thread.
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                        Log.i(TAG, "发送失败");
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    // With no socket at all the message is not sent; the call only starts a
                    // reconnect to the last saved address.
                    connect();
                }
            }
        }).start();

    }


    /**
     * socket 异步连接成功回调接口
     */
    public interface OnServerConnectedCallbackBlock
    {
        void callback();
    }

    /**
     * socket 断开连接回调接口
     */
    public interface OnServerDisconnectedCallbackBlock
    {
        void callback(IOException error);
    }

    /**
     * socket 收到后台信息回调接口
     */
    public interface OnReceiveCallbackBlock
    {
        void callback(String responseString);
    }

    /**
     * Held on the singleton, so setting one replaces the listener for every user of TaskCenter;
     * each call site checks for null, so unset ones are skipped.
     */
    private OnServerConnectedCallbackBlock    connectedCallback;
    private OnServerDisconnectedCallbackBlock disconnectedCallback;
    private OnReceiveCallbackBlock            receivedCallback;

    public void setConnectedCallback(OnServerConnectedCallbackBlock connectedCallback)
    {
        this.connectedCallback = connectedCallback;
    }

    public void setDisconnectedCallback(OnServerDisconnectedCallbackBlock disconnectedCallback)
    {
        this.disconnectedCallback = disconnectedCallback;
    }

    public void setReceivedCallback(OnReceiveCallbackBlock receivedCallback)
    {
        this.receivedCallback = receivedCallback;
    }

    /**
     * Events still occur after this, but each is dropped at its null check.
     */
    public void removeCallback()
    {
        this.connectedCallback = null;
        this.disconnectedCallback = null;
        this.receivedCallback = null;
    }
}
